/*
 * Represents a commit step as a TransactionElement subtype whose only addition is its own type
 * key, applied by the constructor that takes just a model.
 */
package oracle.oats.scripting.modules.utilities.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;

public class CommitElement extends TransactionElement {
	
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(CommitElement.class.getName());

	public CommitElement(Model model) {
			
		super(ELEMENT_TYPE, model);
	}
	
	public CommitElement(ModelElementType elementType, Model model) {
		
		super(elementType, model);
	}
	
	public CommitElement(Model model, int id) {
		
		super(model, id);
	}
}
