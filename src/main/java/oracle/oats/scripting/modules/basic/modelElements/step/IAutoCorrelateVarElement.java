/*
 * Extends the variable-name contract with a last value, which can be set as an Expression or a
 * String.
 */
package oracle.oats.scripting.modules.basic.modelElements.step;

import oracle.oats.scripting.models.expressions.Expression;

public interface IAutoCorrelateVarElement extends IVarElement
{
  public Expression getLastValue();
  
  public void setLastValue(Expression value);
  
  public void setLastValue(String value);
}
