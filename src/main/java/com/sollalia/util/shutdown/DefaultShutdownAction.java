package com.sollalia.util.shutdown;

/**
 * Default action executed when the server is shut down.
 */
public class DefaultShutdownAction implements ShutdownAction {
    
    /***
     * Stops the JVM.
     * @return false if an error occurs.
     */
    public boolean execute() {
        // This exits with status 0 and never returns, so callers never see a result.
        System.exit(0);
        return false; //Unreachable code. Mandatory to make the compiler work correctly
    }

}
