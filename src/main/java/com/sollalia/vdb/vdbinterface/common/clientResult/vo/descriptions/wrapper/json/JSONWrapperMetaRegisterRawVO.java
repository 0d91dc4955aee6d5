/*
 * Describes a JSON object as an insertion-ordered collection of child descriptors, plus an
 * optional internal simple value. Children enter through the inherited add: addMetaRawValues
 * appends them, while setMetaRawValues replaces everything, and replaceMetaRawValue rebuilds the
 * whole collection through setMetaRawValues. Lookups also see through arrays to their wrapped
 * register and return the array itself. toString prints a nested REGISTER block and indents
 * children two more spaces at each level.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.json;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaRawValueVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaRegisterRawVO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Capa de persistencia para aquellos meta datos que describen un campo registro.
 */
public class JSONWrapperMetaRegisterRawVO extends WrapperMetaRegisterRawVO implements JSONWrapperMetaRawValueVO
{
  protected static final long serialVersionUID = -1432037146044434765L;
  
  /**
   * toString doesn't print it, and clone copies it by reference, so a clone shares this object
   * with its source.
   */
  private JSONWrapperMetaSimpleRawVO internalValue = null;

  /**
   * Construye una nueva entrada.
   */
  public JSONWrapperMetaRegisterRawVO()
  {
    super();
  }

  /**
   * Constructor de la clase.
   */
  public JSONWrapperMetaRegisterRawVO(String name, String mapping)
  {
    // Defaults to sortable true, parameterIndex 0 and autoIncrement false.
    this(name, mapping, /*sortable*/ true, /*parameterIndex*/ 0, /*autoIncrement*/ false);
  }
  
  /**
   * Constructor de la clase.
   */
  public JSONWrapperMetaRegisterRawVO(String name, String mapping, boolean sortable, int parameterIndex, boolean autoIncrement)
  {
    super(name, mapping, sortable, parameterIndex, autoIncrement);
  }
  
  public JSONWrapperMetaRegisterRawVO(String name, String mapping, boolean sortable, boolean autoIncrement, int parameterIndex, boolean isTableField, boolean isHidden)
  {
    super(name, mapping, sortable, autoIncrement, parameterIndex, isTableField, isHidden);
  }

  /**
   * Crea un registro nuevo.
   */
  public WrapperMetaRegisterRawVO newInstance()
  {
    return new JSONWrapperMetaRegisterRawVO();
  }
  
  public JSONWrapperMetaSimpleRawVO getInternalValue()
  {
    return this.internalValue;
  }
  
  public void addMetaRawValues(List values)
  {
    // Creates the map only when absent, so existing children stay and the new ones are added after
    // them.
    if (this.metaRawValues == null)
      this.metaRawValues = new LinkedHashMap();
    
    if (values != null)
    {
      Iterator iterValues = values.iterator();
      while (iterValues.hasNext())
      {
        WrapperMetaRawValueVO value = (WrapperMetaRawValueVO)iterValues.next();
        super.add(value);
      }
    }
  }

  public void setMetaRawValues(List values)
  {
    // Resets both map and list before adding, so null or an empty list leaves the register with no
    // children.
    this.metaRawValues = new LinkedHashMap();
    this.metaRawValueList = new LinkedList();
    if (values != null)
    {
      Iterator iterValues = values.iterator();
      while (iterValues.hasNext())
      {
        WrapperMetaRawValueVO value = (WrapperMetaRawValueVO)iterValues.next();
        super.add(value);
      }
    }
  }
    
  public void setInternalValue(JSONWrapperMetaSimpleRawVO value)
  {
    this.internalValue = value;
  }

  public WrapperMetaRawValueVO getMetaRawValue(String name)
  {
    Iterator iterValues = this.getMetaRawValues().iterator();
    while (iterValues.hasNext())
    {
      // Name must be non-null; a direct child matches ignoring case, and this is checked before
      // looking inside an array.
      JSONWrapperMetaRawValueVO mrv = (JSONWrapperMetaRawValueVO)iterValues.next();
      if (name.equalsIgnoreCase(mrv.getName()))
        return mrv;
      if (mrv instanceof JSONWrapperMetaArrayRawVO)
      {
        JSONWrapperMetaRegisterRawVO mra =(JSONWrapperMetaRegisterRawVO)((JSONWrapperMetaArrayRawVO)mrv).getMetaRegister();
        // Inside an array the match is case-sensitive, either on the wrapped register's name or,
        // when that register is unnamed and holds exactly one simple child, on that child's name;
        // for example, an array wrapping an unnamed register with one simple child id is returned
        // for "id".
        if (name.equals(mra.getName()))
          return mrv;
        else if (mra.getName() == null && mra.getMetaRawValues().size() == 1)
        {
          JSONWrapperMetaRawValueVO values = (JSONWrapperMetaRawValueVO)mra.getMetaRawValues().get(0);
          if (values instanceof JSONWrapperMetaSimpleRawVO && name.equals(values.getName()))
            return mrv;
        }
      }
    }

    // Reached only when no child or array has matched.
    return super.getMetaRawValue(name);
  }
  
  public void replaceMetaRawValue(String name, JSONWrapperMetaRawValueVO value)
  {
    Iterator iterValues = this.getMetaRawValues().iterator();
    // Keeps the original order and replaces every child whose name matches ignoring case, so all
    // duplicates are replaced, and when nothing matches the same children are put back.
    List list = new ArrayList(this.getMetaRawValues().size());
    while (iterValues.hasNext())
    {
      JSONWrapperMetaRawValueVO mrv = (JSONWrapperMetaRawValueVO)iterValues.next();
      if (name.equalsIgnoreCase(mrv.getName()))
        mrv = value;
      list.add(mrv);
    }
    this.setMetaRawValues(list);
  }
  
  public WrapperMetaRawValueVO getMetaRawValueByMapping(String mapping)
  {
    Iterator iterValues = this.getMetaRawValues().iterator();
    while (iterValues.hasNext())
    {
      JSONWrapperMetaRawValueVO mrv = (JSONWrapperMetaRawValueVO)iterValues.next();
      // Mapping must be non-null and is compared exactly, with case.
      if (mapping.equals(mrv.getMapping()))
        return mrv;
      if (mrv instanceof JSONWrapperMetaArrayRawVO)
      {
        JSONWrapperMetaRegisterRawVO mra =(JSONWrapperMetaRegisterRawVO)((JSONWrapperMetaArrayRawVO)mrv).getMetaRegister();
        if (mapping.equals(mra.getName()))
          return mrv;
        else if (mra.getName() == null && mra.getMetaRawValues().size() == 1)
        {
          // As in getMetaRawValue, an unnamed wrapped register with a single simple child is
          // matched through that child, here by its mapping.
          JSONWrapperMetaRawValueVO values = (JSONWrapperMetaRawValueVO)mra.getMetaRawValues().get(0);
          if (values instanceof JSONWrapperMetaSimpleRawVO && mapping.equals(values.getMapping()))
            return mrv;
        }
      }
    }

    return super.getMetaRawValue(mapping);
  }

  /**
   * Convierte el registro a cadena.
   * Si <b>shortForm</b> es <b>true</b>, no se muestra la indentación antes de la descripción del registro.
   */
  public String toString(String prefix, boolean shortForm)
  {
    String ret = new String();
    // Short form drops only the header's prefix; the closing brace keeps it, so it lines up under
    // the enclosing ARRAY line.
    if (this.getName() != null)
      ret += (shortForm ? new String() : prefix) + 
             "REGISTER(" +
             this.getName() +
             ((this.getMapping() != null) ? (" = \"" + this.getMapping() + "\"") : "") +
             "){\n";
    else
      ret += (shortForm ? new String() : prefix) + "REGISTER(){\n";

    List values = getMetaRawValues();
    // Example: a prefix of two spaces, name r and one simple child give "  REGISTER(r){", then the
    // child indented by four spaces, then "  }".
    for (int index = 0; index < values.size(); index++)
      ret += ((JSONWrapperMetaRawValueVO)values.get(index)).toString(prefix + "  ") + "\n";

    return ret + prefix + "}";
  }

  public Object clone()
  {
    // Construimos una nueva instancia para poder rellenar los campos propios de esta clase.
    JSONWrapperMetaRegisterRawVO cm = (JSONWrapperMetaRegisterRawVO)super.clone();

    cm.setInternalValue(this.internalValue);
    return cm;
  }

  public String toString(String prefix)
  {
    return this.toString(prefix, false);
  }

  public String toString()
	{
    return this.toString(new String());
	}
}
