/*
 * Holds access settings for a named element: read and write flags plus optional row, column and
 * custom privilege objects that stay null until set. clone copies the name and flags and replaces
 * each privilege object that is present with its own clone.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.database;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;

public class StoredProcedureConfigVO extends VDBObject implements Cloneable {

	protected static final long serialVersionUID = -5583562248425337102L;

	/**
	 * Both flags default to false, so a new instance reports neither privilege.
	 */
	private boolean readPrivilege;

	private boolean writePrivilege;

	private RowPrivilegesVO rowPrivileges = null;

	private ColumnPrivilegesVO columnPrivileges = null;

	private CustomPrivilegesVO customPrivileges = null;

	public boolean isReadPrivilege() {

		return readPrivilege;
	}

	public void setReadPrivilege(boolean readPrivilege) {

		this.readPrivilege = readPrivilege;
	}

	public boolean isWritePrivilege() {

		return writePrivilege;
	}

	public void setWritePrivilege(boolean writePrivilege) {

		this.writePrivilege = writePrivilege;
	}

	public RowPrivilegesVO getRowPrivileges() {

		return rowPrivileges;
	}

	public void setRowPrivileges(RowPrivilegesVO rowPrivileges) {

		this.rowPrivileges = rowPrivileges;
	}

	public ColumnPrivilegesVO getColumnPrivileges() {

		return columnPrivileges;
	}

	public void setColumnPrivileges(ColumnPrivilegesVO columnPrivileges) {

		this.columnPrivileges = columnPrivileges;
	}

	public CustomPrivilegesVO getCustomPrivileges() {

		return customPrivileges;
	}

	public void setCustomPrivileges(CustomPrivilegesVO customPrivileges) {

		this.customPrivileges = customPrivileges;
	}

	/**
	 * Only the two flags are printed; the privilege objects are left out.
	 */
	@Override
	public String toString() {

		return "READ: " + isReadPrivilege() + " WRITE: " + isWritePrivilege();

	}
	
	/**
	 * Builds the copy through the constructor instead of Object.clone; privileges that are null
	 * stay null in the copy, and each present one is replaced by the result of its own clone.
	 */
	@Override
	public Object clone() {
		StoredProcedureConfigVO spcVO = new StoredProcedureConfigVO();
		spcVO.setName(this.getName());
		spcVO.setReadPrivilege(this.isReadPrivilege());
		spcVO.setWritePrivilege(this.isWritePrivilege());
		if(this.getColumnPrivileges()!=null){
			spcVO.setColumnPrivileges((ColumnPrivilegesVO)this.getColumnPrivileges().clone());
		}
		if(this.getRowPrivileges()!=null){
			spcVO.setRowPrivileges((RowPrivilegesVO)this.getRowPrivileges().clone());
		}
		if(this.getCustomPrivileges()!=null){
			spcVO.setCustomPrivileges((CustomPrivilegesVO)this.getCustomPrivileges().clone());
		}

		return spcVO;
	}
}
