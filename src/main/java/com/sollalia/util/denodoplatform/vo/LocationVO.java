package com.sollalia.util.denodoplatform.vo;

import java.io.Serializable;

/**
 * Folder, relative to the installation home, where a library is placed.
 */
public class LocationVO implements Serializable {

    private String path;

    public LocationVO() {
    }

    public LocationVO(String path) {
        super();
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String toString() {
        return this.path;
    }

}
