/*
 * Groups the HTML descriptors under the generic raw-value contract and adds no members.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.html;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaRawValueVO;

public interface HTMLWrapperMetaRawValueVO extends WrapperMetaRawValueVO
{
}
