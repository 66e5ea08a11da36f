/*
 * Models a DOM Entity node whose fields (DTD, qualified name, value, system and public ids,
 * notation, first and last child) live in eight slots of the shared data array starting at nodeId,
 * read and written only through the xdk accessors. Parser code gets an entity's replacement text
 * through getReader, which keeps one XMLCharReader per entity and links it to the caller's current
 * input, while getLength and getChar let the entity act as a character buffer, using cdata for
 * entities built from an int value. print writes a <!ENTITY> declaration, and copyNode copies the
 * node into another document. writeExternal and readExternal carry the fields between a tag byte
 * 17 and, on writing, child records ended by byte 22. Node flags hold the parameter-entity, parsed
 * and bit-128 states that every copy, print and serialization path reads.
 */
package oracle.xdo.parser.v2;

import java.io.EOFException;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import oracle.xdo.comp.CXMLConstants;
import oracle.xdo.comp.CXMLContext;
import oracle.xdo.comp.CXMLStream;
import oracle.xdo.util.QxName;
import oracle.xdo.util.QxNameHash;

import org.w3c.dom.DOMException;
import org.w3c.dom.Entity;
import org.w3c.dom.Node;

public class XMLEntity extends XMLNSNode
  implements Entity, CXMLConstants, Externalizable
{
  public XMLEntity ()
  {
    super ();
  }

  /**
   * The name fills both the local and the qualified part, with empty prefix and namespace, and
   * pIsParam sets the PARAMETER_ENTITY bit.
   */
  XMLEntity (String pName, boolean pIsParam)
  {
    super ();

    this.xdkSetQxName (QxNameHash.create ("", pName, "", pName));

    if (pIsParam)
      setNodeFlag ( PARAMETER_ENTITY);
  }

  XMLEntity (XMLDocument pDoc)
  {
    super (pDoc);
  }

  XMLEntity (String pName, boolean pIsParam,
             int initialValue, boolean isFullyLoaded)
  {
    this (pName, pIsParam);

    // The cast keeps the low 16 bits of initialValue, so 65 gives cdata 'A' and node value "A";
    // PARSED_ENTITY is set only when isFullyLoaded is true.
    this.cdata = (char) initialValue;
    this.xdkSetNodeValue (String.valueOf (this.cdata));
    if (isFullyLoaded)
      setNodeFlag ( PARSED_ENTITY);
  }

  public short getNodeType ()
  {
    return ENTITY_NODE;
  }

  public String getNodeName ()
  {
    // the low two flag bits tell where the node's data is stored
    switch (this.flags & 3) {
    case 2:
      return xdbGetNodeName (xdbGetCtx (), nodeId);
    case 1:
      return xdkGetQxName().getQName();
    // Any other storage mode, 0 or 3, has no name source and yields null.
    default:
      return null;
    }
  }

  //
  // getting and setting node values
  //

  public String getNodeValue () throws DOMException
  {
    // When the entity has children, their text wins over the stored value, which is read only for
    // a childless entity.
    if (this.hasChildNodes()) {
      return getText();
    }
    return(this.xdkGetNodeValue ());
  }

  public String getPublicId ()
  {
    return (this.xdkGetPublicId ());
  }

  public String getSystemId ()
  {
    return (this.xdkGetSystemId ());
  }

  public String getNotationName ()
  {

    return (this.xdkGetNotation());
  }

  public Node getParentNode ()
  {
    // An entity never reports a parent or siblings here, whatever the data slots hold.
    return (null);
  }

  public Node getPreviousSibling ()
  {
    return null;
  }

  public Node getNextSibling ()
  {
    return null;
  }

  public String getActualEncoding ()
  {
    return (this.actualEncoding);
  }

  public void setActualEncoding (String pEnc)
  {
    this.actualEncoding = pEnc;
  }

  public String getXmlEncoding()
  {
    return (encoding);
  }

  public String getXmlVersion()
  {
    return (this.version);
  }

  public void setXmlVersion(String pVersion)
  {
    this.version = pVersion;
  }

  XMLNode copyNode(XMLDocument pDoc, int pDepth)
  {
    // Every scalar field and the 128, PARAMETER_ENTITY and PARSED_ENTITY flags are carried over,
    // so the copy prints and serializes the same way as the source.
    XMLEntity entity =
      (XMLEntity) pDoc.createNodeFromType (ENTITY_NODE);

    entity.xdkSetDTD (this.xdkGetDTD());
    entity.xdkSetQxName (this.xdkGetQxName());
    entity.xdkSetNodeValue (this.xdkGetNodeValue ());
    entity.xdkSetSystemId (this.xdkGetSystemId ());
    entity.xdkSetPublicId (this.xdkGetPublicId ());
    entity.xdkSetNotation (this.xdkGetNotation ());
    entity.cdata = this.cdata;
    entity.setNodeFlag ( 128, this.isNodeFlag ( 128 ) );
    entity.setNodeFlag ( PARAMETER_ENTITY, this.isNodeFlag ( PARAMETER_ENTITY ) );
    entity.setNodeFlag ( PARSED_ENTITY, this.isNodeFlag ( PARSED_ENTITY ) );

    // Bit 8 of pDepth suppresses child copying, so a pDepth of 8 gives a childless copy; otherwise
    // each child is copied recursively with the same pDepth.
    if (((pDepth & 8) != 8)
        && this.hasChildNodes()) {

      XMLNode child = (XMLNode) this.getFirstChild();

      while (child != null) {
        entity.appendChild (child.copyNode(pDoc, pDepth));
        child = (XMLNode) child.getNextSibling ();
      }
    }
    return(entity);
  }

  //
  // support for parsed general entities defined by reference
  //

  XMLCharReader getReader (XMLReader r)
  throws IOException
  {
    String value = this.xdkGetNodeValue ();

    // A null or empty value returns null instead of a reader, so callers must handle a missing
    // reader.
    if (value == null || value.length() == 0)
      return (null);

    // Later calls reset the cached reader to the current value instead of making a new one, so one
    // entity has at most one reader object.
    if (this.reader == null)
      this.reader = new XMLCharReader (value, r.getSystemId(),
                                       r.getPublicId());
    else
      this.reader.reset (value);

    // The caller's current input is recorded as the previous reader on each call, even when the
    // reader object is reused.
    this.reader.setPrevReader (r.input);

    return (this.reader);
  }

  void setURL (String url)
  {
    this.xdkSetSystemId (url);
  }

  void setNotationName (String val)
  {
    this.xdkSetNotation (val);
  }

  public void setNodeValue (String val)
  {
    this.xdkSetNodeValue (val);
  }

  void print (XMLOutputStream outStream, boolean internal)
  throws IOException
  {
    // Output happens only when the internal argument equals flag 128, so with the flag set
    // print(out, false) writes nothing.
    if (internal != this.isNodeFlag(128))
      return ;

    outStream.writeChars ("<!ENTITY ");
    if (this.isNodeFlag (PARAMETER_ENTITY))
      outStream.writeChars ("% ");

    String nodeName = getNodeName ();
    String publicId = getPublicId ();

    outStream.writeChars (nodeName + " ");

    // A public id takes precedence: it yields PUBLIC "pub" "sys", then a system id alone yields
    // SYSTEM "sys"; both forms append NDATA when a notation is set.
    if (publicId != null) {
      outStream.writeChars (" PUBLIC ");
      outStream.writeQuotedString (this.getPublicId ());
      outStream.writeChars (" ");
      outStream.writeQuotedString (this.getSystemId ());
      String notation = this.getNotationName();
      if (notation != null)
        outStream.writeChars (" NDATA " + notation);
    }
    else if (getSystemId () != null) {
      outStream.writeChars (" SYSTEM ");
      outStream.writeQuotedString (this.getSystemId ());
      String notation = this.getNotationName();
      if (notation != null)
        outStream.writeChars (" NDATA " + notation);
    }
    else
      outStream.writeQuotedString (this.getNodeValue ());

    outStream.writeChars (">");
    outStream.writeNewLine ();
    outStream.flush ();
  }

  void checkChildType (int type)
  throws DOMException
  {
    // Only these six node types may be children; any other type, such as an attribute, raises
    // HIERARCHY_REQUEST_ERR with code 21003 naming both node types.
    switch (type) {
    case ENTITY_REFERENCE_NODE:
    case TEXT_NODE:
    case CDATA_SECTION_NODE:
    case PROCESSING_INSTRUCTION_NODE:
    case COMMENT_NODE:
    case ELEMENT_NODE:
      break;

    default:
      throw new XMLDOMException (XMLDOMException.HIERARCHY_REQUEST_ERR,
                                 21003,
                                 getXMLError (),
                                 XMLUtil.nodeTypeToString (type),
                                 XMLUtil.nodeTypeToString (getNodeType ()));

    }
  }

  //
  // for pretending to be the buffer of a CharArrayReader
  //

  int getLength ()
  {
    String content = this.xdkGetNodeValue ();

    // A nonzero cdata returns -1 even when a value string is stored, so an entity built with
    // initialValue 65 reports -1; a null value gives 0.
    if (this.cdata > 0)
      return (-1);
    if (content == null)
      return (0);
    return (content.length ());
  }


  char getChar (int i)
  {
    String content = this.xdkGetNodeValue ();

    // With no value string the index is ignored and cdata is returned, and otherwise i goes
    // straight to charAt with no range check.
    if (content == null)
      return (this.cdata);
    else
      return (content.charAt (i));
  }

  //
  // Some general characteristics of entities
  //

  boolean isParameterEntity ()
  {
    return isNodeFlag(PARAMETER_ENTITY);
  }

  boolean isExternalEntity ()
  {
    // Any system id makes the entity external, with or without a public id.
    return this.getSystemId () != null;
  }

  private native String xdbGetPublicId (long ctx, long nodeId);
  private native String xdbGetSystemId (long ctx, long nodeId);
  private native String xdbGetNotationName (long ctx, long nodeId);


  public void writeExternal (ObjectOutput s) throws IOException
  {
    // A new context per call means nothing is shared across separate writeExternal calls, and the
    // final flush pushes buffered output to s.
    CXMLContext ctx = new CXMLContext();
    CXMLStream outStream = new CXMLStream(ctx);
    outStream.setObjectOutput(s);
    this.writeExternal(outStream, ctx);
    outStream.flush();
    return;
  }

  void writeExternal (CXMLStream outStream, CXMLContext ctx)
  throws IOException
  {
    // The record order here, tag, name, system id, public id, notation, value, cdata, then the
    // three flags, must match the order readExternal reads back.
    outStream.writeByte(17);
    outStream.writeUTF(this.getNodeName());
    outStream.writeUTF(this.getSystemId());
    outStream.writeUTF(this.getPublicId ());
    outStream.writeUTF(this.getNotationName ());
    // getNodeValue is written, so an entity with children stores its children's text as the value
    // as well as the child records.
    outStream.writeUTF(this.getNodeValue ());
    outStream.writeChar(this.cdata);
    outStream.writeBoolean(this.isNodeFlag(PARAMETER_ENTITY));
    outStream.writeBoolean(this.isNodeFlag(PARSED_ENTITY));
    outStream.writeBoolean(this.isNodeFlag(128));

    XMLNode child = (XMLNode) this.getFirstChild ();
    while (child != null) {
      child.writeExternal (outStream, ctx);
      child = (XMLNode) child.getNextSibling ();
    }
    // Byte 22 ends the child list, and the public readExternal reads the children through
    // readChildNodes after the fields.
    outStream.writeByte(22);
  }


  public void readExternal (ObjectInput s)
  throws IOException, ClassNotFoundException, EOFException
  {
    CXMLContext ctx = new CXMLContext();
    CXMLStream inS = new CXMLStream(ctx);
    inS.setObjectInput(s);

    this.readExternal(inS, ctx);
    this.readChildNodes(inS, ctx);
    return;
  }

  public void readExternal (CXMLStream inS, CXMLContext ctx)
  throws IOException, ClassNotFoundException
  {
    byte tId = inS.readByte();
    // A tag other than 17 aborts with IOException after that byte has already been consumed.
    if (tId !=  17)
      throw new IOException ("Error in reading the serialized stream  corresponding to the Entity node.");

    String nodeName = inS.readUTF();
    // The name is rebuilt with empty prefix and namespace, the same form the name constructor
    // uses.
    this.xdkSetQxName(QxNameHash.create("", nodeName, "", nodeName));
    this.xdkSetSystemId (inS.readUTF());
    this.xdkSetPublicId (inS.readUTF());
    this.setNotationName (inS.readUTF());
    this.setNodeValue (inS.readUTF());
    this.cdata = inS.readChar();
    this.setNodeFlag(PARAMETER_ENTITY, inS.readBoolean());
    this.setNodeFlag(PARSED_ENTITY,  inS.readBoolean());
    this.setNodeFlag(128,  inS.readBoolean ());
    return;
  }

  //////////////////
  // Miscellaneous
  //////////////////

  boolean inStack = false;
  boolean expanderef = true;
  private XMLCharReader reader;

  private String encoding;
  private String actualEncoding;

  private String version;

  /**
   * Single character for entities built from an int; getLength treats any nonzero value as set.
   */
  private char cdata;

  /**
   * These bits lie above the low two storage bits and bit 128, so the flags do not overlap.
   */
  static final int PARAMETER_ENTITY = 0x10000;
  static final int PARSED_ENTITY    = 0x20000;

  // offsets of the XDK fields in the data array
  private static final int ENTITY_DTD        = 0;
  private static final int ENTITY_QXNAME     = 1;
  private static final int ENTITY_VALUE      = 2;
  private static final int ENTITY_SYSID      = 3;
  private static final int ENTITY_PUBID      = 4;
  private static final int ENTITY_NOTATION   = 5;
  private static final int ENTITY_FIRSTCHILD = 6;
  private static final int ENTITY_LASTCHILD  = 7;

  /**
   * Counts the eight slots at offsets 0 to 7 that getDataSize reports.
   */
  private static final int ENTITY_DATASZ     = 8;

  // Accessors and mutators for the XDK fields.
  XMLNode xdkGetFirstChild() {
    // Each accessor indexes data at nodeId plus its offset, with nodeId narrowed to int.
    return (XMLNode)data[(int)nodeId + ENTITY_FIRSTCHILD];
  }

  void xdkSetFirstChild(Object child) {
    data[(int)nodeId + ENTITY_FIRSTCHILD] = child;
  }
  
  XMLNode xdkGetLastChild() {
    return (XMLNode)data[(int)nodeId + ENTITY_LASTCHILD];
  }

  void xdkSetLastChild(Object child) {
    data[(int)nodeId + ENTITY_LASTCHILD] = child;
  }

  DTD xdkGetDTD(){
    return (DTD)data[(int)nodeId + ENTITY_DTD];
  }

  void xdkSetDTD(DTD dtd) {
    data[(int)nodeId + ENTITY_DTD] = dtd;
  }

  QxName xdkGetQxName(){
    return (QxName) data[(int)nodeId + ENTITY_QXNAME];
  }
  
  void xdkSetQxName(QxName name) {
    data[(int)nodeId + ENTITY_QXNAME] = name;
  }

  String xdkGetNodeValue(){
    return (String)data[(int)nodeId + ENTITY_VALUE];
  }

  void xdkSetNodeValue(String val) {
    data[(int)nodeId + ENTITY_VALUE] = val;
  }

  String xdkGetSystemId(){
    return (String)data[(int)nodeId + ENTITY_SYSID];
  }

  void xdkSetSystemId(String sysId) {
    data[(int)nodeId + ENTITY_SYSID] = sysId;
  }

  String xdkGetPublicId(){
    return (String)data[(int)nodeId + ENTITY_PUBID];
  }

  void xdkSetPublicId(String pubId) {
    data[(int)nodeId + ENTITY_PUBID] = pubId;
  }

  String xdkGetNotation(){
    return (String)data[(int)nodeId + ENTITY_NOTATION];
  }

  void xdkSetNotation(String notation) {
    data[(int)nodeId + ENTITY_NOTATION] = notation;
  }

  int getDataSize() {
    return ENTITY_DATASZ;
  }
  
  // Accessors and mutators for the XDK fields end.

  public String getInputEncoding()
  {
    return getActualEncoding();
  }
}
