package xdo;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Stack;
import java.util.Vector;

import oracle.apps.xdo.XDOException;
import oracle.apps.xdo.common.xml.XSLT10gR1;
import oracle.apps.xdo.template.EFTProcessor;
import oracle.apps.xdo.template.ExcelProcessor;
import oracle.apps.xdo.template.eft.func.EFTSQLFunctionConverter;
import oracle.apps.xdo.template.fo.area.AreaInfo;
import oracle.apps.xdo.template.fo.area.AreaTree;
import oracle.apps.xdo.template.fo.datatype.SimpleProperties;
import oracle.apps.xdo.template.fo.datatype.Status;
import oracle.apps.xdo.template.fo.elements.FOBlock;
import oracle.apps.xdo.template.fo.elements.xdofo.XDOFOTab;
import oracle.apps.xdo.template.rtf.util.ContextPool;
import oracle.xdo.parser.v2.XSLProcessor;

import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Element;

/** The six classes of the publishing engine in oracle.apps.xdo, run as the engine runs them. */
class XdoPublishingTest
{
  private static final String XSL = "http://www.w3.org/1999/XSL/Transform";

  @TempDir
  Path tmp;

  private static String res(String name) throws Exception
  {
    return new File(XdoPublishingTest.class.getResource("/xdo/" + name).toURI()).getPath();
  }

  @Test
  void eftProcessorWritesFixedFormatFile() throws Exception
  {
    EFTProcessor p = new EFTProcessor();
    p.setData(res("payments.xml"));
    p.setTemplate(res("eft_template.xsl"));
    p.setXSL(tmp.resolve("int.xsl").toString());
    p.setOutput(tmp.resolve("out.txt").toString());
    p.process();
    String s = new String(Files.readAllBytes(tmp.resolve("out.txt")), "UTF-8");
    assertEquals("HDR000000\nACME      0000125050\nGLOBEX    0000008000\n", s);
  }

  @Test
  void eftProcessorReportsDataItCannotOpen() throws Exception
  {
    EFTProcessor p = new EFTProcessor();
    p.setData(tmp.resolve("missing.xml").toString());
    p.setTemplate(res("eft_template.xsl"));
    p.setXSL(tmp.resolve("int.xsl").toString());
    p.setOutput(tmp.resolve("out.txt").toString());
    assertThrows(XDOException.class, p::process);
  }

  @Test
  void excelProcessorFillsTemplate() throws Exception
  {
    String out = tmp.resolve("o.xls").toString();
    ExcelProcessor.main(new String[] {"-property", "a", "b", res("payments.xml"), res("invoice_tmpl.xls"), out});
    Workbook r = WorkbookFactory.create(new FileInputStream(out));
    assertEquals("ACME", r.getSheetAt(0).getRow(0).getCell(1).getStringCellValue());
    assertEquals(1250.5, r.getSheetAt(0).getRow(1).getCell(1).getNumericCellValue());
  }

  @Test
  void xslt10gR1TransformsThroughTheToolkit() throws Exception
  {
    XSLT10gR1 x = new XSLT10gR1(new XSLProcessor());
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    x.transform(new FileInputStream(res("books.xml")), new FileInputStream(res("books.xsl")), out);
    assertTrue(out.toString("UTF-8").contains("<line id=\"b1\" up=\"26\">XML in Practice</line>"), out.toString());
  }

  /** Scalable mode pages the document out to a file in the temp folder; no file outlives its use. */
  @Test
  void xslt10gR1RemovesItsPageFiles() throws Exception
  {
    File dir = Files.createDirectory(tmp.resolve("pages")).toFile();
    Properties config = new Properties();
    config.setProperty("xslt-scalable", "true");
    config.setProperty("system-temp-dir", dir.getPath());
    XSLT10gR1 x = new XSLT10gR1(new XSLProcessor());
    x.setConfig(config);
    x.setConfig(config);
    assertEquals(1, dir.list().length);
    assertThrows(Exception.class, () -> x.transform(new ByteArrayInputStream("<books><book>".getBytes("UTF-8")),
                                                    new FileInputStream(res("books.xsl")), new ByteArrayOutputStream()));
    assertEquals(0, dir.list().length);
  }

  @Test
  void eftExpressionBecomesXsl() throws Exception
  {
    oracle.xml.parser.v2.XMLDocument doc = new oracle.xml.parser.v2.XMLDocument();
    Hashtable h = new Hashtable();
    h.put("TEMPLATE TYPE", "FIXED_POSITION_BASED");
    h.put("OUTPUT CHARACTER SET", "iso-8859-1");
    ContextPool.setContext(doc, 7, h);
    for (int k : new int[] {103, 114, 104, 118, 117})
      ContextPool.setContext(doc, k, new Vector());
    for (int k : new int[] {105, 115, 126, 125})
      ContextPool.setContext(doc, k, new Hashtable());
    ContextPool.setContext(doc, 119, Boolean.FALSE);
    ContextPool.setContext(doc, 120, Integer.valueOf(1));
    ContextPool.setContext(doc, 107, new Stack());
    EFTSQLFunctionConverter c = new EFTSQLFunctionConverter(doc);
    c.setContext();
    Element t = c.parse("UPPER(VENDOR) || '-' || (AMOUNT * 100)", "FIELD1", 0, null, null, null);
    assertEquals("FIELD1", t.getAttribute("name"));
    assertEquals("upper-case(VENDOR)", ((Element) t.getElementsByTagNameNS(XSL, "variable").item(0)).getAttribute("select"));
    assertEquals("xdoxslt:set_variable($_XDOCTX, 'FIELD1', $V5)",
                 ((Element) t.getElementsByTagNameNS(XSL, "value-of").item(0)).getAttribute("select"));
    Element bad = c.parse("UPPER(VENDOR", "FIELD2", 0, null, null, null);
    assertEquals("'?'", ((Element) bad.getElementsByTagNameNS(XSL, "value-of").item(0)).getAttribute("select"));
  }

  @Test
  void foTabWidthComesFromTheNextTabStop()
  {
    FOBlock block = new FOBlock();
    block.getTabStopInfo().addTabStop(1440, 0, "dot");
    XDOFOTab tab = new XDOFOTab();
    tab.init(block, new SimpleProperties());
    Status st = tab.doLayout(new AreaTree(), new AreaInfo(300, 10000));
    assertEquals(0, st.getCode());
    assertEquals(1140, tab.getTabArea().getDataWidth());
    assertEquals("dot", tab.getTabArea().getTabStyle());
    XDOFOTab narrow = new XDOFOTab();
    narrow.init(block, new SimpleProperties());
    assertEquals(0, narrow.doLayout(new AreaTree(), new AreaInfo(300, 500)).getCode());
    assertEquals(499, narrow.getTabArea().getDataWidth());
    XDOFOTab past = new XDOFOTab();
    past.init(block, new SimpleProperties());
    assertEquals(2, past.doLayout(new AreaTree(), new AreaInfo(1500, 500)).getCode());
    assertTrue(past.getCreatedNewLine());
  }
}
