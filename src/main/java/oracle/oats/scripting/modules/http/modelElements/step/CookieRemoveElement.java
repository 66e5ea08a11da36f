/*
 * Models an http.cookieRemove step as a leaf element whose only state is one expression attribute,
 * the name of the cookie to remove, kept in the StepElement attribute map under the cookieName
 * key.
 */
package oracle.oats.scripting.modules.http.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;

/**
 * Model element of http.cookieRemove.
 */
@StepDescriptionTypeName(descriptionName = "http.cookieRemove")
public class CookieRemoveElement extends StepElement {

	private static final String ATTR_COOKIE_NAME = "cookieName"; //$NON-NLS-1$
	/** Element type. */
	public static final ModelElementType ELEMENT_TYPE = 
	    new ModelElementType(CookieRemoveElement.class.getName());
		
	public CookieRemoveElement(Model model) {
		super(ELEMENT_TYPE, model);
	}

    public CookieRemoveElement(Model model, int id) {
    	super(model, id);
    }

    public CookieRemoveElement(ModelElementType type, Model model) {
		super(type, model);
	}
    
	/**
	 * Returns 'cookieName' attribute of this CookieRemoveElement.
	 */
	public Expression getCookieName() {
		return getAttribute(ATTR_COOKIE_NAME);
	}
	
	/**
	 * Sets 'cookieName' attribute of this CookieRemoveElement.
	 */
	public void setCookieName(String s) {
		// A null string is forwarded as null rather than wrapped in a Literal, so both setters end
		// in the same setAttribute call.
		setCookieName(s == null ? null : new Literal(s));
	}

	/**
	 * Sets 'cookieName' attribute of this CookieRemoveElement.
	 */
	public void setCookieName(Expression x) {
		setAttribute(ATTR_COOKIE_NAME, x);
	}

	/** {@inheritDoc} */
    public boolean isLeafElement() {
		return true;
	}
}
