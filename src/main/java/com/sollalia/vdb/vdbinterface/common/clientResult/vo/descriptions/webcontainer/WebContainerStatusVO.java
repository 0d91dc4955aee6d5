/*
 * Pairs a started flag with the collection of deployed web applications, both set once in the
 * constructor and read back through getters.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.webcontainer;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;

import java.util.Collection;

/**
 * Status of the web container: whether it is started and the web
 * applications deployed in it.
 */
public class WebContainerStatusVO extends VDBObject {

    protected static final long serialVersionUID = 4893370582145601229L;

    private boolean webContainerStarted;

    private Collection<DeployedWebappVO> webapps;

    public WebContainerStatusVO(final boolean webContainerStarted, final Collection<DeployedWebappVO> webapps) {
        super();
        this.webContainerStarted = webContainerStarted;
        // The collection reference is kept as passed, so a null collection is stored and returned
        // as null.
        this.webapps = webapps;
    }

    public boolean isWebContainerStarted() {
        return this.webContainerStarted;
    }

    public Collection<DeployedWebappVO> getWebapps() {
        return this.webapps;
    }

    @Override
    public String toString() {
        // Each webapp prints through DeployedWebappVO.toString, which gives its name and context
        // path.
        return "web container started: " + this.webContainerStarted + " webapps: " + this.webapps;
    }
}
