/*
 * Carries only the inherited name of a JMS listener, and toString prints it as "name: " followed
 * by that name.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.database;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;

/**
 * Short description of a jms listener of a database.
 */
public class JmsListenerDescVO extends VDBObject {

    protected static final long serialVersionUID = 1078956576723658112L;

    public JmsListenerDescVO() {
        super();
    }

    @Override
    public String toString() {
        return "name: " + getName();
    }

}
