/*
 * Turns a commentary object into a single VQL comment block whose every line starts with "# ",
 * optionally framed by separator lines and preceded by an empty line. The block is returned as a
 * one-element list.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.vqlobjects;

import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.VDBObject2VQLConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.VDBObject2VQLConverterUtil;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.util.UtilConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.InvalidVDBObjectException;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VQLPropertiesVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.vqlobjects.VQLCommentaryVO;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class Comment2VQLConverter implements VDBObject2VQLConverter {


    /**
     * Separator line placed above and below the comment when captions are requested; it carries
     * its own trailing newline.
     */
    private static final String CAPTION_SEPARATOR = "# #######################################\n";

    /**
     * Prefix that marks a line as a comment; it is also inserted after every embedded newline.
     */
    private static final String COMMENT_SEPARATOR = "# ";

    @Override
    public List toVQL(final VDBObject object, final boolean dropIfExists, final boolean orReplace, boolean backupOwnerFlag, final HashMap options)
            throws InvalidVDBObjectException {

        return toVQL(object, dropIfExists, orReplace, backupOwnerFlag, options, null, null);
    }
    
    @Override
    public List toVQL(final VDBObject object, final boolean dropIfExists, final boolean orReplace, boolean backupOwnerFlag, final HashMap options, VQLPropertiesVO vqlPropertiesVO, String query)
            throws InvalidVDBObjectException {
        
        final boolean generateProperties = VDBObject2VQLConverterUtil.isGenerateProperties(options);
        final VQLCommentaryVO vqlCommentaryVO = (VQLCommentaryVO) object;
        // Each embedded newline is followed by the prefix so continuation lines stay comments:
        // "a\nb" becomes "a\n# b", and the final block is "# a\n# b\n".
        final String comment = StringUtils.replace(vqlCommentaryVO.getComment(), "\n", "\n"
                + Comment2VQLConverter.COMMENT_SEPARATOR);
        // Escaping runs after the prefixing, and only when properties are being generated.
        String content =  (generateProperties) ? UtilConverter.escapeVQLVariablesCharacters(comment) : comment;

        
        LinkedList retVql = new LinkedList();
        // With captions the block is an optional empty line, separator, prefixed content, newline
        // and separator; without captions the separators are dropped.
        if(vqlCommentaryVO.isIncludeCaptions()) {
            retVql.add(
                    (vqlCommentaryVO.isStartWithEmptyLine() ? "\n" : "")
                  + CAPTION_SEPARATOR
                  + COMMENT_SEPARATOR
                  + content + '\n'
                  + CAPTION_SEPARATOR);
        }
        else {
            retVql.add(
                  ((vqlCommentaryVO.isStartWithEmptyLine()) ? "\n" : "")
                + COMMENT_SEPARATOR + content + '\n');
        }

        return retVql;
    }
}
