/*
 * An XML post step for web service requests that, after the inherited revert to recorded data,
 * adds default headers taken from the same recorded model.
 */
package oracle.oats.scripting.modules.webservice.modelelements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.RecordedModel;
import oracle.oats.scripting.modules.http.modelElements.step.XmlPostElement;
import oracle.oats.scripting.modules.webservice.modelelements.utils.WSModelElementUtil;

/**
 * XML post element for web service requests; default headers are added when
 * reverting to the recorded data.
 */
public class WSPostElement extends XmlPostElement {
    
    public static final ModelElementType ELEMENT_TYPE = new ModelElementType(WSPostElement.class.getName());
        
    public WSPostElement(Model model) {
        super(ELEMENT_TYPE, model);
    }
    
    public WSPostElement(ModelElementType type, Model model) {
        super(type, model);
    }
    
    public WSPostElement(Model model, int id) {
        super(model, id);
    }
    
    @Override
    public void revertToRecordedData(RecordedModel recordedModel) {
        // The parent revert runs first, so the default headers are added after the recorded state
        // has been restored.
        super.revertToRecordedData(recordedModel);
        //add default headers
        WSModelElementUtil.createDefaultHeaders(this,recordedModel);
    }
}
