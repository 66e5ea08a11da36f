package oracle.dss.gantt.laf;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DataObjectList;
import oracle.dss.gantt.GanttConstants;
import oracle.dss.gantt.calendar.GanttCalendar;
import oracle.dss.gantt.data.Marker;
import oracle.dss.gantt.data.MarkerMap;
import oracle.dss.gantt.data.TaskTypeMap;
import oracle.dss.gantt.draw.Background;
import oracle.dss.gantt.draw.Label;
import oracle.dss.gantt.draw.Line;
import oracle.dss.gantt.draw.Poly;

/**
 * The class which performs the painting for the
 * plot-area of a Gantt.
 */
public class PlotArea
  implements GanttConstants
{
  private static final double ROW_FONT_HEIGHT_RATIO = 1.2;
  
  private static final int MARKER_HEIGHT             = 12;
  private static final int MARKER_HORIZONTAL_MARGIN  = 4;
  private static final int MARKER_VERTICAL_MARGIN    = 6;
  private static final int DEP_START_LENGTH          = 3;
  private static final int DEP_HALF_ARROW            = 3;
  private static final int DEP_LINE_MARGIN           = 5;
  private static final int DEP_LOOP_LENGTH           = 15;
  private static final int OPEN_DEP_LINE_LENGTH      = 20;
  private static final int OPEN_DEP_LABEL_MARGIN     = 2;
  
  private static final int ARROW_DOWN  = 0;
  private static final int ARROW_UP    = 1;
  private static final int ARROW_LEFT  = 2;
  private static final int ARROW_RIGHT = 3;
  
  /**
   * Called to compute the minimum height of a plot-area,
   * based on the fonts.
   */
  static int calc(
    GanttContext gantt_context)
  {
    Graphics g = gantt_context.getGraphics();
    FontMetrics fm =
      g.getFontMetrics(gantt_context.getPlotAreaLabelFont());
    // The label font height is padded by 20 percent for the row height.
    int height = (int) (fm.getHeight() * ROW_FONT_HEIGHT_RATIO);
    // The row must fit a marker plus its margins above and below: 12 + 2 * 6 = 24 px. For example,
    // a font 15 px high gives 18 px, so 24 is used.
    int new_height = 
      MARKER_HEIGHT + (2 * MARKER_VERTICAL_MARGIN);
    if (new_height > height)
      height = new_height;
      
    return height;
  }
  
  /**
   * Called by the GanttRenderer to perform painting
   * of the plot-area.
   *
   * @param rect The rectangle within which a plot-area should
   *   be drawn.  
   * @param draw_lists The lists to draw items to.  The first list 
   *   is a list for the background (non-foreground) elements of
   *   the Gantt: the background, non-working days, separators and
   *   the current date.  The second list is a list of Lists, one List
   *   per row, where each List is a List of markers for a task.  The
   *   third list is the list of dependency lines.
   */
  static void draw(
    GanttContext    gantt_context,
    List[]          draw_lists,
    Rectangle       rect)
  {
    UINode uinode = gantt_context.getUINode();
    RenderingContext rc = gantt_context.getRenderingContext();
    Graphics g = gantt_context.getGraphics();
    
    // Get the lines - if none, we can't draw anything
    DataObjectList rows = (DataObjectList)
      uinode.getAttributeValue(rc, LINES_ATTR);
    if ((rows == null) || (rows.getLength() == 0))
      return;
      
    MarkerMap markerMap = (MarkerMap)
      uinode.getAttributeValue(rc, MARKERMAP_ATTR);
    if (markerMap == null)
      markerMap = m_sMarkerMap;
      
    // Get the type map
    TaskTypeMap typeMap = (TaskTypeMap)
      uinode.getAttributeValue(rc, TASKTYPEMAP_ATTR);
    if (typeMap == null)
      typeMap = m_sTypeMap;
        
    // Create the background for the plot-area
    draw_lists[0].add(new Background(rect,
        gantt_context.getPlotAreaBackgroundColor()));
        
    // Retrieve all of the non-working days of the week and calendar days
    Date start_date = gantt_context.getStartDate();
    Date end_date   = gantt_context.getEndDate();
    Color nonwColor = gantt_context.getNonWorkingDaysColor();
    
    GanttCalendar calendar = gantt_context.getGanttCalendar();
    int[] nw_weekd = (int[]) uinode.getAttributeValue(rc,
      NONWORK_DAYS_OF_WEEK_ATTR);
    Date[] nw_days = (Date[]) uinode.getAttributeValue(rc,
      NONWORK_DAYS_ATTR);
      
    // ---> Create background items for nonwDays <---
    // Add an entry for every interval of every day for every week,
    // plus each day
    if (nw_weekd != null)
    {
      for (int i = 0; i < nw_weekd.length; i++)
      {
        int day = nw_weekd[i];
        // Values must be Calendar day-of-week constants (SUNDAY = 1 through SATURDAY = 7). Others
        // are logged and ignored.
        if ((day < Calendar.SUNDAY) || (day > Calendar.SATURDAY))
        {
          rc.getErrorLog().logMessage("Error: Invalid non-working day of week: " + nw_weekd[i]);
        }
        else
        {
          // Each listed weekday becomes one band per week, from its first occurrence at or after
          // the axis start up to the axis end.
          Date nonwd = calendar.getNextDayOfWeek(start_date, day);
          while (nonwd.before(end_date))
          {
            // Each band spans one day, so its width comes from the positions of this day and the
            // next.
            Date end_nonwd = calendar.getNextDate(nonwd, Calendar.DATE, true);
            int x1 = getDatePosition(nonwd, start_date, end_date, rect);
            int x2 = getDatePosition(end_nonwd, start_date, end_date, rect);
            draw_lists[0].add(new Background(new Rectangle(
              rect.x + x1, rect.y, x2 - x1, rect.height), nonwColor));
            // This steps exactly one week, to the same weekday.
            nonwd = calendar.getNextDate(nonwd, Calendar.WEEK_OF_MONTH, true);
          }
        }
      }
    }
    
    if (nw_days != null)
    {
      for (int i = 0; i < nw_days.length; i++)
      {
        Date nonwd = nw_days[i];
        Date end_nonwd = calendar.getNextDate(nonwd, Calendar.DATE, true);
        int x1 = getDatePosition(nonwd, start_date, end_date, rect);
        int x2 = getDatePosition(end_nonwd, start_date, end_date, rect);
        draw_lists[0].add(new Background(new Rectangle(
          rect.x + x1, rect.y, x2 - x1, rect.height), nonwColor));
      }
    }
    
    // ---> Add in major separators <---
    int[] major_pos = gantt_context.getMajorSeparatorPositions();
    if (major_pos != null)
    {
      for (int i = 0; i < major_pos.length; i++)
      {
        draw_lists[0].add(new Line(major_pos[i], rect.y, major_pos[i],
          (rect.y + rect.height), gantt_context.getPlotAreaSeparatorColor()));
      }
    }
    // Determine if any current date exists, create a vertical line for it.
    if (BaseWebBean.resolveBoolean(uinode.getAttributeValue(
          rc, SHOW_CURRENT_DATE_ATTR), false))
    {
      Date current = new Date(System.currentTimeMillis());
      // The current-date line is drawn only for times in the half-open range [start, end).
      if (!(current.before(start_date)) && current.before(end_date))
      {
        int x = rect.x + getDatePosition(current, start_date, end_date, rect);
        draw_lists[0].add(new Line(
          x, rect.y, x, rect.y + (rect.height), gantt_context.getCurrentDateColor(), true));
      }
    }
    
    // FIXME: Don't assume all rows are same height...
    int nrows      = rows.getLength();
    // nrows is at least 1 here because of the empty check above. The integer division leaves up to
    // nrows - 1 pixels unused at the bottom. For example, 100 px over 3 rows gives 33 px rows.
    int row_height = rect.height / nrows;
    
    HashMap rectangles = new HashMap();
    
    // Save the dependencies, draw them all at the end
    Object[][] dependencies = new Object[nrows][];
    Rectangle[] targetRects = new Rectangle[nrows];
    
    for (int i = 0; i < nrows; i++)
    {
      ArrayList taskDrawList = new ArrayList(20);
      draw_lists[1].add(taskDrawList);
      
      Marker marker;
      Object startKey;
      Object endKey; 
      Object[] keys;
      Date start, end;
      int x1, x2;
      int left_x, top_y, right_x, bottom_y;
      int task_y;
      
    // Get the data for this row
      DataObject data = rows.getItem(i);
      if (data == null)
        continue;
    
    // Determine quickly if any markers are here, else continue.
      keys = (Object[]) data.selectValue(rc, "taskMarkers");
      if (keys == null)
      {
        Object type = data.selectValue(rc, "tasktype");
        if (type == null)
          continue;
        keys = typeMap.getType(type);
          
      }
      
      if (keys == null)
        continue;    
         
      task_y = rect.y + (i * row_height);
      
      // These are sentinels for the bounding box of the markers actually drawn. If no marker was
      // drawn they stay crossed (left_x > right_x), and the check below skips the row.
      left_x   = 9999999;
      top_y    = 9999999;
      right_x  = -9999999;
      bottom_y = -9999999;
      
      for (int n = 0; n < keys.length; n++)
      {
      // Get a marker
        marker = markerMap.getMarker(keys[n]);
        if (marker == null)
          continue;
          
        // Determine the key bindings
        // First get start and end dates, adjust to start of day
        startKey = marker.getStartBinding();
        endKey = marker.getEndBinding();
        
        start = (Date) data.selectValue(rc, startKey);
        end   = (Date) data.selectValue(rc, endKey);
        
        if (start != null)
        {
          // The start is adjusted to a day boundary. The end is adjusted with the opposite flag,
          // so a marker covers whole days.
          start = calendar.adjustDate(start, Calendar.DATE, false);
          // No endBinding and complthr - take from perc-complete
          if (end == null)
          {
            // Only the "complthr" end binding is derived from percent complete and finish. Any
            // other missing end collapses the marker to its start.
            if (endKey.equals("complthr") == false)
            {
              // No way to determine end-date, default to start
              rc.getErrorLog().logMessage("Error: No end date specified for marker: " +
                "Setting end equal to start");
              end = start;
            }
            else
            {
              Integer perc = (Integer) data.selectValue(rc, "perccompl");
              Date finish = (Date) data.selectValue(rc, "finish");
              // Without both values the progress marker cannot be sized, so it is skipped
              // silently.
              if ((perc == null) || (finish == null))
                continue;
                
              finish = calendar.adjustDate(finish, Calendar.DATE, true);
              
              long start_time = start.getTime();
              long finish_time = finish.getTime();
              int pval = perc.intValue();
              if (pval < 0)
              {
                rc.getErrorLog().logMessage("Error: Percent-complete less than 0: Setting to 0");
                pval = 0;
              }
              if (pval > 100)
              {
                rc.getErrorLog().logMessage("Error: Percent-complete greater than 100: Setting to 100");
                pval = 100;
              }
              // Zero percent would give a zero-width marker, so the marker is skipped instead.
              if (pval == 0)
                continue;
              // Interpolates the end date linearly between start and finish. For example, start at
              // day 0, finish at day 10 and 40 percent give day 4. The product is taken in long so
              // millisecond spans times 100 do not overflow int.
              end = new Date(start_time + ((finish_time - start_time) * pval) / 100);
            }
          }
          else
            end = calendar.adjustDate(end, Calendar.DATE, true);
            
          // Okay, try to draw the marker.
          x1 = getDatePosition(start, start_date, end_date, rect);
          x2 = getDatePosition(end, start_date, end_date, rect);
          
          // A marker is dropped only when it lies wholly left or wholly right of the plot. One
          // spanning the whole axis (x1 < 0, x2 > width) still passes, because x2 >= 0 and x1 <=
          // width.
          if (((x1 >= 0) || (x2 >= 0)) && ((x1 <= rect.width) || (x2 <= rect.width)))
          {
            if (x2 < x1)
            {
              rc.getErrorLog().logMessage("Error: Marker start date greater than end date");
            }
            else
            {
              // This centres the fixed-height marker vertically within the row.
              int marker_y = task_y + (row_height - MARKER_HEIGHT) / 2;
              Rectangle marker_rect = new Rectangle(
                rect.x + x1, marker_y, x2 - x1, MARKER_HEIGHT);
              // The returned rectangle, not marker_rect, feeds the bounding box. The renderer may
              // draw a shape larger than the date span.
              Rectangle actual_rect = MarkerRenderer.draw(
                 rc, g, taskDrawList, marker_rect, marker);
              if (actual_rect.x < left_x) left_x = actual_rect.x;
              if (actual_rect.y < top_y) top_y = actual_rect.y;
              int right = actual_rect.x + actual_rect.width;
              int bottom = actual_rect.y + actual_rect.height;
              if (right > right_x) right_x = right;
              if (bottom > bottom_y) bottom_y = bottom;
            }
          }
        }
      } // --- Drawing each marker for this task ---------------------------
        
      // The row has no visible marker, so it gets no labels, no rectangle and no dependency entry.
      if (left_x > right_x)
        continue;
      
      // Record the location of this row for rendering
      // dependency lines
      Object id = data.selectValue(rc, "taskid");
      Rectangle outer_rect = new Rectangle(left_x, top_y,
        right_x - left_x, bottom_y - top_y);
        
      // A row without a taskid can still be a dependency target through targetRects, but no other
      // row can name it as a predecessor.
      if (id != null)
        rectangles.put(id, outer_rect);
      targetRects[i] = outer_rect;
        
      // "predc" holds the taskid values of this row's predecessors.
      dependencies[i] = (Object[]) data.selectValue(rc, "predc");
        
      // Check for labels in text fields on left & right
      Object left_l = data.selectValue(rc, "lefttext");
      Object right_l = data.selectValue(rc, "righttext");
        
      // Check if there are labels for start dependencie(s)
      Object pred_l = data.selectValue(rc, "predlabel");
      Object succ_l = data.selectValue(rc, "succlabel");
        
      // Simply add the task labels - FIXME: Incorporate proper sizing and such
      
      // Track right padding for predecessor label
      int pred_x = left_x;
      int succ_x = right_x;
      
      // Basic text outline, shared by labels and predecessor/successor markers
      FontMetrics fm = g.getFontMetrics(gantt_context.getPlotAreaLabelFont());
        
      // This is the baseline that centres one line of label text vertically in the row.
      int y = task_y + (row_height / 2) - (fm.getHeight() / 2) + fm.getAscent();
      String label;
      if (left_l != null)
      {
        label = left_l.toString();
        int width = fm.stringWidth(label);
        // Don't, if totally out of bounds
        if (((left_x - MARKER_HORIZONTAL_MARGIN + width) <= rect.x) || 
          ((left_x - MARKER_HORIZONTAL_MARGIN) >= (rect.x + rect.width)))
          label = null;
        else
        {
          // The left label is right-aligned, ending MARKER_HORIZONTAL_MARGIN px before the
          // leftmost marker.
          int x = left_x - MARKER_HORIZONTAL_MARGIN - fm.stringWidth(label);
          taskDrawList.add(new Label(new Point(x, y), gantt_context.getPlotAreaLabelColor(),
            gantt_context.getPlotAreaLabelFont(), label)); 
          pred_x = x - MARKER_HORIZONTAL_MARGIN;
        }
      }
      
      if (right_l != null)
      {
        label = right_l.toString();
        int width = fm.stringWidth(label);
        // Don't, if totally out of bounds
        if (((right_x + MARKER_HORIZONTAL_MARGIN + width) <= rect.x) || 
          ((right_x + MARKER_HORIZONTAL_MARGIN) >= (rect.x + rect.width)))
          label = null;
        else
        {
          int x = right_x + MARKER_HORIZONTAL_MARGIN;
          taskDrawList.add(new Label(new Point(x, y), gantt_context.getPlotAreaLabelColor(),
            gantt_context.getPlotAreaLabelFont(), label)); 
          succ_x = x + width + MARKER_HORIZONTAL_MARGIN;
        }
      }
      if (pred_l != null)
      {
        label = pred_l.toString();
        // Add a short open dependency line with an arrow and its label
        int width = fm.stringWidth(label);
        int x = pred_x;
        // The open dependency line runs through the vertical middle of the row.
        int line_y = task_y + (row_height / 2);
        int next_x = x - OPEN_DEP_LINE_LENGTH;
        Color dep_color = gantt_context.getDependencyLineColor();
        taskDrawList.add(new Line(x, line_y, next_x, line_y, dep_color));
          
        drawArrow(taskDrawList, x, line_y, dep_color, ARROW_RIGHT);
          
        // The predecessor label sits to the left of the open line, separated by
        // OPEN_DEP_LABEL_MARGIN.
        taskDrawList.add(new Label(new Point(next_x - OPEN_DEP_LABEL_MARGIN - width, y),
          gantt_context.getPlotAreaLabelColor(), gantt_context.getPlotAreaLabelFont(), label));
      }
      if (succ_l != null)
      {
        label = succ_l.toString();
        // Add a short open dependency line with an arrow and its label
        int width = fm.stringWidth(label);
        int x = succ_x;
        int line_y = task_y + (row_height / 2);
        int next_x = x + OPEN_DEP_LINE_LENGTH;
        Color dep_color = gantt_context.getDependencyLineColor();
        taskDrawList.add(new Line(x, line_y, next_x, line_y, dep_color));
          
        drawArrow(taskDrawList, next_x, line_y, dep_color, ARROW_RIGHT);
          
        // The successor label starts just past the arrow end of the open line.
        taskDrawList.add(new Label(new Point(next_x + OPEN_DEP_LABEL_MARGIN, y),
          gantt_context.getPlotAreaLabelColor(), 
          gantt_context.getPlotAreaLabelFont(), label));
      }
    } // --- Drawing each row -----------------------------------------------------
      
    // Draw the dependency lines
    if (BaseWebBean.resolveBoolean(uinode.getAttributeValue(rc,
       SHOW_DEPENDENCIES_ATTR), true))
    {
      // Dependency lines go to the third list, separate from the per-row task lists.
      for (int d = 0; d < dependencies.length; d++)
      {
        Object[] pred = dependencies[d];
        Rectangle target = targetRects[d];
          
        if (pred == null)
          continue;
        if (target == null)
          continue;
          
        // Draw each line between dependencies 
        // FIXME: do not repeat calculations below
        // FIXME: handle case with 2 dep: one going down and one
        // going up, both may be drawn to left of target, or
        // from left of predecessor
        for (int i = 0; i < pred.length; i++)
        {
          // Predecessors whose id names no drawn row are ignored.
          Rectangle src = (Rectangle) rectangles.get(pred[i]);
          if (src == null)
            continue;
     
          drawDependencyLine(gantt_context, draw_lists[2], src, target);
        }
      }
    }
  }
  
  private static int getDatePosition(
    Date            date, 
    Date            axis_start, 
    Date            axis_end,
    Rectangle       rect)
  {
    long start_time = axis_start.getTime();
    long end_time   = axis_end.getTime();

    // Returns an offset from the left edge of rect, not an absolute x. For example, on a 10-day
    // axis with rect.width 200, a date 2.5 days after axis_start maps to round(2.5 * 200 / 10) =
    // 50. Dates before the axis give negative values and dates after it give values above
    // rect.width. Callers rely on that for clipping.
    return (int) Math.round((double)(date.getTime() - start_time) * rect.width 
      / (end_time - start_time));
  }
  
  private static void drawDependencyLine(
    GanttContext    gantt_context,
    List            draw_list,
    Rectangle       src, 
    Rectangle       target)
  {
    Color dep_color = gantt_context.getDependencyLineColor();
    int x1 = src.x + src.width;
    int y1 = src.y + (src.height / 2);
    int x2 = target.x;
    int y2 = target.y + (target.height / 2);
      
    int direct_x = x2 + DEP_START_LENGTH;
    int next_x   = x1 + DEP_HALF_ARROW;
      
    // Use a direct line only if there's room
    if ((direct_x < (target.x + target.width)) &&
        (direct_x >= next_x))
    {
      draw_list.add(new Line(x1, y1, direct_x, y1, dep_color));
      int orient = ARROW_DOWN;
      int direct_y;
      if (target.y > y1)
      {
        // The arrow tip stops one pixel above the target's top edge when the predecessor is above
        // it. Otherwise the tip touches the target's bottom edge, pointing up.
        direct_y = target.y - 1;
      }
      else
      {
        direct_y = target.y + (target.height);
        orient = ARROW_UP;
      }
      draw_list.add(new Line(direct_x, y1, direct_x, direct_y, dep_color));
      drawArrow(draw_list, direct_x, direct_y, dep_color, orient);
    }
    else
    {
        
    // First line from predecessor
      draw_list.add(new Line(x1, y1, next_x, y1, dep_color));
        
    // See whether on top or bottom
      int next_y;
      if (target.y > y1)
      {
        // In the loop route, the horizontal run sits DEP_LINE_MARGIN px outside the target's top
        // or bottom edge, so it does not cross the target.
        next_y = target.y - 1 - DEP_LINE_MARGIN;
      }
      else
      {
        next_y = target.y + (target.height) + DEP_LINE_MARGIN;
      }
      draw_list.add(new Line(next_x, y1, next_x, next_y, dep_color));
        
      // The loop turns DEP_LOOP_LENGTH px before the target's left edge, then enters the target
      // horizontally at its middle.
      int loop_x = x2 - DEP_LOOP_LENGTH;
      draw_list.add(new Line(next_x, next_y, loop_x, next_y, dep_color));
      draw_list.add(new Line(loop_x, next_y, loop_x, y2, dep_color));
      draw_list.add(new Line(loop_x, y2, x2, y2, dep_color));
      drawArrow(draw_list, x2, y2, dep_color, ARROW_RIGHT);        
    }
  }
  
  private static void drawArrow(
    List            draw_list,
    int             x, 
    int             y, 
    Color           color,
    int             orientation)
  {
    Polygon poly = new Polygon();
    // The first point is the arrow tip. The other two points form the base, DEP_HALF_ARROW px back
    // from the tip and DEP_HALF_ARROW px to either side, giving a 6 px wide head.
    poly.addPoint(x, y);
    switch (orientation)
    {
      case ARROW_DOWN:
        poly.addPoint(x + DEP_HALF_ARROW, y - DEP_HALF_ARROW);
        poly.addPoint(x - DEP_HALF_ARROW, y - DEP_HALF_ARROW);
        break;
      case ARROW_UP:
        poly.addPoint(x + DEP_HALF_ARROW, y + DEP_HALF_ARROW);
        poly.addPoint(x - DEP_HALF_ARROW, y + DEP_HALF_ARROW);
        break;
      case ARROW_RIGHT:
        poly.addPoint(x - DEP_HALF_ARROW, y + DEP_HALF_ARROW);
        poly.addPoint(x - DEP_HALF_ARROW, y - DEP_HALF_ARROW);
        break;
      case ARROW_LEFT:
      // Any orientation that is not recognised is drawn pointing left.
      default:
        poly.addPoint(x + DEP_HALF_ARROW, y - DEP_HALF_ARROW);
        poly.addPoint(x + DEP_HALF_ARROW, y + DEP_HALF_ARROW);
        break;
    }
    draw_list.add(new Poly(poly, color));
  }

  private static final TaskTypeMap m_sTypeMap = TaskTypeMap.getDefault();
  
  private static final MarkerMap m_sMarkerMap = MarkerMap.getDefault();

}
