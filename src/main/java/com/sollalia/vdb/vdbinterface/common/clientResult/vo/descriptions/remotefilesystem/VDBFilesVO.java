/*
 * Carries a map of VDBFileVO entries keyed by string, together with the name of the current view.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.remotefilesystem;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;

import java.util.HashMap;

public class VDBFilesVO extends VDBObject {

	protected static final long serialVersionUID = -2690452790643724772L;
	private HashMap<String, VDBFileVO> files;
	private String actualView;

	public HashMap<String, VDBFileVO> getFiles() {
		return files;
	}

	public void setFiles(HashMap<String, VDBFileVO> files) {
		this.files = files;
	}

	public String getActualView() {
		return actualView;
	}

	public void setActualView(String actualView) {
		this.actualView = actualView;
	}

	 public String toString(){
        String s = "";
        s += "ActualView : "+this.actualView;
        // The map prints through HashMap's own toString, so each VDBFileVO contributes its
        // absolute path and its roots.
        s += " Files : "+this.files;
        return s;
    }
}
