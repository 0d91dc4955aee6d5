/*
 * Raw value contract for OLAP wrappers; it adds a text rendering that takes a prefix string.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.olap;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaRawValueVO;

public interface OLAPWrapperMetaRawValueVO extends WrapperMetaRawValueVO
{
    public String toString(String prefix);
}
