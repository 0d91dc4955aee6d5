/*
 * Serializable holder for one revision's id, log message, committer, email and date, all kept as
 * plain strings; the constructor sets only the id, and the other fields stay null until their
 * setters are called.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.vcs;

import java.io.Serializable;

public class VCSRevision implements Serializable {

  private static final long serialVersionUID = -9066081017187312531L;

  private String id;

  private String logMessage;

  private String committer;

  private String email;


  private String date;

  public VCSRevision(String id) {
    this.id = id;
  }

  public String getId() {
    return this.id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getLogMessage() {
    return this.logMessage;
  }

  public void setLogMessage(String logMessage) {
    this.logMessage = logMessage;
  }

  public String getCommitter() {
    return this.committer;
  }

  public void setCommitter(String committer) {
    this.committer = committer;
  }

  public String getEmail() {
    return this.email;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public String getDate() {
    return this.date;
  }

  public void setDate(String date) {
    this.date = date;
  }

  @Override
  public String toString() {
    // Only the id is returned, so the RevisionsVO listing shows ids alone and the other fields
    // never appear in text output.
    return this.id;
  }



}
