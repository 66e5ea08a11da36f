/*
 * Holds the mutable settings used to render a continuous bar, each with a default: a blue bar, a
 * yellow frame, and a white completed strip two pixels high over half the bar. The frame thickness
 * starts at zero and the disabled, dimmed and hintable flags start off. Each setter stores its
 * argument exactly as given, with no range or null check, and the getter returns that stored
 * value. getConfiguredPaintContext joins these settings with a caller's PaintContext in a new
 * ConfiguredCBContext. MaterialGroupBarProperties subclasses this class to reuse all of it.
 */
package oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects;

import java.awt.Color;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.painter.PaintContext;

/**
 * <p>
 * A concrete implementation of ContinuousBarProperties.
 * <p>
 * See the upper commented section of ContinuousBarProperties for details.
 *
 * @see ContinuousBar
 * @see ContinuousBarProperties
 * @see TimeBrowserObject
 */
public class MaterialContinuousBarProperties
  implements ContinuousBarProperties
{
  public static final String RCS_ID =
    "$Header: MaterialContinuousBarProperties.java 115.8 2002/11/24 00:12:55 devuser ship $";
  /**
   * Setting up this constant calls VersionInfo.recordClassVersion with RCS_ID and the package
   * name, so the recording happens once, when the class is initialized; only the boolean result is
   * kept.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion (RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects" );

  /*----------------------------------------------------------------------------/
  | Default Bar Color
  */
  public Color getDefaultBarColor () { return defaultBarColor; }
  public void  setDefaultBarColor (Color c) { defaultBarColor = c; }

  /**
   * Kept by reference; a null passed to setDefaultBarColor is stored and handed back unchanged by
   * the getter.
   */
  private Color defaultBarColor = Color.blue;


  /*----------------------------------------------------------------------------/
  | Disabled Bar Options
  */
  public boolean isDisabled () { return disabled; }
  public void    setDisabled (boolean b) { disabled = b; }

  private boolean disabled = false;


  /*----------------------------------------------------------------------------/
  | Dimmed Bar Options
  */
  public boolean isDimmed () { return dimmed; }
  public void    setDimmed (boolean b) { dimmed = b; }

  private boolean dimmed = false;


  /*----------------------------------------------------------------------------/
  | Hintable Bar Options
  */
  public boolean isHintable () { return hintable; }
  public void    setHintable (boolean b) { hintable = b; }

  private boolean hintable = false;


  /*----------------------------------------------------------------------------/
  | Height Options
  */
  public int  getHeight () { return height; }
  public void setHeight (int h) { height = h; }

  /**
   * Starts at Integer.MIN_VALUE rather than a pixel count; MilestonePainter reads that same value
   * on its own height property as "use the full painted height", so keep the sentinel distinct
   * from real sizes.
   */
  private int height = Integer.MIN_VALUE;


  /*----------------------------------------------------------------------------/
  | Completed Portion Options
  */
  public float getCompletedBarFraction () { return completedBarFraction; }
  public void  setCompletedBarFraction (float r) { completedBarFraction = r; }

  /**
   * Share of the bar drawn as completed, 0.5 at first; the setter accepts any float, including
   * negatives or values above 1.
   */
  private float completedBarFraction = 0.5f;


  /*----------------------------------------------------------------------------/
  | Completed Bar Height Options
  */
  public int  getCompletedBarHeight () { return completedBarHeight; }
  public void setCompletedBarHeight (int h) { completedBarHeight = h; }

  /**
   * Starts at 2 and is a separate field from height, so changing one leaves the other as it was.
   */
  private int completedBarHeight = 2;


  /*----------------------------------------------------------------------------/
  | Completed Bar Color Options
  */
  public Color getCompletedBarColor () { return completedBarColor; }
  public void  setCompletedBarColor (Color c) { completedBarColor = c; }

  private Color completedBarColor = Color.white;


  /*----------------------------------------------------------------------------/
  | Frame Options
  */
  public Color getFrameColor () { return frameColor; }
  public void  setFrameColor (Color c) { frameColor = c; }

  private Color frameColor = Color.yellow;


  /*----------------------------------------------------------------------------/
  | Frame Thickness Options
  */
  private int frameThickness;

  /**
   * frameThickness has no initializer, so it reads 0 until setFrameThickness is called.
   */
  public int  getFrameThickness () { return frameThickness; }
  public void setFrameThickness (int f) { frameThickness = f; }


  /*----------------------------------------------------------------------------/
  | Conform Context
  */
  public PaintContext getConfiguredPaintContext (PaintContext context)
  {
    // Each call allocates a fresh ConfiguredCBContext from this object and the given context;
    // nothing is cached between calls.
    return new ConfiguredCBContext (this, context);
  }

}
