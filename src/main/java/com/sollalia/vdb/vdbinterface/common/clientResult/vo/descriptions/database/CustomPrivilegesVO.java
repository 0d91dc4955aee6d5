package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.database;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.SimpleLiteralVO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>Represents the custom privileges assigned to a view or relation in one of its interfaces.</p>
 */
public class CustomPrivilegesVO extends VDBObject implements Cloneable {

    private static final long serialVersionUID = -439370492662836706L;

    /**
     * <p>Map where the keys are the policy names and the value is a list that contains
     *  the parameters of every instance of the custom policy.</p>
     * 
     * <p>The parameters of a particular instance are represented by means of a map that relates the name of each parameter
     * with the right value.</p> 
     */
    private Map<String, List<Map<String, SimpleLiteralVO>>> customPolicies = new LinkedHashMap<>();

    /**
     * Returns the live map. Changes made through it alter this object.
     */
    public Map<String, List<Map<String, SimpleLiteralVO>>> getCustomPolicies() {
        return customPolicies;
    }

    public void setCustomPolicies(
            Map<String, List<Map<String, SimpleLiteralVO>>> customPolicies) {
        this.customPolicies = customPolicies;
    }

    /**
     * Writes one line per policy instance as "policy (param=value, param=value)", in map insertion
     * order. A policy with two instances gives two lines. A policy with an empty instance list
     * prints nothing, and an empty instance prints "policy ()".
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Custom privileges:");
        for (Map.Entry<String, List<Map<String, SimpleLiteralVO>>> entry : customPolicies.entrySet()) {
            for (Map<String, SimpleLiteralVO> instance : entry.getValue()) {
                sb.append('\n').append(entry.getKey()).append(" (");
                // An explicit iterator puts ", " only between parameters, never after the last
                // one.
                final Iterator<Map.Entry<String, SimpleLiteralVO>> it = instance.entrySet().iterator();
                while (it.hasNext()) {
                    final Map.Entry<String, SimpleLiteralVO> param = it.next();
                    sb.append(param.getKey()).append('=').append(param.getValue());
                    if (it.hasNext()) {
                        sb.append(", ");
                    }
                }
                sb.append(")");
            }
        }
        return sb.toString();
    }

    /**
     * Deep copy: new maps and lists at every level, and every literal cloned, so the copy shares
     * only the string keys. LinkedHashMap keeps the original order. A null literal value throws
     * NullPointerException here.
     */
    @Override
    public Object clone(){
        final CustomPrivilegesVO result = new CustomPrivilegesVO();
        result.setName(this.getName());
        final Map<String, List<Map<String, SimpleLiteralVO>>> clonedCustomPolicies = new LinkedHashMap<>();
        for (Map.Entry<String, List<Map<String, SimpleLiteralVO>>> entry : customPolicies.entrySet()) {
            final List<Map<String, SimpleLiteralVO>> newList = new ArrayList<>();
            for (Map<String, SimpleLiteralVO> instance : entry.getValue()) {
                final Map<String, SimpleLiteralVO> newInstance = new LinkedHashMap<>();
                for (Map.Entry<String, SimpleLiteralVO> param : instance.entrySet()) {
                    newInstance.put(param.getKey(), (SimpleLiteralVO) param.getValue().clone());
                }
                newList.add(newInstance);
            }
            clonedCustomPolicies.put(entry.getKey(), newList);
        }
        result.setCustomPolicies(clonedCustomPolicies);

        return result;
    }
}
