/*
 * Describes one GS scalar field. The public constructor fills fixed values for the extra
 * superclass arguments and then sets the default value. getCloneInstance hands out an empty
 * instance through the private constructor, and clone sets the extern flag again on the copy.
 * toString renders a one-line SIMPLE(...) form after a prefix used for nesting.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.gs;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaSimpleRawVO;

import java.util.HashMap;

public class GSWrapperMetaSimpleRawVO extends WrapperMetaSimpleRawVO implements GSWrapperMetaRawValueVO
{
	protected static final long serialVersionUID = 1963844188494996339L;
  
  private GSWrapperMetaSimpleRawVO()
  {
    super();
  }
  
  public GSWrapperMetaSimpleRawVO(String name,
                                  String mapping,
                                  Class  type,
                                  boolean nullable,
                                  boolean sortable,
                                  String defaultValue,
                                  boolean mandatory)
  {
    // Fixes extern to true, parameterIndex to 0, escape off, no index names and hidden false, so
    // toString tags the field [INPUT] unless setExtern changes it later.
    this(name, mapping, true, 0, false, type, nullable, sortable, /* indexesNames */ null, mandatory, false);
    setDefaultValue(defaultValue);
  }
  
  private GSWrapperMetaSimpleRawVO(String name,
                                   String mapping,
                                   boolean extern,
                                   int parameterIndex,
                                   boolean escape,
                                   Class type,
                                   boolean nullable,
                                   boolean sortable,
                                   HashMap<String, String> indexesNames,
                                   boolean mandatory,
                                   boolean hidden)
  {
    super(name, mapping, extern, parameterIndex, escape, type, nullable, sortable, indexesNames, mandatory, hidden);
  }

  protected WrapperMetaSimpleRawVO getCloneInstance()
  {
    return new GSWrapperMetaSimpleRawVO();
  }

  public Object clone()
  {
   GSWrapperMetaSimpleRawVO  metaSimple = (GSWrapperMetaSimpleRawVO)super.clone();
   // Sets the copy's extern flag from this object, whatever super.clone() left in it.
   metaSimple.setExtern(this.isExtern());
   return metaSimple;
  }

  public String toString(String prefix)
  {
    // Example: name id, mapping x, type String, extern on and default 0 give prefix + SIMPLE(id =
    // "x" : java.lang.String [INPUT] [0]); type must be set here.
    return prefix +
            "SIMPLE(" +
            getName() +
            ((getMapping() != null) ? (" = \"" + getMapping() + "\"") : "") +
            " : " +
            this.type.getName() +
            (this.isExtern() ? " [INPUT]" : new String()) +
            ((getDefaultValue() != null) ? (" [" + getDefaultValue() + "]") : new String()) +
            ")";
  }
  
  public String toString()
	{
    return this.toString(new String());
	}
}
