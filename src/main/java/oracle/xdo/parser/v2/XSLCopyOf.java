/*
 * Evaluates the select expression and writes its result. Nodes are reported one by one through the
 * context, and a result tree fragment through its top-level children. Any other value is written
 * as character data.
 */
package oracle.xdo.parser.v2;

class XSLCopyOf extends XSLNode implements XSLConstants
{
	// Stores compiled data.
	private XSLExprBase exp;

	/**
	 * Constructor.
	 */
	XSLCopyOf(XSLStylesheet xss)
		throws XSLException
	{
		super(xss);

		elementType = EMPTY;
	}

	public void processAction(XSLTContext context)
		throws XSLException
	{
		setContextBaseURL(context);
		XSLEventHandler ev = context.getEventHandler();

		/*
		 *	Try for evaluating a node-set expression.
		 */
		exp.evaluate(context);
		XSLExprValue val = context.popExprValue();

		if ( val.isSequenceType(2097152) ) {

			if ( val.hasMoreItems() ) {
				// Reading one node and then asking for more tells a single node apart from a
				// longer sequence. Example: one parentless document node is unwrapped into its
				// children, while two documents are each reported whole.
				XMLNode cn = val.nextNode();

				// A lone parentless document node is copied through its children.
				if ( val.hasMoreItems() || (cn.getNodeType() != XMLNode.DOCUMENT_NODE) || (cn.getParentNode() != null) )
				{
					context.reportNode(cn, cpns);
					while ( val.hasMoreItems() )
						context.reportNode(val.nextNode(), cpns);
				} else {
					for(XMLNode n = (XMLNode)cn.getFirstChild(); 
						n != null; n = (XMLNode)n.getNextSibling())
						context.reportNode(n, cpns);
				}
				
			}
		} 

		/*
		 *	Try for evaluating a result tree fragment
		 */
		else if ( val.isSequenceType(4194304) ) {
			for (XMLNode node = (XMLNode)val.getResultTreeValue().
					getFirstChild(); node != null;
					node = (XMLNode)node.getNextSibling())
				context.reportNode(node, cpns);
		}

		/*
		 *	Otherwise the content has to be converted into a string.
		 */
		 else {
			// From version 20 on, each item's string is written as a separate characters event;
			// earlier versions write the whole value's string once.
			if ( version >= 20 ) { 
				ev.characters(val.nextItem().getStringValue(), false);
				while ( val.hasMoreItems() ) {
					ev.characters(val.nextItem().getStringValue(), false);
				}
			} else
				ev.characters(val.getStringValue(), false);
		}
	}

	public void setAttribute(String name, String prefix, String localName, String value)
		throws XSLException
    {
      if ( (name == "") && (localName == SELECT) ) {
        exp = XSLExprBase.createExpression(value, this, xss);
      } else if ( (name == "") && (localName == COPY_NAMESPACES) )
	     cpns = (value.intern() != "no");

      // In a version 10 stylesheet cpns is forced back to true after every attribute, overriding
      // copy-namespaces.
      if ( this.version == 10 )
           cpns = true;

      super.setAttribute(name, prefix, localName, value);
    }

	public void startContent() throws XSLException
	{
		if (exp == null)
			xss.err.error2(1009, ERROR, SELECT, 
						   getQualifiedName());
    }

    private boolean cpns = true;
}
