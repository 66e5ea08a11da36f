/*
 * Parses an XML document by recursive descent, pulling characters from a stack of XMLReader
 * objects and sending SAX2 events to the content, lexical, DTD and declaration handlers.
 * parseDocument drives the work: leading Misc, the DOCTYPE with its internal and external subsets,
 * the root element, then trailing Misc. parseMarkupDecl and its helpers build element, attribute,
 * entity and notation declarations into the shared DTD object. Element nesting is handled
 * iteratively in parseElement with a growable array of ParserState objects indexed by stateIndex,
 * and namespace prefixes are resolved by walking that array downward. The reader field is swapped
 * between internal and external readers whenever an external subset or entity is entered, with
 * externalDTD counting the depth and the error locator moved at each swap.
 */
package oracle.xdo.parser.v2;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import oracle.xdo.parser.schema.XSDValidator;
import oracle.xdo.util.QxNameHash;

import org.w3c.dom.NamedNodeMap;
import org.xml.sax.ContentHandler;
import org.xml.sax.DTDHandler;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.ext.DeclHandler;
import org.xml.sax.ext.LexicalHandler;

// Class for Non Validating Parser
class NonValidatingParser implements XMLConstants
{
    /* SAX Features */
    boolean namespaceFeature=false;
    /**
     * When false, parseAttr still records xmlns namespace declarations but leaves those attributes
     * out of the element's attribute list; changed only through setFeature.
     */
    boolean namespacePrefixFeature=true;
    /**
     * Only stored and reported through setFeature and getFeature; no parsing step in this class
     * reads it.
     */
    boolean stringInternFeature=true;
    /* SAX internal member variables */
    boolean parsing; //indicates whether parser is currently parsing
    /**
     * The handler fields below are dereferenced without null checks, so each must be set before
     * parsing starts.
     */
    EntityResolver entResolver;
    DTDHandler dtdHandler;
    LexicalHandler lexHandler;
    DeclHandler declHandler;
    ContentHandler cntHandler;
    XMLError err; //error handler
    /**
     * Reassigned to getExternalReader() and getInternalReader() results as external subsets and
     * entities are entered and left; err.setLocator is updated each time so error positions follow
     * it.
     */
    XMLReader reader; //stack of readers
    URL baseURL; //URL of document being parsed
    /**
     * Declarations from the internal and external subsets accumulate here; pushState also looks up
     * element declarations in it for every start tag.
     */
    DTD dtd;  //reference to using DTD
    /**
     * Greater than zero while inside an external subset or external parameter entity; it enables
     * conditional sections and parameter references inside entity values, and sets node flag 128
     * on new declarations.
     */
    int externalDTD; //entity-depth in external DTD
    /**
     * Affects parseText: without a DOCTYPE and with preserveWS still WS_UNINIT, whitespace-only
     * text is reported as characters rather than as ignorable whitespace.
     */
    boolean doctypePresent = false; //doctype decl present
    /**
     * When true, init and reset keep the current dtd, no external subset is loaded from the
     * DOCTYPE, and duplicate attribute and entity declarations are stored instead of dropped.
     */
    boolean fixedDTD; //whether the DTD is supplied and fixed
    /**
     * When true, parseDoctypeDecl neither resolves the external subset's system id against the
     * base URL nor loads that subset.
     */
    boolean standalone = false;     //if true the external DTD is not loaded
    /**
     * Copied into every entity declaration created by parseEntityDecl.
     */
    boolean expanderef = true;
    /**
     * When true, the scan loops keep calling the scanner and reporting pieces until it returns a
     * zero length; when false, each loop reports at most one piece.
     */
    boolean charChunks = false;    //flag indicating whether characters are parsed in chunks
    /**
     * The ParserState at parserStates[stateIndex], or null when no element is open.
     */
    ParserState currentState; //Current state of Parser
    ParserState[] parserStates; // Stack of Parser States
    /**
     * -1 when no element is open; 0 is the root element.
     */
    int stateIndex; //index of current state
    /**
     * Highest index holding a constructed ParserState; slots up to it are reused rather than
     * reallocated.
     */
    int maxIndex; //max index of state 
    /**
     * Current length of parserStates; doubled by pushState when the stack overflows.
     */
    int stateSize = 16; //Size of State cache
    /**
     * Output slots filled by the reader's scan methods: charLimits[0] is the offset and
     * charLimits[1] the length of the text in the returned array.
     */
    int[] charLimits = new int[2]; // start/limit of parsed characters/Ws
    /**
     * Any non-zero value makes getFeature report validation as on; value 2 raises the severity of
     * duplicate notation declarations.
     */
    int valMode = 0;

    /**
     * One of WS_UNINIT, WS_TRUE or WS_FALSE; WS_TRUE makes parseText skip its separate whitespace
     * pre-scan.
     */
    int preserveWS = WS_UNINIT; //preserve whitespaces.
    /**
     * Scratch set of attribute qnames, cleared and refilled per element by checkDefaultAttributes
     * and then expandNamespace; it is created only in init.
     */
    HashMap attrHash; // temporary map for parsing attributes;

    static final int WS_UNINIT = -1;
    static final int WS_TRUE = 0;
    static final int WS_FALSE = 1;

    public NonValidatingParser()
    {
        // Sixteen states are preallocated as slots; pushState doubles the array when nesting goes
        // deeper.
        parserStates = new ParserState[stateSize];
        // -1 for both indexes means an empty stack with no cached states.
        stateIndex = -1;
        maxIndex = -1;
        dtd = new DTD();
    }

    //creates a new NonValidatingParser and shares parserStates
    public NonValidatingParser(NonValidatingParser nvp)
    {
        // Builds a parser that continues from another one's position: it shares the same reader,
        // DTD, error handler and parserStates array, so pushes and pops in either parser change
        // the same ParserState objects until one of them grows the array. attrHash is not copied,
        // so it stays null here until init runs.
        this.reader = nvp.reader;
        this.baseURL = nvp.baseURL;
        this.entResolver = nvp.entResolver;
        this.dtdHandler = nvp.dtdHandler;
        this.lexHandler = nvp.lexHandler;
        this.declHandler = nvp.declHandler;
        this.cntHandler = nvp.cntHandler;
        this.parserStates = nvp.parserStates;
        this.stateSize = nvp.stateSize;
        this.currentState = nvp.currentState;
        this.stateIndex = nvp.stateIndex;
        this.maxIndex = nvp.maxIndex;
        this.dtd = nvp.dtd;
        this.err = nvp.err;
        this.fixedDTD = nvp.fixedDTD;
        this.standalone = nvp.standalone;
        this.preserveWS = nvp.preserveWS;
        this.doctypePresent = nvp.doctypePresent;
        this.valMode = nvp.valMode;
        this.expanderef = nvp.expanderef;
    }

    /**
     * Prepares for a new parse: closes any previous reader, replaces the DTD unless it is fixed (a
     * fixed DTD counts as a DOCTYPE being present), allocates attrHash, and clears the subset
     * depth, state index and error handler.
     */
    void init() throws SAXException, IOException
    {
        // Cleared first so a fixed DTD can set it back to true just below.
        doctypePresent = false;
        if (reader != null) reader.close();
        if (fixedDTD == false) dtd = new DTD();
        else doctypePresent = true;
        // Must exist before any start tag is parsed, since checkDefaultAttributes and
        // expandNamespace call clear() on it.
        attrHash = new HashMap(20);

        externalDTD = 0;
        stateIndex = -1;//initialize stateIndex
        err.reset();
    }

    /**
     * Drops the reader and a non-fixed DTD, and blanks every cached ParserState. maxIndex is left
     * unchanged, so the emptied objects are reused by later pushState calls.
     */
    void reset()
    {
        reader = null;
        if (fixedDTD == false) dtd = null;
        // Slots past maxIndex were never filled and are null, so the check skips them.
        for (int i = 0; i < stateSize; i++)
            if (parserStates[i] != null)
                parserStates[i].reset(null,null,null,null);
        externalDTD = 0;
        currentState = null;
        stateIndex = -1;
    }

    // to Parse external DTD
    final void parseDTD(String rootname) throws SAXException, IOException
    {
        // Parses an external DTD on its own: the root name and the current reader's public and
        // system ids are recorded, then the reader is switched to its external form.
        dtd.setRootTag(rootname);
        dtd.xdkSetPublicId(reader.getPublicId());
        dtd.xdkSetSystemId(reader.getSystemId());
        // Set on the outer reader before the switch to the external reader object.
        reader.setLexicalHandler(lexHandler);

        reader = reader.getExternalReader();
        err.setLocator(reader);
        // Raising externalDTD makes parseMarkupDecl treat the content as an external subset, so
        // conditional sections are accepted and '%' references inside entity values are expanded.
        externalDTD++;
        lexHandler.startDTD(rootname, dtd.getPublicId(), dtd.getSystemId());
        parseMarkupDecl(); //parse externalDTD
        lexHandler.endDTD();
        externalDTD--;
	
        // parseMarkupDecl also returns on ']', so anything left unread here is reported as error
        // 100 with "EOF".
        if (!reader.isEOF()) err.error1(100, 0, "EOF");
        err.flushErrors1();
    }

    // Parse Document Entity, starting point for XML Parsing
    void parseDocument()
	throws XMLParseException, SAXException, IOException
    {
        // Entry point for a whole document; the reader doubles as the SAX Locator given to the
        // content handler.
        reader.setLexicalHandler(lexHandler);
        cntHandler.setDocumentLocator(reader);
        try
        {
            cntHandler.startDocument();
            
            // An XSDValidator content handler gets the base URL as a property; if no valid URL can
            // be formed, that exception is ignored and no property is set.
            if (cntHandler instanceof XSDValidator)
            {
                try {
                    ((XSDValidator) cntHandler).setXMLProperty("baseURL", getBaseURL());
                }
                catch (MalformedURLException murle) {
                }
            }
            
        }
        catch(SAXException ex)
        {
            // A handler failure in startDocument becomes error 180 and is flushed through the
            // error handler rather than rethrown directly.
            err.setException(ex);
            err.error0(180, 1);
            err.flushErrors1();
        }
        // The parsing flag brackets only the grammar steps, so features can still be changed
        // inside startDocument.
        parsing = true;
        parseProlog();
        parseRootElement();
        parseMisc(); //parse trailing Misc
        parsing = false;
        //ensure correctness for non-attribute related features.
        if (!reader.isEOF()) err.error1(100, 0, "EOF");
        // Runs after the whole document is consumed, so subclasses can check names collected
        // during the parse.
        checkNames(err);
        err.flushErrors1();
        // endDocument is sent only when the error handler recorded no fatal message.
        if (err.getNumFatalMessages() == 0)
            cntHandler.endDocument();
    }

    // production #22: prolog
    void parseProlog() throws XMLParseException, SAXException, IOException
    {
        // The three steps follow the prolog grammar: comments and PIs, an optional DOCTYPE, then
        // more comments and PIs before the root element.
        parseMisc(); //parse leading Misc
        parseDoctypeDecl();
        parseMisc(); //parse trailing misc
    }

    // production #1: rootElement: first Element of document which terminates at end
    void parseRootElement()
	throws XMLParseException, SAXException, IOException
    {
        // The root must start with '<'; otherwise error 108 is raised and flushed.
        if (reader.tryRead('<')) parseElement();
        else
        {
            err.error0(108, 0);
            err.flushErrors1();
        }
    }

    // production #27 parse Misc
    void parseMisc() throws XMLParseException, SAXException, IOException
    {
        // Loops because Misc is any number of PIs and comments with whitespace between; it stops
        // at the first other character, leaving that character unread.
        boolean finished = false;
        while(!finished)
        {
            reader.skipWhiteSpace();
            if (reader.tryRead(cPISTART,0,cPISTART.length)) parsePI();
            else if (reader.tryRead(cCOMMENTSTART,0,cCOMMENTSTART.length)) parseComment();
            else finished = true;
        }
    }

    // production #16,17
    // we won't report finding an XML PI, however we should still parse it
    // and check that it still conforms
    void parsePI() throws XMLParseException, SAXException, IOException
    {
        // The target is compared to "xml" after toLowerCase, so "XML" or "Xml" is also treated as
        // the reserved declaration and gets error 109.
        boolean xmlPI = false;
        String target = reader.scanQName();
        if(target.toLowerCase().equals("xml"))
        {
            err.error0(109, 0);
            xmlPI = true;
        }
        // Whitespace between target and data is required only when data follows; for example
        // "<?foo?>" passes, while "<?foo-bar?>" scanned as target "foo" with data "-bar" gets
        // error 190.
        boolean ws = reader.skipWhiteSpace();
        String data = reader.scanPI();
	
        //error if not followed by whitespace
        if(!ws && data.length() != 0)
        {
            err.error0(190, 0);
        }
	
        if (xmlPI == false)
            cntHandler.processingInstruction(target, data);
    }

    /**
     * <b>Article 2.5</b>
     * <p>
     * We must report comments to the application.  The comment text is scanned
     * by scanComment and reported through LexicalHandler.comment.
     */
    void parseComment() throws XMLParseException, SAXException, IOException
    {
        // scanComment fills charLimits; an empty comment, with length 0, is not passed to
        // LexicalHandler.comment.
        char[] ch = reader.scanComment(charLimits);
        if (charLimits[1] != 0)
        {
            lexHandler.comment(ch, charLimits[0], charLimits[1]);
        }
    }

    // production #28
    void parseDoctypeDecl() throws XMLParseException, SAXException, IOException
    {
        // Both ids stay null when the DOCTYPE has no external id, and pubId stays null for the
        // SYSTEM form.
        String sysId = null;
        String pubId = null;
	
        // No "<!" means no DOCTYPE, and the method returns without reporting anything; "<!"
        // followed by something other than DOCTYPE is error 100.
        if(!reader.tryRead(cDECLSTART,0,cDECLSTART.length))
            return;
        if(!reader.tryRead(cDOCTYPE,0,cDOCTYPE.length))
        {
            err.error1(100, 0, "DOCTYPE");
            err.flushErrors1();
        }
        doctypePresent = true;
	
        reader.requireWhiteSpace();
        String root = reader.scanQName();
        // An external id is looked for only when whitespace follows the root name, since
        // "<!DOCTYPE r[" or "<!DOCTYPE r>" has none.
        if(reader.skipWhiteSpace())
        {
            if(reader.tryRead(cPUBLIC,0,cPUBLIC.length))
            {
                reader.requireWhiteSpace();
                pubId = reader.scanPubIdLiteral();
                reader.requireWhiteSpace();
                sysId = reader.scanQuotedString();
                reader.skipWhiteSpace();
            }
            else if(reader.tryRead(cSYSTEM,0,cSYSTEM.length))
            {
                reader.requireWhiteSpace();
                sysId = reader.scanQuotedString();
                reader.skipWhiteSpace();
            }
        }

        // startDTD comes before the internal subset so its declaration events arrive between
        // startDTD and endDTD.
        lexHandler.startDTD(root,pubId,sysId);
        if(reader.tryRead('['))
        {
            // The internal subset is marked on the DTD with node flag 65536 before its
            // declarations are parsed.
            dtd.setNodeFlag(65536);
            parseMarkupDecl(); //Internaldtd
        }
        if(!reader.tryRead('>')) err.error0(191, 0);
	
        // The external subset is used only when a system id exists and the DTD is not fixed.
        if(sysId != null && fixedDTD==false) //External DTD present
        {
            try
            {
                // The system id is made absolute against the base URL; a malformed result leaves
                // sysId as written in the document.
                if(standalone == false) 
                    sysId = new URL(getBaseURL(), sysId).toString();
            }
            catch(MalformedURLException ex) { }
	    
            // Loaded when not standalone, and either the document's XML declaration is not
            // standalone or the reader has a non-zero valMode.
            if(standalone == false && 
               (reader.isStandalone() == false || reader.valMode != 0))
            {
                // pushExternalDTD returns false when it could not build a URL for the subset, and
                // the DTD is then finished without endDTD being sent.
                if(pushExternalDTD(sysId, pubId)==false)
                    return; //no external DTD could be opened
                // The external subset is parsed on its own reader with externalDTD raised, then
                // the internal reader and locator are restored; leftover content before the
                // subset's end is error 192.
                reader = reader.getExternalReader();
                err.setLocator(reader);
                externalDTD++;
                parseMarkupDecl();  //Parse external DTD
                if(!reader.isEOF()) err.error0(192, 0);
                externalDTD--;
                reader = reader.getInternalReader();
                err.setLocator(reader);
            }
        }
	
        // A fixed DTD keeps its own root tag and ids instead of taking the ones from this
        // document.
        if(fixedDTD==false)
        {
            dtd.setRootTag(root);
            dtd.xdkSetSystemId(sysId);
            dtd.xdkSetPublicId(pubId);
        }
        lexHandler.endDTD();
    }

    /**
     * The explicit baseURL applies only while reading the top-level document; inside an entity or
     * external subset, the current reader's system id is the base, and a null or relative system
     * id makes new URL throw MalformedURLException.
     */
    URL getBaseURL() throws MalformedURLException {
        if (reader.isTopLevelReader() && baseURL != null)
            return baseURL;
        else return new URL(reader.getSystemId());
    }
    
    
    //push the external DTD onto XMLReader
    //return false if the external DTD URL is malformed
    boolean pushExternalDTD(String sysId, String pubId)
	throws SAXException, IOException
    {
        // Use the EntityResolver registered with the parser.
        InputSource source = entResolver.resolveEntity(pubId, sysId);
        // Resolution order: the resolver's character stream, then its byte stream, then its system
        // id opened as a URL, and with no InputSource, the document's own system id opened as a
        // URL. Each success pushes a new reader onto the reader stack.
        Reader rdr;
	
        //If source is not null, push it just as the root entity into xmlreader
        //however if there is no characterStream try to open byte stream
        if(source != null)
        {
            if((rdr = source.getCharacterStream())!= null)
                reader.pushXMLReader(rdr,source.getSystemId(),source.getPublicId());
            else
            {
                InputStream stream;
                if((stream=source.getByteStream())!=null)
                    reader.pushXMLReader(stream,source.getSystemId(),source.getPublicId());
                else
                {
                    sysId = source.getSystemId();
                    if(sysId!=null)
                    {
                        try
                        {
                            reader.pushXMLReader(new URL(sysId),sysId,source.getPublicId());
                        }
                        catch(MalformedURLException ex)
                        {
                            err.setException(ex);
                            err.error1(112, 0, sysId);
                            err.flushErrors1();
                        }
                    }
                    else
                    {
                        err.error1(113, 0, sysId);
                        err.flushErrors1();
                    }
                }           
            }
        }
        else
        {
            try
            {
                reader.pushXMLReader(new URL(sysId),sysId,pubId);
            }
            catch(MalformedURLException ex)
            {
                err.setException(ex);
                err.error1(112, 0, sysId);
                err.flushErrors1();
                return false;
            }
        }
        return true;
    }

    // parse the markup declarations of a DTD subset
    void parseMarkupDecl()
	throws XMLParseException, SAXException, IOException
    {
        // Parses declarations until the end of the current reader or a ']', which ends the
        // internal subset or an INCLUDE section. It calls itself for parameter entity references
        // and INCLUDE sections.
        XMLEntity entity;
	
        reader.skipWhiteSpace();
        while(reader.isEOF() == false)
        {
            // handle DeclSep (parameter ref's) only in internal subset
            while(externalDTD == 0 && reader.tryRead('%'))
            {
                // A reference whose entity cannot be found or pushed is skipped, and the loop goes
                // on with the next character.
                entity = reader.getEntity(true);
                if(entity == null)
                {
                    reader.skipWhiteSpace(); //reinit reader after 'faulty' entity
                    continue;
                }
                if(reader.pushEntityRef(entity, false)==false)
                {
                    reader.skipWhiteSpace(); //reinit reader after 'faulty' entity
                    continue;
                }
                // An external parameter entity is parsed as external subset content on its own
                // reader; an internal one is read from a reader pushed onto the stack, which is
                // popped once the nested parse reaches its end.
                if(entity.isExternalEntity())
                {
                    reader = reader.getExternalReader();
                    err.setLocator(reader);
                    externalDTD++;
                }
                // The nested call returns at the end of the pushed entity, so declarations inside
                // the entity are parsed before the rest of the subset.
                parseMarkupDecl();
                if(entity.isExternalEntity())
                {
                    externalDTD--;
                    reader = reader.getInternalReader(); // switch back
                    err.setLocator(reader);
                }
                else reader.popXMLReader(); // pop reader from stack
                reader.skipWhiteSpace();
            }
	    
            reader.skipWhiteSpace();
            // setMarkupDepth is used instead of tryRead for the opener, and the declaration
            // parsers close with checkMarkupDepth on '>'.
            if(reader.setMarkupDepth(cDECLSTART,0,cDECLSTART.length)) //parse markupDecl
            {
                if(reader.tryRead(cELEMENT,0,cELEMENT.length)) parseElementDecl();
                else if(reader.tryRead(cATTLIST,0,cATTLIST.length)) parseAttlistDecl();
                else if(reader.tryRead(cENTITY,0,cENTITY.length)) parseEntityDecl();
                else if(reader.tryRead(cNOTATION,0,cNOTATION.length)) parseNotationDecl();
                else if(reader.tryRead(cCOMMENTSTART, 2, cCOMMENTSTART.length-2)) parseComment();
                else if(externalDTD>0 && reader.checkMarkupDepth('['))
                {
                    reader.skipWhiteSpace();
                    if(reader.tryRead(cINCLUDE,0,cINCLUDE.length))
                    {
                        reader.skipWhiteSpace();
                        if(!reader.checkMarkupDepth('['))
                            err.error0(114, 0);
                        // The reader's markupDepth is saved before the nested parse and restored
                        // after it, so the closing check below is made against the INCLUDE
                        // section's own opener.
                        XMLByteReader saveDepth=((XMLExternalReader) reader).markupDepth;
                        parseMarkupDecl();
                        ((XMLExternalReader) reader).markupDepth=saveDepth;
                        // The nested parseMarkupDecl returned after reading ']', so only the rest
                        // of cCDATAEND, from its second character on, is still expected.
                        if(!reader.checkMarkupDepth(cCDATAEND,1,cCDATAEND.length-1))
                            err.error0(115, 0);
                    }
                    else if(reader.tryRead(cIGNORE,0,cIGNORE.length))
                    {
                        // IGNORE content is skipped without parsing any declaration inside it.
                        reader.skipIgnoreSection();
                        reader.skipWhiteSpace();
                    }
                    else
                    {
                        // An unknown keyword gets error 101 and its section is then skipped as if
                        // it were IGNORE.
                        err.error2(101, 0, "IGNORE", "INCLUDE");
                        reader.skipIgnoreSection();
                        reader.skipWhiteSpace();
                    }
                }
            }
            else if(reader.setMarkupDepth(cPISTART,0,cPISTART.length)) parsePI();
            else
            {
                // Returning on ']' lets parseDoctypeDecl or the INCLUDE branch check what closes
                // the section.
                if(reader.tryRead(']')) //hit ']'
                    return;
                reader.skipWhiteSpace();
                if(reader.isEOF())
                    return;
                // Any other character is error 192, flushed with flushErrors rather than
                // flushErrors1.
                err.error0(192, 0);
                err.flushErrors();
            }
            reader.skipWhiteSpace();
        }
    }

    // production #45
    void parseElementDecl()
	throws XMLParseException, SAXException, IOException
    {
        // Each ELEMENT declaration finds or creates the ElementDecl for its name, parses the
        // content model into it, and reports it through DeclHandler.elementDecl.
        reader.requireWhiteSpace();
        String name = reader.scanQName();
        ElementDecl ed = dtd.findElementDecl(name);
        // A name whose declaration already has node flag 65536 gets error 131, at level 1 when
        // reader.valMode is 2 and level 2 otherwise.
        if(ed!=null && ed.isNodeFlag(65536)==true)
        {
            int level;
            if(reader.valMode == 2) level = 1;
            else level = 2;
            err.error1(131, level, name);
        }
        // An existing declaration without the flag, such as one created by parseAttlistDecl, is
        // taken over without error and then flagged, so only a later ELEMENT for the same name
        // raises error 131.
        if(ed==null)
        {
            ed = dtd.createElementDecl(name);
            dtd.addElementDecl(ed);
        }
        else
        {
            ed.setNodeFlag(65536);
        }
        // Node flag 128 marks declarations made inside external content.
        if(externalDTD>0) ed.setNodeFlag(128);
	
        reader.requireWhiteSpace();
        parseContentModel(ed.xdkGetContentModel());

        // The content model's string form is what reaches the DeclHandler.
        declHandler.elementDecl(name, ed.xdkGetContentModel().getStringValue());
	
        reader.skipWhiteSpace();
        if(reader.checkMarkupDepth('>') == false)
            err.error1(100, 0, ">");
    }

    // production #46
    void parseContentModel(ContentModel cm)
	throws XMLParseException, SAXException, IOException
    {
        // Type 1 is set after matching cEMPTY and type 2 after matching cANY; anything else must
        // start with '(' or the declaration fails with error 102.
        if(reader.tryRead(cEMPTY,0,cEMPTY.length)) cm.type = 1;
        else if(reader.tryRead(cANY,0,cANY.length)) cm.type = 2;
        else if (reader.tryRead('('))
        {
            // The '(' just read is pushed back so ContentModel.parseContentModel can read the
            // group from its opening bracket.
            reader.push('(');
            cm.parseContentModel(err,reader);
        }
        else
        {
            err.error3(102, 0, "EMPTY", "ANY", "(");
            err.flushErrors1();
        }
    }

    // production #52,53
    ElementDecl parseAttlistDecl()
	throws XMLParseException, SAXException, IOException
    {
        // Every attribute definition goes into the named ElementDecl; if no element declaration
        // exists yet, one is created with (byte)2 and node flag 65536 cleared, so a later ELEMENT
        // declaration for the same name is not counted as a duplicate.
        boolean firstDecl;
	
        reader.requireWhiteSpace();
        String name = reader.scanQName();
        ElementDecl ed = dtd.findElementDecl(name);
        if(ed == null)
        {
            ed = dtd.createElementDecl(name,(byte)2);
            ed.resetNodeFlag(65536);
            dtd.addElementDecl(ed);
            if(externalDTD>0) ed.setNodeFlag(128);
        }

        // Second Third etc decls preceded by white space
        firstDecl = reader.skipWhiteSpace();
	
        while(!reader.checkMarkupDepth('>'))
        {
            if(!firstDecl) err.error0(190, 0);
            AttrDecl attrDef = parseAttrDecl(ed);
	    
            String attrName=attrDef.getNodeName();
            int idx;
            // A repeated attribute name gets error 135 at level 2 and no DeclHandler event. The
            // first definition is kept, unless the DTD is fixed, in which case the new definition
            // replaces it at the end of the list.
            if((idx = ed.getAttrDeclIndex(attrName))!=-1)
            {
                err.error1(135, 2,attrName);
                if(fixedDTD==true)
                {
                    ed.removeAttrDeclAt(idx);
                    ed.addAttrDecl(attrDef);
                }
            }
            else
            {
                if(externalDTD>0) attrDef.setNodeFlag(128);
                ed.addAttrDecl(attrDef);
                declHandler.attributeDecl(name,attrName,AttrDecl.attrDeclTypes[attrDef.atttype],
                                          AttrDecl.attrDeclPresence[attrDef.attpres],attrDef.getDefaultValue());
            }
            // Second Third etc decls preceded by white space
            firstDecl = reader.skipWhiteSpace();
        }
        // Returned so a caller can reach the element declaration that received the attributes.
        return ed;
    }

    // production #53
    AttrDecl parseAttrDecl(ElementDecl ed)
	throws XMLParseException, SAXException, IOException
    {
        // Builds one AttrDecl as node type 14 from the element declaration's owner document, named
        // with an empty namespace and prefix.
        AttrDecl attrDef = null;
	
        String name = reader.scanQName();
        attrDef = (AttrDecl)ed.getDocument().createNodeFromType((short) 14);
        attrDef.xdkSetQxName(QxNameHash.create("",name,"",name));
	
        reader.requireWhiteSpace();
	
        //Digestion of AttType and value
        if(reader.tryRead(cCDATA,0,cCDATA.length))
            attrDef.atttype = 0; // change: attrDef.atttype=CDATA enum
        else if(reader.tryRead(cIDREFS,0,cIDREFS.length))
            attrDef.atttype = 3; // change: attrDef.atttype=IDREFS enum
        else if(reader.tryRead(cIDREF,0,cIDREF.length))
            attrDef.atttype = 2; // change: attrDef.atttype=IDREF enum
        else if(reader.tryRead(cID,0,cID.length))
            attrDef.atttype = 1; // change: attrDef.atttype=ID enum
        else if(reader.tryRead(cENTITY,0,cENTITY.length))
            attrDef.atttype = 4; // change: attrDef.atttype=ENTITY enum
        else if(reader.tryRead(cENTITIES,0,cENTITIES.length))
            attrDef.atttype = 5; // change: attrDef.atttype=ENTITIES enum
        else if(reader.tryRead(cNMTOKENS,0,cNMTOKENS.length))
            attrDef.atttype = 7; // change: attrDef.atttype=NMTOKENS enum
        else if(reader.tryRead(cNMTOKEN,0,cNMTOKEN.length))
            attrDef.atttype = 6; // change: attrDef.atttype=NMTOKEN enum
        else if(reader.tryRead(cNOTATION,0,cNOTATION.length))
        {
            // A NOTATION type must be followed by whitespace and then a parenthesised list,
            // checked below.
            attrDef.atttype = 8; // change: attrDef.atttype=NOTATION enum
            reader.requireWhiteSpace();
        }
        else if(reader.tryRead('(')) 
            attrDef.atttype = 9; // change: attrDef.atttype=ENUM enum
        else
        {
            // An unrecognised type is error 133 and the attribute is treated as type 0, which
            // normalizeAttrValue leaves unchanged.
            err.error0(133, 0);
            attrDef.atttype = 0; 
        }
	
        // Collects the '|'-separated values up to ')' into a Vector: NOTATION names are scanned as
        // QNames and enumeration values as NmTokens, so "(a | b)" yields a and b. The loop stops
        // at end of input, and any other separator is error 101.
        if(attrDef.atttype==8 || attrDef.atttype==9) //NOTATION or ENUM
        {
            Vector enumValues = new Vector();
            attrDef.xdkSetEnumValue(enumValues);
            if(attrDef.atttype==8 && !reader.tryRead('('))
                err.error1(100, 0, "(");
	    
            for(;;)
            {
                if(reader.isEOF()) break;
                reader.skipWhiteSpace();
                String sVal;
                if(attrDef.atttype==8) sVal = reader.scanQName();
                else sVal = reader.scanNmToken();
                enumValues.addElement(sVal);
                reader.skipWhiteSpace();
                if(reader.tryRead('|')) continue;
                if(reader.tryRead(')')) break;
                err.error2(101, 0, ")", "|");
                err.flushErrors1();
            }
        }
	
        // Digest req'd, impl, fixed, or defval
        reader.requireWhiteSpace();
        // attpres starts at 0 for a bare default value; matching cFIXED sets 3, cREQUIRED sets 1
        // and cIMPLIED sets 2, and an unknown '#' keyword is error 288 and leaves 0.
        attrDef.attpres = 0;
        if (reader.tryRead('#'))
        {
            if(reader.tryRead(cFIXED,0,cFIXED.length))
            {
                attrDef.attpres = 3;
                reader.requireWhiteSpace();
            }
            else if(reader.tryRead(cREQUIRED,0,cREQUIRED.length))
            {
                attrDef.attpres = 1;
            }
            else if(reader.tryRead(cIMPLIED,0,cIMPLIED.length))
            {
                attrDef.attpres = 2;
            }
            else
            {
                err.error0(288, 0);
            }
        }
	
        // Only values 3 and 0 read a default value, and it is normalized with this declaration's
        // type; for 1 and 2 the default stays unset.
        if((attrDef.attpres==3) || (attrDef.attpres==0)) // FIXED or nothing
        {
	    attrDef.xdkSetAttrDeclDefault(normalizeAttrValue(parseAttrValue(), attrDef, true));
        }
        //else - if it is REQUIRED or IMPLIED no default value is set

        return attrDef;
    }

    /** Trim and normalize attribute value. Need to do this for all attributes except CDATA attributes */
    String normalizeAttrValue(String attrValue, AttrDecl attrDef, boolean bForDecl) throws XMLParseException, SAXException, IOException
    {
        // Without a declaration, or with type 0, the value is returned as is; otherwise only ' '
        // characters are trimmed and collapsed in a copied char array.
        if (attrDef == null || attrDef.atttype == 0)
            return attrValue;
        // Remove leading/trailing whitespaces and change each chunk of whitespaces to single space:
        int start,i,skip,len;
        char[] chars = attrValue.toCharArray();
        len = chars.length;
        // start moves past the leading spaces, skip counts characters dropped from space runs, and
        // each later character moves left by skip.
        for (start = 0; start < len && chars[start] == ' '; start++)
           ;
        for (skip=0, i=start+1; i<len; i++) {
           if (skip != 0)
               chars[i-skip] = chars[i];
           if (chars[i] == ' '
           &&  chars[i-1] == ' ')
               skip++;
        }
        // The kept length is len-start-skip, less one if it ends in a space; for "  ab  " start is
        // 2, skip becomes 1, length 3 drops to 2, and the result is "ab".
        i = len-start-skip;
        if (i != 0 && chars[start+i-1] == ' ') {
           i--;
        }
        return new String(chars, start, i);
    }



    // production #71,72
    XMLEntity parseEntityDecl()
	throws XMLParseException, SAXException, IOException
    {
        // Parses an ENTITY declaration; placeHolder marks a duplicate whose data is parsed into a
        // throwaway declaration.
        XMLEntity ed;
        boolean externalId = false, paramRef=false, placeHolder=false;
	
        reader.requireWhiteSpace();
	
        // checkParEntity detects the '%' of a parameter entity; the name reported to the
        // DeclHandler then gets a '%' prefix, as SAX names parameter entities.
        paramRef = reader.checkParEntity();
	
        String name = reader.scanQName();
        String logName;
        if(paramRef==true) logName = "%"+name;
        else logName = name;
        // A duplicate gets error 116 at level 2, and a new declaration is still created so the
        // rest of the syntax is consumed. It is added to the DTD only when the DTD is fixed.
        if((ed = (XMLEntity)dtd.findEntity(name,paramRef))!=null)
        {
            err.error1(116, 2, name);
            ed = dtd.createEntityDecl(name, paramRef);
            placeHolder = true;
            if(fixedDTD == true)
            {
                dtd.addEntity(ed,paramRef);
                ed.expanderef = expanderef;
                if(externalDTD>0) ed.setNodeFlag(128);
            }
        }
        else
        {
            ed = dtd.createEntityDecl(name, paramRef); //new entity ref
            ed.expanderef = expanderef;
            dtd.addEntity(ed,paramRef);
            if(externalDTD>0) ed.setNodeFlag(128);
        }
	
        reader.requireWhiteSpace();
	
        if(reader.tryRead(cPUBLIC,0,cPUBLIC.length))
        {
            externalId = true;
            reader.requireWhiteSpace();
            ed.xdkSetPublicId(reader.scanPubIdLiteral());
            reader.requireWhiteSpace();
            ed.xdkSetSystemId(reader.scanQuotedString());
        }
        else if(reader.tryRead(cSYSTEM,0,cSYSTEM.length))
        {
            externalId = true;
            reader.requireWhiteSpace();
            ed.xdkSetSystemId(reader.scanQuotedString());
        }
	
        //executes only for external entity
        if(externalId==true)
        {
            String geSysId = ed.getSystemId();
	    
            try
            {
                //even external parameter entities have sysids
                String url = new URL(getBaseURL(),geSysId).toString();
            	if(!(url.startsWith("file:///")) && (url.startsWith("file://")))
            	{
            		StringBuffer sb = new StringBuffer(url);
            		sb.insert(7,'/');
            		url = sb.toString();
            	}
                ed.setURL(url);
            }
            catch(MalformedURLException ex) { }
	    
	    // An NDATA entity needs whitespace before the keyword (error 190), must not be a parameter
	    // entity (error 117), and is reported through DTDHandler.unparsedEntityDecl.
	    boolean ws=reader.skipWhiteSpace();
            if(reader.tryRead(cNDATA,0,cNDATA.length))
            {
                if (!ws)
                    err.error0(190, 0);
                if(paramRef==true) err.error0(117, 0);
		
                reader.requireWhiteSpace();
                ed.setNotationName(reader.scanQName());
                if(paramRef==false && ed.getNotationName() == null)
                    err.error0(118, 0);
                dtdHandler.unparsedEntityDecl(name,ed.getPublicId(),ed.getSystemId(),ed.getNotationName());
            }
	    
            // The DeclHandler gets the system id as written, not the resolved URL; this event also
            // fires for NDATA entities.
            declHandler.externalEntityDecl(logName,ed.getPublicId(),geSysId);
            
        }
        else
        {
            // An internal entity stores its literal value and node flag 131072; a duplicate's
            // value is parsed but sends no internalEntityDecl event.
            String enVal = parseEntityValue();
            ed.setNodeValue(enVal);
            ed.setNodeFlag(131072);
            if(!placeHolder) declHandler.internalEntityDecl(logName,enVal);
        }
	
        reader.skipWhiteSpace();
	
        if(reader.checkMarkupDepth('>') == false)
            err.error1(100, 0, ">");
	
        return ed;
    }

    // EntityValue - See production #9 in spec ...       See callers: parseEntityDecl... 
    String parseEntityValue()
	throws SAXException, IOException
    {
        // The opening quote character, either '"' or '\'', also ends the value; any other opener
        // is error 119, flushed.
        String value = "";
        int ctype;

        ctype = reader.read();
        if(ctype != '"' && ctype != '\'')
        {
            err.error0(119, 0);
            err.flushErrors1();
        }
	
        for(;;)
        {
            value = value.concat(reader.scanEntityString(ctype));
	    
            // Inside external content a '%' reference is expanded in place, so 'a%p;b' becomes the
            // text of p between a and b; in the internal subset it is error 210.
            if(reader.tryRead(ctype)) break;
            else if(reader.tryRead('%'))
            {
                if(externalDTD>0) value = value.concat(parseEntityRefValue());
                else err.error1(210, 0, "%");
            }
            else if(reader.isEOF())
            {
                // End of input before the closing quote is error 193, flushed, and the text read
                // so far is returned.
                err.error0(193, 0);
                err.flushErrors1();
                break;
            }
        }
	
        return value;
    }

    // production #69
    String parseEntityRefValue()
	throws XMLParseException, SAXException, IOException
    {
        // Expands one parameter entity reference inside an entity value; an unknown entity or a
        // failed push gives "".
        String value = "";
        XMLEntity ed;
	
        // Assumes % has already been removed by caller ...
        if((ed = reader.getEntity(true))==null) return "";
        // An entity with length -1 returns its node value directly, without pushing a reader.
        if(ed.getLength()==-1) return ed.getNodeValue();
        if(reader.pushEntityRef(ed,true)==false) return "";
	
	for(;;)
	{
	    // 0xffff is passed as the delimiter so no quote character stops the scan; text is read
	    // until the pushed entity ends, nested '%' references are expanded recursively, and the
	    // reader is popped before returning.
	    value = value.concat(reader.scanEntityString(0xffff));
	    if (reader.tryRead('%'))
	    {
		value = value.concat(parseEntityRefValue());
	    }
	    else
	    {
		if (reader.isEOF())
		{
		    reader.popXMLReader();
		    return value;
		}
	    }
	}
    }

    // production #82
    void parseNotationDecl()
	throws XMLParseException, SAXException, IOException
    {
        // Parses a NOTATION declaration with a PUBLIC or SYSTEM id, makes its system id absolute,
        // and reports it through DTDHandler.notationDecl.
        reader.requireWhiteSpace();
	
        // The severity of a duplicate notation depends on the validation mode
        String name = reader.scanQName();
        XMLNotation nd;
        if((nd = (XMLNotation)dtd.findNotation(name))!=null)
        {
            if(valMode == 2)
            {
                err.error1(136, 1, name);
            }
            else
            {
                err.error1(136, 2, name);
            }
            // A duplicate is parsed into a new declaration that is never added to the DTD, so the
            // first declaration stays in effect.
            nd = dtd.createNotationDecl(name);
        }
        else
        {
            nd = dtd.createNotationDecl(name);
            dtd.addNotation(nd);
            if(externalDTD>0) nd.setNodeFlag(128);
        }
        reader.skipWhiteSpace();
	
        // In the PUBLIC form the system literal is optional; if one follows, whitespace must come
        // before it (error 190).
        if(reader.tryRead(cPUBLIC,0,cPUBLIC.length))
        {
            reader.requireWhiteSpace();
            nd.setPublicId(reader.scanPubIdLiteral());
            boolean ws = reader.skipWhiteSpace();
            if(!reader.checkMarkupDepth('>'))
            {
                if(!ws) err.error0(190, 0);
                nd.setSystemId(reader.scanQuotedString());
                reader.skipWhiteSpace(); // at least > follows
                if(!reader.checkMarkupDepth('>')) err.error1(100, 0, ">");
            }
        }
        else if(reader.tryRead(cSYSTEM,0,cSYSTEM.length))
        {
            reader.requireWhiteSpace();
            nd.setSystemId(reader.scanQuotedString());
            reader.skipWhiteSpace(); // at least > follows
            if(!reader.checkMarkupDepth('>')) err.error1(100, 0, ">");
        }
        else
        {
            // Neither keyword is error 101, and the method returns without a notationDecl event.
            err.error2(101, 0, "PUBLIC", "SYSTEM");
            err.flushErrors1();
            if(reader.checkMarkupDepth('>'))
            {
                err.error1(100, 0, ">");
            }
            return;
        }
	
        // Always make absolute URL's
        try
        {
            // The system id is resolved against baseURL when set, otherwise against the current
            // reader's system id; a MalformedURLException leaves it as written.
            if(baseURL!=null)
                nd.setSystemId((new URL(baseURL,nd.getSystemId())).toString());
            else
                nd.setSystemId(
                               (new URL(new URL(reader.getSystemId()),
                                        nd.getSystemId())).toString());
        } catch(MalformedURLException ex) { }
        dtdHandler.notationDecl(name,nd.getPublicId(),nd.getSystemId());
    }

    // See production 39, 40 and 41 for element
    // Handles nested starttags inside the content of an Element iteratively,
    // reporting SAX2 events.
    String parseElement()
	throws XMLParseException, SAXException, IOException
    {

        // Parses the root element and all its descendants without recursion. The outer loop
        // handles one start tag, the inner loop handles content until a nested '<' starts the next
        // start tag, and it returns the root's qname once the stack empties.
        String qname;
        String[] parts = new String[2];

        do
        {   
            // parts receives the prefix and the local name of the qname.
            qname = reader.scanQName(parts);
            pushState(parts[0], parts[1],qname);
            parseAttributes();
            cntHandler.startElement(currentState.namespace,currentState.localname,
				    currentState.qname,currentState.attrlist);
            // For an empty-element tag, endElement follows startElement at once; an empty root
            // ends the parse here.
            if(currentState.empty==true)
            {
                cntHandler.endElement(currentState.namespace,currentState.localname,
				      currentState.qname);
                popState();
                if(stateIndex == -1)
                {
                    // popState leaves the popped ParserState in the array, so the root's qname can
                    // still be read from slot 0.
                    return parserStates[0].qname;
                }
            }
            while(stateIndex >= 0)
            {
                parseText(); //parse textString
		
                if(reader.tryRead('&'))
                {
                    
                    // A general entity pushed onto the reader counts one markupDepth level, which
                    // is removed when that entity's end is reached below.
                    if(parseContentEntityRef()==true) currentState.markupDepth++;
                
                }
                else if(reader.tryRead(cENDTAGSTART,0,cENDTAGSTART.length))
                {
                    parseEndTag();
                    // An end tag read while markupDepth is not zero closes an element inside an
                    // entity it did not start in, which is error 120.
                    if(currentState.markupDepth!=0)
                        err.error0(120, 0);
                    cntHandler.endElement(currentState.namespace,currentState.localname,
					  currentState.qname);
		    popState();
                    if(stateIndex == -1)
                        return parserStates[0].qname;

                }
                else if(reader.tryRead(cPISTART,0,cPISTART.length)) parsePI();
                else if(reader.tryRead(cCOMMENTSTART,0,cCOMMENTSTART.length)) parseComment();
                else if(reader.tryRead(cCDATASTART,0,cCDATASTART.length))
                {
                    // CDATA text is reported as characters between startCDATA and endCDATA; with
                    // charChunks set, it may arrive as several characters calls.
                    lexHandler.startCDATA();
                    for(;;)
                    {
                        char[] ch = reader.scanCDATA(charLimits,charChunks);
                        if(charLimits[1] == 0) break;
                        reportCharacters(ch, charLimits[0], charLimits[1]);
                        if(charChunks==false) break;
                    }
                    lexHandler.endCDATA();
                }
                else if(reader.tryRead('<')) break;
                else if(reader.isEOF()) //EOF in Reader
                {
                    // End of input here is the end of an entity pushed by a content reference, so
                    // its reader is popped and the depth counted in the 994 branch is given back.
                    reader.popXMLReader();
                    currentState.markupDepth--;
                }
	    
            }
	    
        } while(true);
    }

    // production #42 and #43
    // last part of start tag already processed ...
    void parseEndTag()
	throws XMLParseException, SAXException, IOException
    {
        // Reads the end tag's name as an optional prefix and a local name and checks that both
        // match the open element, raising error 121 with the expected qname otherwise.
        String ns = "";
        String lname = reader.scanName();
	
        if(reader.tryRead(':'))
        {
            ns = lname;
            lname = reader.scanName();
        }
        // Names are compared by reference, so they match only when the reader returns the same
        // String instances that were stored when the start tag was scanned.
        if(ns != currentState.prefix || lname != currentState.localname)
        {
            err.error1(121, 0, currentState.qname);
        }
        reader.skipWhiteSpace();
        if(reader.tryRead('>') == false)
        {
            err.error0(123, 0);
        }
    }

    // production #14
    void parseText()
	throws XMLParseException, SAXException, IOException
    {
        // Reports the character data before the next markup or reference. Unless preserveWS is
        // WS_TRUE, leading whitespace is scanned separately so whitespace-only text can be
        // classified.
        char[] ch;
        boolean wsFinished = false;
	
        if (preserveWS != WS_TRUE)
        {
            ch = reader.scanWhiteSpace(charLimits);
            if (charLimits[1] != 0)
            {
                // Whitespace followed by text is reported as characters together with that text.
                if (reader.peek() != '<')
                {
                    reportCharacters(ch, charLimits[0], charLimits[1]);
                    for(;;)
                    {
                        ch = reader.scanChars(charLimits,charChunks);
                        if (charLimits[1] == 0) 
                            break;

                        reportCharacters(ch, charLimits[0], charLimits[1]);
                        if (charChunks==false) 
                            break;
                    }
                }
                else
                {
                    // whitespace-only text before markup
                    wsFinished = true;
                    // Whitespace-only text goes to characters only with no DOCTYPE and preserveWS
                    // still WS_UNINIT; with a DOCTYPE, or preserveWS set to WS_FALSE, "\n  "
                    // before a child tag goes to ignorableWhitespace.
                    if (!doctypePresent && preserveWS == WS_UNINIT)
                        reportCharacters(ch, charLimits[0], charLimits[1]);
                    else
                        cntHandler.ignorableWhitespace(ch, charLimits[0], charLimits[1]);
                }
            }
        }
        // This loop runs unless whitespace-only text was already reported; with WS_TRUE it is the
        // only scan, so whitespace goes out with the text.
        if (! wsFinished)
        {
            for(;;)
            {
                ch = reader.scanChars(charLimits,charChunks);
                if (charLimits[1] == 0) 
                    break;
                reportCharacters(ch, charLimits[0], charLimits[1]);
                if (charChunks==false) 
                    break;
            }
        }
    }

    // production #40 #41 attributes: done prior to pushing element onto stack
    void parseAttributes()
	throws XMLParseException, SAXException, IOException
    {
        // Parses the rest of a start tag: attributes up to '>' or the empty-tag end, with
        // whitespace required between attributes (error 190).
        boolean ws;
	
        reader.skipWhiteSpace();
        if(reader.tryRead('>'))
        {
            // On every exit, defaults are added before expandNamespace, so xmlns declarations
            // taken from DTD defaults are in the namespace table when prefixes are resolved.
            checkDefaultAttributes();
            expandNamespace();
            return;
        }
        if(reader.tryRead(cEMPTYTAGEND,0,cEMPTYTAGEND.length))
        {
            currentState.empty = true;
            checkDefaultAttributes();
            expandNamespace();
            return;
        }
        for(;;) // parse attrs
        {
            parseAttr();
            ws = reader.skipWhiteSpace();
            if(reader.tryRead('>')) break;
            else if(reader.tryRead(cEMPTYTAGEND,0,cEMPTYTAGEND.length))
            {
                currentState.empty = true;
                break;
            }
            else if(ws == false) err.error0(190, 0);
        }
        checkDefaultAttributes();
        expandNamespace();
    }

    /**
     * Returns the first DocumentBuilder among a XMLMultiHandler's content handlers; any other
     * content handler, including a DocumentBuilder set directly, gives null.
     */
    DocumentBuilder getDocumentBuilder ()
    {
       ContentHandler[] handlers;
       XMLMultiHandler  multiHandler;

       if (cntHandler instanceof XMLMultiHandler)
       {
           multiHandler = (XMLMultiHandler) cntHandler;
           handlers     = multiHandler.getContentHandlers ();
           for (int i = 0, n = multiHandler.getNumContentHandlers(); i < n; i++)
           {
              if (handlers[i] instanceof DocumentBuilder)
              {
                 return (DocumentBuilder) handlers[i];
              }
           }
       }
       return null;
    }

    /**
     * Shared by every parseAttr call and overwritten by each scanQName.
     */
    String[] parseAttrParts = new String[2]; //reused buffer for prefix and localname
    
    // production #41 -
    // Returns the AttrDecl of the attribute, if any, to the caller
    AttrDecl parseAttr()
	throws XMLParseException, SAXException, IOException
    {
        // Parses one name="value" attribute, normalizing the value by the attribute's declared
        // type, and returns its declaration or null.
        AttrDecl ad = null;
        int atype=0;
	
        //parse the prefix and localname
        String qname = reader.scanQName(parseAttrParts); //modifies parts
        // Copied out at once because parseAttrParts is overwritten by the next scanQName call.
        String prefix = parseAttrParts[0];
        String localname = parseAttrParts[1];
        if(currentState.ed!=null)
	    ad = currentState.ed.findAttrDecl(qname); // try to get an Attrdecl
        if (ad != null)                       
	    atype = ad.atttype;

        reader.skipWhiteSpace();
	
        // A missing '=' is error 122, and the value is still parsed.
        if(reader.tryRead('=')==false)
            err.error0(122, 0);
	
        reader.skipWhiteSpace();

        String value = normalizeAttrValue(parseAttrValue(), ad, false);
        // A namespace declaration is registered even when the attribute itself is left out of the
        // list below.
        addNamespaceDef(prefix, localname, value);

        // The "xmlns" comparisons are by reference, relying on the reader returning the same
        // String instances as these literals.
        if (namespacePrefixFeature == false &&
            (localname == "xmlns" || prefix == "xmlns"))
        {
            return ad;
        }
        
        // attribute types are filled in later by checkDefaultAttributes
        currentState.attrlist.addAttr(prefix,localname, qname, value, true,0);
        return ad;
    }


    /**
     * Handle namespace definition.
     */
    void addNamespaceDef(String prefix, String localname, String value)
	throws SAXException
    {
        // "xmlns:p" binds p; a bare "xmlns" binds the default namespace, sending "" to
        // startPrefixMapping and storing it in the table under the key "xmlns", which
        // resolveNS("xmlns") looks up for unprefixed elements.
        if (localname == "xmlns" || prefix == "xmlns") // Namespace definition.
        {
            if (currentState.nameSpaceTable == null)
                currentState.nameSpaceTable = new Hashtable(20);
            // The URI is interned, so an xmlns="" declaration yields the same "" instance that
            // expandNamespace compares against by reference.
            String value2 = value.intern();
            if (prefix == "xmlns")
            {
                cntHandler.startPrefixMapping(localname,value2);
                // Each prefix is remembered on the element's state so popState can send the
                // matching endPrefixMapping.
                currentState.prefixes.addElement(localname);
            }
            else
                //xmlns=...
            {
                cntHandler.startPrefixMapping("",value2);
                currentState.prefixes.addElement("");
            }
            currentState.nameSpaceTable.put(localname, value2);
        }
    }

    /**
     * Uses the element's attribute declarations in two passes: first it records which attributes
     * appear and sets their declared types, then it adds every declared attribute that is absent
     * but has a default value.
     */
    void checkDefaultAttributes()
	throws XMLParseException, SAXException
    {
        if(currentState.ed == null)
            return;
        NamedNodeMap nnm = currentState.ed.getAttrDecls();
        if(nnm == null)
            return;
	
        SAXAttrList list= currentState.attrlist;
        // attrHash is keyed by qname; for example, with a default for b, `<e a="1">` gets b added
        // while a keeps its written value.
        attrHash.clear();
        for(int i=0; i<list.count; i++)
        {
            attrHash.put(list.qname[i], list.qname[i]);
            AttrDecl ad = (AttrDecl)nnm.getNamedItem(list.qname[i]);
            if(ad !=null)
                currentState.attrlist.attrType[i] = ad.atttype;
        }
	
        int len = nnm.getLength();
	
        for(int i=0; i<len;i++)
        {
            AttrDecl ad = (AttrDecl)nnm.item(i);
            String qname = ad.getNodeName();
            if(attrHash.get(qname) == null)
            {
                String value = ad.getDefaultValue();
                if(value != null)
                {
                    // A defaulted xmlns attribute is split into prefix and local name and
                    // registered as a namespace declaration, like a written one.
                    String prefix = XMLUtil.getPrefix(qname);
                    String localname = XMLUtil.getLocalName(qname);
                    addNamespaceDef(prefix, localname, value);
                    list.addAttr(prefix, localname, qname, value, false, ad.atttype);
                }
            }
        }
    }


    /* parse AttVal - See Production #10 in spec ...       See callers: parseAttr....  */
    String parseAttrValue() throws XMLParseException, SAXException, IOException
    {
        // value starts null so the first scanned piece is used as is and later pieces are
        // appended.
        String value = null;
        int ctype;
	
        ctype = reader.read();
        // A missing opening quote is error 125, flushed, and the scan then uses the character that
        // was read as the closing delimiter.
        if(ctype != '"' && ctype != '\'')
        {
            err.error0(125, 0);
            err.flushErrors1();
        }
        for(;;)
        {
            if (value==null)
                value = reader.scanAttrString(ctype);
            else
                value = value.concat(reader.scanAttrString(ctype));
	    
            if(reader.tryRead(ctype))
                break;
            else if(reader.tryRead('<')) err.error0(126, 0);
            else if(reader.tryRead('&')) value = value.concat(parseAttrEntityRef());
            else if(reader.isEOF()) //EOF encountered
            {
                // End of input before the closing quote is error 193, flushed, and the partial
                // value is returned.
                err.error0(193, 0);
                err.flushErrors1();
                break;
            }
        }
        return value;
    }

    // production #67
    String parseAttrEntityRef()
	throws XMLParseException, SAXException, IOException
    {
        // '&' already removed
        String value = "";
        // Expands one entity reference inside an attribute value; an unknown entity or a failed
        // push gives "".
        XMLEntity ed;
	
        if((ed = reader.getEntity(false))==null) return "";
	
        // An entity with a system id is external and not allowed in attribute values: error 127
        // and no text.
        if((ed.getSystemId()) != null)
        {
            err.error0(127, 0);
            return "";
        }
        // Entities with length -1 give their node value directly without a pushed reader.
        if(ed.getLength()==-1) return ed.getNodeValue();
        if(reader.pushEntityRef(ed,false)==false)
            return "";
	
        for(;;)
        {
            // Text is scanned with 0xffff as the delimiter so no quote ends it, the pushed reader
            // is popped at its end, and nested references are expanded recursively.
            value = value.concat(reader.scanAttrString(0xffff));
            if(reader.isEOF())
            {
                reader.popXMLReader();
                break;
            }
            else if(reader.tryRead('<')) err.error0(126, 0);
            else if(reader.tryRead('&')) value = value.concat(parseAttrEntityRef());
        }
        return value;
    }

    /* - See Production #68 in spec: see caller: parseElement () */
    boolean parseContentEntityRef()
	throws XMLParseException, SAXException, IOException
    {
        // Returns true only when a reader was pushed for the entity, which parseElement counts in
        // markupDepth.
        boolean handled = false;
        XMLEntity ed;
        char[] schar;
	
        // '&' is deleted when this function is called
        if((ed = reader.getEntity(false))!=null)
        {
            // A length -1 entity is reported as one character, its first.
            if(ed.getLength()==-1)
            {
                schar = new char[1]; //assuming it is only 1 character long
                schar[0] = ed.getChar(0);
                reportCharacters(schar,0,1);
            }

            else if (ed.getNotationName() != null)
            {
                // An entity with a notation name is unparsed and may not be referenced in content:
                // error 128.
                err.error0(128, 0);
            }
            else handled = reader.pushEntityRef(ed,true); // general ent ref in content
        }
        return handled;
    }

    /**
     * All character events from content and CDATA pass through this method.
     */
    void reportCharacters(char[] ch, int offset, int len)
	throws XMLParseException, SAXException, IOException
    {
        cntHandler.characters(ch, offset, len);
    }

    /**
     * Looks up the element declaration by qname (null if undeclared) and makes the next slot the
     * current state. A slot never used gets a new ParserState, growing the array by doubling when
     * needed, and a cached slot is reset. For example, a seventeenth nesting level gives
     * stateIndex 16, equal to stateSize 16, so the array grows to 32.
     */
    void pushState(String ns, String localName, String qn)
	throws XMLParseException, SAXException, IOException
    {
        ElementDecl ed = dtd.findElementDecl(qn);
        stateIndex++;
	// Expand the states as needed ...
        if(stateIndex>maxIndex)
        {
            if(stateIndex>=stateSize)
            {
                ParserState[] pstates = parserStates;
                parserStates = new ParserState[stateSize*2];
                System.arraycopy(pstates,0,parserStates,0,stateSize);
                stateSize *= 2;
            }
	    
            currentState = new ParserState(ns, localName, qn, ed);
            parserStates[stateIndex] = currentState;
            maxIndex++;
        }
        else
        {
            currentState = parserStates[stateIndex];
            currentState.reset(ns,localName,qn,ed);
        }
        return;
    }

    /**
     * Sends endPrefixMapping for each prefix declared on the element, in declaration order, then
     * moves down one level. The popped state object stays in the array for reuse.
     */
    ParserState popState()
	throws XMLParseException, SAXException, IOException
    {
	//call endPrefixMapping for all prefixes that exist in the current element.
        ParserState parserState = currentState;
        String prefix;
        int len = currentState.prefixes.size();
        for(int i = 0; i < len; i++)
        {
            prefix = (String) currentState.prefixes.elementAt(i);
            cntHandler.endPrefixMapping(prefix);
        }
        stateIndex--;
        if(stateIndex >= 0)
        {
            currentState = parserStates[stateIndex];
        }
        else currentState = null;
	
        return parserState;
    }

    /**
     * Sets the namespace URI of the element and its attributes and reports duplicate attribute
     * qnames as error 124, reusing attrHash after checkDefaultAttributes.
     */
    void expandNamespace() throws XMLParseException, SAXException, IOException
    {
        attrHash.clear();
        // A prefixed element with an unbound prefix gets "" and error 129 at level 1; an
        // unprefixed element takes the default namespace, stored under "xmlns".
        if (currentState.prefix != "") {
           currentState.namespace = resolveNS(currentState.prefix);
           if (currentState.namespace == "")
              err.error1(129, 1, currentState.prefix);
        }
        else currentState.namespace = resolveNS("xmlns");
        SAXAttrList list = currentState.attrlist;
        for(int i=0; i<list.count;i++)
        {
            if(attrHash.get(list.qname[i])==null)
                attrHash.put(list.qname[i], list.qname[i]);
            else err.error0(124, 0);
            String prefix = list.prefix[i];
            // Prefixed attributes resolve like elements, except that xmlns:* attributes always get
            // the xmlns namespace; unprefixed attributes get no namespace, except the bare xmlns
            // attribute.
            if(prefix != "") {
               if (prefix == "xmlns")
                   list.namespace[i] = "http://www.w3.org/2000/xmlns/";
               else
                   list.namespace[i] = resolveNS(prefix);
               if (list.namespace[i] == "")
                  err.error1(129, 1, prefix);
            }
            else {
                  // If any of the xmlns attribute is parsed,
                  // make it as belonging to NS http://www.w3.org/2000/xmlns,
                  // according to SAX2.0.x specification.
               if (list.name[i] == "xmlns")
                   list.namespace[i] = "http://www.w3.org/2000/xmlns/";
            }
        }
    }

    /**
     * Walks from the current element down to the root and returns the first binding found, so an
     * inner xmlns:a overrides an outer one; "" means unbound.
     */
    String resolveNS(String prefix)
    {
        String ns = null;
        int depth = stateIndex;
        //check if prefix is xml
        if (prefix == "xml") return "http://www.w3.org/XML/1998/namespace";
        for (; depth >= 0; depth--)
        {
            ParserState ps = parserStates[depth];
            if (ps.nameSpaceTable != null)
                ns = (String)ps.nameSpaceTable.get(prefix);
            if (ns != null) return ns;
        }
        return "";
    }

    // Hook for name checking of some attributes; the NonValidatingParser
    // performs no checks here
    void checkNames(XMLError err) throws XMLParseException
    {
        // parseDocument calls it once, after the trailing Misc and before the final error flush.
        return;
    }
	
    /**
     * The name is interned so the literal URIs below can be compared by reference; unknown names
     * get SAXNotRecognizedException with message 500.
     */
    public boolean getFeature(String name)
	throws SAXNotRecognizedException, SAXNotSupportedException
    {
        String nm = name.intern();
		
        if(nm=="http://xml.org/sax/features/namespaces")
            return namespaceFeature;
        if (nm=="http://xml.org/sax/features/namespace-prefixes")
            return namespacePrefixFeature;
        if (nm=="http://xml.org/sax/features/string-interning")
            return stringInternFeature;
        if(nm=="http://xml.org/sax/features/validation")
            return (valMode != 0);
        // Both external-entity features always report true.
        if(nm=="http://xml.org/sax/features/external-general-entities")
            return true;
        if(nm=="http://xml.org/sax/features/external-parameter-entities")
            return true;
        else throw new SAXNotRecognizedException(
						 err.getMessage1(500, nm));
    }

    /**
     * The four core features can be set only while not parsing; validation is accepted in that
     * branch but no field stores it, so getFeature keeps answering from valMode.
     */
    public void setFeature(String name, boolean value)
	throws SAXNotRecognizedException, SAXNotSupportedException
    {
        String nm = name.intern();
		
        if((nm=="http://xml.org/sax/features/namespaces") ||
	   (nm=="http://xml.org/sax/features/namespace-prefixes") ||
	   (nm=="http://xml.org/sax/features/string-interning") ||
	   (nm=="http://xml.org/sax/features/validation"))
        {
            if(parsing)
                throw new SAXNotSupportedException(
						   err.getMessage1(501, nm));
            else if(nm=="http://xml.org/sax/features/namespaces") namespaceFeature =value;
            else if(nm=="http://xml.org/sax/features/namespace-prefixes")
                namespacePrefixFeature =value;
            else if(nm=="http://xml.org/sax/features/string-interning") stringInternFeature = value;
	    
        }
        else if(nm=="http://xml.org/sax/features/external-general-entities")
        {
            // The external-entity features can only be turned on; asking to turn either off is
            // refused with message 501.
            if(!value)
                throw new SAXNotSupportedException(
						   err.getMessage1(501, nm));
        }
        else if(nm=="http://xml.org/sax/features/external-parameter-entities")
        {
            if (value==false)
                throw new SAXNotSupportedException(
						   err.getMessage1(501, nm));
        }
        else throw new SAXNotRecognizedException(
						 err.getMessage1(500, nm));
    }


}
