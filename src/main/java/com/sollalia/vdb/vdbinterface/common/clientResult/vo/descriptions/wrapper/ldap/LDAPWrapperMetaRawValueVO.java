/*
 * Marks raw metadata values of LDAP wrappers and requires every implementation to provide a
 * toString overload that takes an indent string.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.ldap;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaRawValueVO;

public interface LDAPWrapperMetaRawValueVO extends WrapperMetaRawValueVO
{
    public String toString(String indent);
}
