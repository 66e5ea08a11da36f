package oracle.apps.fnd.gantt.scroll;

import java.util.EventListener;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Listener which responds to changes of the outer scroll position.
 */
public interface OuterScrollListener extends EventListener
{
  /**
   * The version is registered when the listener interface is first initialized.
   */
  public static final String RCS_ID = "$Header: OuterScrollListener.java 115.2 2002/11/24 00:05:38 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.scroll");

  /**
   * Invoked when the outer scroll position changes.
   * */
  void outerPositionChanged(OuterScrollEvent e);
}
