/*
 * Describes a schema by pretty name and catalog name, with its name taken from VDBObject. Sorting
 * looks only at pretty name and name. equals and hashCode use all three fields: catalog name,
 * pretty name and name.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.multidimensional;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;

public class SchemaVO extends VDBObject implements MDBObject, Comparable<SchemaVO> {

	/**
	 * Auto-generated UID
	 */
	protected static final long serialVersionUID = -987712037015029148L;

	private String prettyName;
    private String catalogName;

    @Override
    public String getPrettyName() {
        return prettyName;
    }

    public void setPrettyName(String prettyName) {
        this.prettyName = prettyName;
    }

    public String getCatalogName() {
        return catalogName;
    }

    public void setCatalogName(String catalogName) {
        this.catalogName = catalogName;
    }

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return "SchemaVO [prettyName=" + prettyName + ", catalogName=" + catalogName + "]";
	}

	/**
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 */
	public int compareTo(SchemaVO o) {
		if (o != null) {
			// Pretty names decide only when both are present and differ. Otherwise the comparison
			// falls through to the names.
			if (this.getPrettyName() != null && o.getPrettyName() != null) {
				int result = this.getPrettyName().compareTo(o.getPrettyName());
				if (result != 0) {
					return result;
				}
			}
			// Names are compared only when both are non-null.
			if (this.getName() != null && o.getName() != null) {
				return this.getName().compareTo(o.getName());
			}
		}
		// Reached when the argument is null or either name is missing. Example: equal pretty names
		// with a null name on one side give -1 whichever schema is the receiver.
		return -1;
	}

	/**
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		// Mixes the same three fields equals checks, so schemas that are equal get the same hash.
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((catalogName == null) ? 0 : catalogName.hashCode());
		result = prime * result
				+ ((prettyName == null) ? 0 : prettyName.hashCode());
		result = prime * result
				+ ((this.getName() == null) ? 0 : this.getName().hashCode());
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
		SchemaVO other = (SchemaVO) obj;
		if (catalogName == null) {
			if (other.catalogName != null)
				return false;
		} else if (!catalogName.equals(other.catalogName))
			return false;
		if (prettyName == null) {
			if (other.prettyName != null)
				return false;
		} else if (!prettyName.equals(other.prettyName))
			return false;
		// Uses the inherited name through its getter, since this class has no name field of its
		// own.
		if (this.getName() == null) {
			if (other.getName() != null)
				return false;
		} else if (!this.getName().equals(other.getName()))
			return false;
		return true;
	}

}
