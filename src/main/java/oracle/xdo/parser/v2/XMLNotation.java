/*
 * Represents a DTD notation declaration, a node with no parent or siblings. Its name, system id
 * and public id come from Java-side storage in mode 1, or in mode 2 from native calls using the
 * document context and nodeId. Java-side fields live in the shared data array at nodeId plus fixed
 * offsets for the DTD, qualified name, system id and public id, four slots in all as getDataSize
 * reports. The setters change only Java-side nodes. print emits a notation declaration, and the
 * Externalizable methods write and read a tagged record through a CXMLStream.
 */
package oracle.xdo.parser.v2;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import oracle.xdo.comp.CXMLConstants;
import oracle.xdo.comp.CXMLContext;
import oracle.xdo.comp.CXMLStream;
import oracle.xdo.util.QxName;
import oracle.xdo.util.QxNameHash;

import org.w3c.dom.Node;
import org.w3c.dom.Notation;

public class XMLNotation extends XMLNode implements Notation, CXMLConstants, Externalizable
{
  int ntype;

  /**
   * Slot offsets from nodeId into data; NOTATION_DATASZ is the number of slots one notation
   * occupies.
   */
  private static final int NOTATION_DTD      = 0;
  private static final int NOTATION_QXNAME   = 1;
  private static final int NOTATION_SYSID    = 2;
  private static final int NOTATION_PUBID    = 3;
  private static final int NOTATION_DATASZ   = 4;

  // Method interfaced from C
  private native String xdbGetPublicId(long dctx, long nodeId);
  private native String xdbGetSystemId(long dctx, long nodeId);
  // ---------------------------------

  public XMLNotation()
  {
    setNodeFlag(1);
  }

  XMLNotation(XMLDocument doc)
  {
    super(doc);
  }

  public XMLNotation(String qName)
  {
    // qName is passed both as the second and fourth arguments, with the other two empty.
    QxName qx = QxNameHash.create("", qName, "", qName);
    xdkSetQxName(qx);
  }

  // Overrides(s) from XMLNode
  public short getNodeType()
  {
    return NOTATION_NODE;
  }

  /**
   * Returns the name of this node
   */
  public String getNodeName()
  {
    String retVal = null;

    switch (flags&3)
    {
    case 1:
      retVal = (xdkGetQxName().getQName());
      break;
    case 2:
      retVal = xdbGetNodeName(xdbGetCtx(), nodeId);
      break;
    default:
      break;
    }

    return retVal;
  }

  /**
   * A notation has no parent.
   */
  public Node getParentNode()
  {
    return null;
  }

  /**
   * A notation has no siblings.
   */
  public Node getPreviousSibling()
  {
    return null;
  }

  /**
   * A notation has no siblings.
   */
  public Node getNextSibling()
  {
    return null;
  }
  // ------- End Overrides(s)

  // Overrides(s) from Notation
  public String getPublicId()
  {
    String retVal = null;
    switch (flags&3)
    {
    case 1:
      retVal = xdkGetPublicId();
      break;
    case 2:
      retVal = xdbGetPublicId(xdbGetCtx(),nodeId);
      break;
    default:
      break;
    }

    return retVal;
  }

  public String getSystemId()
  {
    String retVal = null;
    switch (flags&3)
    {
    case 1:
      retVal = xdkGetSystemId();
      break;
    case 2:
      retVal = xdbGetSystemId(xdbGetCtx(),nodeId);
      break;
    default:
      break;
    }

    return retVal;
  }

  public void setPublicId(String pubId)
  {
    // Native-backed notations ignore the new value.
    switch (flags&3)
    {
    case 1:
      xdkSetPublicId(pubId);
      break;
    default:
      break;
    }
  }

  public void setSystemId(String sysId)
  {
    switch (flags&3)
    {
    case 1:
      xdkSetSystemId(sysId);
      break;
    default:
      break;
    }
  }
  // ------- End Overrides(s)

  XMLNode copyNode(XMLDocument doc, int treeFlag)
  {
    // The copy is created through the target document, and its fields are read with the Java-side
    // getters. These read the source's data slots directly, whatever mode the source is in.
    XMLNotation entity = (XMLNotation)doc.createNodeFromType
      (NOTATION_NODE);

    entity.xdkSetQxName(this.xdkGetQxName());
    entity.xdkSetSystemId(this.xdkGetSystemId());
    entity.xdkSetPublicId(this.xdkGetPublicId());

    // Flag 128 is matched against in_dtd by print and written by writeExternal, so the copy keeps
    // it.
    entity.setNodeFlag(128, isNodeFlag(128));

    entity.ntype = this.ntype;

    return entity;
  }

  // Method that does print a node
  void print(XMLOutputStream os, boolean in_dtd)
    throws IOException
  {
    // Writes only when the flag-128 state matches in_dtd: with flag 128 set, output appears only
    // for in_dtd true; without it, only for in_dtd false.
    if (in_dtd == isNodeFlag(128))
    {
      os.writeChars("<!NOTATION ");
      os.writeChars(getNodeName() + " ");

      // External notation
      if (getPublicId() != null)
      {
        os.writeChars (" PUBLIC ");
        os.writeQuotedString(getPublicId());
        os.writeChars(" ");

        // The system id is optional here
        if (getSystemId() != null)
          os.writeQuotedString (getSystemId());
      }
      else
      { // SYSTEM notation
        os.writeChars (" SYSTEM ");
        os.writeQuotedString (getSystemId());
      }

      os.writeChars(">");
      os.writeNewLine();
      os.flush();
    }
  }

  // serializaton
  public void writeExternal(ObjectOutput out)
    throws IOException
  {
    // Wraps the ObjectOutput in a new CXMLStream and flushes that stream after the record is
    // written.
    CXMLContext ctx = new CXMLContext();
    CXMLStream  cout = new CXMLStream(ctx);
    cout.setObjectOutput(out);
    writeExternal(cout, ctx);
    cout.flush();
  }

  void writeExternal(CXMLStream out, CXMLContext ctx)
    throws IOException
  {
    // The first byte tags the node type
    out.writeByte(18);
    // Fields follow in the order name, system id, public id, flag 128, and readExternal reads them
    // back in the same order.
    out.writeUTF(getNodeName());
    out.writeUTF(getSystemId());
    out.writeUTF(getPublicId());
    out.writeBoolean(isNodeFlag(128));
  }
  // ---------------

  // deserialized 
  public void readExternal(ObjectInput in)
    throws IOException, ClassNotFoundException
  {
    // Reads through a CXMLStream wrapped around the ObjectInput, mirroring writeExternal.
    CXMLContext ctx = new CXMLContext();
    CXMLStream  cin = new CXMLStream(ctx);
    cin.setObjectInput(in);
    readExternal(cin, ctx);
  }

  public void readExternal(CXMLStream in, CXMLContext ctx)
    throws IOException, ClassNotFoundException
  {
    int ntype = in.readByte();
    // 18 is the byte writeExternal puts first, so any other value means the stream does not hold a
    // notation record here.
    if (ntype != 18)
    {
      // Throw some exception
      throw new IOException("Error in reading serialized stream corresponding to notation node");
    }

    String qName = in.readUTF();
    // The name is rebuilt the same way as in the String constructor.
    QxName qx = QxNameHash.create("", qName, "", qName);
    xdkSetQxName(qx);

    xdkSetSystemId(in.readUTF());
    xdkSetPublicId(in.readUTF());
    setNodeFlag(128, in.readBoolean());
  }
  // ---------------

  // Overrides(s) from XML node
  DTD xdkGetDTD()
  {
    // Each storage accessor indexes the shared data array at nodeId plus its slot offset, so
    // nodeId must point at this node's block of slots.
    return (DTD)data[(int)nodeId + NOTATION_DTD];
  }

  void xdkSetDTD(DTD dtd)
  {
    data[(int)nodeId + NOTATION_DTD] = dtd;
  }

  QxName xdkGetQxName()
  {
    return (QxName)data[(int)nodeId + NOTATION_QXNAME];
  }

  void xdkSetQxName(QxName qx)
  {
    data[(int)nodeId + NOTATION_QXNAME] = qx;
  }

  String xdkGetSystemId()
  {
    return (String)data[(int)nodeId + NOTATION_SYSID];
  }

  void xdkSetSystemId(String sys)
  {
    data[(int)nodeId + NOTATION_SYSID] = sys;
  }

  String xdkGetPublicId()
  {
    return (String)data[(int)nodeId + NOTATION_PUBID];
  }

  void xdkSetPublicId(String pub)
  {
    data[(int)nodeId + NOTATION_PUBID] = pub;
  }

  int getDataSize()
  {
    return NOTATION_DATASZ;
  }
  // ------------------------

}
