/*
 * Maps each key to a HashSet of values that setValue creates on the key's first use. Duplicate
 * values therefore collapse into one and no order is kept. The class uses raw types, so callers
 * must cast what they read.
 */
package com.sollalia.util;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class MapSet {
	private Map _map = new HashMap();

	public Set keySet() {
		return this._map.keySet();
	}

	public void setValue(Object name, Object value) {
		Set values = (Set) this._map.get(name);
		if (values == null) {
			values = new HashSet();
			this._map.put(name, values);
		}
		values.add(value);
	}

	public Set getValues(Object name) {
		return (Set) this._map.get(name);
	}

	/**
	 * Returns whichever member the HashSet iterates first, cast to String. A non-String value
	 * throws ClassCastException, and an absent key gives null.
	 */
	public String getValueAsString(Object name) {
		Set values = getValues(name);
		if (values != null) {
			Iterator iterValues = values.iterator();
			if (iterValues.hasNext()) {
				return ((String) iterValues.next());
			}
		}
		return (null);
	}

	/**
	 * Keys appear in HashMap iteration order, not in insertion order.
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		Iterator iter = this._map.keySet().iterator();
		while (iter.hasNext()) {
			Object object = iter.next();
			Set values = (Set) this._map.get(object);
			sb.append(new StringBuilder().append("{")
					.append(object).append(", ").append(values).append("} ").toString());
		}
		return (sb.toString());
	}

}
