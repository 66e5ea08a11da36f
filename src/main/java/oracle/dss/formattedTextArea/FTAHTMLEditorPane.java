package oracle.dss.formattedTextArea;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.KeyEvent;
import java.io.StringWriter;

import javax.swing.FocusManager;
import javax.swing.JTextPane;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Caret;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.html.HTML;

/**
 * FTAHTMLEditorPane is JTextPane subclass that provides enhanced cut-n-paste, table
 * editing, and handling of HTMLText.
 */
public class FTAHTMLEditorPane extends JTextPane
{
    static class ClipboardObserver implements ClipboardOwner
    {
        public void lostOwnership(Clipboard clipboard, Transferable contents)
        {
        }
    }

    private static final String SPACE= " ";

    private static final String HTML_SPACE = "160";

    private static ClipboardOwner defaultClipboardOwner = new ClipboardObserver();

    /**
     * m_doc is the member that supports getElement() and getCharacterElement() to
     * get the AttributeSet for any HTML tag. This AttributeSet is needed to determine
     * the existing tables, tabs, links in the HTML document.
     */
    private boolean m_bConsumeEnterKey = true;
    private boolean m_bRowInserted = false;
    private FTAHTMLDocument m_doc = null;
    private DataFlavor df;

    public FTAHTMLEditorPane()
    {
        super();
        try  
        {
            // The flavor is built from the HTMLText class so copy and paste within this editor
            // keep HTML formatting; any failure is rethrown unchanged out of the constructor.
            df = new DataFlavor( Class.forName("oracle.dss.formattedTextArea.HTMLText"),"HTMLText");
            setCaretColor( Color.black );
        } 
        catch (Throwable e )
        {
            throw rethrow(e);
        }
    }

    /**
     * Rethrows the given throwable unchanged, without wrapping checked exceptions.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // The unchecked cast lets a checked exception escape without a throws clause; the method
        // never returns normally, and its return type exists only so callers can write "throw
        // rethrow(e)".
        throw (T) thrown;
    }

    /**
     * This method applies paragraphs or character attributes to
     * a selected text.
     * @param AttributesSet input AttributeSet, boolean is
     * paragraph or not 
     * @return void
     */
    public void applyAttributes(AttributeSet attr , boolean para)
    {
        applyAttributes(attr ,  para ,  false ) ;
    }

    /**
     * This method is Overridden and moves the focus on TAB key events,
     * records DELETE and BACK_SPACE key presses, and inserts a table
     * row when ENTER is pressed inside a table cell.
     * @param KeyEvent
     */

    private boolean removeKey = false;

    public void processKeyEvent (KeyEvent e)
    {
        // Tab moves focus out of the pane instead of inserting a tab
        // character, so Tab never reaches the document.
        if (e.getKeyCode () == KeyEvent.VK_TAB)
        {
            // Focus moves only on press or typed events, so one Tab
            // keystroke does not move focus twice across press and release.
            if ( e.getID ()  != KeyEvent.KEY_RELEASED && FocusManager.isFocusManagerEnabled () )
            {
                if (e.isShiftDown ())
                    FocusManager.getCurrentManager ().focusPreviousComponent (this);
                else
                    FocusManager.getCurrentManager ().focusNextComponent (this);
                e.consume ();
            }

        }
        else
        {
            // The flag is set on press only
            // and stays set until a caller clears it through setRemoveKey(false).
            if (e.getKeyCode() == KeyEvent.VK_DELETE || e.getKeyCode()==KeyEvent.VK_BACK_SPACE)
            {
                if(e.getID()!=KeyEvent.KEY_RELEASED)
                {
                    removeKey= true;
                }
            }
            else
                if ( e.getKeyCode () == KeyEvent.VK_ENTER  )
                {
                    // On press inside a table cell a new row is inserted
                    // and, when m_bConsumeEnterKey is true, the event never reaches the default
                    // handler, so no newline is added.
                    if ( e.getID ()  != KeyEvent.KEY_RELEASED )
                    {
                        if ( insideTableCell ( getSelectionStart () ) )
                        {
                            insertTableCell ( getSelectionStart ()) ;
                            m_bRowInserted = true ;
                            if ( m_bConsumeEnterKey )
                                return ;
                        }
                    }
                    else if ( m_bRowInserted && m_bConsumeEnterKey )
                    {
                        m_bRowInserted = false;
                        return ;
                    }
                }
            // Every key other than Tab, including Delete and Backspace, still gets default
            // handling here.
            super.processKeyEvent (e);
        }
    }

    /**
     * This method deletes highlighted string from document and
     * puts it in clipboard
     * @param None
     * @return void
     */
    public void cut()
    {
        if( isEditable() && isEnabled() )
        {
            copy();
            replaceSelection("");//removes the selected text
        }
    }

    /**
     * This method adds selected string to clipboard without
     * removing it.
     * @param None
     * @return void
     */
    public void copy()
    {
        try
        {
            // An empty selection leaves the clipboard unchanged.
            if( getSelectionStart() != getSelectionEnd() )
            {
                HTMLText st= new HTMLText();
                int start= getSelectionStart();
                st.copyHTML( this, start, getSelectionEnd() - start );
                HTMLTextSelection contents= new HTMLTextSelection(st);
                Clipboard clipboard= getToolkit().getSystemClipboard();
                clipboard.setContents( contents, defaultClipboardOwner );
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * This method pastes clip board contents to the selection of the document
     * @param None
     * @return void
     */
    public void paste()
    {
        Clipboard clipboard= getToolkit().getSystemClipboard();
        Transferable content= clipboard.getContents( this );
        if ( content != null )
        {
            try
            {
                // The HTMLText flavor is tried before plain text so formatting is kept whenever
                // the clipboard offers both.
                if( content.isDataFlavorSupported( df ) )
                {
                    HTMLText st= (HTMLText)content.getTransferData(df);
                    if( st  != null )
                        replaceSelection(st);
                }
                else if( content.isDataFlavorSupported(DataFlavor.stringFlavor) )
                {
                    String text= (String)content.getTransferData(DataFlavor.stringFlavor);
                    if( text != null )
                        replaceSelection(text);
                }
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * This method replaces the caret selection (highlighted)
     * (if any )in the document by the given HTML text.
     * @param HTMLText object
     * @return void
     */
    public void replaceSelection(HTMLText content)
    {
        FTAHTMLDocument doc = (FTAHTMLDocument)getDocument();
        Caret caret= getCaret();
        int insertPos= 0;

        if (doc != null)
        {
            try
            {
                int p0= Math.min(caret.getDot(), caret.getMark());
                int p1= Math.max(caret.getDot(), caret.getMark());
                if( p0 != p1 )
                {
                    // p0 is the lower of dot and mark, so removal and insertion work the same
                    // whichever direction the selection was made.
                    doc.remove(p0, p1 - p0);
                }
                if( content != null )
                {
                    // The change in document length gives how many characters the paste added;
                    // with the selection removed at 10 and 5 characters added, the caret lands at
                    // 15.
                    int oldLength = doc.getLength();
                    content.pasteHTML( doc, p0 );
                    int newLength = doc.getLength();
                    // The whole text is read back and loaded into a fresh default document, which
                    // rebuilds the element structure after pasteHTML; the caret is restored
                    // afterwards from the computed length change.
                    String txt= getText();
                    try
                    {
                        FTAHTMLEditorKit kit= (FTAHTMLEditorKit)getEditorKit();
                        FTAHTMLDocument newDoc= (FTAHTMLDocument)kit.createDefaultDocument();
                        setDocument(newDoc);
                    }
                    catch(Exception e)
                    {
                        e.printStackTrace();
                    }
                    setText(txt);
                    setCaretPosition( p0 + (newLength - oldLength) );
                }
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Overriden method that sets the Document in the editor pane and keeps
     * a reference to it when it is a FTAHTMLDocument so we can use its custom
     * methods.
     * @param Document
     * @return void
     */
    public void setDocument(Document doc)
    {
        super.setDocument(doc);
        // m_doc changes only for FTAHTMLDocument instances; any other Document leaves the earlier
        // reference in place, and the methods that use m_doc fail with a null reference if none
        // was ever set.
        if ( doc instanceof FTAHTMLDocument )
            m_doc = (FTAHTMLDocument)doc;
    }


    public boolean isRemoveKey(){
        return removeKey;
    }

    public void setRemoveKey(boolean flag){
        removeKey = flag;
    }

    /**
     * This method applies paragraphs or character attributes to
     * a selected text.
     * @param AttributesSet input AttributeSet, boolean is
     * paragraph or not  , boolean for replace
     * @return void
     */
    public void applyAttributes(AttributeSet attr , boolean para , boolean replace)
    {  /* Character attributes are applied for all elements inside a selection,
          paragraph attributes are applied for the paragraph, and also for
          tables when the document contains one.
        */

        int start= getSelectionStart();
        int end= getSelectionEnd();

        if ( para )
        {
            Element e = m_doc.getElementByTag(HTML.Tag.TABLE);

            if ( e != null )
            {
                // Both calls run when the document has any table, so paragraph attributes reach
                // table content as well as plain paragraphs.
                m_doc.setParagraphAttributes(start, end - start, attr, replace);
                m_doc.setParagraphAttributesForTable(start, end - start, attr, replace);
            }
            else
            {
                m_doc.setParagraphAttributes(start, end - start, attr, replace);
            }

        }
        else
        {
            if ( end!= start )
            {
                // For character attribute case ,set attributes for selected text from start to end position
                m_doc.setCharacterAttributes(start, end - start, attr, replace);
            }
            else
            {
                // Nothing selected: keep the attributes for the next typed characters.
                MutableAttributeSet inputAttributes= ((FTAHTMLEditorKit)getEditorKit()).getInputAttributes();
                inputAttributes.addAttributes(attr);
            }

        }
    }
    public void applyAttributes(AttributeSet attr ,int start , int end , boolean replace) 
    {
        if ( end!= start )
        {
            // For character attribute case ,set attributes for selected text from start to end position
            m_doc.setCharacterAttributes(start, end - start, attr, replace);
        }
        else
        {
            // Nothing selected: keep the attributes for the next typed characters.
            MutableAttributeSet inputAttributes= ((FTAHTMLEditorKit)getEditorKit()).getInputAttributes();
            inputAttributes.addAttributes(attr);
        }
    }

    public void setLink(String text, String href)
    throws BadLocationException
    {
	    Element anchor = FTAUtil.findLinkElementUp(m_doc.getCharacterElement(getSelectionStart()));
	    setTextLink(anchor, href, text);
    }

    private void setTextLink(Element anchor, String href, String text)
    throws BadLocationException
    {
	    SimpleAttributeSet newhref = new SimpleAttributeSet();
	    newhref.addAttribute(HTML.Attribute.HREF, href);

	    SimpleAttributeSet set = new SimpleAttributeSet();

	    // take the attributes of the existing link, or of the character at the selection
	    if ( anchor != null )
		set.addAttributes(anchor.getAttributes());
	    else
	    {
	    	Element element = m_doc.getCharacterElement(getSelectionStart());
	    	set.addAttributes(element.getAttributes());
	    }

	    // The href is stored as a nested set under HTML.Tag.A, which is how the HTML document
	    // model keeps anchor attributes; the HREF helpers below read it back from that nested set.
	    set.addAttribute(HTML.Tag.A, newhref);

	    int start= getSelectionStart();
	    int end= getSelectionEnd();

	    // With no selection, the whole surrounding link, or the word under the caret when there is
	    // no link, is replaced, and the caret is put back where it was.
	    if ( start == end )
	    {
	    	int lStart, lEnd;

	    	if (anchor != null)
	    	{
	    		// there was an existing link, replace it with new attributes
			lStart = getSelectionStartForHREF();
			lEnd = getSelectionEndForHREF();
		}
	    	else
		{
			lStart = getSelectionStartForText();
			lEnd = getSelectionEndForText();

		}
		m_doc.remove(lStart, lEnd-lStart);
		m_doc.insertString(lStart, text, set);
		select(start, end);
	    }
	    else
	    {
		m_doc.remove(start, getSelectionEnd() - start);
		m_doc.insertString(start, text, set);
		// After a selection is replaced, the new link text is left selected.
		select(start, start+text.length());
	    }
    }

    private int getSelectionStartForHREF()
    {
	Object linkAttr = null;
	Object href = null;
	Object oldHref = null;

	int start = getSelectionStart();
	Element para = m_doc.getParagraphElement(start);
	int paraStart = para.getStartOffset();

	// The caret must be inside a link: a null anchor or a missing HREF here throws a
	// NullPointerException.
	Element anchor = FTAUtil.findLinkElementUp(m_doc.getCharacterElement(start));
	linkAttr = anchor.getAttributes().getAttribute(HTML.Tag.A);
	href = ((AttributeSet)linkAttr).getAttribute(HTML.Attribute.HREF);

	oldHref = href;

	while(anchor != null)
	{
	    linkAttr = anchor.getAttributes().getAttribute(HTML.Tag.A);
	    href = ((AttributeSet)linkAttr).getAttribute(HTML.Attribute.HREF);

	    // iter until we hit the begining of the paragraph
	    if(!href.toString().equals(oldHref.toString()) || (--start < 0))
		break;
	    else
	    {
		anchor = FTAUtil.findLinkElementUp(m_doc.getCharacterElement(start));
		oldHref = href;
		if (start == paraStart-1)
		    break;
	    }
	}

	start++;
	return start;
    }

    private int getSelectionEndForHREF()
    {
        Object linkAttr =  null;
	Object href = null;
	Object oldHref =  null;

	int end = getSelectionStart();
	Element para = m_doc.getParagraphElement(end);
	int paraEnd = para.getEndOffset();

	Element anchor = FTAUtil.findLinkElementUp(m_doc.getCharacterElement(end));
	linkAttr = anchor.getAttributes().getAttribute(HTML.Tag.A);
	href = ((AttributeSet)linkAttr).getAttribute(HTML.Attribute.HREF);

	oldHref = href;

	// The scan moves forward until the HREF changes or it reaches the last character of the
	// paragraph (its end offset minus one), and never goes past the document length.
	while(anchor != null && end != paraEnd-1)
	{
	    end++;
	    linkAttr = anchor.getAttributes().getAttribute(HTML.Tag.A);
	    href = ((AttributeSet)linkAttr).getAttribute(HTML.Attribute.HREF);

	    if(!href.toString().equals(oldHref.toString()))
	    {
		end--;
		break;
	    }
	    else
	    {
		if(end > m_doc.getLength())
		    break;
		else
		{
		    anchor = FTAUtil.findLinkElementUp(m_doc.getCharacterElement(end));
		    oldHref = href;
		}
	    }
	}

	return end;
    }

    public String getTextForHREF()
    {
	String text = null;
	int left, right;

	left = getSelectionStartForHREF();
	right = getSelectionEndForHREF();

	try
	{
	    text = m_doc.getText(left, right - left);
	}
	catch(Exception e)
	{
	}

	return text;
    }

    private int getSelectionStartForText()
    {
	String space = null;
	char a = ' ';

	int start = getSelectionStart();

	try
	{
	    // A word boundary is a regular space or the character with code 160, a non-breaking space;
	    // the caret sitting just before or just after one counts as the word start.
	    if (start == m_doc.getLength() )
		return start;

	    space = m_doc.getText(start, 1);
	    a = space.charAt(0);

	    if(space.equals(SPACE) || String.valueOf((int)a).equals(HTML_SPACE))
		return start;
	}
	catch(Exception e)
	{
	}
	try
	{
	    if (start == 0 )
		return start ;

	    space = m_doc.getText(start - 1, 1);
	    a = space.charAt(0);
	}
	catch(Exception e)
	{
	}
	if(space.equals(SPACE) || String.valueOf((int)a).equals(HTML_SPACE))
	    return start;
	else
	{
	    // The scan moves back until it reaches a space or goes past offset 0; start++ then points
	    // just after the space, or at 0.
	    while (!(space.equals(SPACE) || String.valueOf((int)a).equals(HTML_SPACE)) && (--start >= 0) )
	    {
		try
		{
		    space = m_doc.getText(start, 1);
		    a = space.charAt(0);
		}
		catch(Exception e)
		{
		}
	    }
	    start++;
	    return start;
	}
    }

    private int getSelectionEndForText()
    {
        String space = null;
        char a = ' ';

	int end = getSelectionStart();
	try
	{
	    if (end == m_doc.getLength() )
		return end;

	    space = m_doc.getText(end, 1);
	    a = space.charAt(0);
	}
	catch(Exception e){}

	// When the caret is on a word, the scan runs to the next space; when it is on spaces, the scan
	// runs over them instead. The end-1 result excludes the character that ended the scan.
	if (!(space.equals(SPACE) || String.valueOf((int)a).equals(HTML_SPACE)))
	    while(!(space.equals(SPACE) || String.valueOf((int)a).equals(HTML_SPACE)))
	    {
		end++;
		if (end > m_doc.getLength())
		    break;
		try
		{
		    space = m_doc.getText(end-1, 1);
		    a = space.charAt(0);
		}
		catch(Exception e)
		{
		}
	    }
	else
	    while(space.equals(SPACE) || String.valueOf((int)a).equals(HTML_SPACE))
	    {
		end++;
		if (end > m_doc.getLength())
		    break;
		try
		{
		    space = m_doc.getText(end-1, 1);
		    a = space.charAt(0);
		}
		catch(Exception e)
		{
		}
	    }

	return end-1;
    }

    public String getUnselectedText()
    {
	String text = null;
	int left, right;

	left = getSelectionStartForText();
	right = getSelectionEndForText();

	try {
	    text = m_doc.getText(left, right - left);
	} catch(Exception e) {}

	return text;
    }

    public void removeLink(String text)
    throws BadLocationException
    {
	    Element element = m_doc.getCharacterElement(getSelectionStart());
	    Element anchor = FTAUtil.findLinkElementUp(element);
	    removeTextLink(anchor, text);
    }

	private void removeTextLink(Element anchor, String text)
		throws BadLocationException
	{
		SimpleAttributeSet set = new SimpleAttributeSet();

		if ( anchor != null )
		{
			set.addAttributes(anchor.getAttributes());
			set.removeAttribute(HTML.Attribute.HREF);
			set.removeAttribute(HTML.Tag.A);

			int start= getSelectionStart();
			int end= getSelectionEnd();

			// With no selection, the whole link under the caret is replaced by plain text carrying
			// the same attributes without the anchor.
			if ( start == end )
			{
				int lStart = getSelectionStartForHREF();
				int lEnd = getSelectionEndForHREF();

				m_doc.remove(lStart, lEnd-lStart);
				m_doc.insertString(lStart, text, set);
				select(start, end);
			}
			else
			{
				m_doc.remove(start, end - start);
				m_doc.insertString(start, text, set);
				select(start, start+text.length());
			}
		}
	}

	protected void printBorder( Graphics g) {
	}

	private boolean insideTableCell ( int pos)
	{
		if ( getCurrentTableCell ( pos ) != null)
			return true ;
		return false ;
	}


	private Element getCurrentTableCell (int pos )
	{
		return FTAUtil.findElementUp(HTML.Tag.TD.toString(),m_doc.getCharacterElement(pos));
	}

	private void insertTableCell(int pos)
	{
		int offset = 0;
		boolean lastRow = false;

		Element curCell = null;
		Element cell = getCurrentTableCell ( pos ) ;
		// The cell's parent is taken as the row and the row's parent as the table, so the last
		// child of the table is treated as the last row.
		Element table = cell.getParentElement().getParentElement() ;
		Element lr = table.getElement(table. getElementCount() -1 ) ;

		if ( cell.getParentElement() == lr )
			lastRow = true;
		else
			lastRow = false;

		int caretPos = getCaretPosition();
		int startPos = cell.getStartOffset();
		int endPos = cell.getEndOffset();

		if (caretPos == startPos) // start of cell
		{
			// An empty cell (start equals end minus one) in the last row gets a new row after it;
			// a caret at the start of any other cell gets a new row before it.
			if (lastRow && ( caretPos == (endPos-1)) )
			{
				curCell = m_doc.getCharacterElement(caretPos);
				createTableRow(cell.getParentElement(),false);
				offset = cell.getParentElement().getStartOffset();
				m_bConsumeEnterKey = true;
			}
			else
			{
				curCell = m_doc.getCharacterElement(caretPos);
				createTableRow(cell.getParentElement(),true);
				offset = cell.getParentElement().getStartOffset();
				m_bConsumeEnterKey = true;

				// A row inserted at the very start of the document would put the caret at 0,
				// before the table, so the caret moves forward one.
				if ( offset == 0 )
					offset++;
			}
		}
		else if (caretPos == (endPos-1)) // end of cell
		{
			curCell = m_doc.getCharacterElement(caretPos - 1);
			createTableRow(cell.getParentElement(),false);
			offset = cell.getParentElement().getEndOffset();

			if (lastRow)
			{
				// For the last row the trailing character is removed and the Enter key is not
				// consumed, so the default handler still runs on this key.
				m_bConsumeEnterKey = false;
				try{
					m_doc.remove(m_doc.getLength()-1,1);
				}
				catch(Exception e)
				{
				}
			}
			else {
				m_bConsumeEnterKey = true;
			}
		}
		else { // middle of cell

			curCell = m_doc.getCharacterElement(caretPos) ;
			String text = null;

			try {
				int endOffset = cell.getParentElement().getEndOffset() ;
				// The text from the caret to the end of the row is cut out, keeping the row's
				// final newline, and inserted into the new row, which splits the cell at the
				// caret.
				text = m_doc.getText(caretPos,endOffset-caretPos);
				m_doc.remove(caretPos, endOffset-caretPos-1);
			}catch(Exception e) {}

			createTableRow(cell.getParentElement(),false);
			offset = cell.getParentElement().getEndOffset() ;

			if ( lastRow)
				offset++;
			try {
				m_doc.insertString(offset,text,curCell.getAttributes());
				if ( lastRow ) {
					m_doc.remove(m_doc.getLength()-text.length()-1,1);
					m_doc.remove(m_doc.getLength()-1,1);
					m_bConsumeEnterKey = false;

					offset--;
				}
				else
				{
					m_doc.remove(offset+text.length()-1,1);
					m_bConsumeEnterKey = true;
				}
			} catch(Exception e) {}
		}

		setCaretPosition(offset);

		MutableAttributeSet inputAttributes= ((FTAHTMLEditorKit)getEditorKit()).getInputAttributes();
		inputAttributes.addAttributes(curCell.getAttributes());


		// Cell attributes are copied onto the characters next to the new caret position, so text
		// typed in the new row matches the cell the caret came from.
		if ((caretPos == startPos) && (caretPos != (endPos-1)))
			m_doc.setCharacterAttributes(offset-1,1,curCell.getAttributes(),false);
		else if ( (caretPos == (endPos-1)) && (!lastRow)&& (caretPos == startPos) ) {
			m_doc.setCharacterAttributes(offset-1,1,curCell.getAttributes(),false);
			m_doc.setCharacterAttributes(offset,1,curCell.getAttributes(),false);
		}
		else if ( (caretPos == (endPos-1)) && (caretPos == startPos) && (lastRow) ) {
			m_doc.setCharacterAttributes(offset-1,1,curCell.getAttributes(),false);
			m_doc.setCharacterAttributes(offset,1,curCell.getAttributes(),false);
		} else
			m_doc.setCharacterAttributes(offset,1, curCell.getAttributes(),false) ;
	}

	private void createTableRow ( Element srcRow, boolean before )
	{
		try {
			if (before)
				m_doc.insertBeforeStart(srcRow, getTableRowHTML(srcRow));
			else
				m_doc.insertAfterEnd(srcRow, getTableRowHTML(srcRow));
		}
		catch(Exception e) {}
	}

	private String getTableRowHTML ( Element srcRow )
	{
		String tr = HTML.Tag.TR.toString();
		String td = HTML.Tag.TD.toString();

		StringWriter sw = new StringWriter();
		// The new row copies the row and cell attributes of srcRow, with one empty cell per source
		// cell, so the column count stays the same.
		FTAHTMLWriter w = new FTAHTMLWriter(sw,m_doc);

		try {
			w.startTag(tr,srcRow.getAttributes());
			for (int i=0;i<srcRow.getElementCount();i++){
				w.startTag(td,srcRow.getElement(i).getAttributes());
				w.endTag(td);
			}
			w.endTag(tr);
		} catch ( Exception e ) {}


		return sw.getBuffer().toString();
	}
}
