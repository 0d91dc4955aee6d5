/*
 * Tests a connection by running a query that can be cancelled. The constructor prepares the
 * statement, and run executes it, moves to the first row, closes the statement and interrupts the
 * notify thread. Calling timeoutExpired cancels a statement still running and stops that
 * interrupt. A prepare failure only sets error, so run skips the query but still closes and
 * notifies.
 */
package com.sollalia.vdb.jdbcdriver;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.log4j.Logger;

/**
 * This creates a prepare statement and closes it.
 *
 */
public class QueryExecutionThread extends Thread {

	private static final Logger log = Logger.getLogger(QueryExecutionThread.class);
	private Thread threadToNotify = null;
	private boolean finished = false;
	private AtomicBoolean stop = new AtomicBoolean(false);
	private boolean error = false;
	private PreparedStatement preparedStatement = null;

	public QueryExecutionThread(Thread threadToNotify, Connection connection, String query) {
		this.threadToNotify = threadToNotify;
		try {
			preparedStatement = connection.prepareStatement(query);
		} catch (Exception e) {
			error = true;
			log.error("Error creating prepared statement for testing connection", e);
		}
	}

	public void timeoutExpired() {
		stop.set(true);
		if (preparedStatement != null && !finished) {
			try {
				preparedStatement.cancel();
			} catch (Exception e) {
				//we don't care if there is an error here, this must stop regardless
				log.warn("Error closing resources after a timeout reached testing connection", e );
			}
		}
	}

	public boolean isFinished() {
		return finished;
	}
	
	public boolean isError() {
		return error;
	}

	@Override
	public void run() {		
		boolean executedQuery = false;
		if (!error && !stop.get()) {
			try (ResultSet rs = preparedStatement.executeQuery()) {
				// The row's content is unused; success means the query ran and a first row was
				// requested without an exception.
				rs.next();
				executedQuery = true;			
			} catch (Exception e) {
				log.error("Error executing check query", e);
				error = true;
			}
		}
		try {
			if (preparedStatement != null) {
				preparedStatement.close();
			}
		} catch (Exception e) {
			log.error("Error closing closing prepared statement", e);
			error = true;
		}
		// This is set after the close, so a close failure leaves finished true with error also
		// true.
		finished = executedQuery;
		if (!stop.get()) {
			threadToNotify.interrupt();
		}
	}
	
}
