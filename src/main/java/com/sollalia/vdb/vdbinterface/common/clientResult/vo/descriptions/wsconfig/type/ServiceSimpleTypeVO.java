/*
 * Wraps one TypeVO as a service type, and this class sets no name. equals and hashCode depend only
 * on the wrapped type, and clone builds a new wrapper around the same TypeVO instance.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wsconfig.type;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.type.TypeVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.util.PrintUtils;

public class ServiceSimpleTypeVO extends ServiceTypeVO {

    /**
     * The Constant serialVersionUID.
     */
    protected static final long serialVersionUID = -611774602876557527L;

    /**
     * Set only by the constructor and has no setter, so a wrapper keeps the same type for its
     * whole life.
     */
    private TypeVO type = null;

    public ServiceSimpleTypeVO(final TypeVO type) {
        this.type = type;
    }

    public TypeVO getType() {
        return this.type;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#clone()
     */
    @Override
    public Object clone() {
        // A shallow copy: the new wrapper refers to the very same TypeVO.
        return new ServiceSimpleTypeVO(this.type);
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // A null type hashes to 31 * 1 + 0 = 31.
        result = prime * result + ((this.type == null) ? 0 : this.type.hashCode());
        return result;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final ServiceSimpleTypeVO other = (ServiceSimpleTypeVO) obj;
        if (this.type == null) {
            if (other.type != null) {
                return false;
            }
        } else if (!this.type.equals(other.type)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // For a type whose toString is T, the output is "Simple type: 'T'" followed by
        // PrintUtils.LINE.
        final StringBuilder builder = new StringBuilder("Simple type: '");
        builder.append(this.type).append("'").append(PrintUtils.LINE);
        return builder.toString();
    }

}
