/*
 * Models a leaf step that logs a message, kept as an expression under the "msg" attribute. Unlike
 * the sibling step classes, it carries no StepDescriptionTypeName annotation.
 */
package oracle.oats.scripting.modules.basic.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;

public class LogElement extends StepElement
{
  public static final ModelElementType ELEMENT_TYPE = new ModelElementType(LogElement.class.getName());
  public static final String ATTR_MSG = "msg";
  
  public LogElement(Model model)
  {
    super(ELEMENT_TYPE, model);
  }

  public LogElement(ModelElementType type, Model model)
  {
    super(type, model);
  }

  public LogElement(Model model, int id)
  {
    super(model, id);
  }

  public Expression getMsg()
  {
    return getAttribute(ATTR_MSG, null);
  }
  
  /**
   * A null string stores null; any other string is wrapped in a Literal, so "done" becomes new
   * Literal("done").
   */
  public void setMsg(String msg)
  {
    setMsg(msg == null ? null : new Literal(msg));
  }
  
  public void setMsg(Expression msg)
  {
    setAttribute(ATTR_MSG, msg);
  }
  
  public boolean isLeafElement() { return true; }
}
