/*
 * Holds a named route parameter value and, while it is being built, classifies the route into a
 * RouteType by checking its runtime class and some of its properties. This is done once, in the
 * constructor, so routeType is not recomputed if the route object changes later. Both accept
 * methods use double dispatch, calling the visitor back with this class as the static type.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.my.value;

import com.sollalia.vdb.vdbinterface.common.clientResult.action.descriptions.wrapper.my.MyWrapperParameterValueVOInterpolationVisitor;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.descriptions.wrapper.my.MyWrapperParameterValueVOVisitor;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.descriptions.wrapper.my.exception.MyWrapperVOInterpolatorException;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.FTPRouteVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.HTTPRouteVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.LocalRouteVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.RouteVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.VariableRouteVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.my.type.MyWrapperParameterRouteTypeVO.RouteType;

import org.apache.log4j.Logger;

public class MyWrapperParameterRouteValueVO extends AbstractMyWrapperParameterValueVO<RouteVO> {

    /** Serial version UID */
    protected static final long serialVersionUID = 8019751294918035121L;

    private static final transient Logger logger = Logger
            .getLogger(MyWrapperParameterRouteValueVO.class);

    /** Route type */
    protected RouteType routeType;

    /**
     * Constructor.
     *
     * @param name name
     * @param value value
     */
    public MyWrapperParameterRouteValueVO(String name, RouteVO value) {
        super(name, value);

        // The branches are tested in order and the first match wins, so an FTPRouteVO is classed
        // as FTP even if its type is "VARIABLE". The value must be non-null, because null fails
        // every instanceof test and would then reach value.getType().
        if (value instanceof FTPRouteVO) {
            this.routeType = RouteType.FTP;

        } else if ((value instanceof VariableRouteVO) || value.getType().equals("VARIABLE")) {
            this.routeType = RouteType.VARIABLE;

        } else if (value instanceof LocalRouteVO) {
            this.routeType = RouteType.LOCAL;

        } else if (value instanceof HTTPRouteVO) {
            // For example, a connection class name beginning with "http.IEBrowserConnection" maps
            // to SOLLALIA_BROWSER, while "http.OtherConnection" maps to HTTP.
            if (value.getConnectionClassName().startsWith("http.SollaliaBrowserPoolConnection") || value.getConnectionClassName().startsWith("http.IEBrowserConnection")) {
                this.routeType = RouteType.SOLLALIA_BROWSER;
            } else {
                this.routeType = RouteType.HTTP;

            }
        } else {
            // No routeType is assigned in this branch, so it stays null and getRouteType returns
            // null for this value.
            logger.error("Unexpected route found. Route value = '" + value + "'");
        }
    }

    /**
     * Get route type
     *
     * @return If route type has an unexpected value '<code>null</code>' is
     *         returned.
     */
    public RouteType getRouteType() {
        return this.routeType;
    }

    //
    // IMPLEMENTATION OF ABSTRACT METHODS
    //

    @Override
    public void accept(MyWrapperParameterValueVOVisitor visitor) {
        // The compile-time type of this selects the visite overload written for route values.
        visitor.visite(this);
    }

    @Override
    public void accept(MyWrapperParameterValueVOInterpolationVisitor visitor) throws MyWrapperVOInterpolatorException {
        visitor.visite(this);
    }
}
