/*
 * Four version-control states; descriptions here default to UNVERSIONED.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.database;

public enum VcsStatusVO {
    SYNCHRONIZED,
    MODIFIED,
    MARKED_FOR_DELETION,
    UNVERSIONED;
}
