package com.sollalia.vdb.vdbinterface.common.clientResult.action.vql;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.InvalidVDBObjectException;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VQLPropertiesVO;

import java.util.HashMap;
import java.util.List;

/**
 * Converts a VDBObject and its sub-elements into a list of VQL statements. CREATE, DROP and ALTER
 * select the kind of statement. Most string constants are keys for the formatProperties map passed
 * to toVQL. All the keys are lower case, and HashMap lookups are case-sensitive, so callers should
 * use these constants rather than retyping the strings. YES and NO are the values given for
 * boolean options, and they differ in case from each other.
 */
public interface VDBObject2VQLConverter {

    /**
    * Indicates that the VQL statement must use the {@code CREATE} statement.
    */
    public static final int CREATE = 1;

    /**
     * Indicates that the VQL statement must use the {@code DROP} statement.
     */
    public static final int DROP = 2;

    /**
    * Indicates that the VQL statement must use the {@code ALTER} statement.
    */
    public static final int ALTER = 3;

    /**
     * Username that will be used for those objects that do not have an owner.
     */
    public static final String DELETED_USER_NAME = "**NO_OWNER**";

    /**
     * Admin user name.
     */
    public static final String ADMIN_USER_NAME = "admin";

    /**
     * Include scanners
     */
    public static final String INCLUDE_SCANNERS_PROPERTY = "includescanners";

    /**
     * Include JARs and all kind of files.
     */
    public static final String INCLUDE_JARS_PROPERTY = "includejars";

    /**
     * Includes USER, and ROLE definition and the privileges.
     */
    public static final String INCLUDE_USER_PRIVILEGES_PROPERTY = "includeuserprivileges";

    /**
     * The key string is "includestatistics", which is not derived from the constant's name. Any
     * stored options must use this exact string.
     */
    public static final String INCLUDE_VIEWSTATISTICS_PROPERTY = "includestatistics";

    /**
     * Generate database statements which are related to this environment
     * (parameter lists are enabled for some specific statements)
     */
    public static final String INCLUDE_ENV_SPECIFIC_ELEMENTS = "includeenvspecificelements";

    /**
     * Generate database statements which are related to other environments
     * (i.e. do not generate parameter lists)
     */
    public static final String INCLUDE_NON_ENV_SPECIFIC_ELEMENTS = "includenonenvspecificelements";

    /**
     * Generate statements which are automatically generated. Usually, these statements are related to custom
     * components
     */
    public static final String INCLUDE_CUSTOM_COMPONENTS = "includecustomcomponents";

    /**
     * Generate database create statements for the databases
     */
    public static final String INCLUDE_CREATE_DATABASE = "includecreatedatabase";

    /**
     * Generate create configuration statements for the VCS architecture.
     */
    public static final String INCLUDE_VCS_CONFIGURATION = "includevcsconfiguration";

    /**
     * Indicates that the undeployments must be exported into the VCS architecture.
     */
    public static final String INCLUDE_VCS_UNDEPLOYMENTS = "includevcsundeployments";

    /**
     * Indicates that the elements that are related to the VCS must be excluded
     * if they are saved in the synchronized repository.
     */
    public static final String EXCLUDE_VCS_SYNCHRONIZED_ELEMENTS = "excludevcssynchronizedelements";

    /**
     * Indicates the export process to avoid exporting global elements
     */
    public static final String AVOID_GLOBAL_ELEMENTS = "avoidglobalelements";

    /**
     * Indicates list of warnings that must be taken into account while importing/exporting
     */
    public static final String WARNING_KEY_LIST = "warningkeylist";

    /**
     * Indicates if you want to "replace" or "append" elements when exporting VCS element
     */
    public static final String REPLACE_EXISTING_ELEMENTS = "replaceexistingelements";

    /**
     * Indicates that dependencies must be exported
     */
    public static final String INCLUDE_DEPENDENCIES = "includedependencies";

    /**
     * Indicates that contents must be exported
     */
    public static final String INCLUDE_CONTENTS = "includecontents";

    /**
     * Indicates that a DROP of the elements have to be generated before
     * the final creation/import
     */
    public static final String DROP_ELEMENTS = "dropelements";

    /**
     * Indicates that drop statements must be generated for types and wrappers
     */
    public static final String WITH_DROP_TYPES_WRAPPERS = "withdroptypeswrappers";

    /**
     * Indicates that properties have to be exported
     */
    public static final String INCLUDE_PROPERTIES = "includeproperties";

    /**
     * Indicates that the deployments must be exported into the VCS architecture.
     */
    public static final String INCLUDE_DEPLOYMENTS = "includedeployments";

    /**
     * Indicates if legacy repository layout must be used
     */
    public static final String LEGACY_REPOSITORY_LAYOUT = "legacyrepositorylayout";

    /**
     * Indicates if dependencies must be exported recursively
     */
    public static final String RECURSIVE_DEPENDENCIES = "recursivedependencies";

    /**
     * Generate jms listener statements
     */
    public static final String INCLUDE_JMS_LISTENERS = "includejmslisteners";

    /**
     * Indicates include database cache maintenance properties or not
     */
    public static final String INCLUDE_DB_CACHE_MAINTENANCE_PROPERTIES = "includedatabasecachemaintenanceproperties";

    /**
     * Indicates if the create view clause for simple views (select & procedure) needs
     * to be exported
     */
    public static final String INCLUDE_CREATE_VIEW_CLAUSE = "__includecreateviewclause";

    /**
     * Indicates if the export is adapted to cluster environments or not
     */
    public static final String CLUSTER_PROPERTY = "cluster";

    /**
     * Here is included the "yes" option in boolean options.
     */
    String YES = "YES";

    /**
     * Here is included the "no" option in boolean options.
     */
    String NO = "no";

    /**
     * Tabulations uses in VQL
     */
    String TAB = "    ";
    /**
     * Two indentation levels, eight spaces in total.
     */
    String TABx2 = TAB + TAB;
    /**
     * Three indentation levels, twelve spaces in total. All three widths are built from TAB, so
     * changing TAB changes all of them together.
     */
    String TABx3 = TABx2 + TAB;

    /*
     * VCS options
     */
    String CASE_SENSITIVE = "casesensitive";

    /**
     * End of line control character
     */
    char EOL = '\n';

    /**
     * Convert the configuration and all their sub-elements into VQL statements.
     * <p>
     * @param configuration configuration to convert to VQL statements in DDL SDK format.
     * @param importFormat {@code true} if the VQL will be used by the VQL Import tool and {@code false} otherwise.
     * @param useCmcFormat {@code true} if the VQL resulting must be in CMC format, otherwise in the default VQL format.
     * @param removeFolders {@code true} if no folders must be added to the VQL statements.
     * @param formatProperties format options of the conversion
     * <p>
     * @return A {@code List} of VQL sentences that represent the {@code VDBObject}.
     * <p>
     * @throws InvalidVDBObjectException
     */
    List<String> toVQL (VDBObject configuration, boolean importFormat,
            boolean useCmcFormat, boolean removeFolders, HashMap<String, String> formatProperties)
                                                            throws InvalidVDBObjectException;



    /** This method works as VDBObject2VQLConverter's toVQL(VDBObject configuration, boolean importFormat,
     *                  boolean useCmcFormat, boolean removeFolders, HashMap<String, String> formatProperties)
     *                  but allows the caller to provide the VQLPropertiesVO and the prefixDB
     * @param prefixDB prefix to add to the database names. For example, if the objectName is 'dm3'
     *         and the prefixDB is 'pre_' the final name will be 'pre_dm3'.
     */
    List<String> toVQL(VDBObject vdbObject, boolean importVql, boolean cmcFormat, boolean removeFolders, HashMap<String, String> formatProperties,
            VQLPropertiesVO propertiesVO, String prefixDB) throws InvalidVDBObjectException;
}
