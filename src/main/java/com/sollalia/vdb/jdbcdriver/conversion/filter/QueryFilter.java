/*
 * Rewrites a query only when it falls in the filter's scope. filter() asks isApplicable first: for
 * QUERY_SELECT scope it trims and uppercases the query, strips leading block comments and asks
 * VDBJDBCStatement whether it is a SELECT, while any other scope value applies to every query.
 * Subclasses supply the rewrite in applyFilter.
 */
package com.sollalia.vdb.jdbcdriver.conversion.filter;

import com.sollalia.vdb.jdbcdriver.VDBJDBCStatement;

/**
 * Abstract class to represent filters
 */
public abstract class QueryFilter
{
	protected static int QUERY_ALL = 0;
	protected static int QUERY_SELECT = 1;
	
	protected int filterScope = -1;
  
	/** 
	 * Constructor 
	 * @param filterScope one of QUERY_ALL, QUERY_SELECT
	 */
	public QueryFilter(int filterScope)
	{
		this.filterScope = filterScope;
	}
	
	/**
	 * Filters the query passed.
	 * @param query
	 */
	public String filter(String query)
	{
		if (isApplicable(query))
		{
			return applyFilter(query);
		}
		else
		{
			return query;
		}
	}

	protected abstract String applyFilter(String query);
	
	private boolean isApplicable(String query)
	{
		if (filterScope == QUERY_SELECT)
		{
			String queryAux = new String(query.trim().toUpperCase());
		    queryAux = cleanComments(queryAux);
			
			return VDBJDBCStatement.isSelectStatement(queryAux);
		}
		else
		{
			return true;
		}
	}
	
	private static String cleanComments(String query) { 
        String localQuery = query.trim();
        while(localQuery.startsWith("/*")){ 
            int beginComment = localQuery.indexOf("/*");
            int endComment = localQuery.indexOf("*/");
            if (endComment == -1) { 
              return localQuery;
            }
            String before = localQuery.substring(0, beginComment);
            String after = localQuery.substring(endComment + 2, localQuery.length());
            localQuery = (before+after).trim();
        }
        return localQuery;
      }
  
}
