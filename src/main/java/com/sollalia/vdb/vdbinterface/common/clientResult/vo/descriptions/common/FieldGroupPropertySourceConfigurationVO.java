package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.common;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.util.PrintUtils;

import java.util.LinkedList;
import java.util.List;

/**
 * Settings for a group of fields: Boolean delegation flags, plus raw lists of field names, scalar
 * functions, operators and operator properties.
 */
public class FieldGroupPropertySourceConfigurationVO extends VDBObject {

    protected static final long serialVersionUID = 5573952932027948635L;

    //Properties fields
    protected LinkedList fieldsName;

    /**
     * The flags are Boolean rather than boolean so that null can mean unset, and unset flags are
     * left out of toString. The is-getters can return null, so unboxing their result into a
     * boolean throws NullPointerException.
     */
    protected Boolean delegateAllOperators;

    protected Boolean delegateArrayLiteral;

    protected Boolean delegateLeftFunction;

    protected Boolean delegateLeftLiteral;

    protected Boolean delegateRegisterLiteral;

    protected Boolean delegateRightFunction;

    protected Boolean delegateRightField;

    protected Boolean delegateRightLiteral;

    protected LinkedList delegateScalarFunctionsList;

    protected LinkedList delegateOperatorsList;

    protected LinkedList operatorProperties;

    /**
     * @return the is delegate all operators flag
     */
    public Boolean isDelegateAllOperators() {
        return this.delegateAllOperators;
    }

    /**
     * @param delegateAllOperators the delegateAllOperators to set
     */
    public void setDelegateAllOperators(Boolean delegateAllOperators) {
        this.delegateAllOperators = delegateAllOperators;
    }

    /**
     * @return the delegate array literal flag
     */
    public Boolean isDelegateArrayLiteral() {
        return this.delegateArrayLiteral;
    }

    /**
     * @param delegateArrayLiteral the delegateArrayLiteral to set
     */
    public void setDelegateArrayLiteral(Boolean delegateArrayLiteral) {
        this.delegateArrayLiteral = delegateArrayLiteral;
    }

    /**
     * @return the delegate left function flag
     */
    public Boolean isDelegateLeftFunction() {
        return this.delegateLeftFunction;
    }

    /**
     * @param delegateLeftFunction the delegateLeftFunction to set
     */
    public void setDelegateLeftFunction(Boolean delegateLeftFunction) {
        this.delegateLeftFunction = delegateLeftFunction;

    }

    /**
     * @return the delegate left literal flag
     */
    public Boolean isDelegateLeftLiteral() {
        return this.delegateLeftLiteral;
    }

    /**
     * @param delegateLeftLiteral the delegateLeftLiteral to set
     */
    public void setDelegateLeftLiteral(Boolean delegateLeftLiteral) {
        this.delegateLeftLiteral = delegateLeftLiteral;

    }

    /**
     * @return the delegate operators list
     */
    public LinkedList getDelegateOperatorsList() {
        return this.delegateOperatorsList;
    }

    /**
     * @param delegateOperatorsList the delegateOperatorsList to set
     */
    public void setDelegateOperatorsList(LinkedList delegateOperatorsList) {
        this.delegateOperatorsList = delegateOperatorsList;
    }

    /**
     * @return the is delegate register literal flag
     */
    public Boolean isDelegateRegisterLiteral() {
        return this.delegateRegisterLiteral;
    }

    /**
     * @param delegateRegisterLiteral the delegateRegisterLiteral to set
     */
    public void setDelegateRegisterLiteral(Boolean delegateRegisterLiteral) {
        this.delegateRegisterLiteral = delegateRegisterLiteral;
    }

    /**
     * @return the delegate right field flag
     */
    public Boolean isDelegateRightField() {
        return this.delegateRightField;
    }

    /**
     * @param delegateRightField the delegateRightField to set
     */
    public void setDelegateRightField(Boolean delegateRightField) {
        this.delegateRightField = delegateRightField;
    }

    /**
     * @return the delegate right function flag
     */
    public Boolean isDelegateRightFunction() {
        return this.delegateRightFunction;
    }

    /**
     * @param delegateRightFunction the delegateRightFunction to set
     */
    public void setDelegateRightFunction(Boolean delegateRightFunction) {
        this.delegateRightFunction = delegateRightFunction;
    }

    /**
     * @return the delegate right literal flag
     */
    public Boolean isDelegateRightLiteral() {
        return this.delegateRightLiteral;
    }

    /**
     * @param delegateRightLiteral the delegateRightLiteral to set
     */
    public void setDelegateRightLiteral(Boolean delegateRightLiteral) {
        this.delegateRightLiteral = delegateRightLiteral;
    }

    /**
     * @return the delegate scalar functions list
     */
    public LinkedList getDelegateScalarFunctionsList() {
        return this.delegateScalarFunctionsList;
    }

    /**
     * @param delegateScalarFunctionsList the delegateScalarFunctionsList to set
     */
    public void setDelegateScalarFunctionsList(LinkedList delegateScalarFunctionsList) {
        this.delegateScalarFunctionsList = delegateScalarFunctionsList;
    }

    /**
     * @return the fieldsName
     */
    public LinkedList getFieldsName() {
        return this.fieldsName;
    }

    /**
     * @param fieldsName the fieldsName to set
     */
    public void setFieldsName(LinkedList fieldsName) {
        this.fieldsName = fieldsName;
    }

    /**
     * @return the operatorProperties
     */
    public LinkedList getOperatorProperties() {
        return this.operatorProperties;
    }

    /**
     * @param properties the operatorProperties to set
     */
    public void setOperatorProperties(LinkedList properties) {
        this.operatorProperties = properties;
    }

    /**
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Entries appear in this fixed order. Each is preceded by ",\n\t", including the first one
        // right after "[". Unset lists and flags add nothing, so with everything unset the result
        // is "[ ]".
        StringBuffer nameSB = new StringBuffer();
        // The key "fields " has a trailing space, so two spaces come before the colon.
        nameSB.append("[").append(formatList("fields ", this.fieldsName, ",\n\t"));
        nameSB.append(
                formatFlag("delegates All Operators ", this.delegateAllOperators, ",\n\t"));
        nameSB.append(
                formatFlag("delegates Array Literal", this.delegateArrayLiteral, ",\n\t"));
        nameSB.append(
                formatFlag("delegates Left Function", this.delegateLeftFunction, ",\n\t"));
        nameSB.append(
                formatFlag("delegates Left Literal", this.delegateLeftLiteral, ",\n\t"));
        nameSB.append(
                formatFlag("delegates Register Literal", this.delegateRegisterLiteral, ",\n\t"));
        nameSB.append(
                formatFlag("delegates Right Field", this.delegateRightField, ",\n\t"));
        nameSB.append(
                formatFlag("delegates Right Literal", this.delegateRightLiteral, ",\n\t"));
        // Printed after Right Literal, which is not the order the fields are declared in.
        nameSB.append(
                formatFlag("delegates Right Function", this.delegateRightFunction, ",\n\t"));
        nameSB.append(
                formatList("delegates Scalar Functions", this.delegateScalarFunctionsList, ",\n\t"));
        nameSB.append(
                formatList("delegates Operators", this.delegateOperatorsList, ",\n\t"));
        // operatorProperties is printed under the label "field group properties".
        nameSB.append(formatList("field group properties", this.operatorProperties, ",\n\t"));
        nameSB.append(" ]");

        return nameSB.toString();
    }

    // Formats a flag as "<separator><key> (<value>)", or empty when the flag is unset
    private String formatFlag(String key, Boolean value, String string) {
        if (value != null) {
            return string + key + " (" + value.toString() + ")";
        }
        return "";
    }

    // Formats a list as "<separator><key> : { ... }", or empty when the list is unset
    private String formatList(String key, List values, String string) {
        // Items are printed by PrintUtils.printList, with PrintUtils.COMMA plus a space between
        // them.
        if (values != null) {
            return string + key + " : { " + PrintUtils.printList(values, PrintUtils.COMMA + " ")
                    + " }";
        }
        return "";
    }
}
