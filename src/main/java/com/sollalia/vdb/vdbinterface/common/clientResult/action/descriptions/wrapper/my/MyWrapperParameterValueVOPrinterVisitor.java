/*
 * Builds one VQL PARAMETERS clause from wrapper parameter values, one visit at a time. Each visite
 * method turns its value into text and passes it to appendParameter, which opens the clause on the
 * first entry and comma-separates later ones. getResult then closes the parenthesis. The
 * StringBuilder is state shared across visits, so one instance serves one clause, and getResult
 * belongs after all visits, because each call appends another closing parenthesis. The layout is
 * fixed at construction by the multiline flag.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.action.descriptions.wrapper.my;

import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.util.UtilConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VQLPropertiesVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.RouteVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.my.value.MyWrapperParameterBooleanValueVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.my.value.MyWrapperParameterDecimalValueVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.my.value.MyWrapperParameterDoubleValueVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.my.value.MyWrapperParameterFloatValueVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.my.value.MyWrapperParameterIntegerValueVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.my.value.MyWrapperParameterLongValueVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.my.value.MyWrapperParameterRouteValueVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.my.value.MyWrapperParameterStringValueVO;

import org.apache.commons.lang.StringUtils;

public final class MyWrapperParameterValueVOPrinterVisitor implements MyWrapperParameterValueVOVisitor {

    private boolean itpLiteral;
    private boolean pretty;
    private VQLPropertiesVO vqlProperties;
    private String databaseName;
    private String parentPath;
    private String wrapperName;
    private String wrapperType;
    private boolean verbose;
    
    /**
     * Stays empty until the first parameter is appended; hasOutput relies on this to know whether
     * "PARAMETERS (" has been written yet.
     */
    private StringBuilder output;
    private final String paramIndent;
    private final String valueIndent;
    private final String pairIndent;
    private final String closeIndent;
    
    
    
    public MyWrapperParameterValueVOPrinterVisitor(final boolean multiline,
                                                   final boolean itpLiteral,
                                                   final VQLPropertiesVO vqlProperties, final String databaseName,
                                                   final String parentPath, final String wrapperName,
                                                   final String wrapperType,
                                                   final boolean verbose, final boolean pretty) {
        super();
        
        this.itpLiteral = itpLiteral;
        this.pretty = pretty;
        this.vqlProperties = vqlProperties;
        this.databaseName = databaseName;
        this.parentPath = parentPath;
        this.wrapperName = wrapperName;
        this.wrapperType = wrapperType;
        this.verbose = verbose;
        
        this.output = new StringBuilder();
        
        // With parameters a=1 and b=2, multiline gives "\n    PARAMETERS (\n      'a' = 1,\n
        // 'b' = 2\n    )" and single-line gives " PARAMETERS ('a' = 1, 'b' = 2)".
        if (multiline) {
            this.paramIndent = "\n    ";
            this.valueIndent = "\n      ";
            this.pairIndent = valueIndent;
            this.closeIndent = paramIndent;
        } else {
            this.paramIndent = " ";
            this.valueIndent = "";
            this.pairIndent = paramIndent;
            this.closeIndent = valueIndent;
        }
    }
    
    /**
     * Passes false or null for every setting used by string escaping and route rendering.
     */
    public MyWrapperParameterValueVOPrinterVisitor(final boolean multiline) {
        this(multiline, false, null, null, null, null, null,
             false, false);
    }
    
    
    private boolean hasOutput() {
        return (output.length() > 0);
    }
    private void appendQuoted(String str) {
        output.append("'").append(str).append("'");
    }
    /**
     * The name is always single-quoted, but the value is inserted verbatim, so each caller must
     * already have quoted or escaped it.
     */
    private void appendParameter(final String parameter, final String value) {
         if (hasOutput()) {
             output.append(",")
                   .append(pairIndent);
         }
         else {
             output.append(paramIndent)
                   .append("PARAMETERS (")
                   .append(valueIndent);
         }
         appendQuoted(parameter);
         output.append(" = ");
         output.append(value);
    }
    
    
    
    @Override
    public void visite(final MyWrapperParameterStringValueVO parameterValueVO) {
        // Null or empty strings add no entry at all, so the parameter is simply absent from the
        // clause.
        if (StringUtils.isNotEmpty(parameterValueVO.getValue())) {
            String str = UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(
                                                        parameterValueVO.getValue(),
                                                        this.itpLiteral);
            // The ENCRYPTED marker follows the escaped literal, e.g. 'x' ENCRYPTED.
            if (parameterValueVO.isEncrypted()) {
                str += " ENCRYPTED";
            }
            appendParameter(parameterValueVO.getName(), str);
        }
    }

    @Override
    public void visite(final MyWrapperParameterRouteValueVO parameterValueVO) {
        RouteVO route = parameterValueVO.getValue();
        // A null route adds no entry. Otherwise the route is rendered with the wrapper context,
        // the path "<name>.ROUTE" and a four-space indent.
        if (route != null) {
            appendParameter(parameterValueVO.getName(), 
                            "ROUTE " + UtilConverter.toVQL(route, true, this.itpLiteral,
                                                           this.vqlProperties, this.databaseName, this.parentPath, this.wrapperName, parameterValueVO.getName() + ".ROUTE", this.wrapperType,
                                                           this.verbose, "    ", this.pretty));
        }
    }

    @Override
    public void visite(final MyWrapperParameterBooleanValueVO parameterValueVO) {
        // Needs a non-null value. Booleans and the numeric types below are written with toString,
        // e.g. true or 42.
        appendParameter(parameterValueVO.getName(), parameterValueVO.getValue().toString());
    }

    
    /**
     * With no parameters this returns an empty string, so callers can append the result
     * unconditionally.
     */
    public String getResult() {
        if (hasOutput()) {
            output.append(closeIndent)
                  .append(")");
        }
        return output.toString();
    }



    @Override
    public void visite(MyWrapperParameterIntegerValueVO parameterValueVO) {
        appendParameter(parameterValueVO.getName(), parameterValueVO.getValue().toString());
    }



    @Override
    public void visite(MyWrapperParameterLongValueVO parameterValueVO) {
        appendParameter(parameterValueVO.getName(), parameterValueVO.getValue().toString());
    }



    @Override
    public void visite(MyWrapperParameterFloatValueVO parameterValueVO) {
        appendParameter(parameterValueVO.getName(), parameterValueVO.getValue().toString());
    }



    @Override
    public void visite(MyWrapperParameterDoubleValueVO parameterValueVO) {
        appendParameter(parameterValueVO.getName(), parameterValueVO.getValue().toString());
    }



    @Override
    public void visite(MyWrapperParameterDecimalValueVO parameterValueVO) {
        // toPlainString avoids exponent notation, so a decimal of 1E+3 is written as 1000.
        appendParameter(parameterValueVO.getName(), parameterValueVO.getValue().toPlainString());
    }

}
