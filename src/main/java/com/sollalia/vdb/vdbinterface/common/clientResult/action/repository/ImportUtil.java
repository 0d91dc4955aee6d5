/*
 * Builds one VQL script from a folder tree of .vql files. importFromRepository resets per-call
 * state and reads the option map, then walks each requested path depth-first through importPath
 * and importVqlFile. Each file is read, its properties placeholders are filled in and
 * multi-statement content is optionally wrapped in BEGIN/COMMIT. Referenced dependency files are
 * pulled in recursively, and the text is stored by element type, either in rootVqls or in a
 * per-database RepositoryDatabaseVQLVO. buildOutput then concatenates these buckets in the fixed
 * type order of RepositoryUtil, adding CREATE/CONNECT/CLOSE framing around each database and
 * moving ALTER DATABASE statements before its maps. processedFiles stops the same file from being
 * emitted twice within one call.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.action.repository;

import com.sollalia.util.file.FileUtils;
import com.sollalia.vdb.vdbinterface.client.shell.command.CommandsUtil;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.VDBObject2VQLConverterUtil;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.util.UtilConverter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class ImportUtil {

	private static final Logger logger = Logger.getLogger(ImportUtil.class.getName());
	/**
	 * Matches a ${name} placeholder plus the single character after its closing brace; group 1 is
	 * the name, which needs at least two characters, the first not '{' and the last not '}'. For
	 * "${host};" group 1 is "host" and the match also covers the ';', which applyTemplate puts
	 * back by resuming at m.end(1)+1. A placeholder at the very end of the text, with nothing
	 * after it, does not match.
	 */
	private static final Pattern PLACEHOLDER_PATTERN = Pattern.compile("\\$\\{([^\\{].*?[^}])}[^}]");
	
	static final String CONNECT_DATABASE_TEMPLATE = "CONNECT DATABASE @DBNAME ;";
	static final String DBNAME_PLACEHOLDER="@DBNAME";
	static final Object CLOSE_STATEMENT = "CLOSE;";
	static String ENTER_SINGLE_USER_STATEMENT ="ENTER SINGLE USER MODE;";
	static String EXIT_SINGLE_USER_STATEMENT ="EXIT SINGLE USER MODE;";
	
	static String SEPARATOR_LINE = "# ++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++";

	/**
	 * Held without a trailing slash, so RepositoryUtil.getAbsolutePath can join it with VDP paths
	 * that start with "/".
	 */
	private String repositoryPath = null;
	/**
	 * Holds the VDP paths of .vql files already imported in the current call. An entry is added
	 * before the file's dependencies are followed, so dependency files that name each other cannot
	 * recurse endlessly.
	 */
	private Set<String> processedFiles; //elements processed;


	/**
	 * A LinkedHashMap, so databases are emitted in the order their first file was met during the
	 * walk.
	 */
	private Map<String, RepositoryDatabaseVQLVO> databaseVqls = null;
	/**
	 * Collects elements that belong to no database, keyed by element type.
	 */
	private RepositoryVQLVO rootVqls = null;
	
	private boolean includeDependencies = false; 
	private boolean excludeSpecificElements = false; 
	private boolean onlySpecificElements = false;
	private boolean includeJars = false; 	
	private boolean includeDeployments = false; 
	private boolean includeVcsConfiguration = true;
	private boolean unescapeVariables = true;
	

	private String lastError;
	private String propertiesError = null;	
	private List<String> propertiesWarnings = null;
	
	private String dependencyPathFilter =null; //dependencies are also imported when their path contains this filter
	/**
	 * Both flags are set as a side effect of isDatabasesPath and reset at the start of each
	 * importFromRepository call.
	 */
	private boolean containsDatabasesFolder = false;
	private boolean containsDatabasesSubfolder = false;
	private boolean avoidGlobalElements=false;

	private String environment = null;
	private File propertiesFile = null;

	/**
	 * Set when a file starts with the properties marker but could not be resolved. Once true for a
	 * call, buildOutput prefixes the marker line, and importVqlFile stops wrapping any later file
	 * of that call in a transaction.
	 */
	private boolean requiresPropertiesFile = false;
	
	private boolean wrapInTransaction = false;
	
	/**
	 * Constructor
	 */
	public ImportUtil() {
	}
	
	/**
	 * With true, files holding more than one statement are emitted between BEGIN; and COMMIT;,
	 * except database create files.
	 */
	public ImportUtil(boolean wrapInTransaction) {
		this.wrapInTransaction=wrapInTransaction;
	}

	/**
	 * Same as the full overload, with no global properties file and no environment, so per-file
	 * default properties are used.
	 */
	public String importFromRepository(String[] paths, String repositoryPath, boolean includeAllDependencies, boolean showHeaderComments, boolean enterExitSingleUser, HashMap<String, String> options) throws FileNotFoundException{
		return importFromRepository(paths, repositoryPath, includeAllDependencies, showHeaderComments, enterExitSingleUser, options, null, null);
	}

	
	/**
	 * Returns null when none of the paths exists as a file or as a databases path. Problems are
	 * not thrown except a missing create-database file; they are recorded for getErrors,
	 * getPropertiesError and getPropertiesWarnings.
	 */
	public String importFromRepository(String[] paths, String repositoryPath, boolean includeAllDependencies, boolean showHeaderComments, boolean enterExitSingleUser, HashMap<String, String> options, File propertiesFile, String environment) throws FileNotFoundException{		
		
		// Errors, warnings and flags from an earlier call are cleared so one instance can be
		// reused sequentially.
		resetPropertiesError();
		initPropertiesWarnings();		
		requiresPropertiesFile=false;
				
		lastError = null;		
		containsDatabasesFolder=false;
		containsDatabasesSubfolder=false;
		
		this.repositoryPath = RepositoryUtil.ensurePath(repositoryPath);	
		
		// Any one of the option switches, the explicit argument, or later a databases path turns
		// dependency following on.
		includeDependencies = includeAllDependencies || VDBObject2VQLConverterUtil.includeDependencies(options, false);
		excludeSpecificElements = VDBObject2VQLConverterUtil.isNotSpecificElements(options);
		onlySpecificElements = VDBObject2VQLConverterUtil.isSpecificElements(options);
		includeJars = VDBObject2VQLConverterUtil.includeJars(options);
		
		// When properties are generated, escaped variable characters in plain files are restored
		// to their literal form.
		unescapeVariables = VDBObject2VQLConverterUtil.isGenerateProperties(options);
		
		// exclude global config elements, to avoid duplicates when importing
		avoidGlobalElements = VDBObject2VQLConverterUtil.avoidGlobalElements(options);
		
		this.environment = environment;		
		this.propertiesFile = propertiesFile;
		
		includeDeployments =  VDBObject2VQLConverterUtil.includeDeployments(options);
		includeVcsConfiguration= VDBObject2VQLConverterUtil.isIncludeVcsConfiguration(options);		
		boolean includeCreateDB = VDBObject2VQLConverterUtil.includeCreateDB(options);
						
		// remove trailing "/" from repositoryPath
		if (this.repositoryPath.endsWith("/")) {
			this.repositoryPath = this.repositoryPath.substring(0, this.repositoryPath.length()
					- "/".length());
		}
		
		boolean legacyRepositoryLayout = VDBObject2VQLConverterUtil.isLegacyRepositoryLayout(options);

		// Stays true until a path is accepted. That decides both the lazy creation of the
		// collections and whether any output is built.
		boolean firstPath = true;
		String vql = null;
		
		// These locals accumulate across the loop. They differ from the same-named fields, which
		// isDatabasesPath overwrites per path.
		boolean containsDatabasesFolder = false;
		boolean containsDatabasesSubfolder = false;

		
		for (String vdpPath : paths) {
			vdpPath = RepositoryUtil.ensurePath(vdpPath);
			if (!vdpPath.startsWith("/")) {
				vdpPath = "/" + vdpPath;
			}		
			String path = RepositoryUtil.getAbsolutePath(this.repositoryPath,vdpPath);		
			
			File file = new File(path);
			// Must run before the two OR lines below, because it sets this.containsDatabasesFolder
			// and this.containsDatabasesSubfolder for the current path.
			boolean isDatabasesFolder = isDatabasesPath(vdpPath);			
			
			containsDatabasesFolder = containsDatabasesFolder || this.containsDatabasesFolder;
			containsDatabasesSubfolder = containsDatabasesSubfolder || this.containsDatabasesSubfolder;
			
			//Database folder
			if (isDatabasesFolder && file.isDirectory()) {			
				// Lets readDependencies import referenced files whose path contains this folder,
				// even when dependency following is off.
				dependencyPathFilter = vdpPath;
			}
			
			if (file.exists()) {							
				// An existing directory that is neither under /databases nor holds a databases
				// child is skipped without an error.
				if (file.isFile() || isDatabasesFolder) {

					if (firstPath) {
						processedFiles = new HashSet<String>();
						databaseVqls = new  LinkedHashMap<String, RepositoryDatabaseVQLVO>(); //keeps the order
						rootVqls = new RepositoryVQLVO();
						firstPath = false;
					}
					// Importing the whole databases folder, a repository root, or exactly one
					// database folder such as "/databases/sales" forces dependency following.
					this.includeDependencies = this.includeDependencies || containsDatabasesFolder || containsDatabasesSubfolder || isAllDBs(vdpPath);

					// Folder paths get a trailing slash so RepositoryUtil.getElement and
					// isDBelement see them in folder form.
					if (!(vdpPath.endsWith(".vql") || vdpPath.endsWith("/"))) {
						vdpPath=vdpPath+"/";
					}
					String database =  RepositoryUtil.isDBelement(vdpPath);

					RepositoryUtil.VDPElementVO vdpElementVO = RepositoryUtil.getElement(database, vdpPath, legacyRepositoryLayout);

					// When the requested path is a database itself and the create option is set,
					// the database is marked so buildOutput emits its CREATE DATABASE block even
					// though the whole databases folder was not requested.
					if (vdpElementVO != null && "databases".equals(vdpElementVO.getType())) {
						if (VDBObject2VQLConverterUtil.includeCreateDB(options)) {
							RepositoryDatabaseVQLVO dbVqls = databaseVqls.containsKey(database) ? databaseVqls.get(database) : new RepositoryDatabaseVQLVO(database);
							dbVqls.setIncludeDatabase(includeCreateDB);
							databaseVqls.put(database, dbVqls);
						}
					}

					// Process paths
					importPath(vdpPath, legacyRepositoryLayout);

				}
			} else {				
				// The loop goes on with the remaining paths; lastError keeps only the last invalid
				// route.
				logger.error("Invalid route: "+ path);
				lastError = "Invalid route: "+ path;
			}			
		}

		if (!firstPath) {

			vql = buildOutput(showHeaderComments, enterExitSingleUser, containsDatabasesFolder, containsDatabasesSubfolder);
			
			// A global properties file is applied once to the assembled script. Its marker is then
			// removed, but only when it is the very first line, where buildOutput puts it.
			if(this.propertiesFile!=null)
			{
				try {			
					vql = processTemplateVQL(this.propertiesFile,vql).toString();									
					
					vql=  StringUtils.removeStart(vql,"# REQUIRES-PROPERTIES-FILE - # Do not remove this comment!\n");
					
				} catch (IOException ioe) {
					// On failure vql keeps the unsubstituted text, marker included, and the caller
					// must check getPropertiesError.
					propertiesError = "Properties file not found: "+ioe.getMessage();
				} catch (MissingImportPropertiesException e) {			
					propertiesError = e.getMessage();
				}									
			}			
			
			// Cleared so the next call starts with empty buckets.
			processedFiles.clear();		
			databaseVqls.clear();

		}

		return vql;

	}

	/**
	 * @return the propertiesError
	 */
	public String getPropertiesError() {
		return propertiesError;
	}

	/**
	 * Clears the properties error.
	 */
	private void resetPropertiesError() {
		this.propertiesError = null;
	}

	/**
	 * @return the propertiesWarnings
	 */
	public List<String> getPropertiesWarnings() {
		return propertiesWarnings;
	}

	/**
	 * Starts a new empty list of properties warnings.
	 */
	private void initPropertiesWarnings() {
		this.propertiesWarnings = new ArrayList<String>();
	}

	/**
	 * Emits, in order: the properties marker, ENTER SINGLE USER, global sections or root
	 * extensions and maps, one block per database, listeners, then EXIT SINGLE USER. The two
	 * parameters are the accumulated values from importFromRepository, not the fields.
	 */
	private String buildOutput(boolean verbose, boolean enterExitSingleUser, boolean containsDatabasesFolder, boolean containsDatabasesSubfolder) throws FileNotFoundException {
		StringBuilder vql = new StringBuilder();
		
		// Placed first so importFromRepository can strip it with removeStart after substitution.
		if (this.requiresPropertiesFile) {
			// marks the output as requiring a properties file
			vql.append("# REQUIRES-PROPERTIES-FILE - # Do not remove this comment!\n");									
		}
		
		if (enterExitSingleUser) {
			vql.append(ENTER_SINGLE_USER_STATEMENT);

			if (verbose) {
				vql.append("\n").append(SEPARATOR_LINE).append("\n\n");
			}
		}
		
		// A repository root was imported: every global type is emitted in
		// RepositoryUtil.multipleDBTypes order, with listeners held back until after all
		// databases.
		if (containsDatabasesSubfolder) {
			
			for (int j = 0; j < RepositoryUtil.multipleDBTypes.length; j++) {
				String type = RepositoryUtil.multipleDBTypes[j];
				
				if (type.equals("listeners")) {
					//listeners is always the last one added
					continue;
				}
				
				appendSection(verbose, vql, type);
				
			}				
			
		} else {
			// Only root extensions and maps are emitted here, and none at all when global elements
			// are avoided.
			if (!this.avoidGlobalElements) { //Only if all elements are importing, otherwise global elements may be duplicated when importing
				//Root
				String elVql = rootVqls.getVQl("extensions");
				if (elVql != null) {
					vql.append(elVql).append("\n");
				}				
				
				elVql = rootVqls.getVQl("maps");
				if (elVql != null) {
					vql.append(elVql).append("\n");
				}				
			}
		}
		
		String map = null;
		String I18NMarker = "I18N";
		String alterDbMarker = "ALTER DATABASE";
		
		// Filled by moveToEnd for each database whose create block is emitted, and appended just
		// before that database's maps.
		StringBuilder alterDbStatements = null; 
		
		for (RepositoryDatabaseVQLVO dbdbVQLVO : databaseVqls.values()) {

			
			String database = RepositoryUtil.unescapePathIfNecessary(dbdbVQLVO.getName());
			boolean dbElementExist = false;
			boolean includeDatabase = dbdbVQLVO.isIncludeDatabase();

			// The create block is emitted only for a whole databases-folder import or a database
			// marked by the create option.
			if (containsDatabasesFolder || includeDatabase) {
				String element = dbdbVQLVO.getVQL();

				dbElementExist = element != null;

				// With excludeSpecificElements the databases type is global and never stored, so a
				// missing create text is expected and not reported. Otherwise the error comment is
				// written; a databases-folder import then skips this database entirely, element
				// types included, while an explicit create request throws.
				if (!dbElementExist && !excludeSpecificElements) {
					String commentText = "# Error. " + dbdbVQLVO.getName()
							+ ".vql file not found\n";
					vql.append(commentText);
					if (containsDatabasesFolder) {

						continue;
					} else {

						// the database was requested explicitly but its file
						// is not in the repository

						throw new FileNotFoundException(
								"Error: includeCreateDatabase option was selected but the repository does not contain the file "
										+ this.repositoryPath + "/databases/"
										+ database + "/" + database
										+ ".vql, necessary to create the selected database\n");

					}

				}

				StringBuilder vqlDatabase = new StringBuilder();
				
				alterDbStatements = new StringBuilder();			

				try {
					if (!excludeSpecificElements) {
						// Example: "ALTER DATABASE sales VCS ...;" lacks "I18N" and goes to
						// alterDbStatements, while "ALTER DATABASE sales I18N us_pst;" and the
						// CREATE statement stay in vqlDatabase.
						moveToEnd(dbdbVQLVO.getVQL(), vqlDatabase, alterDbStatements, alterDbMarker, I18NMarker);

						// check if the name of database has to be changed
						database = extractRealCaseDBName(vqlDatabase, dbdbVQLVO.getName());


						// append the create database command
						vql.append(vqlDatabase);
					}
				} catch (IOException e) {
					logger.error("Error while reading the create database statements for database" + database);
					vql.append(dbdbVQLVO.getVQL()); // append the create database statements without
													// separating the alter db statements
				}

				if (includeVcsConfiguration) {
					// CONNECT is emitted only together with the CLOSE below, both needing
					// includeVcsConfiguration and an emitted create block.
					String connectStatements = StringUtils.replace(CONNECT_DATABASE_TEMPLATE, DBNAME_PLACEHOLDER, UtilConverter.getIdentifier(database));
					// CONNECT DATABASE after the CREATE DATABASE statement
					vql.append(connectStatements).append("\n");
					
				}				
			}


			for (int i = 0; i < RepositoryUtil.singleDBTypes.length; i++) {
				
				String singleType = RepositoryUtil.singleDBTypes[i]; 
				
				// The database's ALTER DATABASE statements are inserted right before its maps
				// section, so they follow CREATE and CONNECT.
				if (singleType.equals("maps") && (containsDatabasesFolder || includeDatabase) && !excludeSpecificElements) {

					if (verbose) {
						if (alterDbStatements!=null && alterDbStatements.length()>0) {
							vql.append("# #######################################\n");
							vql.append("# ").append("DATABASE CONFIGURATION\n");
							vql.append("# #######################################\n");
						}
					}			
					vql.append(alterDbStatements);
				}
				// Per-database roles and users are kept only when the field, as last set by
				// isDatabasesPath, shows a repository root import.
				if ((singleType.equals("roles") || singleType.equals("users"))
						&& !this.containsDatabasesSubfolder) {
					continue;
				}
				if (verbose) {
					vql.append("# #######################################\n");
					vql.append("# ").append(RepositoryUtil.singleDBTypes[i].toUpperCase() +" OF DATABASE "+database.toUpperCase()+"\n");
					vql.append("# #######################################\n");
				}				

				String elVql = dbdbVQLVO.getVQl(RepositoryUtil.singleDBTypes[i]);				

				if (elVql != null) {
					vql.append(elVql).append("\n");
				}

			}

			// Same condition as the CONNECT above, so each CLOSE ends the session that CONNECT
			// opened for this database.
			boolean saveCurrentDBConnection = containsDatabasesFolder || includeDatabase;

			if (saveCurrentDBConnection && includeVcsConfiguration) {
				vql.append(CLOSE_STATEMENT).append("\n");
			}

		}
		
		// Listeners come after all database blocks, as promised by the skip in the global section
		// loop.
		if (containsDatabasesSubfolder) {
			appendSection(verbose, vql, "listeners");			
		}

		if (enterExitSingleUser) {
			if (verbose) {
				vql.append("\n\n").append(SEPARATOR_LINE).append("\n");
			}
			vql.append(EXIT_SINGLE_USER_STATEMENT);
		}
		
		return vql.toString();		
	}

	/**
	 * Writes one global section, with its header only when shouldInclude accepts the type at root
	 * level. A section for an excluded type writes nothing at all.
	 */
	private void appendSection(boolean verbose, StringBuilder vql, String type) {
		
		boolean mapsInPosZero = false; 
		
		if (shouldInclude(type, null)){
			if (verbose) {
				vql.append("# #######################################\n");
				vql.append("# ").append(type.toUpperCase() +"\n");
				vql.append("# #######################################\n");
			}
			// Root maps are wrapped in CONNECT DATABASE admin; … CLOSE;, because mapsInPosZero is
			// local and starts false on every call.
			String elVql = rootVqls.getVQl(type);			
			if (elVql != null) {

				// root maps are created connected to the admin database
				if (!mapsInPosZero && type.equals("maps")) {
					mapsInPosZero = true;
					vql.append("CONNECT DATABASE admin;\n\n");
					vql.append(elVql).append("\n");
					vql.append(CLOSE_STATEMENT).append("\n");

				} else {
					vql.append(elVql).append("\n");
				}								
			}
		}
	}
	
	/**
	 * Extracts the database name from a quoted identifier after "DATABASE" in the VQL.
	 * Doubled quotes inside the identifier stand for a single quote character.
	 */
	public static String extractRealCaseDBName(StringBuilder vql, String defaultName) {
		// Example: for `CREATE DATABASE "my""db" ...` the text after the first "DATABASE" starts
		// with '"'. The loop copies m and y, turns the doubled quote into one '"', copies d and b,
		// and stops at the closing quote followed by a space, giving my"db. When "DATABASE" does
		// not occur, commons-lang gives an empty string and defaultName is returned.
		StringBuilder dbNameBuffer = new StringBuilder(); 
		// extract the realname of database from the VQL
		String subString = StringUtils.substringAfter(vql.toString(), "DATABASE"); 
		if (subString != null) {
			if (subString.trim().startsWith("`") || subString.trim().startsWith("\"")) {
				char quotation = subString.trim().charAt(0);
				char[] subArray = subString.trim().toCharArray();
				int pos = 1;
				boolean end = false;
				
				while (pos <subArray.length && !end) {
					if (quotation == subArray[pos]) {
						// A quote followed by another quote is one escaped quote character; a
						// quote followed by anything else closes the identifier.
						if (subArray[pos+1]!=quotation) { // verify extra quotes
							end=true;							
						} else if (subArray[pos+1]==quotation) { // verify extra quotes
							dbNameBuffer.append(quotation);
							pos = pos+2;
						}							
					} else {
						dbNameBuffer.append(subArray[pos]);
						pos++;
					}
				}
				return dbNameBuffer.toString();				
			} 
			return defaultName;
		}
		return null;
	}	
	
	/**
	 * Returns true for any path starting with "/databases". Exactly "/databases" also sets
	 * containsDatabasesFolder. Any other path, such as the root "/", is true only when that
	 * directory has a child named databases, which sets both flags.
	 */
	boolean isDatabasesPath(String vdpPath) {
		if (vdpPath.startsWith("/databases") ) {
			if (vdpPath.length()==("/databases").length()) {
				containsDatabasesFolder = true;
				return true;
			} else {
				return true;
			}
		} else {
			// Only reached for paths outside /databases, to detect a repository root.
			File file = new File(RepositoryUtil.getAbsolutePath(this.repositoryPath,vdpPath));
			if (file.exists() && file.isDirectory()) {				
				for(String f:file.list()) {
					if (f.equals("databases")){
						containsDatabasesFolder = true;
						containsDatabasesSubfolder = true;
						return true;
					}
				}
			}
		}	
		return false;
	}
		
	/**
	 * Import a VDP path.
	 * If repositoryPath+vdpPath is a file -> import this vql file.
	 * If repositoryPath+vdpPath is a folder-> import all of its sons in alphabetical order.
	 * 
	 * @param vdpPath The VDP path to import from. It can be a .vql file or a folder.
	 * @param legacyRepositoryLayout Whether the repository uses the legacy layout.
	 */
	void importPath(String vdpPath, boolean legacyRepositoryLayout) {
		// Recurses depth-first. Files go to importVqlFile, which ignores anything not ending in
		// .vql.
		File file = new File(RepositoryUtil.getAbsolutePath(this.repositoryPath,vdpPath));

		if(file.exists()){
			if (file.isFile()){
				importVqlFile(vdpPath, legacyRepositoryLayout);
			}else{
				
				//avoid importing extensions jar in extensions folder
				if ((excludeSpecificElements || onlySpecificElements ) && 
						isExtensionsFolder(vdpPath)) {
					// When the filter options are set, the root /extensions folder is not walked,
					// so its jar elements are not imported through the folder.
					return;
				}				
				if (!vdpPath.endsWith("/")) {
					vdpPath = vdpPath+"/";
				}
				String children[] = file.list();
				// Children are sorted by name with natural String order, uppercase before
				// lowercase, so output order does not depend on the file system listing.
				Arrays.sort(children);
				for (int i = 0; i<children.length; i++){
					importPath(new StringBuilder(vdpPath).append(children[i]).toString(),legacyRepositoryLayout);
				}
			}			
		}else{
			logger.warn("File "+vdpPath+"does not exist");
		}
	}

	private boolean isExtensionsFolder(String vdpPath) {
		return vdpPath.equals("/extensions");
	}
	
	/**
	 * Import a VQL file from a VDP folder.
	 * 
	 * @param objectVdpPath The VDP path of the file to import
	 */
	private void importVqlFile(String objectVdpPath, boolean legacyRepositoryLayout) {		
		
		// Once a properties error is recorded, every later file, dependencies included, is
		// skipped.
		if (getPropertiesError()!=null) {
			//do not process if properties are not valid
			return;
		}
		
	    // The path is marked processed before dependencies are followed, so a cycle of references
	    // ends at the second visit.
	    if (objectVdpPath.endsWith(".vql") && !this.processedFiles.contains(objectVdpPath)) {

	        this.processedFiles.add(objectVdpPath);
			String dbName =  RepositoryUtil.isDBelement(objectVdpPath);
	        RepositoryUtil.VDPElementVO vdpElement = RepositoryUtil.getElement(dbName, objectVdpPath, legacyRepositoryLayout);

	        // Paths that RepositoryUtil cannot classify are logged and dropped.
	        if (vdpElement == null || vdpElement.getType() == null) {
	        	logger.error("Error: invalid path " + objectVdpPath);
	            return;
	        }

	        String elType = vdpElement.getType();
	        String elName = vdpElement.getName();
	        
	        // Global types are filtered per options before any file reading, so excluded elements
	        // contribute neither content nor dependencies.
	        if (!shouldInclude(elType, dbName)){
	        	return;
	        }

	        String dependencies = null;

	        // remove the .vql extension
	        String vdpPathWithoutExtension = stripVqlExtension(objectVdpPath);

	        // Dependencies are imported recursively before this file's own text is stored. Within
	        // a type bucket their VQL therefore comes earlier than the element that needs it.
	        if (this.includeDependencies || (this.dependencyPathFilter !=null)) {				
	            dependencies = readDependencies(vdpPathWithoutExtension, legacyRepositoryLayout);
	        }

			// A web service or widget also pulls in its deployment file from the database's
			// webcontainer folder, when one exists.
			if (("webservices".equals(elType) ||
					"widgets".equals(elType)) && this.includeDeployments) {
				importDeployment(dbName, elName, elType, legacyRepositoryLayout);	    	
	        }

	        String fileName = null;
	        
			fileName = RepositoryUtil.getAbsolutePath(this.repositoryPath,objectVdpPath);			
			
			
			StringBuilder content = new StringBuilder();

			try {
				content.append(readFile(new File(fileName)));
				
				File properties = null;
				
				// With an environment, the per-file properties of that environment are used. When
				// that file is missing, the default one is used, with a warning added only if the
				// default exists.
				if (this.environment!=null) {				
					try {
						if (logger.isTraceEnabled()) {
							logger.trace("The environment "+ this.environment + " was selected");
						}
						properties = new File(ExportUtil.getPropertiesFileName(fileName, environment));	
						if (logger.isTraceEnabled()) {
							logger.trace("The properties file "+ properties + " was selected");
						}
						if (!properties.exists()) {
							logger.warn("The selected properties file "+ properties + " does not exist. The default environment will be used instead");
							String  propertiesFileSelected = properties.getName();
							properties = new File(ExportUtil.getPropertiesFileName(fileName, "default"));
							String importedFileFullPath = StringUtils.replace(fileName, "\\", "/");
							// shorten the element path
							String importedFileVDPPath = importedFileFullPath;
							// Shortens the path for the warning, e.g.
							// ".../databases/sales/views/v1.vql" becomes
							// "/databases/sales/views/v1".
							if (dbName!=null) {
								importedFileVDPPath = "/databases/"+
										StringUtils.substringBefore(StringUtils.substringAfter(fileName, "/databases/"), ".vql");
							}
							
								
							
							if (properties.exists()) {
								String warning = "The default properties file has been used with '" + importedFileVDPPath+"' because '"+propertiesFileSelected+"' does not exist"; 
								if (logger.isTraceEnabled()) {
									logger.trace(warning);
								}
								propertiesWarnings.add(warning);
							}
						}
					} catch (Exception e) {				
						propertiesError = e.getMessage();
					}				
				} else {
					// With a global properties file, properties stays null, so template files are
					// kept raw and the global file is applied once to the whole script.
					if (this.propertiesFile==null) {
							
						if (logger.isTraceEnabled()) {
							logger.trace("No properties file nor environment selected. Using default environment");
						}
						
						properties = new File(ExportUtil.getPropertiesFileName(fileName, "default"));
						
						if (logger.isTraceEnabled()) {
							logger.trace("Properties file used: "+properties);
							if (!properties.exists()) {
								logger.trace("The properties file does not exist");
							}
						}
					} 						
				}
								
				String fileContent = content.toString();
				// A file starting with the marker is a template. The marker is stripped, and its
				// placeholders are filled from properties when a per-file properties file was
				// chosen.
				if (StringUtils.isNotBlank(fileContent) && fileContent.trim().startsWith("# REQUIRES-PROPERTIES-FILE - # Do not remove this comment!\n")) {
					fileContent=  StringUtils.substringAfter(fileContent, "# REQUIRES-PROPERTIES-FILE - # Do not remove this comment!\n");
					content = new StringBuilder(fileContent);
					if (properties!=null) {
						try {
							// A missing properties file is not an error by itself; it only fails
							// when the template holds a placeholder, and the message then names
							// the missing file.
							content = processTemplateVQL(properties,fileContent);	
						} catch (MissingImportPropertiesException e) {							
							propertiesError = e.getMessage()+" (properties file: "+properties.getAbsolutePath()+")";
							requiresPropertiesFile=true;
						} catch (IOException e) {
							requiresPropertiesFile=true;
							String errorText = "#Error: Error reading file "+fileName;
							logger.error(errorText);								
						}
					} else {
						// we have to keep the original file without unescaping 
						requiresPropertiesFile=true;
					}
										
				}else if (this.unescapeVariables) {

					// Plain files only; template files are unescaped inside applyTemplate after
					// substitution.
					content = new StringBuilder(UtilConverter.unEscapeVQLVariablesCharacters(content.toString()));
				} 
				
				// Unresolved templates are not wrapped, because their placeholders may not parse
				// as VQL yet.
				if (!requiresPropertiesFile) {
					boolean insertIntoTransaction = false;
					try {
						// Example: a view file with a CREATE VIEW and an ALTER statement parses as
						// two statements and is wrapped; a single statement or a database create
						// file is left as is.
						insertIntoTransaction = wrapInTransaction && !elType.equals("databases") && (CommandsUtil.parseVQLString(content.toString()).size() > 1);				
					} catch (MissingImportPropertiesException e) {
						// the content is not wrapped in a transaction
					}
					
					if (insertIntoTransaction) {
						content = new StringBuilder("BEGIN;\n").append(content).append("COMMIT;\n");
					}
				}
				
			} catch (IOException e1) {
				// The error comment replaces the content and is still stored, so it appears in the
				// generated script.
				String errorText = "#Error: Error reading file "+fileName;
				logger.error(errorText);
				content = new StringBuilder(errorText);
			}

			// Owner files are appended only for repository root imports, right after the element's
			// own VQL.
			if (this.containsDatabasesSubfolder){
				StringBuilder ownerFile = readOwnerFile(vdpPathWithoutExtension, legacyRepositoryLayout);
				if (content!=null && ownerFile!=null) {
					content.append(ownerFile);
				}
			}

			// Database elements go to that database's bucket, prefixed by any dependency error
			// text. Root elements go to rootVqls without it.
			if (dbName != null) {
					
				RepositoryDatabaseVQLVO objectVqls = databaseVqls.get(dbName);
				if (objectVqls == null) {
					objectVqls = new RepositoryDatabaseVQLVO(dbName);
					databaseVqls.put(dbName, objectVqls);
				}
				StringBuilder vdpContent = new StringBuilder();
				if (dependencies != null) {
					vdpContent.append(dependencies).append("\n");
				}
				if (content!=null && content.length()>0) {
					vdpContent.append(content);
				}
				objectVqls.putVQL(elType, vdpContent.toString());	
			}
			else {
				rootVqls.putVQL(elType, content.toString());				
			}
		}
	}


	/**
	 * Import the deployment associated to a web service or widget (if it exists)
	 * @param dbName Database name that owns the web service/widget element
	 * @param elName Name of the element
	 * @param type Type of the element (must be webservices or widgets)
	 */
	private void importDeployment(String dbName, String elName, String type, boolean legacyRepositoryLayout){
		// Deployment files use the same import path as any element, including dependencies and the
		// processed-file check.
		String deploymentVdpPath = getDeploymentPath(dbName, elName, type);
		String deploymentPath = RepositoryUtil.getAbsolutePath(this.repositoryPath,deploymentVdpPath);

		if (new File(deploymentPath).exists()) {
			importVqlFile(deploymentVdpPath, legacyRepositoryLayout);
		}
	}

	/**
	 * Returns the VDP path of the file that contains a deployment of a web service or widget
	 * @param dbName Database where the element is
	 * @param elName Name of the element
	 * @param elType Type of the element (must be webservices or widgets)
	 * @return VDP path of the deployment
	 */
	public static String getDeploymentPath(String dbName, String elName, String elType){
		// Example: dbName "sales", elName "ws1" and type "webservices" give
		// "/databases/sales/webcontainer/webservices/ws1.vql". Any type other than webservices is
		// placed under widgets.
		String fullDeploymentPath = "/"+"databases"+"/"+dbName
			+"/"+"webcontainer"+"/";

		if ("webservices".equals(elType)){
			fullDeploymentPath = fullDeploymentPath+"webservices"+"/"+elName+".vql";	
		}else{
			fullDeploymentPath = fullDeploymentPath+"widgets"+"/"+elName+".vql";
		}

		return fullDeploymentPath;
	}


	/**
	 * Process VQL import template files, replacing the tags in the input by the values in the properties file 'propertiesFile'
	 * @param propertiesFile
	 * @param vql
	 * @return the VQL with the tags replaced
	 * @throws MissingImportPropertiesException 
	 * @throws IOException 
	 */
	public static StringBuilder processTemplateVQL(File propertiesFile, String vql) throws MissingImportPropertiesException, IOException {
		
		// An unreadable or missing properties file is not raised here. Loading is skipped and
		// applyTemplate reports the file as missing only if the text has placeholders.
		FileInputStream fr = null;
		try {
			fr = new FileInputStream(propertiesFile);
		} catch (IOException e) {
			// properties file is not necessary, most of imports will not ask for it
			// but if exist it has to be processed
		}
		Properties import_properties = new Properties();
		if (fr!=null) {
			import_properties.load(fr);
		}
		
		try {
			// The stream stays open while the template is applied and is closed in the finally
			// block whether or not properties are missing.
			return new StringBuilder(applyTemplate(propertiesFile, import_properties, vql));
		} finally {
			if(fr != null) {
				try { fr.close(); } catch (IOException e) { logger.error("Error: " +e.getMessage()); }
			}
		}
	}

	/**
	 * Read owner file.
	 * 
	 * @param vdpPathWithoutExtension The element path without the .vql extension.
	 */
	private StringBuilder readOwnerFile(String vdpPathWithoutExtension, boolean legacyRepositoryLayout) {
		// Reads "<element>.owner" when it exists. Any "<element>.owner.dependencies" file is
		// processed through readDependencies.
		StringBuilder owner = null;

		String vdpOwnerPath = vdpPathWithoutExtension+".owner";
		readDependencies(vdpOwnerPath, legacyRepositoryLayout);

		String fullOwnerPath = RepositoryUtil.getAbsolutePath(this.repositoryPath, vdpOwnerPath);
		File ownerFile = new File(fullOwnerPath);
		if (ownerFile.exists()){			
			try {
				owner = readFile(ownerFile);				
			} catch (IOException e) {
				logger.error("Error reading file "+fullOwnerPath);
			}	
		}

		return owner;
	}
	
	public static StringBuilder readFile(File file) throws IOException {
		return readFile(file, true);
	}
	
	/**
	 * Reads line by line, so every line, the last included, ends with '\n', and "\r\n" endings
	 * become '\n'. An empty file gives an empty builder.
	 */
	public static StringBuilder readFile(File file, boolean isUTF) throws IOException {		
		BufferedReader fileContent;
		StringBuilder content;
		InputStreamReader reader = null;
		content = new StringBuilder();
		reader = FileUtils.getInputStreamReader(file, isUTF);
		try {
			fileContent = new BufferedReader(reader);
			String line = fileContent.readLine();
			while (line != null){
				content = content.append(line).append('\n');
				line = fileContent.readLine();
			}
		} catch (IOException e) {
			throw e;
		} finally{

			try {
				if (reader!=null) {
					reader.close();
				}
				
			} catch (IOException e) {
				logger.error("Error closing file ", e);				
			}
		}
		return content;
	}
	
	

	/**
	 * Restore ${variable} parameters with the correct value.
	 * 
	 * @param import_properties List of expressions to restore (the key contains the variables and its value will be used to substitute the variable.
	 * @param vqlString VQL text which needs to restore some expressions.
	 * @return The vql string with right values.
	 * @throws Exception
	 */
	public static String restoreVQL(Properties import_properties, String vqlString) throws Exception {
		// With no file, a missing value gives the message "The properties file is incomplete".
		return applyTemplate(null, import_properties, vqlString);
	}

	

	/**
	 * All placeholders are replaced before any error, so the exception lists every missing name at
	 * once rather than the first.
	 */
	private static String applyTemplate(File properties, Properties import_properties, String vqlString) throws MissingImportPropertiesException {
		String propertyName;
		List<String> propertiesWithoutValues = new ArrayList<String>();
		
		Matcher m = PLACEHOLDER_PATTERN.matcher(vqlString);
		StringBuilder finalVQL = new StringBuilder();
		int index = 0;
		int originalLength = vqlString.length();
		while (m.find()) {
			// The name is first looked up as written and then with '' turned into ', since quotes
			// in names are escaped that way in VQL.
			String propertyValue = (String) import_properties.get(m.group(1));	
			if (propertyValue==null) {
				// Quotes in the property names are escaped as '' 
				propertyName = StringUtils.replace(m.group(1), "''", "'");
				propertyValue = (String) import_properties.get(propertyName);
				if (propertyValue==null) {
					propertiesWithoutValues.add(propertyName);
				}	
			}		
			
			// Example: in "SET host=${db.host};" with db.host=localhost, the text before the match
			// is copied, then "localhost". The index moves to the ';' just after the brace, giving
			// "SET host=localhost;".
			finalVQL.append(vqlString.substring(index, m.start())).append(propertyValue);
			index = m.end(1) + 1;
		}
		finalVQL.append(vqlString.substring(index, originalLength));		
		if (!propertiesWithoutValues.isEmpty()) {
			throw new MissingImportPropertiesException(buildMissingPropertiesMessage(properties, propertiesWithoutValues));
		}
		// Escaped variable characters are restored after substitution, so a template yields the
		// same final text as a plain file.
		return UtilConverter.unEscapeVQLVariablesCharacters(finalVQL.toString());
	}
	
	/**
	 * Lists each missing name as "name=", quotes doubled again, so the lines can be pasted into
	 * the properties file; e.g. it's becomes "it''s=".
	 */
	private static String buildMissingPropertiesMessage(File properties, List<String> propertiesWithoutValues) {
		
		StringBuilder message = new StringBuilder("The properties file is incomplete");
		
		if (properties!=null) {
			if (properties.exists()) {
				message = new StringBuilder("Incomplete properties file: ").append(properties.getAbsolutePath());
			} else {
				message = new StringBuilder("Missing properties file: ").append(properties.getAbsolutePath());			
			}
		}
		if (!propertiesWithoutValues.isEmpty()) {
			message.append("\nMissing properties:\n\n");
			for (String name:propertiesWithoutValues ) {
				message.append(StringUtils.replace(name, "'", "''")+"=").append("\n");
			}
		}
		
		return message.toString();
	}	
	/**
	 * Read dependencies file.
	 * 
	 * @param vdpPathWithoutExtension The element path without the .vql extension.
	 */
	private String readDependencies(String vdpPathWithoutExtension, boolean legacyRepositoryLayout) {

		// Each non-blank trimmed line names the VDP path of a .vql file. It is imported when
		// dependencies are followed, or when it contains the dependency path filter.
		String vdpDependenciesPath = vdpPathWithoutExtension+".dependencies";
		String fullDependenciesPath = RepositoryUtil.getAbsolutePath(this.repositoryPath,vdpDependenciesPath);
		File dependenciesFile = new File(fullDependenciesPath);
		if (dependenciesFile.exists()){
			BufferedReader fileContent = null;
			InputStreamReader reader = null;
			try {

				if (logger.isDebugEnabled()){
					logger.debug("Dependencies file: " + fullDependenciesPath);
				}
				reader = FileUtils.getInputStreamReader(dependenciesFile, true);
				fileContent = new BufferedReader(reader);

				String dependency = fileContent.readLine();
				String dependencyReaded;
				while (dependency != null){

					dependency = dependency.trim();
					
					if (StringUtils.isEmpty(dependency)){
						// skip blank lines
						dependency = fileContent.readLine();
						continue;
					}
					
					if (logger.isDebugEnabled()) {
						logger.debug("dependency: " + dependency);
					}
					
					dependencyReaded = dependency;
					
					if (includeDependencies || (this.dependencyPathFilter !=null && dependencyReaded.contains(this.dependencyPathFilter))) {
						importVqlFile(dependencyReaded, legacyRepositoryLayout);
					} 
					dependency = fileContent.readLine();
				}
			} catch (FileNotFoundException e) {
				String errorText = "#Error: dependencies file "+dependenciesFile+" not found. ";
				logger.error(errorText, e);
				// Only this case returns text, which importVqlFile puts before the element; other
				// read errors are only logged and null is returned.
				return errorText;				
			} catch (IOException e) {
				String errorText = "#Error: error while reading dependencies file "+dependenciesFile+".";
				logger.error(errorText, e);
			} finally{				
				try {
					if (fileContent!=null) {
						fileContent.close();
					}					
				} catch (IOException e) {
					logger.error("Error closing dependencies file ", e);
				} 
			}
		}
		return null;
	}

	/**
	 * @param objectVdpPath path of a .vql file
	 * @return the path without the .vql extension, or null if it has none
	 */
	private String stripVqlExtension(String objectVdpPath) {
		int start = 0;
		// Uses the last ".vql", so "a.vql.vql" keeps "a.vql". Without the extension, null is
		// returned.
		int end = objectVdpPath.lastIndexOf(".vql");
		if (end < 0) {
			return null;			
		}
		return objectVdpPath.substring(start, end);
	}
	
	
	/**
	 * Example: with excludeSpecificElements a datasource is rejected. With onlySpecificElements a
	 * database view is rejected, while folders, extensions and root maps pass. Extensions also
	 * need includeJars.
	 */
	private boolean shouldInclude(String elType, String dbName) {
		
		boolean isGlobalElement = isGlobalType(elType, dbName);
		
		if (excludeSpecificElements && isGlobalElement) {
			return false;
		}
		if (onlySpecificElements && !isGlobalElement && !isDatabaseLevelType(elType, dbName)) {
			return false;
		}
		if( elType.equals("extensions") && !includeJars) {
			return false;
		}
		
		return true;
	}
	
	/**
	 * Types accepted alongside global ones when only specific elements are imported.
	 */
	private boolean isDatabaseLevelType(String elType, String dbName) {
		if(elType.equals("folders"))
			return true;
		if(elType.equals("extensions"))
			return true;
		// only maps outside of a database
		if (elType.equals("maps") && dbName == null)
			return true;
		
		return false;				
	}
	
	
	/**
	 * Datasources, config, listeners and databases count as global anywhere. Users and roles count
	 * as global only outside a database.
	 */
	private boolean isGlobalType(String elementType, String databaseName) {		
		if(elementType.equals("datasources")) {
			return true;
		}
		if(elementType.equals("config") || elementType.equals("listeners")) {
			return true;
		}
		
		if (databaseName==null && (elementType.equals("users") || elementType.equals("roles"))) {
			return true;
		}	
		if(elementType.equals("databases"))
			return true;
		return false;

	}

	public String getErrors() {
		return lastError;
	}

	/**
	 * True when the path is exactly one level under /databases: "/databases/sales" and
	 * "/databases/sales/" give true. "/databases/sales/views" and "/databases/" give false, since
	 * for the latter endIndex 10 is not above startIndex 11.
	 */
	public static boolean isAllDBs (String path){		
		if (!path.startsWith("/databases") ||
			path.length() <= ("/databases").length()) {
			return false;
		}
		
	    int startIndex = ("/databases").length() + 1;
	    int endIndex = path.length();
	    if (path.endsWith("/")) {
	        endIndex--;
	    }
	    
	    if (startIndex < endIndex) {
	    	return !(path.substring(startIndex, endIndex).contains("/"));
	    }

	    return false;
	}	
	
	
	/**
	 * Splits sourceString into two builders. A statement whose first line starts,
	 * case-insensitively, with startStatement is collected up to the line ending in ';'. It goes
	 * to endStringBuilder unless that last line contains endStatement, checked case-sensitively.
	 * Other non-empty lines go to outputStringBuilder, each followed by a blank line; empty lines
	 * are dropped.
	 */
	public static void moveToEnd(String sourceString, StringBuilder outputStringBuilder, StringBuilder endStringBuilder, String startStatement, String endStatement) throws IOException {
		BufferedReader bufferedReader = null;
		String line;
		boolean startedStatement = false;
		bufferedReader = new BufferedReader(new StringReader(sourceString));
		
		StringBuffer blockString = new StringBuffer();
		
		while((line = bufferedReader.readLine()) != null){
			if (line.length()>0) {
				String originalLine = line;
				line = line.trim().toLowerCase();
				if (line.startsWith(startStatement.toLowerCase())){
					startedStatement = true;
				}
	
				if (startedStatement ) {
					blockString.append(originalLine).append('\n');
					if (line.endsWith(";")) {
						if (endStatement != null && !originalLine.contains(endStatement)) {
							endStringBuilder.append(blockString).append("\n\n");
						} else {
							outputStringBuilder.append(blockString).append("\n\n");
						}
						
						blockString = new StringBuffer();
						startedStatement = false;
					}
				} else {
					outputStringBuilder.append(originalLine).append('\n').append('\n');
				}
			}
		}
	}	
	
	/**
	 * Delegates unchanged to RepositoryPathsUtil.
	 */
	public static String buildElementRepositoryPath(String fileName, String type, String subtype, String dbName, String prefix, boolean hasExtension, boolean includeAllFolder , boolean isWindows) {
		return RepositoryPathsUtil.buildElementRepositoryPath(fileName, type, subtype, dbName, prefix, hasExtension, includeAllFolder, isWindows);
	}
	
	/**
	 * Per-database store. The databases type holds one create text, the last one stored; every
	 * other type concatenates texts with a newline in arrival order.
	 */
	static class RepositoryDatabaseVQLVO {

		private Map<String, String> vqlsByType = new HashMap<String, String>(RepositoryUtil.singleDBTypes.length);
		private String databaseName=null;
		private String databaseVql = null;
		private boolean includeDatabase = false;

		RepositoryDatabaseVQLVO(String dbName) {
			this.databaseName = dbName; 
		}

		public String getName() {
			return databaseName;
		}

		public String getVQL() {
			return databaseVql;
		}


		public boolean isIncludeDatabase() {
			return includeDatabase;
		}

		public void setIncludeDatabase(boolean includeDatabase) {
			this.includeDatabase = includeDatabase;
		}

		public void putVQL(String type, String vql) {

			if (type.equals("databases")) {
				databaseVql = vql;
			} else {
				String previousVql = null;
				if ((previousVql = vqlsByType.get(type)) == null) {
					previousVql = vql;
				}
				else {
					previousVql += "\n" + vql;
				}

				vqlsByType.put(type, previousVql);
			}

		}

		public String getVQl(String type) {
			return vqlsByType.get(type);
		}
	}
	
	/**
	 * Root-level store with the same newline concatenation per type, in the order the files were
	 * imported.
	 */
	static class RepositoryVQLVO {

		private Map<String, String> vqlsByType = new HashMap<String, String>(RepositoryUtil.multipleDBTypes.length);

		public void putVQL(String type, String vql) {

			String previousVql = null;
			if ((previousVql = vqlsByType.get(type)) == null) {
				previousVql = vql;
			}
			else {
				previousVql += "\n" + vql;
			}

			vqlsByType.put(type, previousVql);

		}

		public String getVQl(String type) {
			return vqlsByType.get(type);
		}
	}	

}
