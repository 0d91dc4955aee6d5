/*
 * Enumerates the actions a resource manager can apply to queries, each with a numeric id.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.resourcemanager;

/**
 * 
 * Title:              Action
 * <P>
 * Description:       Describes an action that can
 * be applied on a query
 *
 */

public enum ActionTypeVO {

    /**
     * Ids run from 1 to 10 in declaration order, so each id equals ordinal() plus one; no lookup
     * by id exists here.
     */
    STOP_QUERY_ALWAYS (1),
    STOP_QUERY_WHEN_MAX_EXECUTION_TIME_REACHED (2),
    STOP_QUERY_WHEN_MAX_NUMBER_OF_RETURNED_ROWS_REACHED (3),
    SET_EXECUTION_PRIORITY (4),
    SWITCH_QUERY_TO_GROUP (5),
    SWITCH_ALL_QUERIES_TO_GROUP (6),
    SET_MAX_NUMBER_OF_CONCURRENT_QUERIES (7),
    SET_MAX_NUMBER_OF_QUEUED_QUERIES (8),
    ACTIVATE_SIMPLIFICATIONS (9),
    DEACTIVATE_SIMPLIFICATIONS (10);

    private int id;

    ActionTypeVO (int id){
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
