/*
 * Serializable snapshot of an execution's progress, returned by IQueryExecutor.getProgressInfo. It
 * pairs a VDBProxy state with phase and task counters and their names. Counters start at 0 and
 * names at null until a setter fills them.
 */
package com.sollalia.vdb.vdbinterface.common;

import com.sollalia.vdb.vdbinterface.client.VDBProxy;

import java.io.Serializable;

public class ProgressInfo implements Serializable {

	private static final long serialVersionUID = -3066429620621858771L;
	
	/**
	 * The UNKNOWN default is always overwritten by the only constructor, even with a null
	 * argument.
	 */
	private VDBProxy.State state = VDBProxy.State.UNKNOWN;
	
	private String currentPhaseName;
	private int currentPhase;
	private int totalPhases;
	
	private String currentTaskName;
	private int currentTask;
	private int totalTasks;
		

	public ProgressInfo(VDBProxy.State state) {
		this.state = state;		
	}


	public VDBProxy.State getState() {
		return state;
	}


	public void setState(VDBProxy.State state) {
		this.state = state;
	}


	public String getCurrentPhaseName() {
		return currentPhaseName;
	}


	public void setCurrentPhaseName(String currentPhaseName) {
		this.currentPhaseName = currentPhaseName;
	}


	public int getCurrentPhase() {
		return currentPhase;
	}


	public void setCurrentPhase(int currentPhase) {
		this.currentPhase = currentPhase;
	}


	public int getTotalPhases() {
		return totalPhases;
	}


	public void setTotalPhases(int totalPhases) {
		this.totalPhases = totalPhases;
	}


	public String getCurrentTaskName() {
		return currentTaskName;
	}


	public void setCurrentTaskName(String currentTaskName) {
		this.currentTaskName = currentTaskName;
	}


	public int getCurrentTask() {
		return currentTask;
	}


	public void setCurrentTask(int currentTask) {
		this.currentTask = currentTask;
	}


	public int getTotalTasks() {
		return totalTasks;
	}


	public void setTotalTasks(int totalTasks) {
		this.totalTasks = totalTasks;
	}

	
}
