/*
 * Marker interface for raw metadata values of DF wrappers, with no members beyond
 * WrapperMetaRawValueVO.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.df;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaRawValueVO;

public interface DFWrapperMetaRawValueVO extends WrapperMetaRawValueVO
{
}
