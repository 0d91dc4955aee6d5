/*
 * Describes a leaf raw value: one named, optionally mapped field with its Java type, flags for
 * nullability, sorting, updating, search, mandatory status and other options, plus key and index
 * membership and a string properties map. The default value has no field of its own. It lives in
 * the properties map under DEFAULTVALUE, so it travels with that map and clone copies it. clone
 * builds the copy through getCloneInstance, which subclasses can override, and gives the copy its
 * own properties map and name sets.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.visitor.WrapperMetaRawValueVisitor;

import java.util.HashMap;
import java.util.LinkedHashSet;

public class WrapperMetaSimpleRawVO implements WrapperMetaRawValueVO {
   protected static final long serialVersionUID = 3544389218999875123L;
   /**
    * The DEFAULT_ constants repeat the initial values of the matching fields below.
    */
   protected static final boolean DEFAULT_SEARCH_STATUS = false;
   protected static final boolean DEFAULT_MANDATORY_STATUS = false;
   protected static final boolean DEFAULT_NULLABLE = true;
   protected static final boolean DEFAULT_UPDATEABLE = false;
   protected static final boolean DEFAULT_EXTERN = false;
   protected static final boolean DEFAULT_ESCAPE = false;
   protected static final boolean DEFAULT_SQLFRAGMENT = false;
   protected static final boolean DEFAULT_URIPARAM = false;
   protected static final boolean DEFAULT_MEASURE = false;
   protected static final boolean DEFAULT_VARIABLE = false;
   private String name;
   private String mapping;
   private boolean nullable = true;
   private int sortable = 0;
   private boolean updateable = false;
   private boolean searchStatus = false;
   private boolean mandatoryStatus = false;
   private boolean extern = false;
   private boolean escape = false;
   private boolean sqlFragment = false;
   private boolean uriParam = false;
   private boolean externWhereExpression = false;
   private Integer maxLength;
   private Integer parameterIndex;
   private Integer resultSetIndex;
   /**
    * Java class of the value, null until set. toString and getTypeStringRepresentation read it.
    */
   protected Class<?> type = null;
   private String remark = null;
   private boolean primaryKey = false;
   /**
    * Names of the foreign keys and indexes that include this field, with null meaning none.
    * isInForeignKey and isInIndexes test only for null, so an empty set still counts as
    * membership.
    */
   private LinkedHashSet<String> fkNames = null;
   private LinkedHashSet<String> indexesNames = null;
   private HashMap<String, String> propertiesMap = null;
   private boolean measure = false;
   private boolean variable = false;
   private String nullValue = null;
   private boolean autoIncrement;

   public WrapperMetaSimpleRawVO() {
   }

   /**
    * Stores the properties map as given, not copied, so later changes by the caller show here. The
    * primary-key flag, the name sets and the remaining flags keep their field defaults.
    */
   public WrapperMetaSimpleRawVO(String name, String mapping, boolean nullable, int sortable, boolean updateable, Class<?> type, boolean searchStatus, boolean mandatoryStatus, HashMap<String, String> propertiesMap, boolean extern, boolean escape) {
      this.name = name;
      this.mapping = mapping;
      this.nullable = nullable;
      this.sortable = sortable;
      this.updateable = updateable;
      this.type = type;
      this.searchStatus = searchStatus;
      this.mandatoryStatus = mandatoryStatus;
      this.propertiesMap = propertiesMap;
      this.extern = extern;
      this.escape = escape;
   }

   /**
    * Reads the DEFAULTVALUE entry of the properties map. Returns null when there is no map or no
    * such entry.
    */
   public String getDefaultValue() {
      HashMap propertiesMap = this.getPropertiesMap();
      if (null == propertiesMap) {
         return null;
      } else {
         return (String)propertiesMap.get("DEFAULTVALUE");
      }
   }

   /**
    * Creates and installs a properties map on first use. After setDefaultValue("0") on a fresh
    * node, getPropertiesMap() holds the single entry DEFAULTVALUE=0.
    */
   public void setDefaultValue(String value) {
      HashMap propertiesMap = this.getPropertiesMap();
      if (null == propertiesMap) {
         propertiesMap = new HashMap();
         this.setPropertiesMap(propertiesMap);
      }

      ((HashMap)propertiesMap).put("DEFAULTVALUE", value);
   }

   @Override
   public int getRawType() {
      // The SIMPLE code from WrapperMetaRawValueVO.
      return 0;
   }

   public Class<?> getType() {
      return this.type;
   }

   public void setType(Class<?> type) {
      this.type = type;
   }

   @Override
   public String getName() {
      return this.name;
   }

   @Override
   public void setName(String name) {
      this.name = name;
   }

   @Override
   public String getMapping() {
      return this.mapping;
   }

   @Override
   public void setMapping(String mapping) {
      this.mapping = mapping;
   }

   @Override
   public HashMap<String, String> getPropertiesMap() {
      return this.propertiesMap;
   }

   @Override
   public void setPropertiesMap(HashMap<String, String> propertiesMap) {
      this.propertiesMap = propertiesMap;
   }

   @Override
   public boolean isNullable() {
      return this.nullable;
   }

   @Override
   public void setNullable(boolean nullable) {
      this.nullable = nullable;
   }

   @Override
   public int getSortable() {
      return this.sortable;
   }

   @Override
   public void setSortable(int sortable) {
      this.sortable = sortable;
   }

   @Override
   public boolean isUpdateable() {
      return this.updateable;
   }

   @Override
   public void setUpdateable(boolean updateable) {
      this.updateable = updateable;
   }

   @Override
   public boolean isSearchStatus() {
      return this.searchStatus;
   }

   @Override
   public void setSearchStatus(boolean searchStatus) {
      this.searchStatus = searchStatus;
   }

   @Override
   public boolean isMandatoryStatus() {
      return this.mandatoryStatus;
   }

   @Override
   public void setMandatoryStatus(boolean mandatoryStatus) {
      this.mandatoryStatus = mandatoryStatus;
   }

   /**
    * Requires type to be set. Writes arrays in source form: for String[].class the JVM name is
    * "[Ljava.lang.String;", but this returns "java.lang.String[]". Only one array level is
    * unwrapped.
    */
   public String getTypeStringRepresentation() {
      return this.type.isArray() ? this.type.getComponentType().getName().concat("[]") : this.type.getName();
   }

   public boolean isExtern() {
      return this.extern;
   }

   public void setExtern(boolean extern) {
      this.extern = extern;
   }

   @Override
   public boolean isEscape() {
      return this.escape;
   }

   @Override
   public void setEscape(boolean escape) {
      this.escape = escape;
   }

   public boolean isMeasure() {
      return this.measure;
   }

   public void setMeasure(boolean measure) {
      this.measure = measure;
   }

   @Override
   public Integer getParameterIndex() {
      return this.parameterIndex;
   }

   @Override
   public void setParameterIndex(Integer parameterIndex) {
      this.parameterIndex = parameterIndex;
   }

   public boolean isVariable() {
      return this.variable;
   }

   public void setVariable(boolean variable) {
      this.variable = variable;
   }

   @Override
   public boolean isSqlFragment() {
      return this.sqlFragment;
   }

   @Override
   public void setSqlFragment(boolean sqlFragment) {
      this.sqlFragment = sqlFragment;
   }

   public boolean isURIParam() {
      return this.uriParam;
   }

   public void setURIParam(boolean uriParam) {
      this.uriParam = uriParam;
   }

   public boolean isExternWhereExpression() {
      return this.externWhereExpression;
   }

   public void setExternWhereExpression(boolean externWhereExpression) {
      this.externWhereExpression = externWhereExpression;
   }

   @Override
   public Integer getMaxLength() {
      return this.maxLength;
   }

   @Override
   public void setMaxLength(Integer maxLength) {
      this.maxLength = maxLength;
   }

   public String getRemark() {
      return this.remark;
   }

   public void setRemark(String remark) {
      this.remark = remark;
   }

   public boolean isPrimaryKey() {
      return this.primaryKey;
   }

   public void setPrimaryKey(boolean primaryKey) {
      this.primaryKey = primaryKey;
   }

   public boolean isInForeignKey() {
      return this.fkNames != null;
   }

   public boolean isInIndexes() {
      return this.indexesNames != null;
   }

   public LinkedHashSet<String> getFkNames() {
      return this.fkNames;
   }

   public void setFkNames(LinkedHashSet<String> fkNames) {
      this.fkNames = fkNames;
   }

   public LinkedHashSet<String> getIndexesNames() {
      return this.indexesNames;
   }

   public void setIndexesNames(LinkedHashSet<String> indexesNames) {
      this.indexesNames = indexesNames;
   }

   public String getNullValue() {
      return this.nullValue;
   }

   public void setNullValue(String nullValue) {
      this.nullValue = nullValue;
   }

   @Override
   public void setResultSetIndex(Integer resultSetIndex) {
      this.resultSetIndex = resultSetIndex;
   }

   @Override
   public Integer getResultSetIndex() {
      return this.resultSetIndex;
   }

   @Override
   public void accept(WrapperMetaRawValueVisitor visitor) {
      // Passes this node, statically typed as a simple node, to the visitor's visite method.
      visitor.visite(this);
   }

   /**
    * For name "id", mapping "ID_COL", type Integer and mandatory status set, this gives "id :
    * mapping = ID_COL: ='java.lang.Integer' (OBL)". A null name prints as "null", and a null type
    * is left out.
    */
   @Override
   public String toString() {
      StringBuffer buffer = new StringBuffer();
      buffer.append(this.getName());
      if (this.getMapping() != null) {
         buffer.append(" : mapping = " + this.getMapping() + ": ");
      }

      if (this.type != null) {
         buffer.append("='" + this.getTypeStringRepresentation() + "'");
      }

      buffer.append(this.isMandatoryStatus() ? " (OBL)" : " (OPT)");
      return buffer.toString();
   }

   /**
    * Copies name and mapping into new strings, and the properties map, foreign-key names and index
    * names into new collections, so editing them on the copy leaves this node alone. The type
    * Class and the Integer indexes are shared.
    */
   @Override
   public Object clone() {
      WrapperMetaSimpleRawVO cloneInstance = this.getCloneInstance();
      if (this.getName() != null) {
         cloneInstance.setName(new String(this.getName()));
      }

      if (this.getMapping() != null) {
         cloneInstance.setMapping(new String(this.getMapping()));
      }

      cloneInstance.setMandatoryStatus(this.isMandatoryStatus());
      HashMap propertiesMap;
      if ((propertiesMap = this.getPropertiesMap()) != null) {
         cloneInstance.setPropertiesMap(new HashMap(propertiesMap));
      }

      cloneInstance.setNullable(this.isNullable());
      cloneInstance.setSortable(this.getSortable());
      cloneInstance.setUpdateable(this.isUpdateable());
      cloneInstance.setSearchStatus(this.isSearchStatus());
      cloneInstance.setType(this.getType());
      cloneInstance.setEscape(this.escape);
      cloneInstance.setParameterIndex(this.parameterIndex);
      cloneInstance.setMaxLength(this.maxLength);
      cloneInstance.setAutoIncrement(this.autoIncrement);
      cloneInstance.setURIParam(this.uriParam);
      cloneInstance.setExtern(this.extern);
      cloneInstance.setSqlFragment(this.sqlFragment);
      cloneInstance.setPrimaryKey(this.primaryKey);
      cloneInstance.setMeasure(this.measure);
      cloneInstance.setRemark(this.remark);
      cloneInstance.setResultSetIndex(this.resultSetIndex);
      if (this.fkNames != null) {
         cloneInstance.setFkNames(new LinkedHashSet<String>(this.fkNames));
      }

      if (this.indexesNames != null) {
         cloneInstance.setIndexesNames(new LinkedHashSet<String>(this.indexesNames));
      }

      return cloneInstance;
   }

   @Override
   public boolean isAutoIncrement() {
      return this.autoIncrement;
   }

   @Override
   public void setAutoIncrement(boolean autoIncrement) {
      this.autoIncrement = autoIncrement;
   }

   /**
    * Factory used by clone. Subclasses override it to get copies of their own class.
    */
   protected WrapperMetaSimpleRawVO getCloneInstance() {
      return new WrapperMetaSimpleRawVO();
   }
}
