package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions;

import java.io.Serializable;
import java.util.Calendar;

/**
 * Objeto que representa las propiedades comunes a todos los elementos de una
 * database en VDB (views, stores, etc...).
 */
public class ElementPropertiesVO implements Serializable, Cloneable {

    protected static final long serialVersionUID = 8201998216345596986L;

    /** creator user */
    private String userCreator;

    /** last user that modifies the element */
    private String lastUserModifier;

    /** created date in millis */
    private Long createTimeMillis;

    /** created date in Calendar */
    private transient Calendar createDate;

    /** latest modification date in millis */
    private Long latestModificationTimeMillis;

    /** latest modification date in Calendar */
    private transient Calendar latestModificationDate;

    /**
     * This value indicates whether the user that created this element has been
     * removed from the database.
     */
    private boolean ownerDeleted = false;

    /**
     * This value indicates whether the latest modifier of this element has been
     * removed from the database.
     */
    private boolean modifierDeleted = false;

    public ElementPropertiesVO() {
        super();
    }

    public String getUserCreator() {
        return this.userCreator;
    }

    public void setUserCreator(final String userCreator) {
        this.userCreator = userCreator;
    }

    public String getLastUserModifier() {
        return this.lastUserModifier;
    }

    public void setLastUserModifier(final String lastUserModifier) {
        this.lastUserModifier = lastUserModifier;
    }

    public Calendar getCreateDate() {
        // Rebuilt only when missing and millis exist. The new Calendar uses this JVM's default
        // time zone and locale, so the same instant can show different fields on client and
        // server.
        if (this.createDate == null && this.createTimeMillis != null) {
            final Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(this.createTimeMillis);
            this.createDate = calendar;
        }
        return this.createDate;
    }

    public void setCreateDate(final Calendar createDate) {
        // Millis are captured at call time. The Calendar kept is the caller's own instance.
        this.createTimeMillis = createDate == null ? null : new Long(
                createDate.getTimeInMillis());
        this.createDate = createDate;
    }

    public Calendar getLatestModificationDate() {
        // Same lazy rebuild as getCreateDate, using the latest-modification millis.
        if (this.latestModificationDate == null
                && this.latestModificationTimeMillis != null) {
            final Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(this.latestModificationTimeMillis);
            this.latestModificationDate = calendar;
        }
        return this.latestModificationDate;
    }

    public void setLatestModificationDate(
            final Calendar latestModificationDate) {
        // A null date clears both the millis and the Calendar.
        this.latestModificationTimeMillis = latestModificationDate == null ? null
                : new Long(latestModificationDate.getTimeInMillis());
        this.latestModificationDate = latestModificationDate;
    }

    /**
     * This value indicates whether the user that created this element has been
     * removed from the database.
     *
     * @return
     */
    public boolean isOwnerDeleted() {
        return this.ownerDeleted;
    }

    /**
     * This value indicates whether the user that created this element has been
     * removed from the database.
     *
     * @param anOwnerDeleted
     */
    public void setOwnerDeleted(final boolean anOwnerDeleted) {
        this.ownerDeleted = anOwnerDeleted;
    }

    /**
     * This value indicates whether the latest modifier of this element has
     * been removed from the database.
     *
     * @return
     */
    public boolean isModifierDeleted() {
        return this.modifierDeleted;
    }

    /**
     * This value indicates whether the latest modifier of this element has
     * been removed from the database.
     *
     * @param modifierDeleted
     */
    public void setModifierDeleted(final boolean modifierDeleted) {
        this.modifierDeleted = modifierDeleted;
    }

    @Override
    public ElementPropertiesVO clone() throws CloneNotSupportedException {
        return (ElementPropertiesVO) super.clone();
    }

}
