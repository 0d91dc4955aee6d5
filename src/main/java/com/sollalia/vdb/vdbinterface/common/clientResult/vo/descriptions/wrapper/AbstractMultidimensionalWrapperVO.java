package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper;

/**
 * Base for wrappers that query a multidimensional source through an MDX sentence against a cube
 * and schema. Each subclass fixes its kind by returning one MDB_WRAPPER_TYPE value from
 * getMDBWrapperType. The string fields start as null and the three flags as false, so readers must
 * allow for null names and a null sentence until the setters run.
 */
public abstract class AbstractMultidimensionalWrapperVO extends WrapperVO {

    /**
     * SVUID.
     */
    private static final long serialVersionUID = 4571948279903766910L;

    /**
     * Available MDB wrapper types.
     */
    public static enum MDB_WRAPPER_TYPE {
        /**
         * SAP BW wrapper type.
         */
        SAPBW,
        /**
         * SAP using BAPI wrapper type.
         */
        SAPBWBapi,
        /**
         * Essbase wrapper type.
         */
        ESSBASE,
        /**
         * OLAP wrapper type.
         */
        OLAP;
    }

    /**
     * MDX Sentence
     */
    protected String mdxSentence = null;

    /**
     * Cube name.
     */
    protected String cubeName = null;

    /**
     * Schema name.
     */
    protected String schemaName = null;

    /**
     * Parameter value for SAP BW wrapper.
     */
    protected boolean includeEmptyRows = false;

    /**
     * Parameter value for SAP BW wrapper.
     */
    protected boolean leafLevelsOnly = false;

    /**
     * Parameter value for SAP BW wrapper.
     */
    protected boolean dimensionKeyFields = false;

    /**
     * @return the mdxSentence
     */
    public String getMdxSentence() {
        // Null until setMdxSentence is called; the value is stored as given, with no parsing or
        // checking.
        return this.mdxSentence;
    }

    /**
     * @param mdxSentence
     *            the mdxSentence to set
     */
    public void setMdxSentence(final String mdxSentence) {
        this.mdxSentence = mdxSentence;
    }

    /**
     * @return the schemaName
     */
    public String getSchemaName() {
        return this.schemaName;
    }

    /**
     * @param schemaName
     *            the schemaName to set
     */
    public void setSchemaName(final String schemaName) {
        this.schemaName = schemaName;
    }

    /**
     * @return the cubeName
     */
    public String getCubeName() {
        return this.cubeName;
    }

    /**
     * @param cubeName
     *            the cubeName to set
     */
    public void setCubeName(final String cubeName) {
        this.cubeName = cubeName;
    }

    /**
     * @return the includeEmptyRows
     */
    public boolean isIncludeEmptyRows() {
        return this.includeEmptyRows;
    }

    /**
     * @param includeEmptyRows
     *            the includeEmptyRows to set
     */
    public void setIncludeEmptyRows(final boolean includeEmptyRows) {
        this.includeEmptyRows = includeEmptyRows;
    }

    /**
     * @return the leafLevelsOnly
     */
    public boolean isLeafLevelsOnly() {
        return this.leafLevelsOnly;
    }

    /**
     * @param leafLevelsOnly
     *            the leafLevelsOnly to set
     */
    public void setLeafLevelsOnly(final boolean leafLevelsOnly) {
        this.leafLevelsOnly = leafLevelsOnly;
    }

    /**
     * @return the dimensionKeyFields
     */
    public boolean isDimensionKeyFields() {
        return this.dimensionKeyFields;
    }

    /**
     * @param dimensionKeyFields
     *            the dimensionKeyFields to set
     */
    public void setDimensionKeyFields(final boolean dimensionKeyFields) {
        this.dimensionKeyFields = dimensionKeyFields;
    }

    /**
     * Returns the MDB wrapper type.
     * 
     * @return the MDB wrapper type.
     */
    public abstract MDB_WRAPPER_TYPE getMDBWrapperType();
}
