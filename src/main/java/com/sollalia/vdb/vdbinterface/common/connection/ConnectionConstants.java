/*
 * Collects the literal names of connection parameters and the set of access interfaces a
 * connection can report. The string constants fall into groups: general connection, pool and
 * session settings; client-side settings whose names start with an underscore; and Kerberos login
 * options. AccessInterfaceType pairs each interface constant with a display label that getName and
 * toString return in place of the constant's own name.
 */
package com.sollalia.vdb.vdbinterface.common.connection;

public final class ConnectionConstants {

    /**
     * The private constructor keeps other classes from creating instances of this constants
     * holder.
     */
    private ConnectionConstants() {
        super();
    }

    /**
     * Connection parameters names.
     */
    public static final String PARAM_USER = "user";
    /**
     * The string values, not the constant names, are the parameter text; changing a value changes
     * that text for every user of the constant.
     */
    public static final String PARAM_PASSWORD = "password";
    public static final String PARAM_DATABASE = "database";
    public static final String PARAM_SERVER_URL = "serverUrl";
    public static final String PARAM_QUERY_TIMEOUT = "queryTimeout";
    public static final String PARAM_CHUNK_TIMEOUT = "chunkTimeout";
    public static final String PARAM_CHUNK_SIZE = "chunkSize";
    public static final String PARAM_REUSE_SOCKETS = "reuseSockets";
    public static final String PARAM_ACCESS_INTERFACE = "accessInterface";
    public static final String PARAM_CLIENT_IP = "clientIp";
    public static final String PARAM_INTERMEDIATE_CLIENT_IP = "intermediateClientIp";
    public static final String PARAM_USER_AGENT = "userAgent";
    public static final String PARAM_WEB_SERVICE_NAME = "webServiceName";
    public static final String PARAM_JMS_QUEUE_NAME = "jmsQueueName";
    public static final String PARAM_DATASOURCE_ID = "dataSourceId";
    public static final String PARAM_DATASOURCE_URL = "dataSourceURL";
    public static final String PARAM_DATASOURCE_NAME = "datasourceName";
    public static final String PARAM_DATASOURCE_DESCRIPTION = "description";
    public static final String PARAM_CONNECTION_ID = "connectionId";
    public static final String PARAM_SESSION_ID = "sessionId";
    public static final String PARAM_START_TIME = "connectionStartTime";
    public static final String PARAM_END_TIME = "connectionEndTime";
    public static final String PARAM_SESSION_START_TIME = "sessionStartTime";
    public static final String PARAM_SESSION_END_TIME = "sessionEndTime";
    public static final String PARAM_USER_AUTHENTICATION_TYPE = "userAuthenticationType";
    public static final String PARAM_LDAP_DATASOURCE = "ldapDataSource";
    public static final String PARAM_ADMIN_USER = "adminUser";
    public static final String PARAM_INIT_SIZE = "initSize";
    public static final String PARAM_MAX_ACTIVE = "maxActive";
    public static final String PARAM_MAX_IDLE = "maxIdle";
    public static final String PARAM_POOL_ENABLED = "poolEnabled";
    public static final String PARAM_REUSE_REGISTRY_SOCKET = "reuseRegistrySocket";
    public static final String PARAM_PING_QUERY = "pingQuery";
    public static final String PARAM_PING_QUERY_TIMEOUT = "pingQueryTimeout";
    public static final String PARAM_CHARSET_UNICODE = "charsetUnicode";
    public static final String PARAM_IDENTIFIERS_UPPERCASE = "identifiersUppercase";
    public static final String PARAM_PUBLISH_VIEWS_AS_TABLES = "publishViewsAsTables";
    public static final String PARAM_I18N = "i18n";

    // client's own params
    /**
     * vql client statement param
     */
    public static final String PARAM_CLIENT_VQL = "_vql";
    /**
     * Client settings all start with an underscore, which sets them apart from every name in the
     * group above.
     */
    public static final String PARAM_CLIENT_QUERY_TYPE = "_queryType";
    public static final String PARAM_CLIENT_MAX_CELL_WIDTH = "_maxCellWidth";
    public static final String PARAM_CLIENT_MAX_CELL_HEIGHT = "_maxCellHeight";
    public static final String PARAM_CLIENT_MAX_RESULTS = "_maxResults";

    // Kerberos parameters
    public static final String PARAM_KERBEROS_PASSWROD = "javax.security.auth.login.password";
    /**
     * This key and the password key above are the shared-state names the JDK's Krb5LoginModule
     * reads when useFirstPass is set, and the options from debug to useTicketCache use that
     * module's option names.
     */
    public static final String PARAM_KERBEROS_USER = "javax.security.auth.login.name";
    public static final String PARAM_KERBEROS_DEBUG = "debug";
    public static final String PARAM_KERBEROS_DONOTPRONT = "doNotPrompt";
    public static final String PARAM_KERBEROS_KEYTAB = "keyTab";
    public static final String PARAM_KERBEROS_PRINCIPAL = "principal";
    public static final String PARAM_KERBEROS_RENEWTGT = "renewTGT";
    public static final String PARAM_KERBEROS_STOREKEY = "storeKey";
    public static final String PARAM_KERBEROS_TICKETCACHE = "ticketCache";
    public static final String PARAM_KERBEROS_USEFIRSTPASS = "useFirstPass";
    public static final String PARAM_KERBEROS_USEKEYTAB = "useKeyTab";
    public static final String PARAM_KERBEROS_USETICKETCACHE = "useTicketCache";
    public static final String PARAM_KERBEROS_SERVER_PRINCIPAL = "serverPrincipal";

    /**
     * refreshKrb5Config is also a Krb5LoginModule option name; useKerberos and kerberosConfigFile
     * are not.
     */
    public static final String PARAM_KERBEROS_USE_KERBEROS = "useKerberos";
    public static final String PARAM_KERBEROS_CONF_FILE = "kerberosConfigFile";
    public static final String PARAM_KERBEROS_REFRESH_CONF_FILE = "refreshKrb5Config";

    /*
     * Kerberos client token
     */
    public static final String PARAM_KRB_CLIENT_TOKEN = "KRBClientToken";

    /**
     * 
     * The Enum AccessInterfaceType.
     */
    public enum AccessInterfaceType {

        /** The ODBC. */
        ODBC("ODBC"),
        /** The JDBC. */
        JDBC("JDBC"),
        /** The JMX. */
        JMX("JMX"),
        /** The JMS. */
        JMS("JMS"),
        /** The ADMINTOOL. */
        ADMIN_TOOL("VDP-AdminTool"),
        /** The RESTWS. */
        RESTWS("WS-REST"),
        /** The SOAP WS. */
        SOAPWS("WS-SOAP"),
        /** The Generic RESTWS. */
        GENERIC_RESTWS("WS-REST-Generic"),
        /** Portlet */
        PORTLET("PORTLET"),
        /** VDP */
        VDP("VDP"),
        /** ITP */
        ITP("ITP"),
        /*
         * SCHED
         */
        SCHED("SCHED"),
        /*
         * SELF_SERVICE
         */
        SELF_SERVICE("Self-Service"),

        /**
         * Dashboard interface type
         */
        DASHBOARD("Dashboard");

        /**
         * Text shown for the interface; several labels differ from the constant names, such as
         * RESTWS with "WS-REST".
         */
        private String label;

        private AccessInterfaceType(String label) {
            this.label = label;
        }

        /**
         * Returns the label, not Enum.name(): for ADMIN_TOOL this gives "VDP-AdminTool" while
         * name() gives "ADMIN_TOOL". valueOf accepts only constant names, so valueOf("WS-REST")
         * throws IllegalArgumentException, and finding a constant by label means searching
         * values().
         */
        public String getName() {
            return label;
        }

        /**
         * Overriding toString makes string concatenation and printing show the label too.
         */
        @Override
        public String toString() {
            return label;
        }

    }
}
