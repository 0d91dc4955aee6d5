/*
 * Result value of type 4 that pairs a display string with a Double. Its binary form is the display
 * string followed by an eight-byte double, read back in the same order. compareTo orders two
 * DoubleVO values by their number and defers to the superclass for other types.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences;

import com.sollalia.vdb.vdbinterface.common.clientResult.action.sentences.ValueVOVisitor;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.sentences.ValueVOVisitorException;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class DoubleVO extends SimpleVO {

	protected static final long serialVersionUID = 3256441421530609209L;

	private Double doubleValue;

	public DoubleVO(String value, Double doubleValue) {
		super(value);
		this.doubleValue = doubleValue;
	}

	public Double getDouble() {
		return this.doubleValue;
	}

	public void accept(ValueVOVisitor visitor) throws ValueVOVisitorException {
		visitor.visite(this);
	}

	public int getType() {
		return 4;
	}

	public void serialize(DataOutputStream out) throws IOException {
		serializeString(getValue(), out);
		// Unboxes the Double before writing it.
		out.writeDouble(this.getDouble());
	}

	public static ValueVO deserialize(DataInputStream in) throws IOException {
		String value = deserializeString(in);
		Double doubleValue = new Double(in.readDouble());

		return new DoubleVO(value, doubleValue);
	}
	
	public int compareTo(ValueVO object) {
		if (object instanceof DoubleVO) {
			DoubleVO that = (DoubleVO) object;
			// Double.compareTo places NaN above every other value and -0.0 below 0.0, unlike the <
			// operator.
			return this.getDouble().compareTo(that.getDouble());
		} else {
			return super.compareTo(object);
		}
	}
}
