package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.visitor.FunctionVisitor;

/**
 * Class that represents a simple data type, Integer, float, String, FLOAT ARRAY
 * 
 *
 */
public class SimpleLiteralVO extends LiteralVO {
	

    /**
	 * serialVersionUID
	 */
	protected static final long serialVersionUID = 4051040869970753077L;
	/**
	 * The literal value
	 */
	private String value;
	
	/**
	 * Constructor with the literal value
	 * 
	 * @param value
	 * 			the literal value
	 */
	public SimpleLiteralVO(String value) {
		// The value is kept as given, and setValue can replace it later, so a literal's text form
		// can change after it is built.
		super();
		this.value = value;
	}

    /** 
     * {@inheritDoc}
     * 
     */
	public int getType() {
		return 2;
	}
	
	/**
	 * The literal value
	 * 
	 * @return
	 * 		the literal value
	 */
	public String getValue() {
		return value;
	}
	
	/**
	 * It sets the literal value
	 * @param value
	 * 			The literal value provided
	 */
	public void setValue(String value) {
		this.value = value;
		
	}

    /** 
     * {@inheritDoc}
     * 
     */
	public void accept(FunctionVisitor visitor) {
		visitor.visite(this);
		
	}

	/**
	 * Equals based on the toString value
	 */
	public boolean equals(Object obj) {
		
		if (obj instanceof SimpleLiteralVO) {
			
			// Equality compares the text forms, so two literals are equal exactly when their
			// toString values match.
			return toString().equals(((SimpleLiteralVO)obj).toString());
		}
		
		return false;
	}
	
	/**
	 *  Clones the object
	 */
    @Override
    public LiteralVO clone() {
        // The name is copied only when present, so a null name stays null on the clone instead of
        // failing in the String constructor.
        SimpleLiteralVO clon = new SimpleLiteralVO(getValue());
        String name = getName();
        if (name != null) {
            clon.setName(new String(getName()));
        }
        return clon;
    }
}
