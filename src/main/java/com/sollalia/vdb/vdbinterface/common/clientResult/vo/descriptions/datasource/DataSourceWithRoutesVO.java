package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.datasource;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.RouteVO;

import java.util.Collection;

/**
 * A data source that reads its data (and metadata) through routes.
 */
public interface DataSourceWithRoutesVO {

    /**
     * @return the routes of the data source; never <code>null</code>.
     */
    public Collection<RouteVO> getRoutesVO();
}
