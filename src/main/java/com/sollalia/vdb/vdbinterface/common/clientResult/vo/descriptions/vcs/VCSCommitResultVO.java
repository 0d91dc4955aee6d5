/*
 * Holds the outcome of a version-control check-in and renders it as a text report. The
 * constructors build three kinds of result: an up-to-date result with only a message, a rejected
 * result with the out-of-sync elements, and a full result with committed, deleted, ignored and
 * conflicting paths plus calculation statistics. The superclass path lists and flags are filled
 * through super constructors and direct writes to its protected fields, so both classes share that
 * state. toString checks upToDate first, then containsOutOfDateElements, and only otherwise writes
 * the full multi-section report.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.vcs;

import com.sollalia.vdb.vdbinterface.common.clientResult.action.repository.RepositoryUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

/**
 * Class representing the result of a VCS commit operation
 *
 */
public class VCSCommitResultVO extends GenericVcsCommitResultVO {

  private static final long serialVersionUID = -81060680766304770L;

  /**
   * Elements/Files that could not be checked in due to some conflicts
   */
  private Set<String> conflictingFiles;

  /**
   * Elements/Files that could not be checked in due to some conflicts
   */
  private Set<String> conflictingElements;

  /**
   * Elements that have already been deleted from the remote repository. These deletions are ignored in the commit.
   */
  private Set<String> remotelyDeletedElements;

  /**
   * Files that have been ignored because the local versions are the same as the remote repository
   */
  private Set<String> ignoredFiles;

  /**
   * Files that have been ignored because their related elements are invalid
   */
  private Set<String> erroneousElementsFiles;

  /**
   * Of the form [element_path ---> resource_path], the key is the element with the uniqueness conflict and the value
   * is the conflicting resource
   */
  private Map<String, String> uniquenessRemoteConflicts;

  /**
   * Statistics of the commit calculations
   */
  private VCSCommitCalculationsVO calculations;

  /**
   * indicator if this commit reused or not the previous calculated paths
   */
  private boolean usedPreviousCalculations = false;


  /**
   * indicator that this commit is an initial database commit
   */
  private boolean initialLoad = false;


  /**
   * Constructor for up-to-date results
   */
  public VCSCommitResultVO(String uptodateMessage) {
    super(uptodateMessage);
    // Sets the subclass collections to immutable empty ones, so their getters return empty values
    // rather than null for an up-to-date result; calculations stays null.
    this.remotelyDeletedElements = Collections.emptySet();
    this.ignoredFiles = Collections.emptySet();
    this.erroneousElementsFiles = Collections.emptySet();
    this.conflictingFiles = Collections.emptySet();
    this.conflictingElements = Collections.emptySet();
    this.uniquenessRemoteConflicts = Collections.emptyMap();
  }

  public VCSCommitResultVO(List<String> outOfDateElements) {
    super(outOfDateElements);
    // Same empty defaults as the up-to-date case; here the superclass flags
    // containsOutOfDateElements, so toString only lists the given elements.
    this.remotelyDeletedElements = Collections.emptySet();
    this.ignoredFiles = Collections.emptySet();
    this.erroneousElementsFiles = Collections.emptySet();
    this.conflictingFiles = Collections.emptySet();
    this.conflictingElements = Collections.emptySet();
    this.uniquenessRemoteConflicts = Collections.emptyMap();
  }

  public VCSCommitResultVO(Set<String> committedFiles, Set<String> committedElements,
      Set<String> deletedFiles, Set<String> deletedElements,
      Set<String> remotelyDeletedElements,
      Set<String> ignoredFiles, Set<String> errorneousElementsFiles,
      Set<String> conflictingFiles, Set<String> conflictingElements,
      Map<String, String> uniquenessRemoteConflicts,
      VCSCommitCalculationsVO calculations, boolean simulate,
      boolean usedPreviousCalculations, boolean initialLoad, boolean includeGlobalElements) {
    // The two out-of-sync lists start as immutable empty lists; the longer constructor below
    // replaces them after this one returns.
    super(committedFiles, committedElements, deletedFiles, deletedElements, simulate, includeGlobalElements,
        Collections.emptyList(), Collections.emptyList());

    this.remotelyDeletedElements = remotelyDeletedElements;
    this.ignoredFiles = ignoredFiles;
    this.erroneousElementsFiles = errorneousElementsFiles;
    this.conflictingFiles = conflictingFiles;
    this.conflictingElements = conflictingElements;
    this.uniquenessRemoteConflicts = uniquenessRemoteConflicts;
    this.calculations = calculations;
    this.usedPreviousCalculations = usedPreviousCalculations;
    this.upToDateMessage = null;
    this.upToDate = false;
    this.initialLoad = initialLoad;
  }

  public VCSCommitResultVO(Set<String> committedFiles, Set<String> committedElements, Set<String> deletedFiles,
      Set<String> deletedElements, Set<String> remotelyDeletedElements, Set<String> ignoredFiles,
      Set<String> errorneousElementsFiles, Set<String> conflictingFiles, Set<String> conflictingElements,
      Map<String, String> uniquenessRemoteConflicts, VCSCommitCalculationsVO calculations, boolean simulate,
      boolean usedPreviousCalculations, boolean initialLoad, boolean includeGlobalElement,
      List<String> outOfDateModifiedElements, List<String> outOfDateMarkedForDeletionElements) {
    // Must delegate first, because the delegate sets both out-of-sync lists to empty lists; the
    // two assignments that follow then overwrite them with the caller's lists.
    this(committedFiles, committedElements, deletedFiles, deletedElements, remotelyDeletedElements,
        ignoredFiles, errorneousElementsFiles, conflictingFiles, conflictingElements, uniquenessRemoteConflicts,
        calculations, simulate, usedPreviousCalculations, initialLoad, includeGlobalElement);

    this.outOfDateModifiedElements = outOfDateModifiedElements;
    this.outOfDateMarkedForDeletionElements = outOfDateMarkedForDeletionElements;
  }

  public VCSCommitCalculationsVO getCalculations() {
    return this.calculations;
  }

  public Set<String> getConflictingElements() {
    return this.conflictingElements;
  }

  public Set<String> getConflictingFiles() {
    return this.conflictingFiles;
  }


  /**
   * Alias for getConflictingFiles
   */
  public Set<String> getConflicts() {
    // Reads the same field as getConflictingFiles, and setConflicts writes it too, so both getter
    // and setter pairs stay in step.
    return this.conflictingFiles;
  }

  public Set<String> getErroneousElementsFiles() {
    return this.erroneousElementsFiles;
  }

  public Set<String> getIgnoredFiles() {
    return this.ignoredFiles;
  }

  public Set<String> getRemotelyDeletedElements() {
    return this.remotelyDeletedElements;
  }

  public boolean isInitialLoad() {
    return this.initialLoad;
  }

  public Map<String, String> getUniquenessRemoteConflicts() {
    return this.uniquenessRemoteConflicts;
  }

  public void setUniquenessRemoteConflicts(Map<String, String> uniquenessRemoteConflicts) {
    this.uniquenessRemoteConflicts = uniquenessRemoteConflicts;
  }

  public boolean isUsedPreviousCalculations() {
    return this.usedPreviousCalculations;
  }

  public void setCalculations(VCSCommitCalculationsVO calculations) {
    this.calculations = calculations;
  }

  public void setConflictingElements(Set<String> conflictingElements) {
    this.conflictingElements = conflictingElements;
  }

  public void setConflictingFiles(Set<String> conflictingFiles) {
    this.conflictingFiles = conflictingFiles;
  }

  public void setConflicts(Set<String> conflictingFiles) {
    this.conflictingFiles = conflictingFiles;
  }

  public void setErroneousElementsFiles(Set<String> erroneousElementsFiles) {
    this.erroneousElementsFiles = erroneousElementsFiles;
  }

  public void setIgnoredFiles(Set<String> ignoredFiles) {
    this.ignoredFiles = ignoredFiles;
  }

  public void setInitialLoad(boolean initialLoad) {
    this.initialLoad = initialLoad;
  }

  public void setRemotelyDeletedElements(Set<String> remotelyDeletedElements) {
    this.remotelyDeletedElements = remotelyDeletedElements;
  }

  public void setUsedPreviousCalculations(boolean usedPreviousCalculations) {
    this.usedPreviousCalculations = usedPreviousCalculations;
  }

  @Override
  public String toString() {
    // Checked first, so an up-to-date result prints only its message even if other fields were
    // later set through setters.
    if (isUpToDate()) {
      return this.upToDateMessage;
    }

    StringBuilder builder = new StringBuilder();


    // This branch returns before any other section is written. Each element goes through
    // RepositoryUtil.unescapePathIfNecessary and then loses one trailing "/".
    if (isContainsOutOfDateElements()) {
      builder.append("Check-ins cannot include out-of-sync elements. The check-in operation was not executed.\n");
      builder.append("Out-of-sync elements:");

      for (String outOfDateElement : outOfDateElements) {
        // check if the path was escaped and unescape it to print it
        builder.append("\n    ").append(StringUtils.removeEnd(RepositoryUtil.unescapePathIfNecessary(outOfDateElement), "/"));
      }

      return builder.toString();
    }

    // Each header line ends with a newline, so the "Conflicting files:" section always starts on a
    // fresh line.
    if (this.simulate) {
      builder.append("This is a simulation. No files will be actually checked in.\n");
    }

    if (this.usedPreviousCalculations) {
      builder.append("The check-in operation was executed using pre-calculated paths.\n");
    }

    if (this.initialLoad) {
      builder.append("The check-in operation was an initial database commit.\n");
    }

    // If there are some conflicts
    builder.append("Conflicting files:");
    // The "Conflicting files:" header is always written. The paths follow in set iteration order,
    // unsorted, and " none" goes on the header line when the set is null or empty.
    if (this.conflictingFiles != null && !this.conflictingFiles.isEmpty()) {
      for (String conflictingFile : this.conflictingFiles) {
        builder.append("\n    ").append(conflictingFile);
      }
    } else {
      builder.append(" none");
    }

    // If there are some uniqueness conflicts
    if (this.uniquenessRemoteConflicts != null && !this.uniquenessRemoteConflicts.isEmpty()) {
      // Unlike conflicting files, this section is written only when there are entries. Keys are
      // sorted so the order is stable, for example {"/b"→"r2", "/a"→"r1"} prints "/a --> r1" then
      // "/b --> r2".
      builder.append("\nUniqueness conflicts:");

      List<String> sortedKeys = new ArrayList<String>(this.uniquenessRemoteConflicts.keySet());
      Collections.sort(sortedKeys);

      for (String elementWithConflict : sortedKeys) {
        builder.append("\n    ").append(elementWithConflict + " --> " + this.uniquenessRemoteConflicts.get(elementWithConflict));
      }
    }

    // If some elements are out-of-sync
    if (this.outOfDateModifiedElements != null && !this.outOfDateModifiedElements.isEmpty()) {
      // Written only when the list is non-empty; entries keep list order and are not trimmed.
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

    builder.append("\nChecked-in elements:");
    if (this.committedElements == null || this.committedElements.isEmpty()) {
      builder.append(" none");
    } else {

      // The set is copied into a list so it can be sorted in natural String order, and removeEnd
      // strips one trailing "/", for example "views/v1/" prints as "views/v1".
      List<String> sortedElements = new ArrayList<String>(this.committedElements);
      Collections.sort(sortedElements);

      for (String elementPath : sortedElements) {
        String path = StringUtils.removeEnd(elementPath, "/");
        builder.append("\n    ").append(path);
      }
    }

    builder.append("\nChecked-in files:");
    if (this.committedFiles == null || this.committedFiles.isEmpty()) {
      builder.append(" none");
    } else {
      // Tracks whether any entry was actually printed: if every entry was skipped as a directory,
      // the header gets " none" although the set is not empty.
      boolean isEmpty = true;
      Iterator<String> it = committedFiles.iterator();
      while (it.hasNext()) {
        String file = it.next();
        // isDirectory checks the local file system when toString runs; a path that does not exist
        // there is not a directory, so it is listed.
        File check = new File(file);
        // directories are only listed for an initial load
        if (!(check.isDirectory() && !this.initialLoad)) {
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
      // One trailing "/" or, failing that, one trailing "\\" is removed. For example "dir/" prints
      // as "dir" and "a\\" as "a".
      for (String elementPath : this.deletedFiles) {
        if (elementPath.endsWith("/")) {
          elementPath = StringUtils.removeEnd(elementPath, "/");
        } else if (elementPath.endsWith("\\")) {
          elementPath = StringUtils.removeEnd(elementPath, "\\");
        }
        builder.append("\n    ").append(elementPath);
      }
    }

    // If some elements have been deleted from the remote repository
    builder.append("\nIgnored deletions (these elements were already deleted from the remote repository):");
    // Remote deletions are printed in set order without trimming; " none" appears when the set is
    // null or empty.
    if (this.remotelyDeletedElements != null && !this.remotelyDeletedElements.isEmpty()) {
      for (String elementPath : this.remotelyDeletedElements) {
        builder.append("\n    ").append(elementPath);
      }
    } else {
      builder.append(" none");
    }

    builder.append("\nIgnored files (local copies were up to date):");
    // Directories are skipped here too, but there is no printed-entry tracking, so when every
    // entry is a directory the header is followed by nothing.
    if (this.ignoredFiles != null && !this.ignoredFiles.isEmpty()) {
      for (String filePath : this.ignoredFiles) {
        File check = new File(filePath);
        if (!check.isDirectory()) {
          builder.append("\n    ").append(filePath);
        }
      }
    } else {
      builder.append(" none");
    }

    builder.append("\nIgnored files (related elements are invalid):");
    // Same rule as the previous section: " none" appears only for a null or empty set, and
    // directories are skipped.
    if (this.erroneousElementsFiles != null && !this.erroneousElementsFiles.isEmpty()) {
      for (String filePath : this.erroneousElementsFiles) {
        File check = new File(filePath);
        if (!check.isDirectory()) {
          builder.append("\n    ").append(filePath);
        }
      }
    } else {
      builder.append(" none");
    }

    // The calculation statistics are appended only in simulation mode and only when they were
    // supplied; their text comes from VCSCommitCalculationsVO.toString.
    if (this.simulate && this.calculations != null) {
      builder.append("\n").append(this.calculations.toString());
    }

    return builder.toString();
  }

}
