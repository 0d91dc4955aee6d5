/*
 * Collects, for one jar, the names of the extensions it provides grouped by kind, plus a map of
 * extension properties, and renders them as indented text. Each add method puts a name into a
 * TreeSet, so names stay sorted and a duplicate is kept once; the getters return those live sets,
 * not copies. toString starts from the inherited name and appends one section per non-empty group
 * in a fixed order.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.jar;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.apache.commons.collections4.CollectionUtils;

public class JarInfoVO extends VDBObject{

	protected static final long serialVersionUID = 2291306872703265108L;

	/**
	 * TreeSet uses natural String ordering, so iteration in appendSet is alphabetical and a null
	 * name is rejected on add.
	 */
	public Set<String> conditionFunctions = new TreeSet<String>();
	public Set<String> aggregateFunctions = new TreeSet<String>();
	public Set<String> itpFunctions = new TreeSet<String>();
	private Set<String> customWrappers = new TreeSet<String>();
	private Set<String> storedProcedures = new TreeSet<String>();
	private Set<String> customPolicies = new TreeSet<String>();
	private Set<String> customFilters= new TreeSet<String>();
	/**
	 * Replaceable through setExtensionProperties, so it may become null; appendMap tolerates that
	 * by skipping the section.
	 */
	private Map<String, String> extensionProperties = new HashMap<String, String> ();

	public Set<String> getConditionFunctions() {
		return conditionFunctions;
	}
	public void addConditionFunction(String cf) {
		this.conditionFunctions.add(cf);
	}

	public Set<String> getAggregateFunctions() {
		return aggregateFunctions;
	}
	public void addAggregateFunction(String af) {
		this.aggregateFunctions.add(af);
	}

	public Set<String> getItpFunctions() {
		return itpFunctions;
	}
	public void addItpFunction(String itpf) {
		this.itpFunctions.add(itpf);
	}
	public Map<String, String> getExtensionProperties() {
		return extensionProperties;
	}
	/**
	 * Stores the given map itself, so later changes made by the caller show in this object.
	 */
	public void setExtensionProperties(Map<String, String> newExtensionProperties) {
		this.extensionProperties = newExtensionProperties;
	}

	public Set<String> getCustomWrappers() {
		return customWrappers;
	}
	public void addCustomWrapper(String cw) {
		this.customWrappers.add(cw);
	}

	public Set<String> getCustomFilters() {
		return customFilters;
	}
	public void addCustomFilter(String connectionFilter) {
		this.customFilters.add(connectionFilter);
	}

	public Set<String> getStoredProcedures() {
		return storedProcedures;
	}
	public void addStoredProcedure(String sp) {
		this.storedProcedures.add(sp);
	}

	public Set<String> getCustomPolicies() {
		return customPolicies;
	}
	public void addCustomPolicy(String p) {
		this.customPolicies.add(p);
	}

	/**
	 * Writes a title line and then one indented "key: value" line per entry, in the map's own
	 * iteration order; a null or empty map adds nothing.
	 */
	private static void appendMap(StringBuilder sb, String title, Map<String, String> elems) {
		if (elems != null && !elems.isEmpty()) {
			sb.append("\n\t ").append(title).append(": ");
			for (Map.Entry<String, String> elem : elems.entrySet()) {
				sb.append("\n\t\t ").append(elem.getKey()).append(": ").append(elem.getValue());
			}
		}
	}

	/**
	 * Writes all names on one line separated by ", "; the first flag stops a leading separator, so
	 * {"b","a"} gives "condition functions: a, b".
	 */
	private static void appendSet(StringBuilder sb, String title, Set<String> elems) {
		if (CollectionUtils.isNotEmpty(elems)) {
			sb.append("\n\t ").append(title).append(": ");
			boolean first = true;
			for (String elem : elems) {
				if (first) {
					first = false;
				} else {
					sb.append(", ");
				}
				sb.append(elem);
			}
		}
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(getName());
		appendSet(sb, "condition functions", this.conditionFunctions);
		appendSet(sb, "aggregate functions", this.aggregateFunctions);
		appendSet(sb, "itp functions", this.itpFunctions);
		appendSet(sb, "custom wrappers", this.customWrappers);
		appendSet(sb, "stored procedures", this.storedProcedures);
		appendSet(sb, "custom policies", this.customPolicies);
		appendSet(sb, "custom connection filters", this.customFilters);
		appendMap(sb, "extension properties", this.extensionProperties);
		return sb.toString();
	}
}
