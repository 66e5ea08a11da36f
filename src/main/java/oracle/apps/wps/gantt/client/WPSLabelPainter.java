/*
 * Label painter that draws the label's usual image and, when the label's properties mark it
 * protected from others, overlays a pencil icon at its right edge. The constructor loads the
 * pencil image and swaps the inherited image painter for OurPainter, which delegates to the
 * painter it replaced.
 */
package oracle.apps.wps.gantt.client;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timeCanvas.treeBrowser.objects.DefaultLabelPainter;
import oracle.ewt.UIDefaults;
import oracle.ewt.painter.AbstractPainter;
import oracle.ewt.painter.FixedImagePainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;

public class WPSLabelPainter extends DefaultLabelPainter
{
  public static final   String            RCS_ID            = "$Header: WPSLabelPainter.java 120.0 2005/05/24 17:34:19 appldev noship $";
  public static final   boolean           RCS_ID_RECORDED   =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.wps.gantt.client");

  /**
   * Extra width that getMinimumSize adds to the delegate's minimum.
   */
  private static final int PENCIL_OFFSET = 4;

  protected Painter _rightImagePainter;
  private Image pencilImage;

  public WPSLabelPainter(SchedulerWorkbench workbench, UIDefaults uidefaults)
  {
    super(uidefaults);
    pencilImage = workbench.getAppletContextSupplier()._getImage("wppencil.gif");
    // OurPainter's constructor reads _imagePainter before this assignment completes, so it
    // captures the painter held before the swap.
    _imagePainter = new OurPainter();
  }
 

  private Painter getImagePainter()
  {
    return _imagePainter;
  }

  private class OurPainter extends AbstractPainter {

    private Painter imagePainter;
    private Painter pencilPainter;


    public OurPainter()
    {
      // Keep the label's original image painter to delegate to
      imagePainter = getImagePainter();
      pencilPainter = new FixedImagePainter(pencilImage, 0);
    }

    public void paint(PaintContext context, Graphics graphics, int i, int j, int k, int l)
    {

      int pencilSize = pencilImage.getWidth(context.getImageObserver());
      int pencilHite = pencilImage.getHeight(context.getImageObserver());
      //Paint the image
      imagePainter.paint(context, graphics, i, j, k, l);
      //Paint the pencil if necessary
      if (usePencil(context))
      {
        // The pencil is right-aligned in the painted box and drawn at its natural size from the
        // top edge. For i = 10, a width k of 100 and a pencil 16 wide, it starts at x = 94.
        pencilPainter.paint(context, graphics, i + k - pencilSize, j, pencilSize, pencilHite);
      }

    }

    protected boolean usePencil(PaintContext context)
    {
      // The paint data stored under Painter Properties must be a WPSLabelProperties, or the cast
      // fails.
      WPSLabelProperties props = (WPSLabelProperties) context.getPaintData("Painter Properties");
      return props.isProtectedFromOthers();
    }

    public Dimension getMinimumSize(PaintContext paintcontext)
    {
      // Only the offset is added, not the pencil's width.
      Dimension dimension = imagePainter.getMinimumSize(paintcontext);

      //Now add the pencil offset
      dimension.width += PENCIL_OFFSET;

      return dimension;
    }
  }

}
