/*
 * Represents one name/value pair that is a child of a post data, query string or form default
 * parameters element. Reverting to recorded data is delegated to the parent, which can find the
 * pair's position in the recorded request. Moves keep a form default parameters parent's pair list
 * up to date.
 */
package oracle.oats.scripting.modules.http.modelElements.step;

import oracle.oats.scripting.models.IRevertableElement;
import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.RecordedModel;
import oracle.oats.scripting.models.editpolicy.IEditPolicy;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;
import oracle.oats.scripting.modules.basic.modelElements.step.IUrlSkipParameterize;

@StepDescriptionTypeName(descriptionName = "http.NVPair")
public class NameValueElement extends AbstractNameValueElement implements IRevertableElement, IUrlSkipParameterize
{
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(NameValueElement.class.getName());

	public NameValueElement(Model model)
	{
		super(ELEMENT_TYPE, model);
	}

	public NameValueElement(Model model, int refCount)
	{
		super(model, refCount);
	}

	public NameValueElement(ModelElementType elementType, Model model)
	{
		super(elementType, model);
	}

	public void revertToRecordedData(RecordedModel theRecordedModel)
	{
		// Only post data and query string parents can revert a pair. Under any other parent, or
		// with no parent, nothing changes.
		ModelElement parentElement = findParent();
		if (parentElement == null)
			return;
		if (parentElement instanceof PostDataElement)
		{
			PostDataElement pdElement = (PostDataElement) parentElement;
			pdElement.revertSpecialNameValue(this, theRecordedModel);
		}
		else if (parentElement instanceof NavQueryStringElement)
		{
			NavQueryStringElement qsElement = (NavQueryStringElement) parentElement;
			qsElement.revertSpecialNameValue(this, theRecordedModel);
		}
	}

	public boolean willParentHandleRevert()
	{
		return true;
	}

	public boolean isLeafElement()
	{
		return true;
	}

	public IEditPolicy.Accept move(ModelElement newParent, ModelElement beforeElement)
	{
		// The old parent must be read before super.move, because afterwards findParent returns the
		// new parent. Its pair list is refreshed unless the move was refused.
		ModelElement oldParent = findParent();
		IEditPolicy.Accept result = super.move(newParent, beforeElement);
		if (oldParent instanceof FormSubmitDefaultParametersElement && !IEditPolicy.Accept.NO.equals(result))
			((FormSubmitDefaultParametersElement) oldParent).updatePairs();
		return result;
	}

	public boolean shouldSkipParameterize()
	{
		// Pairs under form default parameters are excluded from URL parameterization. Every other
		// placement, including having no parent, allows it.
		ModelElement parent = this.findParent();
		if (parent == null)
			return false;
		if (parent instanceof FormSubmitDefaultParametersElement)
			return true;
		return false;
	}

}
