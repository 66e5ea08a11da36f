/*
 * A SAX filter that collects text from FlexName and FlexDescription elements into the applet's
 * flex field name and prompt lists. Element names are matched by local name, ignoring case. The
 * start flags open text capture, characters appends to a shared buffer, and the end event stores
 * the text and resets the buffer. Names and descriptions are paired only by their position in the
 * two lists, which the dialog relies on when it reads both by the same index.
 */
package oracle.pharma.oc.gle.flt;

import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLFilterImpl;

/**
 * SAX filter that collects flex field names and descriptions into the applet's lists.
 */

public class OcgleFltFlexLoader extends XMLFilterImpl {

  OcgleFltApplet ocgle;
  //Flags which detects are we on that node of xml document.
  boolean startFlexField = false;
  boolean endFlexField = false;
  boolean startFlexDescription = false;
  boolean endFlexDescription = false;
  String stringValue = null;
  /**
   * Keeps text across several characters calls, since a SAX parser may deliver one element's text
   * in pieces.
   */
  StringBuffer stringValueBuffer =new StringBuffer();

  public OcgleFltFlexLoader(XMLReader xmlReader ,OcgleFltApplet Ok2) {
    super(xmlReader);
    ocgle =Ok2;
  }

  public void startElement(String uri ,String localName, String qName, Attributes attrs)
           throws SAXException {

    /* when parser gets localName in input ,it's cursor moves on the required node where these case gets executed*/
    try {
      if (localName.equalsIgnoreCase("FlexName")) {
        startFlexField = true;
      } else if (localName.equalsIgnoreCase("FlexDescription")) {
        startFlexDescription = true;
      }
    } catch (Exception ex) {
      System.out.println(" start elemnet : " + ex.toString()+" localName="+localName );
    }
  }

  public void endElement(String uri,String localName, String qName) throws SAXException {
    try {
      if (localName.equalsIgnoreCase("FlexName")) {
        startFlexField = false;
        // The list is created only when null, so a later parse appends to the entries already
        // there.
        if(ocgle.m_ocgleFlexFieldQuestNameList == null)
        ocgle.m_ocgleFlexFieldQuestNameList = new Vector();
        ocgle.m_ocgleFlexFieldQuestNameList.addElement(stringValueBuffer.toString());
        stringValueBuffer = null;
        // A fresh buffer keeps the next element's text from including this one's.
        stringValueBuffer = new StringBuffer();
  
     } else if(localName.equalsIgnoreCase("FlexDescription")) {
      startFlexDescription = false;
      if(ocgle.m_ocgleFlexFieldPromptList == null)
      ocgle.m_ocgleFlexFieldPromptList = new Vector();
      ocgle.m_ocgleFlexFieldPromptList.addElement(stringValueBuffer.toString());
      stringValueBuffer = null;
      stringValueBuffer = new StringBuffer();
     }
    } catch (Exception ex) {
      System.out.println("endElement got exeption: " + ex.toString()+" localName="+localName );
    }

  }

  public void characters(char[] chars, int start, int length)
          throws SAXException {
  
    // Text outside the two tracked elements is dropped.
    if (startFlexField || startFlexDescription) {
      stringValue = new String(chars, start, length);
      stringValueBuffer.append(stringValue);
    }
  }

}
