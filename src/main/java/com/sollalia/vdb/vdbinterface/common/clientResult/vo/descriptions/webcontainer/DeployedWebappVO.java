package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.webcontainer;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;

/**
 * A web service or widget deployed in the web container.
 */
public class DeployedWebappVO extends VDBObject {

    protected static final long serialVersionUID = -1848437930470711935L;

    /** Name of the web service (or widget) configuration deployed */
    private String wsConfig;

    /** Context path of the deployment */
    private String context;

    /** Whether it is a widget (otherwise, a web service) */
    private boolean widget = false;

    public DeployedWebappVO(final String name, final String wsConfig, final String context, final boolean widget) {
        super();
        setName(name);
        this.wsConfig = wsConfig;
        this.context = context;
        this.widget = widget;
    }

    public String getWsConfig() {
        return this.wsConfig;
    }

    public String getContext() {
        return this.context;
    }

    public boolean isWidget() {
        return this.widget;
    }

    @Override
    public String toString() {
        return "name: " + getName() + " context: " + this.context;
    }
}
