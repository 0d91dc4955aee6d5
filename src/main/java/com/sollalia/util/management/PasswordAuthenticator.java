package com.sollalia.util.management;

import java.rmi.server.RemoteServer;

import javax.management.remote.JMXAuthenticator;
import javax.security.auth.Subject;

import org.apache.log4j.Logger;

/**
 * Authenticator implementation.
 * Supports basic username/password to authenticate an user to a JMX service
 */
public abstract class PasswordAuthenticator implements JMXAuthenticator{

    private static final Logger logger = Logger.getLogger("com.sollalia.util.management.PasswordAuthenticator");
    
    /**
     * Indicates if this authenticator implementation requires authentication
     */
    private boolean requiredAuthentication;
    
    /**
     * Constructor
     * @param requiredAuthentication indicates if this authenticator implementation requires authentication
     */
    public PasswordAuthenticator(boolean requiredAuthentication) {
        // When false, authenticate accepts any credentials, null included.
        this.requiredAuthentication = requiredAuthentication;
    }
    
    /**
     * Creates the credentials
     * @param username   the username
     * @param password   the password
     * 
     * @return the credentials
     */
    public static Object createCredentials(String username, String password){
        return new String[]{username, password};
    }

    /**
     * Does authentication
     * @exemple: 
     * JMXConnector cul = JMXConnectorFactory.connect(JMXServiceURL, PasswordAuthenticator.createCredentials("foo", "bar"));
     * 
     * @param credentials    A Object with credentials. It is expected a array of String:
     *                               credentials[0] must be the username
     *                              credentials[1] must be the password
     */
    public Subject authenticate(Object credentials) throws SecurityException {
        try{
            // Returns an empty Subject without looking at the credentials.
            if (!this.requiredAuthentication){
                // authentication is disabled!
                return new Subject();
            }
            
            // Thrown outside the inner try, so only the outer catch logs it and rethrows it.
            if(credentials==null)
                throw new SecurityException("credentials are required");
            
            String[] credentialsArray = null;
            try{
                // A non-String[] value or an array shorter than two fails here and becomes
                // "problems with credentials" through the generic catch.
                credentialsArray = (String[])((String[])credentials);
                // this implementation supports basic user/passwd
                if (!validateLogin(credentialsArray[0],credentialsArray[1]))
                    throw new AuthenticationException("Authentication Error ...");
                
                if(logger.isDebugEnabled())
                    logger.debug("successfully authenticated ");
                // The Subject carries no principals.
                return new Subject();
            }catch(AuthenticationException e){
                // in this case, avoid that internal credentials be sent to clients!!!!
                throw new SecurityException("invalid credentials or operation not permitted");
            }catch(Exception e){
                throw new SecurityException("problems with credentials : " + e.getMessage());
            }
        }catch(SecurityException e){
            // log all security exceptions (called by remote clients)
            logger.debug(e.getMessage(),e);
            try{
                // Outside an RMI call this throws ServerNotActiveException, which is only logged
                // at debug level.
                String clientId = RemoteServer.getClientHost();
                logger.warn("refused unauthorized access for client " + clientId);
            } catch(Exception ex) {
                logger.debug(ex.getMessage(),ex);
            }
            // The original SecurityException reaches the caller unchanged.
            throw e;
        }
    }
    
    /**
     * Implement this method to validate the provided credentials
     * @param user    the user name
     * @param passwd the password
     * @return true (valid) or false (invalid)
     */
    abstract public boolean validateLogin(String user,String passwd);
}
