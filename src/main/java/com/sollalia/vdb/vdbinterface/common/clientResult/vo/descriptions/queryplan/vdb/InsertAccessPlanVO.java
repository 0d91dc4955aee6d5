package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.vdb;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.visitor.ExecutionPlanVisitor;

import java.util.HashMap;

/**
 * Insert node whose inserted tuple values are keyed by attribute name.
 */
public class InsertAccessPlanVO extends IDUAccessPlanVO {
    
    /**
     * serial version ID
     */
    protected static final long serialVersionUID = -8525384721208296578L;

    /**
     * Holds the set of values for the inserted tuple keyed by the name of the attribute
     */
    private HashMap columnValueMap;
    
    
    /**
     * @return Returns the columnValueMap.
     */
    public HashMap getColumnValueMap() {
        return columnValueMap;
    }
    
    /**
     * @param columnValueMap The columnValueMap to set.
     */
    public void setColumnValueMap(HashMap columnValueMap) {
        // Kept by reference. As a HashMap, it gives no column order when iterated, so printed
        // columns need not follow the insert's column order.
        this.columnValueMap = columnValueMap;
    }

    /* (non-Javadoc)
     * @see com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.vdb.IDUAccessPlanVO#accept(com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.visitor.ExecutionPlanVisitor)
     */
    @Override
    public void accept(ExecutionPlanVisitor visitor) {
        visitor.visite(this);
    }
    
}
