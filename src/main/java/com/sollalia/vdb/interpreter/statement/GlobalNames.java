package com.sollalia.vdb.interpreter.statement;

/**
 * Class to store global names and static values.
 */
public class GlobalNames {
    

    // ----------------------------------------------------
    // SOURCE CAPABILITIES
    // ----------------------------------------------------
    /**
     * Allows delete from capability name
     * 
     */
    public final static String SC_ALLOW_DELETE = "allowdelete"; 
    /**
     * Allows insert into capability name
     * 
     */
    public final static String SC_ALLOW_INSERT = "allowinsert";
    
    /**
     * Allows update from capability name
     * 
     */
    public final static String SC_ALLOW_UPDATE = "allowupdate"; 
    
    /**
     * Delegate fetch operation
     * 
     */
    public final static String SC_DELEGATE_FETCH = "delegatefetch";
    
    /**
     * Offset (limit) clause propagation
     * 
     */
    public final static String SC_DELEGATE_OFFSET = "delegateoffset";
    
    /**
     * Allows literals as parameters
     */
    public final static String SC_ALLOW_LITERALASPARAMETER = "allowliteralasparameter";
    
    
    /**
     * Allows the "For Update" clause of a select statement
     */
    public final static String SC_ALLOW_FORUPDATE = "allowforupdate";
    
    
    
    /**
     * External tables support 
     */
    public final static String SC_SUPPORTS_EXTERNAL_TABLES = "allowexternaltables";
    
    
    // Delegation capabilities
    /**
     * Indicates if the source can delegate all operators
     */
    public final static String SC_DELEGATE_ALL_OPERATORS = "delegatealloperators";

    /**
     * Indicates if the And condition can be delegated to the source
     */
    public final static String SC_DELEGATE_AND_CONDITION = "delegateandcondition";
    
    /**
     * Indicates if the source is able to accepts literals of type Array
     */
    public final static String SC_DELEGATE_ARRAY_LITERAL = "delegatearrayliteral";
    
    /**
     * Delegate branch outer joins
     */
    public final static String SC_DELEGATE_BRANCH_OUTER_JOIN = "delegatebranchouterjoin";
    
    

    /**
     * Indicates if the source supports delegation of compound field projections
     */
    public final static String SC_DELEGATE_COMPOUND_FIELD_PROJECTION = "delegatecompoundfieldprojection";
    
    /**
     * Delegate full == outer join
     */
    public final static String SC_DELEGATE_FULL_EQ_OUTER_JOIN = "delegatefulleqouterjoin";

    /**
     * Delegate full != outer join
     */
    
    public final static String SC_DELEGATE_FULL_NOT_EQ_OUTER_JOIN = "delegatefullnoteqouterjoin";
    /**
     * Delegate the group by clause
     */
    public final static String SC_DELEGATE_GROUP_BY = "delegategroupby";

    /**
     * Supports GroupBy with Expression
     */
	public final static String SC_SUPPORTS_GROUP_BY_EXPRESSION = "supportsgroupbyexpression";
	
   /**
     * Supports GroupBy with Literal as Parameter
     */
	public final static String SC_SUPPORTS_GROUP_BY_LITERALASPARAMETER = "supportsgroupbyliteralasparameter";
	
	
    /**
	 * Supports join parenthesis
	 */
	public final static String SC_SUPPORTS_JOIN_PARENTHESIS = "supportsjoinparenthesis";
    
   /**
     * Supports OrderBy with Expression
     */
	public final static String SC_SUPPORTS_ORDER_BY_EXPRESSION = "supportsorderbyexpression";
	
   /**
     * Supports OrderBy with fields that are not projected
     */
	public final static String SC_SUPPORTS_NOT_PROJECTED_ORDERBY_FIELDS = "supportsnotprojectedorderby";
	
	/**
	 * It determine if Having is pushed to the source
	 */
	public final static String SC_DELEGATE_HAVING = "delegatehaving";
	
	/**
	 * Delegate inner join
	 */
	public final static String SC_DELEGATE_INNER_JOIN = "delegateinnerjoin";
	
	/**
	 * Delegate join
	 */
	public final static String SC_DELEGATE_JOIN = "delegatejoin";
	
	/**
	 * Delegate left function names
	 */
	public final static String SC_DELEGATE_LEFT_FUNCTION = "delegateleftfunction";
	
	/**
	 * Delegate the literal on the left of the operator
	 */
	public final static String SC_DELEGATE_LEFT_LITERAL = "delegateleftliteral";
	
	/**
	 * Delegate natural outer joins
	 */
	public final static String SC_DELEGATE_NATURAL_OUTER_JOIN = "delegatenaturalouterjoin";
	
	/**
	 * Delegate the not condition
	 */
	public final static String SC_DELEGATE_NOT_CONDITION = "delegatenotcondition";
	
	/**
	 * Delegate != outer joins
	 */
	public final static String SC_DELEGATE_NOT_EQ_OUTER_JOIN = "delegatenoteqouterjoin";
	
	/**
	 * Delegates the or condition
	 */
	public final static String SC_DELEGATE_OR_CONDITION = "delegateorcondition";
	
	/**
	 * Delegates the orderby clause
	 */
	public final static String SC_DELEGATE_ORDER_BY = "delegateorderby";
	
	/**
	 * Delegate order by fields
	 */
	public final static String SC_DELEGATE_ORDER_BY_VIEW ="delegateorderbyfields";
	
	
	/**
	 * Delegates the projection
	 */
	public final static String SC_DELEGATE_PROJECTION ="delegateprojection";

	/**
	 * Delegate register literals
	 */
	public final static String SC_DELEGATE_REGISTER_LITERAL ="delegateregisterliteral";

	/**
	 * Delegate the field on the right of the operator
	 */
	public final static String SC_DELEGATE_RIGHT_FIELD ="delegaterightfield";
	
	/**
	 * Delegate the function on the right of the operator
	 */
	public final static String SC_DELEGATE_RIGHT_FUNCTION ="delegaterightfunction";
	
	/**
	 * Delegate the literal on the right of the operator
	 */
	public final static String SC_DELEGATE_RIGHT_LITERAL ="delegaterightliteral";
	
	
	
	
	/**
	 * Delegate selection
	 */
	public final static String SC_DELEGATE_SELECTION ="delegateselection";	
	
	/**
	 * Send to source as delegated statement
	 */
	public final static String SC_DELEGATE_SQL_SENTENCE_SELECTION ="delegatesqlsentenceselection";	
	
	/**
	 * Send to source as subquery
	 */
	public final static String SC_DELEGATE_SUBQUERY ="delegatesubquery";		
	
	/**
	 * Where subquery
	 */
	public final static String SC_DELEGATE_WHERESUBQUERY = "delegatewheresubquery";
	
	/**
	 * Union support
	 */
	public final static String SC_DELEGATE_UNION ="delegateunion";		
    
    
	/**
	 * Delegate SqlSentence as subquery
	 */
	public final static String SC_DELEGATE_SQL_SENTENCE_AS_SUBQUERY ="delegatesqlsentenceassubquery";		
	
	/**
	 * Minus support
	 */
	public final static String SC_DELEGATE_MINUS ="delegateminus";
	
	/**
	 * Intersection support
	 */
	public final static String SC_DELEGATE_INTERSECTION ="delegateintersection";
	
	/**
	 * Not null fields list
	 */
	public final static String SC_NOT_NULL_FIELDS_LIST ="notnullfieldslist";

	/**
	 * Branch outer joins support
	 */
	public final static String SC_SUPPORTS_BRANCH_OUTER_JOIN ="supportsbranchouterjoin";

	/**
	 * EQ outer joins support
	 */
	public final static String SC_SUPPORTS_EQ_OUTER_JOIN_OPERATOR ="supportseqouterjoinoperator";

	/**
	 * Explicit cross joins support
	 */
	public final static String SC_SUPPORTS_EXPLICIT_CROSS_JOIN ="supportsexplicitcrossjoin";
	
	/**
	 * Implicit cross joins support
	 */
	public final static String SC_SUPPORTS_IMPLICIT_CROSS_JOIN ="supportsimplicitcrossjoin";

	/**
	 * Join without ON support
	 */
	public final static String SC_SUPPORTS_JOIN_WITHOUT_ON = "supportsjoinwithouton";

	/**
	 * Full comparison = based joins (full join variant) support
	 */
	public final static String SC_SUPPORTS_FULL_EQ_OUTER_JOIN ="supportsfulleqouterjoin";

	/**
	 * Full comparison <> based joins (full join variant) support
	 */
	public final static String SC_SUPPORTS_FULL_NOT_EQ_OUTER_JOIN ="supportsfullnoteqouterjoin";

	/**
	 * Support for fusing in using and natural joins
	 */
	public final static String SC_SUPPORTS_FUSING_IN_USING_AND_NATURAL_JOIN ="supportsfusinginusingandnaturaljoin";

	/**
	 * Support to ON conditions in joins
	 */
	public final static String SC_SUPPORTS_JOIN_ON_CONDITION ="supportsjoinoncondition";


	/**
	 * Natural joins support
	 */
	public final static String SC_SUPPORTS_NATURAL_JOIN ="supportsnaturaljoin";

	/**
	 * USING support to join statements
	 */
	public final static String SC_SUPPORTS_USING_JOIN ="supportsusingjoin";

	/**
	 * Support of distributed transactions
	 */
	public final static String SC_SUPPORTS_DISTRIBUTED_TRANSACTIONS ="supportsdistributedtransactions";
	
	/**
	 * Support different options on aggregate functions
	 */
	public final static String SC_SUPPORTS_AGGREGATE_FUNCTIONS_OPTIONS ="supportsaggregatefunctionsoptions";
	
	
	/**
	 * Fields in which the data of the source is ordered
	 */
	public final static String SC_DATA_IN_ORDER_FIELDS_LIST ="datainorderfieldslist";
	
	/**
	 * Delegate aggregation functions list
	 */
	public final static String SC_DELEGATE_AGGREGATE_FUNCTIONS_LIST ="delegateaggregatefunctionslist";

	/**
	 * Delegate scalar functions list
	 */
	public final static String SC_DELEGATE_SCALAR_FUNCTIONS_LIST ="delegatescalarfunctionslist";
	
	
    /**
     * Delegation Strategy in the nested join with blocks
     */
    public final static String SC_NESTED_JOIN_STRATEGY = "nestedjoinwithblocksstrategy";

    /**
     * List of supported strategies in nested joins with blocks 
     */
    public final static String SC_NESTED_JOIN_SUPPORTED_STRATEGIES = "nestedjoinwithblockssupportedstrategies";
    
    /**
     * Operators List
     */
    public final static String SC_DELEGATE_OPERATORS_LIST = "delegateoperatorslist";
    

    /**
     * Fields that can be order delegated
     */
    public final static String SC_DELEGATE_ORDER_BY_FIELDS_LIST = "delegateorderbyfieldslist";
    
    /**
     * Fields that can be ordered locally
     */
    public final static String SC_DELEGATE_LOCAL_ORDER_BY_FIELDS_LIST = "delegatelocalorderbyfieldslist";

    /**
     * List of non updateable fields
     */
    public final static String SC_NON_UPDATEABLE_FIELDS_LIST = "nonupdateablefieldslist";

    
    /**
     * Operator properties
     */
    public final static String SC_OPERATOR_PROPERTIES = "operatorproperties";
    
    /**
     * Field group properties
     */
    public final static String SC_FIELD_GROUP_PROPERTIES = "fieldgroupproperties";
    
    /**
     * Scalar functions properties
     */
    public final static String SC_SCALARFUNCTION_PROPERTIES = "scalarfunctionproperties";
    
    /**
     * Supports orderby binary collation
     */
    public final static String SC_SUPPORTS_ORDERBY_BINARY_COLLATION = "supports_orderby_binary_collation";
    
    /**
     * Delegate Orderby Collation Modifier
     */
    public final static String SC_DELEGATE_ORDERBY_COLLATION_MODIFIER = "delegate_orderby_collation_modifier";
    
    /**
     * Delegate order by binary collation fields. For example: ORDER BY XX COLLATE BINARY
     */
    public final static String SC_DELEGATE_BINARY_ORDERBY_COLLATION = "delegate_binary_orderby_collation";

    /**
     * Delegate invalid number literals as null
     */
    public final static String SC_DELEGATE_INVALID_NUMBER_LITERAL_AS_NULL = "delegateinvalidnumberliteralsasnull";
    
    /**
     * Supports batch inserts.
     */
    public final static String SC_SUPPORTS_BATCH_INSERT = "supportsbatchinsert";
    
    /**
     * Supports clob sentence in batch.
     */
    public final static String SC_SUPPORTS_CLOB_BATCH_INSERT = "supportsclobinbatch";
    
    /**
     * Block size
     */
    public final static String SC_BLOCK_SIZE = "blocksize";

    /**
     * Multi block read count
     */
    public final static String SC_MULTI_BLOCK_READ_COUNT = "multiblockreadcount";
    /**
     * Capabilities static list. Can be copied and assigned without knowing 
     * the capability names.
     */
    public final static String SC_PROPERTIES[] = {
        //----------------------------------------------------
        // SOURCE CAPABILITIES
        //----------------------------------------------------
        SC_ALLOW_DELETE,
        SC_ALLOW_INSERT,
        SC_ALLOW_UPDATE,
        SC_ALLOW_FORUPDATE,
        SC_DATA_IN_ORDER_FIELDS_LIST,

        // Delegation capabilities
        SC_DELEGATE_ALL_OPERATORS,
        SC_DELEGATE_AND_CONDITION,
        SC_DELEGATE_ARRAY_LITERAL,
        SC_DELEGATE_BRANCH_OUTER_JOIN,
        SC_DELEGATE_COMPOUND_FIELD_PROJECTION,
        SC_DELEGATE_FULL_EQ_OUTER_JOIN,
        SC_DELEGATE_FULL_NOT_EQ_OUTER_JOIN,
        SC_DELEGATE_AGGREGATE_FUNCTIONS_LIST,
        SC_DELEGATE_SCALAR_FUNCTIONS_LIST,
        SC_DELEGATE_GROUP_BY,
        SC_DELEGATE_HAVING,
        SC_DELEGATE_INNER_JOIN,
        SC_DELEGATE_JOIN,
        SC_DELEGATE_LEFT_FUNCTION,
        SC_DELEGATE_LEFT_LITERAL,
        SC_DELEGATE_NATURAL_OUTER_JOIN,
        SC_DELEGATE_NOT_CONDITION,
        SC_DELEGATE_NOT_EQ_OUTER_JOIN,
        SC_DELEGATE_OPERATORS_LIST,
        SC_DELEGATE_OR_CONDITION,
        SC_DELEGATE_ORDER_BY,
        SC_DELEGATE_FETCH,
        SC_DELEGATE_OFFSET,
        SC_DELEGATE_PROJECTION,
        SC_DELEGATE_REGISTER_LITERAL,
        SC_DELEGATE_RIGHT_FIELD,
        SC_DELEGATE_RIGHT_FUNCTION,
        SC_DELEGATE_RIGHT_LITERAL,
        SC_DELEGATE_SELECTION,
        SC_DELEGATE_SQL_SENTENCE_SELECTION,
        SC_DELEGATE_SUBQUERY,
        SC_DELEGATE_WHERESUBQUERY,
        SC_DELEGATE_UNION,
        SC_NESTED_JOIN_STRATEGY,
        SC_SUPPORTS_BRANCH_OUTER_JOIN,
        SC_SUPPORTS_EQ_OUTER_JOIN_OPERATOR,
        SC_SUPPORTS_EXPLICIT_CROSS_JOIN,
        SC_SUPPORTS_FULL_EQ_OUTER_JOIN,
        SC_SUPPORTS_FULL_NOT_EQ_OUTER_JOIN,
        SC_SUPPORTS_FUSING_IN_USING_AND_NATURAL_JOIN,
        SC_SUPPORTS_JOIN_ON_CONDITION,
        SC_SUPPORTS_NATURAL_JOIN,
        SC_SUPPORTS_USING_JOIN,
        SC_SUPPORTS_DISTRIBUTED_TRANSACTIONS,
        SC_SUPPORTS_AGGREGATE_FUNCTIONS_OPTIONS,
        SC_OPERATOR_PROPERTIES,
        SC_FIELD_GROUP_PROPERTIES,
        SC_SCALARFUNCTION_PROPERTIES,
        SC_SUPPORTS_GROUP_BY_EXPRESSION,
        SC_SUPPORTS_GROUP_BY_LITERALASPARAMETER,
        SC_SUPPORTS_ORDER_BY_EXPRESSION,
        SC_SUPPORTS_JOIN_PARENTHESIS,
        SC_SUPPORTS_ORDERBY_BINARY_COLLATION,
        SC_DELEGATE_ORDERBY_COLLATION_MODIFIER,
        SC_DELEGATE_BINARY_ORDERBY_COLLATION, 
        SC_ALLOW_LITERALASPARAMETER,
    		SC_DELEGATE_SQL_SENTENCE_AS_SUBQUERY,
    		SC_DELEGATE_INVALID_NUMBER_LITERAL_AS_NULL,
    		SC_SUPPORTS_BATCH_INSERT,
    		SC_SUPPORTS_CLOB_BATCH_INSERT,
            SC_BLOCK_SIZE,
            SC_MULTI_BLOCK_READ_COUNT,
        };

    // ORM constraints names.
    /** Tag to specify default values **/
    public final static String DEFAULTVALUE = "DEFAULTVALUE";
    /** Tag to specify NULL values **/
    public final static String CONSTRAINT_NULL = "NULL";
    /** ORM Constraint **/
    public final static String CONSTRAINT_UPDATEABLE = "UPDATEABLE";
    /** ORM Constraint **/
    public final static String CONSTRAINT_SORTABLE = "SORTABLE";
    /** ORM Constraint **/
    public final static String CONSTRAINT_EXTERN = "EXTERN";
    /** ORM Constraint **/
    public final static String CONSTRAINT_ESCAPE = "ESCAPE";
    /** ORM Constraint **/
    public final static String CONSTRAINT_MAXLEN = "MAXLEN";
    /** ORM Constraint **/
    public final static String CONSTRAINT_ISCURSOR = "ISCURSOR";
    /** ORM Constraint **/
    public final static String CONSTRAINT_ISTABLE = "ISTABLE";
    /** ORM Constraint **/
    public final static String CONSTRAINT_PARAMINDEX = "PARAMINDEX";
    /** ORM Constraint **/
    public final static String CONSTRAINT_RESULTSETINDEX = "RESULTSETINDEX";
    /** ORM Constraint **/
    public final static String CONSTRAINT_FROMFLATTEN = "FROMFLATTEN";    
    /** ORM Constraint **/
    public final static String CONSTRAINT_NOTINVIEW = "NOTINVIEW";
    /** ORM Constraint **/
    public final static String CONSTRAINT_PARAMTYPE = "PARAMTYPE";
    /** ORM Constraint **/
    public final static String CONSTRAINT_MEASURE = "MEASURE";
    /** ORM Constraint **/
    public final static String CONSTRAINT_VARIABLE = "VARIABLE";
    /** ORM Constraint **/
    public final static String CONSTRAINT_HIERARCHYNAME_VARIABLE = "HIERARCHYNAME";
    /** ORM Constraint **/
    public final static String CONSTRAINT_LEVELNAME_VARIABLE  = "LEVELNAME";
    /** ORM Constraint **/
    public final static String CONSTRAINT_DIMENSIONNAME_VARIABLE  = "DIMENSIONNAME";
    /** ORM Constraint **/
    public final static String CONSTRAINT_ATTRIBUTE  = "ATTRIBUTE";
    /** ORM Constraint **/
    public final static String CONSTRAINT_NOAGGREGATE = "NOAGGREGATE";
    /** ORM Constraint **/
    public final static String CONSTRAINT_LEVELPOSITION = "LEVELPOSITION";
    /** ORM Constraint **/
    public final static String CONSTRAINT_DIMENSIONKEY  = "DIMENSIONKEY";
    /** ORM Constraint **/
    public final static String CONSTRAINT_LEVELTYPE  = "LEVELTYPE";
    /** ORM Constraint **/
    public final static String CONSTRAINT_SQLFRAGMENT ="SQLFRAGMENT";
    /** ORM Constraint **/
    public final static String CONSTRAINT_URIPARAM ="URIPARAM";
    /** ORM Constraint **/
    public final static String CONSTRAINT_EXTERNWHEREEXPRESSION ="EXTERNWHEREEXPRESSION";
    /** ORM Constraint **/
    public final static String CONSTRAINT_NULLVALUE ="NULLVALUE";
    /** ORM Constraint **/
    public final static String CONSTRAINT_IS_AUTOINCREMENT = "IS_AUTOINCREMENT";
    /** ORM Constraint **/
    public final static String CONSTRAINT_ALIASFIELD = "ALIASFIELD";
    /** ORM Constraint **/
    public final static String CONSTRAINT_COMMENTSFIELD = "COMMENTSFIELD";

    //----------------------------------------------------
    // SORT modes
    //----------------------------------------------------

    /** Column is not sortable **/
    public static final int NOT_SORTABLE = 0;
    /** Column is sortable in the ascending mode **/
    public static final int ASCENDING_SORT = 1;
    /** Column is sortable in the descending mode **/
    public static final int DESCENDING_SORT = 2;
    /** Column is sortable in the ascending and descending mode **/
    public static final int ASC_AND_DESC_SORT = 3;



}
