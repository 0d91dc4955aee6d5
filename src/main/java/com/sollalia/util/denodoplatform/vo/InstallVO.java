/*
 * Aggregates the typed lists of LibraryVO, WebAppVO and ProductVO entries that make up an
 * installation. The no-arg constructor starts with three empty lists. Each add method recreates
 * its list if a setter or the full constructor left it null, so adding always has a target.
 * toString prints the three sections in a fixed order (libraries, web applications, products),
 * with each entry on its own tab-indented line. A null list prints as an empty section.
 */
package com.sollalia.util.denodoplatform.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Relates the libraries and products included in a platform installation.
 * 
 */
public class InstallVO implements Serializable{

	private static final long serialVersionUID = 6455753887501746002L;
	private List<LibraryVO> libraries;
	private List<WebAppVO> webApps;
    private List<ProductVO> products;

    public InstallVO(){
    	libraries = new ArrayList<LibraryVO>();
    	products = new ArrayList<ProductVO>();
    	webApps = new ArrayList<WebAppVO>();
    }
    
    /**
     * The parameter order puts products before webApps, unlike the field order, so callers must
     * match it. All three lists are stored by reference and may be null.
     */
    public InstallVO(List<LibraryVO> libraries, List<ProductVO> products, List<WebAppVO> webApps) {
        super();
        this.libraries = libraries;
        this.products = products;
        this.webApps = webApps;
    }

    public List<LibraryVO> getLibraries() {
        return libraries;
    }
    public void setLibraries(List<LibraryVO> libraries) {
        this.libraries = libraries;
    }
    public void addLibrary(LibraryVO library){
    	if(libraries == null)
    		libraries = new ArrayList<LibraryVO>();
    	libraries.add(library);
    }
    public List<ProductVO> getProducts() {
        return products;
    }
    public void setProducts(List<ProductVO> products) {
        this.products = products;
    }
    public void addProduct(ProductVO product){
    	if(products == null)
    		products = new ArrayList<ProductVO>();
    	products.add(product);
    }
    public List<WebAppVO> getWebApps() {
        return webApps;
    }
    public void setWebApps(List<WebAppVO> webApps) {
        this.webApps = webApps;
    }
    public void addWebApp(WebAppVO webApp){
    	if(webApps == null)
    		webApps = new ArrayList<WebAppVO>();
    	webApps.add(webApp);
    }
    /**
     * Example: one library and no web apps or products gives
     * "Install:\nLibraries:\n\t<library>\nWeb applications:\nProducts:\n", since every header is
     * always written.
     */
    public String toString(){
        String out = "Install:\nLibraries:\n";
        if(libraries != null)
        for(int i=0;i<libraries.size();i++)
            out += "\t" + libraries.get(i) +"\n";
        out += "Web applications:\n";
        if(webApps != null)        
        for(int i=0;i<webApps.size();i++)
            out += "\t" + webApps.get(i) +"\n";
        out += "Products:\n";
        if(products != null)
        for(int i=0;i<products.size();i++)
            out += "\t" + products.get(i) +"\n";
        return out;
    }
}
