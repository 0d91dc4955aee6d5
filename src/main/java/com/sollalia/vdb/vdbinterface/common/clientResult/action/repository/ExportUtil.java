package com.sollalia.vdb.vdbinterface.common.clientResult.action.repository;

import com.sollalia.util.configuration.ConfigurationParametersManager;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.util.UtilConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VQLPropertiesVO;

import java.io.BufferedWriter;
import java.io.CharArrayWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Turns repository paths into short VQL element descriptors and writes the properties files that
 * accompany exported VQL.
 */
public class ExportUtil {
    /**
     * default environment
     */
    private final static String defaultEnvironment = "default";

    public static final String ENTER_SINGLE_USER = "ENTER SINGLE USER MODE;";
    public static final String EXIT_SINGLE_USER = "EXIT SINGLE USER MODE;";
    /**
     * Public and not final, so assigning it elsewhere changes every later single-user block.
     */
    public static String SEPARATOR = "# ++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++";

    private final static Logger logger = Logger.getLogger(ExportUtil.class.getName());


    /**
     * Returns " type [subtype] name", a FOLDER or database clause, or null when the path does not
     * name one exportable element.
     */
    public static String getElementVQLFromPath(String path, String databaseName,
            boolean plural, boolean escapeIdentifier) {

        String type = "";
        String typeChild = null;
        String subtype = null;
        String name = null;
        String result = null;
        int start = -1;
        boolean isDependency = false;

        // A null database means the path is global; it is resolved by getGlobalElementVQL instead.
        if (databaseName == null) {
            // Global objects 
            return ExportUtil.getGlobalElementVQL(databaseName, path, escapeIdentifier);
        }
        // Database given
        
        start = RepositoryUtil.skipDatabaseName(databaseName);
        // A start past the end means the path is shorter than the database prefix.
        if (start > path.length()) {
            return null;
        }
        
        // No slash after the database part means the path names the database itself.
        if (path.indexOf("/", start) == -1) {
            return " database " + RepositoryUtil.ensureIdentifier(databaseName, escapeIdentifier) + " ";
        }            

        // Check for subfolders (new repository structure)
        CharArrayWriter output = new CharArrayWriter(path.length());
        int oldStart = start;
        start = RepositoryUtil.skipFolders(start, path, output, plural);
        // If skipFolders moved start, folder segments were consumed and their text was collected
        // in output. A -1 result rejects the path.
        isDependency = (start != oldStart);        
        if (start == -1 ) {
            return null;
        }
        int slash = path.indexOf("/", start);
        // A path ending right after its folders yields a FOLDER statement, or null if no folder
        // text was collected.
        if (slash == -1 ) {
            // Check if it has subfolders
            if (isDependency) {
                type = "folders";
                int l = path.length();
                String endString = ".vql";
                int ls = endString.length();
                if (path.endsWith(endString))
                    l = l - ls;
                
                if (StringUtils.isEmpty(output.toString())) {
                    return null;
                }
                
                String pathOutputToString = output.toString();
                
                result = " FOLDER " + UtilConverter.surroundAndEscapeLiteral(RepositoryUtil.unescapePathIfNecessary(pathOutputToString)) + " ";
                
                return result;
            } else {        
                return null;
            }
        }
        
        type = path.substring(start, slash);
        
        if(RepositoryUtil.notExpotableIndividualy.contains(type)){
            return null;
        }
        
        // "storedprocedures" is irregular; every other type folder is singularised by dropping its
        // last character, so "views" becomes "view".
        if (type.equals("storedprocedures")){
            typeChild = "PROCEDURE";
        }
        else{
            // Singular form of the type folder name
            typeChild = type.substring(0, type.length() - 1);
        }
            
        result = " " + typeChild;
        start = slash + "/".length();
        
        
        //If it has a subtype
        if (RepositoryUtil.hasSubtypes(typeChild)) {
        	// Types with subtypes need one more folder segment; without it the path is rejected.
        	slash = path.indexOf("/", start);  
            if (slash == -1) {
                return null;
            }
            subtype = path.substring(start, slash);
            
            //itp subtypes are wrappers
            if(subtype.equals("itp")){
                // An "itp" subtype replaces the type word, so the result reads " WRAPPER itp
                // name".
                result = " WRAPPER";
            }
            
            start = slash + "/".length();

            result += " " + subtype;
            
        }
        
        //JMS Listener
        if(typeChild.equalsIgnoreCase("listener")){
            // Listeners get " jms" and maps get " simple" after the type and any subtype.
            result += " jms";
        }
        //Simple
        if(typeChild.equalsIgnoreCase("map")){
            result += " simple";
        }
            
        // A name is taken only when no further slash remains, minus any ".vql" suffix ("v1.vql"
        // becomes "v1"). Deeper paths leave name null and return null.
        slash = path.indexOf("/", start);  
        if (slash == -1) {
            int l = path.length();
            String endString = ".vql";
            int ls = endString.length();
            if (path.endsWith(endString))
                l = l - ls;
            //Escaping identifier
            name = RepositoryUtil.ensureIdentifier(path.substring(start, l),escapeIdentifier);
            result += " " + name;
        }
        
        if (StringUtils.isEmpty(name)) {
            return null;
        }
        
        return result;
    }


    
    /**
     * Handles "/type/name[.vql]" for types in multipleDBTypes, giving " type name". Here the type
     * stays plural and is not singularised.
     */
    public static String getGlobalElementVQL(String databaseName, String path, boolean escapeIdentifier) {
        final String delimiterDatabase = "/";
        String type = null;
        int slash = -1;
        String name = null;
        int start = delimiterDatabase.length();

        if (databaseName == null && start < path.length()) {

            slash = path.indexOf(delimiterDatabase, start);

            if (slash != -1) {
                type = path.substring(start, slash);
                
                if (RepositoryUtil.containsType(RepositoryUtil.multipleDBTypes, type) && !RepositoryUtil.notExpotableIndividualy.contains(type)) {
                    start = slash + delimiterDatabase.length();

                    int l = path.length();
                    String endString = ".vql";
                    int ls = endString.length();
                    if (path.endsWith(endString)) {
                        l = l - ls;
                    }
                    // Escaping identifier
                    name = RepositoryUtil.ensureIdentifier(path.substring(start, l), escapeIdentifier);

                    return " " + type + " " + name;
                }
                type = null;
                name = null;
            }
        }
        return null;
    }


    /**
     * The prefix check ignores case. StringUtils.split drops empty tokens, so "/extensions/jars/x"
     * gives exactly three parts and yields " JAR 'x'".
     */
    public static String getJarVQL(String path, boolean escapeIdentifier) {
        //If this is a jar
        if (StringUtils.startsWithIgnoreCase(path, "/extensions/jars")) {
            String[] portions = StringUtils.split(path, '/');                
            if (portions.length != 3) { 
                return null;
            }
            else { 
                //Jar Name
                String name = escapeIdentifier ? "'" + portions[2] + "'" : portions[2];   
                return " JAR " + name;
            }
        }

        return null;

    }
    
    public static String getMapVQL(String path, boolean escapeIdentifier) {   
        //If this is a Map
        if (StringUtils.startsWithIgnoreCase(path, "/maps/i18n")) {
            // For example, "/maps/i18n/m" gives " MAP I18N \"m\"" when escaping.
            String[] portions = StringUtils.split(path, '/');                
            if (portions.length != 3) { 
                return null;
            }
            else { 
                //Map Name
                String name = escapeIdentifier ? "\"" + portions[2] + "\"" : portions[2]; 
                return " MAP I18N " + name;
            }
        }

        return null;
        
    }
    
    
    public static String getListenerVQL(String path, boolean escapeIdentifier) {   
        {
            // Only the segment count is checked, not the prefix; any four-segment path yields a
            // listener descriptor.
            String[] portions = StringUtils.split(path, '/');                
            if (portions.length != 4) { 
                return null;
            }
            else { 
                String name = escapeIdentifier ? "\"" + portions[3] + "\"" : portions[3]; 
                return " LISTENER JMS " + name;
            }

        }
        
    }

    /**
     * Inserts no escaping; a null subtype drops that segment.
     */
    public static String getElementVQL(String name,String type, String subtype){
        StringBuilder afortunado = new StringBuilder();
        afortunado.append(" ").append(type);
        if (subtype != null)
            afortunado.append(" ").append(subtype);
        afortunado.append(" ").append(name);
        return afortunado.toString();
    }

    /**
     * Returns the name of the properties file that will be generated
     *      for the given VQL file name
     * @param vqlFileName the name of the VQL file
     * @return the properties file name
     */
    public static String getPropertiesFileName(String vqlFileName) {
        // indexOf finds the first ".vql", so "a.vql.vql" becomes "a.properties".
        if (vqlFileName.endsWith(".vql")) {
            return vqlFileName.substring(0,
                vqlFileName.indexOf(".vql")) +
                ".properties";
        } else {
            return vqlFileName + ".properties";
        }
    }

    /**
     * Method to obtain properties files from vql files with environment
     * suffix
     * @param fileTarget VQL file
     * @param environment environment of properties file
     * @return properties file
     */
    public static String getPropertiesFileName(final String fileTarget, final String environment) {
        // For example, ("v.vql", "PROD") gives "v.prod.properties". A null environment falls back
        // to "default", which is not lowercased or escaped.
        if (fileTarget == null) {
            logger.error("no file specified to obtain it properties file ");
            return null;
        }
        final String file = fileTarget;

        String environmentSuffix = environment;
        if (environmentSuffix == null) {
            logger.error("no environment specified for output file " + fileTarget);
            if (logger.isDebugEnabled())
                logger.error("as no environment was specified, the default one will be used");
            environmentSuffix = defaultEnvironment;
        } else {
            environmentSuffix = RepositoryUtil.escapePathIfNecessary(environmentSuffix.toLowerCase());
        }


        final String output;
        if (file.endsWith(".vql")) {
            output = file.substring(0,
                    file.indexOf(".vql")) + "." + environmentSuffix +
                    ".properties";
        } else {
            output = file + "." + environmentSuffix + ".properties";
        }

        return output;
    }

    /**
     * Stores the VQL properties in the common properties file
     * @param config the VQLPropertiesVO object to store
     * @param vqlFileName the name of the VQL file of which these properties
     *                belong to (properties file will have the same name, but
     *                .properties extension)
     *
     * @throws FileNotFoundException
     * @throws IOException
     */
    public static void storeVQLProperties(final VQLPropertiesVO config,
                                          final String vqlFileName)
        throws FileNotFoundException, IOException {

        // Writes a single properties file next to the VQL file, with no environment suffix.
        writePropertiesFiles(config, vqlFileName, false, null);
    }


    /**
     * Per-environment mode writes one file per map entry, with vqlFileName used as the parent
     * directory, and does nothing if the map is null or empty. The other mode always creates or
     * truncates a single file, leaving it empty when there are no properties.
     */
    private static void writePropertiesFiles(final VQLPropertiesVO config,
                                             final String vqlFileName,
                                             final boolean perEnvironment,
                                             final String targetEnvironmentTarget)
    throws FileNotFoundException,
    IOException {

        String targetEnvironment = targetEnvironmentTarget;

        if (perEnvironment &&
                config != null &&
                config.getPropertiesMap() != null &&
                !config.getPropertiesMap().isEmpty()) {

            // A null target writes the "default" environment files.
            if (targetEnvironment == null) {
                targetEnvironment = defaultEnvironment;
            }

            Map<File, Properties> propertiesFiles = buildPropertiesFileMap(config,
                                                                           vqlFileName,
                                                                           targetEnvironment);

            for (final Map.Entry<File, Properties> file : propertiesFiles.entrySet()) {

                FileOutputStream output = null;
                try {
                    output = new FileOutputStream(file.getKey());
                    file.getValue().store(output, null);
                } finally {
                    if (output != null) {
                        output.close();
                    }
                }

                // now, we have to cut the first line (0), because
                // otherwise the contents would depend on the date
                // 0 has the date
                stripFirstLine(file);
            }
        }
        else if (!perEnvironment) {
            FileOutputStream output = null;
            String propertiesFileName = ExportUtil.getPropertiesFileName(vqlFileName);
            try {
                output = new FileOutputStream(propertiesFileName);
                if (config != null && config.getAllProperties() != null) {
                    config.getAllProperties().store(output, null);
                }
            } finally {
                if (output != null) {
                    output.close();
                }
            }
        }
    }


    /**
     * Rewrites the file without its first line. StringUtils.split merges adjacent separators, so
     * blank lines are dropped as well. A one-line file ends up empty.
     */
    private static void stripFirstLine(final Map.Entry<File, Properties> file) throws IOException {
        String[] content = StringUtils.split(ImportUtil.readFile(file.getKey())
                .toString(), '\n');
        BufferedWriter output = null;
        try {
            output = new BufferedWriter(new FileWriter(file.getKey()));
            if (content.length > 0) {
                if (content.length == 1) { // file only has 1 line, the one of
                                           // the date we want to remove
                    output.write("");
                } else {
                    for (int i = 1; i < content.length; i++) {
                        output.write(content[i]);
                        output.write("\n");
                    }
                }
            }
        } finally {
            if (output != null) {
                output.close();
            }
        }
    }


    private static Map<File, Properties> buildPropertiesFileMap(final VQLPropertiesVO config,
                                                               final String vqlFileName,
                                                               final String targetEnvironment) {

        Map<File, Properties> properties = new HashMap<File, Properties>();

        for (final Map.Entry<String, Properties> entry : config.getPropertiesMap().entrySet()) {

            String key = entry.getKey();

            // The "config" key maps to "config/config", so its file lands in a "config"
            // subdirectory.
            if (key.equals("config")) {
                key = key + "/config";
            }

            // The relative file name is lowercased. Keys that become equal after lowercasing share
            // one File, and only one of their Properties is kept.
            properties.put(new File(vqlFileName,
                                    ExportUtil.getPropertiesFileName(key, targetEnvironment).toLowerCase()),
                           entry.getValue());
        }
        return properties;
    }


    /**
     * Stores the VQL properties in the right properties files making the
     * association between the property keys and the corresponding properties
     * files to store the values in, taking into account the environment.
     * @param config the VQLPropertiesVO object to store
     * @param vqlFileName the name of the VQL file of which these properties
     *                belong to (properties file will have the same name, but
     *                .properties extension)
     * @param useConfiguredTarget define if the properties file must be
     *          generated taking into account the environment specified in the
     *          configuration
     * @throws IOException
     * @throws FileNotFoundException
     */
    public static void storeVQLPropertiesForRepository(final VQLPropertiesVO config,
                                                       final String vqlFileName,
                                                       boolean useConfiguredTarget)
    throws FileNotFoundException,
           IOException {

        String targetEnvironment = null;

        if (useConfiguredTarget) {
            // If this setting is absent or empty, only the default environment files are written.
            targetEnvironment = ConfigurationParametersManager.getOptionalParameter("com.sollalia.vdb.vdbinterface.server.vcs.VCSConfigurationManager.environment");
            //In case the environment is empty, we will use the general one.
        }
        storeVQLPropertiesForRepository(config, vqlFileName, targetEnvironment);
    }


    /**
     * The default environment is always written, after the named environment when one is given. A
     * target of "default" writes the same files twice.
     */
    public static void storeVQLPropertiesForRepository(final VQLPropertiesVO config,
                                                       final String vqlFileName,
                                                       final String targetEnvironment)
    throws FileNotFoundException,
           IOException{


            // If an environment is given
            if (!StringUtils.isEmpty(targetEnvironment)) {
                // store the properties in the properties file with the
                // environment name
                writePropertiesFiles(config, vqlFileName, true, targetEnvironment);
            }

            // The properties for the default environment are always stored
            writePropertiesFiles(config, vqlFileName, true, null);
    }

    
    
    /**
     * Adds single user mode to the given content, if indicated.
     * @param singleUser if the single user will be added
     * @param content content to add the single user mode, if the
     *                  parameter is available
     * @param headerProperties the properties header
     *
     * @return the text with a single user modification if
     *              singleUser is true
     */
    public static StringBuilder addSingleUserIfNecessary(boolean singleUser,
            String content, String headerProperties) {

        // Content must be non-null.
        StringBuilder singleUserContent = new StringBuilder();

        // The REQUIRES-PROPERTIES-FILE marker must stay the very first line, so it is moved ahead
        // of the header and the single-user block.
        if (content.startsWith("# REQUIRES-PROPERTIES-FILE - # Do not remove this comment!\n")) {
            content = StringUtils.substringAfter(content, "# REQUIRES-PROPERTIES-FILE - # Do not remove this comment!\n");

            singleUserContent.append("# REQUIRES-PROPERTIES-FILE - # Do not remove this comment!\n");
        }

        if (headerProperties != null) {
            singleUserContent.append(headerProperties);
        }
        
        if (singleUser) {

            singleUserContent.append(ENTER_SINGLE_USER);
            singleUserContent.append("\n");
            singleUserContent.append(SEPARATOR);
            singleUserContent.append("\n\n");

            singleUserContent.append(content);

            singleUserContent.append("\n\n");
            singleUserContent.append(SEPARATOR);
            singleUserContent.append("\n");
            singleUserContent.append(EXIT_SINGLE_USER);
            singleUserContent.append("\n");

        } else {
            singleUserContent.append(content);
        }

        return singleUserContent;
    }


}
