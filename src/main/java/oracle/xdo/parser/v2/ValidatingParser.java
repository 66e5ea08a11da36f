package oracle.xdo.parser.v2;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.NamedNodeMap;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;

/** This class is a sub-class of NonValidatingParser that defines those
 * methods required to turn NonValidatingParser into a validating parser.
 */

class ValidatingParser extends NonValidatingParser implements XMLConstants
{
  /** Names saved until the end of the document to check element
   * declarations, IDREF(S), ENTITY, ENTITIES and NOTATION references.
   */

  transient NameCheck nameCheck;

  /** ID attribute values seen so far.
   */

  transient Hashtable ids;

  /** Creates a parser whose reader runs in validation mode.
   */

  public ValidatingParser()
  { if (reader != null)
     reader.valMode = 1;
  }

  /**
   * Copies state from an existing parser; unlike the no-argument constructor it does not set the
   * reader's validation mode here.
   */
  public ValidatingParser( NonValidatingParser parser)
  { super(parser);
  }

  /** Extends super method
   * @exception org.xml.sax.SAXException to user SAXHandler
   * @exception java.io.IOException from Reader IO
   */

  void init()
    throws SAXException, IOException
  { super.init();
    // Pending name checks are dropped so references from a previous document cannot report errors
    // in this one.
    nameCheck = null;

    // IDs are cleared so values from an earlier document are not seen as duplicates.
    ids = null;
  }

  /** Extends super method
   */

  void reset()
  { super.reset();
    nameCheck = null;

    ids = null;
  }

  /** Extends super method and reports error if DOCTYPE's name
   * does not match name of root element.
   * @exception org.xml.sax.SAXException to user SAXHandler
   * @exception org.xml.sax.XMLParseException there was a problem with
   *            the file which would make it an impossible to continue 
   *            (for example, this might be a binary file).
   * @exception java.io.IOException from Reader IO
   */

  void parseRootElement()
    throws XMLParseException, SAXException, IOException
  { //Root Element

    if ( reader.tryRead( '<' ))
    { String qname = parseElement();
      // The root element is checked against the DOCTYPE name only when the DTD declares one.
      if ( dtd.getRootTag() != null && !qname.equals( dtd.getRootTag() ))
        err.error0( 130, 1 );
    }
    else
    { err.error0( 108, 0 );
      // A missing root element is fatal, so queued errors are flushed at once.
      err.flushErrors1();
    }
  }

  /** Extends super method and adds declared NDATA attribute values to
   * notation check vector.
   */

  XMLEntity parseEntityDecl()
    throws XMLParseException, SAXException, IOException 
  { XMLEntity entity = super.parseEntityDecl();

    // A notation used by NDATA may be declared later in the DTD, so a missing one is queued for
    // the end-of-document check instead of reported now.
    if ((entity.getNotationName() != null) &&
         (XMLNotation)dtd.findNotation( entity.getNotationName()) == null )
      addNameCheck( entity.getNotationName(), reader, 12);
    return entity;
  }
   
  /** Extends super method and queues a declaration check for the
   * element type of the attribute list.
   */

  ElementDecl parseAttlistDecl()
    throws XMLParseException, SAXException, IOException
  { ElementDecl ed = super.parseAttlistDecl();

    // The check is queued because the element declaration may still follow the attribute list.
    if (ed.isNodeFlag( 65536))
      addNameCheck( ed.getNodeName(), reader, 1);
    return ed;
  }

  /** Extends super method and reports error if an ID-type attribute
   *  was already declared for this element. This method also makes
   *  note of NOTATION declarations so that they can be checked after
   *  the full DTD is read.
   *  @exception org.xml.sax.SAXException to user SAXHandler
   *  @exception java.io.IOException from Reader IO
   *  @exception org.xml.sax.XMLParseException from Reader IO
   */

  AttrDecl parseAttrDecl( ElementDecl ed)
    throws XMLParseException, SAXException, IOException
  { AttrDecl ad = super.parseAttrDecl( ed);

    //Verify that an ID-type attribute declaration has not already
    //been declared for this element type.
    if (ad.atttype == 1)
    //only one ID declaration per element can be specified
      if (ed.isNodeFlag( 131072))
        err.error0( 132, 1);
      else
        ed.setNodeFlag( 131072);

    //If a NOTATION-type enumerated list is specified then make
    //sure that the enumerated values are a subset of the NOTATION
    //declarations.
    if (ad.atttype == 8)
    { Vector enums = ad.getEnumerationValues();
      // Each enumerated notation not yet declared is queued, since notations may be declared after
      // the attribute list.
      int esize = enums.size();
      String enumval;
      for(int i=0; i<esize; ++i)
      {
        enumval = (String)enums.elementAt( i);
        if ( (XMLNotation)dtd.findNotation( enumval) == null)
          addNameCheck( enumval, reader, 12);
      }
    }

    // An ID attribute may not be declared #FIXED or with a default value.
    if (ad.attpres == 3 ||
        ad.attpres == 0) 
      if (ad.atttype == 1)
        err.error0( 134, 1);

    return ad;
  }

  /** Extends super class to check for invalid characters for
   * simple elements.
   * @exception org.xml.sax.SAXException to user SAXHandler
   * @exception java.io.IOException from Reader IO
   * @exception org.xml.sax.XMLParseException from Reader IO
   */

  void parseText()
    throws XMLParseException, SAXException, IOException
  { char chlst[];

    // Only element content of type 4 gets the extra whitespace handling; all other content goes
    // through the base class.
    if ( currentState.ed == null || 
         currentState.ed.getContentType() != 4)
    { super.parseText();
      return;
    }

    // Leading whitespace is split off first so it can be reported as ignorable rather than as
    // character data.
    chlst = reader.scanWhiteSpace(charLimits);
    if (charLimits[1] != 0)  
    {
      // In a standalone document, whitespace in element content for an element flagged 128 is an
      // error.
      if (reader.isStandalone())
        if ( currentState.ed.isNodeFlag( 128))
          err.error1( 145, 1, currentState.qname);
      if ( preserveWS != 0)
        cntHandler.ignorableWhitespace( chlst, charLimits[0], charLimits[1]);
      else
        cntHandler.characters( chlst, charLimits[0], charLimits[1]);
    }

    // Remaining text is read in chunks; the loop stops on an empty chunk or when the reader says
    // no more chunks follow.
    while(true)
    { chlst = reader.scanChars( charLimits, charChunks);
      if (charLimits[1] == 0)
        break;

      // Non-whitespace text goes through reportCharacters so it is checked against the content
      // model.
      reportCharacters( chlst, charLimits[0], charLimits[1]);

      if (!charChunks)
        break;
    }
  }

  /** Extends super class to report an error if the attribute is
   *  undeclared.
   *  @exception org.xml.sax.SAXException to user SAXHandler
   *  @exception java.io.IOException from Reader IO
   *  @exception org.xml.sax.XMLParseException from Reader IO
   */

  AttrDecl parseAttr()
    throws XMLParseException, SAXException, IOException
  { AttrDecl ad = super.parseAttr();

    // A null declaration means the attribute is undeclared.
    if (ad == null)
    { int loc;
      // Severity 1 when a DOCTYPE is present; severity 2 when validating without one.
      if (doctypePresent)
        loc = 1;
      else
        loc = 2;
        
      // Report the qualified name when the attribute has a prefix.
      if (parseAttrParts[0] != "")
        err.error1( 137, loc, parseAttrParts[0]+":"+parseAttrParts[1]);
      else
        err.error1( 137, loc, parseAttrParts[1]);
    }
    
    return ad;
  }

  /** Extends superclass method: records the declared types of the given
   * attributes, reports missing REQUIRED attributes, queues IDREF(S)
   * checks for default values and adds the defaulted attributes.
   *  @exception org.xml.sax.XMLParseException wrong format for xml file thats would make
   *            it impossible for the parser to continue (such as, binary files).
   *  @exception org.xml.sax.SAXException to user SAXHandler
   */

  void checkDefaultAttributes()
    throws XMLParseException, SAXException
  { if (currentState.ed == null)
      return;

    int i;
    String qname;
    String value;
    AttrDecl ad;

    //populate a temporary hash-table with the attributes passed through
    //in the attribute list.

    Hashtable attrlist = new Hashtable( 20);
    // Reading declarations before the null test keeps the early return for elements with no
    // attribute declarations.
    NamedNodeMap attrs = currentState.ed.getAttrDecls();

    //if no attribute decl.in dtd.
    if (attrs == null)
      return;

    SAXAttrList ats = currentState.attrlist;
    int numats = ats.count;
    // Records supplied attribute names for the missing-attribute pass and stamps each with its
    // declared type.
    for(i=0; i<numats; ++i)
    { attrlist.put( ats.qname[i], ats.qname[i]);
      ad = (AttrDecl)attrs.getNamedItem( ats.qname[i]);
      if (ad != null)
        currentState.attrlist.attrType[i] = ad.atttype;
    }

    // This operation is potentionally expensive depending upon the 
    // implementaton of NamedNodeMap.

    int dtdlen = attrs.getLength();
    String adnodename;

    for ( i=0; i<dtdlen; ++i)
    { ad = (AttrDecl)attrs.item( i);
      adnodename = ad.getNodeName();
      //if an attribute defined in the DTD is missing from the
      //attribute list
      if (attrlist.get( adnodename) == null)
      { if (ad.attpres == 1)
          err.error1( 138, 1, adnodename);

        value = ad.getDefaultValue();

        if (value != null)
        { 
          // A standalone document may not rely on a default from a declaration flagged 128.
          if (reader.isStandalone())
            if (ad.isNodeFlag( 128))
              err.error1( 137, 1, 
                          adnodename);

          //Check if each IDREF is the value of a ID type attribute.

          if (ad.atttype == 2)
            if ( findID( value) == null)
              addNameCheck( value, reader, 2);
          // IDREFS defaults are split on single spaces; for example "a b" yields "a" then "b",
          // each checked as an ID reference.
          if (ad.atttype == 3)
          { int index;
            int lastindex = 0;
            int strlen = 0;
            do{ index = value.indexOf( ' ', lastindex);
              String seg;
              if (index == -1)
                seg = value.substring( lastindex, value.length());
              else
              { seg = value.substring( lastindex, index);
                 // lastindex moves past the space; the last segment is taken when no further space
                 // is found.
                 lastindex = index+1;
              }
              if ( findID( seg) == null)
                addNameCheck( seg, reader, 2);
            }while(index != -1);
          }

          qname = XMLUtil.getLocalName( adnodename);
          String prefix = XMLUtil.getPrefix( adnodename);
          // This functions results in any attribute that has a default 
          // value to be added to the namespace list. This is necessary
          // to resolve the prefixes for any of these attributes
          addNamespaceDef( prefix, qname, value);
          // The default is appended to the element's attribute list as non-specified, keeping its
          // declared type.
          currentState.attrlist.addAttr( prefix, qname, adnodename, value, false, ad.atttype);
        }
      }
    }
  }

  /** Extends super class method and enforces the type-checks specified
   * in xml-15.
   * @param defaultAttr true if the value is a default value from the DTD
   *  @exception org.xml.sax.SAXException to user SAXHandler
   *  @exception java.io.IOException from Reader IO
   *  @exception org.xml.sax.XMLParseException from Reader IO
   */

  String normalizeAttrValue(String value, AttrDecl ad,
                          boolean defaultAttr)
    throws XMLParseException, SAXException, IOException
  { 
    // Type 0 attributes skip token normalisation; only the #FIXED check below applies to them.
    if (ad != null && ad.atttype != 0)
    {
      String normalizedValue = value;
      XMLReader attReader;

      // The value is re-read by a separate reader so tokens are scanned with the same name and
      // whitespace rules as the document.
      XMLCharReader input = new XMLCharReader(value, 
                                              reader.getSystemId(), 
                                              reader.getPublicId() );
      // We need to make sure that the reader has syncd its pos info
      // up with the current location of the input.
      reader.syncCurrentPos();
      input.setPrevReader(reader.input );
      
      attReader = new XMLReader( dtd, err, entResolver, true);
      attReader.attrReader = true;
      attReader.pushXMLReader( input);
      normalizedValue = new String();

      attReader.skipWhiteSpace();
      switch (ad.atttype)
      {
      case 1: // ID
      { String id = attReader.scanQName();
        // A second occurrence of the same ID value is reported, yet it is still recorded.
        if ( findID( id) != null)
          err.error1( 139, 1, id);
        addID( id);
        normalizedValue = id;
      }
      break;
        
      case 2: // IDREF
        normalizedValue = attReader.scanQName();
        // Default IDREF values are skipped here because they were already queued in
        // checkDefaultAttributes.
        if (!defaultAttr && (findID(normalizedValue) == null))
          addNameCheck(normalizedValue, reader, 2);
        break;
        
      case 3: // IDREFS
        // Tokens are rejoined with one space, so runs of whitespace collapse; for example "a   b"
        // becomes "a b".
        do{
          String idref = attReader.scanQName();
          normalizedValue = normalizedValue.concat(idref);

          if (!defaultAttr && (findID( idref) == null))
            addNameCheck( idref, reader, 2);
            if (!attReader.skipWhiteSpace())
              break;
            if (attReader.isEOF())
              break;
            normalizedValue = normalizedValue.concat( " ");
        }while(true);
        break;
        
      case 4: // ENTITY
      { String entname = attReader.scanQName();
        normalizedValue = entname;
        XMLEntity entity = (XMLEntity)dtd.findEntity( entname, false);
        // A missing entity in a default value may be declared later, so it is queued; in document
        // content it is an immediate error.
        if (entity == null)
          if (defaultAttr)
            addNameCheck( entname, reader, 6);
          else
            err.error1( 105, 1, entname);
        else if (entity.getNotationName() == null)
          err.error1( 105, 1, entname);
      }
      break;
        
      case 5: // ENTITIES
      {
        do{ String entname = attReader.scanQName();
          normalizedValue = normalizedValue.concat(entname);
          XMLEntity entity = (XMLEntity)dtd.findEntity( entname, false);

          if (entity == null)
          { if (defaultAttr)
              addNameCheck( entname, reader,
                            6);
            else
              err.error1( 105, 1,
                          entname);
          }
          else if (entity.getNotationName() == null)
            err.error1( 105, 1,
                        entname);
              
          if (!attReader.skipWhiteSpace())
            break;
          if (attReader.isEOF())
            break;
          normalizedValue = normalizedValue.concat(" ");
        }while(true);
      }
      break;
        
      case 6: // NMTOKEN
        normalizedValue = attReader.scanNmToken();
        break;
                                        
      case 7: // NMTOKENS
        do{ String token = attReader.scanNmToken();
          normalizedValue = normalizedValue.concat(token);
          if (!attReader.skipWhiteSpace())
            break;
          if (attReader.isEOF())
            break;
            
          normalizedValue = normalizedValue.concat( " ");
        }while(true);
        break;

      case 8: // NOTATION enumeration
      case 9: // enumeration
      { if (ad.atttype == 8)
          normalizedValue = attReader.scanQName();
        else
          normalizedValue = attReader.scanNmToken();
        Vector enums = ad.getEnumerationValues();
        boolean match = false;
        // The scanned value must equal one of the declared values exactly.
        for( int i=0; i<enums.size(); ++i)
        { if (enums.elementAt( i).equals( normalizedValue))
          { match = true;
            break;
          }
        }
        if (!match)
          err.error1( 141, 1, normalizedValue);
      }
      break;
                                        
      default:
        // An unknown attribute type is fatal and flushed at once.
        err.error0( 142, 0);
        err.flushErrors1();
        break;
      }
        
      //throw an error if parsing stopped before reaching the end of the input.
      attReader.skipWhiteSpace();
      // Trailing text after the expected tokens, such as a second token for an ID, is reported.
      if (!attReader.isEOF())
        err.error0( 143, 1);
        
      //if the source is standalone then a valued changed by normalization
      //throws an error.
      if ((reader.isStandalone()) && ad.isNodeFlag( 128) && (!value.equals( normalizedValue) ))
        err.error1( 137,
          1, ad.getNodeName());

      value = normalizedValue;
    }
    
    // Only values written in the document are checked against a #FIXED (presence 3) default;
    // defaults match trivially.
    if (!defaultAttr)
    { if ( ad != null && ( ad.attpres == 3 ))
        if ( ! value.equals( ad.getDefaultValue()))
          err.error1( 144, 1, value);
    }
      
    // The locator is restored to the main reader after the attribute reader's use.
    err.setLocator( reader);
    return value;
  }

  /** Extends super class to validate a character stream when the current state
   *  indicates  that parsed entity data is valid.
   * @exception org.xml.sax.SAXException to user SAXHandler
   * @exception java.io.IOException from Reader IO
   * @exception org.xml.sax.XMLParseException from Reader IO
   */

  void reportCharacters( char chlst[], int offset, int len)
    throws XMLParseException, SAXException, IOException
  {    
    // Character data is an error when the content model does not accept PCDATA at the current
    // state.
    if (currentState.ed != null)
      if (!currentState.ed.checkContent( currentState, "PCDATA"))
	{ int explicit;

      if (doctypePresent)
        explicit = 1;
      else
        explicit = 2;

      Vector elements = currentState.ed.expectedElements(currentState.state);

      // Differentiate between empty and full content model.
      if (elements.isEmpty())
        err.error1( 145, explicit, currentState.qname);
      else
        err.error2(146, explicit, 
                   currentState.qname, elements.toString());
    }
    // The characters are still reported after a validation error so parsing continues.
    super.reportCharacters( chlst, offset, len);
  }

  /** Extends super class method and reports an error if the element is
   *  not allowed in the content of its parent element type or if the
   *  tag is undeclared.
   * @param qname Qualified name of element to push.
   * @exception org.xml.sax.SAXException to user SAXHandler
   * @exception java.io.IOException from Reader IO
   * @exception org.xml.sax.XMLParseException from Reader IO
   */

  void pushState(String namespaceURI, String localName, String qname)
    throws XMLParseException, SAXException, IOException
  { int explicit;

    // The root element (stateIndex -1) has no parent content model to check.
    if ((stateIndex != -1) && 
        (currentState.ed != null) &&
        (!currentState.ed.checkContent(currentState, qname)))
    { if (doctypePresent)
        explicit = 1;
      else
        explicit = 2;
      // Differentiate between empty and full content model.

      Vector elements = currentState.ed.expectedElements(currentState.state);
      if (elements.isEmpty())
        err.error2( 147, explicit, qname, 
                    currentState.ed.getNodeName());
      else
        err.error3( 148, explicit, qname, 
                    currentState.ed.getNodeName(), elements.toString());
    }

    // The new state must be pushed before its element declaration can be checked.
    super.pushState(namespaceURI, localName, qname);

    // elementdecl can be null if there were unresolvable entities in the doc.
    if (currentState.ed == null || !currentState.ed.isNodeFlag( 65536))
    { if (doctypePresent)
        explicit = 1;
      else if (reader.valMode != 1)
        explicit = 1;
      else
        explicit = 2;

      err.error1( 149, explicit, qname);
    }
  }

  /** Duplicates super method but reports and error if the current state does
   *  not accept finish() before popping the current state.
   * @exception org.xml.sax.SAXException to user SAXHandler
   * @exception java.io.IOException  
   * @exception org.xml.sax.XMLParseException binary file detected
   */

  ParserState popState()
     throws XMLParseException, SAXException, IOException
  { int explicit;

    // An element ending before its content model reaches an accepting state is reported with the
    // elements still expected.
    if ((currentState.ed != null) && (!currentState.ed.checkAcceptState( currentState)))
    {
      if (doctypePresent)
        explicit = 1;
      else
        explicit = 2;
      Vector elements = currentState.ed.expectedElements(currentState.state);
      err.error2( 150, explicit, currentState.qname, elements.toString());
    }
    return super.popState();
  }

/*******************************************************************************
 DTD VALIDATION TABLES
/******************************************************************************/

  /** Adds a new element to the linked list in nameCheck.
   * @param name Element name used to lookup list entry
   * @param type Indicates whether it is a ID, IDREF, etc.
   */

  final void addNameCheck( String name, XMLReader fromReader, int type)
  { nameCheck = new NameCheck( nameCheck, name, fromReader, type);
  }

  /** Checks the saved names: elements must be declared, IDREF values
   * must match an ID, ENTITY values must name unparsed entities and
   * NOTATION values must be declared.
   * @exception org.xml.sax.XMLParseException from the error handler
   */

  void checkNames(XMLError errout)
    throws XMLParseException
  { Locator loc = errout.getLocator();
    // Each entry carries its own locator, so errors point where the name was used; the caller's
    // locator is restored afterwards.
    for( NameCheck names=nameCheck; names != null; names=names.next)
    { errout.setLocator(names);
      switch( names.type)
      {
      case 1: // element
        if (dtd.findElementDecl( names.name) == null)
          errout.error1( 107, 1, names.name);
        break;
      case 2: // IDREF
        if (findID( names.name) == null)
          errout.error1( 140, 1, names.name);
        break;
      case 6: // ENTITY
      { XMLEntity entity = (XMLEntity)dtd.findEntity( names.name, false);
        if ( entity == null || entity.getNotationName() == null)
          errout.error1( 105, 1, names.name);
      }
      break;
      case 12: // NOTATION
        if ( dtd.findNotation( names.name) == null)
          errout.error1( 106, 1, names.name);
        break;
      }
    }
    errout.setLocator(loc);
  }

/*******************************************************************************
 ID MANAGEMENT TABLE
/******************************************************************************/

  /** Records an ID value.
   */

  private void addID( String kname)
  { if (ids == null)
      ids = new Hashtable( 20);
    // The ID is stored as its own value so findID returns non-null exactly when it has been seen.
    ids.put( kname, kname);
  }

  /** Returns the recorded ID value, or null if it was not seen.
   */

  private Object findID( String kname)
  { return ( ids == null) ? null : ids.get( kname);
  }

}
