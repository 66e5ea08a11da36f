/*
 * Recorded window-change element that inherits the screenshot and path attributes of
 * RecordedFormsNodeActionElement and adds read access to a recorded "title" attribute.
 */
package oracle.oats.scripting.modules.formsFT.modelElements.recorded;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.expressions.Expression;

public class RecordedWindowChangeElement extends RecordedFormsNodeActionElement {
  public static final ModelElementType ELEMENT_TYPE = new ModelElementType(RecordedWindowChangeElement.class.getName());

  public RecordedWindowChangeElement(Model model, int id) {
    super(model, id);
  }

  public RecordedWindowChangeElement(ModelElementType type, Model model) {
    super(type, model);
  }
  public RecordedWindowChangeElement(Model model) {
    super(model);
  }

  /**
   * Get the title of the window
   *
   * @return The title
   */
  public String getTitle() {
    Expression exp = super.getAttribute("title");
    // Without a recorded title the result is null; otherwise it is the expression's toString text,
    // not an evaluated value.
    if (exp == null) return null;
    return exp.toString();
  }

}
