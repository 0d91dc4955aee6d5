/*
 * Result value of type 5 that pairs a display string with a Long. Its binary form is the display
 * string followed by an eight-byte long, read back in the same order. compareTo orders two LongVO
 * values numerically and defers to the superclass for any other type.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences;

import com.sollalia.vdb.vdbinterface.common.clientResult.action.sentences.ValueVOVisitor;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.sentences.ValueVOVisitorException;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class LongVO extends SimpleVO {

	protected static final long serialVersionUID = 3835155056012898357L;

	private Long longValue;

	public LongVO(String value, Long longValue) {
		super(value);
		this.longValue = longValue;
	}

	public Long getLong() {
		return this.longValue;
	}

	public void accept(ValueVOVisitor visitor) throws ValueVOVisitorException {
		visitor.visite(this);
	}

	public int getType() {
		return 5;
	}

	public void serialize(DataOutputStream out) throws IOException {
		serializeString(getValue(), out);
		// Unboxes the Long before writing it.
		out.writeLong(this.getLong());
	}

	public static ValueVO deserialize(DataInputStream in) throws IOException {
		String value = deserializeString(in);
		Long longValue = new Long(in.readLong());

		return new LongVO(value, longValue);
	}
	
	public int compareTo(ValueVO object) {
		if (object instanceof LongVO) {
			LongVO that = (LongVO) object;
			// Long.compareTo gives a negative, zero or positive result by numeric order.
			return this.getLong().compareTo(that.getLong());
		} else {
			return super.compareTo(object);
		}
	}
	
}
