package com.sollalia.vdb.jdbcdriver.conversion;

import com.sollalia.util.exceptions.InternalErrorException;
import com.sollalia.util.sql.GeneralOperations;
import com.sollalia.vdb.jdbcdriver.VDBJDBCConnection;
import com.sollalia.vdb.jdbcdriver.VDBJDBCStatement;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.type.util.JDBCTypeUtil;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Maps a server type name to a java.sql.Types code so that getObject can pick the matching Java
 * class.
 */
public class TypeUtil {

    private static final Logger logger =
        Logger.getLogger(TypeUtil.class.getPackage().getName()+".TypeUtil");

    // The aim of this conversion is for allowing the resultSet.getObject() to
    // map the jdbc-type obtained to its correspondent one in java.
    public static int getSQLType(String typeName, VDBJDBCConnection conn, Map<String, Object> fieldPropertie) {
        // A missing type name maps to Types.NULL without any lookup.
        if (typeName == null) {
            return Types.NULL;
        }
        String type = typeName.toLowerCase();
        // Simple types resolve locally. Only names it does not know cost up to three LIST TYPES
        // queries on the connection.
        final Integer sqlType = JDBCTypeUtil.getSimpleSQLType(type, fieldPropertie);
        if (sqlType != null) {
        	return sqlType.intValue();
        }
            
        if (isArrayType(type, conn)) {
        	return Types.ARRAY;
        }
        if (isRegisterType(type, conn)) {
        	return Types.STRUCT;
        }
        // Enumerated types map to VARCHAR, the same as the fallback, but this check still runs its
        // query.
        if (isEnumeratedType(type, conn)) {
            return Types.VARCHAR;
        }
        // Unknown names fall back to VARCHAR, including names whose lookup queries all failed.
        return Types.VARCHAR;
    }

    /**
     * Checks if the type is a declared ARRAY type.
     * @param typeName
     * @return true if typeName is an ARRAY type.
     */
    private static boolean isArrayType(String typeName, VDBJDBCConnection conn) {
        return isCompoundType("ARRAY", typeName, conn);
    }
    
    /**
     * Checks if the type is a declared REGISTER type.
     * @param typeName
     * @return true if typeName is a REGISTER type.
     */
    private static boolean isRegisterType(String typeName, VDBJDBCConnection conn) {
        return isCompoundType("REGISTER", typeName, conn);
    }

    /**
     * Checks if the type is a declared ENUMERATED type.
     * @param typeName
     * @return true if typeName is an ENUMERATED type.
     */
    private static boolean isEnumeratedType(String typeName, VDBJDBCConnection conn) {
        return isCompoundType("ENUMERATED", typeName, conn);
    }

    /**
     * Checks if the type is a declared type of the given compound kind.
     * @param typeName
     * @return true if typeName is listed among the types of that kind.
     */
    private static boolean isCompoundType(String compoundType, String typeName, VDBJDBCConnection conn) {
        VDBJDBCStatement stmt = null;
        ResultSet rs = null;
        try {
            stmt = new VDBJDBCStatement(conn);
            // Lists every declared type of this kind; column 1 holds the type name, compared
            // ignoring case.
            rs = stmt.executeQuery("LIST TYPES " + compoundType);
            String name;
            while (rs.next()) {
                name = rs.getString(1);
                if (typeName.equalsIgnoreCase(name)) {
                    return true;
                }
            }
            return false;
        } catch(SQLException e) {
            // A failed query counts as "not declared", so the caller moves on to the next kind.
            return false;
        } finally {
	     	 // Close errors are only logged, so they never replace the value being returned.
	     	 try{
	     		 GeneralOperations.closeResultSet(rs);
	     	 }catch(InternalErrorException e){
	     		logger.error("Error closing resource", e);
	     	 }
	     	 try{
	     		 GeneralOperations.closeStatement(stmt);
	     	 }catch(InternalErrorException e){
   			logger.error("Error closing resource", e);
	   	 }
        }
    }
}
