package com.sollalia.vdb.vdbinterface.common.clientResult.action.repository;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * RepositoryPathsUtil
 *
 * Utility methods to create the repository paths to be used in the VCS API
 */
public class RepositoryPathsUtil {
    
    /**
     * Ignores null or empty paths and paths already in the list. The duplicate check is a linear
     * scan.
     */
    public static void addDependency(List<String> dependencies, String path){
        if (StringUtils.isNotEmpty(path) && !dependencies.contains(path)){
            dependencies.add(path);
        }
    }
    
    /**
     * Obtains a new User dependency for the Data model user folder
     * @return String containing the dependency result
     */
    public static String getUserDependencyPath(String userName, String databaseName) {
        
        //admin gets an empty path
        if (!userName.equals("admin")){
            // Only admin gets ""; userName must be non-null. Examples: "/users/u1.vql\n" globally,
            // "/databases/db/users/u1.vql\n" inside a database.
            if (databaseName == null) {
                return getDependency("users", null, userName).toString();
            }

            return getDependency(databaseName, null, "users", null, userName, false).toString();
        }

        return "";
    }
    
    /**
     * This method must be used for building the dependency paths
     * @param parentName database, datamodel etc
     * @param type of the element
     * @param specialtype name of the element, can be null
     * @return StringBuilder containing the dependency result
     */
    public static StringBuilder getDependency(String parentName,String type,String specialtype){
        return RepositoryPathsUtil.buildPath(parentName, type, specialtype);
    }

    /**
     * This method must be used for building the database paths, they have to be acceded with this method to
     * avoid problems
     * @param databaseName of the element
     * @return StringBuilder containing database path
     */
    public static StringBuilder getDatabasePath(String databaseName){
        // Gives "/databases/db/"; a null database gives "/databases/".
        return RepositoryPathsUtil.buildDependencyPath(databaseName, null, "databases", null, null, false);
    }

    /**
     * This method must be used for building the path paths
     * @param parentPath of the element
     * @param elementName of the element
     * @return StringBuilder containing the path result
     */
    public static StringBuilder getPath(String parentPath, String elementName){
        return RepositoryPathsUtil.buildPath(parentPath, elementName, null);
    }

    /**
     * This method must be used for building the path
     * @param parentPath of the element
     * @param elementName of the element
     * @param specialtype name of the last element, can be null
     * @param elementType if false, the last element name gets the VQL extension
     * @return StringBuilder containing the path result
     */
    public static StringBuilder getPath(String parentPath, String elementName,
                                String specialtype, boolean elementType){
        // Builds "/parent/[element/][special.vql\n]". Only specialtype is escaped, and it gets the
        // ".vql" suffix and newline unless elementType is true.
        StringBuilder ret = new StringBuilder();
        ret.append("/").append(parentPath).append("/");

        if (elementName!= null)
            ret.append(elementName).append("/");

        if (specialtype != null) {
            if (!elementType ){
                ret.append(RepositoryPathsUtil.toVqlFilePath(RepositoryUtil.escapePathIfNecessary(specialtype)));
            } else {
                ret.append(RepositoryUtil.escapePathIfNecessary(specialtype));
            }
        }

        return ret;
    }

    /**
    * This method allows to create a path without conisdering a folder path or a name
    * @param parentPath of the element
    * @param elementName of the element
    * @return StringBuilder containing the path result
    */
   private static StringBuilder buildPath(String parentPath, String elementName, String specialtype){
       return getPath(parentPath, elementName, specialtype, false);
   }

    /**
     * Obtains a new Dependency for any database element
     * @param databaseName
     * @param folderPath
     * @param elementType
     * @param elementSubtype
     * @param elementName
     * @param datamodel
     * @return StringBuilder containing the dependency result
     */
    public static StringBuilder getDependency(String databaseName, String folderPath, String elementType, String elementSubtype, String elementName,  boolean datamodel){

        String name = elementName;

        // A folder with no name takes the last segment of folderPath, so "/a/b" gives "b". A null
        // folderPath yields an empty builder.
        if ("folders".equals(elementType) && elementName == null){
            //If no name for a folder dependency were given we will use the last
            //folder path name
            if (folderPath == null)
                return new StringBuilder();

            String[] folderPathSegments = folderPath.split("/");
            name = folderPathSegments[folderPathSegments.length-1];
        }

        return RepositoryPathsUtil.buildDependencyPath(databaseName, folderPath, elementType, elementSubtype, name, datamodel);
    }

   /**
    * This method allows to create a path without considering a name
    * @param databaseName
    * @param folderPath
    * @param elementType
    * @param elementSubtype
    * @param datamodel if the element is or not in a datamodel
    * @return StringBuilder containing the path result
    */
    public static StringBuilder getPath(String databaseName, String folderPath, String elementType,
                              String elementSubtype, boolean datamodel){
        return RepositoryPathsUtil.buildDependencyPath(databaseName, folderPath, elementType, elementSubtype, null, datamodel);
    }

    /**
     * This method must be used for internal dependencies inside the elements on the folder
     * like VQL dependencies for the VDPFiles of type vql
     * @param databaseName
     * @param folderPath
     * @param elementType
     * @param elementSubtype
     * @param elementName
     * @param datamodel
     * @param destinyFile
     * @return StringBuilder containing the dependency result
     */
    public static StringBuilder getPath(String databaseName, String folderPath, String elementType,
            String elementSubtype, String elementName,  boolean datamodel,  boolean destinyFile){

        // Without a database, the arguments shift into the four-argument getPath: the type becomes
        // the parent, the subtype the element, and the name the last part. folderPath and
        // datamodel are ignored.
        if(databaseName == null){
            return getPath(elementType, elementSubtype, elementName, destinyFile);
        }

        boolean addFatherName = elementName != null;

        databaseName = RepositoryUtil.escapePathIfNecessary(databaseName);

        StringBuilder result = new StringBuilder("/databases/");

        result.append(databaseName);
        if(folderPath != null){

            // Example with folderPath "/a/b": datamodel gives "/databases/db/folders/a/folders/b",
            // otherwise "/databases/db/folder.a/folder.b".
            StringBuilder folderPathBuilder = RepositoryPathsUtil.buildFolderPath(folderPath, datamodel, destinyFile);

            if (datamodel){
                result.append("/folders").append(folderPathBuilder.toString());
            }else {
                result.append(folderPathBuilder.toString());
            }
        }      

        result.append("/");

        // Folder and database elements add no type segment.
        if (!"folders".equals(elementType) && !"databases".equals(elementType)){
            result.append(elementType).append("/");
            if(elementSubtype != null){
                result.append(elementSubtype).append("/");
            }
        }


        if (addFatherName){
            elementName = RepositoryUtil.escapePathIfNecessary(elementName);
            // Non-file names end in ".vql" plus a trailing newline.
            if (!destinyFile)
                result.append(RepositoryPathsUtil.toVqlFilePath(elementName));
            else
                result.append(elementName);
        }

        return result;
    }

    /**
     * This method allows to create a dependency to or from a file
     * @param databaseName
     * @param folderPath
     * @param elementType
     * @param elementSubtype
     * @param elementName
     * @param datamodel
     * @return StringBuilder containing the dependency result
     */
    private static StringBuilder buildDependencyPath(String databaseName, String folderPath,
                                                    String elementType, String elementSubtype, String elementName,  boolean datamodel){
        return getPath(databaseName, folderPath, elementType, elementSubtype, elementName, datamodel, false);
    }
    /**
     * Converts the destination path to a vql path.
     * @param path
     * @return StringBuilder
     */
    private static StringBuilder toVqlFilePath(String path){

        // The trailing newline is part of every returned file path.
        return new StringBuilder(path).append(".vql")
                .append("\n");
    }

    /**
     * Obtains a new Dependency of folder type
     * @param databaseName
     * @param folderPath
     * @param datamodel
     * @return StringBuilder containing the dependency result
     */
    public static StringBuilder getFolderDependency(String databaseName, String folderPath, boolean datamodel){

        return RepositoryPathsUtil.getDependency(databaseName, folderPath, "folders", null, null, datamodel);        
    }

    /**
     * Obtains a path to a folder
     * @param folderPath
     * @param datamodel
     * @return StringBuilder containing the path result
     */
    public static StringBuilder getFolderPath(String folderPath, boolean datamodel){
        return buildFolderPath(folderPath, datamodel, false);
    }

    /**
     * Obtains a new folder path
     * @param path
     * @param datamodel
     * @param destinyFile
     * @return StringBuilder containing the path result
     */
    private static StringBuilder buildFolderPath(String path, boolean datamodel, boolean destinyFile){

        StringBuilder folders = new StringBuilder();

        // Splitting "/a/b" gives ["", "a", "b"]. The loop starts at 1 to skip the empty leading
        // part, so a path without a leading slash loses its first folder.
        String[] folderNames = path.split("/");

        for (int i = 1 ; i < folderNames.length ; i++){
            if (datamodel){

                if (i != 1){
                    folders.append("/folders/").append(RepositoryUtil.escapePathIfNecessary(folderNames[i]).trim());
                }else{
                     folders.append("/").append(RepositoryUtil.escapePathIfNecessary(folderNames[i]).trim());
                }
            }else {

                folders.append("/folder.").append(RepositoryUtil.escapePathIfNecessary(folderNames[i]).trim());

            }
        }

        return folders;
    }

    /**
     * Obtains the father folder dependency for a folder
     * @param databasename
     * @param folderPath
     * @param dataModel
     * @return StringBuilder containing the dependency for the parent folder
     */
    public static StringBuilder getParentFolderDependency(String databasename, String folderPath, boolean dataModel){

        StringBuilder fatherFolderPath = new StringBuilder();

        String[] folderNames = folderPath.split("/");

        // Needs a parent: "/a" yields an empty builder. Example: ("db", "/a/b", false) gives
        // "/databases/db/folder.a/a.vql\n", and with dataModel true gives
        // "/databases/db/folders/a/a.vql\n".
        if (folderNames.length - 2 > 0){//Identifying if it is a folder with father or not
            String currentFolderName = folderNames[folderNames.length-1];
            String fatherFolderName = folderNames[folderNames.length-2];

            currentFolderName = RepositoryPathsUtil.getFolderPath(folderPath.substring(0, folderPath.lastIndexOf(currentFolderName)-1), dataModel).toString();

            fatherFolderPath.append("/").append("databases")
                    .append("/").append(RepositoryUtil.escapePathIfNecessary(databasename));

            if (dataModel){
                fatherFolderPath.append("/folders").append(currentFolderName);
            }else {
                fatherFolderPath.append(currentFolderName);
            }

            fatherFolderPath.append("/").append(RepositoryUtil.escapePathIfNecessary(fatherFolderName))
            .append(".vql").append("\n");
        }

        return fatherFolderPath;
    }

    /* This method obtains the parent folder path of a folder
     * 
     * @param folderPath
     * @return the parent path, or null if there is none
     */
    public static String getParentFolderPath(String folderPath) {
        
        // Example: "/a/b" gives "/a". "/a" and "a" have no parent and give null.
        int idx = folderPath.lastIndexOf("/");
        if (idx > 0)
            return folderPath.substring(0,idx);
        else
            return null;
    }
    
     /**
     * This method returns the repository path for an element
     * @param databaseName
     * @param folderName
     * @param elementType
     * @param specialtype
     * @param elementName
     * @param useSlash
     * @param useJDBCDependency
     * @return String containing the repository path
     */
    public static String buildElementRepositoryPath(String databaseName,
                                                    String folderName,
                                                    String elementType,
                                                    String specialtype, String elementName, boolean useSlash,
                                                    boolean useJDBCDependency, boolean requestWrapperVQL) {
        // The type is pluralised by adding "s". For folders, elementName is joined onto
        // folderName: ("/x", "/y") gives "/x/y", and a null or "/" folderName gives "/y".
        String elementString = elementType + "s";

        if (elementType.toLowerCase().equals("folder"))
            folderName = ((folderName != null) && (!folderName.equals("/")) ? folderName : "") + "/" +
                         (elementName.startsWith("/")
                          ? StringUtils.substringAfter(elementName, "/")
                          : elementName);
        // requestWrapperVQL is passed through as the datamodel flag.
        StringBuilder path = RepositoryPathsUtil.getPath(databaseName,
                                                         folderName,
                                                         elementString,
                                                         specialtype,
                                                         requestWrapperVQL);
        // Other element types get the escaped name appended, with ".vql" only when
        // useJDBCDependency is set.
        if (!elementType.toLowerCase().equals("folder") &&
            !elementType.toLowerCase().equals("database")) {
            path.append(RepositoryUtil.escapePathIfNecessary(elementName));
            if (useJDBCDependency)
                path.append(".vql");
        }

        return path.toString();
    }

}
