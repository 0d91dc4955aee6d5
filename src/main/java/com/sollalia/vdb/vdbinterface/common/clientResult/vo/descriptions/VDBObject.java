package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.MessageVO;

/**
 * Abstract class that defines a VDB object.
 */
public abstract class VDBObject extends MessageVO {

    protected static final long serialVersionUID = -3645468753448789651L;

    /** Nombre del objeto */
    private String name = null;

    /** Id del objeto */
    private int id = 0;

    /**
     * Setter de el nombre.
     * 
     * @param name
     *            nombre a establecer
     */
    public void setName(final String name) {
        this.name = name;
    }

    /**
     * Getter de el nombre.
     * 
     * @return nombre de este objeto.
     */
    public String getName() {
        return this.name;
    }

    /**
     * @param id
     *            the id to set
     */
    public void setId(final int id) {
        this.id = id;
    }

    /**
     * @return the id
     */
    public int getId() {
        return this.id;
    }

}
