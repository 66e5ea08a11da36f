/*
 * Creates client proxies by name. newProxy loads the class named by peerType and calls its
 * no-argument constructor, logging any failure at level 4 when a log has been set through setLog,
 * then returning null.
 */
package oracle.apps.fnd.tcf;

import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.VersionInfo;

public class DefaultProxyFactory implements ProxyFactory {

  // --------------------------------------------------------
  public static final String RCS_ID = "$Header: DefaultProxyFactory.java 115.5 2005/10/12 12:33:22 devuser2 ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.tcf");
  // --------------------------------------------------------

  private Log m_log;

  public Proxy newProxy(String peerType) {

    Object proxy = null;

    try {
      Class proxyClass = Class.forName(peerType);
      proxy = proxyClass.newInstance();
    }
    catch(Exception e) {
      if (m_log != null) {
        m_log.write("Exception " + e + " raised creating proxy " + peerType, 4);
      }
    }
    catch(Throwable t) {
      if (m_log != null) {
        m_log.write("Throwable " + t + " raised creating proxy " + peerType, 4);
      }
    }

    // The cast is outside the try, so an object that is not a Proxy throws ClassCastException
    // here.
    return (Proxy) proxy;
  }

  void setLog(Log log) {
    m_log = log;
  }
}
