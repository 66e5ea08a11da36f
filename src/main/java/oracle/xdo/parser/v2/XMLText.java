/*
 * Implements a DOM text node whose parent, value, sibling links and optional offset live in
 * consecutive slots of the shared data array starting at nodeId. The value slot holds either a
 * String or a char array, and CHAR_ARRAY_VALUE marks which. The xdk accessors convert between the
 * two on demand, and getTextChars also recomputes WHITESPACE_NODE, which isWhiteSpaceNode, addText
 * and print rely on. The can* methods rebuild the parent element's full text with a proposed edit
 * and check it against the element's schema simple type. Nodes serialize as a type byte 23
 * followed by the value, and print writes the value with markup characters escaped.
 */
package oracle.xdo.parser.v2;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.Serializable;

import oracle.xdo.comp.CXMLConstants;
import oracle.xdo.comp.CXMLContext;
import oracle.xdo.comp.CXMLStream;
import oracle.xdo.parser.schema.XSDComplexType;
import oracle.xdo.parser.schema.XSDElement;
import oracle.xdo.parser.schema.XSDSimpleType;

import org.w3c.dom.DOMException;
import org.w3c.dom.Node;
import org.w3c.dom.Text;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;

/**
 * A class that represents a Text node.
 * XMLText objects implement the DOM Text interface.
 */
public class XMLText extends CharData
    implements Text, Serializable, Externalizable, CXMLConstants {
    /**
     * Bit flags kept in the node's flags. print also tests CHAR_ARRAY_VALUE on the parent node.
     */
    static final int WHITESPACE_NODE  = 0x10000;
    static final int CHAR_ARRAY_VALUE = 0x20000;

    /**
     * Slot offsets from nodeId in the data array. TEXT_OFFSET equals TEXT_DATASZ, so the offset
     * slot sits just past the four base slots and is counted only when node flag 2048 is set.
     */
    private static final int TEXT_PARENT   = 0;
    private static final int TEXT_VALUE    = 1;
    private static final int TEXT_NEXTNODE = 2;
    private static final int TEXT_PREVNODE = 3;
    private static final int TEXT_OFFSET   = 4;
    private static final int TEXT_DATASZ   = 4;


    /**
     * constructor for Externalizable interface.
     */
    public XMLText() {
    }


    /**
     * Creates a Text node.
     *
     * @param data String value for the text node.
     * @see #setNodeValue
     */
    public XMLText(String data) {
        super();
        setNodeValue(data);
    }


    protected XMLText(XMLDocument doc) {
        super(doc);
    }

    protected XMLText(char[] ca, int start, int length) {
        // The value is built by appending to an empty node, so it ends up stored in char array
        // form.
        addText(ca, start, length);
    }


    /**
     * The type of this node, Node.TEXT_NODE.
     */
    public short getNodeType() {
        return Node.TEXT_NODE;
    }


    /**
     * The name of this node is "#text" (constant).
     */
    public String getNodeName() {
        return "#text";
    }

    /**
     * Matches on node type only; the namespace and name arguments play no part.
     */
    boolean checkTypeNSName(int tid, String ns, String name) {
        return tid == Node.TEXT_NODE;
    }


    /**
     * Break this node into two nodes at the specified offset.
     *
     * <p><b>Note:</b> The offset into this text is zero-based.
     *
     * @param index The offset at which to split the text.
     */
    public Text splitText(int index)
        throws DOMException {
        checkReadOnly();

        String data = getNodeValue();

        // Example: "hello" split at 2 leaves "he" here and returns a new node holding "llo". An
        // index below 0 or above the length makes the first substring throw before anything
        // changes, and the exception is rethrown as INDEX_SIZE_ERR carrying the index and length.
        try {
            // change this text node
            setData(data.substring(0, index));

            // create a new node for the rest and
            // insert it after this text node
            XMLText t = (XMLText)((XMLDocument)getOwnerDocument()).
                        createTextNode(data.substring(index, data.length()));

            Node parent = getParentNode();
            if (parent != null) {
                // Replacing this node with the new one and then inserting this node before it
                // leaves the order this, new node, without a reference to the following sibling.
                // With no parent, the new node is returned unattached.
                parent.replaceChild(t, this);
                parent = t.getParentNode();
                parent.insertBefore(this, t);
            }

            return t;
        } catch (StringIndexOutOfBoundsException e) {
            throw new XMLDOMException(DOMException.INDEX_SIZE_ERR,
                                      21001,
                                      getXMLError(),
                                      String.valueOf(index),
                                      String.valueOf(data.length()));
        }
    }


    // Methods from Text

    public boolean isWhitespaceInElementContent() {
        return isWhiteSpaceNode();
    }

    public String getWholeText() {
        return getNodeValue();
    }

    public Text replaceWholeText(String value)
        throws DOMException {
        // The stored value is replaced only when the low two flag bits equal 1; otherwise the node
        // is returned unchanged. Adjacent text nodes are never touched.
        switch (flags & 3) {
        case 1:
            xdkSetNodeValue(value);
            break;        
        }

        return this;
    }


    public boolean isWhiteSpaceNode() {
        // Reading the text first refreshes WHITESPACE_NODE from the current value. When the low
        // flag bits equal 1, this also leaves the value slot in char array form.
        getTextChars();
        return isNodeFlag(WHITESPACE_NODE);
    }

    public void addText(char[] c, int offset, int length) {
        char[] text;

	// Fetching the existing text recomputes WHITESPACE_NODE for it, so new characters are scanned
	// only while the node is still all whitespace. One non-whitespace character clears the flag: "
	// " plus "ab" clears it. With no existing text, getTextChars returns before its scan and the
	// flag keeps its earlier state.
	text = getTextChars();

        if (isNodeFlag(WHITESPACE_NODE)) {
            int end = offset+length;
            for (int i=offset; i < end; i++)
              if (!XMLUtil.isWhiteSpaceChar(c[i])) {
                  resetNodeFlag(WHITESPACE_NODE);
                  break;
              }
        }

        // Old and new characters are copied into a fresh array of the combined length, which is
        // then stored in char array form.
        if (text != null) {
            char[] old = text;
            text = new char[text.length+length];
            System.arraycopy(old, 0, text, 0, old.length);
            System.arraycopy(c, offset, text, old.length, length);
        } else {
            text = new char[length];
            System.arraycopy(c, offset, text, 0, length);
        }

        xdkSetTextArray(text);
    }


    public String getData()
        throws DOMException {
        return getNodeValue();
    }


    public void reportSAXEvents(ContentHandler hdl) throws SAXException {
        String data = getData();
        // The locator is pointed at this node before the event, so a handler receiving characters
        // can find the source node. The overload below does the same and ignores nsAware.
        getDOMLocator().setCurrentNode(this);
        hdl.characters(data.toCharArray(), 0, data.length());
    }

    void reportSAXEvents(boolean nsAware, ContentHandler hdl)
        throws SAXException {
        String data = getData();
        getDOMLocator().setCurrentNode(this);
        hdl.characters(data.toCharArray(), 0, data.length());
    }


    /**
     * Returns 5 for an all-whitespace value and 6 otherwise.
     */
    public short isWhitespaceOnly() {
        if (isWhiteSpaceNode())
            return 5;
        else
            return 6;
    }


    // CanSetData Methods

    public short canSetData(String value) {
        // Returns 7 with no parent element, and 5 when the parent has no declaration or a complex
        // type. It returns 6 when the value differs from a fixed value or fails validation, and
        // any exception counts as failure. Otherwise it returns 5. Only the new value is checked,
        // not the parent's other text children.
        XMLNSNode p = (XMLNSNode)getParentNode();
        if ((p==null)||(p.getNodeType() != Node.ELEMENT_NODE))
            return 7 ;

        XSDElement eldecl = ((XMLElement)p).getElementDeclaration();
        if ( (eldecl == null)|| (eldecl.getType() instanceof XSDComplexType))
            return 5;
        
        try {
            XSDSimpleType sdt= (XSDSimpleType)eldecl.getType();

            String fixedString = eldecl.getFixedVal();
            if ( (fixedString != null)
                 && ( sdt.compareValues( fixedString ,value ) != 0))
                return 6  ;
            sdt.validateValue( value);
            return 5;
        } catch (Exception ex) {
            return 6 ;
        }
    }

    public short canAppendData(String value) {
        XMLNSNode p = (XMLNSNode)getParentNode();
        if ( (p==null)||(p.getNodeType() != Node.ELEMENT_NODE))
            return 7 ;

        XSDElement eldecl = ((XMLElement)p).getElementDeclaration();
        if ((eldecl == null)|| (eldecl.getType() instanceof XSDComplexType))
            return 5;
        
        try {
            XSDSimpleType sdt= (XSDSimpleType)eldecl.getType();
            // The checked text joins all of the parent's text children in document order, with
            // this node contributing its value plus the appended text. Walking backwards and
            // inserting each earlier text at the front keeps that order. Example: siblings "a",
            // this "b", "c", appending "x" checks "abxc". Non-text siblings are skipped.
            StringBuffer total = new StringBuffer(getNodeValue()) ;
            total.append(value);
            XMLNode next ;
            next = (XMLNode)getPreviousSibling();
            while (next!= null) {
                if (next.getNodeType() ==Node.TEXT_NODE)  {
                    total.insert(0, next.getNodeValue());
                }
                next = (XMLNode)next.getPreviousSibling();
            }
            next = (XMLNode)getNextSibling();
            while (next!= null) {
                if (next.getNodeType() ==Node.TEXT_NODE)  {
                    total.append(next.getNodeValue());
                }
                next = (XMLNode)next.getNextSibling();
            }
            String fixedString = eldecl.getFixedVal();
            if ( (fixedString != null)
                 && ( sdt.compareValues( fixedString ,total.toString() ) != 0))
                return 6  ;
            
            sdt.validateValue( total.toString() );
            return 5;
        } catch (Exception ex) {
            return 6 ;
        }
    }

    public short canReplaceData(int offset, int count, String value)
        throws DOMException {
        // The superclass check runs first, and any exception it throws propagates. The edit is
        // applied to a copy of the value: "hello" with offset 1, count 3 and "EY" gives "hEYo",
        // before neighbouring text is added as in canAppendData. An invalid range throws inside
        // the try and yields 6.
        super.canReplaceData( offset, count, value);
        XMLNSNode p = (XMLNSNode)getParentNode();
        if ( (p==null)||(p.getNodeType() != Node.ELEMENT_NODE))
            return 7 ;

        XSDElement eldecl = ((XMLElement)p).getElementDeclaration();
        if ((eldecl == null)|| (eldecl.getType() instanceof XSDComplexType))
            return 5;
        try {
            XSDSimpleType  sdt= (XSDSimpleType)eldecl.getType();
            StringBuffer total = new StringBuffer(xdkGetNodeValue()) ;
            total.replace(offset, offset+count, value);
            XMLNode next ;
            next = (XMLNode)getPreviousSibling();
            while (next!= null) {
                if (next.getNodeType() ==Node.TEXT_NODE)  {
                    total.insert(0, next.getNodeValue());
                }
                next = (XMLNode)next.getPreviousSibling();
            }
            next = (XMLNode)getNextSibling();
            while (next!= null) {
                if (next.getNodeType() ==Node.TEXT_NODE)  {
                    total.append(next.getNodeValue());
                }
                next = (XMLNode)next.getNextSibling();
            }
            String fixedString = eldecl.getFixedVal();
            if ( (fixedString != null)
                 && ( sdt.compareValues( fixedString ,total.toString() ) != 0))
                return 6  ;
            
            sdt.validateValue( total.toString() );
            return 5;
        } catch (Exception ex) {
            return 6 ;
        }
    }


    public short canInsertData(int offset, String value) throws DOMException {
        // Inserting "XY" at offset 2 of "hello" checks "heXYllo" plus sibling text. An offset out
        // of range throws StringIndexOutOfBoundsException, which is caught and reported as 6.
        super.canInsertData( offset, value);
        XMLNSNode p = (XMLNSNode)getParentNode();
        if ( (p==null)||(p.getNodeType() != Node.ELEMENT_NODE))
            return 7 ;
        
        XSDElement eldecl = ((XMLElement)p).getElementDeclaration();
        if ((eldecl == null)|| (eldecl.getType() instanceof XSDComplexType))
            return 5;
        try {
            XSDSimpleType sdt= (XSDSimpleType)eldecl.getType();
            StringBuffer total = new StringBuffer(xdkGetNodeValue()) ;
            total.insert(offset, value);
            XMLNode next ;
            next = (XMLNode)getPreviousSibling();
            while (next!= null) {
                if (next.getNodeType() ==Node.TEXT_NODE)  {
                    total.insert(0, next.getNodeValue());
                }
                next = (XMLNode)next.getPreviousSibling();
            }
            next = (XMLNode)getNextSibling();
            while (next!= null) {
                if (next.getNodeType() ==Node.TEXT_NODE)  {
                    total.append(next.getNodeValue());
                }
                next = (XMLNode)next.getNextSibling();
            }
            String fixedString = eldecl.getFixedVal();

            if ( (fixedString != null)
                 && ( sdt.compareValues( fixedString ,total.toString() ) != 0))
                return 6  ;
            
            sdt.validateValue( total.toString() );
            return 5;
        } catch (Exception ex) {
            return 6 ;
        }
    }

    public short canDeleteData(int offset, int count)
        throws DOMException {
        super.canDeleteData( offset, count);
        XMLNSNode p = (XMLNSNode)getParentNode();
        if ( (p==null)||(p.getNodeType() != Node.ELEMENT_NODE))
            return 7 ;

        XSDElement eldecl = ((XMLElement)p).getElementDeclaration();
        if ((eldecl == null)|| (eldecl.getType() instanceof XSDComplexType))
            return 5;
        try {
            XSDSimpleType sdt= (XSDSimpleType)eldecl.getType();
            StringBuffer total = new StringBuffer(xdkGetNodeValue()) ;
            // Deleting count 2 at offset 1 of "hello" leaves "hlo". An end past the length is
            // clipped to the length by StringBuffer.delete.
            total.delete(offset, offset+count);
            XMLNode next ;
            next = (XMLNode)getPreviousSibling();
            while (next!= null) {
                if (next.getNodeType() ==Node.TEXT_NODE)  {
                    total.insert(0, next.getNodeValue());
                }
                next = (XMLNode)next.getPreviousSibling();
            }
            next = (XMLNode)getNextSibling();
            while (next!= null) {
                if (next.getNodeType() ==Node.TEXT_NODE)  {
                    total.append(next.getNodeValue());
                }
                next = (XMLNode)next.getNextSibling();
            }
            String fixedString = eldecl.getFixedVal();
            if ( (fixedString != null)
                 && ( sdt.compareValues( fixedString ,total.toString() ) != 0))
                return 6  ;
            
            sdt.validateValue( total.toString() );
            return 5;
        } catch (Exception ex) {
            return 6 ;
        }
   }
    
    // Externalizable methods
    /**
     * Writes this node to the specified ObjectOutput.
     */
    public void writeExternal(ObjectOutput o) throws IOException {
       // Wraps the ObjectOutput in a CXMLStream with a fresh context and writes through the
       // package-level overload. The final flush completes the write to o.
       CXMLContext cx = new CXMLContext();
       CXMLStream cs = new  CXMLStream(cx);
       cs.setObjectOutput( o);
       this.writeExternal(cs, cx);
       cs.flush();
    }
    
    void writeExternal(CXMLStream s, CXMLContext cx) throws IOException {
        // Writes one byte 23 marking a text node, then the value as UTF; readExternal expects
        // exactly this pair.
        s.writeByte( 23 );
        s.writeUTF(getNodeValue());
    }   
    


    /**
     * @see Externalizable
     */
    public void readExternal(ObjectInput o) throws IOException, ClassNotFoundException {
      CXMLContext cx = new CXMLContext();
      CXMLStream cs = new  CXMLStream(cx);
      cs.setObjectInput( o );
      readExternal(cs, cx);
    }

    public void readExternal(CXMLStream s, CXMLContext cx) throws IOException, ClassNotFoundException {
        int nodeType = (int)s.readByte();

        // Any other leading byte means the stream does not hold a text node at this point, so
        // reading stops with an IOException.
        if (nodeType != 23) {
            throw new IOException("Error in reading serialized stream corresponding to Text node.");
        }
        setNodeValue(s.readUTF());
    }   


   void print(XMLOutputStream out, boolean porder) throws IOException {
        char text[] = getTextChars();

        if (text == null)
            return;

        // Whitespace-only text is left out when the parent node has CHAR_ARRAY_VALUE set.
        if (isNodeFlag(WHITESPACE_NODE) &&
            ((XMLNode)getParentNode()).isNodeFlag(CHAR_ARRAY_VALUE))
            return;

        int length = text.length;
        for (int i=0; i < length; i++) {
            // '&' and '<' are always escaped. '>' is escaped when porder is set or when it closes
            // "]]", since "]]>" may not appear in character data: "a]]>b" prints "a]]&gt;b". A '>'
            // in the first two positions is always written as is.
            if (text[i] == '&')
                out.writeChars("&amp;");
            else if (text[i] == '<')
                out.writeChars("&lt;");
            else if (i>1 && text[i] == '>')
                // escape '>' always when porder is set, otherwise only after "]]"
                 if (!porder && (text[i-1] != ']' || text[i-2] != ']') )
                  out.write('>');
                else
                  out.writeChars("&gt;");
            else
                out.write(text[i]);
        }
        out.flush();
    }


    // contents of the Text node (variable)
    private char[] getTextChars() {

      char[] c = null;

      // When the low two flag bits equal 1, the value slot is read, and a String found there is
      // converted and stored back as a char array. When they equal 2, the value comes from
      // getNodeValue and is not stored. Any other value gives no text.
      switch (flags & 3) {

        case 1:
             if (isNodeFlag(CHAR_ARRAY_VALUE))
                 c = xdkGetTextArray();
             else {
                 String s = xdkGetNodeValue();
                 if (s != null)
                    c = s.toCharArray();
                 xdkSetTextArray(c);
             }
             break;
             

        case 2:
             String s = getNodeValue();
             if (s != null)
                c = s.toCharArray();
             break;
      }

      // Without text the method returns before the scan, leaving WHITESPACE_NODE as it was.
      if (c == null)
         return null;

      // set node flag
      boolean whitespace = true;
      // This scan sets or clears WHITESPACE_NODE, and an empty array counts as whitespace.
      int length = c.length;
      for (int i=0; i < length; i++) {
           if (!XMLUtil.isWhiteSpaceChar(c[i])) {
               whitespace = false;
               break;
           }
      }
      if (whitespace)
          setNodeFlag(WHITESPACE_NODE);
      else
          resetNodeFlag(WHITESPACE_NODE);
      return c;
    }


    XMLNode copyNode(XMLDocument doc, int depth) {
        // The copy takes only the value and is created in the target document; depth is unused
        // here.
        return (XMLText) doc.createTextNode(xdkGetNodeValue());
    }


    // BTree Methods

    XMLNode xdkGetParentNode() {
        return (XMLNode)data[(int)nodeId+TEXT_PARENT];
    }

    void xdkSetParentNode(XMLNode parent) {
       data[(int)nodeId+TEXT_PARENT] = parent;
    }

    /**
     * Reading a String converts a stored char array, stores the String back and clears
     * CHAR_ARRAY_VALUE. xdkGetTextArray does the reverse, so the slot switches form with whichever
     * accessor ran last and copies the text each time.
     */
    String xdkGetNodeValue() {
	if (isNodeFlag(CHAR_ARRAY_VALUE)) {
            char[] ca = xdkGetTextArray();
            if (ca != null)
                xdkSetNodeValue(new String(ca, 0, ca.length));
        }

        return (String)data[(int)nodeId+TEXT_VALUE];
    }

    void xdkSetNodeValue(String value) {
        resetNodeFlag(CHAR_ARRAY_VALUE);
        data[(int)nodeId+TEXT_VALUE] = value;
    }

    char[] xdkGetTextArray() {
        if (!isNodeFlag(CHAR_ARRAY_VALUE)) {
            String value = xdkGetNodeValue();
            if (value != null)
                xdkSetTextArray(value.toCharArray());
        }

        return (char[])data[(int)nodeId+TEXT_VALUE];
    }

    void xdkSetTextArray(char[] array) {
        setNodeFlag(CHAR_ARRAY_VALUE);
        data[(int)nodeId+TEXT_VALUE] = array;
    }

    XMLNode xdkGetNextNode() {
        Object obj = data[(int)nodeId+TEXT_NEXTNODE];

        // Without flag 2048 the slot holds the next node itself, or null.
        if (!isNodeFlag(2048))
            return (XMLNode)obj;
        else {
            InfosetReader.Offset offset;

            // A NodeReference is tried first, and its offset is used only when it yields null. Any
            // other object in the slot yields null.
            if (obj instanceof NodeReference) {
                NodeReference ref = (NodeReference)obj;

                obj = ref.get();
                if (obj != null)
                    return (XMLNode)obj;

                offset = ref.offset;
            }
            else if (obj instanceof InfosetReader.Offset)
                offset = (InfosetReader.Offset)obj;
            else
                return null;

            // When the reference yields null or only an offset is stored, the node is rebuilt from
            // its offset and linked in. The slot gets a fresh NodeReference, and the node gets
            // this node's parent and, unless document flag NO_PREV_LINKS is set, this node as its
            // previous sibling.
            XMLNode node = getDocument().createNodeFromOffset(offset);

            // reset nextnode in the xml tree
            NodeReference ref = new NodeReference(node, offset);
            xdkSetNextNode(ref);

            XMLNode parent = xdkGetParentNode();
            node.xdkSetParentNode(parent);
            // The new reference is also recorded as the parent's last child.
            parent.xdkSetLastChild(ref);

            // set prevnode in the soft reference node
            if (!getDocument().isNodeFlag(XMLDocument.NO_PREV_LINKS))
                node.xdkSetPrevNode(this);

            return node;
        }
    }

    void xdkSetNextNode(Object ref) {
        data[(int)nodeId+TEXT_NEXTNODE] = ref;
    }

    XMLNode xdkGetPrevNode() {
        return (XMLNode)data[(int)nodeId+TEXT_PREVNODE];
    }

    void xdkSetPrevNode(XMLNode node) {
        data[(int)nodeId+TEXT_PREVNODE] = node;
    }

    int getDataSize() {
        // Four slots normally; flag 2048 adds the fifth slot read by getOffset.
        if (isNodeFlag(2048))
            return TEXT_DATASZ+1;
        else
            return TEXT_DATASZ;
    }

    InfosetReader.Offset getOffset() {
        return (InfosetReader.Offset)
                      data[(int)nodeId+TEXT_OFFSET];
    }

    void xdkSetOffset(InfosetReader.Offset offset) {
        data[(int)nodeId+TEXT_OFFSET] = offset;
    }

    public boolean isElementContentWhitespace() {
        return isWhitespaceInElementContent();
    }
}
