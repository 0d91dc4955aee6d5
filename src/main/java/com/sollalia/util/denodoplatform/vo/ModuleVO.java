/*
 * Pairs a module id with its list of DependencyVO entries; InstallingProductVO collects these. The
 * no-arg constructor leaves the id null with an empty list. The one-argument constructor also
 * leaves the id null and stores the given list as is.
 */
package com.sollalia.util.denodoplatform.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Class that relates modules and dependencies.
 * 
 */
public class ModuleVO implements Serializable {

    private String id;

    private List dependencies;

    public ModuleVO(){
    	id = null;
    	dependencies = new ArrayList();
    }
    
    public ModuleVO(List dependencies) {
        super();
        this.dependencies = dependencies;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List getDependencies() {
        return dependencies;
    }

    public void setDependencies(List dependencies) {
        this.dependencies = dependencies;
    }
    
    /**
     * Creates the list when it is null, so adding works after setDependencies(null) or after the
     * one-argument constructor was given null.
     */
    public void addDependency(DependencyVO dep){
    	if(dependencies == null)
    		dependencies = new ArrayList();
    	dependencies.add(dep);
    }
    
    public String toString(){
        String out = "Module " + id +".";
        out += " Dependencies:\n";
        if(dependencies != null)
        for(int i=0;i<dependencies.size();i++)
            out += "\t" + dependencies.get(i) +"\n";
        return out;
    }

}
