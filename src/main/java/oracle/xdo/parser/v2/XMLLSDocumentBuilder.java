/*
 * Builds a DOM tree from SAX events like its base builder, while applying an LSParserFilter as the
 * tree grows. startElement asks the filter about each new element. A rejected element is detached,
 * and until its end tag a node factory that returns null for every create call is installed. A
 * skipped element is pushed on a stack and, at its end tag, replaced by its children. endElement
 * offers other finished elements to the filter, and processingInstruction does the same for each
 * new processing instruction, with the filter's whatToShow mask deciding which node types reach
 * it.
 */
package oracle.xdo.parser.v2;

import org.w3c.dom.Node;
import org.w3c.dom.ls.LSParserFilter;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class XMLLSDocumentBuilder extends DocumentBuilder{
    public XMLLSDocumentBuilder ( ) {
        super();
        // -1 marks the skip stack as empty; topSkipNode and popSkipNode test for it.
        currentSkip = -1;
    }

    public XMLLSDocumentBuilder(XMLParser parser){
	currentSkip = -1;	
        this.xmlParser = parser;
    }
    public void processingInstruction(String target, String data) throws SAXException{
	super.processingInstruction(target,data);

	Node cur = this.getCurrentNode();
	
	// The base call appends the instruction under the current node, so it is expected as the last
	// child; if the last child is another type, nothing is filtered. Only FILTER_REJECT changes
	// the tree here.
	Node lastNode = cur.getLastChild();
	if (lastNode != null) {
	    short type = lastNode.getNodeType();
	    if (type != Node.PROCESSING_INSTRUCTION_NODE ) {
		    return;
	    }

	    if (callBuilderFilter(lastNode)) {
		    int action = builderFilter.acceptNode(lastNode);
		    if (action == LSParserFilter.FILTER_REJECT) {
			    lastNode.getParentNode().removeChild(lastNode);
		    } 
	    }
	} 
    }

     public void startElement(String uri, String local, String qname, Attributes atts)
        throws SAXException{
        super.startElement(uri,local,qname,atts);
        XMLNode cur = getCurrentNode();
        if (cur == null) { return; }

        
        // Elements opened inside a rejected subtree are not shown to the filter; they go with the
        // rejected element.
        if (!rejecting && cur instanceof XMLElement) {
            if (callBuilderFilter(cur)) {
                    short action = builderFilter.startElement((XMLElement)cur);
                    if (action == LSParserFilter.FILTER_REJECT) {
                            rejecting = true;
                            rejectedNode = cur;
                            // The factory stays installed until endElement sees rejectedNode as
                            // the current node again, so it covers the rejected element's whole
                            // content.
                            this.setNodeFactory(new LSNodeFactorySkip());
                            cur.getParentNode().removeChild(cur);
                    }  
                    else  if (action == LSParserFilter.FILTER_SKIP) {  
                            // Only FILTER_REJECT and FILTER_SKIP are acted on; any other answer
                            // leaves the element in place.
                            pushSkipNode(cur);
                    }
            }
        }
    }

    public void endElement(String uri, String local, String qname)
        throws SAXException{
        // The checks run before super.endElement, while the ending element is still the current
        // node.
        XMLNode cur = this.getCurrentNode();
        if (cur != null) {
            if (rejecting ) {
                if (cur == rejectedNode) {
                    rejecting = false;
                    rejectedNode = null;
                    this.resetNodeFactory();
                }
            }
            else if (cur == topSkipNode()) {
                cur.getChildNodes();
                Node parent = cur.getParentNode();
                // appendChild moves the first child out of cur, so the loop ends once cur is
                // empty; the children keep their order and land at the end of the parent's child
                // list.
                while (cur.getFirstChild() != null) {
                        parent.appendChild(cur.getFirstChild()); 
                }
                parent.removeChild(cur);
                popSkipNode();
            }  
            else  if (callBuilderFilter(cur)) {
                   short action =  builderFilter.acceptNode(cur);
                   if (action == LSParserFilter.FILTER_REJECT) {
                        cur.getParentNode().removeChild(cur);
                   }
                   
            } 
        }
        super.endElement(uri,local,qname);
    }

    public void setBuilderFilter(LSParserFilter filter){
        this.builderFilter=filter;
    }
                                                                                                                                    
    boolean callBuilderFilter(Node node){
        if (builderFilter == null) return false;
        int type = node.getNodeType();
        // Node type n maps to bit n-1 of whatToShow, as in DOM traversal: an element (type 1)
        // needs 0x1, and a processing instruction (type 7) needs 1<<6 = 0x40.
        if (((1 << (type - 1)) & builderFilter.getWhatToShow()) == 0) {
                return false;
        }
        return true;
    }


    /**
     * Every create method returns null, so while rejecting, the base builder is given no new nodes
     * for the rejected content.
     */
    public class LSNodeFactorySkip extends NodeFactory {
        public XMLElement createElement(String tagName) {return null;}
        public XMLElement createElementNS(String namespaceURI, String tagName, String qName) {
                return null;
        }
        public XMLDocument createDocument() {
                return null;
        }
        public XMLText createTextNode(String data) { return null;}
        public XMLCDATA createCDATASection(String data) { return null;}
        public XMLComment createComment(String data) { return null;}
        public XMLPI createProcessingInstruction(String target,String data) { return null;}
        public XMLAttr createAttribute(String name,String value) { return null;}
        public XMLAttr createAttribute(String namespaceURI, String tagName, String qName, String value) { 
                    return null;
        }
        public XMLDocumentFragment createDocumentFragment() { return null;}
        public XMLEntityReference createEntityReference(String name) { return null; } 
    }                                                          

    Node  topSkipNode() {
	if (currentSkip >=0 ) return skipNodes[currentSkip];
	else
 		return null;
    }

    void  popSkipNode() {
	// Popping an empty stack does nothing; the vacated slot is cleared.
	if (currentSkip >=0 ) 
		skipNodes[currentSkip--] = null;
    }

    /**
     * The stack starts with 16 slots and doubles when full: pushing a 17th node with currentSkip
     * at 15 allocates 32 slots, copies the 16 old ones and stores the node at index 16.
     */
    void  pushSkipNode(Node node) {
	if (currentSkip < stackSize-1) {
		skipNodes[++currentSkip] = node;
	} else {
		Node[] oldSkipNodes = skipNodes;
		skipNodes = new Node[2*stackSize];
		System.arraycopy(oldSkipNodes,0,skipNodes,0,stackSize);
		stackSize = 2 * stackSize;
		skipNodes[++currentSkip] = node;
	}
    }
	
    private boolean rejecting=false;
    private Node rejectedNode=null;
    private LSParserFilter builderFilter=null;
    private int stackSize = 16;
    private int currentSkip;
    private Node skipNodes[]=new Node[16];
}
