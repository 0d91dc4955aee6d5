/*
 * Describes a database view to clients as a mutable value object. Subclasses supply the view kind
 * and its base and sub-view wrappers, while this class holds the rest: fields, parameters,
 * ordering, cache and swap settings, keys, indexes, plans and layout. Nearly every member is a
 * plain accessor. Within this class only addField and the layout methods create collections; the
 * others stay null until a setter supplies them. Layout is kept in two shapes, a legacy map and an
 * ordered list of pairs, with the list as the working copy that toString-style readers and
 * getLayout go through.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view;

import com.sollalia.util.Pair;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.ElementPropertiesVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.ElementReferenceVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.constraint.ConstraintVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.database.ViewDescVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.OrderByFieldVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.index.IndexVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.trigger.TriggerVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.util.PrintUtils;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;

/**
 * Basic view descriptor.
 * 
 */
public abstract class ViewVO extends VDBObject {
    
    protected static final long serialVersionUID = -5281413717105730726L;
    
    /**
     * Type names for each kind of view; ViewWrapperVO.ViewType returns these same strings from
     * toString, so changing a value here changes how the matching enum constant prints.
     */
    public static final String BASE = "BASE";
    public static final String GROUPBY = "GROUPBY";
    public static final String JOIN = "JOIN";
    public static final String PROJECT = "PROJECT";
    public static final String SELECT = "SELECT";
    public static final String UNION = "UNION";
    public static final String FLATTEN = "FLATTEN";
    public static final String STOREDPROCEDURE = "STOREDPROCEDURE";
    public static final String INTERSECT = "INTERSECT";
    public static final String MINUS = "MINUS";
    public static final String INTERFACE = "INTERFACE";
    
    /**
     * Check option codes held in checkOption; the isWith...CheckOption and isWithoutCheckOption
     * tests compare against these numbers.
     */
    public static final int WITHOUT_CHECK_OPTION = 0;
    public static final int WITH_DEFAULT_CHECK_OPTION = 1;
    public static final int WITH_CASCADED_CHECK_OPTION = 2;
    public static final int WITH_LOCAL_CHECK_OPTION = 3;
    
    public static final int BASE_CONSTANT = 0;
    public static final int DERIVED_CONSTANT = 1;
    public static final int INTERFACE_CONSTANT = 2;
    
    /**
     * Older cache codes; for 0 to 2 their numbers are the same as the CACHE_MODE_ values, while 3
     * has no CACHE_MODE_ counterpart and getCacheModeAsString labels it UNKNOWN.
     */
    @Deprecated
    public static final int CACHE_OFF_CONSTANT = 0;
    
    @Deprecated
    public static final int CACHE_EXACT_CONSTANT = 1;
    
    @Deprecated
    public static final int CACHE_POST_CONSTANT = 2;
    
    @Deprecated
    public static final int CACHE_PRELOAD_CONSTANT = 3;
    
	/**
	 * Cache modes stored in cacheMode and turned into labels by getCacheModeAsString.
	 */
	public static final int CACHE_MODE_OFF = 0;
    
    public static final int CACHE_MODE_PARTIAL = 1;
    
    public static final int CACHE_MODE_FULL = 2;

    
    public static final int SWAP_DEFAULT_CONSTANT = 0;
    public static final int SWAP_ON_CONSTANT = 1;
    public static final int SWAP_OFF_CONSTANT = 2;
    
    public static final int DEFAULT_STRATEGY = 0;
    public static final int SORT_MERGE_JOIN_STRATEGY = 1;
    public static final int SORT_GROUPBY_STRATEGY = 2;
    
    public static final String PREFIX_PRIVATE = "_"; 
    
    public static final String QUERY_PLAN = "queryPlan";
    public static final String SUBQUERY_PLAN = "subqueryPlan";
    public static final String DATA_MOVEMENT_PLAN = "data_movement_plan";
    public static final String CONTEXT_PROPERTIES = "ViewProperties";
    
    // Childs fields
    private List<TableFieldVO> fields = null;
    
    private List<SearchMethodVO> searchMethods = null;
    
    // i18n configuration
    private String i18n = null;
    
    // Name of the database in which the view is stored
    private String database = null;
    
    // Expresion like "(SELECT * from Base1 where field1 = 'AA')"
    private String expression = null;
    
    private boolean defaultI18n;
    
    // Check option of the view
    private int checkOption;
    
    private ElementPropertiesVO elementProperties;
    
    // Cache mode: off, partial or full
    private int cacheMode = CACHE_MODE_OFF;
    
    //With Cache Exact activated 
    private boolean cacheExact = false;
    
    private boolean cacheExplicit = false;
    
    // batchSize in cache property
    private Long batchSizeInCache;
    
    // TTL in cache property
    private long ttlInCache = 0;
    
    /**
     * Read by isPublic and written by setPublic; false until set.
     */
    private boolean publicView; 
    
    /**
     * Both plans are printed by toString, appearing as null when they have not been set.
     */
    private QueryExecutionPlanVO queryPlan;
    
    private QueryExecutionPlanVO subQueryPlan;
    
    // Swapping status
    private String swapStatus = null; 

    // Max views swap
    private int swapMaxSize = 0;
    
    // Max result swap
    private int resultMaxSize = 0;
    
    private boolean distinct;
    
    private boolean subViewFrom;
    
    // Sort List
    private List<OrderByFieldVO> orderByFields;    
    // Sort list with field name wrong
    private List<OrderByFieldVO> erroneousOrderByFields;    
    // Data Movement List
    private DataMovementExecutionPlan dataMovementPlan;
    private DataMovementExecutionPlan subDataMovementPlan;
    
    // Contains view description. ex.: tree description
    private ViewDescVO viewDesc;
    
    //Folder name, null if no folder
    private String folder = null;
    
    private String elementDescription;
    
    // View layout: map with the element id as key and a bounds as value
    @Deprecated
    private Map<String, BoundsVO> layout = null;

    /**
     * Working copy of the layout as ordered (element id, bounds) pairs; unlike a map it keeps
     * order explicitly and can hold the same id twice. It is filled by setLayoutBounds, by
     * setLayout, or lazily from the legacy layout map inside getLayoutBounds.
     */
    private List<Pair<String, BoundsVO>> layoutBounds = null;

    // Triggered SP
    private TriggerVO trigger = null;
    
    // Primary Key (if exists)
    private ConstraintVO primaryKey = null;

    // Defined indexes
    private LinkedHashMap<String, IndexVO> indexes = null;
    
    // Indexes defined in cache mode
    private LinkedHashMap<String, IndexVO> cacheIndexes = null;

    // Roles and associations. Association key is the name of the association, role.
    protected LinkedHashMap<String, ElementReferenceVO> roleAssociationMap = null;
    
    // View parameters
    private List<ViewParameterVO> parameters = null;
    
    private boolean formattedVQL = false;
    
    // Any SQL query that overrides the default query that will be used to build the table that
    // will store the view data in cache
    private String customCreateCacheTableDDL = null;

    // View temporary common table expressions
    private LinkedHashMap<String, ViewWrapperVO> commonTableExpressions;
    
    private boolean commonTableExpression;
    
    /**
     * Starts true, unlike every other boolean flag in this class, which all start false.
     */
    private boolean delegateStatsQuery = true;
    
    private boolean temporary = false;
    
    private LinkedHashMap<String, List<TableFieldPropertyVO>> fieldPropertiesMap;
    
    public void setFields(List<TableFieldVO> fields) {
        this.fields = fields;
    }
    
    public List<TableFieldVO> getFields() {
        return fields;
    }
    
    /**
     * Creates the list on first use, so adding to a view whose fields are still null works. When a
     * list was given to setFields, that same list object is appended to, so it must support add
     * and its owner sees the new element.
     */
    public void addField(TableFieldVO vo) {
        if (this.fields == null) {
            this.fields = new LinkedList<TableFieldVO>();
        }
        
        this.fields.add(vo);
    }

    public void setSearchMethods(List<SearchMethodVO> fields) {
        this.searchMethods = fields;
    }
    
    public List<SearchMethodVO> getSearchMethods() {
        return searchMethods;
    }
    
    /**
     * Subclasses may override this; toString prints whatever value it returns.
     */
    public boolean isBaseView() {
        return false;
    }
    
    public int getCacheMode() {
        return this.cacheMode;
    }
    
	/**
	 * No range check is made; a value outside CACHE_MODE_OFF to CACHE_MODE_FULL is stored as given
	 * and later printed as UNKNOWN.
	 */
	public void setCacheMode(int cacheMode) {
        this.cacheMode = cacheMode;
    }

    public String getCustomCreateCacheTableDDL() {
        return customCreateCacheTableDDL;
    }
    
    public void setCustomCreateCacheTableDDL(String customCreateCacheTableDDL) {
        this.customCreateCacheTableDDL = customCreateCacheTableDDL;
    }
    
    public boolean isCacheExplicit() {
    	return this.cacheExplicit;
    }
    
    public void setCacheExplicit(boolean cacheExplicit) {
    	this.cacheExplicit = cacheExplicit;
    }

    public boolean isCacheExact() {
    	return cacheExact;
    }
    
    public void setCacheExact(boolean cacheExact) {
    	this.cacheExact = cacheExact;
    }
    
    public String getSwapStatus() {
        return this.swapStatus;
    }
    
    public void setSwapStatus(String swapStatus) {
        this.swapStatus = swapStatus;
    }
    
    /**
     * Stores the argument as the view expression that getExpresion returns and toString prints.
     */
    public void setExpresion(String id) {
        this.expression = id;
    }

    public String getExpresion() {
        return this.expression;
    }
    
    public void setFormattedVQL(boolean formattedVQL) {
        this.formattedVQL = formattedVQL;
    }

    public boolean isFormattedVQL() {
        return formattedVQL;
    }

    public void setI18n(String i18n) {
        this.i18n = i18n;
    }
    
    public String getI18n() {
        return this.i18n;
    }
    
    public String getDatabase() {
        return this.database;
    }
    
    public void setDatabase(String database) {
        this.database = database;
    }
    
    public boolean isDefaultI18n() {
        return this.defaultI18n;
    }
    
    public void setDefaultI18n(boolean defaultI18n) {
        this.defaultI18n = defaultI18n;
    }
    
    public TriggerVO getTrigger() {
        return this.trigger;
    }
    
    public void setTriggerVO(TriggerVO trigger) {
        this.trigger = trigger;
    }
    
    public int getCheckOption() {
        return this.checkOption;
    }

    /**
     * Not validated; a value outside 0 to 3 makes isWithoutCheckOption and every
     * isWith...CheckOption test return false.
     */
    public void setCheckOption(int checkOption) {
        this.checkOption = checkOption;
    }
    
    public boolean isWithoutCheckOption() {
        return this.checkOption == WITHOUT_CHECK_OPTION;
    }
    
    public boolean isWithDefaultCheckOption() {
        return this.checkOption == WITH_DEFAULT_CHECK_OPTION;
    }
    
    /**
     * True for both WITH_DEFAULT_CHECK_OPTION and WITH_CASCADED_CHECK_OPTION, so a checkOption of
     * 1 reports both default and cascaded, while 2 reports only cascaded and 3 neither.
     */
    public boolean isWithCascadedCheckOption() {
        return this.checkOption == WITH_DEFAULT_CHECK_OPTION || this.checkOption == WITH_CASCADED_CHECK_OPTION;
    }
    
    public boolean isWithLocalCheckOption() {
        return this.checkOption == WITH_LOCAL_CHECK_OPTION;
    }
    
    public ElementPropertiesVO getElementProperties() {
        return this.elementProperties;
    }
    
    public void setElementProperties(ElementPropertiesVO elementProperties) {
        this.elementProperties = elementProperties;
    }

    /**
     * May be null; toString leaves out the batch-size line in that case, whereas ttlInCache is a
     * primitive and always printed.
     */
    public void setBatchSizeInCache(Long batchSizeInCache) {
        this.batchSizeInCache = batchSizeInCache;
    }
    
    public Long getBatchSizeInCache() {
        return this.batchSizeInCache;
    }
    
    public void setTtlInCache(long ttlInCache) {
        this.ttlInCache = ttlInCache;
    }
    
    public long getTtlInCache() {
        return this.ttlInCache;
    }
    
    public void setSwapMaxSize(int max) {
        this.swapMaxSize = max;
    }
    
    /**
     * Widens the stored int to long; since the setter takes an int, the result always stays within
     * int range.
     */
    public long getSwapMaxSize() {
        return this.swapMaxSize;
    }
    
    public void setResultMaxSize(int max) {
        this.resultMaxSize = max;
    }
    
    /**
     * Same widening as getSwapMaxSize: the int set by setResultMaxSize comes back as a long.
     */
    public long getResultMaxSize() {
        return this.resultMaxSize;
    }
    
    /**
     * Each concrete subclass defines this and the three abstract methods below, supplying the
     * wrappers and the view kind for its own type of view.
     */
    public abstract List<ViewWrapperVO> getBaseTableWrappers();
    
    public abstract String getType();
    
    public abstract ViewWrapperVO.ViewType getViewType();
    
    public abstract List<ViewWrapperVO> getSubViewWrapperNames();
    
    public boolean isPublic() {
        return publicView;
    }

    public QueryExecutionPlanVO getQueryPlan() {
        return queryPlan;
    }

    public void setQueryPlan(QueryExecutionPlanVO sqlValue) {
        this.queryPlan = sqlValue;
    }
    
    public QueryExecutionPlanVO getSubQueryPlan() {
        return subQueryPlan;
    }

    public void setSubQueryPlan(QueryExecutionPlanVO subQueryValue) {
        this.subQueryPlan = subQueryValue;
    }    
    
    public void setPublic(boolean bool) {
        this.publicView = bool;
    }
    
    public boolean isDistinct() {
        return distinct;
    }

    public void setDistinct(boolean distinct) {
        this.distinct = distinct;
    }
    
    public boolean isSubViewFrom() {
        return subViewFrom;
    }

    public void setSubViewFrom(boolean subViewFrom) {
        this.subViewFrom = subViewFrom;
    }

    public List<OrderByFieldVO> getOrderByFields() {
        return orderByFields;
    }

    public void setOrderByFields(List<OrderByFieldVO> orderByFields) {
        this.orderByFields = orderByFields;
    }

    public List<OrderByFieldVO> getErroneousOrderByFields() {
        return erroneousOrderByFields;
    }

    public void setErroneousOrderByFields(List<OrderByFieldVO> erroneousOrderByFields) {
        this.erroneousOrderByFields = erroneousOrderByFields;
    }
    
    public String getElementDescription() {
        return this.elementDescription;
    }
    
    public void setElementDescription(String elementDescription) {
        this.elementDescription = elementDescription;
    }

    public String getFolder() {
        return folder;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }
    
    /**
     * Builds a new map from getLayoutBounds on each call, so adding or removing entries in the
     * returned map does not change the view. Pairs go in list order; if an id appears twice the
     * later bounds win but the id keeps its first position, e.g. [(a,b1),(c,b2),(a,b3)] gives
     * {a=b3, c=b2}. Returns null when there are no layout bounds.
     */
    @Deprecated
    public Map<String, BoundsVO> getLayout() {
        Map<String, BoundsVO> retVal = null;
        List<Pair<String, BoundsVO>> layoutBounds = getLayoutBounds();
        if (layoutBounds != null) {
            retVal = new LinkedHashMap<String, BoundsVO>();
            for (Pair<String, BoundsVO> pair : layoutBounds) {
                retVal.put(pair.getFirst(), pair.getSecond());
            }
        }
        
        return retVal;
    }
    
    /**
     * When no pair list is set but the legacy layout map is, converts that map once in its
     * iteration order and caches the result in layoutBounds; later calls return the cached list
     * instead of reading the map again.
     */
    public List<Pair<String, BoundsVO>> getLayoutBounds() {
        if (this.layoutBounds == null && this.layout != null) {
            this.layoutBounds = new LinkedList<Pair<String, BoundsVO>>();
            for (Map.Entry<String, BoundsVO> entry : this.layout.entrySet()) {
                this.layoutBounds.add(new Pair<String, BoundsVO>(entry.getKey(), entry.getValue()));
            }
        }
        
        return this.layoutBounds;
    }

    /**
     * A list set here takes precedence over the legacy map, because getLayoutBounds converts that
     * map only while layoutBounds is null.
     */
    public void setLayoutBounds(List<Pair<String, BoundsVO>> layout) {
        this.layoutBounds = layout;
    }
    
    /**
     * Converts the given map into a new pair list that replaces layoutBounds; the legacy layout
     * field is not written. Passing null clears the list, after which getLayoutBounds rebuilds it
     * from the legacy map if that map is non-null.
     */
    @Deprecated
    public void setLayout(Map<String, BoundsVO> layout) {
        if (layout == null) {
            this.layoutBounds = null;
        } else {
            // Convert map into list
            this.layoutBounds = new LinkedList<Pair<String, BoundsVO>>();
            for (Map.Entry<String, BoundsVO> entry : layout.entrySet()) {
                this.layoutBounds.add(new Pair<String, BoundsVO>(entry.getKey(), entry.getValue()));
            }
        }
    }

    public ConstraintVO getPrimaryKey() {
        return this.primaryKey;
    }

    public void setPrimaryKey(ConstraintVO primaryKey) {
        this.primaryKey = primaryKey;
    }

    public boolean hasPrimaryKey() {
        return this.primaryKey != null;
    }

    /**
     * True when either the regular or the cache index map has at least one entry; null and empty
     * maps both count as having none.
     */
    public boolean hasSomeIndex() {
        return hasIndexes() || hasCacheIndexes();
    }

    public LinkedHashMap<String, IndexVO> getIndexes() {
        return this.indexes;
    }

    /**
     * Returns null both when the view has no indexes and when no index has this name, so a null
     * result does not tell the two cases apart.
     */
    public IndexVO getIndexByName(String name) {
        if (hasIndexes()) {
            return this.indexes.get(name);
        }
        return null;
    }
    
    public void setIndexes(LinkedHashMap<String, IndexVO> indexes) {
        this.indexes = indexes;
    }

    public boolean hasIndexes() {
        return this.indexes != null && !this.indexes.isEmpty();
    }

    public LinkedHashMap<String, IndexVO> getCacheIndexes() {
        return this.cacheIndexes;
    }

    /**
     * Same lookup as getIndexByName, but against the cache indexes; null covers both a missing map
     * and an unknown name.
     */
    public IndexVO getCacheIndexByName(String name) {
        if (hasCacheIndexes()) {
            return this.cacheIndexes.get(name);
        }
        return null;
    }    

    public void setCacheIndexes(LinkedHashMap<String, IndexVO> cacheIndexes) {
    	this.cacheIndexes = cacheIndexes;
    }

    public boolean hasCacheIndexes() {
        return this.cacheIndexes != null && !this.cacheIndexes.isEmpty();
    }

    /**
     * MapUtils.isNotEmpty treats a null map as empty, so this is false until a non-empty
     * association map is set.
     */
    public boolean hasAssociations() {
        return MapUtils.isNotEmpty(this.roleAssociationMap);
    }

    public LinkedHashMap<String, ElementReferenceVO> getRoleAssociationMap() {
        return roleAssociationMap;
    }

    public void setRoleAssociationMap(LinkedHashMap<String, ElementReferenceVO> roleAssociationMap) {
        this.roleAssociationMap = roleAssociationMap;
    }

    public List<ViewParameterVO> getParameters() {
        return this.parameters;
    }

    public void setParameters(List<ViewParameterVO> parameterList) {
        this.parameters = parameterList;
    }

    public ViewDescVO getViewDesc() {
        return this.viewDesc;
    }
    
    public void setViewDesc(ViewDescVO viewDescVO) {
        this.viewDesc = viewDescVO;
    }
    
    public DataMovementExecutionPlan getDataMovementPlan() {
        return dataMovementPlan;
    }

    public void setDataMovementPlan(DataMovementExecutionPlan dataMovementPlan) {
        this.dataMovementPlan = dataMovementPlan;
    }
    
    public DataMovementExecutionPlan getSubDataMovementPlan() {
        return subDataMovementPlan;
    }

    public void setSubDataMovementPlan(DataMovementExecutionPlan subDataMovementPlan) {
        this.subDataMovementPlan = subDataMovementPlan;
    }

    /**
     * Returns the stored LinkedHashMap itself under the wider Map type, so iteration follows
     * insertion order.
     */
    public Map<String, ViewWrapperVO> getCommonTableExpressions() {
        return this.commonTableExpressions;
    }

    public void setCommonTableExpressions(LinkedHashMap<String, ViewWrapperVO> commonTableExpressions) {
        this.commonTableExpressions =  commonTableExpressions;
    }
    
    public boolean isCommonTableExpression() {
        return this.commonTableExpression;
    }
    
    public void setCommonTableExpression(boolean bool) {
        this.commonTableExpression = bool;
    }
    
    public LinkedHashMap<String, List<TableFieldPropertyVO>> getFieldPropertiesMap() {
        return this.fieldPropertiesMap;
    }
    
    public void setFieldPropertiesMap(LinkedHashMap<String, List<TableFieldPropertyVO>> fieldPropertiesMap) {
        this.fieldPropertiesMap = fieldPropertiesMap;
    }
    
    public boolean isTemporary() {
        return temporary;
    }

    public void setTemporary(boolean temporary) {
        this.temporary = temporary;
    }

    /**
     * Turns a CACHE_MODE_ value into its label, e.g. 2 gives FULL and 1 gives PARTIAL; any other
     * number, such as 3 or -1, gives UNKNOWN. Being static, it needs no view instance; toString
     * uses it for the cache status line.
     */
    public static String getCacheModeAsString(int mode){
    	String retStr = null;
    	switch(mode){
    		case(CACHE_MODE_OFF):
    			retStr = "OFF";
    			break;
    			
    		case(CACHE_MODE_FULL):
    			retStr = "FULL";
    			break;
    			
    		case(CACHE_MODE_PARTIAL):
    			retStr = "PARTIAL";
    			break;
    			
    		default:
    			retStr = "UNKNOWN";
    			break;
    	}
    	return retStr;
    }

    public void setDelegateStatsQuery(boolean delegateStatsQuery) {
        this.delegateStatsQuery = delegateStatsQuery;
    }
    
    public boolean isDelegateStatsQuery() {
        return delegateStatsQuery;
    }

    /**
     * Writes one labelled line per setting in a fixed order: name and base flag, expression,
     * parameters, i18n, cache and swap settings, flags, fields, primary key, indexes,
     * associations, plans, ordering and search methods. Optional parts appear only when set:
     * parameters when non-empty, batch size when non-null, distinct and subview flags when true,
     * primary key when present, and index and association maps when non-empty.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("name: '").append(this.getName());
        sb.append("' base view: '").append(this.isBaseView()).append("'\n");
        sb.append("expression: '").append(this.expression).append("'\n");
        if (this.parameters != null && this.parameters.size() > 0) {
            sb.append("parameters: ").append(this.parameters).append("\n");
        }
        sb.append("i18n: '").append(this.i18n).append("'\n");
        // Goes through getCacheMode rather than the field, so a subclass override of that getter
        // changes what is printed.
        sb.append("cache status: '").append(getCacheModeAsString(this.getCacheMode())).append("'\n");
        if (this.batchSizeInCache != null) {
            sb.append("batchSize in cache: '").append(this.batchSizeInCache).append("'\n");
        }
        sb.append("ttl in cache: '").append(this.ttlInCache).append("'\n");
        sb.append("swapping status: '").append(this.swapStatus).append("'\n");
        sb.append("swap max size: '").append(this.swapMaxSize).append("'\n");
        sb.append("result max size: '").append(this.resultMaxSize).append("'\n");
        if (this.isDistinct()) {
            sb.append("distinct: '").append(this.distinct).append("'\n");
        }
        
        if (this.isSubViewFrom()) {
            sb.append("subview in from clause: '").append(this.subViewFrom).append("'\n");
        }
        sb.append("fields: ");
        sb.append(PrintUtils.printList(this.fields, 
                           PrintUtils.LINE + PrintUtils.SPACE, 
                           PrintUtils.LINE + PrintUtils.SPACE));
        sb.append("\n");
        if (primaryKey != null) {
            sb.append("Primary key: " + primaryKey.toString());
        }
        // MapUtils.isEmpty is null-safe, so a null and an empty index map are both skipped without
        // a null check here.
        if (!MapUtils.isEmpty(this.indexes)) {
            sb.append("\nIndexes: \n");
            sb.append(PrintUtils.printList(this.indexes.values(), 
                    PrintUtils.LINE));
        }
        if (!MapUtils.isEmpty(this.cacheIndexes)) {
            sb.append("\nCache Indexes: \n");
            sb.append(PrintUtils.printList(this.cacheIndexes.values(), 
                    PrintUtils.LINE));
        }
        
        // Same null-safe test as for the index maps; associations are printed through
        // PrintUtils.printMap with keys and values.
        if(!MapUtils.isEmpty(this.roleAssociationMap)){
            sb.append("\nroles and associations:\n");
            sb.append(PrintUtils.printMap(roleAssociationMap, PrintUtils.LINE));
        }
        sb.append("\n");
        
        sb.append("queryPlan: '").append(queryPlan).append("'\n");
        sb.append("subQueryPlan: '").append(subQueryPlan).append("'\n");
        
        sb.append("order by fields: ");
        sb.append(PrintUtils.printList(this.orderByFields, 
                                       PrintUtils.COMMA + PrintUtils.SPACE));
        sb.append("\n");

        sb.append("search methods: \n");
        sb.append(PrintUtils.printList(this.searchMethods, 
                                       PrintUtils.LINE));

        return sb.toString();
    }

}
