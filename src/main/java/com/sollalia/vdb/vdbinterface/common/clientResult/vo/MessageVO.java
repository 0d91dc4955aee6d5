package com.sollalia.vdb.vdbinterface.common.clientResult.vo;

import java.io.Serializable;

/**
 * Base class of all result messages that will be interchanged between the
 * client and the server.
 */
public abstract class MessageVO implements Serializable {

    /**
     * Every message inherits Serializable from here. Subclasses declare their own
     * serialVersionUID, so this value only covers this class.
     */
    protected static final long serialVersionUID = 7813731207854124853L;

}
