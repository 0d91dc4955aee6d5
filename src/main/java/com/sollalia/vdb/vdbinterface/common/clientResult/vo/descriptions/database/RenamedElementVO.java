package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.database;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.ElementReferenceVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;

/**
 * Element from metadata database that is renamed. In the VQL language, this
 * is the result of performing commands like: ALTER VIEW ... RENAME TO
 * 'new_name'; etc.
 *
 */
public class RenamedElementVO extends VDBObject {

	protected static final long serialVersionUID = 3256440287693125940L;

	private ElementReferenceVO oldName;

	private ElementReferenceVO  newName;

    /**
     * Both references are kept exactly as given. toString prints them as {old->new}, for example
     * {a->b}.
     */
    public RenamedElementVO(final ElementReferenceVO oldName,
        final ElementReferenceVO newName) {
        this.oldName = oldName;
        this.newName = newName;
    }

    public ElementReferenceVO getNewName() {
        return newName;
    }

    public ElementReferenceVO getOldName() {
        return oldName;
    }

    @Override
    public String toString() {
        return "{" + this.oldName + "->" + this.newName + "}";
    }
}
