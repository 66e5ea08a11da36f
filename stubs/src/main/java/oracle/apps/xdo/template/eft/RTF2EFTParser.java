// Plain stand-in for a class of the publishing engine, whose code is not in this repo (it
// holds
// only six of its classes).
package oracle.apps.xdo.template.eft;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;
import java.util.Vector;

import oracle.apps.xdo.XDOException;

/**
 * Turns a fixed-format (EFT) template into the XSL stylesheet that produces the file. Reading
 * the RTF layout is the engine's work and is not rebuilt: this stand-in takes templates that are
 * already that stylesheet and hands them on unchanged; an RTF template is refused.
 */
public class RTF2EFTParser {
  protected boolean debug;
  protected Properties properties = new Properties();
  protected byte[] xsl;

  public RTF2EFTParser() {}

  public RTF2EFTParser(boolean debug) {
    this.debug = debug;
  }

  public void setProperties(Properties p) {
    if (p != null) properties = p;
  }

  public void generateXSL(InputStream template) throws IOException, XDOException {
    ByteArrayOutputStream b = new ByteArrayOutputStream();
    byte[] buf = new byte[8192];
    int n;
    while ((n = template.read(buf)) > 0) b.write(buf, 0, n);
    xsl = b.toByteArray();
    String head = new String(xsl, 0, Math.min(xsl.length, 16), "ISO-8859-1");
    if (head.startsWith("{\\rtf"))
      throw new XDOException(
          "RTF templates are read by the publishing engine, which is not in this repo; give the template as XSL");
  }

  public void writeFO(OutputStream out) throws IOException {
    if (xsl != null && out != null) {
      out.write(xsl);
      out.flush();
    }
  }

  /** Names of sequences that restart by period; none are known without the engine's template reader. */
  public Vector getPeriodicSequenceNames() {
    return new Vector();
  }
}
