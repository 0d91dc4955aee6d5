/*
 * Renders ODBC wrapper output-schema columns using the JDBC column visitor unchanged; both
 * constructors only forward escapeNames and the pretty-print prefix.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.wrapper.odbc;

import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.wrapper.jdbc.JDBCWrapperMetaRawValue2VQLVisitor;

public class ODBCWrapperMetaRawValue2VQLVisitor extends JDBCWrapperMetaRawValue2VQLVisitor{
	
	protected static final long serialVersionUID = 3906648596257716531L;

	public ODBCWrapperMetaRawValue2VQLVisitor() {
		super();
	}
	
	public ODBCWrapperMetaRawValue2VQLVisitor(boolean escapeNames, String prefixPrettyPrint) {
			super(escapeNames, prefixPrettyPrint);
	}
}
