/*
 * Describes an HTML array with a factory for empty instances and a class-name getter; because the
 * class is final, getClassName always yields this class's fully qualified name.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.html;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaArrayRawVO;

public final class HTMLWrapperMetaArrayRawVO extends WrapperMetaArrayRawVO implements HTMLWrapperMetaRawValueVO
{
	protected static final long serialVersionUID = 3257006536114189108L;

  public WrapperMetaArrayRawVO newInstance()
  {
    return new HTMLWrapperMetaArrayRawVO();
  }

  public String getClassName()
  {
    return this.getClass().getName();
  }
}
