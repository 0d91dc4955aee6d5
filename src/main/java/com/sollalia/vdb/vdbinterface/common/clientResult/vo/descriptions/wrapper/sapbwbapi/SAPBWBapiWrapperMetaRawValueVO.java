/*
 * Raw value contract for SAP BW BAPI wrappers; it adds a text rendering that takes an indent
 * string.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.sapbwbapi;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaRawValueVO;

public interface SAPBWBapiWrapperMetaRawValueVO extends WrapperMetaRawValueVO
{
    public String toString(String indent);
}
