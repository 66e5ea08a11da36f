package oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects;

import java.awt.Color;
import java.awt.Polygon;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.util.graphics.PainterProperties;
import oracle.ewt.painter.PaintContext;

/**
 * Interface for defining the properties to be rendered
 * by the class SimpleLinkPainter
 */

public interface SimpleLinkProperties 
  extends PainterProperties
{
  public static final String RCS_ID = "$Header: SimpleLinkProperties.java 115.6 2002/11/24 00:14:14 dev2 ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: SimpleLinkProperties.java 115.6 2002/11/24 00:14:14 dev2 ship $",
  "oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects");

  /**
   * Shared mutable Polygon; changing its points affects every link that falls back to it.
   */
  public static final Polygon DEFAULT_ARROWHEAD = createDefaultArrowhead();
  /**
   * Triangle with its tip at the origin and its base 6 units back along -x, spanning y -3..3. This
   * suits rotation about the tip.
   */
  public static Polygon createDefaultArrowhead()
  {
    int [] xPoints = new int[3];
    xPoints[0] = - 6;
    xPoints[1] = - 6;
    // the third point stays at the origin
    int [] yPoints = new int[3];
    yPoints[0] = -3;
    yPoints[1] = 3;
    return new Polygon(xPoints,yPoints,3);
  }

  public Color getDefaultLinkColor();

  /** Disabled state of the link 
   */
   
  public boolean isDisabled();

  /** Dimmed state of the link 
   */
   
  public boolean isDimmed();

  /**
   * whether this shape represents a hintable object
   */    
  public boolean isHintable();

  /** Get the polygon representing the arrow to be drawn at the end of the link
   */
  public Polygon getArrowhead();


  // end public API


  // Nested base class for concrete implementations
  public static class ConfiguredSLContext
    extends PainterProperties.ConfiguredContext
  {
    public ConfiguredSLContext(
        SimpleLinkProperties properties,
        PaintContext clientContext
    )
    {
      super(properties, clientContext);
    }

    /**
     * Color comes from the properties, not from the client context.
     */
    public Color getPaintForeground ()
    {
      SimpleLinkProperties props = (SimpleLinkProperties)getProperties();
      return props.getDefaultLinkColor();
    }

    public int getPaintState ()
    {
      SimpleLinkProperties props = (SimpleLinkProperties)getProperties();
      int unconfiguredState = super.getPaintState();
      // Disabled takes precedence; dimmed is added only when not disabled.
      if (props.isDisabled())
        unconfiguredState |= 1;  // disabled
      else if (props.isDimmed())
        unconfiguredState |= 4;  // dimmed

      return unconfiguredState;
    }

  } /*class*/


}  /* interface */
