/*
 * Result element for an HTTP XML post navigation. It inherits all content, header and charset
 * handling from ResultNavElement and changes only its element type, its "http.xmlPostNav" step
 * description name and its large-attribute list.
 */
package oracle.oats.scripting.modules.http.modelElements.results;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.internal.LargeAttributeDeclaration;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;

@StepDescriptionTypeName(descriptionName = "http.xmlPostNav")
@LargeAttributeDeclaration(largeAttribues = {"CONTENT_SOURCE:version=1", "REQUEST_HEADERS:version=1"})
public class ResultXMLElement extends ResultNavElement {
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(ResultXMLElement.class.getName());
	
	/**
	 * Create a result http xml element from the specified model.
	 * 
	 * @param model
	 */
	public ResultXMLElement(final Model model) {
		super(ELEMENT_TYPE, model);
	}

	public ResultXMLElement(final ModelElementType elementType, final Model model) {
		super(elementType, model);
	}

	public ResultXMLElement(final Model model, final int hierId) {
		super(model, hierId);
	}
}
