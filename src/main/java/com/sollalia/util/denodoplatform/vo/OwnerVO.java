package com.sollalia.util.denodoplatform.vo;

import java.io.Serializable;

/**
 * Product owning a library that is replaced by another one.
 */
public class OwnerVO implements Serializable {

    private String name;

    public OwnerVO() {
    }

    public OwnerVO(String name) {
        super();
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String toString() {
        return this.name;
    }

}
