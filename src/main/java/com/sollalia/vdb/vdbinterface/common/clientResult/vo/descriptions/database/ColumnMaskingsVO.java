/*
 * Holds a single masking condition string and gives it value semantics: the copy, equality and
 * hash code all depend only on the condition. clone does not copy the inherited name and equals
 * does not compare it, so two masks with different names but the same condition are equal.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.database;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;

public class ColumnMaskingsVO extends VDBObject {

    private static final long serialVersionUID = -5397902392978379105L;

    private String condition;

    public ColumnMaskingsVO() {
    }

    public ColumnMaskingsVO(String condition) {
        this.condition = condition;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    @Override
    public String toString() {
        // Returns the condition as it is, so toString yields null when no condition is set.
        return this.condition;
    }

    @Override
    public Object clone() {
        // Builds a new instance instead of calling super.clone(), and only the condition is
        // carried over.
        ColumnMaskingsVO auxvo = new ColumnMaskingsVO();
        auxvo.setCondition(this.condition);

        return auxvo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // The classes must match exactly, so a subclass instance never equals a ColumnMaskingsVO
        // even with the same condition.
        if (getClass() != obj.getClass()) {
            return false;
        }
        ColumnMaskingsVO other = (ColumnMaskingsVO) obj;
        if (condition == null) {
            if (other.condition != null) {
                return false;
            }
        } else if (!condition.equals(other.condition)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Kept in step with equals: a null condition hashes to 0 and equal conditions hash alike.
        return (condition == null) ? 0 : condition.hashCode();
    }
}
