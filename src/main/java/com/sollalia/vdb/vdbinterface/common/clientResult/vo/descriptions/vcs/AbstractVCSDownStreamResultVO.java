/*
 * Base for the results of import-style operations. It holds sets of conflicting, deleted, imported
 * and failed elements, plus errors, warnings and whether the operation was executed. Subclasses
 * assign the protected fields directly, as DVCSPullResultVO's constructor does, or through the
 * setters, and reuse the two rendering helpers in their toString. Getters and setters pass the
 * stored references through without copying, so a caller that changes a returned set changes this
 * object.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.vcs;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;

import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Common fields for the VO classes used as results obtained from downstream
 * operations.
 */
public abstract class AbstractVCSDownStreamResultVO extends VDBObject {
    private static final long serialVersionUID = 7107846187742461808L;

    /**
     * Defines the reason why an element has been imported.
     */
    public static enum VcsReasonForImport {
        /**
         * Keys of importedElementsMap; importedElmentsMapToString renders UPDATED, NEW,
         * OUT_OF_DATE and ENVIRONMENT_UPDATED and never reads NOT_IMPORTED.
         */
        UPDATED, OUT_OF_DATE, NEW, NOT_IMPORTED, ENVIRONMENT_UPDATED
    }

    // Fields for the result of an operation.
    protected Set<String> conflictingFiles;
    protected Set<String> conflictingElements;
    protected Map<String, String> uniquenessRemoteConflicts;
    protected Set<String> deletedElements;
    protected Set<String> unversionedJarsToBeOverwritten;
    protected Set<String> unversionedI18nMapsToBeOverwritten;
    protected Set<String> unsuccessfullyImportedElements;
    protected Map<VcsReasonForImport, Set<String>> importedElementsMap;
    protected Set<String> errors;
    protected Set<String> warnings;
    /**
     * Has no accessor here; DVCSPullResultVO sets it and uses it to choose between past and future
     * wording in its output.
     */
    protected boolean wasExecuted = false;

    public Set<String> getConflicts() {
        return this.conflictingFiles;
    }

    public void setConflicts(final Set<String> conflicts) {
        this.conflictingFiles = conflicts;
    }

    public Set<String> getConflictingElements() {
        return this.conflictingElements;
    }

    public void setConflictingElements(final Set<String> conflictingElements) {
        this.conflictingElements = conflictingElements;
    }

    public Set<String> getDeletedElements() {
        return this.deletedElements;
    }

    public void setDeletedElements(final Set<String> deletedElements) {
        this.deletedElements = deletedElements;
    }

    public Map<VcsReasonForImport, Set<String>> getImportedElements() {
        return this.importedElementsMap;
    }

    public void setImportedElements(
            final Map<VcsReasonForImport, Set<String>> importedElements) {
        this.importedElementsMap = importedElements;
    }

    public Set<String> getErrors() {
        return this.errors;
    }

    public void setErrors(final Set<String> errors) {
        this.errors = errors;
    }

    public Set<String> getWarnings() {
        return this.warnings;
    }

    public void setWarnings(final Set<String> warnings) {
        this.warnings = warnings;
    }

    public Set<String> getUnversionedJarsToBeOverwrittenByCheckOut() {
        return this.unversionedJarsToBeOverwritten;
    }

    public void setUnversionedJarsToBeOverwrittenByCheckOut(
            Set<String> unversionedJarsToBeOverwrittenByCheckOut) {
        this.unversionedJarsToBeOverwritten = unversionedJarsToBeOverwrittenByCheckOut;
    }

    public Set<String> getUnversionedI18nMapsToBeOverwrittenByCheckOut() {
        return this.unversionedI18nMapsToBeOverwritten;
    }

    public void setUnversionedI18nMapsToBeOverwrittenByCheckOut(
            Set<String> unversionedI18nMapsToBeOverwrittenByCheckOut) {
        this.unversionedI18nMapsToBeOverwritten = unversionedI18nMapsToBeOverwrittenByCheckOut;
    }

    public Map<String, String> getUniquenessRemoteConflicts() {
        return uniquenessRemoteConflicts;
    }

    public void setUniquenessRemoteConflicts(
            Map<String, String> uniquenessRemoteConflicts) {
        this.uniquenessRemoteConflicts = uniquenessRemoteConflicts;
    }

    /**
     * @param unsuccessfullyImportedElements
     *            The unsuccessfullyImportedElements to set.
     */
    public void setUnsuccessfullyImportedElements(
            Set<String> unsuccessfullyImportedElements) {
        this.unsuccessfullyImportedElements = unsuccessfullyImportedElements;
    }

    /**
     * @return Returns the unsuccessfullyImportedElements.
     */
    public Set<String> getUnsuccessfullyImportedElements() {
        return this.unsuccessfullyImportedElements;
    }

    protected String unsuccessfullyImportedElementsToString() {
        StringBuffer result = new StringBuffer();
        // Yields an empty string when the set is null or empty, so callers can append it
        // unconditionally. Otherwise it gives a header and one indented line per element, in the
        // set's own iteration order.
        if ((this.unsuccessfullyImportedElements != null)
                && !this.unsuccessfullyImportedElements.isEmpty()) {
            result = result.append("\nUnsuccessfully imported elements:");
            for (String value : this.unsuccessfullyImportedElements) {
                result = result.append("\n    ").append(value);
            }
        }
        return result.toString();
    }

    protected String importedElmentsMapToString() {
        // The header is always present; a null or empty map adds only none after it.
        StringBuffer result = new StringBuffer("\nImported elements:");
        if ((this.importedElementsMap != null)
                && !this.importedElementsMap.isEmpty()) {
            // NEW is read first because the Updated section drops any element that is also new:
            // UPDATED {a, b} with NEW {b} prints a under Updated and b under New.
            Set<String> newElements = this.importedElementsMap
                    .get(VcsReasonForImport.NEW);
            result = result.append("\n\tUpdated:");
            Set<String> updatedElements = this.importedElementsMap
                    .get(VcsReasonForImport.UPDATED);
            if ((updatedElements != null) && (updatedElements.size() > 0)) {
                boolean nothingPrinted = true;
                // Iterating a TreeSet copy sorts the output without altering the stored set; a
                // null element would make the copy throw NullPointerException.
                for (String value : new TreeSet<String>(updatedElements)) {
                    if ((newElements == null)
                            || (!newElements.contains(value))) {
                        result = result.append("\n\t\t").append(value);
                        nothingPrinted = false;
                    }
                }
                // Reached when every updated element was also new, so the section still says none.
                if (nothingPrinted) {
                    result = result.append(" none");
                }
            } else {
                result = result.append(" none");
            }
            result = result.append("\n\tNew:");
            if ((newElements != null) && (newElements.size() > 0)) {
                boolean nothingPrinted = true;
                for (String value : new TreeSet<String>(newElements)) {
                    // Skips paths shaped /databases/X/X. For example, /databases/sales/sales
                    // splits into empty, databases, sales, sales and is hidden, while
                    // /databases/sales/views/v1 has five parts and is shown.
                    final String[] parts = value.split("/");
                    final boolean defaultDatabaseScheme = parts.length == 4 &&
                        parts[0].equals("") && parts[1].equals("databases") && parts[2].equals(parts[3]);
                    if (defaultDatabaseScheme) {
                        continue;
                    }
                    result = result.append("\n\t\t").append(value);
                    nothingPrinted = false;
                }
                // Every new element was of that skipped form.
                if (nothingPrinted) {
                    result = result.append(" none");
                }
            } else {
                result = result.append(" none");
            }
            result = result.append("\n\tOut of date:");
            Set<String> outOfDateElements = this.importedElementsMap
                    .get(VcsReasonForImport.OUT_OF_DATE);
            if ((outOfDateElements != null) && (outOfDateElements.size() > 0)) {
                for (String value : new TreeSet<String>(outOfDateElements)) {
                    result = result.append("\n\t\t").append(value);
                }
            } else {
                result = result.append(" none");
            }
            
            // Unlike the other three sections, this one is left out entirely when there are no
            // environment updates.
            Set<String> environmentElements = this.importedElementsMap
                    .get(VcsReasonForImport.ENVIRONMENT_UPDATED);
            if ((environmentElements != null) && (environmentElements.size() > 0)) {
                result = result.append("\n\tUpdated Environment:");
                for (String value : new TreeSet<String>(environmentElements)) {
                    result = result.append("\n\t\t").append(value);
                }
            }
        } else {
            result = result.append(" none");
        }
        return result.toString();
    }

}
