/*
 * Converts XSLT output calls into SAX ContentHandler and LexicalHandler events, tracking what is
 * being written in currentState. A start tag stays pending in qname, localname, namespace and
 * attrList while attributes and namespace declarations arrive, and reportStartElement sends it
 * once content, a child, a comment, a PI or the end tag follows. Text for attributes, comments,
 * PIs, namespace URIs and messages is gathered by characters into strData or the growable charData
 * buffer, then taken once by getData. In-scope prefix mappings live in prefixVect and
 * namespaceVect, and nspStack marks where each open element's own declarations begin so endElement
 * can close them.
 */
package oracle.xdo.parser.v2;

import oracle.xdo.util.FastVector;

import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.ext.LexicalHandler;

/**
 * Turns XSLT output calls into SAX events, using a small state machine; an element's startElement
 * is held back until its attributes and namespaces are in, then sent on the next content or end
 * tag.
 */
public class XSLEventHandler implements XSLConstants {

  /**
   * Receives every event except comments, which go to lexHandler.
   */
  ContentHandler xmlHandler;
  LexicalHandler lexHandler;
  XSLTContext context;
  XMLError err;

  // output attribute
  String qname;
  /**
   * Together with qname, names the start tag held back until reportStartElement; qname here is
   * already the joined qualified name.
   */
  String localname;
  String namespace;

  /**
   * Attributes of the pending start tag; startAttribute finds or appends an entry and endAttribute
   * fills its value, so a repeated attribute overwrites the earlier one.
   */
  SAXAttrList attrList;

  /**
   * Text held by reference while only one string piece has arrived (currentDataType STR_DATA); a
   * second piece moves it into charData.
   */
  String strData;
  char[] charData;
  /**
   * Capacity of charData, kept in step whenever the buffer is replaced; charlen counts the chars
   * in use.
   */
  int size;
  int charlen;

  int currentAttrIndex;
  /**
   * NONE, CHAR_DATA or STR_DATA: which of strData or charData holds the gathered text.
   */
  int currentDataType;
  int currentState;
  /**
   * State to return to when a message ends; savedData keeps any text that was being gathered when
   * it began.
   */
  int previousState;
  String savedData;

  FastVector prefixVect;
  FastVector namespaceVect;
  /**
   * One entry per open element: the prefixVect size when it started, so entries from that index on
   * are the element's own declarations.
   */
  int[] nspStack;
  int nspIndex = 0;

  /**
   * Kinds of gathered text, stored in currentDataType.
   */
  final static int NONE       = 0;
  final static int CHAR_DATA  = 1;
  final static int STR_DATA   = 2;

  /**
   * Output states stored in currentState; stateToString names the first six for error reports.
   */
  final static int ELEMENT        = 1;
  final static int START_ELEMENT  = 2;
  final static int ATTRIBUTE      = 3;
  final static int PI             = 4;
  final static int COMMENT        = 5;
  final static int MESSAGE        = 6;
  final static int NAMESPACE      = 7;

  /**
   * Leaves the handlers, context and err unset; reset supplies them.
   */
  public XSLEventHandler()
  {
    init();
  }


  public XSLEventHandler(ContentHandler hdlr, LexicalHandler lhdlr, XSLTContext con)
    throws XSLException
  {
    xmlHandler = hdlr;
    lexHandler = lhdlr;
    context   = con;
    err = context.getError();

    try
    {
      // The print driver is initialised before any event reaches it, and its SAXException is
      // rethrown as XSLException.
      if( xmlHandler instanceof XSLSAXPrintDriver )
        ((XSLSAXPrintDriver)xmlHandler).init();
    }
    catch( SAXException e )
    {
      throw new XSLException( e.getMessage() );
    }

    init();
  }

  void init()
  {
    prefixVect = new FastVector(16);
    namespaceVect = new FastVector(16);
    nspStack = new int[16];
    nspIndex = 0;

    currentDataType = NONE;
    currentState = ELEMENT;

    attrList = new SAXAttrList(4);

    // The text buffer starts at 1024 chars and grows on demand in characters.
    size = 1024;
    charData = new char[size];
    charlen = 0;
  }

  /**
   * Prepares the instance for a new output run with new handlers, keeping the allocated vectors,
   * stack and text buffer but emptying them and returning to ELEMENT state.
   */
  public void reset( ContentHandler hdlr, LexicalHandler lhdlr, XSLTContext con )
      throws XSLException
  {
    xmlHandler = hdlr;
    lexHandler = lhdlr;
    context = con;
    err = context.getError();

    try
    {
      if( xmlHandler instanceof XSLSAXPrintDriver )
        ((XSLSAXPrintDriver)xmlHandler).init();
    }
    catch( SAXException e )
    {
      throw new XSLException( e.getMessage() );
    }

    prefixVect.setSize(0);
    namespaceVect.setSize(0);
    currentDataType = NONE;
    currentState = ELEMENT;
    attrList.reset();
    charlen = 0;
    nspIndex = 0;
  }

  /**
   * Yields the gathered text and resets the accumulator so the next gather starts empty; with
   * nothing gathered, charlen is 0 and the result is the empty string.
   */
  String getData()
  {
    String  data = "";
    if( currentDataType == STR_DATA )
      data = strData;
    else
      // offset count
      data = new String( charData, 0, charlen );

    currentDataType = NONE;
    charlen = 0;
    return data;
  }

  void flushEvents() throws XSLException
  {
  }

  /**
   * Sends the held start tag with its gathered attributes; attrList is reused for the next
   * element, so it is emptied once the handler returns. Callers change currentState themselves.
   */
  void reportStartElement() throws XSLException
  {
    try
    {
      // Set the Attribute List and make the new element.
      xmlHandler.startElement( namespace, localname, qname, attrList );

      // empty the attribute list
      attrList.reset();
    }
    catch( SAXException e )
    {
      throw new XSLException( e.getMessage() );
    }
  }

  /**
   * Declares prefix for the pending element unless the nearest earlier declaration of the same
   * prefix already maps it to the same URI. Otherwise the pair is pushed, an xmlns attribute is
   * added through attribute, and startPrefixMapping is called, which endElement later ends.
   * Example: with p bound to urn:a by a parent, declaring p to urn:a again does nothing, while p
   * to urn:b is pushed and reported.
   */
  void namespaceAttr( String prefix, String namespace ) throws XSLException
  {
    int size = prefixVect.size();
    boolean existPrev = false;
    int i = size - 1;
    // find the previous namespace declaration with the specified prefix
    while (i >= 0)
    {
      String p = prefixVect.elementAt(i).toString();
      if (p.equals(prefix))
      {
        // prefix found
        existPrev = true;
        // if namespace matches
        String n = namespaceVect.elementAt(i).toString();
        if (n.equals(namespace))
        {
          // not add if prefix and namespace match
          return;
        }
        // break if prefix matches
        break;
      }
      i--;
    }

    prefixVect.addElement(prefix);
    namespaceVect.addElement(namespace);

    // add namespace attribute
    if (prefix == "")
    {
      // add namespace attribute if previous decl exists or when
      // default xmlns is declared.
      if (existPrev || namespace != "")
      {
        // set xmlns attribute
        attribute( prefix, "xmlns",
                   "http://www.w3.org/2000/xmlns/", namespace );
      }
    }
    else
    {
      // attribute joins "xmlns" and prefix into the name xmlns:prefix, for example xmlns:fo.
      attribute( "xmlns", prefix, "http://www.w3.org/2000/xmlns/", namespace );
    }

    try
    {
      // notify start of namespace
      xmlHandler.startPrefixMapping(prefix, namespace);
    }
    catch ( SAXException e )
    {
      throw new XSLException( e.getMessage() );
    }
  }

  /**
   * Opens a new element, first sending any pending start tag because this element is its child.
   * Inside a message the call is ignored; in any other state besides ELEMENT, error 1047 is
   * reported with the expected and current state names.
   */
  void startElement( String qname, String localname, String namespace )
    throws XSLException
  {
    if( currentState == START_ELEMENT )
      reportStartElement();
    else if ( currentState == MESSAGE )
      return;
    else if ( currentState != ELEMENT )
      err.error2( 1047, 1, stateToString(ELEMENT),
                                       stateToString(currentState) );

    if (nspIndex == nspStack.length) {
        growNamespaceStack();
    }
    // Records where this element's namespace declarations will start; declarations made before its
    // start tag is sent are pushed after this mark.
    nspStack[nspIndex++] = prefixVect.size();

    currentState = START_ELEMENT;

    // change the name here
    if( qname.equals("") )
      this.qname = localname;
    else
      this.qname = qname + ":" + localname;
    this.localname = localname;
    this.namespace = namespace;
  }

  /**
   * Closes the innermost open element, sending a still-pending start tag first so an empty element
   * becomes a start and end pair. It must pair with an earlier startElement, since it pops
   * nspStack.
   */
  void endElement( String qname, String localname, String namespace )
      throws XSLException
  {
    if( currentState == START_ELEMENT )
      reportStartElement();
    else if ( currentState == MESSAGE )
      return;
    else if ( currentState != ELEMENT )
      err.error0( 1900, 1 );  // Internal, fatal error.

    // notify end of namespace declarations
    int prefixIdx = nspStack[nspIndex - 1];
    int prefixEnd = prefixVect.size();
    try
    {
      for (int j = prefixIdx; j < prefixEnd; j++) {
        xmlHandler.endPrefixMapping(
            (String)prefixVect.elementAt(j));
      }
    }
    catch (SAXException e)
    {
      throw new XSLException( e.getMessage() );
    }
    nspIndex--;
    // Truncating both vectors back to the mark drops this element's declarations and restores the
    // parent's scope for namespaceAttr's lookup.
    prefixVect.setSize(nspStack[nspIndex]);
    namespaceVect.setSize(nspStack[nspIndex]);

    currentState = ELEMENT; // for cleared end tag.

    try
    {
      String q;
      if( qname.equals("") )
        q = localname;
      else
        q = qname + ":" + localname;

      xmlHandler.endElement( namespace, localname, q );
    }
    catch( SAXException e )
    {
      throw new XSLException( e.getMessage() );
    }
  }

  /**
   * Opens an attribute on the pending start tag, which is allowed only in START_ELEMENT state;
   * characters gathers its value until endAttribute.
   */
  void startAttribute( String qname, String localname, String namespace )
      throws XSLException
  {

    if( currentState != START_ELEMENT )
    {
      if ( currentState == MESSAGE )
        return;

      err.error2( 1047, 1, stateToString(ATTRIBUTE),
                                       stateToString(currentState) );
    }

    currentState = ATTRIBUTE;
    currentAttrIndex = -1;

    // Reuses the slot of an attribute with the same namespace and local name, so the later value
    // replaces the earlier one.
    currentAttrIndex = attrList.getIndex( namespace, localname );

    if( currentAttrIndex == -1 )
    {
      String q;
      if( qname.equals("") )
        q = localname;
      else
        q = qname + ":" + localname;

      // A new attribute is appended with an empty value, so its index is the last one in the list.
      attrList.addAttr( qname, localname, q, "", true, 0, namespace );
      currentAttrIndex = attrList.getLength() - 1;
    }
  }

  /**
   * Adds a whole attribute in one call by running the start, set-data and end steps; the data is
   * held by reference as STR_DATA.
   */
  void attribute( String qname, String localname, String namespace,
                  String data ) throws XSLException
  {
    // Try to return without creating the attribute.
    // There is no real reason to add unless the result tree
    // is needed.  For Sax events, this could have extraneous
    // results.

    if( currentState == MESSAGE )
      return;

    startAttribute( qname, localname, namespace );
    strData = data;
    currentDataType = STR_DATA;
    endAttribute(qname, localname, namespace);
  }

  /**
   * Stores the gathered text as the value of the attribute chosen in startAttribute and returns to
   * START_ELEMENT, so more attributes or content may follow.
   */
  void endAttribute( String qname, String localname, String namespace )
      throws XSLException
  {
    if( currentState != ATTRIBUTE )
    {
      if ( currentState == MESSAGE )
        return;

      err.error0( 1900, 1 );  // Internal, fatal error.
    }

    currentState = START_ELEMENT;
    attrList.values[currentAttrIndex] = getData();
    currentDataType = NONE;
  }

  /**
   * Opens a PI, first sending a pending start tag; piname is not stored, so
   * endProcessingInstruction receives the target again.
   */
  void startProcessingInstruction( String piname ) throws XSLException
  {

    if( currentState == START_ELEMENT )
      reportStartElement();
    else if ( currentState == MESSAGE )
      return;
    else if ( currentState != ELEMENT )   // exception for this
      err.error2( 1047, 1, stateToString(PI),
                               stateToString(currentState) );

    currentState = PI;
  }

  /**
   * Writes a complete processing instruction through the start, data and end steps.
   */
  void processingInstruction( String piname, String data ) throws XSLException
  {
    if( currentState == MESSAGE )
      return;

    startProcessingInstruction(piname);

    strData = data;
    currentDataType = STR_DATA;

    endProcessingInstruction(piname);
  }

  /**
   * Emits the gathered text as the PI's data unless it contains ?>, which would end the
   * instruction early; in that case error 1011 is reported with the text and nothing is sent.
   */
  void endProcessingInstruction( String qname) throws XSLException
  {
    if( currentState != PI )
    {
      if ( currentState == MESSAGE )
        return;

      err.error0( 1900, 1 );  // Internal, fatal error.
    }

    currentState = ELEMENT;

    String text = getData();

    // check ?> occurrences in Processing Inst
    if( text.indexOf("?>") == -1 )
    {
      try
      {
        xmlHandler.processingInstruction( qname, text );
      } catch (SAXException e)
      {
        throw new XSLException( e.getMessage() );
      }
    } else
    {
        err.error1( 1011, 1, text );
    }
  }

   /**
    * Opens a namespace declaration on the pending start tag; characters gathers its URI until
    * endNamespace.
    */
   void startNamespace( ) throws XSLException
  {
    // Change state.
    if( currentState != START_ELEMENT )
    {
      if ( currentState == MESSAGE )
        return;

      err.error2( 1047, 1, stateToString(ATTRIBUTE),
                                       stateToString(currentState) );
    }
    // change current State
    currentState = NAMESPACE;
  }

  void endNamespace(String prefixName) throws XSLException
  {
    // change current State
    if( currentState != NAMESPACE )
    {
      if ( currentState == MESSAGE )
        return;

      err.error0( 1900, 1 );  // Internal, fatal error.
    }

    currentState = START_ELEMENT;

    // Attribute declaration should be prefixed with its prefixname
    // even if its prefixname is "".
    // So call namespaceAttr() whenever prefixName is specified.
    String nsLocator = getData();
    // A declaration is made only for a non-empty prefix whose first char can start a name and a
    // non-empty URI, so default-namespace declarations and undeclarations are not made here.
    if (prefixName.length() > 0 &&
        nsLocator.length() > 0 &&
        XMLUtil.isFirstNameChar(prefixName.toCharArray()[0])) {
      namespaceAttr(prefixName, nsLocator);
    }
  }

  /**
   * Opens a comment, first sending a pending start tag because the comment is its content.
   */
  void startComment( ) throws XSLException
  {
    // Change state.
    if( currentState == START_ELEMENT )
      reportStartElement();
    else if ( currentState == MESSAGE )
      return;
    else if ( currentState != ELEMENT )
      err.error2( 1047, 1, stateToString(COMMENT),
                                   stateToString(currentState) );
    // change current State
    currentState = COMMENT;
  }

  void comment( String commentData ) throws XSLException
  {
    if( currentState == MESSAGE )
      return;

    startComment();

    strData = commentData;
    currentDataType = STR_DATA;

    endComment();
  }

  /**
   * Sends the gathered text to lexHandler as a comment. Text containing -- or ending in - cannot
   * form a well-formed XML comment, so error 1012 is reported with it instead; an empty comment
   * produces no event.
   */
  void endComment() throws XSLException
  {
    // change current State
    if( currentState != COMMENT )
    {
      if ( currentState == MESSAGE )
        return;

      err.error0( 1900, 1 );  // Internal, fatal error.
    }

    currentState = ELEMENT;

    // Comment with data
    String text = getData();

    // Check for -- or a trailing -
    if( text.indexOf("--") == -1 && ! text.endsWith("-") )
    {
      int charLen = text.length();
      if (charLen == 0) return;  // empty comment

      char[] chData = new char[charLen];
      text.getChars(0, charLen, chData, 0);

      try
      {
        lexHandler.comment( chData, 0, charLen );
      }
      catch( SAXException e )
      {
        throw new XSLException( e.getMessage() );
      }
    }
    else
      err.error1( 1012, 1, text );
  }

  /**
   * Saves the state so output resumes where it was once the message ends; every output call
   * returns early while MESSAGE is set. A pending start tag stays pending, and text gathered for
   * an attribute, comment or PI is set aside while the message gathers its own.
   */
  void startMessage() throws XSLException
  {
    previousState = currentState;
    currentState = MESSAGE;
    savedData = getData();
  }
  /**
   * Writes a whole message through the start, data and end steps, which works in any state because
   * startMessage saves it.
   */
  void message( String messageData ) throws XSLException
  {
    startMessage();

    strData = messageData;
    currentDataType = STR_DATA;

    endMessage();
  }


  void endMessage() throws XSLException
  {
    if( currentState != MESSAGE )
      err.error0( 1900, 1 );  // Internal, fatal error.

    currentState = previousState;

    String text = getData();
    // Puts back text that was being gathered when the message began, as STR_DATA, so the
    // interrupted attribute, comment or PI continues with it.
    if( savedData.length() > 0 )
    {
      strData = savedData;
      currentDataType = STR_DATA;
    }

    // Message with data
    StringBuffer finalMessage = new StringBuffer();

    // Location of the message
    Locator loc = err.getLocator();
    String stylesheetURI = loc.getSystemId();
    int lineNum = loc.getLineNumber();
    int colNum = loc.getColumnNumber();

    if (stylesheetURI != null)
      finalMessage.append( stylesheetURI );
    // Line and column are printed only when both are non-zero.
    if (lineNum != 0 && colNum != 0)
    {
      finalMessage.append("<Line " + lineNum + ", Column " + colNum + ">");
      finalMessage.append(": ");
      System.out.println(finalMessage.toString());
    }
    else
    {
      if( stylesheetURI != null )
      {
        finalMessage.append(": ");
        System.out.println(finalMessage.toString());
      }
    }
    System.out.println( "Message: " + text );
  }

  /**
   * Adds text. In content it goes straight to xmlHandler, and an empty string sends nothing;
   * otherwise it is gathered for the open attribute, comment, PI, namespace or message.
   */
  void characters( String str, boolean disableOutEsc ) throws XSLException
  {
    // Text ends the pending start tag, so that tag is sent and the state becomes content.
    if( currentState == START_ELEMENT )
    {
      reportStartElement();
      currentState = ELEMENT;
    }

    if( currentState == ELEMENT )
    {
      // forget empty string.
      int charLen = str.length();
      if (charLen == 0)
        return;

      char[] chData = new char[charLen];
      str.getChars(0, charLen, chData, 0);

      try
      {
        // Disabled escaping is switched on only for the two handler types that support it, just
        // around this one call, and switched back off afterwards; other handlers get the text with
        // no switch.
        if( disableOutEsc )
        {
          if( xmlHandler instanceof XSLSAXPrintDriver )
            ((XSLSAXPrintDriver)xmlHandler).setDisableOutEsc( true );
          else if( xmlHandler instanceof XSLDocumentBuilder )
            ((XSLDocumentBuilder)xmlHandler).setDisableOutEsc( true );

          xmlHandler.characters( chData, 0, charLen );

          if( xmlHandler instanceof XSLSAXPrintDriver )
            ((XSLSAXPrintDriver)xmlHandler).setDisableOutEsc( false );
          else if( xmlHandler instanceof XSLDocumentBuilder )
            ((XSLDocumentBuilder)xmlHandler).setDisableOutEsc( false );
        }
        else
          xmlHandler.characters( chData, 0, charLen );
      }
      catch( SAXException e )
      {
        throw new XSLException( e.getMessage() );
      }
      return;
    }

    // While gathering, the first piece is kept by reference; a second piece moves the held string
    // into charData and falls through to append, and later pieces append to the buffer.
    switch( currentDataType )
    {
      case NONE:
        // no creation of buffer.  point to string data.
        strData = str;
        currentDataType = STR_DATA;
        break;

      case STR_DATA:
        // Implementation with buffering
        int  strLen = strData.length();
        // The buffer's old content is not needed here, so a larger one is allocated without
        // copying.
        if( size < strLen )
        {
          size = size * 2;

          int newsize = strLen;   // this won't be the end as elements are added
          size = newsize  >  size ? newsize  :  size ;

          charData = new char[ size ];
        }
          strData.getChars( 0, strLen, charData, 0 );
          charlen = strLen;

      // Reached directly, or by fall-through from STR_DATA with charlen already set to the moved
      // string's length.
      case CHAR_DATA:
        // Implementation with buffering
        currentDataType = CHAR_DATA;

        int tempLen = str.length();
        int newLen  = charlen + tempLen;

        // Grows to the larger of double the capacity and the needed length, copying the chars in
        // use. Example: size 1024, charlen 1000 and a 100-char piece need 1100, so size becomes
        // 2048; a 5000-char piece instead gives 6000.
        if( size < newLen )
        {
            size = size * 2;

            size = ( newLen >  size ) ? newLen :  size;

            char[]  charDest = new char[ size ];

            System.arraycopy( charData, 0, charDest, 0, charlen );
            charData = charDest;
        }

        str.getChars( 0, tempLen, charData, charlen );
        charlen += tempLen;
        break;
    }
  }

  /**
   * Works like the String form, but for a range of a char array; in content the range goes to
   * xmlHandler as given, even when it is empty.
   */
  void characters( char[] chars, int start, int charLen, boolean disableOutEsc )
    throws XSLException
  {
    if( currentState == START_ELEMENT )
    {
      reportStartElement();
      currentState = ELEMENT;
    }

    if( currentState == ELEMENT )
    {
      try
      {
        if (disableOutEsc)
        {
          if (xmlHandler instanceof XSLSAXPrintDriver)
            ((XSLSAXPrintDriver)xmlHandler).setDisableOutEsc( true );
          else if (xmlHandler instanceof XSLDocumentBuilder)
            ((XSLDocumentBuilder)xmlHandler).setDisableOutEsc( true );

          xmlHandler.characters(chars, start, charLen);

          if (xmlHandler instanceof XSLSAXPrintDriver)
            ((XSLSAXPrintDriver)xmlHandler).setDisableOutEsc( false );
          else if (xmlHandler instanceof XSLDocumentBuilder)
            ((XSLDocumentBuilder)xmlHandler).setDisableOutEsc( false );
        }
        else
        {
          xmlHandler.characters(chars, start, charLen);
        }
      }
      catch( SAXException e )
      {
        throw new XSLException( e.getMessage() );
      }
      return;
    }

    switch( currentDataType )
    {
      // Unlike the String form, the first piece is copied into charData at once, starting at
      // offset 0.
      case NONE:
        // CHAR_DATA Implementation with buffering
        currentDataType = CHAR_DATA;

        if( size < charLen )
        {
          // increase the buffer size
          size = size * 2;

          int newsize = charLen;   // this won't be the end as elements are added
          size = newsize  >  size ? newsize  :  size ;

          charData = new char[ size ];  // Could do a ReallocBuffer here.
        }

        System.arraycopy( chars, start, charData, 0, charLen );
        this.charlen = charLen;
        break;

      case STR_DATA:
        // STR_DATA Implementation with buffering
        int  strLen = strData.length();
        if( size < strLen )
        {
          size = size * 2;

          int newsize = strLen;  // this won't be the end as elements are added
          size = newsize  >  size ? newsize  :  size ;

          charData = new char[ size ];
        }

        strData.getChars( 0, strLen, charData, 0 );
        this.charlen = strLen;

      // Fall-through from STR_DATA lands here with the held string already in the buffer.
      case CHAR_DATA:
        // Implementation with buffering
        currentDataType = CHAR_DATA;

        int newLen = charlen + charLen;

        if( size < newLen )
        {
          size = size * 2;

          size = ( newLen >  size ) ? newLen :  size;

          char[]  charDest = new char[ size ];

          System.arraycopy( charData, 0, charDest, 0, charlen );
          charData = charDest;
        }

        System.arraycopy( chars, start, charData, charlen, charLen );
        charlen += charLen;
        break;
    }
  }

  /**
   * Doubles the stack and keeps the marks of all open elements; from the initial 16 it grows to 32
   * when a 17th element opens while 16 are open.
   */
  void growNamespaceStack() {
    int size = nspStack.length;

    int[] stack = new int[2 * size];
    System.arraycopy(nspStack, 0, stack, 0, size);

    nspStack = stack;
  }

  /**
   * Names a state for error messages; any other value, NAMESPACE included, gives the empty string.
   */
  String stateToString(int state)
  {
    String ret = "";

    switch(state)
    {
      case 1:
        ret = "Element";
        break;
      case 2:
        ret = "Start element";
        break;
      case 3:
        ret = "Attribute";
        break;
      case 4:
        ret = "PI";
        break;
      case 5:
        ret = "Comment";
        break;
      case 6:
        ret = "Message";
        break;
    }

    return ret;
  }
}
