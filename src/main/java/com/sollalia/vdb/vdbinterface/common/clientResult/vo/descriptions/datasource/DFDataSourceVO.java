/*
 * Holds the settings of a data source reached through one data route: column, end-of-line, begin
 * and end delimiter strings, tuple and header patterns, and flags for header presence, whether the
 * begin and end delimiters are included, ignoring matching errors, and taking the begin delimiter
 * from a variable. The route is exposed through DataSourceWithRoutesVO as a collection of zero or
 * one element. toString lists most settings together with the source configuration.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.datasource;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.RouteVO;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

public class DFDataSourceVO extends DataSourceVO implements DataSourceWithRoutesVO {
    
    protected static final long serialVersionUID = 3257846575932782904L;
    /**
     * Null until setDataRoute is called. getRoutesVO turns null into an empty collection rather
     * than a list holding null.
     */
    private RouteVO dataRoute = null;
    
    private String columnDelimiter = null;
    private String tuplePattern = null;
    private String headerPattern = null;
    private String eolDelimiter = null;
    private String beginDelimiter = null;
    private String endDelimiter = null;
    
    private boolean header = false;
    private boolean includeBeginDelimiter = false;
    private boolean includeEndDelimiter = false;
    /**
     * The only primitive flag here that starts true; header and both include flags start false.
     */
    private boolean ignoreMatchingErrors = true;
    
    /**
     * Boxed, unlike the other flags, so it can hold null as well as true or false. It starts as
     * FALSE.
     */
    private Boolean beginDelimiterFromVariable = Boolean.FALSE;

    public boolean isIncludeEndDelimiter() {
        return includeEndDelimiter;
    }

    public void setIncludeEndDelimiter(boolean includeEndDelimiter) {
        this.includeEndDelimiter = includeEndDelimiter;
    }

    public boolean isIncludeBeginDelimiter() {
        return includeBeginDelimiter;
    }

    public void setIncludeBeginDelimiter(boolean includeBeginDelimiter) {
        this.includeBeginDelimiter = includeBeginDelimiter;
    }

    public String getBeginDelimiter() {
        return beginDelimiter;
    }

    public void setBeginDelimiter(String beginDelimiter) {
        this.beginDelimiter = beginDelimiter;
    }

    public String getEndDelimiter() {
        return endDelimiter;
    }

    public void setEndDelimiter(String endDelimiter) {
        this.endDelimiter = endDelimiter;
    }

    public String getColumnDelimiter() {
        return columnDelimiter;
    }

    public void setColumnDelimiter(String columnDelimiter) {
        this.columnDelimiter = columnDelimiter;
    }

    public String getEolDelimiter() {
        return eolDelimiter;
    }

    public void setEolDelimiter(String eolDelimiter) {
        this.eolDelimiter = eolDelimiter;
    }

    public boolean isHeader() {
        return header;
    }

    public void setHeader(boolean header) {
        this.header = header;
    }

    public String getTuplePattern() {
        return tuplePattern;
    }

    public void setTuplePattern(String tuplePattern) {
        this.tuplePattern = tuplePattern;
    }

    public String getHeaderPattern() {
        return headerPattern;
    }

    public void setHeaderPattern(String headerPattern) {
        this.headerPattern = headerPattern;
    }

    public boolean isIgnoreMatchingErrors() {
        return ignoreMatchingErrors;
    }

    public void setIgnoreMatchingErrors(boolean ignoreMatchingErrors) {
        this.ignoreMatchingErrors = ignoreMatchingErrors;
    }

    public Boolean getBeginDelimiterFromVariable() {
        return beginDelimiterFromVariable;
    }

    public void setBeginDelimiterFromVariable(Boolean beginDelimiterFromVariable) {
        this.beginDelimiterFromVariable = beginDelimiterFromVariable;
    }

    public RouteVO getDataRoute() {
        return this.dataRoute;
    }

    public void setDataRoute(RouteVO dataRoute) {
        this.dataRoute = dataRoute;
    }

    /**
     * Leaves out includeEndDelimiter, ignoreMatchingErrors and beginDelimiterFromVariable, so two
     * instances that differ only in those print the same. A null string prints as 'null' inside
     * the quotes.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("DFDataSourceVO{" );
        builder.append("beginDelimiter='").append(this.beginDelimiter).append("'");
        builder.append(", dataRoute=").append(this.dataRoute);
        builder.append(", columnDelimiter='").append(this.columnDelimiter).append("'");
        builder.append(", tuplePattern='").append(this.tuplePattern).append("'");
        builder.append(", headerPattern='").append(this.headerPattern).append("'");
        builder.append(", eolDelimiter='").append(this.eolDelimiter).append("'");
        builder.append(", endDelimiter='").append(this.endDelimiter).append("'");
        builder.append(", header=").append(this.header);
        builder.append(", includeBeginDelimiter=").append(this.includeBeginDelimiter);
        builder.append(", sourceConfiguration=").append(this.getSourceConfigurationVO());
        builder.append("}");
        return builder.toString();
    }
    
    /**
     * Without a route, returns the shared immutable empty list. Otherwise returns a fixed-size
     * one-element list, so callers cannot add or remove routes through the result.
     */
    @Override
    public Collection<RouteVO> getRoutesVO() {
        if (this.dataRoute == null) {
            return Collections.emptyList();
        }
        
        return Arrays.asList(this.dataRoute);
    }

}
