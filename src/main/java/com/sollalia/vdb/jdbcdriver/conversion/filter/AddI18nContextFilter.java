package com.sollalia.vdb.jdbcdriver.conversion.filter;

import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.util.UtilConverter;

/**
 * Filter to add the I18N property to the context of the queries
 */
public class AddI18nContextFilter extends QueryFilter {

    private String defaultI18n;

    /** Constructor */
    public AddI18nContextFilter(String defaultI18n) {

        super(QueryFilter.QUERY_SELECT);
        this.defaultI18n=defaultI18n;
    }

    /**
     * Apply the filter
     * @param query
     */
    @Override
    protected String applyFilter(String query) {

        String queryAux=query.trim().toLowerCase();

        // A plain substring check: "context" or "trace" anywhere in the query, even inside a name
        // or a literal, leaves the query unchanged.
        if (queryAux.indexOf("context")!=-1 || queryAux.indexOf("trace")!=-1) {
            return query;
        }
        else {
            // The default i18n value is quoted and escaped before it is appended as a context
            // clause at the very end of the query.
            return query+ " context ('i18n' = "+UtilConverter.surroundAndEscapeLiteral(this.defaultI18n)+" )";
        }

    }

}
