package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.visitor.WrapperMetaRawValueVisitor;

import java.util.HashMap;

/**
 * Field of a wrapper's raw metadata whose value is an array; the element layout lives in
 * metaRegister.
 */
public class WrapperMetaArrayRawVO implements WrapperMetaRawValueVO {
	

	protected static final long serialVersionUID = 4121135835652436528L;

	protected static final boolean	DEFAULT_SEARCH_STATUS		= false;

	protected static final boolean	DEFAULT_MANDATORY_STATUS	= false;

	protected static final boolean	DEFAULT_NULLABLE			= true;

	protected static final boolean	DEFAULT_ESCAPE				= false;

	protected static final boolean	DEFAULT_SQLFRAGMENT			= false;
	
	protected static final boolean	DEFAULT_EXTERN				= false;

	private String					name						= null;

	private Integer					maxLength;

	/**
	 * Boxed flags start as Boolean.FALSE rather than null, but their setters accept null.
	 */
	private Boolean					isTableField				= Boolean.FALSE;

	private Boolean					isCursorField				= Boolean.FALSE;

	private String					mapping						= null;

	/**
	 * Fields default to nullable; escape, search, mandatory, extern and sqlFragment default to
	 * false.
	 */
	private boolean					nullable					= DEFAULT_NULLABLE;

	private int						sortable					= 0;

	private boolean					updateable					= false;

	// indicates whether the field content can contain or not special
	// characters.It is an optional attribute.
	private boolean					escape						= DEFAULT_ESCAPE;


	// Indicates whether the attribute can be part of the search criteria in simple views on this base view.
	private boolean searchStatus = DEFAULT_SEARCH_STATUS;
	// Indicates whether the attribute is mandatory in simple views, that is, if it must always be specified in the where clause.
	private boolean	mandatoryStatus	= DEFAULT_MANDATORY_STATUS;


	private Integer parameterIndex;
	private Integer resultSetIndex;

	private boolean extern = DEFAULT_EXTERN;

	private boolean sqlFragment = DEFAULT_SQLFRAGMENT;
	
	private WrapperMetaRegisterRawVO				metaRegister				= null;

	private HashMap<String, String>			propertiesMap				= null;

	private boolean autoIncrement;
	
	

	public WrapperMetaArrayRawVO() {
		super();
	}

	/**
	 * Delegates with no element register and the mandatory and search flags off, then sets the
	 * mapping, which the longer constructor does not take.
	 */
	public WrapperMetaArrayRawVO(String name, String mapping, boolean nullable, int sortable, boolean updateable) {
		this(name, null, false, nullable, sortable, updateable, false);
		this.mapping = mapping;
	}

	/**
	 * Leaves mapping null and escape, extern, sqlFragment and autoIncrement at their defaults.
	 */
	public WrapperMetaArrayRawVO(String name, 
			WrapperMetaRegisterRawVO metaRegister,
			boolean mandatoryStatus, boolean nullable, int sortable,
			boolean updateable, boolean searchStatus) {
		this.name = name;
		this.mandatoryStatus = mandatoryStatus;
		this.searchStatus = searchStatus;
		this.metaRegister = metaRegister;
		this.nullable = nullable;
		this.sortable = sortable;
		this.updateable = updateable;

	}

	public boolean isExtern() {
		return this.extern;
	}

	public void setExtern(boolean value) {
		this.extern = value;
	}
	
	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String value) {
		name = value;
	}

	@Override
	public String getMapping() {
		return mapping;
	}

	@Override
	public void setMapping(String value) {
		mapping = value;
	}

	@Override
	public boolean isNullable() {
		return nullable;
	}

	@Override
	public void setNullable(boolean value) {
		nullable = value;
	}

	@Override
	public int getSortable() {
		return sortable;
	}

	@Override
	public void setSortable(int value) {
		sortable = value;
	}

	@Override
	public boolean isUpdateable() {
		return updateable;
	}

	@Override
	public void setUpdateable(boolean value) {
		updateable = value;
	}

	// raw type code of an array field
	@Override
	public int getRawType() {
		return 1;
	}

	/**
	 * Getter for the "metaRegister" attribute. Returns the register which contains the meta
	 * information of the array elements.
	 * 
	 * @return the register containing the meta information of the array elements.
	 */
	public WrapperMetaRegisterRawVO getMetaRegister() {
		return metaRegister;
	}

	/**
	 * Setter for the "metaRegister" attribute. Stores the register which contains the meta
	 * information of the array elements.
	 * @param metaRegister - the register containing the meta information of the array elements.
	 */
	public void setMetaRegister(WrapperMetaRegisterRawVO metaRegister) {
		this.metaRegister = metaRegister;
	}

	@Override
	public HashMap<String, String> getPropertiesMap() {
		return propertiesMap;
	}

	@Override
	public void setPropertiesMap(HashMap<String, String> propertiesMap) {
		this.propertiesMap = propertiesMap;
	}

	
	/**
	 * Double dispatch: passing this to visitor.visite selects the visitor's overload for array
	 * fields.
	 */
	@Override
	public void accept(WrapperMetaRawValueVisitor visitor) {
		visitor.visite(this);

	}

	/**
	 * Requires metaRegister to be set. E.g. name items with mapping m gives 'items: mapping = m:
	 * ARRAY OF ' followed by the register's text; without a mapping that middle part is left out.
	 */
	@Override
	public String toString() {
		StringBuffer stringBuffer = new StringBuffer();

		stringBuffer.append(getName() + ":");

		if (getMapping() != null) {
			stringBuffer.append(" mapping = " + getMapping() + ":");
		}

		stringBuffer.append(" ARRAY OF " + metaRegister.toString());

		return stringBuffer.toString();
	}

	@Override
	public boolean isSearchStatus() {
		return searchStatus;
	}

	@Override
	public void setSearchStatus(boolean searchStatus) {
		this.searchStatus = searchStatus;
	}

	@Override
	public boolean isMandatoryStatus() {
		return mandatoryStatus;
	}

	@Override
	public void setMandatoryStatus(boolean mandatoryStatus) {
		this.mandatoryStatus = mandatoryStatus;
	}

	@Override
	public boolean isEscape() {
		return escape;
	}

	@Override
	public void setEscape(boolean escape) {
		this.escape = escape;
	}

	public Boolean getIsTableField() {
		return this.isTableField;
	}

	/**
	 * Setter for the "isTableField" attribute.The property indicates whether the field is a table
	 * field or not.
	 */
	public void setIsTableField(Boolean isTableField) {
		this.isTableField = isTableField;
	}

	public Boolean getIsCursorField() {
		return this.isCursorField;
	}

	/**
	 * Setter for the "isCursorField" attribute.The property indicates whether the field is a cursor
	 * field or not.
	 */
	public void setIsCursorField(Boolean isCursorField) {
		this.isCursorField = isCursorField;
	}
	
	@Override
	public Integer getParameterIndex() {
		return this.parameterIndex;
	}
	
	@Override
	public void setParameterIndex(Integer parameterIndex) {
		this.parameterIndex = parameterIndex;
	}

	/**
	 * Getter for the "maxLength" attribute.
	 * 
	 */
	@Override
	public Integer getMaxLength() {
		return this.maxLength;
	}

	/**
	 * Setter for the "maxLength" attribute.
	 * 
	 */
	@Override
	public void setMaxLength(Integer maxLength) {
		this.maxLength = maxLength;
	}

	@Override
	public boolean isSqlFragment() {
		return sqlFragment;
	}

	@Override
	public void setSqlFragment(boolean sqlFragment) {
		this.sqlFragment = sqlFragment;
	}
	
	@Override
	public void setResultSetIndex(Integer resultSetIndex) {
		this.resultSetIndex = resultSetIndex;
	}

	@Override
	public Integer getResultSetIndex() {
		return this.resultSetIndex;
	}
	
	/**
	 * Builds the copy through newInstance, so an override of it decides the copy's type;
	 * super.clone is not used.
	 */
	@Override
	public Object clone(){
		
		WrapperMetaArrayRawVO vo = this.newInstance();
		
		if (this.getName() != null){
			vo.setName(new String(this.getName()));
		}
		
		if (this.getMapping() != null){
			vo.setMapping(new String(this.getMapping()));
		}
		
		// The element register is cloned deeply and must not be null here.
		vo.setMetaRegister((WrapperMetaRegisterRawVO) this.getMetaRegister().clone());
		
		vo.setMandatoryStatus(this.isMandatoryStatus());
		
		HashMap propertiesMapClone;
		// A new HashMap with the same entries; String keys and values are immutable, so the copy
		// is independent of the original.
		if ((propertiesMapClone = this.getPropertiesMap()) != null){
			vo.setPropertiesMap(new HashMap (propertiesMapClone));
		}
		
		vo.setNullable(this.isNullable());
		vo.setSortable(this.getSortable());
		vo.setUpdateable(this.isUpdateable());
		vo.setSearchStatus(this.isSearchStatus());
		vo.setEscape(this.isEscape());
		vo.setSqlFragment(this.isSqlFragment());
		// Boxed values are immutable, so sharing them between original and copy is enough.
		vo.setIsTableField(this.isTableField);
		vo.setIsCursorField(this.isCursorField);
		vo.setMaxLength(this.maxLength);
		vo.setParameterIndex(this.parameterIndex);
		vo.setResultSetIndex(this.resultSetIndex);
		vo.setExtern(this.extern);
		vo.setAutoIncrement(this.autoIncrement);
		
		return vo;
	}
	
	@Override
	public boolean isAutoIncrement() {
		return this.autoIncrement;
	}
	
	@Override
	public void setAutoIncrement(boolean autoIncrement){
		this.autoIncrement = autoIncrement;
	}
	
	/**
	 * Factory used by clone; overriding it makes clone return the subclass type.
	 */
	public WrapperMetaArrayRawVO newInstance(){
		return new WrapperMetaArrayRawVO();
	}
}
