/*
 * Package-private contract shared by the two mouse event classes here, exposing the click count
 * and popup-trigger flag they copied at construction.
 */
package oracle.apps.jtf.schedulingChart.client.javaui.events;

import oracle.apps.fnd.common.VersionInfo;

interface MouseClickableEvent
{
  public static final String RCS_ID="$Header: MouseClickableEvent.java 115.0 2004/08/26 01:47:25 pseo noship $";

  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID,
                                    "oracle.apps.jtf.schedulingChart.client.javaui.events");

  public int     getClickCount();
  public boolean isPopupTrigger();
}
