/*
 * Marker subclass of RoleVO that adds nothing beyond its serialization identifier.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.role;

/**
 * A role without privileges
 *
 */
public class RoleWithoutPrivilegesVO extends RoleVO {

	private static final long serialVersionUID = -1592964658416039843L;

}
