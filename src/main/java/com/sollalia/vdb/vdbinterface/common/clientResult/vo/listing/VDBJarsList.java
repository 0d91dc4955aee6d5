/*
 * Carries a list of JarInfoVO entries as a VDBObject. The list is kept by reference as it was set,
 * size counts it null-safely, and toString renders it through PrintUtils.printList with
 * PrintUtils.LINE.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.listing;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.jar.JarInfoVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.util.PrintUtils;

import java.util.List;

public class VDBJarsList extends VDBObject {

    /**
     * The Constant serialVersionUID.
     */
    protected static final long serialVersionUID = 3258130275786830388L;

    private List<JarInfoVO> elements = null;

    public void setElements(final List<JarInfoVO> elements) {
        this.elements = elements;
    }

    public List<JarInfoVO> getElements() {
        return this.elements;
    }

    /**
     * Returns 0 when no list has been set, so callers can ask for the count without checking for
     * null.
     */
    public int size() {
        return this.elements != null ? this.elements.size() : 0;
    }

    @Override
    public String toString() {
        return PrintUtils.printList(this.elements, PrintUtils.LINE);
    }

}
