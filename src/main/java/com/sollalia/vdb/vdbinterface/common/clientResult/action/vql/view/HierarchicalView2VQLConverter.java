package com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.view;

import com.sollalia.util.Pair;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.VDBObject2VQLConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.VDBObject2VQLConverterUtil;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.common.Constraint2VQLConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.condition.Condition2VQLVisitor;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.function.Function2VQLVisitor;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.type.Type2VQLConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.util.UtilConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.ElementReferenceVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.InvalidVDBObjectException;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VQLPropertiesVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.condition.ConditionVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.condition.ORConditionVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.constraint.ConstraintVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.FieldVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.FunctionParameterVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.OrderByFieldVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.index.IndexVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.type.TypeVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view.BaseViewVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view.BoundsVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view.DataMovementExecutionPlan;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view.FlattenViewVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view.GroupByViewVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view.HierarchicalViewVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view.InterfaceViewVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view.IntersectViewVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view.JoinViewVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view.MinusViewVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view.ProjectFunctionVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view.ProjectViewVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view.QueryExecutionPlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view.SelectViewVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view.StoredProcedureViewVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view.TableFieldPropertyVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view.TableFieldVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view.UnionViewVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view.ViewExecutionPlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view.ViewParameterVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view.ViewPlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view.ViewVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view.ViewWrapperVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Pattern;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang.StringUtils;

/**
 * One instance accumulates clause buffers across a chain of inlined non-public views, so they
 * become a single SELECT. Public views, subqueries and separate branches use fresh instances.
 * State lives in fields, so concurrent toVQL calls on one instance interfere.
 */
public class HierarchicalView2VQLConverter implements VDBObject2VQLConverter {


    /**
     * Visitor to access the data in the different Function.
     */
    private final Function2VQLVisitor functionVisitor = new Function2VQLVisitor(true, true);

    /**
     * Another version of a visitor to access the data in the different Function, but excluding
     * the context between brackets from some types of Functions.
     */
    private final Function2VQLVisitor plainFunctionVisitor = new Function2VQLVisitor(true, false);

    /**
     * Matches a whitespace character at the end of the text through find(); "SELECT * FROM t "
     * matches. It is used so CONTEXT is not preceded by a second space.
     */
    private final Pattern trailingWhitespacePattern = Pattern.compile("\\s$");
    
    /**
     * These buffers are shared by every view inlined through this converter; their contents are
     * combined into one SELECT and cleared by resetState.
     */
    private StringBuffer withClause;			// With clause for the view in creation.
    private StringBuffer selectList;			// Select list for the view in creation.
    private StringBuffer fromClause;			// From clause for the view in creation.
    private StringBuffer whereClause;			// Where clause for the view in creation.
    private StringBuffer groupByClause;			// Group by clause for the view in creation.
    private StringBuffer havingClause;			// Having clause for the view in creation.
    private StringBuffer orderByClause;			// Order by clause for the view in creation.
    private String formattedVQL;					// VQL for this view formatted.

    /**
     * Flag to indicate if the formatted VQL should not be included in the context.
     */
    private boolean formattedSuppressed = false;

    /**
     * Null until loadViewProperties runs for a view whose name does not start with "_", and again
     * after resetState.
     */
    private String viewIdentifier;
    private boolean customI18n;
    private boolean isInterface = false;
    private String description = null;
    private String folder = null;
    private String creator = null;
    private String lastModifier = null;

    private List<Pair<String, BoundsVO>> layoutBounds = null;

    private List<ViewParameterVO> viewParameters = null;
    private Map<String, List<TableFieldPropertyVO>> fieldProperties = null;

    private HierarchicalViewVO hierarchicalView;
    private boolean generateProperties = false;

    /**
     * Set only from public project and group-by views, written as the view's constraint, and
     * cleared by resetState.
     */
    private ConstraintVO primaryKey = null;

    /**
     * May be null; the option checks in this class treat null as all defaults.
     */
    private HashMap<String, String> options;

    /**
     * Database of the base View considered to generate the VQL.
     */
    private String database = null;

    private VQLPropertiesVO vqlProperties = null;

	/**
     * Constructor with no parameters.
     */
    public HierarchicalView2VQLConverter() {
        // Without a hierarchical view, procedure arguments come from the given procedure view, and
        // the database filter uses the database field.
        this(null, null, false);
    }

    /**
     * Constructor that receives the database of the View.
     * 
     * @param database
     *            database of the View.
     */
    public HierarchicalView2VQLConverter(final String database) {
        this(database, null, false);
    }

    /**
     * Constructor that receives an HierarchicalView object to obtain its VQL.
     * 
     * @param baseView
     *            hierarchicalView to obtain the VQL for.
     */
    public HierarchicalView2VQLConverter(final String database, final HierarchicalViewVO baseView) {
    	this(database, baseView, false);
    }

    public HierarchicalView2VQLConverter(final String database, final HierarchicalViewVO baseView,
            final boolean generateProperties) {
        this.hierarchicalView = baseView;
        this.database = database;
        this.generateProperties = generateProperties;
        // Creates the clause buffers; every append in this class needs them.
        resetState();
    }

    /**
     * 
     * {@inheritDoc}
     * @throws InvalidVDBObjectException 
     */
    @Override
    public List<String> toVQL(final VDBObject object, final boolean drop, final boolean replace,
            final boolean chown, final HashMap<String, String> options) throws InvalidVDBObjectException {
        return toVQL(object, drop, replace, chown, options, null, null);
    }
    
    /**
     * 
     * {@inheritDoc}
     * @throws InvalidVDBObjectException 
     */
    @Override
    public List<String> toVQL(final VDBObject object, final boolean drop, final boolean replace,
        final boolean chown, final HashMap<String, String> options, VQLPropertiesVO properties, final String database) throws InvalidVDBObjectException {
    	
        // object must be a HierarchicalViewVO with a root view; otherwise the cast or the
        // getCheckOption call below fails.
        this.hierarchicalView = (HierarchicalViewVO) object;
        // generateProperties is read from the options here, overriding the value given to the
        // constructor.
        this.generateProperties = VDBObject2VQLConverterUtil.isGenerateProperties(options);
        this.options = options;
        this.database = database;
        this.vqlProperties = properties;

        ViewVO baseView = this.hierarchicalView.getRootView();
        int checkOption = baseView.getCheckOption();

        return filterDuplicateStatements(viewToVQL(baseView, chown, drop, replace, 
                hierarchicalView.getSubViews(), hierarchicalView.getStoredProcedureViews(),
                checkOption, VDBObject2VQLConverterUtil.includeDependencies(options, true)));
    }

    /**
     * Drops statements whose view identifier was written as "null". This happens when a body is
     * built while viewIdentifier is null, for example right after resetState, because appending a
     * null String yields the text "null". Exact duplicates are also dropped; these appear when the
     * same subview is reached from several parents. The first occurrence is kept and the original
     * order is preserved. The contains check is linear, so the filter is quadratic in the number
     * of statements.
     */
    private static List<String> filterDuplicateStatements(final List<String> statements) {

        List<String> result = new LinkedList<>();
        for (String statement : statements) {
            if (!statement.startsWith("DROP VIEW IF EXISTS null CASCADE") &&
                !statement.startsWith("CREATE VIEW null") &&
                !statement.startsWith("CREATE OR REPLACE VIEW null")) {
                if (!result.contains(statement)) {
                    result.add(statement);
                }
            }
        }
        
        return result;
    }

    /**
     * Return the <code>List&lt;String&gt;</code> with the VQLs of creation for
     * the view and its subviews. The list returned is ordered, so the system
     * can execute all the queries in that order, relative to every View in
     * creation.
     * 
     * @param baseView
     *            base view to process.
     * @param chown
     *            flag to know if CHOWN sentences should be created.
     * @param dropExists
     *            flag to know if DROP VIEW sentences should be created.
     * @param replace
     *            flag to know if CREATE OR REPLACE must be generated.
     * @param subViews
     *            Map with all the subViews of the hierarchicalView to process. The key is
     *            the name of the view, and the value is the ViewVO itself.
     * @param storedProcedureViews
     *            Map with all the storedProcedureViews of the hierarchicalView to process.
     *            The key is the name of the view, and the value is the
     *            ViewVO itself.
     * @param dependencies
     *            flag to know if the VQL for the dependencies of the View must
     *            be created or not.
     * @return the <code>List&lt;String&gt;<code> with all the VQL for the
     * creation of the views ordered in the execution ready order.
     * @throws InvalidVDBObjectException
     *             if one of the objects is not valid to be processed.
     */
    private List<String> viewToVQL(final ViewVO baseView, final boolean chown, final boolean dropExists,
            final boolean replace, final Map<ElementReferenceVO, ViewVO> subViews,
            final Map<ElementReferenceVO, StoredProcedureViewVO> storedProcedureViews,
            final int checkOption, final boolean dependencies) throws InvalidVDBObjectException {
        List<String> vqls = new ArrayList<>(0);

        // Only views in the root view's database are converted; any other view yields an empty
        // list and is referenced by name. Converters built without a hierarchical view filter by
        // the database field instead. A null database converts every view.
        String currentDB = database;
        if (this.hierarchicalView != null && this.hierarchicalView.getRootView() != null) {
            currentDB = this.hierarchicalView.getRootView().getDatabase();
        }
        
        if ((baseView != null) && ((currentDB == null) || currentDB.equals(baseView.getDatabase()))) {
            List<String> typeStatements = new ArrayList<String>(0);

            // gets the VQLs for the types associated to the view, if applies
            if (this.hierarchicalView != null && this.hierarchicalView.isToRepository()
                    && this.hierarchicalView.getTypes() != null && this.hierarchicalView.getTypes().size() > 0) {
                Type2VQLConverter converter = new Type2VQLConverter();

                for (TypeVO type : this.hierarchicalView.getTypes()) {

                    typeStatements.addAll(converter.toVQL(type, false, true, false, null));
                }
            }
            
            int viewCheckOption = checkOption;

            // Only public views load their WITH clause and use their own check option. An inlined
            // non-public view keeps the check option passed down by its parent.
            if (baseView.isPublic()) {

                // load the withs
                withClauseToVQL(baseView.getCommonTableExpressions(), subViews, storedProcedureViews);

                // public views use their own check option
                viewCheckOption = baseView.getCheckOption();
            }
            
            if (baseView instanceof ProjectViewVO) {
                vqls = projectViewToVQL((ProjectViewVO) baseView, chown, dropExists, replace, 
                        subViews, storedProcedureViews, viewCheckOption, generateProperties, dependencies);
            } else if (baseView instanceof SelectViewVO) {
                vqls = selectViewToVQL((SelectViewVO) baseView, chown, dropExists, replace, 
                        subViews, storedProcedureViews, viewCheckOption, generateProperties, dependencies);
            } else if (baseView instanceof GroupByViewVO) {
                vqls = groupByViewToVQL((GroupByViewVO) baseView, chown, dropExists, replace, 
                        subViews, storedProcedureViews, viewCheckOption, generateProperties, dependencies);
            } else if (baseView instanceof JoinViewVO) {
                vqls = joinViewToVQL((JoinViewVO) baseView, chown, dropExists, replace, 
                        subViews, storedProcedureViews, viewCheckOption, generateProperties, dependencies);
            } else if (baseView instanceof UnionViewVO) {

                UnionViewVO unionViewVO = (UnionViewVO) baseView;

                // A union built from OR conditions is written as one select over the first select
                // branch, with the conditions of all select branches combined by OR. Branches that
                // are not SelectViewVO are ignored.
                if (unionViewVO.isFromORConditions()) {

                    // we generate:
                    // SELECT * FROM field1 IN (COMPONENT_TABLE_1), field2 IN (COMPONENT_TABLE_2) ...

                    // creating the view
                    loadViewProperties(unionViewVO);
                    
                    // building the sub query
                    List<ViewWrapperVO> subViewsWrappers = unionViewVO.getBaseTableWrappers();

                    ORConditionVO orCondition = new ORConditionVO();
                    SelectViewVO
                    	firstView = null;

                    // joining the subQueries
                    for (ViewWrapperVO subViewName : subViewsWrappers) {

                        ViewVO combinedView = HierarchicalViewVO.findSubView(subViews,
                                storedProcedureViews, subViewName);
                        if (combinedView instanceof SelectViewVO) {
                            SelectViewVO subSelectView = (SelectViewVO) combinedView;
                            // we need a base
                            if (firstView == null) {
                                firstView = subSelectView;
                            }

                            orCondition.addSubCondition(subSelectView.getCondition());
                        }
                    }

                    // The first branch's condition is swapped for the OR condition only while its
                    // statements are generated, then put back, so the VO ends as it was found.
                    if (firstView != null) {
                        // changing the conditions of the select view to build the view with it
                        ConditionVO originalCondition = firstView.getCondition();
                        firstView.setCondition(orCondition);
                        vqls.addAll(viewToVQL(firstView, chown, dropExists, replace,
                                subViews, storedProcedureViews, checkOption, dependencies));

                        // restore the condition
                        firstView.setCondition(originalCondition);

                    } else {
                        // Creating normal Union view.
                        vqls = setOperationViewToVQL(baseView, chown, dropExists,
                                replace, subViews, storedProcedureViews, viewCheckOption,
                                dependencies);
                    }

                } else {
                    // Creating normal Union view.
                    vqls = setOperationViewToVQL(baseView, chown, dropExists,
                            replace, subViews, storedProcedureViews, viewCheckOption,
                            dependencies);
                }
            } else if (baseView instanceof MinusViewVO) {
                vqls = setOperationViewToVQL(baseView, chown, dropExists, replace, 
                        subViews, storedProcedureViews, viewCheckOption, dependencies);
            } else if (baseView instanceof IntersectViewVO) {
                vqls = setOperationViewToVQL(baseView, chown, dropExists, replace, 
                        subViews, storedProcedureViews, viewCheckOption, dependencies);
            } else if (baseView instanceof FlattenViewVO) {
                vqls = flattenViewToVQL((FlattenViewVO) baseView, chown, dropExists, replace, 
                        subViews, storedProcedureViews, viewCheckOption, dependencies);
            } else if (baseView instanceof InterfaceViewVO) {
                vqls = interfaceViewToVQL((InterfaceViewVO) baseView, chown, dropExists, replace,
                        subViews, storedProcedureViews, viewCheckOption, dependencies);
            }

            // triggers are only generated for views that are not base views
            if (!(baseView instanceof BaseViewVO) && baseView.getTrigger() != null) {
                vqls.addAll(BaseView2VQLConverter.triggersToVQL(baseView.getTrigger()));
            }

            // incorporating the type statements
            if (this.hierarchicalView != null && this.hierarchicalView.isToRepository()
                    && this.hierarchicalView.getTypes() != null && this.hierarchicalView.getTypes().size() > 0) {
                vqls.addAll(typeStatements);
            }
        }

        return vqls;
    }

    /**
     * Loads the properties of view in their corresponding class variables. This is needed
     * because some views don't know the list of view to include in their VQL without
     * process their subviews.
     *
     * @param baseView
     *            base view to process.
     */
    private void loadViewProperties(final ViewVO baseView) {
        // Views whose name starts with "_" leave every field as loaded earlier. This means an
        // inlined view of that kind does not replace the identifier, folder or description of the
        // view being created.
        if (!baseView.getName().startsWith("_")) {
            // Obtaining if I18N has to be included.
            // Obtaining the required properties to build the view creation part of the VQL.
            viewIdentifier = UtilConverter.getIdentifier(baseView.getName(), generateProperties);
            customI18n = !baseView.isDefaultI18n();
            isInterface = "INTERFACE".equals(baseView.getType());
            description = baseView.getElementDescription();
            folder = baseView.getFolder();
            layoutBounds = baseView.getLayoutBounds();
            viewParameters = baseView.getParameters();
            fieldProperties = baseView.getFieldPropertiesMap();

            // Restoring the CREATOR if it's not **NO_OWNER**
            if (baseView.getElementProperties().getUserCreator() != null &&
                    !baseView.getElementProperties().getUserCreator().equalsIgnoreCase("**NO_OWNER**")) {
                creator = baseView.getElementProperties().getUserCreator();
            }

            // Restoring the LASTMODIFIER
            if (baseView.getElementProperties().getLastUserModifier() != null &&
                    !baseView.getElementProperties().getLastUserModifier().equalsIgnoreCase("**NO_OWNER**")) {
                lastModifier = baseView.getElementProperties().getLastUserModifier();
            }
        }
    }

    /**
     * @param view
     * @param viewWrapper
     * @param generateProperties 
     * @param database 
     * @return The identifier to use for the passed <code>ViewVO</code> when it
     *         is referenced inside another <code>ViewVO</code>. The database
     *         is included when it differs from the given one.
     */
    public static String getViewIdentifier(final ViewVO view,
            final ViewWrapperVO viewWrapper, final boolean generateProperties, final String database) {

        // Returns "" for a common-table-expression select view without an alias, even when a
        // database prefix was built. A null view falls back to the wrapper's name; if view and
        // wrapper are both null, a NullPointerException is thrown.
        String identifier = "";

        boolean databaseAdded = false;
        StringBuilder builder = new StringBuilder();

        // adds the database of the view when it differs from the current one
        if (viewWrapper != null && viewWrapper.getDatabaseName() != null
                && !viewWrapper.getDatabaseName().equals(database)) {
            databaseAdded = true;

            builder.append(UtilConverter.getIdentifier(viewWrapper.getDatabaseName(), generateProperties) + ".");
        }

        if (view != null) {
            String name = view.getName();
            if (view.isCommonTableExpression() && "SELECT".equals(view.getType())) {
                // Type "SELECT" is taken to mean a SelectViewVO; any other class here throws
                // ClassCastException.
                SelectViewVO selectView = (SelectViewVO) view;
                if (selectView.getViewAlias() != null) {
                    builder.append(UtilConverter.getIdentifier(selectView
                            .getViewAlias(), generateProperties));
                    identifier = builder.toString();
                }
            } else {
                builder.append(UtilConverter.getIdentifier(name, generateProperties));
                identifier = builder.toString();
            }
        } else {
            builder.append(UtilConverter.getIdentifier(viewWrapper.getName(), generateProperties));
            identifier = builder.toString();
        }

        return identifier;
    }

    private String viewIdentifierFor(ViewVO view, ViewWrapperVO viewWrapper, String database) {
        return getViewIdentifier(view, viewWrapper, this.generateProperties, database);
    }

    /**
     * Builds the <code>List&lt;String&gt;</code> with all the VQL sentences
     * required to create and modify the baseView provided and its subViews, if applies.
     * 
     * @param projectViewVO
     *            view to process.
     * @param chown
     *            flag to know if CHOWN sentences should be created.
     * @param subViews
     *            All the subViews of the hierarchicalView to process.
     * @param storedProcedureViews
     *            All the storedProcedureViews of the hierarchicalView to process.
     * @param generateProperties
     *            whether the identifiers are generated as properties.
     * @param dependencies
     *            flag to know if the VQL for the dependencies of the View must
     *            be created or not.
     * @return the <code>List&lt;String&gt;</code> with all the VQL required to
     *         create the view.
     * @throws InvalidVDBObjectException
     *             if the view cannot be translated into VQL.
     */
    private List<String> projectViewToVQL(final ProjectViewVO projectViewVO, final boolean chown,
            final boolean dropExists, final boolean replace, final Map<ElementReferenceVO, ViewVO> subViews,
            final Map<ElementReferenceVO, StoredProcedureViewVO> storedProcedureViews,
            final int checkOption, final boolean generateProperties,
            final boolean dependencies) throws InvalidVDBObjectException {

        List<String> result = new LinkedList<>();

        // BEGIN: generate VQL
        if (selectList.length() > 0) {
            selectList.append(", ");
        }
        
        if (projectViewVO.isFormattedVQL() && projectViewVO.getExpresion() != null) {
            this.formattedVQL = projectViewVO.getExpresion();
        }

        // Get the primaryKey
        if (projectViewVO.isPublic()) {
        	primaryKey = projectViewVO.getPrimaryKey();	
        }

        StringBuffer projectFields = new StringBuffer();

        // we prepare the alias to replace the field names in the case of a
        // non-public group by base view with parameters
        Map<String, ProjectFunctionVO> aliasFieldMap = null;
        ViewWrapperVO baseTableWrapper = projectViewVO.getBaseTableWrapper();

        // obtaining the base view, needed for some cases
        ViewVO baseView = HierarchicalViewVO.findSubView(subViews, storedProcedureViews, baseTableWrapper);

		// When the base is a non-public group-by, fields named after one of its aliases are
		// replaced by the group-by's own projection. Example: the group-by projects sum(x) AS
		// total and this view selects total; the field is written as sum(x) AS total. Only aliased
		// fields are mapped, and for a repeated alias the last one wins.
		if (baseView != null && !baseView.isPublic()
                && !baseView.isCommonTableExpression()
                && "GROUPBY".equals(baseView.getType())
                && projectViewVO.getParameters() != null
                && projectViewVO.getParameters().size() > 0) {
            // we need to get the modified field names

            // creating map with the alias if the fields
            aliasFieldMap = new HashMap<String, ProjectFunctionVO>();
            List<ProjectFunctionVO> projectFields_GB = ((GroupByViewVO) baseView).getProjectFields();

            for (ProjectFunctionVO projectField : projectFields_GB) {

                String fieldAlias = projectField.getAlias();

                if (fieldAlias != null) {
                    aliasFieldMap.put(fieldAlias, projectField);
                }
            }
        }

        Iterator<ProjectFunctionVO> iterator = projectViewVO.getProjectFields().iterator();

        while (iterator.hasNext()) {
            ProjectFunctionVO projectFunction = iterator.next();

            String fieldName = null;
            if (projectFunction.getFunctionParameter() instanceof FieldVO) {
                fieldName = ((FieldVO) projectFunction.getFunctionParameter()).getFieldName();
            }


            // Fields that are not FieldVO have a null name and are never replaced.
            if (aliasFieldMap != null && aliasFieldMap.containsKey(fieldName)) {
                projectFunction = aliasFieldMap.get(fieldName);
            }

            FunctionParameterVO functionParameter = projectFunction.getFunctionParameter();

            String alias = projectFunction.getAlias();

            // add the field
            projectFields.append(this.functionVisitor.toVQL(functionParameter, generateProperties));

            if (alias != null) {
                projectFields.append(" AS ").append(UtilConverter.getIdentifier(alias, generateProperties));
            }

            if (iterator.hasNext()) {
                projectFields.append(", ");
            }
        }

        loadViewProperties(projectViewVO);

        // process the order by clause
        appendOrderByFields(projectViewVO);

        if (fromClause.length() > 0) {
            fromClause.append(", ");
        }

        // The sub view is written as a bracketed subquery. A separate converter that shares the
        // hierarchical view generates its statements without touching this view's buffers.
        if (baseView != null && baseView.isSubViewFrom()) {
            // the subview override the base table and base table wrapper
            // we will use a sub query
            selectList.append(projectFields);

            UtilConverter.appendBrackets(fromClause, subSelectToVQL(baseView, subViews, storedProcedureViews));

            // generating the statements to create the views needed for the sub query
            HierarchicalView2VQLConverter aux = new HierarchicalView2VQLConverter(database, hierarchicalView);
            result.addAll(aux.viewToVQL(baseView, chown, dropExists,
                    replace, subViews, storedProcedureViews, checkOption, dependencies));

        } else if (baseView != null && !baseView.isPublic()
                && !(baseView instanceof StoredProcedureViewVO) && !baseView.isCommonTableExpression()) {

            // Obtaining if the base table is union view for the case of the
            // Select of ORs.
            if ("UNION".equals(baseView.getType())) {

                UnionViewVO unionBaseVO = (UnionViewVO) baseView;

                if (unionBaseVO.isFromORConditions()) {

                    // we generate:
                    // SELECT * FROM field1 IN (COMPONENT_TABLE_1), field2 IN (COMPONENT_TABLE_2) ...
                    
                    // building the sub query
                    List<ViewWrapperVO> subViewsWrappers = unionBaseVO.getBaseTableWrappers();

                    ORConditionVO orCondition = new ORConditionVO();
                    SelectViewVO firstView = null;

                    // joining the subQueries
                    for (ViewWrapperVO subViewName : subViewsWrappers) {

                        // we fetch the intermediate union
                        ViewVO combinedView = HierarchicalViewVO.findSubView(subViews,
                                storedProcedureViews, subViewName);

                        if (combinedView instanceof SelectViewVO) {
                            // we are done with the projections that are translated to the outer query
                            if (projectFields != null) {

                                selectList.append(projectFields);
                                projectFields = null;
                            }

                            SelectViewVO subSelectView = (SelectViewVO) combinedView;
                            if (firstView == null) {
                                firstView = subSelectView;
                            }
                            orCondition.addSubCondition(subSelectView.getCondition());

                        } else if (combinedView instanceof ProjectViewVO) {

                            ProjectViewVO projectUnionViewVO = (ProjectViewVO) combinedView;

                            // we fetch the third level view
                            ViewVO selectViewVO = HierarchicalViewVO.findSubView(subViews,
                                    storedProcedureViews, projectUnionViewVO
                                    .getBaseTableWrapper());

                            if (selectViewVO instanceof SelectViewVO) {  // if is not a SelectViewVO, we do not use the view in the UNION query

                                // For a project branch, that branch's own projection is written in
                                // place of this view's projection, which is then discarded.
                                if (projectFields != null) {

                                    // adding the projections to the select part
                                    Iterator<ProjectFunctionVO> projectFieldsIterator = projectUnionViewVO
                                            .getProjectFields().iterator();

                                    while (projectFieldsIterator.hasNext()) {
                                        ProjectFunctionVO projectFunction = projectFieldsIterator.next();

                                        String alias = projectFunction.getAlias();

                                        FunctionParameterVO functionParameter = projectFunction.getFunctionParameter();

                                        // we add the field
                                        selectList.append(functionVisitor.toVQL(functionParameter, generateProperties));

                                        if (alias != null) {
                                            selectList.append(" AS ").append(UtilConverter
                                                    .getIdentifier(alias, generateProperties));
                                        }

                                        if (projectFieldsIterator.hasNext()) {
                                            selectList.append(", ");
                                        }
                                    }

                                    projectFields = null;
                                }

                                // Same lookup as selectViewVO above, already known to be a
                                // SelectViewVO.
                                SelectViewVO subSelectView = (SelectViewVO) HierarchicalViewVO.findSubView(
                                        subViews, storedProcedureViews,
                                        projectUnionViewVO.getBaseTableWrapper());
                                if (firstView == null) {
                                    firstView = subSelectView;
                                }
                                orCondition.addSubCondition(subSelectView.getCondition());
                            }
                        }
                    }
                    
                    // Unlike the root case in viewToVQL, the select is processed by this
                    // converter, so its WHERE and FROM merge into this view's query.
                    if (firstView != null) {
                        // changing the conditions of the select view to build the view with it
                        ConditionVO originalCondition = firstView.getCondition();
                        firstView.setCondition(orCondition);
                        result.addAll(viewToVQL(firstView, chown, dropExists, replace,
                                subViews, storedProcedureViews, checkOption, dependencies));

                        // restore the condition
                        firstView.setCondition(originalCondition);

                    } else {
                        // just in case something is wrong
                        this.selectList.append(projectFields);

                        HierarchicalView2VQLConverter view2VQL =
                                new HierarchicalView2VQLConverter(database);

                        result.addAll(view2VQL.viewToVQL(baseView, chown, dropExists, replace,
                                subViews, storedProcedureViews, checkOption, dependencies));

                        UtilConverter.appendBrackets(fromClause, view2VQL.fromClause.toString());
                    }

                } else {
                    this.selectList.append(projectFields);

                    HierarchicalView2VQLConverter view2VQL =
                            new HierarchicalView2VQLConverter(database);

                    result.addAll(view2VQL.viewToVQL(baseView, chown, dropExists, replace,
                          subViews, storedProcedureViews, checkOption, dependencies));

                    UtilConverter.appendBrackets(fromClause, view2VQL.fromClause.toString());
                }
            } else {
                this.selectList.append(projectFields);

                // DISTINCT goes at the front of the shared select list; buildSelectQuery sees that
                // prefix and does not write a second one.
                if (projectViewVO.isDistinct()) {
                    this.selectList.insert(0, "DISTINCT ");
                }

                // Recursing with this converter inlines the base view into the same SELECT.
                result.addAll(viewToVQL(baseView, chown, dropExists, replace,
                        subViews, storedProcedureViews, checkOption, dependencies));
            }

        } else {

            // The view is one of the supported bases in Sollalia.
            this.selectList.append(projectFields);

            // Obtaining the view identifier properly transformed for the
            // fullQuery or for creating only that view.
            String viewId = viewIdentifierFor(baseView, baseTableWrapper, database);

            this.fromClause.append(viewId);

            // The body is built before recursing into the base view. viewBodyToVQL ends with
            // resetState, so the recursion below starts from empty buffers and cannot mix the base
            // view's clauses into this view's query. The base view's statements are still added
            // first, so they run before this view's CREATE.
            List<String> viewBody = viewBodyToVQL(chown, dropExists, replace, baseView,
                    projectViewVO.getQueryPlan(), checkOption,
                    projectViewVO.isDistinct(), projectViewVO.getI18n(),
                    projectViewVO.getDataMovementPlan(), dependencies
            );

            if (dependencies) {
                result.addAll(viewToVQL(baseView, chown, dropExists, replace,
                        subViews, storedProcedureViews, checkOption, dependencies));
            }
            result.addAll(viewBody);
        }

        // if the view is public, we must include it, because the other cases are
        // only included as sub queries that does not need to be included in the generate VQL
        if (projectViewVO.isPublic()) {
            result.addAll(viewBodyToVQL(chown, dropExists, replace, projectViewVO,
                    projectViewVO.getQueryPlan(), checkOption, projectViewVO.isDistinct(),
                    projectViewVO.getI18n(), projectViewVO.getDataMovementPlan(), true));
        }

        return result;
    }

    /**
     * Builds the <code>List&lt;String&gt;</code> with all the VQL sentences
     * required to create and modify the baseView provided and its subViews, if applies.
     * 
     * @param selectViewVO
     *            view to process.
     * @param chown
     *            flag to know if CHOWN sentences should be created.
     * @param subViews
     *            All the subViews of the hierarchicalView to process.
     * @param storedProcedureViews
     *            All the storedProcedureViews of the hierarchicalView to process.
     * @param generateProperties
     *            whether the identifiers are generated as properties.
     * @param dependencies
     *            flag to know if the VQL for the dependencies of the View must
     *            be created or not.
     * @return the <code>List&lt;String&gt;</code> with all the VQL required to
     *         create the view.
     * @throws InvalidVDBObjectException
     *             if the view cannot be translated into VQL.
     */
    private List<String> selectViewToVQL(final SelectViewVO selectViewVO, final boolean chown,
            final boolean dropExists, final boolean replace, final Map<ElementReferenceVO, ViewVO> subViews,
            final Map<ElementReferenceVO, StoredProcedureViewVO> storedProcedureViews,
            final int checkOption, final boolean generateProperties,
            final boolean dependencies) throws InvalidVDBObjectException {

        List<String> result = new LinkedList<>();

        if (selectViewVO.isFormattedVQL() && selectViewVO.getExpresion() != null) {
            this.formattedVQL = selectViewVO.getExpresion();
        }

        // Conditions of inlined views are joined with AND into one WHERE, outer view first.
        // Example: outer "a > 1" and inner "b = 2" give "a > 1 AND b = 2". The AND is added only
        // when this view has a condition.
        if (this.whereClause.length() > 0 && selectViewVO.getCondition() != null) {
            this.whereClause.append(" AND ");
        }

        // Creating filter condition if it's needed, joined with AND to the previous ones.
        Condition2VQLVisitor condition2VQLVisitor = new Condition2VQLVisitor(database);
        condition2VQLVisitor.setGenerateProperties(generateProperties);

        if (selectViewVO.getCondition() != null) {
            this.whereClause.append(condition2VQLVisitor.toVQL(selectViewVO.getCondition()));
        }

        loadViewProperties(selectViewVO);

        // process the order by clause
        appendOrderByFields(selectViewVO);

        ViewVO baseView = HierarchicalViewVO.findSubView(subViews, storedProcedureViews, selectViewVO.getBaseTableWrapper());

        // we collect the subqueries to generate the VQL for the subviews
        Set<ViewWrapperVO> otherSubQueryViews = new HashSet<ViewWrapperVO>();

        // Views referenced from subqueries, other than the base table, get their statements from
        // separate converters. The set drops repeated wrappers according to ViewWrapperVO
        // equality.
        for (ViewWrapperVO viewFromSubQuery : selectViewVO.getViewsFromSubQueries()) {
            if (!viewFromSubQuery.equals(selectViewVO.getBaseTableWrapper())) {  // the base view is processed below
                otherSubQueryViews.add(viewFromSubQuery);
            }
        }

        for (ViewWrapperVO viewFromSubQuery : otherSubQueryViews) {
            ViewVO subQuerySubView = HierarchicalViewVO.findSubView(subViews, storedProcedureViews, viewFromSubQuery);
            HierarchicalView2VQLConverter aux = new HierarchicalView2VQLConverter(database);

            // generating the statements where the views for the subViews are created
            if (dependencies) {
                result.addAll(aux.viewToVQL(subQuerySubView, chown, dropExists,
                        replace, subViews, storedProcedureViews, checkOption, dependencies));
            }
        }

        if (baseView != null && baseView.isSubViewFrom()) {

            // the subview override the base table and base table wrapper
            // we will use a subquery
            if (this.fromClause.length() > 0) {
                this.fromClause.append(", ");
            }

            UtilConverter.appendBrackets(this.fromClause, subSelectToVQL(baseView, subViews, storedProcedureViews));

            String alias = selectViewVO.getViewAlias();
            if (alias != null) {
                this.fromClause.append(" ").append(alias);
            }

            // generating the statements to create the dependencies
            HierarchicalView2VQLConverter aux = new HierarchicalView2VQLConverter(database);
            result.addAll(aux.viewToVQL(baseView, chown, dropExists, replace,
                    subViews, storedProcedureViews, checkOption, dependencies));

        } else if (baseView != null && !baseView.isPublic()
                && !(baseView instanceof StoredProcedureViewVO) && !baseView.isCommonTableExpression()) {

            // DISTINCT is inserted before recursion; the fields the inlined view writes follow it
            // in the shared list.
            if (selectViewVO.isDistinct()) {
                this.selectList.insert(0, "DISTINCT ");
            }

            result.addAll(viewToVQL(baseView, chown, dropExists, replace,
                    subViews, storedProcedureViews, checkOption, dependencies));

        } else {

            // The view is one of the supported bases in Sollalia.
            if (this.fromClause.length() > 0) {
                this.fromClause.append(", ");
            }

            // Obtaining the view identifier properly transformed for the
            // fullQuery or for creating only that view.
            String viewId = viewIdentifierFor(baseView, selectViewVO.getBaseTableWrapper(), database);

            this.fromClause.append(viewId);

            String alias = selectViewVO.getViewAlias();
            if (alias != null) {
                this.fromClause.append(" ").append(alias);
            }

            // Built before the recursion for the same reason as in projectViewToVQL: the reset
            // inside viewBodyToVQL keeps the base view's clauses out of this query. The dependency
            // statements are still placed first.
            List<String> viewBody = viewBodyToVQL(chown, dropExists, replace, baseView,
                    selectViewVO.getQueryPlan(), checkOption, selectViewVO.isDistinct(),
                    selectViewVO.getI18n(), selectViewVO.getDataMovementPlan(), dependencies
            );


            if (dependencies) {
                result.addAll(viewToVQL(baseView, chown, dropExists, replace,
                        subViews, storedProcedureViews, checkOption, dependencies));
            }
            result.addAll(viewBody);
            
        }

        // if the view is public, we must include it, because the other cases are
        // only included as sub queries that does not need to be included in the generate VQL
        if (selectViewVO.isPublic()) {
            result.addAll(viewBodyToVQL(chown, dropExists, replace, selectViewVO,
                    selectViewVO.getQueryPlan(), checkOption, selectViewVO.isDistinct(),
                    selectViewVO.getI18n(), selectViewVO.getDataMovementPlan(), true));
        }


        return result;

    }

    /**
     * Builds the <code>List&lt;String&gt;</code> with all the VQL sentences
     * required to create and modify the baseView provided and its subViews, if applies.
     * 
     * @param groupByViewVO
     *            view to process.
     * @param chown
     *            flag to know if CHOWN sentences should be created.
     * @param subViews
     *            All the subViews of the hierarchicalView to process.
     * @param storedProcedureViews
     *            All the storedProcedureViews of the hierarchicalView to process.
     * @param generateProperties
     *            whether the identifiers are generated as properties.
     * @param dependencies
     *            flag to know if the VQL for the dependencies of the View must
     *            be created or not.
     * @return the <code>List&lt;String&gt;</code> with all the VQL required to
     *         create the view.
     * @throws InvalidVDBObjectException
     *             if the view cannot be translated into VQL.
     */
    private List<String> groupByViewToVQL(final GroupByViewVO groupByViewVO, final boolean chown,
            final boolean dropExists, final boolean replace, final Map<ElementReferenceVO, ViewVO> subViews,
            final Map<ElementReferenceVO, StoredProcedureViewVO> storedProcedureViews,
            final int checkOption, final boolean generateProperties,
            final boolean dependencies) throws InvalidVDBObjectException {

        List<String> result = new LinkedList<>();

        if (groupByViewVO.isFormattedVQL() && groupByViewVO.getExpresion() != null) {
            this.formattedVQL = groupByViewVO.getExpresion();
        }

        boolean hasSelect = false;

        // the select list may have been filled by a parent view
        if (this.selectList.length() > 0) {
            hasSelect = true;
        }

        // Get the primaryKey
        if (groupByViewVO.isPublic()) {
            primaryKey = groupByViewVO.getPrimaryKey();
        }
        if (!hasSelect) {

            // Obtaining the list of Fields to project if they haven't been
            // projected yet.
            Iterator<ProjectFunctionVO> iterator = groupByViewVO.getProjectFields().iterator();
            
            while (iterator.hasNext()) {
                ProjectFunctionVO projectFunction = iterator.next();

                String alias = projectFunction.getAlias();

                FunctionParameterVO functionParameter = projectFunction.getFunctionParameter();

                // we add the field
                selectList.append(functionVisitor.toVQL(functionParameter, generateProperties));

                if (alias != null) {
                    selectList.append(" AS ").append(UtilConverter.getIdentifier(alias, generateProperties));
                }

                if (iterator.hasNext()) {
                    selectList.append(", ");
                }
            }
        }
        
        // Group-by fields of nested views are joined into one GROUP BY, separated by commas.
        if (groupByClause.length() > 0) {
            groupByClause.append(", ");
        }

        // Obtaining the list of Fields to GROUP BY.
        Iterator<FunctionParameterVO> iterator = groupByViewVO.getGroupByFields().iterator();

        while (iterator.hasNext()) {
            FunctionParameterVO groupByField = iterator.next();

            groupByClause.append(functionVisitor.toVQL(groupByField, generateProperties));

            if (iterator.hasNext()) {
                groupByClause.append(", ");
            }
        }

        // Extracting the HAVING condition phrase.
        if (groupByViewVO.getHavingCondition() != null) {
            // HAVING conditions of nested views are joined with AND.
            if (this.havingClause.length() > 0) {
                this.havingClause.append(" AND ");
            }

            Condition2VQLVisitor condition2VQLVisitor = new Condition2VQLVisitor(database);
            condition2VQLVisitor.setGenerateProperties(generateProperties);

            this.havingClause.append(condition2VQLVisitor.toVQL(groupByViewVO.getHavingCondition()));
        }

        loadViewProperties(groupByViewVO);

        // process the order by clause
        appendOrderByFields(groupByViewVO);



        ViewVO baseView = HierarchicalViewVO.findSubView(subViews, storedProcedureViews,
                groupByViewVO.getBaseTableWrapper());

        if (baseView != null && baseView.isSubViewFrom()) {
            // the subview override the base table and base table wrapper
            // we will use a subquery
            if (this.fromClause.length() > 0) {
                this.fromClause.append(", ");
            }

            UtilConverter.appendBrackets(this.fromClause, subSelectToVQL(baseView, subViews, storedProcedureViews));

            HierarchicalView2VQLConverter aux = new HierarchicalView2VQLConverter(database);
            result.addAll(aux.viewToVQL(baseView, chown, dropExists, replace,
                    subViews, storedProcedureViews, checkOption, dependencies));

        } else if (baseView != null && !baseView.isPublic()
                && !(baseView instanceof StoredProcedureViewVO) && !baseView.isCommonTableExpression()) {

            if (groupByViewVO.isDistinct()) {
                this.selectList.insert(0, "DISTINCT ");
            }
            if (!baseView.isPublic() && baseView.getType().equals("PROJECT") && !baseView.isCommonTableExpression()) {
                // the project base view is rendered as a sub query built by another converter
                HierarchicalView2VQLConverter aux = new HierarchicalView2VQLConverter(database);

                // creating the views needed in the subquery
                result.addAll(aux.viewToVQL(baseView, chown, dropExists, replace,
                        subViews, storedProcedureViews, checkOption, dependencies));

                // as we called before viewToVQL we can use the builtSelectQuery
                UtilConverter.appendBrackets(this.fromClause, aux.buildSelectQuery(baseView, -1, baseView.isDistinct()).toString());

            } else {
                result.addAll(viewToVQL(baseView, chown, dropExists, replace,
                        subViews, storedProcedureViews, checkOption, dependencies));
            }

        } else {

            // The view is one of the supported bases in Sollalia.
            if (this.fromClause.length() > 0) {
                this.fromClause.append(", ");
            }

            // Obtaining the view identifier properly transformed for the
            // fullQuery or for creating only that view.
            String viewId = viewIdentifierFor(baseView, groupByViewVO.getBaseTableWrapper(), database);

            this.fromClause.append(viewId);

            // Same order as in projectViewToVQL: the body is built and the buffers reset before
            // the base view is processed, while its statements still come first in the result.
            List<String> viewBody = viewBodyToVQL(chown, dropExists, replace, baseView,
                    groupByViewVO.getQueryPlan(), checkOption, groupByViewVO.isDistinct(),
                    groupByViewVO.getI18n(), groupByViewVO.getDataMovementPlan(), dependencies
            );


            if (dependencies) {
                result.addAll(viewToVQL(baseView, chown, dropExists, replace,
                        subViews, storedProcedureViews, checkOption, dependencies));
            }
            result.addAll(viewBody);
        }


        // if the view is public, we must include it, because the other cases are
        // only included as sub queries that does not need to be included in the generate VQL
        if (groupByViewVO.isPublic()) {
            result.addAll(viewBodyToVQL(chown, dropExists, replace, groupByViewVO,
                    groupByViewVO.getQueryPlan(), checkOption, groupByViewVO.isDistinct(),
                    groupByViewVO.getI18n(), groupByViewVO.getDataMovementPlan(), true));
        }


        return result;
    }

    /**
     * Builds the <code>List&lt;String&gt;</code> with all the VQL sentences
     * required to create and modify the baseView provided and its subViews, if applies.
     * 
     * @param joinViewVO
     *            view to process.
     * @param chown
     *            flag to know if CHOWN sentences should be created.
     * @param subViews
     *            All the subViews of the hierarchicalView to process.
     * @param storedProcedureViews
     *            All the storedProcedureViews of the hierarchicalView to process.
     * @param generateProperties
     *            whether the identifiers are generated as properties.
     * @param dependencies
     *            flag to know if the VQL for the dependencies of the View must
     *            be created or not.
     * @return the <code>List&lt;String&gt;</code> with all the VQL required to
     *         create the view.
     * @throws InvalidVDBObjectException
     *             if the view cannot be translated into VQL.
     */
    private List<String> joinViewToVQL(final JoinViewVO joinViewVO, final boolean chown,
            final boolean dropExists, final boolean replace, final Map<ElementReferenceVO, ViewVO> subViews,
            final Map<ElementReferenceVO, StoredProcedureViewVO> storedProcedureViews,
            final int checkOption, final boolean generateProperties,
            final boolean dependencies) throws InvalidVDBObjectException {

        List<String> result = new LinkedList<>();

        StringBuffer joinQuery = new StringBuffer();

        if (joinViewVO.isFormattedVQL() && joinViewVO.getExpresion() != null) {
            this.formattedVQL = joinViewVO.getExpresion();
        }



        ViewWrapperVO firstTableWrapper = joinViewVO.getFirstTableWrapper();

        ViewVO fistBaseView = HierarchicalViewVO.findSubView(subViews, storedProcedureViews, firstTableWrapper);


        HierarchicalView2VQLConverter aux = new HierarchicalView2VQLConverter(database);

        // A sub-view-from base is written as a bracketed subquery, and a separate converter
        // generates the statements for the views that subquery needs.
        if (fistBaseView != null && fistBaseView.isSubViewFrom()) {

            // we create a subquery
            UtilConverter.appendBrackets(joinQuery, subSelectToVQL(fistBaseView, subViews, storedProcedureViews), true);

            if (joinViewVO.getFirstAlias() != null) {
                joinQuery.append(" AS ");
                joinQuery.append(UtilConverter.getIdentifier(joinViewVO.getFirstAlias(), generateProperties));
            }

            result.addAll(aux.viewToVQL(fistBaseView, chown, dropExists, replace,
                    subViews, storedProcedureViews, checkOption, dependencies));

        } else if (fistBaseView != null && !fistBaseView.isPublic()
                && !(fistBaseView instanceof StoredProcedureViewVO) && !fistBaseView.isCommonTableExpression()) {

            // A non-public join on the first side is inlined: its join text is read from
            // aux.fromClause after aux has processed it. It is bracketed only when this join has
            // an ON condition, e.g. "(a INNER JOIN b ON ...) LEFT OUTER JOIN c ON ...".
            if (fistBaseView instanceof JoinViewVO) {

                JoinViewVO joinFirstBaseView = (JoinViewVO) fistBaseView;

                if (!dependencies && fistBaseView.isPublic()) {
                    // we do not create the subView
                } else {
                    result.addAll(aux.viewToVQL(joinFirstBaseView, chown, dropExists,
                            replace, subViews, storedProcedureViews, checkOption, dependencies));
                }

                if (joinViewVO.getJoinCondition() != null) {
                    // only added if the join has a condition
                    joinQuery.append("(");
                }

                joinQuery.append(aux.fromClause);

                if (joinViewVO.getJoinCondition() != null) {
                    // only added if the join has a condition
                    joinQuery.append(")");
                }
            } else {

                // Statements are read in DROP/CREATE pairs when dropExists is set; with an odd
                // count, next() throws NoSuchElementException. Every pair but the last is emitted
                // as is. The last CREATE is turned into inline query text.
                Iterator<String> viewBody = aux.viewToVQL(fistBaseView, chown, dropExists,
                        replace, subViews, storedProcedureViews, checkOption, dependencies).iterator();

                while (viewBody.hasNext()) {

                    String dropView = null;

                    if (dropExists) {
                        // first statement must be the drop view
                        dropView = viewBody.next();
                    }
                    String createView = viewBody.next();

                    if (viewBody.hasNext()) {
                        // not the last sentence, we just generate the views
                        if (dropExists) {
                            result.add(dropView);
                        }
                        result.add(createView);

                    } else {
                        // last sentence, we need to remove the create view

                        int index = createView.indexOf("AS");
                        // Example: "CREATE VIEW v AS SELECT * FROM t" becomes "SELECT * FROM t".
                        // When "AS" is absent, the whole statement is appended.
                        if (index != -1) {
                            createView = createView.substring(index + 2).trim();
                        }

                        // adding the VQL to the query
                        joinQuery.append(createView);
                    }
                }

                // adding the needed views
                joinQuery.append(aux.fromClause);
            }

        } else {
            // A base referenced by name gets its own statements first (only with dependencies).
            // Then come its identifier, procedure arguments when it is a procedure view, and the
            // alias.
            if (dependencies) {
                result.addAll(aux.viewToVQL(fistBaseView, chown, dropExists,
                        replace, subViews, storedProcedureViews, checkOption, dependencies));
            }
            // The view is a base view
            joinQuery.append(viewIdentifierFor(fistBaseView, firstTableWrapper, database));

            if (fistBaseView != null && fistBaseView instanceof StoredProcedureViewVO) {
                appendProcedureParameters(joinQuery, (StoredProcedureViewVO) fistBaseView);
            }
            if (joinViewVO.getFirstAlias() != null) {
                joinQuery.append(" AS ");
                joinQuery.append(UtilConverter.getIdentifier(joinViewVO.getFirstAlias(), generateProperties));
            }
        }

        int methodType = joinViewVO.getMethodType();

        // Method type 0 writes HASH. Type 1 writes NESTED, or NESTED PARALLEL when a parallel
        // number is set. Type 3 writes MERGE. Any other value writes no method.
        switch (methodType) {
            case 0:
                joinQuery.append(" HASH");
                break;
                
            case 1:
                if (joinViewVO.getNestedParallelNumber() > 0) {
                    joinQuery.append(" NESTED PARALLEL");
                } else {
                    joinQuery.append(" NESTED");
                }
                break;
                
            case 3:
                joinQuery.append(" MERGE");
                break;

            default:
                break;
        }

        int orderType = joinViewVO.getOrderType();

        // Order type 2 writes nothing; any other value writes the text from
        // ViewExecutionPlanVO.getStringOrderType.
        if (orderType != 2) {
            joinQuery.append(" ")
            .append(ViewExecutionPlanVO.getStringOrderType(orderType));
        }

        int joinType = joinViewVO.getJoinType();

        // Join type 5 is written as a comma between the two tables. Types 0 to 4 map to INNER,
        // LEFT OUTER, RIGHT OUTER, FULL OUTER and CROSS JOIN, and NATURAL is only written with
        // these. Any other value writes no join keyword.
        if (joinType == 5) {
            joinQuery.append(", ");
        } else {
            if (joinViewVO.isNaturalJoin()) {
                joinQuery.append(" NATURAL");
            }

            if (joinType == 0) {
                joinQuery.append(" INNER JOIN ");
            } else if (joinType == 1) {
                joinQuery.append(" LEFT OUTER JOIN ");
            } else if (joinType == 2) {
                joinQuery.append(" RIGHT OUTER JOIN ");
            } else if (joinType == 3) {
                joinQuery.append(" FULL OUTER JOIN ");
            } else if (joinType == 4) {
                joinQuery.append(" CROSS JOIN ");
            }
        }

        // Worked order with method type 1, order type 2, join type 0 and a parallel number of 4:
        // "t1 NESTED PARALLEL INNER JOIN 4 t2".
        if (joinViewVO.getNestedParallelNumber() > 0) {
            joinQuery.append(joinViewVO.getNestedParallelNumber())
            .append(" ");
        }



        ViewWrapperVO secondTableWrapper = joinViewVO.getSecondTableWrapper();
        ViewVO secondBaseView = HierarchicalViewVO.findSubView(subViews, storedProcedureViews, secondTableWrapper);


        // equalsBases is true when the two sides use different wrappers. For a self-join it is
        // false, and the second side's statements are not generated again, so the same view is not
        // produced twice.
        boolean equalsBases = !firstTableWrapper.equals(secondTableWrapper);
        // A fresh converter for the second side, so the first side's from clause held by the old
        // aux is not read as part of the second side.
        aux = new HierarchicalView2VQLConverter(database);
        if (secondBaseView != null && secondBaseView.isSubViewFrom()) {
            UtilConverter.appendBrackets(joinQuery, subSelectToVQL(secondBaseView, subViews, storedProcedureViews), true);

            if (joinViewVO.getSecondAlias() != null) {
                joinQuery.append(" AS ");
                joinQuery.append(UtilConverter.getIdentifier(joinViewVO.getSecondAlias(), generateProperties));
            }

            if (equalsBases) {
                result.addAll(aux.viewToVQL(secondBaseView, chown, dropExists, replace,
                        subViews, storedProcedureViews, checkOption, dependencies));
            }

        } else if (secondBaseView != null && !secondBaseView.isPublic()
                && !(secondBaseView instanceof StoredProcedureViewVO) && !secondBaseView.isCommonTableExpression()) {
            if (secondBaseView instanceof JoinViewVO) {

                JoinViewVO joinBaseView = (JoinViewVO) secondBaseView;

                if (equalsBases) {
                    if (!dependencies && secondBaseView.isPublic()) {
                        // we do not create the subView

                    } else {
                        result.addAll(aux.viewToVQL(joinBaseView, chown, dropExists,
                                replace, subViews, storedProcedureViews, checkOption, dependencies));
                    }
                }

                if (joinViewVO.getJoinCondition() != null) {
                    // only added if the join has a condition

                    joinQuery.append("(");
                }

                joinQuery.append(aux.fromClause);

                if (joinViewVO.getJoinCondition() != null) {
                    // only added if the join has a condition

                    joinQuery.append(")");
                }
            } else {
                Iterator<String> viewBody = aux.viewToVQL(secondBaseView, chown, dropExists,
                        replace, subViews, storedProcedureViews, checkOption, dependencies).iterator();

                while (viewBody.hasNext()) {

                    String dropView = null;

                    if (dropExists) {
                        // first statement must be the drop view
                        dropView = viewBody.next();
                    }
                    String createView = viewBody.next();

                    if (viewBody.hasNext()) {
                        // not the last sentence, we just generate the views
                        if (dropExists) {
                            result.add(dropView);
                        }
                        result.add(createView);

                    } else {
                        // last sentence, we need to remove the create view

                        int index = createView.indexOf("AS");
                        // Same extraction as for the first side: the text after the first "AS" is
                        // kept, or the whole statement when there is none.
                        if (index != -1) {
                            createView = createView.substring(index + 2).trim();
                        }

                        // adding the VQL to the query
                        joinQuery.append(createView);
                    }
                }

                // adding the needed views
                UtilConverter.appendBrackets(joinQuery, aux.fromClause.toString());
            }
        } else {
            if (equalsBases) {
                if (dependencies) {
                    result.addAll(aux.viewToVQL(secondBaseView, chown, dropExists,
                            replace, subViews, storedProcedureViews, checkOption, dependencies));
                }
            }

            // The view is a base view
            joinQuery.append(viewIdentifierFor(secondBaseView, secondTableWrapper, database));
            if (secondBaseView != null && secondBaseView instanceof StoredProcedureViewVO) {
                appendProcedureParameters(joinQuery, (StoredProcedureViewVO) secondBaseView);
            }
            if (joinViewVO.getSecondAlias() != null) {
                joinQuery.append(" AS ");
                joinQuery.append(UtilConverter.getIdentifier(joinViewVO.getSecondAlias(), generateProperties));
            }
        }

        // ON takes precedence; USING is written only when there is no join condition. The ON
        // condition is followed by a space.
        if (joinViewVO.getJoinCondition() != null) {
            joinQuery.append(" ON ");

            Condition2VQLVisitor condition2VQLVisitor = new Condition2VQLVisitor(database);
            condition2VQLVisitor.setGenerateProperties(generateProperties);

            joinQuery.append(condition2VQLVisitor.toVQL(joinViewVO.getJoinCondition()));
            joinQuery.append(" ");
        } else if (joinViewVO.getUsingFields() != null) {

            // USING
            joinQuery.append(" USING (");

            Iterator<FieldVO> usingFields = joinViewVO.getUsingFields().iterator();

            while (usingFields.hasNext()) {

                FieldVO field = usingFields.next();

                joinQuery.append(functionVisitor.toVQL(field, generateProperties));

                if (usingFields.hasNext()) {
                    joinQuery.append(", ");
                }
            }

            joinQuery.append(")");
        }


        loadViewProperties(joinViewVO);

        // process the order by clause
        appendOrderByFields(joinViewVO);

        // The finished join text goes into the shared from clause. A parent join that processed
        // this view with its own converter reads it from there.
        if (this.fromClause.length() > 0) {
            this.fromClause.append(", ");
        }

        this.fromClause.append(joinQuery.toString());

        // Only public joins emit statements; a non-public join survives only as its text in
        // fromClause.
        if (joinViewVO.isPublic()) {
            result.addAll(viewBodyToVQL(chown, dropExists, replace, joinViewVO,
                    joinViewVO.getQueryPlan(), checkOption, joinViewVO.isDistinct(),
                    joinViewVO.getI18n(), joinViewVO.getDataMovementPlan(), true));
        }



        return result;
    }

    /**
     * Returns the <code>List&lt;String&gt;</code> with the VQL to create the
     * Union view provided as argument. If the union view have subViews, then
     * their VQL will be appended CHOWN sentences will be added to the
     * <code>List</code> if wished.
     * 
     * @param view
     *            view to process.
     * @param chown
     *            flag to know if CHOWN sentences should be created.
     * @param subViews
     *            All the subViews of the hierarchicalView to process.
     * @param storedProcedureViews
     *            All the storedProcedureViews of the hierarchicalView to process.
     * @param dependencies
     *            flag to know if the VQL for the dependencies of the View must
     *            be created or not.
     * @return the <code>List&lt;String&gt;</code> with all the VQL required to
     *         create the view.
     * @throws InvalidVDBObjectException
     *             if the view cannot be translated into VQL.
     */
    private List<String> setOperationViewToVQL(final ViewVO view, final boolean chown,
            final boolean dropExists, final boolean replace, final Map<ElementReferenceVO,
            ViewVO> subViews, final Map<ElementReferenceVO, StoredProcedureViewVO> storedProcedureViews,
            final int checkOption, final boolean dependencies) throws InvalidVDBObjectException {

        List<String> result = new LinkedList<>();
        List<String> propertiesSentences = null;

        // Creating the VQL for all the subViews included in the Union in case
        // they are not public views.
        StringBuffer withClauseOfView = this.withClause;

        StringBuffer vql = unionBodyToVQL(view, chown, dropExists, replace, subViews,
                storedProcedureViews, checkOption, result, dependencies);	

        // A formatted expression has already replaced the body in unionBodyToVQL. In that case the
        // WITH of nested views is not written and this view's ORDER BY fields are not appended.
        if (view.isFormattedVQL() && view.getExpresion() != null) {
            this.formattedVQL = view.getExpresion();

            // the order by and context applies to the "toplevel" view and its with clause not the with of the previous views
            withClauseOfView = new StringBuffer();
        } else {
            // orderBy fields.
            appendOrderByFields(view);

            // Clears any formatted VQL left by nested views, so it is neither written nor flagged
            // in this view's CONTEXT.
            formattedVQL = null;

        }

        // Public set-operation views write DROP and CREATE from view.getName() instead of
        // viewIdentifier, so they do not depend on loadViewProperties having run.
        if (view.isPublic()) {

            if (dropExists) {
                StringBuilder drop = new StringBuilder();
                drop.append("DROP VIEW IF EXISTS ")
                .append(UtilConverter.getIdentifier(view.getName(),
                        generateProperties)).append(" CASCADE");
                result.add(drop.toString());
            }

            StringBuilder vqlStatement = new StringBuilder();
            vqlStatement.append("CREATE").append(replace ? " OR REPLACE" : "");
            vqlStatement.append(" VIEW ").append(UtilConverter.getIdentifier(
                    view.getName(), generateProperties));
            vqlStatement.append(folderClause(view.getFolder(), " ", this.generateProperties));
            vqlStatement.append(descriptionClause(description, " ", this.generateProperties));
            
            ConstraintVO constraintToExport = null; //so far, only the Primary Key is exported.
            
            if(view.isPublic()) {
                constraintToExport = view.getPrimaryKey();
            }
          
            if (constraintToExport != null) {
            		vqlStatement.append(Constraint2VQLConverter.toVQL(constraintToExport.getName(), 
            				constraintToExport.getColumns(), false, generateProperties));
            }

            vqlStatement.append(fieldPropertiesClause(generateProperties, fieldProperties));
            
            // if it is from a common table expressions/public view the brackets must be removed because they will be added later
            if(view.isPublic() || view.isCommonTableExpression()) {
            	vql = new StringBuffer(UtilConverter.removeBrackets(vql.toString()));
            }
            
            vqlStatement.append(" AS ");
            vqlStatement.append(withClauseOfView);
            vqlStatement.append(vql);

            if (orderByClause.length() > 0) {
                vqlStatement.append(" ORDER BY " + orderByClause);
            }

            // The formatted flag is written unless the option "includeformattedincontextclause" is
            // present with a value other than exactly "yes". It also requires formatted VQL to be
            // present and formattedSuppressed to be false.
            boolean includeFormattedInContext = (this.options == null
                    || !this.options.containsKey("includeformattedincontextclause")
                    || "yes".equals(this.options.get("includeformattedincontextclause")))
                    && this.formattedVQL != null && !this.formattedSuppressed;

            // if the formatted VQL ends with white space, we should not use white space in the context.
            boolean writeLeadingWhitespace = this.formattedVQL == null
                    || !trailingWhitespacePattern.matcher(this.formattedVQL).find();

            // The I18N entry is decided from this view itself through isI18nContextRequired, not
            // from the customI18n field.
            vqlStatement.append(getVQLContext(
                    view.getQueryPlan(), view.getI18n(), isI18nContextRequired(view),
                    view.getDataMovementPlan(), generateProperties, includeFormattedInContext,
                    writeLeadingWhitespace, this.database));

            result.add(vqlStatement.toString());

            propertiesSentences = alterViewSettingsToVQL(view);
            if (propertiesSentences != null && propertiesSentences.size() > 0) {
                result.addAll(propertiesSentences);
            }

            // Generating CHOWN if is needed.
            if (chown) {
                result.add(VDBObject2VQLConverterUtil.getChownSentence(
                        view.getElementProperties(), view.getName(), "VIEW", null,
                        generateProperties));
            }
        } else {

            // A non-public set-operation view hands its whole bracketed body to the parent through
            // fromClause. projectViewToVQL and unionBodyToVQL read it from there.
            fromClause = vql;
        }

        return result;
    }

    /**
     * Builds the <code>StringBuffer</code> with the part of the VQL for view in
     * creation for the UNION, MINUS, and INTERSECT. If there are subViews in
     * the union, then the CREATE VIEW sentences for those subViews will be
     * appended to the <code>List&lt;String&gt;</code> with the sentences
     * provided for this function.
     * 
     * @param unionBaseVO
     *            union view to process.
     * @param chown
     *            flag to know if CHOWN sentences should be created.
     * @param subViews
     *            All the subViews of the hierarchicalView to process.
     * @param storedProcedureViews
     *            All the storedProcedureViews of the hierarchicalView to process.
     * @param viewsSentences
     *            list of sentences to be output.
     * @param dependencies
     *            flag to know if the VQL for the dependencies of the View must
     *            be created or not.
     * @return the <code>StringBuffer</code> with all the VQL required to
     *         create the statements included in the UNION, MINUS, and
     *         INTERSECT.
     * @throws InvalidVDBObjectException
     *             if the view cannot be translated into VQL.
     */
    @SuppressWarnings("unused")
    private StringBuffer unionBodyToVQL(final ViewVO unionBaseVO,
            final boolean chown, final boolean dropExists, final boolean replace,
            final Map<ElementReferenceVO, ViewVO> subViews, final Map<ElementReferenceVO, StoredProcedureViewVO> storedProcedureViews,
            final int checkOption, final List<String> viewsSentences,
            final boolean dependencies) throws InvalidVDBObjectException {

        // Generating VQL of every subView included in the union statement and
        // creating DROP and CREATE for these view when they are not public views.
        StringBuffer unionBody = new StringBuffer();

        boolean isFirst = true;

        // Sets the shared description field that setOperationViewToVQL writes into the CREATE
        // statement. Nested loadViewProperties calls may overwrite it before then.
        description = unionBaseVO.getElementDescription();

        List<ViewWrapperVO> subViewsWrappers = unionBaseVO.getSubViewWrapperNames();

        for (ViewWrapperVO subViewName : subViewsWrappers) {

            ViewVO innerView = HierarchicalViewVO.findSubView(subViews, storedProcedureViews, subViewName);

            // we don't apply the with, because it only can be at the top or in a view
            if (unionBody.length() > 0) {
                unionBody.append(" ").append(unionBaseVO.getType()).append(" ");
            } else {

                if (unionBaseVO.isDistinct()) {
                    unionBody.append("SELECT DISTINCT * FROM ");
                }
                unionBody.append("(");
            }


            if (innerView != null && innerView.isSubViewFrom()) {
                UtilConverter.appendBrackets(unionBody, subSelectToVQL(innerView, subViews, storedProcedureViews));

                HierarchicalView2VQLConverter aux = new HierarchicalView2VQLConverter(database);

                // Statements for a subquery branch are kept when the set-operation view is not
                // public, or when dependencies are requested.
                if (!unionBaseVO.isPublic() || dependencies) {
                    viewsSentences.addAll(aux.viewToVQL(innerView, chown, dropExists,
                            replace, subViews, storedProcedureViews, checkOption, dependencies));
                }

            } else if (innerView != null && !innerView.isPublic()
                    && !(innerView instanceof StoredProcedureViewVO) && !innerView.isCommonTableExpression()) {
                // Recurses with this same converter, so the inner view's clauses land in this
                // converter's buffers. Its statements are kept only when dependencies are
                // requested.
                List<String> generatedSentences = viewToVQL(innerView, chown, dropExists, replace, subViews, storedProcedureViews, checkOption, dependencies);

                if (dependencies) {
                    viewsSentences.addAll(generatedSentences);
                }


                // A non-empty from clause means the inner view left its query parts in this
                // converter's buffers instead of emitting them. They are turned into a SELECT here
                // and then cleared, so the next branch starts empty.
                if (this.fromClause.length() > 0) {
                    /*
                     * If the base view is a MINUS, UNION, or INTERSECT view
                     * its charges at the fromClause a sentence of the form
                     * "(QUERY_TO_UNION) UNION (INNER_QUERY) ..." we only need
                     * this sentence.
                     */

                    if (Objects.equals(innerView.getType(), "INTERSECT")
                            || Objects.equals(innerView.getType(), "MINUS")
                            || Objects.equals(innerView.getType(), "UNION")) {

                        unionBody.append(fromClause);
                    } else {
                        // Creating the statement after checking field and
                        // bindings are full.
                        unionBody.append(buildSelectStatement());
                    }

                    // Clears every buffer, including withClause and viewIdentifier.
                    // setOperationViewToVQL keeps its own reference to the WITH buffer for this
                    // reason.
                    resetState();

                } else {

                    // Adding the not-executed sentences if any.
                    List<String> cacheSentences = new LinkedList<>();

                    // Only CREATE and DROP statements are kept, so the inner view's ALTER, layout
                    // and CHOWN statements do not disturb the DROP/CREATE pairing read below.
                    for (String sentence : generatedSentences) {
                        if (sentence.startsWith("CREATE") || sentence.startsWith("DROP")) {
                            cacheSentences.add(sentence);
                        }
                    }

                    Iterator<String> viewBody = cacheSentences.iterator();

                    // Statements are read in DROP/CREATE pairs when dropExists is set; with an odd
                    // count, next() throws NoSuchElementException. Earlier pairs are passed on
                    // only when dependencies are requested.
                    while (viewBody.hasNext()) {

                        String dropView = null;

                        if (dropExists) {
                            // first statement must be the drop view
                            dropView = viewBody.next();
                        }
                        String createView = viewBody.next();

                        if (viewBody.hasNext()) {
                            // not the last sentence, we just generate the views
                            if (dependencies) {
                                if (dropExists) {
                                    viewsSentences.add(dropView);
                                }
                                viewsSentences.add(createView);
                            }

                        } else {
                            // last sentence, we need to remove the create view

                            int index = createView.indexOf("AS");

                            // The query is the text between the first "AS" and the last "USING
                            // PARAMETERS (". Without parameters it ends at the last "CONTEXT (",
                            // and without either it runs to the end of the statement. Example:
                            // "CREATE VIEW v AS SELECT * FROM t CONTEXT ('I18N' = 'en')" gives
                            // "SELECT * FROM t".
                            int indexStartContent = createView.lastIndexOf("USING PARAMETERS (");
                            int indexEndContent = createView.lastIndexOf("CONTEXT (");

                            // the body ends at USING PARAMETERS, else at CONTEXT, else at the end
                            int lastIndex = indexStartContent;

                            if (lastIndex < 0) {
                                // USING PARAMETERS is not present

                                if (indexEndContent > -1) {
                                    lastIndex = indexEndContent;

                                } else {
                                    lastIndex = createView.length();
                                }
                            }

                            if (index != -1) {
                                createView = createView.substring(index + 2, lastIndex).trim();
                            }

                            // adding the VQL to the query
                            unionBody.append(createView);
                        }
                    }
                }
            } else {

                // Unlike the other fresh converters here, this one keeps the hierarchical view and
                // generateProperties.
                HierarchicalView2VQLConverter aux = new HierarchicalView2VQLConverter(database, hierarchicalView, generateProperties);

                if (dependencies) {
                    viewsSentences.addAll(aux.viewToVQL(innerView, chown, dropExists,
                            replace, subViews, storedProcedureViews, checkOption, dependencies));
                }


                // The view is already defined in the database.
                String viewId = viewIdentifierFor(innerView, subViewName, database);

                unionBody.append("SELECT * FROM ").append(viewId);

                if (innerView != null && innerView instanceof StoredProcedureViewVO) {
                    appendProcedureParameters(unionBody, (StoredProcedureViewVO) innerView);
                }
            }
        }

        unionBody.append(")");

        // A formatted expression replaces the generated body, but the subview statements already
        // collected in viewsSentences are kept.
        if (unionBaseVO.isFormattedVQL() && unionBaseVO.getExpresion() != null) {
            unionBody = new StringBuffer(unionBaseVO.getExpresion());
        }

        return unionBody;
    }

    /**
     * Returns the <code>List&lt;String&gt;</code> with the VQL to create the
     * Flatten view provided as argument. If the flatten view have subViews, then
     * their VQL will be appended CHOWN sentences will be added to the
     * <code>List</code> if wished.
     * 
     * @param view
     *            view to process.
     * @param chown
     *            flag to know if CHOWN sentences should be created.
     * @param subViews
     *            All the subViews of the hierarchicalView to process.
     * @param storedProcedureViews
     *            All the storedProcedureViews of the hierarchicalView to process.
     * @param dependencies
     *            flag to know if the VQL for the dependencies of the View must
     *            be created or not.
     * @return the <code>List&lt;String&gt;</code> with all the VQL required to
     *         create the view.
     * @throws InvalidVDBObjectException
     *             if the view cannot be translated into VQL.
     */
    private List<String> flattenViewToVQL(final FlattenViewVO view, final boolean chown,
            final boolean dropExists, final boolean replace, final Map<ElementReferenceVO, ViewVO> subViews,
            final Map<ElementReferenceVO, StoredProcedureViewVO> storedProcedureViews,
            final int checkOption, final boolean dependencies
    ) throws InvalidVDBObjectException {

        List<String> result = new LinkedList<String>();

        if (view.isFormattedVQL() && view.getExpresion() != null) {
            this.formattedVQL = view.getExpresion();
        }


        // Obtaining the view identifier properly transformed for the
        // FLATTEN VIEW or for creating only that table.
        StringBuilder flattenVQL = new StringBuilder();

        // The view is a base of the database.
        ViewWrapperVO subViewWrapper = view.getSubTableWrapper();
        
        ViewVO subVO = HierarchicalViewVO.findSubView(subViews, storedProcedureViews, subViewWrapper);

        String viewId = viewIdentifierFor(subVO, subViewWrapper, database);

        // Example with an alias: "FLATTEN v AS a ( f1, f2 AS x)"; without one: "FLATTEN v (f1)".
        flattenVQL.append("FLATTEN ");

        // With an alias all the project fields are listed, without it only the first one.
        if (view.getViewAlias() != null) {
            flattenVQL.append(viewId).append(" AS ")
            .append(UtilConverter.getIdentifier(view.getViewAlias(), generateProperties))
            .append(" ( ");
            Iterator<ProjectFunctionVO> iterator = view.getProjectFields().iterator();

            while (iterator.hasNext()) {
                ProjectFunctionVO functionVO = iterator.next();

                flattenVQL.append(plainFunctionVisitor.toVQL(functionVO.getFunctionParameter(), generateProperties));

                if (functionVO.getAlias() != null) {
                    flattenVQL.append(" AS ").append(UtilConverter.getIdentifier(functionVO.getAlias(), generateProperties));
                }

                if (iterator.hasNext()) {
                    flattenVQL.append(", ");
                }
            }
        } else {
            // Without an alias the project field list must not be empty; otherwise next() throws
            // NoSuchElementException.
            flattenVQL.append(viewId).append(" (");
            flattenVQL.append(plainFunctionVisitor.toVQL(view
                    .getProjectFields().iterator().next()
                    .getFunctionParameter(), generateProperties));
        }
        flattenVQL.append(")");

        loadViewProperties(view);

        // process the order by clause
        appendOrderByFields(view);

        // taking the subview
        if (subVO != null && subVO.isSubViewFrom()) {
            if (this.fromClause.length() > 0) {
                this.fromClause.append(", ");
            }

            UtilConverter.appendBrackets(fromClause, subSelectToVQL(subVO, subViews, storedProcedureViews));

            HierarchicalView2VQLConverter aux = new HierarchicalView2VQLConverter(database);

            result.addAll(aux.viewToVQL(subVO, chown, dropExists,
                    replace, subViews, storedProcedureViews, checkOption, dependencies));

        } else if (subVO == null || subVO.isPublic()
                || subVO instanceof StoredProcedureViewVO || subVO.isCommonTableExpression()) {

            if (this.fromClause.length() > 0) {
                this.fromClause.append(", ");
            }

            this.fromClause.append(flattenVQL);

            // The body is built and the buffers reset before the sub view is processed; the sub
            // view's statements still precede the body in the result.
            List<String> viewBody = viewBodyToVQL(chown, dropExists, replace, view,
                    view.getQueryPlan(), checkOption,
                    view.isDistinct(), view.getI18n(),
                    view.getDataMovementPlan(), dependencies
            );

            if (dependencies) {
                result.addAll(viewToVQL(subVO, chown, dropExists, replace,
                        subViews, storedProcedureViews, checkOption, dependencies));
            }
            result.addAll(viewBody);
        }


        return result;
    }

    /**
     * Returns the <code>List&lt;String&gt;</code> with the VQL to create the
     * Interface view provided as argument. If the interface view have subViews, then
     * their VQL will be appended CHOWN sentences will be added to the
     * <code>List</code> if wished.
     *
     * @param view
     *            view to process.
     * @param chown
     *            flag to know if CHOWN sentences should be created.
     * @param subViews
     *            All the subViews of the hierarchicalView to process.
     * @param storedProcedureViews
     *            All the storedProcedureViews of the hierarchicalView to process.
     * @param dependencies
     *            flag to know if the VQL for the dependencies of the View must
     *            be created or not.
     * @return the <code>List&lt;String&gt;</code> with all the VQL required to
     *         create the view.
     * @throws InvalidVDBObjectException
     *             if the view cannot be translated into VQL.
     */
    private List<String> interfaceViewToVQL(final InterfaceViewVO view, final boolean chown,
        final boolean dropExists, final boolean replace, final Map<ElementReferenceVO, ViewVO> subViews,
        final Map<ElementReferenceVO, StoredProcedureViewVO> storedProcedureViews,
        final int checkOption, final boolean dependencies) throws InvalidVDBObjectException {
        // Loaded first because createViewClause and dropViewClause below read viewIdentifier.
        loadViewProperties(view);

        List<String> result = new LinkedList<>();

        if (view.isFormattedVQL() && view.getExpresion() != null) {
            this.formattedVQL = view.getExpresion();
        }

        ViewWrapperVO implementationViewWrapper = view.getImplementationViewWrapper();
        StringBuilder vqlStatement = new StringBuilder();
        vqlStatement.append(this.createViewClause(replace, true));
        vqlStatement.append(" (");

        Iterator<TableFieldVO> iterator = view.getFields().iterator();
        Function2VQLVisitor function2VQLVisitor = new Function2VQLVisitor(false);
        LinkedList<TypeVO> typeList = new LinkedList<TypeVO>();

        while (iterator.hasNext()) {
            TableFieldVO field = iterator.next();

            vqlStatement.append("\n        ");
            vqlStatement.append(function2VQLVisitor.toVQL(field.getFieldName().getFunctionParameter(), generateProperties));
            vqlStatement.append(":");
            
            // The field type is qualified with its database only when that differs from this
            // converter's database; a null current database always qualifies it.
            if (field.getFieldType().getDatabase() != null && !field.getFieldType().getDatabase().equals(database)) {
                vqlStatement.append(UtilConverter.getIdentifier(field.getFieldType().getDatabase(), generateProperties) + ".");
            }
            
            vqlStatement.append(UtilConverter.getIdentifier(field.getFieldType().getName(), generateProperties));
            
            // add embedded complex types
            BaseView2VQLConverter.addTypes(typeList, field.getFieldType(), new HashSet<String>(), this.database);

            if (iterator.hasNext()) {
                vqlStatement.append(",");
            }
        }

        vqlStatement.append("\n    )");

        if (implementationViewWrapper != null) {
            vqlStatement.append("\n    SET IMPLEMENTATION ");

            String id = ViewWrapperVO.getViewName(implementationViewWrapper);

            // adds the database of the implementation view when it differs from the current one
            if (implementationViewWrapper.getDatabaseName() != null
                    && !implementationViewWrapper.getDatabaseName().equals(database)) {

                vqlStatement.append(UtilConverter.getIdentifier(implementationViewWrapper.getDatabaseName(), generateProperties) + ".");
            }

            vqlStatement.append(UtilConverter.getIdentifier(id, generateProperties));

            boolean firstField = true;
            // Mappings are written as "( key = value, ... )" using the value's toString(), in the
            // map's iteration order. Keys are written without generateProperties.
            if (MapUtils.isNotEmpty(view.getImplementationMappings())) {
                for (Map.Entry<String, FunctionParameterVO> entry : view.getImplementationMappings().entrySet()) {
                    if (firstField) {
                        vqlStatement.append("(\n");
                        firstField = false;
                    } else {
                        vqlStatement.append(",\n");
                    }

                    vqlStatement.append("        ");
                    vqlStatement.append(UtilConverter.getIdentifier(entry.getKey()));
                    vqlStatement.append(" = ");
                    vqlStatement.append(entry.getValue());
                }
                vqlStatement.append("    ").append("\n)");
            }
        }

        vqlStatement.append(folderClause(this.folder, "\n    ", this.generateProperties));
        vqlStatement.append(descriptionClause(this.description, "\n    ", this.generateProperties));

        // add embedded complex types
        result.addAll(VDBObject2VQLConverterUtil.toVQL(typeList, dropExists, replace,
                false, this.options, vqlProperties, this.database));

        // now add implementation view
        if (implementationViewWrapper != null && dependencies) {
            ViewVO implView = HierarchicalViewVO.findSubView(subViews, storedProcedureViews, implementationViewWrapper);
            result.addAll(new HierarchicalView2VQLConverter(database).viewToVQL(
                    implView, chown, dropExists, replace, subViews,
                    storedProcedureViews, checkOption, dependencies));
        }

        if (dropExists) {
            result.add(dropViewClause(this.viewIdentifier, true));
        }
        result.add(vqlStatement.toString());

        layoutBounds = view.getLayoutBounds();
        final String layoutSentence = VDBObject2VQLConverterUtil.getLayoutVQL(layoutBounds,
                "VIEW", UtilConverter.getIdentifier(view.getName(), generateProperties), generateProperties);
        if (layoutSentence != null) {
            result.add(layoutSentence);
        }

        // Interface views reset here because they do not go through viewBodyToVQL.
        resetState();
        return result;
    }

    /**
     * Builds the <code>StringBuffer</code> with the SELECT basic VQL for the
     * view in creation from the different actual parts stored during the
     * process for the VDBObject provided.
     * 
     * @return the <code>StringBuffer</code> with the SELECT basic VQL for the
     *         view in creation from the different actual parts stored during
     *         the process.
     */
    private StringBuffer buildSelectStatement() {

        // Unlike buildSelectQuery, this writes no DISTINCT, procedure arguments, USING PARAMETERS
        // or check option.
        StringBuffer vql = new StringBuffer();
        vql.append("SELECT ");

        if (this.selectList.length() > 0) {
            vql.append(this.selectList);
        } else {
            // With an empty select list the result starts "SELECT  *", with two spaces.
            vql.append(" *");
        }

        vql.append(" FROM ").append(this.fromClause);

        if (this.whereClause.length() > 0) {
            vql.append(" WHERE ").append(this.whereClause);
        }

        if (this.groupByClause.length() > 0) {
            vql.append(" GROUP BY ").append(this.groupByClause);
        }
        
        if (this.havingClause.length() > 0) {
            vql.append(" HAVING ").append(this.havingClause);
        }

        if (this.orderByClause.length() > 0) {
            vql.append(" ORDER BY ").append(this.orderByClause);
        }

        return vql;
    }

    /**
     * Builds the <code>List&lt;String&gt;</code> with the layout sentence and
     * the ALTER (TABLE | VIEW) sentence required to properly configure the
     * view in the data server.
     * 
     * @param viewVO
     *            view to process.
     * @return the <code>List&lt;String&gt;</code> with the sentences.
     */
    private List<String> alterViewSettingsToVQL(final ViewVO viewVO) {
        List<String> result = new LinkedList<String>();
        StringBuilder vqlStatement = null;
        String type = null;
        String command = null;

        if (viewVO instanceof BaseViewVO) {
            type = "TABLE";
        } else {
            type = "VIEW";
        }

        command = "ALTER " + type;
        String database = this.database;

        if (viewVO == null) {
            return result;
        }

        // Only views in this converter's database get settings; a null database accepts all views.
        if (database == null || database.equals(viewVO.getDatabase())) {
            String viewName = viewVO.getName();

            // Get a flag if the view/table has user-defined indexes
            boolean hasSomeIndex = viewVO.hasSomeIndex();

            vqlStatement = null;

            // Overwrites the layoutBounds field. Only public derived views that are not common
            // table expressions get a layout sentence.
            layoutBounds = null;

            if (viewVO.isPublic() && !viewVO.isBaseView() && !viewVO.isCommonTableExpression()) {
                layoutBounds = viewVO.getLayoutBounds();
            }

            final String layoutSentence = VDBObject2VQLConverterUtil.getLayoutVQL(layoutBounds, type,
                    UtilConverter.getIdentifier(viewName, generateProperties), generateProperties);
            if (layoutSentence != null) {
                result.add(layoutSentence);
            }

            vqlStatement = new StringBuilder();

            // Update the cache settings.
            if (viewVO.getCacheMode() != 0 && !(viewVO instanceof BaseViewVO)) {
                vqlStatement.append(" ").append(BaseView2VQLConverter.cacheStatusToVQL(viewVO));

                Long batchSizeUpdateNormal = viewVO.getBatchSizeInCache();
                                
                // A null batch size writes nothing, and 0 writes DEFAULT.
                if (batchSizeUpdateNormal != null) {
                	if (batchSizeUpdateNormal == 0) { 
                		vqlStatement.append("\n     BATCHSIZEINCACHE DEFAULT");
                	} else {
                		vqlStatement.append("\n     BATCHSIZEINCACHE ").append(batchSizeUpdateNormal.toString());
                	}
                }
                
                long timeToLive = viewVO.getTtlInCache();
                String valueTTL = "";
                
                // A TTL of 0 writes DEFAULT and -1 writes NOEXPIRE; for example, 3600 writes
                // "TIMETOLIVEINCACHE 3600".
                if (timeToLive == 0) {
                	valueTTL = "DEFAULT";
                } else if (timeToLive == -1) {
                	valueTTL = "NOEXPIRE";
                } else {
                	valueTTL = Long.toString(timeToLive);
                }
                
                vqlStatement.append(" TIMETOLIVEINCACHE ").append(valueTTL);
            }

            // SWAP is written for any status other than DEFAULT (case ignored); SWAPSIZE only when
            // the size is positive.
            if (!"DEFAULT".equalsIgnoreCase(viewVO.getSwapStatus())) {
                vqlStatement.append(" SWAP ").append(viewVO.getSwapStatus());

                if (viewVO.getSwapMaxSize() > 0) {
                    vqlStatement.append(" SWAPSIZE ").append(viewVO.getSwapMaxSize());
                }
            }

            if (viewVO.getResultMaxSize() > 0) {
                vqlStatement.append(" MAXRESULTSIZE ").append(viewVO.getResultMaxSize());
            }


            // Only user-defined indexes that were not propagated are written, for both view
            // indexes and cache indexes.
            if (hasSomeIndex && !(viewVO instanceof BaseViewVO)) {
                StringBuilder auxBuilder = new StringBuilder();
                boolean addedSomeIndex = false;

                // Update the view indexes.
                if (viewVO.hasIndexes()) {
                    for (Map.Entry<String, IndexVO> entry : viewVO.getIndexes().entrySet()) {
                        if (entry.getValue().isUserDefined() && !entry.getValue().getPropagated()) {
                            auxBuilder.append("\n")
                                .append(IndexVO2VQLConverter.toVQL(entry.getValue(), "    ", generateProperties));
                            addedSomeIndex = true;
                        }
                    }
                }

                // Update the view cache base indexes.
                if (viewVO.hasCacheIndexes()) {
                    for (Map.Entry<String, IndexVO> entry : viewVO.getCacheIndexes().entrySet()) {
                        if (entry.getValue().isUserDefined() && !entry.getValue().getPropagated()) {
                            auxBuilder.append("\n")
                                .append(IndexVO2VQLConverter.toVQL(entry.getValue(), "    ", generateProperties));
                            addedSomeIndex = true;
                        }
                    }
                }

                if (addedSomeIndex) {
                    vqlStatement.append(auxBuilder.toString());
                }
            }

            // Custom DDL for the cache table.
            if (viewVO.getCustomCreateCacheTableDDL() != null && !viewVO.getCustomCreateCacheTableDDL().equals("") && !(viewVO instanceof BaseViewVO)) {
                // Single quotes in the DDL are escaped before it is wrapped in quotes.
                vqlStatement.append("\n").append("    ").append("CUSTOM CACHE DDL '" + UtilConverter.escapeSimpleQuote(viewVO.getCustomCreateCacheTableDDL()) + "'");
            }

            // Disables the delegation of the statistics query.
            if (viewVO.isPublic() && !viewVO.isBaseView() && !viewVO.isCommonTableExpression() && !viewVO.isDelegateStatsQuery()) {
                vqlStatement.append((vqlStatement.length() > 0 ? "\n" : "") + "    " +
                        " DELEGATESTATSQUERY = false");
            }

            // The ALTER header is added only when some setting was written; otherwise no ALTER
            // statement is emitted. Example: "ALTER VIEW v" and a newline, followed by "
            // MAXRESULTSIZE 500".
            if (vqlStatement.length() > 0) {
                vqlStatement.insert(0, command + " " +
                        UtilConverter.getIdentifier(viewName, generateProperties) + "\n");

                // Adding to the result the statement in a String format.
                result.add(vqlStatement.toString());
            }
        }

        return result;
    }

    /**
     * Returns the <code>List&lt;String&gt;</code> with the VQL required to
     * create the body of the view in this converter. The list starts with the
     * DROP VIEW statement, if applies, followed by the CREATE VIEW statement.
     * Then, if applies, will appear the VQL for the ALTER VIEW settings and
     * the CHOWN statement.
     * 
     * @param chown
     *            flag to know if CHOWN sentences should be created.
     * @param drop
     *            flag to know if the DROP VIEW sentece should be added to the
     *            result.
     * @param replace
     *            flag to know if CREATE OR REPLACE must be the header of the
     *            CREATE VIEW sentence.
     * @param baseView
     *            view to process.
     * @param queryPlan
     *            query execution plan of the view.
     * @param checkOption
     *            int value for the checking view options.
     * @param distinct
     *            flag to know if the result of the view must be distinct.
     * @param i18n
     *            I18N expected for the view.
     * @param dataMovmentPlan
     *            to get the VDB query execution plan settings.
     * @param dependencies
     *            flag to know if the ALTER settings must be generated.
     * @return the <code>List&lt;String&gt;</code> with the VQL required to
     *         create the body of the view in this converter.
     */
    private List<String> viewBodyToVQL(final boolean chown, final boolean drop, final boolean replace,
    		final ViewVO baseView, final QueryExecutionPlanVO queryPlan, final int checkOption,
            final boolean distinct, final String i18n, final DataMovementExecutionPlan dataMovmentPlan,
            final boolean dependencies) {

        // Ends with resetState, so the buffers are empty when this returns; callers that still
        // need the clauses must read them before calling.
        List<String> result = new LinkedList<>();

        if (drop) { 
            result.add(dropViewClause(this.viewIdentifier, this.isInterface));
        }

        StringBuilder vqlStatement = new StringBuilder();

        // When the option "__includecreateviewclause" is "no" (any case), only the query and its
        // CONTEXT are written.
        if (isCreateViewClauseIncluded(this.options)) {
            vqlStatement.append(this.createViewClause(replace, false));
            vqlStatement.append(folderClause(this.folder, " ", this.generateProperties));
            vqlStatement.append(descriptionClause(description, " ", this.generateProperties));
            
            if(this.primaryKey != null) {
            	vqlStatement.append(Constraint2VQLConverter.toVQL(primaryKey.getName(), primaryKey.getColumns(), false, generateProperties));                    
            }
            
            vqlStatement.append(fieldPropertiesClause(this.generateProperties, this.fieldProperties));

            vqlStatement.append(" AS");
        }

        // Formatted VQL replaces both the WITH clause and the built query.
        if (this.formattedVQL != null) {
            vqlStatement.append(this.formattedVQL);
        } else {
            // Adding the SELECT part of the view in vqlStatement.
            vqlStatement.append(' ').append(this.withClause).append(this.buildSelectQuery(baseView, checkOption, distinct));
        }

        // Same rule as for set-operation views: the option must be absent or exactly "yes", and
        // formatted VQL must be present and not suppressed.
        boolean includeFormattedInContext = (this.options == null
                || !this.options.containsKey("includeformattedincontextclause")
                || "yes".equals(this.options.get("includeformattedincontextclause")))
                && this.formattedVQL != null && !this.formattedSuppressed;

        // if the formatted VQL ends with white space, we should not use white space in the context.
        boolean writeLeadingWhitespace = this.formattedVQL == null
                || !trailingWhitespacePattern.matcher(this.formattedVQL).find();

        // Adding the context settings if any.
        vqlStatement.append(getVQLContext(queryPlan, i18n, customI18n, dataMovmentPlan,
                this.generateProperties, includeFormattedInContext,
                writeLeadingWhitespace, database));

        // Adding to the result the statement in a String format.
        result.add(vqlStatement.toString());

        // alter settings
        if (dependencies) {
            List<String> cacheSentences = alterViewSettingsToVQL(baseView);
            if (cacheSentences != null && cacheSentences.size() > 0) {
                result.addAll(cacheSentences);
            }
        }


        // Generating CHOWN if is needed and it is not base view to create.
        if (viewIdentifier != null && chown && creator != null) {
            StringBuilder vqlBuilder = new StringBuilder();

            vqlBuilder.append("CHOWN ").append(UtilConverter.getIdentifier(creator, generateProperties));

            vqlBuilder.append(" VIEW ").append(this.viewIdentifier);
            
            // add the last modification user if known
            if (this.lastModifier != null) {
            	vqlBuilder.append(" LASTMODIFICATIONUSER ").append(UtilConverter.getIdentifier(this.lastModifier, generateProperties));
            }

            // Adding the statement.
            result.add(vqlBuilder.toString());
        }
        // END: generate VQL

        resetState();

        return result;
    }

    /**
     * Builds the WITH clause from each alias and its view wrapper and stores it in
     * this.withClause, which viewBodyToVQL writes before the SELECT.
     */
    private List<String> withClauseToVQL(
            final Map<String, ViewWrapperVO> withViews, final Map<ElementReferenceVO, ViewVO> subViews,
            final Map<ElementReferenceVO, StoredProcedureViewVO> storedProcedureViews
    ) throws InvalidVDBObjectException {

        List<String> result = new LinkedList<String>();

        // Builds the WITH clause that prefixes the SELECT of the view.
        StringBuffer withClause = new StringBuffer();

        if (withViews != null && !withViews.isEmpty()) {

            withClause.append("WITH ");

            for (Iterator<String> tableIF = withViews.keySet().iterator(); tableIF
                    .hasNext();) {

                String aliasKey = tableIF.next();

                ViewWrapperVO viewWrapper = withViews.get(aliasKey);

                // Looked up in subViews only; an alias whose view is not found there writes no
                // entry.
                ViewVO withView = subViews.get(new ElementReferenceVO(viewWrapper.getName(), viewWrapper.getDatabaseName()));

                if (withView != null) {
                    StringBuffer unionBody = new StringBuffer();

                    withClause.append(UtilConverter.getIdentifier(aliasKey, generateProperties));

                    if ("SELECT".equals(withView.getType())) {
                        ViewWrapperVO baseTableWrapper = ((SelectViewVO) withView).getBaseTableWrapper();


                        ViewVO innerView = subViews.get(new ElementReferenceVO(baseTableWrapper.getName(), baseTableWrapper.getDatabaseName()));
                        ViewVO subQueryViewToProcess = null;

                        // For a select over a project view, the project's aliases become the WITH
                        // column list, e.g. "WITH w (a, b) AS (...)". The body then selects from
                        // the project's base.
                        if (innerView != null && "PROJECT".equals(innerView.getType())) {
                            ProjectViewVO projectView = (ProjectViewVO) innerView;

                            // using project view to get the list of the fields
                            baseTableWrapper = projectView.getBaseTableWrapper();

                            subQueryViewToProcess = HierarchicalViewVO.findSubView(subViews, storedProcedureViews,
                                    baseTableWrapper);

                            boolean printFieldList = true;

                            // A single "*" field (parameter type 1, a FieldVO) writes no column
                            // list.
                            if (projectView.getProjectFields().size() == 1) {
                                ProjectFunctionVO functionVO = projectView.getProjectFields().get(0);
                                if (functionVO.getFunctionParameter().getType() == 1) {
                                    // we have a field
                                    String fieldName = ((FieldVO) functionVO.getFunctionParameter())
                                            .getFieldName();

                                    if ("*".equals(fieldName)) {
                                        printFieldList = false;
                                    }
                                }
                            }

                            if (printFieldList) {
                                StringBuilder fieldList = new StringBuilder(" (");
                                boolean sollaliaCheck = false;
                                Iterator<ProjectFunctionVO> iterator = projectView.getProjectFields().iterator();
                                while (iterator.hasNext()) {
                                    ProjectFunctionVO projectFunction = iterator.next();

                                    if (projectFunction.getFunctionParameter().getType() == 1) {
                                        FieldVO fieldVO = (FieldVO) projectFunction.getFunctionParameter();
                                        if (fieldVO.getSubFields().isEmpty()) {
                                            String fieldName = projectFunction.getAlias();
                                            if (fieldName != null && !fieldName.equals(fieldVO.getFieldName())) {
                                                sollaliaCheck = true;
                                            }
                                        } else {
                                            sollaliaCheck = true;
                                        }
                                    }
                                    fieldList.append(UtilConverter.getIdentifier(projectFunction.getAlias(), generateProperties));
                                    if (iterator.hasNext()) {
                                        fieldList.append(", ");
                                    }
                                }
                                fieldList.append(")");
                                withClause.append(fieldList);
                            }
                        } else {
                            // not needed
                            subQueryViewToProcess = innerView;
                        }

                        // Bases referenced by name are read with SELECT *, plus arguments for
                        // procedure views; any other base is written as a subquery.
                        if (subQueryViewToProcess == null
                                || subQueryViewToProcess.isCommonTableExpression()
                                || subQueryViewToProcess.isPublic()
                                || subQueryViewToProcess instanceof StoredProcedureViewVO ) {
                            unionBody.append("SELECT * FROM " + viewIdentifierFor(subQueryViewToProcess, baseTableWrapper, database));

                            if (subQueryViewToProcess != null && subQueryViewToProcess instanceof StoredProcedureViewVO) {
                                appendProcedureParameters(unionBody, (StoredProcedureViewVO) subQueryViewToProcess);
                            }

                        } else {
                            unionBody.append(subSelectToVQL(subQueryViewToProcess, subViews, storedProcedureViews));
                        }
                    }

                    withClause.append(" AS ");
                    String sub = unionBody.toString();
                    // Views that are not SELECT, or that produced no body, are written whole as a
                    // subquery.
                    if (sub == null || sub.equals("")) {
                        sub = subSelectToVQL(withView, subViews, storedProcedureViews);
                    }

                    UtilConverter.appendBrackets(withClause, sub);
                }

                if (tableIF.hasNext()) {
                    withClause.append(", ");
                }
            }

            // The trailing space separates the clause from the SELECT that follows.
            withClause.append(" ");
        }


        this.withClause = withClause;

        return result;
    }

    /**
     * Builds the <code>StringBuffer</code> with the SELECT basic VQL for the
     * view in creation for the 'method' tag in the CREATE VIEW from the
     * different actual parts stored during the process for the VDBObject
     * provided.
     * 
     * @param selectView
     *            view to process.
     * @param checkOption
     *            int value for the checking view options.
     * @param distinct
     *            flag to know if the result of the view must be distinct.
     * @return the <code>StringBuffer</code> with the SELECT basic VQL for the
     *         view in creation from the different actual parts stored during
     *         the process.
     */
    private StringBuffer buildSelectQuery(final ViewVO selectView, final int checkOption, final boolean distinct) {
        // Clauses are written in this order: WHERE, GROUP BY, HAVING, USING PARAMETERS, ORDER BY,
        // check option.
        StringBuffer vql = new StringBuffer();

        // Appending the tag select.
        vql.append("SELECT ");

        // Setting DISTINCT.
        if (distinct && !this.selectList.toString().toUpperCase().startsWith("DISTINCT ")) {
            vql.append("DISTINCT ");
        }

        // Setting FIELDS to SELECT
        if (this.selectList.length() > 0) {
            vql.append(this.selectList);

            // A list holding only "DISTINCT " gets "*", giving "SELECT DISTINCT *".
            if (this.selectList.toString().toUpperCase()
                    .equals("DISTINCT ")) {
                vql.append("*");
            }
        } else {
            vql.append("*");
        }

        // Adding from.
        vql.append(" FROM ").append(this.fromClause);

        // adding the procedure arguments if needed
        if (selectView != null && selectView instanceof StoredProcedureViewVO) {
            appendProcedureParameters(vql, (StoredProcedureViewVO) selectView);
        }

        // Adding where.
        if (this.whereClause.length() > 0) {
            vql.append(" WHERE ").append(this.whereClause);
        }

        // Adding group by.
        if (this.groupByClause.length() > 0) {
            vql.append(" GROUP BY ").append(this.groupByClause);
        }

        // Adding having.
        if (this.havingClause.length() > 0) {
            vql.append(" HAVING ").append(this.havingClause);
        }
        
        

        // Example: "USING PARAMETERS ( p1 : int 5, p2 : text)". The first parameter gets a leading
        // space, and the default value is written as given.
        if (this.viewParameters != null && this.viewParameters.size() > 0) {
            vql.append(" USING PARAMETERS (");
            boolean first = true;

            for (ViewParameterVO viewParameter : this.viewParameters) {
                if (first) {
                    vql.append(" ");
                    first = false;
                } else {
                    vql.append(", ");
                }

                vql
                .append(UtilConverter.getIdentifier(viewParameter.getName(), generateProperties))
                .append(" : ").append(viewParameter.getType());

                if (viewParameter.getDefaultValue() != null) {
                    vql.append(" ").append(viewParameter.getDefaultValue());
                }
            }

            vql.append(")");
        }

        if (this.orderByClause.length() > 0) {
            vql.append(" ORDER BY ").append(this.orderByClause);
        }

        // Adding WITH CHECK OPTION if needed.
        if (1 == checkOption) {
            vql.append(" WITH CHECK OPTION");
        } else if (2 == checkOption) {
            vql.append(" WITH CASCADED CHECK OPTION");
        } else if (3 == checkOption) {
            vql.append(" WITH LOCAL CHECK OPTION");
        }
        
        return vql;
    }

    /**
     * Example: "DROP INTERFACE VIEW IF EXISTS v CASCADE". A null identifier is written as "null".
     */
    private static String dropViewClause(final String viewIdentifier, final boolean isInterface) {
        final StringBuilder dropStatement = new StringBuilder();
        dropStatement.append("DROP");

        if (isInterface) {
            dropStatement.append(" INTERFACE");
        }

        dropStatement.append(" VIEW IF EXISTS ");
        dropStatement.append(viewIdentifier);
        dropStatement.append(" CASCADE");

        return dropStatement.toString();
    }

    /**
     * Reads viewIdentifier, so loadViewProperties must have run for the view.
     */
    private String createViewClause(final boolean replace, final boolean isInterface) {
        final StringBuilder stmt = new StringBuilder("CREATE");

        if (replace) {
            stmt.append(" OR REPLACE");
        }

        if (isInterface) {
            stmt.append(" INTERFACE");
        }

        stmt.append(" VIEW ").append(viewIdentifier);

        return stmt.toString();
    }

    /**
     * Returns the FOLDER clause for the CREATE sentences.
     * 
     * @param folderName
     *            the name of the folder.
     * @param prefix
     *            the prefix to generate the VQL with.
     * @param generateProperties
     *            to know if the output should be with properties
     * @return the FOLDER clause for the CREATE sentences.
     */
    private static String folderClause(final String folderName, final String prefix,
            final boolean generateProperties) {

        // The root folder is not generated
        if (folderName != null && !"/".equals(folderName)) {
            return prefix + "FOLDER = " +
                UtilConverter.surroundAndEscapeLiteral(folderName, generateProperties);
        }

        return "";
    }

	/**
	 * Returns the DESCRIPTION clause for the CREATE sentences.
	 * 
	 * @param description
	 *            text of the description
	 * @param prefix
	 *            the prefix to generate the VQL with.
	 * @param generateProperties
	 *            to know if the output should be with properties
	 * @return the DESCRIPTION clause for the CREATE sentences, empty if there
	 *         is no description.
	 */
    private static String descriptionClause(final String description, final String prefix,
            final boolean generateProperties) {

    	// Null and empty descriptions give ""; otherwise the clause ends with a space.
    	if(description == null) {
    		return "";
    	}
    	
        if (StringUtils.isNotEmpty(description)) {
            return prefix + "DESCRIPTION = " +
                UtilConverter.surroundAndEscapeLiteral(description, generateProperties) + " ";
        } else {
        	return "";
        }
    }
    
    /**
     * Get a string at this format to add the definition of the view fields.
     *  ( field1 descr1, field2 descr2 )
     */
    private static String fieldPropertiesClause(final boolean generateProperties, final Map<String, List<TableFieldPropertyVO>> fieldProperties) {

    	StringBuilder vqlStatement = new StringBuilder();

    	// Get each field from the Map.
    	if(MapUtils.isNotEmpty(fieldProperties)) {

    		// Fields with no properties are skipped; fields follow the map's key order.
    		vqlStatement.append(" (\n");

    		boolean firstField = true;

    		for (String fieldName : fieldProperties.keySet()) {

    			List<TableFieldPropertyVO> properties = fieldProperties.get(fieldName);

    			if(CollectionUtils.isNotEmpty(properties)) {

    				if (!firstField) {
    					vqlStatement.append(",\n");
    				} 

    				vqlStatement.append("    ")
    				.append(UtilConverter.getIdentifier(fieldName, generateProperties));

    				vqlStatement.append(TableFieldProperty2VQLConverter.toVQL(generateProperties, properties, null));

    				firstField = false;
    			}
    		}

    		vqlStatement.append("\n)\n");
    	}

    	return vqlStatement.toString();
    }


    /**
     * Returns if the I18N of the CONTEXT clause is required because the I18N is
     * not the default I18N and if the view is public
     * 
     * @param aux
     *            <code>ViewVO</code> to check.
     * @return true if the I18N of the CONTEXT clause is required.
     */
    private static boolean isI18nContextRequired(final ViewVO aux) {
        // The I18N setting is required only when:
        // A custom I18N is set and the view is public.
        return (!aux.isDefaultI18n() && aux.isPublic());
    }

    /**
     * Returns the context of the query for the view in creation if any fill it
     * with this converter information.
     * 
     * @param queryPlan
     *            plan information.
     * @param i18n
     *            current I18N value.
     * @param withI18n
     *            flag to know if the I18N information should be incorporated.
     * @param executionPlan
     *            information for the data movement settings.
     * @param generateProperties
     *            whether the identifiers are generated as properties.
     * @param shouldIncludeFormatted
     *            if true the formatted view is included
     * @param writeLeadingWhitespace 
     *            if true a white space is written before the CONTEXT clause.
     * @param database
     *            value of database.
     * @return the context of the query for the view in creation if any filled
     *         it with this converter information.
     */
    protected static String getVQLContext(final QueryExecutionPlanVO queryPlan, final String i18n,
            final boolean withI18n, final DataMovementExecutionPlan executionPlan,
            final boolean generateProperties, final boolean shouldIncludeFormatted,
            final boolean writeLeadingWhitespace, final String database) {

        // Entries are written comma-separated in this order: plan, I18N, data movement, formatted.
        // With none, the result is "". Example: " CONTEXT ('I18N' = 'en', 'formatted' = 'yes')".
        StringBuilder context = new StringBuilder();
        boolean aux = false;

        // Adding the query execution plan information if it exists.
        if (queryPlan != null) {
            context.append(VDBQueryExecutionPlanVQLConverter.toVQL(queryPlan, generateProperties, database));
            aux = true;
        }

        if (withI18n) {

            if (aux) {
                context.append(", ");
            }

            // The I18N value is written between quotes as given, without escaping.
            context.append("'I18N' = ");
            context.append("'").append(i18n).append("'");

            aux = true;
        }

        if (null != executionPlan) {

            String dataMovementContext =
                VDBDataMovementPlan2VQLConverter.toVQL(executionPlan, generateProperties, database);

            if (StringUtils.isNotEmpty(dataMovementContext)) {

                if (aux) {
                    context.append(", ");
                }

                context.append(dataMovementContext);

                aux = true;
            }
        }
        
        if (shouldIncludeFormatted) {
        	if (aux) {
                context.append(", ");
            }

            context.append("'formatted' = ");
            context.append("'yes'");

            aux = true;
        }

        // Creating the result of the CONTEXT part.
        if (aux) {
            StringBuilder viewContext = new StringBuilder();

            if (writeLeadingWhitespace) {
                viewContext.append(' ');
            }

            viewContext.append("CONTEXT (");
            viewContext.append(context);
            viewContext.append(")");

            context = viewContext;

        }

        return context.toString();

    }

    /**
     * Adds the ORDER BY fields of the view to the ORDER BY clause.
     * 
     * @param viewVO
     *            base view to process.
     */
    private void appendOrderByFields(final ViewVO viewVO) {

        // ORDER BY fields accumulate in the shared clause, so an outer view's fields come before
        // those of views inlined into it. A field with neither direction gets no keyword.
        if (viewVO.getOrderByFields() != null && !viewVO.getOrderByFields().isEmpty()) {

            // Appending separation required.
            if (this.orderByClause.length() > 0) {
                this.orderByClause.append(", ");
            }

            // Creating string for to identify the different fields
            Iterator<OrderByFieldVO> iterator = viewVO.getOrderByFields().iterator();

            while (iterator.hasNext()) {

                OrderByFieldVO orderByField = iterator.next();

                this.orderByClause.append(UtilConverter.getIdentifier(orderByField.getFieldVO().getFieldName(), generateProperties));

                // Adding order asc or desc.
                if (orderByField.isAscendingSort()) {
                    this.orderByClause.append(" ASC");
                } else if (orderByField.isDescendingSort()) {
                    this.orderByClause.append(" DESC");
                }

                // Adding separator comma between fields.
                if (iterator.hasNext()) {
                    this.orderByClause.append(", ");
                }
            }
        }
    }

    private void appendProcedureParameters(final StringBuffer buffer, final StoredProcedureViewVO procedureView) {

        // procedure view whose parameters are written
        StoredProcedureViewVO clonedProcedureView = null;

        // With a hierarchical view, the parameters come from its getNextProcedureSubView() result,
        // falling back to the given view when that is null.
        if (this.hierarchicalView != null) {

            // the next procedure sub view of the HierarchicalView, or the given one if there is none
            clonedProcedureView = this.hierarchicalView.getNextProcedureSubView();

            if (clonedProcedureView == null) {
                clonedProcedureView = procedureView;
            }

        } else {
            // no hierarchicalView, we use the given procedure view
            clonedProcedureView = procedureView;
        }


        // procedure Parameters
        // ( join.tabular_i1 IN ( SELECT * FROM table1), join.tabular_i2 IN ( SELECT * FROM
        // table2)
        buffer.append("(");

        // The brackets are always written, so a procedure without parameters gives "proc()".
        // Parameters are separated by a comma without a space.
        if (clonedProcedureView != null && clonedProcedureView.getParameterVOs() != null) {
            Iterator<FunctionParameterVO> parametersIterator = clonedProcedureView.getParameterVOs()
                .iterator();

            while (parametersIterator.hasNext()) {

                buffer.append(this.functionVisitor.toVQL(parametersIterator.next(), generateProperties));

                if (parametersIterator.hasNext()) {
                    buffer.append(",");
                }
            }
        }

        buffer.append(")");
    }


    /**
     * Generates the String with the VQL for a new SubSelect included in a Sollalia view.
     * 
     * @param baseView
     *            view to process.
     * @param subViews
     *            All the subViews of the hierarchicalView to process.
     * @param storedProcedureViews
     *            All the storedProcedureViews of the hierarchicalView to process.
     * @return the <code>String</code> representing the SubSelect given in the
     *         base View, and incorporating the base View as an inner VQL.
     * @throws InvalidVDBObjectException
     *             if the SubSelect cannot be generated because the BaseView is
     *             not valid.
     */
    private String subSelectToVQL(final ViewVO baseView, final Map<ElementReferenceVO, ViewVO> subViews,
            final Map<ElementReferenceVO, StoredProcedureViewVO> storedProcedureViews) throws InvalidVDBObjectException {

        // Uses this converter's generateProperties and database.
        SubSelect2VQLConverter converter = new SubSelect2VQLConverter(true, this.generateProperties,
                this.database);

        return converter.toVQL(baseView, subViews, storedProcedureViews, this.hierarchicalView);
    }

    /**
     * Generates the String with the Sub Select VQL given the BaseView with this
     * subViews and the view plan for the converter.
     * 
     * @param baseView
     *            hierarchicalView to generate the SubSelect for.
     * @param viewPlan
     *            execution plan of the hierarchicalView.
     * @return the <code>String</code> of the SubSelect for the hierarchicalView
     *         provided.
     * @throws InvalidVDBObjectException
     *             if the SubSelect cannot be generated.
     */
    public static String getSubSelectString(final HierarchicalViewVO baseView, final ViewPlanVO viewPlan)
            throws InvalidVDBObjectException {

        // The hierarchical view must have a root view, whose database is used.
        return getSubSelectString(baseView, baseView.getRootView(), viewPlan, baseView.getRootView().getDatabase());
    }


    /**
     * Generates the String with the Sub Select VQL given the BaseView with this
     * subViews and the view plan for the converter.
     * 
     * @param baseView
     *            hierarchicalView to generate the SubSelect for.
     * @param view
     *            view to process.
     * @param viewPlan
     *            execution plan of the hierarchicalView.
     * @param database
     *            value of database.
     * @return the <code>String</code> of the SubSelect for the hierarchicalView
     *         provided.
     * @throws InvalidVDBObjectException
     *             if the SubSelect cannot be generated.
     */
    public static String getSubSelectString(final HierarchicalViewVO baseView, final ViewVO view,
            final ViewPlanVO viewPlan, final String database)
            throws InvalidVDBObjectException {

        // Identifiers are never generated as properties here.
        return new SubSelect2VQLConverter(true, false/*
         * generate properties
         */,
                viewPlan, database)
                .toVQL(view, baseView.getSubViews(),
                        baseView.getStoredProcedureViews(), baseView);
    }

    private static boolean isCreateViewClauseIncluded(final HashMap<String, String> options) {

        // include create view clause
        if (options == null) {
            // Null options, or options without the key, include the clause.
            return true;
        }
        if (options.containsKey("__includecreateviewclause") &&
                "no".equalsIgnoreCase(options.get("__includecreateviewclause"))) {
            return false;
        }

        return true;
    }

    /*
     * Resets the state of the clauses being built.
     */
    private void resetState() {
        // Resets the clause buffers, viewIdentifier, isInterface, folder, formattedVQL and
        // primaryKey. customI18n, description, creator, lastModifier, layoutBounds, viewParameters
        // and fieldProperties keep their values until assigned again.
        withClause = new StringBuffer();
        // We remove the content from the general parts of the whole query.
        selectList = new StringBuffer();
        fromClause = new StringBuffer();
        whereClause = new StringBuffer();
        groupByClause = new StringBuffer();
        havingClause = new StringBuffer();
        orderByClause = new StringBuffer();
        viewIdentifier = null;

        isInterface = false;
        folder = null;

        formattedVQL = null;
        primaryKey = null;
    }
}
