/*
 * Covers three steps: VQL generation with extracted properties, writing a repository tree, and
 * importing that tree back as one script. listenerVQL builds a JMS listener in database sales and
 * converts it with includeproperties turned on. Its destination and VDP user come out as ${...}
 * placeholders, and their values go into the VQLPropertiesVO passed in. The tests store those
 * values to a file, write database, procedure and listener elements under a temporary folder,
 * import them with a properties file that fills the placeholders, and check the error text for a
 * file that lacks a value.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.action.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.VDBObject2VQLConverterUtil;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VQLPropertiesVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.database.DatabaseVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.jmslistener.JMSListenerVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.repository.RepositoryElementVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.repository.RepositoryVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.storedprocedure.StoredProcedureVO;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Properties;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * VQL properties extraction and export, a repository written and imported back.
 */
public class RepositoryTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Option map that turns on property extraction. It is shared by every listenerVQL call.
     */
    private static final HashMap<String, String> WITH_PROPERTIES = new HashMap<String, String>(
            Collections.singletonMap("includeproperties", "yes"));

    /** A JMS listener of database sales whose destination and user move to VQL properties. */
    private static String listenerVQL(VQLPropertiesVO properties) throws Exception {
        JMSListenerVO listener = new JMSListenerVO();
        listener.setName("orders_in");
        listener.setJmsDestination("orders.queue");
        listener.setQueue(true);
        // The apostrophe tests quoting: both the stored properties and the imported script show it
        // doubled.
        listener.setVdpUser("o'neil");
        listener.setQuery("SELECT 1");
        listener.setConfigurationProperties(Collections.<String, String>emptyMap());
        StringBuilder vql = new StringBuilder();
        for (String statement : VDBObject2VQLConverterUtil.toVQL(listener, false, false, false, WITH_PROPERTIES,
                properties, "sales", true)) {
            // Statements starting with # get no separator. The assertion below expects the warning
            // text followed directly by the CREATE statement.
            vql.append(statement).append(statement.startsWith("#") ? "" : ";\n");
        }
        return vql.toString();
    }

    private static Properties load(File file) throws IOException {
        Properties properties = new Properties();
        FileInputStream in = new FileInputStream(file);
        try {
            properties.load(in);
        } finally {
            in.close();
        }
        return properties;
    }

    @Test
    public void propertiesExtractedAndStored() throws Exception {
        VQLPropertiesVO properties = new VQLPropertiesVO();
        String vql = listenerVQL(properties);
        assertTrue(vql, vql.startsWith(VDBObject2VQLConverterUtil.INCLUDE_PROPERTIES_WARN_COMM
                + "CREATE LISTENER JMS orders_in \n    VENDOR JNDI\n"
                + "    DESTINATION = '${databases.sales.listeners.orders_in.DESTINATION}'\n"));
        // Property names follow databases.<database>.listeners.<listener>.<VQL field>.
        assertTrue(vql, vql.contains("    VDPUSER = '${databases.sales.listeners.orders_in.VDPUSER}'\n"));

        File vqlFile = tmp.newFile("export.vql");
        // Given the path of export.vql, storeVQLProperties writes export.properties beside it,
        // which load then reads back.
        ExportUtil.storeVQLProperties(properties, vqlFile.getPath());
        Properties stored = load(new File(tmp.getRoot(), "export.properties"));
        assertEquals(2, stored.size());
        assertEquals("orders.queue", stored.get("databases.sales.listeners.orders_in.DESTINATION"));
        // Only the two extracted values are stored, and the VDP user is stored with its quote
        // already doubled for VQL.
        assertEquals("o''neil", stored.get("databases.sales.listeners.orders_in.VDPUSER"));
    }

    @Test
    public void repositoryWrittenAndImported() throws Exception {
        DatabaseVO database = new DatabaseVO();
        database.setName("sales");
        StoredProcedureVO procedure = new StoredProcedureVO();
        procedure.setName("clean_up");
        procedure.setClassName("com.acme.Clean");
        String procedurePath = "/databases/sales/storedprocedures/clean_up.vql";

        // LinkedHashMap keeps insertion order: the database, then the procedure, then the listener
        // that depends on it.
        LinkedHashMap<String, RepositoryElementVO> elements = new LinkedHashMap<String, RepositoryElementVO>();
        elements.put("sales", new RepositoryElementVO("sales", "/databases/sales/",
                VDBObject2VQLConverterUtil.toStringVQL(database, false), null, null, true));
        RepositoryElementVO procedureElement = new RepositoryElementVO("clean_up", "/databases/sales/storedprocedures/",
                VDBObject2VQLConverterUtil.toStringVQL(procedure, false), null, procedurePath + "\n", true);
        elements.put("clean_up", procedureElement);
        // The listener's name is given as Orders_In, but its files are expected under orders_in.
        // Its fourth argument lists the procedure element as its dependency.
        elements.put("orders_in", new RepositoryElementVO("Orders_In", "/databases/sales/listeners/",
                listenerVQL(new VQLPropertiesVO()), Collections.singleton(procedureElement), null, true));
        String base = tmp.getRoot().getPath();
        RepositoryUtil.createRepository(new RepositoryVO(elements), base);

        // Each element is written under base plus its folder path, as a .vql file named after the
        // element.
        assertTrue(new File(base + "/databases/sales/sales.vql").isFile());
        assertEquals(procedurePath + "\n",
                ImportUtil.readFile(new File(base + "/databases/sales/listeners/orders_in.dependencies")).toString());

        File propertiesFile = tmp.newFile("sales.properties");
        FileWriter writer = new FileWriter(propertiesFile);
        // Values for both placeholders. The quote is written doubled, as storeVQLProperties stores
        // it, and it goes into the script unchanged.
        writer.write("databases.sales.listeners.orders_in.DESTINATION=orders.queue\n"
                + "databases.sales.listeners.orders_in.VDPUSER=o''neil\n");
        writer.close();

        ImportUtil importUtil = new ImportUtil();
        // Importing the database folder with includecreatedatabase yields, in order: CREATE
        // DATABASE, CONNECT DATABASE, the procedure, the listener with its placeholders filled,
        // and finally CLOSE.
        String script = importUtil.importFromRepository(new String[] {"/databases/sales"}, base, false, false, false,
                new HashMap<String, String>(Collections.singletonMap("includecreatedatabase", "yes")), propertiesFile, null);
        assertNull(importUtil.getPropertiesError());
        String procedureVQL = "CREATE PROCEDURE clean_up\n    CLASSNAME='com.acme.Clean';\n\n";
        assertEquals("CREATE DATABASE sales;\n\nCONNECT DATABASE sales ;\n" + procedureVQL + "\n"
                + "CREATE LISTENER JMS orders_in \n    VENDOR JNDI\n    DESTINATION = 'orders.queue'\n    QUEUE\n"
                + "    VDPUSER = 'o''neil'\n    MESSAGESCONTAINVARIABLE = FALSE\n    QUERY = 'SELECT 1'\n"
                + "    ENABLED = FALSE\n    PROPERTIES ()\n;\n\nCLOSE;\n", script);

        // an element without placeholders, imported with a properties file
        assertEquals(procedureVQL + "\n", importUtil.importFromRepository(new String[] {procedurePath}, base, false, false,
                false, null, propertiesFile, null));
        // an element of a database, then that database: the element stays in the script
        script = importUtil.importFromRepository(new String[] {procedurePath, "/databases/sales"}, base, false, false, false,
                new HashMap<String, String>(Collections.singletonMap("includecreatedatabase", "yes")), propertiesFile, null);
        // Only the presence of both parts is checked, not how many times the procedure appears.
        assertTrue(script, script.contains("CREATE DATABASE sales;") && script.contains(procedureVQL));

        // an element of several statements is imported in a transaction if asked for
        String replaced = VDBObject2VQLConverterUtil.toStringVQL(procedure, true);
        // toStringVQL with true put a DROP PROCEDURE IF EXISTS ... CASCADE before the CREATE.
        // Writing to the same base replaces the procedure's file, which the import below reads.
        RepositoryUtil.createRepository(new RepositoryVO(new LinkedHashMap<String, RepositoryElementVO>(Collections.singletonMap(
                "clean_up", new RepositoryElementVO("clean_up", "/databases/sales/storedprocedures/", replaced, null, null, true)))), base);
        // ImportUtil(true) wraps the element's statements in BEGIN and COMMIT. This overload takes
        // no properties file.
        assertEquals("BEGIN;\nDROP PROCEDURE IF EXISTS clean_up CASCADE;\n\n" + procedureVQL + "COMMIT;\n\n",
                new ImportUtil(true).importFromRepository(new String[] {procedurePath}, base, false, false, false, null));
    }

    @Test
    public void missingImportProperty() throws Exception {
        File propertiesFile = tmp.newFile("partial.properties");
        FileWriter writer = new FileWriter(propertiesFile);
        writer.write("databases.sales.listeners.orders_in.DESTINATION=orders.queue\n");
        writer.close();
        // Only DESTINATION is given, so processTemplateVQL must fail on VDPUSER. The message names
        // the file's absolute path and ends by listing each missing key followed by an equals
        // sign.
        try {
            ImportUtil.processTemplateVQL(propertiesFile, listenerVQL(new VQLPropertiesVO()));
        } catch (MissingImportPropertiesException e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("Incomplete properties file: " + propertiesFile.getAbsolutePath()));
            assertTrue(e.getMessage(), e.getMessage().endsWith("\nMissing properties:\n\ndatabases.sales.listeners.orders_in.VDPUSER=\n"));
            return;
        }
        // Reached only when no exception was thrown, and it fails the test.
        throw new AssertionError("no MissingImportPropertiesException");
    }
}
