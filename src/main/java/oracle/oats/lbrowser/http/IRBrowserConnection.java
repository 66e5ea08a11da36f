package oracle.oats.lbrowser.http;

import oracle.oats.util.workpool.Master;

/**
 * Mechanism to HTTP Job on a TCP Connection/Socket
 */
public abstract interface IRBrowserConnection
{

  /**
   * Performs a connection to a target server based on the settings found for
   * the HTTP Job provided.
   * 
   * @param httpJob
   *          - The HTTP Job on what to connect to
   */
  public void IRBrowserConnection_connect(HTTPJob httpJob);

  /**
   * Gets the a value indicating if this is connected to a remote server.
   * 
   * @return Does this instance have a connection to a remote server
   */
  public boolean IRBrowserConnection_isConnected();

  /**
   * Performs a HTTP Job on this connection.
   * 
   * @param job
   *          - The HTTP Job that should be executed
   */
  public void IRBrowserConnection_doJob(HTTPJob job);

  /**
   * Disconnects this connection.
   */
  public void IRBrowserConnection_disconnect();

  /**
   * Used in order to initialize this IRBrowserConnection.
   * 
   * @param rbrowser
   *          - The reference to the RBrowser instance
   * @param masterThread
   *          - The reference to the Master Thread
   * @param connectionHandler
   *          - The reference to the Conection Handler
   * @param verbose
   *          - Is Verbose Enabled
   */
  public void IRBrowserConnection_construct(RBrowser rbrowser, Master masterThread, RConnectionHandler connectionHandler, boolean verbose);

  /**
   * Returns Is Keep Alive supported or not.
   * 
   * @return - Is Keep Alive supported
   */
  public boolean IRBrowserConnection_isKeepAlive();

  /**
   * Should be used in order to specify the Keep Alive Timeout Time.
   * 
   * @return The Keep Alive Timeout Time in ms
   */
  public long IRBrowserConnection_getKeepAliveTimeoutTime();

  /**
   * Gets the max number of requests per connection.
   * 
   * @return The max number of requests per connection
   */
  public int IRBrowserConnection_getKeepAliveMaxRequests();

  /**
   * Gets the number of jobs requested on the current connection.
   * 
   * @return The number of jobs requested on the current connection
   */
  public int IRBrowserConnection_getNumJobsRequested();

  /**
   * Used in order to specify whether or not this is in use.
   * 
   * @param inUse
   *          - In Use
   */
  public void IRBrowserConnection_setBusy(boolean inUse);

  /**
   * Gets the boolean which indicates whether the current connection is currently in use.
   * 
   * @return In Use
   */
  public boolean IRBrowserConnection_isBusy();

  /**
   * Is this connection ideal for a given HTTP Job.
   * 
   * @param httpJob
   *          - The HTTP Job that you want to know about
   * @return Is the connection ideal
   */
  public boolean IRBrowserConnection_isIdealForJob(HTTPJob httpJob);
}
