package oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects;

import java.awt.Color;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.util.graphics.PainterProperties;
import oracle.ewt.painter.PaintContext;

/**
 * <p>
 * An interface characterizing the required behavior of an object whose
 * properties that determine the rendering of a diamond shaped mark within
 * a Gantt chart.
 * <p>
 * The primary additions to PainterProperties are simple, construction-time
 * constraints.
 *
 * @see Milestone
 * @see oracle.ewt.painter.PaintContext
 * @see oracle.ewt.painter.Painter
 */

public interface MilestoneProperties extends PainterProperties
{
  public static final String RCS_ID =
    "$Header: MilestoneProperties.java 115.1 2002/11/24 00:13:22 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion (RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects" );

  /*----------------------------------------------------------------------------/
  | Default Element Properties
  */
  public Color getDefaultColor ();


  /*----------------------------------------------------------------------------/
  | Disabled Properties
  */
  public boolean isDisabled ();


  /*----------------------------------------------------------------------------/
  | Dimmed Properties
  */
  public boolean isDimmed ();


  /*----------------------------------------------------------------------------/
  | Hintable Properties
  */
  public boolean isHintable ();


  /*----------------------------------------------------------------------------/
  | Height Properties
  */
  public int getHeight ();


  /*----------------------------------------------------------------------------/
  | Frame Properties
  */
  public Color getFrameColor ();

  public int  getFrameThickness ();


  /*----------------------------------------------------------------------------/
  | Configured Context
  */
  class ConfiguredMContext extends PainterProperties.ConfiguredContext
  {
    /**
     * Wraps a paint context so that the foreground and state come from the milestone properties.
     */
    public ConfiguredMContext (MilestoneProperties properties, PaintContext context)
    {
      super (properties, context);
    }

    public Color getPaintForeground ()
    {
      MilestoneProperties properties = (MilestoneProperties) getProperties();

      // Always uses the property color and ignores the wrapped context's foreground.
      return properties.getDefaultColor();
    }

    public int getPaintState ()
    {
      MilestoneProperties properties = (MilestoneProperties) getProperties();

      // The bits from the wrapped context are kept, and the property flags are ORed on top of
      // them.
      int p = super.getPaintState();

      // Paint state bits: 1 = disabled, 4 = dimmed
      if (properties.isDisabled ())
        p = p | 1;
      else
      {
        // The dimmed flag is only added when the milestone is not disabled, which matches the
        // precedence in MilestonePainter.
        if (properties.isDimmed())
          p = p | 4;
      }

      return p;
    }

  }

}
