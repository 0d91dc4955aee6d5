/*
 * Maps repository elements to and from a file tree laid out as
 * /databases/<db>/[folder.x/...]<type>/[<subtype>/]<name>.vql, plus top-level trees such as
 * /roles, /users, /maps and /extensions that sit outside any database. createRepository goes one
 * way: it writes each exportable element to a .vql file, plus a .dependencies file, under a base
 * path, with names escaped by escapePathIfNecessary. getElementType, getElement and
 * getVDPElementVO go the other way: they split a path on "/" and use skipDatabaseName, skipFolders
 * and hasSubtypes to find the type, subtype, folder and name. getElementVO parses the
 * colon-separated form database:type[:subtype]:[folders/]name and checks the type against the
 * types set built in the static initializer. The option helpers only compare an option key with a
 * yes/no value.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.action.repository;

import com.sollalia.util.file.FileUtils;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.util.UtilConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.repository.RepositoryElementVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.repository.RepositoryVO;

import java.io.CharArrayWriter;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections4.Predicate;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.Validate;
import org.apache.log4j.Logger;

public class RepositoryUtil {
    private static final Logger logger = Logger.getLogger(RepositoryUtil.class.getName());

    //extensions
    public static final String VQL_EXTENSION = ".vql";
    /**
     * Files named <name>.dependencies sit next to an element's .vql file and hold the concatenated
     * string built by generateDependenciesString.
     */
    public static final String DEP_EXTENSION = ".dependencies";
    /**
     * A name that already ends in this suffix is written without the .vql extension; see
     * getVQLPath.
     */
    public static final String OWNER_EXTENSION = ".owner";

    //Types
    public static final String DATABASE = "database";
    /**
     * Plural names are directory segments in a path, while singular names (DATABASE, MAP, LISTENER
     * and the like) are the element types put into VDPElementVO.
     */
    public static final String DATABASES = "databases";
    public static final String DEFAULT_REPOSITORY_NAME="default";
    public static final String USERS = "users";
    public static final String ROLES = "roles";
    public static final String MAPS = "maps";
    public static final String MAP = "map";
    public static final String LISTENERS = "listeners";
    public static final String LISTENER = "listener";
    public static final String CONFIG = "config";
    public static final String EXTENSIONS = "extensions";
    public static final String EXTENSION = "extension";
    public static final String VQLCOMMNAND = "vqlcommand";
    public static final String JARS = "jars";
    public static final String JAR = "jar";
    public static final String I18N = "i18n";

    //multiple DB
    public static final String[] multipleDBTypes = {
            ROLES,
            USERS,
            MAPS,
            CONFIG,
            EXTENSIONS,
            LISTENERS};

    //Types
    public static final String DATASOURCES = "datasources";
    public static final String VIEWS = "views";
    public static final String WEBSERVICES = "webservices";
    public static final String WIDGETS = "widgets";
    public static final String STOREDPROCEDURES = "storedprocedures";
    public static final String FOLDERS = "folders";
    public static final String WEBCONTAINER = "webcontainer";

    public static final String ASSOCIATIONS = "associations";
    public static final String DATASOURCE = "datasource";
    public static final String VIEW = "view";
    public static final String WEBSERVICE = "webservice";
    public static final String WIDGET = "widget";
    public static final String STOREDPROCEDURE = "storedprocedure";
    public static final String FOLDER = "folder";
    public static final String ASSOCIATION = "association";

    public static final String VIEWSTATSUMMARY = "viewstatsummary";

    /**
     * Types
     */
    public static final String[] singleDBTypes = {
            FOLDERS,
            DATASOURCES,
            MAPS,
            STOREDPROCEDURES,
            VIEWS,
            ASSOCIATIONS,
            WEBSERVICES,
            WIDGETS,
            ROLES,
            USERS,
            WEBCONTAINER,
            LISTENERS
    };

    /**
     * Holds the singular type names accepted by isValidDBType. The static initializer fills a
     * HashSet and then replaces this reference with an unmodifiable view, so adding to it
     * afterwards throws UnsupportedOperationException.
     */
    public static Set<String> types = null; // reference to a new - unmodifiable set -
    /**
     * Comma-separated list of the same names in insertion order, e.g. "folder, datasource, ...,
     * listener", used in the error message of getElementVO.
     */
    public static String types_str = null;

    public static final String PATHSEPARATOR = "/";
    /**
     * Evaluates to "/databases", the top directory under which each database has its own subtree.
     */
    static final String DATABASES_PATH = PATHSEPARATOR + DATABASES;

    /**
     * Filled in the static initializer with config and webcontainer.
     */
    public static final Set<String> notExpotableIndividualy;

    /**
     * Separates the database, type, subtype and name fields in the strings parsed by getElementVO.
     */
    private static final String ELEMENT_SEPARATOR = ":";
    //Characters escaped in element file names
    public static String[] specialPathCharacters = {"%", "\\", "/", ":", "*", "?", "\"", "<", ">", "|"};
    /**
     * Replacement for the character at the same index in specialPathCharacters, so both arrays
     * must stay aligned and of equal length. "%" must stay first so that percent signs produced by
     * later replacements are not escaped again.
     */
    public static String[] specialPathCharactersCodes = {"%25", "%5c", "%2f", "%3a", "%2a", "%3f", "%22", "%3c", "%3e", "%7c"};

    //Windows reserved names
    public static List<String> reservedWinNames = Arrays.asList("con", "prn", "aux", "clock$", "nul", "lpt1", "lpt2", "lpt3", "com1", "com2", "com3", "com4");
    /**
     * Replacement for the reserved name at the same index in reservedWinNames, so both lists must
     * keep the same order and size.
     */
    public static List<String> reservedWinNamesCodes = Arrays.asList("%63%6f%6e", "%70%72%6e", "%61%75%78",
            "%63%6c%6f%63%6b%24", "%6e%75%6c", "%6c%70%74%31", "%6c%70%74%32", "%6c%70%74%33", "%63%6f%6d%31",
            "%63%6f%6d%32", "%63%6f%6d%33", "%63%6f%6d%34");

    /**
     * Commons Collections predicate that accepts an element whose getPath() equals one of the
     * given paths exactly and case-sensitively. An empty array accepts nothing, and the element
     * path must not be null.
     */
    public static class RepositoryElementPathPredicate implements Predicate<RepositoryElementVO> {

        String[] paths = null;

        public RepositoryElementPathPredicate(String[] paths) {
            this.paths = paths;
        }

        @Override
        public boolean evaluate(RepositoryElementVO element) {
            String path = null;
            for (String entry : paths) {
                path = element.getPath();
                if (path.equals(entry))
                {
                    return true;
                }
            }
            return false;
        }
    }

    static {
        // Initial capacity only; the set ends up with two entries.
        notExpotableIndividualy = new HashSet<String>(3);
        notExpotableIndividualy.add(CONFIG);
        notExpotableIndividualy.add(WEBCONTAINER);

        // Each add is paired with an append, so types and types_str list the same names in the
        // same order. The last append has no trailing separator.
        RepositoryUtil.types = new HashSet<String>();
        StringBuilder types_str_b = new StringBuilder();

        RepositoryUtil.types.add(RepositoryUtil.FOLDER);
        types_str_b.append(RepositoryUtil.FOLDER).append(", ");


        RepositoryUtil.types.add(RepositoryUtil.DATASOURCE);
        types_str_b.append(RepositoryUtil.DATASOURCE).append(", ");

        RepositoryUtil.types.add(RepositoryUtil.STOREDPROCEDURE);
        types_str_b.append(RepositoryUtil.STOREDPROCEDURE).append(", ");

        RepositoryUtil.types.add(RepositoryUtil.VIEW);
        types_str_b.append(RepositoryUtil.VIEW).append(", ");

        RepositoryUtil.types.add(RepositoryUtil.ASSOCIATION);
        types_str_b.append(RepositoryUtil.ASSOCIATION).append(", ");

        RepositoryUtil.types.add(RepositoryUtil.WEBSERVICE);
        types_str_b.append(RepositoryUtil.WEBSERVICE).append(", ");

        RepositoryUtil.types.add(RepositoryUtil.WIDGET);
        types_str_b.append(RepositoryUtil.WIDGET).append(", ");

        RepositoryUtil.types.add(RepositoryUtil.DATABASE);
        types_str_b.append(RepositoryUtil.DATABASE).append(", ");

        RepositoryUtil.types.add(RepositoryUtil.LISTENER);
        types_str_b.append(RepositoryUtil.LISTENER);

        RepositoryUtil.types_str = types_str_b.toString();
        // Wrapping happens only after all adds, because the unmodifiable view rejects any further
        // change.
        RepositoryUtil.types = Collections.unmodifiableSet(RepositoryUtil.types);

    }

    /**
     * Builds the dependency file content by appending each element's dependency string in
     * lowercase, in the set's iteration order, with no separator added between entries. Elements
     * whose representation is null are skipped, and a null set yields "". Any delimiting must
     * already be part of each representation.
     */
    public static String generateDependenciesString(Set<RepositoryElementVO> dependencies) {
        StringBuilder depB = new StringBuilder();
        String dependency = null;
        String dependencyLow = null;
        if (dependencies == null) {
            return "";
        }
        for (RepositoryElementVO element : dependencies) {
            dependency = element.getDependencyStringRepresentation();
            if (dependency != null) {
                dependencyLow = dependency.toLowerCase();
                depB.append(dependencyLow);
            }
        }
        return depB.toString();
    }

    /**
     * Same as the three-argument overload with replaceElements set to true.
     */
    public static void createRepository(RepositoryVO repository, String basePath) {
        createRepository(repository, basePath, true);
    }


    /**
     * Writes each element flagged for export to <basePath><path><name>.vql and, when it has
     * dependencies, to <basePath><path><name>.dependencies. Paths are joined by plain
     * concatenation, so basePath and each element path must carry their own separators:
     * "/tmp/repo" plus "/databases/db/views/" with name "V1" gives
     * "/tmp/repo/databases/db/views/v1.vql". A failed directory creation or write is only logged,
     * and the loop goes on with the next element, so the caller is never told about a partial
     * export.
     */
    public static void createRepository(RepositoryVO repository, String basePath, boolean replaceElements) {
        Validate.notNull(repository, "RepositoryVO cannot be null");
        Validate.notEmpty(basePath, "The repository path cannot not be empty");


        String name = null;
        String path = null;
        String vqlStatements = null;
        Set<RepositoryElementVO> dependencies = null;
        File dependenciesFile = null;


        for (RepositoryElementVO element : repository.getElements()) {
            if (element.isExportElement()) {

                name = element.getName();
                path = element.getPath();
                vqlStatements = element.getVQLStatements();
                dependencies = element.getDependencies();

                String absolutePath = RepositoryUtil.getAbsolutePath(basePath, path);

                File absolutePathFile = new File(absolutePath);


                // Stays true when the directory already exists; only a failed mkdirs makes it
                // false.
                boolean directoryOK = true;

                if (!absolutePathFile.exists()) {
                    //creo directorio
                    directoryOK = absolutePathFile.mkdirs();
                }
                if (directoryOK) {
                    // Names are lowercased before escaping, so a Windows reserved name such as
                    // "CON" also matches the lowercase entries in reservedWinNames.
                    name = name.toLowerCase();
                    name = RepositoryUtil.escapePathIfNecessary(name);
                    String vqlPath = RepositoryUtil.getVQLPath(absolutePath, name);

                    try {
                        // replaceElements is passed unchanged to FileUtils.writeUTF8 for both
                        // files.
                        FileUtils.writeUTF8(new File(vqlPath),
                                vqlStatements,
                                replaceElements);

                        // An empty dependency set writes no .dependencies file, and any file left
                        // by an earlier export stays where it is.
                        if (dependencies != null && !dependencies.isEmpty()) {
                            dependenciesFile = new File(absolutePath + name
                                    + RepositoryUtil.DEP_EXTENSION);
                            FileUtils.writeUTF8(dependenciesFile,
                                    generateDependenciesString(dependencies),
                                    replaceElements);
                        }
                    } catch (IOException e1) {
                        logger.error("It was not possible to write file "
                                + vqlPath);
                    }
                } else {
                    logger.error("It was not possible to create the directory "
                            + absolutePath);
                }
            }
        }

    }


    /**
     * Appends .vql unless the name already ends in .owner: ("/r/", "v1") gives "/r/v1.vql", while
     * ("/r/", "v1.owner") gives "/r/v1.owner".
     */
    public static String getVQLPath(String absolutePath, String name) {
        return absolutePath + name
                + (name.endsWith(RepositoryUtil.OWNER_EXTENSION) ?
                "" :
                RepositoryUtil.VQL_EXTENSION);
    }


    /**
     * @return The type of element that path represents. If the element path is
     *         the database path then it returns {@link RepositoryUtil#DATABASES}.
     *         If the database is null then it returns one of the
     *         {@link RepositoryUtil#multipleDBTypes} or null.</br>Otherwise it returns
     *         the type segment of the path (e.g. {@link RepositoryUtil#DATASOURCES},
     *         {@link RepositoryUtil#VIEWS}) or {@link RepositoryUtil#FOLDERS}; for types
     *         with subtypes, the subtype is appended to the given builder.
     */
    public static String getElementType(String database, String elementPath,
                                        StringBuilder s, boolean inLegacyVFSRepositoryLayout) {
        // Trace for database "db" and "/databases/db/datasources/jdbc/ds1": skipDatabaseName gives
        // 14, the first index after "/databases/db/". No folder segment follows, so the type is
        // "datasources", and because that type has subtypes, "jdbc" is appended to s.
        String type = null;
        if (database == null) {
            // Without a database, only top-level segments listed in multipleDBTypes are
            // recognized, e.g. "/roles/r1" gives "roles"; s is left untouched.
            return extractMultipleDBType(database, elementPath);
        } else {
            int startPath = RepositoryUtil.skipDatabaseName(database);
            // A path shorter than "/databases/<db>/", such as "/databases/db" with no trailing
            // slash, is rejected.
            if (startPath > elementPath.length()) {
                return null;
            } else {
                int i = elementPath.indexOf(RepositoryUtil.PATHSEPARATOR, startPath);
                // No further separator means the path ends at the database directory or names a
                // file directly inside it, so the databases type is reported.
                if (i == -1) {
                    type = RepositoryUtil.DATABASES;
                } else {
                    int oldStartPath = startPath;
                    // Advances past any folder segments ("folder.x/", or "folders/x/" in the
                    // legacy layout). It returns -1 only when a legacy "folders" segment has no
                    // following name segment that ends in a separator.
                    startPath = skipFoldersOnly(startPath, elementPath, inLegacyVFSRepositoryLayout);
                    boolean anyFolders = startPath != oldStartPath;
                    if (startPath == -1) {
                        return null;
                    }
                    i = elementPath.indexOf(RepositoryUtil.PATHSEPARATOR, startPath);
                    // With no separator left after the folders, the last segment is a name. That
                    // name counts as a folder only if at least one folder segment was skipped;
                    // otherwise the path is not recognized.
                    if (i == -1) {
                        if (anyFolders) {
                            type = RepositoryUtil.FOLDERS;
                        } else {
                            type = null;
                        }
                    } else {
                        type = elementPath.substring(startPath, i);
                        startPath = i + RepositoryUtil.PATHSEPARATOR.length();
                        //StoredProcedures don't have subtype
                        if (hasSubtypes(type)) {
                            i = elementPath.indexOf(RepositoryUtil.PATHSEPARATOR, startPath);
                            if (i == -1) {
                                return null;
                            }
                            String subtype = elementPath.substring(startPath, i).toLowerCase();

                            //Pass the subtype back to the caller
                            s.append(subtype);
                        }
                    }

                }
            }
        }
        return type;
    }

    /**
     * Rebuilds an element's folder from the already split path. A segment is kept when it starts
     * with "folder." and its parent is not a type or subtype directory. E.g.
     * ["databases","db","folder.F1","views","v.vql"] keeps "/folder.F1", which getFolderName turns
     * into "/f1" when lowercase is set. The first segment is never taken, and with no folder the
     * result is "/".
     */
    public static String getFolder(String[] children, boolean lowercase, boolean decode) {
        int length = children.length;
        StringBuilder path = new StringBuilder();
        for (int i = 0; i < length; ++i) {

            if (i > 0) {

                String parent = children[i - 1];

                //Segments under these types or subtypes are not folders
                boolean isFolder = !(

                        parent.equals(VIEWS)
                                || parent.equals("xml") ||
                                parent.equals("jdbc") ||
                                parent.equals("arn") ||
                                parent.equals("custom") ||
                                parent.equals("df") ||
                                parent.equals("essbase") ||
                                parent.equals("gs") ||
                                parent.equals("json") ||
                                parent.equals("ldap") ||
                                parent.equals("odbc") ||
                                parent.equals("olap") ||
                                parent.equals("sapbw") ||
                                parent.equals("sapbwbapi") ||
                                parent.equals("saperp") ||
                                parent.equals("ws") ||
                                parent.equals(RepositoryUtil.STOREDPROCEDURES) ||
                                parent.equals(RepositoryUtil.WEBSERVICES) ||
                                parent.equals(RepositoryUtil.WIDGETS));


                if (StringUtils.startsWith(children[i], "folder.") && isFolder) {
                    path = path.append(PATHSEPARATOR).append(children[i]);
                }
            }
        }
        // An empty result becomes "/", so the root folder is reported instead of an empty string.
        if (path.length() == 0) {
            path = path.append(PATHSEPARATOR);
        }
        return getFolderName(path.toString(), false, lowercase, decode);
    }

    /**
     * Removes the 'folder.' prefix of each segment,
     * folder.folder1/folder.folder2 => /folder1/folder2
     *
     * @param folderPath
     * @param inLegacyVFSRepositoryLayout if true the path is returned unchanged
     * @return e.g. /folder1/folder2
     */
    public static String getFolderName(String folderPath, boolean inLegacyVFSRepositoryLayout) {
        return RepositoryUtil.getFolderName(folderPath, inLegacyVFSRepositoryLayout, false, false);
    }

    /**
     * Splits on "/", skipping empty segments, and keeps what follows "folder." in each segment:
     * "/folder.F1/folder.F2" gives "/F1/F2", or "/f1/f2" with lowercase.
     * StringUtils.substringAfter returns "" for a segment without that prefix, so such a segment
     * becomes a bare separator. Lowercasing happens before decoding, so characters produced by
     * decoding keep their case.
     */
    public static String getFolderName(String folderPath, boolean inLegacyVFSRepositoryLayout, boolean lowercase, boolean decode) {
        if (inLegacyVFSRepositoryLayout) {
            return folderPath;
        }
        StringBuilder path = new StringBuilder();
        String[] folders = StringUtils.split(folderPath, PATHSEPARATOR);
        for (String folder : folders) {
            path.append(PATHSEPARATOR).append(StringUtils.substringAfter(folder, "folder."));
        }
        // A path with no segments, such as "/" or "", returns "/" without lowercasing or decoding.
        if (folders.length == 0) {
            return "/";
        }
        String pathFinal = lowercase ? path.toString().toLowerCase() : path.toString();
        return decode ? RepositoryUtil.unescapePathIfNecessary(pathFinal) : pathFinal;
    }

    /**
     * Identifies the element a repository file path represents.
     * The name of the element is returned without the extension.
     * Eg. .../views/name.vql --> name
     *
     * @param database database of the element, null for multiple database elements
     * @param rawPath  path of the element file
     * @return VDPElementVo or null if the path is not recognized
     */
    public static VDPElementVO getVDPElementVO(String database, String rawPath) {

        //Extract path elements and identify element
        String elementPath = rawPath;

        // Backslashes become forward slashes first, and only then is an escaped backslash
        // restored. This way a lowercase "%5c" in a name survives as a literal backslash instead
        // of splitting the path.
        elementPath = StringUtils.replace(elementPath, "\\", "/");
        elementPath = elementPath.replace("%5c", "\\");

        String type = null;
        String subtype = null;

        String folder = null;
        String name = null;

        //multiple DB?
        if (database == null) {
            // With no database, only paths under one of the multipleDBTypes are accepted. Maps and
            // extensions are handled just below; the other such types fall through to the generic
            // parsing.
            type = extractMultipleDBType(null, elementPath);
            if (type == null) {
                return null;
            }
        }

        // "/maps/es/m1.vql" splits into ["maps","es","m1.vql"], giving a map named "m1" with
        // subtype i18n and no database. Any other depth returns null, and the middle segment is
        // not kept.
        if (type != null && type.equals(MAPS)) {
            // Expected has the form: maps/lang/file
            String[] pathparts = StringUtils.split(elementPath, PATHSEPARATOR);
            if (pathparts.length != 3) {
                return null;
            }
            name = pathparts[pathparts.length - 1];
            name = StringUtils.substringBeforeLast(name, VQL_EXTENSION);
            return new VDPElementVO(name, MAP, RepositoryUtil.I18N, null);
        }

        if (type != null && type.equals(EXTENSIONS)) {
            // Expected has the form: extensions/dir/file
            String[] pathparts = StringUtils.split(elementPath, PATHSEPARATOR);
            if (pathparts.length != 3) {
                return null;
            }
            name = pathparts[pathparts.length - 1];
            name = StringUtils.substringBeforeLast(name, VQL_EXTENSION);
            return new VDPElementVO(name, EXTENSION, JARS, null);
        }

        //Expected has the form: database/type/name.vql or /folders1/folders2/name.vql
        String[] pathparts = StringUtils.split(elementPath, PATHSEPARATOR);
        if (pathparts.length == 0) {
            return null;
        }
        // A five-part path whose third segment is webcontainer is not reported as an element.
        boolean isWrapperType = (pathparts.length == 5) && (pathparts[2].equals(WEBCONTAINER));
        if (isWrapperType) {
            return null;
        }

        if (pathparts.length > 2) {
            // A datasource sits two levels below the datasources directory: [..., "datasources",
            // "jdbc", "ds1.vql"] gives name "ds1" and subtype "jdbc", with the folder rebuilt from
            // the earlier segments.
            if (pathparts[pathparts.length - 3].equals(DATASOURCES)) {
                type = DATASOURCE;
                //Obtain subtype
                subtype = pathparts[pathparts.length - 2];
                //Obtain name
                name = pathparts[pathparts.length - 1];
                name = StringUtils.substringBeforeLast(name, VQL_EXTENSION);
                //Obtain folder
                folder = RepositoryUtil.getFolder(pathparts, true, true);
                return new VDPElementVO(name, type, subtype, database, folder);
            }
            // Wrapper files use the same three-level layout as datasources, with the middle
            // segment taken as the subtype.
            if (pathparts[pathparts.length - 3].equals("wrapper")) {
                type = "wrapper";
                subtype = pathparts[pathparts.length - 2];
                name = pathparts[pathparts.length - 1];
                name = StringUtils.substringBeforeLast(name, VQL_EXTENSION);
                folder = RepositoryUtil.getFolder(pathparts, true, true);
                return new VDPElementVO(name, type, subtype, database, folder);
            }
        }
        if (pathparts.length > 1) {
            // A last segment starting with "folder." is a folder, unless its parent is a type or
            // subtype directory. There the segment is an element whose name merely has that
            // prefix.
            if (StringUtils.startsWith(pathparts[pathparts.length - 1], "folder.")) {
                boolean isFolder = true;
                if (pathparts.length > 1) {
                    String parent = pathparts[pathparts.length - 2];

                    isFolder = !(

                            parent.equals(VIEWS)
                                    || parent.equals("xml") ||
                                    parent.equals("jdbc") ||
                                    parent.equals("arn") ||
                                    parent.equals("custom") ||
                                    parent.equals("df") ||
                                    parent.equals("essbase") ||
                                    parent.equals("gs") ||
                                    parent.equals("json") ||
                                    parent.equals("ldap") ||
                                    parent.equals("odbc") ||
                                    parent.equals("olap") ||
                                    parent.equals("sapbw") ||
                                    parent.equals("sapbwbapi") ||
                                    parent.equals("saperp") ||
                                    parent.equals("ws") ||
                                    parent.equals(RepositoryUtil.STOREDPROCEDURES) ||
                                    parent.equals(RepositoryUtil.WEBSERVICES) ||
                                    parent.equals(RepositoryUtil.WIDGETS) ||
                                    parent.equals(RepositoryUtil.LISTENERS));
                }

                // For a folder, name and folder both hold the rebuilt path:
                // "/databases/db/folder.F1/folder.F2" gives "/f1/f2" for each.
                if (isFolder) {
                    type = FOLDER;
                    //Obtain folder
                    subtype = null;
                    folder = RepositoryUtil.getFolder(pathparts, true, true);
                    name = folder;
                    return new VDPElementVO(name, type, subtype, database, folder);
                }
            }

            // "/databases/db1.vql" gives a database element named "db1". The name also fills the
            // database field, whatever database was passed in.
            if (pathparts[pathparts.length - 2].equals(DATABASES)) {
                type = DATABASE;
                name = pathparts[pathparts.length - 1];
                name = StringUtils.substringBeforeLast(name, VQL_EXTENSION);
                return new VDPElementVO(name, type, subtype, name, null);
            }

            // This and the following cases look only at the file's parent directory, so an element
            // of that type is found at any folder depth.
            if (pathparts[pathparts.length - 2].equals(VIEWS)) {
                type = VIEW;
                //Obtain name
                name = pathparts[pathparts.length - 1];
                name = StringUtils.substringBeforeLast(name, VQL_EXTENSION);
                //Obtain folder
                folder = RepositoryUtil.getFolder(pathparts, true, true);
                return new VDPElementVO(name, type, subtype, database, folder);
            }

            if (pathparts[pathparts.length - 2].equals(LISTENERS)) {
                type = LISTENER;
                name = pathparts[pathparts.length - 1];
                name = StringUtils.substringBeforeLast(name, VQL_EXTENSION);
                folder = RepositoryUtil.getFolder(pathparts, true, true);
                return new VDPElementVO(name, type, subtype, database, folder);
            }

            if (pathparts[pathparts.length - 2].equals(ASSOCIATIONS)) {
                type = ASSOCIATION;
                //Obtain name
                name = pathparts[pathparts.length - 1];
                name = StringUtils.substringBeforeLast(name, VQL_EXTENSION);
                //Obtain folder
                folder = RepositoryUtil.getFolder(pathparts, true, true);
                return new VDPElementVO(name, type, subtype, database, folder);
            }


            if (pathparts[pathparts.length - 2].equals(STOREDPROCEDURES)) {
                type = STOREDPROCEDURE;
                //Obtain name
                name = pathparts[pathparts.length - 1];
                name = StringUtils.substringBeforeLast(name, VQL_EXTENSION);
                //Obtain folder
                folder = RepositoryUtil.getFolder(pathparts, true, true);
                return new VDPElementVO(name, type, subtype, database, folder);
            }

            if (pathparts[pathparts.length - 2].equals(WEBSERVICES)) {
                type = WEBSERVICE;
                //Obtain name
                name = pathparts[pathparts.length - 1];
                name = StringUtils.substringBeforeLast(name, VQL_EXTENSION);
                //Obtain folder
                folder = RepositoryUtil.getFolder(pathparts, true, true);
                return new VDPElementVO(name, type, subtype, database, folder);
            }

            if (pathparts[pathparts.length - 2].equals(WIDGETS)) {
                type = WIDGET;
                //Obtain name
                name = pathparts[pathparts.length - 1];
                name = StringUtils.substringBeforeLast(name, VQL_EXTENSION);
                //Obtain folder
                folder = RepositoryUtil.getFolder(pathparts, true, true);
                return new VDPElementVO(name, type, subtype, database, folder);
            }

            // Maps found here get no folder, unlike the element types above.
            if (pathparts[pathparts.length - 2].equals(MAPS)) {
                type = MAP;
                name = pathparts[pathparts.length - 1];
                name = StringUtils.substringBeforeLast(name, VQL_EXTENSION);
                return new VDPElementVO(name, type, subtype, database, null);
            }
        }


        // Anything else, including a single-segment path, is not recognized.
        return null;
    }

    /**
     * Identifies the element an element path represents, e.g.
     * <pre>
     * /databases/db/datasources/jdbc/Datasource
     * /databases/db/views/view
     * /databases/db/folder.f1/views/view
     * </pre>
     *
     * @param database
     * @param elementPath
     * @param inLegacyVFSRepositoryLayout
     * @return the element, or null if the path is not valid
     */
    public static VDPElementVO getElement(String database, String elementPath, boolean inLegacyVFSRepositoryLayout) {

        // Returns the plural directory segment as the type, whereas getVDPElementVO maps it to the
        // singular form. "/databases/db/datasources/jdbc/ds1" gives type "datasources", subtype
        // "jdbc" and name "ds1".
        String type = null;
        String subtype = null;
        if (database == null) {
            // Without a database, the type is the first path segment when it is one of
            // multipleDBTypes, and the name is taken from the last segment below.
            type = extractMultipleDBType(database, elementPath);
            if (type == null) {
                return null;
            }
        } else
        {
            int startPath = skipDatabaseName(database);
            if (startPath > elementPath.length()) {
                return null;
            } else {
                int i = elementPath.indexOf(PATHSEPARATOR, startPath);
                // The path ends at the database directory, so the database itself is returned
                // under its own name.
                if (i == -1) {
                    type = DATABASES;
                    return new VDPElementVO(database, type, subtype, database);
                } else {
                    int oldStartPath = startPath;

                    CharArrayWriter folderPath = new CharArrayWriter(elementPath.length());

                    startPath = skipFolders(startPath, elementPath, folderPath, inLegacyVFSRepositoryLayout);
                    boolean anyFolders = startPath != oldStartPath;
                    if (startPath == -1) {
                        return null;
                    }
                    i = elementPath.indexOf(RepositoryUtil.PATHSEPARATOR, startPath);
                    // When only folders come before the final segment, the element is a folder; a
                    // bare name directly under the database is rejected.
                    if (i == -1) {
                        if (anyFolders) {
                            type = RepositoryUtil.FOLDERS;
                        } else {
                            return null;
                        }
                    } else {
                        type = elementPath.substring(startPath, i);
                        startPath = i + RepositoryUtil.PATHSEPARATOR.length();
                        //StoredProcedures don't have subtype
                        if (hasSubtypes(type)) {
                            i = elementPath.indexOf(RepositoryUtil.PATHSEPARATOR, startPath);
                            if (i == -1) {
                                return null;
                            }
                            subtype = elementPath.substring(startPath, i).toLowerCase();
                        }
                    }

                }
            }
        }

        // The name is the last non-empty segment with a trailing .vql removed; any other extension
        // is kept.
        String[] pathparts = StringUtils.split(elementPath, PATHSEPARATOR);
        if (pathparts.length == 0) {
            return null;
        }
        String name = pathparts[pathparts.length - 1];
        if (name.endsWith(VQL_EXTENSION)) {
            name = name.substring(0, name.length() - VQL_EXTENSION.length());
        }

        return new VDPElementVO(name, type, subtype, database);
    }

    /**
     * Immutable value object for a parsed element. The type may be a singular or a plural name
     * depending on which parser built it, and subtype, database and folder may be null.
     */
    public static class VDPElementVO {

        private String name;
        private String type;
        private String subtype;
        private String database;
        private String folder;

        /**
         * Leaves folder null.
         */
        public VDPElementVO(String name, String type, String subtype, String database) {
            this(name, type, subtype, database, null);
        }

        public VDPElementVO(String name, String type, String subtype, String database, String folder) {
            super();
            this.name = name;
            this.type = type;
            this.folder = folder;
            this.subtype = subtype;
            this.database = database;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public String getSubtype() {
            return subtype;
        }

        public String getDatabase() {
            return database;
        }

        public String getFolder() {
            return folder;
        }
    }

    /**
     * Takes the segment between the first character and the next separator, and returns it only if
     * it is listed in multipleDBTypes. "/users/u1" gives "users", while "/users" with no second
     * separator, or any non-null database, gives null. The path is assumed to start with a
     * separator, because the first character is skipped unchecked.
     */
    private static String extractMultipleDBType(String database,
                                                String elementPath) {
        String type;
        int i;
        int startPath = PATHSEPARATOR.length();

        if (database == null && startPath < elementPath.length()
                && (i = elementPath.indexOf(RepositoryUtil.PATHSEPARATOR, startPath)) != -1) {
            type = elementPath.substring(startPath, i);
            if (containsType(RepositoryUtil.multipleDBTypes, type)) {
                return type;
            }
        }
        return null;
    }

    /**
     * @param values Array of strings to search in
     * @param value  String to search for
     * @return True of the string is in the array. False otherwise.
     */
    public static boolean containsType(String[] values, String value) {
        // Linear, case-sensitive scan; a null value never matches.
        for (int i = 0; i < values.length; i++) {
            if (values[i].equals(value)) {
                return true;
            }
        }
        return false;
    }

    /**
     * @param typeParam String with the type to retrieve (folder, view,
     *                  datasource, etc.).
     * @return True if the type is valid, false otherwise.
     */
    public static boolean isValidDBType(String typeParam) {
        // Membership is exact, case-sensitive and limited to the singular names, so "view" is
        // valid but "views" and "View" are not. getElementVO lowercases the type before calling
        // this.
        if (types.contains(typeParam)) {
            return true;
        }
        return false;
    }

    /**
     * @return True if the type has subtypes (datasource or datasources), false otherwise
     */
    public static boolean hasSubtypes(String type) {
        // Accepts both forms because getElement and getElementType pass the plural directory name
        // while getElementVO passes the singular type: "datasource" + "s" equals "datasources".
        // type must not be null.
        return type.equals(DATASOURCES) || DATASOURCES.equals(type + "s");
    }

    /**
     * If the segment at startPath is a folder, returns the position after it
     */
    private static int skipFolderSegment(int startPath, String elementPath, boolean inLegacyVFSRepositoryLayout) {
        // Returns startPath unchanged when the segment is not a folder or has no following
        // separator; callers detect a skipped folder only by a changed position. In the current
        // layout the segment itself is the folder ("folder.f1/"); in the legacy layout it is the
        // marker "folders/", followed by the folder name.
        String type;
        int i = elementPath.indexOf(RepositoryUtil.PATHSEPARATOR, startPath);
        if (i == -1) {
            return startPath;
        }
        type = elementPath.substring(startPath, i);
        if (inLegacyVFSRepositoryLayout) {
            if (type.equals(FOLDERS)) {
                startPath = i + RepositoryUtil.PATHSEPARATOR.length();
                return startPath;
            }
        } else {
            if (type.startsWith("folder.")) {
                startPath = i + RepositoryUtil.PATHSEPARATOR.length();
                return startPath;
            }
        }
        return startPath;
    }

    /**
     * Copies the segment that starts at startPath, prefixed with "/", into folderPath when one is
     * given, and returns the index after its separator. -1 means the segment is not followed by a
     * separator.
     */
    private static int appendSegment(int startPath, String elementPath, CharArrayWriter folderPath) {
        int i;
        i = elementPath.indexOf(RepositoryUtil.PATHSEPARATOR, startPath);
        if (i == -1) {
            return -1;
        } else {
            if (folderPath != null) {
                folderPath.append(RepositoryUtil.PATHSEPARATOR
                        + elementPath.substring(startPath, i));
            }
            startPath = i + RepositoryUtil.PATHSEPARATOR.length();
        }
        return startPath;
    }

    /**
     * Skips folders without recording their names.
     */
    private static int skipFoldersOnly(int startPath, String elementPath, boolean inLegacyVFSRepositoryLayout) {
        return skipFolders(startPath, elementPath, null, inLegacyVFSRepositoryLayout);
    }

    /**
     * Skips consecutive folder segments from startPath and returns the index of the first
     * non-folder segment, or -1 for an incomplete legacy folder. In the legacy layout,
     * appendSegment consumes and records the name after each "folders/" marker; in the current
     * layout, the "folder." segment is recorded through getFolderName. For
     * "/databases/db/folder.f1/views/v" from 14, the folder is skipped to 24 and "/f1" is
     * recorded, then "views" stops the loop and 24 is returned.
     */
    public static int skipFolders(int startPath, String elementPath, CharArrayWriter folderPath, boolean inLegacyVFSRepositoryLayout) {
        int previousStartPath = startPath;

        startPath = skipFolderSegment(previousStartPath, elementPath, inLegacyVFSRepositoryLayout);


        while (previousStartPath != startPath) {
            // there is a folder
            if (inLegacyVFSRepositoryLayout) {
                startPath = appendSegment(startPath, elementPath, folderPath);
            } else if (folderPath != null) {
                folderPath.append(getFolderName(elementPath.substring(previousStartPath, startPath), inLegacyVFSRepositoryLayout));
            }

            // Reachable only through appendSegment in the legacy layout.
            if (-1 == startPath) {
                return -1;
            }
            previousStartPath = startPath;
            //Keep trying to skip next folder
            startPath = skipFolderSegment(previousStartPath, elementPath, inLegacyVFSRepositoryLayout);
        }
        return startPath;
    }

    /**
     * Replaces backslashes with forward slashes
     */
    public static String ensurePath(String elementPath) {
        // Only the separator is normalized; no escaping, case change or trimming takes place.
        String ensurePath = elementPath;

        ensurePath = StringUtils.replace(ensurePath, "\\", "/");

        return ensurePath;
    }

    /**
     * Concatenates the base path and the element path
     * e.g. getAbsolutePath("H:/", "database/i.vql")
     *
     * @return H:/database/i.vql
     */
    public static String getAbsolutePath(String absoluteDatabasesPath, String elementPath) {
        // Plain concatenation with no separator added or removed, so the result is right only when
        // both parts already carry the correct slashes.
        return absoluteDatabasesPath + elementPath;
    }

    /**
     * Decodes percent escapes as UTF-8 with URLDecoder, which also turns "+" into a space; null
     * yields null. A malformed escape such as a trailing lone "%" makes URLDecoder throw
     * IllegalArgumentException, which is logged, and the input is returned unchanged.
     */
    public static String unescapePathIfNecessary(String elementPath) {
        if (elementPath == null) {
            return null;
        }
        String unescapedPath = elementPath;
        try {
            unescapedPath = URLDecoder.decode(elementPath, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            logger.warn(e.getMessage(), e);
        } catch (IllegalArgumentException e) {
            logger.warn(e.getMessage(), e);
        }
        return unescapedPath;
    }

    /**
     * Replaces each special character with its code, in array order: "a/b:c" becomes "a%2fb%3ac".
     * Because "%" is replaced first, the "%5c" produced for a backslash is not escaped a second
     * time. Null and empty input come back unchanged.
     */
    public static String escapePathIfNecessary(String elementPath) {
        String escapedPath = elementPath;

        if (StringUtils.isEmpty(elementPath)) {
            return escapedPath;
        }

        for (int i = 0; i < specialPathCharacters.length; i++) {
            escapedPath = StringUtils.replace(escapedPath, specialPathCharacters[i], specialPathCharactersCodes[i]);
        }

        // for windows reserved names
        int index = reservedWinNames.indexOf(elementPath);
        if (index > -1) {
            return reservedWinNamesCodes.get(index);
        }

        return escapedPath;
    }

    /**
     * Returns the index just past "/databases/<database>/", e.g. 1 + 9 + 1 + 3 + 1 = 15 for "db1".
     * It is computed from lengths alone, without looking at any path, and a null database gives
     * -1.
     */
    public static int skipDatabaseName(String database) {
        int startIndex = -1;

        if (database != null) {
            startIndex = PATHSEPARATOR.length() + DATABASES.length() + PATHSEPARATOR.length() + database.length() +
                    PATHSEPARATOR.length();
        }
        return startIndex;
    }

    /**
     * @return the name of the database where the selected path is located or
     *         null if is not inside one (e.g. /config/ returns null;
     *         /databases/db1/views/v1 returns db1)
     */
    public static String isDBelement(String elementPath) {
        // Returns the segment right after "/databases/": "/databases/db1" gives "db1", and
        // "/databases/" alone gives an empty string rather than null.
        String dbPathPrefix = PATHSEPARATOR + DATABASES + PATHSEPARATOR;

        if (dbPathPrefix.length() <= elementPath.length()
                && elementPath.startsWith(dbPathPrefix)) {
            int end = elementPath.indexOf(PATHSEPARATOR, dbPathPrefix.length());
            return elementPath.substring(dbPathPrefix.length(),
                    end == -1 ? elementPath.length() : end);
        } else {
            return null;
        }
    }

    /**
     * @param type Element path with the form database:type[:subtype]:[folders/]name
     * @param strB receives the error message if the path is not valid
     * @return The element described by the path, or null if it is not valid
     */
    public static VDPElementVO getElementVO(String type, StringBuilder strB) {

        String database = null;
        String folder = null;
        String name = null;
        String typeStr = null;
        String subtype = null;


        // Trace for "db:datasource:JDBC:Folder1/ds1": database "db", then type "datasource", which
        // has subtypes, so the next field gives subtype "jdbc". The part after the last "/" is the
        // name "ds1" and the part before it is the folder "folder1". Database, folder and name are
        // percent-decoded; type, subtype and folder are lowercased, the name is not.
        int startPath = 0;
        //Database
        int i = type.indexOf(ELEMENT_SEPARATOR, startPath);

        if (i == -1) {
            strB.append("Invalid path. Element path syntax: database:type[:subtype]:name for export and database:type[:subtype]:[folders/]name for import");
            return null;
        }
        database = RepositoryUtil.unescapePathIfNecessary(type.substring(startPath, i));
        startPath = i + ELEMENT_SEPARATOR.length();
        //Type
        i = type.indexOf(ELEMENT_SEPARATOR, startPath);
        if (i == -1) {
            strB.append("Invalid path. Element path syntax: database:type[:subtype]:name for export and database:type[:subtype]:[folders/]name for import");
            return null;
        } else {
            typeStr = type.substring(startPath, i).toLowerCase();
            startPath = i + ELEMENT_SEPARATOR.length();
            // Only the singular names in types pass, so "views" fails with the list of valid
            // types.
            if (RepositoryUtil.isValidDBType(typeStr)) {
                if (RepositoryUtil.hasSubtypes(typeStr)) {
                    //Subtype
                    i = type.indexOf(ELEMENT_SEPARATOR, startPath);
                    if (i == -1) {
                        strB.append("Invalid element path. The type '" + typeStr + "' needs a subtype to be specified. ");
                        return null;
                    }
                    subtype = type.substring(startPath, i).toLowerCase();
                    startPath = i + ELEMENT_SEPARATOR.length();
                }
            } else {
                strB.append("Invalid type. Valid ones are: " + RepositoryUtil.types_str);
                return null;
            }
        }
        //Folder/Name
        if (type.contains("/")) {
            i = type.lastIndexOf("/");
            if (i < startPath) {
                strB.append("Invalid path. Element path syntax: database:type[:subtype]:name for export and database:type[:subtype]:[folders/]name for import");
                return null;
            }
            folder = RepositoryUtil.unescapePathIfNecessary(type.substring(startPath, i).toLowerCase());
            startPath = i + RepositoryUtil.PATHSEPARATOR.length();
        }

        //Name
        if (startPath > type.length()) {
            strB.append("Invalid path. Element path syntax: database:type[:subtype]:name for export and database:type[:subtype]:[folders/]name for import");
            return null;
        } else {
            name = null;
            // Folder names are given as a path, so a leading separator is added: "db:folder:a/b"
            // gives folder "a" and name "/b".
            if (RepositoryUtil.FOLDER.equals(typeStr)) {
                name = type.substring(startPath);
                name = RepositoryUtil.PATHSEPARATOR + name;
            } else {
                name = type.substring(startPath);
            }
        }
        //Restoring name from path;
        name = RepositoryUtil.unescapePathIfNecessary(name);
        return new VDPElementVO(name, typeStr, subtype, database, folder);
    }

    /**
     * The option key must match exactly in lowercase, while the value is compared with "yes"
     * ignoring case; a null option or value throws NullPointerException. The other yes/no helpers
     * below follow the same rule, each with its own key.
     */
    public static boolean isIncludeCreateDatabase(String option, String value) {
        if (option.equals("includecreatedatabase") && value.toLowerCase().equals("yes")) {
            return true;
        }
        return false;
    }

    /**
     * Only an explicit "no", in any case, turns case sensitivity off; a missing key or any other
     * value leaves it on.
     */
    public static boolean isCaseSensitive(Map<String, String> options) {
        // Case sensitive by default
        final String caseSensitiveOption = options.get("casesensitive");
        if (caseSensitiveOption != null && caseSensitiveOption.toLowerCase().equals("no")) {
            return false;
        }
        return true;

    }

    public static boolean isIncludeNonEnvSpecificOption(String option, String value) {
        if (option.equals("includenonenvspecificelements") && value.toLowerCase().equals("yes")) {
            return true;
        }
        return false;
    }

    public static boolean isIncludeEnvSpecificOption(String option, String value) {
        if (option.equals("includeenvspecificelements") && value.toLowerCase().equals("yes")) {
            return true;
        }
        return false;
    }

    public static boolean checkDropOption(String option, String value) {
        if (option.equals("dropelements") && value.toLowerCase().equals("yes")) {
            return true;
        }
        return false;
    }

    public static boolean checkReplaceOption(String option, String value) {
        if (option.equals("replaceexistingelements") && value.toLowerCase().equals(
                "yes")) {
            return true;
        }
        return false;
    }

    public static boolean isGeneratePropertiesOption(String option, String value) {
        if (option.equals("includeproperties") && value.toLowerCase().equals("yes")) {
            return true;
        }
        return false;
    }

    /**
     * True only for the legacyrepositorylayout key with value "yes"; this is the flag that the
     * path parsers take as inLegacyVFSRepositoryLayout.
     */
    public static boolean isLegacyRepositoryLayoutOption(String option, String value) {
        if (option.equals("legacyrepositorylayout") && value.toLowerCase().equals(
                "yes")) {
            return true;
        }
        return false;
    }

    /**
     * @param withCase to force to use the case of the original word
     * @return An identifier (VDP database, role or user) processable for the VQL engine
     */
    public static String ensureIdentifier(String word, boolean withCase) {
        // The word is percent-decoded before any lowercasing, so decoded characters are lowercased
        // too when withCase is false. The result is then passed to UtilConverter.getIdentifier.
        String id = unescapePathIfNecessary(word);
        if (!withCase) {
            id = id.toLowerCase();
        }
        return UtilConverter.getIdentifier(id);
    }

    /**
     * Same text as the literal messages that getElementVO appends on a syntax error.
     */
    public static final String INVALID_ELEMENT_PATH_SYNTAX = "Invalid path. Element path syntax: database:type[:subtype]:name for export and database:type[:subtype]:[folders/]name for import";

    //Constants
    public static final String ADMIN_USER = "admin";
    public static final String WRAPPER = "wrapper";

    /**
     * Names are lowercase, matching the lowercased subtypes produced by the parsers in this class.
     */
    public static enum subTypes {
        jdbc,
        odbc,
        sapbw,
        sapbwbapi,
        olap,
        essbase,
        ws,
        xml,
        json,
        df,
        itp,
        ldap,
        arn,
        gs,
        saperp,
        custom,
    }
}
