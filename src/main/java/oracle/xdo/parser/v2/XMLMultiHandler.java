/*
 * Broadcasts each SAX content event to a list of handlers, calling them in list order with the
 * same arguments. Handlers live in an array that starts with four slots and doubles when full,
 * with numCntHandler counting the slots in use. setProperty reaches only handlers of the two types
 * that accept properties.
 */
package oracle.xdo.parser.v2;

import oracle.xdo.comp.CXMLHandlerBase;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;

public class XMLMultiHandler implements ContentHandler {
    private ContentHandler[] cntHandlerArr = new ContentHandler[4];
    private int numCntHandler = 0;


    public void setDocumentLocator(Locator locator) {
        // If a handler throws, the exception leaves the loop and later handlers do not get the
        // event; the same holds for every broadcast method below.
        for (int i=0; i< numCntHandler; i++) {
            cntHandlerArr[i].setDocumentLocator(locator);
        }
    }

    public void startDocument () throws SAXException {
        for (int i=0; i< numCntHandler; i++) {
            cntHandlerArr[i].startDocument();
        }
    }

    public void endDocument () throws SAXException {
        for (int i=0; i< numCntHandler; i++) {
            cntHandlerArr[i].endDocument();
        }
    }

    public void startPrefixMapping(String prefix, String uri)
        throws SAXException {
        for (int i=0; i< numCntHandler; i++) {
            cntHandlerArr[i].startPrefixMapping( prefix, uri);
        }
    }

    public void endPrefixMapping(String prefix)
        throws SAXException {
        for (int i=0; i< numCntHandler; i++) {
            cntHandlerArr[i].endPrefixMapping( prefix);
        }
    }

    public void startElement(String uri, String localName,
                             String qName, Attributes atts)
        throws SAXException {
        for (int i=0; i< numCntHandler; i++) {
            cntHandlerArr[i].startElement(uri, localName, qName,atts);
        }
    }


    public void endElement(String uri, String localName, String qName)
        throws SAXException {
        for (int i=0; i< numCntHandler; i++) {
            cntHandlerArr[i].endElement(uri, localName, qName);
        }
    }

    public void characters(char[] ch, int start, int length)
        throws SAXException {
        for (int i=0; i< numCntHandler; i++) {
            cntHandlerArr[i].characters(ch, start, length);
        }
    }


    public void ignorableWhitespace(char[] ch, int start, int length)
        throws SAXException {
        for (int i=0; i< numCntHandler; i++) {
            cntHandlerArr[i].ignorableWhitespace(ch, start, length);
        }
    }

    public void processingInstruction(String target, String data)
        throws SAXException {
        for (int i=0; i< numCntHandler; i++) {
            cntHandlerArr[i].processingInstruction(target, data);
        }
    }

    public void skippedEntity(String name) throws SAXException {
        for (int i=0; i< numCntHandler; i++) {
            cntHandlerArr[i].skippedEntity(name);
        }
    }

    public void setProperty(String name, Object value) {
        for (int i=0; i< numCntHandler; i++) {
            ContentHandler handler = cntHandlerArr[i];
            // Handlers of any other type are passed over without error.
            if (handler instanceof CXMLHandlerBase) {
                ((CXMLHandlerBase)handler).setProperty(name,value);
            } else if (handler instanceof XMLContentHandler) {
                ((XMLContentHandler)handler).setProperty(name,value);
            }
        }
    }


    /**
     * Duplicates are not checked, so a handler added twice gets each event twice. Adding a fifth
     * handler when all four slots are used copies them into an eight-slot array first.
     */
    public void addContentHandler(ContentHandler contentHandler) {
        int size = cntHandlerArr.length;
        if (size <= numCntHandler) {
            ContentHandler [] newContentHandlerArr = new ContentHandler[size*2];
            System.arraycopy(cntHandlerArr,0,newContentHandlerArr,0,size);
            cntHandlerArr = newContentHandlerArr;
        }
        cntHandlerArr[numCntHandler++]=contentHandler;
    }

    /**
     * The internal array is returned, unused slots included; only the first getNumContentHandlers
     * entries are meaningful.
     */
    public ContentHandler []  getContentHandlers ( ) {
        return cntHandlerArr;
    }

    public int  getNumContentHandlers( )  {
        return numCntHandler;
    }


    /**
     * Matches by identity and removes only the first occurrence; the last handler moves into the
     * freed slot, so the order of later calls can change.
     */
    public boolean removeContentHandler(ContentHandler contentHandler) {
        for (int i=0; i<numCntHandler; i++) {
            if (cntHandlerArr[i] == contentHandler) {
                // remove i
                cntHandlerArr[i]=cntHandlerArr[numCntHandler-1];
                numCntHandler--;
                return true;
            }
        }
        return false;
    }

}
