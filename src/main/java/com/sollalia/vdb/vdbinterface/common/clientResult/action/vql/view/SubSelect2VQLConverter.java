/*
 * Converts a view description tree into one VQL query string. toVQL resets seven clause buffers
 * and hands the view to dispatchToVQL, which picks a handler by runtime subtype. The project,
 * select, group-by and flatten handlers add to those shared buffers and then resolve their base
 * view. A private base view is dispatched on this same instance, so stacked views merge into one
 * SELECT that buildSelectStatement assembles at the end. Sub views flagged isSubViewFrom go to a
 * new converter and are wrapped in brackets, while joins and set operations build their text in
 * local buffers. A non-null ViewPlanVO adds a trailing CONTEXT clause to the project and group-by
 * statements.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.view;

import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.condition.Condition2VQLVisitor;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.function.Function2VQLVisitor;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.util.UtilConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.ElementReferenceVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.InvalidVDBObjectException;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.condition.ConditionVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.condition.ORConditionVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.FieldVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.FunctionParameterVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.OrderByFieldVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view.BaseViewVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view.FlattenViewVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view.GroupByViewVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view.HierarchicalViewVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view.IntersectViewVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view.JoinViewVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view.MinusViewVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view.ProjectFunctionVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view.ProjectViewVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view.SelectViewVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view.StoredProcedureViewVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view.UnionViewVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view.ViewPlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view.ViewVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view.ViewWrapperVO;

import java.util.Iterator;
import java.util.Map;

public class SubSelect2VQLConverter {

    /**
     * Used for projections, group-by fields, USING fields and procedure parameters; it differs
     * from plainFunctionVisitor only in the second constructor flag, and only flattenViewToVQL
     * uses the plain one.
     */
    private final Function2VQLVisitor functionVisitor = new Function2VQLVisitor(true, true);
    private final Function2VQLVisitor plainFunctionVisitor = new Function2VQLVisitor(true, false);

    /**
     * The select, from, where, group-by, having and order-by clause buffers; nested dispatchToVQL
     * calls on this instance append to them instead of starting fresh, and buildSelectStatement
     * joins them.
     */
    private StringBuffer selectList;
    private StringBuffer fromClause;
    private StringBuffer whereClause;
    private StringBuffer groupByClause;
    private StringBuffer havingClause;
    private StringBuffer orderByClause;
    /**
     * Holds the text built by getSubSelectVQLSContext; buildSelectStatement appends it only when
     * viewPlan is non-null.
     */
    private StringBuffer subSelectContext;

    /**
     * Only the four-argument constructor sets this; every nested converter created in this class
     * gets null, so only the outermost statement can carry a CONTEXT clause.
     */
    private ViewPlanVO viewPlan = null;

    /**
     * Replaced on each toVQL call and handed on to every nested converter;
     * appendProcedureParameters asks it for the procedure sub view whose parameters to write.
     */
    private HierarchicalViewVO hierarchicalView;

    /**
     * Read only by joinViewToVQL, where true makes a named first operand start with "SELECT * FROM
     * "; storedProcedureToVQL sets it to true, most other handlers reset it to false, and the
     * nested converters for sub views in joins and set operations start with true.
     */
    private boolean procedureOnly = false;

    /**
     * Passed to every visitor and to UtilConverter.getIdentifier, so it affects how each
     * identifier and expression is written.
     */
    private boolean generateProperties = false;

    private String database = null;

    /**
     * Same as the two-argument form with procedureOnly false.
     */
    public SubSelect2VQLConverter(String database) {
        this(false, database);
    }

    public SubSelect2VQLConverter(boolean procedureOnly, String database) {
        this(procedureOnly, false, database);
    }

    /**
     * All the other constructors chain here; the flag is copied into both visitors before any
     * conversion, and resetState creates the buffers so that handlers can call length() on them
     * right away.
     */
    public SubSelect2VQLConverter(boolean procedureOnly, boolean generateProperties, ViewPlanVO viewPlan, String database) {
        this.procedureOnly=procedureOnly;
        this.generateProperties = generateProperties;
        this.functionVisitor.setGenerateProperties(this.generateProperties);
        this.plainFunctionVisitor.setGenerateProperties(this.generateProperties);
        this.viewPlan = viewPlan;
        this.database = database;

        resetState();
    }

    public SubSelect2VQLConverter(boolean procedureOnly, boolean generateProperties, String database) {
        this(procedureOnly, generateProperties, null, database);
    }

    /**
     * Public entry point; the cast throws ClassCastException when vdbElement is not a ViewVO. The
     * buffers are cleared on every call, so text gathered earlier by this instance is dropped.
     */
    public String toVQL(VDBObject vdbElement, Map<ElementReferenceVO, ViewVO> baseViews,
            Map<ElementReferenceVO, StoredProcedureViewVO> storedProcedures, HierarchicalViewVO hierarchicalView)
            throws InvalidVDBObjectException {

        final ViewVO view = (ViewVO) vdbElement;

        this.hierarchicalView = hierarchicalView;

        resetState();

        return dispatchToVQL(view, baseViews, storedProcedures);
    }

    /**
     * Handlers are tried in this order of instanceof checks; a view that matches none gives an
     * empty string, and a plain BaseViewVO gives "SELECT * FROM" plus its raw name without
     * touching the buffers.
     */
    private String dispatchToVQL(ViewVO view, Map<ElementReferenceVO, ViewVO> baseViews,
        Map<ElementReferenceVO, StoredProcedureViewVO> storedProcedures) throws InvalidVDBObjectException {
        if (view instanceof ProjectViewVO) {
            return projectViewToVQL((ProjectViewVO) view, baseViews, storedProcedures);
        }
        else if (view instanceof SelectViewVO) {
            return selectViewToVQL((SelectViewVO) view, baseViews, storedProcedures);
        }
        else if (view instanceof GroupByViewVO) {
            return groupByViewToVQL((GroupByViewVO) view, baseViews, storedProcedures);
        }
        else if (view instanceof JoinViewVO) {
            return joinViewToVQL((JoinViewVO) view, baseViews, storedProcedures);
        }

        else if (view instanceof UnionViewVO) {
            UnionViewVO unionView=(UnionViewVO)view;
            // Example: a union over select views A with condition x=1 and B with y=2 is converted
            // as A alone, with the condition (x=1 OR y=2); members that are not select views add
            // nothing.
            if (unionView.isFromORConditions()){

                // This option only generates the first select view from the union,
                // with the conditions of all its select views joined by OR

                ORConditionVO orCondition = new ORConditionVO();

                SelectViewVO selectViewFirst = null;
                for (ViewWrapperVO viewWrapper : unionView.getBaseTableWrappers()) {
                    // The lookup key is built from the wrapper's name and database name; a missing
                    // entry gives null, which the instanceof test skips.
                    ViewVO tmp = baseViews.get(new ElementReferenceVO(viewWrapper.getName(), viewWrapper.getDatabaseName()));
                    if (tmp instanceof SelectViewVO) {
                        SelectViewVO selectView=(SelectViewVO) tmp;
                        if (selectViewFirst==null){
                            selectViewFirst=selectView;
                        }
                        orCondition.addSubCondition(selectView.getCondition());
                    }
                }
                // The first select view's own condition is kept here so that it can be put back
                // after the temporary OR condition has been converted.
                ConditionVO firstCondition = selectViewFirst.getCondition();
                selectViewFirst.setCondition(orCondition);

                String result = dispatchToVQL(selectViewFirst, baseViews, storedProcedures);

                // Restores the shared view object, which other conversions may read later.
                selectViewFirst.setCondition(firstCondition);

                return result; // Generates the first select from the union
            } else {
                // Unions that are not built from OR conditions, and all intersect and minus views,
                // share one handler that joins the sub queries with the view's type string.
                return setOperationViewToVQL(view, baseViews, storedProcedures);
            }
        }

        else if (view instanceof IntersectViewVO) {
            return setOperationViewToVQL(view, baseViews, storedProcedures);
        }

        else if (view instanceof MinusViewVO) {
            return setOperationViewToVQL(view, baseViews, storedProcedures);
        }

        else if (view instanceof FlattenViewVO) {
            return flattenViewToVQL((FlattenViewVO) view, baseViews, storedProcedures);
        }

        else if (view instanceof StoredProcedureViewVO) {
            // Procedures do not return to this dispatcher; they set procedureOnly and write their
            // call into the FROM clause.
            return storedProcedureToVQL((StoredProcedureViewVO) view);
        }
        else if (view instanceof BaseViewVO){
            return "SELECT * FROM " + view.getName();
        }
        else {
            return new String();
        }
    }

    /**
     * Adds this view's projections to the shared select list, then resolves the base view; the
     * statement returned includes everything nested calls on this instance added.
     */
    private String projectViewToVQL(ProjectViewVO projectView, Map<ElementReferenceVO, ViewVO> baseViews,
        Map<ElementReferenceVO, StoredProcedureViewVO> storedProcedures) throws InvalidVDBObjectException {

        // A project resets the flag that storedProcedureToVQL may have set earlier on this
        // instance.
        this.procedureOnly = false;

        // An outer handler on this instance may have already written fields, so a separator is
        // needed before appending more.
        if (selectList.length() > 0) {
            selectList.append(", ");
        }

        if (projectView.isDistinct()) {
            selectList.append("DISTINCT ");
        }

        // Each field is written as its expression, optionally followed by AS and the alias, with
        // ", " between fields; for example, fields a and b AS c give "a, b AS c".
        for (Iterator iterator = projectView.getProjectFields().iterator(); iterator.hasNext();) {
            ProjectFunctionVO projectFunction = (ProjectFunctionVO) iterator.next();

            final String fieldAlias = projectFunction.getAlias();
            final FunctionParameterVO functionParameter = projectFunction.getFunctionParameter();

            // projection
            selectList.append(this.functionVisitor.toVQL(functionParameter));

            // alias (optional)
            if (fieldAlias != null) {
                selectList.append(" AS ").append(UtilConverter.getIdentifier(fieldAlias, this.generateProperties));
            }

            if (iterator.hasNext()) {
                selectList.append(", ");
            }
        }

        // There are no fields in the select
        if (projectView.getProjectFields().isEmpty()){
            selectList.append("*");
        }

        // A later project or group-by on this instance overwrites this, so the innermost one sets
        // the CONTEXT text; the second argument is true only when the view's i18n is not the
        // default.
        if (viewPlan != null) {
            subSelectContext = new StringBuffer(SubSelect2VQLConverter.getSubSelectVQLSContext(viewPlan,
                    projectView.getI18n(), !projectView.isDefaultI18n()));
        }

        // Order-by fields are merged into the shared orderByClause with a comma, not written as a
        // separate clause.
        appendOrderBy(projectView);

        final ViewWrapperVO viewWrapper = projectView.getBaseTableWrapper();
        // Resolves the wrapper against both maps; a null result falls through to the last branch,
        // which writes the identifier from the wrapper.
        final ViewVO viewRef = HierarchicalViewVO.findSubView(baseViews, storedProcedures, viewWrapper);

        final String viewDDLId = HierarchicalView2VQLConverter.getViewIdentifier(viewRef, viewWrapper, this.generateProperties,
                this.database);

        // A view marked as a sub view is converted by a new converter with empty buffers, and its
        // text is put in brackets in the FROM clause.
        if (viewRef != null && viewRef.isSubViewFrom()) {
            final SubSelect2VQLConverter subSelect2vqlConverter = new SubSelect2VQLConverter(false,
                this.generateProperties, this.database);
            UtilConverter.appendBrackets(fromClause, subSelect2vqlConverter.toVQL(viewRef, baseViews, storedProcedures, this.hierarchicalView));
        } else if (viewRef != null && !viewRef.isPublic() && !viewRef.isCommonTableExpression()
                && (!(viewRef instanceof StoredProcedureViewVO))) {
            // keep building the VQL
            if (viewRef.getType().equals("PROJECT") || viewRef.getType().equals("GROUPBY")) {
                // A private project or group-by needs its own select list, so it becomes a
                // bracketed sub query from a new converter instead of merging into this one.
                final SubSelect2VQLConverter subSelect2vqlConverter = new SubSelect2VQLConverter(false,
                    this.generateProperties, this.database);
                UtilConverter.appendBrackets(fromClause, subSelect2vqlConverter.toVQL(viewRef, baseViews, storedProcedures, this.hierarchicalView));
            } else if (viewRef.getType().equals("JOIN")) {
                // A join's returned text is a FROM fragment and is appended directly.
                fromClause.append(dispatchToVQL(viewRef, baseViews, storedProcedures));
            } else {
                // Other private views (select, flatten and the like) are dispatched on this same
                // instance, so their where, from and order text lands in the shared buffers; the
                // returned string itself is not used.
                dispatchToVQL(viewRef, baseViews, storedProcedures);
            }
        } else {
            // Public views, common table expressions, procedures and unresolved references are
            // written by name, with ", " when a FROM entry already exists.
            if (fromClause.length() > 0) {
                fromClause.append(", ");
            }

            fromClause.append(viewDDLId);

            // A procedure reference also needs its argument list right after the name.
            if (viewRef !=null && viewRef instanceof StoredProcedureViewVO) {
                appendProcedureParameters(fromClause, (StoredProcedureViewVO) viewRef);
            }
        }

        return buildSelectStatement().toString();
    }

    /**
     * Writes the procedure call into the FROM clause as its identifier followed by the parameters
     * of getParameters(true), joined by "," without spaces; with empty buffers a procedure P with
     * parameters a and b gives SELECT * FROM P(a,b).
     */
    private String storedProcedureToVQL(StoredProcedureViewVO storedProcedure) {

        // Marks this instance as converting a procedure; joinViewToVQL reads this flag later.
        this.procedureOnly = true;
        if (fromClause.length() > 0) {
            fromClause.append(", ");
        }
        fromClause.append(UtilConverter.getIdentifier(storedProcedure.getProcedureName(), this.generateProperties)).append(
                "(");

        for (Iterator iterator = storedProcedure.getParameters(true).iterator(); iterator
                .hasNext();) {
            fromClause.append(iterator.next());

            if (iterator.hasNext()) {
                fromClause.append(",");
            }
        }
        fromClause.append(")");

        return buildSelectStatement().toString();
    }

    /**
     * Adds the view's condition to the shared WHERE buffer, then resolves the base view. Example:
     * a select with x>1 over a private select with y<2 over table T gives SELECT * FROM T WHERE
     * x>1 AND y<2.
     */
    private String selectViewToVQL(SelectViewVO selectView, Map<ElementReferenceVO, ViewVO> baseViews,
        Map<ElementReferenceVO, StoredProcedureViewVO> storedProcedures) throws InvalidVDBObjectException {

        this.procedureOnly = false;
        // Conditions from stacked select views on this instance are joined with AND.
        if (whereClause.length() > 0) {
            whereClause.append(" AND ");
        }

        // A new condition visitor is made for each call, carrying the database and the
        // generateProperties flag.
        Condition2VQLVisitor conditionVisitor = new Condition2VQLVisitor(this.database);
        conditionVisitor.setGenerateProperties(this.generateProperties);

        final ConditionVO condition = selectView.getCondition();

        if (condition != null) {
            whereClause.append(conditionVisitor.toVQL(condition));
        }

        appendOrderBy(selectView);

        final ViewWrapperVO viewWrapper = selectView.getBaseTableWrapper();
        final ViewVO viewRef = HierarchicalViewVO.findSubView(baseViews, storedProcedures, viewWrapper);

        if (viewRef != null && viewRef.isSubViewFrom()) {
            final SubSelect2VQLConverter subSelect2vqlConverter = new SubSelect2VQLConverter(false,
                this.generateProperties, this.database);
            UtilConverter.appendBrackets(fromClause, subSelect2vqlConverter.toVQL(viewRef, baseViews, storedProcedures, this.hierarchicalView));
        } else if (viewRef != null && !viewRef.isPublic() && !viewRef.isCommonTableExpression()
            && !(viewRef instanceof StoredProcedureViewVO)) {

            // A private base view is dispatched on this instance, and the string it returns is
            // also appended to the FROM clause.
            fromClause.append(dispatchToVQL(viewRef, baseViews, storedProcedures));
        } else {
            if (fromClause.length() > 0) {
                fromClause.append(", ");
            }
            fromClause.append(
                    HierarchicalView2VQLConverter.getViewIdentifier(viewRef, viewWrapper, this.generateProperties, this.database));

            if (viewRef != null && viewRef instanceof StoredProcedureViewVO) {
                appendProcedureParameters(fromClause, (StoredProcedureViewVO) viewRef);
            }

            // The select's alias is written only after a named FROM entry, not after bracketed or
            // nested text.
            if (selectView.getViewAlias() != null) {
                fromClause.append(" ").append(selectView.getViewAlias());
            }
        }

        return buildSelectStatement().toString();
    }

    /**
     * Works like projectViewToVQL for the select list and the base view, and also fills the shared
     * GROUP BY and HAVING buffers.
     */
    private String groupByViewToVQL(GroupByViewVO groupByView, Map<ElementReferenceVO, ViewVO> baseViews,
        Map<ElementReferenceVO, StoredProcedureViewVO> storedProcedures) throws InvalidVDBObjectException {

        this.procedureOnly = false;
        if (selectList.length() > 0) {
            selectList.append(", ");
        }

        if (groupByView.isDistinct()) {
            selectList.append("DISTINCT ");
        }

        for (Iterator i = groupByView.getProjectFields().iterator(); i.hasNext();) {
            ProjectFunctionVO projectFunction = (ProjectFunctionVO) i.next();

            final String fieldAlias = projectFunction.getAlias();
            final FunctionParameterVO functionParameter = projectFunction.getFunctionParameter();

            // projection
            selectList.append(this.functionVisitor.toVQL(functionParameter));

            // alias (optional)
            if (fieldAlias != null) {
                selectList.append(" AS ").append(UtilConverter.getIdentifier(fieldAlias, this.generateProperties));
            }

            if (i.hasNext()) {
                selectList.append(", ");
            }
        }

        // There are no fields in the select
        if (groupByView.getProjectFields().isEmpty()){
            selectList.append("*");
        }

        if (this.viewPlan != null) {
            this.subSelectContext = new StringBuffer(SubSelect2VQLConverter.getSubSelectVQLSContext(this.viewPlan,
                    groupByView.getI18n(), !groupByView.isDefaultI18n()));
        }

        appendOrderBy(groupByView);

        // Group-by fields from an outer group-by on this instance come first, separated by a
        // comma.
        if (groupByClause.length() > 0) {
            groupByClause.append(", ");
        }
        // translate group clause
        for (Iterator i = groupByView.getGroupByFields().iterator(); i.hasNext();) {
            FunctionParameterVO groupByField = (FunctionParameterVO) i.next();

            // Each group-by field goes through the same visitor as the projections, with ", "
            // between fields.
            groupByClause.append(this.functionVisitor.toVQL(groupByField));

            if (i.hasNext()) {
                groupByClause.append(", ");
            }
        }

        // translate having conditions
        if (groupByView.getHavingCondition() != null) {
            // Having conditions from stacked group-by views on this instance are joined with AND;
            // the view is skipped when its having condition is null.
            if (havingClause.length() > 0) {
                havingClause.append(" AND ");
            }

            Condition2VQLVisitor conditionVisitor = new Condition2VQLVisitor(this.database);
            conditionVisitor.setGenerateProperties(this.generateProperties);

            havingClause.append(conditionVisitor.toVQL(groupByView.getHavingCondition()));
        }

        final ViewWrapperVO viewWrapper = groupByView.getBaseTableWrapper();
        final ViewVO viewRef = HierarchicalViewVO.findSubView(baseViews, storedProcedures, viewWrapper);

        if (viewRef != null && viewRef.isSubViewFrom()) {
            final SubSelect2VQLConverter subSelect2vqlConverter = new SubSelect2VQLConverter(false,
                this.generateProperties, this.database);
            UtilConverter.appendBrackets(fromClause, subSelect2vqlConverter.toVQL(viewRef, baseViews, storedProcedures, this.hierarchicalView));
        } else if (viewRef != null && !viewRef.isPublic() && !viewRef.isCommonTableExpression()
            && !(viewRef instanceof StoredProcedureViewVO)) {

            // A private join's FROM fragment is appended; other private views are dispatched on
            // this instance only for their effect on the shared buffers.
            if (viewRef instanceof JoinViewVO) {
                fromClause.append(dispatchToVQL(viewRef, baseViews, storedProcedures));
            } else {
                dispatchToVQL(viewRef, baseViews, storedProcedures);
            }
        } else {
            if (fromClause.length() > 0) {
                fromClause.append(", ");
            }
            fromClause.append(
                    HierarchicalView2VQLConverter.getViewIdentifier(viewRef, viewWrapper, this.generateProperties, this.database));

            if (viewRef !=null && viewRef instanceof StoredProcedureViewVO) {
                appendProcedureParameters(fromClause, (StoredProcedureViewVO) viewRef);
            }
        }
        return buildSelectStatement().toString();
    }

    /**
     * Builds a FROM fragment in a local buffer: first operand, method hint, order hint, join
     * keyword, parallel number, second operand, aliases, then ON or USING. Only the order-by
     * fields go to the shared buffers. Callers append the returned text to their FROM clause.
     */
    private String joinViewToVQL(JoinViewVO joinView, Map<ElementReferenceVO, ViewVO> baseViews,
        Map<ElementReferenceVO, StoredProcedureViewVO> storedProcedures) throws InvalidVDBObjectException {

        // Set to false when an operand is a nested join wrapped in brackets for an ON condition,
        // so that no alias is attached to it.
        boolean addTableAlias1 = true;
        boolean addTableAlias2 = true;
        final StringBuffer buffer = new StringBuffer();

        final ViewWrapperVO firstViewWrapper = joinView.getFirstTableWrapper();
        final ViewVO firstViewRef = HierarchicalViewVO.findSubView(baseViews, storedProcedures, firstViewWrapper);

        // A sub view operand is converted by a new converter with procedureOnly true and written
        // in brackets.
        if (firstViewRef != null && firstViewRef.isSubViewFrom()) {
            final SubSelect2VQLConverter subSelect2vqlConverter = new SubSelect2VQLConverter(true,
                this.generateProperties, this.database);
            final String firstTableVQL = subSelect2vqlConverter.toVQL(firstViewRef, baseViews, storedProcedures,
                this.hierarchicalView);
            UtilConverter.appendBrackets(buffer, firstTableVQL);
        } else if (firstViewRef != null
            && !firstViewRef.isPublic()
            && !firstViewRef.isCommonTableExpression()
            && !(firstViewRef instanceof StoredProcedureViewVO)) {

            // A nested join is converted by a new converter so that its order-by fields stay out
            // of this instance's buffers; it is bracketed only when this join has an ON condition,
            // giving for example "(A INNER JOIN B ...) INNER JOIN C ON ...".
            if (firstViewRef instanceof JoinViewVO) {
                final JoinViewVO firstJoinViewRef = (JoinViewVO) firstViewRef;

                if (joinView.getJoinCondition() != null) {
                    buffer.append("(");
                }

                final SubSelect2VQLConverter subSelect2vqlConverter = new SubSelect2VQLConverter(false,
                    this.generateProperties, this.database);
                buffer.append(subSelect2vqlConverter.dispatchToVQL(firstViewRef, baseViews, storedProcedures));

                if (joinView.getJoinCondition() != null) {
                    buffer.append(")");
                    addTableAlias1 = false;
                }
            } else {
                // Other private operands go into the shared buffers of this instance and add
                // nothing to the join text.
                dispatchToVQL(firstViewRef, baseViews, storedProcedures);
            }
        } else {
            // The local buffer is still empty here, so a named first operand is prefixed with
            // SELECT * FROM only when procedureOnly is set.
            if (buffer.length() > 0) {
                buffer.append(", ");
            } else {
                if (this.procedureOnly) {
                    buffer.append("SELECT * FROM ");
                }
            }

            buffer.append(
                    HierarchicalView2VQLConverter.getViewIdentifier(firstViewRef, firstViewWrapper, this.generateProperties, this.database));

            if (firstViewRef !=null && firstViewRef instanceof StoredProcedureViewVO) {
                appendProcedureParameters(buffer, (StoredProcedureViewVO) firstViewRef);
            }
        }

        if (addTableAlias1 && joinView.getFirstAlias() != null) {
            buffer.append(" AS ").append(UtilConverter.getIdentifier(joinView.getFirstAlias(), this.generateProperties));
        }

        // add method type
        switch (joinView.getMethodType()) {
        // Method codes: 0 gives HASH, 3 gives MERGE, and 1 gives NESTED, or NESTED PARALLEL when a
        // parallel number is set; any other code adds no hint.
        case 0:
            buffer.append(" HASH");
            break;
        case 3:
            buffer.append(" MERGE");
            break;
        case 1:
            if (joinView.getNestedParallelNumber() > 0) {
                buffer.append(" NESTED PARALLEL");
            } else {
                buffer.append(" NESTED");
            }
            break;
        }

        // add order
        switch (joinView.getOrderType()) {
        // Order codes: 1 gives REVERSEORDER and 0 gives ORDERED; any other code adds nothing.
        case 1:
            buffer.append(" REVERSEORDER");
            break;
        case 0:
            buffer.append(" ORDERED");
            break;
        }

        // add join type

        int joinType = joinView.getJoinType();
        // Type 5 joins the operands with a bare comma; for types 0 to 4 an optional NATURAL comes
        // before the join keyword, and other codes write no keyword.
        if (joinType == 5) {
            buffer.append(",");
        } else {
            if (joinView.isNaturalJoin()) {
                buffer.append(" NATURAL");
            }

            if (joinType == 0) {
                buffer.append(" INNER JOIN");
            } else if (joinType == 1) {
                buffer.append(" LEFT OUTER JOIN");
            } else if (joinType == 2) {
                buffer.append(" RIGHT OUTER JOIN");
            } else if (joinType == 3) {
                buffer.append(" FULL OUTER JOIN");
            } else if (joinType == 4) {
                buffer.append(" CROSS JOIN");
            }
        }

        // add single parallelism parameter
        if (joinView.getNestedParallelNumber() > 0) {
            // The parallel number is written after the join keyword; for example, method 1,
            // parallel 4, type 0 and no order hint give " NESTED PARALLEL INNER JOIN 4".
            buffer.append(" ").append(joinView.getNestedParallelNumber());
        }

        final ViewWrapperVO secondViewWrapper = joinView.getSecondTableWrapper();
        final ViewVO secondTableRef = HierarchicalViewVO.findSubView(baseViews, storedProcedures, secondViewWrapper);

        // A sub view as the second operand is wrapped in " (" and ") " around the query from a new
        // converter with procedureOnly true.
        if (secondTableRef != null && secondTableRef.isSubViewFrom()) {
            buffer.append(" (");
            final SubSelect2VQLConverter subSelect2vqlConverter = new SubSelect2VQLConverter(true,
                this.generateProperties, this.database);
            final String secondTableVQL = subSelect2vqlConverter.toVQL(secondTableRef, baseViews, storedProcedures,
                this.hierarchicalView);
            buffer.append(secondTableVQL);
            buffer.append(") ");
        } else if (secondTableRef!=null && !secondTableRef.isPublic() && !secondTableRef.isCommonTableExpression() && !(secondTableRef instanceof StoredProcedureViewVO)) {
            if (secondTableRef instanceof JoinViewVO) {
                if (joinView.getJoinCondition() != null) {
                    buffer.append("(");
                }

                final SubSelect2VQLConverter subSelect2vqlConverter = new SubSelect2VQLConverter(false,
                    this.generateProperties, this.database);
                buffer.append(subSelect2vqlConverter.dispatchToVQL(secondTableRef, baseViews, storedProcedures));

                if (joinView.getJoinCondition() != null) {
                    buffer.append(")");
                    addTableAlias2 = false;
                }
            } else {
                dispatchToVQL(secondTableRef, baseViews, storedProcedures);
            }
        } else {
            // Skips the space after a comma-style join, so that two named operands read "A,B".
            if (buffer.length() > 0 && buffer.charAt(buffer.length() - 1) != ',') {
                buffer.append(" ");
            }

            buffer.append(
                    HierarchicalView2VQLConverter.getViewIdentifier(secondTableRef, secondViewWrapper, this.generateProperties, this.database));

            if (secondTableRef !=null && secondTableRef instanceof StoredProcedureViewVO) {
                appendProcedureParameters(buffer, (StoredProcedureViewVO) secondTableRef);
            }
        }

        // alias second parameter
        if (addTableAlias2 && joinView.getSecondAlias() != null) {
            // The second alias follows the same rule as the first.
            buffer.append(" AS ").append(UtilConverter.getIdentifier(joinView.getSecondAlias(), this.generateProperties));
        }

        // join condition

        if (joinView.getJoinCondition() != null) {
            // An ON condition takes precedence; USING is written only when there is no join
            // condition and the using list is non-null.
            buffer.append(" ON ");

            Condition2VQLVisitor conditionVisitor = new Condition2VQLVisitor(this.database);
            conditionVisitor.setGenerateProperties(this.generateProperties);
            buffer.append(conditionVisitor.toVQL(joinView.getJoinCondition()));
            buffer.append(" ");
        } else if (joinView.getUsingFields() != null) {
            buffer.append(" USING (");
            for (Iterator iter = joinView.getUsingFields().iterator(); iter.hasNext();) {
                final FieldVO usingField = (FieldVO) iter.next();

                buffer.append(this.functionVisitor.toVQL(usingField));

                if (iter.hasNext()) {
                    buffer.append(", ");
                }
            }
            buffer.append(")");
        }

        // Order-by fields go to the shared orderByClause, not to the fragment returned, so they
        // appear only when a caller builds the full statement.
        appendOrderBy(joinView);

        return buffer.toString();
    }

    /**
     * Writes the parenthesised argument list after a procedure reference. When hierarchicalView is
     * set, its next procedure sub view supplies the arguments, falling back to spvo when it
     * returns null; without one, spvo is used. A null parameter list still gives "()".
     */
    private void appendProcedureParameters(StringBuffer buffer, StoredProcedureViewVO spvo) {
        StoredProcedureViewVO childProcedureView;

        if (hierarchicalView != null) {
            childProcedureView = hierarchicalView.getNextProcedureSubView();

            // Falls back to the given procedure when there is no next sub view
            if (childProcedureView == null) {
                childProcedureView = spvo;
            }

        } else {
            childProcedureView = spvo;
        }

        buffer.append("(");
        if (childProcedureView != null) {
            if (childProcedureView.getParameterVOs() != null) {
                for (Iterator i = childProcedureView.getParameterVOs().iterator(); i.hasNext();) {
                    FunctionParameterVO paramter = (FunctionParameterVO) i.next();
                    // Arguments are joined by "," without spaces.
                    buffer.append(this.functionVisitor.toVQL(paramter, this.generateProperties));
                    if (i.hasNext()) {
                        buffer.append(",");
                    }
                }
            }
        }
        buffer.append(")");
    }

    /**
     * Converts each sub view into a full query and joins them with the view's type string, so two
     * sub views q1 and q2 with type T give "(q1 T q2)" plus an ORDER BY before the closing bracket
     * when the view has order fields. The shared buffers are not used for the result.
     */
    private String setOperationViewToVQL(ViewVO setOperationView, Map<ElementReferenceVO, ViewVO> baseViews,
        Map<ElementReferenceVO, StoredProcedureViewVO> storedProcedures) throws InvalidVDBObjectException {

        this.procedureOnly = false;
        final StringBuffer buffer = new StringBuffer();

        for (ViewWrapperVO secondViewName : setOperationView.getSubViewWrapperNames()) {
            final ViewVO viewRef = HierarchicalViewVO.findSubView(baseViews, storedProcedures, secondViewName);

            // The type string goes only between operands, never before the first one.
            if (buffer.length() > 0) {
                buffer.append(" ").append(setOperationView.getType()).append(" ");
            }

            if (viewRef != null && viewRef.isSubViewFrom()) {
                final SubSelect2VQLConverter subSelect2vqlConverter = new SubSelect2VQLConverter(true,
                    this.generateProperties, this.database);
                buffer.append(subSelect2vqlConverter.toVQL(viewRef, baseViews, storedProcedures, this.hierarchicalView));

            } else if (viewRef != null && !viewRef.isPublic() && !viewRef.isCommonTableExpression()
                && !(viewRef instanceof StoredProcedureViewVO)) {

                // Calls toVQL on this instance, which resets its buffers; the set expression is
                // kept in the local buffer, so it is not affected.
                buffer.append(toVQL(viewRef, baseViews, storedProcedures, this.hierarchicalView));
            } else {
                // A named operand becomes a standalone "SELECT * FROM" query, with arguments when
                // it is a procedure.
                buffer.append("SELECT * FROM "
                        + HierarchicalView2VQLConverter.getViewIdentifier(viewRef, secondViewName, this.generateProperties, this.database));

                if (viewRef !=null && viewRef instanceof StoredProcedureViewVO) {
                    appendProcedureParameters(buffer, (StoredProcedureViewVO) viewRef);
                }
            }
        }

        StringBuffer setExpression = new StringBuffer("(");
        setExpression.append(buffer);

        // The order-by is inside the brackets and applies to the whole set expression.
        setExpression.append(buildOrderByClause(setOperationView));

        setExpression.append(")");

        return setExpression.toString();
    }

    /**
     * Builds a fragment such as " FLATTEN V (f)" and, when the base view is referenced by name,
     * puts it into the FROM clause; the sub-view and private-view branches do not use the
     * fragment.
     */
    private String flattenViewToVQL(FlattenViewVO flattenView, Map<ElementReferenceVO, ViewVO> baseViews,
        Map<ElementReferenceVO, StoredProcedureViewVO> storedProcedures) throws InvalidVDBObjectException {

        this.procedureOnly = false;
        final StringBuffer buffer = new StringBuffer();
        buffer.append(" FLATTEN ");

        final String baseViewName = ViewWrapperVO.getViewName(flattenView.getSubTableWrapper());

        final ViewVO viewRef = HierarchicalViewVO.findSubView(baseViews, storedProcedures,
            flattenView.getSubTableWrapper());

        // Without a view alias only the first project field is written, and the list must not be
        // empty, or next() throws NoSuchElementException. With an alias, every field is written
        // with its own optional alias, as in " FLATTEN V AS a ( f AS g)".
        if (flattenView.getViewAlias() == null) {

            buffer.append(baseViewName).append(" (");

            final ProjectFunctionVO projectFunction = ((ProjectFunctionVO) flattenView.getProjectFields().iterator().next());

            buffer.append(this.plainFunctionVisitor.toVQL(projectFunction.getFunctionParameter(), this.generateProperties));

        } else {
            buffer.append(baseViewName).append(" AS ").append(
                UtilConverter.getIdentifier(flattenView.getViewAlias(), this.generateProperties)).append(" ( ");

            for (Iterator i = flattenView.getProjectFields().iterator(); i.hasNext();) {
                final ProjectFunctionVO projectFunction = (ProjectFunctionVO) i.next();

                final FunctionParameterVO functionParameter = projectFunction.getFunctionParameter();
                buffer.append(this.plainFunctionVisitor.toVQL(functionParameter, this.generateProperties));

                if (projectFunction.getAlias() != null) {
                    buffer.append(" AS ").append(UtilConverter.getIdentifier(projectFunction.getAlias(), this.generateProperties));
                }

                if (i.hasNext()) {
                    buffer.append(", ");
                }
            }
        }

        buffer.append(")");

        // Order-by fields are merged into the shared orderByClause, as in the other single-source
        // handlers.
        appendOrderBy(flattenView);

        if (viewRef != null && viewRef.isSubViewFrom()) {
            SubSelect2VQLConverter subSelect2VQLConverter = new SubSelect2VQLConverter(false,
                this.generateProperties, this.database);
            UtilConverter.appendBrackets(fromClause, subSelect2VQLConverter.toVQL(viewRef, baseViews, storedProcedures, this.hierarchicalView));
        } else if (viewRef!=null && !viewRef.isPublic() && !viewRef.isCommonTableExpression()
            && !(viewRef instanceof StoredProcedureViewVO)) {

            dispatchToVQL(viewRef, baseViews, storedProcedures);
        } else {
            if (fromClause.length() > 0) {
                fromClause.append(", ");
            }
            fromClause.append(buffer);
        }

        return buildSelectStatement().toString();
    }

    /**
     * Assembles the clauses in a fixed order and leaves out any empty one; for example, select
     * "a", from "T" and where "x>1" give "SELECT a FROM T WHERE x>1". An empty select list becomes
     * "*".
     */
    private StringBuffer buildSelectStatement () {
        final StringBuffer selectBuffer = new StringBuffer();

        selectBuffer.append("SELECT ");

        if (selectList.length() > 0) {
            selectBuffer.append(selectList);
        } else {
            selectBuffer.append("*");
        }

        selectBuffer.append(" FROM ").append(fromClause);

        if (whereClause.length() > 0) {
            selectBuffer.append(" WHERE ").append(whereClause);
        }
        if (groupByClause.length() > 0) {
            selectBuffer.append(" GROUP BY ").append(groupByClause);
        }
        if (havingClause.length() > 0) {
            selectBuffer.append(" HAVING ").append(havingClause);
        }
        if (orderByClause.length() > 0) {
            selectBuffer.append(" ORDER BY ").append(orderByClause);
        }

        // The context text starts with its own leading space, so it is appended directly.
        if (this.viewPlan != null) {
            selectBuffer.append(subSelectContext);
        }
        return selectBuffer;
    }

    /**
     * Runs from the constructor and from each toVQL call; new buffers are created instead of
     * clearing the old ones.
     */
    private void resetState() {
        selectList = new StringBuffer();
        fromClause = new StringBuffer();
        whereClause = new StringBuffer();
        groupByClause = new StringBuffer();
        havingClause = new StringBuffer();
        orderByClause = new StringBuffer();
        subSelectContext = new StringBuffer();
    }

    /**
     * Comma mode merges this view's order fields into whatever the shared clause already holds.
     */
    private void appendOrderBy(ViewVO view) {
        appendOrderByFields(view, orderByClause, this.generateProperties, true);
    }

    /**
     * Gives " ORDER BY" plus the fields, or an empty buffer when the view has no order fields, so
     * that callers can append the result without checking.
     */
    private StringBuffer buildOrderByClause(ViewVO view) {
        StringBuffer orderBy = new StringBuffer(" ORDER BY ");
        if (appendOrderByFields(view, orderBy, this.generateProperties, false)) {
            return orderBy;
        } else {
            return new StringBuffer();
        }
    }

    /**
     * Returns false and leaves the buffer alone when the order list is null or empty. Fields with
     * neither sort flag get no direction; for example, a ascending and b unflagged give "a ASC,
     * b". With comma set, ", " is written first only when the buffer already has text.
     */
    private static boolean appendOrderByFields(ViewVO view, StringBuffer buffer, boolean generateProperties,
            boolean comma) {
        if ((view.getOrderByFields() != null) && !view.getOrderByFields().isEmpty()) {
            // append order by
            if (comma && buffer.length() > 0) {
                buffer.append(", ");
            }
            for (Iterator iterator = view.getOrderByFields().iterator(); iterator.hasNext();) {
                OrderByFieldVO orderByFieldVO = (OrderByFieldVO) iterator.next();

                buffer.append(UtilConverter.getIdentifier(orderByFieldVO.getFieldVO().getFieldName(), generateProperties));

                if (orderByFieldVO.isAscendingSort()) {
                    buffer.append(" ASC");
                } else if (orderByFieldVO.isDescendingSort()) {
                    buffer.append(" DESC");
                }

                if (iterator.hasNext()) {
                    buffer.append(", ");
                }
            }
            return true;
        } else {
            return false;
        }

    }

    /**
     * Builds " CONTEXT (...)" from the plan's method and order names and, when overwritted is
     * true, an 'I18N' entry. Example: method 1, order 1 and i18n "es" with overwritted true give "
     * CONTEXT (SUBQUERYPLAN = HASH ORDERED, 'I18N' = 'es')". With no plan and overwritted false
     * the result is an empty string.
     */
    protected static String getSubSelectVQLSContext(ViewPlanVO viewPlan, String i18nRequest, boolean overwritted) {
        StringBuffer context = new StringBuffer();
        boolean appendComma = false;

        if (viewPlan != null) {
            context.append("SUBQUERYPLAN = ");

            context.append(methodTypeName(viewPlan.getMethodType(), viewPlan.getNestedParallelNumber()));
            context.append(" ").append(sortOrderName(viewPlan.getOrderType()));

            appendComma = true;
        }

        if (overwritted) {
            if (appendComma) {
                context.append(", ");
            }

            context.append("'I18N' = ");

            context.append("'").append(i18nRequest).append("'");

            appendComma = true;
        }

        if (appendComma) {
            StringBuffer buffer = new StringBuffer();
            buffer.append(" CONTEXT (");
            buffer.append(context);
            buffer.append(")");

            return buffer.toString();
        } else {
            return context.toString();
        }
    }

    /**
     * Maps plan order codes 0, 1 and 2 to ANY, ORDERED and REVERSEORDER; other codes give null.
     */
    private static String sortOrderName(int orderType) {

        switch (orderType) {
        case 0:
            return "ANY";
        case 1:
            return "ORDERED";
        case 2:
            return "REVERSEORDER";
        }
        return null;
    }

    /**
     * Maps plan method codes 0, 1 and 3 to ANY, HASH and MERGE; code 2 gives NESTED, or for
     * example "NESTED PARALLEL 4" when the parallel number is 4; other codes give null.
     */
    private static String methodTypeName(int methodType, int nestedParallelNumber) {
        switch (methodType) {
        case 0:
            return "ANY";
        case 1:
            return "HASH";
        case 3:
            return "MERGE";
        case 2:
            if (nestedParallelNumber > 0) {
                return "NESTED PARALLEL " + nestedParallelNumber;
            } else {
                return "NESTED";
            }
        }
        return null;
    }
}
