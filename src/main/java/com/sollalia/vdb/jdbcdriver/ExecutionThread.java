/*
 * Runs the iterator's hasNext(fetchSize) call on its own thread and keeps the answer, so another
 * thread can wait on it with a timeout. When done it interrupts the given thread unless
 * timeoutExpired was called first, and isFinished and hasNextValue report the outcome.
 */
package com.sollalia.vdb.jdbcdriver;

import com.sollalia.vdb.vdbinterface.client.util.iterator.VDBResultSetIterator;

class ExecutionThread extends Thread {
	
	private VDBResultSetIterator iterator = null;
	private Thread t = null;
	private boolean finished = false;
	private boolean hasNextValue = false;
	private int fetchSize;
	private boolean stop = false;

	public ExecutionThread(VDBResultSetIterator vdbIterator, Thread t, int fetchSize) {
		iterator = vdbIterator;
		this.t = t;
		this.fetchSize = fetchSize;
	}

	public void timeoutExpired() {
		this.stop = true;
	}
	
	public boolean hasNextValue() {
		return hasNextValue;
	}

	public boolean isFinished() {
		return finished;
	}

	@Override
	public void run() {
		this.hasNextValue = iterator.hasNext(fetchSize);
		finished = true;
		if (!stop) {
			t.interrupt();
		}
	}
}
