package oracle.dss.formattedTextArea;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Vector;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.ElementIterator;

/**
 * This class contains HTML text and attributes. Despite its HTML text
 * identifier, this class contains an HTML fragment rather than a complete
 * HTML document.<p>
 *
 * A selection of the FormattedTextArea is copied into an HTMLText object
 * with copyHTML() and later pasted with pasteHTML(). This keeps the
 * attributes and the content of styled texts intact.<p>
 *
 * Paste behaviors are different when different numbers of paragraphs are 
 * involved. When a selection is in one paragraph, text with styled attributes 
 * is pasted. Otherwise an HTML fragment is pasted: before or after the target
 * paragraph when the insertion point is at its start or end, or in the middle
 * of the target paragraph, which is split into two parts.
 */
public class HTMLText
{

  // contains the result of HTML generation below
  private String m_htmlText;
  private String m_plainText;
  
  // used when selection is limited to one paragraph
  // to store styled text chunks of the selection
  private Vector   m_clipText = new Vector(0);

  // used when selection is limited to one paragraph
  // to store attributes of styled texts
  private Vector   m_clipAttr = new Vector(0);

  // controls behaviors of paste
  private boolean m_bMultiPara = false;
  
  /**
   * Creates a new HTMLText object for use with FTAHTMLEditorPane.
   */
  public HTMLText()
  {
  }

  /**
   * Copies part of the FTAHTMLDocument in the FTAHTMLEditorPane specified.
   * Within one paragraph, styled text and attributes are saved into Vectors
   * for later pasting; otherwise FTAHTMLWriter is used to create HTML
   * content, which is stored in the text buffer.
   * @param source - editor pane whose document is copied.
   * @param start  - starting position in the source document 
   * @param length - length of html text to copy from the document
   */
  public void copyHTML(FTAHTMLEditorPane source, int start, int length)
    throws IOException, BadLocationException
  {
    FTAHTMLDocument sourceDoc = (FTAHTMLDocument)source.getDocument();
    // The paragraph containing the end offset is compared with the one at the start, so a
    // selection that ends exactly at its paragraph's end still counts as one paragraph only if
    // that offset resolves to the same element.
    if(sourceDoc.getParagraphElement(start).equals(
       sourceDoc.getParagraphElement(start + length)))
    {
      m_bMultiPara = false;

      // Both vectors must be emptied before each single-paragraph copy, since copyStyledText only
      // appends and the paste loop walks every stored chunk.
      clearStyledText();

      // The copied range comes from the pane's current selection here, not from start and length,
      // so callers must pass values that match the selection.
      copyStyledText(source);
    }
    else
    {
      // This flag decides which branch pasteHTML and toString use, so it has to be set on every
      // copy, before any buffer is filled.
      m_bMultiPara = true;
      StringWriter sw = new StringWriter();

      // Creating FTAHTMLWriter
      FTAHTMLWriter w = new FTAHTMLWriter(sw, sourceDoc, start, length, true);
      Element elemStart = sourceDoc.getParagraphElement(start);
      // The end is a character element while the start is a paragraph element, so the writer runs
      // from the whole first paragraph up to the run holding the last offset.
      Element elemEnd = sourceDoc.getCharacterElement(start + length);

      w.write(elemStart, elemEnd);

      m_htmlText = sw.getBuffer().toString();
      // Plain text is kept beside the HTML so that toString can return the selection without
      // markup.
      m_plainText = sourceDoc.getText(start, length);
    }
  }
  
  /**
   * Inserts HTML text into the FormattedTextArea at the position specified.
   * @param doc - document in which to place the HTML content.
   * @param pos - insertion point for the html text. 
   */
  public void pasteHTML(Document doc, int pos)
    throws IOException, BadLocationException
  {
    // Single-paragraph paste inserts each stored chunk with its own attributes; pos advances by
    // each chunk's length so the chunks stay in their original order.
    if(!m_bMultiPara)
    {
      int contentsize = getClipTextSize();
      for(int i = 0; i < contentsize; i++)
      {
        String text = getCharactersAt(i);
        doc.insertString(pos,text,getCharacterAttributes(i));
        pos += text.length();
      }
    }
    else
    {
      FTAHTMLDocument sDoc = (FTAHTMLDocument)doc;
      
      // The length is taken before insertion so the number of characters added can be worked out
      // from the difference.
      int oldLength = sDoc.getLength();
      int newLength = oldLength;
      
      Element cElem = sDoc.getCharacterElement(pos);
      Element pElem = cElem.getParentElement();
      
      if(pos == pElem.getStartOffset())
      {
        sDoc.insertBeforeStart(pElem, m_htmlText);
        newLength = sDoc.getLength();
        // The pasted fragment ends with its own paragraph break; this removes the last character
        // it added. For example, pasting at 20 into a document growing from 100 to 130 removes the
        // character at 20 + 30 - 1 = 49.
        sDoc.remove(pos + (newLength - oldLength) - 1, 1);
      }
      else if(pElem.getEndOffset() == pos + 1)
      {
        boolean lastPara = false;
        // In the last paragraph the end offset is one past the document length, so the surplus
        // break has to be removed differently.
        if((pElem.getEndOffset() - 1) == sDoc.getLength())
        {
          lastPara = true;
        }
        
        sDoc.insertAfterEnd(pElem, m_htmlText);
        if(lastPara)
        {
          // The character before the caret is saved with its attributes, removed, and reinserted
          // after the trailing character is dropped, so that character keeps its style.
          cElem = sDoc.getCharacterElement(pos - 1);
          String txt = sDoc.getText(pos - 1, 1);
          sDoc.remove(pos - 1, 1);
          newLength = sDoc.getLength();
          sDoc.remove(newLength - 1, 1);
          sDoc.insertString(pos - 1, txt, cElem.getAttributes());
        }
        else
        {
          sDoc.remove(pos, 1);
        }
      }
      else
      {
        // In the middle of a paragraph, the whole paragraph is rebuilt as HTML with the fragment
        // inside it and then replaces the original through setOuterHTML.
        String newHtml = splitPaste(sDoc, cElem, pElem, pos, m_htmlText);
        if(newHtml == null)
        {
          throw new IOException("Unable to build the paragraph HTML for paste");
        }
        sDoc.setOuterHTML(pElem, newHtml);
      }
    }
  }

  /*###################################################################
   # Private functions
   ##################################################################*/
  // splits the target paragraph at the insertion point and places the
  // pasted html fragment in between
  //
  private String splitPaste(FTAHTMLDocument doc, Element elem, 
                            Element pElem, int pos, String html)
  {
    int start, end;
    
    StringWriter sw = new StringWriter();
    FTAHTMLWriter w = new FTAHTMLWriter(sw, doc);
    
    StringWriter splitSw = new StringWriter();
    FTAHTMLWriter splitW = new FTAHTMLWriter(splitSw, doc);
    
    try
    {
      int count = pElem.getElementCount();
      w.startTag(pElem);
      for(int i = 0; i < count; i++)
      {
        Element e = pElem.getElement(i);
        if(e.equals(elem))
        {
          start = e.getStartOffset();
          doc.getText(start, e.getEndOffset() - start);
          
          splitW.write(e);
          String splitHtml = splitSw.getBuffer().toString();
          
          // Each &nbsp; entity is turned into one space so that character positions in the HTML
          // string line up with document offsets when the split point is computed.
          while(splitHtml.indexOf("&nbsp;") != -1)
          {
            int index = splitHtml.indexOf("&nbsp;");
            String str = splitHtml.substring(0, index);
            String rest = splitHtml.substring(index + 6);
            splitHtml = str + " " + rest;
          }

          // The split index is the end of the first tag plus the caret's distance into the run.
          // For a run starting at 40 with the caret at 43, it lands three characters past the
          // first '>'.
          end = splitHtml.indexOf(">") + 1 + pos - start;
          sw.write(splitHtml.substring(0, end));
          sw.write("</span>");
          // Only the inner content of the pasted fragment is kept: from just after its first tag
          // up to its last closing p tag, so no extra paragraph is nested inside this one.
          html = html.substring(html.indexOf(">") + 1, 
                                html.lastIndexOf("</p>"));
          sw.write(html);
          w.startTag("span", e.getAttributes());
          sw.write(splitHtml.substring(end));
        }
        else
        {
          w.write(e);
        }
      }
      w.endTag(pElem.getName());
    }
    catch(Exception e) 
    {
      return null;
    }
    
    return sw.getBuffer().toString();
  }

  // copies an attribute set and style content into the internal vector
  // variable for use by pasteHTML to paste content into a targeted
  // document.
  //
  private void copyStyledText(FTAHTMLEditorPane source) 
    throws BadLocationException
  {
    // need this to get attribute set
    Document doc = source.getDocument();

    int selStart = source.getSelectionStart();
    int selEnd = source.getSelectionEnd();
    
    ElementIterator eli = new ElementIterator(doc);
    Element elem;
    elem = eli.first();

    while(elem != null)
    {
      int eStart = elem.getStartOffset();
      int eEnd = elem.getEndOffset();
       
      // Only leaf content runs that overlap the selection are kept; each run adds one attribute
      // set and one text chunk, so the two vectors stay index-aligned.
      if(elem.getName().equalsIgnoreCase("content") && 
       (eEnd >= selStart && eStart <= selEnd))
      {
        m_clipAttr.addElement(elem.getAttributes());
          
        // The run is clipped to the selection on both sides, so a run that spans the whole
        // selection yields just the selected text.
        if(eStart < selStart)
        {
          if(eEnd > selEnd)
          {
            m_clipText.addElement(source.getText(selStart,selEnd - selStart));
          }
          else
          {
            m_clipText.addElement(source.getText(selStart,eEnd - selStart));
          }
        }
        else
        {
          if(eEnd > selEnd)
          {
            m_clipText.addElement(source.getText(eStart,selEnd - eStart));
          }
          else
          {
            m_clipText.addElement(source.getText(eStart,eEnd - eStart));
          }
        }
      }

      elem = eli.next();
    }
  }

  // returns the size of the m_clipText vector
  private int getClipTextSize()
  {
    return m_clipText.size();
  }

  // returns attribute sets of styled text
  private AttributeSet getCharacterAttributes(int chunkNo)
  {
    return (AttributeSet)m_clipAttr.elementAt(chunkNo);
  }

  // returns a chunk of the copied styled text
  private String getCharactersAt(int chunkNo)
  {
    return (String)m_clipText.elementAt(chunkNo);
  }

  // initialize attribute and style content vectors
  private void clearStyledText()
  {
    m_clipText.clear();

    m_clipAttr.clear();
  }
  
  // returns the plain text value of the copied html text
  public String toString()
  {
    StringBuffer text = new StringBuffer();
    // The same flag as for paste picks the source: the stored plain text for multi-paragraph
    // copies, or all the chunks joined in order.
    if(m_bMultiPara)
    {
      text.append(m_plainText);
    }
    else
    {
      for(int i = 0; i < m_clipText.size(); i++)
      {
        text.append((String)m_clipText.elementAt(i));
      }
    }
    
    return text.toString();
  }
}
