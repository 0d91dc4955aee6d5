/*
 * Holds LDAP object class data: a sorted set of class names, a map from a string key to a sorted
 * set of attributes, and a full map from a string key to a single attribute. The class only gets
 * and sets these fields. The setters store the given collections by reference, and nothing keeps
 * the three fields consistent with one another.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.ldap;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

public class LDAPObjectClassesVO extends VDBObject implements Serializable{


    protected static final long serialVersionUID = 2414709484794563858L;
    
    private TreeSet<String> objectClassTree;
    
    /**
     * A TreeSet built without a comparator orders its LDAPAttributeVO entries through their
     * compareTo, which is by attribute name.
     */
    private HashMap<String, TreeSet<LDAPAttributeVO>> attributesMap;
    
    private Map<String, LDAPAttributeVO> fullAttributesMap;
    
    
       

    public TreeSet<String> getObjectClassTree() {
        return objectClassTree;
    }

    public void setObjectClassTree(TreeSet<String> objectClassTree) {
        this.objectClassTree = objectClassTree;
    }

    public HashMap<String, TreeSet<LDAPAttributeVO>> getAttributesMap() {
        return attributesMap;
    }

    public void setAttributesMap(HashMap<String, TreeSet<LDAPAttributeVO>> attributesMap) {
        this.attributesMap = attributesMap;
    }
    
   
    
    
    @Override
    public String toString(){
        // fullAttributesMap is left out of this text.
        return "LDAPObjectClasesVO [Class Tree: " + this.objectClassTree +" Attribute Map: "+attributesMap +"]";
    }

    /**
     * @return the fullAttributesMap
     */
    public Map<String, LDAPAttributeVO> getFullAttributesMap() {
        return fullAttributesMap;
    }

    /**
     * @param fullAttributesMap the fullAttributesMap to set
     */
    public void setFullAttributesMap(Map<String, LDAPAttributeVO> fullAttributesMap) {
        this.fullAttributesMap = fullAttributesMap;
    }


    
    
    
    
}
