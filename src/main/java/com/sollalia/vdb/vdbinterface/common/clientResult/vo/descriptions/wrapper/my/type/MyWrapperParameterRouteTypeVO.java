package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.my.type;

/**
 * Type of a parameter of a custom (My) wrapper whose value is a route.
 */
public class MyWrapperParameterRouteTypeVO extends MyWrapperParameterTypeVO {

    /** Serial version UID */
    protected static final long serialVersionUID = -1733592404861527014L;

    /** Kinds of route */
    public enum RouteType {
        LOCAL,
        HTTP,
        FTP,
        SOLLALIA_BROWSER,
        VARIABLE
    }

    /**
     * Constructor.
     */
    MyWrapperParameterRouteTypeVO() {
        super(MyWrapperParameterTypeVO.Type.ROUTE);
    }
}
