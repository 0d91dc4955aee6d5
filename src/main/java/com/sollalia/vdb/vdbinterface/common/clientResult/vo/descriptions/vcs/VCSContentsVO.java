/*
 * Holds the list of paths found at a repository location, stored as given without copying.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.vcs;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;

import java.util.List;

/**
 * Contents (paths) of a VCS repository location.
 */
public class VCSContentsVO extends VDBObject {

    private static final long serialVersionUID = 4620317815233974630L;

    private List<String> contents;

    public VCSContentsVO(final List<String> contents) {
        this.contents = contents;
    }

    public List<String> getContents() {
        return this.contents;
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        // A null list prints as an empty string instead of failing. Otherwise every path is
        // followed by a newline, so ["a","b"] gives "a\nb\n", with a trailing newline.
        if (this.contents != null) {
            for (final String content : this.contents) {
                builder.append(content).append('\n');
            }
        }
        return builder.toString();
    }
}
