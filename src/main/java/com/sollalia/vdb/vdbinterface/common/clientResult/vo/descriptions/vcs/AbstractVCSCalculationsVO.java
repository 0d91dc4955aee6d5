package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.vcs;

import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.util.UtilConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

/**
 * Contains the calculations made for a vcs element.
 *
 */
public abstract class AbstractVCSCalculationsVO extends VDBObject {

    private static final long serialVersionUID = 2812315132944383075L;
    protected static final String TAB = "    ";

	/**
	 * Formats paths for VQL output. Null gives "" and empty gives "EMPTY". Otherwise each path is
	 * single-quoted, and the paths are joined with commas in the set's iteration order.
	 */
	protected static String getPathsList(final Set<String> paths) {
		if (paths == null) {
			return "";
		}
	    if (paths.isEmpty()) {
	    	return "EMPTY";
	    }
	    final StringBuilder pathsList = new StringBuilder();
	    boolean firstItem = true;
	    for (final String path : paths) {
	        if (firstItem) {
	            // Quotes are escaped first, then backslashes become forward slashes.
	            pathsList.append("'").append(StringUtils.replace(UtilConverter.escapeSimpleQuote(path), "\\", "/")).append("'");
	            firstItem = false;
	        } else {
	            pathsList.append(",").append("'").append(StringUtils.replace(UtilConverter.escapeSimpleQuote(path), "\\", "/")).append("'");
	        }
	    }
	    return pathsList.toString();
	}
	
	/**
	 * Gets the StringBuilder needed to obtain the text for the toString() methods in subclasses of this.
	 * @param paths The VCS calculations set.
	 * @param conditionName The VCS calculations condition name.
	 * @return The string builder.
	 */
	protected static final StringBuilder toStringBuilder(final Set<String> paths, final String conditionName) {
		// Null reads "not calculated" and empty reads "none". Otherwise each path goes on its own
		// line, two tabs deep, sorted from a copy so the given set is left unchanged.
		final StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("\n").append(TAB).append(conditionName).append(":");
		if (paths == null) {
			stringBuilder.append(" not calculated");
		} else if (paths.isEmpty()) {
			stringBuilder.append(" none");
		} else {
			final List<String> sortedPaths = new ArrayList<>(paths);
			Collections.sort(sortedPaths);
			for (final String path : sortedPaths) {
				stringBuilder.append("\n").append(TAB).append(TAB).append(path);
			}
		}
		return stringBuilder;
	}
	
	public abstract String toVQLString();
	
}
