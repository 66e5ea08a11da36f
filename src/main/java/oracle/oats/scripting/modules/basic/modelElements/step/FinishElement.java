/*
 * Marks the finish method declaration: a MethodDeclarationElement subclass with its own element
 * type that answers true to isFinishElement and holds no further state.
 */
package oracle.oats.scripting.modules.basic.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;

@StepDescriptionTypeName(descriptionName="basic.finish")
public class FinishElement extends MethodDeclarationElement {
  public static final ModelElementType ELEMENT_TYPE = new ModelElementType(FinishElement.class.getName());

  public FinishElement(Model model) {
    super(FinishElement.ELEMENT_TYPE, model);
  }

  public FinishElement(ModelElementType type, Model model) {
    super(type, model);
  }

  public FinishElement(Model model, int id) {
    super(model, id);
  }

  /**
   * Returns true unconditionally; this is the only behavior the class adds over
   * MethodDeclarationElement.
   */
  public boolean isFinishElement()
  {
    return true;
  }
}
