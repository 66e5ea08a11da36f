package oracle.oats.scripting.modules.adf.modelElements.recorded;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.RecordedElement;
import oracle.oats.scripting.models.expressions.Literal;

/**
 * <code>RecordedADFElement</code> represents a recorded ADF Element.
 */

public class RecordedADFElement extends RecordedElement {

	/** The ModelElementType for the element */
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(
			RecordedADFElement.class.getName());

	/** The attribute for path. */
	public static final String ATTR_PATH = "path";


	/**
	 * Creates an instance of RecordedADFElement.
	 * @param foParent the foParent
	 */
	public RecordedADFElement(Model foParent) {
		// Binds this element to the class-name type, so the plain model constructor always records
		// as RecordedADFElement.
		super(ELEMENT_TYPE, foParent);
	}

	/**
	 * Creates an instance of RecordedADFElement.
	 * @param elementType the element type
	 * @param foParent    the foParent
	 */
	public RecordedADFElement(ModelElementType elementType, Model foParent) {
		super(elementType, foParent);
	}

	/**
	 * Creates an instance of RecordedADFElement.
	 * @param foParent       The Model that contains the element
	 * @param foId           The recorded ID of this element
	 */
	public RecordedADFElement(Model foParent, int foId) {
		super(foParent, foId);
	}

	/**
	 * Get the ADF path property.
	 * @return the path property
	 */
	public String getPath() {
		// Reads the same "path" key that AbstractADFElement copies into a step on revert, so both
		// sides must keep the name in step.
		return Literal.stringValueOf(getAttribute(ATTR_PATH));
	}

	/**
	 * Set the ADF path property.
	 * @param foValue the path property
	 */
	public void setPath(String foValue) {
		this.setAttribute(ATTR_PATH, new Literal(foValue));
	}
	
	/** Converts value to a Literal Expression and sets an attribute on this element.
	 * @param foLabel
	 * @param foValue - a string value to be wrapped into a Literal exppression
	 */
	public void setAttribute(String foLabel, String foValue) {
		// Overload that takes a plain string and stores it as a Literal, so callers need not build
		// the expression themselves.
		setAttribute(foLabel, new Literal(foValue));
	}


}
