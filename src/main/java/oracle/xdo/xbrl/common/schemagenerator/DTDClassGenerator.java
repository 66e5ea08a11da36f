package oracle.xdo.xbrl.common.schemagenerator;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Vector;

import oracle.xml.parser.v2.DTD;
import oracle.xml.parser.v2.ElementDecl;

import org.w3c.dom.NamedNodeMap;

/**
 * Writes one Java class per element declaration of a DTD, built on CGXSDElement: a setter per
 * declared attribute, an add method per child element the content model names, and a
 * constructor taking the text of elements that hold character data.
 */
public class DTDClassGenerator
{
  private boolean comments;
  private boolean serialize;
  private boolean validate;
  private String outputDir = ".";

  public void setGenerateComments(boolean b) { comments = b; }

  public void setSerializationMode(boolean b) { serialize = b; }

  public void setValidationMode(boolean b) { validate = b; }

  public void setOutputDirectory(String dir) { outputDir = dir; }

  static String javaName(String xmlName)
  {
    StringBuffer b = new StringBuffer();
    boolean up = true;
    for (int i = 0; i < xmlName.length(); i++)
    {
      char c = xmlName.charAt(i);
      if (!Character.isJavaIdentifierPart(c)) { up = true; continue; }
      b.append(up ? Character.toUpperCase(c) : c);
      up = false;
    }
    if (b.length() == 0 || !Character.isJavaIdentifierStart(b.charAt(0)))
      b.insert(0, '_');
    return b.toString();
  }

  static void write(String dir, String pkg, String cls, String body) throws IOException
  {
    File d = new File(dir, pkg == null || pkg.length() == 0 ? "" : pkg.replace('.', File.separatorChar));
    d.mkdirs();
    FileWriter w = new FileWriter(new File(d, cls + ".java"));
    try
    {
      if (pkg != null && pkg.length() > 0)
        w.write("package " + pkg + ";\n\n");
      w.write(body);
    }
    finally
    {
      w.close();
    }
  }

  /** Generates the classes of every element declared in dtd (rootName names the document element). */
  public void generate(DTD dtd, String rootName) throws IOException
  {
    NamedNodeMap decls = dtd.getElementDecls();
    for (int i = 0; i < decls.getLength(); i++)
    {
      ElementDecl ed = (ElementDecl) decls.item(i);
      String name = ed.getNodeName();
      String cls = javaName(name);
      StringBuffer b = new StringBuffer();
      b.append("import java.io.IOException;\n\n");
      b.append("import oracle.xdo.xbrl.common.schemagenerator.CGXSDElement;\n");
      b.append("import oracle.xdo.xbrl.common.schemagenerator.InvalidContentException;\n");
      b.append("import oracle.xml.parser.v2.XMLOutputStream;\n\n");
      if (comments)
        b.append("/** The element ").append(name).append(name.equals(rootName) ? " (document element)" : "")
         .append(" of the DTD. */\n");
      b.append("public class ").append(cls).append(" extends CGXSDElement");
      if (serialize)
        b.append(" implements java.io.Serializable");
      b.append("\n{\n  static final String name = \"").append(name).append("\";\n\n");
      b.append("  public ").append(cls).append("()\n  {\n  }\n\n");
      int ct = ed.getContentType();
      if (ct == ElementDecl.MIXED || ct == ElementDecl.ANY)
        b.append("  public ").append(cls).append("(String text)\n  {\n    setNodeValue(text);\n  }\n\n");
      NamedNodeMap attrs = ed.getAttrDecls();
      for (int a = 0; attrs != null && a < attrs.getLength(); a++)
      {
        String an = attrs.item(a).getNodeName();
        b.append("  public void set").append(javaName(an)).append("(String value)\n  {\n    addAttribute(\"")
         .append(an).append("\", value);\n  }\n\n");
      }
      Vector kids = ed.getContentElements();
      for (int k = 0; kids != null && k < kids.size(); k++)
      {
        String kn = javaName((String) kids.elementAt(k));
        b.append("  public void add").append(kn).append("(").append(kn)
         .append(" element) throws InvalidContentException\n  {\n    addElement(element);\n  }\n\n");
      }
      b.append("  public void print(XMLOutputStream xmlout) throws IOException\n  {\n")
       .append("    printAttributes(xmlout, name, null);\n  }\n}\n");
      write(outputDir, null, cls, b.toString());
    }
  }
}
