/*
 * Builds the timeline's right-click popup, which lets the user pick a time unit from months down
 * to fifteen minutes and zoom with a slider. A menu choice reaches actionPerformed, which calls
 * setModes. setModes sets the tick modes, painters and widths on both the timeline and the time
 * browser, then sets the manager's scale so one unit spans about one screen inch. That scale is
 * stored as defaultScale, and the slider's listener sets the manager's scale to defaultScale times
 * value/MID. Repaints stay frozen while setModes swaps these settings and resume after layout is
 * revalidated.
 */
package oracle.apps.wps.gantt.client.events;

import java.awt.Color;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import oracle.apps.fnd.gantt.timeline.FlatTickPainter;
import oracle.apps.fnd.gantt.timeline.Mode;
import oracle.apps.fnd.gantt.timeline.ThreeDTickPainter;
import oracle.apps.wip.util.MessageDictionary;
import oracle.apps.wps.gantt.client.SchedulerWorkbench;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.ewt.lwAWT.lwMenu.LWMenuSeparator;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenu;
import oracle.ewt.meter.BoundedRangeModelImpl;
import oracle.ewt.painter.Painter;
import oracle.ewt.slider.Slider;

////////////////////////////////////////////////////////////////////////////////

/**
 * This class manages the time units (months, weeks, days, hours, minutes)
 * of the Timeline.
 *
 **/
public class TimelineUnitHandler extends MouseAdapter implements ActionListener
{
  public static final String RCS_ID =
    "$Header: TimelineUnitHandler.java 120.0 2005/05/24 17:40:33 buildacct noship $";

  /**
   * Items are created with the fallback English labels and are localized only for real data. The
   * public unit fields point at these same items, and the items are added in a fixed order,
   * followed by a separator and the zoom slider.
   */
  public TimelineUnitHandler(SchedulerWorkbench workbench)
  {
    this.workbench = workbench;
    popupMenu   = new LWPopupMenu();
    monthsItem  = new LWMenuItem(MONTHS_TEXT);
    weeksItem   = new LWMenuItem(WEEKS_TEXT);
    daysItem    = new LWMenuItem(DAYS_TEXT);
    hoursItem    = new LWMenuItem(HOURS_TEXT);
    thirtyminsItem    = new LWMenuItem(THIRTY_MINUTES_TEXT);
    fifteenminsItem    = new LWMenuItem(FIFTEEN_MINUTES_TEXT);
    // With fake data the user context and message dictionary are never touched, so the placeholder
    // labels stay.
    if (!this.workbench.isFakeData()) {
      MessageDictionary md =
        this.workbench.getUserContext().getMessageDictionary();

      monthsItem.setLabel(md.getMessageText("WPS","MONTH_PROMPT"));
      weeksItem.setLabel(md.getMessageText("MRP","EC_WEEKS"));
      daysItem.setLabel(md.getMessageText("MRP","EC_DAYS"));
      hoursItem.setLabel(md.getMessageText("WIP","HOURS_PROMPT"));
      thirtyminsItem.setLabel(md.getMessageText("WPS","THIRTY_MINS_PROMPT"));
      fifteenminsItem.setLabel(md.getMessageText("WPS","FIFTEEN_MINS_PROMPT"));
    }
    // These are the same objects as the items, so a caller can pass handler.DAYS to setModes and
    // the identity tests there will match.
    DAYS = daysItem;
    WEEKS = weeksItem;
    MONTHS = monthsItem;
    HOURS = hoursItem;
    FIFTEEN_MINUTES = fifteenminsItem;
    THIRTY_MINUTES = thirtyminsItem;
    monthsItem.addActionListener(this);
    weeksItem.addActionListener(this);
    daysItem.addActionListener(this);
    hoursItem.addActionListener(this);
    thirtyminsItem.addActionListener(this);
    fifteenminsItem.addActionListener(this);

    popupMenu.add(monthsItem);
    popupMenu.add(weeksItem);
    popupMenu.add(daysItem);
    popupMenu.add(hoursItem);
    popupMenu.add(thirtyminsItem);
    popupMenu.add(fifteenminsItem);
    // The range is 1..5 and starts at MID (3), so the first zoom factor is exactly 1.
    brmi=new BoundedRangeModelImpl(MIN,MAX,MID);
    mySlider=new Slider(brmi);
    popupMenu.add(new LWMenuSeparator());
    popupMenu.add(mySlider);
    brmi.addPropertyChangeListener(
      new PropertyChangeListener()
      {
        public void propertyChange(PropertyChangeEvent e)
        {
          // Any property change on the model lands here, and the new value is read back from the
          // model rather than from the event.
          int val= brmi.getValue();
          // The casts avoid integer division. Value 5 gives 5/3 ≈ 1.67 times the unit's base
          // scale, and value 1 gives one third of it.
          TimelineUnitHandler.this.workbench.getTimelineManager().setScale(defaultScale * ((double)val/(double)MID));
          TimelineUnitHandler.this.workbench.repaint();
          // Closes the menu right after the zoom has been applied.
          popupMenu.popdown();
        }
      }
    );
  }

  protected double getDafaultScale(){
    return defaultScale;
  }

  /**
   * Stores the new base scale and then reapplies the current slider factor, so the zoom level
   * carries over a unit change. For example, with the slider at 4, a days scale is multiplied by
   * 4/3.
   */
  protected void setDefaultScale(double scale){
    defaultScale=scale;
    workbench.getTimelineManager().setScale(defaultScale * (brmi.getValue()/(double)MID));
  }

  /**
   * This flag only gates showing the popup; setModes can still be called directly while it is
   * false.
   */
  public void setEnabled(boolean enabled){
    this.enabled = enabled;
  }

  public boolean isEnabled(){
    return this.enabled;
  }

  private boolean enabled = true;

  //////////////////////////////////////////////////////////////////////
  //
  // MouseListener interface
  //
  //////////////////////////////////////////////////////////////////////
  public void mousePressed(MouseEvent event)
  {
    // When disabled, every mouse event is ignored.
    if(enabled){
      // Platforms differ on whether the popup trigger comes on press, release or click, which is
      // why the release and click handlers forward here. The menu opens over the timeline at the
      // event's coordinates.
      if(event.isPopupTrigger())
        popupMenu.popup(workbench.getTimeline(), event.getX(), event.getY());
    }
  }

  public void mouseReleased(MouseEvent event)
  {
    mousePressed(event);
  }

  public void mouseClicked(MouseEvent event)
  {
    mousePressed(event);
  }


  //////////////////////////////////////////////////////////////////////
  //
  // ActionListener interface
  //
  //////////////////////////////////////////////////////////////////////
  public void actionPerformed(ActionEvent event)
  {
    // In the code shown only the six menu items register this listener, so the source is always
    // one of them.
    setModes((LWMenuItem)event.getSource());
  }

  /**
   * Matches the source by identity against the six items; any other object throws
   * IllegalArgumentException. In every branch the painter and width arrays have the same length as
   * the mode array they go with.
   */
  public void setModes(Object source)
  {
    //
    // Freeze the workbench so that re-renders don't occur prematurely.
    // We will unfreeze it below once all of the modes and parameters
    // have been changed.
    //
    workbench.freezeRepaints();
    if (source == monthsItem)
    {
      monthsItem.setSelected(true);
      workbench.getTimeline().setModes(
        new Mode[] { workbench.getTimelineUnitFactory().getYears(), workbench.getTimelineUnitFactory().getMonths() }
      );
      workbench.getTimeline().setTickPainters(
        new Painter[] { new FlatTickPainter(Color.black),
                            new FlatTickPainter(Color.gray) }
      );
      workbench.getTimeline().setTickWidths(new int[] { 2, 1 });
      workbench.getTimeBrowser().setModes(
        new Mode[] { workbench.getTimelineUnitFactory().getYears(), workbench.getTimelineUnitFactory().getMonths() }
      );
      workbench.getTimeBrowser().setTickPainters(
        new Painter[] { new FlatTickPainter(Color.black),
                            new FlatTickPainter(Color.gray) }
      );
      workbench.getTimeBrowser().setTickWidths(new int[] { 2, 1 });

      // 2592.0e6 ms is 30 days, so one month spans about an inch. At 96 dpi this gives 96 /
      // 2.592e9 ≈ 3.7e-8 pixels per millisecond.
      workbench.getTimelineManager().setScale(PIX_PER_INCH/2592.0e6);
    }
    else if (source == weeksItem)
    {
      weeksItem.setSelected(true);
      workbench.getTimeline().setModes(
        new Mode[] { workbench.getTimelineUnitFactory().getMonths(), workbench.getTimelineUnitFactory().getWeeks() }
      );
      workbench.getTimeline().setTickPainters(
        new Painter[] { new FlatTickPainter(Color.black),
                            new FlatTickPainter(Color.gray) }
      );
      workbench.getTimeline().setTickWidths(new int[] { 2, 1 });
      workbench.getTimeBrowser().setModes(
        new Mode[] { workbench.getTimelineUnitFactory().getMonths(), workbench.getTimelineUnitFactory().getWeeks() }
      );
      workbench.getTimeBrowser().setTickPainters(
        new Painter[] { new FlatTickPainter(Color.black),
                            new FlatTickPainter(Color.lightGray) }
      );
      workbench.getTimeBrowser().setTickWidths(new int[] { 1, 1 });

      // 604.8e6 ms is one week.
      workbench.getTimelineManager().setScale(PIX_PER_INCH/604.8e6);
    }
    else if (source == daysItem)
    {
      daysItem.setSelected(true);
      workbench.getTimeline().setModes(
        new Mode[] { workbench.getTimelineUnitFactory().getWeeks(), workbench.getTimelineUnitFactory().getDays() }
      );
      workbench.getTimeline().setTickPainters(
        new Painter[] { new FlatTickPainter(Color.black),
                            new FlatTickPainter(Color.gray) }
      );
      workbench.getTimeline().setTickWidths(new int[] { 2, 1 });
      // For days the browser shows only the week level, drawn with the shared 3D painter.
      workbench.getTimeBrowser().setModes(new Mode[] { workbench.getTimelineUnitFactory().getWeeks() });
      workbench.getTimeBrowser().setTickPainters(
        new Painter[] { majorTickPainter }
      );
      workbench.getTimeBrowser().setTickWidths(new int[] { 2 });

      // 86.4e6 ms is one day.
      workbench.getTimelineManager().setScale(PIX_PER_INCH/86.4e6);
    }
    else if (source == hoursItem)
    {
      hoursItem.setSelected(true);
      workbench.getTimeline().setModes(
        new Mode[] { workbench.getTimelineUnitFactory().getDays(), workbench.getTimelineUnitFactory().getHours() }
      );
      workbench.getTimeline().setTickPainters(
        new Painter[] { new FlatTickPainter(Color.black),
                                  new FlatTickPainter(Color.gray) }
      );
      workbench.getTimeline().setTickWidths(new int[] { 2, 1 });
      workbench.getTimeBrowser().setModes(new Mode[] { workbench.getTimelineUnitFactory().getDays() , workbench.getTimelineUnitFactory().getHours()});
      workbench.getTimeBrowser().setTickPainters(
        new Painter[] { majorTickPainter, new FlatTickPainter(Color.lightGray) }
      );
      workbench.getTimeBrowser().setTickWidths(new int[] { 2,1 });

      // 3.6e6 ms is one hour.
      workbench.getTimelineManager().setScale(PIX_PER_INCH/3.6e6);
    }
    else if (source == thirtyminsItem)
    {
      thirtyminsItem.setSelected(true);
      workbench.getTimeline().setModes(
        new Mode[] { workbench.getTimelineUnitFactory().getDays(), workbench.getTimelineUnitFactory().getThirtyMinutes() }
      );
      workbench.getTimeline().setTickPainters(
        new Painter[] { new FlatTickPainter(Color.black),
                                  new FlatTickPainter(Color.gray) }
      );
      workbench.getTimeline().setTickWidths(new int[] { 2, 1 });
      workbench.getTimeBrowser().setModes(new Mode[] { workbench.getTimelineUnitFactory().getDays() , workbench.getTimelineUnitFactory().getThirtyMinutes()});
      workbench.getTimeBrowser().setTickPainters(
        new Painter[] { majorTickPainter, new FlatTickPainter(Color.lightGray) }
      );
      workbench.getTimeBrowser().setTickWidths(new int[] { 2,1 });

      // 1.8e6 ms is thirty minutes.
      workbench.getTimelineManager().setScale(PIX_PER_INCH/1.8e6);
    }
    else if (source == fifteenminsItem)
    {
      fifteenminsItem.setSelected(true);
      // This is the only unit with three levels (days, hours, quarter hours), so the painter and
      // width arrays below each hold three entries.
      workbench.getTimeline().setModes(
        new Mode[] { workbench.getTimelineUnitFactory().getDays(), workbench.getTimelineUnitFactory().getHours(), workbench.getTimelineUnitFactory().getFifteenMinutes() }
      );
      workbench.getTimeline().setTickPainters(
        new Painter[] { new FlatTickPainter(Color.black),
                                  new FlatTickPainter(Color.gray),
                                  new FlatTickPainter(Color.lightGray) }
      );
      workbench.getTimeline().setTickWidths(new int[] { 2, 1 , 1});
      workbench.getTimeBrowser().setModes(new Mode[] { workbench.getTimelineUnitFactory().getDays() , workbench.getTimelineUnitFactory().getHours(), workbench.getTimelineUnitFactory().getFifteenMinutes()});
      workbench.getTimeBrowser().setTickPainters(
        new Painter[] { majorTickPainter, new FlatTickPainter(Color.lightGray), new FlatTickPainter(Color.lightGray.brighter()) }
      );
      workbench.getTimeBrowser().setTickWidths(new int[] { 2,1,1 });

      // 900000 ms is fifteen minutes.
      workbench.getTimelineManager().setScale(PIX_PER_INCH/900000.0);
    }
    else
    {
      throw new IllegalArgumentException("Unknown mode.");
    }
    // Remember the unit's scale as the base for the zoom slider.
    setDefaultScale(workbench.getTimelineManager().getScale());
    // The timeline and the filter choice are invalidated so that validate lays them out again
    // under the new modes. Repaints are unfrozen only after that, so the first render uses the
    // finished layout.
    workbench.getTimeline().invalidate();
    workbench.getFilter().getFilterChoice().invalidate();
    workbench.validate();
    workbench.repaint();
    workbench.unfreezeRepaints();
  }

  //////////////////////////////////////////////////////////////////////
  //
  // Variables.
  //
  //////////////////////////////////////////////////////////////////////
  SchedulerWorkbench workbench;

  /**
   * Screen dots per inch, read once when the class loads. Each unit scale divides this by the
   * unit's length in milliseconds.
   */
  protected static final int    PIX_PER_INCH   = Toolkit.getDefaultToolkit().getScreenResolution();
  /**
   * The highlight and shadow colors passed to the 3D major tick painter.
   */
  protected static final Color  TICK_HIGHLIGHT = new Color(156,156,156);
  protected static final Color  TICK_SHADOW    = new Color(100,100,247);


  /**
   * Fallback labels, which stay on the items when the workbench uses fake data.
   */
  protected String MONTHS_TEXT       = "Months <u>";
  protected String WEEKS_TEXT        = "Weeks <u>";
  protected String DAYS_TEXT         = "Days <u>";
  protected String HOURS_TEXT         = "Hours <u>";
  protected String THIRTY_MINUTES_TEXT         = "Thirty minutes <u>";
  protected String FIFTEEN_MINUTES_TEXT         = "Fifteen minutes <u>";

  LWPopupMenu popupMenu;

  LWMenuItem monthsItem;
  LWMenuItem weeksItem;
  LWMenuItem daysItem;
  LWMenuItem hoursItem;
  LWMenuItem thirtyminsItem;
  LWMenuItem fifteenminsItem;

  /**
   * Public aliases of the menu items, for use as setModes arguments.
   */
  public final Object MONTHS;
  public final Object WEEKS;
  public final Object DAYS;
  public final Object HOURS;
  public final Object THIRTY_MINUTES;
  public final Object FIFTEEN_MINUTES;


  /**
   * This painter is static, so every handler instance shares it and it appears in several browser
   * painter arrays.
   */
  private static Painter majorTickPainter = new ThreeDTickPainter(TICK_HIGHLIGHT, TICK_SHADOW);

  private static final int MIN = 1;
  private static final int MAX = 5;
  /**
   * (5 + 1) / 2 = 3; the slider's value is divided by this to get the zoom factor.
   */
  private static final int MID = (MAX+MIN)/2;

  private BoundedRangeModelImpl brmi;
  private Slider mySlider;

  /**
   * Stays 0.0 until setModes or setDefaultScale runs, so any slider change before then multiplies
   * 0.
   */
  private double defaultScale;

}
