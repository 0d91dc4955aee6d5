/*
 * Marks raw metadata values of JSON wrappers and requires every implementation to provide a
 * toString overload that takes a prefix string.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.json;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaRawValueVO;

public interface JSONWrapperMetaRawValueVO extends WrapperMetaRawValueVO
{
    public String toString(String prefix);
}
