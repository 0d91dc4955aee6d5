/*
 * Records what an OLAP wrapper route sent to its XMLA server: the server URI, the user name and
 * the MDX sentence, plus a connection time and a cached-status flag. Each field is set only
 * through its setter and otherwise reads null, 0 or false. getType always returns OLAP_ROUTE_PLAN,
 * and accept dispatches to the ExecutionPlanVisitor overload for this class.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.olap;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.visitor.ExecutionPlanVisitor;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.route.AbstractRoutePlanVO;

/**
 * Execution plan of the route of an OLAP wrapper: the MDX sentence sent to
 * the XMLA server.
 */
public class OLAPRoutePlanVO extends AbstractRoutePlanVO {

    protected static final long serialVersionUID = -5121896473310264487L;

    private String xmlaUri;
    private String userName;
    /**
     * Kept as a single unparsed string, exactly as set.
     */
    private String mdxSentence;
    private long connectionTime;
    private boolean cachedStatus;

    @Override
    public int getType() {
        return OLAP_ROUTE_PLAN;
    }

    @Override
    public void accept(ExecutionPlanVisitor visitor) {
        visitor.visite(this);
    }

    public String getXmlaUri() {
        return xmlaUri;
    }

    public void setXmlaUri(String xmlaUri) {
        this.xmlaUri = xmlaUri;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMdxSentence() {
        return mdxSentence;
    }

    public void setMdxSentence(String mdxSentence) {
        this.mdxSentence = mdxSentence;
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
