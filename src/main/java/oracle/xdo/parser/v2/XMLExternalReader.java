/*
 * Reads markup while expanding parameter-entity references between tokens, working on the same
 * input, buffer and position as the reader it was created from. Most scan and read methods are
 * wrapped in checkEntityStart, which pushes the replacement text of each "%name;" found, and
 * checkEntityEnd, which pops entity inputs that have reached their end and leaves a space in their
 * place. The setMarkupDepth and checkMarkupDepth pairs, and the content-model group stack, record
 * which input a construct opened on and report an error when it closes on another.
 * getInternalReader hands the position back to the original reader.
 */
package oracle.xdo.parser.v2;

import java.io.IOException;
import java.util.Stack;

import org.xml.sax.SAXException;

class XMLExternalReader extends XMLReader {
  
  XMLReader prevReader;
  /**
   * Input level current when this reader was created or last synchronized; popEntityRef never pops
   * below it.
   */
  int startInput;
  /**
   * Set to 0 once a markup start was read after an entity was expanded; checkMarkupDepth,
   * scanComment and scanPI then report depth errors at that level even outside validation mode 2.
   */
  int entityErrType = 1;
  /**
   * Input on which the last markup start delimiter was read.
   */
  XMLByteReader markupDepth;
  /**
   * Inputs on which each open content-model group's '(' was read, matched in isCMGroupEnd.
   */
  Stack cmGroupStack;
  
  
  XMLExternalReader(XMLReader r) {
    prevReader = r;
    dtd = r.dtd;
    input = r.input;
    currentBuffer = r.currentBuffer;
    currentPos = r.currentPos;
    inputArray = r.inputArray;
    inputPos = r.inputPos;
    currentInput = r.currentInput;
    startInput = r.currentInput;
    
    entResolver = r.entResolver;
    err = r.err;
    lexHandler = r.lexHandler;
    
    isStandalone = r.isStandalone;
    valMode = r.valMode;
    cmGroupStack = new Stack();
    
    // reset err reader
    input.setError(err);
  }
  
  /**
   * Re-reads the shared position from the previous reader, which may have advanced meanwhile, and
   * resets the base level and group stack to match.
   */
  void synchronize() {
    input = prevReader.input;
    currentBuffer = prevReader.currentBuffer;
    currentPos = prevReader.currentPos;
    currentInput = prevReader.currentInput;
    startInput = prevReader.currentInput;
    cmGroupStack.setSize(0);
  }
  
  /**
   * Reads "name;" after a '&' or '%' already consumed, and reports an undeclared name with an
   * error level chosen below.
   */
  XMLEntity getEntity(boolean isParEntity)
    throws XMLParseException, SAXException, IOException {

    String name = super.scanQName();
    if (!super.tryRead(';'))
      err.error1(100, 0, ";");
    XMLEntity ent = (XMLEntity)dtd.findEntity(name, isParEntity);
    if (ent == null) {
      // reference is well-formed for internal and not standalone
      int errType = 0;
      // E.g. an undeclared general entity in a standalone document stays at level 0; an undeclared
      // parameter entity gets 2 when valMode is 0 and 1 otherwise.
      if (isParEntity || !isStandalone) {
        if (valMode == 0) {
          errType = 2;
        } else {
          errType = 1;
        }
      }
      err.error1(250, errType, name);
    }
    return ent;
  }
  
  /**
   * Returns the push result for a '%' reference, so the caller's loop keeps expanding while the
   * replacement text itself starts with a reference.
   */
  boolean pushEntityRef()
    throws SAXException, IOException {

    if (super.tryRead('%')) {
      XMLEntity ent = getEntity(true);
      if (ent == null) {
        return false;
      }
      boolean withSpace = pushEntityRef(ent);
      // XXX ANY WHITE SPACE IS ACCEPTED WHERE PEREFS ARE RECOGNIZED XXX
      skipWhiteSpace();
      return withSpace;
    }
    return false;
  }
  
  void checkEntityStart()
    throws SAXException, IOException {

    while (pushEntityRef()) {}
  }
  
  /**
   * Returns true only after popping an exhausted entity input, so checkEntityEnd loops until the
   * current input still has content or the base level is reached.
   */
  boolean popEntityRef()
    throws SAXException, IOException {

    if (startInput == currentInput) 
      return false;
    boolean hasSpace = skipWhiteSpace();
    if (isEOF()) {
      // pop input
      popXMLReader();
      // a space separates the replacement text from what follows
      push(' ');
      return true;
    } else {
      // Puts back a single space in place of the whitespace just skipped, keeping the separator
      // visible to the next read.
      if (hasSpace)
        push(' ');
    }
    return false;
  }
  
  void checkEntityEnd()
    throws SAXException, IOException {
    
    while(popEntityRef()) {}
  }
  
  XMLExternalReader getExternalReader()
    {
    return this;
  }

  /**
   * The pushed space separates the replacement text from what follows once the previous reader
   * continues.
   */
  XMLReader getInternalReader()
    throws SAXException, IOException {
    popXMLReader();
    // hand the current reading position back to the previous reader
    prevReader.input = input;
    prevReader.currentInput = currentInput;
    prevReader.currentPos = currentPos;
    prevReader.currentBuffer = currentBuffer;
    prevReader.externalReader = false;
    push(' ');
    return prevReader;
  }
  
  /**
   * A '%' followed by whitespace is returned as true without expanding; otherwise the reference is
   * expanded and the check repeats on its replacement text.
   */
  public boolean checkParEntity()
    throws SAXException, IOException {

    try {
      if (currentBuffer[currentPos] != '%')
        return false;  
      currentPos++;
      // not part of expanded ent need white space
      if (skipWhiteSpace()) {
        // white space is skipped just return true
        return true;
      }
      // follows entity ref unread
      currentPos--;
      // replace entity ref with first char of ent
      pushEntityRef(); 
      boolean result = checkParEntity();
      checkEntityEnd();
      return result;
    } catch (ArrayIndexOutOfBoundsException e) {
      // Reading past the buffer end throws; after fillBuffer loads more data the check is retried,
      // otherwise false is returned.
      if (fillBuffer()) 
        return checkParEntity();
    }
    return false;
  }
    
  public boolean tryRead(int c)
    throws SAXException, IOException {
    checkEntityStart();
    boolean foundC = super.tryRead(c);
    checkEntityEnd();
    return foundC;
  }
  
  public boolean tryRead(char[] data, int offset, int len)
    throws SAXException, IOException {
    checkEntityStart();
    boolean foundC = super.tryRead(data, offset, len);
    checkEntityEnd();
    return foundC;
  }
  
  boolean setMarkupDepth(int c)
    throws SAXException, IOException {
    
    // If expansion changed the input level, the delimiter came from entity text, and later depth
    // errors use level 0.
    int inputBegin = currentInput;
    checkEntityStart();
    if (inputBegin != currentInput)
      entityErrType = 0;

    boolean foundC = super.tryRead(c);
    if (foundC) 
      markupDepth = input;
    checkEntityEnd();
    return foundC;
  }
  
  boolean setMarkupDepth(char[] data, int offset, int len)
    throws SAXException, IOException {
    
    int inputBegin = currentInput;
    checkEntityStart();
    if (inputBegin != currentInput)
      entityErrType = 0;

    boolean foundC = super.tryRead(data, offset, len);
    if (foundC)
      markupDepth = input;
    checkEntityEnd();
    return foundC;
  }

  boolean checkMarkupDepth(int c)
    throws SAXException, IOException {
    
    checkEntityStart();
    boolean foundC = super.tryRead(c);
    // The closing delimiter was found on a different input from its opening one; it is reported
    // only at level 0 or in validation mode 2.
    if (foundC && markupDepth != input) {
      if (entityErrType == 0 ||
          valMode == 2)
      err.error1(100, entityErrType, "" + (char)c);
    }
    checkEntityEnd();
    return foundC;
  }

  boolean checkMarkupDepth(char[] data, int offset, int len)
    throws SAXException, IOException {
    
    checkEntityStart();
    boolean foundC = super.tryRead(data, offset, len);
    if (foundC && markupDepth != input) {
      if (entityErrType == 0 ||
          valMode == 2)
      err.error1(100, entityErrType, new String(data, offset, len));
    }
    checkEntityEnd();
    return foundC;
  }

  boolean isCMGroupStart()
    throws SAXException, IOException {
    
    checkEntityStart();
    boolean foundStart = super.tryRead('(');
    if (foundStart) 
      // XXX in VALID FILE CM GROUP IS IN ONE ENTITY
      cmGroupStack.push(input);
    checkEntityEnd();
    return foundStart;
  }
  boolean isCMGroupEnd()
    throws SAXException, IOException {
    
    checkEntityStart();
    boolean foundEnd = super.tryRead(')');
    if (foundEnd) {
      // Pairs with the input pushed by the matching isCMGroupStart; a mismatch is reported only in
      // validation mode 2.
      XMLByteReader start = (XMLByteReader)cmGroupStack.pop();
      if (valMode == 2 && start != input) {
        err.error1(100, 1, ")");
      }
    }
    checkEntityEnd();
    return foundEnd;
  }
      
  public String scanNmToken()
    throws SAXException, IOException {
    
    checkEntityStart();
    String result = super.scanNmToken();
    checkEntityEnd();  
    return result;
  }

  public String scanName()
    throws SAXException, IOException {
    
    checkEntityStart();
    String result = super.scanName();
    checkEntityEnd();
    return result;
  }
  
  public String scanQName(String[] prefix)
    throws SAXException, IOException {
    
    checkEntityStart();
    String result = super.scanQName(prefix);
    checkEntityEnd();
    return result;
  }

  public String scanQName()
    throws SAXException, IOException {
    
    checkEntityStart();
    String result = super.scanQName();
    checkEntityEnd();
    return result;
  }

  public char[] scanWhiteSpace(int[] lineNuArr)
    throws SAXException, IOException {
    
    checkEntityStart();
    char[] result = super.scanWhiteSpace(lineNuArr);
    checkEntityEnd();
    return result;
  }

  /**
   * Collects text up to endChar, expanding each '%' reference inline through scanEntityRefValue,
   * and stops at endChar or at end of input.
   */
  String scanEntityString(int endChar)
    throws SAXException, IOException {
    
    String result = "";

    while(true) {
      result=result.concat(super.scanEntityString(endChar));
      if (super.peek() == endChar) 
        return result;
      if (super.tryRead('%')) {
        result=result.concat(scanEntityRefValue());
        continue;
      }  
      if (isEOF()) 
        break;
    }
    return result;
  }

  /**
   * normalizes the content of an xmlParameterEntityRef defined entity
   * i.e. external and int
   * used in EntityValue
   */
  String scanEntityRefValue()
    throws XMLParseException, SAXException, IOException {
    String result = "";
    String name = super.scanQName();
    XMLEntity ent = (XMLEntity)dtd.findEntity(name, true);
    if (!super.tryRead(';'))
      err.error1(100, 0, ";");
    if (ent == null) {
      err.error1(151, 1, name);
      return "";
    } else if (ent.getLength() == -1) {
      return ent.getNodeValue();
    }
    boolean withSpace = pushEntityRef(ent);
    if (!withSpace)
      return "";
    while(true) {
      // 0xffff is a Unicode noncharacter, so no character of the replacement text ends the scan
      // early; only '%' or end of input stop it.
      result=result.concat(super.scanEntityString(0xffff));
      // XXX DO NO checkEntityStart() we WANT normalized value XXX
      if (super.tryRead('%')) {
        result=result.concat(scanEntityRefValue());
        continue;
      }  
      // entity end reached
      if (isEOF()) {
        // pop input
        popXMLReader();
        break;
      }
    }  
   
    return result;
  }

  /**
   * implements quoted AttValue
   */
  public String scanQuotedString()
    throws SAXException, IOException {
    checkEntityStart();
    String result = super.scanQuotedString();
    checkEntityEnd();
    return result;
  }

  public void requireWhiteSpace()
    throws SAXException, IOException {
    
    // Whitespace, or a parameter reference whose push returns true, satisfies the requirement.
    if (!skipWhiteSpace() && !pushEntityRef())
      err.error0(190, 0);
  }

  public int read()
      throws SAXException, IOException {
    checkEntityStart();
    int c = super.read();
    checkEntityEnd();
    return c;
  }

  public void skipIgnoreSection()
    throws SAXException, IOException {

    // word boundary
    skipWhiteSpace();
    if (!super.tryRead('['))
      err.error1(205, 0, "[");

    skipIgnoreSectionContent();
  }

  public void skipIgnoreSectionContent()
    throws SAXException, IOException {
    
    // Walks the buffer directly, one position per character, without expanding references; a
    // nested "<![" recurses so its own "]]>" does not close this section.
    while(!isEOF()) {
      // a nested "<![" opens a nested section, "]]>" closes this one
      if (super.tryRead(XMLConstants.cCDATASTART, 0, 3)) {
        skipIgnoreSectionContent();
        continue;
      }
      if (super.tryRead(XMLConstants.cCDATAEND, 0, XMLConstants.cCDATAEND.length)) {
        checkEntityEnd();
        return;
      }
      currentPos++;
    }
    // Reached only when input runs out before "]]>"; the errors are flushed at once.
    err.error0(115, 0);
    err.error0(193, 0);
    err.flushErrors1();
    checkEntityEnd();
  }

  public void skipUntil(int c)
    throws SAXException, IOException {
    super.skipUntil(c);
    checkEntityEnd();
  }

  public void skipQName()
    throws SAXException, IOException {
    super.skipQName();
    checkEntityEnd();
  }
  
  void skipQuotedString()
    throws SAXException, IOException {
    super.skipQuotedString();
    checkEntityEnd();
  }
  
  public char[] scanComment(int[] columnHolder)
    throws SAXException, IOException {

    char[] result = super.scanComment(columnHolder);
    // The comment's opening delimiter was recorded by setMarkupDepth; ending on another input is
    // reported as for checkMarkupDepth.
    if (markupDepth != input) {
      if (entityErrType == 0 || 
          valMode == 2)
        err.error1(100, entityErrType, "-->");
    }
    checkEntityEnd();
    return result;        
  }

  public String scanPI()
    throws SAXException, IOException {

    String target = super.scanPI();
    if (markupDepth != input) {
      if (entityErrType == 0 ||
          valMode == 2)
        err.error1(100, entityErrType, "?>");
    }
    checkEntityEnd();
    return target;

  }

}
