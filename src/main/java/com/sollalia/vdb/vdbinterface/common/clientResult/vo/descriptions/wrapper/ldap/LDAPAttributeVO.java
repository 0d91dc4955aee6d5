/*
 * Value object describing one LDAP attribute: its Java type, a source type string, a boxed
 * single-value flag (true, false or null when unset) and a super name, plus the name inherited
 * from VDBObject. Its compareTo orders attributes by that name, so they can be kept in sorted
 * sets.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.ldap;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;

public class LDAPAttributeVO extends VDBObject implements Comparable{

    
    protected static final long serialVersionUID = 294986581878353806L;

    
    private Class javaType; 
    
    private String sourceType;
    
    private Boolean singleValue;
    
    private String supName;
    
    


    public Boolean getSingleValue() {
        return singleValue;
    }

    public void setSingleValue(Boolean singleValue) {
        this.singleValue = singleValue;
    }

    public Class getJavaType() {
        return javaType;
    }

    public void setJavaType(Class javaType) {
        this.javaType = javaType;
    }

    /**
     * @return the sourceType
     */
    public String getSourceType() {
        return sourceType;
    }

    /**
     * @param sourceType the sourceType to set
     */
    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * @return the supName
     */
    public String getSupName() {
        return supName;
    }

    /**
     * @param supName the supName to set
     */
    public void setSupName(String supName) {
        this.supName = supName;
    }

    /**
     * Names are compared case-sensitively with String.compareTo, e.g. "cn" against "mail" gives a
     * negative result. A non-LDAPAttributeVO argument, or a null name on either side, returns -1,
     * ordering this instance first.
     */
    public int compareTo(Object o) {
        
        if(! (o instanceof LDAPAttributeVO ) ){
            return -1;
        }
        
        LDAPAttributeVO vo = (LDAPAttributeVO)o;
        
        if(vo.getName() != null && getName() != null)
        {
            return getName().compareTo(vo.getName());
        }
        
        return -1;
    }
    
    public String toString(){
        return "LDAPAttributeVO [javaType=" + javaType + ", singleValue=" + singleValue + ", getName()=" + getName() + "]"; 
    }

   
    
  
}
