package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.vcs;

import com.sollalia.vdb.vdbinterface.common.clientResult.action.repository.RepositoryUtil;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

/**
 * Class representing the result of a VCS commit operation
 *
 */
public class GenericVcsCommitResultVO extends VDBObject {

  private static final long serialVersionUID = -4864335676912741398L;

  /**
   * Out-of-sync elements that prevent the check-in from being executed
   */
  protected List<String> outOfDateElements;

  /**
   * Set of files that have been committed/checked in
   */
  protected Set<String> committedFiles;

  /**
   * Set of data elements that have been committed/checked in.
   */
  protected Set<String> committedElements;

  /**
   * Set of files that have been deleted from the repository
   */
  protected Set<String> deletedFiles;

  /**
   * Set of data elements that have been deleted from the repository.
   */
  protected Set<String> deletedElements;

  /**
   * Modified elements that are out of sync with the repository
   */
  protected List<String> outOfDateModifiedElements;

  /**
   * Elements marked for deletion that are out of sync with the repository
   */
  protected List<String> outOfDateMarkedForDeletionElements;

  /**
   * Indicates if the commit process has been executed in simulation mode
   */
  protected boolean simulate = false;

  /**
   * Indicates if the local repository is up to date
   */
  protected boolean upToDate = false;


  /**
   * Indicates if the commit has found out of date elements in the repository
   */
  protected boolean containsOutOfDateElements = false;

  /**
   * Message to be displayed saying the repository is up to date. Only useful when upToDate is true
   */
  protected String upToDateMessage;

  /**
   * Indicates if the commit included the global elements
   */
  protected boolean includeGlobalElements = false;



  /**
   * Up-to-date result. toString returns only this message, and every collection stays null.
   */
  public GenericVcsCommitResultVO(String uptodateMessage) {
    super();
    this.upToDateMessage = uptodateMessage;
    this.upToDate = true;
  }

  /**
   * Out-of-date result. toString lists only these elements and then stops, so the list must not be
   * null. Committed and deleted sets stay null.
   */
  public GenericVcsCommitResultVO(List<String> outOfDateElements) {
    super();
    this.outOfDateElements = outOfDateElements;
    this.containsOutOfDateElements = true;
  }

  /**
   * Full commit result. Any collection may be null: toString prints " none" for a null or empty
   * committed or deleted set and skips null out-of-sync lists. containsOutOfDateElements stays
   * false.
   */
  public GenericVcsCommitResultVO(Set<String> committedFiles, Set<String> committedElements,
      Set<String> deletedFiles, Set<String> deletedElements, boolean simulate, boolean includeGlobalElements,
      List<String> outOfDateModifiedElements, List<String> outOfDateMarkedForDeletionElements) {
    super();
    this.committedFiles = committedFiles;
    this.committedElements = committedElements;
    this.deletedFiles = deletedFiles;
    this.deletedElements = deletedElements;
    this.simulate = simulate;
    this.upToDateMessage = null;
    this.upToDate = false;
    this.includeGlobalElements = includeGlobalElements;
    this.outOfDateModifiedElements = outOfDateModifiedElements;
    this.outOfDateMarkedForDeletionElements = outOfDateMarkedForDeletionElements;
  }

  public Set<String> getCommittedElements() {
    return this.committedElements;
  }

  public Set<String> getCommittedFiles() {
    return this.committedFiles;
  }

  public Set<String> getDeletedElements() {
    return this.deletedElements;
  }

  public Set<String> getDeletedFiles() {
    return this.deletedFiles;
  }

  public List<String> getOutOfDateElements() {
    return this.outOfDateElements;
  }

  public List<String> getOutOfDateMarkedForDeletionElements() {
    return this.outOfDateMarkedForDeletionElements;
  }

  public List<String> getOutOfDateModifiedElements() {
    return this.outOfDateModifiedElements;
  }

  public String getUpToDateMessage() {
    return this.upToDateMessage;
  }

  public boolean includeGlobalElements() {
    return this.includeGlobalElements;
  }

  public boolean isContainsOutOfDateElements() {
    return this.containsOutOfDateElements;
  }

  public boolean isSimulate() {
    return this.simulate;
  }

  public boolean isUpToDate() {
    return this.upToDate;
  }

  public void setCommittedElements(Set<String> committedElements) {
    this.committedElements = committedElements;
  }

  public void setCommittedFiles(Set<String> committedFiles) {
    this.committedFiles = committedFiles;
  }

  public void setContainsOutOfDateElements(boolean containsOutOfDateElements) {
    this.containsOutOfDateElements = containsOutOfDateElements;
  }

  public void setDeletedElements(Set<String> deletedElements) {
    this.deletedElements = deletedElements;
  }

  public void setDeletedFiles(Set<String> deletedFiles) {
    this.deletedFiles = deletedFiles;
  }

  public void setIncludeGlobalElements(boolean includeGlobalElements) {
    this.includeGlobalElements = includeGlobalElements;
  }

  public void setOutOfDateElements(List<String> outOfDateElements) {
    this.outOfDateElements = outOfDateElements;
  }

  public void setOutOfDateMarkedForDeletionElements(List<String> outOfDateMarkedForDeletionElements) {
    this.outOfDateMarkedForDeletionElements = outOfDateMarkedForDeletionElements;
  }

  public void setOutOfDateModifiedElements(List<String> outOfDateModifiedElements) {
    this.outOfDateModifiedElements = outOfDateModifiedElements;
  }

  public void setSimulate(boolean simulate) {
    this.simulate = simulate;
  }

  public void setUpToDate(boolean upToDate) {
    this.upToDate = upToDate;
  }

  public void setUpToDateMessage(String upToDateMessage) {
    this.upToDateMessage = upToDateMessage;
  }

  @Override
  public String toString() {
    // Up-to-date takes precedence over every other state. The message is returned as is, so this
    // can return null.
    if (isUpToDate()) {
      return this.upToDateMessage;
    }

    StringBuilder builder = new StringBuilder();


    // An out-of-date result stops here, so no committed or deleted entries are ever printed with
    // it.
    if (isContainsOutOfDateElements()) {
      builder.append("Check-ins cannot include out-of-sync elements. The check-in operation was not executed.\n");
      builder.append("Out-of-sync elements:");

      // The list is iterated without a null check, so setting the flag without a list throws here.
      for (String outOfDateElement : outOfDateElements) {
        // check if the path was escaped and unescape it to print it
        builder.append("\n    ").append(StringUtils.removeEnd(RepositoryUtil.unescapePathIfNecessary(outOfDateElement), "/"));
      }

      return builder.toString();
    }

    if (this.simulate) {
      builder.append("This is a simulation. No files will be actually checked in.\n");
    }

    // If some elements are out-of-sync
    if (this.outOfDateModifiedElements != null && !this.outOfDateModifiedElements.isEmpty()) {
      // Out-of-sync paths are printed in list order and without trailing slash removal, unlike
      // checked-in elements.
      builder.append("\nModified out-of-sync elements:");
      for (String elementPath : this.outOfDateModifiedElements) {
        builder.append("\n    ").append(elementPath);
      }
    }

    // If some marked to delete elements are out-of-sync
    if (this.outOfDateMarkedForDeletionElements != null && !this.outOfDateMarkedForDeletionElements.isEmpty()) {
      builder.append("\nMarked-for-deletion out-of-sync elements:");
      for (String elementPath : this.outOfDateMarkedForDeletionElements) {
        builder.append("\n    ").append(elementPath);
      }
    }

    // Elements are sorted on a copy, so the output order is stable and the set itself is left
    // unchanged.
    builder.append("\nChecked-in elements:");
    if (this.committedElements == null || this.committedElements.isEmpty()) {
      builder.append(" none");
    } else {

      List<String> sortedElements = new ArrayList<String>(this.committedElements);
      Collections.sort(sortedElements);

      for (String elementPath : sortedElements) {
        // Only one trailing "/" is removed, e.g. "views/v1/" prints as "views/v1".
        String path = StringUtils.removeEnd(elementPath, "/");
        builder.append("\n    ").append(path);
      }
    }

    builder.append("\nChecked-in files:");
    if (this.committedFiles == null || this.committedFiles.isEmpty()) {
      builder.append(" none");
    } else {
      // isEmpty stays true while only directories have been seen, so a set holding only
      // directories still ends with " none".
      boolean isEmpty = true;
      Iterator<String> it = committedFiles.iterator();
      while (it.hasNext()) {
        String file = it.next();
        // isDirectory checks the local file system when toString runs, so the output depends on
        // where and when it is called. Paths that do not exist are listed.
        File check = new File(file);
        if (!check.isDirectory()) {
          builder.append("\n    ").append(file);
          isEmpty = false;
        }
      }
      if (isEmpty) {
        builder.append(" none");
      }
    }

    builder.append("\nDeleted files:");
    if (this.deletedFiles == null || this.deletedFiles.isEmpty()) {
      builder.append(" none");
    } else {
      // Deleted files are printed unsorted. At most one trailing separator is removed, "/" tried
      // first: "dir\\" becomes "dir", and "dir//" becomes "dir/".
      for (String elementPath : this.deletedFiles) {
        if (elementPath.endsWith("/")) {
          elementPath = StringUtils.removeEnd(elementPath, "/");
        } else if (elementPath.endsWith("\\")) {
          elementPath = StringUtils.removeEnd(elementPath, "\\");
        }
        builder.append("\n    ").append(elementPath);
      }
    }

    return builder.toString();
  }

}
