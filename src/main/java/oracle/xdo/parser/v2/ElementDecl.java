package oracle.xdo.parser.v2;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

import oracle.xdo.comp.CXMLConstants;
import oracle.xdo.comp.CXMLContext;
import oracle.xdo.comp.CXMLStream;
import oracle.xdo.util.QxName;
import oracle.xdo.util.QxNameHash;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;


/** 
<p>The ElementDecl interface provides access to the declaration of a
element. </p>
*/
public class ElementDecl extends XMLNode 
       implements Serializable, Externalizable, CXMLConstants
{  
  /** EMPTY constant  -- element declared EMPTY (e.g. <!ELEMENT foo EMPTY>) **/
  public static final byte EMPTY     = 1 ;
  /** ANY constant  -- element declared ANY (e.g. <!ELEMENT foo ANY>) **/
  public static final byte ANY       = 2 ;
  /** MIXED constant  -- element declared with mixed content (e.g. <!ELEMENT foo (#PCDATA|bar)*>) 
  **/
  public static final byte MIXED     = 3 ;

  /** ELEMENTS constant  -- element declared with element content 
  **/
  public static final byte ELEMENTS  = 4 ;

  /**
   * Codes 1001 to 1006 name the parts of a content model: an element name, the choice and sequence
   * separators, and the ?, * and + occurrence markers.
   */
  public static final int ELEMENT    = 1001 ;
  public static final int OR         = 1002 ;
  public static final int COMMA      = 1003 ;
  public static final int QMARK      = 1004 ;
  public static final int ASTERISK   = 1005 ;
  public static final int PLUS       = 1006 ;
  static final int EXTERNAL          = 0x00000080 ;
  /**
   * Cleared when a declaration is only implied, so print and getContentElements skip it.
   */
  static final int ELEMENT_DECLARED  = 0x00010000;         // Flag used to track the existence of the declaration (e.g. syntactic errors...)
  static final int ID_ATTR_DECL      = 0x00020000;         // Flag used to track the existence of ID-Type attributes
  
  /**
   * Each declaration keeps four slots in the shared data array, starting at nodeId: DTD, name,
   * content model and attribute declarations.
   */
  private static final int EDECL_DTD = 0;
  private static final int EDECL_QXNAME = 1;
  private static final int EDECL_CMODEL = 2;
  private static final int EDECL_ADECLS = 3;
  
  private static final int EDECL_DATASZ = 4;


  
  /** create a ElementDecl. **/
  public ElementDecl()
  {
    super();
    xdkSetContentModel(new ContentModel());
    setNodeFlag(ELEMENT_DECLARED);
  }

  ElementDecl( XMLDocument doc)
  {
    super(doc);
    xdkSetContentModel(new ContentModel());
    setNodeFlag(ELEMENT_DECLARED);
  }


  /** Returns the element declaration node type **/
  public short getNodeType()
  {
    return  13;
  }

  /** returns the element name **/
  public String getNodeName() 
  { 
    // The low two flag bits select the storage: 1 keeps the name in memory and 2 reads it from the
    // database context; other values give null.
    switch (flags & 0x03)
    {
      case 1:
        return xdkGetQxName().getQName();
      case 2:
        return xdbGetNodeName(xdbGetCtx(), this.nodeId);
    }
    return null;
  }
  
  /**
   * Validate the content of an element
   * @param elem  An <CODE>Element</CODE>. 
   * @return <CODE>true</CODE> if the content of the element is valid 
   *         with respect to the content model of this declaration;
   *         <CODE>false</CODE> otherwise.
   */
  public boolean validateContent(Element elem)
  {
    ContentModel model = xdkGetContentModel();
    if (model.type == EMPTY)
      return !(elem.hasChildNodes());
    else if (model.type == ANY)
      return true;
    else
      return model.validateContent((XMLElement)elem, xdkGetDTD());
  }
  
  /**
   * Returns the valid names for child <CODE>Element</CODE> nodes of 
   * the given element
   * @param elem An <CODE>Element</CODE>   
   * @return A vector of element names.
   */
  public Vector expectedElements(Element elem)
  {
    ContentModel model = xdkGetContentModel();
    // For EMPTY and ANY the expected names come from getContentElements, which gives null for
    // EMPTY and every declared name for ANY.
    if (model.type == EMPTY || model.type == ANY)
      return getContentElements();
    else
      return model.expectedElements((XMLElement)elem, xdkGetDTD());
  }

  /**
   * Returns the Table of attribute declarations defined for 
   * the element type
   */
  public NamedNodeMap getAttrDecls()
  {
    Vector decls = xdkGetAttrDecls();
    if (decls != null)
      return new DTDDecl(decls);
    else
      return null;
  }

  
  /**
   * Finds the AttrDecl associated to the attribute (i.e. by name) 
   */
  public final AttrDecl findAttrDecl(String attrName)
  {
    Vector decls = xdkGetAttrDecls();
    if (decls != null)
    {
      AttrDecl attrd;
      // The lookup builds a name with no namespace or prefix, so only unqualified attribute names
      // match.
      QxName qxname = QxNameHash.create("", attrName, "", attrName);
      
      Enumeration e = decls.elements();
      while (e.hasMoreElements())
      {
        attrd = (AttrDecl)e.nextElement();
        if (qxname.equals(attrd.xdkGetQxName()))
          return attrd;
      }
    }
    return null;
  }
  
  /**
   * Returns the element content type **
   */
  public int getContentType()
  {
    return xdkGetContentModel().type;
  }
  
  /**
   * Returns a list of declared element which can occur within the given content model. 
   * If the content model specifies ANY, this method returns the list of all elements 
   * declared in the DTD. 
   */
  public final Vector getContentElements()
  {
    ContentModel model = xdkGetContentModel();
    if (!isNodeFlag(ELEMENT_DECLARED))
      return null;

    Vector contentElems = new Vector();

    if (model.type == EMPTY)
      return null;
    else if (model.type == ANY) // gets the list of elements defined in the overall DTD
    {
      DTD doctype = xdkGetDTD();
      if (doctype == null)
        return null;
      Vector decls = new Vector(doctype.xdkGetElementDecls().values());
      Enumeration e = decls.elements();
      while (e.hasMoreElements())
        contentElems.addElement(((ElementDecl)e.nextElement()).getNodeName());
    }
    else 
      contentElems = (Vector)model.getContentElements().clone();
    return contentElems;
  }
  

  
  
  public final Node getParseTree()
  {
    ContentModel model = xdkGetContentModel();
    return model.getRoot();
  }
  
  // Serialization related methods
  public void writeExternal(ObjectOutput oo) throws IOException
  {
    CXMLContext ctx = new CXMLContext();
    CXMLStream stream = new CXMLStream(ctx);
    stream.setObjectOutput(oo);
    writeExternal(stream, ctx);
    stream.flush();
  }
  
  /**
   * Serialize the object
   */
  public void writeExternal(CXMLStream stream, CXMLContext ctx) 
         throws IOException
  {
    // The record is framed by start byte 19 and end byte 22; readExternal rejects any stream that
    // does not begin with 19.
    stream.writeByte(19);
    stream.writeUTF(getNodeName());
    ContentModel model = xdkGetContentModel();
    stream.writeByte(model.type);
    // EMPTY and ANY carry no model text, so the reader must skip the text for exactly these two
    // types.
    if (model.type != EMPTY && model.type != ANY)
    {
      stream.writeUTF(model.getStringValue());
    }
    stream.writeBoolean(isNodeFlag(ELEMENT_DECLARED));
    stream.writeBoolean(isNodeFlag(ID_ATTR_DECL));
    stream.writeBoolean(isNodeFlag(EXTERNAL));
    Vector decls = xdkGetAttrDecls();
    if (decls != null)
    {
      int len = decls.size();
      for (int i=0; i<len; i++)
      {
        AttrDecl attrd = (AttrDecl)decls.elementAt(i);
        // Attribute declarations are written inside the record, after the flags and before the end
        // byte.
        attrd.writeExternal(stream, ctx);
      }
    }
    stream.writeByte(22);
  }
  
  public void readExternal(ObjectInput oi) 
         throws IOException, ClassNotFoundException
  {
    CXMLContext ctx = new CXMLContext();
    CXMLStream stream = new CXMLStream(ctx);
    stream.setObjectInput(oi);

    readExternal(stream, ctx);
    readChildNodes(stream, ctx);
  }
  
  
  public void readExternal(CXMLStream stream, CXMLContext ctx) 
         throws IOException, ClassNotFoundException
  {
    byte b = stream.readByte();
    if (b != 19)
      throw new IOException("Error in reading serialized stream corresponding to DTD");
    String name = stream.readUTF();

    xdkSetQxName(QxNameHash.create("", name, "", name));

    ContentModel model = xdkGetContentModel();
    model.type = stream.readByte();
    if (model.type != EMPTY && model.type != ANY)
    {
      String value = stream.readUTF();
      model.parseContentModel(value);
    }
    this.setNodeFlag(ELEMENT_DECLARED, stream.readBoolean());
    this.setNodeFlag(ID_ATTR_DECL, stream.readBoolean());
    this.setNodeFlag(EXTERNAL, stream.readBoolean());
  }
  
  DTD xdkGetDTD() { return (DTD)data[(int)this.nodeId+EDECL_DTD];  }
  void xdkSetDTD(DTD dtd) { data[(int)this.nodeId+EDECL_DTD] = dtd;  }
  
  QxName xdkGetQxName() { return (QxName)data[(int)this.nodeId+EDECL_QXNAME];  }
  void xdkSetQxName(QxName qname) { data[(int)this.nodeId+EDECL_QXNAME] = qname;  }

  
  ContentModel xdkGetContentModel() { return (ContentModel)data[(int)this.nodeId+EDECL_CMODEL];  }
  void xdkSetContentModel(ContentModel contentModel) { data[(int)this.nodeId+EDECL_CMODEL] = contentModel;  }

  Vector xdkGetAttrDecls() { return (Vector)data[(int)this.nodeId+EDECL_ADECLS];  }
  void xdkSetAttrDecls(Vector attrDecls) {  data[(int)this.nodeId+EDECL_ADECLS] = attrDecls;  }

  int getDataSize() { return EDECL_DATASZ;  }
  
  /* Misc utility functions */


  boolean checkContent(ParserState ps, String eName) throws XMLParseException
  {
    ContentModel model = xdkGetContentModel();
    return model.checkContent(ps, eName);
  }
  
  boolean checkAcceptState(ParserState ps) throws XMLParseException
  {
    ContentModel model = xdkGetContentModel();
    return model.checkAcceptState(ps);
  }
  
  final Vector expectedElements(int state)
  {
    ContentModel model = xdkGetContentModel();
    if (model.type == EMPTY)
      return new Vector(0);
    else
      return model.expectedElements(state);
  }
  
  /**
   * Name, DTD and content model are shared with the copy, not duplicated.
   */
  XMLNode copyNode(XMLDocument toDoc, int type)
  {
    ElementDecl newDecl = (ElementDecl)toDoc.createNodeFromType((short) 13);
    newDecl.xdkSetDTD(xdkGetDTD());
    newDecl.xdkSetQxName(xdkGetQxName());
    newDecl.xdkSetContentModel(xdkGetContentModel());
    newDecl.setNodeFlag(ELEMENT_DECLARED, isNodeFlag(ELEMENT_DECLARED));
    newDecl.setNodeFlag(EXTERNAL, isNodeFlag(EXTERNAL));
    // shallow copy: attribute declarations are not copied
    if ((type & 8) == 8)
      return newDecl;

    Vector attrDecls = xdkGetAttrDecls();
    if (attrDecls == null)
      return newDecl;
    
    // The ID flag is copied only when attribute declarations exist to copy.
    newDecl.setNodeFlag(ID_ATTR_DECL, isNodeFlag(ID_ATTR_DECL));
    int len = attrDecls.size();
    for (int i=0; i < len; i++)
      newDecl.addAttrDecl((AttrDecl)((AttrDecl)attrDecls.elementAt(i)).copyNode(toDoc, type));
    return newDecl;
  }
  
  final void addAttrDecl(AttrDecl attrDecl)
  {
    Vector attrDecls = xdkGetAttrDecls();
    if (attrDecls == null)
    {
      attrDecls = new Vector();
      xdkSetAttrDecls(attrDecls);
    }
    attrDecls.addElement(attrDecl);
    attrDecl.xdkSetParentNode(this);
  }
  
  final int getAttrDeclIndex(String name)
  {
    Vector attrDecls = xdkGetAttrDecls();
    if (attrDecls != null)
    {
      QxName cqname = QxNameHash.create("", name, "", name);
      
      int len = attrDecls.size();
      for (int i=0; i<len; i++)
        if (cqname.equals(((AttrDecl)attrDecls.elementAt(i)).xdkGetQxName()))
          return i;
    }
    // Returns -1 when there is no attribute list or no name matches.
    return -1;
  }

  final void removeAttrDeclAt(int index)
  {
    Vector attrDecls = xdkGetAttrDecls();
    if (attrDecls != null)
      attrDecls.removeElementAt(index);
  }
  
  final XMLElement getContentModelRoot(XMLDocument doc,  ElementDecl ed)
  {
    ContentModel model = xdkGetContentModel();
    return model.d2sdom(doc, ed);  
  }

  void print(XMLOutputStream stream, boolean external)  throws IOException
  {
    // The declaration is printed only in the matching internal or external pass; its attribute
    // declarations are still printed in both passes.
    if (external == isNodeFlag(EXTERNAL) && isNodeFlag(ELEMENT_DECLARED))
    {
      stream.writeChars("<"+"!ELEMENT ");
      stream.writeChars(getNodeName()+" ");
      ContentModel model = xdkGetContentModel();
      model.print(stream);
      stream.writeChars(">");
      stream.writeNewLine();
    }
    Vector attrDecls = xdkGetAttrDecls();
    if (attrDecls != null)
    {
      int len = attrDecls.size();
      for (int i=0; i<len; i++)
        ((AttrDecl)attrDecls.elementAt(i)).print(stream, external);
      stream.flush();
    }
  }
}
