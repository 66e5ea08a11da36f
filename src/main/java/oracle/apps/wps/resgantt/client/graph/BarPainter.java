package oracle.apps.wps.resgantt.client.graph;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Shape;

import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects.Continuous2DBarPainter;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects.ContinuousBarProperties;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects.ObjectPainterUtils;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;

public class BarPainter extends Continuous2DBarPainter
{

  public static final String RCS_ID =
    "$Header: BarPainter.java 120.0 2005/05/24 17:57:01 appldev noship $";

  /**
   * Paints the required object referred to by the painter according to the
   * specified attributes:
   * 
   * 
   * @param context The painter paint context. 
   * @param g The graphics object. 
   * @param xPos x-position to paint to.
   * @param yPos y-position to paint to.
   * @param width object width to paint.
   * @param height the object height to paint. 
   *
   */
  
  public void paint(PaintContext context, 
                    Graphics g, 
                    int xPos, 
                    int yPos, 
                    int width, 
                    int height)

  {                         
    // Cast without a null check, so this painter requires a BarProperties under "Painter
    // Properties"; any other type throws ClassCastException and a missing one throws
    // NullPointerException at isHintable().
    BarProperties bProp = (BarProperties)
                          context.getPaintData("Painter Properties");
    // Hintable bars are shifted down 2 pixels, and the bar and its text both use the shifted
    // position.
    if(bProp.isHintable())
      yPos += 2;
    // Copies are taken because firstPaint receives the values, and the text step below changes its
    // own copies.
    int saveXPos = xPos;
    int saveYPos = yPos;
    int saveWidth = width;
    int saveHeight = height;
    // The bar is painted first so the text lands on top of it.
    firstPaint(context, g, xPos, yPos, width, height);
    String fullText = bProp.getText();

    // A null text paints only the bar; an empty string still sets up the font and clip.
    if(fullText != null)    
    {
      String fontName = g.getFont().getName();
      g.setFont(new Font(fontName,Font.BOLD,10));
      g.setColor(textColor);
      Shape clip = g.getClip();
      // For a bar starting left of the visible area, the width is cut by the hidden part and the
      // text is pinned at x=1 with a leading ellipsis. Example: x=-20, width=100 gives x=1,
      // width=80.
      if(saveXPos < 0)
      {
        saveWidth += saveXPos;
        saveXPos = 1;
        fullText = "..." + fullText;
      }        
      // The clip stops 3 pixels short of the bar end so the text does not run past it; the string
      // is drawn 3 pixels in and 10 pixels down, near the 10-point bold baseline.
      g.setClip(saveXPos,saveYPos,
                saveWidth-3, saveHeight);


      g.drawString(fullText,saveXPos+3,saveYPos+10);
      // The previous clip is restored; with no previous clip the text clip is cleared.
      g.setClip(clip);
    }
  }

  // Paints the bar itself; paint() draws the bar text on top of it.

 
  public void firstPaint(PaintContext context, 
                    Graphics g, 
                    int xPos, 
                    int yPos, 
                    int width, 
                    int height)
  {          
    // Save the current color
    int saveXPos = xPos;
    int saveYPos = yPos;
    int saveWidth = width;
    int saveHeight = height;
    Color origColor = g.getColor();

    Color defaultColor = context.getPaintForeground();
    if (defaultColor == null) defaultColor = origColor;

    // Set size constraints
    Shape clipShape = null;
    // Bars narrower or shorter than 4 pixels are clipped to their box so the 1-pixel border and
    // margins cannot draw outside it.
    if ( (width < 4) || (height < 4) )
    {
      clipShape = g.getClip();

      g.clipRect(xPos, yPos, width, height);
    }

    int state = context.getPaintState();
    ContinuousBarProperties bProps = (ContinuousBarProperties)
                                     context.getPaintData("Painter Properties");

    // A null bProps gives defaults here, but the cast on the next line still needs a
    // BarProperties, so isHinted() throws on null.
    boolean useHinting = bProps == null ? false : bProps.isHintable();
    boolean autoHinting = ((BarProperties) bProps).isHinted();
    // Obtain the bar height
    int bHeight = bProps == null
                  ? height
                  : bProps.getHeight();

    // Integer.MIN_VALUE means no height was set, and the painted height is used instead.
    bHeight = bHeight == Integer.MIN_VALUE
              ? height
              : bHeight;

    // Obtain the bar frame thickness
    int thickness = bProps == null
                    ? 0
                    : bProps.getFrameThickness();

    // Obtain the bar frame color
    Color frameClr = bProps == null
                     ? Color.black
                     : bProps.getFrameColor();

    // Obtain the completed bar percentage
    float percentage = bProps == null
                       ? 0.5f
                       : bProps.getCompletedBarFraction();

    // Obtain the completed bar height
    int cHeight = bProps == null
                  ? 0
                  : bProps.getCompletedBarHeight();

    // Obtain the completed bar fill color
    Color completedColor = bProps == null
                           ? Color.black
                           : bProps.getCompletedBarColor();

    // Set the bounding color
    g.setColor(Color.black);

    // Draw the top level bounding box
    g.drawRect(xPos, yPos, width - 1, bHeight - 1);

    // The fill area sits inside the 1-pixel black outline. Example: width 50 becomes 48 at x+1.
    xPos++;
    yPos++;
    width -= 2;
    bHeight -= 2;

    // Set the bar fill color according to the paint state
    Color fillColor = defaultColor;
    // state bit 1: disabled
    if ( (state & 1) != 0)
    {
      // Get the disabled bar fill color
      fillColor = ObjectPainterUtils.getDisabledColor(fillColor);

      // Get the disabled frame color
      frameClr  = frameClr  == null
                  ? null
                  : ObjectPainterUtils.getDisabledColor(frameClr);

      // Get the disabled completed bar fill color
      completedColor = completedColor == null
                       ? null
                       : ObjectPainterUtils.getDisabledColor(completedColor);
    }
    else
    {
      // state bit 0x10: hinted
      if (autoHinting || 
          ( ( (state & 0x10) != 0) && useHinting))
      {
        // The isHinted flag forces hinting whatever the paint state and hintable setting; the
        // disabled state still takes precedence over it.
        fillColor = ObjectPainterUtils.getHintedColor(fillColor);

        // Get the hinted frame color
        frameClr  = frameClr  == null
                    ? null
                    : ObjectPainterUtils.getHintedColor(frameClr);

        // Get the hinted completed bar fill color
        completedColor = completedColor == null
                         ? null
                         : ObjectPainterUtils.getHintedColor(
                             completedColor);
      }

      // state bit 4: dimmed
      if( (state & 4) != 0)
      {
        // Obtain the color for a dimmed background
        fillColor = ObjectPainterUtils.getDimmedColor(
          fillColor);

        // Get the dimmed frame color
        frameClr  = frameClr  == null
                    ? null
                    : ObjectPainterUtils.getDimmedColor(frameClr);

        // Get the dimmed completed bar fill color
        completedColor = completedColor == null
                         ? null
                         : ObjectPainterUtils.getDimmedColor(
                             completedColor);
      }
    }

    // Fill the top level bounding box
    g.setColor(fillColor);
    g.fillRect(xPos, yPos, width, bHeight);

    // Draw the requested frame width
    if(thickness > 0)
    {
      g.setColor(frameClr);
      // Each frame ring is inset one pixel on every side; i<<1 is 2*i.
      for(int i = 0; i < thickness; ++i)
        g.drawRect(xPos + i, yPos + i, width - (i << 1) - 1,
                   bHeight - (i << 1) - 1);
    }

    // Compute rectange of the inner part
    int innerX = xPos + thickness;
    int innerY = yPos + thickness;
    // Inner size may go negative when the frame is thick relative to the bar; fillRect then draws
    // nothing.
    int innerWidth = width - (thickness << 1);
    int innerHeight = bHeight - (thickness << 1);

    // Paint the completed bar if requested
    if(cHeight > 0)
    {
      // Obtain the completed bar width
      int cWidth = (int)((innerWidth - 4) * percentage);

      // Draw the completed bar with a 2 pixel left and right margin
      g.setColor(completedColor);
      // The completed strip is centered vertically. An odd leftover adds one pixel to its height
      // so that it still fills to the centre. Example: innerHeight 11, cHeight 2 gives top offset
      // 4 and height 3.
      g.fillRect(innerX + 2,
                 innerY + (innerHeight - cHeight) / 2,
                 cWidth,
                 cHeight + ((innerHeight - cHeight) % 2));
    }

    // Restore the original color and shape clipping
    g.setColor(origColor);
    if ( (saveWidth < 4) || (saveHeight < 4) )
      g.setClip(clipShape);

  }
  /** Returns a painter instance. */
  public static Painter getInstance()
  {
    // Lazy, unsynchronized creation; expected to be called on a single thread.
    if (_instance == null)
      _instance = new BarPainter();
    return _instance;
  }

  /** No construction -- singleton. */
  protected BarPainter()
  {
  }

  /* the color of the text in the bar */
  private Color textColor = Color.white;
  /** Stored singleton instance. */
  private static BarPainter  _instance = null;


}
