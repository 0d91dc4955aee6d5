/*
 * Holds whether cross-origin requests are allowed and for which origins, fixed at construction
 * since no setters exist. The constructor keeps the caller's list itself, so later changes to that
 * list show through here; copy, also reached through clone, is the way to get an instance with its
 * own list.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wsconfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Cross-origin resource sharing configuration VO class  
 */
public class RESTCorsConfigVO implements Serializable, Cloneable {

    private static final long serialVersionUID = 2548404980926867666L;

    private boolean enabled;
    
    private List<String> allowedOrigins;

    public RESTCorsConfigVO(boolean enabled, List<String> allowedOrigins) {
        super();
        
        this.enabled = enabled;
        this.allowedOrigins = allowedOrigins;
    }

    /**
     * Gets if the enabled
     * 
     * @return enabled
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Gets the list of allowedOrigins
     * 
     * @return List of origins
     */
    public List<String> getAllowedOrigins() {
        return allowedOrigins;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((allowedOrigins == null) ? 0 : allowedOrigins.hashCode());
        // 1231 and 1237 are the values Boolean.hashCode uses for true and false.
        result = prime * result + (enabled ? 1231 : 1237);
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        RESTCorsConfigVO other = (RESTCorsConfigVO) obj;
        if (allowedOrigins == null) {
            if (other.allowedOrigins != null) {
                return false;
            }
        } else if (!allowedOrigins.equals(other.allowedOrigins)) {
            return false;
        }
        if (enabled != other.enabled) {
            return false;
        }
        return true;
    }
 
    @Override
    public String toString() {
        String result;
        if(enabled) {
            // Origins are joined with a comma and a space, e.g. origins x and y give CORS enabled
            // for origins: x, y; the list is printed only when enabled.
            result = "CORS enabled for origins: " + StringUtils.join(allowedOrigins, ", ");
        } else {
            result = "CORS disabled";
        }
        
        return result;
    }
    
    /**
     * Generates a copy of this instance
     * 
     * @return a deep copy
     */
    protected RESTCorsConfigVO copy() {
        try {
            RESTCorsConfigVO result = (RESTCorsConfigVO) super.clone();
            // A new ArrayList gives the copy its own list, so adding or removing origins on one
            // instance leaves the other unchanged; the String elements themselves are shared.
            result.allowedOrigins = (this.allowedOrigins == null) ? null : new ArrayList<>(this.allowedOrigins);
            
            return result;
        } catch (CloneNotSupportedException e) {
            // it should never happen, because this class implements Cloneable
            return null;
        }
    }
    
    @Override
    protected Object clone() throws CloneNotSupportedException {
        // Routes the standard clone through copy so both give the list-copying result.
        return copy();
    }
}
