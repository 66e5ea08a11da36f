/*
 * Adds repository and script expressions to the alias contract; IterateInsertScriptElement builds
 * its alias from both.
 */
package oracle.oats.scripting.modules.basic.modelElements.step;

import oracle.oats.scripting.models.expressions.Expression;

public interface IDynamicSubScriptElement extends ICallableAssetElement
{
  public Expression getRepository();

  public Expression getScript();
}
