/*
 * Models an else-if branch step. It stores one condition expression under the "expr" attribute,
 * refuses to be skipped, and names IfElement's type as the root it connects to.
 * IfElement.getConnectedElements collects instances of this class when they directly follow an if
 * step as siblings.
 */
package oracle.oats.scripting.modules.basic.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;

@StepDescriptionTypeName(descriptionName="basic.elseIf")
public class ElseIfElement extends StepElement implements ISpecialSkipElement, IConnectedElement
{
  public static final ModelElementType ELEMENT_TYPE = new ModelElementType(ElseIfElement.class.getName());
  public static final String ATTR_EXPR = "expr";
  
  public ElseIfElement(Model model)
  {
    super(ELEMENT_TYPE, model);
  }

  public ElseIfElement(ModelElementType type, Model model)
  {
    super(type, model);
  }

  public ElseIfElement(Model model, int id)
  {
    super(model, id);
  }

  public Expression getExpr()
  {
    return getAttribute(ATTR_EXPR, null);
  }
  
  public void setExpr(Expression expr)
  {
    setAttribute(ATTR_EXPR, expr);
  }

  /**
   * Returns false for every instance, so this branch never reports itself as skippable.
   */
  public boolean canSkip()
  {
    return false;
  }

  @Override
  public ModelElementType getConnectedRootType()
  {
    return IfElement.ELEMENT_TYPE;
  }
}
