package oracle.xdo.xbrl.common.schemagenerator;

import java.io.IOException;
import java.util.Vector;

import oracle.xdo.parser.v2.DOMParser;
import oracle.xdo.parser.v2.XMLDocument;

import oracle.xml.parser.schema.XMLSchema;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Writes Java classes from an XML Schema document, built on CGXSDElement: for each global
 * element a class with its name and namespace, and a nested type class (or the named complex
 * type) with a setter per attribute and an add method per child element; elements of simple
 * type take their text in a constructor.
 */
public class SchemaClassGenerator
{
  private static final String XS = "http://www.w3.org/2001/XMLSchema";

  private final String fileName;
  private boolean comments;
  private String outputDir = ".";
  private String pkg = "";
  private String targetNS = "";

  public SchemaClassGenerator(String fileName)
  {
    this.fileName = fileName;
  }

  public void setGenerateComments(boolean b) { comments = b; }

  public void setOutputDirectory(String dir) { outputDir = dir; }

  /** The first package name is used for the classes of the schema's target namespace. */
  public void setJavaPackage(XMLSchema schema, Vector packageNames)
  {
    if (packageNames != null && !packageNames.isEmpty())
      pkg = (String) packageNames.elementAt(0);
  }

  private static String cls(String name)
  {
    return DTDClassGenerator.javaName(name);
  }

  private static String local(String qname)
  {
    return qname.substring(qname.indexOf(':') + 1);
  }

  public void generate(XMLSchema schema) throws Exception
  {
    DOMParser p = new DOMParser();
    p.parse(new java.io.File(fileName).toURI().toURL());
    XMLDocument doc = p.getDocument();
    Element root = doc.getDocumentElement();
    targetNS = root.getAttribute("targetNamespace");
    for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling())
    {
      if (!(n instanceof Element) || !XS.equals(n.getNamespaceURI()))
        continue;
      Element e = (Element) n;
      if (n.getLocalName().equals("element"))
        writeElement(e);
      else if (n.getLocalName().equals("complexType") && e.getAttribute("name").length() > 0)
        write(cls(e.getAttribute("name")), typeClass(cls(e.getAttribute("name")), e, false));
    }
  }

  private void write(String cls, String body) throws IOException
  {
    String head = "import java.io.IOException;\nimport java.util.Vector;\n\n"
      + "import oracle.xdo.xbrl.common.schemagenerator.CGXSDElement;\n"
      + "import oracle.xdo.xbrl.common.schemagenerator.InvalidContentException;\n"
      + "import oracle.xml.parser.v2.XMLOutputStream;\n\n";
    DTDClassGenerator.write(outputDir, pkg, cls, head + body);
  }

  private void writeElement(Element e) throws IOException
  {
    String name = e.getAttribute("name");
    String c = cls(name);
    StringBuffer b = new StringBuffer();
    if (comments)
      b.append("/** The element ").append(name).append(" of namespace ").append(targetNS).append(". */\n");
    b.append("public class ").append(c).append(" extends CGXSDElement\n{\n");
    b.append("  static final String name = \"").append(name).append("\";\n");
    b.append("  static final String namespace = \"").append(targetNS).append("\";\n\n");
    Element ct = child(e, "complexType");
    String type = e.getAttribute("type");
    if (ct != null || (type.length() > 0 && !isXS(e, type)))
    {
      String tc = ct != null ? c + "_Type" : cls(local(type));
      b.append("  public void setType(").append(tc).append(" type) throws IllegalArgumentException\n  {\n    this.type = type;\n  }\n\n");
      if (ct != null)
        b.append(typeClass(tc, ct, true));
    }
    else
      b.append("  public ").append(c).append("(String value)\n  {\n    setNodeValue(value);\n  }\n\n");
    b.append("  public void print(XMLOutputStream xmlout) throws IOException\n  {\n")
     .append("    printAttributes(xmlout, name, namespace);\n  }\n}\n");
    write(c, b.toString());
  }

  private boolean isXS(Element e, String qname)
  {
    int i = qname.indexOf(':');
    String prefix = i < 0 ? "" : qname.substring(0, i);
    String ns = e.lookupNamespaceURI(prefix.length() == 0 ? null : prefix);
    return XS.equals(ns);
  }

  private static Element child(Element e, String local)
  {
    for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
      if (n instanceof Element && local.equals(n.getLocalName()))
        return (Element) n;
    return null;
  }

  /** A type class: attribute setters and child element adders found anywhere in the complex type. */
  private String typeClass(String c, Element ct, boolean nested)
  {
    StringBuffer b = new StringBuffer();
    String ind = nested ? "  " : "";
    b.append(ind).append("public ").append(nested ? "static " : "").append("class ").append(c)
     .append(" extends CGXSDElement\n").append(ind).append("{\n");
    members(b, ind + "  ", ct);
    b.append(ind).append("  public Vector getChildElements()\n").append(ind).append("  {\n")
     .append(ind).append("    return super.getChildElements();\n").append(ind).append("  }\n\n");
    b.append(ind).append("  public void print(XMLOutputStream xmlout) throws IOException\n").append(ind)
     .append("  {\n").append(ind).append("    super.print(xmlout);\n").append(ind).append("  }\n");
    b.append(ind).append("}\n");
    return b.toString();
  }

  private void members(StringBuffer b, String ind, Element parent)
  {
    for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
    {
      if (!(n instanceof Element))
        continue;
      Element e = (Element) n;
      String ln = n.getLocalName();
      if (ln.equals("attribute"))
      {
        String an = e.getAttribute("name").length() > 0 ? e.getAttribute("name") : local(e.getAttribute("ref"));
        b.append(ind).append("public void set").append(cls(an)).append("(String value)\n").append(ind)
         .append("{\n").append(ind).append("  super.addAttribute(\"").append(an).append("\", value);\n")
         .append(ind).append("}\n\n");
      }
      else if (ln.equals("element"))
      {
        String en = e.getAttribute("name").length() > 0 ? e.getAttribute("name") : local(e.getAttribute("ref"));
        b.append(ind).append("public void add").append(cls(en)).append("(CGXSDElement element) throws InvalidContentException\n")
         .append(ind).append("{\n").append(ind).append("  super.addElement(element);\n").append(ind).append("}\n\n");
      }
      else if (!ln.equals("annotation"))
        members(b, ind, e);
    }
  }
}
