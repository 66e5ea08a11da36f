/*
 * Represents a DOCTYPE node whose declarations are kept twice: as an ordered child list and as
 * name-keyed tables for general entities, parameter entities, element declarations and notations.
 * Most per-node state lives in the shared data array at offsets from nodeId, reached only through
 * the xdkGet/xdkSet accessors, while data[0] holds the owning XMLDocument that the create*Decl
 * factories use to build new declaration nodes. The add* methods put each declaration into its
 * table and append it to the child list. Lookups, copying, printing and serialization then read
 * back through those same structures. Output is either a full DOCTYPE declaration or the bare
 * declarations, and a binary form is written and read through CXMLStream behind a leading marker
 * byte.
 */
package oracle.xdo.parser.v2;

import java.io.ByteArrayOutputStream;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.Vector;

import oracle.xdo.comp.CXMLConstants;
import oracle.xdo.comp.CXMLContext;
import oracle.xdo.comp.CXMLStream;
import oracle.xdo.util.QxName;
import oracle.xdo.util.QxNameHash;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Entity;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.Notation;

/**
 * An internal Document Type declaration node.
 */

public class DTD
  extends XMLNode
  implements DocumentType, CXMLConstants, Externalizable, DTD2SchemaConstants
{

  public DTD()
  {
    // Sets the low two flag bits, which getNodeName switches on, so the name is taken from the
    // stored QxName.
    setNodeFlag(1, 3);
  }

  DTD(String rootTag)
  {
    this();
    // The same string is used as both qualified name and local part with an empty prefix and
    // namespace, so getRootTag returns it unchanged.
    xdkSetQxName(QxNameHash.create("", rootTag,
                                   "", rootTag));
  }

  DTD(XMLDocument doc)
  {
    this();
    // The owner document must be in data[0] before getOwnerDocument, getOwnerImplementation or any
    // create*Decl factory is called, since each casts that slot to XMLDocument.
    data[0] = doc;
  }

  // //////////////////////
  // Node methods
  // //////////////////////

  public short getNodeType()
  {
    return Node.DOCUMENT_TYPE_NODE;
  }

  public String getNodeName()
  {
    // Only the value 1 reads the locally stored QxName; value 2 asks the xdb context for the name
    // by nodeId, and any other value yields null.
    switch (flags & 3)
    {
    case 1:/* is it a XDK literal string? */
      return xdkGetQxName().getQName();
    case 2:
      return xdbGetNodeName(xdbGetCtx(), nodeId);
    default:
      return null;
    }
  }

  /**
   * Returns the name of the root tag, as specified by <b>DOCTYPE name ...</b>
   */
  public String getName()
  {
    return getRootTag();
  }

  public boolean hasChildNodes()
  {
    // Declarations are reached through getEntities, getNotations and getElementDecls rather than
    // through DOM child traversal, so this always reports no children.
    return false;
  }

  // //////////////////////
  // DocumentType methods
  // //////////////////////

  public NamedNodeMap getEntities()
  {
    // A new DTDDecl wrapper is built on every call, and an empty one when no general entity has
    // been added, so callers never receive null.
    Hashtable ents = xdkGetEntities();

    if (ents != null)
      return new DTDDecl(ents);
    else
      return new DTDDecl();
  }

  public NamedNodeMap getNotations()
  {
    Hashtable ents = xdkGetNotations();

    if (ents != null)
      return new DTDDecl(ents);
    else
      return new DTDDecl();
  }

  /**
   * Not part of DocumentType; exposes the element-declaration table in the same wrapped form as
   * entities and notations.
   */
  public NamedNodeMap getElementDecls()
  {
    Hashtable ents = xdkGetElementDecls();

    if (ents != null)
      return new DTDDecl(ents);
    else
      return new DTDDecl();
  }

  public String getPublicId()
  {
    return xdkGetPublicId();
  }

  public String getSystemId()
  {
    return xdkGetSystemId();
  }

  /**
   * Retrieves the text within the internal subset of DocTypeDecl if any.
   */
  public String getInternalSubset()
  {
    // The 4096 is only the starting buffer capacity; the stream grows as needed.
    ByteArrayOutputStream bout = new ByteArrayOutputStream(4096);
    XMLOutputStream xout = new XMLOutputStream(bout);

    // Without the internal-subset flag the result is the empty string, not null, while an
    // IOException during writing yields null instead.
    if (isNodeFlag(INTERNAL_SUBSET))
    {
      try
      {
        // In the compatibility mode the declarations are wrapped as <!DOCTYPE root [ ... ]>,
        // indented one level inside the brackets; otherwise only the declarations are returned.
        if (XMLParser.is902compatible)
        {
          xout.writeChars("<!DOCTYPE ");
          xout.writeChars(getRootTag());
          xout.writeChars(" [");
          xout.writeNewLine();
          xout.addIndent(1);
        }
        // Passing false prints each child in its full declaration form, in the order it was added.
        printChildren(xout, false);
        if (XMLParser.is902compatible)
        {
          xout.addIndent(-1);
          xout.writeChars("]>");
          xout.writeNewLine();
        }
        xout.flush();
        return bout.toString();
      }
      catch (IOException e)
      {
        return null;
      }
    }
    else
    {
      return ("");
    }
  }

  public XMLDOMImplementation getOwnerImplementation()
  {
    // Throws ClassCastException or NullPointerException if data[0] does not hold an XMLDocument.
    return (XMLDOMImplementation)((XMLDocument)data[0]).getImplementation();
  }

  public Document getOwnerDocument()
  {
    // A DTD marked detached reports no owner even though data[0] may still hold a document.
    if (isNodeFlag(DETACHED_DTD))
    {
      return null;
    }
    else
    {
      return (XMLDocument)data[0];
    }
  }

  public void setRootTag(String rootTag)
  {
    // A null tag is ignored, leaving the previous root name in place.
    if (rootTag != null)
      xdkSetQxName(QxNameHash.create("", rootTag,
                                     "", rootTag));
  }

  public String getRootTag()
  {
    // Returns null only when no name was ever set; otherwise the local part, which equals the full
    // tag because setRootTag stores it unprefixed.
    QxName qxName = xdkGetQxName();

    if (qxName != null)
      return (qxName.getLocalPart());
    else
      return null;
  }

  /**
   * Looks up a general or parameter entity by name. General entity lookups
   * fall back to the built-in entities.
   */
  final public Entity findEntity(String name, boolean parameter)
  {
    Object result = null;

    // General entities that are not declared fall back to the static builtin table, so
    // findEntity("amp", false) succeeds even in an empty DTD.
    if (parameter == false)
    {
      Hashtable ents = xdkGetEntities();

      if (ents != null)
      {
        result = (Entity)ents.get(name);
      }
      if (result == null)
      {
        result = builtin.get(name);
      }
    }
    else
    {
      // Parameter entities have no builtin fallback; an unknown name or a missing table gives
      // null.
      Hashtable pents = xdkGetParEntities();

      if (pents != null)
      {
        result = (Entity)pents.get(name);
      }
    }
    return ((result != null) ? (Entity)result : null);
  }

  /**
   * Retrieves the ElementDecl for the given tag name.
   */
  final public ElementDecl findElementDecl(String tagqualifiedName)
  {
    Hashtable elems = xdkGetElementDecls();

    // The key is the node name the declaration was registered under in addElementDecl.
    return (elems == null) ? null : (ElementDecl)elems.get(tagqualifiedName);
  }

  /**
   * Retrieves the notation for the given name.
   */
  final public Notation findNotation(String name)
  {
    Hashtable notations = xdkGetNotations();

    // Returns null both when no notation table exists and when the name is absent.
    return (notations == null) ? null : (Notation)notations.get(name);
  }

  /*
   * Method to convert a DTD into a Schema and return the Schema tree as modelled by the
   * DOM implementation
   */
  public XMLDocument convertDTD2Schema()
  {
    XMLDocument schema = new XMLDocument();
    DTD2SchemaBuilder sbuilder = new DTD2SchemaBuilder();

    // Notation declarations are converted before element declarations, and both results are passed
    // to buildSchemaTree together.
    XMLElement[] notationTypes = sbuilder.getNotationDecls(this, schema);
    ElementDecl[] elemdecls = sbuilder.getElementDecls(this, getRootTag());

    // With no element declarations the schema holds only the notation types.
    if (elemdecls == null)
    {
      return sbuilder.buildSchemaTree(null, notationTypes, schema);
    }

    // The list of declared element names lets convert2ref turn content-model particles naming
    // those elements into references.
    String[] definedElems = sbuilder.getDefinedElems(elemdecls);

    int numElems = elemdecls.length;
    XMLElement[] complexTypes = new XMLElement[numElems];
    XMLElement[] topLevelElems = new XMLElement[numElems];
    XMLElement root = null;

    for (int index = 0; index < numElems; index++)
    {
      XMLElement complexTypeSpec = null;
      XMLElement extension = null;
      ElementDecl elem = elemdecls[index];
      XMLElement[] attlists = sbuilder.getAttrDecls(elem, schema);

      complexTypes[index] = elem.getContentModelRoot(schema, elem);
      complexTypes[index] = sbuilder.convert2ref(complexTypes[index], definedElems);

      // Attributes are attached in one of two ways: inside an existing complexType of the content
      // model, or inside a new simple-content wrapper.
      if (attlists != null)
      {
        // Find the first nested xs:complexType to attach the attributes to
        XMLElement complexType = (XMLElement)complexTypes[index].getFirstChild();

        // Descends only along first children; a complexType that is not on that chain is not found
        // and the wrapper branch is taken instead.
        while ((complexType != null)
               && !(complexType.getNodeName().equals("xs:complexType")))
        {
          complexType = (XMLElement)complexType.getFirstChild();
        }
        if (complexType != null)
        {
          for (int j = 0; j < attlists.length; j++)
          {
            complexType.appendChild(attlists[j]);
          }
        }
        else
        {
          // For an element with attributes but no complexType, builds complexType > simpleContent
          // > extension base="xs:string" so text content and attributes can coexist.
          complexTypeSpec =
              (XMLElement)schema.createElementNS("http://www.w3.org/2001/XMLSchema", "xs:complexType");
          extension =
              (XMLElement)schema.createElementNS("http://www.w3.org/2001/XMLSchema",
                                                 "xs:simpleContent");

          XMLElement extElem =
            (XMLElement)schema.createElementNS("http://www.w3.org/2001/XMLSchema", "xs:extension");
          extElem.setAttributeNS("", "base", "xs:string");
          extension.appendChild(extElem);
          complexTypeSpec.appendChild(extension);

          complexTypes[index].appendChild(complexTypeSpec);
          for (int j = 0; j < attlists.length; j++)
          {
            extElem.appendChild(attlists[j]);
          }
          // The element's own type attribute is removed because the type is now given by the
          // nested complexType.
          complexTypes[index].removeAttributeNS("", "type");
        }
      }
      // A deep clone is stored, so the schema tree gets independent copies of each element
      // definition.
      topLevelElems[index] = (XMLElement)complexTypes[index].cloneNode(true);
    }
    return sbuilder.buildSchemaTree(topLevelElems, notationTypes, schema);
  }

  public void printExternalDTD(PrintWriter pw) throws IOException
  {
    XMLOutputStream xout = new XMLOutputStream(pw);

    // Passing true writes only the declarations, with no <!DOCTYPE ...> wrapper, as an external
    // DTD file needs.
    print(xout, true);
    // Finish with the trailing set of characters
    xout.finalFlush();
  }

  /**
   * This is convenience method. It creates an outputstream which enables bytes to be written
   * out into an OS.
   */
  public void printExternalDTD(OutputStream os) throws IOException
  {
    XMLOutputStream xout = new XMLOutputStream(os);

    // Unlike the PrintWriter overload, byte output needs an explicit encoding, and UTF-8 is the
    // default here.
    xout.setEncoding("UTF-8", true, true);
    print(xout, true);
    // Finish with the trailing set of characters
    xout.finalFlush();
  }

  /**
   * This is convenience method. It creates an outputstream which enables bytes to be written
   * out into an OS.
   */
  public void printExternalDTD(OutputStream os, String encoding) throws IOException
  {
    XMLOutputStream xout = new XMLOutputStream(os);

    // The caller's encoding name is passed straight to setEncoding.
    xout.setEncoding(encoding, true, true);
    print(xout, true);
    // Finish with the trailing set of characters
    xout.finalFlush();
  }

  /*
   * Externalizable wire encoding.
   */
  public void writeExternal(ObjectOutput out) throws IOException
  {
    // Each top-level write uses a fresh context and stream wrapper, and the flush pushes buffered
    // output to the ObjectOutput.
    CXMLContext cxt = new CXMLContext();
    CXMLStream strm = new CXMLStream(cxt);

    strm.setObjectOutput(out);
    writeExternal(strm, cxt);
    strm.flush();
  }

  public void writeExternal(CXMLStream out,
                            CXMLContext cxt) throws IOException
  {
    // Wire order is: marker byte 31, root tag, internal-subset flag, system id, public id, each
    // child's own record, then end byte 22. readExternal must consume the header fields in exactly
    // this order.
    out.writeByte(31);
    out.writeUTF(getRootTag());
    out.writeBoolean(isNodeFlag(INTERNAL_SUBSET));
    out.writeUTF(xdkGetSystemId());
    out.writeUTF(xdkGetPublicId());
    // collect children
    Vector v = xdkGetDTDChildren();

    // Children are written in child-list order, so a reader rebuilding through the add* methods
    // keeps the original declaration order.
    if (v != null)
    {
      final int kids = v.size();

      for (int i = 0; i < kids; i++)
      {
        ((XMLNode)v.elementAt(i)).writeExternal(out, cxt);
      }
    }
    out.writeByte(22); // end of children
  }

  public void readExternal(ObjectInput in) throws IOException,
                                                  ClassNotFoundException
  {
    CXMLContext cxt = new CXMLContext();
    CXMLStream strm = new CXMLStream(cxt);

    strm.setObjectInput(in);
    // The header is read by the two-argument overload, and the child records that follow it are
    // read by readChildNodes.
    readExternal(strm, cxt);
    readChildNodes(strm, cxt); // read any kids
  }

  public void readExternal(CXMLStream in,
                           CXMLContext cxt) throws IOException,
                                                   ClassNotFoundException
  {
    // Rejects the stream unless the first byte is the DTD marker that writeExternal writes.
    if (in.readByte() != 31)
      throw new IOException("Error in reading serialized stream corresponding to DTD");
    setRootTag(in.readUTF());
    setNodeFlag(INTERNAL_SUBSET, in.readBoolean());
    xdkSetSystemId(in.readUTF());
    xdkSetPublicId(in.readUTF());
  }

  // //////////////////////////////
  // Non Standard DOM methods
  // //////////////////////////////
  XMLNode copyNode(XMLDocument owner,
                   int deep)
  {
    // Copy DTD Node
    DTD nD = (DTD)owner.createNodeFromType(Node.DOCUMENT_TYPE_NODE);

    // The QxName object itself is shared with the copy rather than rebuilt.
    nD.xdkSetQxName(xdkGetQxName());

    // Data portion of the node
    nD.xdkSetSystemId(xdkGetSystemId());
    nD.xdkSetPublicId(xdkGetPublicId());
    // The copy keeps the internal-subset flag, so it prints the same bracketed section as the
    // source.
    nD.setNodeFlag(DTD.INTERNAL_SUBSET, isNodeFlag(DTD.INTERNAL_SUBSET));

    // Now clone all the nodes inside the DTD

    Vector thisElements = xdkGetDTDChildren();

    // When bit 8 of deep is set, only the header fields are copied and the new DTD has no
    // declarations.
    if ((deep & 8) != 8)
    {
      if (thisElements != null)
      {
        final int length = thisElements.size();
        for (int i = 0; i < length; i++)
        {
          XMLNode item = (XMLNode)thisElements.elementAt(i);
          short type = item.getNodeType();

          // Now clone the node
          Node clone = item.copyNode(owner, deep);

          // createElementDecl makes declarations of this type.
          if (type == ELEMENTDECL)
          {
            nD.addElementDecl((ElementDecl)clone);
          }
          else if (type == Node.NOTATION_NODE)
          {
            nD.addNotation((XMLNotation)clone);
          }
          else if (type == Node.ENTITY_NODE)
          {
            // An entity goes back into the general or parameter table according to its own
            // parameter-entity test.
            nD.addEntity((XMLEntity)clone, ((XMLEntity)clone).isParameterEntity());
          }
        }
      }
    }
    return nD;
  }

  final void addEntity(XMLEntity entity,
                       boolean parameter)
  {
    // Both tables are created lazily with capacity 20 on the first entity of their kind.
    if (parameter == false)
    {
      Hashtable ents = xdkGetEntities();

      if (ents == null)
      {
        ents = new Hashtable(20);
        xdkSetEntities(ents);
      }
      // Keyed by node name; a second entity with the same name replaces the table entry, while
      // both remain in the child list used for printing and serialization.
      ents.put(entity.getNodeName(), entity);
    }
    else
    {
      Hashtable pents = xdkGetParEntities();

      if (pents == null)
      {
        pents = new Hashtable(20);
        xdkSetParEntities(pents);
      }
      pents.put(entity.getNodeName(), entity);
    }
    // Also append as a plain node
    appendNode(entity);
  }

  final void addElementDecl(ElementDecl elem)
  {
    Hashtable elems = xdkGetElementDecls();

    if (elems == null)
    {
      elems = new Hashtable(20);
      xdkSetElementDecls(elems);
    }
    elems.put(((Node)elem).getNodeName(), elem);
    // Gives the declaration a back-link to this DTD, set on every add, including those made while
    // copying.
    elem.xdkSetDTD(this); // Sets the DTD for the elemdecl
    // Also append as a plain node
    appendNode(elem);
  }

  final void addNotation(XMLNotation notation)
  {
    // Add to a hashtable
    Hashtable notions = xdkGetNotations();

    if (notions == null)
    {
      notions = new Hashtable(20);
      xdkSetNotations(notions);
    }
    notions.put(((Node)notation).getNodeName(), notation);
    // As with element declarations, each notation is linked back to the DTD that registered it.
    notation.xdkSetDTD(this);
    // Also append as a plain node
    appendNode(notation);
  }

  // /////////////////////////
  // Non Standard DOM methods
  // /////////////////////////
  XMLNode xdkGetParentNode()
  {
    // Every accessor below reads or writes slot nodeId + offset of the shared data array, using
    // the offset constants declared at the end of the class.
    return ((XMLNode)data[(int)nodeId + DTD_PARENT]);
  }

  void xdkSetParentNode(XMLNode parent)
  {
    data[(int)nodeId + DTD_PARENT] = parent;
  }

  QxName xdkGetQxName()
  {
    return ((QxName)data[(int)nodeId + DTD_QXNAME]);
  }

  void xdkSetQxName(QxName qxName)
  {
    data[(int)nodeId + DTD_QXNAME] = qxName;
  }

  Vector xdkGetDTDChildren()
  {
    return ((Vector)data[(int)nodeId + DTD_CHILDREN]);
  }

  void xdkSetDTDChildren(Vector children)
  {
    data[(int)nodeId + DTD_CHILDREN] = children;
  }

  String xdkGetSystemId()
  {
    return ((String)data[(int)nodeId + DTD_SYSID]);
  }

  void xdkSetSystemId(String systemId)
  {
    data[(int)nodeId + DTD_SYSID] = systemId;
  }

  String xdkGetPublicId()
  {
    return ((String)data[(int)nodeId + DTD_PUBID]);
  }

  void xdkSetPublicId(String publicId)
  {
    data[(int)nodeId + DTD_PUBID] = publicId;
  }

  XMLNode xdkGetNextNode()
  {
    return ((XMLNode)data[(int)nodeId + DTD_NEXTNODE]);
  }

  void xdkSetNextNode(Object nextNode)
  {
    data[(int)nodeId + DTD_NEXTNODE] = nextNode;
  }

  XMLNode xdkGetPrevNode()
  {
    return ((XMLNode)data[(int)nodeId + DTD_PREVNODE]);
  }

  void xdkSetPrevNode(XMLNode prevNode)
  {
    data[(int)nodeId + DTD_PREVNODE] = prevNode;
  }

  Hashtable xdkGetEntities()
  {
    return ((Hashtable)data[(int)nodeId + DTD_ENTITIES]);
  }

  void xdkSetEntities(Hashtable entities)
  {
    data[(int)nodeId + DTD_ENTITIES] = entities;
  }

  Hashtable xdkGetParEntities()
  {
    return ((Hashtable)data[(int)nodeId + DTD_PARENTITIES]);
  }

  void xdkSetParEntities(Hashtable entities)
  {
    data[(int)nodeId + DTD_PARENTITIES] = entities;
  }

  Hashtable xdkGetElementDecls()
  {
    return ((Hashtable)data[(int)nodeId + DTD_ELEMDECLS]);
  }

  void xdkSetElementDecls(Hashtable elementDecls)
  {
    data[(int)nodeId + DTD_ELEMDECLS] = elementDecls;
  }

  Hashtable xdkGetNotations()
  {
    return ((Hashtable)data[(int)nodeId + DTD_NOTATIONS]);
  }

  void xdkSetNotations(Hashtable notations)
  {
    data[(int)nodeId + DTD_NOTATIONS] = notations;
  }

  int getDataSize()
  {
    // Eleven slots, offsets 0 through 10, are reserved for each DTD node.
    return DTD_DATASZ;
  }

  void print(OutputStream out,
             boolean markupNeeded) throws IOException
  {
    XMLOutputStream xout = new XMLOutputStream(out);

    print(xout, markupNeeded);
    // Wraps a raw stream, prints, then finishes with finalFlush; the flushes inside print alone do
    // not write the trailing characters.
    xout.finalFlush();
  }

  void print(XMLOutputStream xout,
             boolean markupNeeded) throws IOException
  {
    // A false markupNeeded writes the whole <!DOCTYPE ...> declaration; true writes only the child
    // declarations.
    if (markupNeeded == false)
    {
      xout.writeChars("<!DOCTYPE ");
      xout.writeChars(getRootTag());
      // A public id always writes the system id too, as PUBLIC requires; for root "note" with only
      // system id "note.dtd" and no internal subset, the output is <!DOCTYPE note SYSTEM followed
      // by the quoted "note.dtd" and >.
      if (getPublicId() != null)
      {
        // PubidLiteral
        xout.writeChars(" PUBLIC ");
        xout.writeQuotedString(getPublicId());
        xout.writeChars(" ");
        xout.writeQuotedString(getSystemId());
      }
      // SystemLiteral
      else if (getSystemId() != null)
      {
        xout.writeChars(" SYSTEM ");
        xout.writeQuotedString(getSystemId());
      }
      // Internal subset
      if (isNodeFlag(INTERNAL_SUBSET))
      {
        xout.writeChars(" [");
        xout.writeNewLine();
        xout.addIndent(1);
        printChildren(xout, false);
        xout.addIndent(-1);
        xout.writeChars("]>");
        xout.writeNewLine();
      }
      else
      {
        xout.writeChars(">");
        xout.writeNewLine();
      }
    }
    else                          // Only the declarations, no <!DOCTYPE > wrapper
    {
      printChildren(xout, true);
    }
    xout.flush();
  }

  void printChildren(XMLOutputStream xout,
                     boolean markupNeeded) throws IOException
  {
    Vector dtdChildren = xdkGetDTDChildren();

    if (dtdChildren != null)
    {
      final int count = dtdChildren.size();

      // Children print in the order they were appended, with the caller's markupNeeded passed
      // through unchanged.
      for (int c = 0; c < count; c++)
      {
        XMLNode dtdchild = (XMLNode)dtdChildren.elementAt(c);

        dtdchild.print(xout, markupNeeded);
      }
      xout.flush();
    }
  }

  private void appendNode(Node child)
  {
    Vector childs = xdkGetDTDChildren();

    if (childs == null)
    {
      // The child list is created only when the first declaration is appended, so a null list
      // means an empty DTD.
      childs = new Vector();
      xdkSetDTDChildren(childs);
    }

    // Attach the child.
    childs.addElement(child);
  }

  XMLEntity createEntityDecl(String entityName,
                             boolean isParEntityDecl)
  {
    // Needs the owner document in data[0]; the new entity is created but not added until addEntity
    // is called.
    XMLEntity ent = (XMLEntity)((XMLDocument)data[0]).createNodeFromType(Node.ENTITY_NODE);

    ent.xdkSetQxName(QxNameHash.create("", entityName,
                                       "", entityName));
    // Marks a parameter entity
    if (isParEntityDecl)
      ent.setNodeFlag(65536);
    return ent;
  }

  ElementDecl createElementDecl(String name)
  {
    ElementDecl eelem =
      (ElementDecl)((XMLDocument)data[0]).createNodeFromType((short)13);

    eelem.xdkSetQxName(QxNameHash.create("", name, "",
                                         name));
    eelem.setNodeFlag(INTERNAL_SUBSET);
    return eelem;
  }

  ElementDecl createElementDecl(String name,
                                byte type)
  {
    ElementDecl elem = createElementDecl(name);

    (elem.xdkGetContentModel()).type = type;
    return elem;
  }

  XMLNotation createNotationDecl(String name)
  {
    XMLNotation notation =
      (XMLNotation)((XMLDocument)data[0]).createNodeFromType(Node.NOTATION_NODE);

    // Like the other factories, only names the new node; addNotation must be called to make it
    // findable.
    notation.xdkSetQxName(QxNameHash.create("", name,
                                            "", name));
    return notation;
  }

  // Publicly known characters/entities
  static Hashtable builtin = new Hashtable(20);

  static
  {
    // Six predefined entities, each keyed by its name and built from the character code it stands
    // for; findEntity falls back to them only for general entities.
    builtin.put("apos", new XMLEntity("apos", false, 0x27, true));
    builtin.put("quot", new XMLEntity("quot", false, 0x22, true));
    builtin.put("amp", new XMLEntity("amp", false, 0x26, true));
    builtin.put("lt", new XMLEntity("lt", false, 0x3C, true));
    builtin.put("gt", new XMLEntity("gt", false, 0x3E, true));
    builtin.put("nbsp", new XMLEntity("nbsp", false, 0xA0, true));
  }

  // Flags
  static final int INTERNAL_SUBSET = 0x00010000;
  /**
   * A separate flag bit from INTERNAL_SUBSET, so the two can be set independently.
   */
  static final int DETACHED_DTD = 0x00020000;

  /**
   * Offsets, relative to nodeId, of this node's slots in the shared data array; DTD_DATASZ is the
   * slot count returned by getDataSize.
   */
  private static final int DTD_PARENT = 0;
  private static final int DTD_QXNAME = 1;
  private static final int DTD_CHILDREN = 2;
  private static final int DTD_SYSID = 3;
  private static final int DTD_PUBID = 4;
  private static final int DTD_NEXTNODE = 5;
  private static final int DTD_PREVNODE = 6;
  private static final int DTD_ENTITIES = 7;
  private static final int DTD_PARENTITIES = 8;
  private static final int DTD_ELEMDECLS = 9;
  private static final int DTD_NOTATIONS = 10;
  private static final int DTD_DATASZ = 11;

}
