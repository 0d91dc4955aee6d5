package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.association;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.condition.ConditionVO;

/**
 * One side of an association: the view it points to, its role name and its multiplicity bounds.
 */
public class EndpointVO extends VDBObject implements Cloneable {

    protected static final long serialVersionUID = -8145099832677799866L;
    
    protected String viewName = null;
    
    protected String viewDatabase = null;
    
    protected String description = null;
    
    protected int minOccurs = 0;
    
    /**
     * -1 stands for an unbounded maximum and prints as "*".
     */
    protected int maxOccurs = -1;
    
    //default value
    protected boolean isPrincipal = false;
    
    protected ConditionVO _preCondition = null;

    /**
     * Constructor for the specific endpoint.
     *
     * @param viewName string containing viewName
     * @param viewDatabase string containing the view's database parent name
     * @param description string containing the description
     * @param roleName string containing the role name's endpoint
     * @param minOccurs int containing the min occur value
     * @param maxOccurs int containing the max occur value
     */
    public EndpointVO(String viewName, String viewDatabase, String description, String roleName, int minOccurs,
                      int maxOccurs) {
        // The role name is kept as the inherited object name, so getRoleName and getName return
        // the same value.
        this.viewName = viewName;
        this.description = description;
        
        super.setName(roleName);
        this.minOccurs = minOccurs;
        this.maxOccurs = maxOccurs;
        this.viewDatabase = viewDatabase;
    }

    /**
     * @return Returns the viewName.
     */
    public String getViewName() { return viewName; }

    /**
     * @param viewName The viewName to set.
     */
    public void setViewName(String viewName) {
        this.viewName = viewName;
    }

    /**
     * @return Returns the viewDatabase.
     */
    public String getViewDatabase() { return viewDatabase; }

    /**
     * @param viewDatabase The viewDatabase to set.
     */
    public void setViewDatabase(String viewDatabase) {
        this.viewDatabase = viewDatabase;
    }

    /**
     * @return Returns the description.
     */
    public String getDescription() { return description; }

    /**
     * @param description The description to set.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * @return Returns the role name.
     */
    public String getRoleName() { return getName(); }

    /**
     * @param roleName The roleName to set.
     */
    public void setRoleName(String roleName) {
        super.setName(roleName);
    }

    /**
     * @return Returns the minOccurs.
     */
    public int getMinOccurs() { return minOccurs; }

    /**
     * @param minOccurs The minOccurs to set.
     */
    public void setMinOccurs(int minOccurs) {
        this.minOccurs = minOccurs;
    }

    /**
     * @return Returns the maxOccurs.
     */
    public int getMaxOccurs() { return maxOccurs; }

    /**
     * @param maxOccurs The maxOccurs to set.
     */
    public void setMaxOccur(int maxOccurs) {
        this.maxOccurs = maxOccurs;
    }

    /**
     * @return Returns the isPrincipal.
     */
    public boolean isPrincipal() { return isPrincipal; }

    /**
     * @param isPrincipal The isPrincipal to set.
     */
    public void setPrincipal(boolean isPrincipal) {
        this.isPrincipal = isPrincipal;
    }

    public ConditionVO getPreCondition() { return _preCondition; }

    public void setPreCondition(ConditionVO preCondition) {
        _preCondition = preCondition;
    }
    /* (non-Javadoc)
     * @see java.lang.Object#clone()
     */
    @Override
    public Object clone() {
        // The precondition is handed over as the same ConditionVO instance, so the clone and the
        // original share it. The other fields are strings and primitives.
        EndpointVO clonedEndpoint = new EndpointVO(getViewName(), getViewDatabase(), getDescription(),
                                                   getRoleName(), getMinOccurs(), getMaxOccurs());
        clonedEndpoint.setPrincipal(isPrincipal);
        clonedEndpoint.setPreCondition(_preCondition);
        
        return clonedEndpoint;
    }

    /**
     * Gets the multiplicity of a specific endpoint as a string.
     * 
     * @param wrapInParenthesis true if the string should contain parenthesis
     * @return string containing the multiplicity of the specific endpoint
     */
    public String getMultiplicityAsString(boolean wrapInParenthesis) {
        // Examples: a min of -1 gives "*" whatever the max is; 1..-1 gives "+"; 0..-1 gives "0,*";
        // 2..5 gives "2,5"; 3..3 gives "3". With wrapInParenthesis, 0..-1 gives "(0,*)".
        StringBuilder stringBuilder = new StringBuilder();
        
        if (wrapInParenthesis) stringBuilder.append('(');

        switch (minOccurs) {
            case -1: stringBuilder.append("*"); break;
            // The break sits inside the if, so a min of 1 with a bounded max falls through to
            // default. For example, 1..1 gives "1" and 1..4 gives "1,4".
            case  1: if (maxOccurs == -1) { stringBuilder.append("+"); break; }
            default:{
                stringBuilder.append(minOccurs);
                switch (maxOccurs) {
                    case -1: stringBuilder.append(",*"); break;
                    default: if (minOccurs == maxOccurs) 
                                ; // equal bounds: only the single value is shown
                             else stringBuilder.append(",").append(maxOccurs); break;
                }
            }
        }
        
        if (wrapInParenthesis) stringBuilder.append(")");
        
        return stringBuilder.toString();
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append("Role name: '").append(getRoleName()).append("'\n");
        if (getDescription() != null) stringBuilder.append("Description: '").append(getDescription()).append("'\n");
        // Shown as database.view. An unset database prints as "null" before the dot.
        stringBuilder.append("View name: '").append(getViewDatabase()+"."+getViewName()).append("'\n");
        stringBuilder.append("Multiplicity: '").append(getMultiplicityAsString(true)).append("'\n");
        
        if (_preCondition != null) {
            stringBuilder.append("Role precondition : '").append(_preCondition).append("'\n");
        }
        
        return stringBuilder.toString();
    }
}
