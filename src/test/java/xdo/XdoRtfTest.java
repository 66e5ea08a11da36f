package xdo;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import oracle.xdo.xbrl.rtf.rtfParser.XSLFO_Parser;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The RTF template's XSL-FO form read back into the XML it was built for. */
class XdoRtfTest
{
  @TempDir
  Path tmp;

  @Test
  void foTablesBecomeXml() throws Exception
  {
    XSLFO_Parser parser = new XSLFO_Parser();
    parser.process(XdoXbrlTest.res("invoice.fo"), tmp.resolve("invoice.xml").toString());
    parser.process(XdoXbrlTest.res("order.fo"), tmp.resolve("order.xml").toString());
    String s = new String(Files.readAllBytes(tmp.resolve("invoice.xml")), "UTF-8");
    assertTrue(s.contains("<NUMBER>42</NUMBER>"), s);
    assertTrue(s.contains("<PAGE/>"), s);
    s = new String(Files.readAllBytes(tmp.resolve("order.xml")), "UTF-8");
    assertTrue(s.contains("<ITEM>Pen</ITEM>"), s);
    assertFalse(s.contains("INVOICE"), s);
  }
}
