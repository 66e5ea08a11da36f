package oracle.apps.fnd.hierarchy.client;

import java.util.EventListener;

import oracle.apps.fnd.common.VersionInfo;

/**
 * The listener interface for receiving tree context events.
 * The class that is interested in the event registers with a
 * component using the component's <code>addTreeContextListener</code>
 * method. When the event occurs, that object's <code>contextChanged</code>
 * method is called.
 * <p>See {@link TreeContextPanel#addTreeContextListener addTreeContextListener}
 * to register a listener with a tree context panel.</p>
 */

public interface TreeContextEventListener extends EventListener {
  /**
   * Recording the version happens when the interface is initialised.
   */
  public static final String RCS_ID = "$Header: TreeContextEventListener.java 120.0 2005/05/07 09:43:31 appldev ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.hierarchy.client");


  /**
   * Invoked when a <code>TreeContextEvent</code> occurs.
   * @param event The <code>TreeContextEvent</code> that makes the call.
   */
  public void contextChanged(TreeContextEvent event);


}
