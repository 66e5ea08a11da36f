package oracle.dss.graph.gui;

import java.awt.Font;

import oracle.dss.graph.GraphDefaultValues;
import oracle.dss.graph.UIGraphFont;
import oracle.dss.graph.UILegendText;

/**
  * The UILegendText is an event holder for the user 
  * specified changes to the legend text of the graph. 
  * Graph components access and 
  * query changes made to the legend text through 
  * UILegendText accessor methods. GUI client components create an 
  * instance of the UILegendTextAdapter to collect its 
  * change events to be sent to the graph when updates 
  * are required.  
  * Users should always use a brand new UILegendTextAdapter 
  * for each set of changes.  If the object is used by 
  * multiple graph instances, the results are undefined.
  */
public class UILegendTextAdapter implements UILegendText
{

  /**
    * Constructor
    */
  public UILegendTextAdapter()
  {
    // Defaults are applied through the font holder's setters, so typeface, style, color and size
    // changed flags are already true in the nested holder on a new object.
    m_align = GraphDefaultValues.getLegendHorizontalAlignment();
    getUIGraphFont().setGraphFontTypeface( GraphDefaultValues.getLegendFontTypeface());
    // Setting the style also sets bold, italic and underline, marking them changed too.
    getUIGraphFont().setGraphFontStyle( GraphDefaultValues.getLegendFontStyle());
    getUIGraphFont().setGraphFontColor( GraphDefaultValues.getLegendFontColor());
    getUIGraphFont().setGraphFontSize( GraphDefaultValues.getLegendFontSize());
  }

  /**
    * Get the UIGraphFont for the UILegendText
    * @return object implementing UIGraphFont
    */
  public UIGraphFont getUIGraphFont()
  {
    if ( m_font == null)
    {
      m_font = new UIGraphFontAdapter();
    }
    return m_font;
  }

  /**
    * Sets the font for the legend text.
    * @param font the font for the legend text.
    */
  public void setFont(Font font)
  {
    // As in the other holders, the legend font flag goes up even for a null font.
    setFontChanged(true);
    if (m_font == null)
    {
      m_font = new UIGraphFontAdapter();
    }
    m_font.setFont(font);
  }

  /**
    * Gets the font for the legend text.
    * @return the legend text font.
    */
  public Font getFont()
  {
    // Lazy creation keeps getFont from failing; the holder is normally set by the constructor.
    if (m_font == null)
    {
      m_font =  new UIGraphFontAdapter();
    }
    return m_font.getFont();
  }

  /**
    * Set the legend text font changed flag.
    * @param changed a flag that indicates if the font of the text has changed.
    */
  public void setFontChanged( boolean changed )
  {
    m_fontChanged = changed;
  }

  /**
    * Query the legend text font changed flag.
    * @return a flag that indicates if the text font has changed.
    */
  public boolean isFontChanged()
  {
    return m_fontChanged;
  }

  /**
    * Set the legend text horizontal alignment.
    * @param horizontalAlignment horizontal alignment position, left, middle, right.
    */
  public void setHorizontalAlignment(int horizontalAlignment)
  {
    setHorizontalAlignmentChanged( true);
    m_align = horizontalAlignment;
  }

  /**
    * Query the legend text horizontal alignment.
    * @return the horizontal alignment position, left, middle, right.
    */
  public int getHorizontalAlignment()
  {
    return m_align;
  }

  /**
    * Set the legend text horizontal alignment changed flag.
    * @param changed a flag that indicates if the horizontal alignment has changed.
    */
  public void setHorizontalAlignmentChanged(boolean changed)
  {
    m_alignChanged = changed;
  }

  /**
    * Query the legend text horizontal alignment changed flag.
    * @return a flag that indicates if the horizontal alignment has changed.
    */
  public boolean isHorizontalAlignmentChanged()
  {
    return m_alignChanged;
  }

  /**
   * Frees the nested font holder and clears the reference; alignment and flags stay.
   */
  protected void cleanUp()
  {
    if ( m_font != null )
    {
      ((UIGraphFontAdapter)m_font).cleanUp();
    }
    m_font = null;
  }

  /*
    Fields
  */
  private UIGraphFont m_font;                 // font info
  private int m_align;                    // horizontal alignment position

  // changed flags
  private boolean m_fontChanged = false;
  private boolean m_alignChanged = false;

}
