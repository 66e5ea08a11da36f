/*
 * A shared painter that hands all painting and sizing to the ThreeDModePainter keyed "Precise
 * look". It wraps the caller's context in a proxy whose font is resized by fontSizeDifference. The
 * resized font is cached on this painter and rebuilt only when the context font object changes or
 * the difference is set again.
 */
package oracle.apps.fnd.gantt.timeline;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.painter.AbstractPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.PaintContextProxy;

public class PrecisePainter extends AbstractPainter
{
  // variables for RCS ID string:
  public static final String RCS_ID =
    "$Header: PrecisePainter.java 115.7 2005/07/10 00:42:46 bsmith ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeline");


  protected PrecisePainter()
  {
  }

  /**
   * Created on first call and reused until destroyInstance clears it, after which the next call
   * builds a new one.
   */
  public static PrecisePainter getInstance()
  {
    if(_instance == null)
    {
      _instance = new PrecisePainter();
    }
    return _instance;
  }

  private static PrecisePainter _instance = null;

  public static void destroyInstance()
  {
    _instance = null;
  }


  public void paint(PaintContext   context,
                    Graphics       g,
                    int            x,
                    int            y,
                    int            width,
                    int            height)
  {
    // A new proxy per call, so ThreeDModePainter sees this painter's resized font instead of the
    // caller's.
    PaintContext pc = new OurPaintContext(this, context);
    ThreeDModePainter.getInstance("Precise look").paint(pc, g, x, y, width, height);
  }


  public Dimension getMinimumSize(PaintContext context)
  {
    PaintContext pc = new OurPaintContext(this, context);
    return ThreeDModePainter.getInstance("Precise look").
                       getMinimumSize(pc);
  }


  public Dimension getPreferredSize(PaintContext context)
  {
    PaintContext pc = new OurPaintContext(this, context);
    return ThreeDModePainter.getInstance("Precise look").
                       getPreferredSize(pc);
  }


  public Dimension getMaximumSize(PaintContext context)
  {
    PaintContext pc = new OurPaintContext(this, context);
    return ThreeDModePainter.getInstance("Precise look").
                       getMaximumSize(pc);
  }


  public boolean isTransparent(PaintContext context)
  {
    PaintContext pc = new OurPaintContext(this, context);
    return ThreeDModePainter.getInstance("Precise look").
      isTransparent(pc);
  }

  public void setFontSizeDifference(int valueToAdd)
  {
    fontSizeDifference = valueToAdd;
    // Clearing the cached original forces the next getPaintFont to rebuild newFont with the new
    // difference, because the cache test compares only the original font.
    originalFont = null;
  }

  public int getFontSizeDifference()
  {
    return fontSizeDifference;
  }

  /**
   * Points added to the context font size, -2 unless changed.
   */
  private int fontSizeDifference = -2;
  private Font originalFont = null;
  private Font newFont = null;

  // Paint context whose font is resized by the painter's font size difference
  private static class OurPaintContext extends PaintContextProxy
  {

    public OurPaintContext(PrecisePainter p, PaintContext context)
    {
      painter = p;
      painter = p;
      _context = context;

    }

    protected PaintContext getPaintContext()
    {
      return _context;
    }

    public Font getPaintFont()
    {
      // A zero difference passes the context font through and leaves the cache untouched.
      if(painter.getFontSizeDifference() == 0)
        return super.getPaintFont();

      // The test uses identity, not equals. For example, a 12-point context font with difference
      // -2 yields a 10-point font that is built once and reused while the context returns that
      // same Font object.
      if(painter.originalFont == super.getPaintFont())
        return painter.newFont;

      painter.originalFont = super.getPaintFont();
      painter.newFont = new Font(painter.originalFont.getName(),
                                 painter.originalFont.getStyle(),
                                 painter.originalFont.getSize() +
                                 painter.getFontSizeDifference());
      return painter.newFont;
    }

    private PrecisePainter painter;
    private PaintContext _context;
  }


}
