/*
 * Flex object-action step that can restore its recorded state. Given the recorded model, it looks
 * up the recorded element by this step's recorded id. When that element is a RecordedEventElement,
 * it copies its path and then each of its attributes onto this step.
 */
package oracle.oats.scripting.modules.flexFT.modelElements.step;

import java.util.List;

import oracle.oats.scripting.models.IRevertableElement;
import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.RecordedModel;
import oracle.oats.scripting.modules.flexFT.modelElements.recorded.RecordedEventElement;
import oracle.oats.scripting.modules.functionalTest.modelElements.stepModel.AbstractObjectActionElement;

public class FlexFTObjectActionElement extends AbstractObjectActionElement implements IRevertableElement
{
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(FlexFTObjectActionElement.class.getName());

	public FlexFTObjectActionElement(Model model) {
		super(ELEMENT_TYPE, model);
	}
	
	public FlexFTObjectActionElement(ModelElementType type, Model model) {
		super(type, model);
	}	
	
	public FlexFTObjectActionElement(Model model, int element) {
		super(model, element);
	}
	
	public void revertToRecordedData(RecordedModel recordedModel) {
		// Copy path and attributes back from the recorded event element.
		if (recordedModel == null) {
		  return;
		}
		// Returns without changing anything when no element matches the id, just as it does for a
		// null model.
		final ModelElement object = recordedModel.find(getRecordedIdValue());
		if (object == null) {
		  return;
		}
		// Only RecordedEventElement sources are copied; any other element type leaves this step
		// unchanged.
		if ((Object) object instanceof RecordedEventElement)
		{
			RecordedEventElement revertObject = (RecordedEventElement)(Object)object;
			setPath(revertObject.getPath());
			List<String> attrs = revertObject.getAttributeNames();
			// Each attribute is set by name to the source's expression, so a name already present
			// on this step is set again from the recording.
			for (String attName : attrs)
				setAttribute(attName, revertObject.getAttribute(attName));
		}
	}
	
	  @Override
	  public boolean willParentHandleRevert() {
		  return false;
	  }

}
