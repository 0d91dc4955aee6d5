/*
 * Extends WrapperMetaRawValueVO with a toString variant that takes an indentation string.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.xml;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaRawValueVO;

public interface XMLWrapperMetaRawValueVO extends WrapperMetaRawValueVO
{
    public String toString(String indent);
}
