/*
 * Marks the iteration method declaration: a MethodDeclarationElement subclass with its own element
 * type that answers true to isIterateElement.
 */
package oracle.oats.scripting.modules.basic.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;

@StepDescriptionTypeName(descriptionName = "basic.iteration")
public class IterateElement extends MethodDeclarationElement {
  public static final ModelElementType ELEMENT_TYPE = new ModelElementType(IterateElement.class.getName());

  public IterateElement(Model model) {
    super(IterateElement.ELEMENT_TYPE, model);
  }

  public IterateElement(ModelElementType type, Model model) {
    super(type, model);
  }

  public IterateElement(Model model, int id) {
    super(model, id);
  }

  /**
   * Fixed at true; this is the only behavior the class adds over MethodDeclarationElement.
   */
  public boolean isIterateElement()
  {
    return true;
  }
}
