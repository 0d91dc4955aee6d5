/*
 * Holds access settings for a named element: read, write, insert, update and delete flags plus
 * optional row, column and custom privilege objects. All five flags start false and the privilege
 * objects start null. clone yields a copy whose privilege objects come from each one's own clone,
 * and toString reports only the five flags.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.database;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;

public class ViewConfigVO extends VDBObject implements Cloneable  {

	protected static final long serialVersionUID = 3257291339841681716L;

	private boolean readPrivilege;

	private boolean writePrivilege;

	private boolean insertPrivilege;

	private boolean updatePrivilege;

	private boolean deletePrivilege;

	/**
	 * Null until set; the setter stores the given object itself, so later changes made by the
	 * caller show through this instance.
	 */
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

	public boolean isInsertPrivilege() {

		return insertPrivilege;
	}

	public void setInsertPrivilege(boolean insertPrivilege) {

		this.insertPrivilege = insertPrivilege;
	}

	public boolean isUpdatePrivilege() {

		return updatePrivilege;
	}

	public void setUpdatePrivilege(boolean updatePrivilege) {

		this.updatePrivilege = updatePrivilege;
	}

	public boolean isDeletePrivilege() {

		return deletePrivilege;
	}

	public void setDeletePrivilege(boolean deletePrivilege) {

		this.deletePrivilege = deletePrivilege;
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

	public void setColumnPrivileges(
			ColumnPrivilegesVO columnPrivileges) {
	
		this.columnPrivileges = columnPrivileges;
	}

	public CustomPrivilegesVO getCustomPrivileges() {
	
		return customPrivileges;
	}

	public void setCustomPrivileges(CustomPrivilegesVO customPrivileges) {
	
		this.customPrivileges = customPrivileges;
	}

	/**
	 * The privilege objects are not included, so two configs with different row or column rules
	 * can print the same text.
	 */
	@Override
	public String toString() {

		return "READ: " + isReadPrivilege() + " WRITE: " + isWritePrivilege()
				+ " INSERT: " + isInsertPrivilege() + " UPDATE: "
				+ isUpdatePrivilege() + " DELETE: " + isDeletePrivilege();

	}
	
	/**
	 * Copies the name and all five flags, then clones each privilege object that is present; a
	 * null one stays null because the new instance starts with null fields. The copy is built
	 * through the constructor rather than Object.clone.
	 */
	@Override
	public Object clone() {
		ViewConfigVO vcVO = new ViewConfigVO();
		vcVO.setName(this.getName());
		vcVO.setReadPrivilege(this.isReadPrivilege());
		vcVO.setWritePrivilege(this.isWritePrivilege());
		vcVO.setInsertPrivilege(this.isInsertPrivilege());
		vcVO.setUpdatePrivilege(this.isUpdatePrivilege());
		vcVO.setDeletePrivilege(this.isDeletePrivilege());
		if(this.getColumnPrivileges()!=null){
			vcVO.setColumnPrivileges((ColumnPrivilegesVO)this.getColumnPrivileges().clone());
		}
		if(this.getRowPrivileges()!=null){
			vcVO.setRowPrivileges((RowPrivilegesVO)this.getRowPrivileges().clone());
		}
		if(this.getCustomPrivileges()!=null){
			vcVO.setCustomPrivileges((CustomPrivilegesVO)this.getCustomPrivileges().clone());
		}
		return vcVO;
	}
}
