package com.sollalia.vdb.jdbcdriver.printer.datasource;

import com.sollalia.vdb.jdbcdriver.printer.MessageVOHandler;

import java.util.List;

/**
 * Base class of the handlers that show a data source as a result set.
 */
public abstract class DataSourceVOHandler implements MessageVOHandler {

	/**
	 * @return the value, or "" when it is null
	 */
	protected String replaceNull(String value) {
		if (value != null) {
			return value;
		}
		return "";
	}

	/**
	 * @return the value as text
	 */
	protected String replaceNull(long value) {
		return String.valueOf(value);
	}

	/**
	 * @return the classpath entries separated by spaces, or null when there are none
	 */
	protected String getClasspathStr(List<String> classpathList) {
		if (classpathList == null || classpathList.isEmpty()) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		for (String entry : classpathList) {
			if (sb.length() > 0) {
				sb.append(' ');
			}
			sb.append(entry);
		}
		return sb.toString();
	}
}
