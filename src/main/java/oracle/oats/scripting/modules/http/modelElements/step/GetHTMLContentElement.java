/*
 * Step element that stores one XPath expression in its xpath attribute. The String setter wraps
 * the text in a Literal and passes null through, so either setter can clear the attribute.
 */
package oracle.oats.scripting.modules.http.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;

public class GetHTMLContentElement extends StepElement {
	private static final String ATTR_XPATH = "xpath";

	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(GetHTMLContentElement.class.getName());
	
	public GetHTMLContentElement(Model model) {
		super(ELEMENT_TYPE, model);
	}

	public GetHTMLContentElement(ModelElementType type, Model model) {
		super(type, model);
	}

	public GetHTMLContentElement(Model model, int id) {
		super(model, id);
	}

	public Expression getXPath(){
		// Returns null when no xpath attribute is set.
		return getAttribute(ATTR_XPATH, null);
	}
	
	public void setXPath(String path){
		// The cast makes a null string resolve to the Expression overload, which clears the
		// attribute.
		setXPath(path==null?null:(Expression) new Literal(path));		
	}
	
	public void setXPath(Expression path){
		setAttribute(ATTR_XPATH, path);	
	}
}
