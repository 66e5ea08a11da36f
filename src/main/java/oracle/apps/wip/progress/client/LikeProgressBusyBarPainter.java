/*
 * Paints a busy bar as two images sliding in from opposite ends toward each other, driven by an
 * integer counter the component stores in the paint data under "State". A single shared instance
 * comes from getPainter; its private constructor loads both images into static fields and records
 * the right image's size, which paint uses as the width of both. Each paint fills the bar with an
 * active or inactive colour and, when active, draws the centred label and the two images, then
 * finishes with the narrow inset border. Reported sizes come from the font and border insets, not
 * from the images.
 */
package oracle.apps.wip.progress.client;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.ImageObserver;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.laf.oracle.OracleUIUtils;
import oracle.ewt.painter.AbstractPainter;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;

/**
 * A busy bar painter that animates the busyLeft.gif and busyRight.gif
 * images towards and away from each other.
 */
public class LikeProgressBusyBarPainter extends AbstractPainter
                                        implements ImageObserver
{
  /** class Id identification string */
  public static final String RCS_ID = "$Header: LikeProgressBusyBarPainter.java 120.0 2005/05/25 08:42:00 appldev noship $";

  private static Dimension _sMinimumSize;
  private static Dimension _sPreferredSize;
  private static LikeProgressBusyBarPainter _sInstance;
  private static Image _sLeftImage;
  private static Image _sRightImage;
  private static int _sImageWidth;
  private static int _sImageHeight;

  /**
   * Image.getWidth and getHeight return -1 until the image size is known, and these values are
   * read only here.
   */
  private LikeProgressBusyBarPainter()
  {
    _sLeftImage = OracleUIUtils.getImage("busyLeft.gif");
    _sRightImage = OracleUIUtils.getImage("busyRight.gif");
    _sImageWidth = _sRightImage.getWidth(this);
    _sImageHeight = _sRightImage.getHeight(this);

    int size = _sImageHeight + 2;
    _sMinimumSize = new Dimension(size, size);
    _sPreferredSize = new Dimension(5*size, size);
  }

  /**
   * Creates the instance on the first call and returns that same instance afterwards, so the
   * images load once.
   */
  public static Painter getPainter()
  {
    if (_sInstance == null)
      _sInstance = new LikeProgressBusyBarPainter();

    return _sInstance;
  }

  public void paint(PaintContext ctx, Graphics g,
                    int x, int y, int w, int h)
  {
    int nPaintState = ctx.getPaintState();

    g.getColor();

    UIDefaults uiDefaults = ctx.getPaintUIDefaults();
    g.getColor();
    Color create;
    create = uiDefaults.getColor(LookAndFeel.TEXT_HIGHLIGHT);
    Color inactiveCreate;
    inactiveCreate = uiDefaults.getColor(LookAndFeel.TEXT_INACTIVE_TEXT);
    uiDefaults.getColor(LookAndFeel.CONTROL_SHADOW);
    uiDefaults.getColor(LookAndFeel.CONTROL_LT_HIGHLIGHT);
    uiDefaults.getColor(LookAndFeel.TEXT_HIGHLIGHT);

    // bit 1 of the paint state selects the inactive colour
    if ((nPaintState & 1) == 0)
      g.setColor(create);
    else
      g.setColor(inactiveCreate);

    // Filled first so the text, images and border all sit on top of it.
    g.fillRect(x, y, w, h);

    if ((nPaintState & 1) == 0)
    {
      String sText = (String) ctx.getPaintData(PaintContext.LABEL_KEY);

      if (sText != null)
      { // draw text sText
        FontMetrics fm = ctx.getFontMetrics(ctx.getPaintFont());
        int nWidth = fm.stringWidth(sText);
        int nHeight = fm.getAscent() + fm.getDescent();
        // Centres the text horizontally, clamping to 0 so text wider than the bar starts at the
        // left edge instead of a negative offset.
        int dx = (w - nWidth) / 2;
        if (dx<0)
          dx = 0;

        // drawString takes the baseline, so the ascent is added to the centring offset; for h=20
        // with ascent 12 and descent 4, dy = 12 + (20-16)/2 = 14.
        int dy = fm.getAscent() + ((h - nHeight) / 2);
        g.setColor(uiDefaults.getColor(LookAndFeel.TEXT_HIGHLIGHT_TEXT));

        g.drawString(sText, x + dx, y + dy);
      }

      // number of animation positions, at least 11
      int numsteps = w/30;
      if (numsteps < 11)
        numsteps = 11;

      // Spreads one image's travel over numsteps-1 moves: a 300-px bar gives 300/30 = 10, raised
      // to 11 steps, and a 20-px image moves (300-20)/10 = 28 px per step, reaching x+280 at the
      // last step.
      int movement_px = (w - _sImageWidth)/(numsteps-1);
      // The component must store an Integer under "State"; a missing or differently typed value
      // makes this cast or unboxing fail.
      int state = ((Integer)ctx.getPaintData("State")).intValue();

      // Wrapping lets the counter keep increasing; with 11 steps a stored 14 draws at position 3.
      state = state%numsteps;

      g.drawImage(_sLeftImage, x+(state*movement_px), y,
                        _sImageWidth,
                        h,
                        this);

      // the right image starts from the right edge of the bar
      int dest_x = x + (w - _sImageWidth) - (state*movement_px);

      // The images mirror each other: at state 5 with the numbers above, the left sits at x+140
      // and the right at x+300-20-140 = x+140, so they meet, and past that they cross.
      g.drawImage(_sRightImage,dest_x, y,
                        _sImageWidth,
                        h,
                        this);
    }
     
     // Painted last and in both states, so the border overlays the fill and the images.
     BorderPainter borderPainter = 
       OracleUIUtils.getNarrowInsetBorderPainter();

    ((Painter) borderPainter).paint(ctx, g, x, y, w, h);
  }

  /**
   * Returning false tells the image producer this observer wants no further updates about the
   * images.
   */
  public boolean imageUpdate(Image img, int infoFlags,
                           int x, int y, int w, int h)
  {
    return false;
  }


  /**
   * The minimum component size--the smallest size that is large
   * enough to see something useful.
   */
  public Dimension getMinimumSize(PaintContext ctx)
  {
    // Preferred size returns this same value, so minimum and preferred sizes are always equal.
    return new Dimension(getMinimumWidth(ctx), getMinimumHeight(ctx));
  }

  /**
   * The preferred component size.
   */
  public Dimension getPreferredSize(PaintContext ctx)
  {
    return getMinimumSize(ctx);
  }

  protected int getMinimumWidth(PaintContext ctx)
  {
    BorderPainter borderPainter = OracleUIUtils.getNarrowInsetBorderPainter();

    // Only the left and right insets, with no room for images or text, so the layout has to give
    // the bar its width.
    return borderPainter.getInsets(ctx).left + borderPainter.getInsets(ctx).right;
  }

  protected int getMinimumHeight(PaintContext ctx)
  {
    FontMetrics fm = ctx.getFontMetrics(ctx.getPaintFont());
    BorderPainter borderPainter = OracleUIUtils.getNarrowInsetBorderPainter();

    // One line of text plus top and bottom insets; ascent 12, descent 4 and 1-px insets give 18.
    return fm.getAscent()  + fm.getDescent() + borderPainter.getInsets(ctx).bottom + borderPainter.getInsets(ctx).top;
  }

  public int getRepaintFlags(PaintContext ctx)
  {
     // changes to state should force a repaint
     return 5;
  }
}
