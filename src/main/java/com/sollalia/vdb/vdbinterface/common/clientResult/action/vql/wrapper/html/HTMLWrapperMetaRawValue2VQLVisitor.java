package com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.wrapper.html;

import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.wrapper.AbstractWrapperMetaRawValue2VQLVisitor;

/**
 * Converts the output schema of an ITP wrapper: each of its raw values is visited on its own to VQL.
 */
public class HTMLWrapperMetaRawValue2VQLVisitor extends AbstractWrapperMetaRawValue2VQLVisitor {

    public HTMLWrapperMetaRawValue2VQLVisitor(boolean generateProperties, String indent) {
        super(generateProperties, indent);
    }

    /**
     * @return the VQL of the visited raw value, indented.
     */
    @Override
    public String getVQL() {
        return this.indent + this.vql;
    }
}
