/*
 * A variable step that stores a variable name, an XPath expression and a result index as
 * expression attributes. Each attribute has an Expression setter and a plain-value setter that
 * wraps a non-null value in a Literal or LiteralInt and stores null as it is. The XPath getter
 * uses the two-argument getAttribute form with null as its second argument, while the other
 * getters use the one-argument form.
 */
package oracle.oats.scripting.modules.webservice.modelelements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.expressions.LiteralInt;
import oracle.oats.scripting.modules.basic.modelElements.step.IVarElement;

/**
 * Variable element holding a name, an XPath expression and a result index.
 */
public class XPathElement extends StepElement implements IVarElement {
    /**
     * Defines the model element type.
     */
    public final static ModelElementType ELEMENT_TYPE =
        new ModelElementType(XPathElement.class.getName());
    
    /**
     * Defines the name attribute.
     */
    public static final String ATTR_NAME = "name";

    /**
     * Defines the xpath expression attribute.
     */
    public static final String ATTR_XPATH_EXPRESSION = "xpathExpr";

    /**
     * Defines the result index attribute.
     */
    public static final String ATTR_RESULT_INDEX = "resultIndex";
    
    /**
     * XPathElement constructor.
     */
    public XPathElement(Model model) {
        super(ELEMENT_TYPE, model);
    }

    /**
     * XPathElement constructor.
     */
    public XPathElement(ModelElementType type, Model model) {
        super(type, model);
    }

    /**
     * XPathElement constructor.
     */
    public XPathElement(Model model, int id) {
        super(model, id);
    }
    
    public Expression getName() {
        return getAttribute(ATTR_NAME);
    }
    
    public void setName(Expression value) {
        setAttribute(ATTR_NAME, value);
    }
    
    public void setName(String value) {
        setAttribute(ATTR_NAME, value == null ? null : new Literal(value));
    }

    public Expression getXPathExpression() {
        return getAttribute(ATTR_XPATH_EXPRESSION, null);
    }

    public void setXPathExpression(String xpathExpr) {
        setXPathExpression(xpathExpr == null ? null : new Literal(xpathExpr));
    }

    public void setXPathExpression(Expression xpathExpr) {
        setAttribute(ATTR_XPATH_EXPRESSION, xpathExpr);
    }

    public Expression getResultIndex() {
        // The index is kept as an expression, so it may be a literal number or any other
        // expression, and callers must evaluate it to get an int.
        return getAttribute(ATTR_RESULT_INDEX);
    }

    public void setResultIndex(Expression value) {
        setAttribute(ATTR_RESULT_INDEX, value);
    }

    public void setResultIndex(Integer value) {
        // A null Integer clears the index instead of reaching LiteralInt.
        setAttribute(ATTR_RESULT_INDEX, value == null ? null : new LiteralInt(value));
    }
}
