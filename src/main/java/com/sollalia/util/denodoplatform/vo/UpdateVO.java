/*
 * Describes an update by id, with an optional depends id, a beta flag, an installation date string
 * and a typed list of PatchVO entries. A non-empty depends value turns it into a hotfix in
 * toString, which labels it that way and then prints every patch through PatchVO.toString. The
 * constructors differ only in which fields they set; fields they skip stay null or false.
 */
package com.sollalia.util.denodoplatform.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Describes an update or hotfix and the patches it includes.
 */
public class UpdateVO implements Serializable {

	private static final long serialVersionUID = -3556875879243754122L;
	private String id;
	private String depends;
	private boolean beta;
	private String installationDate;
	private List<PatchVO> patches;
	
    public UpdateVO(String id, List<PatchVO> patches) {
        super();
        this.id = id;
        this.patches = patches;
    }

    public UpdateVO(String id, String depends, List<PatchVO> patches) {
        super();
        this.id = id;
        this.depends = depends;
        this.patches = patches;
    }

    public UpdateVO(String id, String depends, List<PatchVO> patches, boolean beta) {
        super();
        this.id = id;
        this.depends = depends;
        this.patches = patches;
        this.beta = beta;
    }

    public UpdateVO(String id, String depends, boolean beta, String installationDate,
            List<PatchVO> patches) {
        super();
        this.id = id;
        this.depends = depends;
        this.beta = beta;
        this.installationDate = installationDate;
        this.patches = patches;
    }

    /**
     * No args constructor for compliant beans.
     */
	public UpdateVO(){
		// Only this constructor creates the patch list; the others store the given list, which
		// addPatch and toString then use directly.
		patches = new ArrayList<PatchVO>();
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getDepends() {
		return depends;
	}
	public void setDepends(String depends) {
		this.depends = depends;
	}
	public List<PatchVO> getPatches() {
		return patches;
	}
	public void setPatches(List<PatchVO> patches) {
		this.patches = patches;
	}
	public void addPatch(PatchVO patch){
		this.patches.add(patch);
	}
	
    public boolean isBeta() {
        return beta;
    }

    public void setBeta(boolean beta) {
        this.beta = beta;
    }

    public String getInstallationDate() {
        return installationDate;
    }

    public void setInstallationDate(String installationDate) {
        this.installationDate = installationDate;
    }

    public String toString() {
		StringBuilder sb = new StringBuilder();
		// StringUtils.isEmpty is true for both null and "", so either gives the Update label.
		// Example: id "8", depends "7" and beta true give "HotFix 8 (BETA) depends on Update 7.
		// Included patches:\n", followed by each patch's text and a newline.
		if(StringUtils.isEmpty(this.depends)) {
			sb.append("Update ");
		} else {
			sb.append("HotFix ");
		}
		sb.append(this.id);
		if(this.isBeta()) {
		    sb.append(" (BETA)");
		}
        if(StringUtils.isNotEmpty(this.depends)) {
            sb.append(" depends on Update ").append(this.depends);
        }
		sb.append(". Included patches:\n");
		for(int i = 0; i < patches.size(); i++) {
			PatchVO patch = patches.get(i);
			sb.append(patch.toString());
			sb.append("\n");
		}
		return sb.toString();
	}

	
}
