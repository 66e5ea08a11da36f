package oracle.xdo.parser.v2;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;
import java.util.Hashtable;
import java.util.Locale;

import oracle.xdo.comp.CXMLHandlerBase;
import oracle.xdo.parser.schema.XMLSchema;
import oracle.xdo.parser.schema.XSDBuilder;
import oracle.xdo.parser.schema.XSDValidator;
import oracle.xdo.util.XMLProperties;

import org.xml.sax.ContentHandler;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public abstract class XMLParser implements XMLConstants, 
                    XMLProperties {
  NonValidatingParser parser;
  XSDBuilder          xsdBuilder;

  public static final String DTD_OBJECT = "oracle.xdo.parser.XMLParser.DTDObject"; 
  public static final String PARSER_DTD ="oracle.xdo.parser.XMLParser.ParserDTD"; 
  public static final String PARSER_CDATA ="oracle.xdo.parser.XMLParser.ParserCData";

  public static final String PARSER = "oracle.xdo.parser.DOMParser.Parser" ;
  public static final String USE_DTD_ONLY_FOR_VALIDATION = 
    "oracle.xdo.parser.XMLParser.UseDTDForValidation";
  public static final String SCHEMA_OBJECT = 
    "oracle.xdo.parser.XMLParser.SchemaObject";
  
  // JAXP properties
  public static final String SCHEMA_LANGUAGE = 
    "http://java.sun.com/xml/jaxp/properties/schemaLanguage";
  public static final String SCHEMA_SOURCE = 
    "http://java.sun.com/xml/jaxp/properties/schemaSource";

  // Base URL to the parser
  public static final String BASE_URL = "oracle.xdo.parser.XMLParser.BaseURL";

  // XML decl Stand alone attribute
  public static final String STANDALONE = "oracle.xdo.parser.XMLParser.Standalone";

  // Property for expanding entity references
  public static final String EXPAND_ENTITYREF = "oracle.xdo.parser.XMLParser.ExpandEntityRef";

  protected Hashtable attributes;
  boolean validating;
  boolean useDTDForValidation;
  boolean xsdValidatorSet;
  int validating_mode;

  static final String releaseVersion = 
                                "Oracle XML Developers Kit 10.1.0.5.0 - Production";

  static boolean is902compatible = false;

  static {
    // Only the exact value "9.0.2" turns on the compatibility flag; any other value, or none,
    // leaves the default behaviour.
    String s = System.getProperty("oracle.xdkjava.compatibility.version",
                                 "10.1.0");
    if (s.equals("9.0.2")) 
      is902compatible = true;

    String replaceIllChar = System.getProperty("oracle.xdo.parser.replaceIllegalChars");
    // Boolean parsing is case-insensitive and treats a missing property (null) as false, so
    // illegal-character replacement is off unless the property is exactly "true" in any case.
    replaceIllegalCharsProperty = new Boolean(replaceIllChar).booleanValue();
  }

  XMLParser() {
    parser = new NonValidatingParser();
  }

  public void reset() {
    parser.reset();
  }

  /**
   * Initializes the parser.
   */
  void init() throws SAXException, IOException {
    parser.init();
  }

  /**
   * Parses the XML document specified by the InputSource <i>in</i>.
   *
   * @param <i>in</i> the input source.
   * @exception XMLParseException if a parsing error occurs.
   * @exception SAXException if the SAX application throws an
   *            exception at any time.
   * @exception IOException if an I/O error occurs.
   * @see InputSource
   */
  public void parse(InputSource in) throws XMLParseException,
                                           SAXException, 
                                           java.io.IOException 
  {
    try {
      init();
      // A new reader is built for every parse so that it picks up the current DTD, error handler,
      // entity resolver and validation mode. The illegal-character setting must be copied onto it
      // before the input is pushed.
      parser.reader  = new XMLReader(parser.dtd, parser.err, parser.entResolver,
                                     validating_mode);
      parser.reader.setReplaceIllegalChars(replaceIllegalChars);
      parser.reader.pushXMLReader(in);
      // This runs after the input is pushed, so the reader has already seen the XML declaration
      // and its version, standalone and encoding values can be passed to the handler.
      setProperties();
      parser.parseDocument();
    }
    finally {
      // The close runs even when init or the reader set-up throws. If that happens before a reader
      // was ever assigned, parser.reader may still be null here and the close is skipped.
      if (parser.reader != null)
        parser.reader.close();
    }   
  }

 /**
  * Parses the URL/File <i>sysID</i>.
  *
  * @param <I>sysID</i> system identifier (URL/File).
  * @exception XMLParseException if a parsing error occurs.
  * @exception SAXException if the SAX application throws an
  *            exception at any time.
  * @exception IOException if an I/O error occurs.
  */
  public void parse(String sysID) throws XMLParseException,
                                       SAXException, 
                                       java.io.IOException 
  {
    try {
      InputSource is = new InputSource(sysID);
      init();
      parser.reader  = new XMLReader(parser.dtd, parser.err, parser.entResolver,
                                     validating_mode);
      parser.reader.setReplaceIllegalChars(replaceIllegalChars);
      parser.reader.pushXMLReader(is);
      setProperties();
      parser.parseDocument();
    }
    finally {
      if (parser.reader != null)
        parser.reader.close();
    }   
  }

 /**
  * Parses XML document from the specified <i>URL</i>.
  *
  * @param <I>url</i> the URL to the input XML document.
  * @exception XMLParseException if a parsing error occurs.
  * @exception SAXException if the SAX application throws an
  *            exception at any time.
  * @exception IOException if an I/O error occurs.
  * @see URL
  */
  public final void parse(URL url) throws XMLParseException,
                                          SAXException, 
                                          java.io.IOException 
  {
    try {
      init();
      parser.reader  = new XMLReader(parser.dtd, parser.err, parser.entResolver,
                                     validating_mode);
      parser.reader.setReplaceIllegalChars(replaceIllegalChars);
      parser.reader.pushXMLReader(url, url.toString(), null);
      setProperties();
      parser.parseDocument();
    }
    finally {
      if (parser.reader != null)
        parser.reader.close();
    }   

  }

 /**
  * Parses XML document from the specified input stream.
  *
  * @param <i>in</i> input stream
  * @exception XMLParseException if a parsing error occurs.
  * @exception SAXException if the SAX application throws an
  *            exception at any time.
  * @exception IOException if an I/O error occurs.
  * @see InputStream
  */
  public final void parse(InputStream in) throws XMLParseException,
                                           SAXException, 
                                           java.io.IOException 
  {
    try {
      init();
      parser.reader  = new XMLReader(parser.dtd, parser.err, parser.entResolver,
                                     validating_mode);
      parser.reader.setReplaceIllegalChars(replaceIllegalChars);
      parser.reader.pushXMLReader(in, null, null);
      setProperties();
      parser.parseDocument();
    }
    finally {
      if (parser.reader != null)
        parser.reader.close();
    }
  }

 /**
  * Parses XML document from the specified Reader.
  *
  * @param <i>reader</i> a reader for character stream.
  * @exception XMLParseException if a parsing error occurs.
  * @exception SAXException if the SAX application throws an
  *            exception at any time.
  * @exception IOException if an I/O error occurs.
  * @see Reader
  */
  public final void parse (Reader reader) throws XMLParseException,
                                           SAXException, 
                                           java.io.IOException 
  {
    try {
      init();
      parser.reader  = new XMLReader(parser.dtd, parser.err, parser.entResolver,
                                     validating_mode);
      parser.reader.setReplaceIllegalChars(replaceIllegalChars);
      parser.reader.pushXMLReader(reader, null, null);
      setProperties();
      parser.parseDocument();
    }
    finally {
      if (parser.reader != null)
        parser.reader.close();
    }   
  }

 /**
  * Registers a <i>EntityResolver</i> with the parser.
  *
  * @param <i>er</i> an entity resolver.
  * @see EntityResolver
  */
    public void setEntityResolver (EntityResolver er) {
    parser.entResolver = er;
    // A reader from an earlier parse is updated too. The validator gets the resolver only when it
    // is the current head of the chain.
    if (parser.reader != null)
      parser.reader.entResolver = er;
    
    if (xsdValidatorSet &&
        parser.cntHandler instanceof XSDValidator)
      ((XSDValidator) parser.cntHandler).setXMLProperty("entityResolver",
                                                        er);
  }

 /**
  * Returns EntityResolver instance in use by the parser
  * for resolving external entities.
  *
  */
    public EntityResolver getEntityResolver() {
    return parser.entResolver;
  }

 /**
  * Registers an <i>ErrorHandler</i> with the parser.
  *
  * @param <i>eh</i> an error handler.
  * @see ErrorHandler
  */
  public void setErrorHandler (ErrorHandler eh) {
    parser.err.setErrorHandler(eh);
  }

 /**
  * Returns ErrorHandler instance in use by the parser 
  * for handling all parsing time errors.
  */
  public ErrorHandler getErrorHandler() {
    return parser.err.getErrorHandler();
  }

  /**
   * Resets current locale for error messages to the specified locale.
   */
  public void setLocale(Locale l) throws SAXException {
    parser.err.setLocale(l);
  }

  /**
   * Sets the DTD to be used for parsing the XML document.
   * This DTD, if exists, takes precendence over DOCTYPE 
   * specified in the XML document.
   */
  public void setDoctype (DTD dtd) {
    parser.dtd = dtd;
    // Marks the DTD as fixed so that a DOCTYPE in the document does not replace it.
    parser.fixedDTD = true;
  }

  // Switches between schema validation (mode 3) and no validation (mode 0)
  public void setSchemaValidationMode(boolean b) {
    if (b == true) setValidationMode(SCHEMA_VALIDATION);
    else setValidationMode(NONVALIDATING);
  }

  /**
   * Enables or disables validation.
   *
   * @param b true or false
   */
  public void setValidationMode(boolean b) {
    // This is a no-op when the requested state already holds. Each switch wraps the current parser
    // in a new one, carrying over its state, so settings made earlier survive the change.
    if (b != validating) {
      if (b) {
        parser = new ValidatingParser(parser);
        validating_mode = 2;
      }
      else {
        if (xsdValidatorSet)
          removeXSDValidator();
        parser = new NonValidatingParser(parser);
        validating_mode = 0;
      }

      validating = b;
    }
  }

  /**
   * Enables or disable validation.
   * 
   * @param mode 0 for no validation, 3, 5 or 6 for schema validation
   *             (auto, lax, strict), any other value for DTD validation
   */
  public void setValidationMode(int mode) {
    // Non Validating
    if (mode == 0) {
      validating = false;

      // The schema validator is unhooked before switching to non-validating, so the original
      // content handler receives events directly again.
      if (xsdValidatorSet) 
        removeXSDValidator();
      parser = new NonValidatingParser(parser);
    }
    else if (mode == 3) {
      initializeSchemaValidation("ORACLE_XSD_AutoValidation");
    }
    else if (mode == 5) {
      initializeSchemaValidation("ORACLE_XSD_LaxValidation");
    }
    else if (mode == 6) {
      initializeSchemaValidation("ORACLE_XSD_StrictValidation");
    }
    else {
      // DTD Validation
      parser = new ValidatingParser(parser);
      validating = true;
    }

    // Mode 4 is stored as mode 1
    if (mode == 4) 
      validating_mode = 1;
    else
      validating_mode = mode;
  }

  private void initializeSchemaValidation(String mode) {
    // Schema validation runs on a non-validating parser, with the XSD validator placed in the
    // content-handler chain, rather than on the DTD validating parser.
    parser = new NonValidatingParser(parser);
    
    XSDValidator xsdValidator = addXSDValidator();
    try {
      xsdValidator.setError(parser.err);
      xsdValidator.setDocumentLocator(parser.reader);
      if (parser.entResolver != null)
        xsdValidator.setXMLProperty("entityResolver", parser.entResolver);

      // A null return means the validator rejected the mode name, and this is reported as error
      // 1900 just like an exception would be.
      if (xsdValidator.setXMLProperty("validationMode", mode) == null) {
        parser.err.error0(1900, 0);
      }
    }
    catch (Exception e) {
      parser.err.setException(e);
      parser.err.error0(1900, 0);
    }

    // This is set even after an error was reported above, so getValidationMode can be true while
    // schema set-up failed.
    validating = true;
  }
        
  /**
   * Sets BaseURL
   */
  public void setBaseURL(URL url) {
    parser.baseURL = url;
  }

  /**
   * Returns base URL
   */
  public URL getBaseURL() {
    return parser.baseURL;
  }

  /**
   * Set the parser to preserve whitespace in a document.
   *
   * @param pws true or false
   */
  public void setPreserveWhitespace (boolean pws) {
    // The field holds 0 when whitespace is preserved and 1 when it is not, so it is the reverse of
    // the boolean passed in.
    if (pws)
      parser.preserveWS = 0;
    else
      parser.preserveWS = 1;
  }

  /** 
   * Indicates if validation of an XML document is enabled.
   *
   * @return true if validation set; false otherwise
   */
  public boolean getValidationMode() {
    return validating;
  }

  /**
   * Returns integer value of validation mode.
   */
  public int getValidationModeValue() {
    return validating_mode;
  }

  /**
   * Used for identification of XDK versions
   */
  public static String getReleaseVersion() {
    return releaseVersion;
  }

  // Set the schema
  public void setXMLSchema(Object schema) {
    XSDValidator validator = addXSDValidator();
    try {
      validator.setError(parser.err);
      validator.setDocumentLocator(parser.reader);
      validator.setXMLProperty("fixedSchema", (XMLSchema)schema);
    }
    catch (Exception e) {
      parser.err.setException(e);
      parser.err.error0(1900, 0);
    }
  }

  // Returns the parsed schema for the document
  public XMLSchema getXMLSchema() {
    XSDValidator validator = null;

    if (parser.cntHandler instanceof XSDValidator) 
      validator = (XSDValidator)parser.cntHandler;

    if (validator != null)
      return validator.getXMLSchema();
    else
      return null;
  }
  
  // Returns the XMLSchemaValidator for the document
  public XSDValidator getSchemaValidator() {
    XSDValidator validator = null;

    if (parser.cntHandler instanceof XSDValidator) 
      validator = (XSDValidator)parser.cntHandler;

    return validator;
  } 

  XSDValidator addXSDValidator() {
    try {
      // This is idempotent. A second call returns the validator already at the head of the chain
      // instead of stacking another one.
      if (xsdValidatorSet == false) {
        XSDValidator validator = new XSDValidator();
        
        // add properties & other attributes
        validator.setXMLProperties(this);
        
        // hook the previous content handler to this
        ContentHandler chiHandler = parser.cntHandler;
        
        // The validator wraps the existing handler and forwards events to it. A DocumentBuilder
        // also gets a back reference so it can reach the validator.
        validator.addContentHandler(chiHandler);

        if (chiHandler instanceof DocumentBuilder) 
          ((DocumentBuilder)chiHandler).setXSDValidator(validator);
        
        // hook the validator to function as the content handler
        parser.cntHandler = validator;
        xsdValidatorSet = true;

        return validator;
      }
      else {
        return (XSDValidator)parser.cntHandler;
      }
    }
    catch (Exception e) {
      parser.err.setException(e);
      parser.err.error0(1900, 0);
    }

    // Returns null only after an error has been reported. Callers such as setAttribute for
    // SCHEMA_SOURCE call methods on the result without checking it.
    return null;
  }
   
  void removeXSDValidator() {
    if (parser.cntHandler instanceof XSDValidator) {
      ContentHandler[] handlers = 
        ((XSDValidator)parser.cntHandler).getContentHandlers();
      // Restores the first wrapped handler, which is the one installed by addXSDValidator. The
      // flag is cleared even when the head of the chain was not a validator.
      if (handlers != null && handlers.length > 0) 
        parser.cntHandler = handlers[0];

      // If the content handler is DocumentBuilder, unset the 
      // validator added
      if (parser.cntHandler instanceof DocumentBuilder) 
        ((DocumentBuilder)parser.cntHandler).setXSDValidator(null);
    }
    xsdValidatorSet = false;

    return;
  }

  // Add a XMLStreamFilter handler
  public void addFilter(XMLStreamFilter filter) {
    // Filters stack: each new filter becomes the head of the chain and forwards events to the
    // previous head, including any validator.
    filter.addContentHandler(parser.cntHandler);
    parser.cntHandler = filter;
  }
  
  void setContentHandler(ContentHandler cnthandler,
                         ContentHandler xmlhandler) {
    // With a validator installed, the head of the chain must stay the validator, so only the
    // handler behind it is swapped. This relies on XSDValidator being an XMLMultiHandler.
    if (xsdValidatorSet) {
      XMLMultiHandler m = (XMLMultiHandler)parser.cntHandler;
      m.removeContentHandler(xmlhandler);
      m.addContentHandler(cnthandler);
      return;
    }
    else parser.cntHandler = cnthandler;
  }


  public void setAttribute (String name, Object value)
                            throws IllegalArgumentException
  {
    // Interning lets the key be compared with == against the string constants below, which are
    // interned literals; without it, an equal but separate string would fall through to
    // IllegalArgumentException.
    String key = name.intern();
    
    if (key == DTD_OBJECT && 
        value instanceof DTD) 
      setDoctype((DTD)value);
    else if (key == SCHEMA_OBJECT) {
      setXMLSchema(value);
    }
    // handle SCHEMA_SOURCE property
    else if (key == SCHEMA_SOURCE) {
      // Building the schema may throw IllegalArgumentException before any validator is attached.
      // Once it succeeds, the validator is created or reused by setXMLSchema and then marked as
      // driven through JAXP.
      setXMLSchema(buildSchema(value));
      (addXSDValidator()).setJAXP(true);
    }
    else if (key == SCHEMA_LANGUAGE) {
      // Only the W3C XML Schema namespace switches on schema validation (mode 3). Any other
      // language string is still recorded in the attribute map with no effect, and a non-String
      // value throws ClassCastException.
      if (((String)value).equals("http://www.w3.org/2001/XMLSchema"))
        setValidationMode(SCHEMA_VALIDATION);
    }
    else if (key == BASE_URL &&
             value instanceof URL) {
      setBaseURL((URL)value);
    }
    else if (key == USE_DTD_ONLY_FOR_VALIDATION &&
             value instanceof Boolean) {
      useDTDForValidation = ((Boolean)value).booleanValue();
    }
    else if (key == STANDALONE && value instanceof Boolean) {
      parser.standalone = ((Boolean)value).booleanValue();
    }
    else if (key == EXPAND_ENTITYREF && value instanceof Boolean) {
      parser.expanderef = ((Boolean)value).booleanValue();
    }
    else 
      throw new IllegalArgumentException();
    
    // The map is created lazily, and only after a key was accepted, so unknown keys never create
    // it. It stores the raw value as given, for example the schema source rather than the built
    // schema.
    if (attributes == null)
      attributes = new Hashtable(5);
    
    attributes.put(key, value);
  }
  
  public Object getAttribute (String name) throws IllegalArgumentException {
    Object retValue = null;
    String key = name.intern();

    // The DTD is read live from the parser, so it reflects the DOCTYPE of the last parse, while
    // the other keys return only what was stored through setAttribute.
    if (key == PARSER_DTD) {
      retValue = parser.dtd;
    }
    else if (key == DTD_OBJECT ||
             key == SCHEMA_OBJECT ||
             key == BASE_URL ||
             key == USE_DTD_ONLY_FOR_VALIDATION ||
             key == STANDALONE ||
             key == EXPAND_ENTITYREF) 
      retValue = (attributes == null) ? null : attributes.get(key);
    else 
      throw new IllegalArgumentException();

    return retValue ;
  }

  void setError(XMLError err) {
    parser.err = err;
  }

  /**
   * Each parser instance starts from the system-wide default read once in the static block;
   * setXMLProperty can later override it per instance without touching other parsers.
   */
  private boolean replaceIllegalChars = replaceIllegalCharsProperty;
  private static final boolean replaceIllegalCharsProperty;
  /**
   * Sets the XML properties for controlling the behavior of this
   * parser. Only "oracle.xdo.parser.replaceIllegalChars" is handled;
   * it takes a Boolean or a String, and null turns it off.
   */
  public Object setXMLProperty(String key, Object value) 
  {
    if (null == key) return null;
    if (key.equals("oracle.xdo.parser.replaceIllegalChars")) {
      // A null value turns replacement off. A String is read as a Boolean, so any text other than
      // "true" in any case turns it off. Other types return null and leave the setting unchanged.
      if (value == null) // has no value, then turn off
         replaceIllegalChars = false;
      else {
        if (value instanceof String)
          value = new Boolean((String)value);
        if (value instanceof Boolean) { 
          replaceIllegalChars = ((Boolean)value).booleanValue();
        }
        else return null;        //  not a boolean, so invalid
      }
      return value;
    }
    return null;
  }

  /**
   * Returns XML settings for the properties currently set for 
   * this parser.
   */
  public Object getXMLProperty(String key)
  {
    if (null == key) return null;
    if (key.equals("oracle.xdo.parser.DocumentBuilder")) {
      return parser.getDocumentBuilder();
    }
    else if (key.equals("oracle.xdo.parser.doc.XmlDeclStandalone")) {
      // These read from the reader of the last parse, so calling them before any parse fails
      // because no reader exists yet.
      return parser.reader.xmlDeclStandalone;
    }
    else if (key.equals("oracle.xdo.parser.doc.xmlDeclEncoding")) {
      return parser.reader.xmlDeclEncoding;
    }
    else if (key.equals("oracle.xdo.parser.replaceIllegalChars")) {
      return replaceIllegalChars;
    }

    return null;
  }

  /**
   * Indicates if the given property is valid for this implementation.
   */
  public boolean isXMLPropertySupported(String key)
  {
    if (key.equals("oracle.xdo.parser.DocumentBuilder"))
      return true;
    else
      return false;
  }

  /**
   * Indicates if the property is currently read-only.
   */
  public boolean isXMLPropertyReadOnly(String key)
  {
    return true;
  }


  /**
   * The schemaSource is an input source, it may be sent as 
   * java.io.InputStream, as a systemId (java.lang.String),
   * as an InputSource or as an array of these
   */
  private XMLSchema buildSchema(Object schemaSource)
    throws IllegalArgumentException
  {
    XMLSchema xsd = null;
    try {
      if (xsdBuilder == null)
        xsdBuilder = new XSDBuilder();
      
      if (schemaSource instanceof java.io.InputStream)
        xsd = xsdBuilder.build((InputStream)schemaSource, null);
      else if (schemaSource instanceof java.lang.String) 
        xsd = xsdBuilder.build((String)schemaSource);
      else if (schemaSource instanceof org.xml.sax.InputSource)
        xsd = xsdBuilder.build((InputSource)schemaSource);
      else if (schemaSource instanceof Object[]) {
        Object[] objs = (Object[])schemaSource;
        // For an array, each element is built in turn and only the last result is returned. An
        // empty array returns null.
        for (Object obj: objs)
          xsd = buildSchema(obj);
      }
      else throw new IllegalArgumentException();
    
    return xsd;
    }
    catch (Exception e) {
      throw new IllegalArgumentException();
    }
  }

  // Passes the property set at the level of XML document handler
  private void setProperties() {
    if (parser.cntHandler instanceof CXMLHandlerBase) {
      CXMLHandlerBase cntHandler = (CXMLHandlerBase)parser.cntHandler;
      // Properties are pushed only when the document has an XML declaration, so handlers keep
      // whatever values they had before when the declaration is absent.
      if (parser.reader.xmlDecl) {
        cntHandler.setProperty("oracle.xdo.version",
                               parser.reader.xmlDeclVersion);
        cntHandler.setProperty("oracle.xdo.comp.standalone",
                               parser.reader.xmlDeclStandalone);
        cntHandler.setProperty("oracle.xdo.comp.encoding",
                               parser.reader.xmlDeclEncoding);
      }
    }
    else if (parser.cntHandler instanceof XMLMultiHandler) {
      XMLMultiHandler cntHandler = (XMLMultiHandler)parser.cntHandler;
      if (parser.reader.xmlDecl) {
        cntHandler.setProperty("oracle.xdo.version",
                               parser.reader.xmlDeclVersion);
        cntHandler.setProperty("oracle.xdo.comp.standalone",
                               parser.reader.xmlDeclStandalone);
        cntHandler.setProperty("oracle.xdo.comp.encoding",
                               parser.reader.xmlDeclEncoding);
      }
    }
  }
}
