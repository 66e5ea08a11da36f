/*
 * Represents an XML declaration or text declaration as a processing-instruction node named xml.
 * Version, encoding and standalone live in their own fields; getData builds the pseudo-attribute
 * text from them on first use and caches it as the node value, and every setter clears that cache
 * so the next read rebuilds it. Printing writes the declaration through XMLOutputStream, and the
 * externalizable methods move the three values through a CXMLStream, packing standalone into one
 * byte when the context version is 2.
 */
package oracle.xdo.parser.v2;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import oracle.xdo.comp.CXMLContext;
import oracle.xdo.comp.CXMLStream;
import oracle.xdo.util.QxNameHash;

import org.w3c.dom.DOMException;

/**
 * XML declaration processing instruction node
 */
public class XMLDeclPI extends XMLPI
  implements Externalizable
{
  /**
   * True for a text declaration, which getData formats with an optional version and a required
   * encoding.
   */
  boolean textDecl;
  String encoding;
  String standalone;
  String version;

  public XMLDeclPI()
  {
    super("xml");
  }

  XMLDeclPI(XMLDocument d)
  {
    super(d);
    // Names the node xml, since this superclass constructor takes no name.
    this.xdkSetQxName(QxNameHash.create("", "xml", "", "xml"));
  }

  public XMLDeclPI(String version, String encoding,
                   String standalone, boolean textdecl)
  {
    super("xml");

    this.textDecl = textdecl;
    this.version = version;
    this.encoding = encoding;
    this.standalone = standalone;
  }

  public String getData()
    throws DOMException
  {
    // A cached value, set at the end of this method and cleared by the setters, is returned
    // unchanged.
    String data = xdkGetNodeValue();
    if (data != null)
      return data;

    if (!textDecl)
    {
      // For version 1.0 and encoding UTF-8 this yields version = '1.0' encoding = 'UTF-8'; the raw
      // fields are used, so getVersion's defaults do not apply here.
      data = "version = '" + version + "'";
      if (encoding != null)
        data += ' ' + "encoding" + " = '" + encoding + "'";
      if (standalone != null)
        data += ' ' + "standalone" + " = '" + standalone + "'";
    }
    else
    {
      // Version is dropped when null and encoding is always written, so a text declaration with
      // only encoding UTF-8 gives encoding = 'UTF-8'.
      if (version != null)
        data = "version = '" + version + "' ";
      else
        data = "";

      data += "encoding" + " = '" + encoding + "'";
    }

    // Stores the built text so later calls return it without rebuilding.
    xdkSetNodeValue(data);

    return data;
  }

  public String getNodeValue()
    throws DOMException
  {
    return getData();
  }

  boolean checkTypeNSName(int type, String ns, String name)
  {
    // Answers false whatever type, namespace or name is asked.
    return false;
  }

  public final String getVersion()
  {
    if (this.version != null)
      return this.version;
    else
      return defaultVersion;
  }

  public final void setVersion(String version)
  {
    xdkSetNodeValue(null);
    this.version = version;
  }

  public final String getEncoding()
  {
    // A null encoding falls back to the system property oracle.xdo.parser.default.character.set,
    // and to UTF-8 when that property is unset.
    if (this.encoding != null)
      return this.encoding;
    else
      return System.getProperty("oracle.xdo.parser.default.character.set",
                                defaultEncoding);
  }

  public final void setEncoding(String encoding)
  {
    xdkSetNodeValue(null);
    this.encoding = encoding;
  }


  public final String getStandalone()
  {
    if (this.standalone != null)
      return this.standalone;
    else
      return defaultStandalone;
  }

  public final boolean setStandalone(String standalone)
  {
    xdkSetNodeValue(null);
    this.standalone = standalone;

    // The result is true only for yes in any letter case; the field keeps the value as given
    // either way.
    if (standalone != null && standalone.equalsIgnoreCase("yes"))
      return true;

    return false;
  }

  XMLNode copyNode(XMLDocument doc, int depth)
  {
    // Created through the target document so the copy belongs to it; the raw fields, nulls
    // included, are copied so defaults still apply on the copy, and depth plays no part.
    XMLDeclPI newDeclPI = (XMLDeclPI) doc.createNodeFromType((short) 15);

    newDeclPI.version = this.version;
    newDeclPI.standalone = this.standalone;
    newDeclPI.encoding = this.encoding;
    newDeclPI.textDecl = this.textDecl;

    return newDeclPI;
  }

  static void printXMLDecl(XMLOutputStream out,
                           String version, String encoding, String standalone)
    throws java.io.IOException
  {
    out.writeIndent();
    out.writeChars("<?");

    String data = "version = '" + version + "'";
    if (encoding != null)
      data += ' ' + "encoding" + " = '" + encoding + "'";
    if (standalone != null)
      data += ' ' + "standalone" + " = '" + standalone + "'";

    out.writeChars("xml " + data);
    out.writeChars("?>");
    out.writeNewLine();
    out.flush();
  }

  void print(XMLOutputStream out, boolean xml)
    throws java.io.IOException
  {
    // Prints only when the xml argument equals the state of node flag 128, so one call prints
    // either flagged or unflagged declarations.
    if (xml == isNodeFlag(128))
    {
      out.writeIndent();
      out.writeChars("<?");
      out.writeChars(getNodeName() + " " + getData());
      out.writeChars("?>");
      out.writeNewLine();
      out.flush();
    }
  }

  public void writeExternal(ObjectOutput out)
    throws IOException
  {
    CXMLContext cxc = new CXMLContext();
    CXMLStream cxs = new CXMLStream(cxc);

    cxs.setObjectOutput(out);

    writeExternal(cxs, cxc);

    cxs.flush();
  }

  void writeExternal(CXMLStream cxs, CXMLContext cxc)
    throws IOException
  {
    byte cxVersion = cxc.getVersion();
    // Context version 2 selects the compact one-byte form for standalone, and readExternal must
    // make the same choice to stay in step.
    boolean useSSOStream = (cxVersion == 2);

    //
    // Write class info
    //
    cxs.writeByte(16);

    // Write version attribute
    cxs.writeUTF(getVersion());

    // Write encoding attribute
    cxs.writeUTF(getEncoding());

    // Write standalone attribute
    if (useSSOStream)
    {
      // Writes 1 for yes in any case and 16 otherwise; version and encoding above go through the
      // getters, so null fields are written as their defaults.
      if (standalone != null && standalone.equalsIgnoreCase("yes"))
        cxs.writeByte(1);
      else
        cxs.writeByte(16);
    }
    else
    {
      cxs.writeUTF(getStandalone());
    }
  }

  public void readExternal(ObjectInput in)
    throws IOException, ClassNotFoundException
  {
    CXMLContext cxc = new CXMLContext();
    CXMLStream cxs = new CXMLStream(cxc);

    cxs.setObjectInput(in);

    readExternal(cxs, cxc);
  }

  public void readExternal(CXMLStream cxs, CXMLContext cxc)
    throws IOException, ClassNotFoundException
  {
    //
    // Read class info
    //
    byte tok = cxs.readByte();
    byte cxVersion = cxc.getVersion();
    boolean useSSOStream = (cxVersion == 2);

    // The first byte must be the 16 marker that writeExternal writes first.
    if (tok != 16)
      throw new IOException("Error in reading serialized stream "
                            + " corresponding to PI node");

    // Read version attribute
    setVersion(cxs.readUTF());

    // Read encoding attribute
    setEncoding(cxs.readUTF());

    // Read standalone attribute
    if (useSSOStream)
    {
      // Any byte other than 1 reads back as no, so a null standalone comes back as no after a
      // round trip.
      if (cxs.readByte() == 1)
        setStandalone("yes");
      else
        setStandalone("no");
    }
    else
    {
      setStandalone(cxs.readUTF());
    }
  }

  /**
   * Used by the getters when the matching field is null.
   */
  static String defaultEncoding = "UTF-8";
  static String defaultVersion = "1.0";
  static String defaultStandalone = "no";
}
