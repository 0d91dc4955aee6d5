/*
 * Turns a jar value object into VQL: an optional DROP JAR IF EXISTS statement followed by one
 * CREATE [OR REPLACE] JAR statement with the quoted name and, when the jar has content, a DATA
 * literal built by JarUtil.encodeJar. The seven-argument toVQL holds all the logic; the
 * five-argument one passes null properties and database, and neither of those nor the owner flag
 * is read.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.jar;

import com.sollalia.util.jar.JarUtil;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.VDBObject2VQLConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.VDBObject2VQLConverterUtil;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.util.UtilConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.InvalidVDBObjectException;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VQLPropertiesVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.jar.JarVO;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Converts a {@link JarVO} to <code>CREATE JAR 'name' DATA 'contents in base 64'</code>.
 */
public class Jar2VQLConverter implements VDBObject2VQLConverter {

    @Override
    public List<String> toVQL(VDBObject vo, boolean drop, boolean replace, boolean owner,
            HashMap<String, String> options) throws InvalidVDBObjectException {
        return toVQL(vo, drop, replace, owner, options, null, null);
    }

    @Override
    public List<String> toVQL(VDBObject vo, boolean drop, boolean replace, boolean owner,
            HashMap<String, String> options, VQLPropertiesVO properties, String database)
            throws InvalidVDBObjectException {
        if (!(vo instanceof JarVO)) {
            throw new InvalidVDBObjectException(vo, "Object is not a JarVO object");
        }
        JarVO jar = (JarVO) vo;
        // Whether the name is escaped depends only on the options map; unlike the component
        // converter there is no constructor flag.
        String name = UtilConverter.surroundAndEscapeLiteral(jar.getName(),
                VDBObject2VQLConverterUtil.isGenerateProperties(options));
        List<String> result = new LinkedList<String>();
        if (drop) {
            result.add("DROP JAR IF EXISTS " + name);
        }
        StringBuilder vql = new StringBuilder("CREATE").append(replace ? " OR REPLACE" : "").append(" JAR ")
                .append(name);
        // Without content the statement ends right after the name. The encoded result is wrapped
        // in single quotes as it is, with no literal escaping applied.
        if (jar.getContent() != null) {
            vql.append(" DATA '").append(new String(JarUtil.encodeJar(jar.getContent()))).append('\'');
        }
        result.add(vql.toString());
        return result;
    }
}
