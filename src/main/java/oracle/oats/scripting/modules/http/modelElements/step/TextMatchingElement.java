package oracle.oats.scripting.modules.http.modelElements.step;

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
 * Text matching test step; source, text presence and match option are stored as enum ordinals and
 * read back as 0 when unset.
 */
@StepDescriptionTypeName(descriptionName = "http.tmt")
public class TextMatchingElement extends StepElement implements IDocumentXPath {

	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(TextMatchingElement.class.getName());
	public static final String ATTR_NAME = "name";
	public static final String ATTR_DOC_XPATH = "documentXPath";
	public static final String ATTR_PATTERN = "pattern";
	public static final String ATTR_SOURCE = "source";
	public static final String ATTR_TEXT_PRESENCE = "textPresence";
	public static final String ATTR_MATCH_OPTION = "matchOption";
	public static final String ATTR_VERIFY_ONLY = "verifyOnly";

	
   public TextMatchingElement(Model model) {
		super(ELEMENT_TYPE, model);
	}

	/**
	 * @param type
	 * @param model
	 */
	public TextMatchingElement(ModelElementType type, Model model) {
		super(type, model);
	}
	
	/**
	 * @param model
	 * @param id
	 */
	public TextMatchingElement(Model model, int id) {
		super(model, id);
	}
	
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
	 * Returns the document xpath under which the pattern matching with source
	 * element should apply.
	 */
	@Override
	public Expression getDocumentXPath() {
		return getAttribute(ATTR_DOC_XPATH);
	}
	
	/**
	 * Sets the document xpath under which the pattern matching with source
	 * element should apply. 
	 * 
	 * @param documentXPath
	 *            The document xpath under which the pattern matching with
	 *            source element should apply. Null is allowed for default
	 *            behaviors.
	 */
	@Override
	public void setDocumentXPath(Expression documentXPath) {
		setAttribute(ATTR_DOC_XPATH, documentXPath);
	}
	
	@Override
	public void setDocumentXPath(String xpath) {
		// Unlike the Expression overload and the other string setters, this wraps null in a
		// Literal rather than clearing the attribute.
		setAttribute(ATTR_DOC_XPATH, new Literal(xpath));
	}
	
	/**
	 * Returns the pattern under which the source element should apply patterm
	 * match.
	 */
	public Expression getPattern() {
		return getAttribute(ATTR_PATTERN);
	}
	
	/**
	 * Sets the pattern under which the source element should apply patterm
	 * match.
	 * 
	 * @param pattern
	 *            The pattern for the source element
	 */
	public void setPattern(Expression pattern) {
		setAttribute(ATTR_PATTERN, pattern);
	}
	
	/**
	 * Sets the pattern under which the source element should apply patterm
	 * match.
	 * 
	 * @param pattern
	 *            The pattern for the source element
	 */
	public void setPattern(String pattern) {
		// Null clears the pattern rather than storing a Literal.
		setAttribute(ATTR_PATTERN, pattern == null ? null : new Literal(pattern));
	}
	
	// Get the source to test text from the source(from 
	// head, body, title or all)
	public Expression getSource() {
		// A missing source reads as LiteralInt 0, while the int setter stores an EnumExpression,
		// so callers may see either expression type.
		return getAttribute(ATTR_SOURCE, new LiteralInt(0));
	}

	public void setSource(Expression source) {
		setAttribute(ATTR_SOURCE, source);
	}

	public void setSource(int source) {
		setAttribute(ATTR_SOURCE, new EnumExpression(source));
	}

	// Get text presence
	public Expression getTextPresence() {
		// Unset text presence defaults to 0.
		return getAttribute(ATTR_TEXT_PRESENCE, new LiteralInt(0));
	}

	public void setTextPresence(Expression textPresence) {
		setAttribute(ATTR_TEXT_PRESENCE, textPresence);
	}

	public void setTextPresence(int textPresence) {
		setAttribute(ATTR_TEXT_PRESENCE, new EnumExpression(textPresence));
	}

	// Text match option exact or regex
	public Expression getMatchOption() {
		// Unset match option defaults to 0.
		return getAttribute(ATTR_MATCH_OPTION, new LiteralInt(0));
	}

	public void setMatchOption(Expression matchOption) {
		setAttribute(ATTR_MATCH_OPTION, matchOption);
	}

	public void setMatchOption(int matchOption) {
		setAttribute(ATTR_MATCH_OPTION, new EnumExpression(matchOption));
	}

	/**
	 * 
	 * @param stopOnFailure The value indicating whether a failure on this verification should
	 *            stop the replay of this script.
	 */
	public void setVerifyOnly(boolean stopOnFailure) {
		setAttribute(ATTR_VERIFY_ONLY, new LiteralBoolean(stopOnFailure));
	}

	public boolean isVerifyOnly() {
		// Reads false when the attribute was never set.
		return getBooleanAttr(ATTR_VERIFY_ONLY, false);
	}
	
	public boolean isLeafElement() {
		return true;
	}	
}
