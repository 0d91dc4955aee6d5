/*
 * Holds an ordered list of RegisterVO rows as a single value and writes it to, or reads it from, a
 * binary stream. The format is an int count followed, for each entry, by a null flag and, when the
 * flag is false, the row's own serialized form. No per-element type tag is written, because every
 * element is read back as type 10, the code RegisterVO reports. The array itself reports type 11
 * to containers that write a tag before it.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences;

import com.sollalia.vdb.vdbinterface.common.clientResult.VQLException;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.sentences.ValueVOVisitor;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.sentences.ValueVOVisitorException;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ArrayVO extends ValueVO {

	protected static final long serialVersionUID = 3616452302022521401L;

	/**
	 * LinkedList keeps insertion order; addValue appends to it, while setValues swaps in the
	 * caller's list instead.
	 */
	private List<RegisterVO> values = new LinkedList<RegisterVO>();

	public ArrayVO() {}

	public void addValue(RegisterVO value) {
		this.values.add(value);
	}

	public void setValues(List<RegisterVO> values) {
		this.values = values;
	}

	public List<RegisterVO> getValues() {
		return this.values;
	}
	
	public void accept(ValueVOVisitor visitor) throws ValueVOVisitorException {
		visitor.visite(this);
	}
	
	public int getType() {
		return 11;
	}
	
	/**
	 * Builds text such as "{ r1 r2}", with each row's toString preceded by a space; an empty array
	 * gives "{}".
	 */
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("{");
		
		for (RegisterVO value : values) {
			builder.append(" ").append(value);
		}
		builder.append("}");
		return builder.toString();
	}

	public void serialize(DataOutputStream out) throws IOException {

		// The count must match the number of entries written below, since deserialize loops
		// exactly that many times.
		out.writeInt(getValues().size());

		//Write the rows
		Iterator<RegisterVO> it = this.getValues().iterator();
		while (it.hasNext()) {
			ValueVO value = it.next();
			// A null row is written as a true flag with no payload, so positions survive the round
			// trip.
			if (value == null) {
				out.writeBoolean(true);
			} else {
				out.writeBoolean(false);
				value.serialize(out);
			}
		}
	}

	public static ValueVO deserialize(DataInputStream in) throws IOException {
		try {

			List<RegisterVO> values = new LinkedList<RegisterVO>();
	        

			int numValues = in.readInt();
			for (int i=0; i<numValues; i++) {
				if (in.readBoolean()) {
					values.add(null);
				} else {
					// The fixed type 10 selects RegisterVO decoding, matching serialize, which
					// writes no per-element type; the cast relies on that.
					values.add((RegisterVO) ValueVO.deserialize(in, 10));
				}
				
			}

			ArrayVO ret = new ArrayVO();
			ret.setValues(values);

			return ret;
		} catch (VQLException e) {
			throw new IOException("Error deserializing results: " + e.getMessage());
		}
	}

}
