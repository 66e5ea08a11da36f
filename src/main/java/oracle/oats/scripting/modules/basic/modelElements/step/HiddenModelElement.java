/*
 * A plain ModelElement, not a StepElement, built only from a model and an id.
 */
package oracle.oats.scripting.modules.basic.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElement;

public class HiddenModelElement extends ModelElement
{
  public HiddenModelElement(Model model, int id)
  {
    super(model, id);
  }
}
