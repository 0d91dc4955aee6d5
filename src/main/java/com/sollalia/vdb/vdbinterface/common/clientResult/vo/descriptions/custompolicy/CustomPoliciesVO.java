/*
 * Wraps a list of custom policy descriptions so it can travel as one VDBObject. The constructor
 * keeps the caller's list itself, which replaces the initial empty ArrayList.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.custompolicy;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class CustomPoliciesVO extends VDBObject {

    private static final long serialVersionUID = 4787778894505028143L;

    private List<CustomPolicyVO> policies = new ArrayList<>();

    public CustomPoliciesVO(List<CustomPolicyVO> policies) {
        this.policies = policies;
    }

    public List<CustomPolicyVO> getCustomPolicies() {
        return policies;
    }

    @Override
    public String toString(){
        // Each policy prints through its own toString, one per line, with no trailing newline.
        return StringUtils.join(policies, '\n');
    }

}
