/*
 * Describes a data source with a single data route, exposed through DataSourceWithRoutesVO as zero
 * or one routes. toString appends the route and source configuration to the parent's name-and-type
 * text.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.datasource;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.RouteVO;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

public class JSONDataSourceVO extends DataSourceVO implements DataSourceWithRoutesVO {
    
    protected static final long serialVersionUID = 8075340595276558927L;
    
    /**
     * Null until setDataRoute is called. Both getRoutesVO and toString accept that case.
     */
    private RouteVO dataRoute = null;
    
    public RouteVO getDataRoute() {
        return this.dataRoute;
    }

    public void setDataRoute(RouteVO dataRoute) {
        this.dataRoute = dataRoute;
    }
    
    /**
     * Without a route, returns the immutable empty list. Otherwise returns a fixed-size list
     * holding only that route.
     */
    @Override
    public Collection<RouteVO> getRoutesVO() {
        if (this.dataRoute == null) {
            return Collections.emptyList();
        }
        
        return Arrays.asList(this.dataRoute);
    }
    
    @Override
    public String toString() {
        // Adds to the base text, whose name line already contains a line break. A missing route
        // prints as "DATA: null".
        return super.toString() + "\n" +
                "DATA: " + dataRoute + "\n" +
                "SourceConfiguration: " + getSourceConfigurationVO() + "\n";
    }

}
