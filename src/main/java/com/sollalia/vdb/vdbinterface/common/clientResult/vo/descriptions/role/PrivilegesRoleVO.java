package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.role;

/**
 * User role with privileges.
 * @see RoleVO
 */
public class PrivilegesRoleVO extends RoleVO {

	/**
	 * Adds no fields; only the class tells it apart from RoleVO. Changing this value makes
	 * previously serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = -5180162562204483560L;

}
