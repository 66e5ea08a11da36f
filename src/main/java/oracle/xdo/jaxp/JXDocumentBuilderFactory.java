/*
 * Collects DOM parser settings and turns them into configured JXDocumentBuilder instances.
 * setAttribute and getAttribute accept only the names that isValidAttribute recognises and keep
 * them in a lazily created Hashtable. newDocumentBuilder makes a fresh builder, maps the inherited
 * JAXP flags onto its DOMParser and then copies every stored attribute onto that parser. Later
 * attribute changes therefore affect only builders made afterwards. The secure processing feature
 * is the only feature accepted, and it is held in a field of its own.
 */
package oracle.xdo.jaxp;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import oracle.xdo.parser.v2.DOMParser;

public class JXDocumentBuilderFactory extends DocumentBuilderFactory {

  // DOMParser attributes
  public static final String ERROR_STREAM="oracle.xdo.parser.DOMParser.ErrorStream";
  public static final String ERROR_ENCODING="oracle.xdo.parser.DOMParser.ErrorEncoding";
  public static final String SHOW_WARNINGS="oracle.xdo.parser.DOMParser.ShowWarning";
  public static final String DEBUG_MODE="oracle.xdo.parser.DOMParser.DebugMode";
  public static final String NODE_FACTORY="oracle.xdo.parser.DOMParser.NodeFactory";

  // XMLParser attributes
  public static final String DTD_OBJECT="oracle.xdo.parser.XMLParser.DTDObject";
  public static final String USE_DTD_ONLY_FOR_VALIDATION="oracle.xdo.parser.XMLParser.UseDTDForValidation";
  public static final String SCHEMA_OBJECT="oracle.xdo.parser.XMLParser.SchemaObject";
  public static final String BASE_URL="oracle.xdo.parser.XMLParser.BaseURL";

  // JAXP attributes
  public static final String SCHEMA_LANGUAGE = "http://java.sun.com/xml/jaxp/properties/schemaLanguage";
  public static final String SCHEMA_SOURCE   = "http://java.sun.com/xml/jaxp/properties/schemaSource";
  public static final String XSDRECNS        = "http://www.w3.org/2001/XMLSchema";
  
  private Hashtable attributes = null;

/**
 * This method creates a new instance of a DocumentBuilder using
 * the currently configured parameters.
 *
 * @exception ParserConfigurationException if a DocumentBuilder cannot be
 * created which satisfies the configuration requested.
 */
  public DocumentBuilder newDocumentBuilder() throws ParserConfigurationException {
    JXDocumentBuilder docBuilder = new JXDocumentBuilder();

    DOMParser domParser = docBuilder.getDOMParser();
    // Only a false setting is passed on; when expansion is requested, the parser's own default is
    // left in place.
    if(!isExpandEntityReferences()) {
      domParser.setAttribute("oracle.xdo.parser.XMLParser.ExpandEntityRef", Boolean.FALSE);
    }

    domParser.setValidationMode(isValidating());
    // The JAXP flags are inverted here. Coalescing set to true means CDATA sections are not
    // retained, and ignoring element content whitespace set to true means whitespace is not
    // preserved.
    domParser.retainCDATASection(!isCoalescing());
    domParser.setPreserveWhitespace(!isIgnoringElementContentWhitespace());

    // Stored attributes are applied after the JAXP flags, in whatever order the Hashtable
    // enumerates its keys.
    if(attributes != null) {
      Enumeration enames = attributes.keys();
      while(enames.hasMoreElements()) {
        String aname = (String)enames.nextElement();
        domParser.setAttribute(aname, attributes.get(aname));
      }
    }

    return (DocumentBuilder)docBuilder;
  }

  public boolean isIgnoreElementContentWhitespace() {
    return isIgnoringElementContentWhitespace();
  }

  public void setIgnoreElementContentWhitespace(boolean iwc) {
    setIgnoringElementContentWhitespace(iwc);
  }

  public void setAttribute(String name, Object value) throws IllegalArgumentException{
    if(isValidAttribute(name)){
      if(attributes == null) {
        attributes = new Hashtable(5);
      }
      // Hashtable rejects a null value with a NullPointerException, so an attribute cannot be set
      // to null.
      attributes.put(name, value);
    }
    else {
      throw new IllegalArgumentException();
    }
  }

  public Object getAttribute(String name) throws IllegalArgumentException{
    if(isValidAttribute(name)){
      if(attributes != null){
        return attributes.get(name);
      }
      else {
        return null;
      }
    }
    else {
      throw new IllegalArgumentException();
    }
  }

  // is recognized by the parser
  private boolean isValidAttribute(String name) {
    // Interning lets the checks below compare by identity, because the constants are string
    // literals and so are already interned. A null name throws NullPointerException here.
    String aname = name.intern();
    boolean rc=false;
    if(aname == ERROR_STREAM || aname == ERROR_ENCODING ||
       aname == SHOW_WARNINGS || aname == DEBUG_MODE ||
       aname == NODE_FACTORY  || aname == DTD_OBJECT ||
       aname == SCHEMA_OBJECT || aname == BASE_URL ||
       aname == USE_DTD_ONLY_FOR_VALIDATION ||
       aname == SCHEMA_LANGUAGE) {
       rc=true;
    }
    else if(aname == SCHEMA_SOURCE) {
      if(attributes != null) {
        String lang = (String)attributes.get(SCHEMA_LANGUAGE);
        if(XSDRECNS.equals(lang)) {
          rc=true;
        }
        else {
          rc=false;
        }
      }
      else {
        rc=false;
      }
    }
    
    return rc;
  }

  private boolean secureProcessing = false;

  /** Only secure processing is known as a feature. */
  public void setFeature(String name, boolean value) throws ParserConfigurationException {
    // Any other name, including null, throws ParserConfigurationException, because equals on the
    // constant returns false for a null argument.
    if (!javax.xml.XMLConstants.FEATURE_SECURE_PROCESSING.equals(name))
      throw new ParserConfigurationException("feature not supported: " + name);
    secureProcessing = value;
  }

  public boolean getFeature(String name) throws ParserConfigurationException {
    if (!javax.xml.XMLConstants.FEATURE_SECURE_PROCESSING.equals(name))
      throw new ParserConfigurationException("feature not supported: " + name);
    return secureProcessing;
  }
}
