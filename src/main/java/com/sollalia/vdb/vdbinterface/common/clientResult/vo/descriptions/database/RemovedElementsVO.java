/*
 * Collects, per database, the names of elements reported by a delete, across fifteen categories
 * such as data sources, views, web services and folders. Each add method that takes a database
 * name files a null name under anonymousDbName and goes through listForKey or mapForKey, which
 * create the per-database container on first use, so callers never prepare the maps themselves.
 * Each category is read back in two ways: a flattened getter that merges all databases into a new
 * collection, and a Map getter that returns the live per-database structure. isEmpty and toString
 * both read all fifteen categories, and the failOnDelete flag tells whether the listed elements
 * were blocked rather than removed.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.database;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * List of removed elements from the metadata database as the result of
 * performing a selective delete of something. In the VQL language, this is the
 * result of performing commands like: DROP DATASOURCE, DROP VIEW, etc.
 */
public class RemovedElementsVO extends VDBObject {

    protected static final long serialVersionUID = 3256446884796314936L;

    private Map<String, List<String>> associationNames;

    private Map<String, List<String>> dataSourceNames;

    private Map<String, List<String>> wrapperNames;

    private Map<String, List<String>> viewNames;

    private Map<String, List<String>> typeNames;

    private Map<String, List<String>> userNames;
    
    private Map<String, List<String>> storedProcedureNames;

    /**
     * Maps a database name to web service names, and each service name to its operation names; a
     * service added without an operation gets an empty list.
     */
    private Map<String, Map<String, List<String>>> webServiceNames;
    
    private Map<String, List<String>> widgetNames;

    private Map<String, List<String>> folderPaths;

    private Map<String, List<String>> interfaceViews;

    private Map<String, List<String>> viewsDependingOnInterface;

    /**
     * Same shape as webServiceNames, but a service added through addWebServiceDependingOnInterface
     * maps to null until an operation is recorded for it.
     */
    private Map<String, Map<String, List<String>>> webServicesDependingOnInterface;

    private Map<String, List<String>> widgetsDependingOnInterface;

    private Map<String, List<String>> jmsListenerNames;

    /**
     * Indicates that the delete operation was executed with failonDelete but
     * there were dependencies so the operation was not completed.
     */
    private boolean failOnDelete = false;

    /**
     * Changed only through setAnonymousDB; the add methods file null database names under
     * anonymousDbName without touching this flag.
     */
    private boolean anonymousDB = false;

    /**
     * Key under which entries with a null database name are grouped in the category maps.
     */
    private static String anonymousDbName = "_anonymousDB";

    /**
     * LinkedHashMap keeps databases in the order first seen, which fixes the order of the
     * flattened getters and of the toString output.
     */
    public RemovedElementsVO() {
        this.associationNames = new LinkedHashMap<String, List<String>>();
        this.dataSourceNames = new LinkedHashMap<String, List<String>>();
        this.wrapperNames = new LinkedHashMap<String, List<String>>();
        this.viewNames = new LinkedHashMap<String, List<String>>();
        this.typeNames = new LinkedHashMap<String, List<String>>();
        this.storedProcedureNames = new LinkedHashMap<String, List<String>>();
        this.userNames = new LinkedHashMap<String, List<String>>();
        this.webServiceNames = new LinkedHashMap<String, Map<String, List<String>>>();
        this.widgetNames = new LinkedHashMap<String, List<String>>();
        this.folderPaths = new LinkedHashMap<String, List<String>>();
        this.interfaceViews = new LinkedHashMap<String, List<String>>();
        this.viewsDependingOnInterface = new LinkedHashMap<String, List<String>>();
        this.webServicesDependingOnInterface = new LinkedHashMap<String, Map<String, List<String>>>();
        this.widgetsDependingOnInterface = new LinkedHashMap<String, List<String>>();
        this.jmsListenerNames = new LinkedHashMap<String, List<String>>();
        this.anonymousDB = false;
    }

    /**
     * Stores the caller's list itself under the anonymous key, replacing any list already there; a
     * later addAssociationName with a null database appends to that same list, so it must be
     * modifiable.
     */
    public void addAllAssociationNames(final List<String> names) {
    	this.associationNames.put(anonymousDbName, names);
    }

    public void addAssociationName(final String dataBaseName, final String association) {
    	// Example: addAssociationName(null, "a1") then addAssociationName("db1", "a2") gives
    	// {_anonymousDB=[a1], db1=[a2]}, and getAssociationNames returns [a1, a2]. Duplicate names
    	// are kept.
    	listForKey((dataBaseName == null ? anonymousDbName : dataBaseName),associationNames).add(association);
    }

    public void addJmsListenerName(final String dataBaseName, final String jmsListener) {
    	listForKey((dataBaseName == null ? anonymousDbName : dataBaseName),jmsListenerNames).add(jmsListener);
    }
    
    public void addDataSourceName(final String dataBaseName, final String dataSource) {
    	listForKey((dataBaseName == null ? anonymousDbName : dataBaseName),dataSourceNames).add(dataSource);
    }

    public void addWrapperName(final String dataBaseName, final String wrapper) {
    	listForKey((dataBaseName == null ? anonymousDbName : dataBaseName),wrapperNames).add(wrapper);
    }

    public void addViewName(final String dataBaseName, final String view) {
    	listForKey((dataBaseName == null ? anonymousDbName : dataBaseName),viewNames).add(view);
    }

    public void addTypeName(final String dataBaseName, final String type) {
    	listForKey((dataBaseName == null ? anonymousDbName : dataBaseName), typeNames).add(type);
    }

    public void addStoredProcedureName(final String dataBaseName, final String storedProcedureName) {
    	listForKey((dataBaseName == null ? anonymousDbName : dataBaseName), storedProcedureNames).add(storedProcedureName);
    }
    
    public void addUserName(final String dataBaseName, final String name) {
    	listForKey((dataBaseName == null ? anonymousDbName : dataBaseName), userNames).add(name);
    }

    public void addWebServiceName(final String dataBaseName, final String name) {
    	// Registers the service with an empty operation list, replacing any operations already
    	// recorded for that name in this database.
    	mapForKey((dataBaseName == null ? anonymousDbName : dataBaseName), webServiceNames).put(name, new LinkedList<String>());
    }

    public void addWebServiceName(final String dataBaseName, final String name, final String operation) {
    	// Reuses the service's current list, or starts a new one if the service is unknown or
    	// mapped to null; an operation already present is not added twice.
    	List<String> operations = mapForKey((dataBaseName == null ? anonymousDbName : dataBaseName), webServiceNames).get(name);
    	if (operations  == null) {
    		operations = new ArrayList<String>();
    	}
    	if (!operations.contains(operation)) {
    		operations.add(operation);
    	}
    	// Putting the list back is what stores a newly created list; for an existing list it
    	// rewrites the same reference.
    	mapForKey((dataBaseName == null ? anonymousDbName : dataBaseName), webServiceNames).put(name, operations);
    }

    public void addWidgetName(final String dataBaseName, final String name) {
    	listForKey((dataBaseName == null ? anonymousDbName : dataBaseName), widgetNames).add(name);
    }
    
    public void addFolderPath(final String dataBaseName, final String path) {
    	listForKey((dataBaseName == null ? anonymousDbName : dataBaseName), folderPaths).add(path);
    }

    public void addInterfaceView(final String dataBaseName, final String viewName) {
    	listForKey((dataBaseName == null ? anonymousDbName : dataBaseName), interfaceViews).add(viewName);
    }

    public void addViewDependingOnInterface(final String dataBaseName, final String viewName) {
    	listForKey((dataBaseName == null ? anonymousDbName : dataBaseName), viewsDependingOnInterface).add(viewName);
    }

    public void addWebServiceDependingOnInterface(final String dataBaseName, final String name) {
    	// Records the service with a null operation list, replacing any list already held for that
    	// name; addWebServiceDependingOnInterfaceOpName treats that null as an empty list.
    	mapForKey((dataBaseName == null ? anonymousDbName : dataBaseName), webServicesDependingOnInterface).put(name, null);
    }

    public void addWebServiceDependingOnInterfaceOpName(final String dataBaseName, final String name, final String operation) {
    	// Example: after addWebServiceDependingOnInterface("db", "ws"), calling this twice with
    	// "op1" leaves db -> {ws=[op1]}, since the null entry is replaced and the repeat is
    	// skipped.
    	List<String> operations = mapForKey((dataBaseName == null ? anonymousDbName : dataBaseName), webServicesDependingOnInterface).get(name);
    	if (operations  == null) {
    		operations = new ArrayList<String>();
    	}
    	if (!operations.contains(operation)) {
    		operations.add(operation);
    	}
    	mapForKey((dataBaseName == null ? anonymousDbName : dataBaseName), webServicesDependingOnInterface).put(name, operations);
    }

    public void addWidgetsDependingOnInterface(final String dataBaseName, final String name) {
    	listForKey((dataBaseName == null ? anonymousDbName : dataBaseName), widgetsDependingOnInterface).add(name);
    }

    public List<String> getAssociationNames() {
        // Returns a new list merging every database's entries in map order; adding to or removing
        // from it does not change this object.
        final List<String> names = flattenLists(this.associationNames);
        return names;
    }

    public Map<String, List<String>> getAssociationNamesMap() {
        // Returns the live map, so a caller that modifies it changes both this object's contents
        // and what the flattened getters report.
        return this.associationNames;
    }

    public List<String> getJmsListenerNames() {
        final List<String> names = flattenLists(this.jmsListenerNames);
        return names;
    }

    public Map<String, List<String>> getJmsListenerNamesMap() {
        return this.jmsListenerNames;
    }

    public List<String> getDataSourceNames() {
        final List<String> names = flattenLists(this.dataSourceNames);
        return names;
    }
    
    public Map<String, List<String>> getDataSourceNamesMap() {
        return this.dataSourceNames;
    }

    public List<String> getWrapperNames() {
        final List<String> names = flattenLists(this.wrapperNames);
        return names;
    }

    public Map<String, List<String>> getWrapperNamesMap() {
        return this.wrapperNames;
    }

    public List<String> getViewNames() {
        final List<String> names = flattenLists(this.viewNames);
        return names;
    }

    public Map<String, List<String>> getViewNamesMap() {
        return this.viewNames;
    }

    public List<String> getTypeNames() {
        final List<String> names = flattenLists(this.typeNames);
        return names;
    }

    public Map<String, List<String>> getTypeNamesMap() {
        return this.typeNames;
    }

    public List<String> getUserNames() {
        final List<String> names = flattenLists(this.userNames);
        return names;
    }

    public Map<String, List<String>> getUserNamesMap() {
        return this.userNames;
    }

    public List<String> getStoredProcedureNames() {
        final List<String> names = flattenLists(this.storedProcedureNames);
        return names;
    }

    public Map<String, List<String>> getStoredProcedureNamesMap() {
        return this.storedProcedureNames;
    }

    public List<String> getWidgetNames() {
        final List<String> names = flattenLists(this.widgetNames);
        return names;
    }

    public Map<String, List<String>> getWidgetNamesMap() {
        return this.widgetNames;
    }

    public Map<String, List<String>> getWebServiceNames() {
        // Flattened through flattenMaps; the operation lists in the result are the same list
        // objects this instance holds, so changing one changes this object.
        return flattenMaps(this.webServiceNames);
    }

    public Map<String, Map<String, List<String>>> getWebServiceNamesMap() {
        return this.webServiceNames;
    }

    public List<String> getFolderPaths() {
        final List<String> paths = flattenLists(this.folderPaths);
        return paths;
    }

    public Map<String, List<String>> getFolderPathsMap() {
        return this.folderPaths;
    }

    public List<String> getInterfaceViews() {
        final List<String> names = flattenLists(this.interfaceViews);
        return names;
    }
    
    public Map<String, List<String>> getInterfaceViewsMap() {
        return this.interfaceViews;
    }

    public List<String> getViewsDependingOnInterface() {
        final List<String> names = flattenLists(this.viewsDependingOnInterface);
        return names;
    }

    public Map<String, List<String>> getViewsDependingOnInterfaceMap() {
        return this.viewsDependingOnInterface;
    }

    public Map<String, List<String>> getWebServicesDependingOnInterface() {
        // Services recorded without an operation carry a null list in the result.
        return flattenMaps(this.webServicesDependingOnInterface);
    }

    public Map<String, Map<String, List<String>>> getWebServicesDependingOnInterfaceMap() {
        return this.webServicesDependingOnInterface;
    }

    public List<String> getWidgetsDependingOnInterface() {
        final List<String> names = flattenLists(this.widgetsDependingOnInterface);
        return names;
    }

    public Map<String, List<String>> getWidgetsDependingOnInterfaceMap() {
        return this.widgetsDependingOnInterface;
    }

    /**
     * True only when no category holds a name in any database; a database key with an empty list
     * does not count, so addAllAssociationNames with an empty list leaves this true. A web service
     * with an empty or null operation list does count, because the check is on the flattened map's
     * keys. The flags are not consulted, and evaluation stops at the first non-empty category.
     */
    public boolean isEmpty() {
        return getAssociationNames().isEmpty() &&
               getDataSourceNames().isEmpty() &&
               getWrapperNames().isEmpty() &&
               getViewNames().isEmpty() &&
               getTypeNames().isEmpty() &&
               getStoredProcedureNames().isEmpty() &&
               getUserNames().isEmpty() &&
               getWidgetNames().isEmpty() &&
               getWebServiceNames().isEmpty() &&
               getFolderPaths().isEmpty() &&
               getInterfaceViews().isEmpty() &&
               getViewsDependingOnInterface().isEmpty() &&
               getWebServicesDependingOnInterface().isEmpty() &&
               getWidgetsDependingOnInterface().isEmpty() &&
               getJmsListenerNames().isEmpty();
    }

    /**
     * Indicates that the delete operation was executed with failOnDelete but
     * there were dependencies so the operation was not completed.
     */
    public boolean isFailOnDelete() {
        return this.failOnDelete;
    }

    /**
     * Indicates that the delete operation was executed with failOnDelete but
     * there were dependencies so the operation was not completed.
     */
    public void setFailOnDelete(final boolean failOnDelete) {
        this.failOnDelete = failOnDelete;
    }

    public boolean isAnonymousDB(){
    	return anonymousDB;

    }
    public void setAnonymousDB(boolean anonymousDB){
    	this.anonymousDB = anonymousDB;
    }
    
	/**
	 * Returns the list stored for key, first storing a new empty LinkedList if the key has none,
	 * so the caller can append directly.
	 */
	private List<String> listForKey(final String key,
			final Map<String, List<String>> map) {
		List<String> list = map.get(key);
		if (list == null) {
			list = new LinkedList<String>();
			map.put(key, list);
		}
		return list;
	}

	/**
	 * Same lazy creation as listForKey one level up: returns the service map for a database,
	 * creating an empty LinkedHashMap on first use.
	 */
	private Map<String, List<String>> mapForKey(final String key,
			final Map<String, Map<String, List<String>>> map) {
		Map<String, List<String>> submap = map.get(key);
		if (submap == null) {
			submap = new LinkedHashMap<String, List<String>>();
			map.put(key, submap);
		}
		return submap;
	}

	/**
	 * Concatenates the lists in the map's iteration order; a null map gives null and an empty map
	 * an empty list. Example: {db1=[a, b], db2=[c]} yields [a, b, c].
	 */
	private List<String> flattenLists(final Map<String, List<String>> map) {
		if (map == null) {
			return null;
		}
		final List<String> fLists = new LinkedList<String>();
		for (final Map.Entry<String, List<String>> listEntry : map.entrySet()) {
			fLists.addAll(listEntry.getValue());
		}
		return fLists;
	}

	/**
	 * Example: {db1={ws1=[op]}, db2={ws2=[]}} yields {ws1=[op], ws2=[]}; a service name that
	 * appears again in a later database replaces the earlier entry, since putAll overwrites equal
	 * keys.
	 */
	private Map<String, List<String>> flattenMaps(
			final Map<String, Map<String, List<String>>> map) {
		if (map == null) {
			return null;
		}
		final Map<String, List<String>> fMap = new LinkedHashMap<String, List<String>>();
		for (final Map.Entry<String, Map<String, List<String>>> mapEntry : map
				.entrySet()) {
			fMap.putAll(mapEntry.getValue());
		}
		return fMap;
	}

	@Override
    public String toString(){
    	StringBuilder str = new StringBuilder();
    	// With failOnDelete set the header reads Elements not deleted, otherwise the inserted word
    	// is empty; each category prints its per-database map, not the flattened form.
    	String deleted = (this.isFailOnDelete())? "not" : "";
    	str.append("Elements "+deleted+" deleted: \n");
    	str.append("\tassociations: "+this.associationNames+"\n");
    	str.append("\tdatasources: "+this.dataSourceNames+"\n");
    	str.append("\twrappers: "+this.wrapperNames+"\n");
    	str.append("\tviews: "+this.viewNames+"\n");
    	str.append("\ttypes: "+this.typeNames+"\n");
    	str.append("\tusers: "+this.userNames+"\n");
    	str.append("\tprocedures: "+this.storedProcedureNames+"\n");
    	str.append("\twidgets: "+this.widgetNames+"\n");
    	str.append("\tweb services: "+this.webServiceNames+"\n");
    	str.append("\tfolders: "+this.folderPaths+"\n");
    	str.append("\tinterfaceViews: "+this.interfaceViews+"\n");
    	str.append("\tviewsDependingOnInterface: "+this.viewsDependingOnInterface+"\n");
    	str.append("\twebServicesDependingOnInterface: "+this.webServicesDependingOnInterface+"\n");
    	str.append("\twidgetsDependingOnInterface: "+this.widgetsDependingOnInterface+"\n");
    	str.append("\tjmslisteners: "+this.jmsListenerNames+"\n");
        return str.toString();
    }
}
