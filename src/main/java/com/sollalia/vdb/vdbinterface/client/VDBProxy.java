/*
 * Wraps an RMI session to a VDB server: it looks up the remote manager, opens an executor with
 * login settings, sends statements and pulls results chunk by chunk into a Printer. The public
 * methods that use the session first run ensureConnection, which pings the current executor and
 * reopens it through openConnection when it is missing, broken (with autoReconnect on) or marked
 * stale by a setter. Connection details, timeouts and chunk settings all live in one shared
 * Properties object that the setters change. Static helpers parse //host[:port][/database] URLs,
 * look up the manager over plain RMI and then SSL, and can install a JVM-wide socket factory that
 * sends chosen host:port pairs through ProxySocket.
 */
package com.sollalia.vdb.vdbinterface.client;

import com.sollalia.vdb.vdbinterface.client.printer.Printer;
import com.sollalia.vdb.vdbinterface.common.DatabaseRoles;
import com.sollalia.vdb.vdbinterface.common.IQueryExecutor;
import com.sollalia.vdb.vdbinterface.common.IVDBManager;
import com.sollalia.vdb.vdbinterface.common.ProgressInfo;
import com.sollalia.vdb.vdbinterface.common.UserInfo;
import com.sollalia.vdb.vdbinterface.common.VDBServerException;
import com.sollalia.vdb.vdbinterface.common.clientResult.ErrorResult;
import com.sollalia.vdb.vdbinterface.common.clientResult.PartialResult;
import com.sollalia.vdb.vdbinterface.common.clientResult.VQLException;
import com.sollalia.vdb.vdbinterface.common.connection.ConnectionConstants;
import com.sollalia.vdb.vdbinterface.common.kerberos.KerberosOptions;
import com.sollalia.vdb.vdbinterface.common.kerberos.KerberosUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.ServerSocket;
import java.net.Socket;
import java.rmi.ConnectIOException;
import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.rmi.UnmarshalException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.RMIClientSocketFactory;
import java.rmi.server.RMISocketFactory;
import java.security.PrivilegedActionException;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.rmi.ssl.SslRMIClientSocketFactory;
import javax.security.auth.Subject;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Allows the communication with the VDB server.
 */
public class VDBProxy {

    private static final Logger logger = Logger.getLogger(VDBProxy.class.getName());
    /**
     * Group 1 captures the host, group 2 the optional port with its leading colon kept, and group
     * 3 whatever follows the first slash after host and port; for //dbhost:9999/sales the groups
     * are dbhost, :9999 and sales.
     */
    private static final String URL_PATTERN_TEXT = "//([\\w|.|-]+)(:\\d+)?(?:/(.*)?)?";

    // Parses URLs of the form //host[:port][/database]
    private static final Pattern urlPattern = Pattern.compile(URL_PATTERN_TEXT);

    // Static because the RMI socket factory is installed globally.
    private static Set<String> proxyHosts = new HashSet<String>();
    /**
     * Set once the global RMI socket factory is in place; it is checked and set without locking,
     * and because it is static, only the first proxy that needs proxy sockets adds its host:port
     * to proxyHosts.
     */
    private static boolean socketFactoryInstalled = false;

    /**
     * Registry port used whenever the URL has no :port part; it is kept as a string so it can
     * replace a missing port group directly.
     */
    private static final String DEFAULT_PORT = "9999";
    public static final long MAX_CHUNK_SIZE = Long.MAX_VALUE;
    /**
     * A query timeout of zero, the default, makes the exec and getNextResult paths call the
     * untimed executor methods instead of the chunked ones.
     */
    private static final long DEFAULT_QUERY_TIMEOUT = 0;
    private static final long DEFAULT_CHUNK_TIMEOUT = 0;
    /**
     * Rows per chunk requested when a positive timeout selects chunked fetching.
     */
    private static final long DEFAULT_CHUNK_SIZE = 100;

    // Instance variables
    private IVDBManager manager = null;
    private IQueryExecutor executor = null;
    /**
     * Set by cancel() and read by the result loops, which stop after the chunk in hand; cleared
     * when a loop ends or by resetExecution. If it is set while no loop runs, the next loop still
     * fetches one chunk, because the do-while checks it only after the first fetch.
     */
    private boolean cancelled = false;
    private Properties properties = null;
    /**
     * True when the session must be reopened before its next use: set by ensureConnection on a
     * missing or failed executor and by the user, password, URL and configuration setters; cleared
     * at the start of openConnection.
     */
    private boolean needsReconnect = false;

    /**
     * The constructor replaces this default; when it is false, connections to the recorded
     * host:port go through ProxySocket by way of the installed socket factories.
     */
    protected boolean reuseSockets = true;
    /**
     * When true, a failed ping in ensureConnection leads to reopening the session; when false it
     * raises a VQLException instead.
     */
    private boolean autoReconnect = true;

    /**
     * Creates a new proxy to the VDB Server.
     * 
     * @param properties
     *        the properties.
     */
    protected VDBProxy(Properties properties) {
        // The caller's Properties object is kept, not copied, so the defaults written below and
        // every later setter change that same object.
        this.properties = properties;
        // Boolean.parseBoolean returns false for a missing property, so sockets are reused only
        // when reuseSockets is explicitly "true", which overrides the field's true default.
        this.reuseSockets = Boolean.parseBoolean(properties.getProperty("reuseSockets"));

        // Each numeric setting is parsed only to validate it. Long.parseLong throws
        // NumberFormatException for a null or non-numeric value, and the catch writes the default
        // back, so after construction all three hold parseable numbers. Example: a missing
        // chunkSize becomes "100", and a queryTimeout of "abc" becomes "0".
        try {
            Long.parseLong(this.properties.getProperty("queryTimeout"));
        } catch (final NumberFormatException e) {
            this.properties.setProperty("queryTimeout", String.valueOf(DEFAULT_QUERY_TIMEOUT));
        }

        try {
            Long.parseLong(this.properties.getProperty("chunkTimeout"));
        } catch (final NumberFormatException e) {
            this.properties.setProperty("chunkTimeout", String.valueOf(DEFAULT_CHUNK_TIMEOUT));
        }
        try {
            Long.parseLong(this.properties.getProperty("chunkSize"));
        } catch (final NumberFormatException e) {
            this.properties.setProperty("chunkSize", String.valueOf(DEFAULT_CHUNK_SIZE));
        }
    }

    /**
     * Requires a session that is already open; without one it fails instead of connecting.
     */
    public String getServerUpdateName() throws VQLException {
        try {
            if (this.manager == null || this.executor == null) {
                throw new VQLException("Connection error");
            }
            // A stale or broken session is reopened here before the call; no printer is passed, so
            // no progress is logged.
            ensureConnection(null, this.properties);
            return this.manager.getUpdateName();
        } catch (final Exception e) {
            throw new VQLException(e.getMessage());
        }
    }

    public void setAutoReconnect(boolean autoReconnect) {
        this.autoReconnect = autoReconnect;
    }

    /**
     * The server is asked to stop first; a remote failure is only logged, and the local flag is
     * still raised so the result loop ends.
     */
    public void cancel() {
        try {
			if (executor != null) {
				executor.cancelExecution();
			}
        } catch (final Exception e) {
            logger.warn(e);
        }
        cancelled = true;
    }

    /**
     * Uses the configured queryTimeout, so the zero default takes the untimed path.
     */
    public Object exec(String sentence, Printer printer) throws VQLException {
    	return exec(sentence, printer, getQueryTimeout());
    }
    
    /**
     * Runs one statement and collects all of its results into the printer before returning: reset
     * the printer, make sure a session exists, send the statement as UTF-8 bytes, then fetch
     * chunks until the printer reports it is finished or cancel() intervenes. Remote and encoding
     * failures become a formatted result instead of being thrown; a VQLException from
     * ensureConnection propagates.
     */
    public Object exec(String sentence, Printer printer, long timeout) throws VQLException {

        logger.debug("sentence: " + sentence);
        String user = properties.getProperty("user", "");
        String serverUrl = properties.getProperty("serverUrl", "");

        // Reset before connecting, so the log lines and errors of this call do not mix with an
        // earlier result.
        printer.reset();
        ensureConnection(printer, properties);

        // With no executor after ensureConnection, the manager field separates a failed lookup
        // from a manager that yielded no executor, and each case is returned as a formatted error.
        if (executor == null) {
            if (manager == null) {
                return printer.format(new Exception(
                                                    "unable to open connection: "
                                                        + user + "@" + serverUrl));

            } else {
                return printer.format(new Exception(
                                                    "authentication error: "
                                                        + user + "@" + serverUrl));
            }
        }
        printer.log("Connection: established");

        try {
            printer.log("Executing statement: '" + sentence + "'");
            // Checked inside the try, so the finally block below still runs for this early return.
            if (sentence == null) {
                return printer.format(new Exception("sentence cannot be null"));
            }
            long chunkTimeout = getChunkTimeout();
            long chunkSize = getChunkSize();
            // A positive timeout selects the timed server calls for the statement and for each
            // fetch; chunkSize and chunkTimeout matter only on that path. Example: a timeout of
            // 30000 with default settings requests 100 rows per fetch with a chunk timeout of 0.
            if (timeout > 0) {
                this.executor.executeStatement(false, timeout,
                                               sentence.getBytes("UTF-8"));
            } else {
                this.executor.executeStatement(false,
                					           sentence.getBytes("UTF-8"));
            }

			printer.log("Waiting for results ...");
			// Each PartialResult pushes itself into the printer through accept, and the printer
			// decides when the result is complete.
			do {
			    PartialResult pr ;
			    if (timeout > 0) {
				    pr = this.executor.getNextResult(chunkSize, chunkTimeout, timeout);
			    } else {
				    pr = this.executor.getNextResult();
			    }
			    pr.accept(printer);
			} while (!printer.isFinished() && !cancelled);
			// Cleared so that a cancel affects only the execution it interrupted.
			cancelled = false;
			return printer.getClientResult();
        } catch (final RemoteException e) {
            logger.warn("exec:", e);
			return printer.format(e);
        } catch (final UnsupportedEncodingException e) {
            logger.warn("exec:", e);
			return printer.format(e);
        } finally {
            // The server is told the request is over only when the printer holds the full result;
            // a cancelled loop or an exception before completion skips this call.
            if (printer.isFinished()) {
                try {
                   this.executor.notifyEndRequest();
				} catch (final RemoteException e) {
                    logger.error("Error notifying request finalization to the server", e);
				}
            }
        }
    }

    /**
     * Connects with this proxy's own properties.
     */
    public Object exec(List<String> sentences, Printer printer) throws VQLException {

        return exec(this.properties, sentences, printer);
    }

    /**
     * Sends the statement without waiting for results, which are then pulled with getNextResult.
     * This overload uses sync false, no context and the configured query timeout.
     */
    public void execDeferred(String sentence, Printer printer)
        throws VQLException {

    	execDeferred(sentence, printer, false);
    }

    /**
     * Adds the sync flag, which is passed unchanged to the server, with no context map.
     */
    public void execDeferred(String sentence, Printer printer, boolean sync)
        throws VQLException {

    	execDeferred(sentence, printer, sync, null);
    }

    public void execDeferred(String sentence, Printer printer, boolean sync, Map<String, Object> context)
    	throws VQLException {
		
		execDeferred(sentence, printer, sync, context, getQueryTimeout());
	}

    /**
     * Unlike exec, errors here are written to the printer and nothing is returned, so callers read
     * the outcome from the printer. No results are fetched; the caller drives retrieval through
     * getNextResult afterwards.
     */
    public void execDeferred(String sentence, Printer printer, boolean sync,
			Map<String, Object> context, long timeout) throws VQLException {
		
		logger.debug("sentence: " + sentence);
    	
        String user = this.properties.getProperty("user", "");
        String serverUrl = this.properties.getProperty("serverUrl", "");

        printer.reset();
        ensureConnection(printer, this.properties);

        // Connection errors are formatted into the printer without returning; the guard below then
        // skips sending.
        if (this.executor == null) {
            if (manager == null) {
                printer.format(new Exception(
                                                    "unable to open connection: "
                                                        + user + "@" + serverUrl));

            } else {
                printer.format(new Exception(
                                                    "authentication error: "
                                                        + user + "@" + serverUrl));
            }
        }
        printer.log("Connection: established");
        
        try {
            printer.log("Executing statement: '" + sentence + "'");
            // A null executor or a null sentence sends nothing and raises no error.
            if (this.executor != null && sentence != null) {
                if (timeout > 0) {
                    this.executor.executeStatement(sync, timeout,
                                                   sentence.getBytes("UTF-8"), context);
                } else {
                    this.executor.executeStatement(sync,
                                                   sentence.getBytes("UTF-8"), context);
                }
            }
        } catch (final RemoteException | UnsupportedEncodingException e) {
            logger.warn("execDeferred:", e);
			printer.format(e);
        }
    }

    /**
     * Uses the given properties for connecting and for error text, not the proxy's own, although
     * timeouts and chunk settings still come from this proxy.
     */
    public Object exec(Properties properties, List<String> sentences,
                       Printer printer) throws VQLException {

    	return exec(properties, sentences, printer, getQueryTimeout());
    }

    /**
     * Sends the whole list in one executeStatements call, which has no timed variant, then
     * collects results like the single-statement exec; the timeout governs only the fetching.
     */
    public Object exec(Properties properties, List<String> sentences,
                       Printer printer, long timeout) throws VQLException {

        String user = properties.getProperty("user", "");
        String serverUrl = properties.getProperty("serverUrl", "");
        printer.reset();
        ensureConnection(printer, properties);

        if (this.executor == null) {
            if (this.manager == null) {
                return printer.format(new Exception(
                                                    "unable to open connection: "
                                                        + user + "@" + serverUrl));

            } else {
                return printer.format(new Exception(
                                                    "authentication error: "
                                                        + user + "@" + serverUrl));
            }
        }
        printer.log("Connection: established");

        try {
            printer.log("Executing statements: '" + sentences + "'");
            this.executor.executeStatements(sentences);

            PartialResult pr;
            printer.log("Waiting for results ...");
            long chunkTimeout = getChunkTimeout();
            long chunkSize = getChunkSize();
            do {
			        if (timeout > 0) {
					pr = this.executor.getNextResult(chunkSize, chunkTimeout, timeout);
				} else {
				    pr = this.executor.getNextResult();
				}
                pr.accept(printer);

            } while (!printer.isFinished() && !cancelled);

            cancelled = false;

			return printer.getClientResult();
        }catch (final RemoteException e) {
            logger.warn("exec:", e);
			return printer.format(e);
		} finally {
            try {
                this.executor.notifyEndRequest();
			} catch (final RemoteException e) {
                logger.error("Error trying to notify to the server the result finalization", e);
			}
        }
    }

    /**
     * Pulls one chunk of a running request into the printer without checking or reopening the
     * connection, so exec or execDeferred must already have left an executor in place.
     */
    public Object getNextResult(Printer printer) throws VQLException {

        return getNextResult(printer, getChunkSize());
    }

    public Object getNextResult(Printer printer, long chunkSize)
        throws VQLException {

		return getNextResult(printer, chunkSize, getQueryTimeout());
	}

	/**
	 * Keeps the configured chunk size but overrides the timeout.
	 */
	public Object getNextResultWithTimeout(Printer printer, long timeout)
			throws VQLException {
		return getNextResult(printer, getChunkSize(), timeout);
	}

	/**
	 * Fetches exactly one PartialResult per call, and callers loop until the printer is finished.
	 * chunkSize is sent only when the timeout is positive. A remote failure is formatted and
	 * returned at once, and the finally block still checks whether the printer finished.
	 */
	public Object getNextResult(Printer printer, long chunkSize, long timeout)
			throws VQLException {

		try {
			long chunkTimeout = getChunkTimeout();
			PartialResult pr;
			try {
				if (timeout > 0) {
					pr = this.executor.getNextResult(chunkSize, chunkTimeout, timeout);
				} else {
					pr = this.executor.getNextResult();
				}
			} catch (final RemoteException e) {
				logger.warn("getNextResult:", e);
				return printer.format(e);
			}
			pr.accept(printer);
		} finally {
			// The end of the request is sent once the printer has the whole result, so the last
			// call in a caller's loop closes the request on the server.
			if (printer.isFinished()) {
				try {
					this.executor.notifyEndRequest();
				} catch (final RemoteException e) {
					logger.error("Error notifying request finalization to the server", e);
				}
			}
		}
		return printer.getClientResult();
	}
	
	/**
	 * Replaces the JVM-wide RMI socket factory, so it affects every RMI connection in the process,
	 * not only this proxy's. RMISocketFactory.setSocketFactory throws a SocketException, which is
	 * an IOException, if a factory is already set; that case is only logged.
	 */
	private static void installSocketFactory() {
		try {
			RMISocketFactory.setSocketFactory(new RMISocketFactory() {
				
				@Override
				public ServerSocket createServerSocket(int port) throws IOException {
					return new ServerSocket(port);
				}
				
				@Override
				public Socket createSocket(String host, int port) throws IOException {
					// proxyHosts is read on each socket creation, so only host:port pairs recorded
					// beforehand are proxied; all others get a plain Socket.
					String hostAndPort = host + ":" + port;
					if (proxyHosts.contains(hostAndPort)) {
						ProxySocket proxySocket = null;
						// ProxySocket construction is serialized across threads on the class lock.
						synchronized (VDBProxy.class) {
							proxySocket = new ProxySocket(host, port);
							logger.trace("Created proxy socket " + proxySocket);
						}
						return proxySocket;
					}
					return new Socket(host, port);
				}
			});
		} catch (IOException e) {
			logger.error(e);
		}
	}
	
	/**
	 * Builds the host:port key that the socket factories match against proxyHosts. Example:
	 * //dbhost/sales gives dbhost:9999, while a null or non-matching URL gives ":9999" because
	 * both helpers return null and the blanks are filled in.
	 */
	private static String getHostAndPort(String url) {
		try {

			String host = VDBProxy.getURLHostname(url);
			String port = getURLPort(url);

			if (host == null) {
				host = "";
			}
			if (port == null) {
				port = DEFAULT_PORT;
			}

			if (logger.isTraceEnabled()) {
				logger.trace("getHostAndPortFromURL: host: " + host
							 + " port: " + port);
			}

			return host + ":" + port;

		} catch (Exception e) {
			logger.warn("getHostAndPortFromURL: Malformed URL", e);
			return "";
		}
	}

	/**
	 * Installs the proxying factory when sockets are not reused and none is installed yet, then
	 * opens the session; openConnection repeats the same check, which has no effect after the
	 * first install.
	 */
	protected void openClientConnection() throws VQLException {
		if (this.properties == null) {
			throw new VQLException("No values given for create a client connection");
		}
		
		// Without socket reuse, connections to the server go through proxy sockets.
		String url = this.properties.getProperty("serverUrl");
		if (!this.reuseSockets && !socketFactoryInstalled) {
			String hostAndPort = getHostAndPort(url);
			proxyHosts.add(hostAndPort);
			installSocketFactory();
			socketFactoryInstalled = true;
			logger.debug("Installed custom socket factory");
		}	
		openConnection(properties);
	}

	/**
	 * Closes the manager, then destroys the executor, and only logs a failure in either, so the
	 * second step still runs. The fields keep their references, so a later ensureConnection still
	 * sees an executor and checks it with ping.
	 */
	public void destroyClientConnection() {
		
		if (this.manager != null) {
			try {
				this.manager.close();
			} catch (final RemoteException e) {
                logger.warn("destroyClientConnection: " + e.getMessage());
			}
		}
		if (this.executor != null) {
			try {
				this.executor.destroy();
			} catch (final RemoteException e) {
			    logger.warn("destroyClientConnection: " + e.getMessage());
			}
		}
	}

    /**
     * Replaces the session: looks up the manager, builds the login properties and opens an
     * executor. Both fields are nulled first, so a failure leaves the proxy with no session and
     * the next ensureConnection tries again; needsReconnect is cleared up front rather than on
     * success.
     */
    private void openConnection(Properties properties) throws VQLException {

        if (properties == null) {
			throw new VQLException(
					"No values given for open a connection");
		}
		
        String url = properties.getProperty("serverUrl");
        String database = getURLDatabase(url);
        String user = properties.getProperty("user");	
				
        // Without socket reuse, connections to the server go through proxy sockets.
        if (!this.reuseSockets && !socketFactoryInstalled) {
        	String hostAndPort = getHostAndPort(url);
        	proxyHosts.add(hostAndPort);
        	installSocketFactory();
        	socketFactoryInstalled = true;
        	logger.debug("Installed custom socket factory");
        }	

        manager = null;
        executor = null;
        needsReconnect = false;

        // Try to get a connection to the server, first without ssl and then with ssl
        Registry registry;
        // The port starts at the default and changes only when the URL carries one; a digit string
        // too large for an int makes Integer.parseInt throw NumberFormatException, which none of
        // the catches below handle.
        String portString = DEFAULT_PORT;
        int port = Integer.parseInt(portString);

        try {
            String host = VDBProxy.getURLHostname(url);
            portString = getURLPort(url);
            if (portString != null) {
                port = Integer.parseInt(portString);
            }

            if (logger.isTraceEnabled()) {
                logger.trace("using hostname: " + host);
                logger.trace("using port: " + port);
            }
            try {
                if (logger.isTraceEnabled()) {
                    logger.trace("Trying no ssl connection...");
                }
                // Plain RMI is tried first through //host[:port]/VQLServer; a ConnectIOException
                // or UnmarshalException switches to an SSL registry lookup, and any other
                // RemoteException is rethrown to the outer handler.
                manager = (IVDBManager) Naming.lookup(getServerURL(url));
                if (logger.isTraceEnabled()) {
                    logger.trace("Obtained interface");
                }
            } catch (final RemoteException e) {
                if (e instanceof ConnectIOException
                    || e instanceof UnmarshalException) {
                    if (logger.isTraceEnabled()) {
                        logger.trace("Trying ssl connection...");
                    }
					
					RMIClientSocketFactory socketFactory = null;
					// Without socket reuse, the SSL registry gets a factory that wraps SSL sockets
					// to recorded host:port pairs in ProxySocket; this factory is handed only to
					// this registry lookup and does not replace the global one.
					if (!this.reuseSockets) {
						socketFactory = new RMISocketFactory() {
							
							private RMIClientSocketFactory sslFactory = new SslRMIClientSocketFactory();

							@Override
							public ServerSocket createServerSocket(int port)
									throws IOException {
								return new ServerSocket(port);
							}
							
							@Override
							public Socket createSocket(String host, int port) throws IOException {
								String hostAndPort = host + ":" + port;
								if (proxyHosts.contains(hostAndPort)) {
									ProxySocket proxySocket = null;
									synchronized (VDBProxy.class) {
										proxySocket = new ProxySocket(sslFactory.createSocket(host, port));
										logger.trace("Created proxy socket over ssl"+ proxySocket);
									}
									return proxySocket;
								}
								return sslFactory.createSocket(host, port);
							}
						};
					} else {
						socketFactory = new SslRMIClientSocketFactory();
					}
                    registry = LocateRegistry.getRegistry(host, port, socketFactory);
                    manager = (IVDBManager) registry.lookup("VQLServer");
                    if (logger.isTraceEnabled()) {
                        logger.trace("Obtained interface");
                    }
                } else {
                    throw e;
                }
            }


            // Only selected settings are sent to the server, not the whole local property set.
            Properties props = new Properties();
			
            String password = properties.getProperty("password");
			String userAgent = properties.getProperty("userAgent", "");
            String clientIp = properties.getProperty("clientIp", "");
			String intermediateClientIp = properties.getProperty("intermediateClientIp",
			                                                    "");
			String accessInterface = properties.getProperty("accessInterface", "");
			String webServiceName = properties.getProperty("webServiceName", "");
            // The database comes only from the URL path; a URL without a path sends no database
            // entry.
            if (database != null) {
                props.setProperty("database", database);
            }
            // With Kerberos, user and password are left out and a base64 token is sent instead; a
            // token already supplied as KRBClientToken is used as given, otherwise
            // getKerberosToken obtains one, which needs serverPrincipal.
            if (Boolean.parseBoolean(properties.getProperty("useKerberos", "false"))) {
                String krbToken = properties.getProperty("KRBClientToken");
                if (StringUtils.isEmpty(krbToken)) {
                    krbToken = getKerberosToken(properties);
                }
                props.setProperty("KRBClientToken", krbToken);
                props.setProperty("useKerberos", String.valueOf(true));
            } else {
                if (user != null) {
                    props.setProperty("user", user);
                }
                if (password != null) {
                    props.setProperty("password", password);
                }
            }
            // accessInterface is always sent and falls back to the VDP type name when it is empty
            // or absent.
            if (StringUtils.isNotEmpty(accessInterface)) {
                props.setProperty("accessInterface", accessInterface);
            } else {
                props.setProperty("accessInterface", ConnectionConstants.AccessInterfaceType.VDP.getName());
            }
            if (StringUtils.isNotEmpty(clientIp)) {
                props.setProperty("clientIp", clientIp);
            }
            if (StringUtils.isNotEmpty(intermediateClientIp)) {
                props.setProperty("intermediateClientIp", intermediateClientIp);
            }
            if (StringUtils.isNotEmpty(webServiceName)) {
                props.setProperty("webServiceName", webServiceName);
            }
			if (StringUtils.isNotEmpty(userAgent)) {
				props.setProperty("userAgent", userAgent);
			}
            // The executor is the per-session object used by every later call; it is assigned
            // last, so it stays null if any earlier step fails.
            this.executor = this.manager.open(props);

        } catch (NotBoundException | MalformedURLException e) {
            logger.warn("openClientConnection: " + e.getMessage(), e);
            throw new VQLException("connection error: " + e.getMessage());
        }  catch (final RemoteException e) {
            logger.warn("openClientConnection: " + e.getMessage(), e);

            // A VDBServerException carried as the cause gets the same typed prefix as one thrown
            // directly, but without an error code; any other cause contributes its own message.
            if (e.getCause() != null) {
                if (e.getCause() instanceof VDBServerException) {
            VDBServerException se = (VDBServerException) e.getCause();
            throw new VQLException(getErrorMessage(se));
                } else {
                    throw new VQLException("connection error: " + e.getCause().getMessage());
                }
            }
            throw new VQLException("connection error: " + e.getMessage());

        } catch (final VDBServerException e) {
            if (e.getType() == 0) {
                if (logger.isDebugEnabled()) {
            logger.debug("User '" + user + "': " + e.getMessage());
                }
            } else {
                logger.warn("Open client connection: " + e.getMessage(), e);
            }
            throw new VQLException(getErrorMessage(e), getErrorCode(e));
        }
    }

    /**
     * Maps server failures to client error codes: type 0 with one of the four listed subtypes
     * gives 20 to 23, and everything else gives 99. Example: type 0 with
     * AUTHENTICATION_INVALID_PASSWORD gives 23, and type 2 gives 99.
     */
    private static int getErrorCode(VDBServerException se) {
        if (se.getType() == 0) {
            if (se.getSubType() == null) {
                return 99;
            }
            switch (se.getSubType()) {
	            case AUTHENTICATION_DATABASE_NOT_FOUND:
	                return 20;
	            case AUTHENTICATION_INSUFFICIENT_PRIVILEGES:
	                return 21;
	            case AUTHENTICATION_USER_NOT_FOUND:
	                return 22;
	            case AUTHENTICATION_INVALID_PASSWORD:
	                return 23;
	            default:
	                return 99;
	        }
        }
        return 99;
    }

    /**
     * Logs the client in through KerberosUtil with options built from the properties, requests a
     * token for serverPrincipal and returns it base64-encoded for the KRBClientToken setting. Only
     * PrivilegedActionException is converted, and the message reported is that of the exception it
     * wraps.
     */
    private static String getKerberosToken(Properties props) throws VQLException {
        if (props == null) {
            throw new VQLException("No values given to authenticate the user with Kerberos");
        }

        KerberosOptions kerberosOptions = new KerberosOptions(props, null);
        String serverPrincipal = props.getProperty("serverPrincipal");
        if (serverPrincipal == null) {
            throw new VQLException(
                    "Kerberos Server Principal not found in the configuration"
            );
        }
        String tokenIn64 = null;
        Subject clientSubject = new Subject();
        try {
            KerberosUtil.authenticate(clientSubject, kerberosOptions);
            byte[] kerberosToken = KerberosUtil.getClientToken(clientSubject, serverPrincipal);
            byte[] in64KerberosToken = Base64.encodeBase64(kerberosToken);
            tokenIn64 = new String(in64KerberosToken);
        } catch (PrivilegedActionException e) {
            logger.error("Error authenticating client with kerberos: ", e);
            throw new VQLException("Error authenticating client with kerberos: " + e.getException().getMessage());
        }

        return tokenIn64;
    }

    /**
     * Brings the session up to date before use. With no executor it opens one; with needsReconnect
     * pending it reopens without pinging; otherwise it pings, and on failure it either marks the
     * session for reopening or, with autoReconnect off, reports the error and throws with code 6.
     * Example: after setUserName("bob"), the next exec skips the ping and reopens as bob. The
     * printer may be null, and then nothing is logged to it.
     */
    private void ensureConnection(Printer printer, Properties properties) throws VQLException {

        String user = properties.getProperty("user", "");
        String serverUrl = properties.getProperty("serverUrl", "");

        if (executor != null) {
            if (needsReconnect) {
                if (printer != null) {
                    printer.log("Connection: changed");
                    printer.log("Trying to change connection to '"
                                + user + "@" + serverUrl + "'");
                }
            } else {
                try {
                    executor.ping();
                } catch (final Exception e) {
                    if (autoReconnect) {
                        if (printer != null) {
                            logger.warn("openConnection:", e);
                            printer.log("Connection: broken");
                            printer.log("Trying to reestablish connection '"
                                        + user + "@" + serverUrl + "'");
                        }
                        needsReconnect = true;
                    } else {
                        final String errorMsg = "connection broken: "
                            + e.getMessage();
                        if (printer != null) {
                            printer.format(new ErrorResult(errorMsg, 6));
                        }
                        throw new VQLException(errorMsg, 6);
                    }
                }
            }
        } else {
            if (printer != null) {
        	printer.log("Connection: closed");
                printer.log("Trying to open connection '" + user + "@"
                            + serverUrl + "'");

            }
            needsReconnect = true;
        }

        // Every reopen case arrives here with needsReconnect true, so openConnection runs at most
        // once per call, and its VQLException propagates to the caller.
        if (needsReconnect) {
            openConnection(properties);
        }
    }

    /**
     * Checks the current session without reopening it; a missing executor or a failed ping both
     * raise VQLException.
     */
    public void test() throws VQLException {

        boolean connected = false;
        try {
            if (this.executor != null) {
                this.executor.ping();
                connected = true;
            }
        } catch (final Exception e) {
            throw new VQLException(e.getMessage());
        }
        if (!connected) {
            throw new VQLException("Connection closed");
        }
    }

    /**
     * Checks that the connection with the server is still valid.
     * @param url to connect with the VDB Server.
     * @throws VQLException triggered when the connection is lost.
     */
    public static void ping(String url) throws VQLException {

        IVDBManager tmpManager = null;
        try {
            // Uses a separate manager lookup and leaves every proxy's session untouched.
            tmpManager = lookupManager(url);
            tmpManager.ping();

	// Also catches the non-remote exceptions thrown by Naming.lookup.
        } catch (final Exception e) {
            throw new VQLException(e.getMessage());
        }
    }

    /**
     * Uses the same plain-then-SSL lookup as openConnection, but the SSL attempt always uses a
     * bare SslRMIClientSocketFactory and never proxy sockets. Other RemoteExceptions,
     * NotBoundException and MalformedURLException reach the caller.
     */
    private static IVDBManager lookupManager(String url) throws MalformedURLException, RemoteException, NotBoundException {
        IVDBManager aManager = null;

        String serverURL = getServerURL(url);
        boolean cont = false;
        try {
            aManager = (IVDBManager) Naming.lookup(serverURL);
        } catch (ConnectIOException | UnmarshalException e) {
            cont = true;
            if (logger.isTraceEnabled()) {
                logger.trace("Remote object not found.", e);
            }
        }
        // cont is true only when one of the two fallback exceptions was caught.
        if (aManager == null && cont) {
            if (logger.isTraceEnabled()) {
                logger.trace("Trying ssl connection...");
            }
            String host = VDBProxy.getURLHostname(url);
            String portString = VDBProxy.getURLPort(url);
            if (portString == null) {
                portString = DEFAULT_PORT;
            }
            RMIClientSocketFactory socketFactory  = 
                    new SslRMIClientSocketFactory();
            Registry reg = LocateRegistry.getRegistry(host, 
                    Integer.parseInt(portString),socketFactory);

            aManager = (IVDBManager) reg.lookup("VQLServer");
        }
        return aManager;
    }
        //--- User info

     /**
      * Retrieves information of the user with access to the requested server.
      *
      * @param properties
      *     the properties that should contain the server information.
      * @return a reference to a UserInfo object
      * @throws VQLException
      *     triggered when an error is occurred while searching for a user
      *     information, triggered when an error is occurred while connecting
      *     with the server or triggered when an error connecting a RMI server
      *     is occurred.
      */
    public static UserInfo getUserInfo(Properties properties) throws VQLException {

        IVDBManager tmpManager = null;
        try {
            String dataSourceURL = properties.getProperty("dataSourceURL");
            String database = properties.getProperty("database");

            tmpManager = lookupManager(dataSourceURL);

            // The database is taken from the URL path first, then from the database property, then
            // defaults to admin, and is written back into the caller's properties before the whole
            // set goes to the server. Example: //h:9999/sales with database=hr uses sales, and
            // //h:9999 with no database property uses admin.
            String urlDatabase = VDBProxy.getURLDatabase(dataSourceURL);
            database = urlDatabase != null
                ? urlDatabase : (database != null
                ? database : "admin");

            properties.setProperty("database", database);
            return tmpManager.getUserInfo(properties);
        } catch (final Exception e) {
            throw new VQLException(e.getMessage());
        }
    }

    /**
     * Uses the same lookup and database choice as getUserInfo; every failure becomes a
     * VQLException that carries only the message.
     */
    public static DatabaseRoles getDatabaseRoles(
    																		 Properties properties) throws VQLException {

        IVDBManager tmpManager = null;
        try {
            String dataSourceURL = properties.getProperty("dataSourceURL");
            String database = properties.getProperty("database");

            tmpManager = lookupManager(dataSourceURL);

            String urlDatabase = VDBProxy.getURLDatabase(dataSourceURL);
            database = urlDatabase != null
                ? urlDatabase : (database != null
                ? database : "admin");

            properties.setProperty("database", database);
            return tmpManager.getDatabaseRoles(properties);
        } catch (final Exception e) {
            throw new VQLException(e.getMessage());
        }
    }

    /**
     * Needs only the manager lookup, with no login or open session.
     */
    public static String getServerKerberosPrincipal(String url) throws VQLException {
        try {
            IVDBManager tmpManager = lookupManager(url);
            return tmpManager.getServerKerberosPrincipal();
        } catch (final Exception e) {
            throw new VQLException(e.getMessage());
        }
    }

    public String getUserName() {
        return this.properties.getProperty("user", "");
    }

    /**
     * Marks the session stale even when user is null and the stored value is unchanged; the new
     * name takes effect at the next ensureConnection.
     */
    public void setUserName(String user) {
        this.needsReconnect = true;
        if (user != null) {
            this.properties.setProperty("user", user);
        }
    }

    public String getUserPwd() {
        return this.properties.getProperty("password", "");
    }

    public void setUserPwd(String password) {
        this.needsReconnect = true;
        if (password != null) {
            this.properties.setProperty("password", password);
        }
    }

    public String getDbURI() {
        return this.properties.getProperty("serverUrl", "");
    }

    /**
     * Changing the URL also changes the database sent at the next open, because openConnection
     * reads it from the URL path.
     */
    public void setDbURI(String serverUrl) {
        this.needsReconnect = true;
        if (serverUrl != null) {
            this.properties.setProperty("serverUrl", serverUrl);
        }
    }

    /**
     * Falls back to the default if the stored value has since become unparseable, which can happen
     * because the caller shares the Properties object.
     */
    public long getQueryTimeout() {
        try {
	    return Long.parseLong(this.properties.getProperty("queryTimeout"));
        } catch (final NumberFormatException e) {
            return DEFAULT_QUERY_TIMEOUT;
        }
    }

    /**
     * Stored as text in the shared properties; zero or a negative value selects the untimed paths.
     */
    public void setQueryTimeout(long queryTimeout) {

        this.properties.setProperty("queryTimeout",
                                    String.valueOf(queryTimeout));
    }

	public long getChunkTimeout() {
		try {
			return Long.parseLong(this.properties.getProperty("chunkTimeout"));
		} catch (final NumberFormatException e) {
			return DEFAULT_CHUNK_TIMEOUT;
		}
	}

	public void setChunkTimeout(long chunkTimeout) {
		this.properties.setProperty("chunkTimeout", String.valueOf(chunkTimeout));
	}

    public long getChunkSize() {
        try {
	    return Long.parseLong(this.properties.getProperty("chunkSize"));
        } catch (final NumberFormatException e) {
            return DEFAULT_CHUNK_SIZE;
        }
    }

    /**
     * Takes effect only when a positive timeout selects chunked fetching.
     */
    public void setChunkSize(long chunkSize) {
        this.properties.setProperty("chunkSize", String.valueOf(chunkSize));
    }

    /**
     * The parameter and configuration methods share one pattern: reopen the session if needed,
     * then throw a RuntimeException when no executor resulted.
     */
    public void setParameter(String param, String value) throws Exception {

        ensureConnection(null, this.properties);

        if (this.executor == null) {
            throw new RuntimeException("Connection error");
        }
        this.executor.setParameter(param, value);
    }

    public void setParameters(Map<String, String> params) throws Exception {

        ensureConnection(null, this.properties);

        if (this.executor == null) {
            throw new RuntimeException("Connection error");
        }
        this.executor.setParameters(params);
    }

    public Map<String, String> getConfiguration() throws Exception {

        ensureConnection(null, this.properties);

        if (this.executor == null) {
            throw new RuntimeException("Connection error");
        }
	return this.executor.getConfiguration();
    }

    /**
     * Marks the session stale after the change, so the next ensureConnection reopens it.
     */
    public void setConfiguration(Map<String, String> configurationParams) throws Exception {

        ensureConnection(null, this.properties);

        if (this.executor == null) {
            throw new RuntimeException("Connection error");
        }
        this.executor.setConfiguration(configurationParams);
        this.needsReconnect = true;
    }

    /**
     * Like setConfiguration, removing parameters forces a reopen on next use, while setParameter
     * and setParameters do not.
     */
    public void removeParameter(String param) throws Exception {

        ensureConnection(null, this.properties);

        if (this.executor == null) {
            throw new RuntimeException("Connection error");
        }
        this.executor.removeParameter(param);
        this.needsReconnect = true;
    }

    public void removeParameters(List<String> params) throws Exception {

        ensureConnection(null, this.properties);

        if (this.executor == null) {
            throw new RuntimeException("Connection error");
        }
        this.executor.removeParameters(params);
        this.needsReconnect = true;
    }

    public String getParameter(String param) throws Exception {

        ensureConnection(null, this.properties);

        if (this.executor == null) {
            throw new RuntimeException("Connection error");
        }
        return this.executor.getParameter(param);
    }

    public Map<String, String> getParameter(List<String> params)
        throws Exception {

        ensureConnection(null, this.properties);

        if (this.executor == null) {
            throw new RuntimeException("Connection error");
        }
        return this.executor.getParameter(params);
    }

    public Map<String, String> getOptionalParameter(List<String> params)
        throws Exception {

        ensureConnection(null, this.properties);

        if (this.executor == null) {
            throw new RuntimeException("Connection error");
        }
        return this.executor.getOptionalParameter(params);
    }

	/**
	 * UNKNOWN is also what this class reports when no executor exists.
	 */
	public enum State {READY, SAFE_SHUTDOWN_QUEUED, SINGLE_USER_MODE_QUEUED, 
			CONCURRENT_LIMIT_QUEUED, CONCURRENT_LIMIT_QUEUED_BY_GROUP, WAITING_FOR_QUERIES, RUNNING, UNKNOWN, INPROGRESS}

    /**
     * Returns a placeholder ProgressInfo instead of null when nothing has been opened, and does
     * not reconnect.
     */
    public ProgressInfo getProgressInfo() throws Exception {

    	if (this.executor != null) {
    		return executor.getProgressInfo();
    	}
    	return new ProgressInfo(State.UNKNOWN);
    }

	public State getProgressInfoState() throws Exception {

		State state = State.UNKNOWN;
		if (this.executor != null) {
			ProgressInfo pi = executor.getProgressInfo();
			state = pi.getState();
		}
		return state;
	}
    
    /**
     * Turns a client URL into the RMI name of the server object by dropping the database path.
     * Example: //dbhost:9999/sales becomes //dbhost:9999/VQLServer, and //dbhost becomes
     * //dbhost/VQLServer. A non-matching URL, or a null one whose NullPointerException is caught,
     * is returned unchanged.
     */
    public static String getServerURL(String url) {
    	
		try {
			logger.debug("getDatabaseFromURL - url: " + url);

			final Matcher m = urlPattern.matcher(url);
			if (m.matches()) {
				final String host = m.group(1);
				final String port = m.group(2);

				if (logger.isDebugEnabled()) {
					logger.debug("getDatabaseFromURL - host: " + host);
					logger.debug("getDatabaseFromURL - port: "
							+ (port != null ? port : "<none>"));
				}

				final StringBuilder sb = new StringBuilder();
				sb.append("//");
				sb.append(host);
				// Group 2 still holds its colon, so it is appended as it is.
				if (port != null){
					sb.append(port);
				}
				sb.append("/");
				sb.append("VQLServer");
				if (logger.isDebugEnabled()) {
					logger.debug("getServerURI - server url:" + sb);
				}
				return sb.toString();
			}

			logger.warn("getDatabaseFromURL: Malformed URL");

		} catch (final Exception e) {
			logger.warn("getServerURI: Malformed URL", e);	    	
		}
		return url;
    }

    /**
     * Returns the part after host and port, or null when there is none or the URL does not match.
     * Example: //dbhost:9999/sales gives sales.
     */
    public static final String getURLDatabase(String url) {

		try {
			logger.debug("getURLDatabase - url: " + url);

			final Matcher m = urlPattern.matcher(url);
			if (m.matches()) {
				final String host = m.group(1);
				final String port = m.group(2);
				final String database = m.group(3);

				if (logger.isDebugEnabled()) {
					logger.debug("getURLDatabase - host: " + host);
					logger.debug("getURLDatabase - port: "
							+ (port != null ? port : "<none>"));
					logger.debug("getURLDatabase - database: "
							+ (database != null ? database : "<none>"));
				}

				return database;
			}

			logger.warn("getURLDatabase: Malformed URL");

		} catch (final Exception e) {
			logger.warn("getURLDatabase: Malformed URL", e);
		}
		return null;
    }

    /**
     * reset Execution boolean.
     */
    public void resetExecution() {
        this.cancelled = false;
    }

    /**
     * Returns group 1, or null for a null or non-matching URL; getHostAndPort turns that null into
     * an empty host.
     */
    private static final String getURLHostname(String url) {
		try {
			logger.debug("getURLHostname - url: " + url);

			final Matcher m = urlPattern.matcher(url);
			if (m.matches()) {
				final String host = m.group(1);

				if (logger.isDebugEnabled()) {
					logger.debug("getURLHostname - host: " + host);
				}

				return host;
			}

			logger.warn("getURLHostname: Malformed URL");

		} catch (final Exception e) {
			logger.warn("getURLHostname: Malformed URL", e);	    	
		}
		return null;
	}

	private static final String getURLPort(String url) {
		try {
			logger.debug("getURLPort - url: " + url);

			final Matcher m = urlPattern.matcher(url);
			if (m.matches()) {
				String port = m.group(2);
				if (port != null) {
					// Drops the leading colon kept by group 2, so :9999 becomes 9999.
					port = port.substring(1);
				}

				if (logger.isDebugEnabled()) {
					logger.debug("getURLPort - port: " + (port != null ? port : "<none>"));
				}

				return port;
			}

			logger.warn("getURLPort: Malformed URL");

		} catch (final Exception e) {
			logger.warn("getURLPort: Malformed URL", e);	    	
		}
		return null;
	}

    /**
     * Prefixes the server message by failure type: 0 gives authentication, 1 license, 2
     * connection, and anything else internal. Example: type 1 with message X gives "license error:
     * X".
     */
    private static String getErrorMessage(VDBServerException se) {
        String msg = null;

        switch (se.getType()) {
        case 0:
            msg = "authentication error: ";
            break;
        case 1:
            msg = "license error: ";
            break;
        case 2:
            msg = "connection error: ";
            break;
        default:
            msg = "internal error: ";
        }
        msg += se.getMessage();

        return msg;
    }
}
