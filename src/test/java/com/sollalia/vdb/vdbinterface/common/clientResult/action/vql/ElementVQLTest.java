/*
 * Checks the VQL statements produced for one described element at a time: each case builds value
 * objects with setters, converts them with the drop, replace and owner flags, and compares the
 * exact statement strings. Most cases go through the vql helper, which fixes the trailing toVQL
 * arguments, so the three flags are what varies between calls. The grants helper builds the
 * DatabaseConfigVO used both for database-level privileges and, once views are attached, for user
 * and role grants. The later cases cover DescVQLContainer, which joins, de-duplicates and reorders
 * statements, and the error raised for an element kind that has no converter.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.action.vql;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sollalia.util.Pair;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.ElementPropertiesVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.InvalidVDBObjectException;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.association.AssociationVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.association.EndpointVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.condition.SimpleConditionVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.container.DescVQLContainer;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.customcomponent.CustomComponentVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.database.ColumnPrivilegesVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.database.DatabaseVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.database.ViewConfigVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.folder.FolderVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.FieldVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.FunctionParameterVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.NumberVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.SimpleLiteralVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.jar.JarVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.jmslistener.JMSListenerVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.map.MapVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.map.MapValueVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.resourcemanager.ResourceManagerActionVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.resourcemanager.ResourceManagerPlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.resourcemanager.ResourceManagerRuleVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.role.PrivilegesRoleVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.role.RoleVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.storedprocedure.StoredProcedureVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.type.ArrayVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.type.RegisterVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.type.RegisterValueVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.type.TypeVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.user.DatabaseConfigVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.user.UserVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.webcontainer.DeployedWebappVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.widgetconfig.WidgetConfigVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wsconfig.WSConfigVO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * VQL of the described elements, through {@link VDBObject2VQLConverterUtil} (which picks the
 * converter by the class of the element). Arguments: element, drop, or replace, owner.
 */
public class ElementVQLTest {

    /**
     * Every single-element case runs with the same two null arguments and the same final "sales"
     * value; the type case calls toVQL directly with null in that last place instead.
     */
    private static List<String> vql(VDBObject vo, boolean drop, boolean replace, boolean owner) throws Exception {
        return VDBObject2VQLConverterUtil.toVQL(vo, drop, replace, owner, null, null, "sales");
    }

    /**
     * Builds a privilege entry whose name may be null, as in the database case, where the map key
     * names the grantee instead; the write privilege is never set here.
     */
    private static DatabaseConfigVO grants(String database, boolean connect, boolean read) {
        DatabaseConfigVO config = new DatabaseConfigVO();
        config.setName(database);
        config.setConnectPrivilege(connect);
        config.setReadPrivilege(read);
        return config;
    }

    @Test
    public void database() throws Exception {
        // With drop on and replace off, the expected order is a DROP, then the CREATE with its
        // grants, then a separate ALTER carrying I18N; the quotes in the description are doubled,
        // so Sales 'EU' becomes 'Sales ''EU''' inside the outer quotes.
        DatabaseVO db = new DatabaseVO();
        db.setName("sales");
        db.setDescription("Sales 'EU'");
        db.setI18n("es_euro");
        db.setPrivileges(Collections.singletonMap("analyst", grants(null, true, true)));
        assertEquals(Arrays.asList("DROP DATABASE IF EXISTS sales",
                "CREATE DATABASE sales 'Sales ''EU'''\n    GRANT CONNECT, READ TO analyst",
                "ALTER DATABASE sales\n  I18N es_euro"), vql(db, true, false, false));
    }

    @Test
    public void user() throws Exception {
        UserVO user = new UserVO();
        user.setName("john");
        user.setPassword("secret");
        user.setRoles(Arrays.asList("analyst"));
        // CONNECT is granted at database level and READ on the customer view, and each is expected
        // on its own line after the role grant, as ON sales and ON sales.customer.
        DatabaseConfigVO sales = grants("sales", true, false);
        ViewConfigVO customer = new ViewConfigVO();
        customer.setName("customer");
        customer.setReadPrivilege(true);
        sales.setViewConfigs(Collections.singletonMap("customer", customer));
        user.setDatabases(Collections.singletonMap("sales", sales));
        assertEquals(Arrays.asList("DROP USER IF EXISTS john",
                "CREATE USER john 'secret' \nGRANT ROLE analyst\nGRANT CONNECT ON sales\nGRANT READ ON sales.customer"),
                vql(user, true, false, false));
        // a description that reads like an ALTER USER statement, no privileges
        UserVO plain = new UserVO();
        // With drop off no DROP is expected, and the description is written as one more quoted
        // literal after the password, with two spaces before it, rather than as a separate
        // statement.
        plain.setName("ann");
        plain.setPassword("x");
        plain.setDescription("ALTER USER by hand");
        assertEquals(Arrays.asList("CREATE USER ann 'x'  'ALTER USER by hand'"), vql(plain, false, false, false));
    }

    @Test
    public void roleWithPrivileges() throws Exception {
        RoleVO role = new RoleVO();
        role.setName("analyst");
        role.setDescription("Analysts");
        DatabaseConfigVO sales = grants("sales", true, false);
        ViewConfigVO customer = new ViewConfigVO();
        customer.setName("customer");
        customer.setReadPrivilege(true);
        customer.setWritePrivilege(true);
        // The affected fields become a column-level grant, GRANT READ (ssn), on its own line after
        // the view-wide READ, WRITE; with a single field, the iteration order of the HashSet
        // cannot change the text.
        ColumnPrivilegesVO columns = new ColumnPrivilegesVO();
        columns.setAffectedFields(new HashSet<String>(Arrays.asList("ssn")));
        customer.setColumnPrivileges(columns);
        sales.setViewConfigs(Collections.singletonMap("customer", customer));
        role.setDatabases(Collections.singletonMap("sales", sales));
        assertEquals(Arrays.asList("DROP ROLE IF EXISTS analyst", "CREATE ROLE analyst 'Analysts'"
                + "\nGRANT CONNECT ON sales\nGRANT READ, WRITE ON sales.customer\nGRANT READ (ssn) ON sales.customer"),
                vql(role, true, false, false));

        // a role that only carries privileges is altered, not created
        PrivilegesRoleVO grantsOnly = new PrivilegesRoleVO();
        // Although drop is on, no DROP ROLE is expected for this kind, only the ALTER with its
        // role grant.
        grantsOnly.setName("auditor");
        grantsOnly.setRoles(Arrays.asList("analyst"));
        assertEquals(Arrays.asList("ALTER ROLE auditor\nGRANT ROLE analyst"), vql(grantsOnly, true, false, false));
    }

    @Test
    public void folderAssociationAndStoredProcedure() throws Exception {
        FolderVO folder = new FolderVO();
        // Replace on and drop off give a single CREATE OR REPLACE addressed by the folder path,
        // not by its name, and the expected text ends with a space after the description.
        folder.setName("eu");
        folder.setPath("/sales/eu");
        folder.setElementDescription("EU views");
        assertEquals(Arrays.asList("CREATE OR REPLACE FOLDER '/sales/eu' DESCRIPTION 'EU views' "),
                vql(folder, false, true, false));

        AssociationVO association = new AssociationVO();
        association.setName("customer_orders");
        // The expected text traces the multiplicities: (1, 1) prints as (1) and (0, -1) as (0,*);
        // the right endpoint keeps its crm database as a prefix, while the left one, in sales,
        // appears bare.
        association.setLeftEndpoint(new EndpointVO("customer", "sales", null, "customer", 1, 1));
        association.setRightEndpoint(new EndpointVO("orders", "crm", null, "orders", 0, -1));
        LinkedList<Pair<FunctionParameterVO, FunctionParameterVO>> mappings =
                new LinkedList<Pair<FunctionParameterVO, FunctionParameterVO>>();
        // One left-to-right pair gives one ADD MAPPING line, written as the left field = the right
        // field.
        mappings.add(new Pair<FunctionParameterVO, FunctionParameterVO>(new FieldVO("id"), new FieldVO("customer_id")));
        association.setLeftRightMappings(mappings);
        assertEquals(Arrays.asList("DROP ASSOCIATION IF EXISTS customer_orders",
                "CREATE ASSOCIATION customer_orders\n    ENDPOINT customer customer (1)\n    ENDPOINT orders crm.orders (0,*)"
                        + "\n    ADD MAPPING id=customer_id"), vql(association, true, false, false));

        StoredProcedureVO procedure = new StoredProcedureVO();
        procedure.setName("clean_up");
        procedure.setClassName("com.acme.Clean");
        procedure.setJars(new LinkedList<String>(Arrays.asList("acme")));
        procedure.setFolder("/procs");
        // With all three flags on, three statements are expected: a DROP with CASCADE, a CREATE OR
        // REPLACE, and a CHOWN naming the user creator taken from the element properties.
        ElementPropertiesVO owner = new ElementPropertiesVO();
        owner.setUserCreator("john");
        procedure.setElementProperties(owner);
        assertEquals(Arrays.asList("DROP PROCEDURE IF EXISTS clean_up CASCADE",
                "CREATE OR REPLACE PROCEDURE clean_up\n    CLASSNAME='com.acme.Clean'\n    JARS 'acme'\n    FOLDER = '/procs'",
                "CHOWN john PROCEDURE clean_up"), vql(procedure, true, true, true));
    }

    @Test
    public void jmsListenerWebServiceAndWidget() throws Exception {
        // Replace off gives a plain CREATE; the messages-contain-variable setting is never set and
        // is still expected as FALSE, and the one configuration property is listed inside
        // PROPERTIES with both key and value quoted.
        JMSListenerVO listener = new JMSListenerVO();
        listener.setName("orders_in");
        listener.setJmsVendor(1);
        listener.setJmsDestination("orders.queue");
        listener.setQueue(true);
        listener.setVdpUser("admin");
        listener.setQuery("SELECT * FROM orders");
        listener.setActive(true);
        listener.setConfigurationProperties(Collections.singletonMap("java.naming.provider.url", "tcp://mq:61616"));
        assertEquals(Arrays.asList("CREATE LISTENER JMS orders_in \n    VENDOR ACTIVEMQ\n    DESTINATION = 'orders.queue'"
                + "\n    QUEUE\n    VDPUSER = 'admin'\n    MESSAGESCONTAINVARIABLE = FALSE\n    QUERY = 'SELECT * FROM orders'"
                + "\n    ENABLED = TRUE\n    PROPERTIES (\n        'java.naming.provider.url' = 'tcp://mq:61616')\n"),
                vql(listener, false, false, false));

        WSConfigVO ws = new WSConfigVO("orders_ws");
        ws.setI18n("us_pst");
        // Only the DROP and the start of the CREATE are fixed here, and the rest of the statement
        // is not asserted; passing the statement as the assertTrue message shows it when the
        // prefix does not match.
        List<String> wsVQL = vql(ws, true, false, false);
        assertEquals("DROP WEBSERVICE IF EXISTS orders_ws", wsVQL.get(0));
        assertTrue(wsVQL.get(1), wsVQL.get(1).startsWith("CREATE WEBSERVICE orders_ws\n    CONNECTION (\n    )\n    I18N us_pst\n"));

        // Pool and help mode are never set and are expected as false; the published element is
        // qualified by its database as crm.orders, and I18N here is written with an equals sign.
        WidgetConfigVO widget = new WidgetConfigVO("orders_widget", "Orders");
        widget.setElementToPublish("orders");
        widget.setElementToPublishDatabase("crm");
        widget.setElementToPublishType(WidgetConfigVO.ElementToPublishType.VIEW);
        widget.setI18n("us_pst");
        assertEquals(Arrays.asList("CREATE OR REPLACE WIDGET orders_widget\n    DISPLAYNAME = 'Orders'"
                + "\n    ELEMENTTOPUBLISH = crm.orders\n    ELEMENTTOPUBLISHTYPE = VIEW\n    POOLENABLED = false\n    I18N = us_pst"
                + "\n    HELPMODEENABLED = false\n"),
                vql(widget, false, true, false));

        // A deployed web app is expected to yield a single procedure CALL naming it, not a CREATE
        // statement.
        assertEquals(Arrays.asList("CALL WEBCONTAINER_WEB_SERVICE_DEPLOY('orders_ws')"),
                vql(new DeployedWebappVO("orders_ws", "orders_ws", "/server/sales/orders_ws", false), false, false, false));
    }

    @Test
    public void resourceManagerPlanAndRule() throws Exception {
        // The plan and the rule share this condition object, and both are expected to print it the
        // same way, with the literal quoted.
        SimpleConditionVO condition = new SimpleConditionVO(new FieldVO("user_name"), "=", new SimpleLiteralVO("scott"));
        ResourceManagerActionVO action = new ResourceManagerActionVO();
        action.setName("LIMIT_QUERIES");
        // The parameter name is expected quoted and the NumberVO unquoted, giving 'MAX' = 5.
        action.setParameters(Collections.<String, FunctionParameterVO>singletonMap("MAX", new NumberVO("5")));
        ResourceManagerPlanVO plan = new ResourceManagerPlanVO();
        plan.setName("limits");
        plan.setElementDescription("Limits");
        // A LinkedHashMap keeps conditions in insertion order, so a plan with several conditions
        // would print them in a fixed order; this plan has one.
        Map<com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.condition.ConditionVO, List<ResourceManagerActionVO>> actions =
                new LinkedHashMap<>();
        actions.put(condition, Arrays.asList(action));
        plan.setConditionActionsMap(actions);
        // Replace is off, yet the expected CREATE is a CREATE OR REPLACE, preceded by a DROP with
        // CASCADE.
        assertEquals(Arrays.asList("DROP RESOURCE_MANAGER PLAN IF EXISTS limits CASCADE",
                "CREATE OR REPLACE RESOURCE_MANAGER PLAN limits DESCRIPTION = 'Limits' CONDITION user_name = 'scott'"
                        + " ACTION 'LIMIT_QUERIES' PARAMETERS ('MAX' = 5)"), vql(plan, true, false, false));

        // The rule names its plan only by name, and with drop off a single CREATE is expected.
        ResourceManagerRuleVO rule = new ResourceManagerRuleVO();
        rule.setName("scott_rule");
        rule.setCondition(condition);
        rule.setPlanName("limits");
        assertEquals(Arrays.asList("CREATE RESOURCE_MANAGER RULE scott_rule CONDITION user_name = 'scott' PLAN limits"),
                vql(rule, false, false, false));
    }

    @Test
    public void mapTypeJarAndCustomComponent() throws Exception {
        MapVO map = new MapVO();
        map.setName("es_euro");
        // Each value becomes one quoted key = value line inside the map body, and the quotes in d
        // 'de' MMMM are doubled.
        map.setMapType(MapVO.I18N);
        map.addValue(new MapValueVO("country", "ES"));
        map.addValue(new MapValueVO("datepattern", "d 'de' MMMM"));
        assertEquals(Arrays.asList("DROP MAP I18N IF EXISTS es_euro",
                "CREATE OR REPLACE MAP I18N es_euro (\n    'country' = 'ES'\n    'datepattern' = 'd ''de'' MMMM'\n)"),
                vql(map, true, true, false));

        RegisterVO address = new RegisterVO();
        address.setName("address");
        address.addElement(new RegisterValueVO("street", new TypeVO("text")));
        address.addElement(new RegisterValueVO("zip", new TypeVO("int")));
        ArrayVO addresses = new ArrayVO();
        addresses.setName("addresses");
        // The array refers to the register by its name; converting both as one list with drop on
        // gives drop-then-create pairs in list order, so the register is created before the array
        // that uses it.
        addresses.setArrayTypeVO(address);
        assertEquals(Arrays.asList("DROP TYPE IF EXISTS address CASCADE",
                "CREATE TYPE address AS REGISTER OF (street:text, zip:int)",
                "DROP TYPE IF EXISTS addresses CASCADE", "CREATE TYPE addresses AS ARRAY OF address"),
                VDBObject2VQLConverterUtil.toVQL(Arrays.asList(address, addresses), true, false, false, null, null, null));

        JarVO jar = new JarVO();
        jar.setName("acme");
        // The jar bytes are expected in the DATA clause as an encoded text literal, not as raw
        // content.
        jar.setContent("PK".getBytes());
        assertEquals(Arrays.asList("CREATE OR REPLACE JAR 'acme' DATA 'UEs='"), vql(jar, false, true, false));

        CustomComponentVO component = new CustomComponentVO();
        component.setName("chart");
        // The single quotes in the script are doubled inside the JSCRIPT literal, and the expected
        // DROP has no IF EXISTS.
        component.setContent("return 'x';");
        assertEquals(Arrays.asList("DROP COMPONENT 'chart'", "CREATE COMPONENT 'chart' JSCRIPT 'return ''x'';'"),
                vql(component, true, false, false));
    }

    @Test
    public void listOfElements() throws Exception {
        FolderVO folder = new FolderVO();
        folder.setName("eu");
        folder.setPath("/eu");
        MapVO map = new MapVO();
        map.setName("es");
        map.setMapType(MapVO.SIMPLE);
        map.addValue(new MapValueVO("a", "b"));
        // as printed for a DESC VQL result: drops by default, each statement as given
        DescVQLContainer container = new DescVQLContainer(Arrays.asList(map, folder, folder));
        // The list holds the folder twice and both of its CREATEs are expected, so this
        // constructor keeps duplicates; statements follow list order, and each ends with a
        // semicolon and a blank line.
        assertEquals("DROP MAP SIMPLE IF EXISTS es;\n\nCREATE MAP SIMPLE es (\n    'a' = 'b'\n);\n\n"
                + "CREATE OR REPLACE FOLDER '/eu' ;\n\nCREATE OR REPLACE FOLDER '/eu' ;\n\n", container.toString());
        // with duplicate removal, each statement once, also across additions
        DescVQLContainer once = new DescVQLContainer(true, null);
        // Built with true and null, the container is expected to hold the same folder, added in
        // two separate calls, only once.
        once.addObjectList(Arrays.asList(folder));
        once.addObjectList(Arrays.asList(folder));
        assertEquals("CREATE OR REPLACE FOLDER '/eu' ;\n\n", once.toString());
        // moved statements go before the one they are moved to, also after the last CLOSE
        once.setVQLStatements(new ArrayList<String>(Arrays.asList("CONNECT DATABASE a", "ALTER DATABASE a", "CLOSE",
                "CONNECT DATABASE b", "ALTER DATABASE b")));
        // Each ALTER DATABASE is expected to move before the CONNECT DATABASE of its own block,
        // and a new statement is put at the start of each block; that statement is read back from
        // index 0 rather than written out, and the same string is expected again after CLOSE.
        once.moveBeforeStatement("ALTER DATABASE", "CONNECT DATABASE", true, null);
        String header = once.getVQLStatements().get(0);
        assertEquals(Arrays.asList(header, "ALTER DATABASE a", "CONNECT DATABASE a", "CLOSE", header, "ALTER DATABASE b",
                "CONNECT DATABASE b"), once.getVQLStatements());
    }

    @Test
    public void unknownElementKind() {
        // fail() throws an AssertionError, which is an Error and not an Exception, so the catch
        // below does not swallow it if toVQL returns normally.
        try {
            vql(new ResourceManagerActionVO(), false, false, false);
            fail();
        } catch (Exception e) {
            // No converter is expected for this class: the lookup by class has to fail with
            // InvalidVDBObjectException, and its message has to contain the fully qualified class
            // name.
            assertTrue(e instanceof InvalidVDBObjectException);
            assertTrue(e.getMessage(), e.getMessage().contains("Unknown handler for '" + ResourceManagerActionVO.class.getName()));
        }
    }
}
