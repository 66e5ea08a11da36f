package oracle.oats.scripting.modules.http.modelElements.recorded;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;

/**
 * Response-side header group; RecordedHeaderGroupsElement selects the last of these as the
 * response headers.
 */
public class RecordedResponseHeaderGroupElement extends RecordedHeaderGroupElement
{
	/**
	 * The element type as used by the model management system - see {@link Model}
	 */
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(RecordedResponseHeaderGroupElement.class.getName());

	/**
	 * Constructs a new <code>RecordedResponseHeaderGroupElement</code> for use by the model
	 * 
	 * @param model the model to bind the element too
	 */
	public RecordedResponseHeaderGroupElement(Model model)
	{
		// Passes its own element type up so the model records this as a response group and not the
		// base group.
		super(ELEMENT_TYPE, model);
	}

	/**
	 * Constructs a new <code>RecordedResponseHeaderGroupElement</code> for use by the model
	 * 
	 * @param type Type of the model element
	 * @param model the model
	 */
	public RecordedResponseHeaderGroupElement(ModelElementType type, Model model)
	{
		super(type, model);
	}

	/**
	 * Constructs a new <code>RecordedResponseHeaderGroupElement</code> for use by the model
	 * 
	 * @param model the model to bind the element too
	 * @param encoding the encoded tag to be used to build the element - see {@link Model} for more discussion
	 */
	public RecordedResponseHeaderGroupElement(Model model, int encoding)
	{
		super(model, encoding);
	}
}
