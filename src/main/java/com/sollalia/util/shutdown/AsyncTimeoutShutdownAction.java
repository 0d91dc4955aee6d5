package com.sollalia.util.shutdown;

/**
 * Asynchronous actions to perform before shutdown the application.<br/>
 * There is no possibility that the command is aborted once it is launched.<br/>
 * <b>To accept an Asynchronous shutdown a corresponding action must be declared</b>
 * via the functions <code>addAsyncShutdownAction</code> and
 * <code>addAsyncTimeoutShutdownAction</code>.
 */
public interface AsyncTimeoutShutdownAction {

    /**
     * Executes the command and returns when it is completed or when the timeout has been reached.<br/>
     * There is no possibility that the command is interrupted.
     * @param timeout Timeout in milliseconds
     */
    abstract void execute(long timeout);
}
