/*
 * Names an element by its database and element name. Equality and hash code compare both fields
 * and accept nulls, while ordering compares the text database.name built by toString. Both fields
 * have setters, so a reference held in a hash-based or sorted collection must not be changed while
 * it is there.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions;

import java.io.Serializable;

/**
 * Class that represents a reference to other element, using the database name and the element name
 */
public class ElementReferenceVO implements Serializable, Comparable<ElementReferenceVO> {

    private static final long serialVersionUID = 437315420815698060L;

    private String name;

    private String database;

    public ElementReferenceVO(final String name, final String database) {
        super();
        this.name = name;
        this.database = database;
    }

    public String getName() {
        return this.name;
    }

    public void setName(final  String name) {
        this.name = name;
    }

    public String getDatabase() {
        return this.database;
    }

    public void setDatabase(final  String database) {
        this.database = database;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Each null field adds 0, so two references with the same nulls hash alike, as equals
        // requires.
        result = prime * result + ((this.database == null) ? 0 : this.database.hashCode());
        result = prime * result + ((this.name == null) ? 0 : this.name.hashCode());
        return result;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // An exact class match is required, so an instance of a subclass never equals one of this
        // class.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final ElementReferenceVO other = (ElementReferenceVO) obj;
        if (this.database == null) {
            if (other.database != null) {
                return false;
            }
        } else if (!this.database.equals(other.database)) {
            return false;
        }
        if (this.name == null) {
            if (other.name != null) {
                return false;
            }
        } else if (!this.name.equals(other.name)) {
            return false;
        }
        return true;
    }

    @Override
    public int compareTo(final ElementReferenceVO elementReferenceVO) {
        // For database sales, the names orders and users give sales.orders and sales.users, which
        // sort by plain string order.
        return this.toString().compareTo(elementReferenceVO.toString());
    }

    @Override
    public String toString() {
        return this.database + "." + this.name;
    }

}
