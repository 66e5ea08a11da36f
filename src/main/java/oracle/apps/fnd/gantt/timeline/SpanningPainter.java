package oracle.apps.fnd.gantt.timeline;

import java.awt.Dimension;
import java.awt.Graphics;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.painter.AbstractPainter;
import oracle.ewt.painter.PaintContext;

/**
 * Specialized painter for the spanning look.  This is pretty much
 * like ThreeDModePainter, with the spanning variant.  But putting
 * the spanning look in a separate class is cleaner.
 *
 *
 * @see Painter
 * @see ThreeDModePainter
 */
public class SpanningPainter extends AbstractPainter
{

  public static final String RCS_ID =
    "$Header: SpanningPainter.java 115.7 2005/07/10 00:43:06 jdoe ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeline");


  // Constructors
  protected SpanningPainter(){}

  /**
   * Get the (shared) instance for the spanning painter.
   */
  public static SpanningPainter getInstance()
  {
    // Lazy creation is not synchronized; two threads racing here can each build an instance, which
    // is harmless since the painter holds no state.
    if (_instance == null )
    {
      _instance = new SpanningPainter();
    }
    return(_instance);
  }

  /** The (shared) instance. */
  private static SpanningPainter _instance = null;

  /** Draws this painter using the specified context. */
  public void paint(PaintContext context, Graphics g, int x, int y, int width, int height)
  {
    // Every call delegates to the shared spanning ThreeDModePainter, so this class adds no drawing
    // of its own.
    ThreeDModePainter.getInstance(ThreeDModePainter.SPANNING).paint(
                                           context,g,x,y,width,height);
  }

  /** Returns the minimum size for this component */
  public Dimension getMinimumSize(PaintContext c)
  {
    return ThreeDModePainter.getInstance(ThreeDModePainter.SPANNING).getMinimumSize(c);
  }

  /** Returns the preferred size for this component */
  public Dimension getPreferredSize(PaintContext c)
  {
    return ThreeDModePainter.getInstance(ThreeDModePainter.SPANNING).getPreferredSize(c);
  }

  /** Returns the maximum size for this component */
  public Dimension getMaximumSize(PaintContext c)
  {
    // The cast selects the AbstractPainter implementation, as ThreeDModePainter does not override
    // getMaximumSize.
    return ( (AbstractPainter) ThreeDModePainter.getInstance(ThreeDModePainter.SPANNING)).getMaximumSize(c);
  }

  /** Returns true if this painter is transparent. */
  public boolean isTransparent(PaintContext c)
  {
    return ThreeDModePainter.getInstance(ThreeDModePainter.SPANNING).isTransparent(c);
  }

  /**
   * Destroys shared instances, used in cleaning up.
   */
  public static void destroyInstance()
  {
      // The next getInstance call builds a fresh instance; callers still holding the old one keep
      // using it.
      _instance = null;
  }


}
