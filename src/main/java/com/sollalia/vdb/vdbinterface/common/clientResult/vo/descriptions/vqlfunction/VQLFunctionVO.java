package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.vqlfunction;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;

/**
 * A VQL function: its name and its syntax (the variants of the syntax are
 * separated by '#').
 */
public class VQLFunctionVO extends VDBObject {

    protected static final long serialVersionUID = -8815276904913722014L;

    private String syntax;

    public VQLFunctionVO(final String name, final String syntax) {
        super();
        setName(name);
        this.syntax = syntax;
    }

    public String getSyntax() {
        return this.syntax;
    }

    @Override
    public String toString() {
        return getName() + ": " + this.syntax;
    }
}
