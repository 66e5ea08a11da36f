/*
 * Represents a rollback step as a TransactionElement subtype that adds only its own type key,
 * applied by the constructor taking just a model.
 */
package oracle.oats.scripting.modules.utilities.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;

public class RollbackElement extends TransactionElement {
	
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(RollbackElement.class.getName());

	public RollbackElement(Model model) {
			
		super(ELEMENT_TYPE, model);
	}
	
	public RollbackElement(ModelElementType elementType, Model model) {
		
		super(elementType, model);
	}
	
	public RollbackElement(Model model, int id) {
		
		super(model, id);
	}
}
