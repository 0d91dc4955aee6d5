package com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.wrapper.ldap;

import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.wrapper.AbstractWrapperMetaRawValue2VQLVisitor;

/**
 * Converts the output schema of an LDAP wrapper to VQL.
 */
public class LDAPWrapperMetaRawValue2VQLVisitor extends AbstractWrapperMetaRawValue2VQLVisitor {

    public LDAPWrapperMetaRawValue2VQLVisitor(boolean generateProperties, String indent) {
        super(generateProperties, indent);
    }
}
