/*
 * Flex form of StoreCellElement that adds only its own element type key and passes all three
 * constructor forms through to the parent.
 */
package oracle.oats.scripting.modules.flexFT.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.modules.functionalTest.modelElements.stepModel.StoreCellElement;

public class FlexFTStoreCellElement extends StoreCellElement
{
	/**
	 * Keyed by this class's fully qualified name and used by the one-argument constructor.
	 */
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(FlexFTStoreCellElement.class.getName());

	public FlexFTStoreCellElement(Model model) {
		super(ELEMENT_TYPE, model);
	}
	
	public FlexFTStoreCellElement(ModelElementType type, Model model) {
		super(type, model);
	}	
	
	public FlexFTStoreCellElement(Model model, int element) {
		super(model, element);
	}
}
