package oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects;

import java.awt.Color;
import java.awt.Polygon;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.util.graphics.PainterProperties.ConfiguredContext;
import oracle.ewt.painter.PaintContext;

/**
 * Implementation of a SimpleLinkProperties for a discontinuous bar link.
 * It is constructed with a single part, plus has a discrete dash length
 */
public abstract class DiscontinuousBarLinkProperties implements SimpleLinkProperties
{

  /**
   * Subclasses must specify the dash length to use when drawing the link
   */
  public abstract int getDashLength();

  /**
   * Links are blue by default
   */
  public Color getDefaultLinkColor()
  {
    // Subclasses override this to change the default link color.
    return Color.blue;
  }

  /**
   * No arrowhead by default
   */
  public Polygon getArrowhead()
  {
    // A null arrowhead means the link end is drawn bare.
    return null;
  }

  public abstract boolean isHintable();

  public abstract boolean isDisabled();

  public abstract boolean isDimmed();

  /**
   * Subclasses must implement, usually they will just tack on their PainterProperties
   * using the ConfiguredDBLContext subclass of ConfiguredContext
   */
  public abstract PaintContext getConfiguredPaintContext(PaintContext base);

  /**
   * Context that takes its foreground from the link's default color and folds the link's disabled
   * or dimmed flag into the paint state.
   */
  public static class ConfiguredDBLContext
    extends ConfiguredContext
  {
    public ConfiguredDBLContext(SimpleLinkProperties properties,
                                 PaintContext base)
    {
      super(properties, base);
    }

    public Color getPaintForeground()
    {
      return ((SimpleLinkProperties) getProperties()).getDefaultLinkColor();
    }

    /**
     * Disabled takes precedence: when a link is both disabled and dimmed, only bit 1 is set.
     */
    public int getPaintState()
    {
      SimpleLinkProperties properties = (SimpleLinkProperties) getProperties();
      int result = super.getPaintState();
      // 1 marks the disabled state, 4 the dimmed state
      if (properties.isDisabled())
        result |= 1;
      else
      if (properties.isDimmed())
        result |= 4;

      return result;
    }
  }

  public static final String RCS_ID = "$Header: DiscontinuousBarLinkProperties.java 115.1 2002/11/24 00:12:20 jdoe noship $";

  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(
    RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects");
}
