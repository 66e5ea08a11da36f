package oracle.oats.scripting.modules.http.modelElements.recorded;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.internal.LargeAttributeDeclaration;
import oracle.oats.scripting.modules.http.core.utility.MultiPartPostDataUtil;

/**
 * Content and screenshot are declared large attributes, matching the declaration on the parent
 * navigation class.
 */
@LargeAttributeDeclaration(largeAttribues =
		{ "CONTENT_SOURCE", "screenshot" })
public class RecordedMultipartPostElement extends RecordedNavElement implements IMultipartPostNav
{
	/**
	 * The element type as used by the model management system - see {@link Model}
	 */
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(RecordedMultipartPostElement.class.getName());

	/**
	 * Constructs a new <code>RecordedMultipartPostElement</code> for use by the model
	 * 
	 * @param model the model to bind the element too
	 */
	public RecordedMultipartPostElement(Model model)
	{
		// Uses the multipart element type so the model can tell these apart from plain
		// navigations; the IMultipartPostNav marker serves the same check for client code.
		super(ELEMENT_TYPE, model);
	}

	/**
	 * Constructs a new <code>RecordedMultipartPostElement</code> for use by the model
	 * 
	 * @param type Type of the model element
	 * @param model the model to bind the element too
	 */
	public RecordedMultipartPostElement(ModelElementType type, Model model)
	{
		super(type, model);
	}

	/**
	 * Constructs a new <code>RecordedMultipartPostElement</code> for use by the model
	 * 
	 * @param model the model to bind the element too
	 * @param encoding the encoded tag to be used to build the element - see {@link Model} for more discussion
	 */
	public RecordedMultipartPostElement(Model model, int encoding)
	{
		super(model, encoding);
	}

	/**
	 * Gets the postdata as a string stripping out uploaded file content. This code just forwards to
	 * MultiPartPostDataUtil.stripFileContents
	 * 
	 * @return postdata with uploaded file content stripped
	 */
	@Override
	public String getPostdataAsString()
	{
		// The raw postdata is decoded by the parent, which uses the URL charset, before uploaded
		// file bodies are stripped.
		String sPostdata = super.getPostdataAsString();
		// Any code that needs the full multipart body, file contents included, must use
		// getPostdata rather than this string form.
		return MultiPartPostDataUtil.stripFileContents(sPostdata, this.getURLCharset());
	}

}
