/*
 * Flex form of TableTestElement that adds only its own element type key and passes all three
 * constructor forms through to the parent.
 */
package oracle.oats.scripting.modules.flexFT.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.modules.functionalTest.modelElements.stepModel.TableTestElement;

public class FlexFTTableTestElement extends TableTestElement
{
	/**
	 * Keyed by this class's fully qualified name and used by the one-argument constructor.
	 */
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(FlexFTTableTestElement.class.getName());

	public FlexFTTableTestElement(Model model) {
		super(ELEMENT_TYPE, model);
	}
	
	public FlexFTTableTestElement(ModelElementType type, Model model) {
		super(type, model);
	}	
	
	public FlexFTTableTestElement(Model model, int element) {
		super(model, element);
	}
}
