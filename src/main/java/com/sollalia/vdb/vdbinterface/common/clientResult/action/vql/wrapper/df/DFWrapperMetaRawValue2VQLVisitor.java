package com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.wrapper.df;

import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.wrapper.AbstractWrapperMetaRawValue2VQLVisitor;

/**
 * Converts the output schema of a delimited file wrapper to VQL.
 */
public class DFWrapperMetaRawValue2VQLVisitor extends AbstractWrapperMetaRawValue2VQLVisitor {

    public DFWrapperMetaRawValue2VQLVisitor(boolean generateProperties, String indent) {
        super(generateProperties, indent);
    }
}
