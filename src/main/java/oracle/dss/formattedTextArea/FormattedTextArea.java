package oracle.dss.formattedTextArea;

import java.awt.BorderLayout;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultCaret;
import javax.swing.text.Document;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

import oracle.bali.share.nls.LocaleUtils;
import oracle.dss.util.BaseTokenSubstitution;
import oracle.dss.util.DefaultErrorHandler;
import oracle.dss.util.ErrorHandler;
import oracle.dss.util.ErrorHandlerCallback;
import oracle.dss.util.FormattedText;
import oracle.dss.util.persistence.BIPersistenceException;
import oracle.dss.util.persistence.StringXMLizable;
import oracle.dss.util.xml.BIIOException;
import oracle.dss.util.xml.BIParseException;
import oracle.dss.util.xml.BISAXException;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;
import oracle.dss.util.xml.XMLObjectReader;
import oracle.dss.util.xml.XMLObjectWriter;

/**
	* The FormattedTextArea component displays text
	* formatted with HTML.
	*
	**************************************************************************************************/

public class FormattedTextArea
	extends JPanel
	implements FormattedText, ErrorHandlerCallback, StringXMLizable
{

	/**
		* holds the resource bundle of strings to be internationalized
		*/
	private ResourceBundle ftaStrings = null;

	/**
		* The raw HTML text, with tokens still embedded.
		*/
	protected String m_unparsedText = "";

	/**
		* The <code>HTMLEditorPane</code> object.
		*/
	protected FTAHTMLEditorPane m_textPane;

	/**
		* The <code>HTMLEditorPane</code> object containing the raw formatted text (with tokens still embedded).
		*/
	protected JTextPane m_tokenPane;

	/**
		* <code>JScrollPane</code> object.
		*/
	protected JScrollPane m_scrollPane;

	protected static final String m_version = "3.2.0.24";

	protected boolean m_validate = false;

	/**
		* Hidden/visible attribute for this component.
		*/
	protected boolean visible = true;

	/**
		* The text to be displayed.
		*/
	protected String text = "";

	/**
		* String containing version.
		*/
	public static final String a_version = "version";

	/**
		* String containing text.
		*/
	protected static final String a_text = "text";

	/**
		* String containing visible.
		*/
	protected static final String a_visible = "visible";

	/**
		* FormattedTextArea name.
		*/
	public static final String FORMATTED_TEXTAREA_NAME = "FormattedTextArea";

	/**
		* Filter object of passing and replacing tokens in the text content.
		*/
	protected BaseTokenSubstitution m_tokenSubstitution = null;

	/**
		* Error handler.
		*/
	protected transient ErrorHandler m_eh = null;

	/**
		* URL encoding type. Defaulted to "UTF-8".
		*/
	private String m_urlEncoding = "UTF-8";

	/**
		* Constructor.
		*/
	public FormattedTextArea() {
		init();
	}

	/**
		* Replaces the document of the text pane with a new
		* default document created by its editor kit.
		*/
	public void createNewDocument () {

		try {
		FTAHTMLEditorKit kit = (FTAHTMLEditorKit)m_textPane.getEditorKit();
		// If the kit or the document is not of the FTA type, the cast fails, the exception is
		// swallowed, and the current document stays.
		FTAHTMLDocument doc = (FTAHTMLDocument)kit.createDefaultDocument();
		m_textPane.setDocument (doc);
		}
		catch (Exception e) {
			// ignored; the current document is kept
		}
	}

	/**
		* Returns the document of the display pane to allow for
		* document listeners to be attached.
		*/
	public Document getDocument() {
		return m_textPane.getDocument();
	}

	/**
		* Forwarding of mouse motion listeners to display listeners.
		*/
	public synchronized void addMouseMotionListener(MouseMotionListener l) {
		super.addMouseMotionListener(l);
		m_textPane.addMouseMotionListener(l);
	}
	
	/**
		* Forwarding of mouse motion listeners to display listeners.
		*/
	public synchronized void removeMouseMotionListener(MouseMotionListener l) {
		super.removeMouseMotionListener(l);
		m_textPane.removeMouseMotionListener(l);
	}

	/**
		* Forwarding of mouse listeners to display listeners.
		*/
	public synchronized void addMouseListener(MouseListener l) {
		super.addMouseListener(l);
		m_textPane.addMouseListener(l);
	}
	
	/**
		* Forwarding of mouse listeners to display listeners.
		*/
	public synchronized void removeMouseListener(MouseListener l) {
		super.removeMouseListener(l);
		m_textPane.removeMouseListener(l);
	}

	/**
		* Forwarding of key listeners to display listeners.
		*/
	public synchronized void addKeyListener(KeyListener l) {
		super.addKeyListener(l);
		m_textPane.addKeyListener(l);
	}
	
	/**
		* Forwarding of key listeners to display listeners.
		*/
	public synchronized void removeKeyListener(KeyListener l) {
		super.removeKeyListener(l);
		m_textPane.removeKeyListener(l);
	}

	/**
		* Forwarding of hyperlink listeners to display listeners.
		*/
	public synchronized void addHyperlinkListener(HyperlinkListener l) {
		m_textPane.addHyperlinkListener(l);
	}
	
	/**
		* Forwarding of hyperlink listeners to display listeners.
		*/
	public synchronized void removeHyperlinkListener(HyperlinkListener l) {
		m_textPane.removeHyperlinkListener(l);
	}

	/**
		* Returns the size of HTMLEditorPane instance.
		*/
	public Dimension getSize() {
		return m_textPane.getSize();
	}

	/**
		* Sets the overall size of HTMLEditorPane instance.
		*/
	public void setSize(int w, int h) {
		m_textPane.setSize(w, h);
	}

	/**
		* Returns the preferred size of the determined by the preferred size of the viewport.
		*/
	public Dimension getPreferredSize() {
		// The preferred size is that of the scroll pane viewport, so setPreferredSize and
		// getPreferredSize act on the viewport rather than on the panel.
		return m_scrollPane.getViewport().getPreferredSize();
	}

	/**
		* Sets the preferred size of the viewport directly.
		*/
	public void setPreferredSize(Dimension d) {
		m_scrollPane.getViewport().setPreferredSize(d);
	}

	/**
		* Returns the height required to display all of the html
		* contents as determined by the html/swing rendering.
		*
		* @param width	the width that the text will span
		* @return			the height required to render the
		*						text at the given <i>width</i>.
		**************************************************************************************************/
	public int getRequiredHeight(int width) {
		// The current size is kept so it can be restored after the pane has been resized for
		// measuring.
		Dimension d = getSize();
		if(this.getParent() == null) {
			// A component without a parent gets a 500 by 500 size first, so the layout has a
			// nonzero size to start from.
			setSize(new Dimension(500, 500));
		}
		// Setting the width first makes the pane reflow the text, so the preferred height read on
		// the next lines matches that width.
		setSize(width, m_textPane.getPreferredSize().height);
		m_scrollPane.getViewport().setSize(width, m_textPane.getPreferredSize().height);
		int h = m_textPane.getPreferredSize().height;
		setSize(d);
		// The result is capped at the maximum height of the panel.
		h = Math.min(h, this.getMaximumSize().height);
		return h;
	}

	/**
		* Prints the FormattedTextArea object with a graphics context.
		* <p>
		* Temporarily sets the size of FormattedTextArea to the size of rectangle and
		* calls paint(). TextArea is reset to original size.
		*
		* @param rect	the Dimension object
		* @param graphics	the Graphics object
		*/
	public void print(Dimension rect, Graphics graphics) {
		Dimension originalSize = getSize();
		// Drawing happens on the text pane at the given size; the original size is restored
		// afterwards even though paint may depend on it.
		setSize(rect);
		m_textPane.print(graphics);
		setSize(originalSize);
	}

	/**
		* Returns the text in a displayable state of this FormattedTextArea 
		* as formatted HTML text with the tokens replaced for their values.
		* <p>
		* FormattedTextArea parses HTML using the HTMLDocument object.
		*
		* @return	String	the text
		* @see setHTMLText
		**************************************************************************************************/
	public String getParsedHTMLText() {
		String s = "";
		BaseTokenSubstitution vs = getTokenSubstitution();
		if(!m_unparsedText.equals("")) {
			if (vs != null) {
				// m_unparsedText itself is rewritten so "&amp;" becomes "&" before tokens are
				// substituted; the stored raw text changes as a side effect of this getter.
				m_unparsedText = FTAUtil.replaceString(m_unparsedText, "&amp;", "&");
				s = vs.getParsedString(m_unparsedText);
			}
			else {
				s = m_unparsedText;
			}
			s = getTableWrappedHTML(s);
		}
		return s;
	}

	/**
		* Returns the formatted text in this FormattedTextArea as unformatted text
		* without the HTML tags.
		*
		* @return	String	the text
		* @see getHTMLText
		**************************************************************************************************/
	public String getUnformattedText() {
		String s = "";
		try {
			// Reads the full text of the token pane, from offset 0 to its length.
			s = m_tokenPane.getDocument().getText(0, m_tokenPane.getDocument().getLength());
		} catch(BadLocationException ble) {
			if(getErrorHandler() != null) {
				getErrorHandler().log(m_errorMsg, this.getClass().getName(), "getUnformattedText()");
			}
		} 
		return s;
	}

	/**
		* Returns the formatted text in this FormattedTextArea as formatted HTML text.
		* <p>
		* The contents returned by this method can be different than that passed in to setHTMLText(),
		* since the text is wrapped in a table.
		*
		* @return	String	the text
		* @see setHTMLText
		**************************************************************************************************/
	public String getHTMLText() {
		String s = "";
		if(!m_unparsedText.equals("")) {
			// The stored raw text is returned table-wrapped without token substitution; empty text
			// stays empty rather than becoming an empty table.
			s = getTableWrappedHTML(m_unparsedText);
		}
		return s;
	}

	final protected static String m_errorMsg = "Text is null";

	/**
		* Returns the formatted HTML text in this FormattedTextArea as formatted HTML text
		* that can then be used to use in the setHTMLTextFromPanel().
		* <p>
		* The zero margin styles and the body tag are removed from the returned text.
		*
		* @return	String	the text
		* @see setHTMLTextFromPanel
		**************************************************************************************************/
	public String getHTMLTextForPanel() {
		// Works on the raw stored text, not on the displayed document.
		String s = this._removeUnnecessaryHTML(m_unparsedText);
		return s;
	}

	/**
		* Sets the text of this FormattedTextArea as formatted HTML text.
		*
		* @param s			the text
		* @see getHTMLText
		**************************************************************************************************/
	public void setHTMLText(String s) {
		if(s == null) {
			if(getErrorHandler() != null) {
				getErrorHandler().log(m_errorMsg, this.getClass().getName(), "setText(String t)");
			}
			return;
		}
		BaseTokenSubstitution vs = getTokenSubstitution();
		String pstring = s;
		m_unparsedText = s;
		if (vs != null) {
			s = FTAUtil.replaceString(s, "&amp;", "&");
			pstring = vs.getParsedString(s);
			// The pane is used as an HTML normalizer here. The substituted text goes in, and the
			// kit's serialized form comes back out.
			m_textPane.setText(pstring);
			// use document and kit to parse properly the html to use in
			// getHTMLText()
			s = m_textPane.getText();
			// A fresh document is needed because setText on the existing document would keep
			// attributes and structure from the previous content.
			createNewDocument();
			// URL encoding is applied to the serialized HTML before it is displayed, using
			// m_urlEncoding, which defaults to "UTF-8".
			s = FTAUtil.encodeURLString(s, m_urlEncoding);
			m_textPane.setText(s);
		}
		else {
			m_textPane.setText(s);
			s = m_textPane.getText();
			createNewDocument();
			s = FTAUtil.encodeURLString(s, m_urlEncoding);
			m_textPane.setText(s);
		}
		// set the raw text on the token pane
		m_tokenPane.setText(m_unparsedText);

		// put the space above and below back to zero on the root element
		FTAHTMLDocument htmldoc = (FTAHTMLDocument)m_textPane.getDocument();
		MutableAttributeSet set = new SimpleAttributeSet();
		StyleConstants.setSpaceAbove(set, 0);
		StyleConstants.setSpaceBelow(set, 0);
		// An empty document is left alone, so space above and below is only zeroed when there is
		// content.
		if(htmldoc.getLength() != 0) {
		    htmldoc.addAttributes(htmldoc.getDefaultRootElement(), set);
		}
	}

	/**
		* Sets text of this FormattedTextArea as HTML text from the panel.
		*
		* @param s			the text
		* @see getHTMLText
		**************************************************************************************************/
	public void setHTMLTextFromPanel(String s) {
		if(s == null) {
			if(getErrorHandler() != null) {
				getErrorHandler().log(m_errorMsg, this.getClass().getName(), "setText(String t)");
			}
			return;
		}
		BaseTokenSubstitution vs = getTokenSubstitution();
		if (vs != null) {
			m_textPane.setText(s);

			// With a substituter present, the stored raw text is the pane-normalized,
			// ampersand-restored and URL-encoded form of s, not s itself.
			m_unparsedText = m_textPane.getText(); // get formatted html text
													// from EditorPane
			m_unparsedText = FTAUtil.replaceString(m_unparsedText, "&amp;", "&");
			m_unparsedText = FTAUtil.encodeURLString(m_unparsedText, m_urlEncoding);

			// Substitution runs on the original s, not on the normalized m_unparsedText.
			String pstring = vs.getParsedString(s);
			m_textPane.setText(pstring);
			// use document and kit to parse properly the html to use in
			// getHTMLText()
			s = m_textPane.getText();
			createNewDocument();
			s = FTAUtil.encodeURLString(s, m_urlEncoding);
			m_textPane.setText(s);
		}
		else {
			m_textPane.setText(s);
			s = m_textPane.getText();
			createNewDocument();
			s = FTAUtil.encodeURLString(s, m_urlEncoding);
			m_textPane.setText(s);
			// Without a substituter, the displayed text and the stored raw text are the same
			// encoded string.
			m_unparsedText = s;
		}
		
		// set the raw text on the token pane
		m_tokenPane.setText(m_unparsedText);

		// put the space above and below back to zero on the root element
		FTAHTMLDocument htmldoc = (FTAHTMLDocument)m_textPane.getDocument();
		MutableAttributeSet set = new SimpleAttributeSet();
		StyleConstants.setSpaceAbove(set, 0);
		StyleConstants.setSpaceBelow(set, 0);
		if(htmldoc.getLength() != 0) {
			htmldoc.addAttributes(htmldoc.getDefaultRootElement(), set);
		}
	}

	/**
		* Sets the URL encoding type. Defaulted to "UTF-8".
		*
		* @param urlEncoding			encoding to use
		**************************************************************************************************/
	public void setURLEncoding(String urlEncoding) {
		m_urlEncoding = urlEncoding;
	}

	/**
		* Returns the URL encoding type. Defaulted to "UTF-8".
		*
		* @return String	string representing the encoding type
		**************************************************************************************************/
	public String getURLEncoding() {
		return m_urlEncoding;
	}

	/**
		* Returns the vertical ScrollBar display-policy.
		*
		* @return		the vertical ScrollBar dispaly-policy.
		* @see javax.swing.JScrollPane
		* @see setVerticalScrollBarPolicy
		**************************************************************************************************/
	public int getVerticalScrollBarPolicy() {
		return m_scrollPane.getVerticalScrollBarPolicy();
	}

	/**
		* Sets the display-policy of vertical ScrollBar.
		* @param  policy  display-policy.
		* @see javax.swing.JScrollPane
		* @see getVerticalScrollBarPolicy
		**************************************************************************************************/
	public void setVerticalScrollBarPolicy(int policy) {
		m_scrollPane.setVerticalScrollBarPolicy(policy);
	}

	/**
		* Returns all object attributes in XML.
		*/
	public String getXML(boolean full) {
        XMLObjectWriter xow = new XMLObjectWriter();
        try {
            xow.setIndentMode(1);
            xow.writeObjectNode(this._getXML(full));
				return xow.toString();
        } catch (BIIOException biioe) {
            // Only a write error ends up here; the method then returns null.
            this.getErrorHandler().log("oracle.dss.util.xml.BIIOException occured", this.getClass().getName(), "getXML(boolean allProperties)");
        }
        return null;
    }

    /**
     * Parses the XML and sets the object.
     * @param xmlStr
     * @throws BIParseException
     * @throws BISAXException
     * @throws BIIOException
     */
    public void setXML(String xmlStr) throws BIParseException, BISAXException, BIIOException {
        XMLObjectReader reader = new XMLObjectReader(xmlStr);
	    if(m_validate) {
            reader.setValidationMode(true);
				try {
                reader.setDTD("/oracle/dss/formattedTextArea/FormattedTextArea.dtd", "FormattedTextArea");
				}
				catch (BIParseException bipe) {
            System.out.println("Syntax error in DTD in line number " + bipe.getLineNumber());
				}
		}
		ObjectNode rootNode = reader.readObjectNode();
		_setXML(rootNode);
    }

	 public String getComponentName()
    {
        return FormattedTextArea.FORMATTED_TEXTAREA_NAME;
    }

	/**
		* Returns the token substituter.
		* <p>The default value is null.
		*
		* @return	BaseTokenSubstitution	the token substituter
		**************************************************************************************************/
	public BaseTokenSubstitution getTokenSubstitution() {
		return m_tokenSubstitution;
	}
	
	/**
		* Sets the token substituter.
		* <p>The default value is null.
		*
		* @param token	the token substituter
		* @see BaseTokenSubstitution
		* @see FormattedText#setTokenSubstitution
		**************************************************************************************************/
	public void setTokenSubstitution(BaseTokenSubstitution token) {
		m_tokenSubstitution = token;	
	}

	/**
		* Returns the currently displaying locale of TextArea.
		*
		* @return	Locale			locale
		**************************************************************************************************/
	public Locale getLocale() {
		// fall back to the default locale if the lookup fails
		try {
			// If the inherited lookup throws, for instance when there is no parent to take a
			// locale from, the JVM default locale is used.
			return super.getLocale();
		} catch(Exception e) {
			return Locale.getDefault();
		}
	}

	/**
		* Sets the locale of FormattedTextArea, passes it on to the token
		* substituter and sets the reading direction of the text pane.
		*
		* @param loc		locale
		**************************************************************************************************/
	public void setLocale(Locale loc) {

		super.setLocale(loc);
		updateResourceBundle();

		// The substituter gets the new locale too, so tokens are formatted to match the panel.
		if(null != this.m_tokenSubstitution)
		{
				this.m_tokenSubstitution.setLocale(loc);
		}

		// A reading direction of 2 is treated as right-to-left; every other value gives
		// left-to-right.
		int orientation = LocaleUtils.getReadingDirectionForLocale(loc);
		// 2 is the right-to-left reading direction
		if(orientation == 2)
		{
			m_textPane.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		}
		else
		{
			m_textPane.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
		}
	}

	/**
		* Registers an <code>ErrorHandler</code> object with this FormattedTextArea.
		*<p>
		* The <code>ErrorHandler</code> object will be notified when
		* exceptions or warnings occur. If an null <code>ErrorHandler</code>
		* object is given to this method, then the call returns without effect.
		*<p>
		* The default behavior of this method is to log the errors
		* using the <code>DefaultErrorHandler</code>.
		* @param eh an ErrorHandler object.
		* @see DefaultErrorHandler
		*/
	public void addErrorHandler(ErrorHandler eh) {
		// A null handler is ignored, so m_eh keeps its last value. init installs a
		// DefaultErrorHandler, so it is normally not null.
		if(eh != null) {
			m_eh = eh;
		}
	}

	/**
		* Sets the error handler to a <code>DefaultErrorHandler</code> object.
		* @see addErrorHandler
		* @see DefaultErrorHandler
		*/
	public void removeErrorHandler() {
		// Removing a handler means installing a fresh DefaultErrorHandler rather than clearing the
		// field.
		addErrorHandler(new DefaultErrorHandler());
	}

	/**
		* Returns the error handler callback.
		*
		* @return	<code>ErrorHandler</code>			error handler
		* @see ErrorHandlerCallback
		**************************************************************************************************/
	public ErrorHandler getErrorHandler() {
		return m_eh;
	}

	/**
		* Cleans up this object before destruction.
		*/
	public void cleanUp() {
		//remove custom listeners
		removeErrorHandler();
	}

	public void setXMLValidated(boolean v) {
		m_validate = v;
	}

	public boolean isXMLValidated() {
		return m_validate;
	}

	public boolean readXML(InputStream is) throws BIParseException, BISAXException, BIIOException {

		XMLObjectReader reader = new XMLObjectReader(is);
		if(m_validate) {
			reader.setValidationMode(true);
			try {
			reader.setDTD("/oracle/dss/formattedTextArea/FormattedTextArea.dtd", "FormattedTextArea");
		}
		catch (BIParseException bipe) {
          System.out.println("Syntax error in DTD in line number " + bipe.getLineNumber());
			}
		}
		ObjectNode rootNode = reader.readObjectNode();
		_setXML(rootNode);

		return true;
	}

	public void writeXML(OutputStream os, boolean full) {
        XMLObjectWriter xow = new XMLObjectWriter(os);
        try {
            xow.setIndentMode(1);
            xow.writeObjectNode(this._getXML(full));
        } catch (BIIOException biioe) {
            this.getErrorHandler().log("oracle.dss.util.xml.BIIOException occured", this.getClass().getName(), "writeXML(OutputStream stream, boolean allProperties)");
        }
    }

	public String getXMLAsString() {
		return getXML(false);
	}

	 public boolean setXMLAsString(String xml) throws BIPersistenceException
    {
        boolean rv = false;
        try {
            XMLObjectReader reader = new XMLObjectReader(xml);
            // Any failure while reading is rethrown as BIPersistenceException with the cause
            // attached.
            rv = this._setXML(reader);
        } catch (Exception ex) {
            throw new BIPersistenceException(ex.getMessage(), ex);
        }
        return rv;
    }


	// PROTECTED METHODS

	protected void init() {

		setLayout(new BorderLayout());
		m_textPane = new FTAHTMLEditorPane()
		{
			// ENTER is swallowed before it reaches the editor pane; all other keys are handled as
			// usual.
			public void processKeyEvent(KeyEvent e)
			{
				// ignore the ENTER key
				if(e.getKeyCode() == KeyEvent.VK_ENTER)
				{
					;
				}
				else 
					super.processKeyEvent(e);
			}
		};
		// The caret hides the selection whether focus is gained or lost, so a selection is never
		// shown.
		m_textPane.setCaret(new DefaultCaret()
			{ 
				public void focusGained(FocusEvent e) { 
					setSelectionVisible(false) ;
				}
				public void focusLost(FocusEvent e) {
					setSelectionVisible(false) ;
				}
		} ) ; 

		FTAHTMLEditorKit kit = new FTAHTMLEditorKit();
		// The kit must be installed before createNewDocument, which casts the current kit to
		// FTAHTMLEditorKit.
		m_textPane.setEditorKit(kit);
		// set/create a new document
		createNewDocument();

		// create a tokens pane
		m_tokenPane = new JTextPane();
		// The token pane uses the HTML content type, so getUnformattedText returns its rendered
		// text without tags.
		m_tokenPane.setContentType ("text/html");

		m_textPane.setEditable(false);
		m_scrollPane = new JScrollPane(m_textPane);
		add(m_scrollPane, BorderLayout.CENTER);
		// The default handler is installed last, after all panes exist.
		addErrorHandler(new DefaultErrorHandler());	
	}

	private boolean _setXML(XMLObjectReader reader) throws BIParseException, BISAXException, BIIOException {

		if(m_validate) {
			reader.setValidationMode(true);
				try {
				reader.setDTD("/oracle/dss/formattedTextArea/FormattedTextArea.dtd", "FormattedTextArea");
			}
			catch (BIParseException bipe) {
					System.out.println("Syntax error in DTD in line number " + bipe.getLineNumber());
				// A DTD error makes this reader path return false. setXML and readXML only print
				// the error and go on reading.
				return false;
			}
		}
		ObjectNode rootNode = reader.readObjectNode();
		_setXML(rootNode);

		return true;
	}
	
	private void updateResourceBundle()
	{
	}

	/**
		* Gets rid of the margin bottom and margin top set to 0 and also the <body> tag within
		* the html text.
		* @param htmlString	the html text
		**************************************************************************************************/
	private String _removeUnnecessaryHTML(String htmlString) {
		String s = " style=\"margin-bottom: 0.0; margin-top: 0.0\"";
		int i = 0, j = 0;
		String s1, s2;
		while ((i = htmlString.indexOf(s)) > -1) {
			// 44 is the length of the style literal above, so the whole attribute including its
			// leading space is cut out; changing the literal without this number would leave
			// fragments behind or eat following text.
			j = i + 44;
			s1 = htmlString.substring(0,i);
			s2 = htmlString.substring(j);
			htmlString = s1 + s2;
		}
		
		// the same style with the margins in the other order
		s = " style=\"margin-top: 0.0; margin-bottom: 0.0\"";
		i = j = 0;
		while ((i = htmlString.indexOf(s)) > -1) {
			// The reordered literal has the same length, 44 characters, so the same offset removes
			// it completely.
			j = i + 44;
			s1 = htmlString.substring(0,i);
			s2 = htmlString.substring(j);
			htmlString = s1 + s2;
		}

		// the shorthand margin style
		s = " style=\"margin:0.0 0;\"";
		i = j = 0;
		while ((i = htmlString.indexOf(s)) > -1) {
			// 22 is the length of the shorthand style literal, leading space included.
			j = i + 22;
			s1 = htmlString.substring(0,i);
			s2 = htmlString.substring(j);
			htmlString = s1 + s2;
		}

		// keep only the contents of the body tag
		if(htmlString.indexOf("<body>") != -1) {
			// Assumes a "</body>" follows "<body>"; if it is missing, indexOf returns -1 and
			// substring throws. The offset 6 is the length of "<body>", so only a body tag without
			// attributes is matched here.
			htmlString = htmlString.substring(htmlString.indexOf("<body>")+6, htmlString.indexOf("</body>"));
		}

		// strip leading spaces and line breaks
		while(htmlString.indexOf(" ") == 0 || htmlString.indexOf("\n") == 0) {
			htmlString = htmlString.substring(1);
		}

		return htmlString;
	}

	/**
		* Returns all object attributes in XML and sub-objects, if any.
		*
		* @return	ObjectNode			XML tree
		**************************************************************************************************/
	private ObjectNode _getXML(boolean full) {

		ObjectNode comp = new ObjectNode(this.getComponentName());

		// save version number
		comp.addProperty(a_version, m_version);

		// Outside a full dump, text is written only when it differs from the field text. That
		// field is "" and is never updated here, so any nonempty HTML is written.
		if(full || !text.equals(this.getHTMLText())) {
			comp.addProperty(a_text, this.getHTMLText());
		}

		// visible holds the default of true, so visibility is written only when the component is
		// hidden, or when full is set.
		if(full || visible != this.isVisible()) {
			comp.addProperty(a_visible, this.isVisible());
		}

		return comp;
	}

	/**
		* Sets all object attributes in XML and sub-objects, if any.
		*
		* @param comp	XML tree
		**************************************************************************************************/
	private void _setXML(ObjectNode comp) {
		PropertyNode pNode;

		pNode = comp.getProperty(a_text);
		if(pNode != null) {
			// Loading goes through setHTMLText, so tokens are substituted and the panes are
			// rebuilt just as with a direct call.
			this.setHTMLText(pNode.getValueAsString());
		}

		pNode = comp.getProperty(a_visible);
		if(pNode != null) {
			this.setVisible(pNode.getValueAsBoolean());
		}
	}

	/**
		* Returns the html surrounded by table tags with an appropriate width set.
		* Something like <table width="100%" border="0" cellpadding="0" cellspacing="0">...</table>
		*
		* @param htmlText		the html to surround
		* @return	String		the surrounded html
		**************************************************************************************************/
	private String getTableWrappedHTML(String htmlText) {
		String s = "";
		String bodyAtts = getBodyAttributes(htmlText);

		// first get rid of all html, head and body tags
		String unf = removeHTMLHeadBody(htmlText);

		// html that already contains a table is not wrapped
		if(isInsideTable(unf)) {
			return unf;
		}

		if(bodyAtts != null) {
			// Body attributes such as bgcolor move onto the wrapping table, so removing the body
			// tag does not lose them.
			s = "<table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\" "+bodyAtts+">";
		}
		else {
			s = "<table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">";
		}
		s += "<tr><td>";
		s += unf;
		s += "</td></tr>";
		s += "</table>";
		return s;
	}

	/**
		* Returns the html with the html, head and body tags removed.
		*
		* @param htmlText		the html to remove from
		* @return	String		the cleaned html
		**************************************************************************************************/
	private String removeHTMLHeadBody(String htmlText) {
		int pos = 0;
		String txt = htmlText;
		String tag, tag1;

		tag = "<html";
		if(txt.indexOf(tag) > -1) {
			tag1 = ">";
			// This is the first '>' in the whole text, not necessarily the end of the html tag;
			// text before "<html" is dropped along with the tag.
			pos = txt.indexOf(tag1);
			if(pos > -1 && txt.indexOf("</html>") > -1) {
				txt = txt.substring(pos+1, txt.indexOf("</html>"));
			}
		}

		tag = "<head";
		if(txt.indexOf(tag) > -1) {
			tag1 = "</head>";
			if(txt.indexOf(tag1) > -1) {
				// pos ends on the final '>' of "</head>", so substring(pos+1) keeps everything
				// after the head element.
				pos = txt.indexOf(tag1) + tag1.length() - 1;
				txt = txt.substring(pos+1, txt.length());
			}
		}

		tag = "<body";
		if(txt.indexOf(tag) > -1) {
			tag1 = ">";
			// As with html, the first '>' in the remaining text is used, so this relies on the
			// head having been stripped first. The order html, head, body matters.
			pos = txt.indexOf(tag1);
			if(pos > -1 && txt.indexOf("</body>") > -1) {
				txt = txt.substring(pos+1, txt.indexOf("</body>"));
			}
		}
		return txt;
	}

	/**
		* Returns any attributes with the body tag.
		*
		* @param htmlText		the html to search
		* @return	String		the body attributes
		**************************************************************************************************/
	private String getBodyAttributes(String htmlText) {
		int pos = 0;
		String txt = htmlText;
		String tag, tag1;

		tag = "<body";
		if(txt.indexOf(tag) > -1) {
			pos  = txt.indexOf(tag);
			tag1 = ">";
			int pos1 = txt.indexOf(tag1, pos);
			String at = null;
			// The attributes start after "<body" plus one separating character, at pos+6. A bare
			// "<body>" has its '>' at pos+5 and yields null, so the table gets no extra
			// attributes.
			if(pos1 > pos + 5) {
				at = txt.substring(pos+6, pos1);
			}
			return at;
		}
		return null;
	}

	/**
		* Returns true if the html contains a table.
		*
		* @param htmlText		the html to check
		* @return	boolean
		**************************************************************************************************/
	private boolean isInsideTable(String htmlText) {
		String txt = htmlText;
		String tag;
		tag = "<table";
		if(txt.indexOf(tag) > -1) {
			return true;
		}
		return false;
	}
}
