/*
 * Reads a binary compact XML stream and replays it as SAX events on a ContentHandler. Each public
 * parse method wraps its input in a CXMLStream tied to a shared CXMLContext, then
 * parse(CXMLStream) reads the header and version and runs a loop that dispatches on curState. Each
 * do...State method consumes its data and the next token byte, and sets the following state
 * through setCurState or its own checks. startElement is held back until the attributes are
 * gathered in attrList, and text is buffered; flushPending releases both before the next element,
 * text, end or processing instruction. Three stacks pair each element start with its endElement,
 * and names read inline are added to the code spaces so later tokens can refer to them by number.
 */
package oracle.xdo.comp;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.util.Stack;

import oracle.xdo.parser.v2.SAXAttrList;
import oracle.xdo.util.XMLUtil;

import org.xml.sax.ContentHandler;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;

/**
 * CXMLParser is a SAX style parser for the Compact XML format. It reports
 * parse events to a ContentHandler through its callback methods.
 *
 **/


public class CXMLParser implements CXMLConstants
{
   /**
    * State codes that the main loop in parse(CXMLStream) dispatches on; setCurState maps token
    * bytes to them.
    */
   static int ELEM_STATE           =1;
   static int ATTR_STATE           =2;
   static int CHAR_STATE           =3;
   static int END_STATE            =4;
   static int PI_STATE             =5;
   static int COMMENT_STATE        =6;
   static int CDATA_STATE          =7;
   static int ENTITYREF_STATE      =8;
   
   /**
    * Each element start pushes one entry onto each stack and each handled end pops one, so their
    * depth tracks the open elements.
    */
   Stack  nsTagStack = new Stack();
   Stack  elemTagStack = new Stack();
   Stack  qnameTagStack = new Stack();
   CXMLStream in;
   /**
    * Holds the attributes of the element being read; flushPending passes it to startElement and
    * resets it right after, and parse resets it at document start.
    */
   SAXAttrList attrList = new SAXAttrList( 4);
   ContentHandler contentHandler;
   ErrorHandler errorHandler;

   /**
    * The token byte most recently read; each state method starts with its token already consumed
    * and ends by reading the next one.
    */
   byte nextToken;
   
   /**
    * Fields of the element whose startElement is still pending; the next doElemState overwrites
    * them, so flushPending must run before it, which the main loop does.
    */
   String tagURIElem = "";
   String tagElem = "";
   String tagPrefixElem = "";
   String tagQName = "";
   /**
    * Text buffered by doCharState and reported by flushPending; only meaningful while pendingChars
    * is true.
    */
   char[] charData;
   int charDataLen;
   boolean pendingElem, pendingChars;
   
   
   /**
    * prevState matters for version 1 ends: an end token right after attributes closes the start
    * tag, not the element.
    */
   int curState = ELEM_STATE;
   int prevState = ELEM_STATE;
   
   /**
    * Tables from cxmlContext that map numeric tokens back to strings; strings read inline are
    * added so later tokens can reference them.
    */
   CXMLCodeSpace nsCodeSpace; 
   CXMLCodeSpace elemCodeSpace; 
   CXMLCodeSpace prefixCodeSpace; 
   CXMLCodeSpace attrCodeSpace; 
   
          
   /**
    * One context per parser, so the code spaces and the version persist across parse calls on the
    * same instance.
    */
   CXMLContext cxmlContext = new CXMLContext();
    /**
     * The code spaces are fetched once here; all state methods use these cached references.
     */
    public CXMLParser() {
        nsCodeSpace = cxmlContext.getNSCodeSpace();
        elemCodeSpace = cxmlContext.getElemCodeSpace();
        prefixCodeSpace = cxmlContext.getPrefixCodeSpace();
        attrCodeSpace = cxmlContext.getAttrCodeSpace();
    }
    
    /**
     * Must be set before parse, which calls startDocument and endDocument on it without a null
     * check.
     */
    public void setContentHandler(ContentHandler contentHandler) {
        this.contentHandler = contentHandler;
    }
    
    public ContentHandler getContentHandler() {
        return this.contentHandler;
    }
    
    public void setErrorHandler(ErrorHandler errorHandler) {
        this.errorHandler = errorHandler;
    }
    
    public ErrorHandler getErrorHandler() {
        return this.errorHandler; 
    }
    
   
   /**
    * Parses the document
    * @param Filename - the file name to be read from.
    **/
    public void parse(String Filename) throws IOException, SAXException {
        // The finally closes the CXMLStream wrapper first and then the file stream, whether
        // parsing succeeds or throws.
        BufferedInputStream bs = null;
        try {
            bs = new BufferedInputStream(new FileInputStream(Filename));
            in = new CXMLStream(cxmlContext);
            in.setObjectInput(new ObjectInputStream(bs));
            parse(in);
        }
        finally {
            if(in != null) {
                in.close();
            }
            if(bs != null) {
                bs.close(); 
            }
        }
    }
   
    /**
     * Parses the document
     * @param in - the object input stream to be read from.
     **/
    public void parse(ObjectInput in) throws IOException, SAXException {
        // The caller's ObjectInput is wrapped, and the wrapper is closed after parsing whether it
        // succeeds or fails.
        try {
            this.in = new CXMLStream(cxmlContext);
            this.in.setObjectInput(in);
            parse(this.in);
        }
        finally {
            if(this.in != null) {
                this.in.close();
            }
        }  
    }
    
   /**
    * Parses the document
    * @param in - the CXMLStream to be read from.
    **/
    void parse(CXMLStream in) throws IOException, SAXException {
        try {
        
            // Read the four character header
            char[] ch = new char[4];   
            // The four header characters are read and discarded without being checked.
            for(int i=0; i < 4; i++) {
                ch[i] = in.readChar();
            }
         
            // Versions 1 and 2 are accepted; a larger value throws, and the catch below replaces
            // that exception with a generic read error.
            byte version = in.readByte();
            
            //read the version number 
            if(version > 2) {
                throw new IOException("Error: The binary stream version is not compatiblle with this release of parser.");
            }
            
            // Stored in the context so doElemState and doAttrState can pick the layout of their
            // version.
            cxmlContext.setVersion(version);
            
            //Encoding is not present in Version 2
            if(version == 1) {
                // Version 1 carries an encoding string here, which is read and ignored.
                in.readUTF();
            }
         
         
            //check if there are any PI as the first tag.
            if(in.peekByte() == 16) {
                // Byte 16 marks a leading declaration; its two strings and then a standalone byte
                // (version 2) or a third string (version 1) are consumed, and no event is
                // reported.
                in.readByte();
                in.readUTF();
                in.readUTF();
                //Stand alone flag in Version 2
                if(version == 2) {
                    if(in.readByte() == 1) {
                        String standalone = "yes";
                    } 
                    else {
                        String standalone = "no";
                    }
                } 
                else {
                    in.readUTF(); // read the data
                }
            }
            
            //Report startdocuement
            contentHandler.startDocument();
            // Clears attributes left over from an earlier parse on the same instance.
            attrList.reset();
            
            pendingChars = false; 
            pendingElem = false;
            
            //read the first byte token.
            nextToken = in.readByte();
            // A byte that setCurState does not recognise falls to ELEM_STATE, and doElemState
            // throws unless that byte is 28 or 15.
            setCurState(nextToken);
            
            //Continue with the rest of the strem.
            while(in.available() > 0) {
                // The loop ends once available reports zero, so each state method must consume its
                // own data and the token after it.
                if(curState == ELEM_STATE ) { //Element
                    // Flushing first reports the previous start tag and its text before this
                    // element's data overwrites the tag fields.
                    flushPending();
                    doElemState();
                    // The start is held back so the following ATTR_STATE rounds can fill attrList.
                    pendingElem = true;
                } 
                else if(curState == ATTR_STATE ) {
                    // No flush here, because attributes belong to the pending start element.
                    doAttrState();
                } 
                else if(curState == CHAR_STATE ) { // characters
                    // A preceding pending start element is reported before this run's text
                    // replaces charData.
                    flushPending();
                    doCharState();
                    pendingChars = true;
                } 
                else if(curState == END_STATE ) { //end Element
                    // In version 1, an element with attributes needs two end tokens: ELEM, ATTR,
                    // END leaves prevState ATTR_STATE, so that first END is skipped and the next
                    // END pops the element. An element without attributes reaches END with
                    // prevState ELEM_STATE and closes on one token. In version 2 every end token
                    // closes an element.
                    boolean elemEnd = true;
                    if(version == 1) {
                        elemEnd = (prevState != ATTR_STATE) ? true : false ;
                    }
                    
                    if(elemEnd) {
                        // Flushing first makes sure an empty element still gets startElement
                        // before its endElement.
                        flushPending();
                        String qname = "";
                        String nsURI = "";

                        // The three stacks are popped independently, and an empty stack yields "".
                        // nsTagStack is pushed for every element, with "" when there is no
                        // namespace.
                        if(!qnameTagStack.empty()) {
                            qname = (String)qnameTagStack.pop();
                        }
                        if(!nsTagStack.empty()) {
                            nsURI = (String)nsTagStack.pop();
                        }
                        if(!elemTagStack.empty()) {
                            String localName = (String)elemTagStack.pop();
                            contentHandler.endElement(nsURI, localName, qname);
                        }
                    }
                    doEndState();
                } 
                else if(curState == PI_STATE ) {// PI
                    // A processing instruction is reported after any pending start tag and text.
                    flushPending();
                    doPIState();
                } 
                else if(curState == COMMENT_STATE ) { //Comment
                    // Comments, CDATA and entity references produce no handler event and do not
                    // flush pending output.
                    doCommentState();
                } 
                else if(curState == CDATA_STATE ) {
                    doCDATAState();
                } 
                else if(curState == ENTITYREF_STATE ) {
                    doEntityRefState();
                }
            }
        }       
        catch(IOException ioe) {
            // Both catches throw an IOException with a fixed message, so a SAXException from the
            // handler reaches the caller as an IOException.
            throw new IOException("Error: Error in reading the stream."); 
        }
        catch(SAXException sae) {
            throw new IOException("Error: Error in reading the stream."); 
        }
        finally {
            // endDocument runs even when the header check fails before startDocument was sent.
            contentHandler.endDocument();
        }
    }
            
            
    /**
     * Reports a held-back startElement, then the characters buffered by doCharState, so handler
     * events keep document order.
     */
    private void flushPending() throws SAXException {
        if( pendingElem) { //contentHandler.startElement.call has pending
            // attrList is reused: the reset right after the call readies it for the next element.
            contentHandler.startElement(tagURIElem, tagElem , tagQName, attrList);
            attrList.reset();
            pendingElem = false;
        }
        if( pendingChars == true ) { //characters.call has pending
            contentHandler.characters(charData, 0, charDataLen);
            pendingChars = false;
        }
    }

    private void doEndState() throws IOException {
        nextToken = in.readByte();
        // Only a following end token keeps prevState at its old value. Text and comment set
        // prevState to END_STATE; any other token sets the state through setCurState.
        if(nextToken == 22) {
            // Consecutive ends set prevState to END_STATE, so in version 1 the second end after
            // attributes closes the element.
            prevState = curState;
            curState = END_STATE;
        } 
        else if(nextToken == 23) {
            curState = CHAR_STATE;
            prevState = END_STATE;
        } 
        else if(nextToken == 29) {
            curState = COMMENT_STATE;
            prevState = END_STATE;
        } 
        else {
            setCurState(nextToken);
        }
    }
    
    /**
     * Reads one text run; the literal string "null" becomes a zero-length characters call.
     */
    private void doCharState() throws SAXException, IOException {
        String s = in.readUTF();
        if(s.equals("null")) {
            charDataLen = 0; //a "null" string carries no characters
        } 
        else {
            charDataLen = s.length();
        }
        // A new array of exact length is made per run; "ab" gives charData {'a','b'} and
        // charDataLen 2.
        charData = new char[charDataLen];
        for( int ist = 0 ; ist < charDataLen ; ist++ ) {
            charData[ist] = s.charAt( ist );
        }
        nextToken = in.readByte();
        // setCurState below copies curState, still CHAR_STATE, into prevState, so both branches
        // leave the same value.
        prevState = CHAR_STATE;
        // After a character run, an end or another character run is handled here. Any other token
        // sets the state through setCurState.
        if(nextToken == 22) {
            curState = END_STATE;
        } 
        else if(nextToken == 23) {
            curState = CHAR_STATE;
        } 
        else {
            setCurState(nextToken);
        }
    }
    
    /**
     * Reads one attribute: its name inline (token 25) or as a code-space token (24), an optional
     * namespace, in version 1 an optional prefix, then the value and a flag, and appends it to
     * attrList.
     */
    private void doAttrState() throws SAXException, IOException {
        String name, value, nsprefix, nsURI, qName;
        boolean containsNS, containsPrefix;
        
        name = "";
        value = "";
        nsprefix = "";
        nsURI = "";
        qName = "";
        containsNS = false;
        containsPrefix =false;
        
        byte version = cxmlContext.getVersion();
        if(nextToken == 25) {
            // Version 2 learns whether a namespace follows by peeking for 27 or 33 without
            // consuming it; version 1 stores two explicit boolean flags.
            name = names.create(in.readUTF());
          
            if(version == 2) {
                byte flag = in.peekByte();
                if((flag == 27) || (flag == 33)) {
                    containsNS = true;
                }
            } 
            else {
                containsNS = in.readBoolean();
                containsPrefix = in.readBoolean();
            }
        } 
        else if(nextToken == 24) {
            nextToken = in.readByte();
            // A first byte with its top bit clear is a one-byte code used as its own value, 0 to
            // 127, and carries no namespace or prefix flag; 10xxxxxx reads one more byte and
            // 11xxxxxx two more.
            int tokenValue = nextToken;
            // The high bits of the first byte choose a one-, two- or three-byte code. The first
            // test matches only the two-byte form.
            if((nextToken & 0xc0) == 0x80) {
                containsNS = CXMLCodeSpace.isNamespacePresent(nextToken);
              
                if(version == 1) {
                    containsPrefix = CXMLCodeSpace.isPrefixPresent(nextToken);
                }
                tokenValue = CXMLCodeSpace.extractTokenValueFromTwoByteToken(nextToken, in.readByte());
            } 
            else if((nextToken & 0xc0) == 0xc0) {
                containsNS = CXMLCodeSpace.isNamespacePresent(nextToken);
                
                if(version == 1) {
                    containsPrefix = CXMLCodeSpace.isPrefixPresent(nextToken);
                }
                byte token1, token2;
                token1 = in.readByte();
                token2 = in.readByte();
                tokenValue = CXMLCodeSpace.extractTokenValueFromThreeByteToken(nextToken, token1,token2);
            } 
            // The code is resolved to a name stored earlier in the attribute code space.
            name = names.create(attrCodeSpace.getElementFromToken(tokenValue));
        }
            
        // Byte 27 means an inline URI, which is added to nsCodeSpace; otherwise a coded URI
        // follows, which version 2 requires to be introduced by 33, throwing IOException for any
        // other byte.
        if(containsNS) {
            nextToken = in.readByte();
            if(nextToken == 27) {
                nsURI = names.create(in.readUTF());
                nsCodeSpace.addToken(nsURI);
            } 
            else {
                if(version == 2) {
                    if(nextToken == 33) {
                        nextToken = in.readByte();
                    } 
                    else {
                        throw new IOException("Error in reading namespace associated with this node.");
                    }
                }
                int tokenValue = nextToken;
                if((nextToken & 0xc0) == 0x80) {
                    tokenValue = CXMLCodeSpace.extractTokenValueFromTwoByteToken(nextToken, in.readByte());
                } 
                else if((nextToken & 0xc0) == 0xc0) {
                    tokenValue = CXMLCodeSpace.extractTokenValueFromThreeByteToken(nextToken, in.readByte(), in.readByte());
                } 
                nsURI = names.create(nsCodeSpace.getElementFromToken(tokenValue));
            }
        }

        // Byte 26 means an inline prefix, which is added to prefixCodeSpace; version 2 never reads
        // a prefix here.
        if((version == 1) && containsPrefix) {
            nextToken = in.readByte();
            if(nextToken == 26) {
                nsprefix = names.create(in.readUTF());
                prefixCodeSpace.addToken(nsprefix);
            } 
            else {
                int tokenValue = nextToken;
                if((nextToken & 0xc0) == 0x80) {
                    tokenValue = CXMLCodeSpace.extractTokenValueFromTwoByteToken(nextToken, in.readByte());
                } 
                else if((nextToken & 0xc0) == 0xc0) {
                    tokenValue = CXMLCodeSpace.extractTokenValueFromThreeByteToken(nextToken, in.readByte(), in.readByte());
                }
                nsprefix = names.create(prefixCodeSpace.getElementFromToken(tokenValue));
            }
        }
                
        // In version 2 this is still the full qualified name, since it is split only below.
        attrCodeSpace.addToken(name);
        if(version == 2) {
            // Version 2 stores qualified names, split here into local name and prefix; version 1
            // joins the stored prefix and name, so prefix "x" and name "id" give "x:id".
            qName = name;
            name = XMLUtil.getLocalName(qName);
            nsprefix = XMLUtil.getPrefix(qName);
        } 
        else {
            if(nsprefix != "") {
                qName = nsprefix + ":" + name;
            } 
            else {
                qName = name;
            }
        }
        // A value stored as the string "null" is added to attrList as null.
        value = names.create(in.readUTF());
        if(value.equals("null")) {
            value = null;
        }
        attrList.addAttr(nsprefix, name, qName, value, true, 0, nsURI);
        // A boolean following the value is read and discarded.
        in.readBoolean();
        nextToken = in.readByte();
        // Version 2 uses the general token mapping; version 1 accepts an end (22) or another
        // attribute (24 or 25), and any other byte leaves curState and prevState unchanged.
        if(version == 2) {
            prevState = ATTR_STATE;
            setCurState(nextToken);                
        } 
        else {
            if(nextToken == 22) {
                curState = END_STATE;
                prevState = ATTR_STATE;
            } 
            else if(nextToken == 25) {
                curState = ATTR_STATE;
                prevState = ATTR_STATE;
            } 
            else if(nextToken == 24) {
                curState = ATTR_STATE;
                prevState = ATTR_STATE;
            }
        }
    }
    
    /**
     * Reads an element start, inline (28) or coded (15), with an optional namespace and, in
     * version 1, a prefix, pushes it onto the three stacks and reads the next token; any other
     * starting token throws IOException.
     */
    private void doElemState() throws IOException {
        boolean containsNS = false;
        boolean containsPrefix = false;

        byte version = cxmlContext.getVersion();
    
        if((nextToken == 28) || (nextToken == 15) ) {
            if(nextToken == 28) {
                tagElem = names.create(in.readUTF());
            
                if(version == 2) {
                    byte flag = in.peekByte();
                    if(flag == 27 || flag == 33) {
                        containsNS = true;
                    }
                } 
                else {                            
                    containsNS = in.readBoolean();
                    containsPrefix = in.readBoolean();
                }
            } 
            else if(nextToken == 15) {
                // The coded name uses the same one-, two- or three-byte layout as coded attribute
                // names, resolved against elemCodeSpace.
                nextToken = in.readByte();
                int tokenValue = nextToken;
                if((nextToken & 0xc0) == 0x80) {
                    containsNS = CXMLCodeSpace.isNamespacePresent(nextToken);
                    if(version == 1) {
                        containsPrefix = CXMLCodeSpace.isPrefixPresent(nextToken);
                    }
                    tokenValue = CXMLCodeSpace.extractTokenValueFromTwoByteToken(nextToken, in.readByte());
                } 
                else if((nextToken & 0xc0) == 0xc0) {
                    containsNS = CXMLCodeSpace.isNamespacePresent(nextToken);
                    if(version == 1) {
                        containsPrefix = CXMLCodeSpace.isPrefixPresent(nextToken);
                    }
                    byte token1=0, token2=0;

                    token1 = in.readByte();
                    token2 = in.readByte();
                    tokenValue = CXMLCodeSpace.extractTokenValueFromThreeByteToken(nextToken, token1,token2);
                } 
                tagElem = names.create(elemCodeSpace.getElementFromToken(tokenValue));
            }

            // Reset so an element without a namespace gets "" rather than the previous element's
            // URI.
            tagURIElem = "";
            if(containsNS) {
                nextToken = in.readByte();
                if(nextToken == 27) {
                    tagURIElem = names.create(in.readUTF());
                    nsCodeSpace.addToken(tagURIElem);
                } 
                else {
                    if(version == 2) {
                        if(nextToken == 33) {
                            nextToken = in.readByte();
                        } 
                        else {
                            throw new IOException("Error in reading Namespace associated with the node");
                        }
                    }

                    int tokenValue = nextToken;
                    if((nextToken & 0xc0) == 0x80) {
                        tokenValue = CXMLCodeSpace.extractTokenValueFromTwoByteToken(nextToken, in.readByte());
                    } 
                    else if((nextToken & 0xc0) == 0xc0) {
                        tokenValue = CXMLCodeSpace.extractTokenValueFromThreeByteToken(nextToken, in.readByte(), in.readByte());
                    }
                    tagURIElem = names.create(nsCodeSpace.getElementFromToken(tokenValue));
                }
            }
            // A URI is pushed for every element, and "" when no namespace is present.
            nsTagStack.push( tagURIElem );
      
            tagPrefixElem = "";
            //prefixes are only stored separately in version 1
            if((version == 1) && containsPrefix) {
                nextToken = in.readByte();
                if(nextToken == 26) {
                    tagPrefixElem = names.create(in.readUTF());
                    prefixCodeSpace.addToken(tagPrefixElem);
                } 
                else {
                    int tokenValue = nextToken;
                    if((nextToken & 0xc0) == 0x80) {
                        tokenValue = CXMLCodeSpace.extractTokenValueFromTwoByteToken(nextToken, in.readByte());
                    } 
                    else if((nextToken & 0xc0) == 0xc0) {
                        tokenValue = CXMLCodeSpace.extractTokenValueFromThreeByteToken(nextToken, in.readByte(), in.readByte());
                    }
                    // tagPrefixElem is reset before each element, so in version 1 an element
                    // without a prefix gets an unprefixed qName.
                    tagPrefixElem = names.create(prefixCodeSpace.getElementFromToken(tokenValue));
                }
            }
        
            // Registers the name so later element tokens can refer to it.
            elemCodeSpace.addToken(tagElem);
            // Version 2 carries the qualified name and splits it; version 1 builds it from the
            // separately read prefix.
            if(version == 2) {
                tagQName = tagElem;
                tagElem = XMLUtil.getLocalName(tagQName);
                tagPrefixElem = XMLUtil.getPrefix(tagQName);
            } 
            else if(version == 1) {
                if(tagPrefixElem != "") {
                    tagQName = tagPrefixElem + ":" + tagElem; 
                } 
                else {
                    tagQName = tagElem;
                }
            }
        } 
        else {
            throw new IOException("Error in reading element node");
        }

        // Paired with the URI pushed above; END_STATE pops all three to form the endElement
        // arguments.
        qnameTagStack.push( tagQName );
        elemTagStack.push( tagElem );
        // The start is not reported here; the main loop sets pendingElem after this returns.
        nextToken = in.readByte();
        prevState = ELEM_STATE;
        setCurState(nextToken);
    }

    private void doPIState() throws SAXException, IOException {
        // Target "xml" has no data or flag and is reported with empty data; any other target is
        // followed by its data, with "null" read as "", and a boolean.
        String target = in.readUTF();
        String data = "";
        if(!target.equals("xml")) {
            data = in.readUTF();
            if(data.equals("null")) {
                data = "";
            }
            in.readBoolean();
        }
        contentHandler.processingInstruction(target, data);
        nextToken = in.readByte();
        // setCurState stores PI_STATE in prevState, since this method does not set prevState
        // itself.
        setCurState(nextToken);
    }

    private void doCommentState() throws IOException {
        // comments are skipped
        in.readUTF();
        // A boolean after the comment text is consumed too; CDATA and entity references carry no
        // such flag.
        in.readBoolean();
        nextToken = in.readByte();
        setCurState(nextToken);
    }
     
    private void doCDATAState() throws IOException {
        // CDATA sections are skipped
        in.readUTF();
        nextToken = in.readByte();
        setCurState(nextToken);
    }

    private void doEntityRefState() throws IOException {
        // entity references are skipped
        in.readUTF();
        nextToken = in.readByte();
        setCurState(nextToken);
    }

    /**
     * Saves the old state in prevState, then maps the token: for example 22 read while in
     * ELEM_STATE gives curState END_STATE and prevState ELEM_STATE.
     */
    private void setCurState(byte tok) {
        prevState = curState;
        if( tok == 23 ) {
            curState = CHAR_STATE;
        } 
        else if(tok == 22 ) {
            curState = END_STATE;
        } 
        else if(tok == 25 || tok == 24 ) {
            curState = ATTR_STATE;
        } 
        else if(tok == 20 ) {
            curState = PI_STATE;
        } 
        else if(tok == 29 ) {
            curState = COMMENT_STATE;
        } 
        else if(tok == 21 ) {
            curState = CDATA_STATE;
        } 
        else if(tok == 30 ) {
            curState = ENTITYREF_STATE;
        } 
        else if(tok == 28 ) {
            curState = ELEM_STATE;
        } 
        else {
            // Unlisted bytes, including 15 for a coded element, fall here and also reset
            // prevState; doElemState then accepts only 15 or 28.
            curState = ELEM_STATE;
            prevState = ELEM_STATE;
        }
    }
}
