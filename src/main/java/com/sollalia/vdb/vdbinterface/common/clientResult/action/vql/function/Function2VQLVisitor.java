/*
 * Walks a tree of function, parameter-value, literal and field objects and renders it as VQL
 * expression text. Each visite method writes its output to the shared result field, and a parent
 * reads that field right after each child's accept call, before visiting the next child. The
 * generateProperties flag, set by the toVQL entry points or the setter, is passed down to literal
 * quoting, identifier quoting and nested condition rendering. Constructor flags control name
 * qualification, parentheses around fields that have subfields, and identifier quoting, and
 * currentDatabase decides whether field names get a database prefix.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.function;

import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.VDBObject2VQLConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.VDBObject2VQLConverterUtil;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.condition.Condition2VQLVisitor;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.util.UtilConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.InvalidVDBObjectException;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VQLPropertiesVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.condition.ConditionVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.ArrayLiteralVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.BooleanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.CaseFunctionVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.ConditionFunctionVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.ContainsLiteralVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.FieldVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.FunctionParameterVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.FunctionParameterValueVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.FunctionVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.LiteralVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.NumberVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.OppositeFunctionVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.RegisterLiteralVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.SimpleLiteralVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.SubFieldIndexVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.SubFieldNameVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.SubFieldVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.SubSelectFunctionVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.SubstrStandardFunctionVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.visitor.FunctionVisitor;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Convert a Function to VQL.
 */

public class Function2VQLVisitor implements VDBObject2VQLConverter,
		FunctionVisitor {

	private static final Logger logger = Logger.getLogger(Function2VQLVisitor.class.getName());

	/**
	 * Scratch output shared by every visit: nested visits overwrite it, so each caller must copy
	 * it out immediately after accept.
	 */
	private String result;
	private boolean qualifyNames;
	private boolean parenthesizeSubFields;
	/**
	 * Reset on every toVQL(FunctionParameterVO, boolean) call, so the one-argument overload always
	 * renders with it false.
	 */
	private boolean generateProperties = false;
	private boolean quoteIdentifiers = true;
	/**
	 * Fields whose database equals this value are written without a database prefix; while it is
	 * null, every field with a database gets the prefix.
	 */
	private String currentDatabase = null;
	
	/**
	 * Qualifies names, parenthesizes fields that have subfields, and quotes identifiers, since
	 * quoteIdentifiers defaults to true.
	 */
	public Function2VQLVisitor() {
		this.qualifyNames = true;
		this.parenthesizeSubFields = true;
	}
	
	public Function2VQLVisitor(boolean qualifyNames) {
		this.qualifyNames = qualifyNames;
		this.parenthesizeSubFields = true;
	}
	
	public Function2VQLVisitor(boolean qualifyNames, boolean parenthesizeSubFields) {
		this.qualifyNames = qualifyNames;
		this.parenthesizeSubFields = parenthesizeSubFields;
	}
	
	public Function2VQLVisitor(boolean qualifyNames, boolean parenthesizeSubFields,
			boolean quoteIdentifiers) {
		this.qualifyNames = qualifyNames;
		this.parenthesizeSubFields = parenthesizeSubFields;
		this.quoteIdentifiers = quoteIdentifiers;
	}
	
	public String getCurrentDatabase() {
		return currentDatabase;
	}

	public void setCurrentDatabase(String currentDatabase) {
		this.currentDatabase = currentDatabase;
	}

	/**
	 * Leaves generateProperties at whatever the last call set.
	 */
	public String toVQL(SubFieldVO subField) {
		subField.accept(this);
		return result;
	}
	
	public String toVQL(FunctionParameterVO functionParameter) {
		return this.toVQL(functionParameter, false);
	}

	public String toVQL(FunctionParameterVO functionParameter, boolean isGenerateProperties) {

		// A null parameter renders as the keyword NULL without touching any state.
		if (functionParameter == null) {
			return "NULL";
		}
		
		generateProperties = isGenerateProperties;

		functionParameter.accept(this);
		return result;

	}

	@Override
	public List toVQL(VDBObject vo, boolean replace, boolean forceReplace,
			boolean ifNotExist, HashMap<String, String> kwds)
			throws InvalidVDBObjectException {
		return this.toVQL(vo, replace, forceReplace, ifNotExist, kwds, null, null);
	}

	@Override
	public List toVQL(VDBObject vo, boolean replace, boolean forceReplace,
			boolean ifNotExist, HashMap<String, String> kwds, VQLPropertiesVO vQLPropertiesVO, String prefix)
			throws InvalidVDBObjectException {
		
		// The flag is taken from the keyword map here, then passed on and stored again by the call
		// below.
		generateProperties = VDBObject2VQLConverterUtil.isGenerateProperties(kwds);
		
		FunctionParameterVO functionParameter = (FunctionParameterVO) vo;

		// Fixed-size list with exactly one expression; the replace, forceReplace and ifNotExist
		// flags are not used here.
		return Arrays.asList(new String[] { this.toVQL(functionParameter, generateProperties) });

	}

	@Override
	public void visite(FunctionVO function) {

		StringBuffer functionVQL = new StringBuffer();

		// Adds the modifier (0: not set, 1: ALL, 2: DISTINCT)
		String modifier = "";
		// Modifier codes other than 1 and 2 produce no modifier text.
		if (function.getModifier() != 0) {
			if (function.getModifier() == 1) {
				modifier = "ALL ";
			} else if (function.getModifier() == 2) {
				modifier = "DISTINCT ";
			}
		}
		// End modifier

		String prefix = "";
		String separator = ", ";
		String suffix = ")";

		// Infix functions use their own name as the separator with no spaces. For example, "+"
		// over a and b gives "(a+b)", while prefix notation gives "name(a, b)".
		if (function.isInfixNotation()) {
			prefix = "(";
			separator = function.getName();
			suffix = ")";
		} else {
			prefix = function.getName() + "(";
			separator = ", ";
			suffix = ")";
		}

		if (function instanceof ConditionFunctionVO) {

			functionVQL.append("(");

			ConditionVO condition = ((ConditionFunctionVO) function)
					.getCondition();
			// Conditions are rendered by a separate visitor that gets this visitor's database and
			// property flag; the function name and modifier are not emitted in this branch.
			Condition2VQLVisitor c2vql = new Condition2VQLVisitor(
					currentDatabase);
			c2vql.setGenerateProperties(generateProperties);
			functionVQL.append(c2vql.toVQL(condition));

			functionVQL.append(")");

		} else if (function instanceof SubSelectFunctionVO) {

			SubSelectFunctionVO subselect = (SubSelectFunctionVO) function;

			functionVQL.append("(");

			// The subselect's VQL text is inserted as is, without escaping.
			functionVQL.append(subselect.getViewVQL());

			functionVQL.append(")");

		} else if (function instanceof CaseFunctionVO) {

			// A modifier wraps the whole CASE in parentheses.
			if (modifier.length() > 0) {
				functionVQL.append("(").append(modifier).append(" ");
			}

			// Final result for the function
			// . CASE <expression> WHEN <expression> THEN <expression> END
			// . CASE WHEN <condition> THEN <expression> END

			// Represents the number of *parameters* of this function
			int paramsSize = function.getParameters().size();

			functionVQL.append("case");

			// Loop through the parameters
			for (int i = 0; i < paramsSize; i++) {

				FunctionParameterValueVO param = (FunctionParameterValueVO) function
						.getParameters().get(i);

				// In the conditional form, parameters alternate between condition and result, and
				// a final even-index parameter becomes the ELSE. For example, c1, r1, c2, r2, d
				// gives "case WHEN c1 THEN r1 WHEN c2 THEN r2 ELSE d END".
				if (((CaseFunctionVO) function).isConditional()) {

					if (i % 2 == 0) {
						if (i == paramsSize - 1) {
							functionVQL.append(" ELSE");
						} else {
							functionVQL.append(" WHEN");
						}
					} else {
						functionVQL.append(" THEN");
					}

				} else {

					// In the simple form, parameter 0 is the case operand, and after it odd
					// indexes are WHEN values and even indexes are THEN results. A final odd index
					// becomes the ELSE, so e, w1, t1, d gives "case e WHEN w1 THEN t1 ELSE d END".
					if (i % 2 == 0) {
						if (i != 0) {
							functionVQL.append(" THEN");
						}
					} else {
						if (i == paramsSize - 1) {
							functionVQL.append(" ELSE");
						} else {
							functionVQL.append(" WHEN");
						}
					}

				}

				// Each rendered parameter is preceded by a single space, including the operand
				// right after "case".
				param.accept(this);
				functionVQL.append(" ").append(result);
			}

			functionVQL.append(" END");

			if (modifier.length() > 0) {
				functionVQL.append(")");
			}

		} else if ("cast".equals(function.getName())
				&& function.getParameters().size() == 3) {

			// Use the actual syntax:
			// CAST( expr AS type )
			functionVQL.append(prefix).append(modifier);

			((FunctionParameterValueVO) function.getParameters().get(1))
					.accept(this);
			// Parameter 0 is never rendered; index 1 is the expression and index 2 the type. The
			// type's text then has its first and last characters cut, so that text must be at
			// least two characters long.
			functionVQL.append(result).append(" AS ");

			((FunctionParameterValueVO) function.getParameters().get(2))
					.accept(this);
			// Inner parenthesis must be removed
			functionVQL.append(result.substring(1, result.length() - 1));

			functionVQL.append(suffix);

		} else if ("position".equals(function.getName())) {

			// Use the actual syntax:
			// POSITION( expr1 IN expr2 )
			functionVQL.append(prefix).append(modifier);

			((FunctionParameterValueVO) function.getParameters().get(0))
					.accept(this);
			// Needs at least two parameters, with the searched expression first.
			functionVQL.append(result).append(" IN ");

			((FunctionParameterValueVO) function.getParameters().get(1))
					.accept(this);
			functionVQL.append(result);

			functionVQL.append(suffix);

		} else if (function instanceof SubstrStandardFunctionVO) {

			// Use the actual syntax:
			// SUBSTR( expr FROM expr1 [FOR expr2] )
			functionVQL.append(prefix).append(modifier);

			((FunctionParameterValueVO) function.getParameters().get(0))
					.accept(this);
			functionVQL.append(result).append(" FROM ");

			((FunctionParameterValueVO) function.getParameters().get(1))
					.accept(this);
			functionVQL.append(result);

			// The FOR length is optional and is written only when a third parameter exists; any
			// further parameters are ignored.
			if (function.getParameters().size() > 2) {
				((FunctionParameterValueVO) function.getParameters().get(2))
						.accept(this);
				functionVQL.append(" FOR ").append(result);
			}

			functionVQL.append(suffix);

		} else if (function instanceof OppositeFunctionVO) {

			// Special case -<paramValueList>
			functionVQL.append("-");
			((FunctionParameterValueVO) function.getParameters().get(0))
					.accept(this);
			// Only the first parameter is rendered, with no parentheses, and any modifier is
			// dropped.
			functionVQL.append(result);

		} else {

			// Generic case: all parameters in order, joined by the separator chosen above.
			functionVQL.append(prefix).append(modifier);
			Iterator i = function.getParameters()
					.iterator();

			while (i.hasNext()) {
				((FunctionParameterValueVO) i.next()).accept(this);
				functionVQL.append(result);
				if (i.hasNext()) {
					functionVQL.append(separator);
				}
			}

			functionVQL.append(suffix);
		}

		result = functionVQL.toString();

	}

	@Override
	public void visite(FunctionParameterValueVO functionParameterValue) {

		// Exactly one value renders bare. Zero values render as "[]", and two or more render as a
		// bracketed list such as "[a, b]".
		boolean multipleParameterValue = functionParameterValue.getValues()
				.size() != 1;

		StringBuffer parameterValueVQL = new StringBuffer("");

		if (multipleParameterValue) {
			parameterValueVQL.append("[");
		}

		Iterator i = functionParameterValue.getValues().iterator();

		while (i.hasNext()) {
			((FunctionParameterVO) i.next()).accept(this);
			parameterValueVQL.append(result);
			if (i.hasNext()) {
				parameterValueVQL.append(", ");
			}
		}

		if (multipleParameterValue) {
			parameterValueVQL.append("]");
		}

		result = parameterValueVQL.toString();

	}


	@Override
	public void visite(BooleanVO booleanEl) {

		// Boolean and number values are copied as text, without quoting or checks.
		this.result = booleanEl.getValue();

	}

	@Override
	public void visite(SimpleLiteralVO literal) {
		// A null value becomes the keyword NULL instead of a quoted literal.
		if (literal.getValue() == null) {
			this.result = "NULL";
		} else {
			this.result = UtilConverter.surroundAndEscapeLiteral(literal
					.getValue(),
					generateProperties);
		}
	}

	@Override
	public void visite(ContainsLiteralVO literal) {
		if (literal.getValue() == null) {
			this.result = "NULL";
		} else {
			this.result = UtilConverter.surroundAndEscapeLiteral(literal
					.getValue(),
					generateProperties);
		}
	}

	@Override
	public void visite(RegisterLiteralVO literal) {
		// Fields are joined inside "ROW( " and " )", so an empty register gives "ROW(  )".
		String output = "ROW( ";
		Iterator it = literal.getFields().iterator();
		while (it.hasNext()) {
			((LiteralVO) it.next()).accept(this);
			output += this.result;
			if (it.hasNext()) {
				output += ", ";
			}
		}
		this.result = output + " )";
	}

	@Override
	public void visite(ArrayLiteralVO literal) {
		// Same joining as ROW, but inside braces: two values give "{ a, b }".
		String output = "{ ";
		Iterator it = literal.getValues().iterator();
		while (it.hasNext()) {
			((LiteralVO) it.next()).accept(this);
			output += this.result;
			if (it.hasNext()) {
				output += ", ";
			}
		}
		this.result = output + " }";
	}

	@Override
	public void visite(NumberVO numberEl) {

		this.result = numberEl.getValue();

	}

	@Override
	public void visite(FieldVO field) {

		String viewName = field.getViewName();
		String databaseName = field.getDatabaseName();
		String fieldName = field.getFieldName();
		List subFields = field.getSubFields();
		StringBuffer fieldVQL = new StringBuffer();
		StringBuffer nameVQL = new StringBuffer();

		// Qualification needs both a view and a field name. When either is missing, only the field
		// part, if any, is written.
		if ((qualifyNames && viewName != null && fieldName != null)) {
			if (quoteIdentifiers) {
				// The database prefix is added only when it differs from currentDatabase.
				if (databaseName!=null && !databaseName.equals(currentDatabase)) {
					nameVQL.append(UtilConverter.getIdentifier(databaseName, generateProperties))
						.append(".");
				}
				nameVQL.append(UtilConverter.getIdentifier(viewName, generateProperties)).append(".");
			} else {
				if (databaseName!=null && !databaseName.equals(currentDatabase)) {
					nameVQL.append(databaseName).append(".");
				}
				nameVQL.append(viewName).append(".");
			}
		}

		// If there are subfields the field and the viewName are included between
		// parentheses
		
		if (fieldName != null) {
			// The star is never quoted, even when quoteIdentifiers is on.
			if (fieldName.equals("*")) {
				nameVQL.append(fieldName);
			}
			else if (quoteIdentifiers) {
				nameVQL.append(UtilConverter.getIdentifier(fieldName, generateProperties));
			}
			else {
				nameVQL.append(fieldName);
			}
		}

		
		// Parentheses keep the subfield accessors attached to the whole qualified name. For
		// example, view v, field f and subfields s and [2] give "(v.f).s[2]".
		if (subFields.size() > 0 && this.parenthesizeSubFields) {
			fieldVQL.append("(");
			fieldVQL.append(nameVQL.toString());
			fieldVQL.append(")");
		} else {
			fieldVQL.append(nameVQL.toString());
		}

		// Subfields of type 1 are preceded by a dot; other types, such as indexes, are appended
		// directly.
		for (int i = 0; i < subFields.size(); i++) {
			SubFieldVO subField = (SubFieldVO) subFields.get(i);

			// Named subfields are separated by a dot
			if (subField.getType() == 1) {

				fieldVQL.append(".");

			}
			subField.accept(this);
			fieldVQL.append(result);
		}

		result = fieldVQL.toString();

	}

	@Override
	public void visite(SubFieldIndexVO subField) {

		// Index subfields always render as a bracketed number, such as "[2]".
		result = "[" + Integer.toString(subField.getIndex()) + "]";

	}

	@Override
	public void visite(SubFieldNameVO subField) {

		// With quoting off, the subfield name is used as written, with no escaping.
		if (quoteIdentifiers) {
			result = UtilConverter.getIdentifier(subField.getName(), generateProperties);
		}
		else {
			result = subField.getName();
		}
	}

	/**
	 * Set this before a direct visit, because the one-argument toVQL overload resets the flag to
	 * false.
	 */
	public void setGenerateProperties(boolean generateProperties) {
		this.generateProperties = generateProperties;
	}

}
