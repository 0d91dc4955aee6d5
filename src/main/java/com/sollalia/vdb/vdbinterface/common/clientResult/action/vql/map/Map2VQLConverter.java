/*
 * Turns a map value object into VQL: an optional DROP MAP <TYPE> IF EXISTS statement and one
 * CREATE [OR REPLACE] MAP <TYPE> statement that lists each key/value pair on its own line. The map
 * type is upper-cased into the keyword, the name goes through UtilConverter.getIdentifier and each
 * key and value through surroundAndEscapeLiteral, all with escaping driven by the options map.
 * Both toVQL overloads end in the same code; properties, database and owner are not read.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.map;

import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.VDBObject2VQLConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.VDBObject2VQLConverterUtil;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.util.UtilConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.InvalidVDBObjectException;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VQLPropertiesVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.map.MapVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.map.MapValueVO;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Converts a {@link MapVO} (an i18n or a simple map) to
 * <code>CREATE MAP I18N name ( 'key' = 'value' ... )</code>.
 */
public class Map2VQLConverter implements VDBObject2VQLConverter {

    @Override
    public List<String> toVQL(VDBObject vo, boolean drop, boolean replace, boolean owner,
            HashMap<String, String> options) throws InvalidVDBObjectException {
        return toVQL(vo, drop, replace, owner, options, null, null);
    }

    @Override
    public List<String> toVQL(VDBObject vo, boolean drop, boolean replace, boolean owner,
            HashMap<String, String> options, VQLPropertiesVO properties, String database)
            throws InvalidVDBObjectException {
        if (!(vo instanceof MapVO)) {
            throw new InvalidVDBObjectException(vo, "Object is not a MapVO object");
        }
        MapVO map = (MapVO) vo;
        boolean generateProperties = VDBObject2VQLConverterUtil.isGenerateProperties(options);
        // The type keeps a trailing space so it can sit directly before the name or before IF
        // EXISTS; a map type of i18n gives "MAP I18N ", so the drop reads "DROP MAP I18N IF EXISTS
        // " followed by the name.
        String type = "MAP " + map.getMapType().toUpperCase() + " ";
        String name = UtilConverter.getIdentifier(map.getName(), generateProperties);
        List<String> result = new LinkedList<String>();
        if (drop) {
            result.add("DROP " + type + "IF EXISTS " + name);
        }
        // With replace the separator is " OR REPLACE " and otherwise a single space, so both forms
        // read "CREATE ... MAP" without doubled spaces.
        StringBuilder vql = new StringBuilder("CREATE").append(replace ? " OR REPLACE " : " ").append(type)
                .append(name).append(" (");
        // A null value list yields an empty body, so the statement still closes with EOL and ')'.
        // Pairs follow the list's order, each preceded by EOL and TAB, with no commas between
        // them.
        if (map.getValues() != null) {
            for (MapValueVO value : map.getValues()) {
                vql.append(EOL).append(TAB)
                        .append(UtilConverter.surroundAndEscapeLiteral(value.getName(), generateProperties))
                        .append(" = ")
                        .append(UtilConverter.surroundAndEscapeLiteral(value.getValue(), generateProperties));
            }
        }
        result.add(vql.append(EOL).append(')').toString());
        return result;
    }
}
