package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.vdb;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.visitor.ExecutionPlanVisitor;

import java.util.List;

/**
 * Flatten Access Plan Value Object
 *
 */
public final class FlattenAccessPlanVO extends VDBAccessPlanVO {

    /**
     * serial version ID
     */
    protected static final long serialVersionUID = 326319630750475655L;
    
    /** 
     *  Alias field to flatten
     */
    private List flattenedField;

    /**
     * Stores the subViewAlias of the flattened field. For a query like
     * <pre>select * from fl_pvkqisjn x, flatten(x.l)</pre>
     * subViewAlias will be null, but for a query like
     * <pre>select * from fl_pvkqisjn x, flatten(x.<b>subv</b>.l)</pre>
     * subViewAlias will contain the name of the subview, which is <code>subv</code>
     */
    private String subViewAlias;
    
    // ABSTRACT METHODS IMPLEMENTATION
    
    /**
     * @return the access plan type
     */
    @Override
    public int getType () {
        // Type code 5 marks a flatten node.
        return 5;
    }
    
    /**
     * @return Returns the flattenedField vector.
     */
    public List getFlattenedField() {
        // Returns the stored raw list itself; edits through it change this node.
        return this.flattenedField;
    }
    
    /**
     * @param flattenedField The flattenedField to set.
     */
    public void setFlattenedField(List flattenedField) {
        this.flattenedField = flattenedField;
    }

    /**
     * Sets the subViewAlias.
     */
    public void setSubViewAlias(String subViewAlias) {
        // Null when the flattened field sits directly on the view alias, as in flatten(x.l). It
        // holds the subview name when the path runs through one, as in flatten(x.subv.l), where it
        // is subv.
        this.subViewAlias = subViewAlias;
    }

    /**
     * @return the subViewAlias
     */
    public String getSubViewAlias() {
        return subViewAlias;
    }
    
    // METHODS FOR VISITOR

    /* 
     * (non-Javadoc)
     * @see com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.ExecutionPlanVO#accept(com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.visitor.ExecutionPlanVisitor)
     */
    @Override
    public void accept(ExecutionPlanVisitor visitor) {
        // Dispatches to the FlattenAccessPlanVO overload of the visitor.
        visitor.visite(this);
    }
}
