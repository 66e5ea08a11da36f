package oracle.apps.fnd.hierarchy.client;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Well known Constants that are keys into the MDIContainer,
 * TranslatingMenuBar, ActivationTracker, and MDIAdapter structures.
 */
public interface MDIConstants
{
  /**
   * MDIContainer looks up the keys below on the active window first and then on each leader in
   * turn. The first non-null value wins; if none is found, the container's default component is
   * used.
   */
  public final static String RCS_ID="$Header: MDIConstants.java 120.0 2005/05/07 09:43:09 appldev ship $";
  public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.hierarchy.client");

  /*
   * Used for registering with the MDIContainer and MDIAdapter.
   * The menubar (a Component) must be a client property of the window
   * (LWWindow) that is to be used when the menubar is active (including when
   * that window's leader is active).
   */
  public static final String CLIENTPROP_MDI_MENUBAR = "mdiMenuBar";

  /*
   * Used for registering with the MDIContainer and MDIAdapter. 
   * The toolbar (a Component) must be a client property of the window
   * (LWWindow) that is to be used when the toolbar is active (including when
   * that window's leader is active).
   */
  public static final String CLIENTPROP_MDI_TOOLBAR = "mdiHorizontalToolBar";

  /*
   * Used for registering with the MDIContainer and MDIAdapter. 
   * The statusbar (a Component) must be a client property of the window
   * (LWWindow) that is to be used when the statusbar is active (including when
   * that window's leader is active).
   */
  public static final String CLIENTPROP_MDI_STATUSBAR = "mdiStatusBar";

}
