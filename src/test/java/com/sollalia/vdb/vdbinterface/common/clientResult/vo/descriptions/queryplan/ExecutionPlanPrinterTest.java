/*
 * Builds a four-level query plan tree bottom-up, from a JDBC route through its wrapper and a base
 * view up to a projection, and checks the exact indented text that the root's toString produces
 * for the whole tree. Each level nests one tab deeper and closes its own parenthesis. Properties
 * that are never set are expected to print as null, false or OK. A second test checks that a query
 * plan with both simplification flags set reports static optimization in its text.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.vdb.BaseAccessPlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.vdb.ProjectionAccessPlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.vdb.QueryAccessPlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.SelectWrapperPropertiesVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.jdbc.JDBCRoutePlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.jdbc.JDBCWrapperPlanVO;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

/**
 * A query plan tree (projection over a base view over a JDBC wrapper and its route) printed as text.
 */
public class ExecutionPlanPrinterTest {

    @Test
    public void planTreeAsText() {
        // Children are built before parents because each parent only receives an already
        // configured child, through addRoutePlan, addWrapperPlan or setExecutionPlans.
        JDBCRoutePlanVO route = new JDBCRoutePlanVO();
        // The leading underscore matters: with dynamic information removed, the expected text
        // shows this name as "-".
        route.setName("_route");
        route.setSQLSentence("SELECT id, name FROM customer");
        route.setDBUri("jdbc:h2:mem:crm");
        route.setUserName("sa");
        JDBCWrapperPlanVO wrapper = new JDBCWrapperPlanVO();
        wrapper.setName("customer_w");
        // The wrapper block prints these projected fields, which are separate from the base view's
        // own field list.
        SelectWrapperPropertiesVO properties = new SelectWrapperPropertiesVO();
        properties.setProjectedFields(Arrays.asList("id", "name"));
        wrapper.setProperties(properties);
        wrapper.addRoutePlan(route);
        BaseAccessPlanVO base = new BaseAccessPlanVO();
        base.setName("customer");
        base.setFields(Arrays.asList("id", "name"));
        base.addWrapperPlan(wrapper);
        ProjectionAccessPlanVO projection = new ProjectionAccessPlanVO();
        projection.setName("customer_names");
        projection.setDatabase("crm");
        // The projection keeps only name out of the base's [id, name], so both of its field lists
        // print as [name].
        projection.setFields(Arrays.asList("name"));
        projection.setProjectedFields(Arrays.asList("name"));
        projection.setExecutionPlans(Collections.singletonList(base));
        // This flag is set on the root only, yet the expected text masks the nested route's name,
        // so the test depends on it reaching every printed level.
        projection.setRemoveDynamicInformation(true);

        // statistics omitted, generated names ("_...") masked
        assertEquals(""
                + "PROJECTION PLAN (\n"
                + "\tname = customer_names\n"
                + "\tdatabase = crm\n"
                + "\tstate = OK\n"
                + "\tfields = [name]\n"
                + "\tsearch conditions = null\n"
                + "\tfilter conditions = null\n"
                + "\tordered = false\n"
                + "\tprojectedFields = [name]\n"
                + "\tBASE PLAN (\n"
                + "\t\tname = customer\n"
                + "\t\tstate = OK\n"
                + "\t\tfields = [id, name]\n"
                + "\t\tsearch conditions = null\n"
                + "\t\tfilter conditions = null\n"
                + "\t\tordered = false\n"
                + "\t\tJDBC WRAPPER (\n"
                + "\t\t\tname = customer_w\n"
                + "\t\t\tstate = OK\n"
                + "\t\t\tsearchConditions = null\n"
                + "\t\t\torderByFields = null\n"
                + "\t\t\tprojectedFields = [id, name]\n"
                + "\t\t\tadditionalSubPlans = 0\n"
                + "\t\t\tadditionalErroneousSubPlans = 0\n"
                + "\t\t\tJDBC ROUTE (\n"
                + "\t\t\t\tname = -\n"
                + "\t\t\t\tstate = OK\n"
                + "\t\t\t\tSQLSentence = SELECT id, name FROM customer\n"
                + "\t\t\t\tparameters = null\n"
                + "\t\t\t\tSQLSentence info =\n"
                + "\t\t\t\tDBUri = jdbc:h2:mem:crm\n"
                + "\t\t\t\tuserName = sa\n"
                + "\t\t\t)\n"
                + "\t\t)\n"
                + "\t)\n"
                + ")", projection.toString());
    }

    @Test
    public void staticOptimizationWithoutTimes() {
        // No statistics or times are set, only the two simplification flags and an empty sub-plan
        // list, which toString is expected to handle without failing.
        QueryAccessPlanVO plan = new QueryAccessPlanVO();
        plan.setSimplificationActive(true);
        plan.setWasSimplified(true);
        plan.setSubExecutionPlans(Collections.emptyList());
        String text = plan.toString();
        // The full text is passed as the assertion message so that a failure shows what was
        // actually printed.
        assertTrue(text, text.contains("staticOptimized = true"));
    }
}
