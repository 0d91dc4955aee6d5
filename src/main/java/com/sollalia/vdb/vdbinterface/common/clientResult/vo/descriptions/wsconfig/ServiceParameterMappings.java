/*
 * Holds the name and type mappings for one input or output parameter, plus an optional element
 * type that is used when the type is an array. Instances are plain mutable values. equals and
 * hashCode both cover all three fields and treat null safely, so instances can be stored as map
 * values and compared by content. toString renders an instance as one short line.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wsconfig;

import java.io.Serializable;

/**
 * Input-Output Parameter Mappings. 
 *
 */
public class ServiceParameterMappings implements Serializable {

    /**
     * Java serialization checks this value when reading a stored instance, so changing it stops
     * earlier serialized forms from loading.
     */
    protected static final long serialVersionUID = -7605039896201016443L;

    private String nameMapping;

    private String typeMapping;
    
    /**
     * Used when type is ARRAY, to set the schema name of the inner element of the array.
     */
    private String arrayTypeMapping;
    

    public ServiceParameterMappings (final String nameMapping, final String typeMapping) {
        // Delegates with a null array element type, so toString prints no element part and
        // equality treats the element type as absent.
        this(nameMapping, typeMapping, null);
        
    }    
    
    public ServiceParameterMappings (final String nameMapping, final String typeMapping, final String arrayTypeMapping) {
        super();
        this.nameMapping = nameMapping;
        this.typeMapping = typeMapping;
        this.arrayTypeMapping = arrayTypeMapping;
        
    }

    public String getNameMapping ()  {
        return nameMapping;
    }

    public void setNameMapping (final String nameMapping)  {
        this.nameMapping = nameMapping;
    }

    public String getTypeMapping ()  {
        return typeMapping;
    }

    public void setTypeMapping (final String typeMapping)  {
        this.typeMapping = typeMapping;
    }    
    
    public String getArrayTypeMapping ()  {
        return arrayTypeMapping;
    }

    public void setArrayTypeMapping (final String arrayTypeMapping)  {
        this.arrayTypeMapping = arrayTypeMapping;
    }

    @Override
    public int hashCode ()  {
        final int prime = 31;
        int result = 1;
        // Each field folds in as result times 31 plus its hash, with null counting as 0. The
        // fields must stay exactly those that equals compares, so that equal objects always get
        // equal hashes.
        result = prime * result + ((nameMapping == null) ? 0 : nameMapping.hashCode());
        result = prime * result + ((typeMapping == null) ? 0 : typeMapping.hashCode());
        result = prime * result + ((arrayTypeMapping == null) ? 0 : arrayTypeMapping.hashCode());
        return result;
    }

    @Override
    public boolean equals (final Object obj)  {
        if (this == obj) {
            return true;
        }

        if (obj == null) {
            return false;
        }

        // Requires an exact class match rather than instanceof, so a subclass instance never
        // equals a base instance and equals stays symmetric.
        if (getClass() != obj.getClass()) {
            return false;
        }

        final ServiceParameterMappings other = (ServiceParameterMappings) obj;
        if (nameMapping == null) {
            if (other.nameMapping != null) {
                return false;
            }
        } else if (!nameMapping.equals(other.nameMapping)) {
            return false;
        }

        if (typeMapping == null) {
            if (other.typeMapping != null) {
                return false;
            }
        } else if (!typeMapping.equals(other.typeMapping)) {
            return false;
        }
        
        if (arrayTypeMapping == null) {
            if (other.arrayTypeMapping != null) {
                return false;
            }
        } else if (!arrayTypeMapping.equals(other.arrayTypeMapping)) {
            return false;
        }
        
        return true;
    }

    @Override
    public String toString ()  {
        // Example: name 'id', type 'ARRAY' and element 'item' give 'id : item / ARRAY'. With no
        // element type the result is 'id : ARRAY', and a null name prints as 'null'.
        return nameMapping + " : " + 
            (arrayTypeMapping != null ? (arrayTypeMapping + " / ") : "") + typeMapping;
    }
}
