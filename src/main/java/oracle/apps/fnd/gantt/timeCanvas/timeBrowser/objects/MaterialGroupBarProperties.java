/*
 * Adds two group-bar settings to the continuous-bar settings: the tooth height as a fraction, 0.5
 * at first, and whether the teeth point down, true at first. It inherits every other setting and
 * default from MaterialContinuousBarProperties. Its getConfiguredPaintContext overrides the
 * parent's, so callers receive a ConfiguredGBContext instead of a ConfiguredCBContext.
 */
package oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.painter.PaintContext;

/**
 * <p>
 * A concrete implementation of GroupBarProperties. For more information, read
 * the commented section of GroupBarProperties.
 *
 * @see GroupBar
 * @see GroupBarProperties
 * @see TimeBrowserObject
 */
public class MaterialGroupBarProperties extends MaterialContinuousBarProperties
  implements GroupBarProperties
{
  public static final String RCS_ID =
    "$Header: MaterialGroupBarProperties.java 115.7 2002/11/24 00:13:00 devuser ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects" );

  /*----------------------------------------------------------------------------/
  | Tooth Height
  */
  public double getToothFractionalHeight () { return toothFractionalHeight; }
  public void   setToothFractionalHeight (double h) { toothFractionalHeight = h; }

  /**
   * setToothFractionalHeight stores any double with no range check.
   */
  private double toothFractionalHeight = .5;


  /*----------------------------------------------------------------------------/
  | Teeth Direction
  */
  public boolean areTeethDown () { return teethDown; }
  public void    setTeethDown (boolean b) { teethDown = b; }

  private boolean teethDown = true;


  /*----------------------------------------------------------------------------/
  | Conform Context
  */
  public PaintContext getConfiguredPaintContext (PaintContext context)
  {
    // Because this overrides the parent method, a reference typed as
    // MaterialContinuousBarProperties still yields the group-bar context; each call builds a new
    // one.
    return new ConfiguredGBContext (this, context);
  }

}
