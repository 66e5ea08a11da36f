/*
 * Sits between the parser and a document handler. Namespace-aware element events and character
 * data go to an XSDValidator, and so does the locator. The string-named element events and the
 * other document callbacks go straight to the registered handler, when one is set. setHandler also
 * gives the validator a content handler built on the same object. setError and setXMLSchema
 * configure the validator and belong before parsing starts.
 */
package oracle.xdo.parser.schema;

import oracle.xdo.parser.v2.DTD;
import oracle.xdo.parser.v2.NSName;
import oracle.xdo.parser.v2.SAXAttrList;
import oracle.xdo.parser.v2.XMLContentHandler;
import oracle.xdo.parser.v2.XMLDocumentHandler;
import oracle.xdo.parser.v2.XMLError;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;

/** XSDParser is used as an event filter in front of an XML document handler.
  * Element and character events are passed to the validator; the other events
  * are forwarded to the registered handler.
  */
public class XSDParser extends XSDConstants implements XMLDocumentHandler {
    /**
     * Created in the constructor and not replaced in this class, so every setter below configures
     * the same validator instance.
     */
    XSDValidator validator;
    /**
     * Target for the passthrough events; while it is null, those events are dropped rather than
     * forwarded.
     */
    private XMLDocumentHandler xmlHandler;

    public XSDParser() throws XSDException
    {
        validator = new XSDValidator();
    }

    /**
     * Besides storing the handler, this wraps it in an XMLContentHandler and registers that with
     * the validator, so both paths end at one object.
     */
    public void setHandler(XMLDocumentHandler handler)throws SAXException
    {
        xmlHandler   =  handler;
        XMLContentHandler  contentHandler = new XMLContentHandler(xmlHandler);
        validator.addContentHandler(contentHandler);
   }

    public XMLDocumentHandler getHandler()
    {
        return xmlHandler;
    }

    public void setError(XMLError error) throws SAXException
    {
        validator.setError(error);
    }

    /**
     * The argument is cast to XMLSchema, so any other object type fails with a ClassCastException
     * before the validator sees it.
     */
    public void setXMLSchema(Object xSchema) throws SAXException
    {
        validator.setXMLSchema((XMLSchema)xSchema);
    }

    /**
     * Splits the namespace-aware name into namespace, local and qualified parts, the form the
     * validator takes.
     */
    public void startElement(NSName name, SAXAttrList atts) throws SAXException
    {
        validator.startElement(name.getNamespace(),name.getLocalName(),name.getQualifiedName(),
                             atts);
    }
    
    public void endElement(NSName name) throws SAXException
    {
        validator.endElement(name.getNamespace(),name.getLocalName(),name.getQualifiedName());
    }
    
    /**
     * Character data is handed to the validator, not forwarded here; start and end are passed on
     * unchanged.
     */
    public void characters(char[] ch, int start, int end) throws SAXException
    {
        validator.characters(ch,start,end);
    }
    
    /**
     * The string-named SAX1 element events bypass validation and reach only the handler.
     */
    public void startElement(String name,AttributeList atts) throws SAXException
    {
        if(xmlHandler!=null)
        xmlHandler.startElement(name,atts);
    }
    
    public void endElement(String name) throws SAXException
    {
        if(xmlHandler!=null)
            xmlHandler.endElement(name);
    }
    
    public void setXMLDecl(String xmlVer,String encoding, String standalone) throws SAXException
    {
        if(xmlHandler!=null)
            xmlHandler.setXMLDecl(xmlVer,encoding,standalone);
    }

    public void setTextDecl(String ver, String encoding) throws SAXException 
    {
        if(xmlHandler!=null)
            xmlHandler.setTextDecl(ver,encoding);
    }
    public void comment(String data) throws SAXException
    {
        if(xmlHandler!=null)
            xmlHandler.comment(data);
    }

    /**
     * CDATA content goes only to the handler, so the validator never sees it.
     */
    public void cDATASection(char[] ch, int start, int end)throws SAXException
    {
        if(xmlHandler!=null)
            xmlHandler.cDATASection(ch,start,end);
    }
    
    public void setDoctype(DTD doctype) throws SAXException
    {
        if(xmlHandler!=null)
            xmlHandler.setDoctype(doctype);
    }
    
    public void endDoctype() throws SAXException
    {
        if(xmlHandler!=null)
            xmlHandler.endDoctype();
    }
    
    public void startDocument() throws SAXException
    {
        if(xmlHandler!=null)
            xmlHandler.startDocument();
    }

    public void endDocument() throws SAXException
    {
        if (xmlHandler != null) {
            xmlHandler.endDocument();
        }
    }

    /**
     * Unlike the other document-level events, the locator goes to the validator and not to the
     * handler.
     */
    public void setDocumentLocator(Locator locator) {
        validator.setDocumentLocator(locator);
    }

    public void processingInstruction(String name, String data) throws SAXException {
        if (xmlHandler!= null) {
            xmlHandler.processingInstruction(name, data);
        }
    }


    /**
     * Ignorable whitespace skips validation, unlike characters above.
     */
    public void ignorableWhitespace(char[] ch, int start, int end) throws SAXException {
        if (xmlHandler!= null) {
            xmlHandler.ignorableWhitespace(ch,start,end);
        }
    } 


}
