/*
 * Wraps a frameset tag as a DOM element: its node name and children come from HTMLElementImpl,
 * while getCols and getRows return null and both setters do nothing.
 */
package oracle.oats.scripting.modules.http.api.internal.domElement;

import oracle.oats.scripting.modules.http.api.internal.domBuilder.DOMElementFactory;

import org.htmlparser.nodes.TagNode;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.html.HTMLFrameSetElement;

/**
 * Wrapper class for the HTMLFrameSet node
 * 
 */
public class HTMLFrameSetImpl extends HTMLElementImpl implements HTMLFrameSetElement
{

	public HTMLFrameSetImpl(final TagNode node, final Document document, final Node parentNode, final DOMElementFactory domElemFactory)
	{
		super(node, document, parentNode, domElemFactory);
	}

	@Override
	public String getCols()
	{
		return null;
	}

	@Override
	public String getRows()
	{
		return null;
	}

	@Override
	public void setCols(String cols)
	{
	}

	@Override
	public void setRows(String rows)
	{
	}
}
