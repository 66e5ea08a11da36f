/*
 * A slider placed in the timeline popup that sets the scrolling scale through
 * TimelineModeManager.setScale. The value is sent only when the mouse is released, so dragging
 * does not change the speed until the drag ends.
 */
package oracle.apps.jtf.schedulingChart.client.javaui.rightPane;

import java.awt.event.MouseEvent;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.meter.BoundedRangeModelImpl;
import oracle.ewt.slider.Slider;

public class
TimelineScaleSlider extends Slider
{
  // ===========================================================================

  public static final String RCS_ID =
    "$Header: TimelineScaleSlider.java 115.0 2004/04/22 03:59:17 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.jtf.schedulingChart.client.javaui.rightPane");

  /**
   * This range bounds the scale passed to setScale. At level 0, for example, 10 gives about
   * 0.0000222 and 30 about 0.0000667.
   */
  public static final int MIN = 10;
  public static final int MAX = 30;
  public static final int MID = 20;

  // ===========================================================================

  private BoundedRangeModelImpl sliderRange;
  private TimelineModeManager m_timelineModeManager;

  /*
    Constructor
  */

  // ---------------------------------------------------------------------------
  public TimelineScaleSlider (TimelineModeManager timelineModeManager)
  // ---------------------------------------------------------------------------
  {
    // The starting value 20 equals the manager's default scale, so the slider matches the first
    // scale the manager applies.
    setModel(new BoundedRangeModelImpl(MIN, MAX, MID)); // Minimum, maximum, middle

    m_timelineModeManager = timelineModeManager;
  }

  // ===========================================================================

  // ---------------------------------------------------------------------------
  protected void processMouseEvent(MouseEvent e)
  // ---------------------------------------------------------------------------
  {
    // The superclass handles the event first, so the model already holds the released position
    // when it is read below.
    super.processMouseEvent(e);

    if (e.getID() == MouseEvent.MOUSE_RELEASED)
      m_timelineModeManager.setScale (getModel().getValue());
  }

  // ---------------------------------------------------------------------------
  public void destroy ()
  // ---------------------------------------------------------------------------
  {
    // A mouse release after this call throws NullPointerException when setScale is called.
    m_timelineModeManager = null;
  }
}
