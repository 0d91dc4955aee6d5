package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.common;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.util.PrintUtils;

import java.util.LinkedList;
import java.util.List;

/**
 * Function entry holding a function name and a raw list of signatures.
 */
public class FunctionPropertySourceConfigurationVO extends VDBObject {

    protected static final long serialVersionUID = 4922674439409574234L;

    //Properties fields
    //name means function name in this context
    private String functionName;

    private LinkedList signatures;

    public FunctionPropertySourceConfigurationVO() {
        super();
    }

    /**
     * Stores the name as given, without the trim that setFunctionName applies.
     */
    public FunctionPropertySourceConfigurationVO(String functionNameString) {
        this.functionName = functionNameString;
    }

    /**
     * @return the functionName
     */
    public String getFunctionName() {
        return functionName;
    }

    /**
     * @param name the functionName to set
     */
    public void setFunctionName(String name) {
        // Trims surrounding whitespace, so " CONCAT " becomes "CONCAT". A null name throws
        // NullPointerException.
        functionName = name.trim();
    }

    /**
     * @return the signatures
     */
    public LinkedList getSignatures() {
        return signatures;
    }

    /**
     * @param signatures the signatures to set
     */
    public void setSignatures(LinkedList signatures) {
        this.signatures = signatures;
    }

    /**
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        StringBuffer nameSB = new StringBuffer();
        // An unset name prints as "null", and unset signatures add nothing.
        nameSB.append("[ function name : ").append(functionName);
        nameSB.append(formatList("signatures", this.signatures, ",\n\t"));
        nameSB.append(" ]");

        return nameSB.toString();
    }

    // Formats a list as "<separator><key> : { ... }", or empty when the list is unset
    private String formatList(String key, List values, String string) {
        if (values != null) {
            return string + key + " : { " + PrintUtils.printList(values, PrintUtils.COMMA + " ")
                    + " }";
        }
        return "";
    }
}
