/*
 * Describes what a service returns: a ServiceTypeVO plus optional rename mappings keyed by string
 * to ServiceParameterMappings. Both are mutable references set through a constructor or the
 * setters. Equality, hashing, copying and printing all work from these two fields alone.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wsconfig;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wsconfig.type.ServiceTypeVO;

import java.util.Map;

public class ServiceReturnVO extends VDBObject {

    /**
     * Java serialization compares this value when reading stored instances, so altering it breaks
     * loading of earlier serialized forms.
     */
    protected static final long serialVersionUID = -2609488408781405069L;

    private ServiceTypeVO returnType = null;

    private Map<String,ServiceParameterMappings> renameMappings = null;

    public ServiceReturnVO(final ServiceTypeVO returnType)
    {
        this.returnType = returnType;
    }

    /**
     * Leaves returnType and renameMappings null until the setters are called.
     */
    public ServiceReturnVO ()
    {}

    public ServiceTypeVO getReturnType()
    {
        return returnType;
    }

    public void setReturnType(final ServiceTypeVO returnType)
    {
        this.returnType = returnType;
    }

    public Map<String, ServiceParameterMappings> getRenameMappings() {
        return renameMappings;
    }

    public void setRenameMappings(final Map<String, ServiceParameterMappings> renameMappings) {
        this.renameMappings = renameMappings;
    }

    @Override
    public Object clone()
    {
        // Builds the copy with the constructor instead of super.clone. returnType and the mappings
        // map are shared by reference, so changes to the map through either object are seen by
        // both.
        final ServiceReturnVO newReturnValue = new ServiceReturnVO(returnType);
        newReturnValue.setRenameMappings(renameMappings);
        return newReturnValue;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Only returnType and renameMappings feed the hash, matching equals. The inherited name is
        // not used, so two returns that differ only by name hash and compare equal.
        result = prime * result
                + ((returnType == null) ? 0 : returnType.hashCode());
        result = prime * result
                + ((renameMappings == null) ? 0 : renameMappings.hashCode());
        
        return result;
    }

    @Override
    public boolean equals (final Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null) {
            return false;
        }

        if (getClass() != obj.getClass()) {
            return false;
        }

        final ServiceReturnVO other = (ServiceReturnVO) obj;

        if (returnType == null) {
            if (other.returnType != null) {
                return false;
            }
        } else if (!returnType.equals(other.returnType)) {
            return false;
        }

        if (renameMappings == null) {
            if (other.renameMappings != null) {
                return false;
            }
        } else if (!renameMappings.equals(other.renameMappings)) {
            return false;
        }

        return true;
    }

    @Override
    public String toString ()
    {
        // Prints just the return type, as 'Type: ' followed by returnType's own toString or
        // 'null'. The rename mappings are left out.
        return new StringBuilder().append("Type: ").append(returnType).toString();
    }

}
