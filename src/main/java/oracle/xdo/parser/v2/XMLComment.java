/*
 * Implements a DOM comment node whose parent, value, next and previous links live in four
 * consecutive slots of the shared data array starting at nodeId, plus a fifth offset slot when
 * node flag 2048 is set. The set, append, replace and insert checks reject text containing "--",
 * and isWellForm applies the same test to the stored value. Serialization writes a tag byte of 29,
 * the value and the state of flag 128, and reading demands the same tag and order. When flag 2048
 * is set, xdkGetNextNode loads the following sibling on demand from an InfosetReader.Offset and
 * links it into the parent and sibling chain.
 */
package oracle.xdo.parser.v2;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import oracle.xdo.comp.CXMLConstants;
import oracle.xdo.comp.CXMLContext;
import oracle.xdo.comp.CXMLStream;

import org.w3c.dom.Comment;
import org.w3c.dom.DOMException;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.ext.LexicalHandler;

/**
 This class represents an XML Comment string.
 */

public class XMLComment
    extends CharData
    implements Comment, Externalizable, CXMLConstants
{

  /**
   * Slot indexes relative to nodeId: with nodeId 40, parent is data[40], value data[41], next
   * data[42], previous data[43], and the offset data[44].
   */
  private static final int COMMENT_PARENT = 0;
  private static final int COMMENT_VALUE = 1;
  private static final int COMMENT_NEXTNODE = 2;
  private static final int COMMENT_PREVNODE = 3;
  /**
   * The offset slot lies past the four default slots, so it exists only when getDataSize reports
   * 5, that is when flag 2048 is set.
   */
  private static final int COMMENT_OFFSET = 4;

  private static final int COMMENT_DATASZ = 4;       // size of allocated data

  /**
   Constructs an empty XMLComment object.
   */

  public XMLComment() {
  }

  /**
   Constructs an empty XMLComment object and sets its ownerDocument.
   @param doc The owner document.
   */

  protected XMLComment (XMLDocument doc) {
    super (doc);
  }

  /**
   Constructs an XMLComment object having the specified string as
   its nodeValue.
   @param comment The string to be stored in this XMLComment's node field.
   */

  public XMLComment(String comment) {
    setNodeValue(comment);
  }

  /**
   Returns the type of this node. (for <code>COMMENT_NODE</code>).
   @return Integer (8) representing <code>COMMENT_NODE</code>
   */

  public short getNodeType () {
    return COMMENT_NODE;
  }

  /**
   Returns the name for this node.
   @return String <code>#comment</code>
   */

  public String getNodeName () {
    return nameCOMMENT;
  }

  // appends text to this comment's value
  public XMLNode addText(String text) {
    // Appends to the current text, so a comment holding "ab" given "c" becomes "abc". The new
    // value goes through setNodeValue, and a null text throws NullPointerException from concat.
    setNodeValue(getData().concat(text));
    return this;
  }

  boolean checkTypeNSName (int nodeType, String ns, String name) {
    return (nodeType == COMMENT_NODE);
  }

  void print(XMLOutputStream out, boolean canonical) throws java.io.IOException
  {
      // Prints only when the canonical argument equals the state of flag 128, so flagged comments
      // appear only in canonical output and unflagged ones only in non-canonical output.
      if (canonical == isNodeFlag(128)) {
          out.writeIndent();
          out.writeChars("<!--");
          out.writeChars(getNodeValue());
          out.writeChars("-->");
          out.writeNewLine();
          out.flush();
      }
  }

  boolean isWellForm (boolean loadingDoc, boolean error) {
    // comment can't have "--" inside
    if (getNodeValue().indexOf("--") >= 0) {
      return false;
    }

    return true;
  }

  public void reportSAXEvents (ContentHandler handler)
       throws SAXException{
    // Handlers that do not implement LexicalHandler receive no event; the locator is pointed at
    // this node before the callback so the position refers to this comment.
    if (handler instanceof LexicalHandler) {
      getDOMLocator().setCurrentNode (this);
      char[] dataChars = getNodeValue().toCharArray();

      ((LexicalHandler) handler).comment (dataChars, 0, dataChars.length);
    }
  }
  
   /**
    * Returns 6 when the new data contains "--" and 5 otherwise, without consulting the superclass.
    */
   public short canSetData (String data) {
    if (data.indexOf ("--") >= 0) {
      return 6;
    }
    return 5;
   }

  public short canAppendData (String data) {
   if (data.indexOf ("--") >= 0) {
      return 6;
    }
   return 5;
  }

  /**
   * The superclass range checks run only after the replacement text passes the "--" test.
   */
  public short canReplaceData(int offset, int length, String data) 
                              throws DOMException {
    if (data.indexOf("--") >= 0) {
      return 6;
    }
    return super.canReplaceData( offset,  length,  data);
  }

  public short canInsertData(int offset, String data) 
                              throws DOMException {
    if (data.indexOf ("--") >= 0) {
      return 6;
    }
    return super.canInsertData( offset,  data);    
  }


  public short canDeleteData(int offset, int count) 
                             throws DOMException {
  
   
   return super.canDeleteData( offset,  count);    
    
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
    out2.writeByte(29);
    out2.writeUTF(getNodeValue());
    out2.writeBoolean(isNodeFlag(128));
  }

  public void readExternal(ObjectInput in)
       throws java.io.IOException, ClassNotFoundException {
    CXMLContext context = new CXMLContext();
    CXMLStream in2= new CXMLStream(context);

    in2.setObjectInput (in);
    readExternal(in2, context);
  }

  public void readExternal(CXMLStream in2,
                           CXMLContext ctx)
       throws IOException, ClassNotFoundException {
    if (in2.readByte() != 29) {
      throw new IOException("Error in reading serialized stream corresponding to comment node");
    }
    setNodeValue(in2.readUTF());
    setNodeFlag (128, in2.readBoolean());
  }

  XMLNode copyNode(XMLDocument doc, int depth) {
    return (XMLComment) doc.createComment(xdkGetNodeValue());
  }

  /**
   * below are xdb specific routines
   */

  XMLNode xdkGetParentNode() {
    return (XMLNode)data[(int)nodeId+COMMENT_PARENT];
  }

  void xdkSetParentNode(XMLNode parent) {
    data[(int)nodeId+COMMENT_PARENT] = parent;
  }

  String xdkGetNodeValue() {
    return (String)data[(int)nodeId+COMMENT_VALUE];
  }

  void xdkSetNodeValue(String str) {
    data[(int)nodeId+COMMENT_VALUE] = str;
  }

  /**
   * Without flag 2048 the next slot holds the sibling directly. With the flag, the slot may hold a
   * NodeReference whose live target is returned, or an offset to load from. A reference whose
   * get() yields null falls back to its stored offset, and anything else, including null, yields
   * null.
   */
  XMLNode xdkGetNextNode() {
    Object next = data[(int)nodeId+COMMENT_NEXTNODE];
    if (!isNodeFlag(2048)) {
      return (XMLNode)next;
    } else {
      InfosetReader.Offset offset;
      // See if the referenced next node still exists.
      if (next instanceof NodeReference) {
        NodeReference nextref = (NodeReference) next;
        Object nextobj = nextref.get();
        if (nextobj != null) {
          return (XMLNode) nextobj;
        } else {
          offset = nextref.offset;
        }
      } else if (next instanceof InfosetReader.Offset) {
        offset = (InfosetReader.Offset) next;
      } else {
        return null;
      }
      // Load the node.
      XMLNode nextnode = getDocument().createNodeFromOffset(offset);
      // Create a reference to it.
      NodeReference nextref = new NodeReference(nextnode, offset);
      // Caching a reference in the next slot lets later calls return the loaded node from that
      // reference instead of loading it again.
      xdkSetNextNode(nextref);
      // Set up the parent.
      XMLNode parent = xdkGetParentNode();
      nextnode.xdkSetParentNode(parent);
      // The parent's last-child slot receives the same reference, so the newest loaded sibling
      // becomes the parent's last child.
      parent.xdkSetLastChild(nextref);
      // Set up the previous link unless the document flag disables it.
      if (!getDocument().isNodeFlag(XMLDocument.NO_PREV_LINKS)) {
        nextnode.xdkSetPrevNode(this);
      }
      return nextnode;
    }
  }

  void xdkSetNextNode(Object next) {
    data[(int)nodeId+COMMENT_NEXTNODE] = next;
  }

  XMLNode xdkGetPrevNode() {
    return (XMLNode)data[(int)nodeId+COMMENT_PREVNODE];
  }

  void xdkSetPrevNode(XMLNode prev) {
    data[(int)nodeId+COMMENT_PREVNODE] = prev;
  }

  int getDataSize() {
    return (isNodeFlag(2048) ? (COMMENT_DATASZ+1) : COMMENT_DATASZ);
  }

  InfosetReader.Offset getOffset() {
    return (InfosetReader.Offset)data[(int)nodeId+COMMENT_OFFSET];
  }
  void xdkSetOffset(InfosetReader.Offset offset) {
    data[(int)nodeId+COMMENT_OFFSET] = offset;
  }
}
