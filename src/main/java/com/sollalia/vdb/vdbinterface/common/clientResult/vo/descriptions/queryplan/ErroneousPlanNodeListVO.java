/*
 * Wraps a list of erroneous plan nodes as a VDBObject. The list is stored as given, so later
 * changes made by the caller show through getNodes.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;

import java.util.List;

/**
 * List of the erroneous nodes of an execution plan.
 */
public class ErroneousPlanNodeListVO extends VDBObject {

    protected static final long serialVersionUID = -2297470318402968532L;

    private List<ErroneousPlanNodeVO> nodes;

    public ErroneousPlanNodeListVO(List<ErroneousPlanNodeVO> nodes) {
        super();
        this.nodes = nodes;
    }

    public List<ErroneousPlanNodeVO> getNodes() {
        return this.nodes;
    }

    @Override
    public String toString() {
        // String.valueOf prints "null" instead of throwing when the list is null.
        return String.valueOf(this.nodes);
    }
}
