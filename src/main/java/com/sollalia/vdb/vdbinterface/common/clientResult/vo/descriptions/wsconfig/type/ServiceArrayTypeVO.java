/*
 * Describes a named array type whose element structure is a ServiceRegisterTypeVO. The name is
 * kept in the inherited name property, set by the constructor through setName and read back by
 * getArrayName. clone copies one level deep by cloning the register, and equals and hashCode both
 * use the name and the register.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wsconfig.type;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.util.PrintUtils;

public class ServiceArrayTypeVO extends ServiceTypeVO {

    /**
     * The Constant serialVersionUID.
     */
    protected static final long serialVersionUID = 69890227610701734L;

    /**
     * The element register; equality and hashing of the array defer to its equals and hashCode.
     */
    private ServiceRegisterTypeVO register = null;

    public ServiceArrayTypeVO(final String name, final ServiceRegisterTypeVO register) {
        this.register = register;
        setName(name);
    }

    public ServiceRegisterTypeVO getArrayRegister() {
        return this.register;
    }

    public String getArrayName() {
        return getName();
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#clone()
     */
    @Override
    public Object clone() {
        // register.clone builds a fresh field map that holds the same TypeVO values, so fields
        // later added to the copy's register do not show up in this one.
        return new ServiceArrayTypeVO(getName(), (ServiceRegisterTypeVO) this.register.clone());
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Hashes the name and then the register, with null as 0, which matches the two fields that
        // equals checks.
        result = prime * result + ((getName() == null) ? 0 : getName().hashCode());
        result = prime * result + ((this.register == null) ? 0 : this.register.hashCode());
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
        final ServiceArrayTypeVO other = (ServiceArrayTypeVO) obj;
        if (getName() == null) {
            if (other.getName() != null) {
                return false;
            }
        } else if (!getName().equals(other.getName())) {
            return false;
        }
        if (this.register == null) {
            if (other.register != null) {
                return false;
            }
        } else if (!this.register.equals(other.register)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Writes a header, then PrintUtils.LINE, then the register's own toString, which prints
        // each of its fields on a separate line.
        final StringBuilder builder = new StringBuilder("Array '" + getName() + "' type: ");
        builder.append(PrintUtils.LINE);
        builder.append(this.register);
        return builder.toString();
    }

}
