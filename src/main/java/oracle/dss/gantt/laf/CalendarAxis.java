package oracle.dss.gantt.laf;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import oracle.cabo.share.error.ErrorLog;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.dss.gantt.GanttConstants;
import oracle.dss.gantt.InvalidScaleException;
import oracle.dss.gantt.calendar.GanttCalendar;
import oracle.dss.gantt.draw.Background;
import oracle.dss.gantt.draw.Label;
import oracle.dss.gantt.draw.Line;
import oracle.dss.gantt.format.DefaultDateFormatter;
import oracle.dss.gantt.format.GanttDateFormatter;

/**
 * The CalendarAxis calculates and draws the calendar bar at the top of the
 * GanttChart.
 *
 */
public class CalendarAxis implements GanttConstants
{
  /**
   * Calculate the label positions for the calendar axis.  The bar is fitted to
   * fill the imgWidth and the heights is calculated as well.
   * Returns the width and height required for the plot area image and calendar
   * axis.
   */

  Dimension calc(GanttContext gantt_context, boolean isThaiGregorian)
  {
    UINode node = gantt_context.getUINode();
    RenderingContext context = gantt_context.getRenderingContext();
    Graphics g = gantt_context.getGraphics();
    GanttCalendar calendar = gantt_context.getGanttCalendar();

    init(context, node);

    ErrorLog log = context.getErrorLog();

    FontMetrics fm = g.getFontMetrics(gantt_context.getCalendarLabelFont());

    // If the scale hasn't been set, calculate it using the available width.
    if (m_minor == -1 || m_major == -1)
    {
      calculateScale(gantt_context, fm, calendar, isThaiGregorian);
    }

    // Adjust the start and end dates so they fall on a boundary.
    // Set these in the context so that the plot area can adjust
    // its drawings.
    m_start = calendar.adjustDate(m_start, m_minor, false);
    m_end = calendar.adjustDate(m_end, m_minor, false);
    m_end = calendar.getNextDate(m_end, m_minor, true);
    gantt_context.setStartDate(m_start);
    gantt_context.setEndDate(m_end);

    // Flush any cached info.
    m_minorLabelInfos.clear();
    m_majorLabelInfos.clear();

    // Create a LabelInfo structure for each label.
    // LabelInfo has the bin duration, label text and the text
    // width in pixels.
    Date d = m_start;
    Date next_d = null;
    // Each minor cell records its own millisecond duration, because calendar units such as months
    // differ in length.
    while (d.before(m_end))
    {
      next_d = calendar.getNextDate(d, m_minor, true);
      m_minorLabelInfos.add(createLabelInfo(d, next_d.getTime() - d.getTime(), m_minor, false, fm, log, calendar, isThaiGregorian));

      d = next_d;
    }

    // The major range starts on a major boundary at or before m_start, so the first major cell may
    // begin before the axis and be only partly visible.
    m_majorStart = calendar.adjustDate(m_start, m_major, false);
    d = m_majorStart;
    while (d.before(m_end))
    {
      next_d = calendar.getNextDate(d, m_major, true);
      m_majorLabelInfos.add(createLabelInfo(d, next_d.getTime() - d.getTime(), m_major, true, fm, log, calendar, isThaiGregorian));
      d = next_d;
    }
    // m_majorEnd is the first major boundary at or after m_end; the last major cell may run past
    // the axis.
    m_majorEnd = d;

    // Height is two text rows, major on top and minor below, plus the separator line between them.
    // Width never drops below the configured image width.
    return new Dimension(Math.max(getAxisWidth(gantt_context), m_imgWidth), fm.getHeight() * 2 + gantt_context.getSeparatorLineWidth());
  }

  /**
   * Generate drawables to draw the calendar into the space passed in.
   */
  void draw(GanttContext gantt_context, List draw_list, Rectangle rect)
  {
    // References to the x coordinate used to draw the grid lines
    int[] majorGridPos = new int[m_majorLabelInfos.size() - 1];
    int[] minorGridPos = new int[m_minorLabelInfos.size() - 1];

    Graphics g = gantt_context.getGraphics();
    FontMetrics fm = g.getFontMetrics(gantt_context.getCalendarLabelFont());

    // Draw a background rectangle using the colors defined in the CalendarAxis Style
    draw_list.add(new Background(rect, gantt_context.getCalendarBackgroundColor()));

    // Do a bit of work up front to figure out where different things are going.
    // Top half for major labels, bottom half for minor labels.
    int half = rect.height / 2;
    int line_y = rect.y + half;
    draw_list.add(new Line(rect.x, line_y, rect.x + rect.width, line_y,
      gantt_context.getCalendarSeparatorColor()));

    int minor_y;
    // The 2nd part, with the minor scale, we put the text just below the
    // line in the middle
    minor_y = line_y + gantt_context.getSeparatorLineWidth() + fm.getAscent();
    long ellapsed = 0;
    int pos = 0;
    long duration = (m_end.getTime() - m_start.getTime());
    for (int i = 0; i < m_minorLabelInfos.size(); i++)
    {
      LabelInfo info = (LabelInfo) m_minorLabelInfos.get(i);
      ellapsed += info.getDuration();
      // Relative pos within m_start..m_end
      int new_pos = (int) java.lang.Math.round((double) ellapsed * (double) rect.width / duration);
      int avail_width = (new_pos - pos);

      // No separator before the first label.
      if (i != 0)
      {
        // The separator is centered on the cell boundary. With a width of 1, ceil(0.5) = 1 moves
        // it one pixel left of pos.
        int sep_x = pos - (int) Math.ceil(gantt_context.getSeparatorLineWidth() / 2.0);
        minorGridPos[i - 1] = sep_x;

        // Draw the separator line for the minor calendar.
        draw_list.add(new Line(sep_x, line_y, sep_x, rect.y + rect.height,
          gantt_context.getCalendarSeparatorColor()));
      }

      // Minor labels are centered in their cell and are drawn even when they do not fit.
      int text_x = pos + avail_width / 2 - (info.getWidth() / 2);
      draw_list.add(new Label(new Point(text_x, minor_y), gantt_context.getCalendarLabelColor(),
        gantt_context.getCalendarLabelFont(), info.getLabel()));
      pos = new_pos;
    }

    int major_y;
    ellapsed = 0;
    pos = 0;

    // The 1st part, with the major scale, we put the text at the top.
    major_y = rect.y + fm.getAscent();
    for (int i = 0; i < m_majorLabelInfos.size(); i++)
    {
      LabelInfo info = (LabelInfo) m_majorLabelInfos.get(i);
      long l_duration = info.getDuration();

      // If we are drawing a partial cell (first or last of majors), we cannot use the full
      // label duration
      if (i == 0 && m_majorStart.before(m_start))
        l_duration -= (m_start.getTime() - m_majorStart.getTime());

      if (i == (m_majorLabelInfos.size() - 1) && m_majorEnd.after(m_end))
        l_duration -= (m_majorEnd.getTime() - m_end.getTime());

      ellapsed += l_duration;
      // Relative position within m_start..m_end
      int new_pos = (int) java.lang.Math.round((double) ellapsed * (double) rect.width / duration);
      int avail_width = (new_pos - pos);
      int sep_width = 0;

      // Draw the separator for the major calendar,
      // not for the first interval
      if (i != 0)
      {
        int sep_x = pos - (int) Math.ceil(gantt_context.getSeparatorLineWidth() / 2.0);
        majorGridPos[i - 1] = sep_x;
        draw_list.add(new Line(sep_x, rect.y, sep_x, line_y, gantt_context.getCalendarSeparatorColor()));
      }
      int l_width = info.getWidth();
      // A major label is drawn only if it fits with its margin; otherwise the cell is left blank.
      if (avail_width >= getLabelMargin() + l_width)
      {
        int text_x;
        // Right-to-left reading direction
        if (gantt_context.getRenderingContext().getLocaleContext().getReadingDirection() == 2)
          text_x = pos + avail_width - l_width - (getLabelMargin() / 2);
        else
          text_x = pos + (getLabelMargin() / 2);
        draw_list.add(new Label(new Point(text_x, major_y), gantt_context.getCalendarLabelColor(),
          gantt_context.getCalendarLabelFont(), info.getLabel()));
      }

      pos = new_pos;
    }

    // Store these values in the Context so the PlotArea can use them.
    gantt_context.setMinorSeparatorPositions(minorGridPos);
    gantt_context.setMajorSeparatorPositions(majorGridPos);
  }

  // Initializes the calendar from the UINode and context.
  private void init(RenderingContext context, UINode node)
  {
    ErrorLog log = context.getErrorLog();

    // Get the date formatter
    m_formatter = (GanttDateFormatter) node.getAttributeValue(context, DATEFORMATTER_ATTR);
    if (m_formatter == null)
      m_formatter = new DefaultDateFormatter();

    // Calculate or assume the major and minor scales
    // First try to determine them automatically.
    Boolean autoscale = (Boolean) node.getAttributeValue(context, AUTOSCALE_ATTR);
    // Explicit scales are used only when autoscale is missing or false and both scale names are
    // set. Otherwise m_major and m_minor stay -1, and calc chooses them.
    if (autoscale == null || autoscale.booleanValue() == false)
    {
      // if we don't want to use autoscale, get the values from the XML
      // If they are null (not set), autoscale will take place.
      String major = (String) node.getAttributeValue(context, MAJORSCALE_ATTR);
      String minor = (String) node.getAttributeValue(context, MINORSCALE_ATTR);

      if (major != null && minor != null)
      {
        try
        {
          setScale(major, minor);
        }
        catch (InvalidScaleException e)
        {
          log.logMessage("Error: " + e.getMessage() + ": " + "Major and minor " +
            "scales will be calculated automatically");
        }
      }
    }

    Integer width = (Integer) node.getAttributeValue(context, IMAGEWIDTH_ATTR);
    if (width != null)
      m_imgWidth = width.intValue();

    m_start = (Date) node.getAttributeValue(context, STARTTIME_ATTR);
    m_end = (Date) node.getAttributeValue(context, ENDTIME_ATTR);
    // With no usable start date, the axis begins at the current time.
    if (m_start == null)
    {
      // This can occur if UINode getAttributeValue()
      // fails to parse the Date attributes.
      m_start = new Date(System.currentTimeMillis());
    }

    // An end that is missing or earlier than the start collapses the range to zero length.
    if (m_end == null || m_end.before(m_start))
      m_end = m_start;
  }

  // Convert the scale names and verify their validity.
  // The major scale should be greater than or equal to
  // the minor scale.
  private void setScale(String major, String minor) throws InvalidScaleException
  {
    int maj = GanttCalendar.convertScale(major);
    int min = GanttCalendar.convertScale(minor);

    // Scale codes run from larger units to smaller ones, so the major scale must have a code no
    // larger than the minor's. If both names are set and the check fails, the fields stay
    // unchanged.
    if (maj > min)
      throw new InvalidScaleException("Invalid scale combination: " + major + ", " + minor);
    m_major = maj;
    m_minor = min;
  }

  private int getAxisWidth(GanttContext gantt_context)
  {
    int width = 0;
    // To get the width of the axis, calculate the ratio of
    // each label's (duration of time range / label width)
    // and take the maximum.
    long duration = m_end.getTime() - m_start.getTime();
    for (int i = 0; i < m_minorLabelInfos.size(); i++)
    {
      LabelInfo info = (LabelInfo) m_minorLabelInfos.get(i);
      double rel_duration = (double) info.getDuration() / duration;
      int new_width = (int) Math.ceil((info.getWidth() + getLabelMargin()) / rel_duration);
      if (new_width > width)
        width = new_width;
    }

    // Room is added for one separator per label.
    width += (gantt_context.getSeparatorLineWidth() * m_minorLabelInfos.size());


    int major_width = 0;

    for (int i = 0; i < m_majorLabelInfos.size(); i++)
    {
      LabelInfo info = (LabelInfo) m_majorLabelInfos.get(i);
      // First and last cell are special cases, since there may
      // not be a greater duration, as they are adjusted
      // to work with the smallest minor scale

      boolean partial_cell = false;
      // Partial major cells are skipped because their labels are never required to fit.
      if (i == 0 && m_majorStart.before(m_start))
        partial_cell = true;
      else
        if (i == m_majorLabelInfos.size() - 1 && m_majorEnd.after(m_end))
          partial_cell = true;

      if (!partial_cell)
      {
        double rel_duration = (double) info.getDuration() / duration;
        int new_width = (int) Math.ceil((info.getWidth() + getLabelMargin()) / rel_duration);
        if (new_width > major_width)
          major_width = new_width;
      }
    }
    major_width += (gantt_context.getSeparatorLineWidth() * m_majorLabelInfos.size());
    if (major_width > width)
      width = major_width;

    return width;
  }

  private LabelInfo createLabelInfo(Date d, long duration, int scale, boolean isMajor,
    FontMetrics fm, ErrorLog log, GanttCalendar calendar, boolean isThaiGregorian)
  {
    String label = null;
    try
    {
      label = m_formatter.format(d, calendar.getCount(d, scale), scale, isMajor, calendar.getLocaleContext(), isThaiGregorian);
    }
    catch (InvalidScaleException e)
    {
      log.logMessage("Error: " + e.getMessage() + ": " + "Using empty label");
      label = "";
    }

    int width = fm.stringWidth(label);

    return new LabelInfo(duration, label, width);
  }

  // Try to calculate an appropriate scale. The date
  // formatters always return the longest string possible,
  // so the possible starting and ending label are checked
  // against the calculated cell width until they fit.
  private void calculateScale(GanttContext gantt_context,
    FontMetrics fm, GanttCalendar calendar, boolean isThaiGregorian)
  {
    Date start = m_start;
    Date end = m_end;
    // For a zero-length range, the end is moved to the next boundary of scale 5, so the cell count
    // below is never zero.
    if (end.equals(start))
    {
      end = calendar.adjustDate(end, 5, true);
    }
    long duration = end.getTime() - start.getTime();

    // Choices are tried from finest to coarsest, paired with the period lengths. The first whose
    // cell is at least 20 px wide and fits both the start and end labels is used.
    for (int i = 0; i < AUTOSCALE_MINOR_CHOICES.length; i++)
    {
      // Calculate the width of one cell
      int cells = (int) Math.ceil((double) duration / (double) AUTOSCALE_PERIODS[i]);
      int avail_width = m_imgWidth / cells;

      // Disregard scales which would cause the width to be too small
      if (avail_width >= MINIMUM_CELL_WIDTH)
      {
        String str1 = "";
        String str2 = "";

        // Get the longest label and see if it will fit in the available width.
        try
        {
          int scale = AUTOSCALE_MINOR_CHOICES[i];

          str1 = m_formatter.format(start, calendar.getCount(start, scale), scale, false, calendar.getLocaleContext(), isThaiGregorian);
          str2 = m_formatter.format(end, calendar.getCount(end, scale), scale, false, calendar.getLocaleContext(), isThaiGregorian);
        }
        catch (InvalidScaleException e)
        {
          ErrorLog log = gantt_context.getRenderingContext().getErrorLog();
          log.logMessage("Error: " + e.getMessage() + ": " +
            "Problem calculating scale");
        }

        // If formatting failed, the strings stay empty and only the margin and separator are
        // measured.
        int width1 = fm.stringWidth(str1) + getLabelMargin() + gantt_context.getSeparatorLineWidth();
        int width2 = fm.stringWidth(str2) + getLabelMargin() + gantt_context.getSeparatorLineWidth();

        // Use the chosen scale
        if (width1 <= avail_width && width2 <= avail_width)
        {
          m_minor = AUTOSCALE_MINOR_CHOICES[i];
          m_major = AUTOSCALE_MAJOR_CHOICES[i];

          break;
        }
      }
    }

    // If the scale was not set, just choose something
    if (m_minor == -1 || m_major == -1)
    {
      m_minor = 0;
      m_major = 0;
    }
  }

  /**
   * Return the space needed between labels.
   */
  private int getLabelMargin()
  {
    return LABEL_MARGIN;
  }

  private int m_major = -1;
  private int m_minor = -1;

  private int m_imgWidth = DEFAULT_IMAGE_WIDTH;

  private ArrayList m_minorLabelInfos = new ArrayList();
  private ArrayList m_majorLabelInfos = new ArrayList();

  private GanttDateFormatter m_formatter;
  private Date m_start;
  private Date m_end;

  private Date m_majorStart;
  private Date m_majorEnd;

  // Margin in pixels between labels
  private static final int LABEL_MARGIN = 4;
  // Default width of the images for the plot area and calendar axis.
  private static final int DEFAULT_IMAGE_WIDTH = 400;
  // Minimum width of a cell when autoscaling
  private static final int MINIMUM_CELL_WIDTH = 20;
  private static final int AUTOSCALE_MINOR_CHOICES[] = {5, 4, 3, 2};
  private static final int AUTOSCALE_MAJOR_CHOICES[] = {3, 3, 0, 0};
  // A fixed 24 hour day length is used for the autoscale periods.
  private static final long DAY_MILLIS = 24 * 60 * 60 * 1000;
  private static final long AUTOSCALE_PERIODS[] = {DAY_MILLIS, 7 * DAY_MILLIS, 30 * DAY_MILLIS,
                                                 91 * DAY_MILLIS};

  /**
   * LabelInfo contains information about a label. Instances will
   * be used to make calculations and create the Drawables.
   */
  private static class LabelInfo
  {
    private long m_duration;
    private String m_label;
    private int m_width;

    long getDuration()
    {
      return m_duration;
    }

    String getLabel()
    {
      return m_label;
    }

    int getWidth()
    {
      return m_width;
    }

    LabelInfo(long duration, String label, int width)
    {
      m_duration = duration;
      m_label = label;
      m_width = width;
    }
  }
}
