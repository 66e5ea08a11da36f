/*
 * Models an error recovery step with two expression attributes: the error identifier under
 * "errorId" and the recovery action under "action". Each has an Expression setter and a
 * convenience setter. The convenience setters wrap a plain value, a String in a Literal and an int
 * index in an EnumExpression, then store it under the same attribute key.
 */
package oracle.oats.scripting.modules.basic.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.expressions.EnumExpression;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;

@StepDescriptionTypeName(descriptionName = "basic.errorRecovery")
public class ErrorRecoveryElement extends StepElement
{
  public static final ModelElementType ELEMENT_TYPE = new ModelElementType(ErrorRecoveryElement.class.getName());
  public static final String ATTR_ERROR_ID = "errorId";
  public static final String ATTR_ACTION = "action";
  
  public ErrorRecoveryElement(Model model)
  {
    super(ELEMENT_TYPE, model);
  }
  
  public ErrorRecoveryElement(ModelElementType type, Model model)
  {
    super(type, model);
  }

  public ErrorRecoveryElement(Model model, int id)
  {
    super(model, id);
  }

  public Expression getErrorId()
  {
    return getAttribute(ATTR_ERROR_ID);
  }
  
  public void setErrorId(Expression errorId)
  {
    setAttribute(ATTR_ERROR_ID, errorId);
  }
  
  /**
   * A null string stores null rather than a Literal wrapping null, so setErrorId((String) null)
   * behaves like setErrorId((Expression) null).
   */
  public void setErrorId(String errorId)
  {
    setErrorId( errorId == null ? null : new Literal(errorId) );
  }
  
  public Expression getAction()
  {
    return getAttribute(ATTR_ACTION);
  }
  
  public void setAction(Expression action)
  {
    setAttribute(ATTR_ACTION, action);
  }
  
  /**
   * No range check is made on the index here; for example, 2 is stored as new EnumExpression(2).
   */
  public void setAction(int actionIndex)
  {
    setAction( new EnumExpression(actionIndex) );
  }
}
