package oracle.oats.scripting.modules.http.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.expressions.EnumExpression;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.expressions.LiteralBoolean;
import oracle.oats.scripting.models.expressions.LiteralInt;
import oracle.oats.scripting.models.internal.ICorrelationLibraryAttachable;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;
import oracle.oats.scripting.modules.basic.modelElements.step.IAutoCorrelateVarElement;

@StepDescriptionTypeName(descriptionName = "http.var")
public class VarElement extends StepElement implements IAutoCorrelateVarElement, ICorrelationLibraryAttachable, IDocumentXPath {
	/**
	 * Variable extraction step that finds a value by pattern, and can be attached to a correlation
	 * library rule.
	 */
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(VarElement.class.getName());

	// Possible values for ATTR_SOURCE:
	public static final int SOURCE_HTML = 0;
	/**
	 * Source values match the ordinal stored by setSource(int); an unset source reads as
	 * SOURCE_HTML.
	 */
	public static final int SOURCE_RESPONSE_HEADER = 1;
	public static final int SOURCE_DISPLAY_CONTENTS = 2;

	public static final String ATTR_NAME = "name";
	public static final String ATTR_DOC_XPATH = "documentXPath";
	public static final String ATTR_PATTERN = "pattern";
	public static final String ATTR_ERROR_MSG = "errorMsg";
	public static final String ATTR_IS_OPTIONAL = "isOptional";
	public static final String ATTR_SOURCE = "source";
	public static final String ATTR_RESULT_INDEX = "resultIndex";
	public static final String ATTR_ENCODE_OPTION = "encodeOption";
	public static final String ATTR_LAST_VALUE = "lastValue";
	
	/**
	 * Names rule fields in the same order as ATTRS_ELEMENT; position i in each array refers to the
	 * same value, so both arrays must change together. The error message is called "errorMessage"
	 * in the rule but "errorMsg" on the element.
	 */
	private static final String[] FIELDS_RULE = {ATTR_NAME, ATTR_PATTERN, ATTR_SOURCE, ATTR_ENCODE_OPTION,  
										 "errorMessage", ATTR_RESULT_INDEX};
	private static final String[] ATTRS_ELEMENT = {ATTR_NAME, ATTR_PATTERN, ATTR_SOURCE, ATTR_ENCODE_OPTION,  
										  ATTR_ERROR_MSG, ATTR_RESULT_INDEX};
	/**
	 * Identifier of the correlation rule this element is attached to, returned by getRuleID.
	 */
	private static final String CORRELATION_RULE_ID = "oracle.oats.scripting.modules.http.transformRules.findAndReplace";
	
	/**
	 * @param model
	 */
	public VarElement(Model model) {
		super(ELEMENT_TYPE, model);
	}

	/**
	 * @param type
	 * @param model
	 */
	public VarElement(ModelElementType type, Model model) {
		super(type, model);
	}

	/**
	 * @param model
	 * @param id
	 */
	public VarElement(Model model, int id) {
		super(model, id);
	}

	/**
	 * Returns the document xpath under which the pattern rule should apply.
	 */
	@Override
	public Expression getDocumentXPath() {
		return getAttribute(ATTR_DOC_XPATH);
	}

	/**
	 * Sets the document xpath under which the pattern rule should apply.
	 * 
	 * @param documentXPath
	 *            The document xpath under which the pattern rule should apply.
	 *            Null is allowed for default behaviors.
	 */
	@Override
	public void setDocumentXPath(Expression documentXPath) {
		setAttribute(ATTR_DOC_XPATH, documentXPath);
	}

	/**
	 * Sets the document xpath under which the pattern rule should apply.
	 * 
	 * @param documentXPath
	 *            The document xpath under which the pattern rule should apply.
	 */
	@Override
	public void setDocumentXPath(String documentXPath) {
		// A null string is wrapped in a Literal here rather than clearing the attribute.
		setAttribute(ATTR_DOC_XPATH, new Literal(documentXPath));
	}

	/**
	 * Returns the variable name for the search.
	 */
	public Expression getName() {
		return getAttribute(ATTR_NAME);
	}

	/**
	 * Sets the variable name for the search.
	 * 
	 * @param value The variable name for the search.
	 */
	public void setName(Expression value) {
		setAttribute(ATTR_NAME, value);
	}

	/**
	 * Sets the variable name for the search.
	 * 
	 * @param value The variable name for the search.
	 */
	public void setName(String value) {
		setName(value == null ? null : new Literal(value));
	}

	/**
	 * Returns the pattern for the search.
	 */
	public Expression getPattern() {
		return getAttribute(ATTR_PATTERN);
	}

	/**
	 * Sets the pattern for the search.
	 * 
	 * @param value The pattern for the search.
	 */
	public void setPattern(Expression value) {
		setAttribute(ATTR_PATTERN, value);
	}

	/**
	 * Sets the pattern for the search.
	 * 
	 * @param value The pattern for the search.
	 */
	public void setPattern(String value) {
		setAttribute(ATTR_PATTERN, value == null ? null : new Literal(value));
	}

	/**
	 * Gets the error message for the search.
	 */
	public Expression getErrorMsg() {
		return getAttribute(ATTR_ERROR_MSG);
	}

	/**
	 * Sets the error message for the search.
	 * 
	 * @param errorMsg The error message for the search.
	 */
	public void setErrorMsg(Expression errorMsg) {
		setAttribute(ATTR_ERROR_MSG, errorMsg);
	}

	/**
	 * Sets the error message for the search.
	 * 
	 * @param errorMsg The error message for the search.
	 */
	public void setErrorMsg(String errorMsg) {
		setAttribute(ATTR_ERROR_MSG, errorMsg == null ? null : new Literal(errorMsg));
	}

	/**
	 * Returns the source from where var pattern match should apply, for example
	 * response header or document html
	 */
	public Expression getSource() {
		// An unset source reads as HTML.
		return getAttribute(ATTR_SOURCE, new LiteralInt(SOURCE_HTML));
	}

	/**
	 * Sets the source from where var pattern match should apply, for example
	 * response header or document html
	 * 
	 * @param source
	 *            The source from where var pattern match should apply, for
	 *            example response header or document html
	 */
	public void setSource(Expression source) {
		setAttribute(ATTR_SOURCE, source);
	}

	/**
	 * Sets the source from where var pattern match should apply, for example
	 * response header or document html
	 * 
	 * @param source
	 *            The source from where var pattern match should apply, for
	 *            example response header or document html
	 */
	public void setSource(int source) {
		setAttribute(ATTR_SOURCE, new EnumExpression(source));
	}

	/**
	 * Returns the match result index
	 */
	public Expression getResultIndex() {
		// Returns null when unset; there is no default index.
		return getAttribute(ATTR_RESULT_INDEX);
	}

	/**
	 * Sets the match result index
	 * 
	 * @param resultIndex
	 *            The match result index
	 */
	public void setResultIndex(Expression resultIndex) {
		setAttribute(ATTR_RESULT_INDEX, resultIndex);
	}

	/**
	 * Sets the match result index
	 * 
	 * @param resultIndex
	 *            The match result index
	 */
	public void setResultIndex(Integer resultIndex) {
		setAttribute(ATTR_RESULT_INDEX, resultIndex == null? null : new LiteralInt(resultIndex));
	}

	/**
	 * Returns the value to indicate whether this var rule is optional or not.
	 * Default is false.
	 */
	public Expression isOptional() {
		// Returns an Expression, not a boolean, so an unset flag yields a LiteralBoolean false
		// rather than null.
		return getAttribute(ATTR_IS_OPTIONAL, new LiteralBoolean(false));
	}

	/**
	 * Sets the value to indicate whether this var rule is optional or not.
	 * 
	 * @param isOptional
	 *            The value to indicate whether this var rule is optional or
	 *            not.
	 **/
	public void setIsOptional(Expression isOptional) {
		setAttribute(ATTR_IS_OPTIONAL, isOptional);
	}

	/**
	 * Sets the value to indicate whether this var rule is optional or not.
	 * 
	 * @param isOptional
	 *            The value to indicate whether this var rule is optional or
	 *            not.
	 **/
	public void setIsOptional(boolean isOptional) {
		setAttribute(ATTR_IS_OPTIONAL, new LiteralBoolean(isOptional));
	}

	/**
	 * Returns the encoding option.
	 */
	public Expression getEncodeOption() {
		// Unset encode option reads as 0; the setters may store an enum ordinal or an encoder
		// name, so readers must handle both forms.
		return getAttribute(ATTR_ENCODE_OPTION, new LiteralInt(0));
	}

	/**
	 * Sets the encoding option.
	 * 
	 * @param encodeOpt
	 *            The encoding option
	 */
	public void setEncodeOption(Expression encodeOpt) {
		setAttribute(ATTR_ENCODE_OPTION, encodeOpt);
	}

	/**
	 * Sets the encoding option.
	 * 
	 * @param encodeOpt
	 *            The encoding option
	 */
	public void setEncodeOption(int encodeOpt) {
		setAttribute(ATTR_ENCODE_OPTION, new EnumExpression(encodeOpt));
	}

	/**
	 * Sets the encoding option.
	 * 
	 * @param encoderName
	 *            The encoding option
	 */
	public void setEncodeOption(String encoderName) {
		setAttribute(ATTR_ENCODE_OPTION,
				encoderName == null ? null : new Literal(encoderName));
	}

    /**
     * Returns the last value from auto correlation.
     */
	public Expression getLastValue() {
		return getAttribute(ATTR_LAST_VALUE);
	}

	/**
	 * Sets the last value from auto correlation.
	 * 
	 * @param value
	 *            The last value from auto correlation.
	 */
	public void setLastValue(Expression value) {
		setAttribute(ATTR_LAST_VALUE, value);
	}

	/**
	 * Sets the last value from auto correlation.
	 * 
	 * @param value
	 *            The last value from auto correlation.
	 */
	public void setLastValue(String value) {
		setLastValue(value == null ? null : new Literal(value));
	}
	
	@Override
	public String toString(){
		// Prints the name expression, so an unnamed element shows as "VarElement(null)".
		return new StringBuilder("VarElement(")
			.append(getName())
			.append(")")
			.toString();
	}

	public String getRuleID() {
		return CORRELATION_RULE_ID;
	}

	public String[] getAttributeNamesInElement() {
		// Returns the shared array itself, so callers that modify it change it for every instance.
		return ATTRS_ELEMENT;
	}

	public String[] getFieldNamesInRule() {
		// Returns the shared array itself, with the same effect as the element attribute names.
		return FIELDS_RULE;
	}

}
