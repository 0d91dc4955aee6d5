package com.sollalia.util.shutdown;

/**
 * Actions to perform before shutdown the application.
 */
public interface ShutdownAction {
    
    /**
     * Actions to perform just before the shutting down.<br/>
     * If some action cannot be executed, the other actions will be cancelled and the shutdown
     * aborted. If a failed action represents a critical point in the server, an error or
     * exception should be thrown to stop all the servers immediately.
     * 
     * @return true if all the actions executed OK and false if there were not able
     * to complete all them successfully.
     */
    abstract boolean execute();
}
