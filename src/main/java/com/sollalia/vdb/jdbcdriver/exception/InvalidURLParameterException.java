package com.sollalia.vdb.jdbcdriver.exception;

/**
 * Thrown when trying to connect with a database and the value of some parameter
 * specified in the URL is invalid.
 */
public class InvalidURLParameterException extends Exception
{

    protected static final long serialVersionUID = 3256728389820953142L;

    /**
     * Constructor
     * 
     * @param paramName
     *            the name of the parameter with an invalid value.
     */
    public InvalidURLParameterException(String paramName)
    {
        // The message names the parameter but not its value, e.g. "Invalid parameter: user".
        super("Invalid parameter: " + paramName);
    }

}
