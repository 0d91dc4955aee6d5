/*
 * Result value of type 1 that carries only its display string. serialize writes the string through
 * the inherited serializeString, and deserialize reads it back with deserializeString into a new
 * TextVO.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences;

import com.sollalia.vdb.vdbinterface.common.clientResult.action.sentences.ValueVOVisitor;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.sentences.ValueVOVisitorException;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class TextVO extends SimpleVO {

	protected static final long serialVersionUID = 3907212662902305337L;

	public TextVO(String value) {
		super(value);
	}
	
	public void accept(ValueVOVisitor visitor) throws ValueVOVisitorException{
		visitor.visite(this);
	}

	public int getType() {
		return 1;
	}

	

	public void serialize(DataOutputStream out) throws IOException {
		// No typed payload follows the string, unlike the numeric value types.
		serializeString(this.getValue(), out);
	}

	public static ValueVO deserialize(DataInputStream in) throws IOException {
		String value = deserializeString(in);
		return new TextVO(value);
	}
}
