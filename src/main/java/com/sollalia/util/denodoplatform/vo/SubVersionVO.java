package com.sollalia.util.denodoplatform.vo;

import java.io.Serializable;

/**
 * Revision and optional build parts of a version.
 */
public class SubVersionVO implements Serializable {

	private String revision;
	private String build;
	
	/**
	 * No-args constructor for compliant beans.
	 */
	public SubVersionVO(){
	}	

	public SubVersionVO(String revision) {
		this.revision = revision;
	}
	
	public SubVersionVO(String revision, String build) {
		this.revision = revision;
		this.build = build;
	}
    
    public String getBuild() {
        return build;
    }
    
    /**
     * Ignores empty strings, leaving the current value unchanged.
     */
    public void setBuild(String build) {
    	if(!"".equals(build))
    		this.build = build;
    }

	public String getRevision() {
		return revision;
	}

	/**
	 * Ignores empty strings, leaving the current value unchanged.
	 * @param revision
	 */
	public void setRevision(String revision) {
		if(!"".equals(revision))
			this.revision = revision;
	}
    
	
    public String toString(){
    	if (this.build != null)
    		return this.revision + "." + this.build;
    	return this.revision;
    }

}
