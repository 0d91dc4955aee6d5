/*
 * A UserVO subtype adding only its own serialization identifier.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.user;

public class UserWithoutPrivilegesVO extends UserVO {

    protected static final long serialVersionUID = 3144539426569118181L;

}
