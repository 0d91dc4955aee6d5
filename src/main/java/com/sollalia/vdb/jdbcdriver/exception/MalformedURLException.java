package com.sollalia.vdb.jdbcdriver.exception;

/**
 * Thrown when trying to connect and the URL syntax is wrong.
 * 
 * 
 */
public class MalformedURLException extends Exception
{

    protected static final long serialVersionUID = 4049358599916369715L;

    /**
     * @see java.lang.Throwable#getMessage()
     */
    @Override
    public String getMessage()
    {
        // The message never carries detail of the failure. It always shows the expected URL
        // syntax.
        return "Malformed URL => Syntax: " + getURLSyntax();
    }

    /**
     * Returns the URL syntax
     * 
     * @return the required URL syntax
     */
    public static String getURLSyntax()
    {
        // Static, so the syntax can be shown without creating an exception.
        return "jdbc:vdb://<hostName>:<port>/<databaseName>?" + "paramName1=paramValue1&...&paramNameN=paramValueN";
    }

}
