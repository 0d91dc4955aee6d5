package com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.wrapper.my;

import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.wrapper.AbstractWrapperMetaRawValue2VQLVisitor;

/**
 * Converts the output schema of a custom wrapper to VQL.
 */
public class MyWrapperMetaRawValue2VQLVisitor extends AbstractWrapperMetaRawValue2VQLVisitor {

    public MyWrapperMetaRawValue2VQLVisitor(boolean generateProperties, String indent) {
        super(generateProperties, indent);
    }
}
