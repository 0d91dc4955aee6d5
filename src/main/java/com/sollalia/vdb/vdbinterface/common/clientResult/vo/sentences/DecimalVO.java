/*
 * Result value of type 12 holding a BigDecimal. Unlike the other simple values, its binary form
 * holds only the decimal's toString, written as an int length plus UTF-8 bytes. After deserialize,
 * the display value is therefore that string, not the one given to the constructor. compareTo
 * compares numerically against another DecimalVO and defers to the superclass otherwise.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences;

import com.sollalia.vdb.vdbinterface.common.clientResult.action.sentences.ValueVOVisitor;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.sentences.ValueVOVisitorException;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.math.BigDecimal;

public class DecimalVO extends SimpleVO {
	
	protected static final long serialVersionUID = 5147912229902967688L;

	private BigDecimal decimal;

	public DecimalVO(String displayValue, BigDecimal decimal) {
		super(displayValue);
		this.decimal = decimal;
	}

	public BigDecimal getDecimal() {
		return decimal;
	}

	public void accept(ValueVOVisitor visitor) throws ValueVOVisitorException {
		visitor.visite(this);
	}

	public int getType() {
		return 12;
	}
	
	public void serialize(DataOutputStream out) throws IOException {
		String s = this.decimal.toString();
		byte[] bytes = s.getBytes("UTF-8");
		out.writeInt(bytes.length);
		out.write(bytes);
	}

	public static ValueVO deserialize(DataInputStream in) throws IOException {
		int size = in.readInt();
		// A length of zero or less, or fewer bytes than announced, ends in the "Missing data"
		// exception below.
		if (size > 0) {
			byte[] bytes = readBytes(in, size);
			int read = bytes.length;
			if (read == size) {
				String s = new String(bytes, "UTF-8");
				// BigDecimal parses the text; for example, "12.50" gives a decimal of scale 2 and
				// the display value "12.50".
				return new DecimalVO(s, new BigDecimal(s));
			}
		} 
		throw new IOException("Error deserializing results: Missing data");
	}

	private static byte[] readBytes(DataInputStream in, int length) throws IOException {
		// Reads in chunks of at most 8192 bytes and stops early at end of stream, returning the
		// shorter array so deserialize can compare its length with the announced size.
		int chunkSize = Math.min(length, 8192);
		ByteArrayOutputStream buffer = new ByteArrayOutputStream(chunkSize);
		byte[] chunk = new byte[chunkSize];
		int remaining = length;
		while (remaining > 0) {
			int read = in.read(chunk, 0, Math.min(remaining, chunk.length));
			if (read < 0) {
				break;
			}
			buffer.write(chunk, 0, read);
			remaining -= read;
		}
		return buffer.toByteArray();
	}
	
	@Override
	public int compareTo(ValueVO vo) {
		if (vo instanceof DecimalVO) {
			BigDecimal that = ((DecimalVO) vo).decimal;
			// BigDecimal.compareTo ignores scale, so 1.0 and 1.00 compare as 0.
			return this.decimal.compareTo(that);
		} else {
			return super.compareTo(vo);
		}
	}

}
