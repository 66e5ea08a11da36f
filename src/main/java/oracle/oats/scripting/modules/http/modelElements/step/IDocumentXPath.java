package oracle.oats.scripting.modules.http.modelElements.step;

import oracle.oats.scripting.models.expressions.Expression;

/**
 * The <code>IDocumentXPath</code> defines an element with xpath to specify the document to look for.
 *
 */
public interface IDocumentXPath 
{
	/**
	 * XPath that selects the document to look in.
	 */
	public Expression getDocumentXPath();

	public void setDocumentXPath(Expression value);

	public void setDocumentXPath(String value);
	
}
