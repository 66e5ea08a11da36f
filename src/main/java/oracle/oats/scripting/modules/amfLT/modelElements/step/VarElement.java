package oracle.oats.scripting.modules.amfLT.modelElements.step;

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

/**
 * AMF var element.
 */
@StepDescriptionTypeName (descriptionName="amf.var")
public class VarElement extends StepElement implements IAutoCorrelateVarElement, ICorrelationLibraryAttachable {
	/** The model element type of this element.*/
	public final static ModelElementType ELEMENT_TYPE = new ModelElementType(VarElement.class.getName());
	// Attribute names used in the model. ATTRS_ELEMENT below lists them in the same order as the
	// rule field names in FIELDS_RULE.
	public static final String ATTR_NAME = "name";					//$NON-NLS-1$
	public static final String ATTR_PATTERN = "pattern";			//$NON-NLS-1$
	public static final String ATTR_ERROR_MSG = "errorMsg";			//$NON-NLS-1$
	public static final String ATTR_IS_OPTIONAL = "isOptional";		//$NON-NLS-1$
	public static final String ATTR_SOURCE = "source";				//$NON-NLS-1$
	public static final String ATTR_RESULT_INDEX = "resultIndex";	//$NON-NLS-1$
	public static final String ATTR_ENCODE_OPTION = "encodeOption";	//$NON-NLS-1$
	public static final String ATTR_LAST_VALUE = "lastValue";		//$NON-NLS-1$
	

    // Positionally paired with ATTRS_ELEMENT. For example, index 3 maps rule field "encoding" to
    // ATTR_ENCODE_OPTION, and index 4 maps "errorMessage" to ATTR_ERROR_MSG. Reordering either
    // array breaks the mapping.
    private static final String[] FIELDS_RULE = {	ATTR_NAME,
                                                	ATTR_PATTERN,
                                                	ATTR_SOURCE,
                                                	"encoding",
                                                	"errorMessage",
                                                	ATTR_RESULT_INDEX
    											};

    // ATTR_IS_OPTIONAL and ATTR_LAST_VALUE are not listed here, so they are outside the pairing.
    private static final String[] ATTRS_ELEMENT = {	ATTR_NAME,
    												ATTR_PATTERN,
                                                	ATTR_SOURCE,
    												ATTR_ENCODE_OPTION,
    												ATTR_ERROR_MSG,
    												ATTR_RESULT_INDEX
    											};
    
    // Correlation rule id returned by getRuleID. It must match the rule identifier that this
    // element is attached to.
    private static final String CORRELATION_RULE_ID = "oracle.oats.scripting.modules.amfLT.correlation.amfVarSubstitution";

	/** Constructor for a new empty element attached to the model.
	 *
	 * @param p_model	 The model to which this element is attached.
	 */
	public VarElement(Model p_model) {
		super(ELEMENT_TYPE, p_model);
	}

	/** Constructor.
	 * <p>
	 * @param p_elementType The type of this model element.
	 * @param p_model       The model to which this element is attached.
	 */
	public VarElement(ModelElementType p_elementType, Model p_model) {
		super(p_elementType, p_model);
	}

	/** Constructs a new element attached to a given model and
	 * with a unique id in that model.
	 * <p>
	 * @param p_model The model to which this element is attached.
	 * @param p_iId   The id of the element. It must be unique
	 *                in the model.
	 */
	public VarElement(Model p_model, int p_iId) {
		super(p_model, p_iId);
	}

	/** Obtains the name of the variable that holds the matched data.
	 * @return The current value of the attribute, or <code>null</code> if it is not set.
	 */
	public Expression getName() {
		return getAttribute(ATTR_NAME);
	}

	/** Changes the name of the variable that will hold the matched data.
	 * @param p_value The new value for the variable.
	 */
	public void setName(Expression p_value) {
		setAttribute(ATTR_NAME, p_value);
	}

	/** Changes the name of the variable that will hold the matched data.
	 * @param p_value The new value for the variable.
	 */
	public void setName(String p_value) {
		setName(p_value == null ? null : new Literal(p_value));
	}

	/** Obtains the value of pattern which will be matched against the recorded data, for example the boundary 
	 *  of AMF response.
	 * 
	 * @return Current value of the attribute, or <code>null</code> if it is not set.
	 */
	public Expression getPattern() {
		return getAttribute(ATTR_PATTERN);
	}

	/** Changes the value of the pattern.
	 * @param p_value The new value of the attribute.
	 */
	public void setPattern(Expression p_value) {
		setAttribute(ATTR_PATTERN, p_value);
	}

	/** Changes the value of the pattern.
	 * @param p_value The new value of the attribute.
	 */
	public void setPattern(String p_value) {
		setAttribute(ATTR_PATTERN, p_value == null ? null : new Literal(p_value));
	}

	/** Obtains the error message for verification failure.
	 * @return The current value of the attribute, or <code>null</code> if it is not set.
	 */
	public Expression getErrorMsg() {
		return getAttribute(ATTR_ERROR_MSG);
	}

	/** Changes the error message that is returned when verification fails.
	 * @param p_value The new error message.
	 */
	public void setErrorMsg(Expression p_value) {
		setAttribute(ATTR_ERROR_MSG, p_value);
	}

	/** Changes the error message for verification failure.
	 * @param p_value The new value for the message.
	 */
	public void setErrorMsg(String p_value) {
		setAttribute(ATTR_ERROR_MSG, p_value == null ? null : new Literal(p_value));
	}

	/** Obtains the index of the match, for example when pattern matches more substrings. 
	 * 
	 * @return The current value of the attribute, or <code>null</code> if it is not set.
	 */
	public Expression getResultIndex() {
		return getAttribute(ATTR_RESULT_INDEX);
	}

	/** Changes the result index of the match. 
	 * @param p_value The new result index.
	 */
	public void setResultIndex(Expression p_value) {
		setAttribute(ATTR_RESULT_INDEX, p_value);
	}

	/** Changes the result index of the match. 
	 * @param p_value The new value for the attribute.
	 */
	public void setResultIndex(Integer p_value) {
		setAttribute(ATTR_RESULT_INDEX, p_value == null ? null : new LiteralInt(p_value));
	}

	/** Obtains a boolean value indicating whether verification should be considered successful even if the 
	 * search pattern is not found.
	 * @return If verification is successful when the search pattern is not found, <code>true</code>. 
	 */
	public Expression isOptional() {
		// A missing attribute reads as LiteralBoolean false, which makes the match required by
		// default.
		return getAttribute(ATTR_IS_OPTIONAL, new LiteralBoolean(false));
	}

	/** Changes the value to be used for successful verification when search pattern is not found.
	 * @param p_value The new value for the option.
	 */
	public void setIsOptional(Expression p_value) {
		setAttribute(ATTR_IS_OPTIONAL, p_value);
	}

	/** Changes the value to be used for successful verification when search pattern is not found.
	 * @param p_value The new value for the option.
	 */
	public void setIsOptional(boolean p_value) {
		setAttribute(ATTR_IS_OPTIONAL, new LiteralBoolean(p_value));
	}

	/** Obtains the value of the source, where the match should be searched (request or response). 
	 * @return The current value of the attribute, or zero if it is not set.
	 */
	public Expression getSource() {
		// Absent reads as LiteralInt 0, while setSource(int) stores an EnumExpression.
		return getAttribute(ATTR_SOURCE, new LiteralInt(0));
	}

	/** Changes the search source.
	 * @param p_iSearchSource The new source where to search for the match.
	 */
	public void setSource(Expression p_iSearchSource) {
		setAttribute(ATTR_SOURCE, p_iSearchSource);
	}

	/** Changes the search source.
	 * @param p_iSearchSource The new source for the match.
	 */
	public void setSource(int p_iSearchSource) {
		setAttribute(ATTR_SOURCE, new EnumExpression(p_iSearchSource));
	}

	/** Obtains the value that defines the encoding used for pattern.
	 */
	public Expression getEncodeOption() {
	    // Absent reads as LiteralInt 0, while setEncodeOption(int) stores an EnumExpression.
	    return getAttribute(ATTR_ENCODE_OPTION, new LiteralInt(0));
	}

	/** Sets the value that defines the encoding used for pattern. 
	 * @param p_value The new value.
	 */
	public void setEncodeOption(Expression p_value) {
	    setAttribute(ATTR_ENCODE_OPTION, p_value);
	}

	/** Sets the value that defines the encoding used for pattern. 
	 * @param p_value The new value.
	 */
	public void setEncodeOption(int p_value) {
	    setAttribute(ATTR_ENCODE_OPTION, new EnumExpression(p_value));
	}

	/** Obtains the last value that was extracted.
	 * @return The last value that was extracted.
	 */
	public Expression getLastValue() {
		return getAttribute(ATTR_LAST_VALUE);
	}

	/** Sets the last value of the variable.
	 * @param p_value The new last value.
	 */
	public void setLastValue(Expression p_value) {
		setAttribute(ATTR_LAST_VALUE, p_value);
	}

	/** Sets the last value of the variable.
	 * @param p_value The new last value.
	 */
	public void setLastValue(String p_value) {
	    setLastValue(p_value == null ? null : new Literal(p_value));
	}

	 
	/** Describes the element by its variable name.
	 * 
	 */
	@Override
	public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("VarElement(");
        // Appends the name expression's string form, which is "null" when no name is set.
        sb.append(getName()); 
        sb.append(")");
        return sb.toString();
	};

    /* (non-Javadoc)
     * @see oracle.oats.scripting.modules.basic.modelElements.step.IAutoCorrelateVarElement#getRuleID()
     */
    public String getRuleID() {
        return CORRELATION_RULE_ID;
    }

    /* (non-Javadoc)
     * @see oracle.oats.scripting.modules.basic.modelElements.step.IAutoCorrelateVarElement#getAttributeNamesInElement()
     */
    public String[] getAttributeNamesInElement() {
        // The shared static array is returned directly, so a caller that changes it changes it for
        // every instance.
        return ATTRS_ELEMENT;
    }

    /* (non-Javadoc)
     * @see oracle.oats.scripting.modules.basic.modelElements.step.IAutoCorrelateVarElement#getFieldNamesInRule()
     */
    public String[] getFieldNamesInRule() {
        return FIELDS_RULE;
    }
}
