/*
 * Fetches the time pattern stored under the key "timepattern" in the given I18nVO, which must not
 * be null.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.type.util;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.I18nVO;

public class TypeUtil {
    
    private static final String TIME_PATTERN_KEY = "timepattern";

    public static String getTimePattern(I18nVO i18n){
        return i18n.getValue(TIME_PATTERN_KEY);
    }

}
