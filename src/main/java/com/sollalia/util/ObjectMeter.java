/*
 * Estimates object sizes in bytes. A string counts two bytes per character, a Serializable object
 * counts the length of its Java serialization, and any other object counts two bytes per character
 * of its toString. The array overload adds these up, but it writes all Serializable elements into
 * one shared stream, so the stream header is counted once and repeated references are written as
 * short handles. On an exception, either method prints the stack trace and returns 0.
 */
package com.sollalia.util;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public final class ObjectMeter {

	/**
	 * Example: "abc" counts 6 and null counts 0.
	 */
	public static long getObjectSize(Object object) {

		if (object == null) {
			return 0;
		}
		if (object instanceof String) {
			return ((String) object).length() * 2;
		} else {
			try {
				if (object instanceof java.io.Serializable) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					ObjectOutputStream oos = new ObjectOutputStream(baos);
					oos.writeObject(object);
					byte data[] = baos.toByteArray();
					oos.close();
					baos.close();
					return data.length;

				} else {
					return object.toString().length() * 2;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return 0;

	}

	public static long getObjectSize(Object[] objects) {

		if (objects == null) {
			return 0;
		}
		try {
			long size = 0;
			ByteArrayOutputStream baos = null;
			ObjectOutputStream oos = null;
			for (int i = 0; i < objects.length; i++) {
				if (objects[i] != null) {

					if (objects[i] instanceof String) {
						size += ((String) objects[i]).length() * 2;
					} else {
						if (objects[i] instanceof java.io.Serializable) {
							// The shared stream is created only when the first Serializable
							// element is met. Arrays without one skip serialization entirely.
							if (baos == null) {
								baos = new ByteArrayOutputStream();
								oos = new ObjectOutputStream(baos);
							}
							oos.writeObject(objects[i]);
						} else {
							size += (objects[i].toString().length() * 2);
						}
					}
				}
			}
			if (baos != null) {
				size += baos.toByteArray().length;
				oos.close();
				baos.close();
			}
			return size;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;

	}
}
