/*
 * Serializes SAX and parser events for one XML document into a compressed binary stream written
 * through a CXMLStream. startDocument writes a header, the stream version and an optional XML
 * declaration; endDocument writes a closing byte, flushes and closes the stream, so those two
 * calls bracket every other event. Element and attribute names and namespace URIs (plus prefixes
 * in version 1) go through code spaces held in a CXMLContext: when a code space's addToken returns
 * true the name is written as text after a marker byte, otherwise the code space's token bytes are
 * written. The stream version (1 or 2) is fixed at startDocument and decides how names and
 * prefixes are laid out.
 */
package oracle.xdo.comp;

import java.io.IOException;
import java.io.ObjectOutput;

import oracle.xdo.parser.v2.DTD;
import oracle.xdo.parser.v2.DefaultXMLDocumentHandler;
import oracle.xdo.parser.v2.NSName;
import oracle.xdo.parser.v2.SAXAttrList;
import oracle.xdo.parser.v2.XMLDocumentHandler;
import oracle.xdo.parser.v2.XMLError;
import oracle.xdo.parser.v2.XMLParser;
import oracle.xdo.parser.v2.XMLUtil;
import oracle.xdo.util.NSNameImpl;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.ext.LexicalHandler;

/**
 * CXMLHandlerBase handles<br>
 * * <br>
 * * Document Events (XML Declaration) <br>
 * * Start element<br>
 * * Characters<br>
 * * End element<br>
 * * (retainCDATA - default is false) <br>
 * * Comments<br>
 * * PIs <p>
 *
 * and writes them to a compressed XML stream.
 */

public class CXMLHandlerBase extends DefaultXMLDocumentHandler implements ContentHandler,
                                                                      CXMLConstants,
                                                                      LexicalHandler


{
  // compressed output stream
  CXMLStream out = null;
  /**
   * Set only by setProperty("oracle.xdo.version"); while it stays false, startDocument writes no
   * declaration block and version, encoding and standalone are never written.
   */
  boolean xmldecl_set = false;
  String version = "1.0";
  String encoding = "UTF-8";
  String standalone = "no";
  /**
   * Copied from cxmlContext by init, so they are the context's own code spaces and are shared with
   * anything else using that context, such as a CXMLStream built on it.
   */
  CXMLCodeSpace nsCodeSpace, elemCodeSpace, prefixCodeSpace,
                attrCodeSpace;
  CXMLContext cxmlContext;
  Locator locator;
  String compressed_stream_version = "2.0";
  XMLParser parser;
  boolean ignoreDTD =false;

  /**
   * Both must hold for text to be tagged as CDATA: retainCDATA is switched on through setProperty,
   * and cDATASectionDepth counts open CDATA sections so nested start/end pairs balance.
   */
  boolean retainCDATA = false;
    int cDATASectionDepth = 0;

  /**
   * Must run after cxmlContext is assigned; the no-argument constructor never calls it, so the
   * code spaces stay null there.
   */
  void init()
  {
    nsCodeSpace = cxmlContext.getNSCodeSpace();
    elemCodeSpace = cxmlContext.getElemCodeSpace();
    prefixCodeSpace = cxmlContext.getPrefixCodeSpace();
    attrCodeSpace = cxmlContext.getAttrCodeSpace();
  }

    /**
   * <pre>Constructor:
   *
   * Should give an ObjectOutput stream to write the compressed
   * data to</pre>
   */

  public CXMLHandlerBase(ObjectOutput out) throws IOException
  {
    // A fresh context is created first because the CXMLStream is built on it and init reads its
    // code spaces.
    cxmlContext = new CXMLContext();
    this.out    = new CXMLStream(cxmlContext);
    this.out.setObjectOutput(out);
    init();
   }

  /**
   * <pre>Constructor:<br>
   *
   * Should give a compressed data stream to write</pre>
   */

  public CXMLHandlerBase(CXMLStream cstream)
  {
    // Reuses the stream's own context, so names already entered into its code spaces stay known to
    // this handler.
    this.out    = cstream;
    cxmlContext = cstream.cxmlContext;
    init();
   }

 /**
   * <pre>Creates a handler with a new context and no output stream.</pre>
   */

  public CXMLHandlerBase()
  {
    // Leaves out and the code spaces null, so the event methods need one of the other constructors
    // before they can write anything.
    cxmlContext = new CXMLContext();
  }


  ///
  // Get a property: only the compressed xml version is supported
  //

  public Object getProperty(String name)
  {
    // Reads the field, so the value returned is whatever setProperty last stored, "2.0" by
    // default; any other name yields null.
    if (name.equals("oracle.xdo.comp.version"))
      return compressed_stream_version;
    else
      return null;
  }
    /**
     * <pre>
     * set properties: XML declaration version, standalone, encoding,
     * compressed stream version, parser and CDATA retention.
     * </pre>
     */
  public void setProperty(String name, Object value)
  {
    // Call before startDocument, which reads these fields. The XML version key also turns on the
    // declaration block. CDATA retention is enabled only when value is the Boolean.TRUE instance,
    // and it is never switched off again.
    if (name.equals("oracle.xdo.version"))
    {
      xmldecl_set = true;
      version = value.toString();
    }
    else if (name.equals("oracle.xdo.comp.standalone") &&
             value != null)
      standalone = value.toString();
    else if (name.equals("oracle.xdo.comp.encoding") &&
             value != null)
      encoding = value.toString();
    else if (name.equals("oracle.xdo.comp.version") &&
             value != null)
      compressed_stream_version = value.toString();
    else if (name.equals("oracle.xdo.parser.DOMParser.Parser"))
      parser  = (XMLParser)value;
    else if(name.equals("oracle.xdo.parser.XMLParser.ParserCData")&&value==Boolean.TRUE)
      retainCDATA = true;
  }

  public CXMLContext getCXMLContext()
  {
    return cxmlContext;
  }

  public void setDocumentLocator(Locator locator)
  {
    this.locator = locator;
  }

  public void startDocument() throws SAXException
  {
    // Only the exact string "1.0" selects version 1; for example "1.1" or null keeps version 2.
    int streamVersion = 2;
    try
    {
      // Writes the first four chars of cXMLFILE from CXMLConstants as the stream's leading marker.
      for (int i=0; i < 4; ++i)
        out.writeChar(cXMLFILE[i]);

      String compressed_stream_version =
                    (String)getProperty("oracle.xdo.comp.version");
      // The context is told about version 1 here, before anything else is written, because
      // writeElemState and writeAttribute read the version back from the context.
      if(compressed_stream_version!=null&&compressed_stream_version.equals("1.0"))
      {
        streamVersion = 1;
        /*
         -- if it is v1.0,  set it so that CXMLContext can be initialized w/ v1.0
        */
        cxmlContext.setVersion((byte) streamVersion);

      }
      // The version byte follows the marker.
      out.writeByte(streamVersion);

      // Version 1 also records the source's system id; this needs setDocumentLocator to have been
      // called first, and the text "null" is written when the id is null.
      if(streamVersion==1)
      {
        /*
        the file name
        */
        String fileName=locator.getSystemId();
        if (fileName!=null) {
          out.writeUTF(fileName);
        }
        else
          out.writeUTF("null");
      }

      // Declaration layout: byte 16, the version, the encoding (defaulting to "UTF-8"), then
      // standalone in a form that depends on the stream version.
      if (xmldecl_set)
      {
        out.writeByte(16);
        out.writeUTF(version);

        if (encoding != null)
          out.writeUTF(encoding);
          else
        out.writeUTF("UTF-8");

        // Version 2 packs standalone into one byte: "YES" or "yes" gives 1, while "no", any other
        // text or null gives 16.
        if (streamVersion == 2)
        {
          if (standalone != null &&
              standalone.equalsIgnoreCase("yes"))
            out.writeByte(1);
          else
            out.writeByte(16);
        }
        else
        {
          // Version 1 keeps standalone as text, defaulting to "no".
          if (standalone != null)
            out.writeUTF(standalone);
          else
            out.writeUTF("no");
        }
      }
    }
    catch(IOException e)
    {
      // The IOException is wrapped so it can surface through the SAX interface.
      throw new SAXException(e);
    }
  }

  public void endDocument() throws SAXException
  {
    try
    {
      // The finally block closes the stream even when writing the closing byte or flushing fails;
      // an IOException from either step is still rethrown as a SAXException.
      try
      {
        out.writeByte(22);
        out.flush();
      }
      finally
      {
        out.close();
      }
    }
    catch(IOException e)
    {
      throw new SAXException(e);
    }
  }

  public void startPrefixMapping(String prefix, String uri)
    throws SAXException
  {
  }

  public void endPrefixMapping(String prefix) throws SAXException
  {
  }

  /**
   * Writes the element name first, then the attributes if there are any, then marks the start of
   * content. endElement in the same interface closes what this opens.
   */
  public void startElement(String uri, String local,
                            String qn, Attributes attrs)
    throws SAXException
  {
    try {
      writeElemState(uri,local,qn);
    }catch(IOException e){
      throw new SAXException(e);
    }

    // An element with no attributes writes nothing here. In version 1 a non-empty attribute list
    // is followed by byte 22.
    if (attrs.getLength() != 0) {

      try {
        writeAttribute(attrs);
        if (cxmlContext.getVersion() == 1)
          out.writeByte(22);
      }catch(IOException e){
        System.out.println("IOException in startElement in writing attribute information. " + e.toString());
      }
    }
    try
    {
      // Paired with endElementContent in endElement.
      out.startElementContent();
    }
    catch(IOException e)
    {
      System.out.println("IOException in startElement");
    }
  }

  public void endElement(String uri, String local, String qn)
  {
    try
    {
      out.endElementContent();
      out.writeByte(22);
    }
    catch(IOException e)
    {
      System.out.println("IOException in endElement: ");
    }
  }

  public void characters(char[] ch, int start, int length)
    throws SAXException
  {
    try {
        // The marker byte is 21 only inside a CDATA section with retention on; otherwise it is 23.
        // For example, text inside one open CDATA section with retention off still gets 23.
        if (retainCDATA && cDATASectionDepth > 0)
            out.writeByte(21);
        else
            out.writeByte(23);
        // The text is written as one UTF string after its marker.
        String text = new String(ch, start, length);
        if (text != null && text != "")
            out.writeUTF(text);
        else
            out.writeUTF("null");
    }
    catch(IOException e)
    {
      throw new SAXException(e);
    }
  }

  public void ignorableWhitespace(char[] ch, int start, int length)
    throws SAXException
  {
  }

  public void processingInstruction(String target, String data)
    throws SAXException
  {
    try {
      // Layout: byte 20, the target, the data (or "null" when data is null), then a false flag.
      out.writeByte(20);
      out.writeUTF(target);
      if (data != null && data != "")
        out.writeUTF(data);
      else
        out.writeUTF("null");
      out.writeBoolean(false);
    }
    catch(IOException e)
        {
          System.out.println("IOExcepition in processingInstruction:");
    }
  }

  //LexicalHandler

    public void startDTD(String name, String publicId, String systemId)
         throws SAXException
    {
    }

    /**
   * <pre>Report the end of DTD declarations: writes the parser's DTD
   * unless DTDs are ignored.</pre>
   */

  public void endDTD() throws SAXException
  {
    // Writing the DTD needs a parser set through setProperty and ignoreDTD not to have been
    // called; the DTD comes from the parser's attribute rather than from the startDTD arguments.
    if(parser!=null&&!ignoreDTD)
      setDoctype((DTD)parser.getAttribute("oracle.xdo.parser.XMLParser.ParserDTD"));
  }

  /**
   * Ignore all DTDs.
   */
  public void ignoreDTD()
  {
    ignoreDTD = true;
  }

  public void startEntity(String name)
    throws SAXException
  {
  }

  public void endEntity(String name)
    throws SAXException
  {
  }

  public void startCDATA()
    throws SAXException
  {
      // Counted rather than flagged, so characters checks depth > 0.
      cDATASectionDepth ++;
  }

  public void endCDATA()
    throws SAXException
  {
        cDATASectionDepth --;

  }

  public void comment(char[] ch, int start, int length)
    throws SAXException
  {
    // Laid out like a processing instruction: byte 29, the text, then a false flag.
    String text = new String(ch, start, length);

    try {
      out.writeByte(29);
      if (text != null && text != "")
        out.writeUTF(text);
      else
        out.writeUTF("null");
      out.writeBoolean(false);
    }
    catch (IOException e)
        {
      System.out.println("IOException in compression. " + e.toString());
    }
  }

  // XMLDocumentHandler

  public void startElement(NSName elemName, SAXAttrList atts)
    throws SAXException
  {

    // The cast requires the parser to pass NSNameImpl instances.
    String local = ((NSNameImpl)elemName).getLocalName();
    String uri = ((NSNameImpl)elemName).getNamespace();
    String prefix = ((NSNameImpl)elemName).getPrefix();
    String qn = ((NSNameImpl)elemName).getQualifiedName();

    try {
      writeElemState(uri,local,qn);
    }catch(IOException e){
      throw new SAXException(e);
    }

    // Same attribute handling as the SAX startElement, but no startElementContent call follows.
    if (atts.getLength() != 0) {

      try {
        writeAttribute(atts);
        if (cxmlContext.getVersion() == 1)
          out.writeByte(22);
      }catch(IOException e){
        System.out.println("IOException in startElement in writing attribute information. " + e.toString());
      }
    }

  }

  /**
   * Writes only byte 22, without endElementContent, matching the startElement above that never
   * opened element content.
   */
  public void endElement(NSName elemName) throws SAXException
  {
    try
    {
      out.writeByte(22);
    }
    catch(IOException e)
    {
      System.out.println("IOException in endElement: ");
    }
  }

  public void setError(XMLError err) throws SAXException
  {
  }

  public void setHandler(XMLDocumentHandler xmldochandler)
    throws SAXException
  {
  }

  public void setTextDecl(String version, String encoding)
    throws SAXException
  {
  }

  public XMLDocumentHandler getHandler()
  {
    return null;
  }

  /**
   * Same layout as the char-array comment event.
   */
  public void comment(String comment)
    throws SAXException
  {
    try {
      out.writeByte(29);
      if (comment != null && comment != "")
        out.writeUTF(comment);
      else
        out.writeUTF("null");
      out.writeBoolean(false);
    }
    catch (IOException e)
    {
      System.out.println("IOException in compression. " + e.toString());
    }
  }


  public void setXMLSchema(Object xschema) throws SAXException
  {
  }

  public void setDoctype(DTD dtd) throws SAXException
  {

    try
    {
      // The DTD serializes itself with the shared context, so it can use the same code spaces as
      // the element names.
      dtd.writeExternal(out,cxmlContext);
    }
    catch(IOException e)
        {
      System.out.println("IOExcepition in DTD:");
    }
  }

  public void endDoctype() throws SAXException
  {
  }
    /*---------------------------------*/
    /*  private method                 */
    /*---------------------------------*/


  private void writeAttribute(Attributes atts)
    throws SAXException, IOException
  {

    // Every attribute is written in turn: its name, its namespace, its prefix in version 1, its
    // value, and a specified flag.
    byte version = cxmlContext.getVersion();
    for (int i=0; i < atts.getLength(); ++i)
    {
      boolean hasNS = false;
      boolean hasPF = false;
      boolean hasNSColorCode  = false;
      boolean hasPFColorCode  = false;
      int id_number = 0;

      String aName = atts.getLocalName(i);
      String nsName = atts.getURI(i);
      String orgName = atts.getQName(i);
      String type = atts.getType(i);
      String value = atts.getValue(i);
      String prefix = XMLUtil.getPrefix(orgName);

      // An empty or null URI means no namespace, so the namespace code space is left untouched.
      if (nsName != null && nsName.length() != 0)
      {
        hasNS = true;
        hasNSColorCode = nsCodeSpace.addToken(nsName);
      }

      boolean hasColorCode = false;

      // Version 2 codes the whole qualified name, for example "x:a". Version 1 codes the local
      // name "a" and also enters the prefix "x" into its own code space.
      if (version == 2)
      {
        hasColorCode =  attrCodeSpace.addToken(orgName);
      }
      else
      {
        if (prefix != null && prefix != "")
        {
          hasPF = true;
          hasPFColorCode = prefixCodeSpace.addToken(prefix);
        }

        hasColorCode =  attrCodeSpace.addToken(aName);
      }

      // When addToken returns true, byte 25 and the name as text are written; in version 1 two
      // flags follow, telling whether a namespace and a prefix are present.
      if (hasColorCode)
      {
        out.writeByte(25);

        if (version == 2)
          out.writeUTF(orgName);
        else
        {
          out.writeUTF(aName);

          if (hasNS)
            out.writeBoolean(true);
          else
            out.writeBoolean(false);

          if (hasPF)
            out.writeBoolean(true);
          else
            out.writeBoolean(false);
        }
      }
      else
      {
        out.writeByte(24);

        String aName2check;
        if (version == 2)
          aName2check = orgName;
        else
          aName2check = aName;

        // Otherwise byte 24 is written, followed by the code space's token bytes; the hasNS and
        // hasPF flags are passed so the tokens can reflect them.
        byte aTokenLength = attrCodeSpace.getTokenLength(aName2check, hasNS, hasPF);
        for (int j=0; j < aTokenLength; ++j)
        {
          byte oneToken = attrCodeSpace.getToken(aName2check, j, hasNS, hasPF);
          out.writeByte(oneToken);
        }
      }

      // Namespace: byte 27 and the URI as text when addToken returned true; otherwise the URI's
      // token bytes, which version 2 prefixes with byte 33.
      if (hasNSColorCode)
      {
        out.writeByte(27);
        out.writeUTF(nsName);
      }
      else if (nsName != null && nsName.length() != 0)
      {
        if (version == 2)
          out.writeByte(33);

        byte nsTokenLength = nsCodeSpace.getTokenLength(nsName);
        for (int j=0; j < nsTokenLength; ++j)
        {
          byte oneToken = nsCodeSpace.getToken(nsName, j);
          out.writeByte(oneToken);
        }
      }

      // Prefixes are written separately only in version 1, because version 2 already carries them
      // in the qualified name.
      if (version == 1)
      {
        if (hasPFColorCode)
        {
          out.writeByte(26);
          out.writeUTF(prefix);
        }
        else if (prefix != null && prefix != "")
        {
          byte pfTokenLength = prefixCodeSpace.getTokenLength(prefix);
          for (int j=0; j < pfTokenLength; ++j)
          {
            byte oneToken = prefixCodeSpace.getToken(prefix, j);
            out.writeByte(oneToken);
          }
        }
      }

      // attribute value
      if (value != null && value != "")
        out.writeUTF(value);
      else
        out.writeUTF("null");

      // Only SAXAttrList reports whether the attribute was specified; any other Attributes gets
      // false.
      if (atts instanceof SAXAttrList)
        out.writeBoolean(((SAXAttrList)atts).isSpecified(i)); // called from Parser's startElement()
      else
        out.writeBoolean(false);
    }
  }


  /**
   * Writes an element name with the same layout as writeAttribute, but with different markers: 28
   * before the name as text, 15 before the name's token bytes.
   */
  private void writeElemState(String uri, String local, String qn)
    throws SAXException, IOException
  {
    boolean hasNS = false;
    boolean hasPF = false;
    int id_number = 0;
    boolean hasNSColorCode = false;
    boolean hasPFColorCode = false;

    byte version = cxmlContext.getVersion();

    String prefix = XMLUtil.getPrefix(qn);

    // An empty URI, whatever its String instance, does not count as a namespace.
    if (uri != null && uri.length() != 0)
    {
      hasNS = true;
      hasNSColorCode = nsCodeSpace.addToken(uri);
    }

    boolean hasColorCode = false;
    // Version 2 codes the qualified name. Version 1 codes the local name, and the prefix taken
    // from qn is entered into its own code space.
    if (version == 2)
    {
      hasColorCode = elemCodeSpace.addToken(qn);
    }
    else
    {
      if (prefix != null && prefix != "")
      {
        hasPF = true;
        hasPFColorCode = prefixCodeSpace.addToken(prefix);
      }

      hasColorCode = elemCodeSpace.addToken(local);
    }

    if (hasColorCode)
    {
      out.writeByte(28);

      if (version == 2)
        out.writeUTF(qn);
      else
      {
        out.writeUTF(local);
        // These flags tell a reader of version 1 whether namespace and prefix data follow the
        // name.
        out.writeBoolean(hasNS);
        out.writeBoolean(hasPF);
      }
    }
    else
    {
      out.writeByte(15);

      String name2check;
      if (version == 2)
        name2check = qn;
      else
        name2check = local;

      // The token count comes from the code space, so how many bytes follow byte 15 depends on the
      // code space and on the hasNS and hasPF flags.
      byte aTokenLength = elemCodeSpace.getTokenLength(name2check, hasNS, hasPF);
      for (int j=0; j < aTokenLength; ++j)
      {
        byte oneToken = elemCodeSpace.getToken(name2check, j, hasNS, hasPF);
        out.writeByte(oneToken);
      }
    }

    // The namespace encoding matches writeAttribute: byte 27 plus the text, or in version 2 byte
    // 33 plus the tokens, or in version 1 the tokens alone.
    if (hasNSColorCode)
    {
      out.writeByte(27);
      out.writeUTF(uri);
    }
    else if (uri != null && uri.length() != 0)
    {
      if (version == 2)
        out.writeByte(33);

      byte nsTokenLength = nsCodeSpace.getTokenLength(uri);
      for (int j=0; j < nsTokenLength; ++j)
      {
        byte oneToken = nsCodeSpace.getToken(uri, j);
        out.writeByte(oneToken);
      }
    }

    // In version 1 the prefix follows the namespace: byte 26 plus the text, or else its token
    // bytes.
    if (version == 1)
    {
      if (hasPFColorCode)
      {
        out.writeByte(26);
        out.writeUTF(XMLUtil.getPrefix(qn));
      }
      else if (prefix != null && prefix != "")
      {
        byte pfTokenLength = prefixCodeSpace.getTokenLength(prefix);
        for (int j=0; j < pfTokenLength; ++j)
        {
          byte oneToken = prefixCodeSpace.getToken(XMLUtil.getPrefix(qn), j);
          out.writeByte(oneToken);
        }
      }
    }
  }
}
