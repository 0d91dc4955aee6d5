/*
 * Result value of type 6 that carries a display string and a long time. Its binary form is the
 * display string followed by an eight-byte long. compareTo orders two DateVO objects numerically
 * by their time and hands any other value to the superclass comparison.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences;

import com.sollalia.vdb.vdbinterface.common.clientResult.action.sentences.ValueVOVisitor;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.sentences.ValueVOVisitorException;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class DateVO extends SimpleVO {
	
	protected static final long serialVersionUID = 3835157246513789232L;

	private long time;

	public DateVO(String value, long time) {
		super(value);
		this.time = time;
	}

	public long getTime() {
		return this.time;
	}

	public void accept(ValueVOVisitor visitor) throws ValueVOVisitorException {
		visitor.visite(this);
	}

	public int getType() {
		return 6;
	}

	public void serialize(DataOutputStream out) throws IOException {
		serializeString(getValue(), out);
		out.writeLong(this.getTime());
	}

	public static ValueVO deserialize(DataInputStream in) throws IOException {
		String value = deserializeString(in);
		long time = in.readLong();

		return new DateVO(value, time);
	}
		
	public int compareTo(ValueVO object) {
		if (object instanceof DateVO) {
			DateVO otherDate = (DateVO) object;
			// Uses explicit comparisons rather than subtraction, so times Long.MIN_VALUE and 1
			// compare as -1 without overflow.
			if(this.getTime() < otherDate.getTime()) {
				return -1;
			} else if (this.getTime() > otherDate.getTime()) {
				return 1;
			} else return 0;
		} else {
			return super.compareTo(object);
		}
	}
}
