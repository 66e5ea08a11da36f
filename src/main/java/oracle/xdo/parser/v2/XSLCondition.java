/*
 * Implements if, choose, when and otherwise in one class, switching on the element's local name.
 * For a choose, appendChild tracks childState so that otherwise comes last and follows at least
 * one when. processAction relies on that order: it runs the first when whose test is true, or else
 * the first non-when child.
 */
package oracle.xdo.parser.v2;

class XSLCondition extends XSLNode implements XSLConstants
{
	// Stores the compiled data.
	private XSLExprBase testExpr;
	/**
	 * For a choose: 0 before any when, 1 after a when, 2 after an otherwise; any child appended in
	 * state 2 is reported.
	 */
	private int childState;
	
	/**
	 * Constructor.
	 */
	XSLCondition(XSLStylesheet xss)
		throws XSLException
	{
		super(xss);
	}

	public int getElementType()
	{
		if ( localName == CHOOSE )
			elementType = MISC_ELEMENTS;
		else
			elementType = INST_TEMPLATE;

		return elementType;
	}

	public void processAction(XSLTContext context)
		throws XSLException
	{
		setContextBaseURL(context);

		String local = getLocalName();

		if ( local == CHOOSE ) {
			// Search for a when match
			int size = children.size();
			for (int i = 0; i < size; ++i) {
				XSLCondition child = (XSLCondition) children.elementAt(i);

				String childlocal = child.getLocalName();
				// Now, we see "otherwise" as the last node in children, return
				// this node:
				if ( childlocal != WHEN ) {
					child.processAction(context);
					return;
				} else if ( child.testCondition(context) ) {
					// The child's processAction takes the WHEN branch and runs its body without
					// testing again. Example: for when(false), when(true), otherwise, the loop
					// stops at the second child.
					child.processAction(context);
					return;
				}
			}
		} 
		else if ( local == WHEN || local == OTHERWISE ) {
			processChildren(context);
		}
		else if ( (local == IF) && testCondition(context) ) {
			processChildren(context);
		}
	}

	private boolean testCondition(XSLTContext context)
		throws XSLException
	{
		if ( testExpr == null )
			context.getError().error2(1009, ERROR, TEST, 
										  localName);
									  
		testExpr.evaluate(context);
			
		// The expression leaves its result on the context's value stack, and popping it here keeps
		// that stack balanced.
		return context.popExprValue().getBooleanValue();
	}

	public void appendChild(XSLNode node)
		throws XSLException
	{
		super.appendChild(node);

		if ( localName != CHOOSE )
			return;

		if ( childState == 2 )
			xss.err.error2(1029, ERROR, 
						   node.localName, "choose");

		if (node.namespace == XSLNAMESPACE) {
			if (node.localName == WHEN) 
				childState = 1; // After a when. 
			else if (node.localName == OTHERWISE) {
				if (childState == 0) 
					xss.err.error2(1010, ERROR, "when",
									   getQualifiedName());
				childState = 2; // After an otherwise
			}
		}
	}

	public void setAttribute(String name, String prefix, String localName, String value)
		throws XSLException
    {
		// Only if and when compile a test; on choose or otherwise a test attribute is passed to
		// the superclass alone.
		if ( (this.localName != CHOOSE) && 
				(this.localName != OTHERWISE) &&
				(name == "") && (localName == TEST) )
		{
			testExpr = XSLExprBase.createExpression(value, this, xss);
		}
		super.setAttribute(name, prefix, localName, value);
    }

	public void startContent() throws XSLException
    {
		if ( (localName != CHOOSE) && ( localName != OTHERWISE) 
			 && (testExpr == null) )
			xss.err.error2(1009, ERROR, TEST,
						   getQualifiedName());
    }

	void endContent() throws XSLException
	{
		if ( (localName == CHOOSE) && (childState == 0) )
			xss.err.error2(1010, ERROR, "when", 
						   getQualifiedName());
		super.endContent();
	}
}
