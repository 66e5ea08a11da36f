/*
 * Resolves a result element to its RecordedElement in a recorded model by reading the element's
 * integer "recid" attribute and passing it to find; a null model, no match, or a match that is not
 * a RecordedElement all yield null.
 */
package oracle.oats.scripting.modules.basic.api.internal.result;

import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.RecordedElement;
import oracle.oats.scripting.models.RecordedModel;
import oracle.oats.scripting.models.ResultModelElement;
import oracle.oats.scripting.models.expressions.LiteralInt;

public class ResultElementUtility
{
	protected RecordedElement getRecordedElement(ResultModelElement element, RecordedModel recordedModel)
	{
		Integer recId = getRecordedId(element);
		if(recordedModel == null)
			return null;
			
		ModelElement rec = recordedModel.find(recId);
		if(rec != null && rec instanceof RecordedElement)
		{
			RecordedElement re = (RecordedElement)rec;		
			return re;									
		}
			
		return null;		
	}
	
    private static int getRecordedId(ModelElement element)
	 {
    	// A missing "recid" attribute defaults to 0, and that 0 is then what find receives.
    	return LiteralInt.valueOf(element.getAttribute("recid", new LiteralInt(0))).getIntValue();
	 }
    
}
