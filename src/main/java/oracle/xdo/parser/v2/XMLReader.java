package oracle.xdo.parser.v2;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;
import java.util.Hashtable;

import oracle.xdo.util.XMLUtil;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.ext.LexicalHandler;

/**
 * The scanner under the parser: a stack of inputs (the document, the entities it refers to)
 * read as one stream of characters, with the token scans the grammar needs. Names come back
 * interned, since the parser compares them by reference. It is also the parser's Locator.
 */
class XMLReader implements Locator
{
  /** IANA encoding names (upper case) and the Java names for them. */
  static Hashtable encodingMap = new Hashtable();
  /** Further names that older runtimes know under another Java name. */
  static Hashtable encodingMap116 = new Hashtable();

  static
  {
    String[][] m = {
      {"UTF-8", "UTF8"}, {"UTF8", "UTF8"}, {"UTF-16", "UTF-16"}, {"UTF-16BE", "UnicodeBigUnmarked"},
      {"UTF-16LE", "UnicodeLittleUnmarked"}, {"US-ASCII", "ASCII"}, {"ASCII", "ASCII"},
      {"ISO-8859-1", "ISO8859_1"}, {"ISO-8859-2", "ISO8859_2"}, {"ISO-8859-3", "ISO8859_3"},
      {"ISO-8859-4", "ISO8859_4"}, {"ISO-8859-5", "ISO8859_5"}, {"ISO-8859-6", "ISO8859_6"},
      {"ISO-8859-7", "ISO8859_7"}, {"ISO-8859-8", "ISO8859_8"}, {"ISO-8859-9", "ISO8859_9"},
      {"ISO-8859-15", "ISO8859_15"}, {"SHIFT_JIS", "SJIS"}, {"EUC-JP", "EUC_JP"},
      {"EUC-KR", "EUC_KR"}, {"GB2312", "EUC_CN"}, {"BIG5", "Big5"}, {"KOI8-R", "KOI8_R"},
      {"WINDOWS-1252", "Cp1252"}, {"WINDOWS-1250", "Cp1250"}, {"WINDOWS-1251", "Cp1251"},
      {"ISO-2022-JP", "ISO2022JP"}, {"EBCDIC-CP-US", "Cp037"}};
    for (int i = 0; i < m.length; i++)
      encodingMap.put(m[i][0], m[i][1]);
    encodingMap116.put("UTF-8", "UTF-8");
    encodingMap116.put("ISO-8859-1", "ISO-8859-1");
    encodingMap116.put("US-ASCII", "US-ASCII");
    encodingMap116.put("GB2312", "GB2312");
  }

  DTD            dtd;
  XMLError       err;
  EntityResolver entResolver;
  LexicalHandler lexHandler;
  int            valMode;
  boolean        isStandalone;
  boolean        externalReader;
  boolean        attrReader;
  boolean        externalDTD;
  boolean        replaceIllegalChars;

  boolean xmlDecl;
  String  xmlDeclVersion;
  String  xmlDeclStandalone;
  String  xmlDeclEncoding;

  /** The input stack, shared with the external reader made from this one. */
  XMLByteReader   input;
  XMLByteReader[] inputArray = new XMLByteReader[16];
  Object[]        inputPos = new Object[16];
  int             currentInput = -1;
  char[]          currentBuffer = new char[0];
  int             currentPos;

  private boolean cdataEnded;

  XMLReader()
  {
  }

  XMLReader(DTD dtd, XMLError err, EntityResolver entResolver, int valMode)
  {
    this.dtd = dtd;
    this.err = err;
    this.entResolver = entResolver;
    this.valMode = valMode;
  }

  XMLReader(DTD dtd, XMLError err, EntityResolver entResolver, boolean attrValue)
  {
    this(dtd, err, entResolver, 0);
    this.attrReader = attrValue;
  }

  // ---------------------------------------------------------------- the input stack

  void pushXMLReader(XMLByteReader r) throws SAXException, IOException
  {
    if (input != null)
    {
      input.view = currentBuffer;
      input.savedPos = currentPos;
    }
    currentInput++;
    if (currentInput == inputArray.length)
    {
      XMLByteReader[] a = new XMLByteReader[inputArray.length * 2];
      System.arraycopy(inputArray, 0, a, 0, inputArray.length);
      inputArray = a;
    }
    inputArray[currentInput] = r;
    input = r;
    r.setError(err);
    currentBuffer = r.view;
    currentPos = r.savedPos;
    if (currentBuffer.length == 0)
      fillBuffer();
  }

  void pushXMLReader(XMLCharReader r) throws SAXException, IOException
  {
    pushXMLReader((XMLByteReader) r);
  }

  void pushXMLReader(InputStream in) throws SAXException, IOException
  {
    pushXMLReader(in, null, null);
  }

  void pushXMLReader(InputSource src) throws SAXException, IOException
  {
    if (src.getCharacterStream() != null)
      pushXMLReader(src.getCharacterStream(), src.getSystemId(), src.getPublicId());
    else if (src.getByteStream() != null)
      pushXMLReader(src.getByteStream(), src.getSystemId(), src.getPublicId(), src.getEncoding());
    else if (src.getSystemId() != null)
      pushXMLReader(new URL(src.getSystemId()), src.getSystemId(), src.getPublicId());
    else
    {
      err.error0(220, 0);
      err.flushErrors1();
    }
  }

  void pushXMLReader(URL url, String sysId, String pubId) throws SAXException, IOException
  {
    InputStream in;
    try
    {
      in = url.openStream();
    }
    catch (IOException e)
    {
      err.setException(e);
      err.error1(241, 0, url.toString());
      err.flushErrors1();
      return;
    }
    pushXMLReader(in, sysId != null ? sysId : url.toString(), pubId);
  }

  void pushXMLReader(Reader rd, String sysId, String pubId) throws SAXException, IOException
  {
    XMLByteReader r = new XMLByteReader(rd);
    r.systemId = sysId;
    r.publicId = pubId;
    pushXMLReader(r);
    readXMLDecl(false);
  }

  void pushXMLReader(InputStream in, String sysId, String pubId) throws SAXException, IOException
  {
    pushXMLReader(in, sysId, pubId, null);
  }

  /** Works out the encoding from the first bytes and the XML declaration, then reads on. */
  private void pushXMLReader(InputStream in, String sysId, String pubId, String given)
    throws SAXException, IOException
  {
    BufferedInputStream bis = new BufferedInputStream(in);
    bis.mark(512);
    byte[] b = new byte[512];
    int n = 0, k;
    while (n < b.length && (k = bis.read(b, n, b.length - n)) > 0)
      n += k;
    bis.reset();
    int b0 = n > 0 ? b[0] & 0xff : -1, b1 = n > 1 ? b[1] & 0xff : -1;
    int b2 = n > 2 ? b[2] & 0xff : -1, b3 = n > 3 ? b[3] & 0xff : -1;
    XMLByteReader r;
    String decl = null;
    if ((b0 == 0xfe && b1 == 0xff) || (b0 == 0xff && b1 == 0xfe))
    {
      bis.skip(2);
      XMLUCS2Reader u = new XMLUCS2Reader(bis, "UTF-16", "UTF-16");
      u.setUTF16Mode(true);
      if (b0 == 0xff) u.setByteOrder(1);
      r = u;
    }
    else if (b0 == 0 && b1 == 0x3c && b2 == 0 && b3 == 0x3f)
      r = new XMLUCS2Reader(bis, "UTF-16BE", "UTF-16");
    else if (b0 == 0x3c && b1 == 0 && b2 == 0x3f && b3 == 0)
    {
      XMLUCS2Reader u = new XMLUCS2Reader(bis, "UTF-16LE", "UTF-16");
      u.setByteOrder(1);
      r = u;
    }
    else if (b0 == 0 && b1 == 0 && b2 == 0 && b3 == 0x3c)
      r = new XMLUCS4Reader(bis, "UCS-4", "UCS-4");
    else
    {
      int start = 0;
      if (b0 == 0xef && b1 == 0xbb && b2 == 0xbf)
      {
        bis.skip(3);
        start = 3;
      }
      String head = new String(b, start, Math.max(0, n - start), "ISO-8859-1");
      if (head.startsWith("<?xml"))
      {
        int e = head.indexOf("?>");
        decl = e > 0 ? head.substring(0, e) : head;
      }
      String enc = given != null ? given : attrOf(decl, "encoding");
      if (enc == null) enc = "UTF-8";
      String java = (String) encodingMap.get(enc.toUpperCase());
      if (java == null) java = (String) encodingMap116.get(enc.toUpperCase());
      if (java == null) java = enc;
      if (!java.equals("UTF8") && !java.equals("UTF-8") && !java.equals("UCS-4")
          && !java.equals("UTF-16") && !java.equals("ISO-10646-UCS-2"))
      {
        try
        {
          "".getBytes(java);
        }
        catch (java.io.UnsupportedEncodingException x)
        {
          err.error1(231, 0, enc);
          err.flushErrors1();
        }
      }
      else
        java = "UTF-8";
      r = new XMLByteReader(bis, java, enc);
    }
    r.systemId = sysId;
    r.publicId = pubId;
    pushXMLReader(r);
    readXMLDecl(false);
  }

  private static String attrOf(String decl, String name)
  {
    if (decl == null) return null;
    int i = decl.indexOf(name);
    if (i < 0) return null;
    i = decl.indexOf('=', i);
    if (i < 0) return null;
    i++;
    while (i < decl.length() && decl.charAt(i) <= ' ') i++;
    if (i >= decl.length()) return null;
    char q = decl.charAt(i);
    int e = decl.indexOf(q, i + 1);
    return e < 0 ? null : decl.substring(i + 1, e);
  }

  /** Reads the XML (or text) declaration at the start of the input just pushed. */
  private void readXMLDecl(boolean entity) throws SAXException, IOException
  {
    if (currentPos + 6 > currentBuffer.length && !input.eof)
      fillBuffer();
    if (currentPos + 5 >= currentBuffer.length
        || !new String(currentBuffer, currentPos, 5).equals("<?xml")
        || !isWhite(currentBuffer[currentPos + 5]))
      return;
    currentPos += 5;
    boolean top = currentInput == 0;
    skipWhiteSpace();
    String version = null, enc = null, sa = null;
    while (!tryRead('?'))
    {
      String name = scanName();
      skipWhiteSpace();
      if (!tryRead('='))
      {
        err.error1(100, 0, "=");
        err.flushErrors1();
      }
      skipWhiteSpace();
      String value = scanQuotedString();
      if (name == "version") version = value;
      else if (name == "encoding") enc = value;
      else if (name == "standalone") sa = value;
      else err.error1(210, 0, name);
      skipWhiteSpace();
      if (isEOF()) break;
    }
    if (!tryRead('>'))
    {
      err.error1(100, 0, "?>");
      err.flushErrors1();
    }
    if (top)
    {
      xmlDecl = true;
      xmlDeclVersion = version;
      xmlDeclEncoding = enc;
      xmlDeclStandalone = sa;
      isStandalone = "yes".equals(sa);
    }
  }

  void popXMLReader() throws SAXException, IOException
  {
    if (currentInput < 0)
      return;
    if (currentInput == 0)
    {
      err.error0(193, 0);
      err.flushErrors1();
      return;
    }
    XMLByteReader r = inputArray[currentInput];
    if (!(r instanceof XMLCharReader))
      r.close();
    inputArray[currentInput] = null;
    currentInput--;
    input = inputArray[currentInput];
    currentBuffer = input.view;
    currentPos = input.savedPos;
  }

  /** Reads on in the current input; false when it has nothing more. */
  boolean fillBuffer() throws SAXException, IOException
  {
    if (input == null || input.eof)
      return false;
    input.view = currentBuffer;
    boolean more;
    try
    {
      more = input.refill(currentPos);
    }
    catch (IOException e)
    {
      err.setException(e);
      err.error1(113, 0, e.getMessage());
      err.flushErrors1();
      return false;
    }
    currentBuffer = input.view;
    currentPos = 0;
    return more;
  }

  void syncCurrentPos()
  {
    if (input != null)
    {
      input.view = currentBuffer;
      input.savedPos = currentPos;
    }
  }

  void close()
  {
    for (int i = currentInput; i >= 0; i--)
    {
      if (inputArray[i] != null)
        inputArray[i].close();
      inputArray[i] = null;
    }
    currentInput = -1;
    input = null;
  }

  boolean isTopLevelReader()
  {
    return currentInput == 0;
  }

  XMLExternalReader getExternalReader()
  {
    externalReader = true;
    XMLExternalReader r = new XMLExternalReader(this);
    r.externalReader = true;
    return r;
  }

  XMLReader getInternalReader() throws SAXException, IOException
  {
    return this;
  }

  void setLexicalHandler(LexicalHandler h)
  {
    lexHandler = h;
  }

  void setReplaceIllegalChars(boolean b)
  {
    replaceIllegalChars = b;
  }

  boolean isStandalone()
  {
    return isStandalone;
  }

  // ---------------------------------------------------------------- entities

  /** Reads "name;" after '&' or '%' and finds the entity. */
  XMLEntity getEntity(boolean isParEntity) throws SAXException, IOException
  {
    if (!isParEntity && tryRead('#'))
    {
      String ref = scanCharRef();
      return ref.length() == 0 ? null : new XMLEntity("#" + (int) ref.charAt(0), false, ref.charAt(0), true);
    }
    String name = scanQName();
    if (!tryRead(';'))
      err.error1(100, 0, ";");
    XMLEntity ent = (XMLEntity) dtd.findEntity(name, isParEntity);
    if (ent == null)
      err.error1(250, isParEntity || !isStandalone ? (valMode == 0 ? 2 : 1) : 0, name);
    return ent;
  }

  /** Opens a parameter entity inside a declaration, with the blank that stands around it. */
  boolean pushEntityRef(XMLEntity ent) throws SAXException, IOException
  {
    if (!pushEntityRef(ent, false))
      return false;
    push(' ');
    return true;
  }

  /**
   * Opens the text of an entity as the next input. Returns false when there is nothing to read
   * (empty text, a cycle, or an external entity that can't be opened).
   */
  boolean pushEntityRef(XMLEntity ent, boolean inContent) throws SAXException, IOException
  {
    for (int i = 1; i <= currentInput; i++)
    {
      if (inputArray[i].entity == ent)
      {
        err.error1(251, 0, ent.getNodeName());
        err.flushErrors1();
        return false;
      }
    }
    String sysId = ent.getSystemId();
    if (sysId != null)
    {
      InputSource src = null;
      if (entResolver != null)
        src = entResolver.resolveEntity(ent.getPublicId(), sysId);
      URL url;
      try
      {
        url = input != null && input.systemId != null ? new URL(new URL(input.systemId), sysId)
                                                       : new URL(sysId);
      }
      catch (java.net.MalformedURLException e)
      {
        url = new java.io.File(sysId).toURI().toURL();
      }
      int depth = currentInput;
      if (src != null)
        pushXMLReader(src);
      else
        pushXMLReader(url, url.toString(), ent.getPublicId());
      if (currentInput == depth)
        return false;
      input.entity = ent;
      return true;
    }
    XMLCharReader r = ent.getReader(this);
    if (r == null)
      return false;
    pushXMLReader(r);
    input.entity = ent;
    return true;
  }

  boolean checkParEntity() throws SAXException, IOException
  {
    return false;
  }

  boolean setMarkupDepth(int c) throws SAXException, IOException
  {
    return tryRead(c);
  }

  boolean setMarkupDepth(char[] data, int offset, int len) throws SAXException, IOException
  {
    return tryRead(data, offset, len);
  }

  boolean checkMarkupDepth(int c) throws SAXException, IOException
  {
    return tryRead(c);
  }

  boolean checkMarkupDepth(char[] data, int offset, int len) throws SAXException, IOException
  {
    return tryRead(data, offset, len);
  }

  // ---------------------------------------------------------------- characters

  private boolean ensure(int n) throws SAXException, IOException
  {
    while (currentPos + n > currentBuffer.length)
      if (!fillBuffer() && currentPos + n > currentBuffer.length)
        return false;
    return true;
  }

  boolean isEOF() throws SAXException, IOException
  {
    return !ensure(1);
  }

  int peek() throws SAXException, IOException
  {
    return ensure(1) ? currentBuffer[currentPos] : -1;
  }

  int read() throws SAXException, IOException
  {
    return ensure(1) ? checkChar(currentBuffer[currentPos++]) : -1;
  }

  void skip() throws SAXException, IOException
  {
    if (ensure(1)) currentPos++;
  }

  /** Puts a character back before the read position. */
  void push(char c)
  {
    if (currentPos > 0)
      currentBuffer[--currentPos] = c;
    else
    {
      char[] b = new char[currentBuffer.length + 1];
      b[0] = c;
      System.arraycopy(currentBuffer, 0, b, 1, currentBuffer.length);
      currentBuffer = b;
    }
  }

  boolean tryRead(int c) throws SAXException, IOException
  {
    if (ensure(1) && currentBuffer[currentPos] == c)
    {
      currentPos++;
      return true;
    }
    return false;
  }

  boolean tryRead(char[] data, int offset, int len) throws SAXException, IOException
  {
    if (!ensure(len))
      return false;
    for (int i = 0; i < len; i++)
      if (currentBuffer[currentPos + i] != data[offset + i])
        return false;
    currentPos += len;
    return true;
  }

  private int checkChar(int c) throws SAXException, IOException
  {
    if (c < 0x20 && c != '\t' && c != '\n' && c != '\r' || c == 0xfffe || c == 0xffff)
    {
      if (replaceIllegalChars)
        return '?';
      err.error1(171, 0, Integer.toHexString(c));
      err.flushErrors1();
    }
    return c;
  }

  static boolean isWhite(int c)
  {
    return c == ' ' || c == '\n' || c == '\t' || c == '\r';
  }

  boolean skipWhiteSpace() throws SAXException, IOException
  {
    boolean any = false;
    while (ensure(1) && isWhite(currentBuffer[currentPos]))
    {
      currentPos++;
      any = true;
    }
    return any;
  }

  void requireWhiteSpace() throws SAXException, IOException
  {
    if (!skipWhiteSpace() && !isEOF())
      err.error0(190, 0);
  }

  // ---------------------------------------------------------------- tokens

  private final StringBuffer sb = new StringBuffer();

  String scanName() throws SAXException, IOException
  {
    sb.setLength(0);
    if (ensure(1) && XMLUtil.isFirstNameChar(currentBuffer[currentPos]))
    {
      sb.append(currentBuffer[currentPos++]);
      while (ensure(1) && XMLUtil.isNameChar(currentBuffer[currentPos]))
        sb.append(currentBuffer[currentPos++]);
    }
    else
    {
      int c = peek();
      err.error1(280, 0, c == -1 ? "EOF" : String.valueOf((char) c));
      err.flushErrors1();
    }
    return sb.toString().intern();
  }

  String scanQName() throws SAXException, IOException
  {
    return scanQName(null);
  }

  /** A name with an optional prefix; parts receives the prefix ("" for none) and the local name. */
  String scanQName(String[] parts) throws SAXException, IOException
  {
    String first = scanName();
    if (ensure(1) && currentBuffer[currentPos] == ':')
    {
      currentPos++;
      String local = scanName();
      if (parts != null)
      {
        parts[0] = first;
        parts[1] = local;
      }
      return (first + ":" + local).intern();
    }
    if (parts != null)
    {
      parts[0] = "";
      parts[1] = first;
    }
    return first;
  }

  void skipQName() throws SAXException, IOException
  {
    scanQName();
  }

  String scanNmToken() throws SAXException, IOException
  {
    sb.setLength(0);
    while (ensure(1) && (XMLUtil.isNameChar(currentBuffer[currentPos]) || currentBuffer[currentPos] == ':'))
      sb.append(currentBuffer[currentPos++]);
    if (sb.length() == 0)
      err.error0(281, 0);
    return sb.toString().intern();
  }

  String scanQuotedString() throws SAXException, IOException
  {
    int q = read();
    if (q != '"' && q != '\'')
    {
      err.error1(100, 0, "\"");
      err.flushErrors1();
      return "";
    }
    sb.setLength(0);
    while (true)
    {
      int c = read();
      if (c == -1)
      {
        err.error0(193, 0);
        err.flushErrors1();
        break;
      }
      if (c == q) break;
      sb.append((char) c);
    }
    return sb.toString();
  }

  void skipQuotedString() throws SAXException, IOException
  {
    scanQuotedString();
  }

  String scanPubIdLiteral() throws SAXException, IOException
  {
    String s = scanQuotedString();
    StringBuffer b = new StringBuffer();
    boolean space = false;
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      if (isWhite(c)) { space = b.length() > 0; continue; }
      if (!(c >= 'a' && c <= 'z' || c >= 'A' && c <= 'Z' || c >= '0' && c <= '9'
            || "-'()+,./:=?;!*#@$_%".indexOf(c) >= 0))
        err.error1(282, 0, String.valueOf(c));
      if (space) b.append(' ');
      space = false;
      b.append(c);
    }
    return b.toString();
  }

  /** Text of an attribute value up to the quote, '<', '&' or the end of the input; blanks become spaces. */
  String scanAttrString(int quote) throws SAXException, IOException
  {
    sb.setLength(0);
    while (ensure(1))
    {
      char c = currentBuffer[currentPos];
      if (c == quote || c == '<' || c == '&')
        break;
      currentPos++;
      checkChar(c);
      sb.append(isWhite(c) ? ' ' : c);
    }
    return sb.toString();
  }

  /** Text of an entity value up to endChar, '%' or the end of the input; character references are expanded. */
  String scanEntityString(int endChar) throws SAXException, IOException
  {
    sb.setLength(0);
    while (ensure(1))
    {
      char c = currentBuffer[currentPos];
      if (c == endChar || c == '%')
        break;
      if (c == '&' && ensure(2) && currentBuffer[currentPos + 1] == '#')
      {
        currentPos += 2;
        sb.append(scanCharRef());
        continue;
      }
      currentPos++;
      sb.append((char) checkChar(c));
    }
    return sb.toString();
  }

  private String scanCharRef() throws SAXException, IOException
  {
    int radix = tryRead('x') ? 16 : 10;
    StringBuffer d = new StringBuffer();
    int c;
    while ((c = read()) != -1 && c != ';')
      d.append((char) c);
    try
    {
      return new String(Character.toChars(Integer.parseInt(d.toString(), radix)));
    }
    catch (IllegalArgumentException e)
    {
      err.error1(280, 0, d.toString());
      return "";
    }
  }

  private char[] result(StringBuffer b, int[] limits)
  {
    char[] c = new char[b.length()];
    b.getChars(0, c.length, c, 0);
    limits[0] = 0;
    limits[1] = c.length;
    return c;
  }

  /** Character data up to '<', '&' or the end of the input. */
  char[] scanChars(int[] limits, boolean chunks) throws SAXException, IOException
  {
    StringBuffer b = new StringBuffer();
    while (ensure(1))
    {
      char c = currentBuffer[currentPos];
      if (c == '<' || c == '&')
        break;
      if (c == ']' && ensure(3) && currentBuffer[currentPos + 1] == ']' && currentBuffer[currentPos + 2] == '>')
        err.error2(211, 0, "]]>", "text");
      currentPos++;
      b.append((char) checkChar(c));
    }
    return result(b, limits);
  }

  char[] scanWhiteSpace(int[] lineNuArr) throws SAXException, IOException
  {
    StringBuffer b = new StringBuffer();
    while (ensure(1) && isWhite(currentBuffer[currentPos]))
      b.append(currentBuffer[currentPos++]);
    return result(b, lineNuArr);
  }

  /** The text of a CDATA section, through "]]>". */
  char[] scanCDATA(int[] limits, boolean chunks) throws SAXException, IOException
  {
    StringBuffer b = new StringBuffer();
    if (cdataEnded)
    {
      cdataEnded = false;
      return result(b, limits);
    }
    while (true)
    {
      if (tryRead(CDATAEND, 0, 3))
        break;
      int c = read();
      if (c == -1)
      {
        err.error1(100, 0, "]]>");
        err.flushErrors1();
        break;
      }
      b.append((char) c);
    }
    cdataEnded = chunks && b.length() > 0;
    return result(b, limits);
  }

  private static final char[] CDATAEND = {']', ']', '>'};
  private static final char[] COMMENTEND = {'-', '-'};
  private static final char[] PIEND = {'?', '>'};
  private static final char[] SECTSTART = {'<', '!', '['};

  /** The text of a comment, through "-->". */
  char[] scanComment(int[] limits) throws SAXException, IOException
  {
    StringBuffer b = new StringBuffer();
    while (true)
    {
      if (tryRead(COMMENTEND, 0, 2))
      {
        if (!tryRead('>'))
          err.error2(211, 0, "--", "comment");
        else
          break;
      }
      int c = read();
      if (c == -1)
      {
        err.error0(193, 0);
        err.flushErrors1();
        break;
      }
      b.append((char) c);
    }
    return result(b, limits);
  }

  /** The data of a processing instruction, through "?>". */
  String scanPI() throws SAXException, IOException
  {
    StringBuffer b = new StringBuffer();
    while (!tryRead(PIEND, 0, 2))
    {
      int c = read();
      if (c == -1)
      {
        err.error0(193, 0);
        err.flushErrors1();
        break;
      }
      b.append((char) c);
    }
    return b.toString();
  }

  /** Skips an IGNORE section, nested ones included, through its "]]>". */
  void skipIgnoreSection() throws SAXException, IOException
  {
    int depth = 1;
    while (depth > 0)
    {
      if (tryRead(SECTSTART, 0, 3))
        depth++;
      else if (tryRead(CDATAEND, 0, 3))
        depth--;
      else if (read() == -1)
      {
        err.error0(115, 0);
        err.flushErrors1();
        return;
      }
    }
  }

  void skipUntil(int c) throws SAXException, IOException
  {
    int r;
    while ((r = read()) != -1 && r != c) {}
  }

  // ---------------------------------------------------------------- Locator

  public String getPublicId()
  {
    for (int i = currentInput; i >= 0; i--)
      if (inputArray[i] != null && inputArray[i].publicId != null)
        return inputArray[i].publicId;
    return null;
  }

  public String getSystemId()
  {
    for (int i = currentInput; i >= 0; i--)
      if (inputArray[i] != null && inputArray[i].systemId != null)
        return inputArray[i].systemId;
    return null;
  }

  public int getLineNumber()
  {
    return input == null ? -1 : input.getLineNumber(currentPos);
  }

  public int getColumnNumber()
  {
    return input == null ? -1 : input.getColumnNumber(currentPos);
  }
}
