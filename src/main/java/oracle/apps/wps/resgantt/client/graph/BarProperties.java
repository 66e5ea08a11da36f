package oracle.apps.wps.resgantt.client.graph;

import java.awt.Color;

import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects.ContinuousBarProperties;
import oracle.ewt.painter.PaintContext;

/**
 * Bar properties used by the resource gantt painters to render schedule bars.
 */

public class BarProperties implements ContinuousBarProperties
{

  /**
   * Holds the per-bar settings read by BarPainter, ExpPainter and GridPainter under the "Painter
   * Properties" paint data key.
   */
  public static final String RCS_ID =
    "$Header: BarProperties.java 120.0 2005/05/24 18:09:16 appldev noship $";

  /**
   * Returns the default bar color.
   *
   * @return The defaultBarColor property
   */

  public Color getDefaultBarColor()
  {
    return defaultBarColor;
  }
  /**
   * Sets the default bar color
   *
   * @param newDefaultBarColor The new defaultBarColor value
   */
  public void setDefaultBarColor(Color newDefaultBarColor)
  {
    defaultBarColor = newDefaultBarColor;
  }

  /**
   * Used by GridPainter as the line color and by ExpPainter as the fill for non-working time.
   */
  private Color defaultBarColor = Color.blue;
  
  /**
   * Selects workdayColor over defaultBarColor in ExpPainter.
   */
  private boolean isWorkingTime;
  
  public boolean isDisabled(){
      return disabled;
  }
  
  public boolean isWorkingTime(){
      return isWorkingTime;
  }
  
  public void workingTime(boolean flag){
      isWorkingTime = flag;
  }

  /**
   * Sets the disabled state
   *
   * @param newDisabled The new disabled value
   */
  public void setDisabled(boolean newDisabled)
  {
    disabled = newDisabled;
  }

  private boolean disabled = false;
  
  
  public boolean isDimmed()
  {
    return dimmed;
  }

  /**
   * Sets the dimmed state
   *
   * @param newDimmed The new dimmed value
   */
  public void setDimmed(boolean newDimmed)
  {
        dimmed = newDimmed;
  }

  private boolean dimmed = false;


    /**
     * Returns the hintable state
     */

  public boolean isHintable()
  {
        return hintable;
  }

    /**
     * Sets the hintable state
     *
     * @param newHintable The new hintable value
     */
  public void setHintable(boolean newHintable)
  {
        hintable = newHintable;
  }

  /**
   * Defaults to true, so BarPainter moves each bar down 2 pixels unless this is turned off.
   */
  private boolean hintable = true;


  public boolean isHinted()
  {
    return hinted;
  }
  public void setHinted(boolean newHinted)
  {
    hinted = newHinted;
  }
  /**
   * When true, BarPainter always paints hinted colors unless the bar is disabled.
   */
  private boolean hinted = false;


    /**
     * Sets text on bar
     *
     * @param str title of bar
     */

  public void setText(String str)
  {
    textOnBar = str;
  }

  /**
   * Null means BarPainter draws no text.
   */
  private String textOnBar = null;

    /**
     * Gets text on bar
     *
     * @return textOnBar title of bar
     */

  public String getText()
  {
    return textOnBar;
  }

    /**
     * Returns the height of the bar
     */

  public int getHeight()
  {
    return height;
  }
    /**
     * Sets the height
     *
     * @param newHeight The new height value
     */
  public void setHeight(int newHeight)
  {
    // Integer.MIN_VALUE is the unset marker and makes the painters use the painted height.
    height = newHeight;
  }

    /** Height in pixels. */
  private int height = Integer.MIN_VALUE;


    /**
     * Return the completed bar fraction
     */
  public float getCompletedBarFraction()
  {
    return completedBarFraction;
  }
    /**
     * Set the completed bar fraction
     */
  public void setCompletedBarFraction(float newPercentage)
  {
    // Not range checked; values outside 0..1 give completed strips that are negative or too wide.
    completedBarFraction = newPercentage;
  }


/** Completed fraction of the task, between 0 and 1. */
  private float completedBarFraction = 0.0f;

    /**
     * Return the completed bar height in pixels
     */
  public int getCompletedBarHeight()
  {
    return completedBarHeight;
  }

  /** Set the total number */
  public void setTotal( int totalNum )
  {
    this.totalNum = totalNum;
  }
  
  /** Get the total number */
  public int getTotal()
  {
    return this.totalNum;
  }
  
  /** Set the position */
  public void setPosition( int position )
  {
    this.position = position;
  }
  
  /** Get the position */
  public int getPosition()
  {
    return this.position;
  }
  
  /** Set the row height */
  public void setRowHeight( int rowHeight )
  {
    this.rowHeight = rowHeight;
  }
  
  /** Get the row height */
  public int getRowHeight()
  {
    return this.rowHeight;
  }


    /**
     * Set the completed bar height
     */
  public void setCompletedBarHeight(int newCHeight)
  {
    completedBarHeight = newCHeight;
  }

   /**
    * A value of 0 or less turns the completed strip off.
    */
   private int completedBarHeight = 2;

    /**
     * Return the completed bar fill color
     */
  public Color getCompletedBarColor()
  {
    return completedBarColor;
  }
    /**
     * Set the completed bar fill color
     */
  public void setCompletedBarColor(Color newCBarColor)
  {
    completedBarColor = newCBarColor;
  }


  private Color completedBarColor = Color.black;
  protected int totalNum = 1;
  protected int position = 1;
     
  protected int rowHeight = 0;


    /**
     * Return the frame color
     */
  public Color getFrameColor()
  {
    return frameColor;
  }
    /**
     * Set the frame color
     */
  public void setFrameColor(Color newFrameColor)
  {
    frameColor = newFrameColor;
  }

  /**
   * Only drawn when frameThickness is greater than 0.
   */
  private Color frameColor = Color.yellow;

    /** Thickness of the bar frame. */
  public int getFrameThickness()
  {
    return frameThickness;
  }
    /**
     * Set the frame thickness
     */
  public void setFrameThickness(int newFrameThickness)
  {
    frameThickness = newFrameThickness;
  }

  private int frameThickness = 0;

    /**
     * Return the configured paint context
     */


  public PaintContext getConfiguredPaintContext( PaintContext pc )
  {
    // Wraps the given context so painters can read these properties from it.
    return new ContinuousBarProperties.ConfiguredCBContext( this, pc ); 
  }

}
