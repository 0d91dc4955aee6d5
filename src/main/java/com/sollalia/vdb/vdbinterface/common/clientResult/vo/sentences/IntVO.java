/*
 * Result value of type 2 that pairs a display string with an Integer. Its binary form is the
 * display string followed by a four-byte int, read back in the same order. compareTo orders two
 * IntVO values numerically and defers to the superclass for any other type.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences;

import com.sollalia.vdb.vdbinterface.common.clientResult.action.sentences.ValueVOVisitor;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.sentences.ValueVOVisitorException;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class IntVO extends SimpleVO {

	protected static final long serialVersionUID = 3616732681749280816L;

	private Integer intValue;

	public IntVO(String value, Integer intValue) {
		super(value);
		this.intValue = intValue;
	}

	public Integer getInt() {
		return intValue;
	}

	public void accept(ValueVOVisitor visitor) throws ValueVOVisitorException {
		visitor.visite(this);
	}

	public int getType() {
		return 2;
	}

	public void serialize(DataOutputStream out) throws IOException {
		serializeString(getValue(), out);
		// Unboxes the Integer before writing it.
		out.writeInt(this.getInt());
	}

	public static ValueVO deserialize(DataInputStream in) throws IOException {
		String value = deserializeString(in);
		Integer intValue = new Integer(in.readInt());

		return new IntVO(value, intValue);
	}

	public int compareTo(ValueVO object) {
		if (object instanceof IntVO) {
			IntVO that = (IntVO) object;
			// Integer.compareTo gives a negative, zero or positive result by numeric order.
			return this.getInt().compareTo(that.getInt());
		} else {
			return super.compareTo(object);
		}
	}

}
