/*
 * Groups ADF variable path steps under one named step. Callers pass a seven-entry string array to
 * addAdfVarPath, which builds a path element in the same model, fills its attributes and attaches
 * it as a child of this group; AdfVarPathElement.remove deletes this group once its last child is
 * removed.
 */
package oracle.oats.scripting.modules.adfload.modelElements;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.expressions.EnumExpression;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.expressions.LiteralInt;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;
import oracle.oats.scripting.modules.basic.modelElements.step.IVarElement;

@StepDescriptionTypeName(descriptionName = "adfload.solveGroupAdf")
public class AdfVarGroupElement extends StepElement implements IVarElement {
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(AdfVarGroupElement.class.getName());
	
	/**
	 * Attribute key for the group's name; path children store their own name under "varName".
	 */
	public static final String PARAM_NAME = "param.name";
	
	public AdfVarGroupElement(Model parent) {
		super(ELEMENT_TYPE, parent);
	}

	public AdfVarGroupElement(ModelElementType elementType, Model parent) {
		super(elementType, parent);
	}

	public AdfVarGroupElement(Model model, int identifier) {
		super(model, identifier);
	}

	/**
	 * When paths is non-null it needs at least seven entries, in this order: name, XPath, last
	 * value, segment index, variable index, variable type, encode option. Fewer entries throw
	 * ArrayIndexOutOfBoundsException. A null array leaves every attribute unset.
	 */
	private AdfVarPathElement createAdfVarPathElement(String[] paths) {		
		AdfVarPathElement elem = (AdfVarPathElement) ModelElement.create(AdfVarPathElement.ELEMENT_TYPE, getModel());
		
		if (paths != null) {
			elem.setName(paths[0]);
			elem.setXPath(paths[1]);
			elem.setLastValue(new Literal(paths[2]));
			elem.setSegmentIndex(new LiteralInt(paths[3]));
			elem.setVariableIndex(new LiteralInt(paths[4]));
			elem.setVarType(new EnumExpression(paths[5]));
			elem.setEncodeOption(new EnumExpression(paths[6]));
		}
		
		return elem;
	}

	/**
	 * The child is returned after it is attached, so callers can still set or change its
	 * attributes.
	 */
	public AdfVarPathElement addAdfVarPath(String[] paths) {
		AdfVarPathElement elem = createAdfVarPathElement(paths);

		add(elem);
		
		return elem;
	}

	public Expression getName() {
		return this.getAttribute(PARAM_NAME);
	}	

	public void setName(Expression value) {
		this.setAttribute(PARAM_NAME, value);
	}

	public void setName(String value) {
		this.setAttribute(PARAM_NAME, new Literal(value));	
	}
}
