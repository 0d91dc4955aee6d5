/*
 * Carries a list of MyWrapperParameterVO entries as a VDBObject. The list is kept by reference
 * exactly as it was set, and toString renders it through PrintUtils.printList, passing
 * PrintUtils.LINE.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.listing;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.my.MyWrapperParameterVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.util.PrintUtils;

import java.util.List;

public class VDBCustomWrapperParameterList extends VDBObject {

    /**
     * The Constant serialVersionUID.
     */
    protected static final long serialVersionUID = 3258130275786830388L;

    /**
     * Stays null until setParameters is called; getParameters hands back the same list, so a
     * caller's changes to it are seen here.
     */
    private List<MyWrapperParameterVO> parameters = null;

    public void setParameters(final List<MyWrapperParameterVO> parameters) {
        this.parameters = parameters;
    }

    public List<MyWrapperParameterVO> getParameters() {
        return this.parameters;
    }

    @Override
    public String toString() {

        return PrintUtils.printList(this.parameters, PrintUtils.LINE);

    }

}
