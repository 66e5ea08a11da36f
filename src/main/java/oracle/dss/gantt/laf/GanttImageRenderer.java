/*
 * Renders a Gantt chart as PNG images in one of two modes. calc measures the calendar axis and row
 * height on a scratch graphics and hands its results to render through RenderingContext properties
 * in the gantt namespace; render reads each of those values and then sets it to null. In the
 * default mode render calls calc itself, paints the axis and all rows into one image, and writes
 * it to a temporary file under the image cache directory. It then emits an img element that points
 * at that file. In H-grid mode, chosen by the HGRID_MODE property, calc must have run beforehand,
 * and render writes the axis and each row to separate files given through context properties.
 */
package oracle.dss.gantt.laf;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

import oracle.cabo.share.config.Configuration;
import oracle.cabo.ui.Renderer;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.data.DataObjectList;
import oracle.dss.gantt.GanttConstants;
import oracle.dss.gantt.calendar.GanttCalendar;
import oracle.dss.gantt.draw.DrawingTask;
import oracle.dss.graph.pfj.png.PNGEncoder;
import oracle.dss.graph.pfj.png.PNGException;

public class GanttImageRenderer implements Renderer, GanttConstants
{
  /**
   * GANTT_FOLDER names the cache subfolder and the temp-file prefix, and IMAGE_EXTENSION is the
   * temp-file suffix. The other constants here are property keys in the gantt namespace; the file
   * keys name H-grid output targets, and the size keys hold the sizes calc publishes for them.
   */
  static final String GANTT_FOLDER = "gantt";
  static final String TASK_IMAGE_FILES = "taskimgs";
  static final String TASK_BGIMAGE_FILES = "taskbgs";
  static final String AXIS_IMAGE_FILE = "axisimg";
  static final String AXIS_BGIMAGE_FILE = "axisbg";
  static final String IMAGE_EXTENSION = ".png";
  static final String AXIS_SIZE = "axissize";
  static final String TASK_SIZE = "tasksize";
  static final String HGRID_MODE = "hgridmode";
  /**
   * Row count assumed when calc estimates the plot height without LINES_ATTR, so the width clip
   * still has a height to divide by.
   */
  private static final int ASSUMED_ROW_COUNT = 15;
  
  // Property holding the File for the background image of the top navigation row
  static final String TOP_NAVROW_BGIMAGE_FILE = "topNavBg";
  
  /**
   * Keys for values that calc stores and render consumes; render resets each of them to null after
   * reading it.
   */
  private static final String TMP_GANTT_CONTEXT = "tmpGC";
  private static final String TMP_CAL_AXIS = "tmpCA";
  private static final String TMP_DIM_AXIS = "tmpDA";
  private static final String TMP_LINE_HEIGHT = "tmpLH";
  private static final String TMP_CALC_G = "tmpCG";
  private static final String TMP_AXIS_WIDTH = "tmpAW";

  // Prepare the calendar axis and all the data rows so that they are ready
  // to draw.
  static void calc(RenderingContext context,
                   UINode node)
  {
    // A 1x1 image supplies a Graphics2D used only for measuring text and shapes. It is stored so
    // that render can dispose of it once the drawing tasks are built.
    BufferedImage img = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
    Graphics2D calc_g = img.createGraphics();
    context.setProperty("http://xmlns.oracle.com/gantt", TMP_CALC_G, calc_g);

    // Defaults to true when the attribute is unset; it is passed only to the axis calculation.
    boolean isThaiGreg = BaseWebBean.resolveBoolean(
      node.getAttributeValue(context, THAI_CALENDAR_GREGORIAN),
      true);

    // Create a gantt calendar for the current locale.
    GanttCalendar     calendar = new GanttCalendar(context.getLocaleContext(), true);
    // Optional first month and first day of week replace the locale defaults of the calendar.
    String first_m = (String)node.getAttributeValue(context, FIRST_MONTH_ATTR);
    if (first_m != null)
    {
      calendar.setFirstMonthOfYear(GanttCalendar.convertMonth(first_m));
    }
    
    String first_d = (String)node.getAttributeValue(context, FIRST_DAY_OF_WEEK_ATTR);
    if (first_d != null)
    {
      calendar.setFirstDayOfWeek(GanttCalendar.convertDay(first_d));
    }

    // Bundles the calendar, rendering context, node and measuring graphics; axis and plot area use
    // it both for calculation and for drawing.
    GanttContext      gantt_context =
      new GanttContext(calendar, context, node, calc_g);
    context.setProperty("http://xmlns.oracle.com/gantt", TMP_GANTT_CONTEXT, gantt_context);

    CalendarAxis      cal_axis = new CalendarAxis();
    context.setProperty("http://xmlns.oracle.com/gantt", TMP_CAL_AXIS, cal_axis);

    // Axis size from the measuring pass. Its width covers the full time span and may be clipped
    // below.
    Dimension         dim_axis = cal_axis.calc(gantt_context, isThaiGreg);
    context.setProperty("http://xmlns.oracle.com/gantt", TMP_DIM_AXIS, dim_axis);

    // Height of one data row, used for the plot height and, in H-grid mode, for each row image.
    int               line_height = PlotArea.calc(gantt_context);
    context.setProperty("http://xmlns.oracle.com/gantt", TMP_LINE_HEIGHT,
                        new Integer(line_height));

    boolean           isHgrid = isHGridMode(context);

    // Clip the width of the axis so that the image stays within the
    // maximum number of pixels.
    Object            oMaxSize = node.getAttributeValue(context,
                                                        MAX_IMAGE_SIZE_ATTR);
    // The pixel budget per image defaults to 2,500,000. An Integer MAX_IMAGE_SIZE_ATTR replaces
    // it, and any value below zero turns clipping off.
    int               maxSize = (2500 * 1000);

    if ((oMaxSize != null) && (oMaxSize instanceof Integer))
    {
      maxSize = ((Integer)oMaxSize).intValue();
    }

    int               axisWidth = dim_axis.width;

    if (maxSize > -1)
    {
      int               maxWidth = 0;

      // Each H-grid image is only as tall as the axis or one row, whichever is taller, so the
      // budget is divided by that height: an axis 40 tall and rows 20 tall give a maximum width of
      // 2,500,000 / 40 = 62,500.
      if (isHgrid)
      {
        // Each image holds either the axis or a single row.
        int               maxHeight = line_height;

        if (dim_axis.height > maxHeight)
        {
          maxHeight = dim_axis.height;
        }

        maxWidth = (maxSize / maxHeight);
      }
      else
      {
        // In single-image mode the whole chart shares the budget: 100 rows of 20 plus an axis of
        // 40 give 2,500,000 / 2040 = 1225 pixels wide.
        int               plot_height = 0;

        DataObjectList lines = (DataObjectList)node.getAttributeValue(context,
          LINES_ATTR);
        if (lines != null)
        {
          int               num_lines = lines.getLength();
          plot_height = (num_lines * line_height);
        }
        else
        {
          // This is just an estimate.
          plot_height = (ASSUMED_ROW_COUNT * line_height);
        }

        maxWidth = (maxSize / (dim_axis.height + plot_height));
      }

      // Only the image width shrinks; axis and plot are still laid out over the full dim_axis
      // width, and the narrower image crops the rest.
      if (axisWidth > maxWidth)
      {
        axisWidth = maxWidth;
        context.getErrorLog().logMessage("Image too large: clipping width to " +
                                         maxWidth);
      }
    }

    context.setProperty("http://xmlns.oracle.com/gantt", TMP_AXIS_WIDTH,
                        new Integer(axisWidth));

    // The H-grid sizes go under non-temporary keys, which render does not clear. The row size is
    // published only for a positive line height.
    if (isHgrid)
    {
      Dimension         axis_size = new Dimension(axisWidth, dim_axis.height);
      context.setProperty("http://xmlns.oracle.com/gantt", AXIS_SIZE, axis_size);

      if (line_height > 0)
      {
        Dimension         task_size = new Dimension(axisWidth, line_height);
        context.setProperty("http://xmlns.oracle.com/gantt", TASK_SIZE, task_size);
      }
    }
  }

  /**
   * Builds drawing tasks from the stored calc results and writes PNG output. In H-grid mode it
   * depends on calc having run for this context, because it reads the stored values directly and
   * clears them, so each render needs its own calc.
   */
  public void render(RenderingContext context, UINode node)
    throws IOException
  {
    boolean isHgrid = isHGridMode(context);

    if (!isHgrid)
    {
      calc(context, node);
    }

    GanttContext      gantt_context =
      (GanttContext)context.getProperty("http://xmlns.oracle.com/gantt", TMP_GANTT_CONTEXT);
    context.setProperty("http://xmlns.oracle.com/gantt", TMP_GANTT_CONTEXT, null);

    CalendarAxis      cal_axis =
      (CalendarAxis)context.getProperty("http://xmlns.oracle.com/gantt", TMP_CAL_AXIS);
    context.setProperty("http://xmlns.oracle.com/gantt", TMP_CAL_AXIS, null);

    Dimension         dim_axis =
      (Dimension)context.getProperty("http://xmlns.oracle.com/gantt", TMP_DIM_AXIS);
    context.setProperty("http://xmlns.oracle.com/gantt", TMP_DIM_AXIS, null);

    int               line_height =
      ((Integer)context.getProperty("http://xmlns.oracle.com/gantt", TMP_LINE_HEIGHT)).intValue();
    context.setProperty("http://xmlns.oracle.com/gantt", TMP_LINE_HEIGHT, null);

    Graphics2D calc_g =
      (Graphics2D)context.getProperty("http://xmlns.oracle.com/gantt", TMP_CALC_G);
    context.setProperty("http://xmlns.oracle.com/gantt", TMP_CALC_G, null);

    int               axisWidth =
      ((Integer)context.getProperty("http://xmlns.oracle.com/gantt", TMP_AXIS_WIDTH)).intValue();
    context.setProperty("http://xmlns.oracle.com/gantt", TMP_AXIS_WIDTH, null);

    // Unlike calc, render makes no estimate here: without LINES_ATTR the plot height stays 0 and
    // no rows are drawn.
    int               plot_height = 0;

    int               lines = 0;

    DataObjectList rows = (DataObjectList)node.getAttributeValue(context,
      LINES_ATTR);
    if (rows != null)
    {
      lines = rows.getLength();
      plot_height = (lines * line_height);
    }

    // Gather up the drawing tasks for the axis and the plot area.  The
    // dimensions are calculated by calc().

    ArrayList calAxisDrawList = new ArrayList(100);
    // Axis and plot area are laid out in chart coordinates, with the axis at y 0 and the plot
    // directly below it. The tasks paint later into whatever graphics they are given.
    cal_axis.draw(gantt_context,
                  calAxisDrawList,
                  new Rectangle(0,
                                0,
                                dim_axis.width,
                                dim_axis.height));
    ArrayList []plotAreaDrawLists = new ArrayList[3];
    plotAreaDrawLists[0] = new ArrayList(100);  // background
    plotAreaDrawLists[1] = new ArrayList(lines);  // one list of tasks per row
    plotAreaDrawLists[2] = new ArrayList(100);  // foreground

    // PlotArea fills the three lists. The middle list holds one task list per row, and the H-grid
    // loop indexes it by row number.
    if (plot_height > 0)
    {
      PlotArea.draw(gantt_context, plotAreaDrawLists, new Rectangle(0,
                                dim_axis.height,
                                dim_axis.width,
                                plot_height));
    }
    // Measuring is finished once the draw lists exist, so the scratch graphics is released here.
    calc_g.dispose();

    if (isHgrid)
    {
      // We need a line of axis and a single line of the plot area
      // per image.

      int               maxHeight = dim_axis.height;
      if ( line_height > maxHeight)
      {
        maxHeight = line_height;
      }
      // One scratch image, tall enough for either the axis or one row, is reused for every output
      // file; each file is written from a cropped view of it.
      BufferedImage     img =
        new BufferedImage(axisWidth, maxHeight, BufferedImage.TYPE_INT_ARGB);
      Graphics2D draw_g = img.createGraphics();

      // For H-grid mode these are the files to use for the cached images.
      File              axis_img =
        (File)context.getProperty("http://xmlns.oracle.com/gantt", AXIS_IMAGE_FILE);
      File              axis_bg =
        (File)context.getProperty("http://xmlns.oracle.com/gantt", AXIS_BGIMAGE_FILE);
      ArrayList         lineImgsAL =
        (ArrayList)context.getProperty("http://xmlns.oracle.com/gantt", TASK_IMAGE_FILES);
      File []           line_imgs = null;
      if (lineImgsAL != null)
      {
        line_imgs = (File [])lineImgsAL.toArray(new File[lineImgsAL.size()]);
      }
      ArrayList         bgImgsAL =
        (ArrayList)context.getProperty("http://xmlns.oracle.com/gantt", TASK_BGIMAGE_FILES);
      File []           bg_imgs = null;
      if (bgImgsAL != null)
      {
        bg_imgs = (File [])bgImgsAL.toArray(new File[bgImgsAL.size()]);
      }

      try
      {
        // Each output is written only when its target File is set.
        if (axis_img != null)
        {
          for (int i = 0; i < calAxisDrawList.size(); ++i)
          {
            DrawingTask       task = (DrawingTask)calAxisDrawList.get(i);
            task.paint(draw_g);
          }

          BufferedOutputStream stream =
            new BufferedOutputStream(new FileOutputStream(axis_img));
          // We want to strip the padding from the axis, too
          BufferedImage sub = img;
          // When rows are taller than the axis, this crop drops the unused pixel rows below the
          // axis.
          if (dim_axis.height < img.getHeight())
          {
            sub= img.getSubimage(0, 0, axisWidth, dim_axis.height);
          }
          encodeAndClose(sub, stream);
        }

        if (axis_bg != null)
        {
          BufferedOutputStream stream =
            new BufferedOutputStream(new FileOutputStream(axis_bg));
          // The background is the bottom pixel row of the axis
          BufferedImage sub = img.getSubimage(0,
                                              dim_axis.height - 1, axisWidth, 1);
          encodeAndClose(sub, stream);
        }

        // Each row is drawn by shifting the whole chart up so that the row lands at the image top.
        // The clip was set before any translation, so it keeps covering the same row-sized area of
        // the image while the translation accumulates.
        if ((plot_height > 0) && (line_imgs != null))
        {
          // We will be drawing a sub-set of each line, so crop when drawing
          // by translating the draw context to the start of the clip

          draw_g.setClip(-1, -1, axisWidth + 1, line_height + 1);
          // totalYOffset is the current row's top in chart coordinates. With an axis of 40 and
          // rows of 20, rows 0, 1 and 2 start at 40, 60 and 80, and the accumulated translation
          // reaches -80 for row 2.
          int               totalYOffset = 0;

          for (int i = 0; i < lines; ++i)
          {
            if (i == 0)
            {
              totalYOffset += dim_axis.height;
              draw_g.translate(0, -dim_axis.height);
            }
            else
            {
              totalYOffset += line_height;
              draw_g.translate(0, -line_height);
            }
            
            // Only foreground tasks are filtered by these bounds. Background and row tasks always
            // paint, and the clip trims them.
            Rectangle bounds = new Rectangle(0, totalYOffset, axisWidth, line_height);
            
            for (int t = 0; t < plotAreaDrawLists[0].size(); ++t)
            {
              DrawingTask       task = (DrawingTask)plotAreaDrawLists[0].get(t);
              task.paint(draw_g);
            }

            // Row i's own task list. line_imgs is indexed the same way, so it must have at least
            // as many entries as there are rows.
            ArrayList           taskDrawList = (ArrayList)plotAreaDrawLists[1].get(i);
            for (int t = 0; t < taskDrawList.size(); ++t)
            {
              DrawingTask task = (DrawingTask)taskDrawList.get(t);
              task.paint(draw_g);
            }
            
            for (int t = 0; t < plotAreaDrawLists[2].size(); ++t)
            {
              DrawingTask         task = (DrawingTask)plotAreaDrawLists[2].get(t);
              
              if (bounds.intersects(task.getBounds(draw_g)))
              {
                task.paint(draw_g);
              }
            }

            BufferedOutputStream stream =
              new BufferedOutputStream(new FileOutputStream(line_imgs[i]));
            // Strip the padding below the line
            BufferedImage sub = img;
            if (line_height < img.getHeight())
            {
              sub =
                img.getSubimage(0, 0, axisWidth, line_height);
            }
            encodeAndClose(sub, stream);

            // Background files are indexed by row, like line_imgs.
            if (bg_imgs != null)
            {
              stream =
                new BufferedOutputStream(new FileOutputStream(bg_imgs[i]));
              // The background is the bottom two pixel rows of the line
              sub = img.getSubimage(0, line_height - 2, axisWidth, 2);
              encodeAndClose(sub, stream);
              
              // If we're on the last line, the bg might need to be used
              // for the top nav row
              if (i == (lines - 1))
              {
                File topNavRowImg =
                  (File)context.getProperty("http://xmlns.oracle.com/gantt", TOP_NAVROW_BGIMAGE_FILE);
                if (topNavRowImg != null)
                {
                  stream =
                    new BufferedOutputStream(new FileOutputStream(topNavRowImg));
                  encodeAndClose(sub, stream);
                }
              }
            }
          }
        }
      }
      catch (PNGException e)
      {
        // PNG encoder failures are rethrown as IOException to fit the render signature.
        throw new IOException(e.toString());
      }
      finally
      {
        // The drawing graphics is released whether or not the files were written.
        draw_g.dispose();
      }
    }
    else
    {
      // Create a single image holding the axis and all the rows
      BufferedImage img =
        new BufferedImage(axisWidth, dim_axis.height + plot_height, BufferedImage.TYPE_INT_ARGB);
      // Layers paint in the order axis, background, rows, foreground, so each later layer covers
      // the earlier ones.
      Graphics2D draw_g = img.createGraphics();

      // We are not going to scroll at all, so just draw the full height
      for (int i = 0; i < calAxisDrawList.size(); ++i)
      {
        DrawingTask       task = (DrawingTask)calAxisDrawList.get(i);
        task.paint(draw_g);
      }

      for (int i = 0; i < plotAreaDrawLists[0].size(); ++i)
      {
        DrawingTask       task = (DrawingTask)plotAreaDrawLists[0].get(i);
        task.paint(draw_g);
      }
      for (int i = 0; i < plotAreaDrawLists[1].size(); ++i)
      {
        ArrayList         taskDrawList = (ArrayList)plotAreaDrawLists[1].get(i);
        for (int t = 0; t < taskDrawList.size(); ++t)
        {
          DrawingTask task = (DrawingTask)taskDrawList.get(t);
          task.paint(draw_g);
        }
      }
      for (int i = 0; i < plotAreaDrawLists[2].size(); ++i)
      {
        DrawingTask       task = (DrawingTask)plotAreaDrawLists[2].get(i);
        task.paint(draw_g);
      }

      draw_g.dispose();

      // The default path is the images cache directory for the context path plus GANTT_FOLDER. The
      // URL built below always appends GANTT_FOLDER and a slash to the base URI, also when both
      // attributes are given.
      Configuration conf = context.getConfiguration();
      String            path =
        (String)node.getAttributeValue(context, GANTT_IMAGE_PATH_ATTR);
      if (path == null)
      {
        String contextPath = (String)context.
          getProperty("http://xmlns.oracle.com/uix/ui", RenderingContext.CONTEXT_PATH_PROPERTY);
        path = conf.getPath(Configuration.IMAGES_CACHE_DIRECTORY, contextPath)
          + GANTT_FOLDER;
      }
      String            cache_uri =
        (String)node.getAttributeValue(context, GANTT_IMAGE_URI_ATTR);
      if (cache_uri == null)
      {
        String contextURI = (String)context.
          getProperty("http://xmlns.oracle.com/uix/ui", RenderingContext.CONTEXT_URI_PROPERTY);
        cache_uri = conf.getURI(Configuration.IMAGES_CACHE_DIRECTORY, contextURI);
      }
      
      // A path that exists but is not a directory leaves is_dir false, as does a failed mkdirs. In
      // that case only a log message is written and no img is output.
      File              dir = new File(path);
      boolean           is_dir = dir.isDirectory();

      if (!is_dir && !dir.exists())
      {
        is_dir = dir.mkdirs();
      }
      if (is_dir)
      {
        // createTempFile picks a new unique name starting with GANTT_FOLDER and ending in .png, so
        // repeated renders do not overwrite each other's images.
        File              image = File.createTempFile(GANTT_FOLDER,
                                                      IMAGE_EXTENSION, dir);
        BufferedOutputStream stream =
          new BufferedOutputStream(new FileOutputStream(image));

        try
        {
          encodeAndClose(img, stream);
        }
        catch (PNGException e)
        {
          throw new IOException(e.toString());
        }

        // Render a single <img> with the appropriate URL to this
        // created image.
        context.getOutputMethod().startElement("img");
        // src is the cache base URI, then GANTT_FOLDER, a slash and the generated file name; for
        // example, base /cache/ and file gantt123.png give /cache/gantt/gantt123.png.
        StringBuffer      buffer = new StringBuffer(100);
        buffer.append(cache_uri);
        buffer.append(GANTT_FOLDER);
        buffer.append('/');
        buffer.append(image.getName());
        context.getOutputMethod().writeAttribute("src", buffer.toString());
        context.getOutputMethod().endElement("img");
      }
      else
      {
        context.getErrorLog().logMessage(
          "failed to create gantt image cache directory");
      }
    }
  }

  /**
   * Reads the HGRID_MODE Boolean property of the context and returns false when it is unset.
   */
  static boolean isHGridMode(RenderingContext context)
  {
    // If this Gantt is being asked to simply be a long skinny H-grid,
    // then instead of drawing into a big image, we want to create the
    // rows separately and position them appropriately for scrolling.
    boolean           isHgrid = false;
    Boolean is_hgr = (Boolean)context.getProperty("http://xmlns.oracle.com/gantt", HGRID_MODE);
    if (is_hgr != null)
    {
      isHgrid = is_hgr.booleanValue();
    }

    return isHgrid;
  }

  /**
   * Writes the image to the stream as PNG and closes the stream, also when encoding fails.
   */
  private static void encodeAndClose(BufferedImage img, OutputStream stream)
    throws PNGException, IOException
  {
    try
    {
      new PNGEncoder(img, stream).encode((byte) 2);
    }
    finally
    {
      stream.close();
    }
  }
}
