/*
 * Serializable entry in a listing that holds a name, a type, a database and an optional
 * description, all as strings. getDescription builds a display text from the other fields when no
 * description was set, and toString returns that text.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.listing;

import java.io.Serializable;

public class ListElementVO implements Serializable {

    /**
     * The Constant serialVersionUID.
     */
    protected static final long serialVersionUID = 3978984353852568888L;

    private String name = null;
    private String type = null;
    private String database = null;
    private String description = null;

    public void setName(final String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public void setType(final String type) {
        this.type = type;
    }

    /**
     * Reports a null type as an empty string here, but getDescription checks the field itself, so
     * its output still depends on whether the type was ever set.
     */
    public String getType() {
        return this.type == null ? "" : this.type;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public String getDescription() {
        // With no description, the text is built from the other fields. Name "orders" with no type
        // gives "orders". With type "view" and no database it gives "orders(view)". With database
        // "sales" as well it gives "orders(type=view, database=sales)".
        if (this.description == null) {
            if (this.type == null) {
                return this.name;
            }

            return this.database == null ? this.name + "(" + this.type + ")"
                    : this.name + "(type=" + this.type + ", database=" + this.database + ")";
        }

        return this.description;
    }

    @SuppressWarnings("unused")
    private String qualifiedName() {
        if (this.type == null) {
            return this.name;
        }

        return this.database + '.' + this.name + '.' + this.type;
    }

    public String getDatabase() {
        return this.database;
    }

    public void setDatabase(final String database) {
        this.database = database;
    }

    @Override
    public String toString() {
        return getDescription();
    }

}
