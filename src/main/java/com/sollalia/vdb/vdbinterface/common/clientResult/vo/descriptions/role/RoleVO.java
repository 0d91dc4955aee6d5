package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.role;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.privileges.PrivilegesOwnerVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.user.DatabaseConfigVO;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

/**
 * This class stores data to represent the DB objects role 
 * @see PrivilegesOwnerVO
 *
 */
public class RoleVO extends PrivilegesOwnerVO {

	protected static final long serialVersionUID = -1587569316967725286L;
	
	public static final String ALLUSERS_ROLE = "allusers";
	public static final String SCHEDADMIN_ROLE = "scheduler_admin";
	public static final String SELFSERVICEADMIN_ROLE = "selfserviceadmin";
	public static final String SERVERADMIN_ROLE = "serveradmin";
	public static final String JMXADMIN_ROLE = "jmxadmin";

    /**
     * Calculates the <b>admin</b> permission value for the role.
     * @see PrivilegesOwnerVO#isAdminLocal(String)
     * @see DatabaseConfigVO
     * 
     * @param databaseName Name of the database.
     * @return the privileges associated with the role in the database to administrate the database objects.
     */
    @Override
    public boolean isAdminLocal(String databaseName) {
        // A database with no entry here gives false, so a role has no admin rights on databases it
        // was never configured for.
        DatabaseConfigVO databaseConfigVO = this._databases.get(databaseName);
        if (databaseConfigVO != null) {
            return databaseConfigVO.isAdminPrivilege();
        }
        return false;
    }
    
    @Override
    public String toString() {
        // Name, description, roles and privileges each go on their own line; the last part has no
        // trailing newline.
        StringBuilder buff = new StringBuilder("role name: '").append(this.getName()).append("'\n");
        buff.append(this.getDescriptionAsString()).append('\n');
        buff.append(this.getRolesAsString()).append('\n');
        buff.append(this.getPrivilegesAsString());
        return buff.toString();
    }
    
    @Override
	public Object clone(){
		RoleVO newVo = new RoleVO();
		newVo.setName(this.getName());
		newVo.setDescription(this.getDescription());
		// Roles go into a new list, so editing the clone's roles leaves this role untouched; a
		// null roles list throws NullPointerException here.
		newVo.setRoles(new ArrayList<String>(this.getRoles()));
		
		// Each DatabaseConfigVO is cloned as well, so the copy shares no per-database settings
		// with this role; the TreeMap keeps database names sorted.
		Map<String,DatabaseConfigVO> newMap = new TreeMap<String,DatabaseConfigVO>();
		Map<String,DatabaseConfigVO> oldMap = this.getDatabases();
		for(Map.Entry<String,DatabaseConfigVO> entry: oldMap.entrySet())
			newMap.put(entry.getKey(), entry.getValue().clone());
		newVo.setDatabases(newMap);
		
		return newVo;
	}

}
