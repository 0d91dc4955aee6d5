/*
 * Carries the outcome of a version-control update or check-out as sets of paths and element names,
 * and turns them into a plain-text report. The constructor fills both the inherited result fields
 * and the ones declared here, and it stores the references it receives rather than copies.
 * toString picks one of two reports from updateWasExecuted. The executed report lists what changed
 * and checks some entries against the local file system. The not-executed report lists what blocks
 * or would be affected by the update, plus the calculations. Apart from uniqueness conflicts,
 * entries appear in the iteration order of the supplied sets.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.vcs;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

public class VCSUpdateResultVO extends AbstractVCSDownStreamResultVO{

	private static final long serialVersionUID = -3817219178379968258L;

	/**
	 * Elements whose local deletion was not applied because they were already gone from the remote
	 * repository; both reports list them under the ignored-deletions heading.
	 */
	private Set<String> remotelyDeletedElements;
	
	/**
	 * Paths written by the check-out; the executed report shows only those that exist as regular
	 * files at the moment toString runs.
	 */
	private Set<String> checkedOutFiles;
	
	/**
	 * Printed only by the not-executed report, and only when not null.
	 */
	private VCSUpdateCalculationsVO calculations;
	
	/**
	 * Selects which of the two reports toString builds.
	 */
	private boolean updateWasExecuted = false;
	
	/**
	 * If true, the checkout has been carried out using pre-calculated paths
	 */
	private boolean usedPreviousCalculations = false;

	public VCSUpdateResultVO(Set<String> conflicts,
			Set<String> conflictingElements, Set<String> deletedElements,
			Set<String> remotelyDeletedElements, Set<String> checkedOutFiles, 
			Set<String> unversionedJarsToBeOverwritten,
			Set<String> unversionedI18nMapsToBeOverwritten,
			Map<VcsReasonForImport, Set<String>> importedElements, 
			Set<String> errorImportedElements, Set<String> errors,
			Set<String> warnings, Map<String, String> elementsNotStored, 
			VCSUpdateCalculationsVO calculations, boolean updateWasExecuted,
			boolean usedPreviousCalculations) {
		
		super();
		
		// The conflicts argument goes to conflictingFiles, which getConflicts returns and the
		// not-executed report prints. The executed report prints conflictingElements instead, so
		// the two sets must be kept apart.
		this.conflictingFiles = conflicts;
		this.conflictingElements = conflictingElements;
		this.deletedElements = deletedElements;
		this.importedElementsMap = importedElements;
		this.errors = errors;
		this.warnings = warnings;
		// Parameter and field names differ here: elementsNotStored becomes the uniqueness
		// conflicts map and errorImportedElements becomes the unsuccessfully imported set.
		this.uniquenessRemoteConflicts = elementsNotStored;
		this.unsuccessfullyImportedElements = errorImportedElements;
		this.remotelyDeletedElements = remotelyDeletedElements;
		this.checkedOutFiles = checkedOutFiles;
		this.unversionedJarsToBeOverwritten = unversionedJarsToBeOverwritten;
		this.unversionedI18nMapsToBeOverwritten = unversionedI18nMapsToBeOverwritten;		
		// The calculations object and the usedPreviousCalculations flag are stored as given;
		// nothing in this class computes them.
		this.calculations = calculations;
		this.updateWasExecuted = updateWasExecuted;
		this.usedPreviousCalculations = usedPreviousCalculations;
	}
	
	/**
	 * @return the conflicts
	 */
	@Override
	public Set<String> getConflicts() {
		return conflictingFiles;
	}
	
	/**
	 * @param conflicts the conflicts to set
	 */
	@Override
	public void setConflicts(Set<String> conflicts) {
		this.conflictingFiles = conflicts;
	}

	/**
	 * @return the conflictingElements
	 */
	@Override
	public Set<String> getConflictingElements() {
		return conflictingElements;
	}

	/**
	 * @param conflictingElements the conflictingElements to set
	 */
	@Override
	public void setConflictingElements(Set<String> conflictingElements) {
		this.conflictingElements = conflictingElements;
	}
	
	/**
	 * @return the deletedElements
	 */
	@Override
	public Set<String> getDeletedElements() {
		return deletedElements;
	}
	
	/**
	 * @param deletedElements the deletedElements to set
	 */
	@Override
	public void setDeletedElements(Set<String> deletedElements) {
		this.deletedElements = deletedElements;
	}

	/**
	 * @return the remotelyDeletedElements
	 */
	public Set<String> getRemotelyDeletedElements() {
		return remotelyDeletedElements;
	}
	
	/**
	 * @param remotelyDeletedElements the remotelyDeletedElements to set
	 */
	public void setRemotelyDeletedElements(Set<String> remotelyDeletedElements) {
		this.remotelyDeletedElements = remotelyDeletedElements;
	}	

	/**
	 * @return the checkedOutFiles
	 */
	public Set<String> getCheckedOutFiles() {
		return checkedOutFiles;
	}

	/**
	 * @param checkedOutFiles the checkedOutFiles to set
	 */
	public void setCheckedOutFiles(Set<String> checkedOutFiles) {
		this.checkedOutFiles = checkedOutFiles;
	}
	
	/**
	 * @return the importedElementsMap
	 */
	@Override
	public Map<VcsReasonForImport, Set<String>> getImportedElements() {
		return importedElementsMap;
	}

	/**
	 * @param importedElementsMap the importedElementsMap to set
	 */
	@Override
	public void setImportedElements(Map<VcsReasonForImport, Set<String>> importedElementsMap) {
		this.importedElementsMap = importedElementsMap;
	}

	/**
	 * @return the errors
	 */
	@Override
	public Set<String> getErrors() {
		return errors;
	}
	
	/**
	 * @param errors the errors to set
	 */
	@Override
	public void setErrors(Set<String> errors) {
		this.errors = errors;
	}

	/**
	 * @return the warnings
	 */
	@Override
	public Set<String> getWarnings() {
		return warnings;
	}

	/**
	 * @param warnings the warnings to set
	 */
	@Override
	public void setWarnings(Set<String> warnings) {
		this.warnings = warnings;
	}
	
	/**
	 * @return the uniquenessRemoteConflicts
	 */
	@Override
	public Map<String, String> getUniquenessRemoteConflicts() {
		return uniquenessRemoteConflicts;
	}
	
	/**
	 * @param elementsNotStored the uniquenessRemoteConflicts to set
	 */
	@Override
	public void setUniquenessRemoteConflicts(Map<String, String> elementsNotStored) {
		this.uniquenessRemoteConflicts = elementsNotStored;
	}

	public boolean isUpdateWasExecuted() {
		return updateWasExecuted;
	}
	
	public void setUpdateWasExecuted(boolean updateWasExecuted) {
		this.updateWasExecuted = updateWasExecuted;
	}
	
	public VCSUpdateCalculationsVO getCalculations() {
		return calculations;
	}
	
	public void setCalculations(VCSUpdateCalculationsVO calculations) {
		
		this.calculations = calculations;		
	}
	
	public boolean isUsedPreviousCalculations() {
		return usedPreviousCalculations;
	}
	
	public void setUsedPreviousCalculations(boolean usedPreviousCalculations) {
		
		this.usedPreviousCalculations = usedPreviousCalculations;
	}
	
	@Override
	public String toString(){		
		
		// When the update ran, the report describes the resulting state; otherwise it describes
		// what the update would have touched or what stopped it.
		if(updateWasExecuted){
			
			StringBuilder builder = new StringBuilder();
			
			if(usedPreviousCalculations) {
				
				builder = builder.append("The check-out operation was executed using pre-calculated paths.\n");
			}
			
			builder = builder.append("Conflicts:");
			
			// A null or empty set prints " none". A non-empty set whose paths all fail the
			// existence check prints the bare heading with nothing after it.
			if(conflictingElements != null && ! conflictingElements.isEmpty()){
				
				/* Only print existing paths*/
				for(String path : conflictingElements){
					
					// File resolves relative paths against the process working directory, so the
					// result of this filter depends on where the caller runs.
					File file = new File(path); 
					
					if(file.exists()) {
						
						builder = builder.append("\n    ").append(path);
					}
				}
		
			} else {
				
				builder = builder.append(" none");
			}
			
			/* Nothing is printed when there are no uniqueness conflicts */
			if(uniquenessRemoteConflicts != null && ! uniquenessRemoteConflicts.isEmpty()){
				
				builder = builder.append("\nUniqueness conflicts:");
				
				List<String> keys = new ArrayList<>(uniquenessRemoteConflicts.keySet());
				
				// Keys are sorted in natural String order so the listing does not depend on the
				// map implementation.
				Collections.sort(keys);
			
				for(String key : keys){
					
					builder = builder.append("\n    ").append(key + " --> " + uniquenessRemoteConflicts.get(key));
				}
			}
			
			builder = builder.append("\nDeleted elements:");
			
			if(deletedElements != null && ! deletedElements.isEmpty()){
				
				for(String deleted : deletedElements){
					
					boolean appendLine = true;
					
					/* A path ending with "/" is a directory: it is skipped
					 * when the same path without the trailing "/" is also
					 * among the deleted elements.
					 */
					if(deleted.endsWith("/")) {
								
						// The loop variable is reassigned to the stripped form, so a directory
						// entry without a matching plain entry is printed without its trailing
						// slash. For example, {"a/b/", "a/b"} prints "a/b" once, and {"x/"} prints
						// "x".
						deleted = StringUtils.removeEnd(deleted, "/");
						
						if(deletedElements.contains(deleted)) {
							
							appendLine = false;
						} 
					}
					
					if(appendLine) {
						
						builder = builder.append("\n    ").append(deleted);
					}
				}
				
			} else {
				
				builder = builder.append(" none");
			}
			
			/* Display the remotely deleted elements */
			builder = builder.append("\nIgnored deletions (these elements were already deleted from the remote repository):");
			
			if(remotelyDeletedElements != null && ! remotelyDeletedElements.isEmpty()){

				for(String remotelyDeleted : remotelyDeletedElements){
					
					builder = builder.append("\n    ").append(remotelyDeleted);
				}
				
			} else {
				
				builder = builder.append(" none");
			}
			
			// Inherited helpers supply the imported and unsuccessfully imported sections; these
			// appear only in the executed report, after the ignored deletions.
			builder = builder.append(importedElmentsMapToString());
			builder = builder.append(unsuccessfullyImportedElementsToString());
			
			builder = builder.append("\nChecked-out / updated files:");

			if(checkedOutFiles != null && ! checkedOutFiles.isEmpty()){			
				
				// Stays true until some path passes the filter, so a non-empty set whose paths are
				// all missing or are directories still ends in " none". For example, {"out/",
				// "out/A.vql"} with both present on disk prints only "out/A.vql".
				boolean append = true;
				
				for(String path : checkedOutFiles){
					
					File checkedOut = new File(path);
					
					/* We only display the file if it exists and if it is not a directory */
					if(checkedOut.exists() && ! checkedOut.isDirectory()) {
						
						append = false;
						
						builder = builder.append("\n    ").append(path);
					}
				}
				
				if(append) {
					
					builder = builder.append(" none");
				} 
			} else {
				
				builder = builder.append(" none");
			}
			
			builder = builder.append("\nErrors:");
			
			// Errors and warnings are listed only in the executed report; the not-executed report
			// leaves them out.
			if(errors != null && ! errors.isEmpty()){
			
				for(String error : errors){
					
					builder = builder.append("\n    ").append(error);
				}
				
			} else {
				
				builder = builder.append(" none");
			}
			
			builder = builder.append("\nWarnings:");
			
			if(warnings != null && ! warnings.isEmpty()){

				for(String warning : warnings){
					
					builder = builder.append("\n    ").append(warning);
				}
				
			} else {
				
				builder = builder.append(" none");
			}	
			
			return builder.toString();
			
		} else{
			
			// Entries are listed as given, with no existence checks, and the conflicts come from
			// conflictingFiles rather than conflictingElements.
			StringBuilder builder = new StringBuilder("Operation was not executed:\n");
		
			builder.append("Conflicts:");
			
			if(conflictingFiles != null && ! conflictingFiles.isEmpty()){
				
				for(String conflict : conflictingFiles){
					
					builder = builder.append("\n    ").append(conflict);
				}
				
			} else {
				
				builder = builder.append(" none");
			}
			
			/* Nothing is printed when there are no uniqueness conflicts */
			if(uniquenessRemoteConflicts != null && ! uniquenessRemoteConflicts.isEmpty()){
				
				builder = builder.append("\nUniqueness conflicts:");
				
				// This is the same sorted listing as in the executed report, so both reports show
				// uniqueness conflicts the same way.
				List<String> keys = new ArrayList<>(uniquenessRemoteConflicts.keySet());
				
				Collections.sort(keys);
			
				for(String key : keys){
					
					builder = builder.append("\n    ").append(key + " --> " + uniquenessRemoteConflicts.get(key));
				}
			}
			
			// Here deletedElements is headed as pending deletions, and directory entries keep
			// their trailing slash, with no de-duplication.
			builder = builder.append("\nElements that require deletion:");
			
			if(deletedElements != null && ! deletedElements.isEmpty()){
				
				for(String deleted : deletedElements){
					
					builder = builder.append("\n    ").append(deleted);
				}
				
			} else {
				
				builder = builder.append(" none");
			}
			
			// The two overwrite sections appear only in this report; the executed report ignores
			// these sets.
			builder = builder.append("\nUnversioned jars that will be overwritten:");
			
			if(unversionedJarsToBeOverwritten != null && ! unversionedJarsToBeOverwritten.isEmpty()){
				
				for(String toImport : unversionedJarsToBeOverwritten){
					
					builder = builder.append("\n    ").append(toImport);
				}
				
			} else {
				
				builder = builder.append(" none");
			}
			
			builder = builder.append("\nUnversioned i18n maps that will be overwritten:");
			
			if(unversionedI18nMapsToBeOverwritten != null && ! unversionedI18nMapsToBeOverwritten.isEmpty()){
				
				for(String toImport : unversionedI18nMapsToBeOverwritten){
					
					builder = builder.append("\n    ").append(toImport);
				}
				
			} else {
				
				builder = builder.append(" none");
			}
			
			/* Display the remotely deleted elements */
			builder = builder.append("\nIgnored deletions (these elements were already deleted from the remote repository):");
			
			if(remotelyDeletedElements != null && ! remotelyDeletedElements.isEmpty()){

				for(String remotelyDeleted : remotelyDeletedElements){
					
					builder = builder.append("\n    ").append(remotelyDeleted);
				}
				
			} else {
				
				builder = builder.append(" none");
			}
			
			// A null calculations object omits this section; otherwise its own toString follows on
			// a new line.
			if(calculations != null) {
				
				builder.append("\n").append(calculations.toString());
			}
			
			return builder.toString();		
		}
	}
}
