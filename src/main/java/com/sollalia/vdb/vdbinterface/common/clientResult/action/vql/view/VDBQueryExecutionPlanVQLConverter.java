/*
 * Renders a query execution plan as a QUERYPLAN clause. The interface entry points cast the
 * object, read the generate-properties option and wrap one rendered string in a list. The static
 * methods walk each referenced view and its plans. Each view is written as an optionally
 * database-qualified identifier, a colon and its plan descriptions, which describeViewPlan builds
 * from each plan's method and order types.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.view;

import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.VDBObject2VQLConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.VDBObject2VQLConverterUtil;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.util.UtilConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.ElementReferenceVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.InvalidVDBObjectException;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VQLPropertiesVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view.QueryExecutionPlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view.ViewExecutionPlanVO;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Converts to VQL a {@link QueryExecutionPlanVO}.
 * 
 */
public class VDBQueryExecutionPlanVQLConverter implements VDBObject2VQLConverter {

    /**
     * {@inheritDoc}
     */
    @Override
	public List toVQL(final VDBObject object, final boolean dropIfExists, final boolean orReplace, boolean backupOwnerFlag, final HashMap options)
			throws InvalidVDBObjectException {

        // Delegates with no properties object and a null last argument, so no database prefix is
        // ever added on this path.
        return toVQL(object, dropIfExists, orReplace, backupOwnerFlag, options, null, null);
    }
	
	/**
     * {@inheritDoc}
     */
    @Override
	public List toVQL(final VDBObject object, final boolean dropIfExists, final boolean orReplace, boolean backupOwnerFlag, final HashMap options, VQLPropertiesVO vqlPropertiesVO, String query)
			throws InvalidVDBObjectException {
		
		// The cast assumes callers pass a QueryExecutionPlanVO; any other type fails with
		// ClassCastException.
		final QueryExecutionPlanVO executionPlanVO = (QueryExecutionPlanVO) object;
		final boolean generateProperties = VDBObject2VQLConverterUtil.isGenerateProperties(options);
		// The generate-properties flag becomes the identifier-quoting switch, and the last
		// argument is passed on as the current database; the rendered clause is returned as a
		// one-element list.
		return Arrays.asList(
        		toVQL(executionPlanVO, generateProperties, query));
	}

    /**
     * Generates the QUERYPLAN DDL snippet for the given {@link QueryExecutionPlanVO}.
     *
     * @param vo 	the {@link QueryExecutionPlanVO} to generate the query plan for.
     * @param currentDatabase	the current database, or null if no database is active.
     * @return	the string that contains the QUERYPLAN DDL snippet.
     */
    public static String toVQL(final QueryExecutionPlanVO vo, final String currentDatabase) {
    	
        // Identifiers are left unquoted on this path.
        return toVQL(vo, false, currentDatabase);
	}

    public static String toVQL(final QueryExecutionPlanVO vo, final boolean quoteIdentifiers, final String currentDatabase) {
        final StringBuffer returnDDL = new StringBuffer();

        returnDDL.append("QUERYPLAN =");
        // A null plan, or one naming no views, yields the empty form "QUERYPLAN = { }".
        if (vo == null || vo.getViewNames().isEmpty()) {
            returnDDL.append(" { }");
        } else {
            for (ElementReferenceVO viewReference : vo.getViewNames()) {

                String base = UtilConverter.getIdentifier(viewReference.getName(), quoteIdentifiers);
                String prefix = "";
                // The prefix appears only when both databases are known and differ: with current
                // database admin and a view v in sales the entry reads " sales.v : ", while a null
                // current database never adds a prefix.
                if(currentDatabase != null && viewReference.getDatabase() != null && !currentDatabase.equals(viewReference.getDatabase())){
                    prefix = UtilConverter.getIdentifier(viewReference.getDatabase(), quoteIdentifiers) + ".";
                }
                returnDDL.append(" ").append(prefix).append(base).append(" : ");

                List planList = vo.getViewPlans(viewReference);
                // A single plan is written bare, and several are each wrapped in parentheses with
                // no separator, so two plans give "(M1 O1)(M2 O2)"; an empty list leaves nothing
                // after the colon.
                if (planList.size()==1) {
                    ViewExecutionPlanVO viewplan = (ViewExecutionPlanVO)planList.get(0);
                    returnDDL.append(describeViewPlan(viewplan));
                } else {
                    for (Object aPlanList : planList) {
                        ViewExecutionPlanVO viewplan = (ViewExecutionPlanVO) aPlanList;
                        returnDDL.append("(");
                        returnDDL.append(describeViewPlan(viewplan));
                        returnDDL.append(")");
                    }
                }
            }
        }
        return returnDDL.toString();
    }

    /**
     * Joins the method type and order type with one space; a null plan contributes a single space
     * instead.
     */
    private static String describeViewPlan(ViewExecutionPlanVO vo) {
        if (vo != null) {
            StringBuffer returnDDL = new StringBuffer();
            returnDDL.append(vo.getStringMethodType());
            returnDDL.append(" ");
            returnDDL.append(vo.getStringOrderType());
            return returnDDL.toString();
        } else {
            return " ";
        }
    }

}
