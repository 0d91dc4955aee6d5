/*
 * LDAP form of array metadata: an optional name and mapping plus a meta register that describes
 * each element. Every constructor runs the no-arg constructor first and then sets fields. toString
 * prints an ARRAY header followed by the register's own text. clone copies the name and mapping
 * and clones the register.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.ldap;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaArrayRawVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaRegisterRawVO;

public class LDAPWrapperMetaArrayRawVO extends WrapperMetaArrayRawVO
implements LDAPWrapperMetaRawValueVO
{
    protected static final long serialVersionUID = 5568768359114583285L;


    /**
     * Create a new LDAPWrapperMetaArrayRawVO.
     */
    public LDAPWrapperMetaArrayRawVO()
    {
        super();
    }
    
    
    public LDAPWrapperMetaArrayRawVO(
                                LDAPWrapperMetaRegisterRawVO metaRegister)
    {
        this();

        setMetaRegister(metaRegister);
    }
    
    
    public LDAPWrapperMetaArrayRawVO( String name, 
                                String mapping, 
                                LDAPWrapperMetaRegisterRawVO metaRegister)
    {
        this();
        
        setName(name);
        setMapping(mapping);
        setMetaRegister(metaRegister);
    }
    
    

    /**
     * Returns an empty instance of this subclass, with no name, mapping or register, so copies
     * made through this method keep the LDAP type.
     */
    @Override
    public WrapperMetaArrayRawVO newInstance() {
        return new LDAPWrapperMetaArrayRawVO();
    }



    /**
     * Example: name "members", mapping "member", indent "  " gives `  ARRAY(members = "member")
     * REGISTER(...){`, with the register's values indented by four spaces and its closing brace by
     * two. With a null name the mapping is not printed and only "ARRAY() " appears.
     */
    @Override
    public String toString(String indent) 
    {
        String result = new String();

        if (getName() != null)
        {
            result = result +
                     indent + 
                     "ARRAY(" +
                     getName() +
                     (getMapping() != null ? " = \"" + getMapping() + "\"" : "") +
                     ") ";
        }
        else 
        {
            result = result +
                     indent + 
                     "ARRAY() ";
        }

        // The register must be an LDAPWrapperMetaRegisterRawVO for this cast. Passing true keeps
        // its header on the same line as ARRAY.
        result = result +
            ((LDAPWrapperMetaRegisterRawVO)getMetaRegister()).toString(indent, 
                true);

        return result;
    }


    /**
     * The register is cloned rather than shared, so a null register throws NullPointerException
     * here.
     */
    @Override
    public Object clone() {
        LDAPWrapperMetaArrayRawVO clone = new LDAPWrapperMetaArrayRawVO();
        String name = getName();

        if (name != null)
        {
            clone.setName(new String(name));
        }
        else
        {
            clone.setName(name);
        }

        String mapping = getMapping();

        if (mapping != null)
        {
            clone.setMapping(new String(mapping));
        }
        else
        {
            clone.setMapping(mapping);
        }

        clone.setMetaRegister((WrapperMetaRegisterRawVO)getMetaRegister().clone());

        return clone;
    }

    /**
     * @see Object#toString
     */
    public String toString()
    {

        // Uses an empty indent, so the output starts at column zero.
        return toString(new String());
    }
}
