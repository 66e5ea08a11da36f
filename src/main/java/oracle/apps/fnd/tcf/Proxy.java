/*
 * Declares what a dispatcher needs from a client-side endpoint: the fully qualified peer class
 * name, an init call with a parameter string, and a readItem callback for each item.
 */
package oracle.apps.fnd.tcf;

import oracle.apps.fnd.common.VersionInfo;

public interface Proxy {

  // --------------------------------------------------------
  public static final String RCS_ID = "$Header: Proxy.java 115.1 99/07/17 00:38:25 devuser1 ship  $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.tcf");
  // --------------------------------------------------------

  public String getPeerType(); // fully qualified class name

  public void init(String params, Dispatcher disp);

  public void readItem(Item item, Dispatcher disp);
}
