/*
 * Turns a user-defined type into one CREATE TYPE statement, optionally preceded by a DROP. Array
 * types become "AS ARRAY OF elementType". Register types become "AS REGISTER OF (field:type,
 * ...)", with each field's properties rendered by TableFieldProperty2VQLConverter. Any other
 * TypeVO gives an empty list, and an object that is not a TypeVO raises InvalidVDBObjectException.
 * The options map decides whether braces in the identifiers are doubled.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.type;

import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.VDBObject2VQLConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.VDBObject2VQLConverterUtil;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.util.UtilConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.view.TableFieldProperty2VQLConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.InvalidVDBObjectException;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VQLPropertiesVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.type.ArrayVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.type.RegisterVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.type.RegisterValueVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.type.TypeVO;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Converts the user types ({@link RegisterVO} and {@link ArrayVO}) to
 * <code>CREATE TYPE name AS REGISTER OF (field:type, ...)</code> and
 * <code>CREATE TYPE name AS ARRAY OF type</code>. Simple types are predefined: they give no VQL.
 */
public class Type2VQLConverter implements VDBObject2VQLConverter {

    @Override
    public List<String> toVQL(VDBObject vo, boolean drop, boolean replace, boolean owner,
            HashMap<String, String> options) throws InvalidVDBObjectException {
        // Delegates with null properties and database, which the long overload does not read.
        return toVQL(vo, drop, replace, owner, options, null, null);
    }

    @Override
    public List<String> toVQL(VDBObject vo, boolean drop, boolean replace, boolean owner,
            HashMap<String, String> options, VQLPropertiesVO properties, String database)
            throws InvalidVDBObjectException {
        if (!(vo instanceof TypeVO)) {
            throw new InvalidVDBObjectException(vo, "Object is not a TypeVO object");
        }
        List<String> result = new LinkedList<String>();
        if (!(vo instanceof ArrayVO) && !(vo instanceof RegisterVO)) {
            // Types that are neither arrays nor registers return here, before the drop flag is
            // looked at, so they produce no statements at all.
            return result;
        }
        boolean generateProperties = VDBObject2VQLConverterUtil.isGenerateProperties(options);
        TypeVO type = (TypeVO) vo;
        // The name is escaped once and reused by both the DROP and the CREATE statements.
        String name = UtilConverter.getIdentifier(type.getName(), generateProperties);
        if (drop) {
            result.add("DROP TYPE IF EXISTS " + name + " CASCADE");
        }
        // Unlike the drop flag, only replace adds OR REPLACE: with drop true and replace false,
        // type t gives "DROP TYPE IF EXISTS t CASCADE" followed by "CREATE TYPE t AS ...".
        StringBuilder vql = new StringBuilder("CREATE").append(replace ? " OR REPLACE" : "").append(" TYPE ")
                .append(name).append(" AS ");
        if (type instanceof ArrayVO) {
            vql.append("ARRAY OF ").append(
                    UtilConverter.getIdentifier(((ArrayVO) type).getArrayTypeVO().getName(), generateProperties));
        } else {
            vql.append("REGISTER OF (");
            List<RegisterValueVO> elements = ((RegisterVO) type).getElements();
            // An explicit iterator writes the separator only between fields: fields a of int and b
            // of text give "REGISTER OF (a:int, b:text)".
            for (Iterator<RegisterValueVO> it = elements.iterator(); it.hasNext();) {
                RegisterValueVO element = it.next();
                vql.append(UtilConverter.getIdentifier(element.getName(), generateProperties)).append(':')
                        .append(UtilConverter.getIdentifier(element.getTypeVO().getName(), generateProperties));
                // Fields with a null property map get no property text; otherwise the map's values
                // are passed on with the same escaping flag.
                if (element.getProperties() != null) {
                    vql.append(TableFieldProperty2VQLConverter.toVQL(generateProperties,
                            element.getProperties().values(), null));
                }
                if (it.hasNext()) {
                    vql.append(", ");
                }
            }
            // A register with no elements still closes its parentheses, giving "REGISTER OF ()".
            vql.append(')');
        }
        result.add(vql.toString());
        return result;
    }
}
