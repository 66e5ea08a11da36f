package oracle.apps.fnd.gantt.timeline.addons;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timeline.AutoscrollListener;
import oracle.apps.fnd.gantt.timeline.Range;
import oracle.apps.fnd.gantt.timeline.TimelineDisplay;
import oracle.apps.fnd.gantt.timeline.TimelineDisplayManager;

/**
 * <code>RangeDragSupport</code> implements <code>MouseListener</code> and
 * <code>MouseMotionListener</code> to allow the user to
 * drag a <code>Range</code> out while scrolling and time units
 * automatically scroll.  The <code>RangeDragSupport</code> is
 * <b>not</b> responsible for the actual implementation of
 * drawing the <code>Range</code>, but only the gesture of
 * dragging the <code>Range</code> out.
 */
public class RangeDragSupport extends MouseAdapter
                              implements MouseMotionListener,
                                         AutoscrollListener
{
  // Source control Id String
  public static final String RCS_ID =
    "$Header: RangeDragSupport.java 115.6 2002/11/24 00:17:45 asmith ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.fnd.gantt.timeline.addons");

  /**
   * Pixel margin added to the drag position before the display manager sees it, and taken off
   * again in autoscrolled.
   */
  private static final int    SIDE_BUFFER = 2;

  /**
   * Given a <code>TimelineDisplay</code>, installs a
   * <code>RangeDragSupport</code>.  This method keeps state so
   * that only one <code>RangeDragSupport</code>, per
   * <code>TimelineDisplayManager</code> is installed.
   *
   * @param tl     The <code>TimelineDisplay</code> to install
   * the <code>RangeDragSupport</code> on.
   * @param button One of <code>InputEvent.BUTTON1_MASK</code>,
   * <code>InputEvent.BUTTON2_MASK</code>, or
   * <code>InputEvent.BUTTON3_MASK</code> to indicate which button
   * the user should use to create the <code>Range</code>
   */
  public static void addSupport(TimelineDisplay tl, int button) {
    RangeDragSupport support;
    // One instance per display manager, so each manager gets only one autoscroll listener.
    if(displayManagerToSupport.containsKey(tl.getDisplayManager())) {
      support = (RangeDragSupport) displayManagerToSupport.get(tl.getDisplayManager());
    } else {
      support = new RangeDragSupport();
      displayManagerToSupport.put(tl.getDisplayManager(), support);
      tl.getDisplayManager().addAutoscrollListener(support);
    }
    support._addSupport(tl, button);
  }

  //
  // Private Statics
  //
  private static Hashtable displayManagerToSupport;
  static {
    displayManagerToSupport = new Hashtable();
  }
  /**
   * Each timeline keeps its own button mask. The display manager seen last is kept for drag calls.
   */
  protected void   _addSupport(TimelineDisplay tl, int button) {
    timelines.addElement(tl);
    timelineToButton.put(tl, new Integer(button));
    ((Component)tl).addMouseListener(this);
    ((Component)tl).addMouseMotionListener(this);

    displayManager = tl.getDisplayManager();
  }

  private Hashtable timelineToButton = new Hashtable();

  private Vector timelines  = new Vector();
  private Vector containers = new Vector();

  private TimelineDisplayManager displayManager;

  /**
   * Removes this <code>RangeDragSupport</code> from the given
   * <code>TimelineDisplay</code>.  If all the
   * <code>TimelineDisplay</code>s controlled by this
   * <code>RangeDragSupport</code> have had their support removed,
   * then this <code>RangeDragSupport</code> will detach itself
   * from the <code>TimelineDisplayManager</code> and throw itself
   * away.
   *
   * @param tl the <code>TimelineDisplay</code> to stop having this
   * <code>RangeDragSupport</code> control it.
   */
  public void removeSupport(TimelineDisplay tl) {
    timelines.removeElement(tl);
    timelineToButton.remove(tl);
    ((Component)tl).removeMouseListener(this);
    ((Component)tl).removeMouseMotionListener(this);

    // When no timelines are left, the instance detaches itself from the display manager and from
    // the map. A later addSupport creates a new one.
    if(timelines.size() == 0) {
      tl.getDisplayManager().removeAutoscrollListener(this);
      displayManagerToSupport.remove(tl.getDisplayManager());
    }
  }

  /**
   * Protected constructor so that instances are made through
   * <code>addSupport</code>, which keeps one
   * <code>RangeDragSupport</code> per <code>TimelineDisplayManager</code>
   * and so avoids registering multiple autoscroll listeners.
   */
  protected RangeDragSupport() {
  }

  protected boolean dragging = false;

  protected long dragStart;

  protected int startPosition;

  /**
   * Fulfills contract of <code>MouseListener</code>.
   */
  public void mousePressed(MouseEvent e) {
    // This is set before the button check, so a press with another button still counts as dragging
    // for autoscroll.
    dragging = true;

    TimelineDisplay tl = (TimelineDisplay)(e.getSource());
    int button = ((Integer)timelineToButton.get(tl)).intValue();
    if((e.getModifiers() & button) == 0) {
      return;
    }
    // Converts the pixel x, measured inside the insets, into a manager position.
    double position = (double)(e.getX() - tl._getInsets().left)/tl.getHorizontalScale();

    if (tl.getRange() != null)
    {
      dragStart = tl.getManager().getTime(position);
      tl.getRange().setStartingTime(dragStart);
      // Start and end are equal until the mouse moves, which makes an empty range.
      tl.getRange().setEndingTime(dragStart);
      tl.getRange().setVisible(true);
    }
    // The extent passed is the manager width plus 4.
    displayManager.dragStart(tl,
                             tl.getManager().getWidth() + 4,
                             1);
  }

  /*
   * Fulfills contract of <code>MouseListener</code>.  Hides the range
   * if the mouse was released where the drag started.
   */
  public void mouseReleased(MouseEvent e) {
    dragging = false;
    TimelineDisplay tl = (TimelineDisplay)(e.getSource());
    int button = ((Integer)timelineToButton.get(tl)).intValue();
    if((e.getModifiers() & button) == 0) {
      return;
    }

    double position = (double)(e.getX() - tl._getInsets().left)/tl.getHorizontalScale();


    // The drag ends even when there is no range, so the display manager's drag state is always
    // closed.
    displayManager.dragEnd(position,0);

    if (tl.getRange() != null)
    {
      long time = tl.getManager().getTime(position);
      // A release at the press time hides the range. Otherwise the two times are ordered so that
      // start <= end.
      if (dragStart==time) { //didn't drag anywhere
        tl.getRange().setVisible(false);
      }
      else if (dragStart<time) {
        tl.getRange().setStartingTime(dragStart);
        tl.getRange().setEndingTime(time);
      }
      else {
        tl.getRange().setStartingTime(time);
        tl.getRange().setEndingTime(dragStart);
      }
    }
  }

  /**
   * Fulfills contract of <code>MouseMotionListener</code>.
   */
  public void mouseDragged(MouseEvent e)
  {
    // A drag can arrive without a press, for example when the press went to another component. The
    // press logic is run here so that dragStart is set.
    if (!dragging)
    {   // no press was seen, so start the drag here
      mousePressed(e);
    }
    TimelineDisplay tl = (TimelineDisplay)(e.getSource());
    int button = ((Integer)timelineToButton.get(tl)).intValue();
    if((e.getModifiers() & button) == 0) {
      return;
    }

    double position = (double)(e.getX() - tl._getInsets().left)/tl.getHorizontalScale();
    displayManager.dragMoving(position + SIDE_BUFFER, 0);

    // The range follows the mouse only while the pointer is inside the manager width. Beyond that,
    // autoscrolled extends it.
    if((tl.getRange() != null)&&
       (position >= 0)&&
       (position <= tl.getManager().getWidth())) {
      long time = tl.getManager().getTime((e.getX() - tl._getInsets().left)/tl.getHorizontalScale());

      if(dragStart<time) {
        tl.getRange().setStartingTime(dragStart);
        tl.getRange().setEndingTime(time);
      }
      else {
        tl.getRange().setStartingTime(time);
        tl.getRange().setEndingTime(dragStart);
      }
    }
  }

  public void mouseMoved(MouseEvent e) {
  }

  /**
   * Only acts during a drag. It scrolls the shared manager to the new start and stretches the
   * range toward the edge the view moved to.
   */
  public void autoscrolled(Object comp, double start, double end) {
    if(!dragging) return;
    // Removes the margin that mouseDragged added.
    start -= SIDE_BUFFER;
    TimelineDisplay tl = (TimelineDisplay)comp;

    displayManager.getManager().setStartingTime(displayManager.getManager().getTime((start)));
    Range range = tl.getRange();

    if (range == null) return;
    // A positive start means the view moved later, so the range end is pushed about three scale
    // units past the visible end. Otherwise the range start is pinned to the visible start.
    if (start>0)
      range.setEndingTime(tl.getManager().getEndingTime() + (long)(3 * tl.getManager().getScale()));
    else
      range.setStartingTime(tl.getManager().getStartingTime());
  }
}
