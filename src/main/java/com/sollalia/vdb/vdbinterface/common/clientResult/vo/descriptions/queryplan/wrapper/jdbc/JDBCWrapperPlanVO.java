package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.jdbc;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.visitor.ExecutionPlanVisitor;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.RoutedWrapperPlanVO;

import java.util.List;

/**
 * <p>
 * Keeps the execution plan information from a query sentence understandable
 * binding the value objects with this information, related to JDBC-like
 * Wrapper.
 * </p>
 *
 */
public class JDBCWrapperPlanVO extends RoutedWrapperPlanVO {

	/**
	 * Serial Unique Identifier
	 */
	protected static final long serialVersionUID = 6133165070071073844L;

	/**
	 * Stores the SQL Sentence.
	 */
	private String sqlSentence;

	/**
	 * Stores the parameters.
	 */
	private List parameters;

	/**
	 * Stores the URI of the remote data base.
	 */
	private String dbUri;

	/**
	 * Stores the connection time.
	 */
	private long connectionTime;

	/**
	 * Flag that indicates if the cache is activate or not.
	 */
	private boolean cachedStatus;

	/**
	 * Gets the cache status.
	 *
	 * @return Whether the cache is activate or not.
	 */
	public boolean isCachedStatus() {
		// False until setCachedStatus is called.
		return this.cachedStatus;
	}

	/**
	 * Sets the cache status.
	 * 
	 * @param cachedStatus
	 *            Whether the cache is activate or not.
	 */
	public void setCachedStatus(boolean cachedStatus) {
		this.cachedStatus = cachedStatus;
	}

	/**
	 * Gets the connection time.
	 * 
	 * @return The connection time.
	 */
	public long getConnectionTime() {
		return this.connectionTime;
	}

	/**
	 * Sets the connection time.
	 * 
	 * @param connectionTime
	 *            Store the connection time.
	 */
	public void setConnectionTime(long connectionTime) {
		this.connectionTime = connectionTime;
	}

	/**
	 * Gets the remote data base being used.
	 * 
	 * @return The remote data base being used.
	 */
	public String getDBUri() {
		return this.dbUri;
	}

	/**
	 * Sets the DB Uri that indicates the remote data base.
	 * 
	 * @param dbUri
	 *            The DB Uri that indicates the remote data base.
	 */
	public void setDBUri(String dbUri) {
		this.dbUri = dbUri;
	}

	/**
	 * Gets the parameters.
	 * 
	 * @return The parameters.
	 */
	public List getParameters() {
		// Raw List that is null until setParameters is called. The stored reference is returned,
		// not a copy.
		return this.parameters;
	}

	/**
	 * Sets the parameters.
	 * 
	 * @param parameters
	 *            The parameters.
	 */
	public void setParameters(List parameters) {
		this.parameters = parameters;
	}

	/**
	 * Gets the SQL sentence.
	 * 
	 * @return The SQL sentence.
	 */
	public String getSQLSentence() {
		return this.sqlSentence;
	}

	/**
	 * Sets the SQL sentence.
	 * 
	 * @param sqlSentence
	 *            The SQL sentence.
	 */
	public void setSQLSentence(String sqlSentence) {
		this.sqlSentence = sqlSentence;
	}

	/**
	 * Gets the IDType.
	 * 
	 * @return IDType
	 */
	@Override
	public int getType() {
		// Literal code 3. ODBCWrapperPlanVO extends this class and returns 4, so instanceof
		// JDBCWrapperPlanVO also matches ODBC plans, while getType tells the two apart.
		return 3;
	}

	/**
	 * The accept method of the visitor design pattern.
	 * <p>
	 * Calls the visitor with this execution plan element.
	 * </p>
	 * 
	 * @param visitor
	 *            The visitor.
	 */
	@Override
	public void accept(ExecutionPlanVisitor visitor) {

		// ODBCWrapperPlanVO overrides this method. If it did not, ODBC plans would reach the
		// visitor through the JDBCWrapperPlanVO overload.
		visitor.visite(this);
	}
}
