/*
 * Renders a source configuration value object as the text of a VQL SOURCECONFIGURATION clause,
 * with one "name = value" line per option. Both public toVQL overloads delegate to buildVQL. It
 * walks a fixed sequence of options, decides for each one whether to write it, and formats it
 * through one of four append helpers by value kind: bare boolean, converted string, positive
 * integer or parenthesised list. In the single-argument form an option is written only when the VO
 * holds a non-null value. In the column form every option whose column entry is enabled for the
 * given index is written, and a null value is rendered as DEFAULT. The class holds no mutable
 * fields, and every method is static and builds its own buffer.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.wrapper;

import com.sollalia.vdb.catalog.sc.vo.SourceConfigurationBean;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.util.UtilConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.common.SourceConfigurationVO;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;

import org.apache.commons.lang.StringUtils;

/**
 * Static-only converter whose entry points are the toVQL overloads; the option order in the output
 * is exactly the order of the checks in buildVQL.
 */
public class SourceConfigurationVO2VQL {

	/**
	 * Indentation unit: the clause's opening and closing lines get one TAB, and each option line
	 * gets two.
	 */
	public static final String TAB = "    ";
	
	/**
	 * Returns the VQL containing the Source Configuration specified in the VO.
	 * Options whose value is null are not written.
	 * 
	 * @param sourceConfigurationVO the source configuration to convert
	 * @return the SOURCECONFIGURATION clause, or an empty string if there is nothing to write
	 */
	public static String toVQL(SourceConfigurationVO sourceConfigurationVO) {
		
		// With useWrapper true and no columns, each option is written only if its VO getter is
		// non-null, so an unset option is left out rather than written as DEFAULT; the index 0 is
		// never used because no column getter is called.
		return SourceConfigurationVO2VQL.buildVQL(sourceConfigurationVO, true, null, 0);
		
	}
	
	/**
	 * Returns the VQL containing the Source Configuration specified in the VO
	 * 
	 * This method is used by the column-based Source Configuration implementation, where some
	 * configuration options may be enabled or disabled through the column structure.
	 * 
	 * @param sourceConfigurationVO the source configuration to convert
	 * @param sourceConfigurationColumns the columns telling which options are enabled
	 * @param i the index passed to each column's enabled check
	 * @return the SOURCECONFIGURATION clause, or an empty string if there is nothing to write
	 */
	public static String toVQL(SourceConfigurationVO sourceConfigurationVO, SourceConfigurationBean sourceConfigurationColumns, int i) {
		
		// With useWrapper false the non-null requirement is dropped, so an option the columns
		// enable is written even when unset, as DEFAULT; if sourceConfigurationColumns is null
		// here, every option passes and every one is written.
		return SourceConfigurationVO2VQL.buildVQL(sourceConfigurationVO, false, sourceConfigurationColumns, i);
		
	}
	
	/**
	 * A block passes when (useWrapper is false or the VO value is non-null) and (there are no
	 * columns or that option's column entry returns true from getEnabled(i)). A passing block
	 * appends one option line and sets sourceConfigurationRegistered. If no block passes, the
	 * method returns an empty string rather than an empty "SOURCECONFIGURATION ( )" clause.
	 */
	private static String buildVQL(SourceConfigurationVO sourceConfigurationVO, boolean useWrapper, SourceConfigurationBean sourceConfigurationColumns, int i) {

		// A null VO yields an empty string in both modes, and the columns are never consulted.
		if (sourceConfigurationVO == null)
			return "";

		StringBuffer sb = new StringBuffer();
		// Set by every block that appends, including those that write DEFAULT, and checked at the
		// end to choose between returning the clause and returning an empty string.
		boolean sourceConfigurationRegistered = false;

		// Starts with a newline and one TAB, so the returned clause begins on a fresh line; the
		// parenthesis stays open until every option has been appended.
		sb.append("\n" + TAB + "SOURCECONFIGURATION (");

		// Buffer length just after the opening parenthesis; while sb.length() still equals it, no
		// option has been written, and this is how each block chooses between an empty prefix and
		// a comma.
		int len = sb.length();

		// Empty prefix that several blocks pass for the first written option; the blocks that pass
		// an empty literal instead behave identically.
		String header = "";

		// The null check is evaluated first, so in the single-argument form a null value
		// short-circuits the condition and the column getter is never called for that option.
		if ((!useWrapper || sourceConfigurationVO.isAllowDelete() != null) && (sourceConfigurationColumns == null || sourceConfigurationColumns.getAllowDelete().getEnabled(i))) {
			// For example, allowdelete = TRUE followed by allowinsert = FALSE yields
			// "SOURCECONFIGURATION (\n        allowdelete = true,\n        allowinsert = false",
			// so each comma ends the previous option's line.
			sb.append(appendBooleanOption(len == sb.length() ? "" : ",", "allowdelete", sourceConfigurationVO.isAllowDelete()));
			sourceConfigurationRegistered = true;
		}
		// Every block repeats this shape with its own VO getter, column getter and option name; a
		// new option needs a block placed where it should appear in the output, because the output
		// order is the block order.
		if ((!useWrapper || sourceConfigurationVO.isAllowInsert() != null) && (sourceConfigurationColumns == null || sourceConfigurationColumns.getAllowInsert().getEnabled(i))) {
			sb.append(appendBooleanOption(len == sb.length() ? header : ",", "allowinsert", sourceConfigurationVO.isAllowInsert()));
			sourceConfigurationRegistered = true;
		}
		if ((!useWrapper || sourceConfigurationVO.isAllowUpdate() != null) && (sourceConfigurationColumns == null || sourceConfigurationColumns.getAllowUpdate().getEnabled(i))) {
			sb.append(appendBooleanOption(len == sb.length() ? header : ",", "allowupdate", sourceConfigurationVO.isAllowUpdate()));
			sourceConfigurationRegistered = true;
		}
		if ((!useWrapper || sourceConfigurationVO.isAllowForUpdateClause() != null) && (sourceConfigurationColumns == null || sourceConfigurationColumns.getAllowForUpdateClause().getEnabled(i))) {
			sb.append(appendBooleanOption(len == sb.length() ? header : ",", "allowforupdate", sourceConfigurationVO.isAllowForUpdateClause()));
			sourceConfigurationRegistered = true;
		}
		// The getter's result is handed to appendBooleanOption, so it is a Boolean like the
		// is-prefixed ones, and null reaches the helper only in the column form, where it is
		// written as DEFAULT.
		if ((!useWrapper || sourceConfigurationVO.getDelegateFetch() != null) && (sourceConfigurationColumns == null || sourceConfigurationColumns.getDelegateFetch().getEnabled(i))) {
			sb.append(appendBooleanOption(len == sb.length() ? header : ",", "delegatefetch", sourceConfigurationVO.getDelegateFetch()));
			sourceConfigurationRegistered = true;
		}
		if ((!useWrapper || sourceConfigurationVO.getDelegateOffset() != null) && (sourceConfigurationColumns == null || sourceConfigurationColumns.getDelegateOffset().getEnabled(i))) {
			sb.append(appendBooleanOption(len == sb.length() ? header : ",", "delegateoffset", sourceConfigurationVO.getDelegateOffset()));
			sourceConfigurationRegistered = true;
		}
		if ((!useWrapper || sourceConfigurationVO.isDelegateAllOperators() != null) && (sourceConfigurationColumns == null || sourceConfigurationColumns.getDelegateAllOperators().getEnabled(i))) {
			sb.append(appendBooleanOption(len == sb.length() ? header : ",", "delegatealloperators", sourceConfigurationVO.isDelegateAllOperators()));
			sourceConfigurationRegistered = true;
		}
		if ((!useWrapper || sourceConfigurationVO.isDelegateAndCondition() != null) && (sourceConfigurationColumns == null || sourceConfigurationColumns.getDelegateAndCondition().getEnabled(i))) {
			sb.append(appendBooleanOption(len == sb.length() ? header : ",", "delegateandcondition", sourceConfigurationVO.isDelegateAndCondition()));
			sourceConfigurationRegistered = true;
		}
		if ((!useWrapper || sourceConfigurationVO.isDelegateArrayLiteral() != null) && (sourceConfigurationColumns == null || sourceConfigurationColumns.getDelegateArrayLiteral().getEnabled(i))) {
			sb.append(appendBooleanOption(len == sb.length() ? header : ",", "delegatearrayliteral", sourceConfigurationVO.isDelegateArrayLiteral()));
			sourceConfigurationRegistered = true;
		}
		if ((!useWrapper || sourceConfigurationVO.isDelegateBranchOuterJoin() != null) && (sourceConfigurationColumns == null || sourceConfigurationColumns.getDelegateBranchOuterJoin().getEnabled(i))) {
			sb.append(appendBooleanOption(len == sb.length() ? header : ",", "delegatebranchouterjoin", sourceConfigurationVO.isDelegateBranchOuterJoin()));
			sourceConfigurationRegistered = true;
		}
		if ((!useWrapper || sourceConfigurationVO.isDelegateCompoundFieldProjection() != null) && (sourceConfigurationColumns == null || sourceConfigurationColumns.getDelegateCompoundFieldProjection().getEnabled(i))) {
			sb.append(appendBooleanOption(len == sb.length() ? header : ",", "delegatecompoundfieldprojection", sourceConfigurationVO.isDelegateCompoundFieldProjection()));
			sourceConfigurationRegistered = true;
		}
		if ((!useWrapper || sourceConfigurationVO.isDelegateFullEqOuterJoin() != null) && (sourceConfigurationColumns == null || sourceConfigurationColumns.getDelegateFullEqOuterJoin().getEnabled(i))) {
			sb.append(appendBooleanOption(len == sb.length() ? header : ",", "delegatefulleqouterjoin", sourceConfigurationVO.isDelegateFullEqOuterJoin()));
			sourceConfigurationRegistered = true;
		}
		if ((!useWrapper || sourceConfigurationVO.isDelegateFullNotEqOuterJoin() != null) && (sourceConfigurationColumns == null || sourceConfigurationColumns.getDelegateFullNotEqOuterJoin().getEnabled(i))) {
			sb.append(appendBooleanOption(len == sb.length() ? header : ",", "delegatefullnoteqouterjoin", sourceConfigurationVO.isDelegateFullNotEqOuterJoin()));
			sourceConfigurationRegistered = true;
		}
		if ((!useWrapper || sourceConfigurationVO.isDelegateGroupBy() != null) && (sourceConfigurationColumns == null || sourceConfigurationColumns.getDelegateGroupBy().getEnabled(i))) {
			sb.append(appendBooleanOption(len == sb.length() ? header : ",", "delegategroupby", sourceConfigurationVO.isDelegateGroupBy()));
			sourceConfigurationRegistered = true;
		}
		if ((!useWrapper || sourceConfigurationVO.isSupportsGroupByExpression() != null) && (sourceConfigurationColumns == null || sourceConfigurationColumns.getSupportsGroupByExpression().getEnabled(i))) {
			sb.append(appendBooleanOption(len == sb.length() ? "" : ",", "supportsgroupbyexpression", sourceConfigurationVO.isSupportsGroupByExpression()));
			sourceConfigurationRegistered = true;
		}
		if ((!useWrapper || sourceConfigurationVO.isSupportsGroupByLiteralAsParameter() != null) && (sourceConfigurationColumns == null || sourceConfigurationColumns.getSupportsGroupByLiteralAsParameter().getEnabled(i))) {
			sb.append(appendBooleanOption(len == sb.length() ? "" : ",", "supportsgroupbyliteralasparameter", sourceConfigurationVO.isSupportsGroupByLiteralAsParameter()));
			sourceConfigurationRegistered = true;
		}
		if ((!useWrapper || sourceConfigurationVO.isSupportsJoinParenthesis() != null) && (sourceConfigurationColumns == null || sourceConfigurationColumns.getSupportsJoinParenthesis().getEnabled(i))) {
			sb.append(appendBooleanOption(len == sb.length() ? "" : ",", "supportsjoinparenthesis", sourceConfigurationVO.isSupportsJoinParenthesis()));
			sourceConfigurationRegistered = true;
		}
		if ((!useWrapper || sourceConfigurationVO.isSupportsOrderByExpression() != null) && (sourceConfigurationColumns == null || sourceConfigurationColumns.getSupportsOrderByExpression().getEnabled(i))) {
			sb.append(appendBooleanOption(len == sb.length() ? "" : ",", "supportsorderbyexpression", sourceConfigurationVO.isSupportsOrderByExpression()));
			sourceConfigurationRegistered = true;
		}
		if ((!useWrapper || sourceConfigurationVO.isAllowLiteralAsParameter() != null) && (sourceConfigurationColumns == null || sourceConfigurationColumns.getAllowLiteralAsParameter().getEnabled(i))) {
			sb.append(appendBooleanOption(len == sb.length() ? "" : ",", "allowliteralasparameter", sourceConfigurationVO.isAllowLiteralAsParameter()));
			sourceConfigurationRegistered = true;
		}
		if ((!useWrapper || sourceConfigurationVO.isDelegateHaving() != null) && (sourceConfigurationColumns == null || sourceConfigurationColumns.getDelegateHaving().getEnabled(i))) {
			sb.append(appendBooleanOption(len == sb.length() ? "" : ",", "delegatehaving", sourceConfigurationVO.isDelegateHaving()));
			sourceConfigurationRegistered = true;
		}
		if ((!useWrapper || sourceConfigurationVO.isDelegateInnerJoin() != null) && (sourceConfigurationColumns == null || sourceConfigurationColumns.getDelegateInnerJoin().getEnabled(i))) {
			sb.append(appendBooleanOption(len == sb.length() ? "" : ",", "delegateinnerjoin", sourceConfigurationVO.isDelegateInnerJoin()));
			sourceConfigurationRegistered = true;
		}
		if ((!useWrapper || sourceConfigurationVO.getSupportsBatchInsert() != null) && (sourceConfigurationColumns == null || sourceConfigurationColumns.getSupportsBatchInsert().getEnabled(i))) {
			sb.append(appendBooleanOption(len == sb.length() ? "" : ",", "supportsbatchinsert", sourceConfigurationVO.getSupportsBatchInsert()));
			sourceConfigurationRegistered = true;
		}
		if ((!useWrapper || sourceConfigurationVO.getSupportsClobInBatch() != null) && (sourceConfigurationColumns == null || sourceConfigurationColumns.getSupportsClobInBatch().getEnabled(i))) {
			sb.append(appendBooleanOption(len == sb.length() ? "" : ",", "supportsclobinbatch", sourceConfigurationVO.getSupportsClobInBatch()));
			sourceConfigurationRegistered = true;
		}
		if ((!useWrapper || sourceConfigurationVO.getDelegateInvalidNumberLiteralsAsNull() != null) && (sourceConfigurationColumns == null || sourceConfigurationColumns.getDelegateInvalidNumberLiteralsAsNull().getEnabled(i))) {
			sb.append(appendBooleanOption(len == sb.length() ? "" : ",", "delegateinvalidnumberliteralsasnull", sourceConfigurationVO.getDelegateInvalidNumberLiteralsAsNull()));
			sourceConfigurationRegistered = true;
		}
		if ((!useWrapper || sourceConfigurationVO.isDelegateJoin() != null) && (sourceConfigurationColumns == null || sourceConfigurationColumns.getDelegateJoin().getEnabled(i))) {
			sb.append(appendBooleanOption(len == sb.length() ? "" : ",", "delegatejoin", sourceConfigurationVO.isDelegateJoin()));
			sourceConfigurationRegistered = true;
		}
		if ((!useWrapper || sourceConfigurationVO.isDelegateLeftFunction() != null) && (sourceConfigurationColumns == null || sourceConfigurationColumns.getDelegateLeftFunction().getEnabled(i))) {
			sb.append(appendBooleanOption(len == sb.length() ? "" : ",", "delegateleftfunction", sourceConfigurationVO.isDelegateLeftFunction()));
			sourceConfigurationRegistered = true;
		}
		if ((!useWrapper || sourceConfigurationVO.isDelegateLeftLiteral() != null) && (sourceConfigurationColumns == null || sourceConfigurationColumns.getDelegateLeftLiteral().getEnabled(i))) {
			sb.append(appendBooleanOption(len == sb.length() ? "" : ",", "delegateleftliteral", sourceConfigurationVO.isDelegateLeftLiteral()));
			sourceConfigurationRegistered = true;
		}
		if ((!useWrapper || sourceConfigurationVO.isDelegateNaturalOuterJoin() != null) && (sourceConfigurationColumns == null || sourceConfigurationColumns.getDelegateNaturalOuterJoin().getEnabled(i))) {
			sb.append(appendBooleanOption(len == sb.length() ? "" : ",", "delegatenaturalouterjoin", sourceConfigurationVO.isDelegateNaturalOuterJoin()));
			sourceConfigurationRegistered = true;
		}
		if ((!useWrapper || sourceConfigurationVO.isDelegateNotCondition() != null) && (sourceConfigurationColumns == null || sourceConfigurationColumns.getDelegateNotCondition().getEnabled(i))) {
			sb.append(appendBooleanOption(len == sb.length() ? "" : ",", "delegatenotcondition", sourceConfigurationVO.isDelegateNotCondition()));
			sourceConfigurationRegistered = true;
		}
		if ((!useWrapper || sourceConfigurationVO.isDelegateNotEqOuterJoin() != null) && (sourceConfigurationColumns == null || sourceConfigurationColumns.getDelegateNotEqOuterJoin().getEnabled(i))) {
			sb.append(appendBooleanOption(len == sb.length() ? "" : ",", "delegatenoteqouterjoin", sourceConfigurationVO.isDelegateNotEqOuterJoin()));
			sourceConfigurationRegistered = true;
		}
		if ((!useWrapper || sourceConfigurationVO.isDelegateOrCondition() != null) && (sourceConfigurationColumns == null || sourceConfigurationColumns.getDelegateOrCondition().getEnabled(i))) {
			sb.append(appendBooleanOption(len == sb.length() ? "" : ",", "delegateorcondition", sourceConfigurationVO.isDelegateOrCondition()));
			sourceConfigurationRegistered = true;
		}
		if ((!useWrapper || sourceConfigurationVO.isDelegateOrderBy() != null) && (sourceConfigurationColumns == null || sourceConfigurationColumns.getDelegateOrderBy().getEnabled(i))) {
			sb.append(appendBooleanOption(len == sb.length() ? "" : ",", "delegateorderby", sourceConfigurationVO.isDelegateOrderBy()));
			sourceConfigurationRegistered = true;
		}
		if ((!useWrapper || sourceConfigurationVO.isDelegateProjection() != null) && (sourceConfigurationColumns == null || sourceConfigurationColumns.getDelegateProjection().getEnabled(i))) {
			sb.append(appendBooleanOption(len == sb.length() ? "" : ",", "delegateprojection", sourceConfigurationVO.isDelegateProjection()));
			sourceConfigurationRegistered = true;
		}
		if ((!useWrapper || sourceConfigurationVO.isDelegateRegisterLiteral() != null) && (sourceConfigurationColumns == null || sourceConfigurationColumns.getDelegateRegisterLiteral().getEnabled(i))) {
			sb.append(appendBooleanOption(len == sb.length() ? "" : ",", "delegateregisterliteral", sourceConfigurationVO.isDelegateRegisterLiteral()));
			sourceConfigurationRegistered = true;
		}
		if ((!useWrapper || sourceConfigurationVO.isDelegateRightField() != null) && (sourceConfigurationColumns == null || sourceConfigurationColumns.getDelegateRightField().getEnabled(i))) {
			sb.append(appendBooleanOption(len == sb.length() ? "" : ",", "delegaterightfield", sourceConfigurationVO.isDelegateRightField()));
			sourceConfigurationRegistered = true;
		}
		if ((!useWrapper || sourceConfigurationVO.isDelegateRightFunction() != null) && (sourceConfigurationColumns == null || sourceConfigurationColumns.getDelegateRightFunction().getEnabled(i))) {
			sb.append(appendBooleanOption(len == sb.length() ? "" : ",", "delegaterightfunction", sourceConfigurationVO.isDelegateRightFunction()));
			sourceConfigurationRegistered = true;
		}
		if ((!useWrapper || sourceConfigurationVO.isDelegateRightLiteral() != null) && (sourceConfigurationColumns == null || sourceConfigurationColumns.getDelegateRightLiteral().getEnabled(i))) {
			sb.append(appendBooleanOption(len == sb.length() ? "" : ",", "delegaterightliteral", sourceConfigurationVO.isDelegateRightLiteral()));
			sourceConfigurationRegistered = true;
		}
		if ((!useWrapper || sourceConfigurationVO.isDelegateSelection() != null) && (sourceConfigurationColumns == null || sourceConfigurationColumns.getDelegateSelection().getEnabled(i))) {
			sb.append(appendBooleanOption(len == sb.length() ? "" : ",", "delegateselection", sourceConfigurationVO.isDelegateSelection()));
			sourceConfigurationRegistered = true;
		}
		if ((!useWrapper || sourceConfigurationVO.isDelegateSQLSentenceSelection() != null) && (sourceConfigurationColumns == null || sourceConfigurationColumns.getDelegateSQLSentenceSelection().getEnabled(i))) {
			sb.append(appendBooleanOption(len == sb.length() ? "" : ",", "delegatesqlsentenceselection", sourceConfigurationVO.isDelegateSQLSentenceSelection()));
			sourceConfigurationRegistered = true;
		}
		if ((!useWrapper || sourceConfigurationVO.isDelegateSQLSentenceAsSubQuery() != null) && (sourceConfigurationColumns == null || sourceConfigurationColumns.getDelegateSQLSentenceAsSubQuery().getEnabled(i))) {
			sb.append(appendBooleanOption(len == sb.length() ? "" : ",", "delegatesqlsentenceassubquery", sourceConfigurationVO.isDelegateSQLSentenceAsSubQuery()));
			sourceConfigurationRegistered = true;
		}
		if ((!useWrapper || sourceConfigurationVO.isDelegateSubQuery() != null) && (sourceConfigurationColumns == null || sourceConfigurationColumns.getDelegateSubQuery().getEnabled(i))) {
			sb.append(appendBooleanOption(len == sb.length() ? "" : ",", "delegatesubquery", sourceConfigurationVO.isDelegateSubQuery()));
			sourceConfigurationRegistered = true;
		}
		if ((!useWrapper || sourceConfigurationVO.isDelegateWhereSubQuery() != null) && (sourceConfigurationColumns == null || sourceConfigurationColumns.getDelegateWhereSubQuery().getEnabled(i))) {
			sb.append(appendBooleanOption(len == sb.length() ? "" : ",", "delegatewheresubquery", sourceConfigurationVO.isDelegateWhereSubQuery()));
			sourceConfigurationRegistered = true;
		}
		if ((!useWrapper || sourceConfigurationVO.isDelegateUnion() != null) && (sourceConfigurationColumns == null || sourceConfigurationColumns.getDelegateUnion().getEnabled(i))) {
			sb.append(appendBooleanOption(len == sb.length() ? "" : ",", "delegateunion", sourceConfigurationVO.isDelegateUnion()));
			sourceConfigurationRegistered = true;
		}
		if ((!useWrapper || sourceConfigurationVO.isSupportsAggregateFunctionsOptions() != null) && (sourceConfigurationColumns == null || sourceConfigurationColumns.getSupportsAggregateFunctionsOptions().getEnabled(i))) {
			sb.append(appendBooleanOption(len == sb.length() ? "" : ",", "supportsaggregatefunctionsoptions", sourceConfigurationVO.isSupportsAggregateFunctionsOptions()));
			sourceConfigurationRegistered = true;
		}
		if ((!useWrapper || sourceConfigurationVO.isSupportsBranchOuterJoin() != null) && (sourceConfigurationColumns == null || sourceConfigurationColumns.getSupportsBranchOuterJoin().getEnabled(i))) {
			sb.append(appendBooleanOption(len == sb.length() ? "" : ",", "supportsbranchouterjoin", sourceConfigurationVO.isSupportsBranchOuterJoin()));
			sourceConfigurationRegistered = true;
		}
		if ((!useWrapper || sourceConfigurationVO.isSupportsEqOuterJoinOperator() != null) && (sourceConfigurationColumns == null || sourceConfigurationColumns.getSupportsEqOuterJoinOperator().getEnabled(i))) {
			sb.append(appendBooleanOption(len == sb.length() ? "" : ",", "supportseqouterjoinoperator", sourceConfigurationVO.isSupportsEqOuterJoinOperator()));
			sourceConfigurationRegistered = true;
		}
		if ((!useWrapper || sourceConfigurationVO.isSupportsExplicitCrossJoin() != null) && (sourceConfigurationColumns == null || sourceConfigurationColumns.getSupportsExplicitCrossJoin().getEnabled(i))) {
			sb.append(appendBooleanOption(len == sb.length() ? "" : ",", "supportsexplicitcrossjoin", sourceConfigurationVO.isSupportsExplicitCrossJoin()));
			sourceConfigurationRegistered = true;
		}
		if ((!useWrapper || sourceConfigurationVO.isSupportsFullEqOuterJoin() != null) && (sourceConfigurationColumns == null || sourceConfigurationColumns.getSupportsFullEqOuterJoin().getEnabled(i))) {
			sb.append(appendBooleanOption(len == sb.length() ? "" : ",", "supportsfulleqouterjoin", sourceConfigurationVO.isSupportsFullEqOuterJoin()));
			sourceConfigurationRegistered = true;
		}
		if ((!useWrapper || sourceConfigurationVO.isSupportsFullNotEqOuterJoin() != null) && (sourceConfigurationColumns == null || sourceConfigurationColumns.getSupportsFullNotEqOuterJoin().getEnabled(i))) {
			sb.append(appendBooleanOption(len == sb.length() ? "" : ",", "supportsfullnoteqouterjoin", sourceConfigurationVO.isSupportsFullNotEqOuterJoin()));
			sourceConfigurationRegistered = true;
		}
		if ((!useWrapper || sourceConfigurationVO.isSupportsFusingInUsingAndNaturalJoin() != null ) && (sourceConfigurationColumns == null || sourceConfigurationColumns.getSupportsFusingInUsingAndNaturalJoin().getEnabled(i))) {
			sb.append(appendBooleanOption(len == sb.length() ? "" : ",", "supportsfusinginusingandnaturaljoin", sourceConfigurationVO.isSupportsFusingInUsingAndNaturalJoin()));
			sourceConfigurationRegistered = true;
		}
		if ((!useWrapper || sourceConfigurationVO.isSupportsJoinOnCondition() != null) && (sourceConfigurationColumns == null || sourceConfigurationColumns.getSupportsJoinOnCondition().getEnabled(i))) {
			sb.append(appendBooleanOption(len == sb.length() ? "" : ",", "supportsjoinoncondition", sourceConfigurationVO.isSupportsJoinOnCondition()));
			sourceConfigurationRegistered = true;
		}
		if ((!useWrapper || sourceConfigurationVO.isSupportsNaturalJoin() != null) && (sourceConfigurationColumns == null || sourceConfigurationColumns.getSupportsNaturalJoin().getEnabled(i))) {
			sb.append(appendBooleanOption(len == sb.length() ? "" : ",", "supportsnaturaljoin", sourceConfigurationVO.isSupportsNaturalJoin()));
			sourceConfigurationRegistered = true;
		}
		if ((!useWrapper || sourceConfigurationVO.isSupportsUsingJoin() != null) && (sourceConfigurationColumns == null || sourceConfigurationColumns.getSupportsUsingJoin().getEnabled(i))) {
			sb.append(appendBooleanOption(len == sb.length() ? "" : ",", "supportsusingjoin", sourceConfigurationVO.isSupportsUsingJoin()));
			sourceConfigurationRegistered = true;
		}
		if ((!useWrapper || sourceConfigurationVO.isSupportsDistributedTransactions() != null) && (sourceConfigurationColumns == null || sourceConfigurationColumns.getSupportsDistributedTransactions().getEnabled(i))) {
			sb.append(appendBooleanOption(len == sb.length() ? "" : ",", "supportsdistributedtransactions", sourceConfigurationVO.isSupportsDistributedTransactions()));
			sourceConfigurationRegistered = true;
		}
		if ((!useWrapper || sourceConfigurationVO.isSupportsOrderByBinaryCollation() != null) && (sourceConfigurationColumns == null || sourceConfigurationColumns.getSupportsOrderByBinaryCollation().getEnabled(i))) {
			// Some option names are written with underscores exactly as spelled here; the name is
			// emitted verbatim, so any change to the spelling changes the generated VQL.
			sb.append(appendBooleanOption(len == sb.length() ? "" : ",", "supports_orderby_binary_collation", sourceConfigurationVO.isSupportsOrderByBinaryCollation()));
			sourceConfigurationRegistered = true;
		}
		if ((!useWrapper || sourceConfigurationVO.isDelegateOrderByCollationModifier() != null) && (sourceConfigurationColumns == null || sourceConfigurationColumns.getDelegateOrderByCollationModifier().getEnabled(i))) {
			sb.append(appendBooleanOption(len == sb.length() ? "" : ",", "delegate_orderby_collation_modifier", sourceConfigurationVO.isDelegateOrderByCollationModifier()));
			sourceConfigurationRegistered = true;
		}
		// The only free-text option: a non-null value goes through appendStringOption's literal
		// conversion instead of being written bare, while null still becomes the unquoted keyword
		// DEFAULT.
		if ((!useWrapper || sourceConfigurationVO.getDelegateBinaryOrderByCollation() != null) && (sourceConfigurationColumns == null || sourceConfigurationColumns.getDelegateBinaryOrderByCollation().getEnabled(i))) {
			sb.append(appendStringOption(len == sb.length() ? "" : ",", "delegate_binary_orderby_collation", sourceConfigurationVO.getDelegateBinaryOrderByCollation()));

			sourceConfigurationRegistered = true;
		}

		// Integer options go through appendIntegerOption, so a value of zero or below is written
		// as DEFAULT even when the single-argument form admitted it for being non-null.
		if ((!useWrapper || sourceConfigurationVO.getBlockSize() != null) && (sourceConfigurationColumns == null || sourceConfigurationColumns.getBlockSize().getEnabled(i))) {
			sb.append(appendIntegerOption(len == sb.length() ? "" : ",", "blocksize", sourceConfigurationVO.getBlockSize()));
			sourceConfigurationRegistered = true;
		}
		if ((!useWrapper || sourceConfigurationVO.getMultiBlockReadCount() != null) && (sourceConfigurationColumns == null || sourceConfigurationColumns.getMultiBlockReadCount().getEnabled(i))) {
			sb.append(appendIntegerOption(len == sb.length() ? "" : ",", "multiblockreadcount", sourceConfigurationVO.getMultiBlockReadCount()));
			sourceConfigurationRegistered = true;
		}
		// Enum-valued option written as a string; the getter is called again inside the block to
		// convert the same value.
		if ((!useWrapper || sourceConfigurationVO.getNestedJoinWithBlocksStrategy() != null) && (sourceConfigurationColumns == null || sourceConfigurationColumns.getNestedJoinWithBlocksStrategy().getEnabled(i))) {
			String nestedJoinWithBlocksStrategy = null;
			// Both a null strategy and the DEFAULT constant leave the string null, so
			// appendStringOption writes the bare keyword DEFAULT, while any other constant is
			// written as its converted enum name. In the single-argument form, a VO holding
			// DEFAULT therefore still produces a "nestedjoinwithblocksstrategy = DEFAULT" line and
			// makes the clause non-empty.
			if (sourceConfigurationVO.getNestedJoinWithBlocksStrategy() != null && !SourceConfigurationVO.NestedJoinWithBlocksStrategyVO.DEFAULT.equals(sourceConfigurationVO.getNestedJoinWithBlocksStrategy())) {
				nestedJoinWithBlocksStrategy = sourceConfigurationVO.getNestedJoinWithBlocksStrategy().name();
			}
			sb.append(appendStringOption(len == sb.length() ? "" : ",", "nestedjoinwithblocksstrategy", nestedJoinWithBlocksStrategy));
			sourceConfigurationRegistered = true;
		}

		// Written as a parenthesised list in the collection's own iteration order, without
		// sorting; null becomes DEFAULT.
		if ((!useWrapper || sourceConfigurationVO.getDataInOrderFieldGroupList() != null) && (sourceConfigurationColumns == null || sourceConfigurationColumns.getDataInOrderFields().getEnabled(i))) {
			sb.append(appendCollectionOption(len == sb.length() ? "" : ",", "datainorderfieldslist", sourceConfigurationVO.getDataInOrderFieldGroupList()));
			
			sourceConfigurationRegistered = true;
		}
		
		// The getter is called twice: once for the test and once to obtain the list that is sorted
		// and written.
		if ((!useWrapper || sourceConfigurationVO.getDelegateAggregateFunctionsList() != null) && (sourceConfigurationColumns == null || sourceConfigurationColumns.getDelegateAggregateFunctions().getEnabled(i))) {
			LinkedList<String> delegateAggregateFunctions = sourceConfigurationVO.getDelegateAggregateFunctionsList();
			if (delegateAggregateFunctions != null) {
				// Collections.sort reorders the returned list itself into natural String order, so
				// a list holding SUM then AVG is written as (AVG, SUM). That order is
				// case-sensitive, placing uppercase names before lowercase ones, and a null
				// element makes the sort throw NullPointerException.
				Collections.sort(delegateAggregateFunctions);
			}
			
			sb.append(appendCollectionOption(len == sb.length() ? "" : ",", "delegateaggregatefunctionslist", delegateAggregateFunctions));
			
			sourceConfigurationRegistered = true;
		}
		if ((!useWrapper || sourceConfigurationVO.getDelegateScalarFunctionsList() != null) && (sourceConfigurationColumns == null || sourceConfigurationColumns.getDelegateScalarFunctions().getEnabled(i))) {
			LinkedList<String> delegateScalarFunctionsList = sourceConfigurationVO.getDelegateScalarFunctionsList();
			if (delegateScalarFunctionsList != null) {
				// Same in-place natural-order sort as for the aggregate functions, so both
				// function lists are written alphabetically whatever order they were filled in.
				Collections.sort(delegateScalarFunctionsList);
			}
			
			sb.append(appendCollectionOption(len == sb.length() ? "" : ",", "delegatescalarfunctionslist", delegateScalarFunctionsList));
			
			sourceConfigurationRegistered = true;
		}
		// Operators are not sorted and are written in the list's iteration order.
		if ((!useWrapper || sourceConfigurationVO.getDelegateOperatorsList() != null) && (sourceConfigurationColumns == null || sourceConfigurationColumns.getDelegateOperators().getEnabled(i))) {			
			sb.append(appendCollectionOption(len == sb.length() ? "" : ",", "delegateoperatorslist", sourceConfigurationVO.getDelegateOperatorsList()));
			
			sourceConfigurationRegistered = true;
		}

		// The closing line is appended before the emptiness check, so any returned clause ends
		// with a newline, one TAB and ")", e.g. "...\n        blocksize = 256\n    )".
		sb.append("\n" + TAB +")");
		
		// Reached only when every block was skipped. In the single-argument form that means every
		// VO value was null; in the column form with columns present, it means no column entry was
		// enabled for i.
		if (!sourceConfigurationRegistered) {
			return "";
		}

		return sb.toString().replaceAll(TAB, TAB);

	}

	/**
	 * Renders one option line: the given prefix, a newline with two TABs, the name, " = " and the
	 * value. A Boolean prints as true or false, and null prints as the bare keyword DEFAULT. With
	 * prefix "," and name delegatejoin and TRUE, the result is ",\n        delegatejoin = true".
	 */
	private static String appendBooleanOption(String header, String optionName, Boolean optionValue) {
		String value = "DEFAULT";
		if (optionValue != null)
			value = optionValue.toString();

		StringBuffer structureQueryOption = new StringBuffer();

		structureQueryOption.append(header).append("\n" + TAB + TAB).append(optionName).append(" = ").append(value);

		return structureQueryOption.toString();
	}

	/**
	 * Same line layout as appendBooleanOption, but a non-null value is written as the result of
	 * UtilConverter.surroundAndEscapeLiteral rather than as raw text. A null value writes the bare
	 * keyword DEFAULT, which does not pass through the converter.
	 */
	private static String appendStringOption(String header, String optionName, String optionValue) {
		String value = "DEFAULT";
		if (optionValue != null) {
			value = UtilConverter.surroundAndEscapeLiteral(optionValue.toString());
		}
		
		StringBuffer structureQueryOption = new StringBuffer();

		structureQueryOption.append(header).append("\n" + TAB + TAB).append(optionName).append(" = ").append(value);

		return structureQueryOption.toString();
	}
	
	/**
	 * Same line layout; only strictly positive values are written as numbers.
	 */
	private static String appendIntegerOption(String header, String optionName, Integer optionValue) {
		String value = "DEFAULT";
		
		// Non-positive values are written as DEFAULT
		if(optionValue != null && optionValue > 0) {
			// For example, 256 gives "blocksize = 256", while 0, -1 and null all give "blocksize =
			// DEFAULT".
			value = optionValue.toString();
		}

		StringBuffer structureQueryOption = new StringBuffer();

		structureQueryOption.append(header).append("\n" + TAB + TAB).append(optionName).append(" = ").append(value);

		return structureQueryOption.toString();
	}

	/**
	 * Renders a list-valued option. Null writes "name = DEFAULT" without parentheses; otherwise
	 * the elements are placed inside parentheses, so an empty collection gives "name = ()" and a
	 * list holding a and b gives "name = (a, b)".
	 */
	private static String appendCollectionOption(String header, String optionName, Collection<?> optionsValues) {
		if (optionsValues == null) {
			// Built by concatenation instead of a buffer, but the text follows the same layout as
			// the other helpers: prefix, newline, two TABs, name, then " = DEFAULT".
			return header + "\n" + TAB + TAB + optionName + " = DEFAULT";
		}
		
		StringBuffer structureQueryOption = new StringBuffer();

		structureQueryOption.append(header).append("\n" + TAB + TAB).append(optionName).append(" = (");
		
		// Commons-lang StringUtils.join writes each element's string form with ", " between them
		// and nothing after the last; elements are not quoted or escaped, and a null element is
		// written as empty text.
		structureQueryOption.append(StringUtils.join(optionsValues.iterator(), ", "));
		
		structureQueryOption.append(")");

		return structureQueryOption.toString();
	}
		
}
