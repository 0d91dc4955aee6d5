/*
 * Holds one data source's configuration as typed property objects: boolean, text, integer and list
 * settings, plus two linked lists of per-field-group and per-function entries. Each getter and
 * setter stores or returns the very object it is given, with no copy and no check. Every field
 * starts as null, and update reads null as "not set". update merges a second bean into this one by
 * walking the declared fields with reflection: mergeable property objects are combined in place,
 * absent ones are filled by sharing the other bean's object, and lists are merged by position.
 * toString walks the same fields to print each one by name.
 */
package com.sollalia.vdb.catalog.sc.vo;

import java.lang.reflect.Field;
import java.util.LinkedList;
import java.util.List;

/**
 * There is no declared constructor, so the implicit no-argument one creates a bean with every
 * field null. Nothing below stops null from being stored again later, and update then treats that
 * field as unset.
 */
public class SourceConfigurationBean {

    // extends
    private String extendsClause;

    // ***** Generic Properties *****
    private BooleanSourceConfigurationBeanProperty allowDelete;
    private BooleanSourceConfigurationBeanProperty allowInsert;
    private BooleanSourceConfigurationBeanProperty allowUpdate;
    private BooleanSourceConfigurationBeanProperty allowLiteralAsParameter;
    private BooleanSourceConfigurationBeanProperty allowForUpdateClause;

    /**
     * Like the allow* flags above, each delegate* flag is an independent holder. No accessor here
     * checks one flag against another, so delegateJoin, delegateInnerJoin and the various
     * outer-join flags can hold any combination. update merges each one on its own.
     */
    private BooleanSourceConfigurationBeanProperty delegateAllOperators;
    private BooleanSourceConfigurationBeanProperty delegateAndCondition;
    private BooleanSourceConfigurationBeanProperty delegateArrayLiteral;
    private BooleanSourceConfigurationBeanProperty delegateBranchOuterJoin;
    private BooleanSourceConfigurationBeanProperty delegateCompoundFieldProjection;
    private BooleanSourceConfigurationBeanProperty delegateFullEqOuterJoin;
    private BooleanSourceConfigurationBeanProperty delegateFullNotEqOuterJoin;
    private BooleanSourceConfigurationBeanProperty delegateGroupBy;
    private BooleanSourceConfigurationBeanProperty supportsGroupByExpression;
    private BooleanSourceConfigurationBeanProperty supportsGroupByLiteralAsParameter;
    private BooleanSourceConfigurationBeanProperty supportsJoinParenthesis;
    private BooleanSourceConfigurationBeanProperty supportsOrderByExpression;
    private BooleanSourceConfigurationBeanProperty delegateHaving;
    private BooleanSourceConfigurationBeanProperty delegateInnerJoin;
    private BooleanSourceConfigurationBeanProperty delegateJoin;
    private BooleanSourceConfigurationBeanProperty delegateLeftFunction;
    private BooleanSourceConfigurationBeanProperty delegateLeftLiteral;
    private BooleanSourceConfigurationBeanProperty delegateNaturalOuterJoin;
    private BooleanSourceConfigurationBeanProperty delegateNotCondition;
    private BooleanSourceConfigurationBeanProperty delegateNotEqOuterJoin;
    private BooleanSourceConfigurationBeanProperty delegateOrCondition;
    private BooleanSourceConfigurationBeanProperty delegateOrderBy;
    private BooleanSourceConfigurationBeanProperty delegateFetch;
    private BooleanSourceConfigurationBeanProperty delegateOffset;
    private BooleanSourceConfigurationBeanProperty delegateProjection;
    private BooleanSourceConfigurationBeanProperty delegateRegisterLiteral;
    private BooleanSourceConfigurationBeanProperty delegateRightField;
    private BooleanSourceConfigurationBeanProperty delegateRightFunction;
    private BooleanSourceConfigurationBeanProperty delegateRightLiteral;
    private BooleanSourceConfigurationBeanProperty delegateSelection;
    private BooleanSourceConfigurationBeanProperty delegateSQLSentenceSelection;
    private BooleanSourceConfigurationBeanProperty delegateSubQuery;
    private BooleanSourceConfigurationBeanProperty delegateWhereSubQuery;
    private BooleanSourceConfigurationBeanProperty delegateUnion;
    private BooleanSourceConfigurationBeanProperty delegateSQLSentenceAsSubQuery;
    private BooleanSourceConfigurationBeanProperty delegateMinus;
    private BooleanSourceConfigurationBeanProperty delegateIntersection;

    /**
     * The supports* flags are stored and merged exactly like the delegate* flags. No supports*
     * value is checked against its delegate* counterpart, for example supportsFullEqOuterJoin
     * against delegateFullEqOuterJoin.
     */
    private BooleanSourceConfigurationBeanProperty supportsBranchOuterJoin;
    private BooleanSourceConfigurationBeanProperty supportsEqOuterJoinOperator;
    private BooleanSourceConfigurationBeanProperty supportsExplicitCrossJoin;
    private BooleanSourceConfigurationBeanProperty supportsImplicitCrossJoin;
    private BooleanSourceConfigurationBeanProperty supportsJoinWithoutOn;
    private BooleanSourceConfigurationBeanProperty supportsFullEqOuterJoin;
    private BooleanSourceConfigurationBeanProperty supportsFullNotEqOuterJoin;
    private BooleanSourceConfigurationBeanProperty supportsFusingInUsingAndNaturalJoin;
    private BooleanSourceConfigurationBeanProperty supportsJoinOnCondition;
    private BooleanSourceConfigurationBeanProperty supportsNaturalJoin;
    private BooleanSourceConfigurationBeanProperty supportsUsingJoin;
    private BooleanSourceConfigurationBeanProperty supportsDistributedTransactions;

    /**
     * The declaration is split across two lines. It is still an ordinary field and is merged by
     * update like the others.
     */
    private BooleanSourceConfigurationBeanProperty 
      supportsAggregateFunctionsOptions;

    private BooleanSourceConfigurationBeanProperty supportsExternalTables;
    private BooleanSourceConfigurationBeanProperty supportsNotProjectedOrderByFields;
    private BooleanSourceConfigurationBeanProperty supportsOrderByBinaryCollation;

    /**
     * Nested-Join with blocks strategy.
     */
    private TextSourceConfigurationBeanProperty nestedJoinWithBlocksStrategy;

    /**
     * Supported nested-join with blocks strategies.
     */
    private ListSourceConfigurationBeanProperty
      nestedJoinWithBlocksSupportedStrategies;

    /**
     * OrderBy binary collation.
     */
    private BooleanSourceConfigurationBeanProperty
      delegateOrderByCollationModifier;

    /**
     * A text property, unlike the boolean delegateOrderByCollationModifier declared just above it.
     * The two are separate fields and are read, set and merged independently.
     */
    private TextSourceConfigurationBeanProperty delegateBinaryOrderByCollation;

    /**
     * update merges these list properties only when the stored object is an
     * UpdateableSourceConfigurationBeanProperty or a java.util.List. A value that is neither is
     * skipped and keeps whatever this bean already held.
     */
    private ListSourceConfigurationBeanProperty dataInOrderFields;
    private ListSourceConfigurationBeanProperty delegateOperators;
    private ListSourceConfigurationBeanProperty delegateOrderByFields;
    private ListSourceConfigurationBeanProperty delegateAggregateFunctions;
    private ListSourceConfigurationBeanProperty delegateScalarFunctions;
    private ListSourceConfigurationBeanProperty nonUpdateableFields;
    private ListSourceConfigurationBeanProperty notNullFields;

    // Properties associated with scalar operators
    private OperatorPropertiesSourceConfigurationBeanProperty operatorProperties;

    // List of properties associated with field groups
    private LinkedList<FieldGroupPropertiesSourceConfigurationBeanProperty> 
      fieldGroupProperties;

    // List of properties associated with scalar functions
    private LinkedList<FunctionPropertiesSourceConfigurationBeanProperty>
      scalarFunctionProperties;

    /**
     * Declared apart from the other delegate* flags, but update finds it the same way, because it
     * walks every declared field whatever its position in the class.
     */
    private BooleanSourceConfigurationBeanProperty 
      delegateInvalidNumberLiteralsAsNull;

    /**
     * supportsBatchInsert and supportsClobInBatch are separate holders. Setting one does not set
     * or clear the other.
     */
    private BooleanSourceConfigurationBeanProperty supportsBatchInsert;
    private BooleanSourceConfigurationBeanProperty supportsClobInBatch;

    /**
     * blockSize and multiBlockReadCount have final accessors further down, so a subclass cannot
     * change how these two integer properties are read or stored.
     */
    private IntegerSourceConfigurationBeanProperty blockSize;
    private IntegerSourceConfigurationBeanProperty multiBlockReadCount;
    
    // *** Getters/setters *****

    public String getExtends() {
        // Under JavaBeans naming this property is called extends, not extendsClause. update never
        // merges this String, because it is neither an Updateable property nor a List, so a merge
        // keeps this bean's value even when it is null.
        return this.extendsClause;
    }

    public void setExtends(String extendsClause) {
        this.extendsClause = extendsClause;
    }

    public BooleanSourceConfigurationBeanProperty getAllowDelete() {
        // Returns the stored property object itself, or null if none was set or merged in.
        // Changing that object changes this bean, and also any bean that shares it after an
        // update.
        return this.allowDelete;
    }
    
    public void setAllowDelete(
      BooleanSourceConfigurationBeanProperty allowDelete) {
        
        // Stores the reference as given. Passing null clears the setting, and a later update then
        // adopts the other bean's object for this field instead of merging into it.
        this.allowDelete = allowDelete;
    }

    public BooleanSourceConfigurationBeanProperty getAllowInsert() {
        return this.allowInsert;
    }
    
    public void setAllowInsert(
      BooleanSourceConfigurationBeanProperty allowInsert) {
        
        this.allowInsert = allowInsert;
    }

    public BooleanSourceConfigurationBeanProperty getAllowUpdate() {
        return this.allowUpdate;
    }
    
    public void setAllowUpdate(
      BooleanSourceConfigurationBeanProperty allowUpdate) {
        
        this.allowUpdate = allowUpdate;
    }

    public BooleanSourceConfigurationBeanProperty getAllowForUpdateClause() {
        return this.allowForUpdateClause;
    }
    
    public void setAllowForUpdateClause(
      BooleanSourceConfigurationBeanProperty allowForUpdateClause) {
        
        this.allowForUpdateClause = allowForUpdateClause;
    }

    public ListSourceConfigurationBeanProperty getDataInOrderFields() {
        // Returns null until a value is set or an update supplies one, so callers must check
        // before reading it.
        return this.dataInOrderFields;
    }
    
    public void setDataInOrderFields(
      ListSourceConfigurationBeanProperty dataInOrderFields) {
      
        this.dataInOrderFields = dataInOrderFields;
    }

    public BooleanSourceConfigurationBeanProperty getDelegateAllOperators() {
        return this.delegateAllOperators;
    }
    
    public void setDelegateAllOperators(
      BooleanSourceConfigurationBeanProperty delegatesAllOperators) {
      
        // The parameter is named delegatesAllOperators, with an s, but it is stored in
        // delegateAllOperators, the field that getDelegateAllOperators reads.
        this.delegateAllOperators = delegatesAllOperators;
    }

    public BooleanSourceConfigurationBeanProperty getDelegateAndCondition() {
        return this.delegateAndCondition;
    }
    
    public void setDelegateAndCondition(
      BooleanSourceConfigurationBeanProperty delegateAndCondition) {
        
        this.delegateAndCondition = delegateAndCondition;
    }

    public BooleanSourceConfigurationBeanProperty getDelegateArrayLiteral() {
        return this.delegateArrayLiteral;
    }
    
    public void setDelegateArrayLiteral(
      BooleanSourceConfigurationBeanProperty delegateArrayLiteral) {
      
        this.delegateArrayLiteral = delegateArrayLiteral;
    }

    public BooleanSourceConfigurationBeanProperty getDelegateBranchOuterJoin() {
        return this.delegateBranchOuterJoin;
    }
    
    public void setDelegateBranchOuterJoin(
      BooleanSourceConfigurationBeanProperty delegateBranchOuterJoin) {
      
        this.delegateBranchOuterJoin = delegateBranchOuterJoin;
    }

    public BooleanSourceConfigurationBeanProperty 
      getDelegateCompoundFieldProjection() {

        return this.delegateCompoundFieldProjection;
    }
    
    public void setDelegateCompoundFieldProjection(
      BooleanSourceConfigurationBeanProperty delegateCompoundFieldProjection) {

        this.delegateCompoundFieldProjection = delegateCompoundFieldProjection;
    }

    public BooleanSourceConfigurationBeanProperty getDelegateFullEqOuterJoin() {
        return this.delegateFullEqOuterJoin;
    }
    
    public void setDelegateFullEqOuterJoin(
      BooleanSourceConfigurationBeanProperty delegateFullEqOuterJoin) {
      
        this.delegateFullEqOuterJoin = delegateFullEqOuterJoin;
    }

    public BooleanSourceConfigurationBeanProperty 
      getDelegateFullNotEqOuterJoin() {

        return this.delegateFullNotEqOuterJoin;
    }
    
    public void setDelegateFullNotEqOuterJoin(
      BooleanSourceConfigurationBeanProperty delegateFullNotEqOuterJoin) {

        this.delegateFullNotEqOuterJoin = delegateFullNotEqOuterJoin;
    }

    public ListSourceConfigurationBeanProperty getDelegateAggregateFunctions() {
        // The aggregate and scalar function lists are separate properties. Filling one does not
        // fill the other.
        return this.delegateAggregateFunctions;
    }
    
    public void setDelegateAggregateFunctions(
      ListSourceConfigurationBeanProperty delegateAggregateFunctions) {
      
        this.delegateAggregateFunctions = delegateAggregateFunctions;
    }

    public ListSourceConfigurationBeanProperty getDelegateScalarFunctions() {
        return this.delegateScalarFunctions;
    }
    
    public void setDelegateScalarFunctions(
      ListSourceConfigurationBeanProperty delegateScalarFunctions) {
      
        this.delegateScalarFunctions = delegateScalarFunctions;
    }

    public BooleanSourceConfigurationBeanProperty getDelegateGroupBy() {
        return this.delegateGroupBy;
    }
    
    public void setDelegateGroupBy(
      BooleanSourceConfigurationBeanProperty delegateGroupBy) {
      
        // The GROUP BY flag and the two supportsGroupBy* flags just below are stored
        // independently, with no check between them.
        this.delegateGroupBy = delegateGroupBy;
    }

    public BooleanSourceConfigurationBeanProperty 
      getSupportsGroupByExpression() {

        return this.supportsGroupByExpression;
    }
    
    public void setSupportsGroupByExpression(
      BooleanSourceConfigurationBeanProperty supportsGroupByExpression) {

        this.supportsGroupByExpression = supportsGroupByExpression;
    }
    
    public BooleanSourceConfigurationBeanProperty 
      getSupportsGroupByLiteralAsParameter() {

        return this.supportsGroupByLiteralAsParameter;
    }
    
    public void setSupportsGroupByLiteralAsParameter(
      BooleanSourceConfigurationBeanProperty supportsGroupByLiteralAsParameter){

        this.supportsGroupByLiteralAsParameter = supportsGroupByLiteralAsParameter;
    }
    
    public BooleanSourceConfigurationBeanProperty getSupportsJoinParenthesis() {
        return this.supportsJoinParenthesis;
    }
    
    public void setSupportsJoinParenthesis(
      BooleanSourceConfigurationBeanProperty supportsJoinParenthesis) {

        this.supportsJoinParenthesis = supportsJoinParenthesis;
    }
    
    public BooleanSourceConfigurationBeanProperty 
      getSupportsOrderByExpression() {

        return this.supportsOrderByExpression;
    }
    
    public void setSupportsOrderByExpression(
      BooleanSourceConfigurationBeanProperty supportsOrderByExpression) {

        this.supportsOrderByExpression = supportsOrderByExpression;
    }
    
    public BooleanSourceConfigurationBeanProperty 
      getAllowLiteralAsParameter() {

        // allowLiteralAsParameter is a different field from supportsGroupByLiteralAsParameter.
        // Setting one leaves the other untouched.
        return this.allowLiteralAsParameter;
    }
    
    public void setAllowLiteralAsParameter(
      BooleanSourceConfigurationBeanProperty allowLiteralAsParameter) {

        this.allowLiteralAsParameter = allowLiteralAsParameter;
    }

    public BooleanSourceConfigurationBeanProperty getDelegateHaving() {
        return this.delegateHaving;
    }
    
    public void setDelegateHaving(
      BooleanSourceConfigurationBeanProperty delegateHaving) {
      
        this.delegateHaving = delegateHaving;
    }

    public BooleanSourceConfigurationBeanProperty getDelegateInnerJoin() {
        return this.delegateInnerJoin;
    }
    
    public void setDelegateInnerJoin(
      BooleanSourceConfigurationBeanProperty delegateInnerJoin) {
      
        this.delegateInnerJoin = delegateInnerJoin;
    }

    public BooleanSourceConfigurationBeanProperty getDelegateJoin() {
        // delegateJoin and delegateInnerJoin are distinct holders. This getter returns only the
        // first, whatever the second holds.
        return this.delegateJoin;
    }
    
    public void setDelegateJoin(
      BooleanSourceConfigurationBeanProperty delegateJoin) {
      
        this.delegateJoin = delegateJoin;
    }

    public BooleanSourceConfigurationBeanProperty getDelegateLeftFunction() {
        return this.delegateLeftFunction;
    }
    
    public void setDelegateLeftFunction(
      BooleanSourceConfigurationBeanProperty delegateLeftFunction) {
      
        this.delegateLeftFunction = delegateLeftFunction;
    }

    public BooleanSourceConfigurationBeanProperty getDelegateLeftLiteral() {
        return this.delegateLeftLiteral;
    }
    
    public void setDelegateLeftLiteral(
      BooleanSourceConfigurationBeanProperty delegateLeftLiteral) {
      
        this.delegateLeftLiteral = delegateLeftLiteral;
    }

    public BooleanSourceConfigurationBeanProperty 
      getDelegateNaturalOuterJoin() {
      
        return this.delegateNaturalOuterJoin;
    }
    
    public void setDelegateNaturalOuterJoin(
      BooleanSourceConfigurationBeanProperty delegateNaturalOuterJoin) {
      
        this.delegateNaturalOuterJoin = delegateNaturalOuterJoin;
    }

    public BooleanSourceConfigurationBeanProperty getDelegateNotCondition() {
        return this.delegateNotCondition;
    }
    
    public void setDelegateNotCondition(
      BooleanSourceConfigurationBeanProperty delegateNotCondition) {
      
        this.delegateNotCondition = delegateNotCondition;
    }

    public BooleanSourceConfigurationBeanProperty 
      getDelegateNotEqOuterJoin() {
      
        return this.delegateNotEqOuterJoin;
    }
    
    public void setDelegateNotEqOuterJoin(
      BooleanSourceConfigurationBeanProperty delegateNotEqOuterJoin) {
      
        this.delegateNotEqOuterJoin = delegateNotEqOuterJoin;
    }

    public ListSourceConfigurationBeanProperty getDelegateOperators() {
        return this.delegateOperators;
    }
    
    public void setDelegateOperators(
      ListSourceConfigurationBeanProperty delegateOperators) {
      
        this.delegateOperators = delegateOperators;
    }

    public BooleanSourceConfigurationBeanProperty getDelegateOrCondition() {
        return this.delegateOrCondition;
    }
    
    public void setDelegateOrCondition(
      BooleanSourceConfigurationBeanProperty property) {
      
        // Assigns the argument as is. A null here makes update share the other bean's object for
        // delegateOrCondition at the next merge.
        this.delegateOrCondition = property;
    }

    public BooleanSourceConfigurationBeanProperty getDelegateOrderBy() {
        return this.delegateOrderBy;
    }
    
    public void setDelegateOrderBy(
      BooleanSourceConfigurationBeanProperty property) {
      
        this.delegateOrderBy = property;
    }

    public BooleanSourceConfigurationBeanProperty getDelegateFetch() {
        return this.delegateFetch;
    }
    
    public void setDelegateFetch(
      BooleanSourceConfigurationBeanProperty property) {
      
        this.delegateFetch = property;
    }

    public BooleanSourceConfigurationBeanProperty getDelegateOffset() {
        return this.delegateOffset;
    }
    
    public void setDelegateOffset(
      BooleanSourceConfigurationBeanProperty property) {
      
        this.delegateOffset = property;
    }

    public ListSourceConfigurationBeanProperty getDelegateOrderByFields() {
        // A list property separate from the boolean delegateOrderBy. The two can disagree, because
        // nothing here compares them.
        return this.delegateOrderByFields;
    }
    
    public void setDelegateOrderByFields(
      ListSourceConfigurationBeanProperty delegateOrderByFields) {
      
        this.delegateOrderByFields = delegateOrderByFields;
    }

    public BooleanSourceConfigurationBeanProperty getDelegateProjection() {
        return this.delegateProjection;
    }
    
    public void setDelegateProjection(
      BooleanSourceConfigurationBeanProperty property) {
      
        this.delegateProjection = property;
    }

    public BooleanSourceConfigurationBeanProperty 
      getDelegateRegisterLiteral() {

        return this.delegateRegisterLiteral;
    }
    
    public void setDelegateRegisterLiteral(
      BooleanSourceConfigurationBeanProperty property) {

        this.delegateRegisterLiteral = property;
    }

    public BooleanSourceConfigurationBeanProperty getDelegateRightField() {
        return this.delegateRightField;
    }
    
    public void setDelegateRightField(
      BooleanSourceConfigurationBeanProperty property) {
        
        this.delegateRightField = property;
    }

    public BooleanSourceConfigurationBeanProperty getDelegateRightFunction() {
        return this.delegateRightFunction;
    }
    
    public void setDelegateRightFunction(
      BooleanSourceConfigurationBeanProperty property) {
        
        this.delegateRightFunction = property;
    }

    public BooleanSourceConfigurationBeanProperty getDelegateRightLiteral() {
        return this.delegateRightLiteral;
    }
    
    public void setDelegateRightLiteral(
      BooleanSourceConfigurationBeanProperty property) {
      
        this.delegateRightLiteral = property;
    }

      public BooleanSourceConfigurationBeanProperty getDelegateSelection() {
          return this.delegateSelection;
      }
    
    public void setDelegateSelection(
      BooleanSourceConfigurationBeanProperty property) {

        this.delegateSelection = property;
    }

    public BooleanSourceConfigurationBeanProperty 
      getDelegateSQLSentenceSelection() {

        return this.delegateSQLSentenceSelection;
    }
    
    public void setDelegateSQLSentenceSelection(
      BooleanSourceConfigurationBeanProperty property) {

        this.delegateSQLSentenceSelection = property;
    }

    public BooleanSourceConfigurationBeanProperty getDelegateSubQuery() {
        // delegateSubQuery and delegateWhereSubQuery are separate flags. This one returns only the
        // first.
        return this.delegateSubQuery;
    }
    
    public void setDelegateSubQuery(
      BooleanSourceConfigurationBeanProperty property) {
      
        this.delegateSubQuery = property;
    }

    public BooleanSourceConfigurationBeanProperty getDelegateWhereSubQuery() {
        return this.delegateWhereSubQuery;
    }
    
    public void setDelegateWhereSubQuery(
      BooleanSourceConfigurationBeanProperty property) {
      
        this.delegateWhereSubQuery = property;
    }

    public BooleanSourceConfigurationBeanProperty getDelegateUnion() {
        return this.delegateUnion;
    }
    
    public void setDelegateUnion(
      BooleanSourceConfigurationBeanProperty property) {
      
        this.delegateUnion = property;
    }

    public BooleanSourceConfigurationBeanProperty 
      getDelegateSQLSentenceAsSubQuery() {

        return this.delegateSQLSentenceAsSubQuery;
    }
    
    public void setDelegateSQLSentenceAsSubQuery(
      BooleanSourceConfigurationBeanProperty property) {

        this.delegateSQLSentenceAsSubQuery = property;
    }

    public BooleanSourceConfigurationBeanProperty getDelegateMinus() {
        return this.delegateMinus;
    }
    
    public void setDelegateMinus(
      BooleanSourceConfigurationBeanProperty property) {
      
        this.delegateMinus = property;
    }

    public BooleanSourceConfigurationBeanProperty getDelegateIntersection() {
        return this.delegateIntersection;
    }
    
    public void setDelegateIntersection(
      BooleanSourceConfigurationBeanProperty property) {
      
        this.delegateIntersection = property;
    }

    public ListSourceConfigurationBeanProperty getNonUpdateableFields() {
        // nonUpdateableFields and notNullFields are independent list properties, and update merges
        // each one on its own.
        return this.nonUpdateableFields;
    }
    
    public void setNonUpdateableFields(
      ListSourceConfigurationBeanProperty nonUpdateableFields) {
      
        this.nonUpdateableFields = nonUpdateableFields;
    }

    public ListSourceConfigurationBeanProperty getNotNullFields() {
        return this.notNullFields;
    }
    
    public void setNotNullFields(
      ListSourceConfigurationBeanProperty notNullFields) {
      
        this.notNullFields = notNullFields;
    }

    public BooleanSourceConfigurationBeanProperty getSupportsBranchOuterJoin() {
        return this.supportsBranchOuterJoin;
    }
    
    public void setSupportsBranchOuterJoin(
      BooleanSourceConfigurationBeanProperty property) {
        
        this.supportsBranchOuterJoin = property;
    }

    public BooleanSourceConfigurationBeanProperty 
      getSupportsDistributedTransactions() {

        // Returns the holder, not a primitive boolean. Its content is defined by
        // BooleanSourceConfigurationBeanProperty, and this bean neither reads nor interprets it.
        return this.supportsDistributedTransactions;
    }

    public void setSupportsDistributedTransactions(
      BooleanSourceConfigurationBeanProperty supportsDistributedTransactions) {

        this.supportsDistributedTransactions = supportsDistributedTransactions;
    }

    public BooleanSourceConfigurationBeanProperty 
      getSupportsAggregateFunctionsOptions() {

        return this.supportsAggregateFunctionsOptions;
    }

    public void setSupportsAggregateFunctionsOptions(BooleanSourceConfigurationBeanProperty supportsAggregateFunctionsOptions){

        this.supportsAggregateFunctionsOptions = supportsAggregateFunctionsOptions;
    }

    public BooleanSourceConfigurationBeanProperty getSupportsExternalTables() {
        return this.supportsExternalTables;
    }

    public void setSupportsExternalTables(
      BooleanSourceConfigurationBeanProperty supportsExternalTables) {

        this.supportsExternalTables = supportsExternalTables;
    }
    
    public BooleanSourceConfigurationBeanProperty
      getSupportsNotProjectedOrderByFields() {

        return this.supportsNotProjectedOrderByFields;
    }

    public void setSupportsNotProjectedOrderByFields(
      BooleanSourceConfigurationBeanProperty supportsNotProjectedOrderByFields){

        this.supportsNotProjectedOrderByFields = 
          supportsNotProjectedOrderByFields;
    }

    public TextSourceConfigurationBeanProperty 
      getNestedJoinWithBlocksStrategy() {

        // The strategy text is not checked against nestedJoinWithBlocksSupportedStrategies. The
        // two are set and merged separately.
        return this.nestedJoinWithBlocksStrategy;
    }
    
    public void setNestedJoinWithBlocksStrategy(
      TextSourceConfigurationBeanProperty nestedJoinWithBlocksStrategy) {

        this.nestedJoinWithBlocksStrategy = nestedJoinWithBlocksStrategy;
    }
    
    public final BooleanSourceConfigurationBeanProperty
      getSupportsOrderByBinaryCollation() {
   
        // Declared final, like the other two collation accessors and the two integer properties,
        // so subclasses cannot override how these fields are read.
        return this.supportsOrderByBinaryCollation;      
    }

    public final void setSupportsOrderByBinaryCollation(
      BooleanSourceConfigurationBeanProperty supportsOrderByBinaryCollation) {

        this.supportsOrderByBinaryCollation = supportsOrderByBinaryCollation;
    }
 
    public final BooleanSourceConfigurationBeanProperty
      getDelegateOrderByCollationModifier() {
   
        return this.delegateOrderByCollationModifier;      
    }

    public final void setDelegateOrderByCollationModifier(
      BooleanSourceConfigurationBeanProperty delegateOrderByCollationModifier) {

        this.delegateOrderByCollationModifier = 
          delegateOrderByCollationModifier;
    }

    public final TextSourceConfigurationBeanProperty
      getDelegateBinaryOrderByCollation() {
   
        // A text holder paired by name with the boolean delegateOrderByCollationModifier. No code
        // here keeps the two consistent.
        return this.delegateBinaryOrderByCollation;      
    }

    public final void setDelegateBinaryOrderByCollation(
      TextSourceConfigurationBeanProperty delegateBinaryOrderByCollation) {

        this.delegateBinaryOrderByCollation = delegateBinaryOrderByCollation;
    }

    public BooleanSourceConfigurationBeanProperty 
      getSupportsEqOuterJoinOperator() {

        return this.supportsEqOuterJoinOperator;
    }
    
    public void setSupportsEqOuterJoinOperator(
      BooleanSourceConfigurationBeanProperty property) {
        
        this.supportsEqOuterJoinOperator = property;
    }

    public BooleanSourceConfigurationBeanProperty 
      getSupportsExplicitCrossJoin() {

        return this.supportsExplicitCrossJoin;
    }
    
    public void setSupportsExplicitCrossJoin(
      BooleanSourceConfigurationBeanProperty property) {
        
        this.supportsExplicitCrossJoin = property;
    }

    public void setSupportsImplicitCrossJoin(
      BooleanSourceConfigurationBeanProperty property) {
        
        this.supportsImplicitCrossJoin = property;
    }

    public BooleanSourceConfigurationBeanProperty 
      getSupportsImplicitCrossJoin() {

        return this.supportsImplicitCrossJoin;
    }

    public void setSupportsJoinWithoutOn(
      BooleanSourceConfigurationBeanProperty property) {
        
        this.supportsJoinWithoutOn = property;
    }

    public BooleanSourceConfigurationBeanProperty getSupportsJoinWithoutOn() {
        return this.supportsJoinWithoutOn;
    }
    
    public BooleanSourceConfigurationBeanProperty getSupportsFullEqOuterJoin() {
        return this.supportsFullEqOuterJoin;
    }
    
    public void setSupportsFullEqOuterJoin(
      BooleanSourceConfigurationBeanProperty property) {
        
        this.supportsFullEqOuterJoin = property;
    }
    
    public BooleanSourceConfigurationBeanProperty 
      getSupportsFullNotEqOuterJoin() {

        return this.supportsFullNotEqOuterJoin;
    }
    
    public void setSupportsFullNotEqOuterJoin(
      BooleanSourceConfigurationBeanProperty property) {
        
        this.supportsFullNotEqOuterJoin = property;
    }
    
    public BooleanSourceConfigurationBeanProperty 
      getDelegateInvalidNumberLiteralsAsNull() {

        return this.delegateInvalidNumberLiteralsAsNull;
    }
    
    public void setDelegateInvalidNumberLiteralsAsNull(
      BooleanSourceConfigurationBeanProperty property) {

        this.delegateInvalidNumberLiteralsAsNull = property;
    }

    public BooleanSourceConfigurationBeanProperty getSupportsBatchInsert() {
        // Returns the batch-insert flag only. The CLOB-in-batch flag is read through
        // getSupportsClobInBatch.
        return this.supportsBatchInsert;
    }
    
    public void setSupportsBatchInsert(
      BooleanSourceConfigurationBeanProperty supportsBatchInsert) {

        this.supportsBatchInsert = supportsBatchInsert;
    }

    public BooleanSourceConfigurationBeanProperty getSupportsClobInBatch() {
        return this.supportsClobInBatch;
    }
    
    public void setSupportsClobInBatch(
      BooleanSourceConfigurationBeanProperty supportsClobInBatch) {

        this.supportsClobInBatch = supportsClobInBatch;
    }
    
    public BooleanSourceConfigurationBeanProperty 
      getSupportsFusingInUsingAndNaturalJoin() {

        return this.supportsFusingInUsingAndNaturalJoin;
    }
    
    public void setSupportsFusingInUsingAndNaturalJoin(
      BooleanSourceConfigurationBeanProperty property) {
        
        this.supportsFusingInUsingAndNaturalJoin = property;
    }

    public BooleanSourceConfigurationBeanProperty getSupportsJoinOnCondition() {
        // The join-on-condition, natural-join and using-join flags are three separate holders that
        // are read and merged independently.
        return this.supportsJoinOnCondition;
    }
    
    public void setSupportsJoinOnCondition(
      BooleanSourceConfigurationBeanProperty property) {
        
        this.supportsJoinOnCondition = property;
    }

    public BooleanSourceConfigurationBeanProperty 
      getSupportsNaturalJoin() {

        return this.supportsNaturalJoin;
    }
    
    public void setSupportsNaturalJoin(
      BooleanSourceConfigurationBeanProperty supportsNaturalJoin) {

        this.supportsNaturalJoin = 
          supportsNaturalJoin;
    }

    public BooleanSourceConfigurationBeanProperty 
      getSupportsUsingJoin() {

        return this.supportsUsingJoin;
    }
    
    public void setSupportsUsingJoin(
      BooleanSourceConfigurationBeanProperty supportsUsingJoin) {

        this.supportsUsingJoin = supportsUsingJoin;
    }    
    
    public OperatorPropertiesSourceConfigurationBeanProperty 
      getOperatorProperties() {
      
        // Whether update merges this field depends on the runtime type of the object stored here
        // in the other bean, because update tests that value and never the declared type.
        return this.operatorProperties;
    }

    public void setOperatorProperties(
      OperatorPropertiesSourceConfigurationBeanProperty operatorProperties) {
      
        this.operatorProperties = operatorProperties;
    }

    public LinkedList<FieldGroupPropertiesSourceConfigurationBeanProperty> 
      getFieldGroupProperties() {
      
        // Returns the live list, not a copy. Adding or removing entries through it changes this
        // bean, and also any bean that shares the list after an update.
        return this.fieldGroupProperties;
    }

    public void setFieldGroupProperties(LinkedList<FieldGroupPropertiesSourceConfigurationBeanProperty> fieldGroupProperties) {
        // Keeps the given list itself. After this call the caller and the bean share one list
        // object.
        this.fieldGroupProperties = fieldGroupProperties;
    }
      
    public void addFieldGroupProperties(
      FieldGroupPropertiesSourceConfigurationBeanProperty property) {
      
        // The list is created lazily on the first add. A bean that never gets an entry keeps null
        // here, which update fills by taking the other bean's list.
        if (this.fieldGroupProperties == null) {
            this.fieldGroupProperties = new LinkedList<
              FieldGroupPropertiesSourceConfigurationBeanProperty>();
        }
        // Entries are appended in call order. That order matters, because update pairs this bean's
        // entries with the other's by index. A null argument is stored as well, and update skips
        // that position.
        this.fieldGroupProperties.add(property);
    }

    public LinkedList<FunctionPropertiesSourceConfigurationBeanProperty> 
      getScalarFunctionProperties() {
      
        return this.scalarFunctionProperties;
    }

    public void setScalarFunctionProperties(
      LinkedList<FunctionPropertiesSourceConfigurationBeanProperty> 
        scalarFunctionProperties) {
      
        this.scalarFunctionProperties = scalarFunctionProperties;
    }
      
    public void addScalarFunctionProperties(
      FunctionPropertiesSourceConfigurationBeanProperty property) {
      
        // The same lazy creation as for fieldGroupProperties, so null here means "no entries ever
        // added".
        if (this.scalarFunctionProperties == null) {
            this.scalarFunctionProperties = new LinkedList<
              FunctionPropertiesSourceConfigurationBeanProperty>();
        }
        // Appended in call order, and update later pairs these entries with the other bean's by
        // index.
        this.scalarFunctionProperties.add(property);
    }
    
    public ListSourceConfigurationBeanProperty 
      getNestedJoinWithBlocksSupportedStrategies() {

        // The list of supported strategies is stored on its own. It does not limit what
        // setNestedJoinWithBlocksStrategy accepts.
        return this.nestedJoinWithBlocksSupportedStrategies;
    }
    
    public void setNestedJoinWithBlocksSupportedStrategies(
      ListSourceConfigurationBeanProperty nestedJoinWithBlocksSupportedStrategies) {

        this.nestedJoinWithBlocksSupportedStrategies =
          nestedJoinWithBlocksSupportedStrategies;
    }
    
    public final IntegerSourceConfigurationBeanProperty
      getBlockSize() {

        // Final like its setter. Returns the integer holder, or null until one is set or merged
        // in.
        return this.blockSize;
    }
    
    public final void setBlockSize(
      IntegerSourceConfigurationBeanProperty blockSize) {

        this.blockSize = blockSize;
    }
 
    public final IntegerSourceConfigurationBeanProperty
      getMultiBlockReadCount() {

        // Returns the holder as stored, never a copy, so changes to its content show up in this
        // bean.
        return this.multiBlockReadCount;
    }
    
    public final void setMultiBlockReadCount(
      IntegerSourceConfigurationBeanProperty multiBlockReadCount) {

        this.multiBlockReadCount = multiBlockReadCount;
    }

    /**
     * Merges the properties of the given bean into this one, field by field,
     * using reflection over the declared fields.
     */
    @SuppressWarnings("unchecked")
    public void update(SourceConfigurationBean bean) {
        // A null argument leaves this bean unchanged.
        if (bean == null)
            return;
        // getClass() gives the runtime class, so the fields walked are the ones that class
        // declares itself. For a plain SourceConfigurationBean that means every field listed
        // above.
        Field[] fields = this.getClass().getDeclaredFields();
        for (int i=0; i<fields.length; i++) {
            // An IllegalAccessException or IllegalArgumentException thrown by a reflective get or
            // set is swallowed, and the loop goes on to the next field. Such a field is left
            // unmerged, with no sign of the failure.
            try {
                // The choice depends on the other bean's value. If it is null, instanceof is false
                // and the else branch finds no List either, so a field unset in the other bean
                // never changes this one.
                if (fields[i].get(bean) instanceof UpdateableSourceConfigurationBeanProperty) {
                    UpdateableSourceConfigurationBeanProperty v1 = 
                      (UpdateableSourceConfigurationBeanProperty) 
                      fields[i].get(bean);
                    if (v1 == null)
                        continue;
                    // Reading the same Field with this as the target gets this bean's own value
                    // for that field, to pair with v1.
                    UpdateableSourceConfigurationBeanProperty v2 = 
                      (UpdateableSourceConfigurationBeanProperty) 
                      fields[i].get(this);
                    // Example: the other bean holds P for a field. If this bean holds Q there,
                    // Q.update(P) runs and Q stays in place. If this bean holds null, P itself is
                    // stored here.
                    if (v2 != null) {
                        v2.update(v1);
                    } else {
                        // Storing v1 makes both beans reference the same property object, so a
                        // later change made through either bean is seen by the other.
                        fields[i].set(this, v1);
                    }
                } else {
                    // A value that is neither Updateable nor a List, such as the extendsClause
                    // String, falls through this branch with no effect.
                    Object o = fields[i].get(bean);
                    if (o instanceof List<?>) {
                        // The unchecked casts assume the list elements are
                        // UpdateableSourceConfigurationBeanProperty instances. The element type is
                        // checked only when an element is read into p1 or p2, and a
                        // ClassCastException there is not caught by the handlers below.
                        List<UpdateableSourceConfigurationBeanProperty> l1 = 
                          (List<UpdateableSourceConfigurationBeanProperty>) o;
                        List<UpdateableSourceConfigurationBeanProperty> l2 = 
                          (List<UpdateableSourceConfigurationBeanProperty>) 
                          fields[i].get(this);
                        if (l2 != null) {
                            // Positions in both lists are merged in pairs by index, not by any
                            // key. Example: this list is [A, B] and the other is [X, Y, Z].
                            // A.update(X) and B.update(Y) run, then the second loop appends Z,
                            // giving [A, B, Z].
                            for (int j=0; j<l2.size(); j++) {
                                UpdateableSourceConfigurationBeanProperty p1 = null;
                                // When the other list is shorter, positions past its end get a
                                // null p1, and this bean's entries there stay as they are.
                                if (j < l1.size()) {
                                    p1 = l1.get(j);
                                }
                                if (p1 == null)
                                    continue;
                                UpdateableSourceConfigurationBeanProperty p2 = l2.get(j);
                                // A null entry in this list is skipped rather than replaced, so
                                // the other bean's entry at that index is not carried over.
                                if (p2 == null)
                                    continue;
                                p2.update(p1);
                            }
                            // The loop starts where this list ends, so only the other list's extra
                            // tail is appended, as shared objects and not copies. If the other
                            // list is not longer, the loop runs zero times.
                            for (int j=l2.size(); j<l1.size(); j++) {
                                l2.add(l1.get(j));
                            }
                        } else {
                            // This bean has no list, so it takes the other bean's list itself.
                            // From then on both beans share one list, and an add through either
                            // changes both.
                            fields[i].set(this, l1);
                        }
                    }
                }
            } catch (IllegalAccessException e) {
            } catch (IllegalArgumentException e) {
            }
        }
    }


    @Override
    public String toString() {
        // Output has the form "SourceConfigurationBean[", then one tab-indented "name: value" line
        // per declared field, then "]" on its own line.
        StringBuffer message = new StringBuffer();
        message.append("SourceConfigurationBean[");
        // Field order is whatever getDeclaredFields returns. The platform does not promise
        // declaration order, so the line order in the text should not be relied on.
        Field[] fields = this.getClass().getDeclaredFields();
        for (int i=0; i<fields.length; i++) {
            message.append("\n\t");
            try {
                Object o = fields[i].get(this);
                // append(Object) goes through String.valueOf, so unset fields print as "null", and
                // property objects and lists print through their own toString.
                message.append(fields[i].getName()).append(": ").append(o);
            } catch (IllegalAccessException e) {
                // If one field cannot be read, its line shows the exception message between
                // markers instead of a value, and the remaining fields are still printed.
                message.append(">>>> ").append(e.getMessage()).append(" <<<<");
            }
        }
        message.append("\n]");
        return message.toString();
    }

}
