/*
 * Holds a module name and its list of DependencyVO entries for a module already installed in a
 * product; ProductVO.addModule takes this type.
 */
package com.sollalia.util.denodoplatform.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds information of a module installed in a product.
 * 
 */
public class InstalledModuleVO implements Serializable {

    private String name;

    private List dependencies;
    
    public InstalledModuleVO(){
    	
    	dependencies = new ArrayList();
    }


    public InstalledModuleVO(String name, List dependencies) {
        super();
        this.name = name;

        this.dependencies = dependencies;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    

    public List getDependencies() {
        return dependencies;
    }

    public void setDependencies(List dependencies) {
        this.dependencies = dependencies;
    }
    
    /**
     * Creates the list when it is null before adding, so this works after setDependencies(null) or
     * a full constructor given null.
     */
    public void addDependency(DependencyVO dep){
    	if(dependencies == null)
    		dependencies = new ArrayList();
    	this.dependencies.add(dep);
    }
    
    /**
     * The Dependencies header and its lines appear only for a non-null list; a null list prints
     * just "Module <name>", while an empty one prints the header alone.
     */
    public String toString(){
        String out = "Module " + this.name;
        if(dependencies != null){
            out += " Dependencies:\n";
            for(int i=0; i < dependencies.size(); i++)
                out += "\t" + dependencies.get(i) + "\n";
        }
        return out;
    }

}
