/*
 * Models the finally block of a try construct. It has no attributes of its own, reports itself as
 * never skippable, and names TryElement's type as the root it connects to.
 */
package oracle.oats.scripting.modules.basic.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;

@StepDescriptionTypeName(descriptionName="basic.finally")
public class FinallyElement extends StepElement implements ISpecialSkipElement, IConnectedElement
{
  public static final ModelElementType ELEMENT_TYPE = new ModelElementType(FinallyElement.class.getName());
  
  public FinallyElement(Model model)
  {
    super(ELEMENT_TYPE, model);
  }

  public FinallyElement(ModelElementType type, Model model)
  {
    super(type, model);
  }

  public FinallyElement(Model model, int id)
  {
    super(model, id);
  }
  
  /**
   * Returns false for every instance, so this block is never marked skippable.
   */
  public boolean canSkip()
  {
    return false;
  }

  @Override
  public ModelElementType getConnectedRootType()
  {
    return TryElement.ELEMENT_TYPE;
  }
}
