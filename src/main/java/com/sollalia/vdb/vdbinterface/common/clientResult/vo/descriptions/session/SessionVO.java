/*
 * Holds a server session's user name, database name, i18n string and transaction flag as plain
 * mutable properties. toString renders them as a four-line text block, printing "(none)" for any
 * text field that is unset or empty.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.session;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;

/**
 * Represents a user session in the server.
 *
 */
public class SessionVO extends VDBObject {

    protected static final long serialVersionUID = 3762820406603952180L;
    
    private String userName;
    private String databaseName;
	private boolean transactionActive;
	/**
	 * Stored as a free-form string; only null or empty is checked anywhere in this class.
	 */
	private String i18n;
	

	public boolean isTransactionActive() {
		return transactionActive;
	}
	public void setTransactionActive(boolean transactionActive) {
		this.transactionActive = transactionActive;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getDatabaseName() {
		return databaseName;
	}
	public void setDatabaseName(String databaseName) {
		this.databaseName = databaseName;
	}
	public String getI18n() {
		return i18n;
	}
	public void setI18n(String i18n) {
		this.i18n = i18n;
	}

    @Override
    public String toString() {
        // Example: for a new instance with nothing set, the result is "User: (none)\nDatabase:
        // (none)\nI18N: (none)\nActive Transaction: false\n".
        String sessionInfo = "User: ";
        // The null test comes first, so equals is never called on a null reference.
        if (this.userName == null || this.userName.equals("")) {
        	sessionInfo += "(none)";
        } else {
        	sessionInfo += this.userName;
        }
        
        sessionInfo += "\nDatabase: ";
        if (this.databaseName == null || this.databaseName.equals("")) {
        	sessionInfo += "(none)";
        } else {
        	sessionInfo += this.databaseName;
        }
        
        sessionInfo += "\nI18N: ";
        if (this.i18n == null || this.i18n.equals("")) {
        	sessionInfo += "(none)";
        } else {
        	sessionInfo += this.i18n;
        }

        sessionInfo += "\nActive Transaction: ";
        // The boolean is appended as the literal text "true" or "false"; it has no "(none)" case.
        sessionInfo += this.transactionActive;

        sessionInfo += "\n";
        
        return sessionInfo;
    }

}
