package com.sollalia.vdb.jdbcdriver.x;

import javax.sql.RowSetEvent;
import javax.sql.RowSetListener;

import org.apache.log4j.Logger;

/**
 * Observer that only logs; row changes are dropped.
 */
public class VDBJDBCRowSetListener implements RowSetListener{
	
	/**   Classe logger. */
	private static final Logger _log = Logger.getLogger(VDBJDBCRowSetListener.class);
	
	/*
	* Logs that the RowSet cursor has moved
	*/
	public void cursorMoved(RowSetEvent rse) {
		// Logged at debug level only; the event source is appended through its toString.
		_log.debug("The RowSet object´s cursor has moved;" + rse.getSource() + ".");
	}

	/*
	* Row changes are ignored
	*/	
	public void rowChanged(RowSetEvent rse) {
	}

	/*
	* Logs that the RowSet has completely changed
	*/	
	public void rowSetChanged(RowSetEvent rse) {
		_log.debug("The RowSet object has changed its entire contents;" + rse.getSource() + ".");
	}	
}
