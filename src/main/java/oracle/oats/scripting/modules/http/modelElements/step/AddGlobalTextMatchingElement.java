/*
 * Gives the global text matching step its own element type. All data and behaviour come from
 * TextMatchingElement, and only the model-only constructor fixes the type to this class's
 * ELEMENT_TYPE.
 */
package oracle.oats.scripting.modules.http.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;

public class AddGlobalTextMatchingElement extends TextMatchingElement {

  public static final ModelElementType ELEMENT_TYPE = new ModelElementType(AddGlobalTextMatchingElement.class.getName());

  public AddGlobalTextMatchingElement(Model model){
    super(ELEMENT_TYPE, model);
  }

  public AddGlobalTextMatchingElement(ModelElementType type, Model model){
    super(type, model);
  }

  public AddGlobalTextMatchingElement(Model model, int id){
    super(model, id);
  }

  
}
