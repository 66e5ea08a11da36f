package oracle.xdo.parser.v2;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import oracle.xdo.comp.CXMLConstants;
import oracle.xdo.comp.CXMLContext;
import oracle.xdo.comp.CXMLStream;

import org.w3c.dom.CDATASection;

/**
          An CDATA node in an XML document is represented by an XMLCDATA
          object.
 */

public class XMLCDATA
    extends XMLText
    implements CDATASection, Externalizable, CXMLConstants
{

  /**
   * These are offsets from nodeId into the shared data array; the four slots hold parent, value,
   * next and previous node.
   */
  private static final int CDATA_PARENT = 0;
  private static final int CDATA_VALUE = 1;
  private static final int CDATA_NEXTNODE = 2;
  private static final int CDATA_PREVNODE = 3;

  /**
   * Must equal the number of slots above so that the next node's slots start right after this
   * one's.
   */
  private static final int CDATA_DATASZ = 4;       // size of allocated data

/**
    Constructs an empty XMLCDATA object.
 */

  public XMLCDATA() {
  }

/**
    Constructs an XMLCDATA object having the specified string as
    its nodeValue.
    @param data The string to be stored in this XMLCDATA's node field.
 */

  public XMLCDATA(String data) {
    setNodeValue(data);
  }

/**
    Constructs an empty XMLCDATA object and sets its ownerDocument.
   @param doc The owner document.
 */

  protected XMLCDATA(XMLDocument doc) {
    super(doc);
  }

/**
   Returns the type of this node. (for <code>CDATA_SECTION_NODE</code>).
   @return Integer (4) representing <code>CDATA_SECTION_NODE</code>
 */

  public short getNodeType () {
    return CDATA_SECTION_NODE;
  }

/**
   Returns the name for this node.  
   @return String <code>#cdata-section</code>
 */

  public String getNodeName () {
    return nameCDATA;
  }

  void print(XMLOutputStream out, boolean canonical) throws java.io.IOException
  {
      out.writeIndent();
      out.writeChars("<![CDATA[");
      // The value is written as is; a value containing "]]>" would end the section early, which is
      // why isWellForm rejects it.
      out.writeChars(getNodeValue());        // CDATA 
      out.writeChars("]]>");         // ]]> 
      out.writeNewLine();
      out.flush();
  }

  /**
   * Returns whether this node is structurally valid and has no logical well-formedness errors
   * @param schemaValidity   Value computed by nodeValidity in subclass
   */
  public short nodeValidity(short schemaValidity) {
    if (!isWellForm(true, true)) {
      // 6 is the result reported for a value that is not well formed.
      return 6;
    }

    return super.nodeValidity(schemaValidity);
  }

  boolean isWellForm(boolean loadingDoc, boolean error) {
    if (getNodeValue().indexOf("]]>") >= 0) {
      return false;
    }

    return true;
  }

  public void writeExternal(ObjectOutput out) throws java.io.IOException {
    CXMLContext context = new CXMLContext();
    CXMLStream out2 = new CXMLStream(context);

    out2.setObjectOutput (out);
    writeExternal(out2, context);
    out2.flush();
  }

  void writeExternal(CXMLStream out2, CXMLContext ctx)
       throws java.io.IOException {
    // 21 is the tag byte that readExternal expects back first; writer and reader must keep it the
    // same.
    out2.writeByte(21);
    out2.writeUTF(getNodeValue());
  }

  public void readExternal(ObjectInput in)
       throws IOException, ClassNotFoundException{
    CXMLContext context = new CXMLContext();
    CXMLStream in2 = new CXMLStream(context);

    in2.setObjectInput (in);
    readExternal(in2, context);
  }

  public void readExternal(CXMLStream in2,
                           CXMLContext ctx)
       throws IOException, ClassNotFoundException {
    // A stream that does not start with tag 21 is rejected before anything is read into this node.
    if (in2.readByte() != 21) {
      throw new IOException("Error in reading serialized stream correspondig to CDATA node");
    }
    setNodeValue(in2.readUTF());
  }

  XMLNode copyNode(XMLDocument doc, int depth) {
    // The copy takes the raw slot value and ignores depth, since a CDATA section has no children.
    return (XMLCDATA) doc.createCDATASection(xdkGetNodeValue());
  }

  /* xdb specific routines start here */

  XMLNode xdkGetParentNode() {
    return (XMLNode)data[(int)nodeId+CDATA_PARENT];
  }
  void xdkSetParentNode(XMLNode parent) {
    data[(int)nodeId+CDATA_PARENT] = parent;
  }
  String xdkGetNodeValue() {
    return (String)data[(int)nodeId+CDATA_VALUE];
  }
  void xdkSetNodeValue(String str) {
    data[(int)nodeId+CDATA_VALUE] = str;
  }
  XMLNode xdkGetNextNode() {
    return (XMLNode)data[(int)nodeId+CDATA_NEXTNODE];
  }
  void xdkSetNextNode(Object next) {
    data[(int)nodeId+CDATA_NEXTNODE] = next;
  }
  XMLNode xdkGetPrevNode() {
    return (XMLNode)data[(int)nodeId+CDATA_PREVNODE];
  }
  void xdkSetPrevNode(XMLNode prev) {
    data[(int)nodeId+CDATA_PREVNODE] = prev;
  }

  int getDataSize() {
    return CDATA_DATASZ;
  }

}
