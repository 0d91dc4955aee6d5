/*
 * Raw value contract for SAP BW wrappers; it adds a text rendering that takes a prefix string.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.sapbw;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaRawValueVO;

public interface SAPBWWrapperMetaRawValueVO extends WrapperMetaRawValueVO
{
    public String toString(String prefix);
}
