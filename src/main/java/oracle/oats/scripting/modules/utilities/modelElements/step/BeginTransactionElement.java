/*
 * Marks the start of a transaction as a TransactionElement subtype; it adds only its own type key,
 * which the constructor taking just a model applies.
 */
package oracle.oats.scripting.modules.utilities.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;

public class BeginTransactionElement extends TransactionElement {
	
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(BeginTransactionElement.class.getName());

	public BeginTransactionElement(Model model) {
			
		super(ELEMENT_TYPE, model);
	}
	
	public BeginTransactionElement(ModelElementType elementType, Model model) {
		
		super(elementType, model);
	}
	
	public BeginTransactionElement(Model model, int id) {
		
		super(model, id);
	}
}
