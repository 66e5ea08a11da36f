package oracle.oats.scripting.modules.webdom.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.RecordedModel;
import oracle.oats.scripting.models.StepModel;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;
import oracle.oats.scripting.modules.webdom.modelElements.recorded.RecordedCapturePageElement;

/**
 * The Class CapturePageElement.
 */
@StepDescriptionTypeName(descriptionName = "web.capPage")
public class CapturePageElement extends DomNodeActionElement {

	/** The element type. */
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(
			CapturePageElement.class.getName());
	
	/**
	 * Instantiates a new capture page element.
	 * 
	 * @param model the model
	 */
	public CapturePageElement(Model model) {
		super(ELEMENT_TYPE, model);
	}
	
	/**
	 * Instantiates a new capture page element.
	 * 
	 * @param type the type
	 * @param model the model
	 */
	public CapturePageElement(ModelElementType type, Model model) {
		super(type, model);
	}
	
	/**
	 * Instantiates a new capture page element.
	 * 
	 * @param model the model
	 * @param docLocation the doc location
	 */
	public CapturePageElement(Model model, int docLocation) {
		super(model, docLocation);
	}
	
	/**
	 * Returns the value of the recorded URL from the RecordedCapturePageElement recorded step
	 * 
	 * @return the recorded url
	 */
	public String getRecordedUrl() {
		// Returns null when there is no matching recorded capture page step rather than failing.
		RecordedCapturePageElement pageElement = getRecordedElement();
		if (pageElement == null)
			return null;
		return pageElement.getUrl();
	}

	/**
	 * Returns the value of the recorded title from the RecordedCapturePageElement recorded step
	 * 
	 * @return the recorded title
	 */
	public String getRecordedTitle() {
		RecordedCapturePageElement pageElement = getRecordedElement();
		if (pageElement == null)
			return null;
		return pageElement.getTitle();		
	}
	
	private RecordedCapturePageElement getRecordedElement(){
		// Assumes this element belongs to a StepModel; any other model type makes this cast throw.
		StepModel model = (StepModel)this.getModel();
		RecordedModel recordedModel = model.getRecordedModel();
		int recId = getRecordedIdValue();
		// A recorded id of zero is treated as no recorded step, so the lookup is skipped.
		if (recId == 0){
			return null;
		}
		ModelElement element = recordedModel.find(recId);
		// A recorded element of another type counts as absent, so callers only ever receive null
		// or a capture page record.
		if (element != null && element instanceof RecordedCapturePageElement){
			return (RecordedCapturePageElement)element;
		}
		else {
			return null;
		}
	}
}
