/*
 * Copies the current context node to the output through the event handler. An element with a
 * parent gets start and end events around its attribute sets and the instruction's children. A
 * parentless document, element or fragment contributes only that content. Text, comments,
 * processing instructions and attributes are emitted directly, and other node types produce
 * nothing.
 */
package oracle.xdo.parser.v2;

class XSLCopy extends XSLNode implements XSLConstants
{
	/**
	 * Constructor.
	 */
	XSLCopy(XSLStylesheet xss)
		throws XSLException
	{
		super(xss);

		elementType = INST_TEMPLATE;
	}

	public void processAction(XSLTContext context)
		throws XSLException
	{
		setContextBaseURL(context);

		XSLEventHandler ev = context.getEventHandler();
		XMLNode node = context.getContextNode();
		String tmp;
		int type = 0;

		switch ( node.getNodeType() )
		{
		case XMLNode.DOCUMENT_NODE:
		case XMLNode.ELEMENT_NODE:
		case XMLNode.DOCUMENT_FRAGMENT_NODE:
			if ( node.getParentNode() == null) {
				processAttrSets(context);
				processChildren(context);
			} else {
				XMLElement e = (XMLElement)node;
				ev.startElement(e.getNodePrefix(), e.getNodeLocalName(), 
								e.getNamespace());
				
				tmp =e.getAttribute("xml:space");
				boolean hasSpec = false;
				// An empty result means no xml:space attribute. "preserve" and "default" set the
				// source whitespace mode; any other value clears hasSpec, so no reset follows.
				if ( !tmp.equals("") ) {
					hasSpec = true;

					if ( tmp.equals("preserve") )
					    	context.setSrcWhiteSpaceMode(true);
					else if ( tmp.equals("default") )
					        context.setSrcWhiteSpaceMode(false);
					else
						hasSpec = false;
				}

				processAttrSets(context);

				if ( cpns )
				    copyNamespaces(e,ev);
				
				processChildren(context);
					
				// if started from xml:space, reset the white space mode to 
				// previous.
				if ( hasSpec )
				    context.resetSrcWhiteSpaceMode();
				
				ev.endElement(e.getNodePrefix(), e.getNodeLocalName(), 
							  e.getNamespace());
			}

			break;
		case XMLNode.TEXT_NODE:
			ev.characters(((XMLText)node).getNodeValue(), false);
			break;
		case XMLNode.ATTRIBUTE_NODE:
			XMLAttr attr = (XMLAttr)node;
			String prefix = attr.getNodePrefix();
			String localName = attr.getNodeLocalName();
			String namespaceIRI = attr.getNamespace();

			// Namespace declarations are not copied as attributes; a prefixed attribute outside
			// xml: first declares its namespace so the prefix is bound in the output.
			if ( (prefix == "xmlns") || (localName == "xmlns") )
				break;

			if ( (prefix != "xml") && (prefix != "") ) {
				ev.namespaceAttr(prefix, namespaceIRI);
			}

			ev.attribute(prefix, attr.getNodeLocalName(), namespaceIRI, 
						attr.getNodeValue());
			break;                
		case XMLNode.PROCESSING_INSTRUCTION_NODE:
			ev.processingInstruction(node.getNodeName(), node.getNodeValue());
			break;

		case XMLNode.COMMENT_NODE:
			ev.comment(node.getNodeValue());
			break;
		default:
			break;
		}
	}

	public void setAttribute(String name, String prefix, String localName, String value)
		throws XSLException
    {
      // Only the exact value "no" turns namespace copying off; the value is interned first because
      // the comparison is by identity. In a version 10 stylesheet cpns is set back to true on
      // every attribute.
      if ( (name == "") && (localName == COPY_NAMESPACES) )
	     cpns = (value.intern() != "no");

      if ( this.version == 10 )
           cpns = true;

      super.setAttribute(name, prefix, localName, value);
    }

    private boolean cpns = true;
}
