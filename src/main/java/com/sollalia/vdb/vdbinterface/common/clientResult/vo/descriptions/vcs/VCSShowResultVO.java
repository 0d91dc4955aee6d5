/*
 * Pairs the local and remote content of one element, both stored as given and read back unchanged.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.vcs;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;

/**
 * Result of a VCS show operation: the local and the remote content of an
 * element.
 */
public class VCSShowResultVO extends VDBObject {

    private static final long serialVersionUID = 7450962839071725811L;

    private String localContent;

    private String remoteContent;

    public VCSShowResultVO(final String localContent, final String remoteContent) {
        this.localContent = localContent;
        this.remoteContent = remoteContent;
    }

    public String getLocalContent() {
        return this.localContent;
    }

    public String getRemoteContent() {
        return this.remoteContent;
    }

    @Override
    public String toString() {
        // For "a" and "b" this gives "Local content:\na\nRemote content:\nb". A null content
        // prints as the text "null".
        return "Local content:\n" + this.localContent + "\nRemote content:\n" + this.remoteContent;
    }
}
