/*
 * Turns a JDBCConnectionInfoVO into a single VQL CONNECTIONINFO clause held in a one-element list.
 * The five-argument toVQL delegates to the seven-argument one. Credentials, URI and driver class
 * go on the first line; classpath entries and driver properties, when present, each follow on
 * their own indented line. Every value passes through the same data-source escaping routine.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.common;

import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.VDBObject2VQLConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.util.UtilConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.InvalidVDBObjectException;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VQLPropertiesVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.common.JDBCConnectionInfoVO;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;

/**
 * Class to convert a JDBCConnectionInfoVO object to VQL
 */
public class JDBCConnectionInfoObject2VQL implements VDBObject2VQLConverter  {


	/* (non-Javadoc)
	 * @see com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.VDBObject2VQLConverter#toVQL(com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject, boolean, boolean, boolean, java.util.HashMap)
	 */
	@Override
	public List  toVQL(VDBObject vdbObject, boolean dropObject, boolean alter, boolean chown,
			HashMap<String, String> vdbNames) throws InvalidVDBObjectException {
		// Passes null for both the VQL properties and the database.
		return toVQL(vdbObject, dropObject, alter, chown, vdbNames, null,
				null);

	}


	/* (non-Javadoc)
	 * @see com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.VDBObject2VQLConverter#toVQL(com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject, boolean, boolean, boolean, java.util.HashMap, com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VQLPropertiesVO, java.lang.String)
	 */
	@Override
	public List toVQL(VDBObject vdbObject, boolean dropObject, boolean alter, boolean chown,
			HashMap<String, String> vdbNames, VQLPropertiesVO vqlProperties, String database)
			throws InvalidVDBObjectException {

	    // The cast throws ClassCastException for any other VDBObject type.
	    JDBCConnectionInfoVO jdbcVo = (JDBCConnectionInfoVO) vdbObject;
		List vqlStings = new LinkedList();

		StringBuilder sb = new StringBuilder("CONNECTIONINFO");

		sb.append(" USERNAME = ").append(UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(jdbcVo.getUserName()));

		// The encrypted flag appends ENCRYPTED after the password literal to mark it as encrypted;
		// otherwise the literal stands alone.
		if(jdbcVo.getPasswordEncrypted()){
			sb.append(" USERPASSWORD = " +
					UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(jdbcVo.getPassword())).append(" ENCRYPTED");
		}else{
            sb.append(" USERPASSWORD = " +
                            UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(jdbcVo.getPassword()));
        }
		sb.append(" DATABASEURI = ").append(UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(jdbcVo.getDbUri()));
		sb.append(" DRIVERCLASSNAME = ").append(UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(jdbcVo.getDriverClassName()));

		// The null-and-size check guards the first it.next() call, which would throw on an empty
		// list.
		if(jdbcVo.getClasspathList()!= null && jdbcVo.getClasspathList().size() > 0){
			StringBuilder classPathSt = new StringBuilder();
			Iterator <String> it = jdbcVo.getClasspathList().iterator();
			// The first entry is written before the loop so later entries can each be prefixed
			// with one space, giving "a b" for two entries with no trailing separator.
			classPathSt.append(UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(it.next()));
			while(it.hasNext()){
				classPathSt.append(" ").append(UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(it.next()));
			}
			sb.append("\n").append("    ").append(
					"CLASSPATH = ").append(classPathSt);
		}

		// Entries appear in the map's iteration order as key=value pairs separated by ", " inside
		// parentheses, for example (k1=v1, k2=v2), with each key and value escaped.
		if (MapUtils.isNotEmpty(jdbcVo.getDriverProperties())) {
			sb.append('\n').append("    ").append("PROPERTIES (");
			for (Iterator<Map.Entry<String, String>> iterator =
					jdbcVo.getDriverProperties().entrySet().iterator(); iterator.hasNext();) {
				Map.Entry<String, String> entry = iterator.next();
				sb.append(UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(entry.getKey()))
				.append("=")
				.append(UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(entry.getValue()));
				// Checking hasNext after consuming an entry keeps the comma off the last pair.
				if (iterator.hasNext()) {
					sb.append(", ");
				}
			}
			sb.append(")");
		}

		// All clauses go into one string, so the returned list always holds exactly one entry.
		vqlStings.add(sb.toString());
		return vqlStings;
	}

}
