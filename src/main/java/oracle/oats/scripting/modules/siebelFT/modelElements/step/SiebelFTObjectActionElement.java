/*
 * Describes an action step on an object that can be reset from the recording it came from.
 * revertToRecordedData looks up the recorded element by this step's recorded id. When that element
 * is a RecordedEventElement, it copies the path and then every recorded attribute onto this step.
 */
package oracle.oats.scripting.modules.siebelFT.modelElements.step;

import java.util.List;

import oracle.oats.scripting.models.IRevertableElement;
import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.RecordedModel;
import oracle.oats.scripting.modules.functionalTest.modelElements.stepModel.AbstractObjectActionElement;
import oracle.oats.scripting.modules.siebelFT.modelElements.recorded.RecordedEventElement;

public class SiebelFTObjectActionElement extends AbstractObjectActionElement implements IRevertableElement
{
    public static final ModelElementType ELEMENT_TYPE = new ModelElementType(SiebelFTObjectActionElement.class.getName());
      
    public SiebelFTObjectActionElement(Model model)
    {
        super(ELEMENT_TYPE, model);
    }

    public SiebelFTObjectActionElement(ModelElementType type, Model model)
    {
        super(type, model);
    }

    public SiebelFTObjectActionElement(Model model, int id)
    {
        super(model, id);
    }   
    
    @Override
	public void revertToRecordedData(RecordedModel recordedModel) 
	{
		if (recordedModel == null)
		{
			return;
		}
		// With no recorded model, or no recorded element for this id, the step is left unchanged.
		// The same holds when the match is any other recorded type.
		ModelElement recordedElement = recordedModel.find(getRecordedIdValue());
		
		if( recordedElement == null)
		{
			return;
		}

		if( recordedElement instanceof RecordedEventElement )
		{
			RecordedEventElement recorded = (RecordedEventElement)recordedElement;
			
			//pull out the access framework relavent data
			setPath(recorded.getPath());
			
			//copy over all the attributes from what we recorded
			List<String> attrNames = recorded.getAttributeNames();
			// Each recorded attribute name is set on this step to the recorded value. Attributes
			// that exist only on this step are not removed.
			for(String name : attrNames)
			{
				setAttribute(name, recorded.getAttribute(name));
			}
		}
		
	}

	@Override
	public boolean willParentHandleRevert() 
	{
		return false;
	}
}
