/*
 * Serializable bean pairing a web application's name with a VersionVO, with a no-argument
 * constructor and setters so bean tools can fill it.
 */
package com.sollalia.util.denodoplatform.vo;

import java.io.Serializable;

/**
 * Description of a web application included in an installation or patch.
 */
public class WebAppVO implements Serializable {

    private String name;

    private VersionVO version;

    public WebAppVO() {
    }

    public WebAppVO(String name, VersionVO version) {
        super();
        this.name = name;
        this.version = version;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public VersionVO getVersion() {
        return version;
    }

    public void setVersion(VersionVO version) {
        this.version = version;
    }

    public String toString() {
        // The version is rendered by VersionVO.toString as major.minor, plus the sub-version when
        // it has a revision, so name app with version 8.0 gives "WebApp app v8.0".
        return "WebApp " + this.name + " v" + this.version;
    }

}
