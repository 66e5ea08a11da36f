/*
 * Adapts SAX2 content, lexical and declaration callbacks to a wrapped SAX1 DocumentHandler. When
 * the wrapped handler is an XMLDocumentHandler, element names go out through one reused
 * NSNameImpl, and the richer events (XML and text declarations, the DOCTYPE, CDATA text and
 * comments) are delivered too. Otherwise only the plain SAX1 events are forwarded and those extras
 * are dropped. Attributes are copied into a single SAXAttrList that is reused for every element.
 * Declaration and entity events read parser state through xmlParser, and the names gathered by
 * externalEntityDecl decide which startEntity calls report a text declaration.
 */
package oracle.xdo.parser.v2;

import java.util.Hashtable;

import oracle.xdo.util.NSNameImpl;

import org.xml.sax.Attributes;
import org.xml.sax.DocumentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.ext.DeclHandler;
import org.xml.sax.ext.LexicalHandler;
import org.xml.sax.helpers.DefaultHandler;

/**
 *
 * XMLContentHandler is the DocumentHandler used by the XMLParser.  Since
 * its ContentHandler may not support the XMLDocumentHandler, it has to
 * implement all possible handlers.
 *
 */
public class XMLContentHandler
extends DefaultHandler
implements LexicalHandler, DeclHandler
{
    /**
     * Created only for an XMLDocumentHandler, so it stays null otherwise; every use is guarded by
     * isXMLHandler. The same instance is refilled for each start and end element.
     */
    NSNameImpl      nsName;
    /**
     * Reusable attribute buffer with an initial capacity of 4. createSAXAttrList resets and
     * refills it on each startElement unless the parser already supplies a SAXAttrList.
     */
    SAXAttrList     saxAttrList;

    DocumentHandler docHandler;

    XMLDocumentHandler  xmlHandler;
    /**
     * Fixed at construction; it selects between the XMLDocumentHandler path and the plain
     * DocumentHandler path in each callback.
     */
    boolean             isXMLHandler;
    /**
     * Counter raised by startCDATA and lowered by endCDATA. Any value above zero routes character
     * data to cDATASection.
     */
    int                 cDATASectionDepth;
    /**
     * No shown code assigns it. While it is null, declaration, DOCTYPE and text-declaration
     * reporting is skipped even for an XMLDocumentHandler.
     */
    XMLParser           xmlParser;
    /**
     * Created lazily on the first external entity declaration. Only membership is checked, so the
     * stored value does not matter.
     */
    Hashtable           externalEntities;

    /**
     *
     * Default Constructor
     *
     */
    public XMLContentHandler()
    {
        // Wraps a DefaultXMLDocumentHandler, so the XMLDocumentHandler path is taken.
        this(new DefaultXMLDocumentHandler());
    }


    /**
     *
     * Constructs XMLContentHandler with the specified
     * DocumentHandler.
     *
     * @param dh DocumentHandler to wrap.
     *
     */
    public XMLContentHandler(DocumentHandler dh)
    {
        docHandler = dh;

        // Any other DocumentHandler leaves isXMLHandler false and nsName null, so only the
        // SAX1-level events reach it.
        if (dh instanceof XMLDocumentHandler) {
            xmlHandler   = (XMLDocumentHandler) dh;
            isXMLHandler = true;
            nsName = new NSNameImpl();
        }

        saxAttrList   = new SAXAttrList(4);

    }

    public void setDocumentLocator(Locator locator)
    {
        docHandler.setDocumentLocator(locator);
    }

    public void startDocument()
    throws SAXException
    {
        // The XML declaration must be handed over before startDocument is forwarded, so the
        // handler has it when the document begins. It is reported only when the reader actually
        // saw one.
        if (isXMLHandler && xmlParser != null) {
            NonValidatingParser nvp = xmlParser.parser;

            if (nvp.reader.xmlDecl)
                xmlHandler.setXMLDecl(nvp.reader.xmlDeclVersion,
                                      nvp.reader.xmlDeclStandalone,
                                      nvp.reader.xmlDeclEncoding);
        }

        // Forwarded on both paths, after any XML declaration.
        docHandler.startDocument();
    }

    public void endDocument()
    throws SAXException
    {
        docHandler.endDocument();
    }

    /**
     * No-op
     */
    public void startPrefixMapping(String prefix, String uri)
    throws SAXException
    {

    }

    /**
     * No-op
     */
    public void endPrefixMapping(String prefix) throws SAXException
    {

    }

    public void startElement(String namespace,
                String lName,
                String qName,
                Attributes attrs)
    throws SAXException
    {
        // The returned list may be the caller's own SAXAttrList or the shared buffer. In the
        // shared case its contents are replaced on the next startElement.
        SAXAttrList attrList = createSAXAttrList(attrs, saxAttrList);

        // The XMLDocumentHandler path gets namespace, local name, qualified name and prefix, with
        // the prefix split from qName. The SAX1 path gets only qName.
        if (isXMLHandler) {
            nsName.setNamespace(namespace);
            nsName.setLocalName(lName);
            nsName.setQualifiedName(qName);
            nsName.setPrefix(XMLUtil.getPrefix(qName));
            xmlHandler.startElement(nsName, attrList);
        } else
            docHandler.startElement(qName, attrList);

    }

    public void endElement(String namespace,
                String lName,
                String qName)
    throws SAXException
    {
        // Rebuilds nsName the same way as startElement, because the shared instance may hold
        // another element's name by now.
        if (isXMLHandler) {
            nsName.setNamespace(namespace);
            nsName.setLocalName(lName);
            nsName.setQualifiedName(qName);
            nsName.setPrefix(XMLUtil.getPrefix(qName));
            xmlHandler.endElement(nsName);
        } else
            docHandler.endElement(qName);
    }

     public void characters(char[] cBuf, int offset, int len)
    throws SAXException
    {
        // Inside a CDATA section, text goes to cDATASection instead of characters, but only for an
        // XMLDocumentHandler. A plain handler receives it as ordinary characters.
        if (isXMLHandler && cDATASectionDepth > 0)
            xmlHandler.cDATASection(cBuf, offset, len);
        else
            docHandler.characters(cBuf, offset, len);
    }

    public void ignorableWhitespace (char[] cbuf,
                    int start,
                    int len)
    throws SAXException
    {
        docHandler.ignorableWhitespace(cbuf, start, len);
    }

    public void processingInstruction(String target,
                    String data)
    throws SAXException
    {
        docHandler.processingInstruction(target, data);
    }

    /**
     * No-op
     */
    public void skippedEntity(String name)
    throws SAXException
    {

    }

    public void startDTD(String root,
             String publicId,
             String
             systemId)
    throws SAXException
    {
        // The DOCTYPE is reported only to an XMLDocumentHandler with a parser attached. Ordinarily
        // the parser's own DTD object is used as is.
        if (isXMLHandler && xmlParser != null) {
            DTD dtd = xmlParser.parser.dtd;
 
            // With a fixed DTD, the handler gets a copy when useDTDForValidation is false, and a
            // fresh empty DTD when it is true. In both cases the fixed DTD itself is never
            // modified by the setters below.
            if (xmlParser.parser.fixedDTD) {
                if ( !xmlParser.useDTDForValidation ) 
                    dtd = (DTD) dtd.copyNode(null, 5);
                else
                    dtd = new DTD();	    
            }

            // The root name and both identifiers from the DOCTYPE are written onto whichever DTD
            // object was chosen, before it is passed to setDoctype.
            dtd.setRootTag(root);
            dtd.xdkSetSystemId(systemId);
            dtd.xdkSetPublicId(publicId);

            xmlHandler.setDoctype(dtd);
        }
    }

    public void endDTD()
    throws SAXException
    {
        if (isXMLHandler && xmlParser != null)
            xmlHandler.endDoctype();
    }

    public void startEntity(String name)
    throws SAXException
    {
         // A text declaration is reported only for entities that were declared external through
         // externalEntityDecl. It takes the version and encoding from the reader state current at
         // entity start.
         if (isXMLHandler &&
            externalEntities != null &&
            externalEntities.get(name) != null && xmlParser != null) {
            NonValidatingParser nvp = xmlParser.parser;
            if (nvp.reader.xmlDecl)
                xmlHandler.setTextDecl(nvp.reader.xmlDeclVersion, nvp.reader.xmlDeclEncoding);
        }
    }

    public void endEntity(String name)
    throws SAXException
    {
         // there shouldn't be anything
    }

    public void startCDATA()
    throws SAXException
    {
        // A depth count, not a flag, so nested start and end calls balance out.
        cDATASectionDepth++;
    }

    public void endCDATA()
    throws SAXException
    {
        cDATASectionDepth--;
    }

    public void comment(char[] buf, int start, int len)
    throws SAXException
    {
        // Comments are dropped entirely for a plain DocumentHandler.
        if (isXMLHandler)
            xmlHandler.comment(new String(buf, start, len));
    }

    /**
     * No-op
     */
    public void elementDecl(String name, String model)
    throws SAXException
    {

    }

    /**
     * No-op
     */
    public void attributeDecl(String eName,
                String aName,
                String type,
                String mode,
                String value)
    throws SAXException
    {

    }

    /**
     * No-op
     */
    public void internalEntityDecl(String name, String value)
    throws SAXException
    {

    }

    public void externalEntityDecl(String name,
                   String publicId,
                   String systemId)
    throws SAXException
    {
        // Records each external entity name; a duplicate declaration just overwrites the same key.
        if (externalEntities == null)
            externalEntities = new Hashtable(5);
        externalEntities.put(name, name);
    }

    public void setProperty(String propertyId, Object value)
    {
    }

    /**
     * Util function that populates a SAXAttrList using an Attributes.
     */
    public static SAXAttrList createSAXAttrList(Attributes atts, SAXAttrList rv)
    {
        // A SAXAttrList is returned as is, so rv is neither reset nor filled in that case.
        if (atts instanceof SAXAttrList)
            return (SAXAttrList) atts;

        int len = atts.getLength();
        String name;
        // Clears earlier contents so entries from the previous element do not carry over.
        rv.reset();
        for (int i = 0; i < len; i++) {
            name = atts.getQName(i);
            // Each attribute is added with its prefix taken from the qualified name, the fifth
            // argument fixed to true, and the type string converted by typeToInt.
            rv.addAttr(XMLUtil.getPrefix(name),
                       atts.getLocalName(i),
                       name,
                       atts.getValue(i),
                       true,
                       typeToInt(atts.getType(i)),
                       atts.getURI(i));
        }

        return rv;
    }

    static int typeToInt(String type)
    {
        // Interning makes the identity comparisons below equivalent to equals for these literal
        // constants.
        type = type.intern();

        // Maps the SAX attribute type names to small codes: CDATA 0, ID 1 through NOTATION 8, and
        // -1 for anything else. For example, "IDREFS" matches the third test and yields 3.
        if (type == "ID")
            return 1;
        else if (type == "IDREF")
            return 2;
        else if (type == "IDREFS")
            return 3;
        else if (type == "ENTITY")
            return 4;
        else if (type == "ENTITIES")
            return 5;
        else if (type == "NMTOKEN")
            return 6;
        else if (type == "NMTOKENS")
            return 7;
        else if (type == "NOTATION")
            return 8;
        else if (type == "CDATA")
            return 0;
        else
            return -1;
    }
}
