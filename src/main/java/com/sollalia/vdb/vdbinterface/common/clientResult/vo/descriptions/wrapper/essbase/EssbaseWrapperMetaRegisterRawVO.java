/*
 * Describes an Essbase register: an ordered group of named meta raw values, either simple fields
 * or nested arrays, plus an optional internal simple value. Children enter through the inherited
 * add method, which fills the superclass's metaRawValues map and metaRawValueList. getMetaRawValue
 * searches the direct children by name and looks one level into arrays. toString prints a REGISTER
 * block whose children print themselves two spaces deeper.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.essbase;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaRawValueVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaRegisterRawVO;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Represents a set of data (associated to a metadata) meta register raw VO value object as send from server to client.
 */
public class EssbaseWrapperMetaRegisterRawVO
		extends
			WrapperMetaRegisterRawVO
	implements
		EssbaseWrapperMetaRawValueVO{

	/**
	 * The unique identifier of this class.
	 */
	protected static final long serialVersionUID = 7325734079178294254L;

	/**
	 * Kept apart from the children; clone gives the copy this same object rather than a copy.
	 */
	private EssbaseWrapperMetaSimpleRawVO internalValue = null;

	// CONSTRUCTOR
	
	public EssbaseWrapperMetaRegisterRawVO() {

		super();
		
	}

	public EssbaseWrapperMetaRegisterRawVO(String fieldName,
			         							String fieldMapping) {

		// Short form defaults: nullable true, parameter index 0, not sortable.
		this(fieldName,
			  fieldMapping,
			  true,
			  0,
			  false);
	}
	
	public EssbaseWrapperMetaRegisterRawVO(String fieldName,
									   String fieldMapping,
									   boolean fieldNullable,
									   int parameterIndex,
									   boolean sortable) {
		
		super(fieldName, fieldMapping, fieldNullable, parameterIndex, sortable);
		
	}
	
	public EssbaseWrapperMetaRegisterRawVO(String fieldName,
									   String fieldMapping,
									   boolean fieldNullable,
									   boolean sortable,
									   int parameterIndex,
									   boolean autoIncrement,
									   boolean unique) {
		
		super(fieldName, fieldMapping, fieldNullable, sortable,
				parameterIndex, autoIncrement, unique);
		
	}
	
	/**
	 * Returns a new <code>EssbaseWrapperMetaRegisterRawVO</code> instance.
	 * 
	 * @return A new <code>EssbaseWrapperMetaRegisterRawVO</code> instance.
	 */
	public WrapperMetaRegisterRawVO newInstance() {
		
		return new EssbaseWrapperMetaRegisterRawVO();

	}
	
	
	// GETTERS/SETTERS
	
	public EssbaseWrapperMetaSimpleRawVO getInternalValue() {
		return internalValue;
	}
	
	public void addMetaRawValues(List metaRawValues) {

		// Unlike setMetaRawValues, existing children are kept and a map is created only when
		// missing. A null list adds nothing.
		if (this.metaRawValues == null) {
			
			this.metaRawValues = new LinkedHashMap();
		}
		
		if (metaRawValues != null) {

			Iterator iterator = metaRawValues.iterator();
			while (iterator.hasNext()) {
				
				super.add((WrapperMetaRawValueVO) iterator.next());
			}
		}
	}

	public void setMetaRawValues(List metaRawValues) {
		
		// Both the map and the list are replaced before adding, so earlier children are dropped. A
		// null argument leaves the register empty.
		this.metaRawValues = new LinkedHashMap();
		this.metaRawValueList = new LinkedList();
		
		if (metaRawValues != null) {

			Iterator iterator = metaRawValues.iterator();
			while (iterator.hasNext()) {
				
				super.add((WrapperMetaRawValueVO) iterator.next());
			}
		}
		
	}
	
	public void setInternalValue(EssbaseWrapperMetaSimpleRawVO essbaseWrapperMetaRawValueVO) {
		this.internalValue = essbaseWrapperMetaRawValueVO;
	}

	/**
	 * Walks the children in order and returns the first match. A child matches on its own name,
	 * ignoring case. An array child also matches when its register's name equals the search name
	 * exactly, or when that register is unnamed and holds exactly one simple field with exactly
	 * that name. Example: "sales" finds an array whose unnamed register holds only SIMPLE(sales).
	 * The name must not be null, every child must implement EssbaseWrapperMetaRawValueVO, and null
	 * means no match.
	 */
	public WrapperMetaRawValueVO getMetaRawValue(String metaRawValueName) {

		Iterator iterator = getMetaRawValues().iterator();
		while (iterator.hasNext()) {

			EssbaseWrapperMetaRawValueVO wmrv = (EssbaseWrapperMetaRawValueVO) iterator.next();

			if (metaRawValueName.equalsIgnoreCase(wmrv.getName())) {
				
				return wmrv;
			}
			else {
				
				if(wmrv instanceof EssbaseWrapperMetaArrayRawVO) {
					EssbaseWrapperMetaRegisterRawVO emrv = (EssbaseWrapperMetaRegisterRawVO) ((EssbaseWrapperMetaArrayRawVO)wmrv).getMetaRegister();
					if (metaRawValueName.equals(emrv.getName())) {
						return wmrv;
					}else if ((emrv.getName() == null)&&(emrv.getMetaRawValues().size()==1)){
						EssbaseWrapperMetaRawValueVO insv = (EssbaseWrapperMetaRawValueVO) emrv.getMetaRawValues().get(0);
						if (insv instanceof EssbaseWrapperMetaSimpleRawVO){
							if (metaRawValueName.equals(insv.getName())){
								return wmrv;
							}
						}
					}
				}
			}
		}

		return null;
	}

	
	
	// UTILITIES
	
	public String toString(String headLevel, boolean registerNoInArray) {
		
		String result = new String();
		
		// Inside an array, registerNoInArray is true and the header skips headLevel, because the
		// array header has already been indented.
		if (getName() != null) {
			result += 
				((registerNoInArray) ? new String() : headLevel) + 
				"REGISTER(" + 
				getName() + 
				((getMapping() != null) ? " = \"" + getMapping() + "\"" : "") + 
				"){\n";
		}
		else {
			
			result += 
				((registerNoInArray) ? new String() : headLevel) + 
				"REGISTER()" + 
				"{\n";
		}
		
		List metaRawValueList = getMetaRawValues();
		// Each child is indented two spaces beyond headLevel and ends with a newline. Example:
		// register "r" holding SIMPLE(a : java.lang.Integer), with headLevel "", prints
		// "REGISTER(r){\n  SIMPLE(a : java.lang.Integer)\n}".
		for (int il = 0; il < metaRawValueList.size(); il++) {
			
			EssbaseWrapperMetaRawValueVO metaRawValue = 
				(EssbaseWrapperMetaRawValueVO) metaRawValueList.get(il);
			
			result += metaRawValue.toString(headLevel + "  ") + "\n";
		}
		
		result += headLevel + "}";

		return result;
	}

	public Object clone() {
		
		EssbaseWrapperMetaRegisterRawVO newMetaRegister = 
			(EssbaseWrapperMetaRegisterRawVO) super.clone();
		
		newMetaRegister.setInternalValue(this.internalValue);
		
		return newMetaRegister;
	}

	
	public String toString(String headLevel) {

		return toString(headLevel, false);
	}

	public String toString() {

		return toString(new String());
	}
}
