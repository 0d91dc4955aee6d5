/*
 * Describes a register, a record type made of named members, each a RegisterValueVO with its own
 * type. Members are kept three ways: an insertion-ordered list, an index by name and an index by
 * mapping name, all created together by the first addElement. getType resolves a field path by
 * consuming a type 1 subfield that names a member and letting that member's type resolve the rest.
 * Structural equality compares members by name or, with mapping, by mapping name. Cast checks
 * compare members by name and defer to their types' cast rules.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.type;

import com.sollalia.vdb.vdbinterface.common.clientResult.action.descriptions.type.TypeVOVisitor;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.descriptions.type.TypeVOVisitorException;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.FieldVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.SubFieldVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.util.PrintUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RegisterVO extends TypeVO {

    protected static final long serialVersionUID = 3833186921576150071L;

    public static final String PRIMARY_KEY_COLUMN_NAME = "_primary_key";

    public static final String RELATION_LINK_REGISTER_NAME = "relation_link";
    public static final String RELATION_LINK_REL_COLUMN_NAME = "rel";
    public static final String RELATION_LINK_REL_DATABASE_COLUMN_NAME = "rel_db";
    public static final String RELATION_LINK_TITLE_COLUMN_NAME = "title";
    public static final String RELATION_LINK_HREF_COLUMN_NAME = "href";

    /**
     * Members in insertion order; created with the two maps below on the first addElement, so
     * before that call all three are null.
     */
    private List<RegisterValueVO> elements = null;
    private Map<String, RegisterValueVO> elementsMap = null;
    /**
     * Index by mapping name; members whose mapping is null are left out of it.
     */
    private Map<String, RegisterValueVO> elementsByMapping = null;

    public RegisterVO() {
        super();
    }

    /**
     * Appends each entry through addElement, so existing members are kept and names already
     * present are skipped.
     */
    public void setElements(List<RegisterValueVO> elements) {
        for (RegisterValueVO rvVO : elements) {
            addElement(rvVO);
        }
    }

    public List<RegisterValueVO> getElements() {
        return this.elements;
    }

    public Map<String, RegisterValueVO> getElementsMap() {
        return this.elementsMap;
    }

    public void addElement(RegisterValueVO elementVO) {
        if (this.elements == null) {
            this.elements = new LinkedList<RegisterValueVO>();
            this.elementsMap = new HashMap<String, RegisterValueVO>();
            this.elementsByMapping = new HashMap<String, RegisterValueVO>();
        }

        // elements whose name is already registered are ignored
        if (!elementsMap.keySet().contains(elementVO.getName())) {
            this.elements.add(elementVO);
            this.elementsMap.put(elementVO.getName(), elementVO);

            if (elementVO.getMapping() != null) {
                this.elementsByMapping.put(elementVO.getMapping(), elementVO);
            }
        }
    }

    public RegisterValueVO getElement(String elementName) {
        return this.elementsMap.get(elementName);
    }

    public void setElement(String elementName, RegisterValueVO elem) {
        this.elementsMap.put(elementName, elem);
    }

    /**
     * @param elementMapping
     * @return the elemment which mapping's name is elementMapping
     */
    public RegisterValueVO getElementByMapping(String elementMapping) {
        return this.elementsByMapping.get(elementMapping);
    }

    private Set<String> getElementNames() {
        if (elementsMap != null)
            return elementsMap.keySet();
        return null;
    }

    /**
     * Only a type 1 subfield selects a member: its name is looked up, the subfield is dropped and
     * the member's type resolves the rest. For example, path [type 1 'a'] on {a:int} returns the
     * int type. Any other subfield type, or an unknown name, gives null, while a null or empty
     * path gives the register itself.
     */
    @Override
    public TypeVO getType(FieldVO parameter) {
        if (parameter != null && parameter.hasSubFields()) {
            SubFieldVO subfield = parameter.getFstSubField();
            // only subfield type 1 is resolved against the register elements
            if (subfield.getType() == 1) {
                RegisterValueVO current = this.getElement(subfield.getName());
                if (current != null) {
                    FieldVO recursiveField = new FieldVO(null, null, null, parameter.getSubFields());
                    recursiveField.removeFstSubField();
                    return current.getTypeVO().getType(recursiveField);
                }
            }
            return null;
        }
        return this;
    }

    @Override
    public String toString() {
        StringBuilder returnBuild = new StringBuilder();
        returnBuild.append("register name: '");
        returnBuild.append(this.getName());
        returnBuild.append("' elements: ");
        returnBuild.append(PrintUtils.printList(elements));
        return returnBuild.toString();
    }

    /**
     * Rebuilds the mapping index from the name map when the index is null or empty but names
     * exist. If no member has a mapping, the rebuilt map stays empty and the rebuild runs again on
     * each call.
     */
    private Map<String, RegisterValueVO> getElementsByMappingMap() {
        if (isEmptyMap(elementsByMapping) && !isEmptyMap(elementsMap)) {
            // When the elementsByMapping map does not exist and elementsMap exists,
            // we construct elementsByMapping from elementsMap content
            elementsByMapping = new HashMap<String, RegisterValueVO>();
            for (Map.Entry<String, RegisterValueVO> eEntry : elementsMap.entrySet()) {
                if (eEntry.getValue().getMapping() != null) {
                    elementsByMapping.put(eEntry.getValue().getMapping(), eEntry.getValue());
                }
            }
        }
        return elementsByMapping;
    }

    /**
     * True for a null map as well as for a map with no keys.
     */
    private boolean isEmptyMap(Map<String, RegisterValueVO> aMap) {
        boolean result = true;
        if (aMap != null) {
            // map != null
            if (aMap.keySet().size() != 0) {
                // map.size != 0
                result = false;
            }
        }
        return result;
    }

    public boolean equalsByStructure(Object candidate) {
        return this.equalsByStructure(candidate, false);
    }

    @Override
    public boolean equalsByStructureWithMapping(Object candidate) {
        return this.equalsByStructure(candidate, true);
    }

    @Override
    public boolean equalsByStructure(Object candidate, boolean mapping) {
        if (candidate instanceof RegisterVO) {
            RegisterVO rCandidate = (RegisterVO) candidate;
            boolean theSame = false;

            Map<String, RegisterValueVO> thisMap = selectElements(mapping);
            Map<String, RegisterValueVO> candidateMap = rCandidate.selectElements(mapping);

            if ((thisMap != null) && (candidateMap != null)) {
                if (thisMap.size() == candidateMap.size() && thisMap.keySet().equals(candidateMap.keySet())) {
                    theSame = true;
                    Iterator<String> iter = thisMap.keySet().iterator();
                    RegisterValueVO current = null;
                    RegisterValueVO currentCandidate = null;
                    while (iter.hasNext() && theSame) {
                        String elementName = iter.next();
                        current = thisMap.get(elementName);
                        currentCandidate = candidateMap.get(elementName);
                        theSame = ((currentCandidate != null) && (current.equalsByStructure(currentCandidate, mapping)));
                    }
                }
            } else if ((thisMap == null) && (candidateMap == null))
                theSame = true;

            return theSame;
        }
        return false;
    }

    private Map<String, RegisterValueVO> selectElements(boolean mapping) {
        if (mapping)
            return getElementsByMappingMap();
        else
            return this.elementsMap;
    }

    @Override
    public boolean castAllowedStructure(Object candidate) {
        if (candidate instanceof RegisterVO) {
            RegisterVO rCandidate = (RegisterVO) candidate;
            boolean theSame = false;
            // List sizes are tested, but members are matched by name; because addElement skips
            // duplicate names, the list size equals the name count. Each pair must share its name
            // and allow a cast between their types.
            if ((this.getElements() != null) && (rCandidate.getElements() != null)) {
                if (this.getElements().size() == rCandidate.getElements().size()
                        && this.getElementNames().equals(rCandidate.getElementNames())) {
                    theSame = true;
                    Iterator<String> iter = this.getElementNames().iterator();
                    RegisterValueVO current = null;
                    RegisterValueVO currentCandidate = null;
                    while (iter.hasNext() && theSame) {
                        String elementName = iter.next();
                        current = this.getElement(elementName);
                        currentCandidate = rCandidate.getElement(elementName);
                        theSame = ((currentCandidate != null) && (current.castAllowedStructure(currentCandidate)));
                    }
                }
            } else if ((this.getElements() == null) && (rCandidate.getElements() == null))
                theSame = true;
            return theSame;
        }
        return false;
    }

    @Override
    public Object clone() {
        // Each member is deep-cloned and re-added, which rebuilds the name and mapping indexes for
        // the copy.
        RegisterVO regVO = new RegisterVO();
        regVO.setName(this.getName());
        regVO.setDatabase(this.getDatabase());
        if (this.getElements() != null) {
            for (RegisterValueVO rvVO : this.getElements()) {
                regVO.addElement((RegisterValueVO) rvVO.clone());
            }
        }
        return regVO;
    }

    public void accept(TypeVOVisitor visitor) throws TypeVOVisitorException {
        visitor.visite(this);
    }

}
