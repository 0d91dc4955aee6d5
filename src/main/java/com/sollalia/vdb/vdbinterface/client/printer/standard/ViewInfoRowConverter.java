/*
 * Row converter that StandardPrinter gives the queried element's information, followed by the
 * printer itself.
 */
package com.sollalia.vdb.vdbinterface.client.printer.standard;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.ElementInformationVO;

public interface ViewInfoRowConverter extends RowConverter {

    public void setQueriedElementInfo(ElementInformationVO elementInformationVO);

    public void setPrinter(StandardPrinter printer);

}
