/*
 * Wraps a list of VCS revisions so they travel as one result object, and prints them as text with
 * one revision per line, or a fixed message when the list is empty.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.vcs;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;

import java.util.List;

public class RevisionsVO extends VDBObject {

  private static final long serialVersionUID = -5287054763056226459L;

  private List<VCSRevision> revisions;


  public RevisionsVO(List<VCSRevision> revisions) {
    this.revisions = revisions;
  }

  public List<VCSRevision> getRevisions() {
    return this.revisions;
  }

  public void setRevisions(List<VCSRevision> revisions) {
    this.revisions = revisions;
  }

  @Override
  public String toString() {

    StringBuilder builder = new StringBuilder();
    if (this.revisions.isEmpty()) {
      builder.append("No revisions were found");
    } else {


      // Each revision is printed through VCSRevision.toString, which gives only its id, and every
      // line, including the last, ends with a newline.
      for (VCSRevision revision : this.revisions) {
        builder = builder.append(revision).append('\n');
      }
    }

    return builder.toString();
  }

}
