package oracle.xdo.parser.v2;

import java.io.Serializable;

import org.w3c.dom.DOMException;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.ls.DOMImplementationLS;
import org.w3c.dom.ls.LSInput;
import org.w3c.dom.ls.LSOutput;
import org.w3c.dom.ls.LSParser;
import org.w3c.dom.ls.LSSerializer;

/**
 *
 * Contains information about an implementation.
 *
 */
public class XMLDOMImplementation implements DOMImplementation, Serializable, DOMImplementationLS
{
    boolean autoEvents = false;
    long    xmlctx     = 0;

    void setContext(long ctx){ xmlctx = ctx; }

    /**
     *
     * Returns true if the feature is implemented.
     * "XML" and "Core" are supported in version "1.0" or "2.0",
     * "LS" and "LS-Async" in version "3.0", and "Traversal", "Range",
     * "Events" and "MutationEvents" in version "2.0".
     *
     * @param feature Name of the feature.
     * @param version Version number, null or empty means any.
     * @return True is supported. False otherwise.
     */
    public boolean hasFeature(String feature, String version)
    {
        // Compared by value, so any string holding the AutoEvents name matches.
        if("oracle.xdo.AutoEvents".equals(feature))
            return autoEvents;
        else if(!feature.equalsIgnoreCase("xml") &&
                !feature.equalsIgnoreCase("core") &&
                !feature.equalsIgnoreCase("traversal") &&
                !feature.equalsIgnoreCase("range") &&
                !feature.equalsIgnoreCase("events") &&
                !feature.equalsIgnoreCase("mutationevents") &&
                !feature.equalsIgnoreCase("ls") && 
                !feature.equalsIgnoreCase("ls-async"))
            return false;

        // A null or empty version means any version is accepted.
        if(version == null || version.equals(""))
            return true;
        if (feature.equalsIgnoreCase("xml") || feature.equalsIgnoreCase("core"))
            return version.equals("1.0") || version.equals("2.0");
        else if ((feature.equalsIgnoreCase("ls") || feature.equalsIgnoreCase("ls-async")))
            return version.equals("3.0");
	else if (feature.equalsIgnoreCase("traversal") || feature.equalsIgnoreCase("range") ||
		  feature.equalsIgnoreCase("events") || feature.equalsIgnoreCase("mutationevents"))
                return version.equals("2.0");
        else
            return false;
    }

    /**
     * Create a DTD object. Currently only DTD is supported.
     *
     * @param qualifiedName The qualified name.
     * @param publicId Public ID.
     * @param systemId System ID.
     * @return A DocumentType object.
     */
    public DocumentType createDocumentType(String qualifiedName, String publicId,
                           String systemId) throws DOMException
    {
        // Validated before construction so a bad name throws before any DTD exists.
        XMLUtil.validateQualifiedName(qualifiedName);
        DTD dtd = new DTD(qualifiedName);
        dtd.xdkSetSystemId(systemId);
        dtd.xdkSetPublicId(publicId);
        // marks the DTD as newly created, so createDocument accepts it
        dtd.setNodeFlag(131072);

        return dtd;
    }

    /**
     *
     * Creates XMLDocument with specified namespaceURI and qualifiedName.
     * The qualifiedName root element will be created. For empty document the qualifiedName
     * should be null.
     *
     * @param namespaceURI The namespace URI.
     * @param qualifiedName The element name is qualified form.
     * @param doctype The DocType (DTD) object
     *
     * @return XMLDocument The newly created XMLDocument
     */
    public Document createDocument(String namespaceURI, String qualifiedName,
                                  DocumentType doctype) throws DOMException
    {
        XMLDocument doc;

        // With a context set, the document is built from it and the doctype argument is ignored.
        if(xmlctx <= 0) {
            doc = new XMLDocument();
            if(doctype != null){
                DTD dtd = (DTD)doctype;

                // Only DTDs flagged by createDocumentType are accepted; others raise
                // WRONG_DOCUMENT_ERR (code 4).
                if (!dtd.isNodeFlag(131072))
                    throw new XMLDOMException((short)4, XMLDOMException.DOCUMENT_MISMATCH, doc.getXMLError());

                dtd.setDocument(doc);
                doc.appendChild(dtd);
            }
        } else {
            doc = new XMLDocument(xmlctx);
        }

        if (qualifiedName != null) {
            // A null namespace is turned into the empty string before validation and element
            // creation.
            if (namespaceURI == null)
                namespaceURI = "";
            XMLUtil.validateQualifiedName(namespaceURI, qualifiedName);
            doc.appendChild(doc.createElementNS(namespaceURI, qualifiedName));
        }

        return doc;
    }

    /**
     *
     * Sets features with valueless parameters
     * Currently only "oracle.xdo.AutoEvents" is the only possible feature.
     *
     * @param name Name of the parameter
     */
    public void setFeature(String name) throws DOMException 
    {
        if(name.intern() == "oracle.xdo.AutoEvents")
            autoEvents = true;
    }

    /**
     * Returns this implementation if the feature and version are supported.
     *
     * @return Implementation object, or null if not supported.
     */
    public Object getFeature(String feature, String version)
    {
        // Unlike hasFeature, "mutationevents" is not listed here, so getFeature returns null for
        // it.
        if(!feature.equalsIgnoreCase("xml") &&
            !feature.equalsIgnoreCase("core") &&
            !feature.equalsIgnoreCase("traversal") &&
            !feature.equalsIgnoreCase("range") &&
            !feature.equalsIgnoreCase("events") &&
            !feature.equalsIgnoreCase("ls") && 
            !feature.equalsIgnoreCase("ls-async"))
            return null;
        if(version == null||  version.equals(""))
            return this;
        else if( (feature.equalsIgnoreCase("xml") && (version.equals("1.0") || version.equals("2.0"))) 
                ||(feature.equalsIgnoreCase("ls") && (version.equals("3.0")))
                ||(feature.equalsIgnoreCase("ls-async") && (version.equals("3.0")))
                ||(feature.equalsIgnoreCase("traversal") && version.equals("2.0")) 
                ||(feature.equalsIgnoreCase("range") && version.equals("2.0")) 
                ||(feature.equalsIgnoreCase("events") && version.equals("2.0")) 
                ||(feature.equalsIgnoreCase("core") && (version.equals("1.0") || version.equals("2.0"))))
                return this;
        return null;
    }
    
    // DOM Level 3 Load and Save support
    /**
     * Creates a new LSParser. 
     * 
     * @return A new LSParser object. 
     */ 
     public LSParser createLSParser(short mode, String schemaType) throws DOMException{
        // Only the two standard modes are accepted; any other value gives NOT_SUPPORTED_ERR naming
        // "mode".
        if(mode != MODE_ASYNCHRONOUS && mode != MODE_SYNCHRONOUS)
            throw new  XMLDOMException(DOMException.NOT_SUPPORTED_ERR, XMLDOMException.INVALID_VALUE, XMLDocument.defErr, "mode", Short.toString(mode));
        // A null schema type is allowed; otherwise it must be the DTD or XML Schema URI.
        if(schemaType != null && !schemaType.equals(XML_DTD) && !schemaType.equals(XML_SCHEMA))
            throw new XMLDOMException(DOMException.NOT_SUPPORTED_ERR, XMLDOMException.INVALID_VALUE, XMLDocument.defErr, "schema type", schemaType);
        return new XMLLSParser(mode, schemaType);
     }    
    /**
     * Creates a new LSSerializer. 
     * 
     * @return A new LSSerializer object. 
     */ 
     public LSSerializer createLSSerializer(){
         return new XMLLSSerializer();
     }
    /**
     * Creates a new LSInput. 
     * 
     * @return A new Input object. 
     */ 
      public LSInput createLSInput(){
          return new XMLLSInput();
      }
    /**
     * Creates a new LSOutput. 
     * 
     * @return A new Output object. 
     */ 
     public LSOutput createLSOutput(){
         return new XMLLSOutput();
     }


     private static String  XML_DTD     = "http://www.w3.org/TR/REC-xml";
     private static String  XML_SCHEMA  = "http://www.w3.org/2001/XMLSchema";

}
