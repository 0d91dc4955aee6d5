/*
 * Marks raw metadata values of Essbase wrappers and requires every implementation to provide a
 * toString overload that takes a head-level string.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.essbase;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaRawValueVO;

public interface EssbaseWrapperMetaRawValueVO extends WrapperMetaRawValueVO
{
    public String toString(String headLevel);
}
