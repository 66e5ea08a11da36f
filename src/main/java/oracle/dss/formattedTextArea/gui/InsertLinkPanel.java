package oracle.dss.formattedTextArea.gui;

import java.awt.Dimension;
import java.awt.Graphics;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.text.BadLocationException;

import oracle.bali.ewt.help.HelpProvider;
import oracle.bali.share.nls.StringUtils;
import oracle.dss.formattedTextArea.FTAHTMLEditorPane;
import oracle.dss.formattedTextArea.FTAUtil;
import oracle.dss.util.ErrorHandler;

/** 
 * InsertLinkPanel provides a dialog to collect information necessary
 * for inserting a link.
 */
class InsertLinkPanel extends JPanel 
{
  private HelpProvider       m_helpProvider;

  // text field used to collect URL string from the user
  private JTextField         m_urlTextField = null;
  
  // text field used to collect link string from the user
  private JTextField         m_linkTextField = null;
  
  private String             m_currentURL;

  private String             m_linkText;

  private String             m_urlText;

  // the FTAHTMLEditorPane object to apply the "A" attribute to
  private FTAHTMLEditorPane  m_textEditor;

  // error handler to handle any error conditions
  private ErrorHandler       m_errorHandler;

  private ResourceBundle     m_rBundle;

  /**
   * Creates a new InsertLinkPanel object.
   * @param rBundle ResourceBundle object associated with FormattedTextDialog
   * @param url current URL of the link, or an empty string if there is none
   * @param g Graphics object associated with FormattedTextDialog
   * @param editor FTAHTMLEditorPane associated with FormattedTextDialog
   * @param eh error handler used to log errors
   */
  public InsertLinkPanel(ResourceBundle rBundle, String url, Graphics g, 
                         FTAHTMLEditorPane editor, ErrorHandler eh)
  {
    // store incoming parameters
    m_rBundle = rBundle;
    m_currentURL = url;
    m_textEditor = editor;
    m_errorHandler = eh;

    // set Panel layout
    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    // The 10-pixel empty border is counted in the width and height sums at the end of the
    // constructor.
    setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
    
    // create Label for Panel
    String translatedText = rBundle.getString("Insert Link Header");    
    JLabel panelLabel = new JLabel(StringUtils.stripMnemonic(translatedText));
    panelLabel.setDisplayedMnemonic(
      StringUtils.getMnemonicKeyCode(translatedText));

    // create text field for the link
    m_linkTextField = new JTextField();

    // if there is selected text, default linked text field to it.
    // otherwise, default linked text field to the unselected text.

    // is there selected text?
    m_linkText = m_textEditor.getSelectedText();

    // yes, select it.
    if(m_linkText != null)
    {
      m_linkTextField.setText(m_linkText);
    }
    // no, is there a link?
    else if(m_currentURL != null && !m_currentURL.equals(""))
    {
      // get the text of the existing HREF attribute
      m_linkText = m_textEditor.getTextForHREF();
      
      // select it
      m_linkTextField.setText(m_linkText);
    }
    // no, use the unselected text.
    else
    {
      // get the unselected text.
      m_linkText = m_textEditor.getUnselectedText();

      // select it.
      m_linkTextField.setText(m_linkText);
    }
    
    // The link field is fixed at 400 pixels wide; this width, plus 10 on each side, becomes the
    // panel's width of 420.
    m_linkTextField.setPreferredSize(new Dimension(400,
                                   m_linkTextField.getPreferredSize().height));
    m_linkTextField.setMinimumSize(m_linkTextField.getPreferredSize());
    m_linkTextField.setMaximumSize(m_linkTextField.getPreferredSize());
    
    // create label for the link
    translatedText = rBundle.getString("Linked Text");
    JLabel linkLabel = new JLabel(StringUtils.stripMnemonic(translatedText));    
    linkLabel.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(translatedText));
    linkLabel.setLabelFor(m_linkTextField);

    // create a text field for the URL
    m_urlTextField = new JTextField();

    if(m_currentURL != null)
    {
      m_urlTextField.setText(m_currentURL);
    }

    // The starting URL is stored so callers can compare it with the field after editing.
    m_urlText = m_urlTextField.getText();
    
    // The URL field is as wide as the screen, but the panel width comes only from the link field,
    // so the URL field gets clipped to the panel.
    m_urlTextField.setPreferredSize(new Dimension(getToolkit().getScreenSize().width,
                                  m_urlTextField.getPreferredSize().height));
    m_urlTextField.setMinimumSize(m_urlTextField.getPreferredSize());
    m_urlTextField.setMaximumSize(m_urlTextField.getPreferredSize());
    
    // create label for link destination
    translatedText = rBundle.getString("Link Destination");
    JLabel urlLabel = new JLabel(StringUtils.stripMnemonic(translatedText));    
    urlLabel.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(translatedText));
    urlLabel.setLabelFor(m_urlTextField);
    
    // add Label to panel
    add(panelLabel);
    panelLabel.setAlignmentX(JLabel.LEFT_ALIGNMENT);
    add(Box.createVerticalStrut(15));

    // add link text field
    add(linkLabel);
    linkLabel.setAlignmentX(JLabel.LEFT_ALIGNMENT);
    add(Box.createVerticalStrut(3));
    add(m_linkTextField);
    m_linkTextField.setAlignmentX(JTextField.LEFT_ALIGNMENT);
    add(Box.createVerticalStrut(10));

    // add url text field
    add(urlLabel);
    urlLabel.setAlignmentX(JLabel.LEFT_ALIGNMENT);
    add(Box.createVerticalStrut(3));
    add(m_urlTextField);            
    m_urlTextField.setAlignmentX(JTextField.LEFT_ALIGNMENT);
    
    // set panel size
    int width = 10
                + m_linkTextField.getPreferredSize().width
                + 10;

    // The height adds the border, the labels, the fields and the struts in the same order as the
    // add calls above; the sums must be kept in step when the layout changes.
    int height = 10
                + panelLabel.getPreferredSize().height
                + 15
                + linkLabel.getPreferredSize().height
                + 3
                + m_linkTextField.getPreferredSize().height
                + 10
                + urlLabel.getPreferredSize().height
                + 3
                + m_urlTextField.getPreferredSize().height
                + 10;

    setPreferredSize(new Dimension(width,height));
    setMinimumSize(getPreferredSize());
    setMaximumSize(getPreferredSize());
  }

  /**
   * invoke this method when the user hits the cancel button
   * in the Insert Link Dialog.
   */
  public void cancelButton()
  {
    // make sure currentURL is null to process cancel
    m_currentURL = null;
  }
  
  /**
   * Removes the link when the URL is empty; otherwise inserts the link
   * text along with the URL into the content being edited.
   */
  private void insertLink(String linkText, String urlText)
  {
    // An empty URL removes the link around the originally chosen text, using the stored m_linkText
    // and not what is now in the field.
    if(urlText.equals(""))
    {
      try
      {
        m_textEditor.removeLink(m_linkText);
      }
      catch(BadLocationException ble)
      {
        m_errorHandler.log("BadLocationException occured",
                         getClass().getName(),"removeLink()");
      }
    }
    else
    {
      // prepend protocol if it doesn't exist
      urlText = prependURL(urlText);

      // use the URL as link text when none is given
      if(linkText.equals(""))
      {
        // An empty link text falls back to the URL after the protocol has been added.
        linkText = urlText;
      }
      
      try
      {
        m_textEditor.setLink(linkText, urlText);
      }
      catch(BadLocationException ble)
      {
        m_errorHandler.log("BadLocationException occured",
                           getClass().getName(),"setLink()");
      }
    }
  }

  /**
   * This method prepends http:// to the URL if it is missing, replaces
   * unacceptable characters and returns it.
   * @param strName the URL to parse.
   * @return the resulting URL.
   */
  private String prependURL(String strName)
  {
    String strTemp1 = "";
    strTemp1 = strName.toLowerCase();

    if(strTemp1.startsWith("http://"))
    {
      if(strName.length() != 7) // http:// is 7 characters
      {
        StringBuffer strTemp2 = new StringBuffer(strTemp1.substring(0,8));
        strTemp2.append(strName.substring(8));
        strName = strTemp2.toString();
      }
    }
    else if(!strTemp1.matches("(?s)[a-z][a-z0-9+.\\-]*://.*"))
    {
      StringBuffer strTemp = new StringBuffer("http://");
      strTemp.append(strName);
      strName = strTemp.toString();
    }

    // replace double quotes and other unacceptable characters
    strName = FTAUtil.replaceString(strName,"\"","&quot;");
    strName = FTAUtil.replaceString(strName,">","%3E");
    strName = FTAUtil.replaceString(strName,"<","%3C");

    return strName;
  }
  
  /**
   * Provides the help provider for the Insert Link Dialog.
   * @param helpProvider help provider to the Insert Link Dialog
   */
  public void setHelpProvider(HelpProvider helpProvider)
  {
    m_helpProvider = helpProvider;
  }
  
  
  /**
   * Returns the help provider for the Insert Link Dialog.
   * @return the help provider associated with the Insert Link Dialog.
   */
  public HelpProvider getHelpProvider()
  {
    return m_helpProvider;
  }

  /**
   * Calls insertLink method.
   */
  public void apply()
  {
    String url = m_urlTextField.getText();
    String link = m_linkTextField.getText();
    insertLink(link, url);
    // The current URL is cleared after applying, the same as on cancel.
    m_currentURL = null;
  }

  /**
   * Returns link text field.
   * @return JTextField link text field
   */
  public JTextField getLinkTextField()
  {
    return m_linkTextField;
  }

  /**
   * Returns URL text field.
   * @return JTextField URL text field
   */
  public JTextField getUrlTextField()
  {
    return m_urlTextField;
  }

  /**
   * Returns text in URL text field that exists before opening the
   * Insert Link dialog.
   * @return String initial text in URL text field
   */
  public String getInitialURLText()
  {
    return m_urlText;
  }
}
