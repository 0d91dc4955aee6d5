package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.visitor.FunctionVisitor;

import java.util.LinkedList;
import java.util.List;

/**
 * A {@link LiteralVO} that represents a register field constant
 * 
 *
 */
public class RegisterLiteralVO extends LiteralVO {
	
    /**
	 * serialVersionUID
	 */
	protected static final long serialVersionUID = 3832622867816199728L;

	/**
	 * The subfield list
	 */
	private List<LiteralVO> fields;

	/**
	 * Constructor with the subfields
	 * 
	 * @param fields
	 * 			  the subfields
	 */
	public RegisterLiteralVO(List<LiteralVO> fields) {
		// The list is stored as given, not copied, so later changes through the caller's reference
		// also show in getFields and in clone.
		super();
		this.fields = fields;
	}

    /** 
     * {@inheritDoc}
     * 
     */
	public int getType() {
		return 2;
	}

    /** 
     * {@inheritDoc}
     * 
     */
	public void accept(FunctionVisitor visitor) {
		visitor.visite(this);
	}
	
	/**
	 * The subfields
	 * 
	 * @return
	 * 		The subfields list
	 */
	public List<LiteralVO> getFields() {
		return fields;
	}

	/**
	 * Equals based on the toString value
	 */
	public boolean equals(Object obj) {
		
		if (obj instanceof RegisterLiteralVO) {
			
			// Equality compares the text forms, so two registers are equal exactly when their
			// toString values match, whatever objects the subfields are.
			return toString().equals(((RegisterLiteralVO)obj).toString());
		}
		
		return false;
	}
	
	/**
	 *  Clones the object
	 */
    @Override
    public LiteralVO clone() {
        // Each subfield is cloned in turn, so the copy shares no subfield objects with this one; a
        // null field list throws here.
        List<LiteralVO> cloned = new LinkedList<LiteralVO>();
        for (LiteralVO field : getFields()) {
            cloned.add(field.clone());
        }
        return new RegisterLiteralVO(cloned);
    }
}
