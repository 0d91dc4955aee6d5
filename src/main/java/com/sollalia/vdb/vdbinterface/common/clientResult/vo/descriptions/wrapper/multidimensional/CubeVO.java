/*
 * Cube entry with a name inherited from VDBObject and an optional pretty name. Cubes are ordered
 * by pretty name first and by name second.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.multidimensional;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;

public class CubeVO extends VDBObject implements MDBObject, Comparable<CubeVO> {

	/**
	 * Auto-generated UID
	 */
	protected static final long serialVersionUID = 1905634291754827311L;

	private String prettyName = null;

    /**
     * @see com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.multidimensional.MDBObject#getPrettyName()
     */
    @Override
    public String getPrettyName() {
        return this.prettyName;
    }

    public void setPrettyName(String prettyName) {
        this.prettyName = prettyName;
    }

	/**
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 */
	public int compareTo(CubeVO o) {
		// Falls back to the names when either pretty name is null or the two are equal. For
		// example, two cubes with pretty name "Sales" and names "a" and "b" compare by name and
		// give a negative result.
		if (o != null) {
			if (this.getPrettyName() != null && o.getPrettyName() != null) {
				int result = this.getPrettyName().compareTo(o.getPrettyName());
				if (result != 0) {
					return result;
				}
			}
			if (this.getName() != null && o.getName() != null) {
				return this.getName().compareTo(o.getName());
			}
		}
		// Returned for a null argument, or when either name is null, so two cubes with null names
		// each get -1 against the other.
		return -1;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return "CubeVO [name=" + this.getName() + ", prettyName=" + prettyName + "]";
	}

}
