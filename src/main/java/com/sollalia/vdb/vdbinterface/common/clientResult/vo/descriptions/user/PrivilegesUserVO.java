/*
 * A UserVO subtype adding only its own serialization identifier.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.user;

public class PrivilegesUserVO extends UserVO {

       protected static final long serialVersionUID = -8593121837051020012L;

}
