/*
 * Describes an array type by holding the type of its elements and forwarding every structural
 * question to that element type. getType walks a field path. A leading subfield of type 0 is
 * consumed and the rest of the path is resolved by the element type. A leading type 1 subfield is
 * handed unchanged to the element type. A null or empty path yields the array itself. The
 * equality, mapping-equality and cast checks look only at the element types, never at the array's
 * own name.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.type;

import com.sollalia.vdb.vdbinterface.common.clientResult.action.descriptions.type.TypeVOVisitor;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.descriptions.type.TypeVOVisitorException;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.FieldVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.SubFieldVO;

public class ArrayVO extends TypeVO {

    protected static final long serialVersionUID = 3257288019764457779L;

    /**
     * Element type; it stays null until setArrayTypeVO is called, and getType, the comparisons and
     * clone all dereference it.
     */
    private TypeVO arrayTypeVO = null;

    public ArrayVO() {
        super();
    }

    public void setArrayTypeVO(TypeVO arrayTypeVO) {
        this.arrayTypeVO = arrayTypeVO;
    }

    public TypeVO getArrayTypeVO() {
        return this.arrayTypeVO;
    }

    @Override
    public TypeVO getType(FieldVO parameter) {
        if(parameter != null && parameter.hasSubFields()) {
            SubFieldVO subfield = parameter.getFstSubField();
            // subfield type 0 consumes the subfield, type 1 is resolved by the element type
            if (subfield.getType() == 0) {
                // Example: for subfields [type 0, type 1 'x'] on an array of registers, the first
                // entry is dropped here. The register then resolves member 'x', and the remaining
                // empty path makes that member's simple type return itself.
                FieldVO recursiveField = new FieldVO(null, null, null, parameter.getSubFields());
                recursiveField.removeFstSubField();
                return this.getArrayTypeVO().getType(recursiveField);
            } else if (subfield.getType() == 1) {
                return this.getArrayTypeVO().getType(parameter);
            } else {
                return null;
            }
        }
        return this;

    }

    @Override
    public String toString() {
        StringBuilder returnBuild = new StringBuilder();
        returnBuild.append(" array name: '");
        returnBuild.append(this.getName());
        returnBuild.append("' { ");
        returnBuild.append(arrayTypeVO);
        returnBuild.append("}");
        return returnBuild.toString();
    }

    /**
     * Arrays compare by element type alone, so two arrays with different names and int elements
     * are structurally equal.
     */
    public boolean equalsByStructure(Object candidate) {
        if (candidate instanceof ArrayVO) {
            ArrayVO aCandidate = (ArrayVO) candidate;
            return getArrayTypeVO().equalsByStructure(aCandidate.getArrayTypeVO());
        }
        return false;
    }

    public boolean equalsByStructureWithMapping(Object candidate) {
        if (candidate instanceof ArrayVO) {
            ArrayVO aCandidate = (ArrayVO) candidate;
            return getArrayTypeVO().equalsByStructureWithMapping(aCandidate.getArrayTypeVO());
        }
        return false;
    }

    public boolean castAllowedStructure(Object candidate) {
        if (candidate instanceof ArrayVO) {
            ArrayVO aCandidate = (ArrayVO) candidate;
            return getArrayTypeVO().castAllowedStructure(aCandidate.getArrayTypeVO());
        }
        return false;
    }

    @Override
    public Object clone() {
        ArrayVO cloneVO = new ArrayVO();
        cloneVO.setName(this.getName());
        cloneVO.setArrayTypeVO((TypeVO)this.getArrayTypeVO().clone());
        cloneVO.setDatabase(this.getDatabase());
        return cloneVO;
    }

    public void accept(TypeVOVisitor visitor) throws TypeVOVisitorException {
        visitor.visite(this);

    }

}
