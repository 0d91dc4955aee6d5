/*
 * Links a LibraryVO with a raw list of OwnerVO entries; LibraryVO holds an optional instance of
 * this and prints it inside its own toString.
 */
package com.sollalia.util.denodoplatform.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Indicates which older libraries should be replaced by this one.
 */
public class ReplacesVO implements Serializable {

    private List owners;

    private LibraryVO library;

    public ReplacesVO(){
    	owners = new ArrayList();
    }

    public ReplacesVO(List owners, LibraryVO library) {
        super();
        this.owners = owners;
        this.library = library;
    }

    public LibraryVO getLibrary() {
        return library;
    }

    public void setLibrary(LibraryVO library) {
        this.library = library;
    }

    public List getOwners() {
        return owners;
    }

    public void setOwners(List owners) {
        this.owners = owners;
    }

    /**
     * Creates the owner list when it is null before adding, so this works after setOwners(null).
     */
    public void addOwner(OwnerVO owner) {
    	if(owners == null)
    		owners = new ArrayList();
        this.owners.add(owner);
    }
    /**
     * Owners are printed on one line, each followed by a space, between braces, as in "{Replaces
     * <library>  Owners=a b }".
     */
    public String toString(){
        String out = "{Replaces "+ this.library;
        out += "  Owners=";
        if(owners != null)
        for(int i=0;i<owners.size();i++)
            out += owners.get(i) +" ";
        out +="}";
        return out;
    }
}
