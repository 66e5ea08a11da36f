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
 * Painter for the ContinuousBarObject.<br><br>
 *
 * This painter is intended to be the default rectangular painter
 * for object types with a continuous span.
 */
public class ContinuousBarPainter extends AbstractPainter
{
  /** RCS ID. */
  public static final String    RCS_ID = "$Header: ContinuousBarPainter.java 115.8 2002/11/24 00:11:47 sjchen ship $";

  /** Records RCS ID when class loaded. */
  public static final boolean   RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects");
  
  
  /** Paints the bar in the specified region.  The bar
      is painted as a rectangle, with a white highlight
      ridge on the top and left and a darker ridge on the
      bottom and right.  The interior of the rectangle
      takes the current foreground color.  Inside this
      rectangle, progress indicators may be drawn.<br><br>
      
      The currently recognized set of paint state flags as well as
      the current paint foreground color are read from the context.
      The ContinuousBarProperties are read from the context to get
      the context under which to display the object.
    @param context PaintContext to draw in.
    @param g Graphics to use.
    @param x Left coordinate of drawing area
    @param y Top coordinate of drawing area
    @param width Width of drawing area
    @param height Height of drawing area
  */
  public void paint(
    PaintContext context,
    Graphics     g,
    int          x,
    int          y,
    int          width,
    int          height)
  {
    // The graphics colour is saved first so it can be restored before returning, since the
    // Graphics is shared with the caller.
    Color  originalColor = g.getColor();
    Color  barColor      =
      context.getPaintForeground();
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
      // Saved before clipRect because clipRect intersects with the current clip and cannot be
      // reversed on its own.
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
    // Integer.MIN_VALUE means no virtual height was supplied, so the region height is used.
    if (virtualHeight == Integer.MIN_VALUE)
      virtualHeight = height;
    int frameThickness =
      (barInfo == null) ? 0 : barInfo.getFrameThickness();
    Color frameColor =
      (barInfo == null) ? Color.black : barInfo.getFrameColor();
    float percentageComplete =
      (barInfo == null) ? .5f : barInfo.getCompletedBarFraction();
    int completionBarHeight =
      (barInfo == null) ? 0 : barInfo.getCompletedBarHeight();
    Color completionBarColor =
      (barInfo == null) ? Color.black : barInfo.getCompletedBarColor();

    // Draw the black boundary
    g.setColor(Color.black);
    // The outline uses the virtual height, so any extra region height below it is left unpainted.
    g.drawRect(x, y, width - 1, virtualHeight - 1);

    // The white highlight ridge is painted with either white
    // or semantic versions if the object is
    // disabled/hinted/dimmed.
    // State flags: 1 = disabled, 0x10 = hinted, 4 = dimmed
    Color highlightColor = Color.white;
    // Disabled takes precedence over hinted and dimmed; only a fixed light grey highlight is used.
    if ((state & 1) != 0)
    {
      // We paint disabled objects very simply
      highlightColor = new Color(200, 200, 200);
    }
    else
    {
      if (((state & 0x10) != 0) && hintable)
      {
        highlightColor =
          ObjectPainterUtils.getHintedColor(highlightColor);
      }
      if ((state & 4) != 0)
      {
        highlightColor =
          ObjectPainterUtils.getDimmedColor(highlightColor);
      }
    }
    g.setColor(highlightColor);
    // Top and left highlight lines sit one pixel inside the black outline.
    g.drawLine(x + 1, y + 1, x + width - 2, y + 1);
    g.drawLine(x + 1, y + 1, x + 1, y + virtualHeight - 2);

    // Subsequently now, the dark region is also painted with
    // the same set of changes depending on disabled/hint/dim
    // state.
    Color darkColor = barColor.darker();
    if ((state & 1) != 0)
    {
      darkColor = ObjectPainterUtils.getDisabledColor(darkColor);
    }
    else
    {
      if (((state & 0x10) != 0) && hintable)
      {
        darkColor = ObjectPainterUtils.getHintedColor(darkColor);
      }
      if ((state & 4) != 0)
      {
        darkColor = ObjectPainterUtils.getDimmedColor(darkColor);
      }
    }
    g.setColor(darkColor);
  
    // Bottom and right shadow lines start at offset 2 so they do not overwrite the highlight
    // corner at x+1, y+1.
    g.drawLine(x + 2, y + virtualHeight - 2,
      x + width - 2, y + virtualHeight - 2);
    g.drawLine(x + width - 2, y + virtualHeight - 2,
      x + width - 2, y + 2);
    // Steps past the outline and the ridge, two pixels on each side; a 20 by 10 box leaves a 16 by
    // 6 interior.
    x += 2; y += 2;
    width -= 4; virtualHeight -= 4;

    // The bar is painted with the same color as the foreground.
    // If the bar is disabled, hinted or dimmed, the colors all
    // change to reflect that state.
    Color barFill = barColor;
    // The same state rules as the ridges apply to the fill, frame and completion colours, with
    // disabled overriding the others.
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
        // Dimming is applied to the already hinted fill, so both adjustments combine.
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
    // Filled before the frame and completion bar so those are drawn on top.
    g.fillRect(x, y, width, virtualHeight);

    // Draw the frame (if necessary) of the color
    if (frameThickness > 0)
    {
      g.setColor(frameColor);
      // Draws nested one-pixel rectangles inward, one per unit of thickness.
      for(int f = 0; f < frameThickness; f++)
        g.drawRect(
          x + f, y + f,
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
      // Leaves a 2-pixel gap at each end; a 50-pixel space at 0.25 complete gives (50 - 4) * 0.25
      // = 11 pixels.
      int completionWidth = (int)
        (((1.f * completionBarWidth) - 4) * percentageComplete);

      g.setColor(completionBarColor);
      // Centred vertically, with any odd leftover pixel added to the bar height, so the extra
      // pixel appears below.
      g.fillRect(completionX + 2,
        completionY +
          ((completionBarSpace - completionBarHeight) / 2),
        completionWidth,
        completionBarHeight +
          (completionBarSpace - completionBarHeight) % 2);
    }

    // Pop the original graphics settings before returning
    g.setColor(originalColor);
    // The clip is reset only when the small-area clip was applied.
    if (clipApplied)
      g.setClip(originalClip);
  }

  /** Returns the minimum size of this painter.  Since this
      painter can be drawn in any size, a Dimension of 0,0
      is always returned.
    @param context PaintContext that this painter will work
      on.
    @returns Minimum Dimension object
  */
  public Dimension getMinimumSize(PaintContext context)
  {Dimension  d = new Dimension(0,0); return(d);}

  /**
   * Single shared painter created lazily by getInstance.
   */
  private static Painter  _instance;

  /** Returns an instance of the ContinuousBarPainter.
    @return Painter
  */
  public static Painter getInstance()
  {
    // The painter is instantiated upon demand
    if (_instance == null)
      _instance = new ContinuousBarPainter();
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
  protected ContinuousBarPainter()
  {}
}
