/*
 * Performs a Kerberos login into a JAAS Subject and builds GSS-API security contexts that use that
 * Subject's credentials. authenticate must run first to fill the Subject. getServerContext then
 * yields an accepting context, while getClientContext and getClientToken produce a context aimed
 * at a named service and the first token to send it. The mechanism and name-type OIDs are built
 * once in a static block and shared by all methods.
 */
package com.sollalia.vdb.vdbinterface.common.kerberos;

import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;

import javax.security.auth.Subject;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.ietf.jgss.GSSContext;
import org.ietf.jgss.GSSCredential;
import org.ietf.jgss.GSSException;
import org.ietf.jgss.GSSManager;
import org.ietf.jgss.GSSName;
import org.ietf.jgss.Oid;

/**
 * Authentication helper.
 * 
 *
 */
public class KerberosUtil {

	/** Class log. */
	private static final Logger logger = Logger.getLogger("com.sollalia.vdb.vdbinterface.common.KerberosUtil");
	

	
	
    /** Kerberos Object Identifier. */
    private static Oid kerberosOid = null;
    /** Mechanism Object Identifiers. */
    private static Oid[] mechanismOids = null;
    private static Oid nameTypeOid = null;

    static {
        // If Oid construction throws, the error is only logged and the fields stay null, so later
        // context creation receives null OIDs.
        try {
            // Kerberos version 5
            kerberosOid = new Oid("1.2.840.113554.1.2.2");
            mechanismOids = new Oid[] { kerberosOid,
                    new Oid("1.3.6.1.5.5.2") // SPNEGO
                    };
            // Name type used by getClientContext to parse the service name.
            nameTypeOid = new Oid("1.2.840.113554.1.2.2.1");
        } catch (GSSException e) {
            logger.error("Error creating Kerberos Oid", e);
        }
    }
	
	
	/**
	 * Authenticate using the given kerberos options.
	 * 
	 * @param subject
	 * @param options
	 * @return
	 * @throws PrivilegedActionException
	 */
	static public Subject authenticate(Subject subject, KerberosOptions options) throws PrivilegedActionException {
                            
         
		LoginModule krb5Module;
		try {
			// Loaded by name, so a runtime without this class fails here with a wrapped
			// PrivilegedActionException.
			krb5Module = (LoginModule)Class.forName("com.sun.security.auth.module.Krb5LoginModule").newInstance();
		} catch (Exception e) {
			logger.error("Error loading Krb5LoginModule module "+e.getMessage());
			throw new PrivilegedActionException(e);
		}
		
		String kerberosConfigFile = options.getkerberosConfigFile();	
		if (!StringUtils.isEmpty(kerberosConfigFile)) {
		    // System properties are process-wide, so this path and the debug flag below affect all
		    // Kerberos use in the JVM, not just this login.
		    System.setProperty("java.security.krb5.conf", kerberosConfigFile);
		}
		
		System.setProperty("sun.security.krb5.debug", String.valueOf(options.isDebug()));
				
		// No callback handler is passed, so the module cannot prompt. Credentials come from the
		// shared state, the keytab or the ticket cache, according to the options.
		krb5Module.initialize(subject, null, options.getSharedState(), options.getOptions());
		
		try {
			krb5Module.login();
			// Commit adds the obtained principal and credentials to the subject, which is why the
			// same subject object is returned.
			krb5Module.commit();
		} catch (LoginException e) {
			logger.error("Error authenticating with Kerberos: ",e);
			try {
				// Whether or not abort succeeds, the original LoginException is what gets wrapped
				// and thrown.
				krb5Module.abort();
			} catch (LoginException e1) {
				logger.error("Error aborting Kerberos authentication: ",e);
                throw new PrivilegedActionException(e);
            }
            throw new PrivilegedActionException(e);			
		}			
		return subject;
	}

    public static GSSContext getServerContext(Subject subject) throws PrivilegedActionException {
        
        
        return Subject.doAs(subject, new PrivilegedExceptionAction<GSSContext>() {

            @Override
            public GSSContext run() throws Exception {
                GSSManager mgr = GSSManager.getInstance();
                // A null name selects the default acceptor credential, for accepting only, with
                // either Kerberos or SPNEGO.
                GSSCredential serverCreds = mgr.createCredential(null,
                        GSSCredential.DEFAULT_LIFETIME, mechanismOids,
                        GSSCredential.ACCEPT_ONLY);
                GSSContext context = mgr.createContext(serverCreds);
                return context;
            }

        });
    }

    public static GSSContext getClientContext(Subject subject, final String serviceName) throws PrivilegedActionException {
        return Subject.doAs(subject, new PrivilegedExceptionAction<GSSContext>() {

            @Override
            public GSSContext run() throws Exception {
                GSSManager mgr = GSSManager.getInstance();

                GSSName serverName = mgr.createName(serviceName, nameTypeOid);
                // The client side uses the Kerberos mechanism alone, not SPNEGO.
                GSSContext context = mgr.createContext(serverName, kerberosOid,
                        null, GSSContext.DEFAULT_LIFETIME);
                // Request delegation of the client's credentials
                context.requestCredDeleg(true);
                return context;
            }

        });
    }

    public static byte[] getClientToken(Subject subject, final String serviceName)
            throws PrivilegedActionException {
        final GSSContext context = getClientContext(subject,serviceName);
        return Subject.doAs(subject, new PrivilegedExceptionAction<byte[]>() {

            @Override
            public byte[] run() throws GSSException {
                byte[] token = new byte[0];
                // An empty input token starts the handshake and returns the first token for the
                // service. This runs inside doAs again so the context can reach the subject's
                // tickets.
                token = context.initSecContext(token, 0, token.length);
                return token;
            }

        });
    }

}
