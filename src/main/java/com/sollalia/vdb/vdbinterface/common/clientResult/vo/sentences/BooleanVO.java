/*
 * Result value of type 7 that pairs a display string with a Boolean. Its binary form is the
 * display string followed by one boolean byte, and deserialize reads them back in that order.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences;

import com.sollalia.vdb.vdbinterface.common.clientResult.action.sentences.ValueVOVisitor;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.sentences.ValueVOVisitorException;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class BooleanVO extends SimpleVO {

	protected static final long serialVersionUID = 3256723965921014327L;

	private Boolean booleanValue;

	public BooleanVO(String value, Boolean booleanValue) {
		super(value);
		this.booleanValue = booleanValue;
	}

	public Boolean getBoolean() {
		return this.booleanValue;
	}

	public void accept(ValueVOVisitor visitor) throws ValueVOVisitorException {
		visitor.visite(this);
	}

	public int getType() {
		return 7;
	}

	public void serialize(DataOutputStream out) throws IOException {
		serializeString(getValue(), out);
		// Unboxes the Boolean, so the written byte is the primitive true or false.
		out.writeBoolean(this.getBoolean());
	}

	public static ValueVO deserialize(DataInputStream in) throws IOException {
		String value = deserializeString(in);
		// Read after the display string, matching the order used by serialize.
		Boolean booleanValue = new Boolean(in.readBoolean());

		return new BooleanVO(value, booleanValue);
	}
}
