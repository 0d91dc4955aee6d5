/*
 * Describes a jar by name, VersionVO, a list of LocationVO entries, an optional ReplacesVO and
 * three file name patterns. The patterns use numbered placeholders, {0} then two, three or four
 * more, and default to the constants below. The no-arg constructor and the pattern setters always
 * leave a non-blank pattern, while the full constructor stores whatever it gets. toString shows
 * all of these.
 */
package com.sollalia.util.denodoplatform.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Description of a jar file.
 * 
 */
public class LibraryVO implements Serializable {

	/**
	 * Default file name pattern: name followed by two version parts.
	 */
	private static final String DEFAULT_FILE_PATTERN_1 ="{0}-{1}.{2}.jar";

	/**
	 * Default file name pattern: name followed by three version parts.
	 */
	private static final String DEFAULT_FILE_PATTERN_2 ="{0}-{1}.{2}.{3}.jar";
	
	/**
	 * Default file name pattern: name followed by four version parts.
	 */
	private static final String DEFAULT_FILE_PATTERN_3 ="{0}-{1}.{2}.{3}.{4}.jar";
    
    private String name;
    private String filePattern1;
    private String filePattern2;
    private String filePattern3;
    private VersionVO version;
    private List locations;    
    private ReplacesVO replaces;
    
    public LibraryVO(){
    	locations = new ArrayList();
    	this.filePattern1 = DEFAULT_FILE_PATTERN_1;
    	this.filePattern2 = DEFAULT_FILE_PATTERN_2;
    	this.filePattern3 = DEFAULT_FILE_PATTERN_3;
    }

    /**
     * Stores every argument as given, so null patterns stay null here instead of falling back to
     * the defaults, and locations may be null.
     */
    public LibraryVO(String name, VersionVO version, List locations, ReplacesVO replaces,
            String filePattern1, String filePattern2, String filePattern3) {
        super();
        this.name = name;
        this.version = version;
        this.locations = locations;
        this.replaces = replaces;
        
        this.filePattern1 = filePattern1;
        this.filePattern2 = filePattern2;
        this.filePattern3 = filePattern3;        

    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public VersionVO getVersion() {
        return version;
    }

    public void setVersion(VersionVO version) {
        this.version = version;
    }

    public List getLocations() {
        return locations;
    }

    public void setLocations(List locations) {
    	// A null argument is ignored and the current list is kept, so this setter never clears the
    	// list; only the full constructor can leave it null.
    	if(locations != null){
    		this.locations = locations;
    	}
    }

    public void addLocation(LocationVO location) {
    	if(locations == null)
    		locations = new ArrayList();
        locations.add(location);
    }
    
    public ReplacesVO getReplaces() {
        return replaces;
    }

    public void setReplaces(ReplacesVO replaces) {
        this.replaces = replaces;
    }

    public String getFilePattern1() {
        return filePattern1;
    }

    public void setFilePattern1(String filePattern1) {
    	// Null, empty or whitespace-only values reset to the default: setFilePattern1("  ") stores
    	// "{0}-{1}.{2}.jar", while " x " is kept untrimmed.
    	if(filePattern1 != null && !filePattern1.trim().equals(""))
    		this.filePattern1 = filePattern1;
    	else
    		this.filePattern1 = DEFAULT_FILE_PATTERN_1;
    }

    public String getFilePattern2() {
        return filePattern2;
    }

    public void setFilePattern2(String filePattern2) {
    	// Same fallback rule as setFilePattern1, here restoring the three-part default.
    	if(filePattern2!= null && !filePattern2.trim().equals(""))
    		this.filePattern2 = filePattern2;
    	else
    		this.filePattern2 = DEFAULT_FILE_PATTERN_2;
    }
    
    /**
	 * @return the filePattern3
	 */
	public String getFilePattern3() {
		return filePattern3;
	}

	/**
	 * @param filePattern3 the filePattern3 to set
	 */
	public void setFilePattern3(String filePattern3) {
		// Same fallback rule again, restoring the four-part default.
		if(filePattern3!= null && !filePattern3.trim().equals(""))
			this.filePattern3 = filePattern3;
    	else
    		this.filePattern3 = DEFAULT_FILE_PATTERN_3;
	}

	public String toString(){
		String out = "Library " + this.name + " v" + this.version;
		if(replaces != null) out +=" " + this.replaces;
		if(locations != null) {
			out += " Locations:\n";
			for(int i=0;i< locations.size();i++)
				out +="\t" + locations.get(i) + "\n";
		}
		// Patterns are read through the getters, joined by semicolons and wrapped in "$(" and
		// ")$"; with defaults this gives "File
		// Patterns:{0}-{1}.{2}.jar;{0}-{1}.{2}.{3}.jar;{0}-{1}.{2}.{3}.{4}.jar".
		out += "\n\t $( File Patterns:" + getFilePattern1() +";" + getFilePattern2() +";" + getFilePattern3() + ")$";
		return out;
	}
}
