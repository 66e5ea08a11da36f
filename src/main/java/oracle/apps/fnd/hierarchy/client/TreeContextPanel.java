package oracle.apps.fnd.hierarchy.client;

import java.awt.AWTEvent;
import java.util.Enumeration;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.event.ListenerManager;
import oracle.ewt.lwAWT.LWContainer;

/**
 * Base panel that dispatches <code>TreeContextEvent</code>s to registered
 * <code>TreeContextEventListener</code>s from
 * {@link #processEventImpl processEventImpl}.
 */
public abstract class TreeContextPanel extends LWContainer {
  //~ Static fields/initializers ---------------------------------------------

  public static final String RCS_ID = "$Header: TreeContextPanel.java 120.1 2005/06/06 17:45:38 devuser ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.hierarchy.client");

  //~ Instance fields --------------------------------------------------------

  private ListenerManager m_treeContextListeners;
  protected DataManager m_server;

  //~ Constructors -----------------------------------------------------------

  public TreeContextPanel(DataManager server) {
    m_server = server;
    // layoutPanel() runs from the constructor, before subclass fields are initialised, so
    // overrides must not rely on their own fields.
    layoutPanel();
  }

  public TreeContextPanel(TreeRepository server) {
    // Only the DataManager from the repository is kept.
    m_server = server.getServer();
    layoutPanel();
  }

  //~ Methods ----------------------------------------------------------------

  /**
   * This method must arrange all necessary client controls.
   */
  public abstract void layoutPanel();

  //===================================================================
  //  TreeContextListeners Support
  //===================================================================

  /**
   * Accepts an object interested in receiving
   * TreeContextEvent from this object.
   */
  public synchronized void addTreeContextListener(
    TreeContextEventListener listener) {
    // The listener manager is created lazily; with no listeners, events are ignored.
    if (m_treeContextListeners == null)
      m_treeContextListeners = new ListenerManager();

    m_treeContextListeners.addListener(listener);
  }

  // end method addTreeContextListener

  /**
   * Removes a previously added listener.
   */
  public synchronized void removeTreeContextListener(
    TreeContextEventListener listener) {
    if (m_treeContextListeners != null)
      m_treeContextListeners.removeListener(listener);
  } // end method removeTreeContextListener

  /**
   * Process listeners
   */
  protected void processEventImpl(AWTEvent event) {
    if ((event instanceof TreeContextEvent) &&
          (m_treeContextListeners != null)) {
      // Listeners are taken at dispatch time, so the event goes to those registered at that
      // moment.
      Enumeration e = m_treeContextListeners.getListeners();

      switch (event.getID()) {
      // context changed
      case TreeEvent.CONTEXT_CHANGED: {
        while (e.hasMoreElements())
          ((TreeContextEventListener) e.nextElement()).contextChanged((TreeContextEvent) event);

        break;
      }
      }
    }
  } // end method processEventImpl
}
