package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.common;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.FieldVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.OrderByFieldVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.util.PrintUtils;

import java.util.Set;

/**
 * 
 * A group of order by fields sharing one sort order, such as {CITY, COUNTRY} ASC.
 * When the group has more than one field, the fields are shown between
 * curly braces.
 *
 */
public class OrderByFieldGroupVO extends VDBObject {

    protected static final long serialVersionUID = -7592793167959396872L;

    private Set<FieldVO> fieldVOs;

    private int sortOrder;

    /**
     * Creates a new field group object with the fields and order sorting information
     * for the order by.
     *
     * @param fieldVOs the fields involved in the field group.
     * @param sortOrder the sort order type.
     */
    public OrderByFieldGroupVO(Set<FieldVO> fieldVOs, int sortOrder) {
        // The set is kept by reference, and its iteration order is the order in which the fields
        // are printed.
        this.fieldVOs = fieldVOs;
        this.sortOrder = sortOrder;
    }

    /**
     * 
     * @return the fieldVOs
     */
    public Set<FieldVO> getFieldVOs() {
        return this.fieldVOs;
    }

    /**
     * 
     * @return the sort order type
     */
    public int getSortOrder() {
        return this.sortOrder;
    }

    /**
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // fieldVOs must be non-null. A single field prints without braces, followed by a space and
        // the sort order text. Two or more fields are wrapped in braces.
        StringBuffer nameSB = new StringBuffer();

        if (getFieldVOs().size() > 1) {
            nameSB.append("{");
        }

        nameSB.append(PrintUtils.printList(this.fieldVOs, PrintUtils.COMMA + " "));
        if (getFieldVOs().size() > 1) {
            nameSB.append("}");
        }

        nameSB.append(" ");
        // The int sort order is turned into text by OrderByFieldVO.getSortOrderString.
        nameSB.append(OrderByFieldVO.getSortOrderString(this.sortOrder));

        return nameSB.toString();
    }
}
