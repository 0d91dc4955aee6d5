package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.database;

/**
 * Synchronization status of an element with the local copy of the VCS repository.
 */
public enum VcsLocalRepoSyncStatusVO {
    OK;
}
