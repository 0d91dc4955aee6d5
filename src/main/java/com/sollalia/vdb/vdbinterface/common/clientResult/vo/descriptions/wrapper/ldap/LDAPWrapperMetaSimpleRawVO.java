package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.ldap;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaSimpleRawVO;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class LDAPWrapperMetaSimpleRawVO extends WrapperMetaSimpleRawVO
    implements LDAPWrapperMetaRawValueVO
{
    protected static final long serialVersionUID = -2315197034565325955L;
    
 // Text allowed values
    protected LinkedList textValues = null;  
    
    /**
     * This constructor is used by getCloneInstance method
     */
    private LDAPWrapperMetaSimpleRawVO()
    {
        super();
    }

    public LDAPWrapperMetaSimpleRawVO( Class type)
    {
        this(null, null, type);
    }
    
    
   
    
    public LDAPWrapperMetaSimpleRawVO( String name, 
                                 String mapping, 
                                 Class type)
    {
        // Defaults: nullable, parameter type 0, not cacheable, not updateable, no custom handling,
        // no index names, no value checks and no text values.
        this(name, 
             mapping, 
             true, 
             0,
             false,
             type, 
             false,
             false,
             null,
             false,
             null);
    }

    /**
     * Create a new LDAPWrapperMetaSimpleRawVO
     *
     * @param name Field name.
     * @param mapping Field mapping.
     * @param nullable Is null value allowed in the field?
     * @param cacheable Can I cache this field?
     * @param type Wrapper type
     * @param updateable Will be updated?
     * @param customHandle Will be handled by iterator?
     */
    public LDAPWrapperMetaSimpleRawVO( String name, 
                                 String mapping, 
                                 boolean nullable, 
                                 int parameterType, 
                                 boolean cacheable,
                                 Class type, 
                                 boolean updateable,
                                 boolean customHandle,
                                 HashMap<String, String> indexesNames,
                                 boolean checkValues,
                                 LinkedList textValues)
    {
        super(name, mapping, nullable, parameterType, cacheable, type, 
              updateable, customHandle, indexesNames, checkValues, false);
        
        // The given list is stored as is, whereas setTextValues copies the list it receives.
        this.textValues = textValues;

    }

    /**
     * Gets a new instance of LDAPWrapperMetaSimpleRawVO.
     *
     * @return a new LDAPWrapperMetaSimpleRawVO.
     */
    protected WrapperMetaSimpleRawVO getCloneInstance()
    {
        return new LDAPWrapperMetaSimpleRawVO();
    }

    
 
    /**
     * Returns the textValues.
     * 
     * @return List.
     */
    public List getTextValues()
    {
        return textValues;
    }

    /**
     * Set the textValues.
     *
     * @param list List.
     */
    public void setTextValues(List list)
    {
        if (list != null)
        {
            // Copies the list, so later changes to the caller's list are not seen here. A null
            // list clears the values.
            this.textValues = new LinkedList(list);
        }
        else
        {
            this.textValues = null;
        }
    }

    /**
     * @see WrapperMetaSimpleRawVO#clone()
     */
    public Object clone()
    {
        LDAPWrapperMetaSimpleRawVO clone = (LDAPWrapperMetaSimpleRawVO)super.clone();

        clone.setDefaultValue(getDefaultValue());
        
        
        clone.setExtern(isExtern());

        // Each entry must be a String. The list and its strings are copied, so the clone's text
        // values are independent of this one's. When this list is null, the clone keeps whatever
        // super.clone gave it.
        if (this.getTextValues() != null)
        {
            Iterator it = this.getTextValues().iterator();
            LinkedList aux = new LinkedList();

            while (it.hasNext())
            {
                String value = (String)it.next();
                aux.add(new String(value));
            }
            
            // Set the new list
            clone.setTextValues(aux);
        }

        return clone;
    }
    


    /**
     * @see WrapperMetaSimpleRawVO#toString(String)
     */
    public String toString(String indent)
    {

        // A null name prints as "null". The default value appears in brackets only when set, e.g.
        // SIMPLE(cn = "m" : java.lang.String [x]).
        return indent + 
            "SIMPLE(" + getName() + (getMapping() != null ? " = \"" + getMapping() + "\"" : "") + " : " + 
            type.getName() + (getDefaultValue() != null ? " [" + getDefaultValue() + "]" : new String()) + ")";
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString()
    {

        return toString(new String());
    }

  
}
