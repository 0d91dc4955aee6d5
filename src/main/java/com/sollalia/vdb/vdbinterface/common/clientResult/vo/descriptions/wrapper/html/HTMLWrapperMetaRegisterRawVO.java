/*
 * Describes an HTML register whose typed add methods limit, at compile time, which HTML field
 * kinds reach the inherited add; the class is final, so getClassName always returns its own name.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.html;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaRegisterRawVO;

public final class HTMLWrapperMetaRegisterRawVO extends WrapperMetaRegisterRawVO implements HTMLWrapperMetaRawValueVO
{
	protected static final long serialVersionUID = 3257283651698767928L;

  public HTMLWrapperMetaRegisterRawVO()
  {
    super();
  }

  public WrapperMetaRegisterRawVO newInstance()
  {
    return new HTMLWrapperMetaRegisterRawVO();
  }

  /**
   * Each adder passes its field unchanged to the inherited add.
   */
  public void addArrayField(HTMLWrapperMetaArrayRawVO arrayField)
  {
    this.add(arrayField);
  }

  public void addSimpleField(HTMLWrapperMetaSimpleRawVO simpleField)
  {
    this.add(simpleField);
  }

  public void addRegisterField(HTMLWrapperMetaRegisterRawVO registerField)
  {
    this.add(registerField);
  }

  public String getClassName()
  {
    return this.getClass().getName();
  }
}
