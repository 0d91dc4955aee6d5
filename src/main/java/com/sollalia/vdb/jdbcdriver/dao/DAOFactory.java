/*
 * Creates DAO objects from a class named by the configuration parameter "DAOFactory.daoInstance",
 * resolved once when this class is loaded; each getInstance call then builds a new object of that
 * class through its no-argument constructor.
 */
package com.sollalia.vdb.jdbcdriver.dao;

import com.sollalia.vdb.jdbcdriver.configuration.ConfigurationParametersManager;
import com.sollalia.vdb.jdbcdriver.configuration.MissingConfigurationParameterException;

import java.sql.SQLException;

import org.apache.log4j.Logger;

public class DAOFactory
{
	private static final Logger _log =
      Logger.getLogger("com.sollalia.vdb.jdbcdriver.dao" + ".DAOFactory");

	private static Class daoClass = null;

	/**
	 * If the parameter is missing or the class cannot be found, the error is only logged and
	 * daoClass stays null, so every later getInstance call fails with an SQLException.
	 */
	static
	{
		// DAO property
		String className = null;
		try
		{
			className = ConfigurationParametersManager
					.getParameter("DAOFactory.daoInstance");
			daoClass = Class.forName(className);
		}
		catch (MissingConfigurationParameterException e)
		{
			_log.error("parameter not found: DAOFactory.daoInstance");
		}
		catch (ClassNotFoundException e)
		{
			_log.error("class not found: " + className);
		}
	}

	private DAOFactory()
	{
		super();
	}

	public static DAO getInstance() throws SQLException
	{
		DAO instance = null;
		try
		{
			// daoClass could be null if there has been an exception in previous static block
			if (daoClass == null)
				throw new SQLException("Unable to establish connection with the VDP server");
			instance = (DAO) daoClass.newInstance();
		}
		catch (InstantiationException e)
		{
			throw new SQLException(e.getMessage());
		}
		catch (IllegalAccessException e)
		{
			throw new SQLException(e.getMessage());
		}
		return instance;
	}

}
