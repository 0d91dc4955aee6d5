/*
 * Array raw value for GS wrappers. newInstance builds another GSWrapperMetaArrayRawVO, so an
 * instance created through it stays of the GS type and keeps the GSWrapperMetaRawValueVO marker.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.gs;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaArrayRawVO;

public class GSWrapperMetaArrayRawVO extends WrapperMetaArrayRawVO implements GSWrapperMetaRawValueVO
{
	protected static final long serialVersionUID = 5271846049521368705L;

  public GSWrapperMetaArrayRawVO()
  {
    super();
  }

  public WrapperMetaArrayRawVO newInstance()
  {
    return new GSWrapperMetaArrayRawVO();
  }
}
