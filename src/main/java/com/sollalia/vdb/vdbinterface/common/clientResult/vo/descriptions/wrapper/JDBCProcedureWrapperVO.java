/*
 * Describes a JDBC stored procedure as a wrapper: data source, catalog, schema, procedure folder,
 * specific name and one register of procedure columns named "PROCEDURECOLUMNS". The first
 * constructor keeps the caller's register as is. The other two rebuild it through
 * buildProcedureColumns, which turns each raw value into a procedure-column value with
 * rawValueVO2ProcedureColumnRawValueVO. That rebuild takes the column kind from a per-name map of
 * JDBC parameter types and falls back to a fixed metadata code otherwise. The column register is
 * fixed after construction: getMetadata hands out a fresh register holding the same column
 * objects, and setMetadata is refused.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.jdbc.WrapperMetaArrayProcedureColumnRawVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.jdbc.WrapperMetaRegisterProcedureColumnRawVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.jdbc.WrapperMetaSimpleProcedureColumnRawVO;

import java.sql.DatabaseMetaData;
import java.util.Map;

import org.apache.log4j.Logger;

public class JDBCProcedureWrapperVO extends JDBCWrapperVO {
    private static final Logger logger = Logger
            .getLogger(JDBCProcedureWrapperVO.class.getName());
    /**
     * Built once by a constructor; no setter replaces it, so every reader sees the register set at
     * construction.
     */
    private WrapperMetaRegisterRawVO procedureColumns;
    private String procedureFolder;
    private String specificName;

    /**
     * Keys of the per-column property map passed to the rebuilding constructors; PARAMETER_TYPE
     * must map to an Integer holding a DatabaseMetaData procedure-column code.
     */
    public enum ColumnTypesProperties {
        PARAMETER_TYPE, FROMFLATTEN
    }

    private static final long serialVersionUID = -4177021306550519161L;

    /**
     * Creates a {@code JDBCProcedureWrapperVO} object.
     * 
     * @param type
     *            the wrapper type.
     * @param dataSourceName
     *            the datasource URI wrapper.
     * @param dataSourceDatabase
     *            the data source database.
     * @param name
     *            the source wrapper name.
     * @param catalogName
     *            the catalog name.
     * @param schemaName
     *            the schema name.
     * @param procedureFolder
     *            the procedure folder.
     * @param specificName
     *            the specific name.
     * @param relationName
     *            the relation name.
     * @param procedureColumns
     *            the procedure columns.
     */
    public JDBCProcedureWrapperVO(String type, String dataSourceName,
            String dataSourceDatabase, String name, String catalogName,
            String schemaName, String procedureFolder, String specificName,
            String relationName, WrapperMetaRegisterRawVO procedureColumns) {

        this.setType(type);
        this.setDataSourceName(dataSourceName);
        this.setDataSourceDatabase(dataSourceDatabase);
        this.setName(name);
        this.setCatalogName(catalogName);
        this.setSchemaName(schemaName);
        this.procedureFolder = procedureFolder;
        this.specificName = specificName;

        this.setRelationName(relationName);

        // The caller's register object is kept and renamed in place, not copied, so a null
        // argument fails here with NullPointerException.
        this.procedureColumns = procedureColumns;
        this.procedureColumns.setName("PROCEDURECOLUMNS");

    }

    /**
     * Creates a {@code JDBCProcedureWrapperVO} object.
     * 
     * @param type
     *            the wrapper type.
     * @param dataSourceName
     *            the datasource URI wrapper.
     * @param dataSourceDatabase
     *            the data source database.
     * @param name
     *            the source wrapper name.
     * @param catalogName
     *            the catalog name.
     * @param schemaName
     *            the schema name.
     * @param procedureFolder
     *            the procedure folder.
     * @param specificName
     *            the specific name.
     * @param relationName
     *            the relation name.
     * @param metaRegister
     *            the procedure columns wrapperVO.
     * @param columnTypes
     *            the procedure columns type properties.
     */
    public JDBCProcedureWrapperVO(String type, String dataSourceName,
            String dataSourceDatabase, String name, String catalogName,
            String schemaName, String procedureFolder, String specificName,
            String relationName, WrapperMetaRegisterRawVO metaRegister,
            Map<String, Map<ColumnTypesProperties, Object>> columnTypes) {

        this.setType(type);
        this.setDataSourceName(dataSourceName);
        this.setDataSourceDatabase(dataSourceDatabase);
        this.setName(name);
        this.setCatalogName(catalogName);
        this.setSchemaName(schemaName);
        this.procedureFolder = procedureFolder;
        this.specificName = specificName;

        this.setRelationName(relationName);

        // Passing 0 makes any column missing from columnTypes get metadata code 0, which is
        // DatabaseMetaData.procedureColumnUnknown.
        buildProcedureColumns(metaRegister, columnTypes, 0);

    }

    /**
     * Same as the previous constructor, except that columns with no entry in columnTypes take
     * columnMetadata as their code.
     */
    public JDBCProcedureWrapperVO(String type, String dataSourceName,
            String dataSourceDatabase, String name, String catalogName,
            String schemaName, String procedureFolder, String specificName,
            String relationName, WrapperMetaRegisterRawVO metaRegister,
            Map<String, Map<ColumnTypesProperties, Object>> columnTypes,
            int columnMetadata) {

        this.setType(type);
        this.setDataSourceName(dataSourceName);
        this.setDataSourceDatabase(dataSourceDatabase);
        this.setName(name);
        this.setCatalogName(catalogName);
        this.setSchemaName(schemaName);
        this.procedureFolder = procedureFolder;
        this.specificName = specificName;

        this.setRelationName(relationName);

        buildProcedureColumns(metaRegister, columnTypes, columnMetadata);

    }

    /**
     * Fills a new register in the order of metaRegister's raw values; the source register itself
     * is not changed or kept.
     */
    private void buildProcedureColumns(WrapperMetaRegisterRawVO metaRegister,
            Map<String, Map<ColumnTypesProperties, Object>> columnTypes,
            int columnMetadata) {
        procedureColumns = new WrapperMetaRegisterRawVO();
        procedureColumns.setName("PROCEDURECOLUMNS");

        // Columns are matched to columnTypes by exact name; a name with no entry takes the
        // fallback branch.
        for (WrapperMetaRawValueVO rawValue : metaRegister.getMetaRawValues()) {

            Map<ColumnTypesProperties, Object> columnTypeProperties = columnTypes
                    .get(rawValue.getName());

            // When an entry exists, its PARAMETER_TYPE must be a non-null Integer; otherwise the
            // cast or intValue call throws.
            if (null != columnTypeProperties) {
                // The parameter type is used as the column metadata.
                WrapperMetaRawValueVO column = rawValueVO2ProcedureColumnRawValueVO(
                        rawValue,
                        (Integer) columnTypeProperties
                                .get(ColumnTypesProperties.PARAMETER_TYPE));
                // The mandatory flag is set after conversion because the conversion copies the
                // source's own flag, and this overrides it. For example, PARAMETER_TYPE 1
                // (procedureColumnIn) or 2 (procedureColumnInOut) gives true, while 4
                // (procedureColumnOut) or 5 (procedureColumnReturn) gives false.
                if (((Integer) columnTypeProperties
                        .get(ColumnTypesProperties.PARAMETER_TYPE)).intValue() == DatabaseMetaData.procedureColumnIn
                        || ((Integer) columnTypeProperties
                                .get(ColumnTypesProperties.PARAMETER_TYPE))
                                .intValue() == DatabaseMetaData.procedureColumnInOut) {
                    // Input and input/output parameters are mandatory
                    column.setMandatoryStatus(true);
                } else {
                    column.setMandatoryStatus(false);
                }
                procedureColumns.add(column);
            } else {
                // With no type entry, the column gets the constructor's fallback code and is never
                // mandatory, whatever the source value said.
                WrapperMetaRawValueVO column = rawValueVO2ProcedureColumnRawValueVO(
                        rawValue, columnMetadata);
                column.setMandatoryStatus(false);
                procedureColumns.add(column);
            }
        }
    }

    /**
     * Retrieves the procedure columns metadata.
     * 
     * @return the procedure columns.
     */
    @Override
    public WrapperMetaRegisterRawVO getMetadata() {
        // Returns a new register on each call, so adding to it or removing from it leaves
        // procedureColumns unchanged; the column objects inside are the same instances, and no
        // name is set on the copy here.
        WrapperMetaRegisterRawVO metadata = new WrapperMetaRegisterRawVO();
        for (WrapperMetaRawValueVO rawValue : this.procedureColumns
                .getMetaRawValues()) {
            metadata.add(rawValue);
        }
        return metadata;
    }

    /**
     * Sets the procedure columns metadata.
     * 
     * @param metadata
     *            the procedure columns.
     * @deprecated not supported; always throws {@link UnsupportedOperationException}
     */
    @Override
    @Deprecated
    public void setMetadata(WrapperMetaRegisterRawVO metadata) {
        throw new UnsupportedOperationException();
    }

    public String getProcedureFolder() {
        return procedureFolder;
    }

    public String getSpecificName() {
        return specificName;
    }

    /**
     * Unlike getMetadata, returns the internal register itself, so changes made through it affect
     * this wrapper.
     */
    public WrapperMetaRegisterRawVO getProcedureColumns() {
        return procedureColumns;
    }

    /**
     * Builds a procedure-column value of the matching kind (array, register or simple), copies the
     * kind-specific fields, then the fields common to all kinds, and stamps columnMetadata on it.
     * It returns null for any other raw value type.
     */
    public static WrapperMetaRawValueVO rawValueVO2ProcedureColumnRawValueVO(
            WrapperMetaRawValueVO rawValue, Integer columnMetadata) {
        WrapperMetaRawValueVO result = null;
        // The instanceof checks run in this order and the first match wins, so a value matching
        // more than one type is converted by the earliest branch.
        if (rawValue instanceof WrapperMetaArrayRawVO) {
            WrapperMetaArrayProcedureColumnRawVO column = new WrapperMetaArrayProcedureColumnRawVO();
            column.setIsCursorField(((WrapperMetaArrayRawVO) rawValue)
                    .getIsCursorField());
            column.setIsTableField(((WrapperMetaArrayRawVO) rawValue)
                    .getIsTableField());
            // The nested meta register is shared with the source value, not copied.
            column.setMetaRegister(((WrapperMetaArrayRawVO) rawValue)
                    .getMetaRegister());
            column.setColumnMetadata(columnMetadata);
            column.setExtern(((WrapperMetaArrayRawVO) rawValue).isExtern());

            result = column;
        } else if (rawValue instanceof WrapperMetaRegisterRawVO) {
            WrapperMetaRegisterProcedureColumnRawVO column = new WrapperMetaRegisterProcedureColumnRawVO();
            column.setId(((WrapperMetaRegisterRawVO) rawValue).getId());

            // Members are added one by one into the new register column; the member objects
            // themselves are shared with the source.
            for (WrapperMetaRawValueVO member : ((WrapperMetaRegisterRawVO) rawValue)
                    .getMetaRawValues()) {
                column.add(member);
            }

            column.setColumnMetadata(columnMetadata);
            column.setExtern(((WrapperMetaRegisterRawVO) rawValue).isExtern());

            result = column;
        } else if (rawValue instanceof WrapperMetaSimpleRawVO) {
            WrapperMetaSimpleProcedureColumnRawVO column = new WrapperMetaSimpleProcedureColumnRawVO();
            column.setDefaultValue(((WrapperMetaSimpleRawVO) rawValue)
                    .getDefaultValue());
            column.setFkNames(((WrapperMetaSimpleRawVO) rawValue).getFkNames());
            column.setIndexesNames(((WrapperMetaSimpleRawVO) rawValue).getIndexesNames());
            column.setNullValue(((WrapperMetaSimpleRawVO) rawValue)
                    .getNullValue());
            column.setRemark(((WrapperMetaSimpleRawVO) rawValue).getRemark());
            column.setType(((WrapperMetaSimpleRawVO) rawValue).getType());
            column.setColumnMetadata(columnMetadata);
            column.setExtern(((WrapperMetaSimpleRawVO) rawValue).isExtern());
            column.setExternWhereExpression(((WrapperMetaSimpleRawVO) rawValue).isExternWhereExpression());
            column.setMeasure(((WrapperMetaSimpleRawVO) rawValue).isMeasure());
            column.setPrimaryKey(((WrapperMetaSimpleRawVO) rawValue).isPrimaryKey());
            column.setVariable(((WrapperMetaSimpleRawVO) rawValue).isVariable());


            result = column;
        } else {
            // Unknown raw value type
            return null;
        }

        // Common fields are copied after the branch so that every kind gets them from the source
        // value.
        result.setMapping(rawValue.getMapping());
        result.setMaxLength(rawValue.getMaxLength());
        result.setName(rawValue.getName());
        // Only positive indexes are copied: a null or 0 parameter index leaves the new column's
        // own default in place, while 3 is copied as 3.
        if (null != rawValue.getParameterIndex()
                && rawValue.getParameterIndex().intValue() > 0) {
            result.setParameterIndex(rawValue.getParameterIndex());
        }
        if (null != rawValue.getResultSetIndex()
                && rawValue.getResultSetIndex().intValue() > 0) {
            result.setResultSetIndex(rawValue.getResultSetIndex());
        }
        result.setPropertiesMap(rawValue.getPropertiesMap());
        result.setSortable(rawValue.getSortable());
        result.setAutoIncrement(rawValue.isAutoIncrement());
        result.setEscape(rawValue.isEscape());
        // Callers in this class overwrite this copied flag afterwards according to the parameter
        // type.
        result.setMandatoryStatus(rawValue.isMandatoryStatus());
        result.setNullable(rawValue.isNullable());
        result.setSearchStatus(rawValue.isSearchStatus());
        result.setSqlFragment(rawValue.isSqlFragment());
        result.setUpdateable(rawValue.isUpdateable());
        return result;
    }

}
