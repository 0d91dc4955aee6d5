/*
 * Turns VDB objects into an ordered list of VQL statement strings and lets callers add more
 * objects or reorder statements afterwards. Every public constructor delegates to one of two
 * worker constructors, one for a single object and one for a list. Each worker creates an empty
 * statement list and a properties object, optionally adds a properties-file commentary, then
 * appends the output of VDBObject2VQLConverterUtil.toVQL. The same vqlProperties instance and
 * replaceExisting flag are passed to every later conversion done by addObjectList. Conversion
 * errors are logged and never thrown, so a container may hold only part of the expected
 * statements.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.container;

import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.VDBObject2VQLConverterUtil;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.InvalidVDBObjectException;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VQLPropertiesVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.vqlobjects.VQLCommentaryVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.log4j.Logger;

public class DescVQLContainer extends VDBObject {
	private final static Logger logger = Logger.getLogger(DescVQLContainer.class);

	protected static final long serialVersionUID = 3979272438817502257L;
	/**
	 * Statements in output order; moveBeforeStatement replaces this list with a new one, and the
	 * setter can replace it too.
	 */
	private List<String> vqlStatements;
	/**
	 * One instance created per container and handed to every toVQL call.
	 */
	private VQLPropertiesVO vqlProperties;
	/**
	 * When true, each batch added through addObjectList has repeated statements dropped before it
	 * is stored.
	 */
	private boolean removeDuplicates = false;
	private boolean replaceExisting = false;
	/**
	 * Option map read for generation settings; may be null, which the helper checks below treat as
	 * their defaults.
	 */
	private HashMap<String, String> properties;
	private String prefix = null;

	public DescVQLContainer(VDBObject vdb) {
		this(vdb, (String) null);
	}

	public DescVQLContainer(VDBObject vdb, String prefix) {
		this(vdb, false, null, prefix);
	}

	public DescVQLContainer(VDBObject vdb, HashMap<String, String> properties) {
		this(vdb, properties, null);
	}

	public DescVQLContainer(VDBObject vdb, HashMap<String, String> properties, String prefix) {
		this(vdb, false, properties, prefix);
	}

	public DescVQLContainer(VDBObject vdb, boolean replaceExisting, HashMap<String, String> properties) {
		this(vdb, replaceExisting, properties, null);
	}

	public DescVQLContainer(boolean replaceExisting, boolean removeDuplicates, HashMap<String, String> properties) {
		this(replaceExisting, removeDuplicates, properties, null);
	}

	public DescVQLContainer(boolean replaceExisting, boolean removeDuplicates, HashMap<String, String> properties, String prefix) {
		// The public signature orders replaceExisting before removeDuplicates, while the private
		// worker takes removeDuplicates first, so the arguments are swapped here on purpose.
		this((VDBObject) null, removeDuplicates, replaceExisting, properties, prefix);
	}

	public DescVQLContainer(boolean removeDuplicates, HashMap<String, String> properties) {
		this(removeDuplicates, properties, null);
	}

	public DescVQLContainer(boolean removeDuplicates, HashMap<String, String> properties, String prefix) {
		this((VDBObject) null, removeDuplicates, false, properties, prefix);
	}

	public DescVQLContainer(VDBObject vdb, boolean replaceExisting, HashMap<String, String> properties, String prefix) {
		this(vdb, false, replaceExisting, properties, prefix);
	}

	/**
	 * Fields are assigned before the commentary step because addObjectList reads removeDuplicates,
	 * replaceExisting, properties and vqlProperties.
	 */
	private DescVQLContainer(VDBObject vdb, boolean removeDuplicates, boolean replaceExisting, HashMap<String, String> properties, String prefix) {
		if (logger.isDebugEnabled()) {
			logger.debug("DescVQLContainer()");
		}
		try {
			vqlProperties = new VQLPropertiesVO();
			this.removeDuplicates = removeDuplicates;
			this.properties = properties;
			this.prefix = prefix;
			this.replaceExisting = replaceExisting;

			vqlStatements = new LinkedList<>();

			// Adding the commentary before converting vdb makes it the first statement, which the
			// positional addObjectList relies on when it shifts the index by one.
			if (VDBObject2VQLConverterUtil.isGenerateProperties(properties)) {
				VQLCommentaryVO vQLCommentaryVO = new VQLCommentaryVO("REQUIRES-PROPERTIES-FILE - # Do not remove this comment!\n");
				List<VDBObject> vQLCommentaryList = new ArrayList<>(1);
				vQLCommentaryList.add(vQLCommentaryVO);
				addObjectList(vQLCommentaryList);
			}

			// With a null vdb the container holds at most the commentary.
			if ((vdb != null)) {
				vqlStatements.addAll(VDBObject2VQLConverterUtil.toVQL(vdb, isDropElements(properties), isReplaceExistingElements(properties), replaceExisting, properties, vqlProperties, prefix));
			}
		} catch (InvalidVDBObjectException e) {
			if (logger.isDebugEnabled()) {
				logger.error(e.getMessage(), e);
			}
		}
	}

	public List<String> getVQLStatements() {
		return vqlStatements;
	}

	/**
	 * Later add and move methods write into or replace this list, so a supplied list must accept
	 * addAll.
	 */
	public void setVQLStatements(List<String> vqlStatements) {
		this.vqlStatements = vqlStatements;
	}

	public VQLPropertiesVO getVQLProperties() {
		return vqlProperties;
	}

	public DescVQLContainer(List<? extends VDBObject> vdbs, HashMap<String, String> properties) {
		this(vdbs, properties, null);
	}

	public DescVQLContainer(List<? extends VDBObject> vdbs, HashMap<String, String> properties, String prefix) {
		this(vdbs, false, properties, prefix);
	}

	public DescVQLContainer(List<? extends VDBObject> vdbs) {
		this(vdbs, false, null, null);
	}

	public DescVQLContainer(List<? extends VDBObject> vdbs, String prefix) {
		this(vdbs, false, null, prefix);
	}

	/**
	 * Unlike the single-object worker, this one leaves removeDuplicates false and does not store
	 * prefix in the field; prefix only reaches the conversion call.
	 */
	public DescVQLContainer(List<? extends VDBObject> vdbs, boolean replaceExisting, HashMap<String, String> properties, String prefix) {
		if (logger.isDebugEnabled()) {
			logger.debug("DescVQLContainer()");
		}
		try {
			this.replaceExisting = replaceExisting;
			this.properties = properties;
			vqlProperties = new VQLPropertiesVO();
			vqlStatements = new LinkedList<>();

			if (VDBObject2VQLConverterUtil.isGenerateProperties(properties)) {
				VQLCommentaryVO vQLCommentaryVO = new VQLCommentaryVO("REQUIRES-PROPERTIES-FILE - # Do not remove this comment!\n");
				List<VDBObject> vQLCommentaryList = new ArrayList<>(1);
				vQLCommentaryList.add(vQLCommentaryVO);
				addObjectList(vQLCommentaryList);
			}

			// isNotEmpty is false for both null and empty lists, so either skips conversion.
			if (CollectionUtils.isNotEmpty(vdbs)) {
				vqlStatements.addAll(VDBObject2VQLConverterUtil.toVQL(vdbs, isDropElements(properties), isReplaceExistingElements(properties),replaceExisting, properties, vqlProperties, prefix));
			}
		} catch (InvalidVDBObjectException e) {
			logger.error(e.getMessage(), e);
		}
	}

	/**
	 * Pulls out statements whose trimmed text starts with containsInit (ignoring case) and that do
	 * not contain dontContains (case-sensitive), then reinserts them as a block under a header at
	 * index pos. While pos is 0, it is set to the index of a kept statement containing
	 * containsContent, so the block lands just before it. Example: [A, CREATE DATABASE x, CONNECT,
	 * CREATE DATABASE y] with containsInit "create database" and containsContent "connect" gives
	 * [A, header, x, y, CONNECT].
	 */
	public void moveBeforeStatement(String containsInit, String containsContent, boolean splitByClose, String dontContains) {
		List<String> newStatements = new LinkedList<>();
		List<String> accumulator = new ArrayList<>();

		String linea;
		int pos = 0;
		for (String statement : vqlStatements) {
			linea = statement.trim().toLowerCase();

			if (linea.startsWith(containsInit.toLowerCase()) && ((dontContains == null) || (!statement.contains(dontContains)))) {
				accumulator.add(statement);
			} else {
				// With splitByClose, each exact "CLOSE" statement flushes the current block ahead
				// of it and resets pos, so blocks stay inside their own section.
				if (splitByClose && statement.equals("CLOSE")) {
					// The header is added only when something was moved, so empty sections get no
					// header.
					if (accumulator.size() > 0) {
						accumulator.add(0, buildDatabaseHeader());
					}
					newStatements.addAll(pos, accumulator);
					newStatements.add(statement);
					accumulator = new ArrayList<>();
					pos = 0;
				} else {
					newStatements.add(statement);
				}

				if (containsContent != null && linea.contains(containsContent.toLowerCase())) {
					if (pos == 0) {
						pos = newStatements.size() - 1;
					}
				}
			}
		}

		// Statements collected after the last CLOSE, or all of them when splitByClose is false,
		// are flushed here.
		if (accumulator.size() > 0) {
			accumulator.add(0, buildDatabaseHeader());
			newStatements.addAll(pos, accumulator);
		}
		vqlStatements = newStatements;
	}

	private static String buildDatabaseHeader() {
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("# #######################################\n");
		stringBuilder.append("# ").append("DATABASE CONFIGURATION\n");
		stringBuilder.append("# #######################################\n");
		return stringBuilder.toString();
	}

	/**
	 * The defaults are inheritedType true and generateDatabases false, with no prefix.
	 */
	public void addObjectList(List<? extends VDBObject> vdbs) {
		addObjectList(vdbs, true, false);
	}

	public void addObjectList(int pos, List<? extends VDBObject> vdbs) {
		addObjectList(pos, vdbs, true, false, null);
	}

	public void addObjectList(List<? extends VDBObject> vdbs, boolean inheritedType, boolean generateDatabases) {
		addObjectList(vdbs, inheritedType, generateDatabases, null);
	}

	public void addObjectList(List<? extends VDBObject> vdbs, boolean inheritedType, boolean generateDatabases, String prefix) {
		if (logger.isDebugEnabled()) {
			logger.debug("addObjectList()");
		}
		try {
			// The prefix argument is passed to this conversion; the prefix field is not used here.
			List<String> aux = VDBObject2VQLConverterUtil.toVQL(vdbs, inheritedType, generateDatabases, replaceExisting, properties, vqlProperties, prefix);
			// Duplicates are removed only within the new batch; statements already in the list are
			// not compared.
			if (removeDuplicates) {
				vqlStatements.addAll(removeDuplicateStatements(aux));
			} else {
				vqlStatements.addAll(aux);
			}
		} catch (InvalidVDBObjectException e) {
			logger.error(e.getMessage(), e);
		}
	}

	/**
	 * Inserts the converted statements at pos instead of appending them. addAll throws
	 * IndexOutOfBoundsException, which is not caught, if the adjusted index is greater than the
	 * list size.
	 */
	public void addObjectList(int pos, List<? extends VDBObject> vdbs, boolean inheritedType, boolean generateDatabases, String prefix) {
		if (logger.isDebugEnabled()) {
			logger.debug("addObjectList()");
		}
		try {
			int newPos = pos;
			// Skip the leading properties-file comment statement
			if (VDBObject2VQLConverterUtil.isGenerateProperties(properties)) {
				newPos = pos + 1;
			}
			List<String> aux = VDBObject2VQLConverterUtil.toVQL(vdbs, inheritedType, generateDatabases, replaceExisting, properties, vqlProperties, null);
			if (removeDuplicates) {
				vqlStatements.addAll(newPos, removeDuplicateStatements(aux));
			} else {
				vqlStatements.addAll(newPos, aux);
			}
		} catch (InvalidVDBObjectException e) {
			logger.error(e.getMessage(), e);
		}
	}

	@Override
	public String toString() {
		try {
			if (logger.isDebugEnabled()) {
				logger.debug("toString()");
			}
			// Rendering is delegated to the converter, which receives the whole container.
			return VDBObject2VQLConverterUtil.toStringVQL(this, true);
		} catch (InvalidVDBObjectException e) {
			if (logger.isDebugEnabled()) {
				logger.debug("toString()", e);
			}
			// On failure the exception message is returned in place of VQL text.
			return e.getMessage();
		}
	}

	/**
	 * Keeps the first occurrence of each statement in its original order, for example [a, b, a]
	 * becomes [a, b]. Each step scans the result list, so cost grows with the square of the batch
	 * size.
	 */
	private List<String> removeDuplicateStatements(List<String> statementsOrig) {
		List<String> result = new LinkedList<>();
		for (String i : statementsOrig) {
			if (!result.contains(i)) {
				result.add(i);
			}
		}
		return result;
	}

	public boolean isRemoveDuplicates() {
		return removeDuplicates;
	}

	/**
	 * Gives true only when the key is present and its value is "YES" in any case; a null map or
	 * any other value gives false.
	 */
	private static boolean isReplaceExistingElements(HashMap<String, String> properties) {
		if (properties == null) {
			return false;
		}
		else {
			if (properties.containsKey("replaceexistingelements") && "YES".equalsIgnoreCase(properties.get("replaceexistingelements"))) {
				return Boolean.TRUE;
			}
			return Boolean.FALSE;
		}
	}

	/**
	 * Defaults to true, including for a null map; only the value "no", in any case, turns dropping
	 * off.
	 */
	private static boolean isDropElements(HashMap<String, String> properties) {
		if (properties == null) {
			return true;
		}
		else {
			if (properties.containsKey("dropelements") && "no".equalsIgnoreCase(properties.get("dropelements"))) {
				return Boolean.FALSE;
			}
			return Boolean.TRUE;
		}
	}
}
