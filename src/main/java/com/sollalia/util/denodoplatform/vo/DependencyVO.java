/*
 * Serializable bean naming a product and one of its modules. The no-argument constructor and
 * setters let bean tools fill it, and its text form is "Dependency on product/module".
 */
package com.sollalia.util.denodoplatform.vo;

import java.io.Serializable;

/**
 * Dependency of a module on a module of a product.
 */
public class DependencyVO implements Serializable {

    private String product;

    private String module;

    public DependencyVO() {
    }

    public DependencyVO(String product, String module) {
        super();
        this.product = product;
        this.module = module;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String toString() {
        // Unset fields print as null, as in "Dependency on null/null".
        return "Dependency on " + this.product + "/" + this.module;
    }

}
