package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.vqlobjects;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;

/**
 * A comment to write in a VQL script ("# comment").
 */
public class VQLCommentaryVO extends VDBObject {

    protected static final long serialVersionUID = 8146093497035517402L;

    private String comment;

    /** Whether the comment is written between caption separator lines */
    private boolean includeCaptions = false;

    /** Whether an empty line is written before the comment */
    private boolean startWithEmptyLine = false;

    public VQLCommentaryVO(final String comment) {
        super();
        this.comment = comment;
    }

    public String getComment() {
        return this.comment;
    }

    public void setComment(final String comment) {
        this.comment = comment;
    }

    public boolean isIncludeCaptions() {
        return this.includeCaptions;
    }

    public void setIncludeCaptions(final boolean includeCaptions) {
        this.includeCaptions = includeCaptions;
    }

    public boolean isStartWithEmptyLine() {
        return this.startWithEmptyLine;
    }

    public void setStartWithEmptyLine(final boolean startWithEmptyLine) {
        this.startWithEmptyLine = startWithEmptyLine;
    }

    @Override
    public String toString() {
        return "# " + this.comment;
    }
}
