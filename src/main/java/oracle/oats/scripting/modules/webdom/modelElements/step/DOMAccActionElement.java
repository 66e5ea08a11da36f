package oracle.oats.scripting.modules.webdom.modelElements.step;

import java.util.List;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.RecordedModel;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;
import oracle.oats.scripting.modules.webdom.common.api.internal.utilities.AccUtil;
import oracle.oats.scripting.modules.webdom.modelElements.recorded.RecordedDOMElement;

/**
 * The Class DOMAccActionElement.
 */
@StepDescriptionTypeName(descriptionName = "web.action")
public class DOMAccActionElement extends DomNodeActionElement {
	
	/** The Constant ELEMENT_TYPE. */
	public static final ModelElementType ELEMENT_TYPE = 
			new ModelElementType(DOMAccActionElement.class.getName());
	
	/** The Constant ATTR_ACCPATH. */
	public static final String ATTR_ACCPATH = "accPath";
	
	/**
	 * Instantiates a new dOM acc action element.
	 * 
	 * @param model the model
	 */
	public DOMAccActionElement(Model model) {
		super(ELEMENT_TYPE, model);
	}
	
	/**
	 * Instantiates a new dOM acc action element.
	 * 
	 * @param type the type
	 * @param model the model
	 */
	public DOMAccActionElement(ModelElementType type, Model model) {
		super(type, model);
	}
	
	/**
	 * Instantiates a new dOM acc action element.
	 * 
	 * @param model the model
	 * @param docLocation the doc location
	 */
	public DOMAccActionElement(Model model, int docLocation) {
		super(model, docLocation);
	}

	/**
	 * Splits the path into dom path for locating the element and the accPath for recognizing the custom element from the whole path
	 * 
	 * @param fullPath the full path recorded for element
	 */
	public void splitPath(String fullPath) {
		// A null path leaves both values null, which clears the acc path and the element path.
		String parentPath = fullPath;
		String accPath = fullPath;
		if (fullPath != null) {
			// The full recorded path is split into the acc part and the parent DOM path used to
			// locate the element.
			accPath = AccUtil.getAccPath(fullPath);
			parentPath = AccUtil.getParentPath(fullPath);
		}
		setAccPath(accPath);
		// Calls the parent setter directly so that only the DOM part is stored as the path.
		super.setPath(parentPath);
	}
	
    /**
     * Returns the value of the acc path used to find custom dom element in accPath.
     * 
     * @return the acc path
     */
    public Expression getAccPath(){
    	return getAttribute(ATTR_ACCPATH);
    }

	/**
	 * Sets the expression for the value of accPath in acc path. Defines the path for custom element from model.
	 * 
	 * @param accPath
	 *            Javascript string with an expression representing the accPath in acc path
	 */
	public void setAccPath(String accPath) {
		// A null string clears the acc path attribute rather than storing a literal.
		setAccPath((accPath != null) ? new Literal(accPath) : null);
	}
	    
	/**
	 * Sets the expression for the value of acc path.
	 * 
	 * @param accPath
	 *            the expression specifying the the value of acc path
	 */
    public void setAccPath(Expression accPath){
    	setAttribute(ATTR_ACCPATH, accPath);
    }

	@Override
	public void revertToRecordedData(RecordedModel recordedModel) {
		// A null recorded model leaves every attribute unchanged.
		if (recordedModel == null) {
			return;
		}

		ModelElement recordedElement = recordedModel
				.find(getRecordedIdValue());
		// Returns without changes when no recorded element has this step's recorded id.
		if (recordedElement == null) {
			return;
		}

		if (recordedElement instanceof RecordedDOMElement) {
			RecordedDOMElement recorded = (RecordedDOMElement) recordedElement;
			List<String> attrNames = recorded.getAttributeNames();
			for (String name : attrNames) {
				Expression value = recorded.getAttribute(name);
				// A literal path is split so the acc part and DOM part are restored separately; a
				// non-literal path is copied whole.
				if ("path".equals(name) && value instanceof Literal) {
					splitPath(((Literal) value).getValue());
				} else {
					// All other recorded attributes overwrite the step attribute of the same name.
					setAttribute(name, value);
				}
			}
			return;
		}
	}
}
