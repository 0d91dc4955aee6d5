/*
 * Builds one data source VO and one wrapper VO for each source kind, fills the shared fields
 * through the helpers, converts each with VDBObject2VQLConverterUtil.toVQL and compares the joined
 * statements with fixed VQL text, either whole or by prefix and suffix. The helpers give every
 * object owner admin, folder /src, a last modifier and a source configuration with allowdelete
 * false, so most expected texts end with the same SOURCECONFIGURATION block and a CHOWN statement.
 * Spacing, indentation and quoting differ between kinds, so expected strings must match character
 * for character. The last test turns on includeproperties and checks both the placeholders written
 * and the values collected in a VQLPropertiesVO.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.action.vql;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.ElementPropertiesVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VQLPropertiesVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.common.SourceConfigurationVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.datasource.*;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.*;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.junit.Test;

/**
 * VQL of each kind of data source and its wrapper, through {@link VDBObject2VQLConverterUtil#toVQL}.
 */
public class DataSourceWrapperVQLTest {

    /** The statements of <code>vo</code> (no DROP, OR REPLACE, with owner) joined by ";\n". */
    private static String vql(VDBObject vo) throws Exception {
        // The two nulls are the options map and the VQLPropertiesVO that properties() passes;
        // without them, values are written as literals. The last argument is the database name,
        // which also becomes the databases.db part of property keys.
        List<String> statements = VDBObject2VQLConverterUtil.toVQL(vo, false, true, true, null, null, "db");
        // Each expected text therefore separates the CREATE statement from the CHOWN statement
        // with a semicolon and a newline.
        return StringUtils.join(statements, ";\n");
    }

    /** Fills the fields every data source has. */
    private static <T extends DataSourceVO> T ds(T ds, String name) {
        // Returns the same object typed as T, so callers keep the concrete class and can go on
        // with its own setters.
        ds.setName(name);
        // Becomes the owner named in the trailing CHOWN statement.
        ds.setOwner("admin");
        ds.setFolder("/src");
        ElementPropertiesVO props = new ElementPropertiesVO();
        // Data sources take their last modifier from ElementPropertiesVO; it shows as
        // LASTMODIFICATIONUSER in the CHOWN statement.
        props.setLastUserModifier("bob");
        ds.setElementProperties(props);
        ds.setModifiedSourceConfigurationVO(sourceConfiguration());
        return ds;
    }

    /** Fills the fields every wrapper has; <code>fields</code> is its output schema. */
    private static <T extends WrapperVO> T wrapper(T w, String name, String dataSource, WrapperMetaRawValueVO... fields) {
        // Unlike ds, this sets the last modifier directly on the wrapper; the html test passes a
        // null data source, and its output has no DATASOURCENAME line.
        w.setName(name);
        w.setOwner("admin");
        w.setLastModificationUser("bob");
        w.setFolder("/src");
        w.setDataSourceName(dataSource);
        w.setDataSourceDatabase("db");
        WrapperMetaRegisterRawVO meta = new WrapperMetaRegisterRawVO();
        // Fields are added in the given order, which is the order of the OUTPUTSCHEMA entries.
        for (WrapperMetaRawValueVO f : fields) {
            meta.add(f);
        }
        w.setMetadata(meta);
        w.setModifiedSourceConfigurationVO(sourceConfiguration());
        return w;
    }

    /**
     * Each call builds a new object, so no test can change another's configuration; only
     * allowDelete is set, and it is the one entry written inside SOURCECONFIGURATION.
     */
    private static SourceConfigurationVO sourceConfiguration() {
        SourceConfigurationVO sc = new SourceConfigurationVO("db", null, null);
        sc.setAllowDelete(Boolean.FALSE);
        return sc;
    }

    /**
     * Works on any simple field subclass; the type is written as its quoted class name, as in
     * 'java.lang.Integer'.
     */
    private static WrapperMetaSimpleRawVO field(WrapperMetaSimpleRawVO f, String name, Class<?> type) {
        f.setName(name);
        f.setType(type);
        return f;
    }

    /**
     * Written as ROUTE LOCAL followed by the quoted connection class and the quoted path.
     */
    private static LocalRouteVO local(String path) {
        LocalRouteVO route = new LocalRouteVO();
        route.setConnectionClassName("com.sollalia.vdb.util.connection.LocalConnection");
        route.setPath(path);
        return route;
    }

    @Test
    public void jdbc() throws Exception {
        JDBCDataSourceVO ds = ds(new JDBCDataSourceVO(), "acme");
        ds.setDriverClassName("org.h2.Driver");
        ds.setDbURI("jdbc:h2:mem:a");
        ds.setUserName("sa");
        ds.setUserPwd("secret");
        // The isolation constant is written by name, as ISOLATIONLEVEL =
        // TRANSACTION_READ_COMMITTED.
        ds.setTransactionIsolation(java.sql.Connection.TRANSACTION_READ_COMMITTED);
        String s = vql(ds);
        // Only the prefix and suffix are pinned; the lines between the isolation level and
        // INITIALCAPACITYPS are not checked, so they can change without failing this test.
        assertTrue(s, s.startsWith("CREATE OR REPLACE DATASOURCE JDBC acme\n    FOLDER = '/src'\n"
                + "    DRIVERCLASSNAME = 'org.h2.Driver'\n    DATABASEURI = 'jdbc:h2:mem:a'\n    USERNAME = 'sa'\n"
                + "    USERPASSWORD = 'secret' ENCRYPTED\n    ISOLATIONLEVEL = TRANSACTION_READ_COMMITTED\n"));
        // INITIALCAPACITYPS = 0 is the last property before the source configuration, and the
        // CHOWN statement follows the join separator.
        assertTrue(s, s.endsWith("    INITIALCAPACITYPS = 0\n    SOURCECONFIGURATION (\n        allowdelete = false\n    );\nCHOWN admin DATASOURCE JDBC acme LASTMODIFICATIONUSER bob"));

        JDBCWrapperVO w = wrapper(new JDBCWrapperVO(), "customer", "acme", field(new WrapperMetaSimpleRawVO(), "id", Integer.class));
        w.setSchemaName("public");
        w.setRelationName("customer");
        // SCHEMANAME and RELATIONNAME each carry a trailing space, and the field gets NOT SORTABLE
        // NOT UPDATEABLE when nothing else is set on it.
        assertEquals("CREATE OR REPLACE WRAPPER JDBC customer\n    FOLDER = '/src'\n    DATASOURCENAME=acme\n"
                + "    SCHEMANAME='public' \n    RELATIONNAME='customer' \n"
                + "    OUTPUTSCHEMA (\n        id:'java.lang.Integer' NOT SORTABLE NOT UPDATEABLE\n    )\n    SOURCECONFIGURATION (\n        allowdelete = false\n    );\nCHOWN admin WRAPPER JDBC customer LASTMODIFICATIONUSER bob", vql(w));
    }

    @Test
    public void odbc() throws Exception {
        ODBCDataSourceVO ds = ds(new ODBCDataSourceVO(), "acme");
        ds.setDsn("acmedsn");
        ds.setUserName("sa");
        ds.setUserPwd("secret");
        // With -1 no ISOLATIONLEVEL line is written: the expected prefix goes straight from
        // USERPASSWORD to VALIDATIONQUERY, which prints '' because it was never set.
        ds.setTransactionIsolation(-1);
        String s = vql(ds);
        assertTrue(s, s.startsWith("CREATE OR REPLACE DATASOURCE ODBC acme\n    FOLDER = '/src'\n    DSN = 'acmedsn'\n"
                + "    USERNAME = 'sa'\n    USERPASSWORD = 'secret' ENCRYPTED\n    VALIDATIONQUERY = ''\n"));
        assertTrue(s, s.endsWith("    INITIALCAPACITYPS = 0\n    SOURCECONFIGURATION (\n        allowdelete = false\n    );\nCHOWN admin DATASOURCE ODBC acme LASTMODIFICATIONUSER bob"));

        ODBCWrapperVO w = wrapper(new ODBCWrapperVO(), "customer", "acme", field(new WrapperMetaSimpleRawVO(), "id", Integer.class));
        w.setRelationName("customer");
        // The ODBC schema entry is indented four spaces, not eight as in the JDBC wrapper, and
        // that difference is part of the expected text.
        assertEquals("CREATE OR REPLACE WRAPPER ODBC customer\n    FOLDER = '/src'\n    DATASOURCENAME=acme\n"
                + "    RELATIONNAME='customer' \n"
                + "    OUTPUTSCHEMA (\n    id:'java.lang.Integer' NOT SORTABLE NOT UPDATEABLE\n    )\n    SOURCECONFIGURATION (\n        allowdelete = false\n    );\nCHOWN admin WRAPPER ODBC customer LASTMODIFICATIONUSER bob", vql(w));
    }

    @Test
    public void xml() throws Exception {
        XMLDataSourceVO ds = ds(new XMLDataSourceVO(), "feed");
        // The local route gives the single ROUTE line between FOLDER and SOURCECONFIGURATION.
        ds.setDataRoute(local("/data/feed.xml"));
        assertEquals("CREATE OR REPLACE DATASOURCE XML feed\n"
                + "    FOLDER = '/src'\n"
                + "    ROUTE LOCAL 'com.sollalia.vdb.util.connection.LocalConnection' '/data/feed.xml'\n"
                + "    SOURCECONFIGURATION (\n"
                + "        allowdelete = false\n"
                + "    );\n"
                + "CHOWN admin DATASOURCE XML feed LASTMODIFICATIONUSER bob",
                vql(ds));

        // The field is written as name = 'quoted value' : 'type'; both text arguments here are
        // title, so this test does not show which argument becomes which.
        XMLWrapperVO w = wrapper(new XMLWrapperVO(), "items", "feed", new com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.xml.XMLWrapperMetaSimpleRawVO("title", "title", String.class));
        // TUPLEROOT is written with the path in quotes and no equals sign.
        w.setTupleRoot("/rss/item");
        assertEquals("CREATE OR REPLACE WRAPPER XML items\n"
                + "    FOLDER = '/src'\n"
                + "    DATASOURCENAME=feed\n"
                + "    TUPLEROOT '/rss/item'\n"
                + "    OUTPUTSCHEMA (\n"
                + "        title = 'title' : 'java.lang.String'\n"
                + "    )\n"
                + "    SOURCECONFIGURATION (\n"
                + "        allowdelete = false\n"
                + "    );\n"
                + "CHOWN admin WRAPPER XML items LASTMODIFICATIONUSER bob",
                vql(w));
    }

    @Test
    public void json() throws Exception {
        JSONDataSourceVO ds = ds(new JSONDataSourceVO(), "feed");
        ds.setDataRoute(local("/data/feed.json"));
        assertEquals("CREATE OR REPLACE DATASOURCE JSON feed\n"
                + "    FOLDER = '/src'\n"
                + "    ROUTE LOCAL 'com.sollalia.vdb.util.connection.LocalConnection' '/data/feed.json'\n"
                + "    SOURCECONFIGURATION (\n"
                + "        allowdelete = false\n"
                + "    );\n"
                + "CHOWN admin DATASOURCE JSON feed LASTMODIFICATIONUSER bob",
                vql(ds));

        JSONWrapperVO w = wrapper(new JSONWrapperVO(), "items", "feed",
                new com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.json.JSONWrapperMetaSimpleRawVO("title", "title", String.class));
        w.setTupleRoot("/JSONFile/JSONArray");
        // Same layout as the XML case; only the kind keyword, the tuple root and the field class
        // differ.
        assertEquals("CREATE OR REPLACE WRAPPER JSON items\n"
                + "    FOLDER = '/src'\n"
                + "    DATASOURCENAME=feed\n"
                + "    TUPLEROOT '/JSONFile/JSONArray'\n"
                + "    OUTPUTSCHEMA (\n"
                + "        title = 'title' : 'java.lang.String'\n"
                + "    )\n"
                + "    SOURCECONFIGURATION (\n"
                + "        allowdelete = false\n"
                + "    );\n"
                + "CHOWN admin WRAPPER JSON items LASTMODIFICATIONUSER bob",
                vql(w));
    }

    @Test
    public void ws() throws Exception {
        WSDataSourceVO ds = ds(new WSDataSourceVO(), "weather");
        ds.setWsdlLocation("http://acme/ws?wsdl");
        // Neither authentication nor proxy was set, and the output writes both as OFF instead of
        // leaving them out.
        assertEquals("CREATE OR REPLACE DATASOURCE WS weather\n"
                + "    FOLDER = '/src'\n"
                + "    WSDLURI = 'http://acme/ws?wsdl'\n"
                + "    AUTHENTICATION OFF\n"
                + "    PROXY OFF\n"
                + "    SOURCECONFIGURATION (\n"
                + "        allowdelete = false\n"
                + "    );\n"
                + "CHOWN admin DATASOURCE WS weather LASTMODIFICATIONUSER bob",
                vql(ds));

        // The WS field prints only its name, temp, with no type and a four-space indent.
        WSWrapperVO w = wrapper(new WSWrapperVO(), "forecast", "weather", field(new com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.ws.WsWrapperMetaSimpleRawVO(), "temp", Double.class));
        w.setServiceName("WeatherService");
        w.setPortName("WeatherPort");
        w.setOperationName("getForecast");
        assertEquals("CREATE OR REPLACE WRAPPER WS forecast\n"
                + "    FOLDER = '/src'\n"
                + "    DATASOURCENAME=weather\n"
                + "    SERVICENAME='WeatherService'\n"
                + "    PORTNAME='WeatherPort'\n"
                + "    OPERATIONNAME='getForecast'\n"
                + "    OUTPUTSCHEMA (\n"
                + "    temp\n"
                + "    )\n"
                + "    SOURCECONFIGURATION (\n"
                + "        allowdelete = false\n"
                + "    );\n"
                + "CHOWN admin WRAPPER WS forecast LASTMODIFICATIONUSER bob",
                vql(w));
    }

    @Test
    public void html() throws Exception {
        // HTMLWrapperVO is written with the ITP keyword, and with a null data source name no
        // DATASOURCENAME line appears.
        HTMLWrapperVO w = wrapper(new HTMLWrapperVO(), "news", null, field(new com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.html.HTMLWrapperMetaSimpleRawVO(), "title", String.class));
        SequenceVO seq = new SequenceVO();
        seq.setConnectionName("http.CommonsHttpClientConnection");
        // The single local route inside the sequence is written as ADD ROUTE.
        seq.setRoutes(new java.util.ArrayList<RouteVO>(java.util.Arrays.asList(local("/data/news.html"))));
        w.setSequence(seq);
        // An empty substitution list writes nothing between the SEQUENCE block and
        // SOURCECONFIGURATION.
        w.setSubstitutions(new java.util.ArrayList());
        // VERIFICATION false and CREATENEWINSTANCE=false appear even though neither was set here.
        assertEquals("CREATE OR REPLACE WRAPPER ITP news\n"
                + "    FOLDER = '/src'\n"
                + "    VERIFICATION false\n"
                + "    OUTPUTSCHEMA (\n"
                + "        title : 'java.lang.String'\n"
                + "    )\n"
                + "    SEQUENCE (\n"
                + "    CONNECTIONNAME='http.CommonsHttpClientConnection'\n"
                + "    CREATENEWINSTANCE=false\n"
                + "    ADD ROUTE LOCAL 'com.sollalia.vdb.util.connection.LocalConnection' '/data/news.html'\n"
                + "    )\n"
                + "    SOURCECONFIGURATION (\n"
                + "        allowdelete = false\n"
                + "    );\n"
                + "CHOWN admin WRAPPER ITP news LASTMODIFICATIONUSER bob",
                vql(w));
    }

    @Test
    public void df() throws Exception {
        DFDataSourceVO ds = ds(new DFDataSourceVO(), "sales");
        ds.setDataRoute(local("/data/sales.csv"));
        // The delimiter is written quoted, and the header flag as uppercase TRUE.
        ds.setColumnDelimiter(",");
        ds.setHeader(true);
        assertEquals("CREATE OR REPLACE DATASOURCE DF sales\n"
                + "    FOLDER = '/src'\n"
                + "    ROUTE LOCAL 'com.sollalia.vdb.util.connection.LocalConnection' '/data/sales.csv'\n"
                + "    COLUMNDELIMITER = ','\n"
                + "    HEADER = TRUE\n"
                + "    SOURCECONFIGURATION (\n"
                + "        allowdelete = false\n"
                + "    );\n"
                + "CHOWN admin DATASOURCE DF sales LASTMODIFICATIONUSER bob",
                vql(ds));

        // The DF simple field takes only a name and a type, and it is indented twelve spaces in
        // the output.
        DFWrapperVO w = wrapper(new DFWrapperVO(), "sales", "sales", new com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.df.DFWrapperMetaSimpleRawVO("amount", Double.class));
        assertEquals("CREATE OR REPLACE WRAPPER DF sales\n"
                + "    FOLDER = '/src'\n"
                + "    DATASOURCENAME=sales\n"
                + "    OUTPUTSCHEMA (\n"
                + "            amount : 'java.lang.Double'\n"
                + "    )\n"
                + "    SOURCECONFIGURATION (\n"
                + "        allowdelete = false\n"
                + "    );\n"
                + "CHOWN admin WRAPPER DF sales LASTMODIFICATIONUSER bob",
                vql(w));
    }

    @Test
    public void ldap() throws Exception {
        LDAPDataSourceVO ds = ds(new LDAPDataSourceVO(), "directory");
        // LDAP lines put = with no spaces around it, unlike the JDBC data source.
        ds.setURI("ldap://acme:389/dc=acme");
        ds.setUserName("cn=admin");
        ds.setUserPassword("secret");
        assertEquals("CREATE OR REPLACE DATASOURCE LDAP directory\n"
                + "    FOLDER = '/src'\n"
                + "    URI='ldap://acme:389/dc=acme'\n"
                + "    USERNAME='cn=admin'\n"
                + "    USERPASSWORD='secret' ENCRYPTED\n"
                + "    SOURCECONFIGURATION (\n"
                + "        allowdelete = false\n"
                + "    );\n"
                + "CHOWN admin DATASOURCE LDAP directory LASTMODIFICATIONUSER bob",
                vql(ds));

        LDAPWrapperVO w = wrapper(new LDAPWrapperVO(), "people", "directory", new com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.ldap.LDAPWrapperMetaSimpleRawVO("cn", "cn", String.class));
        // A one-element class list gives OBJECTCLASSES='person'.
        w.setObjectClasses(java.util.Arrays.asList("person"));
        assertEquals("CREATE OR REPLACE WRAPPER LDAP people\n"
                + "    FOLDER = '/src'\n"
                + "    DATASOURCENAME=directory\n"
                + "    OBJECTCLASSES='person'\n"
                + "    OUTPUTSCHEMA (\n"
                + "        cn = 'cn' : 'java.lang.String'\n"
                + "    )\n"
                + "    SOURCECONFIGURATION (\n"
                + "        allowdelete = false\n"
                + "    );\n"
                + "CHOWN admin WRAPPER LDAP people LASTMODIFICATIONUSER bob",
                vql(w));
    }

    @Test
    public void arn() throws Exception {
        ARNDataSourceVO ds = ds(new ARNDataSourceVO(), "index");
        ds.setArnLocation("//acme:9999/arn");
        ds.setLogin("admin");
        ds.setPassword("secret");
        assertEquals("CREATE OR REPLACE DATASOURCE ARN index\n"
                + "    FOLDER = '/src'\n"
                + "    ARNURI = '//acme:9999/arn'\n"
                + "    LOGIN = 'admin'\n"
                + "    PASSWORD = 'secret' ENCRYPTED\n"
                + "    SOURCECONFIGURATION (\n"
                + "        allowdelete = false\n"
                + "    );\n"
                + "CHOWN admin DATASOURCE ARN index LASTMODIFICATIONUSER bob",
                vql(ds));

        // The fourth and fifth arguments false, true give the (OBL) suffix; the GS test passes
        // true, false and gets (OPT).
        ARNWrapperVO w = wrapper(new ARNWrapperVO(), "docs", "index", new com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.arn.ARNWrapperMetaSimpleRawVO("title", "title", String.class, false, true, null, false));
        w.setHandlerName("web");
        assertEquals("CREATE OR REPLACE WRAPPER ARN docs\n"
                + "    FOLDER = '/src'\n"
                + "    DATASOURCENAME=index\n"
                + "    HANDLERNAME='web'\n"
                + "    OUTPUTSCHEMA (\n"
                + "    title='title' : 'java.lang.String' (OBL)\n"
                + "    )\n"
                + "    SOURCECONFIGURATION (\n"
                + "        allowdelete = false\n"
                + "    );\n"
                + "CHOWN admin WRAPPER ARN docs LASTMODIFICATIONUSER bob",
                vql(w));
    }

    @Test
    public void gs() throws Exception {
        GSDataSourceVO ds = ds(new GSDataSourceVO(), "search");
        ds.setGSLocation("http://gsa.acme/search");
        assertEquals("CREATE OR REPLACE DATASOURCE GS search\n"
                + "    FOLDER = '/src'\n"
                + "    GSURI = 'http://gsa.acme/search'\n"
                + "    PROXY OFF\n"
                + "    SOURCECONFIGURATION (\n"
                + "        allowdelete = false\n"
                + "    );\n"
                + "CHOWN admin DATASOURCE GS search LASTMODIFICATIONUSER bob",
                vql(ds));

        // The first text argument becomes the field name url and the second the quoted value 'U'.
        GSWrapperVO w = wrapper(new GSWrapperVO(), "results", "search", new com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.gs.GSWrapperMetaSimpleRawVO("url", "U", String.class, true, false, null, false));
        w.setClient("default_frontend");
        assertEquals("CREATE OR REPLACE WRAPPER GS results\n"
                + "    FOLDER = '/src'\n"
                + "    DATASOURCENAME=search\n"
                + "    CLIENT='default_frontend'\n"
                + "    OUTPUTSCHEMA (\n"
                + "    url='U' : 'java.lang.String' (OPT)\n"
                + "    )\n"
                + "    SOURCECONFIGURATION (\n"
                + "        allowdelete = false\n"
                + "    );\n"
                + "CHOWN admin WRAPPER GS results LASTMODIFICATIONUSER bob",
                vql(w));
    }

    @Test
    public void sapErp() throws Exception {
        SAPERPDataSourceVO ds = ds(new SAPERPDataSourceVO(), "erp");
        ds.setHostName("sap.acme");
        ds.setClientID("100");
        ds.setSystemNumber("00");
        ds.setUserName("sapuser");
        ds.setUserPassword("secret");
        // SYSTEMNAME is printed as '' although it was never set, and it comes before HOSTNAME.
        assertEquals("CREATE OR REPLACE DATASOURCE SAPERP erp\n"
                + "    FOLDER = '/src'\n"
                + "    SYSTEMNAME = ''\n"
                + "    HOSTNAME = 'sap.acme'\n"
                + "    CLIENTID = '100'\n"
                + "    SYSTEMNUMBER = '00'\n"
                + "    USERNAME = 'sapuser'\n"
                + "    USERPASSWORD = 'secret' ENCRYPTED\n"
                + "    SOURCECONFIGURATION (\n"
                + "        allowdelete = false\n"
                + "    );\n"
                + "CHOWN admin DATASOURCE SAPERP erp LASTMODIFICATIONUSER bob",
                vql(ds));

        SAPERPWrapperVO w = wrapper(new SAPERPWrapperVO(), "bapi", "erp", new com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.saperp.SAPERPWrapperMetaSimpleRawVO("kunnr", "KUNNR", String.class));
        w.setBapiName("BAPI_CUSTOMER_GETLIST");
        // SAPERP wrapper lines put spaces around =, as in DATASOURCENAME = erp, unlike
        // DATASOURCENAME=acme in the JDBC wrapper.
        assertEquals("CREATE OR REPLACE WRAPPER SAPERP bapi\n"
                + "    FOLDER = '/src'\n"
                + "    DATASOURCENAME = erp\n"
                + "    BAPINAME = 'BAPI_CUSTOMER_GETLIST'\n"
                + "    OUTPUTSCHEMA (\n"
                + "        kunnr = 'KUNNR' : 'java.lang.String'\n"
                + "    )\n"
                + "    SOURCECONFIGURATION (\n"
                + "        allowdelete = false\n"
                + "    );\n"
                + "CHOWN admin WRAPPER SAPERP bapi LASTMODIFICATIONUSER bob",
                vql(w));
    }

    @Test
    public void sapBw() throws Exception {
        SAPBWDataSourceVO ds = ds(new SAPBWDataSourceVO(), "bw");
        ds.setXmlaUri("http://bw.acme/xmla");
        ds.setSystemName("BW1");
        ds.setUserName("bwuser");
        ds.setUserPassword("secret");
        // LANGUAGE is not set and prints as ''.
        assertEquals("CREATE OR REPLACE DATASOURCE SAPBW bw\n"
                + "    FOLDER = '/src'\n"
                + "    XMLAURI = 'http://bw.acme/xmla'\n"
                + "    SYSTEMNAME = 'BW1'\n"
                + "    LANGUAGE = ''\n"
                + "    USERNAME = 'bwuser'\n"
                + "    USERPASSWORD = 'secret' ENCRYPTED\n"
                + "    SOURCECONFIGURATION (\n"
                + "        allowdelete = false\n"
                + "    );\n"
                + "CHOWN admin DATASOURCE SAPBW bw LASTMODIFICATIONUSER bob",
                vql(ds));

        SAPBWWrapperVO w = wrapper(new SAPBWWrapperVO(), "cube", "bw", new com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.sapbw.SAPBWWrapperMetaSimpleRawVO("amount", "[Measures].[AMOUNT]", Double.class));
        w.setCubeName("SALES");
        w.setSchemaName("BW1");
        // LEAFLEVELMEMBERSONLY and INCLUDEEMPTYROWS both print FALSE without being set.
        assertEquals("CREATE OR REPLACE WRAPPER SAPBW cube\n"
                + "    FOLDER = '/src'\n"
                + "    DATASOURCENAME = bw\n"
                + "    SCHEMANAME = 'BW1'\n"
                + "    CUBENAME = 'SALES'\n"
                + "    LEAFLEVELMEMBERSONLY = FALSE\n"
                + "    INCLUDEEMPTYROWS = FALSE\n"
                + "    OUTPUTSCHEMA (\n"
                + "        amount = '[Measures].[AMOUNT]' : 'java.lang.Double'\n"
                + "    )\n"
                + "    SOURCECONFIGURATION (\n"
                + "        allowdelete = false\n"
                + "    );\n"
                + "CHOWN admin WRAPPER SAPBW cube LASTMODIFICATIONUSER bob",
                vql(w));
    }

    @Test
    public void sapBwBapi() throws Exception {
        SAPBWBapiDataSourceVO ds = ds(new SAPBWBapiDataSourceVO(), "bwbapi");
        ds.setHostName("bw.acme");
        ds.setClientID("100");
        ds.setSystemNumber("00");
        ds.setUserName("bwuser");
        ds.setUserPassword("secret");
        // Pool values print as bare numbers: 10, 5, 1000, 60000 and 30000 appear in that order,
        // from MAXACTIVE through TIMEBETWEENEVICTION.
        ds.setMaxActive(10);
        ds.setMaxIdle(5);
        ds.setMaxWait(1000L);
        ds.setMinEvictableIdleTimeMillis(60000L);
        ds.setTimeBetweenEvictionRunsMillis(30000L);
        // The unset text fields DATABASENAME, DATABASEVERSION and SYSTEMNAME print '', and the
        // unset READBLOCKSIZE prints 0.
        assertEquals("CREATE OR REPLACE DATASOURCE SAPBWBAPI bwbapi\n"
                + "    FOLDER = '/src'\n"
                + "    DATABASENAME = ''\n"
                + "    DATABASEVERSION = ''\n"
                + "    SYSTEMNAME = ''\n"
                + "    HOSTNAME = 'bw.acme'\n"
                + "    CLIENTID = '100'\n"
                + "    SYSTEMNUMBER = '00'\n"
                + "    USERNAME = 'bwuser'\n"
                + "    USERPASSWORD = 'secret' ENCRYPTED\n"
                + "    READBLOCKSIZE = 0\n"
                + "    MAXACTIVE = 10\n"
                + "    MAXIDLE = 5\n"
                + "    MAXWAIT = 1000\n"
                + "    MINEVICTABLEIDLETIME = 60000\n"
                + "    TIMEBETWEENEVICTION = 30000\n"
                + "    SOURCECONFIGURATION (\n"
                + "        allowdelete = false\n"
                + "    );\n"
                + "CHOWN admin DATASOURCE SAPBWBAPI bwbapi LASTMODIFICATIONUSER bob",
                vql(ds));

        SAPBWBapiWrapperVO w = wrapper(new SAPBWBapiWrapperVO(), "cube", "bwbapi", new com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.sapbwbapi.SAPBWBapiWrapperMetaSimpleRawVO("amount", "AMOUNT", Double.class));
        w.setCubeName("SALES");
        // SCHEMANAME prints '' because only the cube name is set; DIMENSIONKEYFIELDS is added to
        // the two FALSE flags seen in the SAPBW wrapper.
        assertEquals("CREATE OR REPLACE WRAPPER SAPBWBAPI cube\n"
                + "    FOLDER = '/src'\n"
                + "    DATASOURCENAME = bwbapi\n"
                + "    SCHEMANAME = ''\n"
                + "    CUBENAME = 'SALES'\n"
                + "    DIMENSIONKEYFIELDS = FALSE\n"
                + "    LEAFLEVELMEMBERSONLY = FALSE\n"
                + "    INCLUDEEMPTYROWS = FALSE\n"
                + "    OUTPUTSCHEMA (\n"
                + "        amount = 'AMOUNT' : 'java.lang.Double'\n"
                + "    )\n"
                + "    SOURCECONFIGURATION (\n"
                + "        allowdelete = false\n"
                + "    );\n"
                + "CHOWN admin WRAPPER SAPBWBAPI cube LASTMODIFICATIONUSER bob",
                vql(w));
    }

    @Test
    public void olap() throws Exception {
        OLAPDataSourceVO ds = ds(new OLAPDataSourceVO(), "olap");
        ds.setXmlaUri("http://olap.acme/xmla");
        ds.setUserName("olapuser");
        ds.setUserPassword("secret");
        assertEquals("CREATE OR REPLACE DATASOURCE OLAP olap\n"
                + "    FOLDER = '/src'\n"
                + "    XMLAURI = 'http://olap.acme/xmla'\n"
                + "    USERNAME = 'olapuser'\n"
                + "    USERPASSWORD = 'secret' ENCRYPTED\n"
                + "    SOURCECONFIGURATION (\n"
                + "        allowdelete = false\n"
                + "    );\n"
                + "CHOWN admin DATASOURCE OLAP olap LASTMODIFICATIONUSER bob",
                vql(ds));

        OLAPWrapperVO w = wrapper(new OLAPWrapperVO(), "cube", "olap", new com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.olap.OLAPWrapperMetaSimpleRawVO("amount", "[Measures].[Amount]", Double.class));
        w.setCatalogName("FoodMart");
        w.setCubeName("Sales");
        // SCHEMANAME is unset and prints '' between CATALOGNAME and CUBENAME.
        assertEquals("CREATE OR REPLACE WRAPPER OLAP cube\n"
                + "    FOLDER = '/src'\n"
                + "    DATASOURCENAME = olap\n"
                + "    CATALOGNAME = 'FoodMart'\n"
                + "    SCHEMANAME = ''\n"
                + "    CUBENAME = 'Sales'\n"
                + "    OUTPUTSCHEMA (\n"
                + "        amount = '[Measures].[Amount]' : 'java.lang.Double'\n"
                + "    )\n"
                + "    SOURCECONFIGURATION (\n"
                + "        allowdelete = false\n"
                + "    );\n"
                + "CHOWN admin WRAPPER OLAP cube LASTMODIFICATIONUSER bob",
                vql(w));
    }

    @Test
    public void essbase() throws Exception {
        EssbaseDataSourceVO ds = ds(new EssbaseDataSourceVO(), "ess");
        ds.setUri("http://ess.acme/aps/JAPI");
        ds.setUserName("essuser");
        ds.setUserPassword("secret");
        // DATABASEVERSION='' leads the list although it was never set, and the lines here have no
        // spaces around =.
        assertEquals("CREATE OR REPLACE DATASOURCE ESSBASE ess\n"
                + "    FOLDER = '/src'\n"
                + "    DATABASEVERSION=''\n"
                + "    URI='http://ess.acme/aps/JAPI'\n"
                + "    USERNAME='essuser'\n"
                + "    USERPASSWORD='secret' ENCRYPTED\n"
                + "    SOURCECONFIGURATION (\n"
                + "        allowdelete = false\n"
                + "    );\n"
                + "CHOWN admin DATASOURCE ESSBASE ess LASTMODIFICATIONUSER bob",
                vql(ds));

        EssbaseWrapperVO w = wrapper(new EssbaseWrapperVO(), "cube", "ess", new com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.essbase.EssbaseWrapperMetaSimpleRawVO("amount", "[Measures].[Amount]", Double.class));
        w.setServerName("ess1");
        w.setApplicationName("Sample");
        w.setCubeName("Basic");
        // Three FALSE flags follow CUBENAME without being set.
        assertEquals("CREATE OR REPLACE WRAPPER ESSBASE cube\n"
                + "    FOLDER = '/src'\n"
                + "    DATASOURCENAME=ess\n"
                + "    SERVERNAME='ess1'\n"
                + "    APPLICATIONNAME='Sample'\n"
                + "    CUBENAME='Basic'\n"
                + "    INCLUDEEMPTYROWS=FALSE\n"
                + "    DIMENSIONALIASFIELDS=FALSE\n"
                + "    DIMENSIONCOMMENTSFIELDS=FALSE\n"
                + "    OUTPUTSCHEMA (\n"
                + "        amount = '[Measures].[Amount]' : 'java.lang.Double'\n"
                + "    )\n"
                + "    SOURCECONFIGURATION (\n"
                + "        allowdelete = false\n"
                + "    );\n"
                + "CHOWN admin WRAPPER ESSBASE cube LASTMODIFICATIONUSER bob",
                vql(w));
    }

    @Test
    public void custom() throws Exception {
        MyDataSourceVO ds = ds(new MyDataSourceVO(), "mine");
        // MyDataSourceVO is written with the CUSTOM keyword.
        ds.setClassName("com.acme.MyWrapper");
        assertEquals("CREATE OR REPLACE DATASOURCE CUSTOM mine\n"
                + "    FOLDER = '/src'\n"
                + "    CLASSNAME='com.acme.MyWrapper'\n"
                + "    SOURCECONFIGURATION (\n"
                + "        allowdelete = false\n"
                + "    );\n"
                + "CHOWN admin DATASOURCE CUSTOM mine LASTMODIFICATIONUSER bob",
                vql(ds));

        MyWrapperVO w = wrapper(new MyWrapperVO(), "mine", "mine", new com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.my.MyWrapperMetaSimpleRawVO("id", Integer.class));
        // A LinkedHashMap keeps insertion order, so PARAMETERS lists limit before file as the
        // expected text requires; the entries are joined by a comma and a newline.
        java.util.LinkedHashMap<String, com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.my.value.MyWrapperParameterValueVO> params = new java.util.LinkedHashMap<>();
        // The integer value prints unquoted, as 10.
        params.put("limit", new com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.my.value.MyWrapperParameterIntegerValueVO("limit", 10));
        // A route value prints as a full ROUTE LOCAL clause.
        params.put("file", new com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.my.value.MyWrapperParameterRouteValueVO("file", local("/data/x")));
        w.setParameters(params);
        // This text ends right after OUTPUTSCHEMA with no SOURCECONFIGURATION block, although the
        // helper set one on the wrapper.
        assertEquals("CREATE OR REPLACE WRAPPER CUSTOM mine\n"
                + "    FOLDER = '/src'\n"
                + "    DATASOURCENAME=mine\n"
                + "    PARAMETERS (\n"
                + "      'limit' = 10,\n"
                + "      'file' = ROUTE LOCAL 'com.sollalia.vdb.util.connection.LocalConnection' '/data/x'\n"
                + "    )\n"
                + "    OUTPUTSCHEMA (\n"
                + "        id : 'java.lang.Integer'\n"
                + "    );\n"
                + "CHOWN admin WRAPPER CUSTOM mine LASTMODIFICATIONUSER bob",
                vql(w));
    }

    /** With "includeproperties", the values that depend on the environment become ${...} placeholders. */
    @Test
    public void properties() throws Exception {
        java.util.HashMap<String, String> options = new java.util.HashMap<>();
        // This key makes toVQL write ${...} placeholders and fill the VQLPropertiesVO.
        options.put("includeproperties", "yes");

        JDBCDataSourceVO jdbc = ds(new JDBCDataSourceVO(), "acme");
        // The type set here becomes the jdbc part of the property key; the other tests leave it
        // unset.
        jdbc.setType("jdbc");
        jdbc.setDriverClassName("org.h2.Driver");
        jdbc.setDbURI("jdbc:h2:mem:a");
        jdbc.setUserName("sa");
        jdbc.setUserPwd("secret");
        VQLPropertiesVO props = new VQLPropertiesVO();
        // All three flags are false here, and the result is only checked with contains, so the
        // statements around the placeholders are not pinned.
        String s = StringUtils.join(VDBObject2VQLConverterUtil.toVQL(jdbc, false, false, false, options, props, "db"), ";\n");
        // The key prefix is built from database db, folder /src written as folder.src, type jdbc
        // and name acme.
        String var = "databases.db.folder.src.datasources.jdbc.acme.";
        // Even the ENCRYPTED keyword becomes a placeholder, USERPASSWORD.ENCRYPTED, next to the
        // password placeholder.
        assertTrue(s, s.contains("\n    DATABASEURI = '${" + var + "DATABASEURI}'\n    USERNAME = '${" + var + "USERNAME}'\n"
                + "    USERPASSWORD = '${" + var + "USERPASSWORD}' ${" + var + "USERPASSWORD.ENCRYPTED}\n"));
        // Values are grouped under a slash path built from the same parts, and each one is stored
        // under its full dotted key; the password is kept as the plain text that was set.
        java.util.Properties values = props.getPropertiesMap().get("/databases/db/folder.src/datasources/jdbc/acme");
        assertEquals("jdbc:h2:mem:a", values.get(var + "DATABASEURI"));
        assertEquals("secret", values.get(var + "USERPASSWORD"));

        XMLDataSourceVO xml = ds(new XMLDataSourceVO(), "feed");
        xml.setType("xml");
        // An HTTP route with basic credentials shows which parts of a route become properties.
        HTTPRouteVO http = new HTTPRouteVO();
        http.setConnectionClassName("http.CommonsHttpClientConnection");
        http.setMethod("GET");
        http.setUrl("http://acme/feed.xml");
        http.setHttpUser("joe");
        http.setHttpPassword("pwd");
        xml.setDataRoute(http);
        props = new VQLPropertiesVO();
        s = StringUtils.join(VDBObject2VQLConverterUtil.toVQL(xml, false, false, false, options, props, "db"), ";\n");
        // This prefix includes the opening ${ and ROUTE., so each placeholder below is var plus a
        // name and a closing brace.
        var = "${databases.db.folder.src.datasources.xml.feed.ROUTE.";
        // The connection class and GET stay literal, while URL, HTTP.USER and HTTP.PASSWORD become
        // placeholders.
        assertTrue(s, s.contains("\n    ROUTE HTTP 'http.CommonsHttpClientConnection' GET '" + var + "URL}'"
                + " HTTP_AUTHENTICATION BASIC (USER = '" + var + "HTTP.USER}' PASSWORD = '" + var + "HTTP.PASSWORD}' ENCRYPTED)\n"));
        // props was replaced before this conversion, so it holds only the XML route's values, read
        // here by the full dotted key without the path grouping.
        assertEquals("pwd", props.getAllProperties().get("databases.db.folder.src.datasources.xml.feed.ROUTE.HTTP.PASSWORD"));
    }
}
