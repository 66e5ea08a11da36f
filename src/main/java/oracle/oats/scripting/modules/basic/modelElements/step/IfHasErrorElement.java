/*
 * An IfElement variant with its own element type but the same "basic.if" description name. It
 * inherits the condition attribute and the else-if/else collection. Its single-model constructor
 * passes its own type up through IfElement(type, model).
 */
package oracle.oats.scripting.modules.basic.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;

@StepDescriptionTypeName(descriptionName="basic.if")
public class IfHasErrorElement extends IfElement
{
  public static final ModelElementType ELEMENT_TYPE = new ModelElementType(IfHasErrorElement.class.getName());

  public IfHasErrorElement(Model model)
  {
    super(ELEMENT_TYPE, model);
  }

  public IfHasErrorElement(ModelElementType type, Model model)
  {
    super(type, model);
  }

  public IfHasErrorElement(Model model, int id)
  {
    super(model, id);
  }

}
