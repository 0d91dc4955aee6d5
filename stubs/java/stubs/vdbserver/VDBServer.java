/*
 * Stand-in for the VDB server, for development and tests: an RMI registry
 * with "VQLServer" bound to an IVDBManager whose sessions
 * (QueryExecutor) hand each statement to an in-memory H2 database.
 * It is not the product's server.
 *
 * Start: java stubs.vdbserver.VDBServer [port [user [password [database]]]]
 * or the system properties vdb.port, vdb.user, vdb.password, vdb.database
 * (defaults 9999, admin, admin, admin).
 */
package stubs.vdbserver;

import com.sollalia.vdb.vdbinterface.common.DatabaseRoles;
import com.sollalia.vdb.vdbinterface.common.IQueryExecutor;
import com.sollalia.vdb.vdbinterface.common.IVDBManager;
import com.sollalia.vdb.vdbinterface.common.RoleDefinition;
import com.sollalia.vdb.vdbinterface.common.UserInfo;
import com.sollalia.vdb.vdbinterface.common.VDBServerException;
import com.sollalia.vdb.vdbinterface.common.VDBServerException.ExceptionSubType;

import java.rmi.NoSuchObjectException;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.CountDownLatch;

import org.apache.log4j.Logger;

/**
 * Stand-in for the VDB server (development and tests): the session manager
 * bound as "VQLServer", with a static start/stop API.
 */
public class VDBServer implements IVDBManager {

    private static final Logger logger = Logger.getLogger(VDBServer.class);

    public static final int DEFAULT_PORT = 9999;
    public static final String DEFAULT_USER = "admin";
    public static final String DEFAULT_PASSWORD = "admin";
    public static final String DEFAULT_DATABASE = "admin";

    /** i18n maps the stand-in knows: name -> language, country, timezone. */
    private static final Map<String, String[]> I18N_MAPS = new LinkedHashMap<String, String[]>();
    static {
        I18N_MAPS.put("es_euro", new String[] {"es", "ES", "Europe/Madrid"});
        I18N_MAPS.put("gb", new String[] {"en", "GB", "Europe/London"});
        I18N_MAPS.put("us_est", new String[] {"en", "US", "America/New_York"});
        I18N_MAPS.put("us_pst", new String[] {"en", "US", "America/Los_Angeles"});
    }

    private final int port;
    private final String user;
    private final String password;
    private final String database;
    private final String h2Url;
    private final List<QueryExecutor> sessions = new ArrayList<QueryExecutor>();
    private final CountDownLatch stopped = new CountDownLatch(1);
    private Registry registry;
    private Connection holder;

    private VDBServer(int port, String user, String password, String database) {
        this.port = port;
        this.user = user;
        this.password = password;
        this.database = database;
        this.h2Url = "jdbc:h2:mem:vdb_" + port + "_" + database + ";DATABASE_TO_LOWER=TRUE";
    }

    /**
     * Starts a stand-in server in this JVM: an RMI registry on the port with
     * "VQLServer" bound, and an empty in-memory H2 database.
     */
    public static VDBServer start(int port, String user, String password, String database)
            throws RemoteException, SQLException {
        VDBServer server = new VDBServer(port, user, password, database);
        server.holder = DriverManager.getConnection(server.h2Url, user, password);
        server.registry = LocateRegistry.createRegistry(port);
        IVDBManager stub = (IVDBManager) UnicastRemoteObject.exportObject(server, port);
        server.registry.rebind(SERVER_REGISTRY_NAME, stub);
        logger.info("VDB server stand-in listening on port " + port + ", database '" + database
                + "', user '" + user + "'");
        return server;
    }

    /** Unbinds and unexports everything and drops the H2 database. */
    public void stop() {
        try {
            registry.unbind(SERVER_REGISTRY_NAME);
        } catch (Exception e) {
            logger.warn("stop: " + e.getMessage());
        }
        List<QueryExecutor> open;
        synchronized (sessions) {
            open = new ArrayList<QueryExecutor>(sessions);
        }
        for (QueryExecutor session : open) {
            session.destroy();
        }
        unexport(this);
        unexport(registry);
        try {
            Statement st = holder.createStatement();
            st.execute("SHUTDOWN");
            holder.close();
        } catch (SQLException e) {
            logger.warn("stop: " + e.getMessage());
        }
        stopped.countDown();
        logger.info("VDB server stand-in on port " + port + " stopped");
    }

    static void unexport(java.rmi.Remote object) {
        try {
            UnicastRemoteObject.unexportObject(object, true);
        } catch (NoSuchObjectException e) {
            // already unexported
        }
    }

    public int getPort() {
        return port;
    }

    /** Returns language, country and timezone of an i18n map, or null. */
    static String[] getI18nMap(String name) {
        return name == null ? null : I18N_MAPS.get(name.toLowerCase());
    }

    void removeSession(QueryExecutor session) {
        synchronized (sessions) {
            sessions.remove(session);
        }
    }

    private void authenticate(Properties props) throws VDBServerException {
        if (Boolean.parseBoolean(props.getProperty("useKerberos"))) {
            throw new VDBServerException(VDBServerException.AUTHENTICATION,
                    "Kerberos authentication is not supported");
        }
        String u = props.getProperty("user");
        if (u == null || !u.equalsIgnoreCase(user)) {
            throw new VDBServerException(VDBServerException.AUTHENTICATION,
                    ExceptionSubType.AUTHENTICATION_USER_NOT_FOUND, "user '" + u + "' not found");
        }
        if (!password.equals(props.getProperty("password"))) {
            throw new VDBServerException(VDBServerException.AUTHENTICATION,
                    ExceptionSubType.AUTHENTICATION_INVALID_PASSWORD, "invalid password for user '" + u + "'");
        }
        String db = props.getProperty("database");
        if (db != null && !db.equalsIgnoreCase(database)) {
            throw new VDBServerException(VDBServerException.AUTHENTICATION,
                    ExceptionSubType.AUTHENTICATION_DATABASE_NOT_FOUND, "database '" + db + "' not found");
        }
    }

    @Override
    public void ping() {
    }

    @Override
    public IQueryExecutor open(Properties connectionProperties) throws VDBServerException, RemoteException {
        authenticate(connectionProperties);
        Connection connection;
        try {
            connection = DriverManager.getConnection(h2Url, user, password);
        } catch (SQLException e) {
            throw new VDBServerException(VDBServerException.CONNECTION, e.getMessage());
        }
        QueryExecutor session = new QueryExecutor(this, connection, user, database);
        synchronized (sessions) {
            sessions.add(session);
        }
        logger.debug("Session opened for '" + user + "' (" + connectionProperties.getProperty("accessInterface") + ")");
        return (IQueryExecutor) UnicastRemoteObject.exportObject(session, port);
    }

    @Override
    public UserInfo getUserInfo(Properties connectionProperties) throws VDBServerException {
        authenticate(connectionProperties);
        UserInfo info = new UserInfo();
        info.setUserName(user);
        try {
            PreparedStatement ps = holder.prepareStatement(
                    "SELECT is_admin FROM information_schema.users WHERE LOWER(user_name) = LOWER(?)");
            ps.setString(1, user);
            ResultSet rs = ps.executeQuery();
            info.setAdminUser(rs.next() && rs.getBoolean(1));
            ps.close();
            List<RoleDefinition> roles = roles(
                    "SELECT grantedrole, NULL FROM information_schema.rights"
                    + " WHERE grantedrole IS NOT NULL AND LOWER(grantee) = LOWER(?)", user);
            info.setRoles(roles);
            info.setEffectiveRoles(roles);
        } catch (SQLException e) {
            throw new VDBServerException(VDBServerException.UNKNOWN, e.getMessage());
        }
        return info;
    }

    @Override
    public DatabaseRoles getDatabaseRoles(Properties connectionProperties) throws VDBServerException {
        authenticate(connectionProperties);
        try {
            return new DatabaseRoles(roles("SELECT role_name, remarks FROM information_schema.roles", null));
        } catch (SQLException e) {
            throw new VDBServerException(VDBServerException.UNKNOWN, e.getMessage());
        }
    }

    private List<RoleDefinition> roles(String query, String grantee) throws SQLException {
        List<RoleDefinition> roles = new ArrayList<RoleDefinition>();
        PreparedStatement ps = holder.prepareStatement(query);
        if (grantee != null) {
            ps.setString(1, grantee);
        }
        ResultSet rs = ps.executeQuery();
        while (rs.next()) {
            roles.add(new RoleDefinition(rs.getString(1), rs.getString(2)));
        }
        ps.close();
        return roles;
    }

    @Override
    public String getServerKerberosPrincipal() {
        return null;
    }

    @Override
    public String getUpdateName() {
        return null;
    }

    @Override
    public void close() {
        // the manager is shared by every session: nothing to release here
    }

    private static String setting(String[] args, int index, String property, String defaultValue) {
        if (args.length > index) {
            return args[index];
        }
        return System.getProperty(property, defaultValue);
    }

    /**
     * Starts the stand-in and waits until the JVM is stopped.
     * Arguments (each optional): port, user, password, database; or the
     * system properties vdb.port, vdb.user, vdb.password, vdb.database.
     */
    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(setting(args, 0, "vdb.port", String.valueOf(DEFAULT_PORT)));
        final VDBServer server = start(port,
                setting(args, 1, "vdb.user", DEFAULT_USER),
                setting(args, 2, "vdb.password", DEFAULT_PASSWORD),
                setting(args, 3, "vdb.database", DEFAULT_DATABASE));
        System.out.println("VDB server stand-in: jdbc:vdb://localhost:" + port + "/" + server.database
                + " (user " + server.user + "). Ctrl-C stops it.");
        server.stopped.await();
    }
}
