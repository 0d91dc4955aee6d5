package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;

/**
 * One named parameter of a connection filter. The value is an untyped Object, so its type is fixed
 * only by whoever sets and reads it.
 */
public class ConnectionFilterParamVO extends VDBObject {

    /**
     * SVUID
     */
    protected static final long serialVersionUID = -7893924394764171164L;

    public static String JAR_NAMES_PARAM_NAME = "jarnames";

    /**
     * Param name.
     */
    private String paramName;

    /**
     * Param value.
     */
    private Object paramValue;

    /**
     * Encrypted
     */
    private boolean encrypted;

    /**
     * Hidden flag; null when it has not been set.
     */
    private Boolean hidden;

    /**
     * Get Param name.
     * 
     * @return String Param name
     */
    public String getParamName() {
        return this.paramName;
    }

    /**
     * Set Param name.
     * 
     * @param paramName
     *            Param name.
     */
    public void setParamName(final String paramName) {
        this.paramName = paramName;
    }

    /**
     * Get Param value.
     * 
     * @return Object Param value.
     */
    public Object getParamValue() {
        return this.paramValue;
    }

    /**
     * Set Param value.
     * 
     * @param paramValue
     *            Param value.
     */
    public void setParamValue(final Object paramValue) {
        this.paramValue = paramValue;
    }

    public boolean isEncrypted() {
        return this.encrypted;
    }

    public void setEncrypted(boolean encrypted) {
        this.encrypted = encrypted;
    }

    public boolean isHidden() {
        // A flag that has never been set reads as false, the same as an explicit false.
        return this.hidden == null ? false : this.hidden.booleanValue();
    }

    public void setHidden(boolean hidden) {
        // The first call here moves the flag out of its unset null state; there is no way back to
        // null.
        this.hidden = new Boolean(hidden);
    }

    @Override
    public ConnectionFilterParamVO clone() {
        ConnectionFilterParamVO connectionFilterParamVOClone = null;
        try {
            connectionFilterParamVOClone = (ConnectionFilterParamVO) super
                    .clone();
        } catch (CloneNotSupportedException e) {
            // fall back to a fresh instance
            connectionFilterParamVOClone = new ConnectionFilterParamVO();
        }
        connectionFilterParamVOClone.setEncrypted(this.encrypted);
        // Only a flag that was set is passed on, so a fresh fallback instance keeps hidden unset
        // rather than turning it into an explicit false.
        if (this.hidden != null) {
            connectionFilterParamVOClone.setHidden(this.hidden);
        }
        connectionFilterParamVOClone.setParamName(this.paramName);
        // The value object is shared by the original and the clone, not copied.
        connectionFilterParamVOClone.setParamValue(this.paramValue);
        return connectionFilterParamVOClone;
    }
}
