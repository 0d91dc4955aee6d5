/*
 * Holds constant lowercase strings that name internationalization parameters: a date pattern, date
 * and time subtype patterns, a time zone, country and language, and a group separator, decimal
 * separator and decimal position for doubles.
 */
package com.sollalia.vdb.misc;

/**
 * This class contains the names of the internationalization parameters.
 */
public class I18nParameters
{
    public static final String DATE_PATTERN_STR = "datepattern";

    public static final String DATE_SUBTYPE_PATTERN_STR = "datesubtypepattern";

    public static final String TIME_SUBTYPE_PATTERN_STR = "timesubtypepattern";

    public static final String TIMEZONE_STR = "timezone";

    public static final String COUNTRY_STR = "country";

    public static final String LANGUAGE_STR = "language";

    public static final String DOUBLE_GROUP_SEPARATOR_STR = "doublegroupseparator";

    public static final String DOUBLE_DECIMAL_SEPARATOR_STR = "doubledecimalseparator";

    public static final String DOUBLE_DECIMAL_POSITION_STR = "doubledecimalposition";
}
