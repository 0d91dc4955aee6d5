/*
 * Carries the full description of one database to clients. It holds one map per element kind
 * (views, base views, stored procedures, types, wrappers, datasources, associations, web services,
 * widgets, simple maps, JMS listeners and folders), plus per-user privileges, cache and swap
 * settings and version-control state. Most element kinds have a twin map of elements deleted under
 * version control, with its own getter and setter. Beyond plain accessors there are only two
 * methods with logic: an emptiness test that can include or skip the deleted-element maps, and a
 * toString that builds a multi-section text from whichever maps are set.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.database;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.user.DatabaseConfigVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.util.PrintUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;

/**
 *          Object model to communicate with clients.
 */
public class DatabaseVO extends AbstractDatabaseDefinition {

    protected static final long serialVersionUID = 3978425840650170674L;

    /**
     * Starts as an empty mutable HashMap, while most other maps start null, so isEmpty can read it
     * before any setter has run.
     */
    private Map<Integer, FolderDescVO> allFolders = new HashMap<Integer, FolderDescVO>();

    /**
     * Defaults to true until setCacheAllowed changes it.
     */
    private boolean cacheAllowed = true;

    /**
     * Only toString reads this flag: it prints CUSTOM or DEFAULT after the cache configuration,
     * and only when cacheConfig is set.
     */
    private boolean customCacheDataSource;

    /**
     * Uses the same Integer key type as allFolders and stays null until set; isEmpty(true) treats
     * null as empty.
     */
    private Map<Integer, FolderDescVO> vcsDeletedFolders;
    
    /**
     * A new database starts SYNCHRONIZED, whereas a new FolderDescVO starts UNVERSIONED.
     */
    private VcsStatusVO vcsStatus    = VcsStatusVO.SYNCHRONIZED;
    private VcsLocalRepoSyncStatusVO vcsLocalRepoSyncStatus = VcsLocalRepoSyncStatusVO.OK;
    
    // JmsListenerDescVO
    private Map<String, JmsListenerDescVO> allJmsListeners = Collections.emptyMap();
    /**
     * Kept apart from vcsDeletedJmsListeners, and isEmpty does not consult this map in either
     * mode.
     */
    private Map<String, JmsListenerDescVO> vcsJmsListenersToRemoveRemotely;
    private Map<String, JmsListenerDescVO> vcsDeletedJmsListeners;

    // ViewDescVO
    private Map<String, ViewDescVO> baseViews;
    private Map<String, ViewDescVO> vcsDeletedBaseViews;
        
    private Map<String, ViewDescVO> views;
    private Map<String, ViewDescVO> vcsDeletedViews;
    
    // StoredProcedureDescVO
    private Map<String, StoredProcedureDescVO> storedProcedures;
    private Map<String, StoredProcedureDescVO> vcsDeletedProcedures;

    // TypeDescVO
    private Map<String, TypeDescVO> types;

    // WrapperDescVO
    private Map<String, WrapperDescVO> wrappers;
    private Map<String, WrapperDescVO> vcsDeletedWrappers;

    // DatasourceDescVO
    private Map<String, DatasourceDescVO> datasources;
    private Map<String, DatasourceDescVO> vcsDeletedDatasources;

    // privileges configuration
    private Map<String, DatabaseConfigVO> privileges;

    // AssociationDescVO
    private Map<String, AssociationDescVO> associations;
    private Map<String, AssociationDescVO> vcsDeletedAssociations;

    // WebServiceDescVO
    private Map<String, WebServiceDescVO> webservices;
    private Map<String, WebServiceDescVO> vcsDeletedWebservices;
    
    // Widget
    private Map<String, WidgetDescVO> widgets;
    private Map<String, WidgetDescVO> vcsDeletedWidgets;
    
    // SimpleMapDescVO
    private Map<String, SimpleMapDescVO> simpleMaps;
    private Map<String, SimpleMapDescVO> vcsDeletedSimpleMaps;

    /**
     * Both stay null until set, and toString skips each one that is null.
     */
    private DatabaseCacheConfigVO cacheConfig;
    private DatabaseSwapConfigVO  swapConfig;
    
    public boolean isCacheAllowed() {
        return cacheAllowed;
    }

    public void setCacheAllowed(boolean cacheAllowed) {
        this.cacheAllowed = cacheAllowed;
    }

    public DatabaseCacheConfigVO getCacheConfig() {
        return cacheConfig;
    }

    public void setCacheConfig(DatabaseCacheConfigVO vo) {
        this.cacheConfig = vo;
    }
    
    public DatabaseSwapConfigVO getSwapConfig() {
        return swapConfig;
    }

    public void setSwapConfig(DatabaseSwapConfigVO vo) {
        this.swapConfig = vo;
    }

    public boolean isCustomCacheDataSource() {
        return customCacheDataSource;
    }

    public void setCustomCacheDataSource(boolean customCacheDataSource) {
        this.customCacheDataSource = customCacheDataSource;
    }

    /**
     * Returns the live map, not a copy, so changes made through it alter this object; the same
     * holds for every map getter here.
     */
    public Map<Integer, FolderDescVO> getAllFolders() {
        return allFolders;
    }

    public void setAllFolders(Map<Integer, FolderDescVO> allFolders) {
        this.allFolders = allFolders;
    }

    public Map<String, JmsListenerDescVO> getAllJmsListeners() {
        return allJmsListeners;
    }

    /**
     * The initial value is Collections.emptyMap(), which rejects put. A mutable map must be
     * supplied here before callers add entries to what getAllJmsListeners returns.
     */
    public void setAllJmsListeners(Map<String, JmsListenerDescVO> allJmsListeners) {
        this.allJmsListeners = allJmsListeners;
    }

    public Map<String, ViewDescVO> getViews() {
        return this.views;
    }

    public void setViews(Map<String, ViewDescVO> views) {
        this.views = views;
    }

    public Map<String, ViewDescVO> getBaseViews() {
        return this.baseViews;
    }

    public void setBaseViews(Map<String, ViewDescVO> baseViews) {
        this.baseViews = baseViews;
    }

    public Map<String, StoredProcedureDescVO> getStoredProcedures() {
        return this.storedProcedures;
    }

    public void setStoredProcedures(Map<String, StoredProcedureDescVO> storedProcedures) {
        this.storedProcedures = storedProcedures;
    }

    public Map<String, TypeDescVO> getTypes() {
        return this.types;
    }

    public void setTypes(Map<String, TypeDescVO> types) {
        this.types = types;
    }

    public Map<String, WrapperDescVO> getWrappers() {
        return this.wrappers;
    }

    public void setWrappers(Map<String, WrapperDescVO> wrappers) {
        this.wrappers = wrappers;
    }

    public Map<String, WebServiceDescVO> getWebservices() {
        return this.webservices;
    }

    public void setWebservices(Map<String, WebServiceDescVO> webservices) {
        this.webservices = webservices;
    }

    public Map<String, AssociationDescVO> getAssociations() {
        return this.associations;
    }

    public void setAssociations(Map<String, AssociationDescVO> associations) {
        this.associations = associations;
    }

    public Map<String, WidgetDescVO> getWidgets() {
        return this.widgets;
    }

    public void setWidgets(Map<String, WidgetDescVO> widgets) {
        this.widgets = widgets;
    }

    public Map<String, DatasourceDescVO> getDatasources() {
        return datasources;
    }

    public void setDatasources(Map<String, DatasourceDescVO> datasources) {
        this.datasources = datasources;
    }

    public Map<String, DatabaseConfigVO> getPrivileges() {
        return this.privileges;
    }

    public void setPrivileges(Map<String, DatabaseConfigVO> privileges) {
        this.privileges = privileges;
    }

    public VcsStatusVO getVcsStatus() {
        return this.vcsStatus;
    }
    
    public void setVcsStatus(VcsStatusVO vo) {
        this.vcsStatus = vo;
    }
    
    public VcsLocalRepoSyncStatusVO getVcsLocalRepoSyncStatus() {
        return this.vcsLocalRepoSyncStatus;
    }
    
    public void setVcsLocalRepoSyncStatus(VcsLocalRepoSyncStatusVO vo) {
        this.vcsLocalRepoSyncStatus = vo;
    }
    
    public void setVcsDeletedAssociations(Map<String, AssociationDescVO> vcsDeletedAssociations) {
        this.vcsDeletedAssociations = vcsDeletedAssociations;
    }
    
    public Map<String, AssociationDescVO> getVcsDeletedAssociations() {
        return this.vcsDeletedAssociations;
    }
    
    public void setVcsDeletedBaseViews(Map<String, ViewDescVO> vcsDeletedBaseViews) {
        this.vcsDeletedBaseViews = vcsDeletedBaseViews;
    }
    
    public Map<String, ViewDescVO> getVcsDeletedBaseViews() {
        return this.vcsDeletedBaseViews;
    }
        
    public void setVcsDeletedDatasources(Map<String, DatasourceDescVO> vcsDeletedDatasources) {
        this.vcsDeletedDatasources = vcsDeletedDatasources;
    }
    
    public Map<String, DatasourceDescVO> getVcsDeletedDatasources() {
        return this.vcsDeletedDatasources;
    }
    
    public void setVcsDeletedWrappers(Map<String, WrapperDescVO> vcsDeletedWrappers) {
        this.vcsDeletedWrappers = vcsDeletedWrappers;
    }
    
    public Map<String, WrapperDescVO> getVcsDeletedWrappers() {
        return this.vcsDeletedWrappers;
    }
    
    public void setVcsDeletedProcedures(Map<String, StoredProcedureDescVO> vcsDeletedProcedures) {
        this.vcsDeletedProcedures = vcsDeletedProcedures;
    }
    
    public Map<String, StoredProcedureDescVO> getVcsDeletedProcedures() {
        return this.vcsDeletedProcedures;
    }
    
    public void setVcsDeletedViews(Map<String, ViewDescVO> vcsDeletedViews) {
        this.vcsDeletedViews = vcsDeletedViews;
    }
    
    public Map<String, ViewDescVO> getVcsDeletedViews() {
        return this.vcsDeletedViews;
    }
       
    public void setVcsDeletedWebservices(Map<String, WebServiceDescVO> vcsDeletedWebservices) {
        this.vcsDeletedWebservices = vcsDeletedWebservices;
    }
    
    public Map<String, WebServiceDescVO> getVcsDeletedWebservices() {
        return this.vcsDeletedWebservices;
    }

    public void setVcsDeletedWidgets(Map<String, WidgetDescVO> vcsDeletedWidgets) {
        this.vcsDeletedWidgets = vcsDeletedWidgets;
    }
    
    public Map<String, WidgetDescVO> getVcsDeletedWidgets() {
        return this.vcsDeletedWidgets;
    }
    
    public void setVcsDeletedFolders(Map<Integer, FolderDescVO> vcsDeletedFolders) {
        this.vcsDeletedFolders = vcsDeletedFolders;
    }
    
    public Map<Integer, FolderDescVO> getVcsDeletedFolders() {
        return this.vcsDeletedFolders;
    }

    public Map<String, JmsListenerDescVO> getVcsJmsListenersToRemoveRemotely() {
        return vcsJmsListenersToRemoveRemotely;
    }

    public void setVcsJmsListenersToRemoveRemotely(Map<String, JmsListenerDescVO> vcsJmsListenersToRemoveRemotely) {
        this.vcsJmsListenersToRemoveRemotely = vcsJmsListenersToRemoveRemotely;
    }

    public Map<String, JmsListenerDescVO> getVcsDeletedJmsListeners() {
        return vcsDeletedJmsListeners;
    }

    public void setVcsDeletedJmsListeners(Map<String, JmsListenerDescVO> vcsDeletedJmsListeners) {
        this.vcsDeletedJmsListeners = vcsDeletedJmsListeners;
    }
    
    public Map<String, SimpleMapDescVO> getSimpleMaps() {
        return this.simpleMaps;
    }

    public void setSimpleMaps(Map<String, SimpleMapDescVO> maps) {
        this.simpleMaps = maps;
    }

    public Map<String, SimpleMapDescVO> getVcsDeletedSimpleMaps() {
        return vcsDeletedSimpleMaps;
    }
    
    public void setVcsDeletedSimpleMaps(Map<String, SimpleMapDescVO> vcsDeletedSimpleMaps) {
        this.vcsDeletedSimpleMaps = vcsDeletedSimpleMaps;
    }
    
    /**
     * Read and written through setLastEnvironment and getLastEnvironment; it stays null until set.
     */
    protected String _vcs_last_environment;
    /**
     * Exposed as getPendingCommits and setPendingCommits, and starts at zero.
     */
    protected int distributedVCSPendingCommits = 0;

    
    public void setLastEnvironment(String s) {
        this._vcs_last_environment = s;
    }
    
    public String getLastEnvironment() {
        return this._vcs_last_environment;
    }

    public void setPendingCommits(int distributedVCSPendingCommits) {
        this.distributedVCSPendingCommits = distributedVCSPendingCommits;
    }
    
    public int getPendingCommits() {
        return distributedVCSPendingCommits;
    }

    /**
     * Returns true only when every live element map is empty. When includeDeleted is true, every
     * version-control deleted map that it checks must also be empty. Types and privileges are not
     * part of the check. For example, a database with no live elements but one entry in
     * vcsDeletedViews gives true for isEmpty(false) and false for isEmpty(true).
     */
    public boolean isEmpty(boolean includeDeleted) {
        // Simple maps are the only live map checked for null here. Every other live map is called
        // with isEmpty directly, so those maps must already be set.
        boolean empty = getAllFolders().isEmpty() && getAssociations().isEmpty() && getBaseViews().isEmpty() && getDatasources().isEmpty() &&
                        getStoredProcedures().isEmpty() && getWebservices().isEmpty() && getWidgets().isEmpty() && getWrappers().isEmpty() && 
                        getViews().isEmpty() && (getSimpleMaps() == null || getSimpleMaps().isEmpty()) && getAllJmsListeners().isEmpty();
        
        // MapUtils.isEmpty returns true for both null and empty maps, so deleted maps that were
        // never set count as empty.
        if (includeDeleted) {
            empty = empty && MapUtils.isEmpty(getVcsDeletedAssociations()) && MapUtils.isEmpty(getVcsDeletedBaseViews()) && MapUtils.isEmpty(getVcsDeletedDatasources()) &&
                    MapUtils.isEmpty(getVcsDeletedFolders()) && MapUtils.isEmpty(getVcsDeletedJmsListeners()) && MapUtils.isEmpty(getVcsDeletedProcedures()) &&
                    MapUtils.isEmpty(getVcsDeletedViews()) && MapUtils.isEmpty(getVcsDeletedWebservices()) && MapUtils.isEmpty(getVcsDeletedWidgets()) && 
                    MapUtils.isEmpty(getVcsDeletedWrappers()) && MapUtils.isEmpty(getVcsDeletedSimpleMaps()) && MapUtils.isEmpty(getVcsDeletedJmsListeners());
        }
        
        return empty;
    }

    /**
     * Builds the text by appending to the superclass's toString. The order is: i18n, cache and
     * swap settings, the element sections, and finally the user privileges.
     */
    @Override
    public String toString() {
        String info = super.toString();

        // Adds the i18n value followed by a newline, only when it is present.
        if (getI18n() != null) {
            info += getI18n() + "\n";
        }
        if (cacheConfig != null) {
            info += cacheConfig + "\nDATASOURCE "
                    + (isCustomCacheDataSource() ? "CUSTOM" : "DEFAULT") + "\n";
        }
        if (swapConfig != null) {
            info += swapConfig + "\n";
        }
        // Views, base views, types, wrappers, datasources and stored procedures get their section
        // whenever the map is non-null, even if it is empty. Only the views header has no leading
        // newline.
        if (views != null) {
            info += "views: \n "
                    + PrintUtils.printList(new LinkedList<ViewDescVO>(getViews().values()), PrintUtils.LINE + PrintUtils.SPACE);
        }
        if (baseViews != null) {
            info += "\nbase views: \n "
                    + PrintUtils.printList(new LinkedList<ViewDescVO>(getBaseViews().values()), PrintUtils.LINE + PrintUtils.SPACE);
        }
        if (types != null) {
            info += "\ntypes: \n"
                    + PrintUtils.printList(new LinkedList<TypeDescVO>(getTypes().values()), PrintUtils.LINE + PrintUtils.SPACE);
        }
        if (wrappers != null) {
            info += "\nwrappers: \n "
                    + PrintUtils.printList(new LinkedList<WrapperDescVO>(getWrappers().values()), PrintUtils.LINE + PrintUtils.SPACE);
        }
        if (datasources != null) {
            info += "\ndatasources: \n "
                    + PrintUtils.printList(new LinkedList<DatasourceDescVO>(getDatasources().values()), PrintUtils.LINE + PrintUtils.SPACE);
        }
        if (storedProcedures != null) {
            info += "\nstored procedures: \n "
                    + PrintUtils.printList(new LinkedList<StoredProcedureDescVO>(getStoredProcedures().values()), PrintUtils.LINE + PrintUtils.SPACE);
        }
        // Web services, widgets, associations and JMS listeners get a section only when their map
        // is non-null and non-empty.
        if (webservices != null && !webservices.isEmpty()) {
            info += "\nweb services: \n "
                    + PrintUtils.printList(new LinkedList<WebServiceDescVO>(getWebservices().values()), PrintUtils.LINE + PrintUtils.SPACE);
        }
        if (widgets != null && !widgets.isEmpty()) {
            info += "\nwidgets: \n "
                    + PrintUtils.printList(new LinkedList<WidgetDescVO>(getWidgets().values()), PrintUtils.LINE + PrintUtils.SPACE);
        }
        if (associations != null && !associations.isEmpty()) {
            info += "\nassociations: \n "
                    + PrintUtils.printList(new LinkedList<AssociationDescVO>(getAssociations().values()), PrintUtils.LINE + PrintUtils.SPACE);
        }
        if (allJmsListeners != null && !allJmsListeners.isEmpty()) {
            info += "\njms listeners: \n "
                    + PrintUtils.printList(new LinkedList<JmsListenerDescVO>(getAllJmsListeners().values()), PrintUtils.LINE + PrintUtils.SPACE);
        }

        // Writes one entry per user in the privileges map's own iteration order. Each entry is
        // PrintUtils.SPACE, the user name, PrintUtils.SPACE, that user's DatabaseConfigVO, and
        // then PrintUtils.LINE. getPrivileges must be set before this runs.
        StringBuffer privileges = new StringBuffer();
        for (String user : getPrivileges().keySet()) {
            privileges
                    .append(PrintUtils.SPACE)
                    .append(user)
                    .append(PrintUtils.SPACE)
                    .append(getPrivileges().get(user))
                    .append(PrintUtils.LINE);
        }
        
        // The privileges header is always appended, so even a database with no users ends with
        // this section.
        info += "\n\nuser privileges: \n" + privileges.toString();

        return info;
    }

}
