/*
 * Holds a patch name and number with raw lists of LibraryVO and WebAppVO entries; UpdateVO keeps a
 * list of these and prints each one through toString. The no-arg constructor starts both lists
 * empty. The full constructor and the setters store the given lists, null included, and the add
 * methods create a list when it is null.
 */
package com.sollalia.util.denodoplatform.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Description of the libraries and web applications included in a patch.
 */
public class PatchVO implements Serializable {

    private String name;

    private String number;
    
    private List libraries;

    private List webApps;
    
    public PatchVO(){
    	libraries = new ArrayList();
    	webApps = new ArrayList();
    }

    public PatchVO(String name, String number, List libraries, List webApps) {
        super();
        this.name = name;
        this.number = number;
        this.libraries = libraries;
        this.webApps = webApps;
    }

    public List getLibraries() {
        return libraries;
    }

    public void setLibraries(List libraries) {
        this.libraries = libraries;
    }
    
    public void addLibrary(LibraryVO library){
    	if(libraries == null)
    		libraries = new ArrayList();
    	libraries.add(library);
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
    /**
     * Both section headers always appear, and a null or empty list leaves its section empty.
     * Example: number "3", name "core" and no entries give "Patch 3 for core:\nLibraries:\nWeb
     * applications:\n".
     */
    public String toString(){
        String out = "Patch " + number + " for " + name + ":\n";
        out += "Libraries:\n";
        if(libraries != null){
		    for(int i=0;i<libraries.size();i++)
		        out += "\t" + libraries.get(i) +"\n";
        }
        out += "Web applications:\n";
        if(webApps != null){
		    for(int i=0;i<webApps.size();i++)
		        out += "\t" + webApps.get(i) +"\n";
        }
        return out;
    }
}
