/*
 * Represents an XML processing instruction node whose fields live in consecutive slots of the
 * shared data array starting at nodeId, not in instance fields. The target is stored as a QxName
 * and the instruction text as the node value, and these feed printing, SAX reporting and
 * serialization. When node flag 2048 is set, the next-sibling slot may hold an offset or a
 * reference instead of a node. In that case xdkGetNextNode builds the sibling on demand and links
 * it into the tree.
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

import org.w3c.dom.ProcessingInstruction;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;

public class XMLPI extends CharData implements ProcessingInstruction,
                                               Externalizable,
                                               CXMLConstants
{
    /**
     * Slot indices are relative to nodeId: for nodeId 40 the parent is data[40], the QxName
     * data[41], the value data[42], the next node data[43], the previous node data[44] and the
     * offset data[45].
     */
    private static final int  PI_PARENT   = 0;
    private static final int  PI_QXNAME   = 1;
    private static final int  PI_VALUE    = 2;
    private static final int  PI_NEXTNODE = 3;
    private static final int  PI_PREVNODE = 4;
    private static final int  PI_OFFSET   = 5;

    /**
     * Five slots (0 to 4) are used without the offset slot; getDataSize adds one when node flag
     * 2048 is set, giving 6.
     */
    private static final int  PI_DATASZ = PI_OFFSET;

    public XMLPI() {
        super();
    }

    /**
     * The target fills both name positions of the QxName, with empty strings in the other two.
     */
    XMLPI(String target) {
        super();
        xdkSetQxName(QxNameHash.create("", target, "", target));
    }

    protected  XMLPI(XMLDocument tree) {
        super(tree);
    }

    public XMLPI(String target, String data) {
        super();
        xdkSetQxName(QxNameHash.create("", target, "", target));
        setNodeValue(data);
    }


    public short               getNodeType() {
        return PROCESSING_INSTRUCTION_NODE;
    }

    public String              getNodeName() {
        // The low two bits of flags choose the name source: 1 reads the stored QxName, 2 asks
        // xdbGetNodeName with this node id, and any other value yields null.
        switch (flags & 3) {
        case 1:  return xdkGetQxName().getQName();
        case 2:  return xdbGetNodeName(xdbGetCtx(), nodeId);
        default: return null;
        }
    }

    public String              getTarget() {
        return getNodeName();
    }

    /**
     * Appends to the current value and stores the result through setData, then returns this node
     * for chaining.
     */
    public XMLNode addText(String data) {
        setData(getNodeValue().concat(data));
        return this;
    }

    boolean checkTypeNSName(int type, String nsuri, String name) {
        // A null name matches any PI and nsuri is never consulted; otherwise name is compared by
        // reference with the result of getNodeName.
        return (type == PROCESSING_INSTRUCTION_NODE) && ((name == null) || (name == getNodeName()));
    }

    void print(XMLOutputStream os, boolean newLine)
         throws IOException
    {
        // Output happens only on the pass whose newLine argument equals node flag 128. The form
        // written is indent, "<?target data?>", newline, followed by a flush.
        if (newLine == isNodeFlag(128)) {
            os.writeIndent();
            os.writeChars("<?");
            os.writeChars(getNodeName() + " " +getNodeValue());
            os.writeChars("?>");
            os.writeNewLine();
            os.flush();
        }
    }

    XMLNode copyNode(XMLDocument  doc,
                     int          flag) {
        // flag is not consulted; the copy is made by the target document's factory from the name
        // and the raw stored value.
        return (XMLPI) doc.createProcessingInstruction(getNodeName(),
                                                       xdkGetNodeValue());

    }

    public void reportSAXEvents(ContentHandler handler)
        throws SAXException
    {
        // A PI whose target is exactly "xml" (case-sensitive) produces no event. For any other
        // target the locator is pointed at this node before the callback, so the handler can query
        // it.
        if (!getTarget().equals("xml")) {
            getDOMLocator().setCurrentNode(this);
            handler.processingInstruction(getTarget(), getData());
        }
    }

    /**
     * isMixed is not consulted; the behaviour matches the public overload.
     */
    void reportSAXEvents(boolean isMixed, ContentHandler handler)
        throws SAXException
    {
        if (!getTarget().equals("xml")) {
            getDOMLocator().setCurrentNode(this);
            handler.processingInstruction(getTarget(), getData());
        }
    }
    public void writeExternal(ObjectOutput output)
        throws IOException
    {
        // Each call builds a fresh context and stream around the ObjectOutput; the flush pushes
        // buffered bytes out before returning.
        CXMLContext ctx = new CXMLContext();
        CXMLStream  ost = new CXMLStream(ctx);

        ost.setObjectOutput(output);
        this.writeExternal(ost, ctx);
        ost.flush();
    }

    void writeExternal(CXMLStream output, CXMLContext ctx)
         throws IOException
    {
        // The record layout is tag byte 20, UTF name, UTF value, then node flag 128 as a boolean;
        // readExternal must read these in the same order.
        output.writeByte(20);
        output.writeUTF(getNodeName());
        output.writeUTF(getNodeValue());
        output.writeBoolean(isNodeFlag(128));
    }

    public void readExternal(ObjectInput input)
        throws IOException, ClassNotFoundException
    {
        CXMLContext ctx = new CXMLContext();
        CXMLStream  ist = new CXMLStream(ctx);

        ist.setObjectInput(input);
        this.readExternal(ist, ctx);
    }

    public void readExternal(CXMLStream input, CXMLContext ctx)
        throws IOException, ClassNotFoundException
    {
        // Any leading byte other than 20 rejects the stream before the name or value is read.
        if (input.readByte() != 20)
            throw new IOException("Error in reading serialized stream  corresponding to PI node");

        String name = input.readUTF();
        xdkSetQxName(QxNameHash.create("", name, "", name));
        setNodeValue(input.readUTF());
        setNodeFlag(128, input.readBoolean());
    }


    /*
     * Data access functions.
     */

    XMLNode                xdkGetParentNode() {
        return (XMLNode) data[(int) nodeId+PI_PARENT];
    }

    void                   xdkSetParentNode(XMLNode node) {
        data[(int) nodeId+PI_PARENT] = node;
    }

    QxName                 xdkGetQxName() {
        return (QxName) data[(int) nodeId+PI_QXNAME];
    }

    void                   xdkSetQxName(QxName value) {
        data[(int) nodeId+PI_QXNAME] = value;
    }

    String                 xdkGetNodeValue() {
        return (String) data[(int) nodeId+PI_VALUE];
    }

    void                   xdkSetNodeValue(String value) {
        data[(int) nodeId+PI_VALUE] = value;
    }

    XMLNode                xdkGetNextNode() {
        // Without node flag 2048 the slot holds an XMLNode or null, and it is returned as is.
        Object node = data[(int) nodeId+PI_NEXTNODE];

        if (!isNodeFlag(2048))
            return (XMLNode) node;

        InfosetReader.Offset offset;

        if (node instanceof NodeReference) {
            NodeReference ref = (NodeReference) node;

            // A reference whose get still yields a node is returned directly; otherwise its saved
            // offset is used to rebuild the node.
            if ((node = ref.get()) != null)
                return (XMLNode) node;

            offset = ref.offset;
        }
        else if (node instanceof InfosetReader.Offset) {
            offset = (InfosetReader.Offset) node;
        }
        else {
            // Anything else, including null, means there is no next sibling.
            return null;
        }

        XMLNode newNode = getDocument().createNodeFromOffset(offset);
        // The rebuilt node is stored back as a NodeReference paired with its offset, so a later
        // call can rebuild from the same offset if get returns null.
        NodeReference newRef = new NodeReference(newNode, offset);

        xdkSetNextNode(newRef);

        // The new node takes this PI's parent, and the parent's last-child slot is set to the new
        // reference.
        XMLNode parent = xdkGetParentNode();
        newNode.xdkSetParentNode(parent);
        parent.xdkSetLastChild(newRef);

        // When document flag NO_PREV_LINKS is set, back links are not kept, so the new node gets no
        // previous-node pointer.
        if (!getDocument().isNodeFlag(XMLDocument.NO_PREV_LINKS))
            newNode.xdkSetPrevNode(this);

        return newNode;
    }

    void                   xdkSetNextNode(Object value) {
        data[(int) nodeId+PI_NEXTNODE] = value;
    }

    XMLNode                xdkGetPrevNode() {
        return (XMLNode) data[(int) nodeId+PI_PREVNODE];
    }

    void                   xdkSetPrevNode(XMLNode value) {
        data[(int) nodeId+PI_PREVNODE] = value;
    }

    int /*@pure@*/         getDataSize() {
        // Example: with flag 2048 set the node spans PI_DATASZ+1 = 6 slots, including
        // data[nodeId+5] for the offset; without it, it spans 5.
        return isNodeFlag(2048) ? PI_DATASZ+1 : PI_DATASZ;
    }

    void                   xdkSetOffset(InfosetReader.Offset offset) {
        // Writes slot 5, which belongs to the node only in the 6-slot layout.
        data[(int) nodeId+PI_OFFSET] = offset;
    }

    InfosetReader.Offset   getOffset() {
        return (InfosetReader.Offset) data[(int) nodeId+PI_OFFSET];
    }
}
