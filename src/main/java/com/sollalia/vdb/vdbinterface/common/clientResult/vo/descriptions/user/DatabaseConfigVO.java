/*
 * Holds a user's privilege settings for one database: five database-level flags plus per-view and
 * per-stored-procedure configurations, each map keyed by name. Setters fill the flags and maps.
 * toString prints the flags on one line, then one line per view and per procedure. clone builds an
 * independent copy: copyDatabasePrivileges carries the flags across and each map entry is cloned.
 * revokeSpecificPrivileges clears only the view and procedure maps and leaves the flags as they
 * are.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.user;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.database.StoredProcedureConfigVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.database.ViewConfigVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.util.PrintUtils;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.TreeMap;

public class DatabaseConfigVO extends VDBObject implements Cloneable {

	protected static final long serialVersionUID = 3256439201116468530L;
	
	/**
	 * Database-level flags; all start false until a setter or copyDatabasePrivileges changes them.
	 */
	private boolean connectPrivilege;
	private boolean readPrivilege;
	private boolean writePrivilege;
	private boolean createPrivilege;
	private boolean adminPrivilege;
	
	/**
	 * Stays null until setViewConfigs is called, and toString and clone treat null as empty. The
	 * setter stores the given map itself, so later changes the caller makes to it show up here.
	 */
	protected Map<String, ViewConfigVO> viewConfigs;
	protected Map<String, StoredProcedureConfigVO> procedureConfigs;
	
	public DatabaseConfigVO(){}
	
	public boolean isConnectPrivilege() {
		return connectPrivilege;
	}

	public void setConnectPrivilege(boolean connectPrivilege) {
		this.connectPrivilege = connectPrivilege;
	}

	public boolean isCreatePrivilege() {
		return createPrivilege;
	}

	public void setCreatePrivilege(boolean createPrivilege) {
		this.createPrivilege = createPrivilege;
	}

	public boolean isReadPrivilege() {
		return readPrivilege;
	}

	public void setReadPrivilege(boolean readPrivilege) {
		this.readPrivilege = readPrivilege;
	}

	public Map<String, ViewConfigVO> getViewConfigs() {
		return viewConfigs;
	}

	public void setViewConfigs(Map<String, ViewConfigVO> viewConfigs) {
		this.viewConfigs = viewConfigs;
	}

	public Map<String, StoredProcedureConfigVO> getStoredProcedureConfigs() {
		return procedureConfigs;
	}
	
	public void setStoredProcedureConfigs(Map<String, StoredProcedureConfigVO> procedureConfigs) {
		this.procedureConfigs = procedureConfigs;
	}

	public boolean isWritePrivilege() {
		return writePrivilege;
	}

	public void setWritePrivilege(boolean writePrivilege) {
		this.writePrivilege = writePrivilege;
	}

	public boolean isAdminPrivilege() {
		return adminPrivilege;
	}

	public void setAdminPrivilege(boolean adminPermission) {
		this.adminPrivilege = adminPermission;
	}

	@Override
	public String toString() {
		// Example: with connect and read granted and the rest not, this gives CONNECT: true
		// CREATE: false READ: true WRITE: false, then a newline; the ADMIN part appears only when
		// it is true.
		String result = "CONNECT: " + isConnectPrivilege() +
				" CREATE: " + isCreatePrivilege() +
				" READ: " + isReadPrivilege() +
				" WRITE: " + isWritePrivilege();
		
		if(isAdminPrivilege()){
			result += " ADMIN: true \n";
		}
		else{
			result += "\n";
		}
		
		//Adding views permissions 
		result += "view privileges:\n";
		// Each entry becomes PrintUtils.SPACE, the key, PrintUtils.SPACE, the value's toString and
		// PrintUtils.LINE, in the map's own iteration order. That order is sorted by key for maps
		// created by clone or revokeSpecificPrivileges; a null map leaves the header with nothing
		// under it.
		StringBuffer aux = new StringBuffer();
		if (viewConfigs != null) {
			for (String key : getViewConfigs().keySet()) {
				aux.append(PrintUtils.SPACE).
					append(key).
					append(PrintUtils.SPACE).
					append(getViewConfigs().get(key)).
					append(PrintUtils.LINE);
			}
		}
		result += aux.toString();
		
		//Adding procedures permissions
		result += "stored procedure privileges:\n";
		aux = new StringBuffer();
		if (procedureConfigs != null) {
			for (String key : getStoredProcedureConfigs().keySet()) {
				aux.append(PrintUtils.SPACE).
					append(key).
					append(PrintUtils.SPACE).
					append(getStoredProcedureConfigs().get(key)).
					append(PrintUtils.LINE);
			}
		}
		result += aux.toString();
		
		return result;
	}

	/**
	 * Copies only the privileges of a DatabaseConfigVO to another.
	 * 
	 * @param databaseConfigVO Where the privileges are copied to.
	 */
	public void copyDatabasePrivileges(DatabaseConfigVO databaseConfigVO) {
		// Only the five flags are copied; the target's name and its view and procedure maps are
		// left unchanged.
		databaseConfigVO.setConnectPrivilege(this.isConnectPrivilege());
		databaseConfigVO.setCreatePrivilege(this.isCreatePrivilege());
		databaseConfigVO.setReadPrivilege(this.isReadPrivilege());
		databaseConfigVO.setWritePrivilege(this.isWritePrivilege());
		databaseConfigVO.setAdminPrivilege(this.isAdminPrivilege());
	}
	
	@Override
	public DatabaseConfigVO clone() {
		// Builds a new DatabaseConfigVO rather than calling super.clone(), so the copy is always
		// of this exact class and carries over only the name, the flags and the two maps.
		DatabaseConfigVO result = new DatabaseConfigVO();
		result.setName(getName());
		
		copyDatabasePrivileges(result);

		// The copy always gets a non-null TreeMap, even when this map is null, and each value is
		// replaced by its own clone() so that edits to the copy's entries do not reach the
		// original.
		Map<String, ViewConfigVO> viewConfigsCopy = new java.util.TreeMap<String, ViewConfigVO>();
		if (viewConfigs != null) {
		    Iterator<Entry<String, ViewConfigVO>> it = viewConfigs.entrySet().iterator();
	        while (it.hasNext()) {
		        Entry<String, ViewConfigVO> entry = it.next();
	            viewConfigsCopy.put(entry.getKey(), (ViewConfigVO)entry.getValue().clone());
	        }
		}
		result.setViewConfigs(viewConfigsCopy);
		
		Map<String, StoredProcedureConfigVO> procedureConfigsCopy = new java.util.TreeMap<String, StoredProcedureConfigVO>();
		if (procedureConfigs != null) {
		    Iterator<Entry<String, StoredProcedureConfigVO>> it = procedureConfigs.entrySet().iterator();
	        while (it.hasNext()) {
		        Entry<String, StoredProcedureConfigVO> entry = it.next();
	            procedureConfigsCopy.put(entry.getKey(), (StoredProcedureConfigVO)entry.getValue().clone());
	        }
		}
		result.setStoredProcedureConfigs(procedureConfigsCopy);
		
		return result;
	}

	/**
	 * Revokes all the privileges that affect a view or a procedure.
	 */
	public void revokeSpecificPrivileges() {
		// Fresh empty TreeMaps replace the old maps rather than clearing them, so a map earlier
		// handed out by a getter or passed to a setter keeps its entries.
		this.setViewConfigs(new TreeMap<String, ViewConfigVO>());
		this.setStoredProcedureConfigs(new TreeMap<String, StoredProcedureConfigVO>());
	}
}
