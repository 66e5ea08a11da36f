package xdo;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.SAXParserFactory;

import oracle.xdo.async.XSLTransformer;
import oracle.xdo.jaxp.JXDocumentBuilderFactory;
import oracle.xdo.jaxp.JXSAXParserFactory;
import oracle.xdo.parser.schema.XSDSimpleType;
import oracle.xdo.parser.v2.DOMParser;
import oracle.xdo.parser.v2.XMLDocument;
import oracle.xdo.parser.v2.XMLNode;
import oracle.xdo.parser.v2.XMLParseException;
import oracle.xdo.parser.v2.XSLProcessor;
import oracle.xdo.parser.v2.XSLStylesheet;
import oracle.xdo.parser.v2.oraxml;
import oracle.xdo.xqxp.datamodel.OXMLItem;
import oracle.xdo.xqxp.datamodel.OXMLSequence;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/** The XML toolkit (oracle.xdo): command line, parsers and validation, JAXP, XPath and XSLT. */
class XdoToolkitTest
{
  private static URL res(String name)
  {
    return XdoToolkitTest.class.getResource("/xdo/" + name);
  }

  private static XMLDocument parse(String name, int mode) throws Exception
  {
    DOMParser p = new DOMParser();
    p.setValidationMode(mode);
    p.parse(res(name));
    return p.getDocument();
  }

  @Test
  void oraxmlCompressesAndDecompresses() throws Exception
  {
    String file = new File(res("books.xml").toURI()).getPath();
    PrintStream saved = System.out;
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    System.setOut(new PrintStream(out, true, "UTF-8"));
    try
    {
      oraxml.main(new String[] {"-comp", file});
      oraxml.main(new String[] {"-decomp", file});
    }
    finally
    {
      System.setOut(saved);
      new File("xml.ser").delete();
    }
    String s = out.toString("UTF-8");
    assertTrue(s.contains("The compressed file xml.ser is generated."), s);
    assertTrue(s.contains("<title>Les donn\u00e9es Acme &amp; Sons</title>"), s);
    assertTrue(s.contains("<!-- two books -->"), s);
  }

  @Test
  void pageFileReopenedForUpdateKeepsItsPages(@org.junit.jupiter.api.io.TempDir java.nio.file.Path dir) throws Exception
  {
    String f = dir.resolve("pages.bin").toString();
    new oracle.xdo.parser.v2.FilePageManager(f, "new").close();
    oracle.xdo.parser.v2.FilePageManager m = new oracle.xdo.parser.v2.FilePageManager(f, "update");
    oracle.xdo.parser.v2.PageManager.PageId id = m.writePage("hello".getBytes("UTF-8"), 0, 5);
    m.close();
    m = new oracle.xdo.parser.v2.FilePageManager(f, "update");
    byte[] buf = new byte[16];
    assertEquals("hello", new String(buf, 0, m.readPage(id, buf, 0), "UTF-8"));
    m.close();
  }

  @Test
  void documentPositionsAndRangesFollowDocumentOrder() throws Exception
  {
    XMLDocument doc = parse("books.xml", 0);
    XMLNode book = (XMLNode) doc.getElementsByTagName("book").item(0);
    org.w3c.dom.Node title = doc.getElementsByTagName("title").item(0);
    org.w3c.dom.Node price = doc.getElementsByTagName("price").item(0);
    assertEquals(org.w3c.dom.Node.DOCUMENT_POSITION_FOLLOWING, ((XMLNode) title).compareDocumentPosition(price));
    assertEquals(org.w3c.dom.Node.DOCUMENT_POSITION_PRECEDING | org.w3c.dom.Node.DOCUMENT_POSITION_CONTAINS,
                 ((XMLNode) title).compareDocumentPosition(book));
    assertEquals(0, book.compareDocumentPosition(book));
    org.w3c.dom.ranges.Range r = doc.createRange();
    r.setStart(title, 0);
    r.setEnd(price, 0);
    assertSame(title, r.getStartContainer());
    assertFalse(r.getCollapsed());
  }

  @Test
  void renameAttributeAndSplitDetachedText() throws Exception
  {
    XMLDocument doc = new XMLDocument();
    org.w3c.dom.Element e = doc.createElement("item");
    doc.appendChild(e);
    e.setAttribute("qty", "2");
    org.w3c.dom.Node a = doc.renameNode(e.getAttributeNode("qty"), null, "count");
    assertSame(a, e.getAttributeNode("count"));
    assertEquals("2", e.getAttribute("count"));
    assertFalse(e.hasAttribute("qty"));
    org.w3c.dom.Text t = doc.createTextNode("abcdef");
    assertEquals("cdef", t.splitText(2).getData());
    assertEquals("ab", t.getData());
  }

  @Test
  void xformsTranslatesStringFunctionsToJavaScript() throws Exception
  {
    class JS extends oracle.xdo.parser.v2.XFormsUtil
    {
      String of(String expr) throws Exception
      {
        return getJSFromExpr(null, oracle.xdo.parser.v2.XSLExprBase.createExpression(expr, null, null), STRING_EXPR);
      }
    }
    String s = new JS().of("concat('a', 'b', 'c')");
    assertTrue(s.contains(".concat ((new String(\"b\")),(new String(\"c\"))))"), s);
    s = new JS().of("substring('abcdef', 2, 3)");
    assertTrue(s.contains(".substring ((new Number(\"2\"))-1,(new Number(\"2\"))+(new Number(\"3\"))- 1)"), s);
  }

  @Test
  void dtdValidationReportsInvalidContent() throws Exception
  {
    XMLDocument doc = parse("books.xml", 2);
    assertEquals("fr", ((org.w3c.dom.Element) doc.getElementsByTagName("book").item(1)).getAttribute("lang"));
    assertEquals("en", ((org.w3c.dom.Element) doc.getElementsByTagName("book").item(0)).getAttribute("lang"));
    XMLParseException e = assertThrows(XMLParseException.class, () -> parse("bad-dtd.xml", 2));
    assertTrue(e.getMessage().contains("expected elements '[title]'"), e.getMessage());
    assertEquals(14, e.getLineNumber());
  }

  @Test
  void schemaValidationChecksTypesAndPatterns() throws Exception
  {
    assertEquals("order", parse("order.xml", 3).getDocumentElement().getLocalName());
    XMLParseException e = assertThrows(XMLParseException.class, () -> parse("order-bad.xml", 3));
    assertTrue(e.getMessage().contains("'abc'"), e.getMessage());
  }

  @Test
  void schemaPatternsFollowRegexRules(@org.junit.jupiter.api.io.TempDir java.nio.file.Path dir) throws Exception
  {
    java.nio.file.Files.write(dir.resolve("p.xsd"), ("<xs:schema xmlns:xs='http://www.w3.org/2001/XMLSchema'>"
        + "<xs:element name='v'><xs:simpleType><xs:restriction base='xs:string'>"
        + "<xs:pattern value='(ab|cd)x[0-9]{2,3}|[a-z-[aeiou]]+|\\p{Lu}?\\.'/>"
        + "</xs:restriction></xs:simpleType></xs:element></xs:schema>").getBytes("UTF-8"));
    String[] good = {"abx12", "cdx123", "xyz", "Q.", "."};
    String[] bad = {"abx1", "cdx1234", "aex12", "xaz", "QQ.", "abcdx12"};
    for (int i = 0; i < good.length + bad.length; i++)
    {
      String v = i < good.length ? good[i] : bad[i - good.length];
      java.nio.file.Path f = dir.resolve("v" + i + ".xml");
      java.nio.file.Files.write(f, ("<v xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance' "
          + "xsi:noNamespaceSchemaLocation='p.xsd'>" + v + "</v>").getBytes("UTF-8"));
      DOMParser p = new DOMParser();
      p.setValidationMode(3);
      if (i < good.length)
        p.parse(f.toUri().toURL());
      else
        assertThrows(XMLParseException.class, () -> p.parse(f.toUri().toURL()), v);
    }
  }

  /** Compressed XML read back through the SAX-style reader keeps document order and namespaces. */
  @Test
  void compressedXmlReadsBackInDocumentOrder() throws Exception
  {
    StringBuilder xml = new StringBuilder("<a xmlns:p='u'><p:b>x</p:b><c/>t<d/>u<?p d?>");
    for (int k = 0; k < 2; k++)
      for (int i = 0; i < 5000; i++)
        xml.append("<e" + i + "/>");
    xml.append("<z/></a>");
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    java.io.ObjectOutputStream oos = new java.io.ObjectOutputStream(bytes);
    oracle.xdo.parser.v2.SAXParser sp = new oracle.xdo.parser.v2.SAXParser();
    sp.setContentHandler(new oracle.xdo.comp.CXMLHandlerBase(oos));
    sp.parse(new java.io.StringReader(xml.toString()));

    StringBuilder events = new StringBuilder();
    oracle.xdo.comp.CXMLParser reader = new oracle.xdo.comp.CXMLParser();
    reader.setContentHandler(new DefaultHandler()
    {
      public void startElement(String u, String l, String q, Attributes a) { events.append("<" + q + "{" + u + "}>"); }
      public void endElement(String u, String l, String q) { events.append("</" + q + "{" + u + "}>"); }
      public void characters(char[] c, int s, int n) { events.append(c, s, n); }
      public void processingInstruction(String t, String d) { events.append("<?" + t + " " + d + "?>"); }
    });
    reader.parse(new java.io.ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())));
    String s = events.toString();
    assertTrue(s.startsWith("<a{}><p:b{u}>x</p:b{u}><c{}></c{}>t<d{}></d{}>u<?p d?><e0{}></e0{}>"), s);
    assertTrue(s.endsWith("<e4999{}></e4999{}><z{}></z{}></a{}>"), s.substring(s.length() - 100));
  }

  /** A partial DOM reads its nodes back from the compressed pages, three-byte name codes too. */
  @Test
  void partialDomReadsLargeVocabularies(@org.junit.jupiter.api.io.TempDir java.nio.file.Path dir) throws Exception
  {
    StringBuilder xml = new StringBuilder("<r>");
    for (int k = 0; k < 2; k++)
      for (int i = 0; i < 5000; i++)
        xml.append("<e" + i + " a='" + k + "'>t" + i + "</e" + i + ">");
    xml.append("<last/></r>");
    DOMParser p = new DOMParser();
    p.setAttribute(DOMParser.PARTIAL_DOM, Boolean.TRUE);
    p.setAttribute(DOMParser.CXML_DISK_FILE, dir.resolve("doc.cxml").toString());
    p.parse(new java.io.StringReader(xml.toString()));
    XMLDocument doc = p.getDocument();
    assertEquals("last", doc.getDocumentElement().getLastChild().getNodeName());
    NodeList nl = doc.getElementsByTagName("e4999");
    assertEquals(2, nl.getLength());
    assertEquals("1", ((org.w3c.dom.Element) nl.item(1)).getAttribute("a"));
    assertEquals("t4999", nl.item(1).getTextContent());
  }

  /** A serialized document with three-byte element and attribute codes reads back, as -decomp reads it. */
  @Test
  void serializedDocumentKeepsLargeVocabularies() throws Exception
  {
    StringBuilder xml = new StringBuilder("<r>");
    for (int k = 0; k < 2; k++)
      for (int i = 0; i < 5000; i++)
        xml.append("<e" + i + " a" + i + "='" + k + "'/>");
    DOMParser p = new DOMParser();
    p.parse(new java.io.StringReader(xml.append("<last/></r>").toString()));
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    try (java.io.ObjectOutputStream oos = new java.io.ObjectOutputStream(bytes)) { oos.writeObject(p.getDocument()); }
    XMLDocument doc = (XMLDocument) new java.io.ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
    assertEquals("last", doc.getDocumentElement().getLastChild().getNodeName());
    assertEquals("1", ((org.w3c.dom.Element) doc.getElementsByTagName("e4999").item(1)).getAttribute("a4999"));
  }

  /** Binary values are checked by their alphabets and instants and durations compare by value. */
  @Test
  void schemaDataValuesFollowTypeRules() throws Exception
  {
    String[] badHex = {"ABC", "0F1"};
    for (String v : badHex)
      assertThrows(oracle.xdo.parser.schema.XSDException.class, () -> new oracle.xdo.parser.schema.XSDDataValue(15, v), v);
    assertEquals(2, new oracle.xdo.parser.schema.XSDDataValue(15, "0f1A").getLength());
    assertThrows(oracle.xdo.parser.schema.XSDException.class, () -> new oracle.xdo.parser.schema.XSDDataValue(16, "QU[D"));
    assertEquals(3, new oracle.xdo.parser.schema.XSDDataValue(16, "QUJD").getLength());

    oracle.xdo.parser.schema.XSDDataValue noon = new oracle.xdo.parser.schema.XSDDataValue(7, "2020-01-01T12:00:00Z");
    assertEquals(0, noon.compareTo(new oracle.xdo.parser.schema.XSDDataValue(7, "2020-01-01T14:00:00+02:00")));
    assertEquals(2, noon.compareTo(new oracle.xdo.parser.schema.XSDDataValue(7, "2020-01-01T13:00:00")));
    assertEquals(-1, noon.compareTo(new oracle.xdo.parser.schema.XSDDataValue(7, "2020-01-02T08:00:00")));
    assertEquals(1, new oracle.xdo.parser.schema.XSDDataValue(6, "P30000D")
        .compareTo(new oracle.xdo.parser.schema.XSDDataValue(6, "P1D")));
  }

  /** Unknown elements in lax content keep the validator in step, whatever xsi:type they carry. */
  @Test
  void laxWildcardContentKeepsValidationInStep(@org.junit.jupiter.api.io.TempDir java.nio.file.Path dir) throws Exception
  {
    java.nio.file.Files.write(dir.resolve("lax.xsd"), ("<xs:schema xmlns:xs='http://www.w3.org/2001/XMLSchema'>"
        + "<xs:element name='root'><xs:complexType><xs:sequence>"
        + "<xs:element name='w'><xs:complexType><xs:sequence>"
        + "<xs:any processContents='lax' minOccurs='0' maxOccurs='unbounded'/></xs:sequence></xs:complexType></xs:element>"
        + "<xs:element name='n' type='xs:int'/></xs:sequence></xs:complexType></xs:element></xs:schema>").getBytes("UTF-8"));
    String[] values = {"5", "x"};
    for (String v : values)
    {
      java.nio.file.Path f = dir.resolve("lax-" + v + ".xml");
      java.nio.file.Files.write(f, ("<root xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance' "
          + "xsi:noNamespaceSchemaLocation='lax.xsd'><w><foo><bar xsi:type='note'/></foo></w><n>" + v + "</n></root>")
          .getBytes("UTF-8"));
      DOMParser p = new DOMParser();
      p.setValidationMode(3);
      if (v.equals("5"))
        p.parse(f.toUri().toURL());
      else
      {
        XMLParseException e = assertThrows(XMLParseException.class, () -> p.parse(f.toUri().toURL()));
        assertTrue(e.getMessage().contains("'x'"), e.getMessage());
      }
    }
  }

  /** One asynchronous transformer runs one transformation after another. */
  @Test
  void asyncTransformerRunsAgain() throws Exception
  {
    XMLDocument xml = parse("books.xml", 0);
    XSLStylesheet ss = new XSLProcessor().newXSLStylesheet(res("books.xsl"));
    XSLTransformer t = new XSLTransformer();
    for (int run = 0; run < 2; run++)
    {
      t.processXSL(ss, xml);
      org.w3c.dom.DocumentFragment r = t.getResult();
      assertNotNull(r, "run " + run);
      assertEquals("report", ((XMLNode) r.getFirstChild()).getNodeName());
    }
  }

  @Test
  void wellFormednessAndEncodings() throws Exception
  {
    DOMParser p = new DOMParser();
    assertThrows(XMLParseException.class,
                 () -> p.parse(new ByteArrayInputStream("<a><b>x</a>".getBytes("UTF-8"))));
    p.parse(new ByteArrayInputStream("\ufeff<r>\u00e9\u20ac</r>".getBytes("UTF-16LE")));
    assertEquals("\u00e9\u20ac", p.getDocument().getDocumentElement().getFirstChild().getNodeValue());
    p.parse(new ByteArrayInputStream("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?><r>\u00e9</r>".getBytes("ISO-8859-1")));
    assertEquals("\u00e9", p.getDocument().getDocumentElement().getFirstChild().getNodeValue());
    p.parse(new ByteArrayInputStream("<r a='1&#x41;'>&lt;&#66;<![CDATA[<c>]]></r>".getBytes("UTF-8")));
    assertEquals("1A", p.getDocument().getDocumentElement().getAttribute("a"));
    assertEquals("<B<c>", p.getDocument().getDocumentElement().getTextContent());
  }

  @Test
  void utf16LineEndsAndSurrogates() throws Exception
  {
    StringBuilder in = new StringBuilder("\ufeff<r>a\n\ud83d\ude00b\r\r"), want = new StringBuilder("a\n\ud83d\ude00b\n\n");
    for (int i = 0; i < 3000; i++)
    {
      in.append("x\r\n");
      want.append("x\n");
    }
    DOMParser p = new DOMParser();
    p.parse(new ByteArrayInputStream(in.append("</r>").toString().getBytes("UTF-16BE")));
    assertEquals(want.toString(), p.getDocument().getDocumentElement().getTextContent());
  }

  @Test
  void ucs4KeepsTheCharacterAfterALineEnd() throws Exception
  {
    DOMParser p = new DOMParser();
    p.parse(new ByteArrayInputStream("<r>a\nb\r\n\nc\r\rd</r>".getBytes("UTF-32BE")));
    assertEquals("a\nb\n\nc\n\nd", p.getDocument().getDocumentElement().getTextContent());
  }

  @Test
  void deepNestingAfterAValidationModeSwitch() throws Exception
  {
    DOMParser p = new DOMParser();
    for (int depth : new int[] {20, 24, 24})
    {
      StringBuilder s = new StringBuilder();
      for (int i = 0; i < depth; i++)
        s.insert(0, "<e>").append("</e>");
      p.parse(new java.io.StringReader(s.toString()));
      assertEquals(depth, p.getDocument().getElementsByTagName("e").getLength());
      p.setValidationMode(0);
    }
  }

  @Test
  void nodeFactoryMayDropAnAttribute() throws Exception
  {
    DOMParser p = new DOMParser();
    p.setNodeFactory(new oracle.xdo.parser.v2.NodeFactory()
    {
      public oracle.xdo.parser.v2.XMLAttr createAttribute(String name, String value)
      {
        return name.equals("tmp") ? null : super.createAttribute(name, value);
      }
    });
    p.parse(new java.io.StringReader("<r tmp='1' id='a' n='2'/>"));
    org.w3c.dom.Element r = p.getDocument().getDocumentElement();
    assertEquals(2, r.getAttributes().getLength());
    assertEquals("a", r.getAttribute("id"));
    assertEquals("2", r.getAttribute("n"));
  }

  @Test
  void lsParserReplacesChildrenAfterAFailedParse() throws Exception
  {
    org.w3c.dom.Node book = parse("books.xml", 0).getElementsByTagName("book").item(0);
    oracle.xdo.parser.v2.XMLLSParser lp = new oracle.xdo.parser.v2.XMLLSParser();
    oracle.xdo.parser.v2.XMLLSInput in = new oracle.xdo.parser.v2.XMLLSInput();
    in.setStringData("<a><b></a>");
    assertNull(lp.parse(in));
    in.setStringData("<note>n</note>");
    org.w3c.dom.Node n = lp.parseWithContext(in, book, org.w3c.dom.ls.LSParser.ACTION_REPLACE_CHILDREN);
    assertEquals("note", n.getNodeName());
    assertSame(n, book.getFirstChild());
    assertSame(n, book.getLastChild());
  }

  @Test
  void oraxmlLogWithoutANameLeavesTheInputAlone(@org.junit.jupiter.api.io.TempDir java.nio.file.Path dir) throws Exception
  {
    java.nio.file.Path f = dir.resolve("books.xml");
    java.nio.file.Files.copy(new File(res("books.xml").toURI()).toPath(), f);
    byte[] before = java.nio.file.Files.readAllBytes(f);
    Process pr = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
        "oracle.xdo.parser.v2.oraxml", "-log", f.toString()).redirectErrorStream(true)
        .redirectOutput(dir.resolve("out.txt").toFile()).start();
    assertEquals(1, pr.waitFor());
    assertArrayEquals(before, java.nio.file.Files.readAllBytes(f));
  }

  @Test
  void jaxpFactoriesUseTheToolkit() throws Exception
  {
    DocumentBuilderFactory f = new JXDocumentBuilderFactory();
    Document d = f.newDocumentBuilder().parse(new File(res("books.xml").toURI()));
    assertTrue(d instanceof XMLDocument);
    assertEquals(2, d.getElementsByTagName("book").getLength());
    SAXParserFactory sf = new JXSAXParserFactory();
    final int[] n = new int[1];
    sf.newSAXParser().parse(new File(res("books.xml").toURI()), new DefaultHandler()
    {
      public void startElement(String u, String l, String q, Attributes a) { n[0]++; }
    });
    assertEquals(8, n[0]);
  }

  @Test
  void xpathAndXsltWithExtensionFunction() throws Exception
  {
    XMLDocument xml = parse("books.xml", 0);
    NodeList nl = xml.selectNodes("/library/book[@lang='fr']/title");
    assertEquals(1, nl.getLength());
    assertEquals("25.50", xml.valueOf("//book[author='Ann Lee']/price"));

    XSLProcessor proc = new XSLProcessor();
    XSLStylesheet ss = proc.newXSLStylesheet(res("books.xsl"));
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    proc.processXSL(ss, xml, out);
    String s = out.toString("UTF-8");
    assertTrue(s.contains("<report count=\"2\""), s);
    assertTrue(s.contains("<line id=\"b1\" up=\"26\">XML in Practice</line><two/>"), s);

    XSLTransformer t = new XSLTransformer();
    t.processXSL(ss, xml);
    org.w3c.dom.DocumentFragment r = null;
    for (int i = 0; i < 100 && (r = t.getResult()) == null; i++)
      Thread.sleep(50);
    assertNotNull(r);
    assertEquals("report", ((XMLNode) r.getFirstChild()).getNodeName());
  }

  @Test
  void xslt2CastToDateOrUriKeepsItsText() throws Exception
  {
    XSLProcessor proc = new XSLProcessor();
    XSLStylesheet ss = proc.newXSLStylesheet(new java.io.StringReader(
        "<xsl:stylesheet version='2.0' xmlns:xsl='http://www.w3.org/1999/XSL/Transform'"
        + " xmlns:xs='http://www.w3.org/2001/XMLSchema'><xsl:template match='/'><r>"
        + "<xsl:value-of select=\"xs:date('2020-01-02')\"/>|<xsl:value-of select=\"xs:anyURI('http://x/')\"/>"
        + "</r></xsl:template></xsl:stylesheet>"));
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    proc.processXSL(ss, parse("books.xml", 0), out);
    String s = out.toString("UTF-8");
    assertTrue(s.contains(">2020-01-02|http://x/</r>"), s);
  }

  @Test
  void xslNumberJoinsLevelsAndRoundsItsValue() throws Exception
  {
    XSLProcessor proc = new XSLProcessor();
    XSLStylesheet ss = proc.newXSLStylesheet(new java.io.StringReader(
        "<xsl:stylesheet version='1.0' xmlns:xsl='http://www.w3.org/1999/XSL/Transform'>"
        + "<xsl:template match='/'><r><xsl:for-each select='//s'>[<xsl:number level='multiple'/>]</xsl:for-each>"
        + "<xsl:for-each select='//s'>[<xsl:number level='multiple' format='1.a)'/>]</xsl:for-each>"
        + "<xsl:for-each select='//f'><xsl:number value='4' format='{.}'/></xsl:for-each>"
        + "|<xsl:number value='2.5'/></r></xsl:template></xsl:stylesheet>"));
    DOMParser p = new DOMParser();
    p.parse(new java.io.StringReader("<d><s><s/><s><s/></s></s><f>(1)</f><f>i</f></d>"));
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    proc.processXSL(ss, p.getDocument(), out);
    String s = out.toString("UTF-8");
    assertTrue(s.contains("<r>[1][1.1][1.2][1.2.1][1)][1.a)][1.b)][1.b.a)](4)iv|3</r>"), s);
  }

  @Test
  void xslt2ValueOfWritesEveryItem() throws Exception
  {
    XSLProcessor proc = new XSLProcessor();
    XSLStylesheet ss = proc.newXSLStylesheet(new java.io.StringReader(
        "<xsl:stylesheet version='2.0' xmlns:xsl='http://www.w3.org/1999/XSL/Transform'>"
        + "<xsl:template match='/'><r><xsl:value-of select='//author'/></r></xsl:template></xsl:stylesheet>"));
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    proc.processXSL(ss, parse("books.xml", 0), out);
    String s = out.toString("UTF-8");
    assertTrue(s.contains("<r>Ann Lee Luc</r>"), s);
  }

  @Test
  void xslMessageLeavesTheResultAlone() throws Exception
  {
    XSLProcessor proc = new XSLProcessor();
    XSLStylesheet ss = proc.newXSLStylesheet(new java.io.StringReader(
        "<xsl:stylesheet version='1.0' xmlns:xsl='http://www.w3.org/1999/XSL/Transform'>"
        + "<xsl:template match='/'><r><e a='1'><xsl:message>m1</xsl:message>x</e>"
        + "<f><xsl:attribute name='b'>one<xsl:message>m2</xsl:message>two</xsl:attribute></f>"
        + "<g><xsl:message>m3</xsl:message><xsl:attribute name='c'>3</xsl:attribute></g></r>"
        + "</xsl:template></xsl:stylesheet>"));
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    ByteArrayOutputStream msgs = new ByteArrayOutputStream();
    PrintStream saved = System.out;
    System.setOut(new PrintStream(msgs, true, "UTF-8"));
    try
    {
      proc.processXSL(ss, parse("books.xml", 0), out);
    }
    finally
    {
      System.setOut(saved);
    }
    String s = out.toString("UTF-8");
    assertTrue(s.contains("<r><e a=\"1\">x</e><f b=\"onetwo\"/><g c=\"3\"/></r>"), s);
    assertTrue(msgs.toString("UTF-8").contains("Message: m2"), msgs.toString("UTF-8"));
  }

  @Test
  void forEachGroupWithSortKeepsEveryGroupAndItsCaller() throws Exception
  {
    XSLProcessor proc = new XSLProcessor();
    XSLStylesheet ss = proc.newXSLStylesheet(new java.io.StringReader(
        "<xsl:stylesheet version='2.0' xmlns:xsl='http://www.w3.org/1999/XSL/Transform' xmlns:f='urn:f'>"
        + "<xsl:function name='f:g'><xsl:param name='p'/><xsl:for-each-group select='$p' group-by='.'>"
        + "<xsl:sort select='.' order='descending'/><xsl:value-of select='.'/></xsl:for-each-group></xsl:function>"
        + "<xsl:template match='/'><r><xsl:value-of select='f:g(//k)'/>|<xsl:for-each-group select='//w' group-by='k'>"
        + "<xsl:sort select='@n'/>[<xsl:value-of select='current-grouping-key()'/>]</xsl:for-each-group></r>"
        + "</xsl:template></xsl:stylesheet>"));
    DOMParser p = new DOMParser();
    p.parse(new java.io.StringReader("<d><w n='2'><k>x</k><k>y</k></w><w n='1'><k>z</k></w></d>"));
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    proc.processXSL(ss, p.getDocument(), out);
    String s = out.toString("UTF-8");
    // x and y share their leading node, so they tie on the sort key
    assertTrue(s.matches("(?s).*>zyx\\|\\[z\\](\\[x\\]\\[y\\]|\\[y\\]\\[x\\])</r>.*"), s);
  }

  @Test
  void resultDocumentHandsOutputBack(@org.junit.jupiter.api.io.TempDir java.nio.file.Path dir) throws Exception
  {
    java.nio.file.Path f = dir.resolve("part.xml");
    XSLProcessor proc = new XSLProcessor();
    XSLStylesheet ss = proc.newXSLStylesheet(new java.io.StringReader(
        "<xsl:stylesheet version='2.0' xmlns:xsl='http://www.w3.org/1999/XSL/Transform'>"
        + "<xsl:template match='/'><r><a/><xsl:result-document href='" + f.toUri() + "'><x/></xsl:result-document>"
        + "<b/></r></xsl:template></xsl:stylesheet>"));
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    proc.processXSL(ss, parse("books.xml", 0), out);
    String s = out.toString("UTF-8");
    assertTrue(s.contains("<r><a/><b/></r>"), s);
    assertTrue(new String(java.nio.file.Files.readAllBytes(f), "UTF-8").contains("<x/>"));
  }

  @Test
  void emptyAttributeSetRedeclarationIsMerged() throws Exception
  {
    XSLProcessor proc = new XSLProcessor();
    XSLStylesheet ss = proc.newXSLStylesheet(new java.io.StringReader(
        "<xsl:stylesheet version='1.0' xmlns:xsl='http://www.w3.org/1999/XSL/Transform'>"
        + "<xsl:attribute-set name='s'><xsl:attribute name='a'>1</xsl:attribute></xsl:attribute-set>"
        + "<xsl:attribute-set name='s'/>"
        + "<xsl:template match='/'><r xsl:use-attribute-sets='s'/></xsl:template></xsl:stylesheet>"));
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    proc.processXSL(ss, parse("books.xml", 0), out);
    String s = out.toString("UTF-8");
    assertTrue(s.contains("<r a=\"1\"/>"), s);
  }

  private static OXMLItem item()
  {
    return new OXMLItem()
    {
      { stype = XSDSimpleType.getPrimitiveType(1); }
      public void atomize(OXMLSequence result) {}
      public void compareValue(OXMLItem a, int op, OXMLItem b) {}
      public void compareNodes(OXMLItem a, int op, OXMLItem b) {}
      public void arithmetic(OXMLItem a, int op, OXMLItem b) {}
    };
  }

  @Test
  void itemConversionsFollowXPathRules() throws Exception
  {
    java.util.Locale saved = java.util.Locale.getDefault();
    java.util.Locale.setDefault(java.util.Locale.GERMANY);
    try
    {
      OXMLItem i = item();
      XMLNode price = (XMLNode) parse("books.xml", 0).selectSingleNode("//price");
      i.setNode(price);
      assertEquals("25.50", i.getString());
      assertSame(price, i.getNode());
      i.setString("2020-01-02");
      i.convert(XSDSimpleType.getPrimitiveType(9));
      assertEquals("2020-01-02", i.getString());
      i.setBoolean(true);
      assertEquals(1.0, i.getNumber());
      assertEquals("true", i.getString());
      i.setString("0");
      assertEquals(0.0, i.getNumber());
      assertTrue(i.getBoolean());
      i.setNumber(2.5);
      assertEquals("2.5", i.getString());
    }
    finally
    {
      java.util.Locale.setDefault(saved);
    }
  }

  @Test
  void descendantStepsGoOnPastChildlessContextNodes() throws Exception
  {
    DOMParser p = new DOMParser();
    p.parse(new java.io.StringReader("<r><a id='1'/><a id='2'><b><c/></b><b/></a></r>"));
    XMLDocument d = p.getDocument();
    assertEquals(2, d.selectNodes("/r/a/descendant::b").getLength());
    assertEquals(5, d.selectNodes("/r/a/descendant-or-self::*").getLength());
    assertEquals(1, d.selectNodes("/r/a//b[1]").getLength());
    assertEquals(2, d.selectNodes("/r/a//@id").getLength());
  }

  @Test
  void nodeSetComparedWithBooleanUsesItsEmptiness() throws Exception
  {
    DOMParser p = new DOMParser();
    p.parse(new java.io.StringReader("<r><x>1</x><x>2</x></r>"));
    XMLDocument d = p.getDocument();
    assertEquals(0, d.selectNodes("/r[x = false()]").getLength());
    assertEquals(0, d.selectNodes("/r[false() = x]").getLength());
    assertEquals(1, d.selectNodes("/r[false() = none]").getLength());
  }

  @Test
  void xpathFunctionsLangRoundDocumentAndUnparsedText(@org.junit.jupiter.api.io.TempDir java.nio.file.Path dir)
      throws Exception
  {
    java.nio.file.Files.createDirectory(dir.resolve("sub"));
    java.nio.file.Files.write(dir.resolve("sub/a.xml"), "<a/>".getBytes("UTF-8"));
    java.nio.file.Files.write(dir.resolve("sub/b.xml"), "<b/>".getBytes("UTF-8"));
    java.nio.file.Path xsl = dir.resolve("s.xsl");
    java.nio.file.Files.write(xsl, ("<xsl:stylesheet version='2.0' xmlns:xsl='http://www.w3.org/1999/XSL/Transform'>"
        + "<xsl:template match='/'><o><xsl:value-of select=\"count(r/t[lang('en')])\"/>|"
        + "<xsl:value-of select='round(number(r/none))'/>|<xsl:value-of select='count(document(r/f))'/>|"
        + "<xsl:value-of select=\"concat('a', unparsed-text(r/none, 'UTF-8'), 'b')\"/></o>"
        + "</xsl:template></xsl:stylesheet>").getBytes("UTF-8"));
    DOMParser p = new DOMParser();
    p.parse(new java.io.StringReader("<r><t xml:lang='english'/><f>sub/a.xml</f><f>sub/b.xml</f></r>"));
    XSLProcessor proc = new XSLProcessor();
    XSLStylesheet ss = proc.newXSLStylesheet(xsl.toUri().toURL());
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    proc.processXSL(ss, p.getDocument(), out);
    String s = out.toString("UTF-8");
    assertTrue(s.contains("<o>0|NaN|2|ab</o>"), s);
  }

  @Test
  void canSetParameterAnswersForParametersWithoutDefault()
  {
    oracle.xdo.parser.v2.XMLDOMConfiguration c = new oracle.xdo.parser.v2.XMLDOMConfiguration();
    assertFalse(c.canSetParameter("schema-location", "a.xsd"));
    assertFalse(c.canSetParameter("resource-resolver", "x"));
    assertTrue(c.canSetParameter("resource-resolver", (org.w3c.dom.ls.LSResourceResolver) (t, n, p, s, b) -> null));
  }

  @Test
  void namespacedAttributeIsFoundByUriAndLocalName() throws Exception
  {
    DOMParser p = new DOMParser();
    p.parse(new java.io.StringReader("<r xmlns:a='urn:a' a:k='v'/>"));
    oracle.xdo.parser.v2.XMLElement r = (oracle.xdo.parser.v2.XMLElement) p.getDocument().getDocumentElement();
    assertEquals("v", r.getAttributeNode("urn:a", "k").getValue());
  }

  @Test
  void ucs4OutputIsWrittenInTheByteOrderAskedFor() throws Exception
  {
    ByteArrayOutputStream big = new ByteArrayOutputStream(), little = new ByteArrayOutputStream();
    oracle.xdo.parser.v2.XMLOutputStream o = new oracle.xdo.parser.v2.XMLOutputStream(big);
    o.setEncoding("UCS-4", true, false);
    o.write('A');
    o.flush();
    o = new oracle.xdo.parser.v2.XMLOutputStream(little);
    o.setEncoding("UCS-4", false, false);
    o.write('A');
    o.flush();
    assertArrayEquals(new byte[] {0, 0, 0, 0x41}, big.toByteArray());
    assertArrayEquals(new byte[] {0x41, 0, 0, 0}, little.toByteArray());
    DOMParser p = new DOMParser();
    p.parse(new java.io.StringReader("<r>x</r>"));
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    p.getDocument().print(out, "UCS-4");
    p.parse(new ByteArrayInputStream(out.toByteArray()));
    assertEquals("x", p.getDocument().getDocumentElement().getTextContent());
  }
}
