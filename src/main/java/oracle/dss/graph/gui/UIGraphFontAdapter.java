package oracle.dss.graph.gui;

import java.awt.Color;
import java.awt.Font;

import oracle.dss.graph.UIGraphFont;

/**
  * The UIGraphFont is an event holder for the user 
  * specified changes to the font of the graph 
  * ( title, legend, etc. ). Graph components access and 
  * query changes made to the font through UIGraphFont 
  * accessor methods. GUI client components create an 
  * instance of the UIGraphFontAdapter to collect graph 
  * font change events to be sent to the graph when 
  * updates are required.  Users should always use a 
  * brand new UIGraphFontAdapter for each set of 
  * changes.  If the UIGraphFontAdapter is used by 
  * multiple graph instances, the results are undefined.
  */
public class UIGraphFontAdapter implements UIGraphFont
{
  /**
    * Get the font style.
    * @return the font style.
    */
  @Override
  public int getGraphFontStyle() 
  {
    return fontStyle;
  }



  /**
    * Set the font style.
    * The style is a bit mask: 1 italic, 2 bold, 4 underlined.
    * @param style an int that represents the style of the font.
    */
  @Override
  public void setGraphFontStyle(int style) 
  {
    // Each case sets all three attributes, so the bold, italic and underline flags are all marked
    // changed whatever the style.
    switch(style)
    {
      case 1: // italic
        setFontBold(false);
        setFontItalic(true);
        setUnderline(false);
        break;
      case 2: // bold
        setFontBold(true);
        setFontItalic(false);
        setUnderline(false);
        break;
      case 3: // bold and italic
        setFontBold(true);
        setFontItalic(true);
        setUnderline(false);
        break;
      case 4: // underlined
        setFontBold(false);
        setFontItalic(false);
        setUnderline(true);
        break;
      case 5: // italic and underlined
        setFontBold(false);
        setFontItalic(true);
        setUnderline(true);
        break;
      case 6: // bold and underlined
        setFontBold(true);
        setFontItalic(false);
        setUnderline(true);
        break;
      case 7: // bold, italic and underlined
        setFontBold(true);
        setFontItalic(true);
        setUnderline(true);
        break;
      // Any value outside 1 to 7, including 0 and negatives, turns all three attributes off.
      default:
        // if style is not valid, set to plain.
        setFontBold(false);
        setFontItalic(false);
        setUnderline(false);
        break;
    }
    // The raw style is stored last, overwriting the bits the setters above built; for an invalid
    // style such as 9 the getter returns 9 though all attributes are off.
    setGraphFontStyleChanged(true);
    fontStyle = style;
  }

  /**
    * Query the graph font style changed flag.
    * @return a flag that indicates if the graph font style has changed.
    */
  public boolean isGraphFontStyleChanged() 
  {
    return fontStyleChanged;
  }

  /**
    * Set the graph font style changed flag.
    * @param changed a flag that indicates if the graph font style has changed.
    */
  public void setGraphFontStyleChanged(boolean changed) 
  {
    fontStyleChanged = changed;
  }
  /**
    * Get the graph font color.
    * @return the graph font color.
    */
  @Override
  public Color getGraphFontColor() 
  {
    return fontColor;
  }

  /**
    * Set the font color.
    * @param color the font color.
    */
  @Override
  public void setGraphFontColor(Color color) 
  {
    setGraphFontColorChanged(true);
    fontColor = color;
  }

  /**
    * Query the graph font color changed flag.
    * @return a flag that indicates if the graph font color has changed.
    */
  public boolean isGraphFontColorChanged() 
  {
    return fontColorChanged;
  }

  /**
    * Set the graph font color changed flag.
    * @param changed a flag that indicates if the graph font color has changed.
    */
  public void setGraphFontColorChanged(boolean changed) 
  {
    fontColorChanged = changed;
  }

  /**
    * Set the font size.
    * @param size the font size.
    */
  @Override
  public void setGraphFontSize(int size) 
  {
    setGraphFontSizeChanged(true);
    fontSize = size;
  }

  /**
    * Query the font size.
    * @return the font size.
    */
  @Override
  public int getGraphFontSize() 
  {
    return fontSize;
  }

  /**
    * Query the graph font size changed flag.
    * @return a flag that indicates if the graph font size has changed.
    */
  public boolean isGraphFontSizeChanged() 
  {
    return fontSizeChanged;
  }

  /**
    * Set the graph font size changed flag.
    * @param changed a flag that indicates if the graph font size has changed.
    */
  public void setGraphFontSizeChanged(boolean changed) 
  {
    fontSizeChanged = changed;
  }

  /**
    * Set the font typeface.
    * @param face the font typeface.
    */
  @Override
  public void setGraphFontTypeface(String face) 
  {
    setGraphFontTypefaceChanged(true);
    fontFace = face;
  }

  /**
    * Query the font typeface.
    * @return the font typeface.
    */
  @Override
  public String getGraphFontTypeface() 
  {
    return fontFace;
  }

  /**
    * Query the graph font typeface changed flag.
    * @return a flag that indicates if the graph font typeface has changed.
    */
  public boolean isGraphFontTypefaceChanged() 
  {
    return fontTypefaceChanged;
  }

  /**
    * Set the graph font typeface changed flag.
    * @param changed a flag that indicates if the graph font typeface has changed.
    */
  public void setGraphFontTypefaceChanged(boolean changed) 
  {
    fontTypefaceChanged = changed;
  }

  /**
    * Query whether or not the text is bold.
    * @return a flag that indicates whether the text is bold.
    */
  @Override
  public boolean isFontBold() 
  {
    return fontBold;
  }

  /**
    * Set the boldness of the text.
    * @param bold a flag that indicates whether the text is bold.
    */
  @Override
  public void setFontBold(boolean bold) 
  {
    // The style bit mask and the boolean are kept in step: bit 2 means bold.
    setFontBoldChanged(true);
    if ( bold ) 
    {
      fontStyle |= 2;
    } 
    else 
    {
      fontStyle &= ~2;
    }
    fontBold = bold;
  }

  /**
    * Query if boldness of the text is changed.
    * @return a flag that indicates if the boldness of text has changed.
    */
  public boolean isFontBoldChanged() 
  {
    return fontBoldChanged;
  }

  /**
    * Set whether boldness of text has changed.
    * @param changed a flag that indicates whether boldness of text has changed
    */
  public void setFontBoldChanged(boolean changed) 
  {
    fontBoldChanged = changed;
  }
 
  /**
    * Query whether or not the text is italicized.
    * @return a flag that indicates whether the text is italic.
    */
  @Override
  public boolean isFontItalic() 
  {
    return fontItalic;
  }
  /**
    * Set whether the text is italic or not italic.
    * @param italic a flag that indicates wether the text is italic,
    */
  @Override
  public void setFontItalic(boolean italic) 
  {
    setFontItalicChanged(true);
    if ( italic ) 
    {
      // Bit 1 means italic.
      fontStyle |= 1;
    } 
    else 
    {
      fontStyle &= ~1;
    }
    fontItalic = italic;
  }

  /**
    * Query if the font italic is changed.
    */
  public boolean isFontItalicChanged() 
  {
    return fontItalicChanged;
  }

  /**
    * Set if the font italic changed.
    * @param changed a flag that indicates whether the font italic has changed.
    */
  public void setFontItalicChanged(boolean changed) 
  {
    fontItalicChanged = changed;
  }


  /**
    * Query if the font is underlined.
    */
  @Override
  public boolean isUnderline() 
  {
    return fontUnderline;
  }

  /**
    * Set the font underline.
    * @param underline a flag that indicates whether the text is underlined or not.
    */
  @Override
  public void setUnderline(boolean underline) 
  {
    setUnderlineChanged(true);
    if ( underline ) 
    {
      // Bit 4 means underline.
      fontStyle |= 4;
    } 
    else 
    {
      fontStyle &= ~4;
    }
    fontUnderline = underline;
  }

  /**
    * Query if the font underline is changed.
    * @return a flag that indicates whether the font underline has changed.
    */
  public boolean isUnderlineChanged() 
  {
    return fontUnderlineChanged;
  }

  /**
    * Set the changed flag on the font underline.
    * @param changed a flag that indicates if the font underline has changed.
    */
  public void setUnderlineChanged(boolean changed) 
  {
    fontUnderlineChanged = changed;
  }

  /**
    * Sets this notification object based on a java.awt.Font
    *
    * @param font the font to be converted
    * @see java.awt.Font
    */
  public void setFont( Font font ) 
  {
    // A null font leaves the object unchanged and raises no flags.
    if ( font == null ) 
    {
      return;
    }

    int style = 0;

    // Style values other than the four listed fall through and leave style 0, plain.
    switch ( font.getStyle() ) 
    {
    case Font.PLAIN:
      style = 0;
      break;
    case Font.BOLD:
      style = 2;
      break;
    case Font.ITALIC:
      style = 1;
      break;
    case Font.ITALIC | Font.BOLD:
      style = 3;
      break;
    }

    // Note that we preserve the underline attribute from before while
    // overwriting the rest

    int newStyle = (getGraphFontStyle() & 4) | style;
    // Size and typeface come straight from the font; a font can't carry underline, which is why
    // bit 4 is kept.
    this.setGraphFontSize( font.getSize() );
    // For example, an underlined holder (4) given a bold font (2) becomes 6, bold and underlined.
    this.setGraphFontStyle( newStyle );
    this.setGraphFontTypeface( font.getName() );
  }

  /**
    * Returns equivalently configured java.awt.Font
    * 
    * @return a java.awt.Font for this object
    * @see java.awt.Font
    */
  public Font getFont() 
  {
    int style = Font.PLAIN;

    // Underline (bit 4) is dropped because java.awt.Font has no underline style; 6 maps to BOLD.
    // Values outside 0 to 7 give PLAIN.
    switch( this.getGraphFontStyle() )
    {
    case 0:
    case 4:
      style = Font.PLAIN;
      break;
    case 2:
    case 6:
      style = Font.BOLD;
      break;
    case 1:
    case 5:
      style = Font.ITALIC;
      break;
    case 3:
    case 7:
      style = Font.BOLD | Font.ITALIC;
      break;
    }

    // The typeface may be null if never set; the Font constructor then uses its default name.
    return new Font( this.getGraphFontTypeface(),
                     style,
                     this.getGraphFontSize());
  }

  /**
   * Flags are left as they are; only the object references are dropped.
   */
  protected void cleanUp()
  {
    // Never assigned elsewhere in this class; cleared here for completeness with the other
    // references.
    m_font = null;
    fontColor = null;
    fontFace = null;
  }

  /**
    * Fields
    */
  private Font m_font;
                    // font info
  private int fontStyle;
  private Color fontColor;
  private int fontSize;
  private String fontFace;
  private boolean fontBold;
  private boolean fontItalic;
  private boolean fontUnderline;

  // changed flags
  private boolean fontStyleChanged = false;
  private boolean fontColorChanged = false;
  private boolean fontSizeChanged = false;
  private boolean fontTypefaceChanged = false;
  private boolean fontBoldChanged = false;
  private boolean fontItalicChanged = false;
  private boolean fontUnderlineChanged = false;

}
