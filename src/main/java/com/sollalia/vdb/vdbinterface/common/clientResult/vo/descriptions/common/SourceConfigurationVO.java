/*
 * Holds the capability settings of one data source: three identifying strings (database, type and
 * data source name) plus dozens of nullable Boolean, String, Integer, list and enum properties
 * recording which query parts may be delegated to the source and which SQL forms it accepts. Each
 * property other than the three identifying strings starts out null, and null acts as "not set".
 * The accessors read and write fields directly, with no validation or copying. toString turns the
 * object into a multi-line description and skips every null property through the formatLabeled
 * overloads. The nested enum lists the strategies a nested join with blocks can use.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.common;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.FieldVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.OrderByFieldVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.util.PrintUtils;

import java.util.LinkedList;
import java.util.List;

public class SourceConfigurationVO extends VDBObject {
	
	/**
	 * Serial id. 
	 */
	protected static final long serialVersionUID = 3258129146193458487L;

	/**
	 * Separator character between the source type and the name of the source. 
	 */
	private static final String QUALIFIER_SEPARATOR = ".";
	
	/**
	 * Fixed by the constructor; unlike the other properties, database, type and dataSourceName
	 * have no setters here.
	 */
	protected String database;
	protected String type;
	/**
	 * Printed by toString even when null, because it is appended directly rather than through
	 * formatLabeled.
	 */
	protected String i18n;
	protected String dataSourceName;
	/**
	 * The allow flags are Boolean objects rather than primitives, so each has three states: true,
	 * false, or null meaning unset, which toString leaves out of its output.
	 */
	protected Boolean allowDelete;
	protected Boolean allowInsert;
	protected Boolean allowUpdate;
	protected Boolean allowForUpdateClause;
	protected Boolean supportsExternalTables;	

	/**
	 * Delegation flags for projection, joins, set operations and grouping; setNotDelegateAllJoin
	 * clears the specific join kinds together but leaves delegateJoin unchanged.
	 */
	protected Boolean delegateProjection;
	protected Boolean delegateCompoundFieldProjection;
	protected Boolean delegateJoin;
	protected Boolean delegateInnerJoin;
	protected Boolean delegateBranchOuterJoin;
	protected Boolean delegateFullEqOuterJoin;
	protected Boolean delegateFullNotEqOuterJoin;
	protected Boolean delegateNotEqOuterJoin;
	protected Boolean delegateNaturalOuterJoin;
	protected Boolean delegateUnion;
	protected Boolean delegateMinus;
	protected Boolean delegateIntersection;
	protected Boolean delegateGroupBy;
	protected Boolean supportsGroupByExpression;
	protected Boolean supportsGroupByLiteralAsParameter;
	protected Boolean supportsJoinParenthesis;
	protected Boolean supportsOrderByExpression;
	protected Boolean supportsNotProjectedOrderByFields;
	protected Boolean allowLiteralAsParameter;
	
	/**
	 * Delegation flags for conditions, subqueries, literals and operators; delegateAllOperators is
	 * a separate flag alongside the explicit operator name list below.
	 */
	protected Boolean delegateHaving;
	protected Boolean delegateSubQuery;
	protected Boolean delegateWhereSubQuery; 	
	protected Boolean delegateSelection;
	protected Boolean delegateSQLSentenceSelection;
	protected Boolean delegateRightField;
	protected Boolean delegateAndCondition;
	protected Boolean delegateOrCondition;
	protected Boolean delegateNotCondition;
	protected Boolean delegateLeftFunction;	
	protected Boolean delegateLeftLiteral;
	protected Boolean delegateRightFunction;	
	protected Boolean delegateRightLiteral;
	protected Boolean delegateRegisterLiteral;
	protected Boolean delegateArrayLiteral;
	protected Boolean delegateAllOperators;
	protected Boolean cacheActivated;
	
	/**
	 * Names of delegable operators and functions as plain strings; null means unset, and an empty
	 * list is a different state that toString still prints.
	 */
	protected LinkedList<String> delegateOperatorsList;
	protected LinkedList<String> delegateAggregateFunctionsList;
	protected LinkedList<String> delegateScalarFunctionsList;

	/**
	 * isDataInOrder is derived from this list: it is true only when the list is non-null and holds
	 * at least one group.
	 */
	protected LinkedList<OrderByFieldGroupVO> dataInOrderFieldGroupList;

	/**
	 * These three fields are public, so other code can read or write them directly as well as
	 * through their accessors; the direct path bypasses any override of the accessors in a
	 * subclass.
	 */
	public Boolean delegateOrderBy;
	public Boolean delegateFetch;
	public Boolean delegateOffset;
	protected Boolean delegateSQLSentenceAsSubQuery;
	protected LinkedList<OrderByFieldVO> delegateOrderByFieldsList;	
	protected LinkedList<FieldVO> nonUpdateableFieldsList;
	protected LinkedList<FieldVO> notNullFieldsList;
	protected Boolean supportsAggregateFunctionsOptions;
	protected Boolean supportsBranchOuterJoin;
	protected Boolean supportsEqOuterJoinOperator;
	protected Boolean supportsExplicitCrossJoin;
	protected Boolean supportsImplicitCrossJoin;
	protected Boolean supportsJoinWithoutOn;
	protected Boolean supportsFullEqOuterJoin;
	protected Boolean supportsFullNotEqOuterJoin;
	protected Boolean supportsFusingInUsingAndNaturalJoin;
	protected Boolean supportsJoinOnCondition;
	protected Boolean supportsNaturalJoin;
	protected Boolean supportsUsingJoin;
	protected Boolean supportsDistributedTransactions;
	
	/**
	 * Per-operator, per-field-group and per-scalar-function property lists; each starts null and
	 * is replaced wholesale by its setter.
	 */
	protected LinkedList<OperatorPropertySourceConfigurationVO> operatorProperties;
	protected LinkedList<FieldGroupPropertySourceConfigurationVO> fieldGroupProperties;
	protected LinkedList<FunctionPropertySourceConfigurationVO> scalarFunctionProperties;

	// Source Collation Properties

	protected Boolean supportsOrderByBinaryCollation;
	/**
	 * Collation settings; their accessors are final, so subclasses cannot change how they are read
	 * or stored.
	 */
	protected Boolean delegateOrderByCollationModifier;
	protected String delegateBinaryOrderByCollation;
	
	// Nested Join With Blocks Strategy
	protected NestedJoinWithBlocksStrategyVO nestedJoinWithBlocksStrategy = null;	
	/**
	 * The chosen strategy and the list of allowed strategies are held separately;
	 * addNestedJoinSupportedStrategy creates the list on first use.
	 */
	protected LinkedList<NestedJoinWithBlocksStrategyVO> nestedJoinWithBlocksSupportedStrategies = null;

	// Result modifiers support
	protected Boolean delegateInvalidNumberLiteralsAsNull;
	
	/**
	 * Batch capability flags; they follow the same null-means-unset rule as the other Boolean
	 * properties.
	 */
	protected Boolean supportsBatchInsert;
	protected Boolean supportsClobInBatch;
	
	/**
	 * Integer wrappers, so null stays distinct from zero and toString omits the entry when null.
	 */
	protected Integer blockSize;
	protected Integer multiBlockReadCount;
	
	/**
	 * The three arguments are stored as given and may be null; a null type or name then shows up
	 * as the text "null" inside getQualifiedName.
	 */
	public SourceConfigurationVO(final String database, final String type, final String dataSourceName) {

		super();
		
		this.database = database;
		this.type = type;
		this.dataSourceName = dataSourceName;

		// These explicit null assignments match the fields' default values; fields not named here,
		// such as i18n, cacheActivated or blockSize, also start null through Java's default
		// initialization.
		this.allowDelete = null;
		this.allowInsert = null;
		this.allowUpdate = null;
		this.allowForUpdateClause = null;

		this.dataInOrderFieldGroupList = null;

		this.delegateAllOperators = null;
		this.delegateAndCondition = null;
		this.delegateArrayLiteral = null;
		this.delegateBranchOuterJoin = null;
		this.delegateCompoundFieldProjection = null;
		this.delegateFullEqOuterJoin = null;
		this.delegateFullNotEqOuterJoin = null;
		this.delegateAggregateFunctionsList = null;
		this.delegateScalarFunctionsList = null;
		this.delegateGroupBy = null;
		this.delegateHaving = null;
		this.delegateInnerJoin = null;
		this.delegateJoin = null;
		this.delegateLeftFunction = null;
		this.delegateLeftLiteral = null;
		this.delegateNaturalOuterJoin = null;
		this.delegateNotCondition = null;
		this.delegateNotEqOuterJoin = null;
		this.delegateOperatorsList = null;
		this.delegateOrCondition = null;
		this.delegateOrderBy = null;
		this.delegateFetch = null;
		this.delegateOffset = null;
		this.delegateOrderByFieldsList = null;
		this.delegateProjection = null;
		this.delegateRegisterLiteral = null;
		this.delegateRightField = null;
		this.delegateRightFunction = null;
		this.delegateRightLiteral = null;
		this.delegateSelection = null;
		this.delegateSQLSentenceSelection = null;
		this.delegateSQLSentenceAsSubQuery = null;
		this.delegateSubQuery = null;
		this.delegateWhereSubQuery = null;
		this.delegateUnion = null;
		this.delegateMinus = null;
		this.delegateIntersection = null;
		this.delegateInvalidNumberLiteralsAsNull = null;
		
		// As above, each support flag begins unset; a caller must set it before it appears in
		// toString.
		this.nonUpdateableFieldsList = null;
		this.supportsAggregateFunctionsOptions = null;
		this.supportsBranchOuterJoin = null;
		this.supportsDistributedTransactions = null;
		this.supportsEqOuterJoinOperator = null;
		this.supportsExplicitCrossJoin = null;
		this.supportsImplicitCrossJoin = null;
		this.supportsJoinWithoutOn = null;
		this.supportsFullEqOuterJoin = null;
		this.supportsFullNotEqOuterJoin = null;
		this.supportsFusingInUsingAndNaturalJoin = null;
		this.supportsGroupByLiteralAsParameter = null;
		this.supportsOrderByExpression = null;
		this.supportsNotProjectedOrderByFields = null;
		this.supportsJoinParenthesis = null;
		this.supportsJoinOnCondition = null;
		this.supportsNaturalJoin = null;
		this.supportsUsingJoin = null;

		// Property lists begin null rather than empty, so callers that iterate them must check for
		// null first.
		this.operatorProperties = null;
		this.fieldGroupProperties = null;
		this.scalarFunctionProperties = null;
		
		// Batch flags begin unset as well; nothing in this class derives them from other flags.
		this.supportsBatchInsert = null;
		this.supportsClobInBatch = null;
	}

	/**
	 * Plain field read; no fallback value is computed when the field is null.
	 */
	public String getI18n() {

		return i18n;
	}
	
	public void setI18n(final String i18n) {
		
		this.i18n = i18n;
	}
	
	public Boolean isAllowDelete() {

		return allowDelete;
	}

	public void setAllowDelete(final Boolean allowDelete) {

		this.allowDelete = allowDelete;
	}

	public Boolean isAllowInsert() {

		return allowInsert;
	}

	public void setAllowInsert(final Boolean allowInsert) {

		this.allowInsert = allowInsert;
	}
	
	public Boolean isAllowUpdate() {

		return allowUpdate;
	}

	public void setAllowUpdate(Boolean allowUpdate) {
		
		this.allowUpdate = allowUpdate;
	}

	public Boolean isAllowForUpdateClause() {

		return allowForUpdateClause;
	}

	public void setAllowForUpdateClause(Boolean allowForUpdateClause) {

		this.allowForUpdateClause = allowForUpdateClause;
	}

	/**
	 * Named without the is or get prefix used by the other accessors, but it behaves the same: it
	 * returns the stored field, possibly null.
	 */
	public Boolean supportsExternalTables() {

		return supportsExternalTables;
	}

	public void setSupportsExternalTables(Boolean supportsExternalTables) {

		this.supportsExternalTables = supportsExternalTables;
	}

	/**
	 * Returns the Boolean object itself, so an unset flag comes back as null; unboxing it directly
	 * with if or ! would throw NullPointerException.
	 */
	public Boolean isDelegateAllOperators() {

		return delegateAllOperators;
	}

	public void setDelegateAllOperators(Boolean delegateAllOperators) {

		this.delegateAllOperators = delegateAllOperators;
	}
	
	public Boolean isCacheActivated() {
		
		return cacheActivated;
	}
	
	public void setCacheActivated(Boolean cacheActivated) {

		this.cacheActivated = cacheActivated;
	}
	
	public Boolean isDelegateAndCondition() {

		return delegateAndCondition;
	}

	public void setDelegateAndCondition(Boolean delegateAndCondition) {

		this.delegateAndCondition = delegateAndCondition;
	}

	public Boolean isDelegateCompoundFieldProjection() {

		return delegateCompoundFieldProjection;
	}

	public void setDelegateCompoundFieldProjection(Boolean delegateCompoundFieldProjection) {

		this.delegateCompoundFieldProjection = delegateCompoundFieldProjection;
	}

	/**
	 * Returns the stored list reference itself, not a copy, so changes made by the caller through
	 * it change this object's state and what toString prints.
	 */
	public LinkedList<String> getDelegateAggregateFunctionsList() {

		return delegateAggregateFunctionsList;
	}

	/**
	 * Stores the given reference without copying; later changes to the passed list show through
	 * this object.
	 */
	public void setDelegateAggregateFunctionsList(LinkedList<String> delegateAggregateFunctionsList) {

		this.delegateAggregateFunctionsList = delegateAggregateFunctionsList;
	}

	public LinkedList<String> getDelegateScalarFunctionsList() {

		return delegateScalarFunctionsList;
	}

	public void setDelegateScalarFunctionsList(LinkedList<String> delegateScalarFunctionsList) {

		this.delegateScalarFunctionsList = delegateScalarFunctionsList;
	}

	public Boolean isDelegateGroupBy() {

		return delegateGroupBy;
	}

	public void setDelegateGroupBy(Boolean delegateGroupBy) {

		this.delegateGroupBy = delegateGroupBy;
	}	
	
	public Boolean isSupportsGroupByExpression() {

		return supportsGroupByExpression;
	}

	public void setSupportsGroupByExpression(Boolean supportsGroupByExpression) {

		this.supportsGroupByExpression= supportsGroupByExpression;
	}

	public Boolean isSupportsGroupByLiteralAsParameter() {

		return supportsGroupByLiteralAsParameter;
	}
	
	public void setSupportsGroupByLiteralAsParameter(Boolean supportsGroupByLiteralAsParameter) {

		this.supportsGroupByLiteralAsParameter = supportsGroupByLiteralAsParameter;
	}
	
	public Boolean isSupportsJoinParenthesis() {

		return supportsJoinParenthesis;
	}
	
	public void setSupportsJoinParenthesis(Boolean supportsJoinParenthesis) {

		this.supportsJoinParenthesis = supportsJoinParenthesis;
	}

	public Boolean isSupportsOrderByExpression() {

		return supportsOrderByExpression;
	}

	public void setSupportsOrderByExpression(Boolean supportsOrderByExpression) {

		this.supportsOrderByExpression = supportsOrderByExpression;
	}

	public Boolean isSupportsNotProjectedOrderByFields() {

		return supportsNotProjectedOrderByFields;
	}
	
	public void setSupportsNotProjectedOrderByFields(Boolean supportsNotProjectedOrderByFields) {

		this.supportsNotProjectedOrderByFields = supportsNotProjectedOrderByFields;
	}
	
	public Boolean isAllowLiteralAsParameter() {

		return allowLiteralAsParameter;
	}

	public void setAllowLiteralAsParameter(Boolean allowLiteralAsParameter) {

		this.allowLiteralAsParameter = allowLiteralAsParameter;
	}

	public Boolean isDelegateHaving() {

		return delegateHaving;
	}
	
	public void setDelegateHaving(Boolean delegateHaving) {

		this.delegateHaving = delegateHaving;
	}

	public Boolean isDelegateJoin() {

		return delegateJoin;
	}

	public void setDelegateJoin(Boolean delegateJoin) {

		this.delegateJoin = delegateJoin;
	}

	public Boolean isDelegateInnerJoin() {

		return delegateInnerJoin;
	}

	public void setDelegateInnerJoin(Boolean delegateInnerJoin) {

		this.delegateInnerJoin = delegateInnerJoin;
	}
	
	public Boolean isDelegateBranchOuterJoin() {

		return delegateBranchOuterJoin;
	}

	public void setDelegateBranchOuterJoin(Boolean delegateBranchOuterJoin) {

		this.delegateBranchOuterJoin = delegateBranchOuterJoin;
	}	
	
	public Boolean isDelegateFullEqOuterJoin() {

		return delegateFullEqOuterJoin;
	}

	public void setDelegateFullEqOuterJoin(Boolean delegateFullEqOuterJoin) {

		this.delegateFullEqOuterJoin = delegateFullEqOuterJoin;
	}

	public Boolean isDelegateFullNotEqOuterJoin() {

		return delegateFullNotEqOuterJoin;
	}

	public void setDelegateFullNotEqOuterJoin(Boolean delegateFullNotEqOuterJoin) {

		this.delegateFullNotEqOuterJoin = delegateFullNotEqOuterJoin;
	}
	
	public Boolean isDelegateNotEqOuterJoin() {

		return delegateNotEqOuterJoin;
	}

	public void setDelegateNotEqOuterJoin(Boolean delegateNotEqOuterJoin) {

		this.delegateNotEqOuterJoin = delegateNotEqOuterJoin;
	}

	public Boolean isDelegateNaturalOuterJoin() {

		return delegateNaturalOuterJoin;
	}

	public void setDelegateNaturalOuterJoin(Boolean delegateNaturalOuterJoin) {

		this.delegateNaturalOuterJoin = delegateNaturalOuterJoin;
	}

	/**
	 * Sets the delegation properties of every join kind to false.
 	 */
	public void setNotDelegateAllJoin() {
		
		// The six specific join kinds are set; delegateJoin is left as it was. Each new
		// Boolean(false) is a fresh instance, so these values equal Boolean.FALSE by equals but
		// are not the same object.
		setDelegateInnerJoin(new Boolean(false));
		setDelegateBranchOuterJoin(new Boolean(false));
		setDelegateFullEqOuterJoin(new Boolean(false));		
		setDelegateFullNotEqOuterJoin(new Boolean(false));
		setDelegateNotEqOuterJoin(new Boolean(false));
		setDelegateNaturalOuterJoin(new Boolean(false));		
	}	

	public Boolean isDelegateLeftFunction() {

		return delegateLeftFunction;
	}

	public void setDelegateLeftFunction(Boolean delegateLeftFunction) {

		this.delegateLeftFunction = delegateLeftFunction;
	}
	
	public Boolean isDelegateLeftLiteral() {

		return delegateLeftLiteral;
	}

	public void setDelegateLeftLiteral(Boolean delegateLeftLiteral) {

		this.delegateLeftLiteral = delegateLeftLiteral;
	}

	public Boolean isDelegateNotCondition() {

		return delegateNotCondition;
	}

	public void setDelegateNotCondition(Boolean delegateNotCondition) {

		this.delegateNotCondition = delegateNotCondition;
	}

	public LinkedList<String> getDelegateOperatorsList() {

		return delegateOperatorsList;
	}

	public void setDelegateOperatorsList(LinkedList<String> delegateOperatorsList) {

		this.delegateOperatorsList = delegateOperatorsList;
	}

	public Boolean isDelegateOrCondition() {

		return delegateOrCondition;
	}

	public void setDelegateOrCondition(Boolean delegateOrCondition) {

		this.delegateOrCondition = delegateOrCondition;
	}

	public Boolean isDelegateProjection() {

		return delegateProjection;
	}

	public void setDelegateProjection(Boolean delegateProjection) {

		this.delegateProjection = delegateProjection;
	}

	public Boolean isDelegateRightField() {

		return delegateRightField;
	}

	public void setDelegateRightField(Boolean delegateRightField) {

		this.delegateRightField = delegateRightField;
	}	

	public Boolean isDelegateRightFunction() {

		return delegateRightFunction;
	}

	public void setDelegateRightFunction(Boolean delegateRightFunction) {

		this.delegateRightFunction = delegateRightFunction;
	}	
	
	public Boolean isDelegateRightLiteral() {

		return delegateRightLiteral;
	}

	public void setDelegateRightLiteral(Boolean delegateRightLiteral) {

		this.delegateRightLiteral = delegateRightLiteral;
	}
	
	public Boolean isDelegateRegisterLiteral () {
		
		return delegateRegisterLiteral;
	}
	
	public void setDelegateRegisterLiteral(Boolean delegateRegisterLiteral) {
		
		this.delegateRegisterLiteral = delegateRegisterLiteral;
	}
	
	public Boolean isDelegateArrayLiteral () {
		
		return delegateArrayLiteral;
	}

	public void setDelegateArrayLiteral(Boolean delegateArrayLiteral) {
		
		this.delegateArrayLiteral = delegateArrayLiteral;
	}
	
	public Boolean isDelegateSelection() {

		return delegateSelection;
	}

	public void setDelegateSelection(Boolean delegateSelection) {

		this.delegateSelection = delegateSelection;
	}

	public Boolean isDelegateSQLSentenceSelection() {
		
		return delegateSQLSentenceSelection;
	}

	public void setDelegateSQLSentenceSelection(
			Boolean delegateSQLSentenceSelection) {
		
		this.delegateSQLSentenceSelection = delegateSQLSentenceSelection;
	}
	
	public Boolean isDelegateSQLSentenceAsSubQuery() {
		
		return delegateSQLSentenceAsSubQuery;
	}
	
	public void setDelegateSQLSentenceAsSubQuery(Boolean delegateSQLSentenceAsSubQuery) {
		
		this.delegateSQLSentenceAsSubQuery = delegateSQLSentenceAsSubQuery;
	}
	
	public Boolean isDelegateSubQuery() {

		return delegateSubQuery;
	}

	public void setDelegateSubQuery(Boolean delegateSubQuery) {

		this.delegateSubQuery = delegateSubQuery;
	}

	public Boolean isDelegateWhereSubQuery() {

		return delegateWhereSubQuery;
	}

	public void setDelegateWhereSubQuery(Boolean delegateWhereSubQuery) {

		this.delegateWhereSubQuery = delegateWhereSubQuery;
	}	

	public Boolean isDelegateUnion() {

		return delegateUnion;
	}

	public void setDelegateUnion(Boolean delegateUnion) {

		this.delegateUnion= delegateUnion;
	}
	
	public Boolean isDelegateMinus() {

		return delegateMinus;
	}
	
	public void setDelegateMinus(Boolean delegateMinus) {

		this.delegateMinus = delegateMinus;
	}
	
	public Boolean isDelegateIntersection() {

		return delegateIntersection;
	}
	
	public void setDelegateIntersection(Boolean delegateIntersection) {

		this.delegateIntersection = delegateIntersection;
	}	
	
   /**
    * Unlike most accessors, this returns a primitive derived value: a null list gives false, an
    * empty list gives false, and a list of one group gives true.
    */
   public boolean isDataInOrder() {
		   
		   return (dataInOrderFieldGroupList!=null && dataInOrderFieldGroupList.size()>0);
	   }
      
      /**
       * Returns the live list, which also drives isDataInOrder.
       */
      public LinkedList<OrderByFieldGroupVO> getDataInOrderFieldGroupList() {
          return dataInOrderFieldGroupList;
      }
      
      public void setDataInOrderFieldGroupList(
              LinkedList<OrderByFieldGroupVO> dataInOrderFieldGroupList) {
          this.dataInOrderFieldGroupList = dataInOrderFieldGroupList;
      }
	
	public Boolean isDelegateOrderBy() {

		return delegateOrderBy;
	}

	public void setDelegateOrderBy(Boolean delegateOrderBy) {

		this.delegateOrderBy = delegateOrderBy;
	}
	
	/**
	 * Uses the get prefix rather than is; it returns the public field, which may have been written
	 * directly.
	 */
	public Boolean getDelegateFetch() {
		return delegateFetch;
	}

	public void setDelegateFetch(Boolean delegateFetch) {
		this.delegateFetch = delegateFetch;
	}

	public Boolean getDelegateOffset() {
		return delegateOffset;
	}

	public void setDelegateOffset(Boolean delegateOffset) {
		this.delegateOffset = delegateOffset;
	}

	/**
	 * Holds OrderByFieldVO entries, not strings like the other delegate lists; returned without
	 * copying.
	 */
	public LinkedList<OrderByFieldVO> getDelegateOrderByFieldsList() {

		return delegateOrderByFieldsList;
	}

	/**
	 * The parameter name differs from the field, but it is stored into delegateOrderByFieldsList
	 * as given.
	 */
	public void setDelegateOrderByFieldsList(LinkedList<OrderByFieldVO> delegateOrderByList) {

		this.delegateOrderByFieldsList = delegateOrderByList;
	}
	
	/**
	 * Returns the stored list of FieldVO entries, possibly null.
	 */
	public LinkedList<FieldVO> getNonUpdateableFieldsList() {
		
		return nonUpdateableFieldsList;
	}
	
	public void setNonUpdateableFieldsList(LinkedList<FieldVO> nonUpdateableFieldsList) {
		
		this.nonUpdateableFieldsList = nonUpdateableFieldsList;
	}
	
	/**
	 * Returns the stored not-null field list as given.
	 */
	public LinkedList<FieldVO> getNotNullFieldsList() {
		
		return notNullFieldsList;
	}
	
	public void setNotNullFieldsList(LinkedList<FieldVO> notNullFieldsList) {
		
		this.notNullFieldsList = notNullFieldsList;
	}

	public Boolean isSupportsAggregateFunctionsOptions() {

		return supportsAggregateFunctionsOptions;
	}

	public void setSupportsAggregateFunctionsOptions(Boolean supportsAggregateFunctionsOptions) {

		this.supportsAggregateFunctionsOptions = supportsAggregateFunctionsOptions;
	}
	
	public Boolean isSupportsBranchOuterJoin() {

		return supportsBranchOuterJoin;
	}

	public void setSupportsBranchOuterJoin(Boolean supportsBranchOuterJoin) {

		this.supportsBranchOuterJoin = supportsBranchOuterJoin;
	}
	
	public Boolean isSupportsEqOuterJoinOperator() {

		return supportsEqOuterJoinOperator;
	}

	public void setSupportsEqOuterJoinOperator(Boolean supportsEqOuterJoinOperator) {

		this.supportsEqOuterJoinOperator = supportsEqOuterJoinOperator;
	}

	public Boolean isSupportsExplicitCrossJoin() {

		return supportsExplicitCrossJoin;
	}

	public void setSupportsExplicitCrossJoin(Boolean supportsExplicitCrossJoin) {

		this.supportsExplicitCrossJoin = supportsExplicitCrossJoin;
	}
	
	public Boolean isSupportsImplicitCrossJoin() {
		
		return supportsImplicitCrossJoin;
	}

	public void setSupportsImplicitCrossJoin(Boolean supportsImplicitCrossJoin) {
		
		this.supportsImplicitCrossJoin = supportsImplicitCrossJoin;
	}

	public Boolean isSupportsJoinWithoutOn() {

		return supportsJoinWithoutOn;
	}

	public void setSupportsJoinWithoutOn(Boolean supportsJoinWithoutOn) {

		this.supportsJoinWithoutOn= supportsJoinWithoutOn;
	}

	public Boolean isSupportsFullEqOuterJoin() {

		return supportsFullEqOuterJoin;
	}

	public void setSupportsFullEqOuterJoin(Boolean supportsFullEqOuterJoin) {

		this.supportsFullEqOuterJoin= supportsFullEqOuterJoin;
	}

	public Boolean isSupportsFullNotEqOuterJoin() {

		return supportsFullNotEqOuterJoin;
	}

	public void setSupportsFullNotEqOuterJoin(Boolean supportsFullNotEqOuterJoin) {

		this.supportsFullNotEqOuterJoin= supportsFullNotEqOuterJoin;
	}
	
	public Boolean isSupportsFusingInUsingAndNaturalJoin() {
		
		return supportsFusingInUsingAndNaturalJoin;
	}
	
	public void setSupportsFusingInUsingAndNaturalJoin(Boolean supportsFusingInUsingAndNaturalJoin) {
		
		this.supportsFusingInUsingAndNaturalJoin = supportsFusingInUsingAndNaturalJoin;
	}

	public Boolean isSupportsJoinOnCondition() {

		return supportsJoinOnCondition;
	}

	public void setSupportsJoinOnCondition(Boolean supportsJoinOnCondition) {

		this.supportsJoinOnCondition= supportsJoinOnCondition;
	}

	public Boolean isSupportsNaturalJoin() {

		return supportsNaturalJoin;
	}

	public void setSupportsNaturalJoin(Boolean supportsNaturalJoin) {

		this.supportsNaturalJoin= supportsNaturalJoin;
	}
	
	public Boolean isSupportsUsingJoin() {

		return supportsUsingJoin;
	}

	public void setSupportsUsingJoin(Boolean supportsUsingJoin) {

		this.supportsUsingJoin = supportsUsingJoin;
	}

	public Boolean isSupportsDistributedTransactions() {

		return supportsDistributedTransactions;
	}

	public void setSupportsDistributedTransactions(Boolean supportsDistributedTransactions) {
		
		this.supportsDistributedTransactions = supportsDistributedTransactions;
	}

	/**
	 * Builds the name by plain concatenation: with type "A" and data source name "orders" it
	 * returns "A.orders"; a null part turns into the text "null", such as "null.orders".
	 */
	public String getQualifiedName() {

		return this.type + QUALIFIER_SEPARATOR + this.dataSourceName;
	}

	/**
	 * The identifying getters return constructor values; these fields change only if code with
	 * access to the protected fields writes them.
	 */
	public String getDatabase() {

		return database;
	}

	public String getType() {

		return type;
	}

	public String getDataSourceName() {

		return dataSourceName;
	}

	/**
	 * Returns the stored list reference, possibly null.
	 */
	public LinkedList<FieldGroupPropertySourceConfigurationVO> getFieldGroupProperties() {
		
		return fieldGroupProperties;
	}

	public void setFieldGroupProperties(LinkedList<FieldGroupPropertySourceConfigurationVO> fieldGroupProperties) {
	
		this.fieldGroupProperties = fieldGroupProperties;
	}

	public LinkedList<OperatorPropertySourceConfigurationVO> getOperatorProperties() {
	
		return operatorProperties;
	}

	public void setOperatorProperties(LinkedList<OperatorPropertySourceConfigurationVO> operatorProperties) {
	
		this.operatorProperties = operatorProperties;
	}

	public LinkedList<FunctionPropertySourceConfigurationVO> getScalarFunctionProperties() {

		return scalarFunctionProperties;
	}

	public void setScalarFunctionProperties(LinkedList<FunctionPropertySourceConfigurationVO> scalarFunctionProperties) {
	
		this.scalarFunctionProperties = scalarFunctionProperties;
	}

	/**
	 * Final accessor; toString reads this flag through it.
	 */
	public final Boolean isSupportsOrderByBinaryCollation() {
		
		return supportsOrderByBinaryCollation;
	}

	public final void setSupportsOrderByBinaryCollation(Boolean supportsOrderByBinaryCollation) {
		
		this.supportsOrderByBinaryCollation = supportsOrderByBinaryCollation;
	}

	public final Boolean isDelegateOrderByCollationModifier() {
		
		return delegateOrderByCollationModifier;
	}

	public final void setDelegateOrderByCollationModifier(Boolean delegateOrderByCollationModifier) {
		
		this.delegateOrderByCollationModifier = delegateOrderByCollationModifier;
	}

	/**
	 * Returns the collation text as stored; toString prints it through the String overload of
	 * formatLabeled.
	 */
	public final String getDelegateBinaryOrderByCollation() {
		
		return delegateBinaryOrderByCollation;
	}

	public final void setDelegateBinaryOrderByCollation(String delegateBinaryOrderByCollation) {
		
		this.delegateBinaryOrderByCollation = delegateBinaryOrderByCollation;
	}

	/**
	 * The selected strategy; null means none was chosen, and toString then omits the entry.
	 */
	public NestedJoinWithBlocksStrategyVO getNestedJoinWithBlocksStrategy() {

		return nestedJoinWithBlocksStrategy;
	}

	public void setNestedJoinWithBlocksStrategy(NestedJoinWithBlocksStrategyVO nestedJoinStrategy) {

		this.nestedJoinWithBlocksStrategy = nestedJoinStrategy;
	}
	
	/**
	 * The accessor names say NestedJoin rather than NestedJoinWithBlocks, but they read and write
	 * nestedJoinWithBlocksSupportedStrategies.
	 */
	public LinkedList<NestedJoinWithBlocksStrategyVO> getNestedJoinSupportedStrategies() {

		return nestedJoinWithBlocksSupportedStrategies;
	}

	/**
	 * Replaces the whole list, including with null; a later addNestedJoinSupportedStrategy call
	 * after null creates a fresh list.
	 */
	public void setNestedJoinSupportedStrategies(
			LinkedList<NestedJoinWithBlocksStrategyVO> nestedJoinSupportedStrategies) {
		
		this.nestedJoinWithBlocksSupportedStrategies = nestedJoinSupportedStrategies;
	}
		
	/**
	 * Appends one strategy to the supported list.
	 */
	public void addNestedJoinSupportedStrategy(
			NestedJoinWithBlocksStrategyVO nestedJoinSupportedStrategy) {
		
		// Creates the list on first use so callers need no separate setup call; a list already set
		// through the setter is appended to rather than replaced.
		if (this.nestedJoinWithBlocksSupportedStrategies == null) {
			
			this.nestedJoinWithBlocksSupportedStrategies = new LinkedList<NestedJoinWithBlocksStrategyVO>();
		}
		// LinkedList.add keeps call order and accepts duplicates and null, so adding IN twice
		// stores two IN entries.
		this.nestedJoinWithBlocksSupportedStrategies.add(nestedJoinSupportedStrategy);
	}

	/**
	 * Read by toString through this getter, so a subclass override would change the printed value.
	 */
	public Boolean getDelegateInvalidNumberLiteralsAsNull() {
		
		return this.delegateInvalidNumberLiteralsAsNull;
	}
	
	public void setDelegateInvalidNumberLiteralsAsNull(Boolean delegateInvalidNumberLiteralsAsNull) {

		this.delegateInvalidNumberLiteralsAsNull = delegateInvalidNumberLiteralsAsNull;
	}
	
	/**
	 * Returns the stored flag, possibly null.
	 */
	public Boolean getSupportsBatchInsert() {
		
		return this.supportsBatchInsert;
	}

	public void setSupportsBatchInsert(Boolean supportsBatchInsert) {
		
		this.supportsBatchInsert = supportsBatchInsert;
	}
	
	public Boolean getSupportsClobInBatch() {
		
		return this.supportsClobInBatch;
	}
	
	public void setSupportsClobInBatch(Boolean supportsClobInBatch) {
		
		this.supportsClobInBatch = supportsClobInBatch;
	}
	
	/**
	 * Final, so subclasses cannot override how the block size is read; null means unset.
	 */
	public final Integer getBlockSize() {
		return blockSize;
	}

	public final void setBlockSize(Integer blockSize) {
		this.blockSize = blockSize;
	}
	
	/**
	 * Final accessor; null means unset, and zero is stored and printed like any other value.
	 */
	public final Integer getMultiBlockReadCount() {
		return multiBlockReadCount;
	}

	public final void setMultiBlockReadCount(Integer multiBlockReadCount) {
		this.multiBlockReadCount = multiBlockReadCount;
	}
	
	/**
	 * Produces a bracketed multi-line description in a fixed order; only database, source name and
	 * i18n always appear, and every later entry appears only when its value is non-null.
	 */
	@Override
	public String toString() {	
		
		// A local StringBuffer; the buffer is not shared with any other method.
		StringBuffer buffer = new StringBuffer();
		
		// The first three entries are appended directly, so a null database or i18n prints as
		// "null" instead of being skipped.
		buffer.append("[ database : ").append(database);
		// Goes through getQualifiedName, so it prints type and data source name joined by the
		// separator.
		buffer.append(", source name : ").append(this.getQualifiedName());
		buffer.append(", i18n : ").append(this.i18n);
		// Each formatLabeled call returns its own leading separator: with allowDelete true and
		// allowInsert null this adds ",\n\tallows delete (true)" and nothing for insert.
		buffer.append(formatLabeled("allows delete", this.allowDelete, ",\n\t"));
		buffer.append(formatLabeled("allows insert", this.allowInsert, ",\n\t"));
		buffer.append(formatLabeled("allows update", this.allowUpdate, ",\n\t"));
		buffer.append(formatLabeled("allows for update clause", this.allowForUpdateClause, ",\n\t"));
		// Some entries read through non-final getters rather than fields; a subclass overriding
		// such a getter changes what is printed here.
		buffer.append(formatLabeled("allows Literals as Parameters", this.isAllowLiteralAsParameter(), ",\n\t"));
		buffer.append(formatLabeled("delegates projection", this.delegateProjection, ",\n\t"));		
		buffer.append(formatLabeled("delegates Compound Field Projection", this.delegateCompoundFieldProjection, ",\n\t"));		
		buffer.append(formatLabeled("delegates Inner Join", this.delegateInnerJoin, ",\n\t"));
		buffer.append(formatLabeled("delegates Join", this.delegateJoin, ",\n\t"));
		buffer.append(formatLabeled("delegates Branch Outer Join", this.delegateBranchOuterJoin, ",\n\t"));		
		buffer.append(formatLabeled("delegates Full Eq Outer Join", this.delegateFullEqOuterJoin, ",\n\t"));	
		buffer.append(formatLabeled("delegates Full Not Eq Outer Join", this.delegateFullNotEqOuterJoin, ",\n\t"));	
		buffer.append(formatLabeled("delegates Not Eq Outer Join", this.delegateNotEqOuterJoin, ",\n\t"));	
		buffer.append(formatLabeled("delegates Natural Outer Join", this.delegateNaturalOuterJoin, ",\n\t"));
		buffer.append(formatLabeled("delegates Union", this.delegateUnion, ",\n\t"));
		buffer.append(formatLabeled("delegates Minus", this.delegateMinus, ",\n\t"));
		buffer.append(formatLabeled("delegates Intersection", this.delegateIntersection, ",\n\t"));		
		buffer.append(formatLabeled("delegates Group By", this.delegateGroupBy, ",\n\t"));
		buffer.append(formatLabeled("delegates SubQuery", this.delegateSubQuery, ",\n\t"));
		buffer.append(formatLabeled("delegates Where SubQuery", this.delegateWhereSubQuery, ",\n\t"));
		buffer.append(formatLabeled("delegates Selection", this.delegateSelection, ",\n\t"));
		buffer.append(formatLabeled("delegates SQL Sentence Selection", this.delegateSQLSentenceSelection, ",\n\t"));
		buffer.append(formatLabeled("delegates SQL Sentence as Sub Query", this.delegateSQLSentenceAsSubQuery, ",\n\t"));
		buffer.append(formatLabeled("delegates Right Field", this.delegateRightField, ",\n\t"));	
		buffer.append(formatLabeled("delegates And Condition", this.delegateAndCondition, ",\n\t"));
		buffer.append(formatLabeled("delegates Or Condition", this.delegateOrCondition, ",\n\t"));
		buffer.append(formatLabeled("delegates Not Condition", this.delegateNotCondition, ",\n\t"));
		buffer.append(formatLabeled("delegates Left Function", this.delegateLeftFunction, ",\n\t"));
		buffer.append(formatLabeled("delegates Left Literal", this.delegateLeftLiteral, ",\n\t"));
		buffer.append(formatLabeled("delegates Right Literal", this.delegateRightLiteral, ",\n\t"));
		buffer.append(formatLabeled("delegates Array Literal", this.delegateArrayLiteral, ",\n\t"));
		buffer.append(formatLabeled("delegates All Operators", this.delegateAllOperators, ",\n\t"));
		// LinkedList fields are dispatched to the List overload at compile time, so lists print in
		// braces while Boolean fields print in parentheses.
		buffer.append(formatLabeled("data In Order Fields", this.dataInOrderFieldGroupList, ",\n\t"));
		buffer.append(formatLabeled("delegates Order By Fields", this.delegateOrderByFieldsList, ",\n\t"));
		buffer.append(formatLabeled("delegates Fetch", this.delegateFetch, ",\n\t"));
		buffer.append(formatLabeled("delegates Offset", this.delegateOffset, ",\n\t"));
		buffer.append(formatLabeled("delegates Operators ", this.delegateOperatorsList, ",\n\t"));
		buffer.append(formatLabeled("delegates Aggregate Functions", this.delegateAggregateFunctionsList, ",\n\t"));
		buffer.append(formatLabeled("delegates Scalar Functions", this.delegateScalarFunctionsList, ",\n\t"));
		buffer.append(formatLabeled("delegates Order By", this.delegateOrderBy, ",\n\t"));
		// The label text ends with a space, which shows up inside the printed entry before the
		// parenthesis.
		buffer.append(formatLabeled("delegates invalid number literals as null ", this.getDelegateInvalidNumberLiteralsAsNull(), ",\n\t"));
		buffer.append(formatLabeled("non Updateable Fields List", this.nonUpdateableFieldsList, ",\n\t"));
		buffer.append(formatLabeled("supports Aggregate Functions Options", this.supportsAggregateFunctionsOptions, ",\n\t"));
		buffer.append(formatLabeled("supports Batch insert", this.supportsBatchInsert, ",\n\t"));		
		buffer.append(formatLabeled("supports Branch Outer Joins", this.supportsBranchOuterJoin, ",\n\t"));
		buffer.append(formatLabeled("supports Clob in batch", this.supportsClobInBatch, ",\n\t"));
		buffer.append(formatLabeled("supports Equi-Outer Join Operator", this.supportsEqOuterJoinOperator, ",\n\t"));
		buffer.append(formatLabeled("supports Explicit Cross Join", this.supportsExplicitCrossJoin, ",\n\t"));
		buffer.append(formatLabeled("supports Implicit Cross Join", this.supportsImplicitCrossJoin, ",\n\t"));
		buffer.append(formatLabeled("supports Join Without On", this.supportsJoinWithoutOn, ",\n\t"));		
		buffer.append(formatLabeled("supports Full Equi-Outer Join", this.supportsFullEqOuterJoin, ",\n\t"));	
		buffer.append(formatLabeled("supports Full Not Equi-Outer Join", this.supportsFullNotEqOuterJoin, ",\n\t"));
		buffer.append(formatLabeled("supports Fusing In Using And Natural Join", this.supportsFusingInUsingAndNaturalJoin, ",\n\t"));
		buffer.append(formatLabeled("supports Join On Condition", this.supportsJoinOnCondition, ",\n\t"));
		buffer.append(formatLabeled("supports Natural Condition", this.supportsNaturalJoin, ",\n\t"));
		buffer.append(formatLabeled("supports Using Join", this.supportsUsingJoin, ",\n\t"));
		buffer.append(formatLabeled("supports Distributed Transactions", this.supportsDistributedTransactions, ",\n\t"));		
		buffer.append(formatLabeled("supports Group By Expressions", this.supportsGroupByExpression, ",\n\t"));
		buffer.append(formatLabeled("supports Group By Literals as Parameters", this.isSupportsGroupByLiteralAsParameter(), ",\n\t"));
		buffer.append(formatLabeled("supports Order By Expressions", this.isSupportsOrderByExpression(), ",\n\t"));
		buffer.append(formatLabeled("supports Not Projected Order By Expressions", this.isSupportsNotProjectedOrderByFields(), ",\n\t"));
		buffer.append(formatLabeled("supports n-join parenthesis", this.isSupportsJoinParenthesis(), ",\n\t"));
		buffer.append(formatLabeled("supports external tables", this.supportsExternalTables, ",\n\t"));
		// Final getters are used for the collation and block entries, so subclasses cannot change
		// these readings.
		buffer.append(formatLabeled("supports Order By Binary Collation", this.isSupportsOrderByBinaryCollation(), ",\n\t"));
		buffer.append(formatLabeled("delegate Order By Collation Modifier", this.isDelegateOrderByCollationModifier(), ",\n\t"));
		buffer.append(formatLabeled("delegate Binary Order By collation", this.getDelegateBinaryOrderByCollation(), ",\n\t"));
		// Integers go to the Integer overload; a null block size is left out, while zero prints as
		// "block size (0)".
		buffer.append(formatLabeled("block size", this.getBlockSize(), ",\n\t"));
		buffer.append(formatLabeled("multiblock read count", this.getMultiBlockReadCount(), ",\n\t"));
		// Property lists follow the same rule: null is left out, while an empty list still prints
		// its label with empty braces.
		buffer.append(formatLabeled("operator properties", this.operatorProperties, ",\n\t"));
		buffer.append(formatLabeled("field group properties", this.fieldGroupProperties, ",\n\t"));
		buffer.append(formatLabeled("scalar function properties", this.scalarFunctionProperties, ",\n\t"));
		buffer.append(formatLabeled("is cache activated", this.cacheActivated, ",\n\t"));
		
		// The strategy is checked for null first because getDescription is called on it; for IN
		// this adds "nested join strategy (Use IN clause)".
		if (null != this.getNestedJoinWithBlocksStrategy()) {
			buffer.append(formatLabeled("nested join strategy", this.getNestedJoinWithBlocksStrategy().getDescription(), ",\n\t"));
		}
		// Printed through the List overload, so the entry appears whenever the list exists, even
		// when empty.
		buffer.append(formatLabeled("nested join supported strategies", this.nestedJoinWithBlocksSupportedStrategies, ",\n\t"));

		// Closes the bracket opened by the first appended entry.
		buffer.append(" ]");

		return buffer.toString();
	}
	
	/**
	 * Returns the separator, label and value in parentheses, such as ",\n\tdelegates Union
	 * (false)", or an empty string for null so the entry vanishes with its separator.
	 */
	private static String formatLabeled(final String label, final Boolean value, final String separator) {
		
		if (value != null) {
			return separator + label + " (" + value.toString() + ")";
		} else {
			return "";
		}		
	}
	
	/**
	 * String version: same layout as the Boolean overload, appending the string as is.
	 */
	private static String formatLabeled(final String label, final String value, final String separator) {
		
		if (value != null) {
			return separator + label + " (" + value + ")";
		} else {
			return "";
		}		
	}
	
	/**
	 * Integer version: a value of 16 labeled "block size" yields ",\n\tblock size (16)".
	 */
	private static String formatLabeled(final String label, final Integer value, final String separator) {
		
		if (value != null) {
			return separator + label + " (" + value + ")";
		} else {
			return "";
		}		
	}
	
	/**
	 * List version: uses braces and a colon instead of parentheses and delegates the rendering of
	 * the elements to PrintUtils.printList.
	 */
	private static String formatLabeled(final String label, final List<? extends Object> values, final String separator) {
		
		if (values!=null) {
			
			// The elements are joined with PrintUtils.COMMA followed by a space as the separator
			// passed to printList.
			return separator + label + " : { " + PrintUtils.printList(values, PrintUtils.COMMA + " ") + " }";
		}else {
			return "";
		}		
	}
	
	/**
	 * Strategies a nested join with blocks can use; the source configuration holds one chosen
	 * value and a list of supported ones.
	 */
	public enum NestedJoinWithBlocksStrategyVO {
		/**
		 * Each constant carries the readable text that toString prints for the chosen strategy.
		 */
		DEFAULT("Default"), OR("Use OR clause"), IN("Use IN clause"), WITH_CLAUSE("Use WITH clause"), SUBQUERY("Use SUBQUERY");
		
		/**
		 * Assigned only in the constructor, so each constant keeps the description given in its
		 * declaration.
		 */
		private String description;
		
		private NestedJoinWithBlocksStrategyVO(String description) {
			this.description = description;
		}
		
		/**
		 * Returns the text given in the constant's declaration, such as "Use WITH clause" for
		 * WITH_CLAUSE.
		 */
		public String getDescription() {
			return description;
		}
	}
}
