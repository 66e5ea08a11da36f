package oracle.oats.lbrowser.http;

import java.nio.channels.SelectionKey;

/**
 * This interface is used to signal RBrowserConnections of data ready events for a given connection, RConnectionHandler uses this mechanism in order to
 * tell RBrwoserConnection: HEY DATA IS ON OUR HANDS
 * 
 */
public interface IRConnectionHandlerListener {

  /**
   * Notifies this object that there is data ready
   * 
   * @param selectKey
   *          - The Event key which notified of data ready
   */
  public void IRConnectionHandlerListener_DataReady(SelectionKey selectKey);

}
