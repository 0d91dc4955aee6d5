/*
 * Turns a database description into VQL statements. It can produce a DROP DATABASE, a CREATE
 * DATABASE with description, LDAP and privilege clauses, separate ALTER statements for I18N and
 * charset, and one combined ALTER for optimization, VCS, ODBC, cache, memory and admin privileges.
 * Options come from flags read out of databaseNameMap through VDBObject2VQLConverterUtil. The
 * admin database, and itpilot when its class can be loaded, is never dropped or created, only
 * altered. Statements are returned in this order: drop, create, then the alters in the order they
 * were built.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.database;

import com.sollalia.vdb.util.VQLClientUtil;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.VDBObject2VQLConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.VDBObject2VQLConverterUtil;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.util.UtilConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.InvalidVDBObjectException;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VQLPropertiesVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.database.DatabaseCacheConfigVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.database.DatabaseSwapConfigVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.database.DatabaseVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.database.DatabaseVcsConfigVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.user.DatabaseConfigVO;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class Database2VQLConverter implements VDBObject2VQLConverter
{

    /**
     * @see com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.VDBObject2VQLConverter#toVQL(com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject, boolean, boolean, boolean, java.util.HashMap)
     */
    @Override
    public List<String> toVQL(VDBObject vo, boolean dropExisting, boolean replaceExists, boolean existIfView, HashMap<String, String> databaseNameMap) throws InvalidVDBObjectException
    {
        return this.toVQL(vo, dropExisting, replaceExists, existIfView, databaseNameMap, null, null);
    }
    
    /**
     * @see com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.VDBObject2VQLConverter#toVQL(com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject, boolean, boolean, boolean, java.util.HashMap, com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VQLPropertiesVO, java.lang.String)
     */
    @Override
    public List<String> toVQL(VDBObject vo, boolean dropExisting, boolean replaceExists, boolean existIfView, HashMap<String, String> databaseNameMap, 
            VQLPropertiesVO properties, String domain) throws InvalidVDBObjectException
    {
        // The boolean options travel inside databaseNameMap rather than as parameters.
        boolean generateProperties = VDBObject2VQLConverterUtil.isGenerateProperties(databaseNameMap);
        boolean includeVcsConfiguration = VDBObject2VQLConverterUtil.isIncludeVcsConfiguration(databaseNameMap);
        
        List<String> result = new LinkedList<String>();
        DatabaseVO database = (DatabaseVO) vo;
        
        // Decided once per call by trying to load a class.
        boolean isItpilotInstalled = isItpilotInstalled();
        // Names are compared ignoring case. admin is never dropped, and itpilot is skipped only
        // when installed. The same guard at the CREATE step leaves buffer empty for these
        // databases.
        if (dropExisting && !"admin".equalsIgnoreCase(database.getName()) 
                && !("itpilot".equalsIgnoreCase(database.getName()) && isItpilotInstalled))
        {
            result.add("DROP DATABASE IF EXISTS "+ UtilConverter.getIdentifier(database.getName(), generateProperties));
        }
        
        StringBuffer buffer = new StringBuffer();
        List<String> alterBuffers = new LinkedList<String>();
        
        if (!"admin".equalsIgnoreCase(database.getName()) 
                && !("itpilot".equalsIgnoreCase(database.getName()) && isItpilotInstalled))
        {
            buffer.append("CREATE ");
            if (replaceExists)
            {
                buffer.append("OR REPLACE ");
            }
            buffer.append("DATABASE " + UtilConverter.getIdentifier(database.getName(), generateProperties));
            
            // A null description leaves the description out entirely.
            if (database.getDescription() != null)
                buffer.append(" " + UtilConverter.surroundAndEscapeLiteral(database.getDescription(), generateProperties));
            
            // The LDAP clause is empty unless LDAP authentication is on. When includeCreateDB is
            // set, a non-admin database gets no GRANT lines anywhere in this converter.
            buffer.append(ldapAuthenticationClause(database, generateProperties));
            // Do not include the privileges clause in CREATE DATABASE if 'includeCreateDB' is true
            if ( !VDBObject2VQLConverterUtil.includeCreateDB(databaseNameMap) )
                buffer.append( privilegesClause( database, generateProperties ) );
        }

        // I18N and CHARSET each become their own ALTER statement, listed ahead of the combined
        // one.
        StringBuilder alterBuffer = null;
        if (database.getI18n() != null)
        {
            alterBuffer = new StringBuilder();
            alterBuffer.append("ALTER DATABASE ").append(UtilConverter.getIdentifier(database.getName(), generateProperties));
            alterBuffer.append("\n  I18N ").append(UtilConverter.getIdentifier(database.getI18n(), generateProperties));
            alterBuffers.add(alterBuffer.toString());
        }
        if (database.getIdentifiersCharset() != null)
        {
            alterBuffer = new StringBuilder();
            alterBuffer.append("ALTER DATABASE ").append(UtilConverter.getIdentifier(database.getName(), generateProperties));
            // The charset is upper-cased rather than passed through getIdentifier as the I18N name
            // is.
            alterBuffer.append("\n  CHARSET ").append(database.getIdentifiersCharset().toUpperCase());
            alterBuffers.add(alterBuffer.toString());
        }
        // Collects only clause bodies, each starting with "\n  ". The "ALTER DATABASE name" prefix
        // is inserted at the end, and only when something was appended, so a database with no
        // settings produces no empty ALTER.
        alterBuffer = new StringBuilder();
        // "default", in any case, writes no clause. Other values are upper-cased, so "on" gives
        // "COST OPTIMIZATION ON".
        if (database.getCostBasedOptimizationStatus() != null && !database.getCostBasedOptimizationStatus().equalsIgnoreCase("default"))
        {
            alterBuffer.append("\n  COST OPTIMIZATION ").append(database.getCostBasedOptimizationStatus().toUpperCase());
        }
        if (database.getSimplificationStatus() != null && !database.getSimplificationStatus().equalsIgnoreCase("default"))
        {
            alterBuffer.append("\n  QUERY SIMPLIFICATION ").append(database.getSimplificationStatus().toUpperCase());
        }

        DatabaseVcsConfigVO vcsConfig = database.getVcsConfig();
        // VCS is written only when a config exists and the map asks for VCS configuration.
        if (vcsConfig!=null && includeVcsConfiguration)
        {
            alterBuffer.append("\n  VCS ON");

            // A custom configuration always writes URL, SYSTEM and REMOTEDB. Credentials and
            // environment are added only when their flags are set.
            if (!vcsConfig.isUseDefaultConfiguration())
            {
                alterBuffer.append(" (");

                alterBuffer.append("\n    URL = ").append(UtilConverter.surroundAndEscapeLiteral(vcsConfig.getUrl()));
                alterBuffer.append("\n    SYSTEM = ").append(UtilConverter.surroundAndEscapeLiteral(vcsConfig.getSystem()));
                alterBuffer.append("\n    REMOTEDB = ").append(UtilConverter.getIdentifier(vcsConfig.getRemoteDb(), generateProperties));
                
                if (vcsConfig.isUseUserAndPassword())
                {
                    alterBuffer.append("\n    USER = ").append(UtilConverter.surroundAndEscapeLiteral(vcsConfig.getUser()));
                    // An encrypted password is written as stored; otherwise it goes through
                    // VQLClientUtil.parseVQL first. Both cases are followed by the ENCRYPTED
                    // keyword.
                    alterBuffer.append("\n    PASSWORD = ").append(UtilConverter.surroundAndEscapeLiteral(vcsConfig.isEncryptedPassword()
                                                                                                ? vcsConfig.getPassword()
                                                                                                : VQLClientUtil.parseVQL(vcsConfig.getPassword())));
                    alterBuffer.append(" ENCRYPTED");
                    
                }
                if (vcsConfig.isRedefineEnvironment())
                {
                    alterBuffer.append("\n    ENVIRONMENT = ").append(UtilConverter.getIdentifier(vcsConfig.getEnvironment(), generateProperties));
                }
                alterBuffer.append("\n  )");
            } 
            else if (vcsConfig.isRedefineEnvironment() || vcsConfig.isRedefineRemoteDbName())
            {
                alterBuffer.append(" (");
                if (vcsConfig.isRedefineRemoteDbName())
                {
                    alterBuffer.append("\n    REMOTEDB = ").append(UtilConverter.getIdentifier(vcsConfig.getRemoteDb(), generateProperties));
                }
                
                if (vcsConfig.isRedefineEnvironment())
                {
                    alterBuffer.append("\n    ENVIRONMENT = ").append(UtilConverter.getIdentifier(vcsConfig.getEnvironment(), generateProperties));
                }
                alterBuffer.append("\n  )");
            }
        }
        
        // The ODBC authentication type is appended as stored, without quoting or case change.
        if ( database.getOdbcAuthenticationType() != null )
        {
        	alterBuffer.append("\n  ODBC AUTHENTICATION ").append(database.getOdbcAuthenticationType());
        }
        
        
        
        // Cache settings are left out in cluster mode, even when the map asks for them.
        boolean includeDatabaseCacheProperties = 
            !VDBObject2VQLConverterUtil.cluster( databaseNameMap ) && VDBObject2VQLConverterUtil.includeDatabaseCacheMaintenanceProperties( databaseNameMap ); 
        
        DatabaseCacheConfigVO cacheConfig = database.getCacheConfig();
        if (cacheConfig!=null && includeDatabaseCacheProperties)
        {
            if (cacheConfig.isStatusOn())
            {
                alterBuffer.append("\n  CACHE ON (");
            }
            else
            {
                alterBuffer.append("\n  CACHE OFF (");
            }

            if (!cacheConfig.isMaintenance())
            {
                alterBuffer.append("\n    MAINTENANCE OFF");
            }

            // Zero or negative periods write no MAINTAINERPERIOD line.
            if (cacheConfig.getMaintainerPeriod()>0)
            {
                alterBuffer.append("\n    MAINTAINERPERIOD ").append(cacheConfig.getMaintainerPeriod());
            }
            // -1 becomes NOEXPIRE, and any other value is written in decimal. For example, 3600
            // gives "TIMETOLIVE 3600", and -5 gives "TIMETOLIVE -5".
            long timeToLiveValue = cacheConfig.getTimeToLive();
            String timeToLive = "";
            if (timeToLiveValue==0)
            {
                timeToLive = "0";
            }
            else if (timeToLiveValue==-1)
            {
                timeToLive = "NOEXPIRE";
            }
            else
            {
                timeToLive = Long.toString(timeToLiveValue);
            }
            alterBuffer.append("\n    TIMETOLIVE ").append(timeToLive);

            // Every cache block names its datasource, either CUSTOM or DEFAULT.
            if (database.isCustomCacheDataSource())
                alterBuffer.append("\n    DATASOURCE CUSTOM");
            else
                alterBuffer.append("\n    DATASOURCE DEFAULT");

            alterBuffer.append("\n  )");

        }

        DatabaseSwapConfigVO swapConfig = database.getSwapConfig();
        // The block is written only when swap is on or a limit is positive. For example, swap off
        // with a maximum result size of 1000 gives just MEMORYCONFIG with "MAXRESULTSIZE 1000".
        // Non-positive limits are omitted.
        if (swapConfig!=null && (swapConfig.isStatusOn() || swapConfig.getMaxResultSize()>0 || swapConfig.getMaxQuerySize()>0))
        {
            alterBuffer.append("\n  MEMORYCONFIG (");
            if (swapConfig.isStatusOn())
            {
                alterBuffer.append("\n    SWAP ON (");                
                alterBuffer.append("\n      SWAPSIZE ").append(swapConfig.getMaxMemorySize());
                alterBuffer.append("\n      SWAPBLOCKSIZE ").append(swapConfig.getMaxBlockSize());                
                alterBuffer.append("\n    )");
            }
            if (swapConfig.getMaxResultSize()>0)
            {
                alterBuffer.append("\n    MAXRESULTSIZE ").append(swapConfig.getMaxResultSize());
            }            
            if (swapConfig.getMaxQuerySize()>0)
            {
                alterBuffer.append("\n    MAXQUERYSIZE ").append(swapConfig.getMaxQuerySize());
            }
            alterBuffer.append("\n  )");
        }

        // admin gets no CREATE, so its GRANT lines go into the ALTER whatever includeCreateDB
        // says. The name is compared case-sensitively here, unlike the checks above.
        if ("admin".equals(database.getName()))
        {
            alterBuffer.append(privilegesClause(database, generateProperties));
        }
        
        if (alterBuffer.length()>0)
        {
            // The name is inserted at 0 first and the keyword in front of it, giving "ALTER
            // DATABASE name" followed by the collected clauses.
            alterBuffer.insert(0, UtilConverter.getIdentifier(database.getName(), generateProperties));
            alterBuffer.insert(0, "ALTER DATABASE ");
            alterBuffers.add(alterBuffer.toString());
        }

        
        
        // buffer is empty for admin and an installed itpilot, so no CREATE is added for them.
        if (buffer.length()>0)
        {
            result.add(buffer.toString());
        }
        result.addAll(alterBuffers);
        return result;
    }

    /**
     * Class.forName also initializes the class if it is found. Any Exception, including
     * ClassNotFoundException, counts as not installed, but an Error such as a linkage failure is
     * not caught.
     */
    private static boolean isItpilotInstalled()
    {
        boolean isItpilotInstalled;
        try
        {
            Class.forName("com.sollalia.itp.component.core.util.ItpilotStatic");
            isItpilotInstalled = true;
        }
        catch( Exception e )
        {
            isItpilotInstalled = false;
        }
        return isItpilotInstalled;
    }


    /**
     * Returns an empty string when LDAP is off. Otherwise it writes one keyword per line, from
     * AUTHENTICATION LDAP database.datasource through ROLESEARCH, plus ROLESSEARCHAUTHENTICATION
     * when roles are searched with the datasource credentials.
     */
    private static String ldapAuthenticationClause(DatabaseVO database, boolean generateProperties)
    {
        
        StringBuffer buffer = new StringBuffer();
        
        if (database.useLDAPAuthentication())
        {
            buffer.append("\n");
            buffer.append("AUTHENTICATION LDAP " + UtilConverter.getIdentifier(database.getLDAPDatasourceDB(), generateProperties) + "." + UtilConverter.getIdentifier(database.getLDAPDatasource(), generateProperties));
            buffer.append("\n");
            buffer.append("USERBASE = ");
            List ubl = database.getUserBaseList();
            // Each base is escaped and quoted by UtilConverter, and the bases are joined by commas
            // without spaces. An empty list leaves "USERBASE = " with nothing after it.
            for (int i = 0; i < ubl.size(); i++)
            {
                if (i!=0)
                {
                    buffer.append(",");
                }
                buffer.append(UtilConverter.surroundAndEscapeLiteral((String)ubl.get(i), generateProperties));
            }
            buffer.append("\n");
            buffer.append("USERATTRIBUTENAME = " + UtilConverter.surroundAndEscapeLiteral(database.getUserName(), generateProperties));
            buffer.append("\n");
            buffer.append("USERSEARCH = " + UtilConverter.surroundAndEscapeLiteral(database.getUserSearch(), generateProperties));
            buffer.append("\n");
            buffer.append("ROLEBASE = ");
            List rbl = database.getRoleBaseList();
            for (int i = 0; i < rbl.size(); i++)
            {
                if (i!=0)
                {
                    buffer.append(",");
                }
                buffer.append(UtilConverter.surroundAndEscapeLiteral((String)rbl.get(i), generateProperties));
            }
            buffer.append("\n");
            buffer.append("ROLEATTRIBUTENAME = " + UtilConverter.surroundAndEscapeLiteral(database.getRoleName(), generateProperties));
            buffer.append("\n");
            buffer.append("ROLESEARCH = " + UtilConverter.surroundAndEscapeLiteral(database.getRoleSearch(), generateProperties));
            if (database.searchRolesWithDataSourceCredentials())
            {
                buffer.append("\nROLESSEARCHAUTHENTICATION");
            }
        }
        
        return buffer.toString();
    }

    /**
     * Builds one GRANT line per role that has at least one privilege.
     */
    private static String privilegesClause(DatabaseVO database, boolean generateProperties)
    {
        
        // Returns "" for a null or empty map. Lines follow the map's key order, and each starts
        // with a newline and four spaces; for example, a role r with connect and read gives "\n
        // GRANT CONNECT, READ TO r".
        StringBuffer buffer = new StringBuffer();
        
        if ((database.getPrivileges() != null) && (!database.getPrivileges().isEmpty()))
        {
            for (Iterator iter = database.getPrivileges().keySet().iterator(); iter.hasNext();)
            {
                StringBuffer privs = new StringBuffer();
                privs.append("\n");
                privs.append("    ").append("GRANT");

                String role = (String) iter.next();
                DatabaseConfigVO privileges = (DatabaseConfigVO) database.getPrivileges().get(role);

                String separator = ""; 
                boolean anyPrivilege = false;
                
                // The first privilege follows GRANT after one space, and later ones follow ", ".
                // The order is fixed regardless of the map's contents.
                separator = " ";
                // Privileges in order: CONNECT, CREATE, READ, WRITE
                if (privileges.isConnectPrivilege())
                {
                    anyPrivilege = true;
                    privs.append(separator + "CONNECT");
                    separator = ", ";
                }
                if (privileges.isCreatePrivilege())
                {
                    anyPrivilege = true;
                    privs.append(separator + "CREATE");
                    separator = ", ";
                }
                if (privileges.isReadPrivilege())
                {
                    anyPrivilege = true;
                    privs.append(separator + "READ");
                    separator = ", ";
                }
                if (privileges.isWritePrivilege())
                {
                    anyPrivilege = true;
                    privs.append(separator + "WRITE");
                    separator = ", ";
                }
                
                // The line is always completed but appended only if it holds a privilege, so a
                // role with none leaves nothing.
                privs.append(" TO " + UtilConverter.getIdentifier(role, generateProperties));
                if ( anyPrivilege )
                    buffer.append(privs);
                
            }

        }
        
        return buffer.toString();
    }

}
