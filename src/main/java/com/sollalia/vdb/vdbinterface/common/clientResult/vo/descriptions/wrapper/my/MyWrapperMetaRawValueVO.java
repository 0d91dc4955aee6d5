/*
 * Marker type for raw values of custom wrappers; it adds nothing to WrapperMetaRawValueVO.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.my;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaRawValueVO;

public interface MyWrapperMetaRawValueVO extends WrapperMetaRawValueVO
{
}
