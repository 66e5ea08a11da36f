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
 * TitleTestElement is a simple test to examine if HTML document title contains a value
 * under a document xpath.
 *
 */
@StepDescriptionTypeName(descriptionName = "http.tt")
public class TitleTestElement extends StepElement implements IDocumentXPath {
	/**
	 * Title test step; the title attribute doubles as the step's name through getName and setName.
	 */
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(TitleTestElement.class.getName());
	public static final String ATTR_TITLE = "title";
	public static final String ATTR_DOC_XPATH = "documentXPath";
	public static final String ATTR_MATCH_OPTION = "matchOption";
	public static final String ATTR_VERIFY_ONLY = "verifyOnly";
	
	public TitleTestElement(Model model) {
		super(ELEMENT_TYPE, model);
	}

	/**
	 * @param type
	 * @param model
	 */
	public TitleTestElement(ModelElementType type, Model model) {
		super(type, model);
	}
	
	/**
	 * @param model
	 * @param id
	 */
	public TitleTestElement(Model model, int id) {
		super(model, id);
	}
	
	public Expression getTitle() 
	{
		return getAttribute(ATTR_TITLE);
	}
	
	public void setTitle(Expression value) {
		setAttribute(ATTR_TITLE, value);
	}
	
	public void setTitle(String value) {
		setAttribute(ATTR_TITLE, value == null ? null : new Literal(value));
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
	
	/**
	 * Sets the document xpath under which the pattern matching with source
	 * element should apply.
	 * 
	 * @param documentXPath
	 *            The document xpath under which the pattern matching with
	 *            source element should apply.
	 */
	@Override
	public void setDocumentXPath(String documentXPath) {
		// A null string is wrapped in a Literal here rather than clearing the attribute.
		setAttribute(ATTR_DOC_XPATH, new Literal(documentXPath));
	}	
	
	public Expression getMatchOption() {
		// An unset match option reads as LiteralInt 0, whereas the int setter stores an
		// EnumExpression.
		return getAttribute(ATTR_MATCH_OPTION, new LiteralInt(0));
	}

	public void setMatchOption(Expression source) {
		setAttribute(ATTR_MATCH_OPTION, source);
	}

	public void setMatchOption(int source) {
		setMatchOption(new EnumExpression(source));
	}

	/**
	 * 
	 * @param stopOnFailure
	 *            The value indicating whether a failure on this verification should
	 *            stop the replay of this script.
	 */
	public void setVerifyOnly(boolean stopOnFailure) {
		// Delegates to the Expression overload so both paths write the same attribute.
		setVerifyOnly(new LiteralBoolean(stopOnFailure));
	}

	/**
	 * 
	 * @param stopOnFailure
	 *            The value indicating whether a failure on this verification should
	 *            stop the replay of this script.
	 */
	public void setVerifyOnly(Expression stopOnFailure) {
		setAttribute(ATTR_VERIFY_ONLY, stopOnFailure);
	}

	/**
	 * 
	 * @return The value indicating whether a failure on this verification should
	 * stop the replay of this script.
	 */
	public boolean isVerifyOnly() {
		// Reads false when the attribute was never set.
		return getBooleanAttr(ATTR_VERIFY_ONLY, false);
	}
	
	public boolean isLeafElement() {
		return true;
	}
	
	/**
	 * Gets the value of the title to test
	 */
	public Expression getName() 
	{
		// Name and title share one attribute, so changing either changes both.
		return getTitle();
	}

	/**
	 * Sets the value of the title to test
	 * 
	 * @param name
	 *            The value for the title to test
	 */
	public void setName(Expression name) {
		setTitle(name);
	}
	
	/**
	 * Sets the value of the title to test
	 * 
	 * @param name
	 *            The value for the title to test
	 */	
	public void setName(String name) {
		setTitle(name);
	}
	
}
