package oracle.oats.scripting.modules.http.modelElements.recorded;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;

/**
 * Request-side header group; a distinct element type lets the request and response headers be
 * managed separately.
 */
public class RecordedRequestHeaderGroupElement extends RecordedHeaderGroupElement
{
	/**
	 * The element type as used by the model management system - see {@link Model}
	 */
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(RecordedRequestHeaderGroupElement.class.getName());

	/**
	 * Constructs a new <code>RecordedRequestHeaderGroupElement</code> for use by the model
	 * 
	 * @param model the model to bind the element too
	 */
	public RecordedRequestHeaderGroupElement(Model model)
	{
		// Passes its own element type up so the model records this as a request group and not the
		// base group.
		super(ELEMENT_TYPE, model);
	}

	/**
	 * Constructs a new <code>RecordedRequestHeaderGroupElement</code> for use by the model
	 * 
	 * @param type Type of the model element
	 * @param model the model
	 */
	public RecordedRequestHeaderGroupElement(ModelElementType type, Model model)
	{
		super(type, model);
	}

	/**
	 * Constructs a new <code>RecordedRequestHeaderGroupElement</code> for use by the model
	 * 
	 * @param model the model to bind the element too
	 * @param encoding the encoded tag to be used to build the element - see {@link Model} for more discussion
	 */
	public RecordedRequestHeaderGroupElement(Model model, int encoding)
	{
		super(model, encoding);
	}
}
