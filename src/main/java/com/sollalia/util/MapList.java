/*
 * Maps each key to an ArrayList of values that setValue creates on the key's first use. Values
 * therefore keep their insertion order, including duplicates and nulls. getValues returns the live
 * list, so changes made through it show up in the map. The backing HashMap is not synchronized.
 */
package com.sollalia.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class MapList<E, K> {
	private Map<E, Collection<K>> _map = (Map<E, Collection<K>>)new HashMap();

	public MapList() {
	}

	public Set<E> keySet() {
		return ((Map)this._map).keySet();
	}

	public void setValue(E name, K value) {
		Collection<K> values = (Collection)this._map.get(name);
		if (values == null) {
			values = (Collection)new ArrayList();
			this._map.put(name, values);
		}
		values.add(value);
	}

	public Collection<K> getValues(E name) {
		return (Collection)this._map.get(name);
	}

	/**
	 * Returns the toString of the first value stored for the key. It returns null when the key is
	 * absent, its list is empty or its first value is null, and later values are never considered.
	 */
	public String getValueAsString(E name) {
		Collection<K> values = getValues(name);
		if (values != null) { 
			Iterator<K> iterValues = values.iterator();
			if (iterValues.hasNext()) {
				Object value = iterValues.next();
				if (value != null) {
					return (value.toString());
				}
			}
		}
		return (null);
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();
		Iterator iter = this._map.keySet().iterator();
		while (iter.hasNext()) {
			Object object = iter.next();
			Collection values = (Collection)this._map.get(object);
			sb.append("{" + object + ", " + values + "} ");
		}
		return (sb.toString());
	}

	/**
	 * Returns the removed list, or null if the key had none.
	 */
	public Collection<K> removeValues(E key) {
		return (Collection<K>) this._map.remove(key);
	}
}
