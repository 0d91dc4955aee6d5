package com.sollalia.vdb.jdbcdriver.dao;

import com.sollalia.vdb.vdbinterface.client.util.iterator.VDBResultSetIterator;
import com.sollalia.vdb.vdbinterface.common.connection.VDBConnection;
import com.sollalia.vdb.vdbinterface.common.connection.VDBConnectionException;

/**
 * Runs the query on its own thread and interrupts the parent thread when the query completes. The
 * parent calls timeoutExpired if it stops waiting first.
 */
class ExecutionThread extends Thread
{
	private VDBResultSetIterator iterator = null;
	private final VDBConnection connection;
	private Thread t = null;
	private boolean finished = false;
	private boolean closed = false;
	private boolean stop = false;

	/**
	 * Constructor that receive the VDBResultSetIterator and the parent T
	 * Thread
	 */
	public ExecutionThread(VDBResultSetIterator vdbIterator, Thread t, VDBConnection connection)
	{
			iterator = vdbIterator;
			this.t = t;
			this.connection = connection;
	}

	/**
	 * Close the connection when the parent thread says
	 */
	public void timeoutExpired()
	{
		// so that no interruption to parent t thread is generated
		stop = true;
		// The connection is closed only while a query is still running. closed records that the
		// timeout path ended it.
		if (iterator != null && !finished)
		{
				closed = true;
				try {
					connection.close();
				} catch (VDBConnectionException e)
				{
					// errors while closing are ignored
				}
		}
	}

	public boolean isFinished()
	{
		return this.finished;
	}

	public boolean isClosed()
	{
		return this.closed;
	}

	@Override
	public void run()
	{
		// launch query
		iterator.executeQuery();
		// set flag
		finished = true;
		// set interruption if applicable
		if (!stop)
		{
			// The interrupt is the completion signal to the parent thread. It is skipped once
			// timeoutExpired has set stop.
			t.interrupt();
		}
	}
}
