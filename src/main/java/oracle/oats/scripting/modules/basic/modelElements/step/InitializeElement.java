/*
 * Marks the initialize method declaration: a MethodDeclarationElement subclass with its own
 * element type that answers true to isInitializeElement.
 */
package oracle.oats.scripting.modules.basic.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;

@StepDescriptionTypeName(descriptionName = "basic.init")
public class InitializeElement extends MethodDeclarationElement {
  public final static ModelElementType ELEMENT_TYPE = new ModelElementType(InitializeElement.class.getName());

  public InitializeElement(Model model) {
    super(InitializeElement.ELEMENT_TYPE, model);
  }

  public InitializeElement(ModelElementType type, Model model) {
    super(type, model);
  }

  public InitializeElement(Model model, int id) {
    super(model, id);
  }

  /**
   * Returns true for every instance; this flag is the only behavior added over the base class.
   */
  public boolean isInitializeElement()
  {
    return true;
  }
}
