package com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.view;

import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.common.Index2VQLConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.util.UtilConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.index.IndexVO;

import org.apache.commons.lang.StringUtils;

/**
 * VQL of the indexes of a view: the <code>INDEX</code> clause of {@link Index2VQLConverter}
 * with the given indent.
 */
public class IndexVO2VQLConverter {

    /**
     * @param generateProperties <code>true</code> when VQL properties are generated.
     */
    public static String toVQL(IndexVO indexVO, String indent, boolean generateProperties) {
        String vql = StringUtils.removeStart(Index2VQLConverter.toVQL(indexVO), "\n    ");
        // the index only has keywords besides its literals: escaping it all escapes the literals
        return indent + (generateProperties ? UtilConverter.escapeVQLVariablesCharacters(vql) : vql);
    }
}
