/*
 * Collects the results of modifying a view, base view or association: a flag for affected views,
 * lists of modified and erroneous views, a map of modified web service operations, sets of
 * modified and erroneous associations, and added field names. The lists start null. The add
 * methods create them on first use, while the set methods replace them outright, so calling a
 * setter after adds discards the added entries. The has* methods report presence, and toString
 * prints each item, or a dash when it is null.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.ElementReferenceVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections4.CollectionUtils;

/**
 * VO that encapsulates the information provided when a view, base view or association is modified
 */
public class ModifiedViewInfoVO extends VDBObject {

    protected static final long serialVersionUID = 4323235779821510048L;

    /**
     * Common
     */
    private boolean affectedViews = false;
    /**
     * Null until addModifiedView or setModifiedViews runs, so getModifiedViews can return null.
     */
    private List<ElementReferenceVO> modifiedViews;
    /**
     * Maps an element reference to a set of strings; it is only set as a whole, never built up
     * here.
     */
    private Map<ElementReferenceVO, Set<String>> modifiedWSOperations;
	
    /**
     * Associations
     */
    private Set<ElementReferenceVO> modifiedAssociatons;
    private Set<ElementReferenceVO> erroneousAssociatons;
    
    /**
     * View
     */
    private List<ElementReferenceVO> erroneousViews;
    /**
     * Names of fields added by the modification; hasAddedFields treats null and empty alike.
     */
    private List<String> addedFields;
    
    public void addModifiedView(ElementReferenceVO mv){
    	// Creates the list lazily so the first add works on a fresh object; duplicates are kept.
    	if (this.modifiedViews == null) {
    		this.modifiedViews = new ArrayList<ElementReferenceVO>();
    	}
    	this.modifiedViews.add(mv);
    }
    
    public void addErroneousView(ElementReferenceVO ev){
    	if (this.erroneousViews == null) {
    		this.erroneousViews = new ArrayList<ElementReferenceVO>();
    	}
    	this.erroneousViews.add(ev);
    }
    
    public void setModifiedViews(List<ElementReferenceVO> modifiedViews) {
        this.modifiedViews = modifiedViews;
    }
    
    public void setErroneousViews(List<ElementReferenceVO> erroneousViews) {
        this.erroneousViews = erroneousViews;
    }
    
    public Set<ElementReferenceVO> getModifiedAssociatons() {
		return this.modifiedAssociatons;
	}
    
    public void setModifiedAssociatons(Set<ElementReferenceVO> modifiedAssociatons) {
		this.modifiedAssociatons = modifiedAssociatons;
	}
    
    public Set<ElementReferenceVO> getErroneousAssociatons() {
		return this.erroneousAssociatons;
	}
    
    public void setErroneousAssociatons(Set<ElementReferenceVO> erroneousAssociatons) {
		this.erroneousAssociatons = erroneousAssociatons;
	}
    
    /**
     * True when either association set is non-null and non-empty; isNotEmpty is false for null.
     */
    public boolean hasAffectedAssociations(){
    	return CollectionUtils.isNotEmpty(this.erroneousAssociatons) 
    			|| CollectionUtils.isNotEmpty(this.modifiedAssociatons); 
    }
    
    public List<ElementReferenceVO> getModifiedViews() {
        return modifiedViews;
    }
    
    public List<ElementReferenceVO> getErroneousViews() {
        return erroneousViews;
    }
    
    public void setAddedFields(List<String> fields) {
        this.addedFields = fields;
    }
    
    public List<String> getAddedFields() {
        return addedFields;
    }
    
    public void setAffectedViews(boolean affectedViews) {
        this.affectedViews = affectedViews;
    }
    
    /**
     * Returns the stored flag only. It is not derived from modifiedViews or erroneousViews, so
     * callers must keep it in step with them.
     */
    public boolean hasAffectedViews() {
        return affectedViews;
    }

    public boolean hasAddedFields() {
        return this.addedFields != null && !this.addedFields.isEmpty();
    }
    
    public Map<ElementReferenceVO, Set<String>> getModifiedWSOperations() {
        return modifiedWSOperations;
    }
    
    public void setModifiedWSOperations(Map<ElementReferenceVO, Set<String>> pView2ModifiedOperations) {
        this.modifiedWSOperations = pView2ModifiedOperations;
    }
    
    @Override
    public String toString() {
        StringBuilder buffer = new StringBuilder();
        buffer.append("Affected views: ").append(this.hasAffectedViews()).append("\n");
        // A null item prints as "-", while an empty collection prints in its own toString form,
        // such as "[]".
        buffer.append("Modified views: ").append(this.getModifiedViews() != null ? this.getModifiedViews() : "-").append("\n");
        buffer.append("Modified web service operations: ").append(this.getModifiedWSOperations() != null ? this.getModifiedWSOperations() : "-").append("\n");
        buffer.append("Erroneous views: ").append(this.getErroneousViews() != null ? this.getErroneousViews() : "-").append("\n");
        buffer.append("Modified associations: ").append(this.getModifiedAssociatons() != null ? this.getModifiedAssociatons() : "-").append("\n");
        buffer.append("Erroneous associations: ").append(this.getErroneousAssociatons() != null ? this.getErroneousAssociatons() : "-").append("\n");
        buffer.append("Added fields: ").append(this.getAddedFields() != null ? this.getAddedFields() : "-").append("\n");

        return buffer.toString();
    }

}
