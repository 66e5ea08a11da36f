package oracle.apps.fnd.gantt.scroll;

import java.util.EventListener;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Listener notified of changes in the value of the inner scroll bar, as described by
 * an <code>InnerScrollEvent</code>.
 */

public interface InnerScrollListener extends EventListener
{
  /**
   * The version is registered when the listener interface is first initialized.
   */
  public static final  String RCS_ID           = "$Header: InnerScrollListener.java 115.2 2002/11/24 00:05:28 devuser noship $";
  public static final  boolean  RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.scroll");

  /** Callback method invoked when the value of the scroll bar changes.
   */
  public void adjustmentValueChanged(InnerScrollEvent event);
}
