/*
 * Builds an XMLDocument from XML input by wiring a DocumentBuilder into the inherited low-level
 * parser as its content, lexical and declaration handler, while entity resolution and DTD events
 * go to a do-nothing SAX HandlerBase. An optional partial-DOM mode swaps in a CXMLHandlerBase that
 * writes into a CXMLStream, and getDocument then returns a document read back from that stream
 * instead of the builder's tree. The parseDTD overloads parse an external DTD on its own, whose
 * result getDoctype returns. setAttribute routes named options to the error object, the builder,
 * the partial-DOM stream or an event parser, and records the handled ones for getAttribute.
 */
package oracle.xdo.parser.v2;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.net.URL;
import java.sql.Connection;
import java.util.Hashtable;

import oracle.xdo.comp.CXMLContext;
import oracle.xdo.comp.CXMLHandlerBase;
import oracle.xdo.comp.CXMLStream;

import org.xml.sax.HandlerBase;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * DOM parser
 */

public class DOMParser extends XMLParser implements XMLConstants
{
  /**
   * Attribute names for setAttribute and getAttribute, which intern the caller's name and compare
   * by identity; these literals are interned by the language, so an equal string from any caller
   * matches.
   */
  public static final String ERROR_STREAM   = "oracle.xdo.parser.DOMParser.ErrorStream";
  public static final String ERROR_ENCODING = "oracle.xdo.parser.DOMParser.ErrorEncoding";
  public static final String SHOW_WARNINGS  = "oracle.xdo.parser.DOMParser.ShowWarning";
  public static final String DEBUG_MODE     = "oracle.xdo.parser.DOMParser.DebugMode";
  public static final String NODE_FACTORY   = "oracle.xdo.parser.DOMParser.NodeFactory";
  public static final String CONNECTION   = "oracle.xdo.parser.DOMParser.Connection";
  // Support for partial DOM
  public static final String PARTIAL_DOM   = "oracle.xdo.parser.DOMParser.PartialDOM";
  public static final String CXML_DISK_FILE   = "oracle.xdo.parser.DOMParser.CXMLDiskFile";
  public static final String PAGE_MANAGER   = "oracle.xdo.parser.DOMParser.PageManager";

  /**
   * Expects an EventListenerProvider value, which puts an XMLEventParser in front of the builder
   * as content handler.
   */
  public static final String PARSE_XML_EVENTS   = "oracle.xdo.parser.DOMParser.ParseXMLEvents";
  
	// XML Event parser
	XMLEventParser eventParser;
  
//
// Local DOM event handler
//
  DocumentBuilder hndl = null;
  /**
   * Created lazily the first time PARTIAL_DOM is set true and kept afterwards, so later toggles
   * reuse the same handler and stream.
   */
  CXMLHandlerBase chndl;
  CXMLStream cxmlStream;
  /**
   * True while the partial-DOM handlers are installed; getDocument and the PARTIAL_DOM branch both
   * read it to decide which handler is current.
   */
  boolean partial;
  PageManager pageMgr;
  
// CONSTRUCTORS
  protected DocumentBuilder createDocumentBuilder(){
    // Overridable hook called from the constructor, so a subclass override runs before that
    // subclass's own field initialisers.
    return new DocumentBuilder ();
  }
  public DOMParser ()
  {
    super ();
    
    hndl = createDocumentBuilder ();
    // Back-reference so the builder can reach this parser while building.
    hndl.xmlParser = this;

    // One builder receives content, lexical and declaration events, so the whole tree and its DTD
    // are assembled in one place.
    parser.cntHandler = hndl;
    parser.lexHandler = hndl;
    parser.declHandler = hndl;

    // Redirect SAX interface to /dev/null
    HandlerBase         nullHandler = new HandlerBase ();

    // HandlerBase's methods do nothing, so no custom entity resolution or SAX DTD notifications
    // happen unless replaced.
    parser.entResolver = nullHandler;
    parser.dtdHandler = nullHandler;

    // error interface
    parser.err = new XMLError ();

    // Link Error IF to DOM builder
    hndl.err = parser.err;
  }

  // RESET
  public void reset ()
  {
    super.reset ();
    // The builder is reset as well, so a document from an earlier parse is not carried into the
    // next one.
    hndl.reset( );
	// The event parser exists only after PARSE_XML_EVENTS was set, hence the null check.
	if(eventParser!=null)
	    	eventParser.reset( );
  }


  void init() throws SAXException, IOException
  {
    // The base parser is initialised first, then the builder, matching the order used by reset.
    super.init();
    hndl.init();
  }


// USER INTERFACE

  public XMLDocument getDocument () 
  {
    XMLDocument doc;
    // In full mode the builder's tree is returned as is, and it is the same object on every call.
    if(!partial) {
      return hndl.doc;
    } else {
      doc = new XMLDocument();
      // The stream is rewound on each call, so every returned document reads the recorded events
      // from the start.
      cxmlStream.reset();
      doc.setInfosetReader(cxmlStream);
      return doc;
    }
  }

  public final void setErrorStream (PrintWriter stream) throws IOException
  {
    parser.err.setErrorStream (stream);
  }

  public final void setErrorStream (OutputStream stream) throws IOException
  {
    parser.err.setErrorStream (stream);
  }

  public final void setErrorStream (OutputStream stream, String encoding) 
    throws IOException
  {
    parser.err.setErrorStream (stream, encoding);
  }


 /**
   * Set the nodeFactory and enable factory mode.
   */ 
  public void setNodeFactory(NodeFactory nodeFactory) throws XMLParseException
  {
   hndl.setNodeFactory(nodeFactory);
  }

  /**
   * Return the parsed Document Type Declaration
   * May return null if the parser has not parsed a doctype
   * @return DTD Document type declaration
   */
  public DTD getDoctype()
  {
    return hndl.dtd;
  }

  public void showWarnings (boolean flag) 
  {
    parser.err.showWarnings (flag);
  }

  public void retainCDATASection (boolean flag) 
  {
    // The flag is also read later when the partial-DOM handler is first created, so calling this
    // before or after enabling PARTIAL_DOM both take effect.
    hndl.retainCDATASection (flag);
    /*
     * If this API is called, set CDATA reporting mode to parser to report
     * CDATA events.
     */
    if( flag ) {
      // Only a true flag is forwarded to an existing partial handler; passing false leaves that
      // handler's CDATA reporting as it was.
      if( chndl != null )
        chndl.setProperty("oracle.xdo.parser.XMLParser.ParserCData", Boolean.TRUE );
    }
  }

  public void setDebugMode (boolean flag) 
  {
    hndl.setDebugMode (flag);
  }

  public final void parseDTD (InputSource source, String rootName)
    throws XMLParseException, SAXException, IOException
  {
    try
    {
      // DTD_VALIDATION is forced for the duration of the DTD parse; the finally block restores
      // the caller's mode even when parsing fails.
      setValidationMode (DTD_VALIDATION);
      // Initialising the base parser before the new reader is built starts the DTD parse from a
      // fresh state rather than from an earlier document's.
      parser.init ();

      // create new reader
      parser.reader = new XMLReader(parser.dtd, 
                                    parser.err, parser.entResolver, 
                                    2);

      // inform reader that we want external DTD validation
      parser.reader.externalDTD = true; 

      // push in the DTD source
      parser.reader.pushXMLReader (source);

      // and labelled DTD
      parser.parseDTD (rootName);
    }
    finally
    {
      // Closing in finally releases the DTD source whether or not the parse succeeded.
      parser.reader.close ();
      setValidationMode (validating_mode);
    }
  }


  public final void parseDTD (String systemId, String rootName)
    throws XMLParseException, SAXException, IOException
  {
    try
    {
      setValidationMode (DTD_VALIDATION);
      // Only the system id is given, so locating and opening the resource is left to the reader.
      InputSource source = new InputSource (systemId);
      parser.init ();

      // create new reader
      parser.reader = new XMLReader(parser.dtd, 
                                    parser.err, parser.entResolver, 
                                    2);

      // inform reader that we want external DTD validation
      parser.reader.externalDTD = true; 

      // push in the DTD source
      parser.reader.pushXMLReader (source);

      // and labelled DTD
      parser.parseDTD (rootName);
    }
    finally
    {
      parser.reader.close ();
      setValidationMode (validating_mode);
    }
  }

  public final void parseDTD (URL url, String rootName)
    throws XMLParseException, SAXException, IOException
  {
    try
    {
      setValidationMode (DTD_VALIDATION);
      parser.init ();

      // create new reader
      parser.reader = new XMLReader(parser.dtd, 
                                    parser.err, parser.entResolver, 
                                    2);

      // inform reader that we want external DTD validation
      parser.reader.externalDTD = true; 

      // push in the DTD source
      parser.reader.pushXMLReader (url, url.toString (), null);

      // and labelled DTD
      parser.parseDTD (rootName);
    }
    finally
    {
      parser.reader.close ();
      setValidationMode (validating_mode);
    }
  }

  public final void parseDTD (InputStream is, String rootName)
    throws XMLParseException, SAXException, IOException
  {
    try
    {
      setValidationMode (DTD_VALIDATION);
      parser.init ();

      // create new reader
      parser.reader = new XMLReader(parser.dtd, 
                                    parser.err, parser.entResolver, 
                                    2);

      // inform reader that we want external DTD validation
      parser.reader.externalDTD = true; 

      // push in the DTD source
      parser.reader.pushXMLReader (is, null, null);

      // and labelled DTD
      parser.parseDTD (rootName);
    }
    finally
    {
      parser.reader.close ();
      setValidationMode (validating_mode);
    }
  }

  public final void parseDTD (Reader reader, String rootName)
    throws XMLParseException, SAXException, IOException
  {
    try
    {
      setValidationMode (DTD_VALIDATION);
      parser.init ();

      // create new reader
      parser.reader = new XMLReader(parser.dtd, 
                                    parser.err, parser.entResolver, 
                                    2);

      // inform reader that we want external DTD validation
      parser.reader.externalDTD = true; 

      // push in the DTD source
      parser.reader.pushXMLReader (reader, null, null);

      // and labelled DTD
      parser.parseDTD (rootName);
    }
    finally
    {
      parser.reader.close ();
      setValidationMode (validating_mode);
    }
  }

  // ATTRIBUTES

   public void setAttribute (String name, Object val) 
    throws IllegalArgumentException
   {
    name = name.intern();
 //Set the error stream
    if (name == ERROR_STREAM)
      try
      {
        if (val instanceof OutputStream)
        {
          // An encoding stored earlier under ERROR_ENCODING is applied, so the two attributes can
          // be set in either order.
          String s = (String) getAttribute (ERROR_ENCODING);
          if (s == null)
            parser.err.setErrorStream ((OutputStream) val);
          else
            parser.err.setErrorStream ((OutputStream) val, s);
        }
        else if (val instanceof PrintWriter)
          parser.err.setErrorStream ((PrintWriter) val);
        else
          throw new IllegalArgumentException ();
      }
      catch (IOException e)
      {
        // IO failures while redirecting errors surface as IllegalArgumentException, the only
        // exception this method declares.
        throw new IllegalArgumentException ();
      }
 //Set the error encoding
    else  if (name == ERROR_ENCODING && (val instanceof String))
      try
      {
         Object o = getAttribute (ERROR_STREAM);
         // Re-opens an already stored OutputStream with the new encoding; a PrintWriter stream is
         // left unchanged because it has no encoding to apply.
         if (o!= null && (o instanceof OutputStream)) 
           parser.err.setErrorStream ((OutputStream) o, (String) val);
      }
      catch (IOException e)
      {
        throw new IllegalArgumentException ();
      }
//show warning
    else  if (name == SHOW_WARNINGS && (val instanceof Boolean))
      parser.err.showWarnings ((Boolean)val);
    else if (name == DEBUG_MODE  && (val instanceof Boolean))
      hndl.setDebugMode ((Boolean)val);
    else if (name == NODE_FACTORY && (val instanceof NodeFactory))
      hndl.setNodeFactory ((NodeFactory)val);
    else if ( name == CONNECTION && (val instanceof Connection) )
      hndl.conn = (Connection)val;
    // Support for partial DOM.
    else if( name == PARTIAL_DOM && (val instanceof Boolean) ) {
      // Turning the mode on: the content handler is swapped only when the mode actually changes,
      // while the lexical handler is set on every call.
      if( (Boolean)val == true ) {
        if( chndl == null ) {
        	cxmlStream = new CXMLStream( new CXMLContext());
          chndl = new CXMLHandlerBase ( cxmlStream );
          chndl.setProperty("oracle.xdo.parser.DOMParser.Parser", this );
          // The partial handler ignores DTD events.
          chndl.ignoreDTD();
          // Carries over a CDATA setting made before this handler existed.
          if( hndl.retainCDATA )
            chndl.setProperty( "oracle.xdo.parser.XMLParser.ParserCData", Boolean.TRUE);
        }
        if( !partial )
          setContentHandler(chndl, hndl);
        parser.lexHandler = chndl;
        partial = true;
      }
      else {
        if( partial )
          setContentHandler(hndl, chndl);
        parser.lexHandler = hndl;
        partial = false;
      }
    } else if( name == CXML_DISK_FILE && (val instanceof String) ) {
      // cxmlStream exists only once PARTIAL_DOM has been set true, so this attribute and
      // PAGE_MANAGER must come after it.
      pageMgr = new FilePageManager( (String) val, "new" );
      cxmlStream.setPageManager( pageMgr );
    } else if( name == PAGE_MANAGER && (val instanceof PageManager) ) {
      pageMgr = (PageManager) val;
      cxmlStream.setPageManager( pageMgr );
    }
    else if(name == PARSE_XML_EVENTS && val instanceof EventListenerProvider) {
		EventListenerProvider elp = (EventListenerProvider) val;
		eventParser = new XMLEventParser(hndl, elp);
		// Replaces the content handler, so events reach the builder only through the event parser
		// from here on.
		parser.cntHandler = eventParser;
    } else {
     // Names not handled here, or handled names with a value of the wrong type, go to the
     // superclass and are not recorded locally.
     super.setAttribute (name, val);
     return;
    }
     
    // The map is created on first use; every branch above that does not return ends up recorded
    // here.
    if (attributes == null)
      attributes = new Hashtable<> (5);

    attributes.put (name, val);
    
   }   

   public Object getAttribute (String name) 
    throws IllegalArgumentException
   {
   // With no locally recorded attribute, null is returned without asking the superclass.
   if(attributes == null )
      return null;
    name = name.intern();
   // Only these five names are answered from the local map; every other name, including
   // PARTIAL_DOM, goes to the superclass.
   if (name == ERROR_STREAM ||name == ERROR_ENCODING ||
       name == SHOW_WARNINGS || name == DEBUG_MODE || name == NODE_FACTORY )
     return attributes.get(name);
   else
     return super.getAttribute(name);
   }
}
