/*
 * Builds a result element whose name and optional namespace come from attribute value templates
 * evaluated on each run. Between its start and end events it emits a namespace declaration, the
 * attribute sets and the children.
 */
package oracle.xdo.parser.v2;

class XSLElement extends XSLNode implements XSLConstants
{
	// Stores the compiled data.
	private AttrValueTmpl elemNameVal;
	private AttrValueTmpl elemNSVal;

	/**
	 * Constructor.
	 */
	XSLElement(XSLStylesheet xss)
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

		String value = elemNameVal.getValue(context);
		String prefix = oracle.xdo.util.XMLUtil.getPrefix(value);
		String localName;

		if ( prefix != "" ) {
			localName =  
				oracle.xdo.util.XMLUtil.getLocalName(value);
		} else
			localName = value.intern();

		String nsName; 

		// A namespace attribute wins over the prefix. Otherwise the prefix is resolved against
		// this node's namespaces, and an unbound prefix is reported. Example: name="x:item" with x
		// bound to urn:a gives prefix x, local name item and namespace urn:a.
		if ( elemNSVal != null ) {
			nsName = elemNSVal.getValue(context).intern(); 
		} else if ( prefix != "" ) {
			nsName = resolveNamespacePrefix(prefix);
			if ( (nsName == "") || (nsName == null) ) {
				context.getError().error1(1008, ERROR,
										  prefix);
			}
		} else
			nsName = "";

		ev.startElement(prefix, localName, nsName);
				
		if (nsName != "")
			ev.namespaceAttr(prefix, nsName);

		processAttrSets(context);

		processChildren(context);

		ev.endElement(prefix, localName, nsName);
	}

	public void setAttribute(String name, String prefix, String localName, String value)
		throws XSLException
    {
		if ( name == "" ) {
			if ( localName == NAME ) {
				elemNameVal = new AttrValueTmpl(value, this);
			} else if ( localName == NAMESPACE ) {
				elemNSVal = new AttrValueTmpl(value, this);
			}
		}
		super.setAttribute(name, prefix, localName, value);
    }

	public void startContent() throws XSLException
    {
		if (elemNameVal== null)
			xss.err.error2(1009, ERROR, NAME, 
						   getQualifiedName());
    }
}
