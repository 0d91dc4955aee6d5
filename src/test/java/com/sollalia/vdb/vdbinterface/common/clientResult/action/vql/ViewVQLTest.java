/*
 * Each test builds a view description, wraps it in a HierarchicalViewVO together with the views it
 * reads from, converts it to VQL statements and compares the joined text with an exact string. The
 * helpers view and base set the common properties, so every derived view expects a CREATE OR
 * REPLACE VIEW statement followed by a CHOWN line. The base views passed as subviews produce no
 * statements of their own in any expected text; only the root view is emitted.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.action.vql;

import static org.junit.Assert.assertEquals;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.ElementPropertiesVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.condition.SimpleConditionVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.FieldVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.NumberVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.type.TypeVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view.*;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view.ViewWrapperVO.ViewType;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.junit.Test;

/**
 * VQL of a base view and of each kind of derived view, through {@link VDBObject2VQLConverterUtil#toVQL}.
 */
public class ViewVQLTest {

    /** The statements of <code>vo</code> (no DROP, OR REPLACE, with owner) joined by ";\n". */
    private static String vql(VDBObject vo) throws Exception {
        // The statements are joined with ";\n" and nothing follows the last one, so each expected
        // string ends without a semicolon and its CREATE and CHOWN parts meet at ";\n".
        List<String> statements = VDBObject2VQLConverterUtil.toVQL(vo, false, true, true, null, null, "db");
        return StringUtils.join(statements, ";\n");
    }

    /** Fills the fields every view has. */
    private static <T extends ViewVO> T view(T v, String name, boolean isPublic) {
        v.setName(name);
        v.setDatabase("db");
        v.setPublic(isPublic);
        // The creator admin and last modifier bob set here reappear in every expected line of the
        // form CHOWN admin VIEW name LASTMODIFICATIONUSER bob.
        ElementPropertiesVO props = new ElementPropertiesVO();
        props.setUserCreator("admin");
        props.setLastUserModifier("bob");
        v.setElementProperties(props);
        v.setSwapStatus("DEFAULT");
        v.setDefaultI18n(true);
        return v;
    }

    /** A base view with an integer field "id". */
    private static BaseViewVO base(String name) {
        // The I18N clause us_pst appears in the CREATE TABLE expected by baseView. The field id is
        // a ProjectFunctionVO with no alias over FieldVO id, typed int in db, and it renders as
        // id:int.
        BaseViewVO v = view(new BaseViewVO(), name, true);
        v.setI18n("us_pst");
        TableFieldVO id = new TableFieldVO();
        id.setFieldName(new ProjectFunctionVO(null, new FieldVO("id")));
        id.setFieldType(new TypeVO("int", "db"));
        v.setFields(Arrays.asList(id));
        return v;
    }

    /**
     * The root comes first, then each subview in argument order. The tests pass here every view
     * the root names, such as both base views of a join.
     */
    private static HierarchicalViewVO tree(ViewVO root, ViewVO... subViews) {
        HierarchicalViewVO tree = new HierarchicalViewVO(root);
        for (ViewVO v : subViews) {
            tree.addSubView(v);
        }
        return tree;
    }

    @Test
    public void baseView() throws Exception {
        assertEquals("CREATE OR REPLACE TABLE customer I18N us_pst (\n"
                + "        id:int\n"
                + "    )\n"
                + "    CACHE OFF\n"
                + "    TIMETOLIVEINCACHE DEFAULT;\n"
                + "CHOWN admin VIEW customer LASTMODIFICATIONUSER bob",
                vql(base("customer")));
    }

    @Test
    public void join() throws Exception {
        JoinViewVO j = view(new JoinViewVO(), "customer_order", true);
        j.setFirstTable("customer", ViewType.BASE, "db");
        j.setSecondTable("orders", ViewType.BASE, "db");
        j.setJoinType(0);
        j.setMethodType(0);
        j.setOrderType(2);
        // FieldVO's second argument qualifies the field with its table, which gives customer.id =
        // orders.customer_id. The expected text keeps a space between the condition and the
        // semicolon.
        j.setJoinCondition(new SimpleConditionVO(new FieldVO("id", "customer"), "=", new FieldVO("customer_id", "orders")));
        assertEquals("CREATE OR REPLACE VIEW customer_order AS SELECT * FROM customer HASH INNER JOIN orders ON customer.id = orders.customer_id ;\n"
                + "CHOWN admin VIEW customer_order LASTMODIFICATIONUSER bob",
                vql(tree(j, base("customer"), base("orders"))));
    }

    @Test
    public void union() throws Exception {
        UnionViewVO u = view(new UnionViewVO(), "all_customers", true);
        // The two wrappers are rendered in list order, each as its own SELECT * FROM, joined by
        // UNION.
        u.setBaseTableWrappers(Arrays.asList(new ViewWrapperVO("customer", ViewType.BASE, "db"), new ViewWrapperVO("prospect", ViewType.BASE, "db")));
        assertEquals("CREATE OR REPLACE VIEW all_customers AS SELECT * FROM customer UNION SELECT * FROM prospect;\n"
                + "CHOWN admin VIEW all_customers LASTMODIFICATIONUSER bob",
                vql(tree(u, base("customer"), base("prospect"))));
    }

    @Test
    public void selection() throws Exception {
        SelectViewVO s = view(new SelectViewVO(), "big_customer", true);
        s.setBaseTable("customer", ViewType.BASE, "db");
        // NumberVO holds the number as the string 10 and renders it without quotes, so the
        // condition reads id > 10.
        s.setCondition(new SimpleConditionVO(new FieldVO("id"), ">", new NumberVO("10")));
        assertEquals("CREATE OR REPLACE VIEW big_customer AS SELECT * FROM customer WHERE id > 10;\n"
                + "CHOWN admin VIEW big_customer LASTMODIFICATIONUSER bob",
                vql(tree(s, base("customer"))));

        // the server describes a selection with projected fields as a public projection over a private selection
        SelectViewVO inner = view(new SelectViewVO(), "_big_customer_s", false);
        inner.setBaseTable("customer", ViewType.BASE, "db");
        inner.setCondition(new SimpleConditionVO(new FieldVO("id"), ">", new NumberVO("10")));
        // The expected output folds the private selection into the projection. There is one
        // statement whose FROM and WHERE come from _big_customer_s, the alias renames id to cid,
        // and the private view gets no statement of its own.
        ProjectViewVO p = view(new ProjectViewVO(), "big_customer_ids", true);
        p.setBaseTableWrapper("_big_customer_s", ViewType.SELECT, "db");
        p.setProjectFields(Arrays.asList(new ProjectFunctionVO("cid", new FieldVO("id"))));
        assertEquals("CREATE OR REPLACE VIEW big_customer_ids AS SELECT id AS cid FROM customer WHERE id > 10;\n"
                + "CHOWN admin VIEW big_customer_ids LASTMODIFICATIONUSER bob",
                vql(tree(p, inner, base("customer"))));
    }

    @Test
    public void flatten() throws Exception {
        FlattenViewVO f = view(new FlattenViewVO(), "flat_customer", true);
        f.setSubTableWrapper("customer", ViewType.BASE, "db");
        // The projected field id becomes the list in parentheses after FLATTEN customer, while the
        // select list stays *.
        f.setProjectFields(Arrays.asList(new ProjectFunctionVO(null, new FieldVO("id"))));
        assertEquals("CREATE OR REPLACE VIEW flat_customer AS SELECT * FROM FLATTEN customer (id);\n"
                + "CHOWN admin VIEW flat_customer LASTMODIFICATIONUSER bob",
                vql(tree(f, base("customer"))));
    }

    @Test
    public void intersect() throws Exception {
        IntersectViewVO i = view(new IntersectViewVO(), "both", true);
        i.setFirstTable("customer", ViewType.BASE, "db");
        i.setSecondTable("prospect", ViewType.BASE, "db");
        // The name both is expected in double quotes in both statements, while customer, prospect
        // and the other view names stay unquoted.
        assertEquals("CREATE OR REPLACE VIEW \"both\" AS SELECT * FROM customer INTERSECT SELECT * FROM prospect;\n"
                + "CHOWN admin VIEW \"both\" LASTMODIFICATIONUSER bob",
                vql(tree(i, base("customer"), base("prospect"))));
    }

    @Test
    public void minus() throws Exception {
        MinusViewVO m = view(new MinusViewVO(), "only_customer", true);
        m.setFirstTable("customer", ViewType.BASE, "db");
        m.setSecondTable("prospect", ViewType.BASE, "db");
        assertEquals("CREATE OR REPLACE VIEW only_customer AS SELECT * FROM customer MINUS SELECT * FROM prospect;\n"
                + "CHOWN admin VIEW only_customer LASTMODIFICATIONUSER bob",
                vql(tree(m, base("customer"), base("prospect"))));
    }

    @Test
    public void interfaceView() throws Exception {
        InterfaceViewVO i = view(new InterfaceViewVO(), "icustomer", true);
        i.setImplementationView("customer", ViewType.BASE, "db");
        // The fields are taken from a new base view, so the interface declares the same id:int as
        // the implementation it names.
        i.setFields(base("customer").getFields());
        // Unlike the other views, the expected output here holds only the CREATE INTERFACE VIEW
        // statement, with no CHOWN line.
        assertEquals("CREATE OR REPLACE INTERFACE VIEW icustomer (\n"
                + "        id:int\n"
                + "    )\n"
                + "    SET IMPLEMENTATION customer",
                vql(tree(i, base("customer"))));
    }
}
