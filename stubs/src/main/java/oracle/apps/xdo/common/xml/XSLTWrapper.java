// Plain stand-in for a class of the publishing engine, whose code is not in this repo (it
// holds only six of its classes).
package oracle.apps.xdo.common.xml;

import java.util.Properties;

/** Helpers shared by the XSLT engines. */
public class XSLTWrapper {
  /** A copy of the settings, defaults included, that later changes to the original do not reach. */
  public static Properties copyProperties(Properties p) {
    Properties c = new Properties();
    for (java.util.Enumeration e = p.propertyNames(); e.hasMoreElements(); ) {
      String k = (String) e.nextElement();
      c.setProperty(k, p.getProperty(k));
    }
    return c;
  }
}
