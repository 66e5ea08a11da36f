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
 * Dynamically produces a bar based on the width of the area and the properties
 * stored in the painter properties.  Draws a 2d-looking teeth bar.
 *
 * The painter properties give the fraction of the bar height to devote to the
 * teeth.  0.5 is the default.
 *
 * The bar can have teeth up or down.
 *
 * This class will not paint the text label for the bar.
 */

public class Group2DBarPainter
  extends AbstractPainter
{

  protected Group2DBarPainter()
  {
  }

  public void paint(PaintContext context, Graphics g,
                    int originx, int originy, int width, int height)
  {
    Color usualPaint = g.getColor();

    Color paint = context.getPaintForeground();
    if (paint == null) paint = usualPaint;
    // Extract state information:
    int state = context.getPaintState();
    // Extract customization information:


    Object prop = context.getPaintData("Painter Properties");
    // Every setting falls back to a default when no painter properties are present; a properties
    // object that is not a GroupBarProperties throws ClassCastException.
    boolean hintable = (prop == null) ? false :
                          ((GroupBarProperties) prop).isHintable();
    boolean teethDown = (prop == null) ? true :
                           ((GroupBarProperties) prop).areTeethDown();
    double tToothHeightFraction = (prop == null) ? 0.5d :
                                       ((GroupBarProperties) prop).
                                       getToothFractionalHeight();


    int barHeight = (prop == null) ? height :
                       ((ContinuousBarProperties) prop).getHeight();
    // Integer.MIN_VALUE means no explicit height, so the painted area's height is used.
    if (barHeight == Integer.MIN_VALUE)
    {
      barHeight = height;
    }

    // The returned thickness is discarded; the jaw inset stays fixed at 2.
    if (prop != null)
      ((ContinuousBarProperties) prop).getFrameThickness();
    // the jaw is always inset by a two-pixel frame
    int frameThickness = 2;
    Color frameColor = (prop == null) ? Color.black :
                          ((ContinuousBarProperties) prop).getFrameColor();
    float completedPercentage = (prop == null) ? .5f :
                                   ((ContinuousBarProperties) prop).
                                   getCompletedBarFraction();
    int completedHeight = (prop == null) ? 0 :
                             ((ContinuousBarProperties) prop).
                             getCompletedBarHeight();
    Color completedColor = (prop == null) ? Color.black :
                              ((ContinuousBarProperties) prop).
                              getCompletedBarColor();

    // Derive drawing colors from the paint state
    // (1 = disabled, 4 = dimmed, 0x10 = hinted)

    Color foreground = paint;
    Color framing = frameColor;
    Color statusColor = completedColor;

    // Disabled overrides hinting and dimming; otherwise a hint applies only to hintable bars, and
    // dimming is applied on top of it.
    if ((state & 1) != 0)
    {
      // ignore highlighting and dimming
      foreground = ObjectPainterUtils.getDisabledColor(foreground);
      if (framing != null) framing = ObjectPainterUtils.getDisabledColor(framing);
      if (statusColor != null) statusColor = ObjectPainterUtils.getDisabledColor(statusColor);
    }
    else
    {
      if (((state & 0x10) != 0) && hintable)
      {
        foreground = ObjectPainterUtils.getHintedColor(foreground);
        if (framing != null) framing = ObjectPainterUtils.getHintedColor(framing);
        if (statusColor != null) statusColor = ObjectPainterUtils.getHintedColor(statusColor);
      }

      if ((state & 4) != 0)
      {
        foreground = ObjectPainterUtils.getDimmedColor(foreground);
        if (framing != null) framing = ObjectPainterUtils.getDimmedColor(framing);
        if (statusColor != null) statusColor = ObjectPainterUtils.getDimmedColor(statusColor);
      }
    }

    // dark
    Color fillRoute = foreground;
    // light
    Color highlight = Color.white;
    // Highlight and shadow are computed for symmetry with GroupBarPainter but this flat variant
    // never draws them.
    if ((state & 1) != 0)
    {
      // ignore highlighting and dimming
      highlight = ObjectPainterUtils.getDisabledColor(highlight);
    }
    else
    {
      if (((state & 0x10) != 0) && hintable)
        highlight = ObjectPainterUtils.getHintedColor(highlight);

      if ((state & 4) != 0)
        highlight = ObjectPainterUtils.getDimmedColor(highlight);
    }

    // Shadow starts from black.
    Color shadow = Color.black;
    if ((state & 1) != 0)
    {
      shadow = ObjectPainterUtils.getDisabledColor(shadow);
    }
    else
    {
      if (((state & 0x10) != 0) && hintable)
        shadow = ObjectPainterUtils.getHintedColor(shadow);

      if ((state & 4) != 0)
        shadow = ObjectPainterUtils.getDimmedColor(shadow);
    }

    // start drawing

    // draw the basic farther-from-user route
    g.setColor(fillRoute);

    // Truncated toward zero: a 15 pixel bar at fraction 0.5 gets 7 pixel teeth.
    int toothHeight = (int) (barHeight * tToothHeightFraction);
    int teethHeight = toothHeight;

    // if the teeth are wider than the paint range, or the bar is very thin,
    // clip all drawing to the bar's box
    Shape oldClip = null;
    boolean clipNarrowed = false;
    // Clipping is narrowed only in these degenerate cases and restored at the end, so the caller's
    // clip is left unchanged.
    if ((width < toothHeight) || (barHeight < 3))
    {
      oldClip = g.getClip();
      clipNarrowed = true;
      g.clipRect(originx, originy, width, barHeight);
    }

    // The solid body fills the part of the bar not taken by the teeth, shifted down when the teeth
    // point up.
    g.fillRect(originx, originy + (teethDown ? 0 : teethHeight), width,
               barHeight - teethHeight);

    // draw the triangles:

    g.setColor(fillRoute);
    if (teethDown)
    {
      // One right triangle at each end, with legs teethHeight long, forms the downward teeth.
      g.fillPolygon(new int[]{originx, originx, originx + teethHeight},
                    new int[]{originy + barHeight - teethHeight - 1,
                    originy + barHeight - 1,
                    originy + barHeight - teethHeight - 1}, 3);
      g.fillPolygon(new int[]{originx + width - 1, originx + width - 1,
                    originx + width - 1 - teethHeight},
                    new int[]{originy + barHeight - teethHeight - 1,
                    originy + barHeight - 1,
                    originy + barHeight - teethHeight - 1}, 3);
    }
    else
    {
      g.fillPolygon(new int[]{originx, originx, originx + teethHeight},
                    new int[]{originy + teethHeight + 1, originy,
                    originy + teethHeight + 1}, 3);
      g.fillPolygon(new int[]{originx + width - 1, originx + width - 1,
                    originx + width - 1 - teethHeight},
                    new int[]{originy + teethHeight + 1, originy,
                    originy + teethHeight + 1}, 3);
    }



    // outline frame
    g.setColor(Color.black);
    // outline on the side away from the teeth
    g.drawLine(originx, originy + (teethDown ? 0 : (barHeight - 1)),
               originx + width - 1, originy + (teethDown ? 0 : (barHeight - 1)));

    g.drawLine(originx, originy, originx, originy + barHeight - 1);

    g.drawLine(originx + width - 1, originy, originx + width - 1,
               originy + barHeight - 1);

    // With the 2 pixel inset, a 20 pixel bar with 10 pixel teeth pointing down gives jawY =
    // originy + 2 and jawHeight = 20 - (10 + 3) = 7.
    int jawX = originx + frameThickness;
    int jawY = originy + (teethDown ? frameThickness :
                        toothHeight);
    // Center the status bar vertically inside the jaw; an odd leftover
    // pixel is added to the status bar's height.
    int jawWidth = width - 2 * frameThickness;
    int jawHeight = barHeight - (toothHeight + (teethDown ?
      frameThickness + 1 : frameThickness));

    // No completion bar is drawn unless a positive height is given.
    if (completedHeight > 0)
    {
      // A 100 pixel wide bar has a 96 pixel jaw; at fraction 0.5 the status bar is (96 - 4) * 0.5
      // = 46 pixels wide.
      int statusWidth = (int) ((float)(jawWidth - 4) * completedPercentage);
      int statusHeight = completedHeight;
      int statusY = jawY + 1;
      int frameHeight = jawHeight - 1;
      g.setColor(statusColor);
      // With frameHeight 6 and statusHeight 3, y is offset by 1 and height becomes 4 to absorb the
      // odd pixel.
      g.fillRect(jawX + 2, statusY + (frameHeight - statusHeight) / 2, statusWidth,
                             statusHeight + ((frameHeight - statusHeight) % 2));
    }

    // Restores the caller's color before the clip so the Graphics object is returned as it was
    // received.
    g.setColor(usualPaint);

    if (clipNarrowed)
    {
      g.setClip(oldClip);
    }
  }

  public Dimension getMinimumSize(PaintContext pContext)
  {
    // No minimum size; the bar scales to whatever area it is given.
    return new Dimension(0, 0);
  }

  public boolean isTransparent(PaintContext pContext)
  {
    // Transparent because the teeth leave the corners of the area unpainted.
    return true;
  }

  // Static methods

  public static Painter getInstance()
  {
    if (_instance == null)
    {
      _instance = new Group2DBarPainter();
    }

    return _instance;
  }

  // Data

  private static Painter _instance;

  public static final String RCS_ID = "$Header: Group2DBarPainter.java 115.1 2002/11/24 00:12:31 jdoe noship $";

  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(
    RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects");
}
