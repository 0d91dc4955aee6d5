/*
 * Command-line client that loads the VDB JDBC driver and opens one connection and one statement
 * from the URL, user and password arguments. It then runs every remaining argument, in order, as a
 * separate statement on that same statement object. Each statement's output is either its rows,
 * printed by print as a header of column labels followed by pipe-separated values, or its update
 * count. The try-with-resources closes the statement and the connection even when a statement
 * throws.
 */
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Connects to a VDB server through the JDBC driver and runs each statement given
 * on the command line, printing its rows or its update count.
 *
 * Usage: VDBExample jdbc:vdb://host:port/database user password statement...
 */
public class VDBExample {

    public static void main(String[] args) throws ClassNotFoundException, SQLException {
        // Three arguments are connection settings, so at least one statement is needed; with fewer
        // than four arguments the usage is printed and the JVM exits with status 1.
        if (args.length < 4) {
            System.err.println("Usage: VDBExample <jdbc:vdb://host:port/database> <user> <password> <statement>...");
            System.exit(1);
        }
        // Loads the driver class before getConnection asks DriverManager for a driver that accepts
        // the jdbc:vdb URL.
        Class.forName("com.sollalia.vdb.jdbcdriver.VDBJDBCDriver");
        try (Connection connection = DriverManager.getConnection(args[0], args[1], args[2]);
                Statement statement = connection.createStatement()) {
            for (int i = 3; i < args.length; i++) {
                System.out.println("> " + args[i]);
                // execute returns true when the statement produced a result set and false when it
                // produced an update count.
                if (statement.execute(args[i])) {
                    print(statement.getResultSet());
                } else {
                    System.out.println(statement.getUpdateCount() + " row(s) affected");
                }
            }
        }
    }

    private static void print(ResultSet resultSet) throws SQLException {
        ResultSetMetaData metaData = resultSet.getMetaData();
        StringBuilder line = new StringBuilder();
        // JDBC column indexes start at 1, and the separator goes before every column but the
        // first, so columns a and b give "a | b".
        for (int c = 1; c <= metaData.getColumnCount(); c++) {
            line.append(c > 1 ? " | " : "").append(metaData.getColumnLabel(c));
        }
        System.out.println(line);
        while (resultSet.next()) {
            line.setLength(0);
            for (int c = 1; c <= metaData.getColumnCount(); c++) {
                // getString returns null for SQL NULL, which StringBuilder appends as the text
                // null.
                line.append(c > 1 ? " | " : "").append(resultSet.getString(c));
            }
            System.out.println(line);
        }
        resultSet.close();
    }
}
