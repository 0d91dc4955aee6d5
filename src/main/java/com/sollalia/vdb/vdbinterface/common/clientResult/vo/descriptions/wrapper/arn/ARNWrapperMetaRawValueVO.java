/*
 * Marker interface for raw metadata values of ARN wrappers, with no members beyond
 * WrapperMetaRawValueVO.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.arn;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaRawValueVO;

public interface ARNWrapperMetaRawValueVO extends WrapperMetaRawValueVO
{
}
