/*
 * Describes one JSON scalar field with an optional list of literal text values. The shorter
 * constructors lead into the full one with extern true, parameterIndex 0, escape, nullable and
 * sortable false, no index names and hidden false. clone copies the default value, extern flag and
 * text values onto the result of super.clone(). toString renders a one-line SIMPLE(...) form that
 * accepts a null type.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.json;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaSimpleRawVO;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class JSONWrapperMetaSimpleRawVO extends WrapperMetaSimpleRawVO implements JSONWrapperMetaRawValueVO
{
	protected static final long serialVersionUID = -2820547412594767015L;
  protected LinkedList textValues = null;

  private JSONWrapperMetaSimpleRawVO()
  {
    super();
  }
  
  public JSONWrapperMetaSimpleRawVO (Class type) {
	  // Leaves name and mapping null, so toString prints, for example, SIMPLE(null :
	  // java.lang.String).
	  this(null, null, type);
  }
  
  public JSONWrapperMetaSimpleRawVO (String name, String mapping, Class type) {
	  this(name, mapping, true, 0, false, type, false, false, null, false, null);
  }

  public JSONWrapperMetaSimpleRawVO(String name,
                                    String mapping,
                                    Class type,
                                    boolean mandatory)
  {
    this(name, mapping, true, 0, false, type, false, false, null, mandatory, null);
  }
  
  public JSONWrapperMetaSimpleRawVO(String name,
                                   String mapping,
                                   boolean extern,
                                   int parameterIndex,
                                   boolean escape,
                                   Class type,
                                   boolean nullable,
                                   boolean sortable,
                                   HashMap<String, String> indexesNames,
                                   boolean mandatory,
                                   LinkedList textValues)
  {
    super(name, mapping, extern, parameterIndex, escape, type, nullable, sortable, indexesNames, mandatory, false);
    // Stores the caller's list as it is, whereas setTextValues copies it.
    this.textValues = textValues;  
  }
  
  protected WrapperMetaSimpleRawVO getCloneInstance()
  {
    return new JSONWrapperMetaSimpleRawVO();
  }
 
  public List getTextValues()
  {
    return this.textValues;
  }

  public void setTextValues(List textValues)
  {
    // Copies into a new LinkedList, so later changes to the argument don't reach this object.
    if (textValues != null)
      this.textValues = new LinkedList(textValues);
    else
      this.textValues = null;
  }

  public Object clone()
  {
    JSONWrapperMetaSimpleRawVO cm = (JSONWrapperMetaSimpleRawVO)super.clone();
    cm.setDefaultValue(this.getDefaultValue());
    cm.setExtern(this.isExtern());

    /**
     * Clonación de los valores mutables de la lista.
     */
    if (this.getTextValues() != null)
    {
      LinkedList clonedList = new LinkedList();
      Iterator iterTextValues = this.getTextValues().iterator();
      while (iterTextValues.hasNext())
      {
        // Each element must be a String or the cast fails; setTextValues then copies the list
        // built here once more.
        clonedList.add(new String((String)iterTextValues.next()));
      }
      cm.setTextValues(clonedList);
    }

    return cm;
  }

  public String toString(String prefix)
  {
    // Example: name code, mapping c, type Integer and no default give SIMPLE(code = "c" :
    // java.lang.Integer); a null type prints null, and no [INPUT] tag ever appears.
    return prefix +
           "SIMPLE(" +
           getName() +
           ((getMapping() != null) ? (" = \"" + getMapping() + "\"") : "") +
           " : " +
           ((this.type == null) ? "null" : this.type.getName()) +
           ((getDefaultValue() != null) ? (" [" + getDefaultValue() + "]") : new String()) +
           ")";
  }
  
  public String toString()
	{
    return this.toString(new String());
	}
}
