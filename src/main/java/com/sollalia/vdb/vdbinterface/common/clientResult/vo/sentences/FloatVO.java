/*
 * Result value of type 3 that pairs a display string with a Float. Its binary form is the display
 * string followed by a four-byte float, read back in the same order. compareTo orders two FloatVO
 * values numerically and defers to the superclass otherwise.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences;

import com.sollalia.vdb.vdbinterface.common.clientResult.action.sentences.ValueVOVisitor;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.sentences.ValueVOVisitorException;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class FloatVO extends SimpleVO {

	protected static final long serialVersionUID = 3544394707968078128L;

	private Float floatValue;

	public FloatVO(String value, Float floatValue) {
		super(value);
		this.floatValue = floatValue;
	}

	public Float getFloat() {
		return this.floatValue;
	}

	public void accept(ValueVOVisitor visitor) throws ValueVOVisitorException {
		visitor.visite(this);
	}

	public int getType() {
		return 3;
	}

	public void serialize(DataOutputStream out) throws IOException {
		serializeString(getValue(), out);
		out.writeFloat(this.getFloat());
	}

	public static ValueVO deserialize(DataInputStream in) throws IOException {		
		String value = deserializeString(in);
		Float floatValue = new Float(in.readFloat());
		return new FloatVO(value,floatValue);
	}

	public int compareTo(ValueVO object) {
		if (object instanceof FloatVO) {
			FloatVO that = (FloatVO) object;
			// Float.compareTo treats NaN as the largest value and -0.0 as less than 0.0, which
			// keeps the ordering consistent.
			return (this.getFloat()).compareTo(that.getFloat());			
		} else {
			return super.compareTo(object);
		}
	}

}
