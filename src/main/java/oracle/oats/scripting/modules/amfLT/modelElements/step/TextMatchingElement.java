package oracle.oats.scripting.modules.amfLT.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.expressions.EnumExpression;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.expressions.LiteralBoolean;
import oracle.oats.scripting.models.expressions.LiteralInt;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;

/**
 * Registered under the "amf.tmt" step description name.
 */
@StepDescriptionTypeName (descriptionName="amf.tmt")
public class TextMatchingElement extends StepElement {
	
	public final static ModelElementType ELEMENT_TYPE = new ModelElementType(TextMatchingElement.class.getName());
	
	// These keys have no $NON-NLS-1$ markers, unlike the keys in the other element classes.
	public static final String ATTR_NAME = "name";
	public static final String ATTR_PATTERN = "pattern";
	public static final String ATTR_SOURCE = "source";
	public static final String ATTR_TEXT_PRESENCE = "textPresence";
	public static final String ATTR_MATCH_OPTION = "matchOption";
	public static final String ATTR_VERIFY_ONLY = "verifyOnly";

	public TextMatchingElement(Model p_model) {
		super(ELEMENT_TYPE, p_model);
	}

	public TextMatchingElement(ModelElementType p_elementType, Model p_model) {
		super(p_elementType, p_model);
	}

	public TextMatchingElement(Model p_model, int p_iId) {
		super(p_model, p_iId);
	}
	

	/** Get the name of variable to hold the result data.
	 * @return Variable name.
	 */
	public Expression getName() {
		return getAttribute(ATTR_NAME);
	}

	/** Sets the name of the variable to hold the result data.
	 * @param p_value The new name for the variable.
	 */
	public void setName(Expression p_value) {
		setAttribute(ATTR_NAME, p_value);		
	}

	/** Changes the name of the variable to hold the result data.
	 * @param p_value The new name for the variable.
	 */
	public void setName(String p_value) {
		setAttribute(ATTR_NAME, p_value == null ? null : new Literal(p_value));
	}

	/** Obtains the pattern used to extract the text value, or <code>null</code>. 
	 * @return The value of the attribute, or <code>null</code> if it is not set.
 	 */
	public Expression getPattern() {
		return getAttribute(ATTR_PATTERN);
	}

	/** Set the pattern used to extract the text value, or <code>null</code>. 
	 * @param p_value The new value.
 	 */
	public void setPattern(Expression p_value) {
		setAttribute(ATTR_PATTERN, p_value);
	}

	/** Set the pattern used to extract the text value, or <code>null</code>. 
	 * @param p_value The new value.
 	 */
	public void setPattern(String p_value) {
		setAttribute(ATTR_PATTERN, p_value == null ? null : new Literal(p_value));
	}

	/** Obtains the value that defines where do we intend to apply the pattern.
	 * @return The value of the attribute, or zero if it is not set.
 	 */
	public Expression getSource() {
		// A missing source reads as LiteralInt 0, but setSource(int) stores an EnumExpression. The
		// default and a stored value therefore differ in expression type.
		return getAttribute(ATTR_SOURCE, new LiteralInt(0));
	}

	/** Set the value that defines where do we intend to apply the pattern.
	 * @param p_value The new value.
 	 */
	public void setSource(Expression p_value) {
		setAttribute(ATTR_SOURCE, p_value);
	}

	/** Set the value that defines where do we intend to apply the pattern.
	 * @param p_value The new value.
 	 */
	public void setSource(int p_value) {
		setAttribute(ATTR_SOURCE, new EnumExpression(p_value));
	}
	
	
	/** Obtains the value that defines how do we want to use the text for verification.
	 * @return The value of the attribute, or zero if it is not set.
 	 */
	public Expression getTextPresence() {
		// Same default rule as getSource: absent reads as LiteralInt 0, while the int setter
		// stores an EnumExpression.
		return getAttribute(ATTR_TEXT_PRESENCE, new LiteralInt(0));
	}

	/** Set the value that defines how do we want to use the text for verification.
	 * @param p_value The new value.
 	 */
	public void setTextPresence(Expression p_value) {
		setAttribute(ATTR_TEXT_PRESENCE, p_value);
	}

	/** Set the value that defines how do we want to use the text for verification.
	 * @param p_value The new value.
 	 */
	public void setTextPresence(int p_value) {
		setAttribute(ATTR_TEXT_PRESENCE, new EnumExpression(p_value));
	}


	/** Obtains the value that defines how do we want to treat the matched text.
	 * @return The value of the attribute, or zero if it is not set.
 	 */
	public Expression getMatchOption() {
		// Absent reads as LiteralInt 0; setMatchOption(int) stores an EnumExpression.
		return getAttribute(ATTR_MATCH_OPTION, new LiteralInt(0));
	}

	/** Change the value that defines how do we want to treat the matched text.
	 * @param p_value The new value.
 	 */
	public void setMatchOption(Expression p_value) {
		setAttribute(ATTR_MATCH_OPTION, p_value);
	}

	/** Change the value that defines what do we intend to do with matched text.
	 * @param p_value The new value.
 	 */
	public void setMatchOption(int p_value) {
		setAttribute(ATTR_MATCH_OPTION, new EnumExpression(p_value));
	}

	

	/** Sets the value defining whether this text matching element should only be used for verification.
	 * @param stopOnFailure Whether verifications should not extract any text from the response.
	 */
	public void setVerifyOnly(boolean stopOnFailure) {
		// The parameter name does not match the attribute. The value is stored as the verify-only
		// flag.
		setAttribute(ATTR_VERIFY_ONLY, new LiteralBoolean(stopOnFailure));
	}

	/** Obtains the value defining whether this text matching element should only be used for verification.
	 * The default value is <code>false</code>.
	 * @return <code>true</code> if the element should only be used for verification.
	 */
	public boolean isVerifyOnly() {
		// A missing attribute reads as false.
		return getBooleanAttr(ATTR_VERIFY_ONLY, false);
	}

	/** Text matching element is always a leaf element.
	 * @return <code>true</code> - always.
	 */
	 @Override
	public boolean isLeafElement() {
		// A leaf element holds no child elements, for example no variables.
		return true;
	}

}
