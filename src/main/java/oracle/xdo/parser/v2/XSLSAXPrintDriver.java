/*
 * Serializes a stream of SAX events as XML, HTML, XHTML or plain text, following the settings of
 * an XSLOutput. init() must run before the first event: it reads the output options, sets the byte
 * encoding and, for a declared XML method, writes the XML declaration. When no method is declared,
 * the first element, comment, processing instruction or non-whitespace text picks one, and the
 * first element also writes any DOCTYPE. The event handlers share the flags elemEmpty, textPrinted
 * and firstElement to decide where newlines and indentation go and whether an element closes in
 * empty form or with an end tag. Text and attribute values are escaped per method and may first
 * pass through Unicode NFC normalization and a character map.
 */
package oracle.xdo.parser.v2;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Stack;

import oracle.xdo.util.UnicodeUtil;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Its state flags are never reset, so one instance serializes a single document.
 */
public class XSLSAXPrintDriver extends XMLContentHandler 
  implements XSLConstants
{
  /**
   * True when built over a PrintWriter; then setEncoding and setOutputEncoding leave the stream's
   * encoding alone.
   */
  boolean printWriter;
  XMLOutputStream out;
  XSLOutput xslOut;
  /**
   * Names of open elements, as lName or uri:lName. Created only when cdata-section elements are
   * set; startElement pushes and endElement pops under that same condition, and both return early
   * for TEXT, so pushes and pops stay balanced.
   */
  Stack elemNames;
  String  buffer = null;
  /**
   * Set once the first element has printed the prolog; later elements only handle indentation.
   */
  boolean prolog = false;
  /**
   * True from a start tag until any content arrives; if it is still true at the end tag, the
   * element is written in empty form.
   */
  boolean elemEmpty = true;
  /**
   * True right after character data, so the next tag or comment is not moved to a new line and the
   * text's layout is kept.
   */
  boolean textPrinted = false;
  boolean disableOutEsc = false;
  /**
   * True until the first element, comment or processing instruction, so nothing before the first
   * node gets a leading newline.
   */
  boolean firstElement = true;
  /**
   * Set inside HTML script or style, whose text is written unescaped; any HTML end tag clears it.
   */
  boolean scriptORstyle = false;
  boolean cdataElements = false;
  boolean characterMapped = false;
  /**
   * Character map from the XSLOutput, read by write(char) when characterMapped is set.
   */
  HashMap mappings;
  boolean unicodeNormalized = false;
  /**
   * Set by setOutputEncoding; together with extEncoding it chooses the charset written in the HTML
   * or XHTML META tag.
   */
  boolean extencspecified = false;
  String extEncoding;
  /**
   * One of the codes below; it stays UNKNOWN until init or the first output event fixes it.
   */
  int outMethod = UNKNOWN;
  /**
   * Local name of the last started element. XHTML endElement compares it with the closing name to
   * keep a childless element's end tag on the same line.
   */
  String prevElem = "";
  static int HTML = 0;
  static int XML  = 1;
  static int TEXT = 2;
  static int UNKNOWN = 3;  
  static int XHTML = 4;
    
  /**
   * Character output: no encoding is ever applied to this stream.
   */
  public XSLSAXPrintDriver(PrintWriter out, XSLOutput xslOut) {
    this.out = new XMLOutputStream(out);
    this.printWriter = true;
    this.xslOut = xslOut;
  }

  /**
   * Byte output: the encoding comes from init or from setOutputEncoding.
   */
  public XSLSAXPrintDriver(OutputStream out, XSLOutput xslOut) {
    this.out = new XMLOutputStream(out);
    this.printWriter = false;
    this.xslOut = xslOut;
  }

  /**
   * Copies the options that later handlers test, creates the name stack only when needed, sets the
   * encoding and maps the method name onto a code. An XML method writes the declaration here; any
   * other value leaves UNKNOWN, so the first event decides. An IOException is rethrown as a
   * SAXException that carries only its message.
   */
  void init() throws SAXException {
    try {
      cdataElements = xslOut.isCDATASectionElement();
      characterMapped = xslOut.isCharacterMapped();
      if (characterMapped)
        {
          mappings = xslOut.getMappings();
        }

      unicodeNormalized = xslOut.isNormalizeUnicode();      
      if (cdataElements) {
        elemNames = new Stack();        
      }      

      setEncoding(xslOut.getEncoding());

      String method = xslOut.getMethod();
      if (method == xslOut.HTML)
           outMethod = HTML;
      else if (method == xslOut.XHTML)
           outMethod = XHTML;
      else if (method == xslOut.TEXT)
           outMethod = TEXT;
      else if (method == xslOut.XML) {
           outMethod = XML;
           printXMLDecl();
      }
    }
    catch (IOException e) {
      throw new SAXException(e.getMessage());
    }
  }

  void setDisableOutEsc(boolean disableOutEsc) {
    this.disableOutEsc = disableOutEsc;
  }

  void setEncoding(String enc)
    throws IOException {
    // A PrintWriter receives characters, so only byte output takes an encoding.
    if (!printWriter) {
      out.setEncoding(enc,true,true);
    }
  }

  /**
   * An empty value still marks the encoding as given, which makes the META tag omit the charset,
   * while the stream keeps its current encoding.
   */
  void setOutputEncoding(String enc)
    throws IOException {
    extencspecified = true;
    extEncoding = enc;
    if (!printWriter && !enc.equals("")) {
      out.setEncoding(enc,true,true);
    }
  }

  public void flush() throws IOException {
    out.flush();
    out.finalFlush();
  }

  void close() throws IOException {
    out.close();
  }

  /**
   * The encoding is the declared one; if none is declared, it is the system property with UTF-8 as
   * default; it is passed as null when the Ora omit-encoding flag is set. Standalone is passed as
   * null unless a value was given.
   */
  void printXMLDecl() throws IOException {

    if (xslOut.getOmitXMLDecl()) return;

    String encoding = null;
    String standalone = null;

    if (xslOut.isEncodingSpecified()) {
      encoding = xslOut.getEncoding();
    }
    else if (!xslOut.getOraOmitXMLEncoding()) {
      encoding = System.getProperty("oracle.xdo.parser.default.character.set", "UTF-8");
    }

    if (xslOut.getStandalone() != "") {
      standalone = xslOut.getStandalone();
    }

    XMLDeclPI.printXMLDecl(out,
                           xslOut.getVersion(),
                           encoding, standalone);
  }

  /**
   * Runs on the first element only. With no declared method, a root named html in the XHTML
   * namespace gives XHTML, an html root in any case with no namespace gives HTML, and any other
   * root gives XML plus a declaration. The chosen method is written back to xslOut.
   */
  void printProlog(String uri, String lName, String qName) throws IOException
  {
    prolog = true;
    if (outMethod == UNKNOWN)
      {
        if (lName.equals("html") && uri.equals("http://www.w3.org/1999/xhtml"))
          {
            outMethod = XHTML;
            xslOut.setMethod(xslOut.XHTML);
          }
        else if (lName.equalsIgnoreCase("html") && uri.equals(""))
          { outMethod = HTML;
            xslOut.setMethod(xslOut.HTML);
          }
        else
          {  outMethod = XML;
             printXMLDecl();
          }
      }

    String sys = xslOut.getDoctypeSystem();
    String pub = xslOut.getDoctypePublic();
    // A DOCTYPE is written when a system id is set, or for HTML when only a public id is set. The
    // root's qName names the document type, and after PUBLIC the system id follows when both ids
    // are given.
    if (sys != "" || (outMethod == HTML && pub != "")) {
      /**
       * <doctypeDecl>'<!DOCTYPE' S Name (S ExternalID)?
       * and action should be done when the first element starts.
       */
      out.writeChars("<!DOCTYPE "+qName+" ");
      if (pub != "") {
        out.writeChars("PUBLIC ");
        out.writeQuotedString(pub);
        out.write(' ');
      }
      else if (sys != "") out.writeChars("SYSTEM ");
      if (sys != "") {
        out.writeQuotedString(sys);
      }
      out.writeChars(">");
      out.writeNewLine();
    }

      // Compact style is chosen here, after the prolog, when indentation is off.
      if (!xslOut.getIndent())
        out.outstyle=XMLOutputStream.COMPACT;
  }

  public void startElement(String uri, String lName, String qName, Attributes atts) throws SAXException {
    try {

      if (outMethod == TEXT) return;
      
      // A start tag goes on its own indented line unless text was just written, it is the first
      // node, or it is an HTML inline element from hasHtmlIndentTag. For example, HTML <b> inside
      // <p> stays on the same line.
      if (!prolog) {
        printProlog(uri, lName, qName);
      }
      else if (!textPrinted && !firstElement
               && !(outMethod == HTML && checkHtmlIndentTag(lName.toLowerCase()))) {
        out.writeNewLine();
        out.writeIndent();
      }

        // Text inside HTML script or style is written raw until the next HTML end tag.
        if (outMethod == HTML &&
            (lName.equalsIgnoreCase("script") ||
             lName.equalsIgnoreCase("style"))) scriptORstyle = true;

      firstElement = false;
      elemEmpty = true;
      textPrinted = false;

      // The pushed key is the one checkCDATASectionElement is asked about; for example, uri urn:x
      // with local name item gives urn:x:item.
      if (cdataElements) {
        String name;
        if (uri != null && !uri.equals("")) {
          name = uri+":"+lName;
        } else name = lName;
        elemNames.push(name);
      }

      out.writeChars("<");
      out.writeChars(qName);
      printAttributes(lName, atts);
      out.writeChars(">");
      // Children are indented one level deeper; endElement undoes this with addIndent(-1).
      out.addIndent(1);      

      // An HTML or XHTML head start tag is followed by a META content-type tag when
      // include-content-type is on. The charset comes from a non-empty setOutputEncoding value, or
      // from the output encoding when none was set; an empty set value gives no charset.
      if((outMethod == HTML || outMethod == XHTML) && lName.equalsIgnoreCase("head")) {
        if (xslOut.getIncludeContentType()) {
         out.writeNewLine();
         out.writeIndent();
        }     
        
        if (extencspecified && !extEncoding.equals("") && xslOut.getIncludeContentType())
          out.writeChars("<META http-equiv=\"Content-Type\" " +
                      "content=\"" + xslOut.getMediaType() + 
                      "; charset=" + extEncoding + "\">");
        else if (!extencspecified && xslOut.getIncludeContentType())
         out.writeChars("<META http-equiv=\"Content-Type\" " +
                    "content=\"" + xslOut.getMediaType() + 
                    "; charset=" + xslOut.getEncoding() + "\">");
        else if(xslOut.getIncludeContentType())
           out.writeChars("<META http-equiv=\"Content-Type\" " +
                    "content=\"" + xslOut.getMediaType() +  "\">");
      
        // head now counts as having content, so it gets a full end tag rather than the empty form.
        elemEmpty = false;
      }     
    }
    catch (IOException e) {
      throw new SAXException(e.getMessage());
    }    
   // Recorded for the XHTML newline rule in endElement; TEXT output returns before this point.
   this.prevElem = lName;
  }

  /**
   * Writes each attribute as a space, its qName, '=' and a quoted value. For HTML and XHTML, the
   * local name and lName are compared in lower case against the tables.
   */
  void printAttributes(String lName, Attributes atts) throws SAXException, IOException {
    int len = atts.getLength();
    String attname;
    for (int i=0; i < len; i++) {
      out.writeChars(" ");

      // output attribute name
      out.writeChars(atts.getQName(i));
      
      String attval = atts.getValue(i);
      
      if (unicodeNormalized) {
        attval = UnicodeUtil.normalizeUnicodeNFC(attval);
        if (attval == null)
          continue;
      }
      
      if (outMethod == HTML || outMethod == XHTML) {
     /*
      *Certain attributes are treated as boolean attributes;
      *when the method  is html, their presence indicates the
      *value true while their absence indicates the value
      *false. When such an attribute is output, only the
      *attribute name is output;
      */  
        attname = atts.getLocalName(i).toLowerCase();
        lName = lName.toLowerCase();
        // In HTML output, a boolean attribute whose value equals its own name, such as
        // checked="checked", is written as the name alone.
        if (outMethod == HTML && checkHtmlAttribute(lName, attname, booleanAttrs))
            if (attname.equalsIgnoreCase(attval)) continue;

      /*
      * All attribtes named in this table should be escaped 
      * in effect by the JavaScript escape() method and not the 
      * method prescribed by the URI syntax specification. All other
      * attributes should be escaped in effect by the JavaScript 
	  * encodeURI() method and not the method prescribed by the URI 
	  * syntax specifications. 
      */ 
        if (checkHtmlAttribute(lName, attname, uriAttrs)) {
            // Values of URI attributes on listed elements, such as href on a, are URL-encoded
            // first. An RFC 2396 pass follows only when getXSLTVersion() is at least 20 and
            // escape-uri-attributes is on.
            attval = oracle.xdo.util.XMLUtil.encodeURL(attval);
          /*
           * Translators should always escape URI attribute values
           * according to the current recommendation (RFC 2396),
           * unless the escape-uri-attributes attribute is specified
           * and has the value "no".
           */
           if (this.xslOut.getXSLTVersion() >= 20
               && xslOut.getEscapeURIAttributes())
           attval = UnicodeUtil.normalize2RFC2396(attval);
        }  
      
      /*
      * The attribute value is represented in an output document
      * delimited by quotation mark characters.
      * The attribute value should be escaped by replacing any occurrence 
  	  * of the delimiter character (") by utf string "&quot;";
      */
      }

      out.writeChars("=");       
      out.write('"');

      // & becomes &amp;, < becomes &lt; and the quote delimiter becomes &quot;, while '>' is
      // written as is. In XML and XHTML, CR, LF and tab become character references so that a
      // parser's attribute-value normalization does not turn them into spaces.
      int len1 = attval.length();
      for (int j=0; j<len1; j++) {
          // execute escaping
        if (attval.charAt(j) == '&') {
           /*
            * For html character '&' followed by '{'
            * should be escaped as asc ii value(38) so that directly
            * output to  it's contained stream, not output the string "&amp;"
            */           
           if (outMethod == HTML && j+1 < len1 && attval.charAt(j+1) == '{') {
        	 out.write(38);   
              }
           else
              out.writeChars("&amp;");
          }
        else if (attval.charAt(j) == '<') {
          out.writeChars("&lt;");
          }
        else if (attval.charAt(j) == '"') {
          out.writeChars("&quot;");
          }
        else if (attval.charAt(j) == '\r' && (outMethod == XML || outMethod == XHTML)) {
          out.writeChars("&#xD;");
          }
        else if (attval.charAt(j) == '\n' && (outMethod == XML || outMethod == XHTML)) {
          out.writeChars("&#xA;");
          }
        else if (attval.charAt(j) == '\t' && (outMethod == XML || outMethod == XHTML)) {
          out.writeChars("&#x9;");
          }
        else if(!characterMapped)
           out.write(attval.charAt(j));
        else 
          write(attval.charAt(j));
        }

      out.write('"');
    }
  }

  /**
   * Mirrors startElement: it undoes the indent and the stack push, then chooses the closing form.
   */
  public void endElement(String uri, String lName, String qName) throws SAXException {
    if (outMethod == TEXT) return;    
    
    try {
      out.addIndent(-1);
            
        if (cdataElements)
          elemNames.pop();

        if (outMethod == HTML) {
       scriptORstyle = false;
      // HTML void elements without a namespace, such as br, get no end tag at all.
      if (emptyTags.get(lName.toLowerCase()) != null && uri.equals("")) {
          elemEmpty =false;
          textPrinted = false;
        return;
      }
      }

	// In XHTML the empty-element table, not the content, decides the form: a p with no content
	// still gets </p>, and br is always closed with ' />'.
	if (outMethod == XHTML) {
	   if (emptyTags.get(lName) != null)
             elemEmpty = true;
	   else elemEmpty = false;    
    	}

      // For an empty element, HTML writes a full end tag straight after the start tag, while XML
      // and XHTML call pop(1) and close with '/>' ('  />' with a leading space in XHTML).
      if (elemEmpty) {
        if (outMethod == HTML) {
          out.writeChars("</"+qName+">");
        }
        else {
          out.pop(1);
          if (outMethod == XHTML)  out.writeChars(" ");
          out.writeChars("/>");
        }
      }
      else {
        // With no trailing text, the end tag goes on its own indented line. In XHTML, when the
        // last started element has this same name, as in an empty <p></p>, the end tag stays on
        // the line; head is the exception and breaks the line when a META tag was added.
        if (!textPrinted) {
          if (outMethod == XHTML && prevElem.equals(lName))
            {
              if (lName.equals("head") && xslOut.getIncludeContentType())
                {
                   out.writeNewLine();
                   out.writeIndent();
                }
            }
          else
            {
               out.writeNewLine();
               out.writeIndent();
            }
         }
        out.writeChars("</"+qName+">");
      }
      // The parent now has content, so its own end tag will start a new line.
      elemEmpty = false;    
      textPrinted = false;
    }
    catch (IOException e) {
      throw new SAXException(e.getMessage());
    }
  }

  public void comment(char[] ch, int start, int length) throws SAXException {
    try {
      if (outMethod == TEXT) return;
      
      // A comment before any element fixes the method as XML and writes the declaration.
      if (outMethod == UNKNOWN) {        
        outMethod = XML;
        printXMLDecl();        
      }

      if (!textPrinted && !firstElement) {
        out.writeNewLine();
        out.writeIndent();
      }
      firstElement = false;
      elemEmpty = false;
      textPrinted = false;

      // If normalization returns null, the comment is dropped; otherwise its text is written
      // without any escaping.
      if (unicodeNormalized) {
        ch = UnicodeUtil.normalizeUnicodeNFC(ch, start, length);
        if (ch == null)
          return;
        start = 0;
        length = ch.length;
      }

      out.writeChars("<!--");
      int i = start+length;
      for (int j=start; j<i; j++) {
        out.write(ch[j]);
      }
      out.writeChars("-->");      
    }
    catch (IOException e) {
      throw new SAXException(e.getMessage());
    }    
  }

  public void processingInstruction(String target, String data) throws SAXException {
    try {
      if (outMethod == TEXT) return;      
      if (outMethod == UNKNOWN) {
       outMethod = XML;
       printXMLDecl();
        }

       if(!textPrinted && !firstElement) {        
        out.writeNewLine();
        out.writeIndent();        
        }

      firstElement = false;
      elemEmpty = false;
      textPrinted = false;
      out.writeChars("<?");
      out.writeChars(target+" "+data);
      // HTML processing instructions end with '>' instead of '?>'. A space always separates target
      // and data, even when data is empty.
      if (outMethod == HTML) {
        out.writeChars(">");
      }
      else {
        out.writeChars("?>");
      }
    }
    catch (IOException e)  {
      throw new SAXException(e.getMessage());
    }
  }

  public void characters(char[] ch, int start, int length) throws SAXException {
    // The flags are set before any early return, so even text that is dropped or written raw
    // counts as content.
    elemEmpty = false;
    textPrinted = true;

    if (unicodeNormalized) {
      ch = UnicodeUtil.normalizeUnicodeNFC(ch, start, length);
      if (ch == null)
        return;
      start = 0;
      length = ch.length;
    }

    try {
      // Before the root, whitespace-only text is dropped without fixing the method; any other text
      // fixes the method as XML and writes the declaration.
      if (outMethod == UNKNOWN) {
        boolean wsOnly = true;
        for (int i=start; i<start+length; i++) {
          if (!oracle.xdo.util.XMLUtil.isWhiteSpaceChar(ch[i])) {
            wsOnly = false;
            break;
          }
        }
          
          if (wsOnly) {
            return;
          }

        outMethod = XML;
        printXMLDecl();
      }

      int i = start+length;
      // The raw path covers plain text output, disabled output escaping and HTML script or style
      // content; only the character map applies here.
      if (outMethod == TEXT || disableOutEsc || scriptORstyle) {
 	      for (int j=start; j<i; j++) {
          if(!characterMapped)
           out.write(ch[j]);
          else 
           write(ch[j]);
          }
	      return;
	     }

        // Text directly inside a cdata-section element is wrapped in CDATA, and a ']]>' inside it
        // splits the section. For example, a]]>b becomes <![CDATA[a]]]]><![CDATA[>b]]>.
        if (cdataElements
            && !elemNames.empty()
            && xslOut.checkCDATASectionElement((String)elemNames.peek())) {        
        out.writeChars("<![CDATA[");
        for (int j=start; j<i; j++) {
          // The j > 1 test keeps ch[j-2] inside the array.
          if (ch[j] == '>' && j > 1) {
                    if (ch[j-1] == ']' && ch[j-2] == ']')
                      out.writeChars("]]><![CDATA[");
                    out.write('>');
          }          
          else if(!characterMapped)
           out.write(ch[j]);
          else 
           write(ch[j]);        
        }        
        out.writeChars("]]>");			        
        return;
      }

      for (int j=start; j<i; j++) {
        if (ch[j] == '&') {
          out.writeChars("&amp;");
        } else if (ch[j] == '<') {
          out.writeChars("&lt;");
        }
        else if (ch[j] == '>' && j > 1) {
                    if (outMethod == HTML) 
                       out.writeChars("&gt;");
                    else 
                     if (ch[j-1] == ']' && ch[j-2] == ']')
                          out.writeChars("&gt;");
                    else out.write('>');                  
        }
        else if (ch[j] == 160) {
          // Character 160, the no-break space, becomes &nbsp; in HTML and XHTML.
          if (outMethod == HTML || outMethod == XHTML)
            out.writeChars("&nbsp;");
          else if(!characterMapped) 
            out.write(ch[j]);
          else 
            write(ch[j]);
         }
        else
        {
          if(!characterMapped)
            out.write(ch[j]);
          else 
           write(ch[j]);         
        }
      }      
    }catch (IOException e) {
      throw new SAXException(e.getMessage());
    }
  }

    /**
     * Returns true when attributeName is a key of the table and elementName occurs in its
     * comma-separated element list, found by substring search. For example, nowrap on td finds td
     * in "td, th".
     */
    private boolean checkHtmlAttribute(String elementName,
                                       String attributeName,
                                       Hashtable table)
    {
    String elemVec;
    if ((elemVec = (String)table.get(attributeName)) != null)
       if ( elemVec.indexOf(elementName) != -1)
             return true;

    return false;
    }

    /**
     * Inline HTML elements; in HTML output, startElement does not put these on a new line.
     */
    private final static Hashtable hasHtmlIndentTag = new Hashtable();
    static
      {
    // table for use in html to output as inline
      hasHtmlIndentTag.put( "tt", "tt");
      hasHtmlIndentTag.put( "i", "i");
      hasHtmlIndentTag.put( "b", "b");
      hasHtmlIndentTag.put( "big", "big");
      hasHtmlIndentTag.put( "small", "small");
      hasHtmlIndentTag.put( "em", "em");
      hasHtmlIndentTag.put( "strong", "strong");
      hasHtmlIndentTag.put( "dfn", "dfn");
      hasHtmlIndentTag.put( "code", "code");
      hasHtmlIndentTag.put( "samp", "samp");
      hasHtmlIndentTag.put( "kbd", "kbd");
      hasHtmlIndentTag.put( "var", "var");
      hasHtmlIndentTag.put( "cite", "cite");
      hasHtmlIndentTag.put( "abbr", "abbr");
      hasHtmlIndentTag.put( "acronym", "acronym");
      hasHtmlIndentTag.put( "a", "a");
      hasHtmlIndentTag.put( "img", "img");
      hasHtmlIndentTag.put( "object", "object");
      hasHtmlIndentTag.put( "br", "br");
      hasHtmlIndentTag.put( "script", "script");
      hasHtmlIndentTag.put( "map", "map");
      hasHtmlIndentTag.put( "q", "q");
      hasHtmlIndentTag.put( "sub", "sub");
      hasHtmlIndentTag.put( "sup", "sup");
      hasHtmlIndentTag.put( "span", "span");
      hasHtmlIndentTag.put( "bdo", "bdo");
      hasHtmlIndentTag.put( "input", "input");
      hasHtmlIndentTag.put( "select", "select");
      hasHtmlIndentTag.put( "textarea", "textarea");
      hasHtmlIndentTag.put( "label", "label");
      hasHtmlIndentTag.put( "button", "button");
      hasHtmlIndentTag.put( "u", "u");
      hasHtmlIndentTag.put( "s", "s");
      hasHtmlIndentTag.put( "strike", "strike");
      hasHtmlIndentTag.put( "applet", "applet");
      hasHtmlIndentTag.put( "font", "font");
      hasHtmlIndentTag.put( "basefont", "basefont");
      hasHtmlIndentTag.put( "iframe", "iframe");
    }

  private boolean checkHtmlIndentTag(String name)
    {
    if (hasHtmlIndentTag.get(name) != null)
            return true;

    return false;
    }

  /* table for html filter*/
  private static Hashtable emptyTags =new Hashtable(20);
  /**
   * Maps an attribute name to the elements for which it is boolean, stored as the comma-separated
   * string that checkHtmlAttribute searches.
   */
  private static Hashtable booleanAttrs = new Hashtable(20);
  /**
   * Maps an attribute name to the elements whose value for it is URL-encoded in HTML and XHTML
   * output.
   */
  private static Hashtable uriAttrs = new Hashtable(20);
    /**
     * emptyTags lists the HTML elements written without an end tag; in XHTML, only these are
     * closed in empty form.
     */
    static
      {
    /* table for html empty elements */
      emptyTags.put( "area", "area");
      emptyTags.put( "base", "base");
      emptyTags.put( "basefont", "basefont");
      emptyTags.put( "br", "br");
      emptyTags.put( "col", "col");
      emptyTags.put( "frame", "frame");
      emptyTags.put( "hr", "hr");
      emptyTags.put( "img", "img");
      emptyTags.put( "input", "input");
      emptyTags.put( "isindex", "isindex");
      emptyTags.put( "link", "link");
      emptyTags.put( "meta", "meta");
      emptyTags.put( "param", "param");

    // table for boolean HTML attribute
      booleanAttrs.put( "checked", "input");
      booleanAttrs.put( "compact", "dir, menu, dl, ol, ul");
      booleanAttrs.put( "declare", "object");
      booleanAttrs.put( "defer", "script");
      booleanAttrs.put( "disabled", "button, input, optgroup, option, select, textarea");
      booleanAttrs.put( "ismap", "img");
      booleanAttrs.put( "multiple", "select");
      booleanAttrs.put( "nohref", "area");
      booleanAttrs.put( "noresize", "frame");
      booleanAttrs.put( "noshade", "hr");
      booleanAttrs.put( "nowrap", "td, th");
      booleanAttrs.put( "readonly", "textarea, input");
      booleanAttrs.put( "selected", "option");

      // table for uri HTML attribute,  when translate
      // need escape with the encoding.
      uriAttrs.put( "action", "form");
      uriAttrs.put( "archive", "object");
      uriAttrs.put( "background", "body");
      uriAttrs.put( "cite", "blockquote, del, ins");
      uriAttrs.put( "classid", "object");
      uriAttrs.put( "codebase", "object, applet");
      uriAttrs.put( "data", "object");
      uriAttrs.put( "href", "a, area, base");
      uriAttrs.put( "longdesc", "img, frame");
      uriAttrs.put( "profile", "head");
      uriAttrs.put( "src", "script, input, frame, img");
      uriAttrs.put( "usemap", "img, input");
  }

  /**
   * Used only when a character map is active: it writes, in order, each char that mappingChars
   * returns for c.
   */
  private void write(char c) throws IOException
  {
    char carr[] = oracle.xdo.util.XMLUtil.mappingChars(c, mappings);
     
    for(int i = 0; i<carr.length; i++)
      out.write(carr[i]);
  }
}
