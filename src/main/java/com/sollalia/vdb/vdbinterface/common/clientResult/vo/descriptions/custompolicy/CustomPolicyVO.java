/*
 * Describes a custom policy defined on the server by its name and its ordered list of parameter
 * descriptions. The name goes through the inherited setName, toString prints the policy like a
 * signature, and compareTo orders policies by name.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.custompolicy;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 
 * Represents a defined custom policy in the server.
 *
 */
public class CustomPolicyVO extends VDBObject implements Comparable<CustomPolicyVO> {

    private static final long serialVersionUID = 4640262153259057982L;

    private List<CustomPolicyParameterVO> params;

    public CustomPolicyVO(String name, List<CustomPolicyParameterVO> params) {

        this.params = params;
        this.setName(name);
    }

    public List<CustomPolicyParameterVO> getParams() {
        return params;
    }

    @Override
    public String toString(){
        StringBuilder sb = new StringBuilder(this.getName());
        sb.append(" (");
        // Each parameter prints through its own toString, giving for example "p (a:mandatory int,
        // b:optional text)".
        sb.append(StringUtils.join(params, ", "));
        sb.append(')');
        return sb.toString();
    }

    @Override
    public int compareTo(CustomPolicyVO o) {
        // Uses String.compareTo, so the order is case-sensitive and a null name on either side
        // throws NullPointerException.
        return this.getName().compareTo(o.getName());
    }

}
