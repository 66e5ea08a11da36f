/*
 * Contract for elements that expose an alias as an Expression.
 */
package oracle.oats.scripting.modules.basic.modelElements.step;

import oracle.oats.scripting.models.expressions.Expression;

public abstract interface ICallableAssetElement {
	public abstract Expression getAlias();
}
