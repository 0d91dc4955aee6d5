/*
 * Records the LDAP search a wrapper route sent: server URI, filter, paging settings, user name,
 * recursion flag and projected values, plus a connection time and a cached-status flag. It is a
 * plain property holder filled through setters. getType always returns LDAP_ROUTE_PLAN, and accept
 * dispatches to the ExecutionPlanVisitor overload for this class.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.ldap;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.visitor.ExecutionPlanVisitor;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.route.AbstractRoutePlanVO;

import java.util.List;

/**
 * Execution plan of the route of an LDAP wrapper: the LDAP search sent.
 */
public class LDAPRoutePlanVO extends AbstractRoutePlanVO {

    protected static final long serialVersionUID = 1650732961458807346L;

    private String ldapUri;
    private boolean usePaging;
    /**
     * pageSize is stored independently of usePaging and reads as 0 when never set.
     */
    private int pageSize;
    private String userName;
    private String ldapFilter;
    /**
     * A Boolean object rather than a boolean, so it has three states: null when never set, true or
     * false. Unboxing a null getRecursiveSearch result into a boolean throws NullPointerException.
     */
    private Boolean recursiveSearch;
    /**
     * Starts null, not empty, and is a raw List stored as given.
     */
    private List ldapProjectedValues;
    /**
     * Defaults to 0, as cachedStatus defaults to false, until the setters run.
     */
    private long connectionTime;
    private boolean cachedStatus;

    @Override
    public int getType() {
        return LDAP_ROUTE_PLAN;
    }

    @Override
    public void accept(ExecutionPlanVisitor visitor) {
        visitor.visite(this);
    }

    /**
     * The accessor pair is named getLDAPUri/setLDAPUri while the field is ldapUri, so JavaBeans
     * introspection reports the property as "LDAPUri", because a name starting with two capitals
     * is not decapitalised.
     */
    public String getLDAPUri() {
        return ldapUri;
    }

    public void setLDAPUri(String ldapUri) {
        this.ldapUri = ldapUri;
    }

    public boolean isUsePaging() {
        return usePaging;
    }

    public void setUsePaging(boolean usePaging) {
        this.usePaging = usePaging;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getLdapFilter() {
        return ldapFilter;
    }

    public void setLdapFilter(String ldapFilter) {
        this.ldapFilter = ldapFilter;
    }

    public Boolean getRecursiveSearch() {
        return recursiveSearch;
    }

    public void setRecursiveSearch(Boolean recursiveSearch) {
        this.recursiveSearch = recursiveSearch;
    }

    public List getLdapProjectedValues() {
        return ldapProjectedValues;
    }

    public void setLdapProjectedValues(List ldapProjectedValues) {
        this.ldapProjectedValues = ldapProjectedValues;
    }

    public long getConnectionTime() {
        return connectionTime;
    }

    public void setConnectionTime(long connectionTime) {
        this.connectionTime = connectionTime;
    }

    public boolean isCachedStatus() {
        return cachedStatus;
    }

    public void setCachedStatus(boolean cachedStatus) {
        this.cachedStatus = cachedStatus;
    }
}
