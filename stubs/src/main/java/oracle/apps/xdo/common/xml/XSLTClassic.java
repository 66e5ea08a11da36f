// Plain stand-in for a class of the publishing engine, whose code is not in this repo (it
// holds only six of its classes).
package oracle.apps.xdo.common.xml;

import oracle.apps.xdo.common.log.Logger;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/** Checks and error handling shared by the XSLT engines. */
public class XSLTClassic {
  private static final String JAVA_NS = "http://www.oracle.com/XSL/Transform/java";

  /** False when the stylesheet declares the namespace of Java extension calls anywhere. */
  public static boolean checkSecureJavaExtensions(Document xsl) {
    return xsl == null || check(xsl.getDocumentElement());
  }

  private static boolean check(Element e) {
    NamedNodeMap attrs = e.getAttributes();
    for (int i = 0; i < attrs.getLength(); i++) {
      Node a = attrs.item(i);
      String n = a.getNodeName();
      if ((n.equals("xmlns") || n.startsWith("xmlns:")) && a.getNodeValue().startsWith(JAVA_NS))
        return false;
    }
    for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling())
      if (c instanceof Element && !check((Element) c)) return false;
    return true;
  }

  /** Logs warnings; errors stop the parse. */
  public static class XSLTErrorHandler implements ErrorHandler {
    private final Object owner;

    public XSLTErrorHandler(Object owner) {
      this.owner = owner;
    }

    public void warning(SAXParseException e) {
      Logger.log(owner, e.getMessage(), 2);
    }

    public void error(SAXParseException e) throws SAXException {
      throw e;
    }

    public void fatalError(SAXParseException e) throws SAXException {
      throw e;
    }
  }
}
