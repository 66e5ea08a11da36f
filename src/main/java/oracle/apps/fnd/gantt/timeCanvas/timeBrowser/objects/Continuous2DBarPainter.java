package oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Shape;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.painter.AbstractPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;

/**
 * Painter that is intended to paint a continuous bar representation
 * of an object which has a 2D span, such as a rectilinear regions.
 * The bar will paint itself inside a square, and grow to match the
 * size of the square, without leaving any excess space around it.
 */
public class Continuous2DBarPainter extends AbstractPainter
{
  /** RCS ID. */
  public static final String    RCS_ID = "$Header: Continuous2DBarPainter.java 115.3 2002/11/24 00:11:41 sjchen noship $";

  /** Records RCS ID when class loaded. */
  public static final boolean   RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects");
  
  
  /** Paints the bar in the specified region.  The bar
      is a solid square painted with the current foreground
      color, and fills in the entire region.  The color of the
      area set aside for the completion bar and the percentage
      complete are taken from the painter properties.
    @param context PaintContext to use.  The paint state and
      the paint foreground are used.  A ContinuousBarProperties
      object is expected as the context's paint data.
    @param g Graphics to use.
    @param x X-coordinate of region to paint in.
    @param y Y-coordinate of region to paint in.
    @param width Width of region to paint in.
    @param height Height of region to paint in.
  */
  public void paint(
    PaintContext context,
    Graphics     g,
    int          x,
    int          y,
    int          width,
    int          height)
  {
    // The graphics colour is saved first so it can be restored on every path before returning,
    // since the Graphics is shared with the caller.
    Color  originalColor = g.getColor();
    Color  barColor      = context.getPaintForeground();
    // With no paint foreground the bar takes whatever colour the Graphics already had.
    if (barColor == null)
      barColor = originalColor;
    // Holds the clip in place before the small-area clip below is applied; that clip may itself be
    // null.
    Shape  originalClip  = null;
    boolean clipApplied  = false;

    // For small painting areas the clipping region is set to the
    // painting area, to prevent the potential overdraw of repaints
    if ((width < 4) || (height < 4))
    {
      // The clip is saved before clipRect narrows it, because clipRect intersects with the
      // existing clip and cannot be undone on its own.
      originalClip = g.getClip();
      g.clipRect(x, y, width, height);
      clipApplied = true;
    }

    // Get all of the context information necessary for painting
    int state =
      context.getPaintState();
    ContinuousBarProperties barInfo =
      (ContinuousBarProperties) context.getPaintData(
        "Painter Properties");
    boolean hintable =
      (barInfo == null) ? false : barInfo.isHintable();
    int virtualHeight =
      (barInfo == null) ? height : barInfo.getHeight();
    // Integer.MIN_VALUE from the properties means no virtual height was given, so the full region
    // height is used.
    if (virtualHeight == Integer.MIN_VALUE)
      virtualHeight = height;
    int frameThickness =
      (barInfo == null) ? 0 : barInfo.getFrameThickness();
    Color frameColor =
      (barInfo == null) ? Color.black : barInfo.getFrameColor();
    // Without properties the fraction defaults to one half, but the completion bar height is then
    // 0, so nothing is drawn with it.
    float percentageComplete =
      (barInfo == null) ? .5f : barInfo.getCompletedBarFraction();
    int completionBarHeight =
      (barInfo == null) ? 0 : barInfo.getCompletedBarHeight();
    Color completionBarColor =
      (barInfo == null) ? Color.black : barInfo.getCompletedBarColor();

    // Draw the black boundary
    g.setColor(Color.black);
    // The outline uses the virtual height rather than the region height, so a taller region keeps
    // its extra space unpainted.
    g.drawRect(x, y, width - 1, virtualHeight - 1);
    // Steps inside the one-pixel outline on every side; for example a 20 by 10 box leaves an 18 by
    // 8 interior starting at x+1, y+1.
    x++; y++; width -= 2; virtualHeight -= 2;

    // The bar is painted with the same color as the foreground.
    // If the bar is disabled, hinted or dimmed, the colors all
    // change to reflect that state.
    // State flags: 1 = disabled, 0x10 = hinted, 4 = dimmed
    Color barFill = barColor;
    // Disabled takes precedence: when bit 1 is set the hinted and dimmed bits are ignored
    // entirely.
    if ((state & 1) != 0)
    {
      barFill = ObjectPainterUtils.getDisabledColor(barColor);
      frameColor =
        (frameColor == null) ?
          null :
          ObjectPainterUtils.getDisabledColor(frameColor);
      completionBarColor =
        (completionBarColor == null) ?
          null :
          ObjectPainterUtils.getDisabledColor(completionBarColor);
    }
    else
    {
      // Hinting applies only when the properties mark the object hintable; without properties
      // hintable is false.
      if (((state & 0x10) != 0) && hintable)
      {
        barFill = ObjectPainterUtils.getHintedColor(barColor);
        frameColor =
          (frameColor == null) ?
            null :
            ObjectPainterUtils.getHintedColor(frameColor);
        completionBarColor =
          (completionBarColor == null) ?
            null :
            ObjectPainterUtils.getHintedColor(completionBarColor);
      }
      if ((state & 4) != 0)
      {
        // Dimming is applied on top of barFill, so a hinted and dimmed bar gets both adjustments
        // in that order.
        barFill = ObjectPainterUtils.getDimmedColor(barFill);
        frameColor =
          (frameColor == null) ?
            null :
            ObjectPainterUtils.getDimmedColor(frameColor);
        completionBarColor =
          (completionBarColor == null) ?
            null :
            ObjectPainterUtils.getDimmedColor(completionBarColor);
      }
    }

    // Mark the entire internal region with the fill color.
    // After this, all that is necessary is to draw the percentage
    // complete bar
    g.setColor(barFill);
    // The whole interior is filled before the frame and completion bar so that those draw over the
    // fill.
    g.fillRect(x, y, width, virtualHeight);

    // Draw the frame (if necessary) of the color
    if (frameThickness > 0)
    {
      g.setColor(frameColor);
      // Each pass draws a nested one-pixel rectangle, so a thickness of 3 gives a 3-pixel border
      // drawn inward from the interior edge.
      for(int f = 0; f < frameThickness; f++)
        g.drawRect(
        x + f,
        y + f,
        width - (2 * f) - 1,
        virtualHeight - (2 * f) - 1);
    }

    // The completion bar gets updated here
    int completionX  = x + frameThickness;
    int completionY  = y + frameThickness;
    int completionBarWidth =
      width - (2 * frameThickness);
    int completionBarSpace =
      virtualHeight - (2 * frameThickness);
    if (completionBarHeight > 0)
    {
      // The 4 leaves a 2-pixel gap at each end inside the frame; for example a 50-pixel space at
      // 0.5 complete gives (50 - 4) * 0.5 = 23 pixels.
      int completionWidth = (int)
        (((1.f * completionBarWidth) - 4) * percentageComplete);

      g.setColor(completionBarColor);
      // The bar is centred vertically and an odd leftover pixel is added to its height; a space of
      // 11 with height 4 gives offset 3 and height 5.
      g.fillRect(completionX + 2,
        completionY +
          ((completionBarSpace - completionBarHeight) / 2),
        completionWidth,
        completionBarHeight +
          (completionBarSpace - completionBarHeight) % 2);
    }

    // Pop the original graphics settings before returning
    g.setColor(originalColor);
    // Restores the clip only when it was changed above.
    if (clipApplied)
      g.setClip(originalClip);
  }

  /** Returns the minimum size of this painter.  Since this
      painter can be drawn in any size, a Dimension of 0, 0
      is always returned.
    @param context PaintContext that this painter will work
      on.
    @returns Minimum Dimension object
  */
  public Dimension getMinimumSize(PaintContext context)
  {Dimension  d = new Dimension(0, 0); return(d);}

  /**
   * Shared painter returned by getInstance; the painter keeps no per-call state, so one instance
   * serves all callers.
   */
  private static Painter  _instance;

  /** Returns an instance of the Continuous2DBarPainter.
    @return Painter
  */
  public static Painter getInstance()
  {
    // The painter is instantiated upon demand
    if (_instance == null)
      _instance = new Continuous2DBarPainter();
    return(_instance);
  }

  //////////////////////////////////////////////////////////////////
  //                                                              //
  //                     PRIVATE INTERNAL METHODS                 //
  //                                                              //
  //////////////////////////////////////////////////////////////////
  
  /** Protected constructor.  For access to the painter, use
      getInstance().
  */
  protected Continuous2DBarPainter()
  {}
}
