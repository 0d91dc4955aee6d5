package com.sollalia.vdb.vdbinterface.common.clientResult.action.vql;

import com.sollalia.vdb.vdbinterface.common.clientResult.action.repository.RepositoryPathsUtil;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.util.UtilConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VQLPropertiesVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.datasource.DataSourceVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.jmslistener.JMSListenerVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.user.UserVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.webcontainer.DeployedWebappVO;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Util to build the vql variable that will be used on "properties" file and the associated "vql" file, if needed.
 */
public final class VQLPropertiesExtractorUtil {

    /**
     * Joins the segments of every variable name built here, for example
     * "databases.<db>.<property>".
     */
    private static final char DOT = '.';

    /**
     * Returns the "vql" of an already existing 'variableName'.
     * @param variableName  Name of the variable that contains the value.
     * @return The "vql" of an already existing 'variableName'.
     */
    public static String getVariable(final String variableName) {
        // Wraps an already built name with no escaping of its own, for example "config.port"
        // becomes "${config.port}". Names must already be escaped by the getVariableName* methods.
        return new StringBuilder("${")
                        .append(variableName)
                        .append("}")
                        .toString();
    }

    /**
     * Get vql variable name related to the property value of {@link DataSourceVO}.
     * @param dataSourceVO  {@link DataSourceVO} with the property that will be transformed to "vql variable".
     * @param propertyName  Name of the property.
     * @param newSintaxis {@code true} to use the new folder syntax
     * @return "vql" variable name related to the property value of {@link DataSourceVO}.
     */
    public static String getVariableName(final String databaseName, final DataSourceVO dataSourceVO, final String propertyName, boolean newSintaxis) {
        // Shape: "databases.<db>.<folder path>datasources.<type>.<name>.<property>". The database
        // name is lowercased before escaping and the datasource name after escaping. The type is
        // neither escaped nor lowercased, and the property name keeps its case. The folder path is
        // empty or ends with a dot, so "datasources" follows it directly. A null databaseName or
        // datasource name throws NullPointerException.
        final StringBuilder vqlVariableName = new StringBuilder().append("databases").append(DOT)
                   												 .append(UtilConverter.escapeVQLVariablesCharacters(databaseName.toLowerCase())).append(DOT)
                                                                 .append(buildFolderPath(dataSourceVO, DOT,newSintaxis))
                                                                 .append("datasources").append(DOT)
                                                                 .append(dataSourceVO.getType()).append(DOT)
                                                                 .append(UtilConverter.escapeVQLVariablesCharacters(dataSourceVO.getName()).toLowerCase()).append(DOT)
                                                                 .append(UtilConverter.escapeVQLVariablesCharacters(propertyName));
        return vqlVariableName.toString();
    }

    /**
     * Get vql variable name related to the property value of {@link JMSListenerVO}.
     * @param databaseName Name of the database where you are going to create this variable.
     * @param jmsListenerVO  {@link JMSListenerVO} with the property that will be transformed to "vql variable".
     * @param propertyName  Name of the property.
     * @param newSyntax there are differences in the path (starting from the database onwards)
     * @return "vql" variable name related to the property value of {@link JMSListenerVO}.
     */
    public static String getVariableName(final String databaseName, final JMSListenerVO jmsListenerVO, final String propertyName, boolean newSyntax) {
        // Starts empty because the database prefix is added only for the old syntax.
        final StringBuilder vqlVariableName = new StringBuilder();
        // With the new syntax the name starts at the folder path and databaseName is never read,
        // so it may be null. With the old syntax a null databaseName throws NullPointerException.
        if(!newSyntax)
            vqlVariableName.append("databases").append(DOT)
                        .append(UtilConverter.escapeVQLVariablesCharacters(databaseName.toLowerCase())).append(DOT);

        // The listener's folder is part of the variable name under both syntaxes, even though the
        // new-syntax file path leaves the folder out.
        vqlVariableName.append(buildFolderPath(jmsListenerVO.getFolder(), DOT,newSyntax))
                        .append("listeners").append(DOT)
                        .append(UtilConverter.escapeVQLVariablesCharacters(jmsListenerVO.getName()).toLowerCase()).append(DOT)
                        .append(UtilConverter.escapeVQLVariablesCharacters(propertyName));

        return vqlVariableName.toString();
    }

    /**
     * Returns the "vql" variableName related to the property of {@link UserVO}.
     * @param userVO {@link UserVO} with the property that will be transformed to "vql variable".
     * @param propertyName  Name of the property.
     * @return "vql" variableName related to the property of {@link UserVO}.
     */
    public static String getVariableName(final UserVO userVO, final String propertyName) {
        // Shape: "users.<name>.<property>". User variables are not tied to any database or folder.
        final StringBuilder vqlVariableName = new StringBuilder().append("users")
                        .append(DOT).append(UtilConverter.escapeVQLVariablesCharacters(userVO.getName().toLowerCase())).append(DOT)
                        .append(UtilConverter.escapeVQLVariablesCharacters(propertyName));

        return vqlVariableName.toString();
    }

    /**
     * Returns the "vql" variableName configuration property.
     * @param propertyName  Name of the property.
     * @return "vql" variableName related to the property of configuration file.
     */
    public static String getVariableName(final String propertyName) {
        // Shape: "config.<property>", which matches the fixed "config" path used when such
        // properties are stored.
        final StringBuilder vqlVariableName = new StringBuilder().append("config")
                        .append(DOT).append(UtilConverter.escapeVQLVariablesCharacters(propertyName));

        return vqlVariableName.toString();
    }

    /**
     * Returns the "vql" variableName related to the property of {@link DeployedWebappVO}.
     * @param webapp {@link DeployedWebappVO} with the property that will be transformed to "vql variable".
     * @param propertyName  Name of the property.
     * @return "vql" variableName related to the property of {@link DeployedWebappVO}.
     */
    public static String getVariableNameForDeployment(final DeployedWebappVO webapp, final String databaseName, final String propertyName) {
        // Shape: "databases.<db>.webcontainer.<widgets|webservices>.<name>.<property>". The middle
        // segment depends on isWidget, so a widget and a web service with the same name get
        // different variables.
        final StringBuilder vqlVariableName = new StringBuilder().append("databases")
                        .append(DOT).append(UtilConverter.escapeVQLVariablesCharacters(databaseName.toLowerCase())).append(DOT)
                        .append("webcontainer").append(DOT)
                        .append(webapp.isWidget() ? "widgets" : "webservices").append(DOT)
                        .append(UtilConverter.escapeVQLVariablesCharacters(webapp.getName().toLowerCase())).append(DOT)
                        .append(UtilConverter.escapeVQLVariablesCharacters(propertyName));

        return vqlVariableName.toString();
    }

    /**
     * Returns the "vql" variable related to the property value of a datasource with the base path.
     *
     * @param databaseName Name of the database where you are going to create this variable.
     * @param type         "jdbc", "file","active_directory", ...
     * @param name         Name of the DataSource (For example: "product")
     * @param propertyName Name of the property. For example "password"
     * @param folder       folder where the datasource is located
     * @param newSyntax {@code true} to use the new folder syntax
     * @return "vql" variable related to the property value.
     */
    public static String getVariableNameForDS(final String databaseName, final String type, final String name,
                                              final String propertyName, final String folder, final boolean newSyntax) {

        // Same layout as the DataSourceVO overload, but the type is passed in directly and is
        // appended without escaping or lowercasing.
        final StringBuilder vqlVariableName = new StringBuilder().append("databases").append(DOT)
                                                                 .append(UtilConverter.escapeVQLVariablesCharacters(databaseName.toLowerCase())).append(DOT)
                                                                 .append(buildFolderPath(folder, DOT, newSyntax))
                                                                 .append("datasources").append(DOT).append(type).append(DOT)
                                                                 .append(UtilConverter.escapeVQLVariablesCharacters(name.toLowerCase())).append(DOT)
                                                                 .append(UtilConverter.escapeVQLVariablesCharacters(propertyName));

        return vqlVariableName.toString();
    }


    /**
     * Returns the "vql" variable related to the property value of a wrapper with the base path.
     *
     * @param databaseName Name of the database where you are going to create this variable.
     * @param type         Type of the wrapper
     * @param name         Name of the wrapper (For example: "rates")
     * @param propertyName Name of the property. For example "password"
     * @param folder  folder where the wrapper is located
     * @param newSyntax {@code true} to use the new folder syntax
     * @return "vql" variable related to the property value.
     */
    public static String getVariableNameForWrapper(final String databaseName, final String type, final String name,
                                              final String propertyName, final String folder, final boolean newSyntax) {

        // Wrapper variables sit under the "views" segment, while getPathForWrapper files them
        // under the "wrapper" category. The type is appended without escaping.
        final StringBuilder vqlVariableName = new StringBuilder().append("databases").append(DOT)
                                                                 .append(UtilConverter.escapeVQLVariablesCharacters(databaseName.toLowerCase())).append(DOT)
                                                                 .append(buildFolderPath(folder, DOT, newSyntax))
                                                                 .append("views").append(DOT).append(type).append(DOT)
                                                                 .append(UtilConverter.escapeVQLVariablesCharacters(name.toLowerCase())).append(DOT)
                                                                 .append(UtilConverter.escapeVQLVariablesCharacters(propertyName));

        return vqlVariableName.toString();
    }

    /**
     * Get vql variable name related to the property value of database.
     * @param databaseName Name of the database where you are create the variable.
     * @param propertyName  Name of the property.
     * @return "vql" variableName related to the property of database properties file.
     */
    public static String getVariableNameForDB(final String databaseName, final String propertyName) {
        // Shape: "databases.<db>.<property>", with no folder or element segment.
        final StringBuilder vqlVariableName = new StringBuilder().append("databases")
                        .append(DOT).append(UtilConverter.escapeVQLVariablesCharacters(databaseName.toLowerCase())).append(DOT)
                        .append(UtilConverter.escapeVQLVariablesCharacters(propertyName));

        return vqlVariableName.toString();
    }

    /**
     * Returns the 'path' related to the property of the database with name 'databaseName' (database.properties).
     * @param databaseName Name 'databaseName' of the database.
     * @return the 'path' related to the property of the database with name 'databaseName' (database.properties).
     */
    public static String getPath(final String databaseName) {
        // The database name is passed both as the database and as the element name, with no
        // lowercasing here. Callers that need the path to match the lowercased variable name must
        // lowercase first, as getVariableAndExtractPropertyForDB does.
        return RepositoryPathsUtil.getPath(databaseName, null, "databases", null, databaseName, false, true).toString();
    }

    /**
     * Returns the 'path' related to the property of {@link JMSListenerVO}.
     * @param databaseName    Name of the database where the {@link JMSListenerVO} exists.
     * @param jmsListenerVO    {@link JMSListenerVO} with the property that will be transformed to "vql variable".
     * @param newSyntax there are differences in the path (starting from the database onwards)
     * @return the 'path' related to the property of {@link JMSListenerVO}.
     */
    public static String getPath(final String databaseName, final JMSListenerVO jmsListenerVO, boolean newSyntax) {
        // Under the old syntax the path includes the database and the listener's folder. Under the
        // new syntax both are passed as null, so the path does not depend on them.
        if(!newSyntax)
            return RepositoryPathsUtil.getPath(databaseName, jmsListenerVO.getFolder(), "listeners", null, jmsListenerVO.getName(), newSyntax, true).toString();
        else
            return RepositoryPathsUtil.getPath(null,null, "listeners", null, jmsListenerVO.getName(), newSyntax, true).toString();
    }

    /**
     * Returns the 'path' related to the property of {@link UserVO}.
     * @param userVO    {@link UserVO} with the property that will be transformed to "vql variable".
     * @return 'path' related to the property of {@link UserVO}.
     */
    public static String getPath(final UserVO userVO) {
        // User paths have no database, folder or subtype, matching the "users.<name>" variable
        // prefix.
        return RepositoryPathsUtil.getPath(null, null, "users", null, userVO.getName(), false, true).toString();
    }

    /**
     * Returns the 'path' related to the property of {@link DeployedWebappVO}.
     * @param deployedWebappVO {@link DeployedWebappVO} with the property that will be transformed to "vql variable".
     * @param databaseName Name of the database where the {@link DeployedWebappVO} exists.
     * @return the 'path' related to the property of {@link DeployedWebappVO}.
     */
    public static String getPath(final DeployedWebappVO deployedWebappVO, final String databaseName) {
        // The subtype chosen by isWidget must match the segment used in
        // getVariableNameForDeployment.
        return RepositoryPathsUtil.getPath(databaseName, null, "webcontainer", deployedWebappVO.isWidget() ? "widgets" : "webservices",
                        deployedWebappVO.getName(), false, true).toString();
    }

    /**
     * Returns the 'path' related to the property of a data source.
     * @param databaseName .properties file location, Name 'databaseName' of the database.
     * @param type .properties file location, type (for example "jdbc" or "customDS").
     * @param name property files name without databaseName extension.
     * @param folder DataSource folder. May be {@code null} for root
     * @param newSyntax {@code true} to use the new folder syntax
     * @return the 'path' related to the property of a data source.
     */
    public static String getPathForDS(final String databaseName, final String type, final String name,
                                      final String folder, boolean newSyntax) {
        // A null folder means the datasource is at the root.
        return RepositoryPathsUtil.getPath(databaseName, folder, "datasources", type, name, newSyntax, true).toString();
    }

    /**
     * Returns the 'path' related to the property of a wrapper.
     * @param databaseName .properties file location, Name 'databaseName' of the database.
     * @param type .properties file location, type (for example "select" or "import").
     * @param name property files name without databaseName extension.
     * @param folder Wrapper folder. May be {@code null} for root
     * @param newSyntax {@code true} to use the new folder syntax
     * @return the 'path' related to the property of a wrapper.
     */
    public static String getPathForWrapper(final String databaseName, final String type, final String name,
                                      final String folder, boolean newSyntax) {

        // The category here is "wrapper", not "views" as in the variable name. A null folder means
        // root.
        return RepositoryPathsUtil.getPath(databaseName, folder, "wrapper", type, name, newSyntax, true).toString();
    }

    /**
     * Returns the 'path' related to the property of a view.
     * @param databaseName .properties file location, Name 'databaseName' of the database.
     * @param name property files name without databaseName extension.
     * @param folder View folder. May be {@code null} for root
     * @param newSyntax {@code true} to use the new folder syntax
     * @return the 'path' related to the property of a view.
     */
    public static String getPathForView(final String databaseName, final String name,
                                      final String folder, boolean newSyntax) {

        // A null folder means the view is at the root.
        return RepositoryPathsUtil.getPath(databaseName, folder, "views", null, name, newSyntax, true).toString();
    }

    /**
     * Return folder variable path for the data source, if exists.
     */
    private static String buildFolderPath(final DataSourceVO dataSourceVO, char separator, boolean newSyntax){
        // Throws NullPointerException if dataSourceVO is null.
        return buildFolderPath(dataSourceVO.getFolder(), separator, newSyntax);
    }

    /**
     * Builds the folder segments of a variable name. The result is empty or ends with the
     * separator, so callers append the next segment directly.
     */
    private static String buildFolderPath(final String folder, char separator, boolean newSyntax){
        // A null folder means root, which adds no folder segments.
        if (folder == null){
            return "";
        }
        // Split the folder into its parts; empty parts are skipped.
        final String[] folders = StringUtils.split(folder, '/');
        final StringBuilder folderPath = new StringBuilder();
        // Each folder name is escaped separately, after the slashes are removed. Example:
        // "pro/dev" gives "folders.pro.folders.dev." with the new syntax and
        // "folder.pro.folder.dev." with the old one.
        for (String aFolder : folders){
            if(newSyntax) //${databases.v2test.folders.pro.folders.databases.}
               folderPath.append("folders").append(separator).append(UtilConverter.escapeVQLVariablesCharacters(aFolder)).append(separator);
            else //${databases.v2test.folder.pro.datasources.jdbc.product}
                folderPath.append("folder.").append(UtilConverter.escapeVQLVariablesCharacters(aFolder)).append(separator);
        }
        return folderPath.toString();
    }

    /**
     * Return the "vql" variable name and extracts the property name to the VQLPropertiesVO object.
     * @param databaseName .properties file location, Name 'databaseName' of the database.
     * @param dataSourceVO  Data Source with the property that will be transformed to "vql" variable.
     * @param propertyName      Name of the property.
     * @param value             Value of the property.
     * @param vqlPropertiesVO   VQLPropertiesVO that will holds the "vql" variable and the extracted property.
     * @param newSyntax {@code true} to use the new folder syntax
     * @return the "vql" variable for the property.
     */
    public static String getVariableAndExtractPropertyForDS(final String databaseName, final DataSourceVO dataSourceVO,
                    final String propertyName, final String value, final VQLPropertiesVO vqlPropertiesVO, boolean newSyntax) {
        // Delegates using the datasource's own type, name and folder, so a null dataSourceVO
        // throws NullPointerException.
        return getVariableAndExtractPropertyForDS(databaseName,dataSourceVO.getType(),dataSourceVO.getName(),dataSourceVO.getFolder(),
                propertyName,value,vqlPropertiesVO, newSyntax);
    }

    /**
     * Return the "vql" variable name and extracts the property name to the VQLPropertiesVO object.
     * @param databaseName .properties file location, Name 'databaseName' of the database.
     * @param type .properties file location, type (for example "jdbc" or "customDS").
     * @param name Data Source with the property that will be transformed to "vql" variable.
     * @param folder Folder where the datasource is located. May be {@code null}
     * @param propertyName      Name of the property.
     * @param value             Value of the property.
     * @param vqlPropertiesVO   VQLPropertiesVO that will holds the "vql" variable and the extracted property.
     * @param newSyntax {@code true} to use the new folder syntax
     * @return the "vql" variable for the property.
     */
    public static String getVariableAndExtractPropertyForDS(final String databaseName, final String type, final String name, final String folder,
                                                            final String propertyName, final String value, final VQLPropertiesVO vqlPropertiesVO,
                                                            final boolean newSyntax) {

        // The name is built once and used both as the stored key and in the returned reference, so
        // the "${...}" placed in the VQL resolves to the stored entry.
        String variableNameForDS = getVariableNameForDS(databaseName, type, name, propertyName, folder, newSyntax);


        // The path and the variable name come from the same arguments, so the entry is filed under
        // the element it names. Datasource values are escaped with escapeSimpleQuote.
        vqlPropertiesVO.addProperty(getPathForDS(databaseName, type, name, folder, newSyntax), variableNameForDS,
                        UtilConverter.escapeSimpleQuote(value));

        return getVariable(variableNameForDS);
    }

    /**
     * Return the "vql" variable name and extracts the property name to the VQLPropertiesVO object.
     * @param databaseName .properties file location, Name 'databaseName' of the database.
     * @param type .properties file location, type (for example "jdbc" or "customDS").
     * @param name Data Source with the property that will be transformed to "vql" variable.
     * @param folder Folder where the datasource is located. May be {@code null}
     * @param propertyName    Name of the property.
     * @param elements          Elements with the List properties that will be transformed to "vql" variable.
     * @param vqlPropertiesVO   VQLPropertiesVO that will holds the "vql" variable and the extracted property.
     * @param newSyntax {@code true} to use the new folder syntax
     * @return the "vql" variable name for the property.
     */
    public static String getVariableAndExtractPropertyListForDS(final String databaseName, final String type, final String name, final String folder,
                                                                final String propertyName, final List<String> elements, final VQLPropertiesVO vqlPropertiesVO,
                                                                final boolean newSyntax) {

        // Built with the same rules as a single-value datasource property, so list and scalar
        // properties share one naming scheme.
        String variableNameForDS = getVariableNameForDS(databaseName, type, name, propertyName, folder, newSyntax);

        // The whole list is stored as one value, after surroundAndEscapeLiteralList.
        vqlPropertiesVO.addProperty(getPathForDS(databaseName, type, name, folder, newSyntax), variableNameForDS,
                                    UtilConverter.surroundAndEscapeLiteralList(elements));

        return getVariable(variableNameForDS);
    }

    /**
     * Return the "vql" variable name and extracts the property name to the VQLPropertiesVO object.
     * @param databaseName .properties file location, Name 'databaseName' of the database.
     * @param type .properties file location, type (for example "select" or "import").
     * @param name property files name without databaseName extension.
     * @param folder Folder where the wrapper is located. May be {@code null}
     * @param propertyName      Name of the property.
     * @param value             Value of the property.
     * @param vqlPropertiesVO   VQLPropertiesVO that will holds the "vql" variable and the extracted property.
     * @param newSyntax {@code true} to use the new folder syntax
     * @return the "vql" variable for the property
     */
    public static String getVariableAndExtractPropertyForWrapper(final String databaseName, final String type, final String name, final String folder,
                                                                 final String propertyName, final String value, final VQLPropertiesVO vqlPropertiesVO,
                                                                 final boolean newSyntax) {

        // The variable uses the "views" segment, while the path below uses the "wrapper" category.
        String variableNameForWrapper = getVariableNameForWrapper(databaseName, type, name, propertyName, folder, newSyntax);

        // Wrapper values use escapeSimpleQuote, like datasource values. The other element kinds
        // use escapeSimpleQuotesOfLiteral.
        vqlPropertiesVO.addProperty(getPathForWrapper(databaseName, type, name, folder, newSyntax), variableNameForWrapper,
                        UtilConverter.escapeSimpleQuote(value));

        return getVariable(variableNameForWrapper);
    }

    /**
     * Return the "vql" variable name and extracts the property name to the VQLPropertiesVO object.
     * @param databaseName Name of the database. This will only be used if the new syntax is not used.
     * @param jmsListenerVO JMSListener with the property that will be transformed to "vql" variable.
     * @param propertyName      Name of the property.
     * @param value             Value of the property.
     * @param vqlPropertiesVO   VQLPropertiesVO that will holds the "vql" variable and the extracted property.
     * @param newSyntax there are differences in the path (starting from the database onwards)
     * @return the "vql" variable name for the property.
     */
    public static String getVariableAndExtractPropertyForJMSListener(final String databaseName, final JMSListenerVO jmsListenerVO,
                    final String propertyName, final String value, final VQLPropertiesVO vqlPropertiesVO, boolean newSyntax) {

        // With the new syntax databaseName is used for neither the name nor the path, so it may be
        // null.
        String variableName = getVariableName(databaseName, jmsListenerVO, propertyName, newSyntax);

        // Listener values are escaped with escapeSimpleQuotesOfLiteral.
        vqlPropertiesVO.addProperty(getPath(databaseName, jmsListenerVO, newSyntax), variableName,
                        UtilConverter.escapeSimpleQuotesOfLiteral(value));

        return getVariable(variableName);
    }

    /**
     * Return the "vql" variable name and extracts the property name to the VQLPropertiesVO object.
     * @param userVO
     * @param propertyName
     * @param value
     * @param vqlPropertiesVO
     * @return the "vql" variable for the property.
     */
    public static String getVariableAndExtractPropertyForUser(final UserVO userVO, final String propertyName, final String value, final VQLPropertiesVO vqlPropertiesVO) {

        // User properties are global, so no database name is involved.
        String variableName = getVariableName(userVO, propertyName);

        vqlPropertiesVO.addProperty(getPath(userVO), variableName, UtilConverter.escapeSimpleQuotesOfLiteral(value));

        return getVariable(variableName);
    }

    /**
     * Return the "vql" variable name and extracts the property name to the VQLPropertiesVO object.
     * @param propertyName
     * @param value
     * @param vqlPropertiesVO
     * @return the "vql" variable for the property.
     */
    public static String getVariableAndExtractPropertyForConfiguration(final String propertyName, final String value, final VQLPropertiesVO vqlPropertiesVO) {

        final String variableName = getVariableName(propertyName);

        // All configuration properties share the fixed path "config".
        vqlPropertiesVO.addProperty("config", variableName, UtilConverter.escapeSimpleQuotesOfLiteral(value));

        return getVariable(variableName);
    }

    /**
     * Return the "vql" variable name and extracts the property name to the VQLPropertiesVO object.
     * @param databaseName
     * @param propertyName
     * @param value
     * @param vqlPropertiesVO
     * @return the "vql" variable for the property.
     */
    public static String getVariableAndExtractPropertyForDB(final String databaseName, final String propertyName, final String value, final VQLPropertiesVO vqlPropertiesVO) {
        // The variable name lowercases the database name internally.
        final String variableName = getVariableNameForDB(databaseName, propertyName);

        // The database name is lowercased before getPath, which does not lowercase it. This keeps
        // the file path consistent with the lowercased variable name.
        vqlPropertiesVO.addProperty(getPath(databaseName.toLowerCase()), variableName,
                        UtilConverter.escapeSimpleQuotesOfLiteral(value));

        return getVariable(variableName);
    }

    /**
     * Return the "vql" variable name and extracts the property name to the VQLPropertiesVO object.
     * @param databaseName
     * @param deployedWebappVO
     * @param propertyName
     * @param value
     * @param vqlPropertiesVO
     * @return the "vql" variable for the property.
     */
    public static String getVariableAndExtractPropertyForDeployment(final String databaseName, final DeployedWebappVO deployedWebappVO,
                    final String propertyName, final String value, final VQLPropertiesVO vqlPropertiesVO) {

        // Argument order differs from this method: the webapp comes first, then the database name.
        final String variableName = getVariableNameForDeployment(deployedWebappVO, databaseName, propertyName);

        // getPath also takes the webapp first, then the database name.
        vqlPropertiesVO.addProperty(getPath(deployedWebappVO, databaseName), variableName,
                        UtilConverter.escapeSimpleQuotesOfLiteral(value));

        return getVariable(variableName);
    }
}
