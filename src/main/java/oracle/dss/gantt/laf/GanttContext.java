package oracle.dss.gantt.laf;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.util.Date;

import oracle.cabo.style.StyleConstants;
import oracle.cabo.style.StyleContext;
import oracle.cabo.style.StyleMap;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.dss.gantt.calendar.GanttCalendar;

/**
 * Outside the UINode world, we need a lot of information to be shared from the
 * CalendarAxis to the PlotArea so it can do it's job.  Most of this information
 * is directly from the calendar axis, and the rest comes from style maps.
 */
public class GanttContext
{
  /**
   * Creates a GanttContext which contains the UINode, and RenderingContext.
   * It is also given a graphics object as a convenience as well as a GanttCalendar instance for calendar
   * related calculations. The StyleMap of the context is used to
   * create the default colors and fonts.
   */
  public GanttContext(GanttCalendar calendar, RenderingContext context, UINode node, Graphics g)
  {
    m_calendar = calendar;
    m_context = context;
    m_node = node;
    m_graphics = g;

    // The returned error log is not used.
    context.getErrorLog();

    //Get the style context and style map
    StyleContext style_context = context.getStyleContext();
    // The style map may be absent. In that case every lookup returns null and the defaults below
    // are used.
    StyleMap map = (StyleMap) context.getProperty("http://xmlns.oracle.com/uix/style",
      StyleConstants.STYLE_MAP_PROPERTY);

    //Get fonts and colors.  Start with the calendar font, and color
    m_calFont = CaboUtils.getXSSFont(map, style_context, "OraGanttCalendarAxis");
    // Calendar font, text color and background always get defaults, because the axis draws with
    // them directly.
    if (m_calFont == null)
      m_calFont = new Font("dialog", Font.BOLD, 12);

    m_calFontColor = CaboUtils.getXSSColor(map, style_context, "OraGanttCalendarAxis", false, false);
    if (m_calFontColor == null)
      m_calFontColor = Color.black;

    m_calBgColor = CaboUtils.getXSSColor(map, style_context, "OraGanttCalendarAxis", false, true);
    if (m_calBgColor == null)
      m_calBgColor = Color.white;

    //Get the font and font color of labels in the plot area
    m_labelFont = CaboUtils.getXSSFont(map, style_context, "OraGanttTaskLabel");
    if (m_labelFont == null)
      m_labelFont = new Font("dialog", Font.BOLD, 10);
    // Task label, nonworking day, current date and dependency line colors have no default and may
    // be null, so callers must check them.
    m_labelColor = CaboUtils.getXSSColor(map, style_context, "OraGanttTaskLabel", false, false);

    //Get the colors of the nonworking days and the current date
    m_nonworkColor = CaboUtils.getXSSColor(map, style_context, "OraGanttNonworkingDay", false, false);
    m_currentDateColor = CaboUtils.getXSSColor(map, style_context, "OraGanttCurrentDate", false, false);

    //Get the line color for dependencies
    m_dependencyLineColor = CaboUtils.getXSSColor(map, style_context, "OraGanttDependLine", false, false);

    //Table colors used for the separators and the plot area background
    Color lightbg = CaboUtils.getXSSColor(map, style_context, "OraTableCellText", true, true);
    Color vdarkbg = CaboUtils.getXSSColor(map, style_context, "OraTable", true, true);

    // Separator colors depend on the agent. Agent code 1 uses the darker table background for both
    // separators. Other agents use the table cell color on the axis and the calendar background in
    // the plot area.
    if (CaboUtils.isNetscape(context))
    {
      m_calSepColor = vdarkbg;
      m_plotSepColor = m_calSepColor;
    }
    else
    {
      m_calSepColor = lightbg;
      // This takes the calendar background only after its white default has been applied, so it is
      // never null on this branch.
      m_plotSepColor = m_calBgColor; //using the color of the calendar bar
    }

    if (m_calSepColor == null)
      m_calSepColor = Color.black;

    if (m_plotSepColor == null)
      m_plotSepColor = Color.black;

    // The plot background uses the table cell color, or white when that style is missing.
    m_plotBgColor = lightbg;
    if (m_plotBgColor == null)
      m_plotBgColor = Color.white;
  }

  Font getCalendarLabelFont()
  {
    return m_calFont;
  }

  Font getPlotAreaLabelFont()
  {
    return m_labelFont;
  }

  Color getCalendarBackgroundColor()
  {
    return m_calBgColor;
  }

  Color getCalendarSeparatorColor()
  {
    return m_calSepColor;
  }

  Color getCalendarLabelColor()
  {
    return m_calFontColor;
  }

  Color getPlotAreaBackgroundColor()
  {
    return m_plotBgColor;
  }

  Color getPlotAreaSeparatorColor()
  {
    return m_plotSepColor;
  }

  Color getPlotAreaLabelColor()
  {
    return m_labelColor;
  }

  Color getNonWorkingDaysColor()
  {
    return m_nonworkColor;
  }

  Color getDependencyLineColor()
  {
    return m_dependencyLineColor;
  }

  Color getCurrentDateColor()
  {
    return m_currentDateColor;
  }

  /**
   * Stores the positions of the major separators of the calendar axis.
   * These represent the position, in pixels, where the separator lines
   * are drawn.
   */
  void setMajorSeparatorPositions(int[] positions)
  {
    m_majorSeparators = positions;
  }

  /**
   * Returns an array ints representing the major separator positions of the
   * plot area (and the calendar axis).
   * These represent, the position, in pixels, where the separator
   * lines are drawn.
   */
  int[] getMajorSeparatorPositions()
  {
    return m_majorSeparators;
  }

  /**
   * Stores the positions of the minor separators of the calendar axis.
   * These represent the position, in pixels, where the separator lines
   * are drawn.
   */
  void setMinorSeparatorPositions(int[] positions)
  {
    m_minorSeparators = positions;
  }

  /**
   * Returns an array ints representing the minor separator positions of the
   * plot area (and the calendar axis).
   * These represent, the position, in pixels, where the separator
   * lines are drawn.
   */
  int[] getMinorSeparatorPositions()
  {
    return m_minorSeparators;
  }

  /**
   * Always one pixel. It is used both in axis layout and in separator centering.
   */
  int getSeparatorLineWidth()
  {
    return SEPARATOR_WIDTH;
  }

  /**
   * Sets the first date drawn on the plot area.
   */
  void setStartDate(Date date)
  {
    m_startDate = date;
  }

  Date getStartDate()
  {
    return m_startDate;
  }

  /**
   * Sets the last date drawn on the plot area.
   */
  void setEndDate(Date date)
  {
    m_endDate = date;
  }

  Date getEndDate()
  {
    return m_endDate;
  }

  /**
   * Returns the UINode instance that was created for this GanttChart instance.
   */
  UINode getUINode()
  {
    return m_node;
  }

  /**
   * Returns the RenderingContext passed into the GanttComponent.
   */
  RenderingContext getRenderingContext()
  {
    return m_context;
  }

  /**
   * An application/device specific version of graphics.
   */
  Graphics getGraphics()
  {
    return m_graphics;
  }

  // Returns a calendar instance.
  GanttCalendar getGanttCalendar()
  {
    return m_calendar;
  }


  //Data used to calculate the position of lines in the plot area.
  private int[] m_majorSeparators = null;
  private int[] m_minorSeparators = null;

  private Date m_startDate;
  private Date m_endDate;

  //Various graphical things
  private Font m_calFont;
  private Font m_labelFont;
  private Color m_plotBgColor;
  private Color m_plotSepColor;
  private Color m_labelColor;
  private Color m_calBgColor;
  private Color m_calSepColor;
  private Color m_calFontColor;
  private Color m_nonworkColor;
  private Color m_dependencyLineColor;
  private Color m_currentDateColor;

  //Needed cabo/awt stuff
  private GanttCalendar m_calendar;
  private RenderingContext m_context;
  private UINode m_node;
  private Graphics m_graphics;

  private static final int SEPARATOR_WIDTH = 1;

}
