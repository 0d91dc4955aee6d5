/*
 * Describes a composite raw value: a named, optionally mapped node that holds ordered child nodes,
 * which may be simple, array or register nodes. Children are kept twice. A list fixes their order,
 * and a map keyed by the lowercased name, or by the mapping when the name is null, gives
 * case-insensitive lookup. add, addAtBeginning and remove update both together, while code that
 * edits the list directly or renames a child must call updateMapKeys to rebuild the map. clone
 * copies the whole subtree through each child's own clone.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.visitor.WrapperMetaRawValueVisitor;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * The node name is held through the inherited setName and getName. The other node attributes live
 * here.
 */
public class WrapperMetaRegisterRawVO extends VDBObject implements WrapperMetaRawValueVO {
   protected static final long serialVersionUID = 3617007542392599605L;
   /**
    * The DEFAULT_ constants repeat the initial values of the matching fields below.
    */
   protected static final boolean DEFAULT_SEARCH_STATUS = false;
   protected static final boolean DEFAULT_MANDATORY_STATUS = false;
   protected static final boolean DEFAULT_NULLABLE = true;
   protected static final boolean DEFAULT_ESCAPE = false;
   protected static final boolean DEFAULT_SQLFRAGMENT = false;
   protected static final boolean DEFAULT_EXTERN = false;
   private String mapping;
   private boolean nullable = true;
   private int sortable = 0;
   private boolean updateable = false;
   private boolean escape = false;
   /**
    * Fixes the order of the children. toString, clone, updateMapKeys and the get...Fields filters
    * all walk this list.
    */
   protected LinkedList<WrapperMetaRawValueVO> metaRawValueList = new LinkedList();
   /**
    * Lookup index over the same children, keyed by lowercased name. Being a LinkedHashMap, it
    * keeps insertion order, and that order can drift from the list after addAtBeginning or
    * updateMetaRawValueKey.
    */
   protected AbstractMap<String, WrapperMetaRawValueVO> metaRawValues = new LinkedHashMap();
   private boolean searchStatus = false;
   private boolean mandatoryStatus = false;
   private Integer maxLength;
   private Integer parameterIndex;
   private Integer resultSetIndex;
   private boolean extern = false;
   private boolean sqlFragment = false;
   private HashMap<String, String> propertiesMap = null;
   private boolean autoIncrement;

   public WrapperMetaRegisterRawVO() {
   }

   /**
    * Mapped-field form, with mandatory status and search status set to false.
    */
   public WrapperMetaRegisterRawVO(String name, String mapping, boolean nullable, int sortable, boolean updateable) {
      this(name, mapping, false, nullable, sortable, updateable, false);
   }

   /**
    * Unmapped form. The mapping is null, so add on a parent keys this node by its name.
    */
   public WrapperMetaRegisterRawVO(String name, boolean mandatoryStatus, boolean nullable, int sortable, boolean updateable, boolean searchStatus) {
      this(name, null, mandatoryStatus, nullable, sortable, updateable, searchStatus);
   }

   /**
    * Full form. The child collections start empty, and the remaining flags keep their field
    * defaults.
    */
   public WrapperMetaRegisterRawVO(String name, String mapping, boolean mandatoryStatus, boolean nullable, int sortable, boolean updateable, boolean searchStatus) {
      this.setName(name);
      this.mapping = mapping;
      this.mandatoryStatus = mandatoryStatus;
      this.nullable = nullable;
      this.sortable = sortable;
      this.updateable = updateable;
      this.searchStatus = searchStatus;
   }

   public boolean isExtern() {
      return this.extern;
   }

   public void setExtern(boolean extern) {
      this.extern = extern;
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
   public String getMapping() {
      return this.mapping;
   }

   @Override
   public void setMapping(String mapping) {
      this.mapping = mapping;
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
   public int getRawType() {
      // The REGISTER code from WrapperMetaRawValueVO.
      return 2;
   }

   /**
    * Keys on the lowercased name. Adding "OrderId" after "orderid" replaces the map entry while
    * the list keeps both, so getNumOfMetaRawValues then reports one less than the list holds.
    */
   private void addRawValue(String name, WrapperMetaRawValueVO vo) {
      this.metaRawValues.put(name.toLowerCase(), vo);
      this.metaRawValueList.add(vo);
   }

   /**
    * Finds the child case-insensitively and, if it exists, drops it from both the list and the
    * map. An unknown name changes nothing.
    */
   public void remove(String name) {
      String key = name.toLowerCase();
      WrapperMetaRawValueVO vo = this.metaRawValues.get(key);
      if (vo != null) {
         this.metaRawValueList.remove(vo);
         this.metaRawValues.remove(key);
      }
   }

   /**
    * Falls back to the mapping as the key when the child has no name. A child with neither throws
    * a NullPointerException in addRawValue.
    */
   public void add(WrapperMetaRawValueVO vo) {
      String name = vo.getName();
      if (name == null) {
         name = vo.getMapping();
      }

      this.addRawValue(name, vo);
   }

   /**
    * Uses the same keying as add, but puts the child at the front of the list. The map places it
    * at the end of its insertion order, or leaves it in its old place if the key already existed.
    */
   public void addAtBeginning(WrapperMetaRawValueVO vo) {
      String name = vo.getName();
      if (name == null) {
         name = vo.getMapping().toLowerCase();
      }

      this.metaRawValues.put(name.toLowerCase(), vo);
      this.metaRawValueList.add(0, vo);
   }

   /**
    * Returns the map's live key set, so the names appear lowercased.
    */
   public Set<String> getMetaRawNames() {
      return this.metaRawValues.keySet();
   }

   /**
    * Returns the internal list itself, not a copy. Adding or removing through it bypasses the map
    * until updateMapKeys is called.
    */
   public List<WrapperMetaRawValueVO> getMetaRawValues() {
      return this.metaRawValueList;
   }

   public AbstractMap<String, WrapperMetaRawValueVO> getMetaRawValuesMap() {
      return this.metaRawValues;
   }

   /**
    * Lookup is case-insensitive: getMetaRawValue("ORDERID") finds a child added as "OrderId".
    */
   public WrapperMetaRawValueVO getMetaRawValue(String name) {
      return (WrapperMetaRawValueVO)this.metaRawValues.get(name.toLowerCase());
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
    * Unlike getMetaRawValue, this compares mappings case-sensitively. It returns the first match
    * in map insertion order, or null when nothing matches.
    */
   public WrapperMetaRawValueVO getMetaRawValueByMapping(String mapping) {
      Iterator iterator = this.metaRawValues.values().iterator();

      while(iterator.hasNext()) {
         WrapperMetaRawValueVO vo = (WrapperMetaRawValueVO)iterator.next();
         if (vo.getMapping() != null) {
            if (vo.getMapping().equals(mapping)) {
               return vo;
            }
         } else if (vo.getName().equalsIgnoreCase(mapping)) {
            // values without a mapping are matched by name
            return vo;
         }
      }

      return null;
   }

   /**
    * Re-keys one child without touching the child or the list, and the entry moves to the end of
    * the map's order. Nothing happens if oldKey is absent.
    */
   public void updateMetaRawValueKey(String oldKey, String newKey) {
      WrapperMetaRawValueVO vo = this.metaRawValues.remove(oldKey.toLowerCase());
      if (vo != null) {
         this.metaRawValues.put(newKey.toLowerCase(), vo);
      }

   }

   /**
    * Rebuilds the whole map from the list, in list order, using the same name-or-mapping key as
    * add. Call it after renaming children or after editing the list returned by getMetaRawValues.
    */
   public void updateMapKeys() {
      this.metaRawValues.clear();
      Iterator iterator = this.metaRawValueList.iterator();

      while(iterator.hasNext()) {
         WrapperMetaRawValueVO vo = (WrapperMetaRawValueVO)iterator.next();
         this.metaRawValues.put((vo.getName() != null ? vo.getName() : vo.getMapping()).toLowerCase(), vo);
      }

   }

   /**
    * Counts map keys, which equals the list size only while no two children share a lowercased
    * key.
    */
   public int getNumOfMetaRawValues() {
      return this.metaRawValues.size();
   }

   /**
    * Each of the three filters builds a new list of the children of one class, in list order. The
    * instanceof test also takes in subclasses of that class.
    */
   public List<WrapperMetaRegisterRawVO> getRegisterFields() {
      List list = new ArrayList();
      Iterator iterator = this.metaRawValueList.iterator();

      while(iterator.hasNext()) {
         WrapperMetaRawValueVO vo = (WrapperMetaRawValueVO)iterator.next();
         if (vo instanceof WrapperMetaRegisterRawVO) {
            list.add((WrapperMetaRegisterRawVO)vo);
         }
      }

      return list;
   }

   public List<WrapperMetaSimpleRawVO> getSimpleFields() {
      List list = new ArrayList();
      Iterator iterator = this.metaRawValueList.iterator();

      while(iterator.hasNext()) {
         WrapperMetaRawValueVO vo = (WrapperMetaRawValueVO)iterator.next();
         if (vo instanceof WrapperMetaSimpleRawVO) {
            list.add((WrapperMetaSimpleRawVO)vo);
         }
      }

      return list;
   }

   public List<WrapperMetaArrayRawVO> getArrayFields() {
      List list = new ArrayList();
      Iterator iterator = this.metaRawValueList.iterator();

      while(iterator.hasNext()) {
         WrapperMetaRawValueVO vo = (WrapperMetaRawValueVO)iterator.next();
         if (vo instanceof WrapperMetaArrayRawVO) {
            list.add((WrapperMetaArrayRawVO)vo);
         }
      }

      return list;
   }

   @Override
   public void accept(WrapperMetaRawValueVisitor visitor) {
      // Passes this node, statically typed as a register node, to the visitor's visite method.
      visitor.visite(this);
   }

   /**
    * For name "orders" and mapping "ORD", the text starts "orders: mapping = ORD :  REGISTER OF:
    * {" plus a newline. It continues with one " FIELD " line per child in list order, and adds "}"
    * when the node has a name.
    */
   @Override
   public String toString() {
      StringBuffer buffer = new StringBuffer();
      if (this.getName() != null) {
         buffer.append(this.getName() + ":");
      }

      if (this.getMapping() != null) {
         buffer.append(" mapping = " + this.mapping + " : ");
      }

      buffer.append(" REGISTER OF: {\n");
      if (this.metaRawValues != null) {
         Iterator iterator = this.getMetaRawValues().iterator();

         while(iterator.hasNext()) {
            WrapperMetaRawValueVO vo = (WrapperMetaRawValueVO)iterator.next();
            buffer.append(new StringBuffer().append(" FIELD ").append(vo.toString()).append("\n").toString());
         }
      }

      if (this.getName() != null) {
         buffer.append("}");
      }

      return buffer.toString();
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

   @Override
   public boolean isEscape() {
      return this.escape;
   }

   @Override
   public void setEscape(boolean escape) {
      this.escape = escape;
   }

   @Override
   public boolean isSqlFragment() {
      return this.sqlFragment;
   }

   @Override
   public void setSqlFragment(boolean sqlFragment) {
      this.sqlFragment = sqlFragment;
   }

   @Override
   public Integer getMaxLength() {
      return this.maxLength;
   }

   @Override
   public void setMaxLength(Integer maxLength) {
      this.maxLength = maxLength;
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
    * Makes a deep copy: each child is cloned and re-added through add, so the copy's map is keyed
    * from the children's current names, not copied from this node's map keys.
    */
   @Override
   public Object clone() {
      WrapperMetaRegisterRawVO vo = this.newInstance();
      if (this.getName() != null) {
         vo.setName(new String(this.getName()));
      }

      if (this.getMapping() != null) {
         vo.setMapping(new String(this.getMapping()));
      }

      Iterator iterator = this.getMetaRawValues().iterator();

      while(iterator.hasNext()) {
         WrapperMetaRawValueVO vo1 = (WrapperMetaRawValueVO)iterator.next();
         vo.add((WrapperMetaRawValueVO)vo1.clone());
      }

      vo.setMandatoryStatus(this.isMandatoryStatus());
      HashMap propertiesMap;
      if ((propertiesMap = this.getPropertiesMap()) != null) {
         // The properties map gets a fresh HashMap, but its String entries are shared, as are the
         // Integer index values copied below.
         vo.setPropertiesMap(new HashMap(propertiesMap));
      }

      vo.setNullable(this.isNullable());
      vo.setSortable(this.getSortable());
      vo.setUpdateable(this.isUpdateable());
      vo.setSearchStatus(this.isSearchStatus());
      vo.setEscape(this.isEscape());
      vo.setMaxLength(this.getMaxLength());
      vo.setParameterIndex(this.getParameterIndex());
      vo.setResultSetIndex(this.getResultSetIndex());
      vo.setSqlFragment(this.isSqlFragment());
      vo.setAutoIncrement(this.isAutoIncrement());
      return vo;
   }

   /**
    * Factory used by clone. A subclass that overrides it gets clones of its own class.
    */
   public WrapperMetaRegisterRawVO newInstance() {
      return new WrapperMetaRegisterRawVO();
   }

   @Override
   public boolean isAutoIncrement() {
      return this.autoIncrement;
   }

   @Override
   public void setAutoIncrement(boolean autoIncrement) {
      this.autoIncrement = autoIncrement;
   }
}
