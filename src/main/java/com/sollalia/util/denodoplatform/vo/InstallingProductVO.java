/*
 * Describes a product being brought in by an installation: its name and VersionVO plus raw lists
 * of LibraryVO, ConstraintVO, WebAppVO and ModuleVO entries. The no-arg constructor starts all
 * four lists empty. The full constructor and the setters store the given lists, null included, and
 * each add method creates its list on demand. getLibraries cleans the stored list in place before
 * handing it out, so the caller and this object share one list.
 */
package com.sollalia.util.denodoplatform.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Specifies the libraries and constraints associated to a product introduced in an installation.
 * 
 */
public class InstallingProductVO implements Serializable {

    private String name;

    private VersionVO version;

    private List libraries;

    /**
     * ConstraintVO entries, each pairing a product version range with handlers to run.
     */
    private List constraints;

    private List webApps;

    /**
     * ModuleVO entries, whereas ProductVO keeps InstalledModuleVO entries for its modules.
     */
    private List modules;

    public InstallingProductVO(){
    	libraries = new ArrayList();
    	constraints = new ArrayList();
    	webApps = new ArrayList();
    	modules = new ArrayList();
    }

    public InstallingProductVO(String name, VersionVO version, List libraries, List constraints,
            List webApps, List modules) {
        super();
        this.name = name;
        this.version = version;
        this.libraries = libraries;
        this.constraints = constraints;
        this.webApps = webApps;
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

    public List getLibraries() {
    	// drop a null entry from the list before returning it
        this.libraries.remove(null);
        return libraries;
    }

    public void setLibraries(List libraries) {
        this.libraries = libraries;
    }
    
    public void addLibrary(LibraryVO lib){
    	if(libraries == null)
    		libraries = new ArrayList();
    	libraries.add(lib);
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

    public List getWebApps() {
        return webApps;
    }

    public void setWebApps(List webApps) {
        this.webApps = webApps;
    }
    
    public void addWebApp(WebAppVO webApp){
    	if(webApps == null)
    		webApps = new ArrayList();
    	webApps.add(webApp);
    }

    public List getModules() {
        return modules;
    }

    public void setModules(List modules) {
        this.modules = modules;
    }
    
    public void addModule(ModuleVO module){
    	if(modules == null)
    		modules = new ArrayList();
    	modules.add(module);
    }

    /**
     * The Web applications and Modules headers are always printed, while the Libraries and
     * Constraints headers appear only for non-null lists. Those two conditional headers start with
     * a space, so the Libraries header follows the version on the same line.
     */
    public String toString() {
        String out = "Product " + this.name + " v" + this.version;
        if (libraries != null) {
            out += " Libraries:\n";
            for (int i = 0; i < libraries.size(); i++)
                out += "\t" + libraries.get(i) + "\n";
        }
        out += "Web applications:\n";
        if (webApps != null) {
            for (int i = 0; i < webApps.size(); i++)
                out += "\t" + webApps.get(i) + "\n";
        }
        if (constraints != null) {
            out += " Constraints:\n";
            for (int i = 0; i < constraints.size(); i++)
                out += "\t" + constraints.get(i) + "\n";
        }
        out += "Modules:\n";
        if (modules != null) {
            for (int i = 0; i < modules.size(); i++)
                out += "\t" + modules.get(i) + "\n";
        }
        return out;
    }

}
