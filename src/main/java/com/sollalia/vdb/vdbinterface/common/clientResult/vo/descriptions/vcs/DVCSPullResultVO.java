/*
 * Result of a pull. The constructor stores the conflict, deletion and import data given to it and
 * starts with empty errors and warnings. toString renders everything as a report whose wording
 * switches between done and pending depending on wasExecuted. Imported and unsuccessful elements
 * are rendered by the inherited helpers, and the remaining sections here.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.vcs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DVCSPullResultVO extends AbstractVCSDownStreamResultVO {
    
    private static final long serialVersionUID = 6966285050871186043L;

    public DVCSPullResultVO(final boolean wasExecuted,
                            final Set<String> conflicts,
                            final Set<String> conflictingElements,
                            final Map<String, String> uniquenessRemoteConflicts,
                            final Set<String> deletedElements,
                            final List<String> unversionedJarsToBeOverwritten,
                            final List<String> unversionedI18nMapsToBeOverwritten,
                            final Map<VcsReasonForImport, Set<String>> importedElements,
                            final Set<String> unsuccessfullyImportedElements) {
        // Sets and maps are kept by reference, not copied, so later changes the caller makes to
        // them show up here.
        this.wasExecuted = wasExecuted;
        this.conflictingFiles = conflicts;
        this.conflictingElements = conflictingElements;
        this.uniquenessRemoteConflicts = uniquenessRemoteConflicts;
        this.deletedElements = deletedElements;
        this.importedElementsMap = importedElements;
        this.unsuccessfullyImportedElements = unsuccessfullyImportedElements;
        // Errors and warnings always start empty; toString does not print them.
        this.errors = new HashSet<String>();
        this.warnings = new HashSet<String>();
        // The two lists are copied into HashSets, which drops duplicates and loses list order; a
        // null list makes the HashSet constructor throw NullPointerException.
        this.unversionedJarsToBeOverwritten = new HashSet<String>(unversionedJarsToBeOverwritten);
        this.unversionedI18nMapsToBeOverwritten = new HashSet<String>(unversionedI18nMapsToBeOverwritten);
    }

    public String toString() {
        StringBuilder result;
        // Example: a result that was not executed and holds only empty or null collections prints
        // Operation was not executed, then Conflics: none, then Imported elements: none. After
        // that comes none after each of the jar, i18n map and deletion headers, all in their will
        // be overwritten and require deletion wording.
        if (this.wasExecuted) {
            result = new StringBuilder();
        } else {
            result = new StringBuilder("Operation was not executed:\n");
        }
        
        result.append("Conflics:");
        if (this.conflictingFiles != null && this.conflictingFiles.size() > 0) {
            if (this.conflictingFiles != null && !this.conflictingFiles.isEmpty()) {
                for (String key : this.conflictingFiles) {
                    result = result.append("\n    ").append(key);
                }
            }
        } else {
            if (this.conflictingFiles != null && !this.conflictingFiles.isEmpty()) {
                for (String key : this.conflictingFiles) {
                    result = result.append("\n    ").append(key);
                }
            } else {
                result = result.append(" none");    
            }
        }

        // Printed only when present, sorted by key, with each entry shown as key --> value.
        if (this.uniquenessRemoteConflicts != null && !this.uniquenessRemoteConflicts.isEmpty()) {
            result = result.append("\nUniqueness conflicts:");
            List<String> sortedKeys = new ArrayList<String>(this.uniquenessRemoteConflicts.keySet());
            Collections.sort(sortedKeys);
            for (String key : sortedKeys) {
                result = result.append("\n    ").append(key + " --> " + this.uniquenessRemoteConflicts.get(key));
            }
        }
        
        result = result.append(importedElmentsMapToString());
        result = result.append(unsuccessfullyImportedElementsToString());
        result = result.append(wasExecuted ? "\nUnversioned jars that were overwritten:" : "\nUnversioned jars that will be overwritten:");
        // When built by the constructor these are HashSets, so the order of the printed lines is
        // not defined.
        if (this.unversionedJarsToBeOverwritten != null && !this.unversionedJarsToBeOverwritten.isEmpty()) {
            for (String key : this.unversionedJarsToBeOverwritten) {
                result = result.append("\n    ").append(key);
            }
        } else {
            result = result.append(" none");
        }
        
        result = result.append(wasExecuted ? "\nUnversioned i18n maps that were overwritten:" : "\nUnversioned i18n maps that will be overwritten:");
        if (this.unversionedI18nMapsToBeOverwritten != null && !this.unversionedI18nMapsToBeOverwritten.isEmpty()) {
            for (String key : this.unversionedI18nMapsToBeOverwritten) {
                result = result.append("\n    ").append(key);
            }
        } else {
            result = result.append(" none");
        }
        
        // Uses a past-tense header for an executed operation and otherwise lists the elements that
        // would need deleting, one indented line each, or none.
        result = result.append(wasExecuted ? "\nDeleted elements:" : "\nElements that require deletion:");
        if (this.deletedElements != null && !this.deletedElements.isEmpty()) {
            for (String key : this.deletedElements) {
                result = result.append("\n    ").append(key);
            }
        } else {
            result = result.append(" none");
        }

        return result.toString();
    }
    
}
