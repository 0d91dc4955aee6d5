/*
 * Holds a product name and VersionVO with raw lists of ConstraintVO and InstalledModuleVO entries.
 * The no-arg constructor starts both lists empty. The full constructor and the setters store
 * whatever list they get, null included, and the add methods create a list when it is null.
 */
package com.sollalia.util.denodoplatform.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Relates a product with the modules it contains and some installation constraints.
 */
public class ProductVO implements Serializable {

    private String name;

    private VersionVO version;

    private List constraints;

    private List modules;

    public ProductVO(){
    	super();
    	constraints = new ArrayList();
    	modules = new ArrayList();
    }

    public ProductVO(String name, VersionVO version, List constraints, List modules) {
        super();
        this.name = name;
        this.version = version;
        this.constraints = constraints;
        this.modules = modules;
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

    public List getConstraints() {
        return constraints;
    }

    public void setConstraints(List constraints) {
        this.constraints = constraints;
    }
    
    public void addConstraint(ConstraintVO con){
    	if(constraints == null)
    		constraints = new ArrayList();
    	constraints.add(con);
    }

    public List getModules() {
        return modules;
    }

    public void setModules(List modules) {
        this.modules = modules;
    }
    
    /**
     * Takes InstalledModuleVO rather than the ModuleVO type that InstallingProductVO uses for its
     * modules.
     */
    public void addModule(InstalledModuleVO module){
    	if(modules == null)
    		modules = new ArrayList();
    	modules.add(module);
    }

   
    public String toString(){
        // No separator precedes "Modules:", so it follows the version text directly, as in
        // "Product p v<version>Modules:\n". Both headers always print, with empty sections for
        // null lists.
        String out = "Product " + this.name+ " v" + this.version;
        out += "Modules:\n";
        if(modules != null)
        for(int i=0;i< modules.size();i++)
            out += "\t" + modules.get(i) +"\n";
        out +="Constraints:\n";
        if(constraints != null)
        for(int i=0;i<constraints.size();i++)
            out += "\t" + constraints.get(i) +"\n";
        return out;
    }

}
