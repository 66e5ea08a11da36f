/*
 * Tree collapse step element that takes all its behavior from CustomMultiArgsElement and adds only
 * its own element type and a fixed argument literal type.
 */
package oracle.oats.scripting.modules.jet.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.modules.webdom.modelElements.step.CustomMultiArgsElement;

public class JETTreeCollapseItemElement extends CustomMultiArgsElement {

	/**
	 * Built from the fully qualified class name, so each of the four tree step classes gets a
	 * differently named type.
	 */
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(JETTreeCollapseItemElement.class.getName());

	public JETTreeCollapseItemElement(Model owner) {
		super(ELEMENT_TYPE, owner);

	}

	public JETTreeCollapseItemElement(ModelElementType elementType, Model model) {
		super(elementType, model);

	}

	public JETTreeCollapseItemElement(Model model, int endPosition){
		super(model, endPosition);
    }

	/**
	 * Returns "String" for every instance, whatever the model or arguments.
	 */
	public String getSupportedArgumentLiteralTypes(){
		return "String";
	}	
	
	

}
