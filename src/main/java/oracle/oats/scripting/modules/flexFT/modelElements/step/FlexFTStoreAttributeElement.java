/*
 * Flex form of StoreAttributeElement that adds only its own element type key and passes all three
 * constructor forms through to the parent.
 */
package oracle.oats.scripting.modules.flexFT.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.modules.functionalTest.modelElements.stepModel.StoreAttributeElement;

public class FlexFTStoreAttributeElement extends StoreAttributeElement
{
	/**
	 * Keyed by this class's fully qualified name and used by the one-argument constructor.
	 */
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(FlexFTStoreAttributeElement.class.getName());

	public FlexFTStoreAttributeElement(Model model) {
		super(ELEMENT_TYPE, model);
	}
	
	public FlexFTStoreAttributeElement(ModelElementType type, Model model) {
		super(type, model);
	}	
	
	public FlexFTStoreAttributeElement(Model model, int element) {
		super(model, element);
	}
}
