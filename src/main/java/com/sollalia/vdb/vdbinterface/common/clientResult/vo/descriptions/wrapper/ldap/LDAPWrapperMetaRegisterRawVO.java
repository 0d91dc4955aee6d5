package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.ldap;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaRawValueVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaRegisterRawVO;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Every value held here must implement LDAPWrapperMetaRawValueVO, since lookup and printing cast
 * to it.
 */
public class LDAPWrapperMetaRegisterRawVO extends WrapperMetaRegisterRawVO
implements LDAPWrapperMetaRawValueVO
{
	protected static final long serialVersionUID = 8394589822664749169L;
	
	
	/**
     * Internal field
     */
    private LDAPWrapperMetaSimpleRawVO internalValue = null;

       
    /**
     * Create a new LDAPWrapperMetaRegisterRawVO
     */
    public LDAPWrapperMetaRegisterRawVO()
    {
        super();
    }

    /**
     * Create a new LDAPWrapperMetaRegisterRawVO
     *
     * @param name Register Name.
     * @param mapping Register Mapping.
     */
    public LDAPWrapperMetaRegisterRawVO( String name, String mapping)
    {
        // Defaults: nullable, parameter type 0, not cacheable.
        this(name, mapping, true, 0, false);
    }

    /**
     * Create a new LDAPWrapperMetaRegisterRawVO
     *
     * @param name Internal field
     * @param mapping Internal field
     * @param nullable Internal field
     */
    public LDAPWrapperMetaRegisterRawVO( String name, 
                                   String mapping, 
                                   boolean nullable, 
                                   int parameterType,
                                   boolean cacheable)
    {
        super(name, mapping, nullable, parameterType, cacheable);
    }

    /**
     * Create a new LDAPWrapperMetaRegisterRawVO
     *
     * @param name Register Name.
     * @param mapping Register Mapping.
     * @param nullable Internal field
     * @param sortable Internal field
     * @param updateable Internal field

     * @param cacheable Internal field

     */
    public LDAPWrapperMetaRegisterRawVO( String name, 
                                   String mapping, 
                                   boolean nullable, 
                                   boolean sortable,
                                   int parameterType,
                                   boolean updateable,
                                   boolean cacheable)
    {
        super(name, mapping, nullable, sortable, parameterType,
              updateable, cacheable);
    }

    public WrapperMetaRegisterRawVO newInstance()
    {
        return new LDAPWrapperMetaRegisterRawVO();
    }

    /**
     * Return the register internal value
     */
    public LDAPWrapperMetaSimpleRawVO getInternalValue()
    {
        return internalValue;
    }

    /**
     * Add a list of WrapperMetaRawValueVOs to the register
     *
     * @param toAdd List of WrapperMetaRawValueVOs to be added.
     */
    public void addMetaRawValues(List toAdd)
    {
        // Creates the map only if it is still null; values already present are kept and the new
        // ones follow them.
        if ( metaRawValues == null ) 
        {
            metaRawValues = new LinkedHashMap();
        }

        if (toAdd != null)
        {
            Iterator it = toAdd.iterator();
    
            while (it.hasNext())
            {
                // Each element must be a WrapperMetaRawValueVO or the cast throws
                // ClassCastException. A null list adds nothing.
                super.add((WrapperMetaRawValueVO) it.next());
            }
        }
    }

    /**
     * Set the MetaRawValues list
     *
     * @param toSet The metaRawValues to set.
     */
    public void setMetaRawValues(List toSet)
    {
        // Reset the contents
        metaRawValues = new LinkedHashMap();
        // Both the map and the list are replaced before adding, so the previous values are
        // discarded even when toSet is null.
        metaRawValueList = new LinkedList();

        if (toSet != null)
        {
            Iterator it = toSet.iterator();
    
            while (it.hasNext())
            {
                super.add((WrapperMetaRawValueVO) it.next());
            }
        }
    }

    /**
     * Set the register internal value
     */
    public void setInternalValue(LDAPWrapperMetaSimpleRawVO internal)
    {
        this.internalValue = internal;
    }


    /**
     * name must not be null. Values are checked in list order and the first match wins; null is
     * returned when nothing matches.
     */
    @Override
    public WrapperMetaRawValueVO getMetaRawValue(String name) {
        
        Iterator i = this.getMetaRawValues().iterator();
        while (i.hasNext())
        {
            LDAPWrapperMetaRawValueVO metaRawValue = 
                (LDAPWrapperMetaRawValueVO) i.next();
            
            // Direct names match ignoring case; the register and single-simple checks below
            // compare with case.
            if (name.equalsIgnoreCase(metaRawValue.getName()))
            {
                // .. return the value
                return metaRawValue;
            }
            // For arrays, check the metaregister
            else if (metaRawValue instanceof LDAPWrapperMetaArrayRawVO)
            {
                LDAPWrapperMetaRegisterRawVO metaRegister = 
                    (LDAPWrapperMetaRegisterRawVO) 
                        ((LDAPWrapperMetaArrayRawVO) metaRawValue).getMetaRegister(); 
                    
                if (name.equals(metaRegister.getName()))
                {
                    return metaRawValue;
                }
                // Or, when the register has no name and holds a single
                // simple value, match on the simple's name
                else if (metaRegister.getName() == null &&
                    metaRegister.getMetaRawValues().size() == 1)
                {
                    Object object = metaRegister.getMetaRawValues().get(0);

                    if (object instanceof LDAPWrapperMetaSimpleRawVO &&
                        name.equals(((LDAPWrapperMetaRawValueVO) object).getName()))
                    {
                        return metaRawValue;
                    }
                }
            }
        }   
        
        return null;
    }

    

    public String toString(String indent, boolean omitInitialTab)
    {
        String result = new String();

        if (getName() != null)
        {
            result = result +
                     (omitInitialTab ? "" : indent) +
                     "REGISTER(" + getName() + 
                     (getMapping() != null ? " = \"" + getMapping() + "\"" : "") + 
                     "){\n";
        }
        else
        {
            result = result +
                     (omitInitialTab ? "" : indent) + 
                     "REGISTER(){\n";
        }

        // Print the MetaRawValues
        List rawValues = getMetaRawValues();

        // Each child is indented two spaces deeper than the register, and the closing brace uses
        // the register's own indent, e.g. indent "" gives "  SIMPLE(...)" lines and a final "}".
        for (int i = 0; i < rawValues.size(); i++)
        {
            result = result + 
                ((LDAPWrapperMetaRawValueVO)rawValues.get(i)).toString(indent +"  ") + "\n";
        }

        result += indent + "}";

        return result;
    }
    

    public Object clone()
    {
        // internalValue is assigned by reference, so the clone and the original share the same
        // LDAPWrapperMetaSimpleRawVO.
        LDAPWrapperMetaRegisterRawVO clone =
            (LDAPWrapperMetaRegisterRawVO)super.clone();

        // Copy the internalValue
        clone.setInternalValue(internalValue);

        return clone;
    }

    /**
     * Returns a String representation with indentation.
     *
     * @param indent Indentation string
     *
     * @return String representation
     */
    public String toString(String indent)
    {

        return toString(indent, false);
    }

    /**
     * @see Object#toString
     */
    public String toString()
    {

        return toString(new String());
    }


	
}
