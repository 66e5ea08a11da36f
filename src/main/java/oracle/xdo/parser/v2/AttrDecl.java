package oracle.xdo.parser.v2;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import oracle.xdo.comp.CXMLConstants;
import oracle.xdo.comp.CXMLContext;
import oracle.xdo.comp.CXMLStream;
import oracle.xdo.util.QxName;
import oracle.xdo.util.QxNameHash;

/** <p>
  * AttrDecl implements a DTD attribute declaration. It can be
  * used to create/extract information about a specific attribute declaration.
  * AttrDecl also defines constants that represent different AttrDecl
  * types and presences accepted.
  */

public class AttrDecl extends XMLNode
                      implements XMLConstants, CXMLConstants, Externalizable
{
  /**
   * atttype holds CDATA..ENUMERATION and indexes attrDeclTypes. attpres holds DEFAULT..FIXED and
   * indexes attrDeclPresence.
   */
  int atttype;
  int attpres;

  /**  datatype: character data*/
  public static final int CDATA = 0x00;
  /**  datatype: ID */
  public static final int ID = 0x01;
  /**  datatype: IDREF*/
  public static final int IDREF = 0x02;
  /**  datatype: IDREFS  */
  public static final int IDREFS = 0x03;
  /**  datatype: ENTITY  */
  public static final int ENTITY = 0x04;
  /**  datatype: ENTITIES  */
  public static final int ENTITIES = 0x05;
  /**  datatype: NMTOKEN  */
  public static final int NMTOKEN = 0x06;
  /**  datatype: NMTOKENS  */
  public static final int NMTOKENS = 0x07;
  /**  datatype: NOTATION */
  public static final int NOTATION = 0x08;
  /**  datatype: Enumeration type */
  public static final int ENUMERATION = 0x09;


  /**  attribute presence: Default */
  public static final int DEFAULT = 0x00;
  /**  attribute presence: #REQUIRED */
  public static final int REQUIRED = 0x01;
  /**  attribute presence: #IMPLIED */
  public static final int IMPLIED = 0x02;
  /**  attribute presence: #FIXED */
  public static final int FIXED = 0x03;

  AttrDecl(XMLDocument doc)
  {
    super(doc);
  }

  /**
    * Returns the XMLNode (Dtd node) type for this node. <p>
    * @return node-type of this node
    */
  public short getNodeType() {return 14;}

  /**
   * Returns the QName for this node.

   * @return qualified-name
   */
  public String getNodeName()
  {
    // The low two bits of flags say where the name is kept: 1 is the QxName in the data array, 2
    // is xdbGetNodeName. Any other value gives null.
    int vt = flags & 3;

    if (vt == 1)
      return xdkGetQxName().getQName();

    if (vt == 2)
      return xdbGetNodeName(xdbGetCtx(), nodeId);

    return null;
  }

  /**
   * Returns the AttrDecl type.</p>

   * @return attrdecl-type
   */
  public int getAttrType()
  {
    return atttype;
  }

  /**
   * Returns the attribute declaration presence</p>
   *
   * @return attrdecl-presence
  */
  public int getAttrPresence()
  {
    return attpres;
   }

  /**
   * Returns the attribute default value</p>
   *
   * @return default-value
    */
  public String getDefaultValue()
  {
     return xdkGetAttrDeclDefault();
   }

  /**
   * Retunrs the attribute enumeration values declared</p>
   *
   * @return list-of-values
    */
  public Vector getEnumerationValues()
  {
     return xdkGetEnumValues();
   }


   /**
    * Serialize this node to the specified output stream.
    */
  public void writeExternal(ObjectOutput out) throws IOException
  {
    CXMLContext cc = new CXMLContext();
    CXMLStream  co = new CXMLStream(cc);

    co.setObjectOutput(out);
    writeExternal(co, cc);
    co.flush();
  }

  /**
   * Record layout: marker byte 32, name, type, presence, default, a short count of enumeration
   * values followed by each value, then the EXTERNAL flag. readExternal reads the fields in this
   * same order.
   */
  public void writeExternal(CXMLStream co, CXMLContext cc) throws IOException
  {
    co.writeByte(32);
    co.writeUTF(getNodeName());
    co.writeInt(atttype);
    co.writeInt(attpres);
    co.writeUTF(getDefaultValue());

    Vector enumV = getEnumerationValues();

    if (enumV != null)
    {
      int enumSz = enumV.size();

      co.writeShort(enumSz);
      for (int i=0; i < enumSz; i++)
        co.writeUTF((String )enumV.elementAt(i));
    }
    else
      co.writeShort(0);

    co.writeBoolean(isNodeFlag(EXTERNAL));
  }


  /**
   * Deserialize the persistent data into this node.<p>
   */
  public void readExternal(ObjectInput in) throws IOException,
                                                  ClassNotFoundException
  {
    CXMLContext cc = new CXMLContext();
    CXMLStream  co = new CXMLStream(cc);

    co.setObjectInput(in);
    readExternal(co, cc);
  }

  public void readExternal(CXMLStream co, CXMLContext cc)
           throws IOException, ClassNotFoundException
  {
    // Any marker other than 32 rejects the stream before further reads.
    int dType = co.readByte();
    String aName;

    if (dType == 32)
    {
      aName = co.readUTF();
      // The name is restored with an empty namespace and prefix, used as both the local and the
      // qualified name.
      xdkSetQxName(QxNameHash.create("", aName, "", aName));
      atttype = co.readInt();
      attpres = co.readInt();
      xdkSetAttrDeclDefault(co.readUTF());

      int sz = co.readShort();

      if (sz != 0)
      {
        Vector v = new Vector(sz);
        for (int i=0; i < sz; i++)
          v.addElement(co.readUTF());

        xdkSetEnumValue(v);
      }
    }
    else
      throw new IOException(
         "Error in reading serialized stream corresponding to AttrDecl");

     if (co.readBoolean())
       setNodeFlag(AttrDecl.EXTERNAL);
  }

  /**
   * Each field lives in the shared data array at nodeId plus its offset. getDataSize reports the
   * five slots used.
   */
  DTD xdkGetDTD()
  { return (DTD) data[(int)nodeId + ATTRDECL_DTD]; }

  void xdkSetDTD(DTD xd)
  { data[(int)nodeId + ATTRDECL_DTD] = xd;}

  XMLNode  xdkGetParentNode()
  { return (XMLNode ) data[(int)nodeId + ATTRDECL_PARENT]; }

  void  xdkSetParentNode(XMLNode pe)
  { data[(int)nodeId + ATTRDECL_PARENT] = pe; }

   QxName  xdkGetQxName()
  { return (QxName)  data[(int)nodeId + ATTRDECL_QXNAME]; }

  void xdkSetQxName(QxName qn)
  { data[(int)nodeId + ATTRDECL_QXNAME] = qn;}

  String xdkGetAttrDeclDefault()
  { return (String) data[(int)nodeId + ATTRDECL_DEFAULT]; }

  void xdkSetAttrDeclDefault(String val)
  { data[(int)nodeId + ATTRDECL_DEFAULT] = val; }

  Vector xdkGetEnumValues()
  { return (Vector) data[(int)nodeId + ATTRDECL_ENUMVAL]; }

  void xdkSetEnumValue(Vector v)
  { data[(int)nodeId + ATTRDECL_ENUMVAL] = v; }

  /**
   * Get the data component size
   */
  int getDataSize()
  {
    return ATTRDECL_DATASZ;
  }

  /**
   * Copy this node into the specified target
   */
  XMLNode copyNode(XMLDocument target,  int lm)
  {
    AttrDecl   clone;

    // The clone shares the DTD, name, default and enumeration Vector references with this node.
    // The parent is cleared, so the clone starts unattached.
    clone = (AttrDecl) target.createNodeFromType((short) 14);
    clone.attpres = attpres;
    clone.atttype = atttype;

    clone.xdkSetDTD(xdkGetDTD());
    clone.xdkSetParentNode(null);
    clone.xdkSetQxName(xdkGetQxName());
    clone.xdkSetAttrDeclDefault(xdkGetAttrDeclDefault());
    clone.xdkSetEnumValue(xdkGetEnumValues());
    clone.setNodeFlag(AttrDecl.EXTERNAL,  isNodeFlag(AttrDecl.EXTERNAL));
    return clone;
  }


  /**
   * Print this node into the specified outputstream.
   */
  void print(XMLOutputStream out, boolean pretty) throws IOException
  {
    // pretty true prints only external declarations, and false prints only internal ones.
    if (pretty == isNodeFlag(AttrDecl.EXTERNAL))
    {
      out.writeChars("<!ATTLIST ");
      out.writeChars(xdkGetParentNode().getNodeName()+" ");

      out.writeChars(getNodeName() + " ");

      // ENUMERATION maps to an empty type name, so the type is omitted and only the value list
      // follows.
      if (atttype != ENUMERATION)
      {
        out.writeChars(attrDeclTypes[atttype] + " ");
      }

      // Prints the values as (a|b|c). elementAt(0) requires at least one value.
      if (atttype == ENUMERATION || atttype == NOTATION)
      {
        Vector v = getEnumerationValues();
        int sz = v.size();

        out.write('(');
        out.writeChars((String)v.elementAt(0));
        for (int i=1; i < sz; i++)
        {
          out.write('|');
          out.writeChars((String)v.elementAt(i));
        }
        out.write(')');
       out.write(' ');
      }
      // DEFAULT maps to null in attrDeclPresence, so no keyword is printed.
      if (attpres != DEFAULT)
      {
        out.writeChars(attrDeclPresence[attpres]);
        out.write(' ');
      }

      if (getDefaultValue() != null)
      {
        out.writeQuotedString(getDefaultValue());
      }

      out.writeChars(">");
      out.writeNewLine();
    }
  }

  /**
   * Indexed by atttype; the order must match the constants CDATA..ENUMERATION.
   */
  static final String  attrDeclTypes[] =
        {"CDATA","ID","IDREF","IDREFS","ENTITY","ENTITIES",
        "NMTOKEN","NMTOKENS","NOTATION",""};

  /**
   * Indexed by attpres; the DEFAULT entry is null.
   */
  static final String attrDeclPresence[] =
        {null,"#REQUIRED","#IMPLIED","#FIXED"};

  static final int EXTERNAL = 0x80;

   //Index values of various field in attrribute data blob
   private static final int ATTRDECL_DTD      = 0;
   private static final int ATTRDECL_PARENT   = 1;
   private static final int ATTRDECL_QXNAME   = 2;
   private static final int ATTRDECL_DEFAULT  = 3;
   private static final int ATTRDECL_ENUMVAL  = 4;

   // Total data size(# of data elements)
   private static final int ATTRDECL_DATASZ = 5;

   public AttrDecl() {}

  /**
   * attpres stays 0, which is DEFAULT.
   */
  AttrDecl(String name, int type)
  {
     this.atttype = type;
     xdkSetQxName(QxNameHash.create("", name, "", name));
  }

}
