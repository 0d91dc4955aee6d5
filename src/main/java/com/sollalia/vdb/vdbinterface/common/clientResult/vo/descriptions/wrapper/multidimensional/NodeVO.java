/*
 * Holds one node of a hierarchy: an ID, pretty and parent names, an opened flag, and sorted sets
 * of child nodes and cubes that are created on first add. Child nodes sit in a TreeSet, so
 * compareTo sets their order and decides duplicates. Ordering uses pretty name, name and ID.
 * equals and hashCode use a different group of fields: ID, opened flag, parent name and pretty
 * name.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.multidimensional;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;

import java.util.TreeSet;

import org.apache.commons.lang.ObjectUtils;

public class NodeVO extends VDBObject implements MDBObject, Comparable<NodeVO> {

	/**
	 * Auto-generated UID
	 */
	protected static final long serialVersionUID = -3293625688362892354L;

	private String nodeID = null;
	private String prettyName = null;
	private String parentName = null;
	/**
	 * Stays null until addSubNode or setSubNodes is called, so getSubNodes returns null for a node
	 * without children and callers must check for it.
	 */
	private TreeSet<NodeVO> subNodes = null;
	/**
	 * Same lazy rule as subNodes: null until addCube or setCubes is called.
	 */
	private TreeSet<CubeVO> cubes = null;
	/**
	 * Part of equals and hashCode, so toggling it changes the node's hash and equality.
	 */
	private boolean opened = false;

    public boolean isOpened() {
        return opened;
    }
	
    public void setOpened(boolean opened) {
        this.opened = opened;
    }

    public String getNodeID() {
        return nodeID;
    }

    public void setNodeID(String nodeID) {
        this.nodeID = nodeID;
    }
    
    /**
     * @see com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.multidimensional.MDBObject#getPrettyName()
     */
    public String getPrettyName() {
        return this.prettyName;
    }

    public void setPrettyName(String prettyName) {
        this.prettyName = prettyName;
    }

    public String getParentName() {
        return parentName;
    }
    
    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    /**
     * Creates the set on first use. A node that compares equal to one already present (same pretty
     * name, name and ID) is not added.
     */
    public void addSubNode(NodeVO node) {
    	if (this.subNodes == null) {
    		this.subNodes = new TreeSet<NodeVO>();
    	}
    	this.subNodes.add(node);
    }
    
    /**
     * Returns the field itself, so changes made through it alter this node's children.
     */
    public TreeSet<NodeVO> getSubNodes() {
        return this.subNodes;
    }
    
    public void setSubNodes(TreeSet<NodeVO> subNodes) {
        this.subNodes = subNodes;
    }

    public TreeSet<CubeVO> getCubes() {
        return this.cubes;
    }
    
    public void setCubes(TreeSet<CubeVO> cubes) {
        this.cubes = cubes;
    }

    public void addCube(CubeVO cube) {
    	if (this.cubes == null) {
    		this.cubes = new TreeSet<CubeVO>();
    	}
    	this.cubes.add(cube);
    }
    
	/**
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 */
	public int compareTo(NodeVO other) {
	    // Orders by pretty name, then name, then node ID. With nullGreater true, null sorts after
	    // any non-null value and two nulls tie. Example: pretty names "Sales" and null give a
	    // negative result, so "Sales" comes first.
	    int result = ObjectUtils.compare(this.getPrettyName(), other.getPrettyName(), true);
	    
	    if (result != 0) {
	        return result;
	    }
	    
	    result = ObjectUtils.compare(this.getName(), other.getName(), true);
	    
	    if (result != 0) {
	        return result;
	    }
	    
		return ObjectUtils.compare(this.getNodeID(), other.getNodeID(), true);
	}

	/**
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((nodeID == null) ? 0 : nodeID.hashCode());
		// 1231 and 1237 are the values Boolean.hashCode gives for true and false. Example: with
		// all strings null and opened false, the hash is ((31+0)*31+1237)*31*31 = 2112278.
		result = prime * result + (opened ? 1231 : 1237);
		result = prime * result
				+ ((parentName == null) ? 0 : parentName.hashCode());
		result = prime * result
				+ ((prettyName == null) ? 0 : prettyName.hashCode());
		return result;
	}

	/**
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		NodeVO other = (NodeVO) obj;
		if (nodeID == null) {
			if (other.nodeID != null)
				return false;
		} else if (!nodeID.equals(other.nodeID))
			return false;
		if (opened != other.opened)
			return false;
		if (parentName == null) {
			if (other.parentName != null)
				return false;
		} else if (!parentName.equals(other.parentName))
			return false;
		if (prettyName == null) {
			if (other.prettyName != null)
				return false;
		} else if (!prettyName.equals(other.prettyName))
			return false;
		return true;
	}    

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// Prints the child sets in full, so each sub-node's own toString is included as well.
		return "NodeVO [nodeID=" + nodeID + ", name=" + this.getName() + ", prettyName=" + prettyName
				+ ", parentName=" + parentName + ", subNodes=" + subNodes
				+ ", cubes=" + cubes + ", opened=" + opened + "]";
	}

}
