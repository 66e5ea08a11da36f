package oracle.xdo.comp;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.UTFDataFormatException;
import java.util.ArrayList;
import java.util.Stack;

import javax.xml.namespace.QName;

import oracle.xdo.parser.v2.DTD;
import oracle.xdo.parser.v2.InfosetReader;
import oracle.xdo.parser.v2.PageManager;
import oracle.xdo.parser.v2.SAXAttrList;
import oracle.xdo.parser.v2.XMLDocument;
import oracle.xdo.util.ArrayPool;
import oracle.xdo.util.QxName;
import oracle.xdo.util.QxNameHash;

import org.xml.sax.Attributes;

public class CXMLStream implements CXMLConstants, InfosetReader {
  PageManager                 pageMgr;
  PageManager.PageId          pageId;
  ArrayList                   pageIdList;
  int                         pageStart;

  ObjectOutput                oos;
  ObjectInput                 ois;

  byte[]                      buf = ArrayPool.allocByteArrDefault();
  int                         readPos,
                              writePos;

  CXMLContext                 cxmlContext;
  int                         dtdEnd;
  DTD dtd;
  char[]                      data;
  int                         dataLen;
  int                         eventType;
  int                         elemDepth;
  QxName qname;

  Stack                       skipOffsets;
  CXMLOffset                  curOffset;

  String                      version,
                              encoding,
                              standalone;
  SAXAttrList                 attrs;
  CXMLCodeSpace               nsCodeSpace, elemCodeSpace, prefixCodeSpace,
                              attrCodeSpace;
                              
  byte                        cxml_version;
  
  public CXMLStream() {
    cxmlContext = new CXMLContext();
    nsCodeSpace = cxmlContext.getNSCodeSpace();
    elemCodeSpace = cxmlContext.getElemCodeSpace();
    attrCodeSpace = cxmlContext.getAttrCodeSpace();
    prefixCodeSpace = cxmlContext.getPrefixCodeSpace();

    data = new char[256];
  }

  public CXMLStream(CXMLContext cxmlContext) {
    this.cxmlContext = cxmlContext;
    
    nsCodeSpace = cxmlContext.getNSCodeSpace();
    elemCodeSpace = cxmlContext.getElemCodeSpace();
    attrCodeSpace = cxmlContext.getAttrCodeSpace();
    prefixCodeSpace = cxmlContext.getPrefixCodeSpace();

    data = new char[256];
  }

  public void init(XMLDocument doc) {
    try {
      doc.readExternal(this,cxmlContext);
    }
    catch (Exception e) {
      throw new RuntimeException(e.getMessage());
    }
  }

  public boolean isNSResolutionSupported() {
    return false;
  }

  public String getNamespaceURI(String prefix) {
    return null;
  }

  public String getPrefix(String uri) {
    return null;
  }

  public boolean isSeekSupported() {
    return true;
  }

  // Get Current Offset for seek operations
  public Offset getOffset() {
    CXMLOffset o = curOffset;
    curOffset = new CXMLOffset(curOffset.pageId, curOffset.index);
    return o;
  }

  // Seek for given Offset
  public void seek(Offset offset) {
    elemDepth = 0;

    CXMLOffset o = (CXMLOffset)offset;
    // On the current page, the offset is page-relative and is mapped through pageStart. Seeking to
    // the current index returns without re-reading the record.
    if (pageId != null && o.pageId.equals(pageId)) {
      if (o.index == curOffset.index) {
        return;
      }

      readPos = pageStart+o.index;
    }
    else {
      // Another page is loaded alone at buffer start, growing buf to at least the page length.
      int newPageSz = pageMgr.pageLength(o.pageId);
      if (newPageSz > buf.length) {
        int newSize = 2*buf.length;
        if (newSize < newPageSz) {
          newSize = newPageSz;
        }

        buf = new byte[newSize];
      }

      pageStart = 0;
      writePos = pageMgr.readPage(o.pageId, buf, 0);
      pageId = o.pageId;
      readPos = o.index;
    }

    next();
  }

  /**
   * Encodes an offset as a 4-byte big-endian index followed by the page id bytes. It returns the
   * total length, or -1 if scratch is too small.
   */
  public byte offsetToBytes(Offset offset, byte[] scratch, int index) {
    CXMLOffset o = (CXMLOffset)offset;

    if (index+4 > scratch.length) {
      return -1;
    }
    scratch[index++] = (byte)((o.index >>> 24) & 0xFF);
    scratch[index++] = (byte)((o.index >>> 16) & 0xFF);
    scratch[index++] = (byte)((o.index >>> 8) & 0xFF);
    scratch[index++] = (byte)((o.index >>> 0) & 0xFF);
    byte pageIdLen = pageMgr.pageIdToBytes(o.pageId, scratch, index);
    if (pageIdLen == -1) {
      return -1;
    }
    return (byte)(4+pageIdLen);
  }

  /**
   * This is the inverse of offsetToBytes. It returns null when fewer than 4 bytes remain or the
   * page id cannot be decoded.
   */
  public Offset   offsetFromBytes(byte [ ] data, int index) {
    if (index+4 > data.length) {
      return null;
    }

    int idx= ((data[index++]&0xff) << 24) +
             ((data[index++]&0xff) << 16) +
             ((data[index++]&0xff) << 8) +
             (data[index++]&0xff);
    PageManager.PageId pageId = pageMgr.pageIdFromBytes(data, index);
    if (pageId == null) {
      return null;
    }

    return new CXMLOffset(pageId, idx);
  }

  public int getEventType() {
    return eventType;
  }

  public boolean hasNext() {
    return eventType != 8;
  }

  /**
   * Reads one record, sets eventType and records the offset where it began, for getOffset.
   * curOffset must exist, which setPageManager provides.
   */
  public void next() {
    try {
      byte b = peekByte();

      // The offset is taken after peekByte, because a refill can move readPos and pageId.
      curOffset.pageId = pageId;
      curOffset.index = readPos - pageStart;

      switch (b) {
        case 0: {
          // Document header
          eventType = 7;
          readDocument();
          break;
        }

        case 15:
        case 28: {
          // Element start, name given as a token or as a string
          elemDepth++;
          eventType = 1;
          qname = readQName();
          readAttributes();
          break;
        }

        case 20: {
          // Processing instruction: target, data and a flag
          eventType = 3;
          readByte();
          readTagName();
          readChars();
          readBoolean();
          checkNullStr();
          break;
        }

        case 21: {
          eventType = 12;
          readByte();
          readChars();
          checkNullStr();
          break;
        }

        // Byte 22 closes an element. At depth 0 it ends the document, and hasNext then turns
        // false.
        case 22: {
          // End of an element, or of the document at depth 0
          eventType = 8;
          if (elemDepth != 0) {
            eventType = 2;
            elemDepth--;
          }
          readByte();
          break;
        }

        case 23: {
          eventType = 4;
          readByte();
          readChars();
          checkNullStr();
          break;
        }

        case 29: {
          eventType = 5;
          readByte();
          readChars();
          readBoolean();
          checkNullStr();
          break;
        }

        case 30: {
          eventType = 14;
          readByte();
          readTagName();
          break;
        }

        case 34: {
          // Skip offset marker followed by a 4 byte length
          ensureReadCapacity(5);
          // The marker byte and its 4 length bytes are passed over unread, and the record behind
          // them is returned instead.
          readPos += 5;
          next();
          break;
        }

        default: {
          throw new RuntimeException("byte "+peekByte()+" "+readPos);
        }
      }
    }
    catch (IOException e) {
      e.printStackTrace();
      throw new RuntimeException(e.getMessage());
    }
  }

  /**
   * On a start tag, the whole subtree is skipped and the event is reported as its end tag. Other
   * events just advance.
   */
  public void skip() {
    if (eventType == 1) {
      try {
        skip(true);
      }
      catch (IOException e) {
        throw new RuntimeException(e.getMessage());
      }

      eventType = 2;
      elemDepth--;
    }
    else{
      next();
    }
  }

  public String getEncoding() {
    return encoding;
  }

  public String getVersion() {
    return version;
  }

  public String getStandalone() {
    return standalone;
  }

  // DocType Information
  public DTD getDoctype() {
    return dtd;
  }

  // Element Event information
  public QName getQName() {
    return qname;
  }

  public Attributes getAttributes() {
    return attrs;
  }

  // Character Event information
  public char[] getData() {
    return data;
  }

  public int getDataStart() {
    return 0;
  }

  public int getDataLength() {
    return dataLen;
  }

  public void setObjectOutput(ObjectOutput oos) {
    this.oos = oos;
    buf = ArrayPool.allocByteArrDefault();
    writePos = 0;
  }

  public void flush() throws IOException {
    flushBuffer();

    if (oos != null) {
      oos.flush();
    }
  }
  
  /**
   * Writes a skip marker (byte 34) and a 4-byte zero length as a placeholder. Its position is
   * pushed so endElementContent can patch in the content size. This is only done when a page
   * manager is set.
   */
  void startElementContent() throws IOException {
    if (pageMgr != null) {
      // All 5 bytes are reserved up front so a flush cannot happen between recording writePos and
      // writing the placeholder. A flush there would leave the saved index invalid.
      ensureWriteCapacity(5); 
      CXMLOffset x = new CXMLOffset ( null, writePos);
      skipOffsets.push(x);
      writeByte(34);
      writeInt(0);
    }
  }

  void endElementContent() throws IOException {
    if (pageMgr != null) {
      if (!skipOffsets.isEmpty()) {
        CXMLOffset offset = (CXMLOffset)skipOffsets.pop();
        // The byte count excludes the 5 marker bytes. For example, a marker at 10 with writePos
        // 120 gives 105. Counts of 65535 or more are stored as 0, and skip then just moves past
        // the marker.
        int byteCount = writePos - offset.index - 5;
        if (byteCount >= 65535) {
          byteCount = 0;
        }

        // The patch starts one byte after the marker byte, at the 4 length bytes written by
        // writeInt(0).
        int currentWriteOffset = offset.index+1;

        buf[currentWriteOffset++] = (byte) ((byteCount >>> 24) & 0xFF);
        buf[currentWriteOffset++] = (byte) ((byteCount >>> 16) & 0xFF);
        buf[currentWriteOffset++] = (byte) ((byteCount >>> 8) & 0xFF);
        buf[currentWriteOffset++] = (byte) ((byteCount >>> 0) & 0xFF);
      }
    }
  }

  /** Writes out a <CODE>boolean</CODE> value to the <CODE>ObjectOutput</CODE>
   *  stream.
   *  @param b the boolean to be written.
   *  @throws IOException if a serious error has occured.
   */
  public void writeBoolean(boolean b) throws IOException {
    ensureWriteCapacity(1);
    buf[writePos++] = (byte)(b ? 1 : 0);
  }

  /** Writes out a byte value as a single byte to the <CODE>ObjectOutput</CODE>
   *  stream.
   *  @param value the byte value to be written.
   *  @throws IOException if a serious error has occured.
   */
  public void writeByte(int value) throws IOException {
    ensureWriteCapacity(1);
    buf[writePos++] = (byte)value;
  }

  /** Writes out a <CODE>short</CODE> value a stream of 2 bytes to the
   *  <CODE>ObjectOutput</CODE> stream.
   *  @param value the value to be written as short.
   *  @throws IOException if a serious error has occured.
   */
  public void writeShort(int value) throws IOException {
    ensureWriteCapacity(2);
    buf[writePos++] = (byte)((value >>> 8) & 0xFF);
    buf[writePos++] = (byte)((value >>> 0) & 0xFF);
  }

  /** Writes out a <CODE>char</CODE> value a stream of 2 bytes to the
   *  <CODE>ObjectOutput</CODE> stream.
   *  @param value the value to be written as char.
   *  @throws IOException if a serious error has occured.
   */
  public void writeChar(int value) throws IOException {
    ensureWriteCapacity(2);
    buf[writePos++] = (byte)((value >>> 8) & 0xFF);
    buf[writePos++] = (byte)((value >>> 0) & 0xFF);
  }

  /** Writes out an <CODE>int</CODE> value as 4 bytes to the
   *  <CODE>ObjectOutput</CODE> stream.
   *  @param value the value to be written as int.
   *  @throws IOException if a serious error has occured.
   */
  public void writeInt(int value) throws IOException {
    ensureWriteCapacity(4);
    buf[writePos++] = (byte)(value >>> 24 & 0xFF);
    buf[writePos++] = (byte)(value >>> 16 & 0xFF);
    buf[writePos++] = (byte)(value >>> 8 & 0xFF);
    buf[writePos++] = (byte)(value & 0xFF);
  }

  /** Writes out a String
   *  @param str the String value to be written to the stream.
   *  @throws IOException if a serious error has occured.
   */
  public void writeUTF(String str) throws IOException {
    // A null string is written as the text "null". readUTF(true) and checkNullStr turn it back
    // into null or empty text, so a real "null" value does not survive.
    if (str == null) {
      str = "null";
    }

    // The header is 2 bytes for lengths below 65535. Otherwise it is 6 bytes: 0xFFFF followed by a
    // 4-byte length, which readChars and skipString recognise.
    int entryLen = 2;
    int strLen = str.length();
    char [] bytes = new char [strLen];
    str.getChars(0,strLen,bytes,0);
    // The choice uses the encoded byte count (or its upper bound), so the stored byte count
    // always fits its header.
    int strByteSize = getStrByteSize(bytes);
    if (strLen >= 65535 || strByteSize >= 65535)
    	entryLen = 6;

    // Ensure capacity for the length header and the encoded bytes
    ensureWriteCapacity(strByteSize + entryLen);

    int start = writePos;
    writePos += entryLen;

    for(int i=0; i<strLen; i++) {
      char c = bytes [i];
      // Chars 1..0x7F take one byte. Char 0 and chars 0x80..0x7FF take two bytes, and the rest
      // take three. This is the modified UTF-8 layout, so 'é' (0xE9) becomes C3 A9.
      if ((c >= 0x0001) && (c <= 0x007F)) {
        buf[writePos++] = (byte)c;
      }
      else if (c > 0x07FF) {
        buf[writePos++] = (byte) (0xE0 | ((c >> 12) & 0x0F));
        buf[writePos++] = (byte) (0x80 | ((c >> 6) & 0x3F));
        buf[writePos++] = (byte) (0x80 | ((c >> 0) & 0x3F));
      }
      else {
        buf[writePos++] = (byte) (0xC0 | ((c >> 6) & 0x1F));
        buf[writePos++] = (byte) (0x80 | ((c >> 0) & 0x3F));
      }
    }

    int byteCount = writePos - start - entryLen;
    if (entryLen == 6) {
		// 0xFFFF marker followed by a 4 byte length
		buf[start++] = (byte)0xFF;
		buf[start++] = (byte)0xFF;
		buf[start++] = (byte)((byteCount >>> 24) & 0xFF);
		buf[start++] = (byte)((byteCount >>> 16) & 0xFF);
		buf[start++] = (byte)((byteCount >>> 8)  & 0xFF);
		buf[start++] = (byte)((byteCount >>> 0)  & 0xFF);
    }
    else {
		buf[start++] = (byte)((byteCount >>> 8) & 0xFF);
		buf[start++] = (byte)((byteCount >>> 0) & 0xFF);
	}
  }

  public void setObjectInput(ObjectInput ois) {
    this.ois = ois;
    buf = ArrayPool.allocByteArrDefault();
    readPos = 0;
  }

  /**
   * Restarts reading at the first page written. This needs at least one flushed page.
   */
  public void reset() {
    PageManager.PageId startPage = (PageManager.PageId)pageIdList.get(0);
    seek(new CXMLOffset(startPage, 0));
  }

  public void setPageManager(PageManager mgr) {
    this.pageMgr = mgr;
    attrs = new SAXAttrList(4);
    skipOffsets = new Stack();
    curOffset = new CXMLOffset(null, 0);
    pageIdList = new ArrayList();
  }

  public int available() throws IOException {
    if (readPos < writePos) {
      return writePos - readPos;
    }

    return ois.available();
  }

  public boolean readBoolean() throws IOException {
    ensureReadCapacity(1);
    return (buf[readPos++] & 0xff) != 0;
  }

  public byte readByte() throws IOException {
    ensureReadCapacity(1);
    return buf[readPos++];
  }

  public byte peekByte() throws IOException {
    ensureReadCapacity(1);
    return buf[readPos];
  }

  public int readShort() throws IOException {
    ensureReadCapacity(2);
    return ((buf[readPos++] & 0xFF) << 8)+(buf[readPos++] & 0xFF);
  }

  public char readChar() throws IOException {
    ensureReadCapacity(2);
    return (char)(((buf[readPos++] & 0xFF) << 8)+(buf[readPos++] & 0xFF));
  }

  public int readInt() throws IOException {
    ensureReadCapacity(4);
    return ((buf[readPos++] & 0xFF) << 24)+((buf[readPos++] & 0xFF) << 16) +
           ((buf[readPos++] & 0xFF) << 8)+(buf[readPos++] & 0xff);
  }

  public String readUTF() throws IOException {
    return readUTF(true);
  }

  private final String readUTF(boolean isNullStr) throws IOException {
    readChars();
    String str = new String(data, 0, dataLen);
    if (isNullStr && str.equals("null")) {
      str = null;
    } 
    return str;
  }

  /**
   * Reads an element name. The tokenised form carries namespace and prefix flags in its lead byte.
   * Names read as strings are added to the code space so later tokens resolve.
   */
  public QxName readQName() throws IOException {
    boolean hasNS = false, hasPrefix = false;
    String prefix = "", localName = "", namespaceURI = "";
    byte nHeader = readByte();

    if (nHeader != 28 && nHeader != 15) {
      throw new IOException ("Error in serialization of Element node " + nHeader);
    }
    else if (nHeader == 28) {
      // Name written out as a string
      localName = readUTF(false);
      if (cxml_version == 2) {
        byte b = peekByte();
        // Version 2 has no flag bytes. A namespace is present if the next byte is 27 (string) or
        // 33 (token).
        if ((b == 27) || (b == 33)) {
          hasNS = true;
        }
      }
      else {
        hasNS = readBoolean ();
        hasPrefix = readBoolean ();
      }
      elemCodeSpace.addToken(localName);
    }
    else if (nHeader == 15) {
      // Name written out as a code space token
      int name_index;
      byte token = readByte();
      if ((token & 0xC0) == 0x80) {
        hasNS = CXMLCodeSpace.isNamespacePresent(token);
        if (cxml_version == 1) {
          hasPrefix = CXMLCodeSpace.isPrefixPresent(token);
        }
        name_index = CXMLCodeSpace.extractTokenValueFromTwoByteToken(token, readByte());
      }
      else if ((token & 0xC0) == 0xC0) {
        hasNS = CXMLCodeSpace.isNamespacePresent(token);
        if (cxml_version == 1) {
          hasPrefix = CXMLCodeSpace.isPrefixPresent(token);
        }
        name_index = CXMLCodeSpace.extractTokenValueFromThreeByteToken(token, readByte(), readByte());
      }
      else {
        name_index = token;
      }
      localName = elemCodeSpace.getElementFromToken(name_index);
    }

    if (hasNS) {
      // Namespace is either a string or a code space token
      byte nType = readByte();
      if (nType == 27) {
        namespaceURI = readUTF();
        nsCodeSpace.addToken(namespaceURI);
      }
      else {
        // Version 2 puts 33 before a namespace token, and version 1 puts the token byte directly.
        if (cxml_version == 2) {
          if (nType != 33) {
            throw new IOException ("Error in reading Namespace associated with the node");
          }
          nType = readByte();
        }
        int name_index;
        if ((nType & 0xC0) == 0x80) {
          name_index = CXMLCodeSpace.extractTokenValueFromTwoByteToken(nType, readByte());
        }
        else if ((nType & 0xC0) == 0xC0) {
          name_index = CXMLCodeSpace.extractTokenValueFromThreeByteToken(nType, readByte(), readByte());
        }
        else {
          name_index = nType;
        }
        namespaceURI = nsCodeSpace.getElementFromToken(name_index);
      }
    }

    if (cxml_version == 1) {
      prefixCodeSpace = cxmlContext.getPrefixCodeSpace();

      if (hasPrefix) {
        // Prefix is either a string or a code space token
        byte pType = readByte();
        if (pType == 26) {
          prefix = readUTF();
          prefixCodeSpace.addToken(prefix);
        }
        else {
          int prefix_index;
          if ((pType & 0xC0) == 0x80) {
            prefix_index = CXMLCodeSpace.extractTokenValueFromTwoByteToken(pType, readByte());
          }
          else if ((pType & 0xC0) == 0xC0) {
            prefix_index = CXMLCodeSpace.extractTokenValueFromThreeByteToken(pType, readByte(), readByte());
          }
          else {
            prefix_index = pType;
          }
          prefix = prefixCodeSpace.getElementFromToken(prefix_index);
        }
      }
    }

    // Version 2 names carry no prefix.
    if (cxml_version == 2) {
      return QxNameHash.create(namespaceURI, localName);
    }

    String qname = localName;
    if (hasPrefix) {
      qname = prefix+":"+localName;
    }
    return QxNameHash.create(namespaceURI, localName, prefix, qname);
  }

  /**
   * This mirrors readQName for attributes, using headers 24/25 and the attribute code space.
   */
  public QxName readAttrQName() throws IOException {
    boolean hasNS = false, hasPrefix = false;
    String prefix = "", localName = "", namespaceURI = "";
    byte nHeader = readByte();

    if (nHeader != 25 && nHeader != 24) {
      throw new IOException ("Error in serialization of Attr node " + nHeader);
    }
    else if (nHeader == 25) {
      // Name written out as a string
      localName = readUTF(false);
      if (cxml_version == 2) {
        byte b = peekByte();
        if ((b == 27) || (b == 33)) {
          hasNS = true;
        }
      }
      else {
        hasNS = readBoolean ();
        hasPrefix = readBoolean ();
      }
      attrCodeSpace.addToken(localName);
    }
    else if (nHeader == 24) {
      // Name written out as a code space token
      int name_index;
      byte token = readByte();
      if ((token & 0xC0) == 0x80) {
        hasNS = CXMLCodeSpace.isNamespacePresent(token);
        if (cxml_version == 1) {
          hasPrefix = CXMLCodeSpace.isPrefixPresent(token);
        }
        name_index = CXMLCodeSpace.extractTokenValueFromTwoByteToken(token, readByte());
      }
      else if ((token & 0xC0) == 0xC0) {
        hasNS = CXMLCodeSpace.isNamespacePresent(token);
        if (cxml_version == 1) {
          hasPrefix = CXMLCodeSpace.isPrefixPresent(token);
        }
        name_index = CXMLCodeSpace.extractTokenValueFromThreeByteToken(token, readByte(), readByte());
      }
      else {
        name_index = token;
      }
      localName = attrCodeSpace.getElementFromToken(name_index);
    }

    if (hasNS) {
      // Namespace is either a string or a code space token
      byte nType = readByte();
      if (nType == 27) {
        namespaceURI = readUTF();
        nsCodeSpace.addToken(namespaceURI);
      }
      else {
        if (cxml_version == 2) {
          if (nType != 33) {
            throw new IOException ("Error in reading Namespace associated with the node");
          }
          nType = readByte();
        }
        int name_index;
        if ((nType & 0xC0) == 0x80) {
          name_index = CXMLCodeSpace.extractTokenValueFromTwoByteToken(nType, readByte());
        }
        else if ((nType & 0xC0) == 0xC0) {
          name_index = CXMLCodeSpace.extractTokenValueFromThreeByteToken(nType, readByte(), readByte());
        }
        else {
          name_index = nType;
        }
        namespaceURI = nsCodeSpace.getElementFromToken(name_index);
      }
    }

    if (cxml_version == 1) {
      prefixCodeSpace = cxmlContext.getPrefixCodeSpace();

      if (hasPrefix) {
        // Prefix is either a string or a code space token
        byte pType = readByte();
        if (pType == 26) {
          prefix = readUTF();
          prefixCodeSpace.addToken(prefix);
        }
        else {
          int prefix_index;
          if ((pType & 0xC0) == 0x80) {
            prefix_index = CXMLCodeSpace.extractTokenValueFromTwoByteToken(pType, readByte());
          }
          else if ((pType & 0xC0) == 0xC0) {
            prefix_index = CXMLCodeSpace.extractTokenValueFromThreeByteToken(pType, readByte(), readByte());
          }
          else {
            prefix_index = pType;
          }
          prefix = prefixCodeSpace.getElementFromToken(prefix_index);
        }
      }
    }

    if (cxml_version == 2) {
      return QxNameHash.create(namespaceURI, localName);
    }

    String qname = localName;
    if (hasPrefix) {
      qname = prefix+":"+localName;
    }
    return QxNameHash.create(namespaceURI, localName, prefix, qname);
  }

  /**
   * Checks the header, the version and the optional XML declaration.
   */
  public void readDocument() throws IOException {
    char chars[]= new char[4];
    for(int x=0;x<4;x++)
      chars[x]=readChar();

    if(chars[0]!='c' || chars[1] !='x' ||  chars[2] != 'm' || chars[3] != 'l') 
        throw new IOException("Error: The binary stream is not a compressed serialized stream");

	// Get the version from CXMLContext
	cxml_version = cxmlContext.getVersion();
    byte stream_version = readByte();
    // Streams of version 2 or lower are always accepted. Higher versions must match the context's
    // version.
    if( stream_version > 2 && stream_version != cxml_version)
        throw new IOException("Error: The binary stream version is not compatible with this release of parser.");
		
    if (cxml_version == 1) {
      // Read and ignore this string
      readUTF();
    }

    byte tmpByte = peekByte();
    if (tmpByte == 16) {
      // XML declaration
      readByte();
      version = readUTF();
      encoding = readUTF();
	  if(cxml_version == 2) {
		  // bool value 1 means standalone yes
		  tmpByte = readByte();
		  if( (int)tmpByte == 1)
			  standalone = "yes";
		  else
			  standalone = "no";
      }
      else {
	      standalone = readUTF();
	  }
    }
  }

  /**
   * Reads attribute records (25 string name, 24 token name) until another record type appears.
   * attrs is reused for each element.
   */
  public void readAttributes() throws IOException {
    attrs.reset();

    // Read Tags till a non Attr tag is found
    boolean scan = false;
    for(byte b = peekByte(); (b == 25 || b == 24); b = peekByte()) {
	scan = true;
	QxName qName = readAttrQName();
	String value = readUTF();
	boolean specified = readBoolean();
	attrs.addAttr(qName.getPrefix(),
		qName.getLocalPart(),
		qName.getQName(),
		value,
		specified,
		0,
		qName.getNamespaceURI());
    }
	
	// Version 1 streams close the attribute list with an extra byte
	if (cxml_version == 1) {
    	if (scan) {
			readByte();
    	}
	}
  }

  /**
   * Decodes one length-prefixed modified UTF-8 string into data, starting at index 0, and sets
   * dataLen. A length of 65535 means a 4-byte length follows.
   */
  public void readChars() throws IOException {
    int numChars = readShort();
    if (numChars == 65535) {
      numChars = readInt();
    }
    // checkReadLength throws if the refill could not supply numChars bytes, so the decode loop
    // never reads past writePos.
    ensureReadCapacity(numChars);
    checkReadLength(numChars);

    // data only ever grows, because dataLen is at most the byte count. It is shared, so callers
    // must copy what they keep before the next read.
    if (numChars > data.length) {
      data = new char[numChars];
    }

    int c;
    dataLen = 0;
    for(int end = readPos+numChars;readPos<end;) {
      c = buf[readPos] & 0xFF;
      switch (c >> 4) {
        case 0 :
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
        case 6:
        case 7: {
          readPos++;
          data[dataLen++] = (char)c;
          break;
        }

        case 12: case 13: {
          readPos += 2;
          // This guards a multi-byte sequence that would cross the declared string length.
          if (readPos > end) {
            throw new UTFDataFormatException();
          }
          // Continuation bytes must match 10xxxxxx. For example, C3 A9 decodes to ((3)<<6)|0x29 =
          // 0xE9.
          int ch2 = buf[readPos-1];
          if ((ch2 & 0xC0) != 0x80) {
            throw new UTFDataFormatException();
          }
          data[dataLen++] = (char)(((c & 0x1F) << 6) | ((ch2 & 0x3F) << 0));
          break;
        }

        case 14 : {
          readPos += 3;
          if (readPos > end) {
            throw new UTFDataFormatException();
          }
          int ch2 = buf[readPos-2];
          int ch3 = buf[readPos-1];
          if (((ch2 & 0xC0) != 0x80) || ((ch3 & 0xC0) != 0x80)) {
            throw new UTFDataFormatException();
          }

          data[dataLen++] = (char)(((c & 0x0F) << 12) |
                                 ((ch2 & 0x3F) << 6) |
                                 ((ch3 & 0x3F) << 0));
          break;
        }

        // Byte patterns 10xxxxxx as a lead byte, and 1111xxxx, are rejected.
        default: {
		  throw new UTFDataFormatException();
        }
      }
    }
  }

  public void readTagName() throws IOException {
	String name = readUTF();
	this.qname = QxNameHash.create("", name, "", name);
  }

  public void close() {
    try {
      if (ois != null) {
        ois.close();
      }
      flushBuffer();
      if (oos != null) {
        oos.close();
      }
    }
    catch ( IOException e) {
      throw new RuntimeException(e.getMessage());
    }
  }

  /**
   * Consumes records while tracking depth from 1. With subTree true it stops at the matching end
   * tag, and otherwise it handles exactly one record.
   */
  private void skip(boolean subTree) throws IOException {
    int depth = 1;
    do {
      byte b = readByte();
      switch (b) {
        case 15:
        case 28: {
          depth++;
          skipToken(b);
          skipAttrs();
          break;
        }

        case 16:
        case 20: {
          skipString();
          skipString();
          skipByte();
          break;
        }

        case 21:
        case 23: {
          // Skip Current Text
          skipString();

          // Read any remaining text blocks and skip them
          while (peekByte() == b) {
            readPos++;
            skipString();
          }
          break;
        }

        case 22: {
          depth--;
          break;
        }

        case 24:
        case 25: {
          skipToken(b);
          skipString();
          skipByte();
          break;
        }

        case 29: {
          skipString();
          skipByte();
          break;
        }

        case 31: {
          // DTD is read once and skipped afterwards
          readPos--;
          if (dtd == null) {
            dtd = new DTD();
            try {
              dtd.readExternal(this,cxmlContext);
              dtd.readChildNodes(this,cxmlContext);
            }
            catch (ClassNotFoundException e) {
              throw new IOException(e.getMessage());
            }
            dtdEnd = readPos;
          }
          else {
            readPos = dtdEnd;
          }
          break;
        }

        // With a valid non-zero length, a subtree skip jumps over the whole content at once.
        // Otherwise the records are walked.
        case 34: {
          ensureReadCapacity(4);
          int byteCount = readInt();

          // Skip the offset if sub tree is traversed otherwise,
          // just read the next offset
          if (byteCount < 0) {
            throw new IOException("Invalid length " + byteCount + " in the binary stream");
          }
          if (subTree) {
            ensureReadCapacity(byteCount);
            checkReadLength(byteCount);
            readPos += byteCount;
          }
          break;
        }

        default: {
          throw new RuntimeException("byte "+peekByte()+" "+readPos);
        }
      }
    }while(subTree && depth != 0);
  }

  private void skipAttrs() throws IOException {
    while(true) {
      byte b = peekByte();
      if ((b != 25) && (b != 24)) {
        break;
      }

      readPos++;
      skipToken(b);
      skipString();
      skipByte();
    }
  }

  private void skipByte() throws IOException {
    ensureReadCapacity(1);
    readPos++;
  }

  private void skipString() throws IOException {
    int numBytes = readShort();
    if (numBytes == 65535) {
      numBytes = readInt();
    }
    ensureReadCapacity(numBytes);
    checkReadLength(numBytes);
    readPos += numBytes;
  }

  /**
   * Rejects negative lengths or lengths beyond the buffered bytes. These come from corrupt length
   * fields.
   */
  private void checkReadLength(int numBytes) throws IOException {
    if (numBytes < 0 || numBytes > writePos - readPos) {
      throw new IOException("Invalid length " + numBytes + " in the binary stream");
    }
  }

  /**
   * Consumes a name (token or string) plus any namespace, and registers string names in the code
   * spaces. This keeps token numbering in step with a full read.
   */
  private void skipToken(byte type) throws IOException {
    boolean skip = true;

    // Check if the name is a token or a string
    if ((type != 28) && (type != 25)) {
      skip = false;
      // Token
      byte b=readByte();
      // The high bit marks a token of at least two bytes. For 0xC0 tokens both checks pass, giving
      // three bytes in total.
      if((b & 0x80) == 0x80) {
        skipByte();
      }

      if((b & 0xC0) == 0xC0) {
        skipByte();
      }
    }

    if (skip) {
      // String
      String tagName = readUTF();
      if (type == 28) {
        cxmlContext.elemCodeSpace.addToken(tagName);
      }
      else if (type == 25) {
        cxmlContext.attrCodeSpace.addToken(tagName);
      }
    }

    // Check if the node has a namespace
    byte nsByte=peekByte();
    if (nsByte == 27) {
      readPos++;
      String namespaceURI = readUTF();
      cxmlContext.nsCodeSpace.addToken(namespaceURI);
    }
    else if(nsByte == 33) {
      readPos++;
      byte b = readByte();
      if((b & 0x80) == 0x80) {
        skipByte();
      }
      if((b & 0xC0) == 0xC0) {
        skipByte();
      }
    }
  }

  /**
   * When a sink exists (oos or pageMgr), the buffer is flushed first and reused at its current
   * size. Without a sink it doubles, so the whole stream stays in memory.
   */
  private void ensureWriteCapacity(int numBytes) throws IOException {
    if (writePos+numBytes <= buf.length) {
      return;
    }

    int newSize;
    if ((oos != null) || (pageMgr != null)) {
      flushBuffer();
      newSize = buf.length;
    }
    else {
      newSize = 2*buf.length;
    }

    if (newSize < writePos+numBytes) {
      newSize = writePos+numBytes;
    }

    byte[] newBuf = new byte[newSize];
    // After a flush writePos is 0, and copying the whole old buffer keeps any unflushed bytes in
    // memory-only mode.
    System.arraycopy(buf, 0, newBuf, 0, buf.length);
    buf = newBuf;
  }

  /**
   * Flushing to pages clears skipOffsets. The pending placeholders refer to buffer positions that
   * no longer exist after writePos resets, so a later endElementContent would patch the wrong
   * bytes.
   */
  private void flushBuffer() throws IOException {
    if (oos != null) {
      oos.write(buf, 0, writePos);
    }
    else {
      if (pageMgr != null) {
        skipOffsets.clear();
        PageManager.PageId nextPage = pageMgr.writePage(buf, 0, writePos);
        pageIdList.add(nextPage);
      }
    }

    writePos = 0;
  }

  /**
   * Makes at least numBytes unread bytes available from readPos. Unread bytes are first moved to
   * the front of buf, so readPos becomes 0 and every position held relative to the buffer is
   * shifted.
   */
  private void ensureReadCapacity(int numBytes) throws IOException {
    if (readPos + numBytes <= writePos) {
      return;
    }

    if (readPos < writePos) {
      for(int x=readPos,y=0;x<writePos;x++,y++) {
        buf[y] = buf[x];
      }
    }

    writePos -= readPos;
    readPos = 0;

    // Only the free tail of buf is refilled here. When reading a stream, buf first grows to hold
    // numBytes, and callers must still check the length, as checkReadLength does.
    if (ois != null && numBytes > buf.length) {
      byte[] newBuf = new byte[numBytes];
      System.arraycopy(buf, 0, newBuf, 0, writePos);
      buf = newBuf;
    }
    int numFree = buf.length - writePos;
    if (ois != null) {
      int numRead;
      while(numFree != 0) {
        numRead = ois.read(buf, writePos, numFree);
        if (numRead == -1) {
          break;
        }
        else {
          writePos += numRead;
          numFree -= numRead;
        }
      }
    }
    else if (pageMgr != null) {
      // In paged mode the page after the current pageId in pageIdList is appended behind the
      // unread bytes. If the current page is the last one, the lookup at index+1 runs past the
      // list.
      int nextSize = 0;
      int index=0;
      for(int size=pageIdList.size();index<size;index++) {
        if (pageId.equals(pageIdList.get(index))) {
    	  break;
    	}
      }
      pageId = (PageManager.PageId)pageIdList.get(index+1);
      nextSize = pageMgr.pageLength(pageId);
      // The buffer grows to double its size, or to exactly the bytes kept plus the next page if
      // that is larger. Kept bytes are copied so no unread data is lost.
      if (nextSize > numFree) {
        int newSize = 2*buf.length;
        if (newSize < writePos+nextSize) {
          newSize = writePos+nextSize;
        }

        byte[] newBuf = new byte[newSize];
        System.arraycopy(buf, 0, newBuf, 0, writePos);
        buf = newBuf;
      }

      // pageStart records where the new page begins in buf, so seek can turn a page-relative index
      // into a buffer position.
      pageStart = writePos;
      writePos += pageMgr.readPage(pageId, buf, writePos);
    }
  }

  /**
   * Over-reserving with 3 bytes per char is cheap when it fits. Otherwise the exact count avoids
   * needless growth. For example, 100 chars with a 4096-byte buffer reserves 300 bytes.
   */
  private int getStrByteSize(char[] chars) {
    // The worst case of 3 bytes per char is used when it fits in
    // the buffer, otherwise the exact size is counted
    if (chars.length*3 < buf.length) {
      return chars.length*3;
    }

    int numBytes = 0;
    for(int x=0;x<chars.length;x++) {
      char c = chars[x];
      if ((c >= 0x0001) && (c <= 0x007F)) {
        numBytes++;
      }
      else if (c > 0x07FF) {
        numBytes += 3;
      }
      else {
        numBytes += 2;
      }
    }

    return numBytes;
  }

  /**
   * The text "null" marks a null string from writeUTF and is reported as empty data.
   */
  private void checkNullStr() {
    if ((dataLen == 4) && (data[0] == 'n') && (data[1] == 'u') &&
      (data[2] == 'l') && (data[3] == 'l')) {
      dataLen = 0;
    }
  }

  class CXMLOffset implements Offset {
    PageManager.PageId pageId;
    int index;

    CXMLOffset(PageManager.PageId pageId, int index) {
      this.pageId = pageId;
      this.index = index;
    }

    /**
     * Orders offsets by page, then by index within the page. It needs a non-null pageId.
     */
    public int compareTo( Object o) {
      CXMLOffset xo = (CXMLOffset)o;
      int result = pageId.compareTo(xo.pageId);
      if (result == 0) {
        result = index - xo.index;
      }

      return result;
    }

    public String toString() {
      return (pageId.toString()+"-"+index);
    }

    public boolean equals( Object o) {
      if (o instanceof CXMLOffset) {
        CXMLOffset xo = (CXMLOffset)o;
        return (xo.pageId.equals( pageId)) && (xo.index == index);
      }

      return false;
    }
  }
}
