/*
 * Reports the elements affected by one operation. It lists modified, erroneous and dependent
 * views, modified widgets, web service operations per service, modified and erroneous
 * associations, erroneous interfaces, and nested records of renamed and removed elements. Every
 * field starts null and is filled only through its setter. toString turns only some of these
 * fields into readable lines and skips the rest.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.database;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.ElementReferenceVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 *          Describes the elements that were affected by an operation.
 */
public final class ModifiedElementsVO extends VDBObject {

    protected static final long serialVersionUID = 9012706136701672523L;

    private List<ElementReferenceVO> modifiedViewNames;
    private List<ElementReferenceVO> erroneousViewNames;
    /**
     * Maps each web service reference to the set of its operation names that were modified.
     */
    private Map<ElementReferenceVO, Set<String>> modifiedWSOperationNames;
    private List<ElementReferenceVO> modifiedWidgetNames;
    private RenamedElementsVO renamedElements;
    private RemovedElementsVO removedElements;
    /**
     * Keyed by a plain String name, not an ElementReferenceVO, and each value is that interface's
     * view status.
     */
    private Map<String, ViewDescVO.ViewStatusVO> erroneousInterfaces;
    /**
     * The association and dependent-view sets use Set, not List, so duplicate references collapse.
     * None of these three sets is shown by toString.
     */
    private Set<ElementReferenceVO> modifiedAssociationNames;
    private Set<ElementReferenceVO> erroneousAssociationNames;
    private Set<ElementReferenceVO> dependentViewNames;

    public List<ElementReferenceVO> getModifiedViewNames() {
        return modifiedViewNames;
    }

    public void setModifiedViewNames(List<ElementReferenceVO> modifiedViewNames) {
        this.modifiedViewNames = modifiedViewNames;
    }

    public List<ElementReferenceVO> getErroneousViewNames() {
        return erroneousViewNames;
    }

    public void setErroneousViewNames(List<ElementReferenceVO> erroneousViewNames) {
        this.erroneousViewNames = erroneousViewNames;
    }

    public RenamedElementsVO getRenamedElements() {
        return renamedElements;
    }

    public void setRenamedElements(RenamedElementsVO renamedElements) {
        this.renamedElements = renamedElements;
    }

    public RemovedElementsVO getRemovedElements() {
        return removedElements;
    }

    public void setRemovedElements(RemovedElementsVO removedElements) {
        this.removedElements = removedElements;
    }

    public List<ElementReferenceVO> getModifiedWidgetNames() {
        return modifiedWidgetNames;
    }

    public void setModifiedWidgetNames(List<ElementReferenceVO> modifiedWidgetNames) {
        this.modifiedWidgetNames = modifiedWidgetNames;
    }

    public Map<ElementReferenceVO, Set<String>> getModifiedWSOperationNames() {
        return modifiedWSOperationNames;
    }

    public void setModifiedWSOperationNames(Map<ElementReferenceVO, Set<String>> modifiedWSOperationNames) {
        this.modifiedWSOperationNames = modifiedWSOperationNames;
    }

    public Map<String, ViewDescVO.ViewStatusVO> getErroneousInterfaces() {
        return erroneousInterfaces;
    }

    public void setErroneousInterfaces(Map<String, ViewDescVO.ViewStatusVO> erroneousInterfaces) {
        this.erroneousInterfaces = erroneousInterfaces;
    }

    public Set<ElementReferenceVO> getModifiedAssociationNames() {
        return modifiedAssociationNames;
    }

    public void setModifiedAssociationNames(Set<ElementReferenceVO> modifiedAssociationNames) {
        this.modifiedAssociationNames = modifiedAssociationNames;
    }

    public Set<ElementReferenceVO> getErroneousAssociationNames() {
        return erroneousAssociationNames;
    }

    public void setErroneousAssociationNames(Set<ElementReferenceVO> erroneousAssociationNames) {
        this.erroneousAssociationNames = erroneousAssociationNames;
    }

    public Set<ElementReferenceVO> getDependentViewNames() {
        return dependentViewNames;
    }

    public void setDependentViewNames(Set<ElementReferenceVO> dependentViewNames) {
        this.dependentViewNames = dependentViewNames;
    }
    
    /**
     * Each part is added only when its value is non-null and non-empty. The parts come in this
     * order: removed elements, modified views, web service operations, widgets, renamed elements,
     * erroneous views, erroneous interfaces.
     */
    @Override
    public String toString() {
        // Starts empty, so an operation that reported nothing printable yields an empty string.
        String info = "";
        // For the removed and renamed records, the nested object's own toString is appended
        // without an added header or newline.
        if (getRemovedElements() != null && !getRemovedElements().isEmpty()) {
            info += getRemovedElements().toString();
        }
        if (getModifiedViewNames() != null && !getModifiedViewNames().isEmpty()) {
            info += "Modified views: " + getModifiedViewNames() + "\n";
        }
        if (getModifiedWSOperationNames() != null && !getModifiedWSOperationNames().isEmpty()) {
            info += "Modified web service operations: " + getModifiedWSOperationNames() + "\n";
        }
        if (getModifiedWidgetNames() != null && !getModifiedWidgetNames().isEmpty()) {
            info += "Modified widgets: " + getModifiedWidgetNames() + "\n";
        }
        if (getRenamedElements() != null && !getRenamedElements().isEmpty()) {
            info += getRenamedElements().toString();
        }
        if (getErroneousViewNames() != null && !getErroneousViewNames().isEmpty()) {
            info += "Erroneous views: " + getErroneousViewNames() + "\n";
        }
        if (getErroneousInterfaces() != null && !getErroneousInterfaces().isEmpty()) {
            info += "Erroneous interfaces: " + getErroneousInterfaces() + "\n";
        }

        return info;
    }
}
