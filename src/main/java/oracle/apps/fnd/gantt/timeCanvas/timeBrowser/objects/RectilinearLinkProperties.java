/*
 * Declares the settings a rectilinear link painter reads, with direction codes, a default
 * arrowhead, and a context wrapper that takes its foreground and paint state from those settings.
 * RectilinearLinkPainter looks these settings up as paint data and falls back to fixed defaults
 * when they are absent.
 */
package oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects;

import java.awt.Color;
import java.awt.Polygon;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.util.graphics.PainterProperties;
import oracle.apps.fnd.util.graphics.PainterProperties.ConfiguredContext;
import oracle.ewt.painter.PaintContext;

public interface RectilinearLinkProperties extends PainterProperties
{
  public static final String RCS_ID = "$Header: RectilinearLinkProperties.java 115.1 2002/11/24 00:13:52 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects");

  public static final java.awt.Polygon DEFAULT_ARROWHEAD = createDefaultArrowhead();
  
  /**
   * Direction codes are bit patterns: UP and DOWN carry the VERTICAL bit 2, and LEFT and RIGHT
   * carry the HORIZONTAL bit 4. Masking with DIRECTION (6) gives the axis, e.g. DOWN & 6 = 2 and
   * RIGHT & 6 = 4.
   */
  public static final int UP      = 0x2;
  public static final int DOWN    = 0x3;
  public static final int LEFT    = 0x4;
  public static final int RIGHT   = 0x5;  
  public static final int HORIZONTAL = 4; // left or right
  public static final int VERTICAL   = 2; // up or down
  public static final int DIRECTION  = HORIZONTAL | VERTICAL; // mask for direction
  
  /**
   * Creates the default arrowhead polygon.
   */
  public static Polygon createDefaultArrowhead()
  {       
    // Make a triangle with its tip at the origin (0,0)
    int[] xs = new int[3];
    // The third vertex keeps the array's default zeros, so the triangle is (-6,-3), (-6,3), (0,0),
    // pointing along +x.
    xs[0] = -6;
    xs[1] = -6;
  
    int[] ys = new int[3];
    ys[0] = -3;
    ys[1] = 3;
  
    return new Polygon(xs,ys,3);
  }

  public Color        getDefaultLinkColor();
  public boolean      isDisabled();
  public boolean      isDimmed();
  public boolean      isHintable();
  public Polygon      getArrowhead();
  public int          getSourceLinkDirection();
  public int          getDestinationLinkDirection();
  public double       getBreak();

    public class ConfiguredRLContext  extends ConfiguredContext
    {
      public ConfiguredRLContext(RectilinearLinkProperties properties,
                          PaintContext      context )
      {
        super(properties, context );
      }
      public Color     getPaintForeground()
      {
        return ((RectilinearLinkProperties)getProperties()
                               ).getDefaultLinkColor();
      }
      /**
       * Adds bit 1 when disabled, and otherwise bit 4 when dimmed, to the wrapped state; disabled
       * wins, so a link that is both, over state 0, gives 1.
       */
      public int       getPaintState()
      {
        RectilinearLinkProperties p =
            (RectilinearLinkProperties)getProperties();
        int state = super.getPaintState();
        if (p.isDisabled())
          state |= 1;
        else if (p.isDimmed())
          state |= 4;
        return state;
      }
    }

}
