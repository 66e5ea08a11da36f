package oracle.oats.scripting.modules.http.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.expressions.LiteralBoolean;
import oracle.oats.scripting.models.expressions.LiteralDouble;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;

@StepDescriptionTypeName(descriptionName = "http.serverResponse")
public class ServerResponseElement extends StepElement {
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(ServerResponseElement.class.getName());
	public static final String ATTR_NAME = "name";
	public static final String ATTR_MINIMUM = "minimum";
	public static final String ATTR_MAXIMUM = "maximum";
	public static final String ATTR_VERIFY_ONLY = "verifyOnly";

	/**
	 * @param model
	 */
	public ServerResponseElement(Model model) {
		super(ELEMENT_TYPE, model);
	}

	/**
	 * @param type
	 * @param model
	 */
	public ServerResponseElement(ModelElementType type, Model model) {
		super(type, model);
	}

	/**
	 * @param model
	 * @param id
	 */
	public ServerResponseElement(Model model, int id) {
		super(model, id);
	}
		
	/**
	 * Display name of this server response step.
	 */
	public Expression getName() 
	{
		return getAttribute(ATTR_NAME);
	}

	public void setName(Expression value) {
		setAttribute(ATTR_NAME, value);
	}
	
	public void setName(String value) {
		setAttribute(ATTR_NAME, value == null ? null : new Literal(value));
	}
	
	/**
	 * @return the minimum
	 */
	public Expression getMinimum() {
		return getAttribute(ATTR_MINIMUM);
	}

	/**
	 * @param minimum the minimum to set
	 */
	public void setMinimum(Expression minimum) {
		// Minimum and maximum are stored independently; nothing here checks that minimum does not
		// exceed maximum.
		setAttribute(ATTR_MINIMUM, minimum);
	}

	/**
	 * @param minimum the minimum to set
	 */
	public void setMinimum(Double minimum) {
		// A null Double clears the bound instead of storing a literal.
		setAttribute(ATTR_MINIMUM, minimum == null ? null : new LiteralDouble(minimum));
	}	
	
	/**
	 * @return the maximum
	 */
	public Expression getMaximum() {
		return getAttribute(ATTR_MAXIMUM);
	}

	/**
	 * @param maximum the maximum to set
	 */
	public void setMaximum(Expression maximum) {
		setAttribute(ATTR_MAXIMUM, maximum);
	}

	/**
	 * @param maximum the maximum to set
	 */
	public void setMaximum(Double maximum) {
		setAttribute(ATTR_MAXIMUM, maximum == null ? null : new LiteralDouble(maximum));
	}
	
	/**
	 * 
	 * @param stopOnFailure
	 *            The value indicating whether a failure on this verification should
	 *            stop the replay of this script.
	 */
	public void setVerifyOnly(boolean stopOnFailure) {
		setAttribute(ATTR_VERIFY_ONLY, new LiteralBoolean(stopOnFailure));
	}

	/**
	 * 
	 * @return The value indicating whether a failure on this verification
	 *         should stop the replay of this script.
	 */
	public boolean isVerifyOnly() {
		// Reads false when the attribute was never set.
		return getBooleanAttr(ATTR_VERIFY_ONLY, false);
	}
	
	public boolean isLeafElement() {
		return true;
	}			
}
