package com.sollalia.vdb.jdbcdriver.conversion.filter;

/**
 * Query filter which removes the ';' at the end of the sentence (if present)
 * 
 */
public class RemoveSemicolonFilter extends QueryFilter {

	/**
	 * Constructor
	 */
	public RemoveSemicolonFilter() {
		super(QueryFilter.QUERY_ALL);
	}

	@Override
	protected String applyFilter(String query) {

		// Only one trailing ';' is removed, and that result comes back trimmed. A query without
		// one is returned untrimmed.
		String queryAux = query.trim();
		if (queryAux.endsWith(";")) {
			return queryAux.substring(0, queryAux.length() - 1);
		} else {
			return query;
		}
	}

}
