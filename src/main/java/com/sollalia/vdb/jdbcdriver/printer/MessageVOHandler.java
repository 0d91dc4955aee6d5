package com.sollalia.vdb.jdbcdriver.printer;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.MessageVO;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Turns a MessageVO sent by the server into a ResultSet.
 * Implementations are looked up by {@link MessageVOHandlerFactory}.
 */
public interface MessageVOHandler {

	/**
	 * @param statement the statement that produced the message
	 * @param msg the message
	 * @return the result set that shows the message
	 * @throws SQLException if the message can not be shown
	 */
	public ResultSet format(Statement statement, MessageVO msg) throws SQLException;
}
