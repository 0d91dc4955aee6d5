/*
 * Gathers renamed elements into four lists, one for each element kind. The lists are created with
 * the object and there are no setters, so the getters never return null. They return the lists
 * themselves, so callers record a rename by adding to a getter's result.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.database;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;

import java.util.LinkedList;
import java.util.List;

/**
 * List of elements renamed in the metadata database as the result of an
 * operation like ALTER VIEW ... RENAME.
 */
public class RenamedElementsVO extends VDBObject {

    protected static final long serialVersionUID = -5836601378926418413L;

    /**
     * LinkedList keeps renames in insertion order, and toString prints them in that order.
     */
    private List<RenamedElementVO> dataSources = new LinkedList<RenamedElementVO>();

    private List<RenamedElementVO> wrappers = new LinkedList<RenamedElementVO>();

    private List<RenamedElementVO> types = new LinkedList<RenamedElementVO>();

    private List<RenamedElementVO> views = new LinkedList<RenamedElementVO>();

    public List<RenamedElementVO> getDataSources() {
        return this.dataSources;
    }

    public List<RenamedElementVO> getWrappers() {
        return this.wrappers;
    }

    public List<RenamedElementVO> getTypes() {
        return this.types;
    }

    public List<RenamedElementVO> getViews() {
        return this.views;
    }

    /**
     * True only when all four lists are empty; a single renamed view makes it false.
     */
    public boolean isEmpty() {
        return this.dataSources.isEmpty() && this.wrappers.isEmpty() && this.types.isEmpty()
                && this.views.isEmpty();
    }

    @Override
    public String toString() {
        // Only non-empty groups get a line, so an empty object prints no text at all. With one
        // renamed wrapper it prints one line, "Renamed wrappers: " followed by the list.
        final StringBuilder str = new StringBuilder();
        if (!this.dataSources.isEmpty()) {
            str.append("Renamed datasources: ").append(this.dataSources).append("\n");
        }
        if (!this.wrappers.isEmpty()) {
            str.append("Renamed wrappers: ").append(this.wrappers).append("\n");
        }
        if (!this.types.isEmpty()) {
            str.append("Renamed types: ").append(this.types).append("\n");
        }
        if (!this.views.isEmpty()) {
            str.append("Renamed views: ").append(this.views).append("\n");
        }
        return str.toString();
    }
}
