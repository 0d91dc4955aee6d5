/*
 * Describes a GS register by keeping the generic register behaviour and supplying GS-typed empty
 * instances for the clone and factory hooks.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.gs;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaRegisterRawVO;

public class GSWrapperMetaRegisterRawVO extends WrapperMetaRegisterRawVO implements GSWrapperMetaRawValueVO
{
	protected static final long serialVersionUID = 1665504430380974471L;

  public GSWrapperMetaRegisterRawVO()
  { 
    super();
  }

  public GSWrapperMetaRegisterRawVO(String name, String mapping)
  {
    // Fixes the other three superclass arguments at false, 0 and false, while the JSON register's
    // two-argument constructor passes true in place of the first false.
    super(name, mapping, false, 0, false);
  }

  public WrapperMetaRegisterRawVO getCloneInstance()
  {
    return new GSWrapperMetaRegisterRawVO();
  }
  
  public WrapperMetaRegisterRawVO newInstance()
  {
    return new GSWrapperMetaRegisterRawVO();
  }

  public Object clone()
  {
    return (GSWrapperMetaRegisterRawVO)super.clone();
  }
}
