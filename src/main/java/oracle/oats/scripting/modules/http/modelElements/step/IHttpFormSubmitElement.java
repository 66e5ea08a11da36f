/*
 * Declares the accessors a form-submit step exposes for its target XPath and its action, each
 * settable from a plain string or an expression.
 */
package oracle.oats.scripting.modules.http.modelElements.step;

import oracle.oats.scripting.models.expressions.Expression;

public interface IHttpFormSubmitElement
{
	public void setTargetXPath(String value);

	public void setTargetXPath(Expression value);

	public Expression getTargetXPath();

	public void setAction(String value);

	public void setAction(Expression value);

	public Expression getAction();
		
}
