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

/** The XML toolkit (157_xdo): command line, parsers and validation, JAXP, XPath and XSLT. */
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
}
