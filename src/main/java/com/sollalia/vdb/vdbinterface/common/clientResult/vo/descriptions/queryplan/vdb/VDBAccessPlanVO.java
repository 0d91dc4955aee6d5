/*
 * Shared base for the VDB-level nodes of a query plan tree. Subclasses supply a type code through
 * getType, a visitor dispatch, and sometimes extra children. Everything else is plain state: child
 * plans, output fields and ordering, search and filter conditions, and tuple counters for
 * filtering, duplicates and swapping. It also holds the memory limit, the cause when no delegation
 * happened, and cache and query pattern details with storage start and end times. Nothing is
 * computed, so each getter returns what its setter last stored.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.vdb;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.ExecutionPlanVO;

import java.util.Date;
import java.util.List;

public abstract class VDBAccessPlanVO extends ExecutionPlanVO{
    
    protected static final long serialVersionUID = -1945511763822819229L;
    
    /**
     * Type codes returned by getType, one per plan kind. No constant here uses 9, and a new kind
     * needs a value not already taken, or getType could no longer tell two kinds apart.
     */
    public static final int PROJECTION_PLAN = 0;
    public static final int SELECTION_PLAN = 1;
    public static final int UNION_PLAN = 2;
    public static final int JOIN_PLAN = 3;
    public static final int GROUPBY_PLAN = 4;
    public static final int FLATTEN_PLAN = 5;
    public static final int BASE_PLAN = 6;
    public static final int VIRTUAL_PLAN = 7;
    public static final int CACHE_PLAN = 8;
    public static final int STORED_PROCEDURE_PLAN = 10;
    public static final int INTERSECTION_PLAN = 11;
    public static final int MINUS_PLAN = 12;
    public static final int INTERFACE_PLAN = 13;
    public static final int VIRTUAL_CACHE_PLAN = 14;
    public static final int SUBQUERY_PLAN = 15;
    public static final int DATA_MOVEMENT_PLAN = 16;
    public static final int VOID_PLAN = 17;
    
    /**
     * Queue status codes kept beside the plan type codes; no field or method in this class refers
     * to them.
     */
    public static final int QUEUE_NOT_USED = 0;
    public static final int QUEUE_NO_LIMIT_REACHED = 1;
    public static final int QUEUE_LIMIT_REACHED = 2;
    
    /**
     * Child plans returned unchanged by getSubExecutionPlans. The field is null until
     * setExecutionPlans is called, which is why subclasses test it for null before copying it.
     */
    private List executionPlans;
    private List fields;
    
    /**
     * Both lists are raw and stored by reference, so their element types are not enforced here.
     */
    private List searchConditions;
    private List filterConditions;
    
    private List orderByFields;
    
    /**
     * The counters start at zero and the flags at false. A plan whose values are never filled in
     * therefore reports no ordering, filtering, duplicates or swapping.
     */
    private boolean ordered;
    private long numOfFilteredTuples = 0;
    private long numOfDuplicatedTuples = 0;
    private long numOfSwappedTuples = 0;
    private boolean swapping = false;
    private long adjustedSwapMaxSize = 0;
    
    /**
     * Zero until set; this class gives it no unit.
     */
    private int memoryLimit = 0;
    /**
     * Stays null when no cause is recorded.
     */
    private String noDelegationCause = null;
    private String cacheStatus;
    private String cacheException;
    private String queryPatternState;
    /**
     * The Long id and counters are boxed, so null (never set) can be told apart from zero.
     */
    private Long queryPatternId;
    private Long cacheNumOfReceivedRows;
    /**
     * Date fields are stored and returned by reference, so changing a returned Date changes the
     * value held by this plan.
     */
    private java.util.Date startQueryPatternStorageTime;
    private java.util.Date endQueryPatternStorageTime;
    private java.util.Date startCacheResultMetadataStorageTime;
    private java.util.Date endCacheResultMetadataStorageTime;
    private Long cacheNumOfInsertedRows;
    private String cacheSqlViewName;
    private java.util.Date startDataStorageTime;
    private java.util.Date endDataStorageTime;
    
    /**
     * Each subclass here returns one fixed constant from the list above.
     */
    public abstract int getType();
    
    /**
     * Keeps the caller's list itself, so later changes to that list show up in
     * getSubExecutionPlans.
     */
    public void setExecutionPlans(List executionPlans) {
        this.executionPlans = executionPlans;
    }

    /**
     * @return the fields
     */
    public List getFields() {
        return fields;
    }


    /**
     * @param fields the fields to set
     */
    public void setFields(List fields) {
        this.fields = fields;
    }

    /**
     * @return the orderByFields
     */
    public List getOrderByFields() {
        return orderByFields;
    }


    /**
     * @param orderByFields the orderByFields to set
     */
    public void setOrderByFields(List orderByFields) {
        this.orderByFields = orderByFields;
    }
    
    public boolean isOrdered(){
        return ordered;
    }
    
    public void setOrdered(boolean status){
        this.ordered = status;
    }
    
    public List getFilterConditions(){
        return filterConditions;
    }
    
    public void setFilterConditions(List list){
        this.filterConditions = list;
    }

    public long getNumOfDuplicatedTuples() {
        return numOfDuplicatedTuples;
    }

    /**
     * The counter setters accept any long, including negative values, because nothing is checked.
     */
    public void setNumOfDuplicatedTuples(long numOfDuplicatedTuples) {
        this.numOfDuplicatedTuples = numOfDuplicatedTuples;
    }

    public long getNumOfFilteredTuples() {
        return numOfFilteredTuples;
    }

    public void setNumOfFilteredTuples(long numOfFilteredTuples) {
        this.numOfFilteredTuples = numOfFilteredTuples;
    }
    
    public long getNumOfSwappedTuples() {
        return numOfSwappedTuples;
    }

    public void setNumOfSwappedTuples(long numOfSwappedTuples) {
        this.numOfSwappedTuples = numOfSwappedTuples;
    }
    
    public List getSearchConditions(){    
        return searchConditions;
    }
    
    public void setSearchConditions(List list){
        this.searchConditions = list;
    }
    
    public boolean isSwapping(){
        return swapping;
    }
    
    /**
     * This flag and numOfSwappedTuples are set independently, and nothing keeps them consistent.
     */
    public void setSwapping(boolean swapping){
        this.swapping = swapping;
    }
    
    public int getMemoryLimit(){
        return memoryLimit;
    }
    
    public void setMemoryLimit(int memoryLimit){
        this.memoryLimit = memoryLimit;
    }
    
    
    /**
     * Returns the stored list itself or null, not a copy. Subclasses that add their own children
     * test it for null and copy it into a new list.
     */
    public List getSubExecutionPlans(){
        return executionPlans;
    }

    public String getNoDelegationCause() {
        return noDelegationCause;
    }

    public void setNoDelegationCause(String noDelegationCause) {
        this.noDelegationCause = noDelegationCause;
    }
    
    /**
     * The cache and query pattern setters below only store values; none checks that an end time
     * follows its start time.
     */
    public String getCacheStatus() {
        return cacheStatus;
    }

    public void setCacheStatus(String cacheStatus) {
        this.cacheStatus = cacheStatus;
    }
    
    public String getCacheException() {
        return cacheException;
    }

    public void setCacheException(String cacheException) {
        this.cacheException = cacheException;
    }

    public String getQueryPatternState() {
        return queryPatternState;
    }

    public void setQueryPatternState(String queryPatternState) {
        this.queryPatternState = queryPatternState;
    }

    public Long getQueryPatternId() {
        return queryPatternId;
    }

    public void setQueryPatternId(Long queryPatternId) {
        this.queryPatternId = queryPatternId;
    }
    
    public Long getCacheNumOfReceivedRows() {
        return cacheNumOfReceivedRows;
    }
    
    public void setCacheNumOfReceivedRows(Long cacheNumOfReceivedRows) {
        this.cacheNumOfReceivedRows = cacheNumOfReceivedRows;
    }

    public java.util.Date getStartQueryPatternStorageTime() {
        return startQueryPatternStorageTime;
    }

    public void setStartQueryPatternStorageTime(java.util.Date startQueryPatternStorageTime) {
        this.startQueryPatternStorageTime = startQueryPatternStorageTime;
    }

    public java.util.Date getEndQueryPatternStorageTime() {
        return endQueryPatternStorageTime;
    }

    public void setEndQueryPatternStorageTime(java.util.Date endQueryPatternStorageTime) {
        this.endQueryPatternStorageTime = endQueryPatternStorageTime;
    }
    
    public java.util.Date getStartCacheResultMetadataStorageTime() {
        return startCacheResultMetadataStorageTime;
    }
    
    public void setStartCacheResultMetadataStorageTime(java.util.Date startCacheResultMetadataStorageTime) {
        this.startCacheResultMetadataStorageTime = startCacheResultMetadataStorageTime;
    }
    
    public java.util.Date getEndCacheResultMetadataStorageTime() {
        return endCacheResultMetadataStorageTime;
    }
    
    public void setEndCacheResultMetadataStorageTime(java.util.Date endCacheResultMetadataStorageTime) {
        this.endCacheResultMetadataStorageTime = endCacheResultMetadataStorageTime;
    }

    public Long getCacheNumOfInsertedRows() {
        return cacheNumOfInsertedRows;
    }

    public void setCacheNumOfInsertedRows(Long cacheNumOfInsertedRows) {
        this.cacheNumOfInsertedRows = cacheNumOfInsertedRows;
    }    
    
    public String getCacheSqlViewName() {
        return cacheSqlViewName;
    }

    public void setCacheSqlViewName(String cacheSqlViewName) {
        this.cacheSqlViewName = cacheSqlViewName;
    }
    
    public java.util.Date getStartDataStorageTime() {
        return startDataStorageTime;
    }

    public void setStartDataStorageTime(java.util.Date startDataStorageTime) {
        this.startDataStorageTime = startDataStorageTime;
    }

    public java.util.Date getEndDataStorageTime() {
        return endDataStorageTime;
    }

    public void setEndDataStorageTime(java.util.Date endDataStorageTime) {
        this.endDataStorageTime = endDataStorageTime;
    }

    /**
     * @return the adjustedSwapMaxSize
     */
    public long getAdjustedSwapMaxSize() {
        // Defaults to zero and, like the other counters, changes only through its setter.
        return adjustedSwapMaxSize;
    }

    /**
     * @param adjustedSwapMaxSize the adjustedSwapMaxSize to set
     */
    public void setAdjustedSwapMaxSize(long adjustedSwapMaxSize) {
        this.adjustedSwapMaxSize = adjustedSwapMaxSize;
    }

}
