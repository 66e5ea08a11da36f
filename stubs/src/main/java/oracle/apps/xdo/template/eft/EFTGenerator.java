// Plain stand-in for a class of the publishing engine, whose code is not in this repo (it
// holds
// only six of its classes).
package oracle.apps.xdo.template.eft;

import java.io.InputStream;
import java.io.OutputStream;

import oracle.apps.xdo.XDOException;
import oracle.xdo.parser.v2.DOMParser;
import oracle.xdo.parser.v2.XMLDocument;
import oracle.xdo.parser.v2.XSLProcessor;
import oracle.xdo.parser.v2.XSLStylesheet;

/**
 * Writes the fixed-format file: runs the template's stylesheet over the data with the XSLT
 * processor of oracle.xdo.parser.v2. A sequence given on the command line is passed as the stylesheet
 * parameter of that name.
 */
public class EFTGenerator {
  protected String seqName;
  protected String seqValue;
  protected XSLStylesheet stylesheet;
  protected XMLDocument data;
  protected XSLProcessor processor = new XSLProcessor();

  public void setSequenceNumber(String name, String value) {
    seqName = name;
    seqValue = value;
  }

  public void loadXSL(InputStream xsl) throws Exception {
    stylesheet = processor.newXSLStylesheet(xsl);
  }

  public void loadXML(InputStream xml) throws Exception {
    DOMParser p = new DOMParser();
    p.setPreserveWhitespace(true);
    p.parse(xml);
    data = p.getDocument();
  }

  public void generate(OutputStream out) throws Exception {
    if (stylesheet == null || data == null)
      throw new XDOException("the template and the data must be loaded first");
    if (seqName != null) stylesheet.setParam(seqName, seqValue);
    processor.processXSL(stylesheet, data, out);
    out.flush();
  }
}
