/*
 * An AppletStub that lays locally set parameters over a base applet or base stub and passes the
 * other stub queries on to that base. The constructor fixes the base, and each passing method uses
 * the applet if one was given and otherwise the stub. setParameter and clearParameters edit a
 * table that getParameter reads first. getParameter falls back to the base only when the name has
 * no local entry. Resize requests are ignored.
 */
package oracle.apps.fnd.util;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.net.URL;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;

public class ForwardingStub implements AppletStub {
  public static final String RCS_ID =
  "$Header: ForwardingStub.java 115.7 99/07/17 00:42:51 porting ship  $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.util");

  private AppletStub m_baseAppletStub;
  private Applet     m_baseApplet;
  private Hashtable  m_params;

  public ForwardingStub(AppletStub baseStub) {
    m_baseAppletStub = baseStub;
    m_params = new Hashtable();
  }

  public ForwardingStub(Applet baseApplet) {
    m_baseApplet = baseApplet;
    m_params = new Hashtable();
  }

  public synchronized void clearParameters() {
    m_params.clear();
  }

  public synchronized void setParameter(String name,
                                        String value) {
    // A null name is dropped because a Hashtable key can't be null.
    if (name == null) {
      return;
    }

    if (m_params.containsKey(name)) {
      m_params.remove(name);
    }

    // A null value is stored as "" because a Hashtable can't hold null. getParameter then returns
    // "" for that name and never asks the base.
    if (value == null) {
      value = "";
    }

    m_params.put(name, value);
  }

  public void appletResize(int width,
                           int height) {
    //Do nothing
  }

  public AppletContext getAppletContext() {
    // An applet base, when given, takes precedence over the stub field.
    if (m_baseApplet != null) {
      return getBaseApplet().getAppletContext();
    } else {
      return getBaseAppletStub().getAppletContext();
    }
  }

  public URL getCodeBase() {
    if (m_baseApplet != null) {
      return getBaseApplet().getCodeBase();
    } else {
      return getBaseAppletStub().getCodeBase();
    }
  }

  public URL getDocumentBase() {
    if (m_baseApplet != null) {
      return getBaseApplet().getDocumentBase();
    } else {
      return getBaseAppletStub().getDocumentBase();
    }
  }

  public String getParameter(String name) {
    String val = null;

    String key = (name == null) ? null : name;
    Object value = m_params.get(key);
    // The local table wins. For example, after setParameter("x", "1"), getParameter("x") returns
    // "1" whatever the base holds.
    if (value == null) {
      if (m_baseApplet != null) {
        val = getBaseApplet().getParameter(name);
      } else {
        val = getBaseAppletStub().getParameter(name);
      }
    } else {
      val = (String) value;
    }

    return val;
  }

  public boolean isActive() {
    if (m_baseApplet != null) {
      return getBaseApplet().isActive();
    } else {
      return getBaseAppletStub().isActive();
    }
  }


  private AppletStub getBaseAppletStub() {
    return m_baseAppletStub;
  }

  private Applet getBaseApplet() {
    return m_baseApplet;
  }

} // end class ForwardingStub
