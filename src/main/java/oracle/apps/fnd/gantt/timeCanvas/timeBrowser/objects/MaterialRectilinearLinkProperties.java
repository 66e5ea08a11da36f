/*
 * Holds the mutable settings used to render a rectilinear link. These are a colour, black at
 * first, three state flags that start off, an arrowhead polygon, source and destination direction
 * codes, and a break value. The setters store their arguments without validation.
 * getConfiguredPaintContext joins these settings with a caller's PaintContext in a new
 * ConfiguredRLContext. The colour, the flags and the arrowhead match MaterialSimpleLinkProperties
 * field for field; the direction codes and the break are the additions.
 */
package oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects;

import java.awt.Color;
import java.awt.Polygon;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.painter.PaintContext;

/**
 * <p>
 * A concrete implementation of RectilinearLinkProperties.
 * <p>
 * See the upper commented section of RectilinearLinkProperties for details.
 *
 * @see RectilinearLink
 * @see SimpleLink
 * @see RectilinearLinkProperties
 * @see LinkProperties 
 * @see TimeBrowserObject
 */

public class MaterialRectilinearLinkProperties
  implements RectilinearLinkProperties
{
  public static final String RCS_ID=
    "$Header: MaterialRectilinearLinkProperties.java 115.1 2002/11/24 00:13:06 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion (RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects" );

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
   * Starts as the same Polygon object as RectilinearLinkProperties.DEFAULT_ARROWHEAD;
   * java.awt.Polygon is mutable, so changing the polygon returned by getArrowhead changes the
   * shared default for every instance still holding it, and a copy should be edited instead.
   */
  private Polygon arrowhead = RectilinearLinkProperties.DEFAULT_ARROWHEAD;


  /*----------------------------------------------------------------------------/
  | Link Direction Options
  */
  public int  getSourceLinkDirection () { return sld; }
  public void setSourceLinkDirection (int sld) { this.sld = sld; }

  /**
   * The source code starts at 5 and the destination code (dld) at 4; both setters store any int as
   * given.
   */
  private int sld = 5;

  public int  getDestinationLinkDirection () { return dld; }
  public void setDestinationLinkDirection (int dld) { this.dld = dld; }

  private int dld = 4;


  /*----------------------------------------------------------------------------/
  | Link Break Option
  */
  public double getBreak () { return bbreak; }
  public void   setBreak (double m) { bbreak = m; }

  /**
   * Named bbreak because break is a reserved word in Java; it starts at 8 and getBreak returns it
   * unchanged.
   */
  private double bbreak = 8d;


  /*----------------------------------------------------------------------------/
  | Conform Context
  */
  public PaintContext getConfiguredPaintContext (PaintContext context)
  {
    // Allocates a new ConfiguredRLContext from this object and the given context on every call.
    return new ConfiguredRLContext (this, context);
  }

}
