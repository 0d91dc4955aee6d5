/*
 * Holds an untyped list of parameters for one configuration entry and prints it as an indented,
 * labelled block.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.common;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.util.PrintUtils;

import java.util.LinkedList;
import java.util.List;

public class SupportsConstantOrFieldParameterPropertySourceConfigurationVO extends VDBObject {

    protected static final long serialVersionUID = -5581776079167190882L;

    //Properties fields
    private LinkedList parameters;

    /**
     * @return the parameters
     */
    public LinkedList getParameters() {
        return this.parameters;
    }

    /**
     * @param parameters the parameters to set
     */
    public void setParameters(LinkedList parameters) {
        this.parameters = parameters;
    }

    /**
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        StringBuffer nameSB = new StringBuffer();
        // With parameters unset the whole output is just " ]"; with a list it is ",\n\tparameters
        // : { " followed by the list text and " } ]".
        nameSB.append(formatList("parameters", this.parameters, ",\n\t"));
        nameSB.append(" ]");

        return nameSB.toString();
    }

    // Formats a list as "<separator><key> : { ... }", or empty when the list is unset
    private String formatList(String key, List values, String string) {
        // The separator string goes before the label, and PrintUtils.printList receives a comma
        // plus a space as its separator argument.
        if (values != null) {
            return string + key + " : { " + PrintUtils.printList(values, PrintUtils.COMMA + " ")
                    + " }";
        }
        return "";
    }

}
