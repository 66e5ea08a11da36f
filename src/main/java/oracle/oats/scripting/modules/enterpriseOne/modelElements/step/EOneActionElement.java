/*
 * Represents an EnterpriseOne action step as a custom DOM element action that adds a "path"
 * attribute, kept as an expression and set either from a plain string or from an existing
 * expression.
 */
package oracle.oats.scripting.modules.enterpriseOne.modelElements.step;

import oracle.oats.scripting.models.IRevertableElement;
import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.modules.webdom.modelElements.step.CustomDOMElementActionElement;

public class EOneActionElement extends CustomDOMElementActionElement implements IRevertableElement
{
	
	/**
	 * The type key is the class's fully qualified name.
	 */
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(EOneActionElement.class.getName());
	public static final String ATTR_PATH = "path";
	
	public EOneActionElement(ModelElementType type, Model model) {
		super(type, model);
	}

	public EOneActionElement(Model model, int id) {
		super(model, id);
	}

	/**
	 * Returns whatever was last stored under ATTR_PATH, whether from a string or from an
	 * expression.
	 */
	public Expression getPath(){
		return getAttribute(ATTR_PATH);
	}
	
	/**
	 * Wraps the string in a Literal so it is stored as a constant expression.
	 */
	public void setPath(String path){
		this.setAttribute(ATTR_PATH, new Literal(path));
	}
	
	public void setPath(Expression path){
		this.setAttribute(ATTR_PATH, path);
	}

}
