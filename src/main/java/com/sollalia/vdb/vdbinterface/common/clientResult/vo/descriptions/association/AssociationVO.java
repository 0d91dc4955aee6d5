/*
 * Holds the description of an association between two endpoints as the client receives it: a name
 * from the parent type, an optional description, a left and a right EndpointVO, pairs of function
 * parameters mapping left to right, layout bounds, a folder, a validity flag and a database name.
 * All state is set through plain setters in any order, and each getter returns the stored
 * reference itself. getOppositeEndpoint and toString read both endpoints, so those must be set
 * before either is called.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.association;

import com.sollalia.util.Pair;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.ElementPropertiesVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.FunctionParameterVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view.BoundsVO;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class AssociationVO extends VDBObject {

    protected static final long serialVersionUID = 575265422837177971L;

    // Association properties
    
    protected String description = null;
    
    /**
     * Left side of the association; getOppositeEndpoint compares its role name before the right
     * one's.
     */
    protected EndpointVO leftEndpoint = null;
    
    protected EndpointVO rightEndpoint = null;

    // Functions arguments for left endpoint and right end point
    protected LinkedList<Pair<FunctionParameterVO, FunctionParameterVO>> leftRightMappings = null;

    private ElementPropertiesVO elementProperties;

    // Positions of the association widgets.
    // Each entry in the list is a pair with a String (key) and a BoundsVO.
    private List<Pair<String, BoundsVO>> layout = null;

    private String folder = null;
    
    /**
     * Starts true and changes only through setValid; toString prints it last, with no trailing
     * newline.
     */
    protected boolean valid = true;

    protected boolean isReferentialConstraint = false;

    /**
     * Written by setDatabase and read by getDatabaseName.
     */
    private String databaseName;

    // Getter/Setters

    public String getDescription() { return description; }
    public void setDescription(String description) {
        this.description = description;
    }

    public EndpointVO getLeftEndpoint() { return leftEndpoint; }
    public void setLeftEndpoint(EndpointVO leftEndpoint) {
        this.leftEndpoint = leftEndpoint;
    }

    public EndpointVO getRightEndpoint() { return rightEndpoint; }

    /**
     * Returns the endpoint on the other side from the one whose role name equals roleName. With
     * left role "customer" and right role "orders", passing "customer" gives the right endpoint,
     * "orders" gives the left one, and any other name gives null.
     */
    public EndpointVO getOppositeEndpoint(String roleName) {
        // The left side is checked first, so when both endpoints share the role name the right
        // endpoint is returned.
        if (leftEndpoint.getRoleName().equals(roleName)) {
            return rightEndpoint;
        }
        else if (rightEndpoint.getRoleName().equals(roleName)) {
            return leftEndpoint;
        }
        else {
            return null;
        }
    }

    public void setRightEndpoint(EndpointVO rightEndpoint) {
        this.rightEndpoint = rightEndpoint;
    }

    public List<Pair<FunctionParameterVO, FunctionParameterVO>> getLeftRightMappings() { 
        return leftRightMappings;
    }

    /**
     * Takes a LinkedList while the getter hands it back typed as List; the passed list itself is
     * stored.
     */
    public void setLeftRightMappings(LinkedList<Pair<FunctionParameterVO,FunctionParameterVO>> leftRightMappings) {
        this.leftRightMappings = leftRightMappings;
    }
    
    public ElementPropertiesVO getElementProperties() {
        return elementProperties;
    }

    public void setElementProperties(ElementPropertiesVO elementProperties) {
        this.elementProperties = elementProperties;
    }

    public List<Pair<String, BoundsVO>> getLayout() {
		return layout;
	}

	public void setLayout(List<Pair<String, BoundsVO>> layout) {
		this.layout = layout;
	}

    public String getFolder() {
        return folder;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

	public boolean isValid() {
		return valid;
	}

	public void setValid(boolean valid) {
		this.valid = valid;
	}

	public boolean isReferentialConstraint() {
		return isReferentialConstraint;
	}

	public void setReferentialConstraint(boolean isReferentialConstraint) {
		this.isReferentialConstraint = isReferentialConstraint;
	}

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    @SuppressWarnings("rawtypes")
    public String toString() {

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Name: '").append(getName()).append("'\n");
        if (getDescription() != null) stringBuilder.append("Description: '").append(getDescription()).append("'\n");
        
        // Both endpoints and the mappings list are dereferenced without null checks, so all three
        // must be set before printing.
        stringBuilder.append("Endpoint: \n").append(getLeftEndpoint().toString());
        stringBuilder.append("Endpoint: \n").append(getRightEndpoint().toString());
        
        stringBuilder.append("Mappings: ");
        // The flag puts ", " between pairs but not before the first, so mappings a=b and c=d print
        // as "a=b, c=d".
        boolean first = true;
        Iterator iterator = getLeftRightMappings().iterator();
        while (iterator.hasNext()) {
            if (first) {
                first = false;
            }
            else {
                stringBuilder.append(", ");
            }
            // Each element is printed as its first value, then "=", then its second value.
            Pair pair = (Pair) iterator.next();
            stringBuilder.append(pair.getFirst()).append("=").append(pair.getSecond());
        }
        stringBuilder.append("'\n");
        
        stringBuilder.append("Valid: ").append(valid);
        
        return stringBuilder.toString();
    }

    public void setDatabase(String databaseName) {
        this.databaseName = databaseName;
    }

    public String getDatabaseName() {
        return databaseName;
    }

}
