package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.util.PrintUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Value Objects that describes a view that is resulting of the union operation of several views. This view is used as a repository of objects
 * that are common to all the views being merges with the Union
 */
public class UnionViewVO extends ViewVO {
    protected static final long serialVersionUID = 3546644325887979570L;

    /**
     * The base tables names
     */
    private List<ViewWrapperVO> baseTableWrappers = null;

    /**
     * Indicates if the union results from or-conditions or not
     */
    private boolean fromOrConditions = false;

    /**
     * Sets the base tables of the view
     * @param baseTableWrappers
     *            A list containing the base tables of the view
     */
    public void setBaseTableWrappers(final List<ViewWrapperVO> baseTableWrappers) {
        // Stores the caller's list by reference. No copy is made.
        this.baseTableWrappers = baseTableWrappers;
    }

    /*
     * (non-Javadoc)
     * @see
     * com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view.ViewVO#getBaseTableWrappers()
     */
    public List<ViewWrapperVO> getBaseTableWrappers() {
        // Returns null until base tables are set, unlike SelectViewVO, which always returns a
        // list.
        return this.baseTableWrappers;
    }

    /*
     * (non-Javadoc)
     * @see
     * com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view.ViewVO#getType()
     */
    public String getType() {
        return ViewWrapperVO.ViewType.UNION.name();
    }

    /*
     * (non-Javadoc)
     * @see
     * com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view.ViewVO#getViewType()
     */
    public ViewWrapperVO.ViewType getViewType() {
        return ViewWrapperVO.ViewType.UNION;
    }
    
    
    /*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view.
	 * ViewVO#getSubViewWrapperNames()
	 */
	@Override
	public List<ViewWrapperVO> getSubViewWrapperNames() {
		// Copies into a new list, so callers cannot change the stored one through it. Base tables
		// must be set first, because addAll(null) throws NullPointerException.
		List<ViewWrapperVO> subviewNameWrappers = new ArrayList<>();
		subviewNameWrappers.addAll(getBaseTableWrappers());
		return subviewNameWrappers;
	}

    /**
     * Sets the fromOrConditions
     * @param fromOrConditions
     *            Indicates if it's a union resulting from the union of or-conditions or not
     */
    public void setFromOrConditions(final boolean fromOrConditions) {
        this.fromOrConditions = fromOrConditions;
    }

    /**
     * Get the flag fromOrConditions
     * @return true it is from or-conditions
     */
    public boolean isFromORConditions() {
        // false unless setFromOrConditions(true) was called.
        return this.fromOrConditions;
    }

    /**
     * Converts object to string representation
     *
     * @return object string representation
     */
    public String toString() {
        return "UNION view \n" + super.toString() + "base tables: " + PrintUtils.printList(this.baseTableWrappers);
    }

}
