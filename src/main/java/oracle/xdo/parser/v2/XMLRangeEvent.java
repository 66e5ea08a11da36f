package oracle.xdo.parser.v2;

import org.w3c.dom.Node;

/**
 * An XMLRangeEvent holds information for a DOM mutation event on Ranges.
 * 
 */
class XMLRangeEvent extends XMLDOMMutationEvent 
{
  
    // The offset at which the event occurred.
	int offset;
	
	// The length of the data that was changed. 
	int length;
    
    // The node that replaced this one in a split.
    Node replacingNode;

    /**
     * constructor sets up null values for specific fields
     * @param typeArg the string event type e.g. DOMElementInserted
     */
    XMLRangeEvent(String typeArg) 
    {
        // offset and length start at 0 and replacingNode at null until they are set.
        super(typeArg);
        offset = length = 0;
        replacingNode = null;
    }
            
    /**
     * Initialises the event with all the details of what happened as well
     * as infromation from {@link oracle.xdo.parser.v2.XMLDOMMutationEvent}
     * @param StringArg we have to pass in the event type since DOM specifies
     * that the same event can be both initialized and dispatched.
     * @param canBubble flags whether this event can percolate up the tree
     * @param cancellable flags whether the user is allowed to cancel the
     * event.
     * @param relatedNode the node from which the event was fired.
     * @param replacingNode the node that replaced the related node.
     * @param prevNodeValue if the relatedNode is an attribute this shows what 
     * value it had before it was modified.
     * @param currNodeValue if the relatedNode is an attribute this shows what 
     * value it has now after it was modified.
     * @param attrName if the relatedNode is an attribute this shows its name. 
     */
    void initRangeEvent(String StringArg, boolean canBubble, boolean cancellable, 
                        Node relatedNode, Node replacingNode, 
                        String prevNodeValue, String currNodeValue, String attrName)
    {
        // Only replacingNode is added to the mutation-event fields. offset and length are left
        // untouched here, so an event that is reused keeps the values from its last setOffset and
        // setLength calls.
        initMutationEvent(StringArg, canBubble, cancellable, relatedNode, 
                          prevNodeValue, currNodeValue, attrName);
        this.replacingNode = replacingNode;
    }
        
	/**
	 * Sets the offset at which the event occurred.
	 * @param newOffset 
	 */
	void setOffset(int newOffset) { offset = newOffset; }
	
	/**
	 * Sets the length of the data that was changed.
	 * @param newLength The new length.
	 */
	void setLength(int newLength) { length = newLength; }

    /**
     * Gets the offset.
     * @return int The offest.
     */
	int getOffset() { return offset; }
	
    /** 
     * Gets the length of the data that was changed.
     * @return int The length.
     */
	int getLength() { return length; }
 
    /**
     * Gets the node that this one was replaced by. 
     * @return Node The replacing node.
     */   
    Node getReplacingNode()
    {
        return this.replacingNode;
    }
}
