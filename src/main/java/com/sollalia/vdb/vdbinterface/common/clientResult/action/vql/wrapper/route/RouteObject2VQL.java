/*
 * Turns a route object into one VQL statement by putting ROUTE in front of the text that
 * UtilConverter builds for it. Both toVQL overloads give the same single-statement list.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.wrapper.route;

import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.VDBObject2VQLConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.util.UtilConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.InvalidVDBObjectException;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VQLPropertiesVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.RouteVO;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class RouteObject2VQL implements VDBObject2VQLConverter {

    @Override
	public List<String> toVQL(VDBObject object, boolean dbms,
			boolean dropIfExists, boolean orReplace,
			HashMap<String, String> replaceStringMap,
			VQLPropertiesVO properties, String prikey) throws InvalidVDBObjectException {
        List<String> list = new LinkedList<String>();
        StringBuffer sb = new StringBuffer();

        // The object is cast to RouteVO, so any other VDBObject throws ClassCastException here.
        // The dbms, drop, replace, map, properties and key arguments do not change the output, and
        // the list always holds exactly one statement.
        sb.append("ROUTE " + UtilConverter.toVQL((RouteVO) object));
        list.add(sb.toString());

        return list;
	}

	@Override
	public List<String> toVQL(VDBObject object, boolean dbms,
			boolean dropIfExists, boolean orReplace,
			HashMap<String, String> replaceStringMap) throws InvalidVDBObjectException {
		// Passes null properties and a null key, which the full overload never reads.
		return this.toVQL(object, dbms, dropIfExists, orReplace, replaceStringMap, null, null);
	}


}
