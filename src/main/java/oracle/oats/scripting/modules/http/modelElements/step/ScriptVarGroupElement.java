/*
 * Groups script variable paths under one named step element that is also located by a document
 * XPath. Each path becomes a child ScriptVarPathElement created through the model's type factory.
 * The name is stored under PARAM_NAME and the XPath under ATTR_DOC_XPATH.
 */
package oracle.oats.scripting.modules.http.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;
import oracle.oats.scripting.modules.basic.modelElements.step.IVarElement;

@StepDescriptionTypeName(descriptionName = "http.jsVarGroup")
public class ScriptVarGroupElement extends StepElement implements IVarElement, IDocumentXPath
{
	public final static ModelElementType ELEMENT_TYPE = new ModelElementType(ScriptVarGroupElement.class.getName());
	public final static String PARAM_PATHS = "param.paths";
	public final static String PARAM_PATH = "param.path";
	public final static String PARAM_NAME = "param.name";
	
	public final static String ATTR_DOC_XPATH = "documentXPath";
	
	public ScriptVarGroupElement(Model model)
	{
		super(ELEMENT_TYPE, model);
	}

	public ScriptVarGroupElement(ModelElementType type, Model model)
	{
		super(type, model);
	}

	public ScriptVarGroupElement(Model model, int id)
	{
		super(model, id);
	}

	/**
	 * Each call appends a new child even if an equal path is already present; the new element is
	 * returned so callers can set it up further.
	 */
	public ScriptVarPathElement addScriptVarPath(Expression path)
	{
		ScriptVarPathElement element = createScriptVarPathElement(path);
		add(element);
		return element;
	}

	private ScriptVarPathElement createScriptVarPathElement(Expression path)
	{
		// Built by element type through the model factory and cast, so the type must map to
		// ScriptVarPathElement.
		ScriptVarPathElement element = (ScriptVarPathElement)ModelElement.create(ScriptVarPathElement.ELEMENT_TYPE, getModel());
		element.setPath(path);
		return element;
	}

	@Override
	public Expression getName()
	{
		return getAttribute(PARAM_NAME);
	}
	
	@Override
	public void setName(Expression value)
	{
		setAttribute(PARAM_NAME, value);
	}

	@Override
	public void setName(String value)
	{
		// The string is always wrapped in a Literal; this setter has no null branch, unlike the
		// String XPath setter.
		setAttribute(PARAM_NAME, new Literal(value));
	}

	@Override
	public Expression getDocumentXPath()
	{
		return getAttribute(ATTR_DOC_XPATH);
	}

	@Override
	public void setDocumentXPath(Expression xpath)
	{
		setAttribute(ATTR_DOC_XPATH, xpath);
	}

	@Override
	public void setDocumentXPath(String value)
	{
		setAttribute(ATTR_DOC_XPATH, (value == null) ? null :new Literal(value));
	}

}
