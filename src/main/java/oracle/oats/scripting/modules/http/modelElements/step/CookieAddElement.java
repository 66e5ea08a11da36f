package oracle.oats.scripting.modules.http.modelElements.step;

import oracle.oats.scripting.models.IRevertableElement;
import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.RecordedModel;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;

/**
 * Model element of http.cookieAdd.
 */
@StepDescriptionTypeName(descriptionName = "http.cookieAdd")
public class CookieAddElement extends StepElement implements IRevertableElement {

	/**
	 * Attribute keys are the names under which values are stored on the element, so renaming
	 * either one stops previously stored values from being found.
	 */
	private static final String ATTR_COOKIE_STRING = "cookieString"; //$NON-NLS-1$
	private static final String ATTR_CHARSET = "cookieStringCharset"; //$NON-NLS-1$

	/** Element type. */
	public static final ModelElementType ELEMENT_TYPE = 
	    new ModelElementType(CookieAddElement.class.getName());

	public CookieAddElement(Model model) {
    	super(ELEMENT_TYPE, model);
    }

    public CookieAddElement(Model model, int id) {
    	super(model, id);
    }

    public CookieAddElement(ModelElementType type, Model model) {
		super(type, model);
	}

    /**
     * Returns 'cookieString' attribute of this CookieAddElement. 
     */
	public Expression getCookieString() {
		return getAttribute(ATTR_COOKIE_STRING);
	}

	/**
	 * Sets 'cookieString' attribute of this CookieAddElement.
	 */
	public void setCookieString(String s) {
		// A null string clears the attribute instead of storing a Literal that wraps null.
		setCookieString(s == null ? null : new Literal(s));
	}

	/**
	 * Sets 'cookieString' attribute of this CookieAddElement.
	 */	
	public void setCookieString(Expression x) {
		setAttribute(ATTR_COOKIE_STRING, x);
	}

	/**
	 * Returns 'cookieStringCharset' attribute of this CookieAddElement.
	 */
	public Expression getCookieStringCharset() {
		return getAttribute(ATTR_CHARSET);
	}
	
	/**
	 * Sets 'cookieStringCharset' attribute of this CookieAddElement.
	 */
	public void setCookieStringCharset(String s) {
		// As with the cookie string, null clears the charset attribute instead of wrapping null in
		// a Literal.
		setCookieStringCharset(s == null ? null : new Literal(s));
	}

	/**
	 * Sets 'cookieStringCharset' attribute of this CookieAddElement.
	 */
	public void setCookieStringCharset(Expression x) {
		setAttribute(ATTR_CHARSET, x);
	}
	   
    /**
     * {@inheritDoc}
     */
    public boolean isLeafElement() {
		return true;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean willParentHandleRevert() {
		// Returning false means this element reverts itself, and the parent does not revert it.
		return false;
	}

	/**
	 * {@inheritDoc}
	 */
	public void revertToRecordedData(RecordedModel recordedModel) {
	}
}
