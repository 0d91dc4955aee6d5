package com.sollalia.vdb.vdbinterface.common.datasource;

/**
 * Base class for named data sources; subclasses give the type string and may override caching and
 * invalidation, which default to true and to doing nothing.
 */
public abstract class GenericDataSource {

	// The name of this datasource.
    protected String _dataSourceName;

 // The description of this datasource
    protected String _description;

	/**
	 * Create a GenericDataSource configuration
	 * @param dataSourceName
	 * @param description
	 */
     protected GenericDataSource(String dataSourceName, String description) {
		_dataSourceName = dataSourceName;
		_description = description;
	}

	/**
	 * Create a GenericDataSource configuration with an empty description
	 * @param dataSourceName
	 */
    protected GenericDataSource(String dataSourceName) {
        _dataSourceName = dataSourceName;
        // The two-argument constructor stores the description as given, even null; this one starts
        // it as an empty string.
        _description = "";
    }
     
	public String getDataSourceName() {
		return _dataSourceName;
	}

	public void setDataSourceName(String dataSourceName) {
		_dataSourceName = dataSourceName;
	}

	public String getDescription() {
		return _description;
	}

	public void setDescription(String description) {
		_description = description;
	}
	
	public abstract String getDataSourceType();

	/**
	 * @return A value that indicates if results from this datasource can be
	 *         cached. Always true by default.
	 */
	public boolean canBeCached() {
		return true;
	}
     
    /**
     * Invalidates the data source. Does nothing by default.
     */
    public void invalidateDatasource() {

    }
}
