/*
 * Marker interface for raw metadata values of GS wrappers, with no members beyond
 * WrapperMetaRawValueVO.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.gs;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaRawValueVO;

public interface GSWrapperMetaRawValueVO extends WrapperMetaRawValueVO
{
}
