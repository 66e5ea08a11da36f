/*
 * Paints one bar of a scheduling chart from the ForegroundBarProperties in the paint context.
 * paint() scales a lead-time tab width from the bar's lead time against its time axis, draws the
 * border, then draws up to five 16-pixel images and finally the text. The images and text go
 * through one static helper, which paint() resets on every call. getInstance caches one painter
 * per key in a static table, and removeInstance drops it again.
 */
package oracle.apps.jtf.schedulingChart.client.javaui.rightPane;

import java.awt.Dimension;
import java.awt.Graphics;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.graph.MaterialNode;
import oracle.apps.jtf.schedulingChart.common.ForegroundDataObject;
import oracle.ewt.painter.AbstractPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;

public class ForegroundBarJoinedPainter extends AbstractPainter
{
  // For version control
  public static final String RCS_ID = "$Header: ForegroundBarJoinedPainter.java 115.6 2004/09/29 01:17:36 jdoe noship $";
  /**
   * Runs once when the class loads and records the header string with VersionInfo, keeping the
   * boolean it returns.
   */
  public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.jtf.schedulingChart.client.javaui.rightPane");

  // Paint each of the Images for this task
  private  void paintImage(
      Painter painter, 
      PaintContext context, 
      Graphics g, 
      String imageName, 
      ForegroundBarProperties properties, 
      ForegroundBarPainterHelper mHelper,
      boolean isImageEnd)
  {
    // Stops when the name is null or empty, or when the helper has fewer than 16 pixels left, the
    // fixed image width. Each call checks the width left at that moment, so the call order decides
    // which images are dropped first.
    if ((imageName == null) || (imageName.length() <= 0) ||(mHelper.getRemainingWidth() < 16))
      return;
    
    // The image name goes on the shared properties object before the helper is asked to paint.
    properties.setImageName(imageName);
    // End images go through paintEndImage and the other images through paintImage, both with the
    // same 16-pixel box.
    if(!isImageEnd)
      mHelper.paintImage(painter, context, g, mHelper.getX(), mHelper.getY(), 
                          16, mHelper.getHeight());
    else
      mHelper.paintEndImage(painter, context, g, mHelper.getX(), mHelper.getY(), 
                          16, mHelper.getHeight());
  }

  private  void paintText(Painter painter, PaintContext context, Graphics g, ForegroundBarPainterHelper mHelper)
  {
    int remainingWidth = mHelper.getRemainingWidth();
    int leadTimeLoc = mHelper.getLeadTimeLoc();
    int x = mHelper.getX();
    // Text never starts left of the lead-time location, e.g. x 40 with the lead time at 60 starts
    // the text at 60.
    if (x <= leadTimeLoc)
      x = leadTimeLoc;

    if (remainingWidth < 5)
      return;

    // Text uses the helper's original Y, not its current Y.
    painter.paint(context, g, x, mHelper.getOrigY(), remainingWidth, mHelper.getHeight());
  }

  public void paint(PaintContext context, Graphics g, int x, int y, int width, int height)
  {
    // With no properties under this key, nothing at all is painted.
    ForegroundBarProperties properties = (ForegroundBarProperties)context.getPaintData("Painter Properties");
    if (properties == null)
        return;

    // The casts assume the bar is a MaterialNode whose data is a ForegroundDataObject, and throw
    // ClassCastException otherwise.
    ForegroundDataObject dataObj = (ForegroundDataObject)(((MaterialNode)properties.getForegroundBar()).getData());

    // Calculate the material lead time tab's width
    long mtlTimeInMili = dataObj.getLeadTimeInMili();
    long tAxisInMili = dataObj.getEndTime().getTime()-dataObj.getStartTime().getTime();
    long longWidth=width;

    // Scales the bar width by lead time over the axis span in long arithmetic so the product does
    // not overflow int, e.g. width 400, lead 2h of a 8h axis gives 100. A zero-length axis gives
    // no lead time tab.
    longWidth=(tAxisInMili == 0) ? 0 : longWidth*mtlTimeInMili/tAxisInMili;

    int leadTimeWidth=(int) longWidth;
    properties.setLeadTimeWidth(leadTimeWidth);


    // Paint the border
    m_fgBarBorderPainter.paint(context, g, x, y, width, height);

    // Paint all Images
    m_helper.reset(x, y, width, height);
    paintImage(m_imagePainter, context, g, dataObj.getStartImage(),  properties, m_helper, false);
    paintImage(m_imagePainter, context, g, dataObj.getImage1(),  properties, m_helper, false);
    paintImage(m_imagePainter, context, g, dataObj.getImage2(), properties,  m_helper, false);
    paintImage(m_imagePainter, context, g, dataObj.getImage3(),  properties, m_helper, false);

    if((dataObj.getEndImage() != null) && (dataObj.getEndImage().length() > 0))
        paintImage(m_imagePainter, context, g, dataObj.getEndImage(),  properties, m_helper, true);

    // Paint text if there is any room left (besides the material lead time tab)
    m_helper.setLeadTimeWidth(leadTimeWidth);
    // The lead-time width is set on the helper only after the images are drawn, so only the text
    // step sees it.
    paintText(m_textPainter, context, g, m_helper);


  }

  public Dimension getMinimumSize(PaintContext context)
  {
    // Asks for no minimum size.
    return new Dimension(0, 0);
  }

  // Shared painter instances, one per key
    private static Hashtable instances = new Hashtable();

    /**
     * All painter instances share this helper, and paint() resets it with each new bar's bounds.
     */
    private static ForegroundBarPainterHelper m_helper = new ForegroundBarPainterHelper();
    private static ForegroundBarBorderPainter m_fgBarBorderPainter = null;
    private static ForegroundBarTextPainter m_textPainter = null;
    private static ForegroundBarImagePainter m_imagePainter = null;

    /**
     * A key not yet in the table also replaces the three shared sub-painters, which every cached
     * instance then uses.
     */
    public static Painter getInstance(Object o)
    {
        Painter p = (Painter)instances.get(o);
        if(p == null)
        {
            m_fgBarBorderPainter = new ForegroundBarBorderPainter();
            m_imagePainter = new ForegroundBarImagePainter();
            m_textPainter = new ForegroundBarTextPainter();
            p = new ForegroundBarJoinedPainter();
            instances.put(o, p);
        }
        return p;
    }
    public void destroy(){}

    public static void removeInstance(Object o)
    {
        ForegroundBarJoinedPainter p = (ForegroundBarJoinedPainter)instances.get(o);
        // The painter removed from the table is destroyed, and a missing key does nothing.
        p = (ForegroundBarJoinedPainter)instances.remove(o);
        if(p != null)
            p.destroy();
    }

}
