/*
 * Carries the context strings of a tree context event. The single-string constructor wraps its
 * value in a one-element array, so getContext returns an array for either constructor.
 */
package oracle.apps.fnd.hierarchy.client;

import oracle.apps.fnd.common.VersionInfo;

/**
 * The <code>TreeContextEvent</code> is used to notify
 * <code>TreeContextPanel</code> listeners about context changes.
 */

public class TreeContextEvent extends TreeEvent {
  public static final String RCS_ID = "$Header: TreeContextEvent.java 120.0 2005/05/07 09:43:29 appldev ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.hierarchy.client");
  
  public TreeContextEvent(Object source, int id, String[] context) {
    super(source, id);
    // The caller's array reference is stored as is.
    m_context = context;
  }

  public TreeContextEvent(Object source, int id, String context) {
    super(source, id);
    m_context = new String[1];
    m_context[0] = context;
  }

  public String[] getContext() {
    // The stored array itself is returned, so changes made by a receiver show to every other
    // holder.
    return m_context;
  }

  private String[] m_context;
}
