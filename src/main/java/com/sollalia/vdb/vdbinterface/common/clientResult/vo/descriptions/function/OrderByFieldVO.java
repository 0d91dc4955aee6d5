/*
 * ORDER BY entry restricted to a field, and home of the sort-order constants that
 * OrderByExpressionVO uses.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function;

public class OrderByFieldVO extends OrderByExpressionVO
{
    protected static final long serialVersionUID = -7512807023927079790L;

    public static final int NOT_SORTABLE = 0;
    public static final int ASCENDING_SORT = 1;
    public static final int DESCENDING_SORT = 2;
    public static final int ASC_AND_DESC_SORT = 3;

    public OrderByFieldVO(FieldVO field,
            int sortOrder)
    {
        super(field, sortOrder);
    }

    public FieldVO getFieldVO()
    {
        // The constructor accepts only a FieldVO and the parent has no setter for the expression,
        // so this cast holds.
        return (FieldVO)getExpressionVO();
    }
}
