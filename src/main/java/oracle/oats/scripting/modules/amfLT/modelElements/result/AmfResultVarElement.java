package oracle.oats.scripting.modules.amfLT.modelElements.result;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;
import oracle.oats.scripting.modules.basic.modelElements.result.ResultVariableElement;

/**
 * AMF var element specific result element.
 */
@StepDescriptionTypeName (descriptionName="amf.var")
public class AmfResultVarElement extends ResultVariableElement {
	/** This result element's model element type. */
	public final static ModelElementType ELEMENT_TYPE = new ModelElementType(AmfResultVarElement.class.getName());


	/** Constructor.
	 * @param p_model The parent model.
	 */
	public AmfResultVarElement(Model p_model) {
		// Shares the "amf.var" description name with the step VarElement, so results are described
		// like the step that produced them.
		super(ELEMENT_TYPE, p_model);
	}

	/**  Constructor.
	 * @param p_elementType The type of this var element.
	 * @param p_model The parent model.
	 */
	public AmfResultVarElement(ModelElementType p_elementType, Model p_model) {
		super(p_elementType, p_model);
	}

	/**  Constructor.
	 * @param p_model The parent model.
   	 *@param p_iId  The ID of this element that uniquely identifies the element within the model.
	 */
	public AmfResultVarElement(Model p_model, int p_iId) {
		super(p_model, p_iId);
	}
}
