/*
 * Emits one CALL statement that deploys a web service or a widget again from its configuration
 * name. The widget flag picks the procedure. The drop and replace flags and the VQL properties are
 * never read, so the list always holds exactly that one statement. Objects of any other class
 * raise InvalidVDBObjectException.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.webcontainer;

import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.VDBObject2VQLConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.VDBObject2VQLConverterUtil;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.util.UtilConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.InvalidVDBObjectException;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VQLPropertiesVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.webcontainer.DeployedWebappVO;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Converts a web service or widget deployed in the web container ({@link DeployedWebappVO}) to
 * the call that deploys it again: <code>CALL WEBCONTAINER_WEB_SERVICE_DEPLOY('name')</code> or
 * <code>CALL WEBCONTAINER_WIDGET_DEPLOY('name')</code> (the web service or widget must exist).
 */
public class DeployedWebApp2VQLConverter implements VDBObject2VQLConverter {

    @Override
    public List<String> toVQL(VDBObject vo, boolean drop, boolean replace, boolean owner,
            HashMap<String, String> options) throws InvalidVDBObjectException {
        // Delegates with null properties and database, which are ignored.
        return toVQL(vo, drop, replace, owner, options, null, null);
    }

    @Override
    public List<String> toVQL(VDBObject vo, boolean drop, boolean replace, boolean owner,
            HashMap<String, String> options, VQLPropertiesVO properties, String database)
            throws InvalidVDBObjectException {
        if (!(vo instanceof DeployedWebappVO)) {
            throw new InvalidVDBObjectException(vo, "Object is not a DeployedWebappVO object");
        }
        DeployedWebappVO webapp = (DeployedWebappVO) vo;
        List<String> result = new LinkedList<String>();
        // For a web service whose configuration is orders this gives "CALL
        // WEBCONTAINER_WEB_SERVICE_DEPLOY('orders')". Simple quotes are doubled, and a null
        // configuration becomes ''. Braces are doubled when the options ask for generated
        // properties.
        result.add("CALL WEBCONTAINER_" + (webapp.isWidget() ? "WIDGET" : "WEB_SERVICE") + "_DEPLOY("
                + UtilConverter.surroundAndEscapeLiteral(webapp.getWsConfig(),
                        VDBObject2VQLConverterUtil.isGenerateProperties(options)) + ")");
        return result;
    }
}
