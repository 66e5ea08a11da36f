package oracle.oats.scripting.modules.http.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;

/**
 *  In SetUserAgent step, OATS sets a user agent string for the current browser.
 *  OATS allows users to record scripts from one browser. One can use the SetUserAgent step to 
 *  change scripts to be replayed in a different browser.
 */
@StepDescriptionTypeName(descriptionName = "http.userAgent")
public class UserAgentElement extends StepElement {
	/**
	 * Step that sets the user agent string used on replay.
	 */
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(UserAgentElement.class
			.getName());

	public static final String ATTR_USER_AGENT = "userAgentString";

	public UserAgentElement(Model model) {
		super(ELEMENT_TYPE, model);
	}

	public UserAgentElement(Model model, int id) {
		super(model, id);
	}

	public UserAgentElement(ModelElementType type, Model model) {
		super(type, model);
	}
	
	// This is the value for the User Agent
	public Expression getUserAgent() {
		// Returns null when no user agent has been set.
		return getAttribute(ATTR_USER_AGENT, null);
	}

	public void setUserAgent(String userAgent) {
		// Null clears the attribute rather than storing an empty Literal.
		setUserAgent(userAgent == null ? null : new Literal(userAgent));
	}
	
	public void setUserAgent(Expression userAgent) {
		setAttribute(ATTR_USER_AGENT, userAgent);
	}

	public boolean isLeafElement() {
		return true;
	}
}
