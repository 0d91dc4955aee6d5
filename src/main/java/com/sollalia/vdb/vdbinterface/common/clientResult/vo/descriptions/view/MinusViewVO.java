/*
 * Describes a MINUS view through two ViewWrapperVO slots, each built by its setter from a view
 * name, a view type and a database name. getBaseTableWrappers and getSubViewWrapperNames both
 * return the slots in first-then-second order, but they differ when a slot was never set: the
 * first skips null slots and the second keeps them. getType and getViewType answer MINUS whatever
 * the slots hold.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view.ViewWrapperVO.ViewType;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * View definition of views of type MINUS: the MINUS of two views.
 */
public class MinusViewVO extends ViewVO {

    protected static final long serialVersionUID = 584375891702107948L;

    /**
     * Both slots stay null until the matching setter runs, and each setter call replaces the
     * earlier wrapper with a new one.
     */
    private ViewWrapperVO firstTableWrapper = null;
    private ViewWrapperVO secondTableWrapper = null;

    public void setFirstTable(String tableName, ViewType viewType, String databaseName) {
        this.firstTableWrapper = new ViewWrapperVO(tableName, viewType, databaseName);
    }

    public ViewWrapperVO getFirstTableWrapper() {
        return this.firstTableWrapper;
    }

    public void setSecondTable(String tableName, ViewType viewType, String databaseName) {
        this.secondTableWrapper = new ViewWrapperVO(tableName, viewType, databaseName);
    }

    public ViewWrapperVO getSecondTableWrapper() {
        return this.secondTableWrapper;
    }

    /**
     * <p>Returns the wrappers of the base views.</p>
     */
    public List<ViewWrapperVO> getBaseTableWrappers() {
        // Only set slots are added, so with just the second table set the list has one element,
        // the second wrapper.
        List<ViewWrapperVO> baseTables = new LinkedList<ViewWrapperVO>();
        if (this.firstTableWrapper != null) {
            baseTables.add(this.firstTableWrapper);
        }
        if (this.secondTableWrapper != null) {
            baseTables.add(this.secondTableWrapper);
        }
        return baseTables;
    }

    public String getType() {
        return ViewType.MINUS.name();
    }

    public ViewType getViewType() {
        return ViewType.MINUS;
    }

    /**
     * Returns the subviews of this view: the first and the second view.
     */
    public List<ViewWrapperVO> getSubViewWrapperNames() {
        // Always two entries: position 0 is the first view and position 1 the second, null for a
        // slot that was never set.
        List<ViewWrapperVO> result = new ArrayList<ViewWrapperVO>();
        result.add(getFirstTableWrapper());
        result.add(getSecondTableWrapper());
        return result;
    }

    public String toString() {
        // The wrappers print through their own toString, and an unset slot prints as 'null'.
        return "MINUS view \n" + super.toString() + "first table: '" + this.firstTableWrapper
                + "'\nsecond table: '" + this.secondTableWrapper + "'\n";
    }
}
