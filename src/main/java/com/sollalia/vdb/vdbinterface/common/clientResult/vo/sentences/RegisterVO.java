/*
 * Represents one row as an ordered map from column alias to value, reporting type 10, and encodes
 * it for streaming. Each entry is written as its alias, a null flag and, for a non-null value, an
 * int type code followed by that value's own serialized form. deserialize reads the type code and
 * passes it to ValueVO.deserialize to choose the decoder, so nested rows and arrays go through the
 * same path.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences;

import com.sollalia.vdb.vdbinterface.common.clientResult.VQLException;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.sentences.ValueVOVisitor;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.sentences.ValueVOVisitorException;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class RegisterVO extends ValueVO {
	
	protected static final long serialVersionUID = 3691044283113550384L;

	/**
	 * LinkedHashMap keeps insertion order, so columns serialize and print in the order they were
	 * added. Adding an alias again replaces its value but keeps its position.
	 */
	private Map<String, ValueVO> values = new LinkedHashMap<String, ValueVO>();

	public RegisterVO() {}

	public void addValue(String alias, ValueVO value) {
		// A null alias is dropped without error, and getValue returns null for one.
		if (alias != null) {
			this.values.put(alias, value);
		}
	}

	public Map<String, ValueVO> getValues() {
		return this.values;
	}

	public ValueVO getValue(String alias) {
		ValueVO value = null;
		if (alias != null) {
			value = this.values.get(alias);
		}
		return value;
	}

	public void accept(ValueVOVisitor visitor) throws ValueVOVisitorException {
		visitor.visite(this);
	}

	public int getType() {
		return 10;
	}

	public String toString() {
		// Produces text such as "{ id:1 name:x}"; an empty row gives "{}".
		String ret = "{";
		Iterator<Map.Entry<String, ValueVO>> it = this.values.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<String, ValueVO> e = it.next();
			ret += " " + e.getKey() + ":" + e.getValue();
		}
		ret += "}";
		return ret;
	}

	public void serialize(DataOutputStream out) throws IOException {

		out.writeInt(getValues().size());

		//Write the rows
		Iterator<Map.Entry<String,ValueVO>> it = this.getValues().entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<String,ValueVO> e = it.next();
			serializeString(e.getKey(), out);
			ValueVO vo =  (ValueVO)e.getValue();
			if (vo == null) {
				out.writeBoolean(true);
			} else {
				out.writeBoolean(false);
				// The type code is written before the payload so deserialize knows which decoder
				// to call.
				out.writeInt(vo.getType());
				vo.serialize(out);
			}
		}
	}

	public static ValueVO deserialize(DataInputStream in) throws IOException {
		try {

			RegisterVO ret = new RegisterVO();

			int size = in.readInt();
			for (int i=0; i<size; i++) {
				String colLabel = deserializeString(in);
				if (in.readBoolean()) {
					ret.addValue(colLabel, null);
				} else {
					ret.addValue(colLabel, ValueVO.deserialize(in, in.readInt()));
				}
			}

			return ret;
		} catch (VQLException e) {
			throw new IOException("Error deserializing results: " + e.getMessage());
		}
	}
}
