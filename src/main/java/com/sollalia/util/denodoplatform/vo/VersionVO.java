package com.sollalia.util.denodoplatform.vo;

import java.io.Serializable;

/**
 * Version of a product or library: major and minor parts, an optional
 * sub-version (revision and build) and an optional name to display.
 */
public class VersionVO implements Serializable {

    private String major;
    private String minor;
    private SubVersionVO subVersion;
    private String displayName;

    /**
     * No-args constructor for compliant beans.
     */
    public VersionVO() {
    }

    public VersionVO(String major, String minor) {
        this.major = major;
        this.minor = minor;
    }

    public VersionVO(String major, String minor, SubVersionVO subVersion) {
        this.major = major;
        this.minor = minor;
        this.subVersion = subVersion;
    }

    public String getMajor() {
        return major;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public String getMinor() {
        return minor;
    }

    public void setMinor(String minor) {
        this.minor = minor;
    }

    public SubVersionVO getSubVersion() {
        return subVersion;
    }

    public void setSubVersion(SubVersionVO subVersion) {
        this.subVersion = subVersion;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * Ignores empty strings, leaving the current value unchanged.
     */
    public void setDisplayName(String displayName) {
        if (!"".equals(displayName))
            this.displayName = displayName;
    }

    public String toString() {
        String out = this.major + "." + this.minor;
        if (this.subVersion != null && this.subVersion.getRevision() != null)
            out += "." + this.subVersion;
        return out;
    }

}
