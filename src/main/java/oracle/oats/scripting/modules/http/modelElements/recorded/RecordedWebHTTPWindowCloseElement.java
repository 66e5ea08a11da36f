package oracle.oats.scripting.modules.http.modelElements.recorded;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.RecordedElement;
import oracle.oats.scripting.models.expressions.Literal;

/**
 * Extends RecordedElement directly, so it has no charset handling; its path is always stored as a
 * plain literal.
 */
public class RecordedWebHTTPWindowCloseElement extends RecordedElement {
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(RecordedWebHTTPWindowCloseElement.class.getName());
	
	/**
	 * Uses the same "path" key as RecordedWebHTTPElement but keeps its own private copy of the
	 * constant.
	 */
	private static final String ATTR_PATH = "path";

	/**
	 * Create a Recorded web http element for the specified Model with system generated unique name.
	 * 
	 * @param model
	 */
	public RecordedWebHTTPWindowCloseElement(final Model model) {
		super(ELEMENT_TYPE, model);
	}

	public RecordedWebHTTPWindowCloseElement(final ModelElementType elementType, final Model model) {
		super(elementType, model);
	}

	public RecordedWebHTTPWindowCloseElement(final Model model, final int hierId) {
		super(model, hierId);
	}

	/**
	 * Set the path of this hit element.
	 * 
	 * @param path   the path to set as a string
	 */
	public void setPath (String path) {
		setAttribute(ATTR_PATH, path == null ? null : new Literal(path));
	}	

	/**
	 * Returns the path of this hit element.
	 *
	 * @return a string representing path
	 */
	public String getPath() {
		return Literal.stringValueOf(this.getAttribute(ATTR_PATH));
	}

}
