/*
 * Creates DOM nodes for the parser by passing every create call to the document held in defaultDoc
 * and casting the result to the parser's own node classes. createNFDocument works the other way
 * round: it returns an NFDocument whose create methods call back into this factory, so a
 * subclass's overrides decide which node objects are built. Each node made that way is then bound
 * to the document most recently produced by that NFDocument's createDocument. Until createDocument
 * has run there, doc is null, so such nodes get a null document and createDoctype returns null.
 */
package oracle.xdo.parser.v2;

import java.io.Serializable;

import org.w3c.dom.Attr;
import org.w3c.dom.CDATASection;
import org.w3c.dom.Comment;
import org.w3c.dom.DOMException;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.EntityReference;
import org.w3c.dom.ProcessingInstruction;
import org.w3c.dom.Text;

/**
 * This class is a factory to create new DOM nodes. It contains
 * methods to create all types of DOM nodes and can be derived to
 * create other node implementations.<br>
 * By overriding the methods and putting in a pool mechanism, 
 * nodes can be reused and garbage collection is reduced.
 */

public class NodeFactory implements Serializable
{
    /**
     * Document that does all creation here; each createDocument call replaces it, so nodes made
     * afterwards come from the newest document.
     */
    XMLDocument defaultDoc;

    /**
     * Create the default node factory 
     */
    public NodeFactory () 
    {
        defaultDoc = new XMLDocument ();
        defaultDoc.setNodeFlag (1048576);
    }

    /**
     * Lets a subclass supply its own document, which then serves every create call instead of a
     * fresh XMLDocument.
     */
    protected NodeFactory (XMLDocument doc)
    {
        defaultDoc = doc;
    }
    
    /**
     * Checks if namespace support is enabled for this factory.
     * @return always false.
     */
    public boolean isNamespaceAware ()
    {
        // Because this is false, NFDocument calls createElement and the two-argument
        // createAttribute with the qualified name whole; a subclass returning true gets
        // createElementNS and createAttributeNS with the name split.
        return false;
    }

    /**
     * Create a new empty XMLDocument.
     */
    public XMLDocument createDocument ()
    {
        // The new document replaces defaultDoc, so this factory's later create calls and an
        // NFDocument's document binding both use it.
        defaultDoc = defaultDoc.createDocument ();
        return defaultDoc;
    }

    /**
     * Create a new element with the given name.
     * @param name  The element name
     * @return new XMLElement
     */
    public XMLElement createElement (String name)
    {
        return (XMLElement) defaultDoc.createElement (name);
    }

    /**
     * Create a new element with the given namespace prefix,
     * namespace URI and local name.
     * @param local The name of the element without namespace prefix
     * @param prefix The namespace prefix.
     * @param namespaceURI The namespace for this name.
     * @return new XMLElement
     */
    public XMLElement createElementNS (String local, String prefix,
                                       String namespaceURI)
    {
        // Builds the qualified name: prefix "x" with local "item" gives "x:item", while a null or
        // empty prefix leaves just "item".
        String qname = local;
        if (prefix != null && !prefix.equals (""))
            qname = prefix + ":" + local;

        return (XMLElement) defaultDoc.createElement (namespaceURI, qname);
    }

    public XMLText createTextNode( String data)
    {
        return (XMLText) defaultDoc.createTextNode (data);
    }

    public XMLCDATA createCDATASection(String data)
    {
        return (XMLCDATA) defaultDoc.createCDATASection (data);
    }

    public XMLComment createComment(String data)
    {
        return (XMLComment) defaultDoc.createComment (data);
    }

    public XMLPI createProcessingInstruction(String target,
                                             String data)
    {
        return (XMLPI) defaultDoc.createProcessingInstruction (target, data);
    }

    public XMLAttr createAttribute(String name, String value)
    {
        // The attribute is created by name only, and its value is set afterwards through
        // setNodeValue.
        XMLAttr a = (XMLAttr) defaultDoc.createAttribute (name);
        a.setNodeValue (value);
        return a;
    }

    public XMLAttr createAttributeNS (String name, String prefix, String ns, String value)
    {
        // Joins prefix and name the same way as createElementNS, but passes the value to the
        // document in the same call.
        String qname = name;
        if (prefix != null && !prefix.equals (""))
            qname = prefix + ":" + name;

        return (XMLAttr) defaultDoc.createAttribute (ns, qname, value);
    }

    public XMLAttr createAttribute (String name, String prefix, String ns, String value)
    {
        // Only delegates, so overriding createAttributeNS also changes what this overload returns.
        return createAttributeNS (name, prefix, ns, value);
    }

    public XMLDocumentFragment createDocumentFragment()
    {
        return (XMLDocumentFragment) defaultDoc.createDocumentFragment ();
    }

    public XMLEntityReference createEntityReference(String name)
    {
        return (XMLEntityReference) defaultDoc.createEntityReference (name);
    }

    final XMLDocument createNFDocument ()
    {
        // Returns a document whose node creation calls back into this factory, so overrides in a
        // subclass take effect during parsing.
        return new NFDocument (this, this);
    }

    /**
     * Document subclass that forwards each create call to the factory nf and binds the result to
     * doc, the document that nf last created through this object.
     */
    static class NFDocument extends XMLDocument
    {
        NodeFactory nf;
        XMLDocument doc;

        NFDocument (NodeFactory nf, NodeFactory factory)
        {
            super ();
            this.nf = factory;
        }
        
        XMLDocument createDocument ()
        {
            // Remembers the factory's new document; every node made later through this object is
            // bound to it.
            doc = nf.createDocument ();
            return doc;
        }

        DTD createDoctype (String name, String publicId, String systemId)
        {
            // Without an earlier createDocument there is no target document, so no doctype is
            // created.
            if (doc != null)
                return doc.createDoctype (name, publicId, systemId);
            else
                return null;
        }

        public Element createElement (String namespaceURI, String qualifiedName)
            throws DOMException
        {
            XMLElement e;
            // Namespace-aware factories get the name split into local part and prefix by XMLUtil;
            // other factories receive it whole.
            if (nf.isNamespaceAware ())
            {
                e = nf.createElementNS (XMLUtil.getLocalName (qualifiedName),
                                        XMLUtil.getPrefix (qualifiedName),
                                        namespaceURI);
            }
            else
                e = nf.createElement (qualifiedName);

            // A factory override may return null; the check keeps the binding step from failing
            // and hands the null back to the caller.
            if (e != null)
                e.setDocument (doc);

            return e;
        }

        public Text createTextNode (char [] ch, int start, int length)
        {
            // Only the given slice of the char array becomes the text: start 2 and length 3 over
            // "abcdef" give "cde".
            XMLText text = nf.createTextNode (new String (ch, start, length));
            if (text != null)
                text.setDocument (doc);

            return text;
        }

        public CDATASection createCDATASection (String data)
            throws DOMException
        {
            XMLCDATA cdata =  nf.createCDATASection (data);
            if (cdata != null)
                cdata.setDocument (doc);

            return cdata;
        }

        public Comment createComment (String data)
        {
            XMLComment c = nf.createComment (data);
            if (c != null)
                c.setDocument (doc);

            return c;
        }

        public ProcessingInstruction createProcessingInstruction (String target,
                                                                  String data)
            throws DOMException
        {
            XMLPI pi = nf.createProcessingInstruction (target, data);
            if (pi != null)
                pi.setDocument (doc);

            return pi;
        }

        public Attr createAttribute (String namespaceURI, String qualifiedName,
                                     String value)
            throws DOMException
        {
            XMLAttr a;
            // Makes the same namespace-aware choice as createElement; the two-argument
            // createAttribute used otherwise sets the value after creating the attribute.
            if (nf.isNamespaceAware ())
            {
                a = nf.createAttributeNS (XMLUtil.getLocalName (qualifiedName),
                                          XMLUtil.getPrefix (qualifiedName),
                                          namespaceURI, value);
            }
            else
                a = nf.createAttribute (qualifiedName, value);

            if (a != null)
                a.setDocument (doc);
                
            return a;
        }

        public DocumentFragment createDocumentFragment ()
        {
            XMLDocumentFragment dfc = nf.createDocumentFragment ();
            if (dfc != null)
                dfc.setDocument (doc);

            return dfc;
        }

        public EntityReference createEntityReference (String name)
            throws DOMException
        {
            XMLEntityReference er = nf.createEntityReference (name);
            if (er != null)
                er.setDocument (doc);

            return er;
        }
    }
}
