package oracle.oats.scripting.modules.http.modelElements.recorded;

import java.util.ArrayList;
import java.util.List;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.internal.LargeAttributeDeclaration;
import oracle.oats.scripting.modules.http.core.utility.NameValuePair;

@LargeAttributeDeclaration(largeAttribues = {"CONTENT_SOURCE", "screenshot"})
public class RecordedWebHTTPFormSubmitElement extends RecordedWebHTTPElement {
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(RecordedWebHTTPFormSubmitElement.class.getName());

	/**
	 * Constant static ATTR_FORM_ACTION, denoted by "action"
	 */
	public static final String ATTR_FORM_ACTION = "action";
	
	/**
	 * Constant static ATTR_FORM_INPUTNAMES, denoted by "inputNames"
	 */
	public static final String ATTR_FORM_INPUTNAMES = "inputNames";
	
	// Kept only in memory on this instance and never written as an attribute; the live list is
	// returned, so callers share and can change it.
	private List<NameValuePair> m_changedValues = new ArrayList<NameValuePair>();
	
	/**
	 * Create a Recorded web form http post element for the specified Model with system generated unique name.
	 * 
	 * @param model
	 */
	public RecordedWebHTTPFormSubmitElement(final Model model) {
		super(ELEMENT_TYPE, model);
	}

	public RecordedWebHTTPFormSubmitElement(final ModelElementType elementType, final Model model) {
		super(elementType, model);
	}

	public RecordedWebHTTPFormSubmitElement(final Model model, final int hierId) {
		super(model, hierId);
	}
	
	public List<NameValuePair> getChangedValues()
	{
		return m_changedValues;
	}
	
	// Duplicate names are not merged; every call appends a new pair in call order.
	public void addChangedValue(String name, String value)
	{
		NameValuePair pair = new NameValuePair(name, value);
		m_changedValues.add(pair);
	}
	
	/**
	 * Returns the form action of this hit element.
	 * 
	 * @return the form action as a string
	 */
	public String getFormAction() {
		return getStringAttr(ATTR_FORM_ACTION, null);
	}

	/**
	 * Set the form action of this hit element.
	 * 
	 * @param action  the form action as a string
	 */
	public void setFormAction(String action) {
		setAttribute(ATTR_FORM_ACTION, (action != null) ? new Literal(action) : null);
	}

	public String getInputNames() {
		return getStringAttr(ATTR_FORM_INPUTNAMES, null);
	}

	public void setInputNames(String inputs) {
		// The input names are kept as one string exactly as given; no splitting or checking is
		// done here.
		setAttribute(ATTR_FORM_INPUTNAMES, (inputs != null) ? new Literal(inputs) : null);
	}	
}
