package oracle.oats.scripting.modules.http.modelElements.recorded;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.RecordedElement;
import oracle.oats.scripting.models.expressions.Literal;

/**
 * The RecordedHeaderGroupElement class is the base for both the request and response version of the header group. Note CLient
 * code should not directly use this class but use either <code>RecordedResponseHeaderGroupElement</code> or
 * <code>RecordedRequestHeaderGroupElement</code> as is appropriate. This class and all classes derived from this class are
 * needed to facilitate the type based management of header events.
 */
public class RecordedHeaderGroupElement extends RecordedElement
{
	/**
	 * The element type as used by the model management system - see {@link Model}
	 */
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(RecordedHeaderGroupElement.class.getName());

	/**
	 * Attribute key under which the header text is stored as a Literal; getHeaders and setHeaders
	 * must use the same key.
	 */
	private static final String ATTR_HEADERS = "HEADERS";

	/**
	 * Constructs a new <code>RecordedHeaderGroupElement</code> for use by the model
	 * 
	 * @param model the model to bind the element too
	 */
	public RecordedHeaderGroupElement(Model model)
	{
		// Binds this element to the base group type; the request and response subclasses pass
		// their own type through the two-argument constructor instead.
		super(ELEMENT_TYPE, model);
	}

	/**
	 * Constructs a new <code>RecordedHeaderGroupElement</code> for use by the model
	 * 
	 * @param type Type of the model element
	 * @param model the model
	 */
	public RecordedHeaderGroupElement(ModelElementType type, Model model)
	{
		super(type, model);
	}

	/**
	 * Constructs a new <code>RecordedHeaderGroupElement</code> for use by the model
	 * 
	 * @param model the model to bind the element too
	 * @param encoding the encoded tag to be used to build the element - see {@link Model} for more discussion
	 */
	public RecordedHeaderGroupElement(Model model, int encoding)
	{
		super(model, encoding);
	}

	/**
	 * Gets the headers associated with this group.
	 * 
	 * @return the headers, null if not set
	 */
	public String getHeaders()
	{
		// A missing attribute yields null rather than an empty string, so callers must null-check.
		return Literal.stringValueOf(getAttribute(ATTR_HEADERS, null));
	}

	/**
	 * Sets the headers associated with this group.
	 * 
	 * @param headers the headers to associate.
	 */
	public void setHeaders(String headers)
	{
		// A null argument stores null for the attribute instead of wrapping it, so the headers
		// read back as null afterwards.
		setAttribute(ATTR_HEADERS, headers == null ? null : new Literal(headers));
	}
}
