/*
 * Paints a milestone diamond in layers inside the given box. It reads the foreground colour and a
 * paint-state bit mask from the PaintContext, and an optional MilestoneProperties object stored
 * under the key "Painter Properties". It fills the diamond in the state-adjusted foreground colour
 * and outlines it in black. Then, one pixel inside, it draws a light upper-left edge and a dark
 * lower-right edge, and finally any frame lines further in. The Graphics colour, and the clip when
 * it was changed, are restored before returning. getInstance lazily creates one shared painter and
 * returns it on later calls.
 */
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
 * <p>
 * MilestonePainter paints a diamond-shaped mark. It requires no parameters.
 *
 * @see Milestone
 * @see ObjectPainter
 * @see oracle.ewt.painter.Painter
 */

public class MilestonePainter extends AbstractPainter
{
  public static final String RCS_ID = 
    "$Header: MilestonePainter.java 115.1 2002/11/24 00:13:16 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion (RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects" );

  /*----------------------------------------------------------------------------/
  | Painting
  */
  public void paint (PaintContext context, Graphics g, int x, int y, int width, int height)
  {
    // Saved so the caller's Graphics colour can be put back at the end, and so it can serve as the
    // fallback foreground.
    Color previousColor = g.getColor();



    // Set Foreground Color, default to the current graphics color

    Color fg = context.getPaintForeground();
    if (fg == null) fg = previousColor;



    // Clip if Needed

    Shape clip = null;

    // Only boxes under 4 pixels wide or high are clipped to the box; the clip saved here is
    // restored at the end only in that case.
    if (width < 4 || height < 4)
    {
      clip = g.getClip();
      g.clipRect (x, y, width, height);
    }



    // Load Milestone Properties

    int paintState = context.getPaintState();

    // This may be null; every setting read below falls back to a default in that case: not
    // hintable, the full height, no frame, and a black frame colour.
    MilestoneProperties properties =
      (MilestoneProperties) context.getPaintData ("Painter Properties");


    // Establish Painting Configuration

    boolean hintable = properties == null? false : properties.isHintable();

    int bh = properties == null? height : properties.getHeight();
    // If the properties leave height at Integer.MIN_VALUE, the painted height is used; for
    // example, a box 12 pixels high with that sentinel gives bh = 12.
    if (bh == Integer.MIN_VALUE) bh = height;

    int ft = properties == null? 0 : properties.getFrameThickness();

    Color fc = properties == null? Color.black : properties.getFrameColor();



    // Always Draw Minimum Size

    width = width - (1 - width % 2);
    // Width just above and bh here are both forced odd: an even size drops by one (10 becomes 9)
    // and an odd size stays the same (9 stays 9).
    bh = bh - (1 - bh % 2);



    // Fill Enclosing Diamond, including frame
    // Paint state bits: 1 = disabled, 0x10 = hinted, 4 = dimmed

    Color border = fg;

    // The disabled bit overrides everything else: when it is set, the hint and dim adjustments are
    // skipped. Otherwise the hint (only if the properties allow hinting) and the dim can both
    // apply, with the hint first.
    if ( (paintState & 1) != 0)
    {
      border = ObjectPainterUtils.getDisabledColor (border);
      // The guard keeps a null frame colour as null instead of passing it to the colour helpers.
      fc = fc == null? null : ObjectPainterUtils.getDisabledColor (fc);
    }
    else
    {
      if ( (paintState & 0x10) != 0 && hintable)
      {
        border = ObjectPainterUtils.getHintedColor (border);
        fc = fc == null? null : ObjectPainterUtils.getHintedColor (fc);
      }

      if ( (paintState & 4) != 0)
      {
        border = ObjectPainterUtils.getDimmedColor (border);
        fc = fc == null? null : ObjectPainterUtils.getDimmedColor (fc);
      }
    }

    g.setColor (border);
    // The fill covers the whole diamond, so the black outline and the edges drawn next paint on
    // top of it.
    fillDiamond (g, x, y, width, bh);


   // Draw Frame

    g.setColor (Color.black);
    // The black outline ignores the paint state; only the fill, the edges and the frame change
    // colour.
    drawDiamond (g, x, y, width, bh);

    x = x + 1;
    y = y + 1;
    width = width - 2;
    // Moving in by one pixel on each side places the raised edges just inside the black outline;
    // for example, a 9 by 9 diamond becomes 7 by 7 starting at x+1, y+1.
    bh = bh - 2;



    // Draw Raised Diamond

    Color top = Color.white; 

    if ( (paintState & 1) != 0)
    {
      // A disabled milestone gets a fixed light grey highlight rather than an adjusted white.
      top = new Color (200, 200, 200);
    }
    else 
    {
      if ( (paintState & 0x10) != 0 && hintable)
      {
        top = ObjectPainterUtils.getHintedColor (top);
      }

      if ( (paintState & 4) != 0)
      {
        top = ObjectPainterUtils.getDimmedColor (top);
      }
    }

    // This starts from fg, not from the already adjusted border colour, so the state adjustments
    // below are applied to it separately, in the same order as before.
    Color bottom = fg.darker();

    if ( (paintState & 1) != 0)
    {
      bottom = ObjectPainterUtils.getDisabledColor (bottom);
    }
    else
    {
      if ( (paintState & 0x10) != 0 && hintable)
      {
        bottom = ObjectPainterUtils.getHintedColor (bottom);
      }

      if ( (paintState & 4) != 0)
      {
        bottom = ObjectPainterUtils.getDimmedColor (bottom);
      }
    }

    // Only the upper-left and lower-right edges are redrawn here; the other two inner edges keep
    // the fill colour.
    drawRaisedDiamond (g, x, y, width, bh, top, bottom);

    x = x + 1;
    y = y + 1;
    width = width - 2;
    // A second one-pixel inset puts the frame inside the raised edges.
    bh = bh - 2;



    // Frame

    if (ft > 0)
    {
      g.setColor (fc);
      // Each pass moves in one pixel and shrinks by two; with ft = 2 the diamonds are drawn at (x,
      // y, width, bh) and (x+1, y+1, width-2, bh-2).
      for (int i = 0; i < ft; i++) drawDiamond (g, x + i, y + i, width - 2*i, bh - 2*i);
    }



    // Reset Color and Clip

    g.setColor (previousColor);

    if (clip != null)
    {
      // The clip is restored only when it was saved above, that is, only for boxes under 4 pixels.
      g.setClip (clip);
    }

  }

  public Dimension getMinimumSize ( PaintContext pcontext )
  {
    // Reports no minimum size, so the painter draws in whatever box it is given.
    return new Dimension( 0, 0 );
  }

  /*----------------------------------------------------------------------------/
  | Drawing Operations
  */
  private void drawDiamond (Graphics g, int x, int y, int width, int height)
  {
    // Sizes are made odd again because callers pass inset sizes; with x = y = 0 and 9 by 9, the
    // centre is (4, 4) and the edges run (0,4)-(4,0), (5,0)-(9,4), (0,5)-(4,9) and (5,9)-(9,5), so
    // each tip is two pixels wide and no two edges share an end point.
    width = width - (1 - width % 2);
    height = height - (1 - height % 2);

    int centerX = x + width / 2;
    int centerY = y + height / 2;

    g.drawLine (x, centerY, centerX, y);
    g.drawLine (centerX + 1, y, x + width, centerY);
    g.drawLine (x, centerY + 1, centerX, y + height);
    g.drawLine (centerX + 1, y + height, x + width, centerY + 1); 
  }

  private void drawRaisedDiamond (Graphics g, int x, int y, int width, int height, Color top, Color bottom)
  {
    width = width - (1 - width % 2);
    height = height - (1 - height % 2);

    int centerX = x + width / 2;
    int centerY = y + height / 2;

    g.setColor (top);
    // The top colour goes only on the upper-left edge, from the left tip to the top.
    g.drawLine (x, centerY, centerX, y);

    g.setColor (bottom);
    // The bottom colour goes only on the lower-right edge, which begins one column right of centre
    // and ends one row below it, matching drawDiamond.
    g.drawLine (centerX + 1, y + height, x + width, centerY + 1);
  }

  private void fillDiamond (Graphics g, int x, int y, int width, int height)
  {
    // Unlike drawDiamond, this rounds even sizes up (10 becomes 11); paint always passes odd
    // sizes, so the fill matches the outline there.
    width = width + (1 - width % 2);
    height = height + (1 - height % 2);

    int centerX = x + width / 2;
    int centerY = y + height / 2;

    int xPoints[] = new int[] {x, centerX, x + width, centerX};
    int yPoints[] = new int[] {centerY, y, centerY, y + height};

    // The four points are the left, top, right and bottom tips; each filled tip is a single point,
    // unlike the two-pixel tips of the outline.
    g.fillPolygon (xPoints, yPoints, 4);
  }

  /*----------------------------------------------------------------------------/
  | Singleton Behavior
  */
  private static Painter _instance;



  public static Painter getInstance ()
  {
    // Created on the first call; every later call returns the same painter.
    if (_instance == null) _instance = new MilestonePainter();

    return _instance;
  }

  // Use getInstance() to obtain the shared painter
  protected MilestonePainter () { super(); }

}
