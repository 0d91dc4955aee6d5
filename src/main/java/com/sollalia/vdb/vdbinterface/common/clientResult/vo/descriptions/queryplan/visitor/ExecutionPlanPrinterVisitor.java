/*
 * Renders a tree of query execution plan objects as indented, human-readable text, using double
 * dispatch. Each plan's accept call lands on the matching visite overload, which builds a string
 * and stores it in result. The caller reads that string through getResult straight after the call.
 * Nested plans are printed by a fresh visitor one tab deeper that copies the masking and
 * statistics flags. Wrapper plans instead reuse this visitor for their property object and route
 * plans, moving the shared indent field for the duration. Masking hides underscore-prefixed names,
 * timestamps and route connection details behind '-', while omitting statistics drops timings and
 * row counters but keeps state and error lines.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.visitor;

import com.sollalia.vdb.vdbinterface.common.clientResult.action.sentences.ValueVOVisitorException;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.ExecutionPlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.StoredProcedurePlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.vdb.BaseAccessPlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.vdb.CacheAccessPlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.vdb.DataMovementAccessPlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.vdb.DeleteAccessPlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.vdb.FlattenAccessPlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.vdb.GroupByAccessPlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.vdb.IDUAccessPlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.vdb.InsertAccessPlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.vdb.InsertIntoExecutionPlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.vdb.InterfaceAccessPlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.vdb.IntersectionAccessPlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.vdb.JoinAccessPlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.vdb.MinusAccessPlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.vdb.ProjectionAccessPlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.vdb.QueryAccessPlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.vdb.SelectIntoExecutionPlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.vdb.SelectionAccessPlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.vdb.StoredProcedureAccessPlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.vdb.SubQueryAccessPlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.vdb.UnionAccessPlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.vdb.UpdateAccessPlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.vdb.VDBAccessPlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.vdb.VirtualAccessPlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.vdb.VirtualCacheAccessPlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.vdb.VoidExecutionPlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.DeleteWrapperPropertiesVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.InsertWrapperPropertiesVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.RoutedWrapperPlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.SelectWrapperPropertiesVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.UpdateWrapperPropertiesVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.WrapperPlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.arn.ARNRoutePlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.arn.ARNWrapperPlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.df.DFWrapperPlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.essbase.EssbaseRoutePlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.essbase.EssbaseWrapperPlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.gs.GSRoutePlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.gs.GSWrapperPlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.html.HTMLWrapperPlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.jdbc.JDBCRoutePlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.jdbc.JDBCWrapperPlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.json.JSONWrapperPlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.ldap.LDAPRoutePlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.ldap.LDAPWrapperPlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.my.MyWrapperPlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.odbc.ODBCWrapperPlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.olap.OLAPRoutePlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.olap.OLAPWrapperPlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.route.AbstractRoutePlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.route.RoutePlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.sapbw.SAPBWRoutePlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.sapbw.SAPBWWrapperPlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.sapbwbapi.SAPBWBapiRoutePlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.sapbwbapi.SAPBWBapiWrapperPlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.saperp.SAPERPRoutePlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.saperp.SAPERPWrapperPlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.ws.WSRoutePlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.ws.WSWrapperPlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.xml.XMLWrapperPlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view.ViewExecutionPlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.ArrayVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.util.PrintUtils;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang.StringUtils;

/**
 * Holds two pieces of mutable state, indent and result, that every visite overload reads or
 * overwrites, so an instance builds one block at a time and its output must be collected before
 * the next accept on it.
 */
public class ExecutionPlanPrinterVisitor implements ExecutionPlanVisitor,
                                                          WrapperPropertiesVisitor {

    /**
     * Prints weekday and month names, day of month, time of day, milliseconds as a separate field
     * after the seconds, time zone and four-digit year, all separated by spaces.
     */
    private static final String DATE_PATTERN = "EEE MMM d HH:mm:ss SSS z yyyy";

    /**
     * Built with an English locale so weekday and month names stay the same whatever the default
     * locale of the running JVM is.
     */
    private DateFormat         dateFormat;

    /**
     * Used only for the query cost line; the pattern always shows two decimals and drops a leading
     * zero integer part.
     */
    private DecimalFormat      decimalFormat;

    /**
     * Prefix of tabs put before the current block's header; nested visitors receive it with one
     * extra tab, and getPrefix(WrapperPlanVO) and routePlansText overwrite it while a wrapper is
     * printed.
     */
    String         indent;

    /**
     * Text of the most recent visit; it is also overwritten by the property and route visits run
     * in the middle of a wrapper visit, so each visite copies it into its own buffer before
     * building further.
     */
    String         result;
    
    /**
     * When set, underscore-prefixed plan names, start, end and response times, and route
     * connection time and cached-connection flags are printed as '-'.
     */
    boolean maskValues;
    
    /**
     * When set, timing, row counters, completion flags, swap and memory figures, HTML parse
     * counters and route connection details are left out; state, errors and structural fields
     * still print.
     */
    boolean omitStatistics;

    /**
     * Top-level visitor starting with an empty indent, so its root block has no leading tabs.
     */
    public ExecutionPlanPrinterVisitor(boolean maskValues, boolean omitStatistics) {
        this("", maskValues, omitStatistics);
    }
    
    /**
     * Top-level visitor with statistics always shown.
     */
    public ExecutionPlanPrinterVisitor(boolean maskValues) {
        this("", maskValues, false);
    }
    
    /**
     * Top-level visitor with no masking and statistics shown.
     */
    public ExecutionPlanPrinterVisitor() {
        this("", false, false);
    }
    
    /**
     * Only used with a non-empty indent to print child plans; passing both flags on keeps masking
     * and statistics settings uniform through the whole tree.
     */
    private ExecutionPlanPrinterVisitor(String indent, boolean maskValues, boolean omitStatistics) {
        super();
        this.indent = indent;
        this.maskValues = maskValues;
        this.omitStatistics = omitStatistics;

        // Every instance, including each nested child visitor, creates its own formatters rather
        // than sharing the parent's.
        this.dateFormat = new SimpleDateFormat(DATE_PATTERN, Locale.ENGLISH);
        // For example 3.14159 prints as "3.14" and 0.5 prints as ".50", because '#' makes the
        // integer digit optional while '00' forces two decimals.
        this.decimalFormat = new DecimalFormat("#.00");
    }

    /**
     * Returns null until the first visite call on this instance has run.
     */
    public String getResult() {
        return this.result;
    }

    public static String getVDBAccessPlanTypeToString(VDBAccessPlanVO plan) {

        // Add join subtype from join plan
        int joinType = -1;
        // Type 3 is the join type, and the cast relies on every plan of that type being a
        // JoinAccessPlanVO; any other class with type 3 would raise a ClassCastException.
        if (plan.getType() == 3) {
            JoinAccessPlanVO joinPlan = (JoinAccessPlanVO) plan;
            joinType = joinPlan.getJoinType();
        }

        // For non-join plans joinType stays -1, so the two-argument form ignores it.
        return getVDBAccessPlanTypeToString(plan.getType(), joinType);
    }

    /**
     * @deprecated Use {@link #getVDBAccessPlanTypeToString(int, int)} and
     *             {@link #getVDBAccessPlanTypeToString(VDBAccessPlanVO)} instead.
     */
    @Deprecated
    public static String getVDBAccessPlanTypeToString(int type) {
        // Always passes -1, so a join type prints as " JOIN" with a leading space and no join
        // subtype.
        return getVDBAccessPlanTypeToString(type, -1);
    }

    /**
     * Converts an access plan type to a readable String. The join type is only used for join
     * plans; -1 means no join type.
     */
    public static String getVDBAccessPlanTypeToString(int type, int joinType) {
        // Types 8 and 14 both map to "CACHE"; codes with no case, such as 9, return null, which a
        // StringBuffer append then prints as the text "null".
        switch (type) {
            case 0:
                return "PROJECTION";
            case 1:
                return "SELECTION";
            case 2:
                return "UNION";
            case 3:
                // With joinType -1 the label is " JOIN"; otherwise the subtype name from
                // ViewExecutionPlanVO is put in front of " JOIN".
                String name = "";
                if (joinType != -1) {
                    name = ViewExecutionPlanVO.getStringJoinType(joinType);
                }
                return name + " JOIN";
            case 4:
                return "GROUPBY";
            case 5:
                return "FLATTEN";
            case 6:
                return "BASE";
            case 7:
                return "VIRTUAL";
            case 8:
                return "CACHE";
            case 14:
                return "CACHE";
            case 10:
                return "STORED_PROCEDURE";
            case 11:
                return "INTERSECTION";
            case 12:
                return "MINUS";
            case 13:
                return "INTERFACE";
            case 15:
                return "SEMIJOIN";
            case 16:
                return "DATA_MOVEMENT";
            case 17:
                return "VOID";
            default:
                return null;
        }
    }

    /**
     * Labels the plan types of insert, update and delete access plans; -1 yields "VIEW" and any
     * unlisted code yields null.
     */
    public static String getIDUAccessPlanTypeToString(int type) {
        switch (type) {
            case 1:
                return "PROJECTION";
            case 2:
                return "SELECTION";
            case 0:
                return "BASE";
            case -1:
                return "VIEW";
            default:
                return null;
        }
    }

    /**
     * Label placed before " WRAPPER (" in getPrefix(WrapperPlanVO); unlisted codes return null.
     */
    public static String getWrapperPlanTypeToString(int planType) {
        switch (planType) {
            case 1:
                return "DF";
            case 2:
                return "XML";
            case 3:
                return "JDBC";
            case 4:
                return "ODBC";
            case 5:
                return "ITP";
            case 6:
                return "WS";
            case 8:
                return "VDB";
            case 7:
                return "CUSTOM";
            case 9:
                return "ARN";
            case 11:
                return "JSON";
            case 10:
                return "GS";
            case 12:
                return "LDAP";
            case 13:
                return "SAPERP";
            case 14:
                return "SAPBW";
            case 17:
                return "SAPBWBAPI";
            case 15:
                return "OLAP";
            case 16:
                return "ESSBASE";
            default:
                return null;
        }
    }

    /**
     * Converts the numeric plan state printed by getPropertiesString; an unknown code gives null,
     * which is appended as "null".
     */
    public static String getStateString(int state) {
        switch (state) {
            case 0:
                return "OK";
            case 1:
                return "ERROR";
            case 2:
                return "THREAD_TIMEOUT";
            case 3:
                return "INIT";
            case 4:
                return "WITHOUT_RESULT";
            case 5:
                return "NO_CREATED_ACCESS";
            case 6:
                return "TOO_MANY_WORKS_TIMEOUT";
            case 7:
                return "PROCESSING";
            case 8:
                return "PARSE_ERROR";
            case 9:
                return "INVALID_ROUTE";
            case 10:
                return "INTERRUPTED_CONNECTION";
            case 11:
                return "CONNECTION_ERROR";
            case 12:
                return "STOPPED";
            case 13:
                return "QUERY_TIMEOUT";
            case 14:
                return "LICENSE_QUERY_TIMEOUT";
            case 15:
                return "ROW_LIMIT_REACHED";
            case 16:
                return "INTERFACE_NOT_IMPLEMENTED";
            case 17:
                return "ENOUGH_ROWS_RETRIEVED";
            case 18:
                return "INCOMPATIBLE_QUERY_VIEW";
            case 19:
                return "CACHE_LOAD_ERROR";
            default:
                return null;
        }
    }

    /**
     * Label placed before " ROUTE (" in every route visit; only type 0 reads its label from the
     * route object itself, all other known types use fixed text.
     */
    public static String getRoutePlanTypeToString(AbstractRoutePlanVO routePlan) {

        switch (routePlan.getType()) {
            case 0:
                // Type 0 is assumed to always be a RoutePlanVO; the label comes from its route's
                // own type string.
                RoutePlanVO vo = (RoutePlanVO) routePlan;
                return vo.getRoute().getType();
            case 1:
                return "JDBC";
            case 3:
                return "WS";
            case 6:
                return "LDAP";
            case 7:
                return "SAPERP";
            case 8:
                return "SAPBW";
            case 11:
                return "SAPBWBAPI";
            case 9:
                return "OLAP";
            case 5:
                return "GS";
            case 4:
                return "ARN";
            case 10:
                return "ESSBASE";
            case 2:
                return "VDB";
            default:
                return null;
        }
    }

    /**
     * Base plans add nothing between the shared header block and the shared sub-plan and cache
     * block.
     */
    public void visite(BaseAccessPlanVO accessPlan) {
        StringBuffer res = new StringBuffer();
        res.append(getPrefix(accessPlan, this.indent));
        res.append(getSufix(accessPlan, this.indent));
        this.result = res.toString();
    }

    public void visite(CacheAccessPlanVO accessPlan) {
        StringBuffer res = new StringBuffer();
        // Detail lines sit one tab deeper than this plan's header, the same depth getPrefix uses
        // for its property lines.
        String tabs = "\n\t" + this.indent;

        res.append(getPrefix(accessPlan, this.indent));
        res.append(tabs);
        res.append("DBUri = ").append(accessPlan.getDBURI());
        res.append(tabs);
        res.append("SQLSentence = ").append(accessPlan.getSQLSentence());
        res.append(tabs).append("parameters = ").append(accessPlan.getParameters());
        res.append(getSufix(accessPlan, this.indent));
        this.result = res.toString();
    }

    /**
     * Prints the subview alias line only when an alias is set; flattenedField is always printed.
     */
    @Override
    public void visite(FlattenAccessPlanVO accessPlan) {
        StringBuffer res = new StringBuffer();
        res.append(getPrefix(accessPlan, this.indent));

        String tabs = "\n\t" + this.indent;
        res.append(tabs).append(this.indent);
        if (accessPlan.getSubViewAlias() != null) {
            res.append("subviewAlias = ").append(accessPlan.getSubViewAlias()).append(tabs);
        }
        res.append("flattenedField = ").append(accessPlan.getFlattenedField());

        res.append(getSufix(accessPlan, this.indent));
        this.result = res.toString();
    }

    /**
     * Group-by fields, projected fields and the having condition always print; the having
     * condition reads "none" when it is null.
     */
    public void visite(GroupByAccessPlanVO accessPlan) {
        StringBuffer res = new StringBuffer();
        res.append(getPrefix(accessPlan, this.indent));

        String tabs = "\n\t" + this.indent;
        res.append(tabs).append("group by fields = ").append(accessPlan.getGroupByFields());
        res.append(tabs).append("projectedFields = ").append(accessPlan.getProjectedFields());
        res.append(tabs).append("havingCondition = ");
        if (accessPlan.getHavingCondition() != null) {
            res.append(accessPlan.getHavingCondition());
        } else {
            res.append("none");
        }
        // A strategy of 0 is not printed; any other value is translated by ViewExecutionPlanVO
        // before appending.
        if (accessPlan.getStrategy() != 0) {
            res.append(tabs)
                    .append("executionStrategy = ")
                    .append(ViewExecutionPlanVO.getStringExecutionStrategy(accessPlan.getStrategy()));
        }
        res.append(getSufix(accessPlan, this.indent));
        this.result = res.toString();
    }

    /**
     * Joins print their method label, the optional strategy, join fields or condition, and extra
     * lines that depend on the join method code.
     */
    public void visite(JoinAccessPlanVO accessPlan) {
        StringBuffer res = new StringBuffer();
        res.append(getPrefix(accessPlan, this.indent));

        String tabs = "\n\t" + this.indent;
        res.append(tabs)
                .append("type = ")
                .append(ViewExecutionPlanVO.getStringMethodType(accessPlan.getJoinMethod(),
                                                                 accessPlan.getNestedParallelNumber()));
        if (accessPlan.getStrategy() != 0) {
            res.append(tabs)
                    .append("executionStrategy = ")
                    .append(ViewExecutionPlanVO.getStringExecutionStrategy(accessPlan.getStrategy()));
        }

        // "joinCondition = none" appears only when there are neither first-side join fields nor a
        // join condition; when both exist, the field lists and the condition are both printed.
        if (accessPlan.getFstJoinFields().size() == 0 && accessPlan.getJoinCondition() == null) {
            res.append(tabs).append("joinCondition = none");
        } else {
            // The first-side field list decides on its own whether all three field lists print;
            // the second-side fields and operators are not checked separately.
            if (accessPlan.getFstJoinFields().size() != 0) {
                res.append(tabs).append("fstJoinFields = ").append(accessPlan.getFstJoinFields());
                res.append(tabs).append("sndJoinFields = ").append(accessPlan.getSndJoinFields());
                res.append(tabs).append("joinOperators = ").append(accessPlan.getJoinOperators());
            }
            if (accessPlan.getJoinCondition() != null) {
                res.append(tabs).append("joinCondition = ").append(accessPlan.getJoinCondition());
            }
        }

        // Join method code 3 adds the order-by fields of both inputs.
        if (3 == accessPlan.getJoinMethod()) {
            res.append(tabs).append("fstOrderByFields = ").append(accessPlan.getFstOrderByFields());
            res.append(tabs).append("sndOrderByFields = ").append(accessPlan.getSndOrderByFields());

        }
        // Join method code 1 prints the total of extra sub-plans and how many failed, for example
        // 4 correct and 1 erroneous give "additionalSubPlans = 5" and "additionalErroneousSubPlans
        // = 1".
        if (1 == accessPlan.getJoinMethod()) {
            res.append(tabs)
                    .append("additionalSubPlans = ")
                    .append(accessPlan.getNumCorrectSubPlans() + accessPlan.getNumErrorSubPlans());
            res.append(tabs)
                    .append("additionalErroneousSubPlans = ")
                    .append(accessPlan.getNumErrorSubPlans());
        }

        res.append(getSufix(accessPlan, this.indent));
        this.result = res.toString();
    }

    /**
     * Sub-query plans print sub-query specific fields first and then the same join section as
     * JoinAccessPlanVO, labelled joinType instead of type.
     */
    public void visite(SubQueryAccessPlanVO accessPlan) {
        StringBuffer res = new StringBuffer();
        res.append(getPrefix(accessPlan, this.indent));

        String tabs = "\n\t" + this.indent;
        res.append(tabs).append("subQueryType = " + accessPlan.getSubQueryType());
        res.append(tabs).append("max1row = " + accessPlan.isMax1Row());
        res.append(tabs).append("subQueryCondition = "
                   + (accessPlan.getSubQueryCondition() != null ? accessPlan.getSubQueryCondition()
                                                                : "none"));
        // Optional collections are printed only when non-null and non-empty, so an empty list
        // leaves no line at all rather than "[]".
        if (accessPlan.getNoSubQueryConditions() != null
            && accessPlan.getNoSubQueryConditions().size() > 0) {
            res.append(tabs).append("noSubQueryCondition = " + accessPlan.getNoSubQueryConditions());
        }
        if (accessPlan.getNoSubQueryORConditions() != null
            && accessPlan.getNoSubQueryORConditions().size() > 0) {
            res.append(tabs).append("noSubQueryORCondition = "
                               + accessPlan.getNoSubQueryORConditions());
        }
        if (accessPlan.getProbe() != null) {
            res.append(tabs).append("probe = " + accessPlan.getProbe());
        }
        // internalProbe is printed only when it differs from probe, so an internal probe equal to
        // the probe does not show twice.
        if (accessPlan.getInternalProbe() != null
            && !accessPlan.getInternalProbe().equals(accessPlan.getProbe())) {
            res.append(tabs).append("internalProbe = " + accessPlan.getInternalProbe());
        }
        if (accessPlan.getProbeDependency() != null) {
            res.append(tabs).append("probeDependency = " + accessPlan.getProbeDependency());
        }
        if (accessPlan.getProbeORDependencies() != null
            && accessPlan.getProbeORDependencies().size() > 0) {
            res.append(tabs).append("probeOrDependencies = "
                               + accessPlan.getProbeORDependencies());
        }

        if (accessPlan.getAndDependecy() != null) {
            res.append(tabs).append("andDependency = " + accessPlan.getAndDependecy());
        }
        if (accessPlan.getOrDependencies() != null && accessPlan.getOrDependencies().size() > 0) {
            res.append(tabs).append("orDependencies = " + accessPlan.getOrDependencies());
        }

        res.append(tabs)
                .append("joinType = ")
                .append(ViewExecutionPlanVO.getStringMethodType(accessPlan.getJoinMethod(),
                                                                 accessPlan.getNestedParallelNumber()));
        // Same join-condition rule as in the join visit: "none" only when there are neither
        // first-side join fields nor a condition.
        if (accessPlan.getFstJoinFields().size() == 0 && accessPlan.getJoinCondition() == null) {
            res.append(tabs).append("joinCondition = none");
        } else {
            if (accessPlan.getFstJoinFields().size() != 0) {
                res.append(tabs).append("fstJoinFields = ").append(accessPlan.getFstJoinFields());
                res.append(tabs).append("sndJoinFields = ").append(accessPlan.getSndJoinFields());
                res.append(tabs).append("joinOperators = ").append(accessPlan.getJoinOperators());
            }
            if (accessPlan.getJoinCondition() != null) {
                res.append(tabs).append("joinCondition = ").append(accessPlan.getJoinCondition());
            }
        }

        // Same method-dependent extras as the join visit: code 3 adds order-by fields, code 1 adds
        // sub-plan counts.
        if (3 == accessPlan.getJoinMethod()) {
            res.append(tabs).append("fstOrderByFields = ").append(accessPlan.getFstOrderByFields());
            res.append(tabs).append("sndOrderByFields = ").append(accessPlan.getSndOrderByFields());

        }
        if (1 == accessPlan.getJoinMethod()) {
            res.append(tabs)
                    .append("additionalSubPlans = ")
                    .append(accessPlan.getNumCorrectSubPlans() + accessPlan.getNumErrorSubPlans());
            res.append(tabs)
                    .append("additionalErroneousSubPlans = ")
                    .append(accessPlan.getNumErrorSubPlans());
        }
        res.append(getSufix(accessPlan, this.indent));
        this.result = res.toString();
    }

    /**
     * Adds one projected-fields line between the shared header and footer.
     */
    public void visite(ProjectionAccessPlanVO accessPlan) {
        StringBuffer res = new StringBuffer();
        res.append(getPrefix(accessPlan, this.indent));
        res.append("\n\t" + this.indent).append("projectedFields = ").append(accessPlan.getProjectedFields());
        res.append(getSufix(accessPlan, this.indent));
        this.result = res.toString();
    }

    /**
     * Adds one selection condition line between the shared header and footer.
     */
    public void visite(SelectionAccessPlanVO accessPlan) {
        StringBuffer res = new StringBuffer();
        res.append(getPrefix(accessPlan, this.indent));
        res.append("\n\t" + this.indent).append("selectCondition = ").append(accessPlan.getSelectCondition());
        res.append(getSufix(accessPlan, this.indent));
        this.result = res.toString();
    }

    /**
     * Union, intersection and minus plans print identically apart from the type label that
     * getPrefix takes from the plan type.
     */
    public void visite(UnionAccessPlanVO accessPlan) {
        StringBuffer res = new StringBuffer();
        res.append(getPrefix(accessPlan, this.indent));
        res.append(getSufix(accessPlan, this.indent));
        this.result = res.toString();
    }

    public void visite(IntersectionAccessPlanVO accessPlan) {
        StringBuffer res = new StringBuffer();
        res.append(getPrefix(accessPlan, this.indent));
        res.append(getSufix(accessPlan, this.indent));
        this.result = res.toString();
    }

    public void visite(MinusAccessPlanVO accessPlan) {
        StringBuffer res = new StringBuffer();
        res.append(getPrefix(accessPlan, this.indent));
        res.append(getSufix(accessPlan, this.indent));
        this.result = res.toString();
    }

    /**
     * Interface plans carry no extra fields beyond the shared header and footer.
     */
    public void visite(InterfaceAccessPlanVO accessPlan) {

        StringBuilder res = new StringBuilder();
        res.append(getPrefix(accessPlan, this.indent));
        res.append(getSufix(accessPlan, this.indent));

        this.result = res.toString();

    }

    /**
     * Adds the view type line between the shared header and footer.
     */
    @Override
    public void visite(VirtualAccessPlanVO accessPlan) {
        StringBuffer res = new StringBuffer();
        res.append(getPrefix(accessPlan, this.indent));
        res.append("\n\t" + this.indent).append("viewType = ").append(accessPlan.getViewType());
        res.append(getSufix(accessPlan, this.indent));
        this.result = res.toString();
    }

    /**
     * Same layout as a virtual access plan: one view type line between header and footer.
     */
    @Override
    public void visite(VirtualCacheAccessPlanVO accessPlan) {
        StringBuffer res = new StringBuffer();
        res.append(getPrefix(accessPlan, this.indent));
        res.append("\n\t" + this.indent).append("viewType = ").append(accessPlan.getViewType());
        res.append(getSufix(accessPlan, this.indent));
        this.result = res.toString();
    }

    /**
     * Stored procedure access plans print only the shared header and footer; their input values
     * belong to StoredProcedurePlanVO.
     */
    @Override
    public void visite(StoredProcedureAccessPlanVO accessPlan) {
        StringBuffer res = new StringBuffer();
        res.append(getPrefix(accessPlan, this.indent));
        res.append(getSufix(accessPlan, this.indent));
        this.result = res.toString();
    }

    /**
     * Adds the temporary table name one tab deeper than the header.
     */
    public void visite(DataMovementAccessPlanVO accessPlan) {

        StringBuffer res = new StringBuffer();
        res.append(getPrefix(accessPlan, this.indent));

        String tabs = this.indent + "\t";

        res.append("\n" + tabs).append("temporal table name = ").append(accessPlan.getTempTableName());

        res.append(getSufix(accessPlan, this.indent));

        this.result = res.toString();
    }

    /**
     * Writes the property lines shared by every plan kind, each starting a new line at the given
     * indent, so callers pass their own indent plus one tab.
     */
    public String getPropertiesString(ExecutionPlanVO executionPlan, String indent) {
        StringBuffer res = new StringBuffer();

        String tabs = "\n" + indent;
        res.append(tabs).append("name = ");
        // With masking on, a name starting with an underscore prints as '-'; every other name
        // prints unchanged.
        if(maskValues && executionPlan.getName().startsWith("_")) {
            res.append("-");
        } else {
            res.append(executionPlan.getName());
        }
        if(executionPlan.getDatabase()!=null) {
            res.append(tabs).append("database = ");
            res.append(executionPlan.getDatabase());    
        }        
        // Datasource lines apply only to route plans and appear only when both the datasource name
        // and its database are known.
        if (executionPlan instanceof AbstractRoutePlanVO) {
            AbstractRoutePlanVO routePlan = (AbstractRoutePlanVO) executionPlan;
            if ((routePlan.getDatasourceName() != null)
                && (routePlan.getDatasourceDatabase() != null)) {
                res.append(tabs).append("datasource = ").append(routePlan.getDatasourceName());
                res.append(tabs).append("datasource database = " + routePlan.getDatasourceDatabase());
            }
        }
        // Timing lines and the row count print only with statistics on; a missing time and a
        // masked time both print as '-'.
        if(!omitStatistics) {
            res.append(tabs).append("startTime = ");
            if (executionPlan.getStartTime() != null&& !maskValues) {
                res.append(this.dateFormat.format(executionPlan.getStartTime()));
            } else {
                res.append("-");
            }
    
            res.append(tabs).append("endTime = ");
            if (executionPlan.getEndTime() != null&& !maskValues) {
                res.append(this.dateFormat.format(executionPlan.getEndTime()));
            } else {
                res.append("-");
            }
    
            res.append(tabs).append("responseTime = ");
            // The response time goes through the same date formatter as the start and end times.
            if (executionPlan.getResponseTime() != null&& !maskValues) {
                res.append(this.dateFormat.format(executionPlan.getResponseTime()));
            } else {
                res.append("-");
            }
    
            res.append(tabs).append("numRows = ").append(executionPlan.getNumOfTuples());
        }
        // State is always printed, even when statistics are omitted.
        res.append(tabs).append("state = ").append(getStateString(executionPlan.getState()));
        if(!omitStatistics) {
            res.append(tabs).append("completed = ").append(executionPlan.isCompleted());
        }
        
        // Error text is printed whenever present, regardless of masking or the statistics flag.
        if(executionPlan.getErrorMessage()!=null) {
            res.append(tabs).append("exception = ").append(executionPlan.getErrorMessage());
        }
        if(executionPlan.getDetailErrorMessage()!=null) {
            res.append(tabs).append("exception detail = ").append(executionPlan.getDetailErrorMessage());
        }

        return res.toString();
    }

    /**
     * Starts a view-level plan block: the header at the given indent, followed by properties and
     * plan fields one tab deeper. The opening parenthesis is left unclosed here; getSufix writes
     * the matching ')'.
     */
    public String getPrefix(VDBAccessPlanVO vdbAccessPlan, String indent) {
        StringBuffer res = new StringBuffer();
        String pad = indent + "\t";
        String tabs = "\n" + pad;

        // For a top-level base plan this line reads "BASE PLAN (" with no leading tabs.
        res.append(indent).append(getVDBAccessPlanTypeToString(vdbAccessPlan));
        res.append(" PLAN (");
        res.append(getPropertiesString(vdbAccessPlan, pad));
        res.append(tabs).append("fields = ").append(vdbAccessPlan.getFields());
        res.append(tabs).append("search conditions = ").append(vdbAccessPlan.getSearchConditions());
        res.append(tabs).append("filter conditions = ").append(vdbAccessPlan.getFilterConditions());
        // Order-by fields print only when the list is non-null, while fields and both condition
        // lists always print.
        if (vdbAccessPlan.getOrderByFields() != null) {
            res.append(tabs).append("orderByFields = ").append(vdbAccessPlan.getOrderByFields());
        }
        res.append(tabs).append("ordered = ").append(vdbAccessPlan.isOrdered());
        if(!omitStatistics) {
            res.append(tabs).append("numOfFilteredTuples = ").append(vdbAccessPlan.getNumOfFilteredTuples());
            res.append(tabs).append("numOfDuplicatedTuples = ").append(vdbAccessPlan.getNumOfDuplicatedTuples());
            res.append(tabs).append("numOfSwappedTuples = ").append(vdbAccessPlan.getNumOfSwappedTuples());
            res.append(tabs).append("swapping = ").append(vdbAccessPlan.isSwapping());
            // A memory limit of 0 prints nothing; any other value prints a boolean that is true
            // only for 2, so 1 gives "memoryLimitReached = false".
            if (vdbAccessPlan.getMemoryLimit() != 0) {
                res.append(tabs).append("memoryLimitReached = ")
                        .append(vdbAccessPlan.getMemoryLimit() == 2);
            }
            // Swap size is printed only when positive, in the readable form PrintUtils.bytesToStr
            // produces.
            if (vdbAccessPlan.getAdjustedSwapMaxSize() > 0) {
                res.append(tabs).append("adjustedSwapMaxSize = ")
                        .append(PrintUtils.bytesToStr(vdbAccessPlan.getAdjustedSwapMaxSize()));
            }
        }
        
        // The no-delegation cause is printed whether or not statistics are omitted.
        if (vdbAccessPlan.getNoDelegationCause() != null) {
            res.append(tabs).append("noDelegationCause = ")
                    .append(vdbAccessPlan.getNoDelegationCause());
        }
        return res.toString();
    }

    /**
     * Ends a view-level plan block: it appends each child plan, the optional cache block and the
     * ')' that closes the header from getPrefix.
     */
    public String getSufix(VDBAccessPlanVO vdbAccessPlan, String indent) {
        StringBuffer res = new StringBuffer();

        if (vdbAccessPlan.getSubExecutionPlans() != null
            && vdbAccessPlan.getSubExecutionPlans().size() > 0) {
            String pad = indent + "\t";
            // One child visitor, one tab deeper, serves all children; its result is copied right
            // after each accept because the next child overwrites it.
            ExecutionPlanPrinterVisitor visitor = new ExecutionPlanPrinterVisitor(pad, this.maskValues, this.omitStatistics);

            Iterator<ExecutionPlanVO> i = vdbAccessPlan.getSubExecutionPlans().iterator();
            while (i.hasNext()) {
                ExecutionPlanVO subExecutionPlan = i.next();
                // Null entries in the child list are skipped, and every printed child starts on
                // its own line.
                if (subExecutionPlan != null) {
                    subExecutionPlan.accept(visitor);
                    res.append("\n");
                    res.append(visitor.getResult());
                }
            }
        }
        // The cache block appears only for a cache status other than null or "OFF"; its fields sit
        // two tabs deeper than this plan's header.
        if ((vdbAccessPlan.getCacheStatus() != null) && !"OFF".equals(vdbAccessPlan.getCacheStatus())) {
            res.append("\n\t").append(indent).append("CACHE PROCESS(");
            res.append("\n\t\t").append(indent).append("cacheMode = ").append(vdbAccessPlan.getCacheStatus());
            // Any exception text other than exactly "No exception" is printed, including a null
            // value, which appears as "null".
            if (!"No exception".equals(vdbAccessPlan.getCacheException())) {
                res.append("\n\t\t").append(indent).append("cacheException = ").append(vdbAccessPlan.getCacheException());
            }
            if (vdbAccessPlan.getCacheNumOfReceivedRows() != null) {
                res.append("\n\t\t").append(indent).append("numOfReceivedRows = ").append(vdbAccessPlan.getCacheNumOfReceivedRows());
            }
            if (vdbAccessPlan.getCacheNumOfInsertedRows() != null) {
                res.append("\n\t\t").append(indent).append("numOfInsertedRows = ").append(vdbAccessPlan.getCacheNumOfInsertedRows());
            }
            if(vdbAccessPlan.getCacheSqlViewName() != null) {
                res.append("\n\t\t").append(indent).append("sqlViewName = ").append(vdbAccessPlan.getCacheSqlViewName());
            }
            
            // Query pattern and storage timing lines print only when the cache reported exactly
            // "No exception", and each timestamp only when set.
            if ("No exception".equals(vdbAccessPlan.getCacheException())) {                
                if (vdbAccessPlan.getQueryPatternState() != null) {
                    res.append("\n\t\t").append(indent).append("queryPatternState = ").append(vdbAccessPlan.getQueryPatternState());
                }
                if (vdbAccessPlan.getQueryPatternId() != null) {
                    res.append("\n\t\t").append(indent).append("queryPatternId = ").append(vdbAccessPlan.getQueryPatternId());
                }
                if (vdbAccessPlan.getStartQueryPatternStorageTime() != null) {
                    res.append("\n\t\t").append(indent).append("startQueryPatternStorageTime = ").append(
                          this.dateFormat.format(vdbAccessPlan.getStartQueryPatternStorageTime()));
                }
                if (vdbAccessPlan.getEndQueryPatternStorageTime() != null) {
                    res.append("\n\t\t").append(indent).append("EndQueryPatternStorageTime = ").append(
                          this.dateFormat.format(vdbAccessPlan.getEndQueryPatternStorageTime()));
                }         
                if (vdbAccessPlan.getStartCacheResultMetadataStorageTime() != null) {
                    res.append("\n\t\t").append(indent).append("startResultMetadataStorageTime = ").append(
                          this.dateFormat.format(vdbAccessPlan.getStartCacheResultMetadataStorageTime()));
                }
                if (vdbAccessPlan.getEndCacheResultMetadataStorageTime() != null) {
                    res.append("\n\t\t").append(indent).append("endResultMetadataStorageTime = ").append(
                          this.dateFormat.format(vdbAccessPlan.getEndCacheResultMetadataStorageTime()));
                }
                if (vdbAccessPlan.getStartDataStorageTime() != null) {
                    res.append("\n\t\t").append(indent).append("startDataStorageTime = ").append(
                          this.dateFormat.format(vdbAccessPlan.getStartDataStorageTime()));
                }
                if (vdbAccessPlan.getEndDataStorageTime() != null) {
                    res.append("\n\t\t").append(indent).append("endDataStorageTime = ").append(
                          this.dateFormat.format(vdbAccessPlan.getEndDataStorageTime()));                
                }
            }
            
            res.append("\n\t").append(indent).append(")");
        }
        // Closes the block at the same indent as its header, so parent and child parentheses line
        // up.
        res.append("\n").append(indent).append(")");
        return res.toString();
    }

    /**
     * IDU counterpart of getSufix: prints children through a visitor one tab deeper and closes the
     * block, with no cache section. The child list must be non-null and its entries non-null,
     * since neither is checked here.
     */
    public String getSufix(IDUAccessPlanVO iduAccessPlan, String indent) {
        StringBuffer res = new StringBuffer();

        if (iduAccessPlan.getSubExecutionPlans().size() > 0) {
            String pad = indent + "\t";
            ExecutionPlanPrinterVisitor visitor = new ExecutionPlanPrinterVisitor(pad, this.maskValues, this.omitStatistics);

            Iterator<ExecutionPlanVO> i = iduAccessPlan.getSubExecutionPlans().iterator();
            while (i.hasNext()) {
                ExecutionPlanVO subExecutionPlan = i.next();
                subExecutionPlan.accept(visitor);
                res.append("\n");
                res.append(visitor.getResult());
            }
        }

        res.append("\n").append(indent).append(")");
        return res.toString();
    }

    /**
     * Starts a wrapper block: the header, its properties one tab deeper, then the text of the
     * wrapper's property object. The block is left open for closingLine.
     */
    public String getPrefix(WrapperPlanVO wrapperPlan, String indent) {
        StringBuffer res = new StringBuffer();
        String pad = indent + "\t";

        res.append(indent).append(getWrapperPlanTypeToString(wrapperPlan.getType()));
        res.append(" WRAPPER (");
        res.append(getPropertiesString(wrapperPlan, pad));
        // The property visits indent from this.indent, so it is set to the wrapper's indent before
        // dispatching; its lines then sit one tab deeper, level with the properties above.
        this.indent = indent;
        // This visit overwrites result, which is copied at once into the prefix buffer; the
        // caller's own visite later replaces result with the full wrapper text.
        wrapperPlan.getProperties().accept(this);
        res.append(this.result);

        return res.toString();
    }

    /**
     * Closing parenthesis on its own line at the given indent, matching the header of the block it
     * ends.
     */
    private static String closingLine(String indent) {
        return "\n" + indent + ")";
    }

    /**
     * Visit the {@link AbstractRoutePlanVO}s in the {@link RoutedWrapperPlanVO} and return string
     * representation with the indent passed.
     */
    private String routePlansText(RoutedWrapperPlanVO wrapperPlan, String indent) {

        // Prints the sub-plan counters and then every route plan through this same visitor, with
        // the given indent used both for the counters and as each route's header indent.
        final StringBuffer routesText = new StringBuffer();

        // Route visits read this.indent for their header, so it is swapped to the route depth here
        // and restored below; callers still see their own indent afterwards.
        String oldIndent = this.indent;
        this.indent = indent;

        final String tabs = "\n" + indent;

            // The counters are printed for every routed wrapper; additionalSubPlans is the sum of
            // correct and erroneous sub-plans, for example 2 and 1 give 3.
            routesText.append(tabs)
                      .append("additionalSubPlans = ")
                      .append(wrapperPlan.getNumCorrectSubPlans() + wrapperPlan.getNumErrorSubPlans());

            routesText.append(tabs)
                      .append("additionalErroneousSubPlans = ")
                      .append(wrapperPlan.getNumErrorSubPlans());

        
        // Each route's text is read back from result right after its accept, because the next
        // route visit overwrites it.
        Iterator<AbstractRoutePlanVO> i = wrapperPlan.getRoutePlans().iterator();
        while (i.hasNext()) {
            routesText.append("\n");
            i.next().accept(this);
            routesText.append(getResult());
        }

        // Restores the indent the caller had, since the calling visite still uses this.indent for
        // closingLine.
        this.indent = oldIndent;

        return routesText.toString();
    }

    /**
     * Data file wrappers print only the common wrapper prefix, their routes one tab deeper and the
     * closing line.
     */
    public void visite(DFWrapperPlanVO wrapperPlan) {
        StringBuffer res = new StringBuffer();

        String pad = this.indent + "\t";

        res.append(getPrefix(wrapperPlan, this.indent));
        res.append(routePlansText(wrapperPlan, pad));
        res.append(closingLine(this.indent));

        this.result = res.toString();
    }

    /**
     * HTML wrappers add the count of tuples that failed to parse and their trace errors, both only
     * with statistics on, before the routes.
     */
    public void visite(HTMLWrapperPlanVO wrapperPlan) {
        StringBuilder res = new StringBuilder();

        res.append(getPrefix(wrapperPlan, this.indent));

        String tabs = this.indent + "\t";
        if (!this.omitStatistics) {
            res.append("\n").append(tabs).append("numOfNonParseTuples = ").append(wrapperPlan.getNumOfNonParseTuples());
            res.append(traceErrorsText(wrapperPlan.getTraceErrors(), tabs));
        }
        res.append(routePlansText(wrapperPlan, tabs));
        res.append(closingLine(this.indent));

        this.result = res.toString();
    }

    /**
     * Prints the trace error list by wrapping it in an ArrayVO and handing it to
     * PrinterValueVOVisitor at the given indent.
     */
    private static String traceErrorsText(List traceErrors, String indent) {
        StringBuilder res = new StringBuilder();
        res.append("\n").append(indent).append("traceErrors = ");

        PrinterValueVOVisitor visitor = new PrinterValueVOVisitor(indent);
        ArrayVO array = new ArrayVO();
        array.setValues(traceErrors);
        try {
            array.accept(visitor);
            res.append(visitor.getResult());
        } catch (ValueVOVisitorException e) {
            // The checked visitor exception is rethrown unchecked with its message and cause kept,
            // because the visite methods declare no checked exceptions.
            throw new IllegalStateException(e.getMessage(), e);
        }

        return res.toString();
    }

    /**
     * Routes are printed one tab deeper than the wrapper header; the local indent shadows the
     * field only for that argument.
     */
    public void visite(JDBCWrapperPlanVO wrapperPlan) {
        StringBuffer res = new StringBuffer();
        String indent = this.indent + "\t";

        res.append(getPrefix(wrapperPlan, this.indent));
        res.append(routePlansText(wrapperPlan, indent));
        res.append(closingLine(this.indent));

        this.result = res.toString();
    }

    /**
     * Same layout as a JDBC wrapper: prefix, routes one tab deeper, closing line.
     */
    public void visite(LDAPWrapperPlanVO wrapperPlan) {
        StringBuffer res = new StringBuffer();
        String indent = this.indent + "\t";

        res.append(getPrefix(wrapperPlan, this.indent));
        res.append(routePlansText(wrapperPlan, indent));
        res.append(closingLine(this.indent));

        this.result = res.toString();
    }

    /**
     * Custom wrappers print their parameters and custom trace information as maps in braces, one
     * tab deeper than the header, and have no route plans.
     */
    public void visite(MyWrapperPlanVO wrapperPlan) {

        StringBuilder res = new StringBuilder();
        res.append(getPrefix(wrapperPlan, this.indent));

        String pad = this.indent + "\t";
        String tabs = "\n" + pad;

        res.append(tabs).append("parameters = ").append(mapText(wrapperPlan.getParameters(), pad));
        res.append(tabs).append("traceInfo = ").append(mapText(wrapperPlan.getCustomInfo(), pad));

        res.append(closingLine(this.indent));
        this.result = res.toString();
    }

    /**
     * Renders a map as braces with one "key = value" line per entry; a null or empty map prints
     * just "{}".
     */
    private static String mapText(Map<?, ?> map, String indent) {
        StringBuilder res = new StringBuilder();
        res.append("{");
        if (MapUtils.isNotEmpty(map)) {
            String tabs = indent + "\t";
            String lineBreak = "\n" + tabs + "\t";
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                String value;
                if (entry.getValue() == null) {
                    value = "null";
                } else {
                    // Windows line breaks are first reduced to plain newlines so the next
                    // replacement indents every line; with indent "\t", the value "a\r\nb" becomes
                    // "a", newline, three tabs, "b".
                    value = StringUtils.replace(entry.getValue().toString(), "\r\n", "\n");
                    value = StringUtils.replace(value, "\n", lineBreak);
                }
                res.append("\n").append(tabs).append(entry.getKey()).append(" = ").append(value);
            }
            // For a non-empty map the closing brace goes on its own line at the given indent.
            res.append("\n" + indent);
        }
        res.append("}");

        return res.toString();
    }

    /**
     * The cast selects the JDBC overload, so ODBC wrappers print exactly like JDBC wrappers
     * instead of this method calling itself.
     */
    public void visite(ODBCWrapperPlanVO wrapperPlan) {
        visite((JDBCWrapperPlanVO) wrapperPlan);
    }

    /**
     * Web service wrappers print the service name, operation and parameters before their routes,
     * all one tab deeper than the header.
     */
    public void visite(WSWrapperPlanVO wrapperPlan) {
        StringBuffer res = new StringBuffer();
        res.append(getPrefix(wrapperPlan, this.indent));

        String indent = this.indent + "\t";
        String newLine = "\n" + indent;

        res.append(newLine).append("WS name = ").append(wrapperPlan.getWebServiceName());
        res.append(newLine).append("operation name = ").append(wrapperPlan.getOperationName());
        res.append(newLine).append("parameters = ").append(wrapperPlan.getParameters());

        res.append(routePlansText(wrapperPlan, this.indent + "\t"));

        res.append(closingLine(this.indent));

        this.result = res.toString();
    }

    /**
     * Prints a standalone stored procedure block with its properties and input values; it has no
     * children, routes or cache section.
     */
    public void visite(StoredProcedurePlanVO wrapperPlan) {
        StringBuffer res = new StringBuffer();

        String pad = this.indent + "\t";

        res.append(this.indent).append("STORED PROCEDURE (");
        res.append(getPropertiesString(wrapperPlan, pad));
        res.append("\n").append(this.indent).append("\tinputValues = ").append(wrapperPlan.getInputValues());
        res.append("\n").append(this.indent).append(")");

        this.result = res.toString();
    }

    /**
     * XML wrappers use the common routed wrapper layout; the JSON, ARN, SAP ERP, GS, SAP BW, SAP
     * BW BAPI, OLAP and Essbase wrappers below repeat the same three steps.
     */
    public void visite(XMLWrapperPlanVO wrapperPlan) {
        StringBuffer res = new StringBuffer();
        res.append(getPrefix(wrapperPlan, this.indent));
        res.append(routePlansText(wrapperPlan, this.indent + "\t"));
        res.append(closingLine(this.indent));

        this.result = res.toString();
    }

    @Override
    public void visite(JSONWrapperPlanVO wrapperPlan) {
        StringBuffer res = new StringBuffer();
        res.append(getPrefix(wrapperPlan, this.indent));
        res.append(routePlansText(wrapperPlan, this.indent + "\t"));
        res.append(closingLine(this.indent));
        this.result = res.toString();
    }

    @Override
    public void visite(ARNWrapperPlanVO wrapperPlan) {
        StringBuffer res = new StringBuffer();
        res.append(getPrefix(wrapperPlan, this.indent));
        res.append(routePlansText(wrapperPlan, this.indent + "\t"));
        res.append(closingLine(this.indent));
        this.result = res.toString();
    }

    @Override
    public void visite(SAPERPWrapperPlanVO wrapperPlan) {
        StringBuilder res = new StringBuilder();
        res.append(getPrefix(wrapperPlan, this.indent));
        res.append(routePlansText(wrapperPlan, this.indent + "\t"));
        res.append(closingLine(this.indent));
        this.result = res.toString();
    }

    /**
     * Route header, properties and the GS URI one tab deeper, then the query in single quotes,
     * printed as '' when null.
     */
    public void visite(GSRoutePlanVO routePlan) {
        StringBuffer res = new StringBuffer();
        res.append(this.indent).append(getRoutePlanTypeToString(routePlan)).append(" ROUTE (");

        String pad = this.indent + "\t";
        String tabs = "\n" + pad;

        res.append(getPropertiesString(routePlan, pad));
        res.append(tabs).append("GSURI = ").append(routePlan.getGSURI());
        res.append(tabs).append("query  = ");
        if (routePlan.getQuery() != null) {
            res.append("'" + routePlan.getQuery() + "'");
        } else {
            res.append("''");
        }

        res.append("\n").append(this.indent).append(")");

        this.result = res.toString();
    }

    public void visite(GSWrapperPlanVO wrapperPlan) {
        StringBuffer res = new StringBuffer();

        res.append(getPrefix(wrapperPlan, this.indent));
        res.append(routePlansText(wrapperPlan, this.indent + "\t"));
        res.append(closingLine(this.indent));

        this.result = res.toString();
    }

    public void visite(SAPBWBapiWrapperPlanVO wrapperPlan) {
        StringBuilder res = new StringBuilder();

        res.append(getPrefix(wrapperPlan, this.indent));
        res.append(routePlansText(wrapperPlan, this.indent + "\t"));
        res.append(closingLine(this.indent));

        this.result = res.toString();
    }

    /**
     * Prints the connection settings of a SAP BW BAPI route; system name, client ID and user
     * always print, while the other settings appear only when non-null.
     */
    public void visite(SAPBWBapiRoutePlanVO routePlan) {
        StringBuffer res = new StringBuffer();
        res.append(this.indent).append(getRoutePlanTypeToString(routePlan)).append(" ROUTE (");

        String pad = this.indent + "\t";
        String tabs = "\n" + pad;

        res.append(getPropertiesString(routePlan, pad));

        /*
         * Add to the execution plan each property depending on the values of each property of the
         * route.
         */
        if ((null != routePlan.getSaprouter())) {
            res.append(tabs).append("SAP Router = ").append(routePlan.getSaprouter());
        }
        if ((null != routePlan.getHostName())) {
            res.append(tabs).append("SAP HOST = ").append(routePlan.getHostName());
        }
        res.append(tabs).append("System Name = ").append(routePlan.getSystemName());
        if ((null != routePlan.getSystemNumber())) {
            res.append(tabs).append("System Number = ").append(routePlan.getSystemNumber());
        }
        if ((null != routePlan.getMsgHostName())) {
            res.append(tabs).append("Message Host = ").append(routePlan.getMsgHostName());
        }
        if ((null != routePlan.getMsgHostService())) {
            res.append(tabs).append("Message Service = ").append(routePlan.getMsgHostService());
        }
        if ((null != routePlan.getSid())) {
            res.append(tabs).append("SID = ").append(routePlan.getSid());
        }
        if ((null != routePlan.getGroup())) {
            res.append(tabs).append("Group = ").append(routePlan.getGroup());
        }
        res.append(tabs).append("Client ID = ").append(routePlan.getClientID());
        if ((null != routePlan.getLanguage())) {
            res.append(tabs).append("Language = ").append(routePlan.getLanguage());
        }
        res.append(tabs).append("User = ").append(routePlan.getUserName());
        if ((null != routePlan.getSncPartnerName())) {
            res.append(tabs).append("SNC Partner name = ").append(routePlan.getSncPartnerName());
        }
        if ((null != routePlan.getSncQop())) {
            res.append(tabs).append("SNC Security level = ").append(routePlan.getSncQop());
        }
        // A missing MDX sentence prints as '-'.
        res.append(tabs).append("MDXSentence = ").append((routePlan.getMdxSentence() != null)
                                                                                              ? routePlan.getMdxSentence()
                                                                                              : "-");

        res.append("\n").append(this.indent).append(")");

        this.result = res.toString();
    }

    public void visite(SAPBWWrapperPlanVO wrapperPlan) {
        StringBuilder res = new StringBuilder();
        res.append(getPrefix(wrapperPlan, this.indent));
        res.append(routePlansText(wrapperPlan, this.indent + "\t"));
        res.append(closingLine(this.indent));
        this.result = res.toString();
    }

    /**
     * All SAP BW route fields print unconditionally, apart from the MDX sentence, which falls back
     * to '-'.
     */
    public void visite(SAPBWRoutePlanVO routePlan) {
        StringBuffer res = new StringBuffer();
        res.append(this.indent).append(getRoutePlanTypeToString(routePlan)).append(" ROUTE (");

        String pad = this.indent + "\t";
        String tabs = "\n" + pad;

        res.append(getPropertiesString(routePlan, pad));
        res.append(tabs).append("System Name  = ").append(routePlan.getSystemName());
        res.append(tabs).append("XMLA URI = ").append(routePlan.getXmlaUri());
        res.append(tabs).append("Language = ").append(routePlan.getLanguage());
        res.append(tabs).append("User = ").append(routePlan.getUserName());
        res.append(tabs).append("MDXSentence = ").append((routePlan.getMdxSentence() != null)
                                                                                            ? routePlan.getMdxSentence()
                                                                                            : "-");

        res.append("\n").append(this.indent).append(")");

        this.result = res.toString();
    }

    @Override
    public void visite(OLAPWrapperPlanVO accessPlan) {
        StringBuilder res = new StringBuilder();
        res.append(getPrefix(accessPlan, this.indent));
        res.append(this.routePlansText(accessPlan, this.indent + "\t"));
        res.append(closingLine(this.indent));
        this.result = res.toString();
    }

    /**
     * The MDX sentence prints as an empty string when null, unlike the SAP BW routes, which use
     * '-'.
     */
    @Override
    public void visite(OLAPRoutePlanVO routePlan) {
        StringBuffer res = new StringBuffer();
        res.append(this.indent).append(getRoutePlanTypeToString(routePlan)).append(" ROUTE (");

        String pad = this.indent + "\t";
        String tabs = "\n" + pad;

        res.append(getPropertiesString(routePlan, pad));
        res.append(tabs).append("XMLA URI = ").append(routePlan.getXmlaUri());
        res.append(tabs).append("User = ").append(routePlan.getUserName());
        res.append(tabs).append("MDXSentence = ");
        String mdxSentence = routePlan.getMdxSentence() != null ? routePlan.getMdxSentence() : "";
        res.append(mdxSentence);

        // Connection time and cached status print only with statistics on, and as '-' when
        // masking.
        if(!this.omitStatistics) {
            res.append(tabs).append("connectionTime = ");
            if(!this.maskValues) {
                res.append(routePlan.getConnectionTime());
            } else {
                res.append("-");
            }
            res.append(tabs).append("cachedConnection = ");
            if(!this.maskValues) {
                res.append(routePlan.isCachedStatus());
            } else {
                res.append("-");
            }
        }

        res.append("\n").append(this.indent).append(")");

        this.result = res.toString();
    }

    /**
     * Generic route plans take their label from the route's own type string (type 0) and print the
     * invalid tuple count, route number and route.
     */
    public void visite(RoutePlanVO routePlan) {
        StringBuffer res = new StringBuffer();
        res.append(this.indent);
        res.append(getRoutePlanTypeToString(routePlan)).append(" ROUTE (");

        String pad = this.indent + "\t";
        String tabs = "\n" + pad;

        res.append(getPropertiesString(routePlan, pad));
        res.append(tabs).append("invalidTuples = ").append(routePlan.getNumOfInvalidTuples());
        res.append(tabs).append("numRoute = ").append(routePlan.getNumOfRoute());
        res.append(tabs).append("route = ").append(routePlan.getRoute());

        res.append("\n").append(this.indent).append(")");

        this.result = res.toString();
    }

    /**
     * JDBC routes print the SQL text, its parameters and extra info (empty text when null), the
     * database URI and user, and masked connection statistics.
     */
    public void visite(JDBCRoutePlanVO routePlan) {
        StringBuffer res = new StringBuffer();
        res.append(this.indent).append(getRoutePlanTypeToString(routePlan)).append(" ROUTE (");

        String pad = this.indent + "\t";
        String tabs = "\n" + pad;

        res.append(getPropertiesString(routePlan, pad));

        res.append(tabs).append("SQLSentence = ")
                .append((routePlan.getSQLSentence() != null) ? routePlan.getSQLSentence() : "");
        res.append(tabs).append("parameters = ").append(routePlan.getParameters());
        res.append(tabs)
                .append("SQLSentence info =")
                .append((routePlan.getSQLSentenceInfo() != null) ? routePlan.getSQLSentenceInfo()
                                                                  : "");
        res.append(tabs).append("DBUri = ").append(routePlan.getDBUri());
        res.append(tabs).append("userName = ").append(routePlan.getUserName());
        
        // Connection time and the cached-connection flag are hidden entirely without statistics
        // and shown as '-' under masking.
        if (!this.omitStatistics) {
            res.append(tabs).append("connectionTime = ");
            if(!this.maskValues) {
                res.append(routePlan.getConnectionTime());
            } else {
                res.append("-");
            }
            res.append(tabs).append("cachedConnection = ");
            if(!this.maskValues) {
                res.append(routePlan.isCachedStatus());
            } else {
                res.append("-");
            }
        }

        res.append("\n").append(this.indent).append(")");

        this.result = res.toString();
    }

    /**
     * LDAP routes print URI, paging, user, filter, recursion and projected attributes, plus masked
     * connection statistics.
     */
    @Override
    public void visite(LDAPRoutePlanVO routePlan) {
        StringBuffer res = new StringBuffer();
        res.append(this.indent).append(getRoutePlanTypeToString(routePlan)).append(" ROUTE (");

        String pad = this.indent + "\t";
        String tabs = "\n" + pad;

        res.append(getPropertiesString(routePlan, pad));

        res.append(tabs).append("LDAP URI = ").append(routePlan.getLDAPUri());
        res.append(tabs).append("use paging = ").append(routePlan.isUsePaging());
        // Page size is shown only when paging is in use.
        if (routePlan.isUsePaging()) {
            res.append(tabs).append("max page size = ").append(routePlan.getPageSize());
        }
        res.append(tabs).append("userName = ").append(routePlan.getUserName());
        res.append(tabs).append("filter = ").append(routePlan.getLdapFilter());
        res.append(tabs).append("recursive search = ").append(routePlan.getRecursiveSearch());
        res.append(tabs).append("projected attributes = ").append(routePlan.getLdapProjectedValues());
        if(!this.omitStatistics) {
            res.append(tabs).append("connectionTime = ");
            if(!this.maskValues) {
                res.append(routePlan.getConnectionTime());
            } else {
                res.append("-");
            }
            
            res.append(tabs).append("cachedStatus = ");
            if(!this.maskValues) {
                res.append(routePlan.isCachedStatus());
            } else {
                res.append("-");
            }
        }

        res.append("\n").append(this.indent).append(")");

        this.result = res.toString();
    }

    /**
     * SAP ERP routes follow the same optional-field pattern as SAP BW BAPI routes, with system
     * name, client ID and user always printed; they have no MDX line.
     */
    @Override
    public void visite(SAPERPRoutePlanVO routePlan) {
        StringBuilder res = new StringBuilder();
        res.append(this.indent).append(getRoutePlanTypeToString(routePlan)).append(" ROUTE (");

        String pad = this.indent + "\t";
        String tabs = "\n" + pad;
        res.append(this.getPropertiesString(routePlan, pad));

        if ((null != routePlan.getSaprouter())) {
            res.append(tabs).append("SAP Router = ").append(routePlan.getSaprouter());
        }
        if ((null != routePlan.getHostName())) {
            res.append(tabs).append("SAPERP HOST = ").append(routePlan.getHostName());
        }
        res.append(tabs).append("systemName = ").append(routePlan.getSystemName());
        if ((null != routePlan.getSystemNumber())) {
            res.append(tabs).append("System Number = ").append(routePlan.getSystemNumber());
        }
        if ((null != routePlan.getMsgHostName())) {
            res.append(tabs).append("Message Host = ").append(routePlan.getMsgHostName());
        }
        if ((null != routePlan.getMsgHostService())) {
            res.append(tabs).append("Message Service = ").append(routePlan.getMsgHostService());
        }
        if ((null != routePlan.getSid())) {
            res.append(tabs).append("SID = ").append(routePlan.getSid());
        }
        if ((null != routePlan.getGroup())) {
            res.append(tabs).append("Group = ").append(routePlan.getGroup());
        }

        res.append(tabs).append("clientID = ").append(routePlan.getClientID());
        if ((null != routePlan.getLanguage())) {
            res.append(tabs).append("Language = ").append(routePlan.getLanguage());
        }
        res.append(tabs).append("userName = ").append(routePlan.getUserName());

        if ((null != routePlan.getSncPartnerName())) {
            res.append(tabs).append("SNC Partner name = ").append(routePlan.getSncPartnerName());
        }
        if ((null != routePlan.getSncQop())) {
            res.append(tabs).append("SNC Security level = ").append(routePlan.getSncQop());
        }

        res.append("\n").append(indent).append(")");
        this.result = res.toString();
    }

    /**
     * Web service routes add only the WSDL URI after the common properties.
     */
    public void visite(WSRoutePlanVO routePlan) {
        StringBuffer res = new StringBuffer();
        res.append(this.indent).append(getRoutePlanTypeToString(routePlan)).append(" ROUTE (");

        String pad = this.indent + "\t";
        String tabs = "\n" + pad;

        res.append(getPropertiesString(routePlan, pad));

        res.append(tabs).append("wsdlURI = ").append(routePlan.getWsdlURI());

        res.append("\n").append(this.indent).append(")");

        this.result = res.toString();
    }

    /**
     * ARN routes print their URI and the query in single quotes, using '' when the query is null.
     */
    public void visite(ARNRoutePlanVO routePlan) {
        StringBuffer res = new StringBuffer();
        res.append(this.indent).append(getRoutePlanTypeToString(routePlan)).append(" ROUTE (");

        String pad = this.indent + "\t";
        String tabs = "\n" + pad;

        res.append(getPropertiesString(routePlan, pad));
        res.append(tabs).append("arnURI = ").append(routePlan.getArnURI());
        res.append(tabs).append("query  = ");
        if (routePlan.getQuery() != null) {
            res.append("'" + routePlan.getQuery() + "'");
        } else {
            res.append("''");
        }

        res.append("\n").append(this.indent).append(")");

        this.result = res.toString();
    }

    /**
     * Insert plans use the IDU type label and close through the IDU suffix, so sub-plans print one
     * tab deeper.
     */
    public void visite(InsertAccessPlanVO vdbAccessPlan) {
        StringBuffer res = new StringBuffer();

        String pad = this.indent + "\t";
        String tabs = "\n" + pad;

        res.append(this.indent).append(getIDUAccessPlanTypeToString(vdbAccessPlan.getType()));
        res.append(" PLAN (");
        res.append(getPropertiesString(vdbAccessPlan, pad));
        // Names and values are read from the same map, so the n-th name lines up with the n-th
        // value in the two printed lists.
        res.append(tabs).append("names = ").append(vdbAccessPlan.getColumnValueMap().keySet());
        res.append(tabs).append("values = ").append(vdbAccessPlan.getColumnValueMap().values());

        res.append(getSufix(vdbAccessPlan, this.indent));
        this.result = res.toString();
    }

    /**
     * Update plans print the column names and values from one map, then the update condition.
     */
    public void visite(UpdateAccessPlanVO vdbAccessPlan) {
        StringBuffer res = new StringBuffer();

        String pad = this.indent + "\t";
        String tabs = "\n" + pad;

        res.append(this.indent).append(getIDUAccessPlanTypeToString(vdbAccessPlan.getType()));
        res.append(" PLAN (");
        res.append(getPropertiesString(vdbAccessPlan, pad));
        res.append(tabs).append("names = ").append(vdbAccessPlan.getColumnValueMap().keySet());
        res.append(tabs).append("values = ").append(vdbAccessPlan.getColumnValueMap().values());
        res.append(tabs).append("condition = ").append(vdbAccessPlan.getCondition());

        res.append(getSufix(vdbAccessPlan, this.indent));
        this.result = res.toString();
    }

    /**
     * Delete plans print only the condition after the common properties.
     */
    public void visite(DeleteAccessPlanVO vdbAccessPlan) {
        StringBuffer res = new StringBuffer();

        String pad = this.indent + "\t";
        String tabs = "\n" + pad;

        res.append(this.indent).append(getIDUAccessPlanTypeToString(vdbAccessPlan.getType()));
        res.append(" PLAN (");
        res.append(getPropertiesString(vdbAccessPlan, pad));
        res.append(tabs).append("condition = ").append(vdbAccessPlan.getCondition());

        res.append(getSufix(vdbAccessPlan, this.indent));
        this.result = res.toString();
    }

    /**
     * Wrapper property visits only add lines; getPrefix sets this.indent to the wrapper's indent
     * first, so these lines start one tab deeper, under the wrapper header.
     */
    public void visite(SelectWrapperPropertiesVO properties) {
        StringBuffer res = new StringBuffer();

        String pad = this.indent + "\t";
        String tabs = "\n" + pad;
        res.append(tabs).append("searchConditions = ").append(properties.getSearchConditions());
        res.append(tabs).append("orderByFields = ").append(properties.getOrderByFields());
        res.append(tabs).append("projectedFields = ").append(properties.getProjectedFields());

        this.result = res.toString();
    }

    /**
     * Insert wrapper properties print the column names and values as two lists.
     */
    public void visite(InsertWrapperPropertiesVO properties) {
        StringBuffer res = new StringBuffer();

        String pad = this.indent + "\t";
        String tabs = "\n" + pad;
        res.append(tabs).append("names = ").append(properties.getNames());
        res.append(tabs).append("values = ").append(properties.getValues());

        this.result = res.toString();
    }

    /**
     * Update wrapper properties add the condition after names and values.
     */
    public void visite(UpdateWrapperPropertiesVO properties) {
        StringBuffer res = new StringBuffer();

        String pad = this.indent + "\t";
        String tabs = "\n" + pad;
        res.append(tabs).append("names = ").append(properties.getNames());
        res.append(tabs).append("values = ").append(properties.getValues());
        res.append(tabs).append("condition = ").append(properties.getCondition());

        this.result = res.toString();
    }

    /**
     * Delete wrapper properties print just the condition line.
     */
    public void visite(DeleteWrapperPropertiesVO properties) {
        StringBuffer res = new StringBuffer();

        String pad = this.indent + "\t";
        res.append("\n" + pad).append("condition = ").append(properties.getCondition());

        this.result = res.toString();
    }

    /**
     * Essbase routes print database version, URI, user and MDX sentence without null fallbacks, so
     * a missing value appears as "null".
     */
    @Override
    public void visite(EssbaseRoutePlanVO routePlan) {
        StringBuilder res = new StringBuilder();
        res.append(this.indent).append(getRoutePlanTypeToString(routePlan)).append(" ROUTE (");

        String pad = this.indent + "\t";
        String tabs = "\n" + pad;

        res.append(getPropertiesString(routePlan, pad));
        res.append(tabs).append("databaseVersion = ").append(routePlan.getDatabaseVersion());
        res.append(tabs).append("uri = ").append(routePlan.getUri());
        res.append(tabs).append("userName = ").append(routePlan.getUserName());
        res.append(tabs).append("mdxSentence = ").append(routePlan.getMdxSentence());

        res.append("\n").append(this.indent).append(")");

        this.result = res.toString();
    }

    /**
     * Uses the same routed wrapper layout as the other wrappers.
     */
    public void visite(EssbaseWrapperPlanVO wrapperPlan) {
        StringBuilder res = new StringBuilder();
        res.append(getPrefix(wrapperPlan, this.indent));
        res.append(routePlansText(wrapperPlan, this.indent + "\t"));
        res.append(closingLine(this.indent));

        this.result = res.toString();
    }

    /**
     * Visits and adds to result the execution plan of the <i>select</i> part of <i>insert into</i>
     * statements.
     */
    public void visite(InsertIntoExecutionPlanVO insertIntoExecutionPlan) {
        // Properties and child plans sit one tab deeper than this visitor's indent.
        StringBuffer res = new StringBuffer();
        String indent = this.indent + "\t";

        // The header has no leading indent, unlike view-level plans, while the closing ')' below
        // uses this.indent.
        res.append("INSERT INTO PLAN (");
        res.append(getPropertiesString(insertIntoExecutionPlan, indent));

        // select execution plan
        if (insertIntoExecutionPlan.getSubExecutionPlans().size() > 0) {
            // A child visitor one tab deeper prints each select plan, and its result is copied
            // before the next child reuses it.
            ExecutionPlanPrinterVisitor visitor = new ExecutionPlanPrinterVisitor(indent, this.maskValues, this.omitStatistics);
            for (ExecutionPlanVO plan : insertIntoExecutionPlan.getSubExecutionPlans()) {
                plan.accept(visitor);
                res.append("\n");
                res.append(visitor.getResult());
            }
        }
        res.append("\n").append(this.indent).append(")");

        this.result = res.toString();
    }

    /**
     * Visits and adds to result the execution plan of the <i>select</i> part of <i>select into</i>
     * statements.
     */
    public void visite(SelectIntoExecutionPlanVO selectIntoExecutionPlan) {
        // Same structure as the insert-into visit: header without indent, properties, child plans
        // one tab deeper, closing ')'.
        StringBuffer res = new StringBuffer();
        String indent = this.indent + "\t";

        res.append("SELECT INTO PLAN (");
        res.append(getPropertiesString(selectIntoExecutionPlan, indent));

        // select execution plan
        if (selectIntoExecutionPlan.getSubExecutionPlans().size() > 0) {
            // Each child's text is copied right after its accept, because the shared child visitor
            // overwrites result.
            ExecutionPlanPrinterVisitor visitor = new ExecutionPlanPrinterVisitor(indent, this.maskValues, this.omitStatistics);
            for (ExecutionPlanVO plan : selectIntoExecutionPlan.getSubExecutionPlans()) {
                plan.accept(visitor);
                res.append("\n");
                res.append(visitor.getResult());
            }
        }
        res.append("\n").append(this.indent).append(")");

        this.result = res.toString();
    }

    /**
     * Adds to result the <i>void</i> execution plan visited.
     */
    public void visite(VoidExecutionPlanVO voidExecutionPlan) {
        // Prints a fixed label with no properties, children or closing parenthesis.
        StringBuffer res = new StringBuffer();

        res.append("VOID PLAN ");

        this.result = res.toString();
    }

    /**
     * Visits a query execution plan including the cost based optimization information.
     */
    public void visite(QueryAccessPlanVO queryAccessPlan) {

        // Prints the root query block: common properties, waiting time, optional static and cost
        // optimization sections, applied transformations, then every child plan.
        StringBuffer res = new StringBuffer();
        String indent = this.indent + "\t";

        res.append("EXECUTION PLAN (");
        res.append(getPropertiesString(queryAccessPlan, indent));

        // waitingTime
        res.append("\n").append(indent).append("waitingTime = ").append(queryAccessPlan.getWaitingTime());

        // numActiveDatamovements
        if (queryAccessPlan.getNumActiveDatamovements() > 0) {
            res.append("\n").append(indent).append("numActiveDataMovements")
                    .append(queryAccessPlan.getNumActiveDatamovements());
        }

        // static optimization information
        if (queryAccessPlan.isSimplificationActive()) {
            // The static optimization section prints only when simplification is active; its
            // timing lines need both start and end times.
            res.append("\n").append(indent).append("STATIC OPTIMIZATION (");
            res.append("\n\t").append(indent).append("staticOptimized = ").append(queryAccessPlan.wasSimplified());
            if (queryAccessPlan.getSimplificationEnd() != null
                && queryAccessPlan.getSimplificationStart() != null) {
                // Elapsed time is end minus start in milliseconds, for example a start at 1000 ms
                // and an end at 1250 ms give 250.
                res.append("\n\t")
                        .append(indent)
                        .append("staticOptimizationTime = ")
                        .append(queryAccessPlan.getSimplificationEnd().getTime()
                                - queryAccessPlan.getSimplificationStart().getTime());
                res.append("\n\t")
                        .append(indent)
                        .append("staticOptimizationStart = ")
                        .append(this.dateFormat.format(queryAccessPlan.getSimplificationStart()));
                res.append("\n\t").append(indent).append("staticOptimizationEnd = ")
                        .append(this.dateFormat.format(queryAccessPlan.getSimplificationEnd()));
            }

            res.append("\n").append(indent).append(")");
        }

        // cost information
        if (queryAccessPlan.hasCostInformation()) {
            // The cost section prints whenever cost information exists; cost value, duration and
            // timestamps are added only when cost optimization actually ran.
            res.append("\n").append(indent).append("COST OPTIMIZATION (");
            res.append("\n\t")
                    .append(indent)
                    .append("costOptimized = ")
                    .append(queryAccessPlan.isCostOptimized());
            if (queryAccessPlan.isCostOptimized()) {
                // The cost is formatted with "#.00", so 12.345 prints as "12.34" under the default
                // half-even rounding and 0.5 prints as ".50".
                res.append("\n\t").append(indent).append("queryCost = ")
                        .append(this.decimalFormat.format(queryAccessPlan.getPlanCost()));
                res.append("\n\t")
                        .append(indent)
                        .append("costOptimizationTime = ")
                        .append(queryAccessPlan.getCostOptimizationMillis());
                res.append("\n\t")
                        .append(indent)
                        .append("costOptimizationStart = ")
                        .append(this.dateFormat.format(queryAccessPlan.getCostOptimizationStart()));
                res.append("\n\t")
                        .append(indent)
                        .append("costOptimizationEnd = ")
                        .append(this.dateFormat.format(queryAccessPlan.getCostOptimizationEnd()));
            }

            // optimization reasons
            if (queryAccessPlan.getCostOptimizationErrorMsgs() != null) {
                // Optimization messages print whenever the message list is non-null, even if the
                // plan was not cost optimized.
                res.append("\n\t")
                        .append(indent)
                        .append("costOptimizationMessages = ")
                        .append(queryAccessPlan.getCostOptimizationErrorMsgs());
            }

            res.append("\n").append(indent).append(")");
        }

        // The applied transformation list prints only when it is non-empty; a null list is treated
        // as empty.
        if (CollectionUtils.isNotEmpty(queryAccessPlan.getTransformationsApplied())) {
            res.append("\n")
               .append(indent)
               .append("optimizationsApplied = ")
               .append(queryAccessPlan.getTransformationsApplied());
        }

        if (queryAccessPlan.getSubExecutionPlans().size() > 0) {
            // Child plans are printed one tab deeper by a fresh visitor that carries over the
            // masking and statistics flags.
            ExecutionPlanPrinterVisitor visitor =
                new ExecutionPlanPrinterVisitor(indent, this.maskValues, this.omitStatistics);
            for (ExecutionPlanVO plan : queryAccessPlan.getSubExecutionPlans()) {
                plan.accept(visitor);
                res.append("\n");
                res.append(visitor.getResult());
            }
        }
        // Closes the execution plan block at this visitor's indent, empty for a top-level visitor.
        res.append("\n").append(this.indent).append(")");

        this.result = res.toString();
    }

}
