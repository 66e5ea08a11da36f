/*
 * Step element that keeps a single XPath expression in its xpath attribute, read by getXPath and
 * written by either setXPath overload.
 */
package oracle.oats.scripting.modules.http.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;

public class GetResponseHeadersElement extends StepElement{

	private static final String ATTR_XPATH = "xpath";

	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(GetResponseHeadersElement.class.getName());
	
	public GetResponseHeadersElement(Model model) {
		super(ELEMENT_TYPE, model);
	}

	public GetResponseHeadersElement(ModelElementType type, Model model) {
		super(type, model);
	}

	public GetResponseHeadersElement(Model model, int id) {
		super(model, id);
	}

	public Expression getXPath(){
		// Returns null when the xpath attribute is absent.
		return getAttribute(ATTR_XPATH, null);
	}
	
	public void setXPath(String path){
		// A null string becomes a null Expression, which clears the attribute; the cast selects
		// the Expression overload.
		setXPath(path==null?null:(Expression) new Literal(path));		
	}
	
	public void setXPath(Expression path){
		setAttribute(ATTR_XPATH, path);	
	}
	

}
