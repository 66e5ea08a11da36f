/*
 * Callback interface with a single no-argument method.
 */
package oracle.apps.ieu.ui.controller;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Callback notified when a break is requested.
 */

public  interface  BreakNotifyListenerIF
{
  public static final String RCS_ID =
  "$Header: BreakNotifyListenerIF.java 115.2.11510.2 2004/11/24 19:26:16 jdoe ship $";

  public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.ieu.ui.controller");

  /**
   * Passes no arguments and returns nothing, so the call alone is the notification.
   */
  public void notifyForBreak();

}
