package oracle.dss.graph.gui;

import java.awt.Font;

import oracle.dss.graph.UIGraphFont;
import oracle.dss.graph.UIGraphFontAttribute;

/**
  * The UIGraphFontAttribute is an event holder for the user 
  * specified changes to the font of the graph major 
  * attributes ( axis font, legend, etc.). Graph components 
  * access and query changes made to the font through 
  * UIGraphFontAttribute accessor methods. 
  * GUI client components create an instance of the 
  * UIGraphFontAttributeAdapter to collect 
  * graph font attribute change events to be set to the 
  * graph when updates are required.  Users should always 
  * use a brand new UIGraphFontAttributeAdapter for each set 
  * of changes.  If the UIGraphFontAttributeAdapter is used by 
  * multiple graph instances, the results are undefined.
  */
public class UIGraphFontAttributeAdapter implements UIGraphFontAttribute
{
  /**
    * Constructor
    */
  public UIGraphFontAttributeAdapter()
  {
  }

  /**
    * Query the UIGraphFont.
    * @return the UIGraph font.
    */
  public UIGraphFont getUIGraphFont()
  {
    // The font holder is created lazily, so getUIGraphFont never returns null.
    if ( m_font == null)
    {
      m_font = new UIGraphFontAdapter();
    }
    return m_font;
  }

  /**
    * Sets the specified font.
    * @param font the font to use.
    */
  public void setFont(Font font)
  {
    // The flag is raised before the null check in the font holder, so even a null font marks this
    // attribute changed.
    setFontChanged(true);
    if (m_font == null)
    {
      m_font = new UIGraphFontAdapter();
    }
    m_font.setFont(font);
  }

  /**
    * Gets the font.
    * @return the font.
    */
  public Font getFont()
  {
    if (m_font == null)
    {
      m_font =  new UIGraphFontAdapter();
    }
    // Calling this on a new object creates a default font holder and returns a Font built from its
    // unset values.
    return m_font.getFont();
  }

  /**
    * Set the font changed flag.
    * @param changed a flag to set whether the font has changed.
    */
  public void setFontChanged( boolean changed )
  {
    m_fontChanged = changed;
  }

  /**
    * Query if Font changed.
    * @return a flag that indicates whether the font has changed.
    */
  public boolean isFontChanged()
  {
    return m_fontChanged;
  }

  /**
   * Releases the nested font holder first, then drops the reference; a later get will create a
   * fresh one.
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
  private UIGraphFont m_font;        // font info

  // changed flags
  private boolean m_fontChanged = false;

}
