/*
 * Base description of a named type in a given database, also used directly for simple types such
 * as those named by the constants. Subclasses override getType, the structural comparisons, clone
 * and accept. Here, a type matches another by name only. Casts are checked against a static table
 * of implicit casts shared by every instance. getType returns this type only when the field path
 * has no subfields left.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.type;

import com.sollalia.vdb.vdbinterface.common.clientResult.action.descriptions.type.TypeVOVisitor;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.descriptions.type.TypeVOVisitorException;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.FieldVO;

import java.util.List;
import java.util.Map;

public class TypeVO extends VDBObject {

    protected static final long serialVersionUID = 3258126938496251446L;

    /**
     * Shared table from a source type name to the names it may be cast to; installed for all
     * instances through setImplicitCastsMap.
     */
    private static Map<String, List<String>> implicitCasts = null;

    public final static String BLOB = "blob";
    public final static String BOOLEAN = "boolean";
    public final static String TEXT = "text";
    public final static String ARRAY = "array";
    public final static String REGISTER = "register";
    public final static String XML = "xml";
    public final static String LONG = "long";
    public final static String INT = "int";
    public final static String FLOAT = "float";
    public final static String DOUBLE = "double";
    public final static String DECIMAL = "decimal";
    public final static String DATE = "date";

    private String database;

    // IMPORTANT: by now, this class represents also simpleTypes (primitive types)

    public TypeVO() {
    }

    public TypeVO(String name) {
        this.setName(name);
    }

    public TypeVO(String name, String database) {
        this.setName(name);
        this.database = database;
    }

    /**
     * Unlike ArrayVO and RegisterVO, a null parameter gives null here rather than this type.
     */
    public TypeVO getType(FieldVO parameter) {
        if (parameter != null && !parameter.hasSubFields()) {
            //We only return this if parameter is not null
            return this;
        } else {
            //TODO This could happen when type is array or Register. Might need to fix
            return null;
        }
    }

    @Override
    public String toString() {
        StringBuilder returnBuild = new StringBuilder();
        returnBuild.append("type name: '");
        returnBuild.append(this.getName());
        returnBuild.append("'");
        return returnBuild.toString();
    }

    public static void setImplicitCastsMap(Map<String, List<String>> implicitCasts) {
        TypeVO.implicitCasts = implicitCasts;
    }

    /**
     * Only checks for null, so an installed but empty map returns false.
     */
    public static boolean castMapIsEmpty() {
        if (implicitCasts != null) {
            return false;
        } else {
            return true;
        }
    }

    public boolean castAllowedStructure(Object candidate) {
        if (!(candidate instanceof TypeVO)) {
            return false;
        }
        return TypeVO.castAllowed(this.getName(), ((TypeVO) candidate).getName(), implicitCasts);
    }

    /**
     * Compares names only, ignoring the database; a candidate that is not a TypeVO is unequal.
     */
    public boolean equalsByStructure(Object candidate) {
        if (!(candidate instanceof TypeVO)) {
            return false;
        }
        return (this.getName().equals(((TypeVO) candidate).getName()));
    }

    public boolean equalsByStructureWithMapping(Object candidate) {
        return equalsByStructure(candidate, true);
    }

    /**
     * The mapping flag has no effect at this level. The call dispatches to the subclass's
     * one-argument equalsByStructure, so arrays reached this way compare their element types
     * without mapping.
     */
    public boolean equalsByStructure(Object candidate, boolean mapping) {
        return this.equalsByStructure(candidate);
    }

    public void accept(TypeVOVisitor visitor) throws TypeVOVisitorException {
        visitor.visite(this);
    }

    @Override
    public Object clone() {
        TypeVO cloneVO = new TypeVO(this.getName());
        cloneVO.database = this.database;
        return cloneVO;
    }

    /**
     * Identical names always pass; otherwise the field's entry in the map must list the parameter,
     * so direction matters. With {int: [long, double]}, castAllowed(int, long) is true and
     * castAllowed(long, int) is false. A null name gives false, and the map must not be null when
     * the names differ.
     */
    public static boolean castAllowed(String field, String parameter, Map<String, List<String>> implicitcastsMap) {
        List<String> allowedCast;
        boolean result = false;
        if ((field != null) && (parameter != null)) {
            if (field.equals(parameter)) {
                result = true;
            } else {
                allowedCast = implicitcastsMap.get(field);
                if (allowedCast != null) {
                    result = (allowedCast.contains(parameter));
                } else {
                    // There is no casting, so the field type have to be the same as parameter type
                    result = false;
                }
            }
        }
        return result;
    }

    public String getDatabase() {
        return database;
    }

    public void setDatabase(String database) {
        this.database = database;
    }


}
