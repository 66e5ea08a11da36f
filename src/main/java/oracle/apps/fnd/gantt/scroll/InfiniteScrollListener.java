package oracle.apps.fnd.gantt.scroll;

import java.util.EventListener;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Listener which responds to changes of the scroll position of an infinite scroll bar.
 */
public interface InfiniteScrollListener extends EventListener
{
  /**
   * The version is registered when the listener interface is first initialized.
   */
  public static final String RCS_ID = "$Header: InfiniteScrollListener.java 115.2 2002/11/24 00:04:57 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.scroll");

  /**
   * Invoked when the scroll position changes.
   * */
  public void scrollPositionChanged(InfiniteScrollEvent e);
}
