package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper;

import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;

/**
 * Holds a relational wrapper's source: relation name, SQL sentence, catalog, schema, keys and
 * indexes. Setters keep the objects they are given rather than copies, so later changes by the
 * caller show through here.
 */
public class JDBCWrapperVO extends WrapperVO {

	protected static final long	serialVersionUID	= 3906648596257716531L;
	
	private String							sqlSentence							= null;
	private Map<String,String>				sqlSentenceVarPairs					= null;
	private String							relationName						= null;
	private Map<String,String>				aliases								= null;
	private boolean							isProcedure							= false;
	private boolean							withResultSet						= false;

	/**
	 * Indicates if a relation name has special characters or keywords and must be escaped.
	 */
	private boolean 						relationNameEscape					= false;

	private String							catalogName							= null;
	private boolean							catalogNameEscape					= false;

	private String							schemaName							= null;
	private boolean							schemaNameEscape					= false;

	private WrapperConstraintVO 			primaryKey      	     			= null;
	/**
	 * LinkedHashMap keeps insertion order, and toString prints foreign keys and indexes in that
	 * order.
	 */
	private LinkedHashMap<String, WrapperFKVO>	foreignKeys    	     				= null;
	private LinkedHashMap<String, WrapperIndexVO>	indexes    	      				= null;

	/**
	 * Method which returns a String with the name of the table for which this wrapper is built.
	 */
	public String getRelationName() {
		return relationName;
	}

	/**
	 * Sets the relation name.
	 * 
	 * @param relationName
	 *            the relation name.
	 */
	public void setRelationName(String relationName) {
		this.relationName = relationName;
	}

	/**
	 * Sets the SQL sentence.
	 */
	public void setSQLSentence(String sqlSentence) {
		this.sqlSentence = sqlSentence;
	}

	/**
	 * Method which returns the source query.
	 */
	public String getSQLSentence() {
		return sqlSentence;
	}

	/**
	 * Returns the map that was stored, not a copy; it may be null if never set.
	 */
	public Map<String,String> getSqlsentence_varpairs() {
		return sqlSentenceVarPairs;
	}

	public void setSqlsentence_varpairs(Map<String,String> sqlsentenceVarPairs) {
		this.sqlSentenceVarPairs = sqlsentenceVarPairs;
	}

	/**
	 * Setter for the "isProcedure" attribute. The property indicates whether the sentence is a stored procedure call or not.
	 */
	public void setIsProcedure(boolean isProcedure) {
		this.isProcedure = isProcedure;
	}

	/**
	 * Getter for the "isProcedure" attribute. The property indicates whether the sentence is a stored procedure call or not.
	 */
	public Boolean getIsProcedure() {
		// Boxes the primitive field, so the result is never null.
		return isProcedure;
	}

	/**
	 * Set the aliases pairs of the wrapper
	 * 
	 * @param aliases
	 *            the aliases
	 */
	public void setAliases(Map<String,String> aliases) {
		this.aliases = aliases;
	}

	/**
	 * Returns the aliases pairs of the wrapper
	 * 
	 * @return the aliases
	 */
	public Map<String,String> getAliases() {
		return aliases;
	}
	
	public boolean isRelationNameEscape() {
		return relationNameEscape;
	}

	public void setRelationNameEscape(boolean relationNameEscape) {
		this.relationNameEscape = relationNameEscape;
	}
	
	public String getCatalogName() {
		return catalogName;
	}

	public void setCatalogName(String catalogName) {
		this.catalogName = catalogName;
	}

	public boolean isCatalogNameEscape() {
		return catalogNameEscape;
	}

	public void setCatalogNameEscape(boolean catalogNameEscape) {
		this.catalogNameEscape = catalogNameEscape;
	}

	public String getSchemaName() {
		return schemaName;
	}

	public void setSchemaName(String schemaName) {
		this.schemaName = schemaName;
	}

	public boolean isSchemaNameEscape() {
		return schemaNameEscape;
	}

	public void setSchemaNameEscape(boolean schemaNameEscape) {
		this.schemaNameEscape = schemaNameEscape;
	}

	/**
	 * Method which returns the primary key of the wrapper
	 */
	@Override
	public WrapperConstraintVO getPrimaryKey() {
		return primaryKey;
	}

	/**
	 * Sets the primary key of the wrapper
	 * 
	 * @param wrapperConstraint
	 *            the primary key
	 */
	public void setPrimaryKey(WrapperConstraintVO wrapperConstraint) {
		this.primaryKey = wrapperConstraint;
	}

	/**
	 * Method which returns the foreign keys of the wrapper
	 */
	@Override
	public LinkedHashMap<String, WrapperFKVO> getForeignKeys() {
		return foreignKeys;
	}

	/**
	 * Sets the foreign keys of the wrapper
	 * 
	 * @param foreignKeys
	 *            the foreign keys
	 */
	public void setForeignKeys(LinkedHashMap<String, WrapperFKVO> foreignKeys) {
		this.foreignKeys = foreignKeys;
	}

	/**
	 * Method which returns the indexes of the wrapper
	 */
	@Override
	public LinkedHashMap<String, WrapperIndexVO> getIndexes() {
		return indexes;
	}

	/**
	 * Sets the indexes of the wrapper
	 * 
	 * @param indexes
	 *            the indexes
	 */
	public void setIndexes(LinkedHashMap<String, WrapperIndexVO> indexes) {
		this.indexes = indexes;
	}

	/**
	 * Method which indicates if the wrapper has a primary key
	 */
	@Override
	public boolean hasPrimaryKey() {
		// A null primary key means the wrapper has none.
		return primaryKey != null;
	}

	/**
	 * Indicates if the wrapper has indexes or not.
	 * 
	 * @return true if it has indexes, false in other case.
	 */
	@Override
	public boolean hasIndexes() {
		// True for any non-null map, even an empty one, while toString prints the index section
		// only when the map has entries.
		return indexes != null;
	}
	
	public boolean isWithResultSet() {
		return withResultSet;
	}

	public void setWithResultSet(boolean withResultSet) {
		this.withResultSet = withResultSet;
	}

	/**
	 * Null fields print as 'null', except aliases, whose line is left out entirely.
	 */
	@Override
	public String toString() {
		StringBuilder buffTemp = new StringBuilder();

		buffTemp.append("jdbc wrapper: '").append(super.getName()).append("'\n");
		buffTemp.append("DataSource name: '").append(super.getDataSourceName()).append("'\n");
		buffTemp.append("SQL sentence: '").append(sqlSentence).append("'\n");
		buffTemp.append("isProcedure: '").append(isProcedure).append("'\n");
		buffTemp.append("RelationName: '").append(relationName).append("'\n");
		if (aliases != null)
			buffTemp.append("Aliases: ").append(aliases).append("\n");
		buffTemp.append("OutputSchema: ").append(super.getMetadata()).append("\n");
		buffTemp.append("Owner: ").append(super.getOwner()).append("\n");
        // This line has no trailing newline; the primary key section supplies its own leading one.
        buffTemp.append("SourceConfiguration: ").append(super.getSourceConfigurationVO());

		if (this.primaryKey != null) {
			buffTemp.append("\nPrimary key: \n[").append(primaryKey.toString()).append("\n]\n");
		}
		// MapUtils.isNotEmpty treats null and empty maps alike, so neither prints a heading.
		if (MapUtils.isNotEmpty(this.foreignKeys)) {
			buffTemp.append("Foreign keys: \n[");
			for (WrapperFKVO fk : this.foreignKeys.values()) {
				buffTemp.append(fk.toString());
			}
			buffTemp.append("\n]\n");
		}
		if(MapUtils.isNotEmpty(this.indexes)) {
			buffTemp.append("Indexes: \n[");
			for (WrapperIndexVO index : this.indexes.values()) {
				buffTemp.append(index.toString());
			}
			buffTemp.append("\n]\n");
		}

		return buffTemp.toString();
	}

}
