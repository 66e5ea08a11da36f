// Plain stand-in for a class of the publishing engine's data engine, whose code is not in this repo
// (the repo holds only XMLPGEN). It carries the state XMLPGEN reads and writes.
package oracle.apps.xdo.dataengine.datasource.xml;

import java.io.OutputStream;
import org.xml.sax.InputSource;

public class XMLUtil {
  /** Writes the nodes the XPath selects, parsed with the toolkit of oracle.xdo.parser.v2. */
  public static void getXMLByXPath(InputSource in, String xpath, OutputStream out)
      throws Exception {
    oracle.xdo.parser.v2.DOMParser p = new oracle.xdo.parser.v2.DOMParser();
    p.parse(in);
    org.w3c.dom.NodeList nl = p.getDocument().selectNodes(xpath);
    for (int i = 0; i < nl.getLength(); i++) ((oracle.xdo.parser.v2.XMLNode) nl.item(i)).print(out);
  }
}
