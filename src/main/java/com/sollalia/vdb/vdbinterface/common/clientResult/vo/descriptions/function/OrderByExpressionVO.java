/*
 * One ORDER BY entry: an expression plus an int sort order taken from the constants in
 * OrderByFieldVO. The predicates test that int, and toString renders the expression as VQL
 * followed by the order word.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function;

import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.function.Function2VQLVisitor;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;

public class OrderByExpressionVO extends VDBObject
{

    protected static final long serialVersionUID = -952271017197166083L;

    /**
     * Has no setter, so it stays fixed once the object is built.
     */
    private FunctionParameterVO expressionVO;
    private int sortOrder;

    public OrderByExpressionVO(FunctionParameterVO expressionVO,
            int sortOrder)
    {
        super();
        this.expressionVO = expressionVO;
        this.sortOrder = sortOrder;
    }

    public FunctionParameterVO getExpressionVO()
    {
        return expressionVO;
    }

    public boolean isSortable()
    {
        // Only ASCENDING_SORT, DESCENDING_SORT and ASC_AND_DESC_SORT (1, 2, 3) count as sortable;
        // NOT_SORTABLE (0) and any other value do not.
        if(sortOrder == OrderByFieldVO.ASC_AND_DESC_SORT
                || sortOrder == OrderByFieldVO.ASCENDING_SORT
                || sortOrder == OrderByFieldVO.DESCENDING_SORT)
            return true;

        return false;
    }

    public boolean isAscendingSort()
    {
        if(sortOrder == OrderByFieldVO.ASCENDING_SORT)
            return true;

        return false;
    }
    
    public boolean isDescendingSort()
    {
        if(sortOrder == OrderByFieldVO.DESCENDING_SORT)
            return true;

        return false;
    }
    
    public boolean isAscAndDescSort()
    {
        if(sortOrder == OrderByFieldVO.ASC_AND_DESC_SORT)
            return true;

        return false;
    }
    
    public void setSortOrder(int sortOrder)
    {
        this.sortOrder = sortOrder;
    }
    
    static public String getSortOrderString(int sortOrder)
    {
        switch(sortOrder){
        case OrderByFieldVO.ASCENDING_SORT:
            return "ASC";
        case OrderByFieldVO.DESCENDING_SORT:
            return "DESC";
        case OrderByFieldVO.ASC_AND_DESC_SORT:
            return "BOTH";
        // Values not listed above, NOT_SORTABLE included, map to an empty string.
        default:
            return "";
        }
    }

    public String toString()
    {
        // An expression rendered as x with order 2 gives "x DESC"; with order 0 the text ends in a
        // lone trailing space.
        return new Function2VQLVisitor().toVQL(expressionVO) 
        + " " + getSortOrderString(sortOrder);
    }

}
