package oracle.dss.formattedTextArea;

import java.awt.Dimension;
import java.awt.Graphics;

import oracle.dss.dataView.TokenSubstitution;
import oracle.dss.util.DefaultErrorHandler;
import oracle.dss.util.ErrorHandler;
import oracle.dss.util.ErrorHandlerCallback;
import oracle.dss.util.FormattedText;

/**
 * FormattedTextArea ThinUI Implementation<p>
 * Holds the HTML text of a note, which can be parsed through a
 * <code>TokenSubstitution</code>, and provides stub sizing and printing
 * methods.
 */
public class ThinFormattedTextArea implements FormattedText, ErrorHandlerCallback
{
  // HTML text for note
  private String m_htmlText = null;
  
  // tokenSubstitution for note
  private TokenSubstitution m_tokenSubstitution = null;
  
  // to set error handling mechanism.
  private ErrorHandler      m_eh = null;

  /**
   * Creates a new ThinFormattedTextArea object with the default error handler.
   */
  public ThinFormattedTextArea()
  {
    // A null text is kept as is; getParsedHTMLText then returns null when no token substitution is
    // set.
    this(null);
  }
  
  /**
   * Creates a new ThinFormattedTextArea object, sets its HTML text,
   * and registers the default error handler.
   * @param htmlText - HTML text assigned to the newly created object
   */
  public ThinFormattedTextArea(String htmlText)
  {
    m_htmlText = htmlText;
    // A handler is always registered, so m_eh is never null after construction.
    addErrorHandler(new DefaultErrorHandler());
  }
  
  /**
   * Returns the HTML text stored in the text area.
   *
   * @return the parsed HTML text, or the unparsed HTML text when token
   *         substitution is not set.
   */
  public String getParsedHTMLText()
  {
    // Without a TokenSubstitution the raw HTML is returned unchanged; with one, the raw text is
    // passed through it on every call and the result is not cached.
    String parsedText = m_htmlText;
    TokenSubstitution ts = getTokenSubstitution();
    if (ts != null)
    {
      parsedText = ts.getParsedString(m_htmlText);
    }
    return parsedText;
  }
  
  /**
   * Gets required height for the FTA for the specified width. 
   *
   * This is a stub method.
   *
   * @param availableWidth available width.
   *
   * @return required height for the FTA for the specified width
   */
  public int getRequiredHeight(int availableWidth)
  {
    // The stub returns the width itself as the height, so callers get a square area.
    return availableWidth;
  }
  
  /**
   * Prints the FTA.
   *
   * This is a stub method.
   *
   * @param dimensions dimensions of the FTA to be printed.
   * @param g  graphics used to create the FTA.
   */
  public void print(Dimension dimensions, Graphics g)
  {
  }
  
  /**
   * Sets the error handler, replacing any existing one.
   * A null handler is ignored.
   *
   * @param eh error handler to be added.
   */
  public void addErrorHandler(ErrorHandler eh)
  {
    // Ignoring null keeps the current handler, so a registered handler can only be replaced, never
    // cleared.
    if (eh != null)
    {
      m_eh = eh;
    }
  }
  
  /**
   * Removes the error handler by restoring the default one.
   */
  public void removeErrorHandler()
  {
    // Removal installs a fresh default handler instead of nulling the field, so the class always
    // has a handler.
    addErrorHandler(new DefaultErrorHandler());
  }

  /**
   * Returns HTML text stored in the ThinFormattedTextArea.
   * @return HTML text.
   */
  public String getHTMLText()
  {
    return m_htmlText;
  }

  /**
   * Sets HTML text in the ThinFormattedTextArea.
   * @param value - HTML text to be used in the container.
   */
  public void setHTMLText(String value)
  {
    m_htmlText = value;
  }
  
  /**
   * Sets TokenSubstitution.
   *
   * @param ts token substitution object to be set
   */
  public void setTokenSubstitution(TokenSubstitution ts)
  {
    m_tokenSubstitution = ts;
  }
  
  /**
   * Gets TokenSubstitution.
   *
   * @return TokenSubstitution object set in the FTA.
   */
  public TokenSubstitution getTokenSubstitution()
  {
    return m_tokenSubstitution;
  }
}
