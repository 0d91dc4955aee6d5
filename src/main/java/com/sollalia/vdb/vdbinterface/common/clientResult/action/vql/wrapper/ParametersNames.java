/*
 * Groups string constants used as parameter names: a default value, source type details (name, id,
 * size, decimals, radix) and a from-flatten marker.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.wrapper;

public final class ParametersNames {

    // DEFAULT VALUE
    public static final String DEFAULTVALUE = "DEFAULTVALUE";

    // Source information
    public static final String ST_TYPE_NAME = "sourcetypename";

    public static final String ST_TYPE_ID = "sourcetypeid";

    public static final String ST_TYPE_SIZE = "sourcetypesize";

    public static final String ST_TYPE_DECIMALS = "sourcetypedecimals";

    public static final String ST_TYPE_RADIX = "sourcetyperadix";

    // From Flatten
    public static final String FROM_FLATTEN = "fromflatten";
}
