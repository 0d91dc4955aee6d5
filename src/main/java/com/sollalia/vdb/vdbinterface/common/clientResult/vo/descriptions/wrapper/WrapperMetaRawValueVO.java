/*
 * Defines the shared contract for the metadata nodes that describe a wrapper's raw values. Each
 * node carries a name, an optional mapping, flags, indexes and a string properties map, reports
 * its kind through getRawType, passes itself to a visitor through accept and copies itself through
 * clone. Register nodes hold child nodes of any kind, so these nodes form a tree.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.visitor.WrapperMetaRawValueVisitor;

import java.io.Serializable;
import java.util.HashMap;

public abstract interface WrapperMetaRawValueVO extends Serializable {
   /**
    * Kind codes returned by getRawType: the simple node returns SIMPLE (0) and the register node
    * returns REGISTER (2).
    */
   public static final int SIMPLE = 0;
   public static final int ARRAY = 1;
   public static final int REGISTER = 2;
   /**
    * Codes for getSortable. The implementations start at NOT_SORTABLE, and ASC_AND_DESC_SORT (3)
    * is the sum of the two single-direction codes.
    */
   public static final int NOT_SORTABLE = 0;
   public static final int ASCENDING_SORT = 1;
   public static final int DESCENDING_SORT = 2;
   public static final int ASC_AND_DESC_SORT = 3;

   public abstract String getName();

   public abstract void setName(String name);

   public abstract String getMapping();

   public abstract void setMapping(String mapping);

   public abstract boolean isNullable();

   public abstract void setNullable(boolean nullable);

   public abstract int getSortable();

   public abstract void setSortable(int sortable);

   public abstract boolean isUpdateable();

   public abstract void setUpdateable(boolean updateable);

   public abstract String toString();

   public abstract int getRawType();

   public abstract void accept(WrapperMetaRawValueVisitor visitor);

   /**
    * The implementations return a new node of their own kind with the fields copied, and the
    * register node also clones each of its children.
    */
   public abstract Object clone();

   public abstract boolean isSearchStatus();

   public abstract void setSearchStatus(boolean searchStatus);

   public abstract boolean isMandatoryStatus();

   public abstract void setMandatoryStatus(boolean mandatoryStatus);

   public abstract boolean isEscape();

   public abstract void setEscape(boolean escape);

   public abstract boolean isSqlFragment();

   public abstract void setSqlFragment(boolean sqlFragment);

   public abstract HashMap<String, String> getPropertiesMap();

   public abstract void setPropertiesMap(HashMap<String, String> propertiesMap);

   public abstract Integer getMaxLength();

   public abstract void setMaxLength(Integer maxLength);

   public abstract Integer getParameterIndex();

   public abstract void setParameterIndex(Integer parameterIndex);

   public abstract void setResultSetIndex(Integer resultSetIndex);

   public abstract Integer getResultSetIndex();

   public boolean isAutoIncrement();

   public void setAutoIncrement(boolean autoIncrement);
}
