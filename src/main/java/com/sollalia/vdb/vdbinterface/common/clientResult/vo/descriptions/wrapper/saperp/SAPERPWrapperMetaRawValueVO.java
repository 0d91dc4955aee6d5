/*
 * Raw value contract for SAP ERP wrappers; it adds a text rendering that takes an indent string.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.saperp;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaRawValueVO;

public interface SAPERPWrapperMetaRawValueVO extends WrapperMetaRawValueVO
{
    public String toString(String indent);
}
