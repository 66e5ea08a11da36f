package xdo;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

import oracle.xdo.parser.v2.DOMParser;
import oracle.xdo.parser.v2.XSLProcessor;
import oracle.xdo.parser.v2.XSLStylesheet;
import oracle.xdo.xbrl.common.schemagenerator.oracg;
import oracle.xdo.xbrl.reports.parsing.XsdExtractor;
import oracle.xdo.xbrl.xslt.Mapping2XSLT;

import com.sun.net.httpserver.HttpServer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** XBRL tools of oracle.xdo.xbrl that work on files: mapping to XSLT, report to XSD, schema to classes. */
class XdoXbrlTest
{
  @TempDir
  Path tmp;

  static String res(String name) throws Exception
  {
    return new File(XdoXbrlTest.class.getResource("/xdo/" + name).toURI()).getPath();
  }

  /** Turns the mapping into XSLT with the mapping job, then runs that XSLT on gl.xml. */
  private String glInstance(String mapping) throws Exception
  {
    String xslt = tmp.resolve(mapping + ".xslt").toString();
    Mapping2XSLT.main(new String[] {res(mapping), xslt});
    DOMParser p = new DOMParser();
    p.parse(new File(res("gl.xml")).toURI().toURL());
    XSLProcessor proc = new XSLProcessor();
    XSLStylesheet ss = proc.newXSLStylesheet(new File(xslt).toURI().toURL());
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    proc.processXSL(ss, p.getDocument(), out);
    return out.toString("UTF-8");
  }

  @Test
  void mappingBecomesXsltThatBuildsTheInstance() throws Exception
  {
    String s = glInstance("gl_mapping.xml");
    assertTrue(s.contains("<acme:Balance contextRef=\"Q2\">250</acme:Balance>"), s);
    assertTrue(s.contains("<acme:Company>Acme Corp</acme:Company>"), s);
  }

  @Test
  void mappingWithCommentEnumsAndTestBecomesXslt() throws Exception
  {
    String s = glInstance("gl_enum_mapping.xml");
    assertTrue(s.contains("<acme:Quarter>First</acme:Quarter>"), s);
    assertTrue(s.contains("<acme:Quarter>Other</acme:Quarter>"), s);
    assertTrue(s.contains("<acme:Label>Q2-GL</acme:Label>"), s);
    assertTrue(s.contains("<acme:Pair>yes</acme:Pair>"), s);
  }

  @Test
  void mappingIsWrittenToAnHttpUrl() throws Exception
  {
    ByteArrayOutputStream got = new ByteArrayOutputStream();
    HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
    server.createContext("/", ex -> {
      InputStream in = ex.getRequestBody();
      byte[] b = new byte[4096];
      for (int n; (n = in.read(b)) > 0; )
        got.write(b, 0, n);
      ex.sendResponseHeaders(200, -1);
      ex.close();
    });
    server.start();
    try
    {
      Mapping2XSLT.main(new String[] {res("gl_mapping.xml"), "http://localhost:" + server.getAddress().getPort() + "/gl.xslt"});
    }
    finally
    {
      server.stop(0);
    }
    String s = got.toString("UTF-8");
    assertTrue(s.contains("<xsl:for-each select=\"GL/ACCOUNT\">"), s);
  }

  @Test
  void reportDefinitionBecomesSchema() throws Exception
  {
    String xsd = tmp.resolve("report.xsd").toString();
    XsdExtractor.main(new String[] {res("report.xml"), xsd});
    String s = new String(Files.readAllBytes(new File(xsd).toPath()), "UTF-8");
    assertTrue(s.contains("<xs:element name=\"G_ACCOUNT\">"), s);
    assertTrue(s.contains("<xs:element name=\"LIST_G_LINE\">"), s);
  }

  @Test
  void schemaBecomesClasses() throws Exception
  {
    oracg.main(new String[] {"-schema", res("order.xsd"), "-outputDir", tmp.toString(), "-package", "shop.gen"});
    String s = new String(Files.readAllBytes(tmp.resolve("shop/gen/Order.java")), "UTF-8");
    assertTrue(s.contains("public class Order extends CGXSDElement"), s);
    assertTrue(s.contains("public void setId(String value)"), s);
    assertTrue(Files.exists(tmp.resolve("shop/gen/ItemType.java")));
  }
}
