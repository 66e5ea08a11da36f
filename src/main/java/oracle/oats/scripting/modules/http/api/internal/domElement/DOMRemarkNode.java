/*
 * Represents an htmlparser comment as a DOM Comment that holds no text: the RemarkNode argument is
 * not kept, and only the owner document and parent pass to NodeImpl. It reports the name TAG_TEXT
 * and the type COMMENT_NODE. getData, getNodeValue and substringData return null, getLength
 * returns 0, and the data-changing methods do nothing.
 */
package oracle.oats.scripting.modules.http.api.internal.domElement;

import static oracle.oats.scripting.modules.http.api.internal.domElement.HTMLConstants.TAG_TEXT;

import org.htmlparser.nodes.RemarkNode;
import org.w3c.dom.Comment;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class DOMRemarkNode extends NodeImpl implements Comment {
    
    public DOMRemarkNode(RemarkNode text, Document ownerDocument, Node parentNode) {
        super(ownerDocument, parentNode);
    }
    
    @Override
    public String getLocalName() {
        return TAG_TEXT;
    }
    
    @Override
    public String getNodeName() {
        return TAG_TEXT;
    }
    
    @Override
    public short getNodeType() {
        return COMMENT_NODE;
    }
    
    @Override
    public String getNodeValue() {
        return null;
    }
    
    /**
     * Editing calls leave the node unchanged, so a later getData still returns null.
     */
    @Override
    public void appendData(String arg) throws DOMException {
    }
    
    @Override
    public void deleteData(int offset, int count) throws DOMException {
    }
    
    @Override
    public String getData() throws DOMException {
        return null;
    }
    
    @Override
    public int getLength() {
        return 0;
    }
    
    @Override
    public void insertData(int offset, String arg) throws DOMException {
    }
    
    @Override
    public void replaceData(int offset, int count, String arg) throws DOMException {
    }
    
    @Override
    public void setData(String data) throws DOMException {
    }
    
    @Override
    public String substringData(int offset, int count) throws DOMException {
        return null;
    }
    
}
