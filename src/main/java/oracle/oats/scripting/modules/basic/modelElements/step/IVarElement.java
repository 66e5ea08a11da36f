/*
 * Contract for elements with a name, which can be set as an Expression or a String.
 */
package oracle.oats.scripting.modules.basic.modelElements.step;

import oracle.oats.scripting.models.expressions.Expression;

public interface IVarElement
{
  public Expression getName();
  
  public void setName(Expression name);
  
  public void setName(String name);
}
