package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.server;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.database.VcsLocalRepoSyncStatusVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.database.VcsStatusVO;

/**
 * Class to create a MAP object description 
 * @see ServerVO
 * @see VDBObject
 */
public class MapDescVO extends VDBObject{
	
	/**
	 * needed by Serializable interface
	 */
	protected static final long serialVersionUID = -5995552720713893094L;
	
	/**
	 * The synchronization status between server and local repository for VCS.
	 * Defaults to VcsLocalRepoSyncStatusVO.OK.
	 * 
	 * @see VcsLocalRepoSyncStatusVO
	 */
	private VcsLocalRepoSyncStatusVO vcsLocalRepoSyncStatus;
	
	/** 
	 * The status between server and the local repository for VCS.
	 * Defaults to VcsStatusVO.UNVERSIONED
	 * @see VcsStatusVO
	 */
    private VcsStatusVO vcsStatus;
	
	/**
	 * A new map object starts as UNVERSIONED and in sync (OK); callers set the real VCS states
	 * afterwards.
	 */
	public MapDescVO(String jarName) {
	    setName(jarName);
	    this.vcsStatus = VcsStatusVO.UNVERSIONED;
	    this.vcsLocalRepoSyncStatus = VcsLocalRepoSyncStatusVO.OK;
	}
	
	/**
	 * 
	 * @return The version control status of the map object
	 */
	public VcsStatusVO getVcsStatus() {
        return this.vcsStatus;
    }

    /**
     * Accepts null, in which case the getter returns null rather than the default.
     */
    public void setVcsStatus(VcsStatusVO vcsStatus) {
        this.vcsStatus = vcsStatus;
    }
    
    /**
     * @return the VCS status between the server and the local VCS repository
     */
    public VcsLocalRepoSyncStatusVO getVcsLocalRepoSyncStatus() {
        return this.vcsLocalRepoSyncStatus;
    }

    /**
     * Accepts null, in which case the getter returns null rather than OK.
     */
    public void setVcsLocalRepoSyncStatus(VcsLocalRepoSyncStatusVO vcsLocalRepoSyncStatus) {
        this.vcsLocalRepoSyncStatus = vcsLocalRepoSyncStatus;
    }

    @Override
	public String toString() {
		// Only the name is printed; neither VCS state appears.
		return "MapDescVO [name = " + this.getName() + " ]";
		
	}

}
