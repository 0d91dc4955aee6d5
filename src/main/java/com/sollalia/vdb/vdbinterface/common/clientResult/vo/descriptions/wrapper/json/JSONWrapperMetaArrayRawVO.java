/*
 * Describes a JSON array as a name and mapping plus a wrapped register that describes each
 * element. toString prints an ARRAY header and then the register in short form. clone builds an
 * independent copy with new strings and a cloned register.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.json;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaArrayRawVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaRegisterRawVO;

public class JSONWrapperMetaArrayRawVO extends WrapperMetaArrayRawVO implements JSONWrapperMetaRawValueVO
{
	protected static final long serialVersionUID = 8817752876508918541L;

  public JSONWrapperMetaArrayRawVO()
  {
    super();
  }
  
  public JSONWrapperMetaArrayRawVO(JSONWrapperMetaRegisterRawVO metaRegister)
  {
    // Leaves name and mapping null, so toString prints ARRAY() before the register.
    this.setMetaRegister(metaRegister);
  }
  
  /**
   * Constructor de la clase. 
   */
  public JSONWrapperMetaArrayRawVO(String name, String mapping, JSONWrapperMetaRegisterRawVO metaRegister)
  {
     this.setName(name);
     this.setMapping(mapping);
     this.setMetaRegister(metaRegister);
  }
  
  public WrapperMetaArrayRawVO newInstance()
  {
    return new JSONWrapperMetaArrayRawVO();
  }
  
  public String toString(String prefix)
  {
    String ret = new String();
    if (this.getName() != null)
      ret += prefix + "ARRAY(" + this.getName() + ((this.getMapping() != null) ? (" = \"" + this.getMapping() + "\"") : "") + ") ";
    else
      ret += prefix + "ARRAY() ";
    // The register must be a JSONWrapperMetaRegisterRawVO or the cast fails; short form lets its
    // header follow on the same line, for example ARRAY(items = "list") REGISTER(){.
    return ret + ((JSONWrapperMetaRegisterRawVO)this.getMetaRegister()).toString(prefix, true);
  }
  
  /**
   * Builds a fresh instance rather than calling super.clone(), copies name and mapping into new
   * strings and calls clone() on the wrapped register, which therefore must not be null.
   */
  public Object clone()
  {
    // Construimos una nueva instancia para poder rellenar los campos propios de esta clase.
    JSONWrapperMetaArrayRawVO cm = new JSONWrapperMetaArrayRawVO();

    // Clonación de las cadenas de la super clase.
    String value = this.getName();
    if (value != null)
      cm.setName(new String(value));
    else
      cm.setName(value);

    value = this.getMapping();
    if (value != null)
      cm.setMapping(new String(value));
    else
      cm.setMapping(value);

    // Clonación del meta-dato.
    cm.setMetaRegister((WrapperMetaRegisterRawVO)this.getMetaRegister().clone());
    
    return cm;
  }
  
  public String toString()
	{
    return this.toString(new String());
	}
}
