/*
 * Runs a named template from a call site. The template is looked up by name once, in finalize().
 * At run time each with-param child is evaluated into a Hashtable taken from the context, handed
 * to that template before it runs, and freed afterward. The with-param children are kept apart
 * from the ordinary children in paramList, so finalize() and printChildren() walk them on their
 * own.
 */
package oracle.xdo.parser.v2;

import java.io.PrintWriter;
import java.util.Hashtable;

import oracle.xdo.util.FastVector;

class XSLCallTemplate extends XSLNode implements XSLConstants
{
	// Stores the compiled data.
	private NSName  templName;
	private XSLTemplate template;
	private FastVector paramList;
	private int         nParams;
		
	/**
	 * Constructor.
	 */
	XSLCallTemplate(XSLStylesheet xss)
		throws XSLException
	{
		super(xss);
		elementType = MISC_ELEMENTS;
	}

	public void processAction(XSLTContext context)
		throws XSLException
	{
		setContextBaseURL(context);

		Hashtable params = null;

		if ( nParams > 0 )
		{
			params = context.allocHashtable();

			for(int i=0; i < nParams; i++)
			{
				XSLVariable param = (XSLVariable) paramList.elementAt(i);
				// Values are evaluated in the caller's context, before the current-template index
				// is switched below.
				params.put(param.getName(), param.getValue(context));
			}
		}

		int currentTmpl = context.getCurrentTmpl();

		// The caller's template index is saved above and restored after the call, so the marker
		// value applies only while the named template runs.
		context.setCurrentTmpl(TEMPLATE_INDEX_CALLTEMPLATE);

		/* 
		 * Process the named template resolved in finalize().
		 */
		template.setParams(params, context);
		template.processAction(context);

		context.setCurrentTmpl(currentTmpl);

		if ( params != null )
		    context.freeHashtable(params);
	}

	public void appendChild(XSLNode node)
			throws XSLException
	{
		super.appendChild(node);

		if ((node.namespace == XSLNAMESPACE ) && (node.localName == WITH_PARAM) )
		{
			if ( paramList == null )
				paramList = new FastVector(4);

			paramList.addElement( node );
			nParams++;
			// Drops the node super.appendChild just added, so a with-param lives only in paramList
			// and processChildren never runs it as an instruction.
			children.setSize(children.size()-1);
		}
	}

	public void setAttribute(String name, String prefix, String localName, String value)
		throws XSLException
    {
		if ( (name == "") && ( localName == NAME ) )
		{
			templName = resolveQname(value);
		}
		super.setAttribute(name, prefix, localName, value);
    }

	public void startContent() throws XSLException
    {
		if (templName == null)
				xss.err.error2(1009, ERROR, NAME, 
							   getQualifiedName());
    }

	public void finalize() throws XSLException
	{
		for (int i = 0; i < nParams; i++)
			((XSLNode)paramList.elementAt(i)).finalize();

		super.finalize();

		if ( templName != null )
		{
			template = xss.getNamedTemplate(templName);

			if ( template == null )
			{
				xss.err.setLocator(this);
				xss.err.error1(1049, ERROR, 
							   templName.getQualifiedName());
				return;
			}
		}
    }

	void printChildren(PrintWriter pw, int indent)
	{
		for (int i = 0; i < nParams; i++)
			((XSLNode)paramList.elementAt(i)).printXSLNode(pw, indent);
		super.printChildren(pw, indent);
	}
}
