/*
 * Message result that carries either ListElementVO listing entries or full VDBObject descriptions.
 * Both lists are set and returned by reference. size and toString use elements whenever it is
 * non-null and fall back to objects only when it is null.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.listing;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.MessageVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.util.PrintUtils;

import java.util.List;

public class VDBObjectList extends MessageVO {

    /**
     * The Constant serialVersionUID.
     */
    protected static final long serialVersionUID = 3258130275786830388L;

    private List<ListElementVO> elements = null;
    private List<? extends VDBObject> objects = null;

    public void setElements(final List<ListElementVO> elements) {
        this.elements = elements;
    }

    public List<ListElementVO> getElements() {
        return this.elements;
    }

    public void setObjects(final List<? extends VDBObject> objects) {
        this.objects = objects;
    }

    public List<? extends VDBObject> getObjects() {
        return this.objects;
    }

    /**
     * Any non-null elements list wins, even an empty one: with elements empty and objects holding
     * 3 items, size returns 0. It returns 0 only when both lists are null.
     */
    public int size() {
        if (this.elements != null) {
            return this.elements.size();
        }

        return this.objects != null ? this.objects.size() : 0;
    }

    @Override
    public String toString() {
        // Uses the same precedence as size, so objects are never printed while elements is set.
        return this.elements != null ? PrintUtils.printList(this.elements, PrintUtils.LINE) : PrintUtils.printList(this.objects, PrintUtils.LINE);
    }

}
