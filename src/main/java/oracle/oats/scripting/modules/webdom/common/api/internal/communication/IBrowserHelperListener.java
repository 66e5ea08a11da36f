/*
 * Callback contract between a Connection and the code that drives one browser. The connectors call
 * setConnection and register the listener; the Connection's reader thread then calls onMessage for
 * each complete message and onDisconnect once reading ends. runCommand, waitForResult and
 * getResult let a caller post a command and wait for its Result.
 */
package oracle.oats.scripting.modules.webdom.common.api.internal.communication;

import oracle.oats.scripting.modules.webdom.common.api.internal.type.Result;

/**
 * Browser Helper listener interface.
 */
public interface IBrowserHelperListener {

    /**
     * On message receiver for when a message is received
     * 
     * @param sMessage the message received
     */
    public void onMessage(String sMessage);

    /**
     * On disconnect listener. Release any resources if necessary.
     */
    public void onDisconnect();

    /**
     * To start the listener
     * 
     * @throws Exception
     */
    public void start() throws Exception;

    /**
     * BrowserHelperConnector and IOSConnector call this just before adding the listener to the
     * connection, and again whenever a newer connection is bound.
     */
    public void setConnection(Connection connection);

    /**
     * Run command.
     * 
     * @param cmd
     * @throws Exception
     * @see #runCommand(String, long)
     */
    public void runCommand(String cmd) throws Exception;

    /**
     * Post command to browser and returns the result.
     * 
     * @param cmd The command to be posted to browser
     * @param timeout Command execution timeout
     * @return A Result object
     * @throws Exception
     */
    public Result runCommand(String cmd, long timeout) throws Exception;

    /**
     * Wait for result.
     * 
     * @param iTimeOut
     * @throws Exception
     */
    public void waitForResult(long iTimeOut) throws Exception;

    /**
     * Get the browser helper listener result.
     * 
     * @return A Result object
     */
    public Result getResult();

    /**
     * Handle Exception.
     * 
     * @param e
     * @throws Exception
     */
    public void handleException(Exception e) throws Exception;

}
