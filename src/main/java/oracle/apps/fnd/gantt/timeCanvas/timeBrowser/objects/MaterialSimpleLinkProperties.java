/*
 * Holds the mutable settings used to render a simple link: a colour, black at first, the disabled,
 * dimmed and hintable flags, all off at first, and an arrowhead polygon. Each setter stores its
 * argument without validation or copying. getConfiguredPaintContext joins these settings with a
 * caller's PaintContext in a new ConfiguredSLContext.
 */
package oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects;

import java.awt.Color;
import java.awt.Polygon;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.painter.PaintContext;

/**
 * <p>
 * A concrete implementation of SimpleLinkProperties.
 * <p>
 * See the upper commented section of SimpleLinkProperties for details.
 *
 * @see SimpleLink
 * @see SimpleLinkProperties
 * @see LinkProperties 
 * @see TimeBrowserObject
 */

public class MaterialSimpleLinkProperties 
  implements SimpleLinkProperties
{
  public static final String RCS_ID=
    "$Header: MaterialSimpleLinkProperties.java 115.6 2002/11/24 00:13:11 devuser ship $";
  /**
   * Calls VersionInfo.recordClassVersion once, when the class is initialized, and keeps only its
   * boolean result.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects" );

  /*----------------------------------------------------------------------------/
  | Default Link Color Options
  */
  public Color getDefaultLinkColor () { return defaultLinkColor; }
  public void  setDefaultLinkColor (Color c) { defaultLinkColor = c; }

  private Color defaultLinkColor = Color.black;


  /*----------------------------------------------------------------------------/
  | Disabled Link Options
  */
  public boolean isDisabled () { return disabled; }
  public void    setDisabled (boolean b) { disabled = b; }

  private boolean disabled = false;


  /*----------------------------------------------------------------------------/
  | Dimmed Link Options
  */
  public boolean isDimmed () { return dimmed; }
  public void    setDimmed (boolean b) { dimmed = b; }

  private boolean dimmed = false;


  /*----------------------------------------------------------------------------/
  | Hintable Link Options
  */
  public boolean isHintable () { return hintable; }
  public void    setHintable (boolean b) { hintable = b; }

  private boolean hintable = false;


  /*----------------------------------------------------------------------------/
  | Arrowhead Polygon Options
  */
  public Polygon getArrowhead () { return arrowhead; }
  public void    setArrowhead (Polygon p) { arrowhead = p; }

  /**
   * This is the very Polygon held by SimpleLinkProperties.DEFAULT_ARROWHEAD, not a copy, so
   * mutating the result of getArrowhead alters the default seen by every instance that has not
   * called setArrowhead.
   */
  private Polygon arrowhead = SimpleLinkProperties.DEFAULT_ARROWHEAD;


  /*----------------------------------------------------------------------------/
  | Conform Context
  */
  public PaintContext getConfiguredPaintContext (PaintContext context)
  {
    // A fresh ConfiguredSLContext wraps this object and the given context on each call.
    return new ConfiguredSLContext (this, context);
  }

}
