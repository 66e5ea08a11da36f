package oracle.oats.scripting.modules.http.modelElements.recorded;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.RecordedElement;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;

public class RecordedWebActionElement extends RecordedElement
{
	/**
	 * The element type as used by the model management system - see {@link Model}
	 */
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(RecordedWebActionElement.class.getName());

	public static final String ATTR_OBJECT_CLASS_NAME = "objectClassName";

	public static final String ATTR_METHOD_NAME = "methodName";

	public static final String ATTR_PATH = "path";

	/**
	 * Constructs a new <code>RecordedWebActionElement</code> for use by the model
	 * 
	 * @param model the model to bind the element too
	 */
	public RecordedWebActionElement(Model model)
	{
		// Unlike the other recorded elements, this constructor does not pass ELEMENT_TYPE and
		// leaves the type to the single-argument parent constructor.
		super(model);
	}

	public RecordedWebActionElement(ModelElementType type, Model model)
	{
		super(type, model);
	}

	/**
	 * Constructs a new <code>RecordedWebActionElement</code> for use by the model
	 * 
	 * @param model the model to bind the element too
	 * @param encoding the encoded tag to be used to build the element - see {@link Model} for more discussion
	 */
	public RecordedWebActionElement(Model model, int encoding)
	{
		super(model, encoding);
	}

	public Expression getPath()
	{
		// The raw expression is returned, so a path set as a non-literal expression is kept as is.
		return getAttribute(ATTR_PATH, null);
	}

	public void setPath(String path)
	{
		// A null path string clears the attribute.
		setPath(path == null ? null : new Literal(path));
	}

	public void setPath(Expression path)
	{
		setAttribute(ATTR_PATH, path);
	}

	public String getMethodName()
	{
		return getStringAttr(ATTR_METHOD_NAME, null);
	}

	public void setMethodName(String methodName)
	{
		setAttribute(ATTR_METHOD_NAME, methodName != null ? new Literal(methodName) : null);
	}

	public String getObjectClassName()
	{
		return getStringAttr(ATTR_OBJECT_CLASS_NAME, null);
	}

	public void setObjectClassName(String className)
	{
		setAttribute(ATTR_OBJECT_CLASS_NAME, className != null ? new Literal(className) : null);
	}
}
