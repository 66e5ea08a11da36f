package oracle.oats.scripting.models;

import java.util.Iterator;

import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.expressions.LiteralBoolean;
import oracle.oats.scripting.models.expressions.LiteralInt;
import oracle.oats.scripting.models.expressions.LiteralLong;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;

/**
 * Represents generic executed step. Base class of result model elements.
 * Holds the data of the executed step.
 *
 */
@StepDescriptionTypeName(descriptionName= "basic.step")
public class ResultModelElement extends ModelElement {
	/**
	 * Defines possible step outcomes. 
	 */
	public enum Outcome {Passed, Failed, Warning, Unknown, Ignored}

	/** Model element type. */
	public static final ModelElementType ELEMENT_TYPE	= new ModelElementType(ResultModelElement.class.getName());

	/** Attribute name */
	public static final String ATTR_NAME				= "name";
	/** Attribute name */
	public static final String ATTR_OUTCOME				= "outcome";

	/** Attribute name */
	public static final String ATTR_TIMESTAMP			= "timestamp";
	/** Attribute name */
	public static final String ATTR_ERROR_MESSAGE		= "message";
	/** Attribute name */
	public static final String ATTR_SIMILARITY			= "similarity";
	public static final String ATTR_COMMENT				= "comment";
	/** Attribute name */
	public static final String ATTR_ERROR_DETAILS		= "errordetails";
	/** Attribute name */
	public static final String ATTR_ERROR_CODE			= "errorcode";
	/** Attribute name */
	public static final String ATTR_ERROR_COMPONENT		= "errorcomponent";

	/** Attribute name */
	public static final String ATTR_TOTAL_TIME			= "TOTAL_TIME";
	/** Attribute name */
	public static final String ATTR_START_TIME			= "START_TIME";

	/** Attribute name */
	public static final String ATTR_RESPONSE_TIME		= "responseTime";

	/** Attribute name */
	public static final String ATTR_UNIQUE_ID      		= "uniqueid";
	/** Attribute name */
	public static final String ATTR_UNIQUE_PARENTID		= "uniqueparentid";

	/** Attribute name */
	public static final String ATTR_WARNING_STRING		= "warningString";
	/** Attribute name */
	public static final String ATTR_RECORDED_DURATION	= "recordedDuration";

	/** Attribute name for recorded step ID. */
	public static final String ATTR_REC_ID				= "REC_ID";

	/** Attribute name - script section. */
	public static final String ATTR_SCRIPT_SECTION		= "scriptSection";

	/** Attribute name - iteration number. */
	public static final String ATTR_ITERATION_NUM		= "iterationNum";

	/** Attribute name - ignored error message.  */
	public static final String ATTR_IGNORED_ERROR_MESSAGE	= "ignoredErrorMessage";

	/** Attribute name - ignored error details.  */
	public static final String ATTR_IGNORED_ERROR_DETAILS	= "ignoredErrorDetails";

	public static final String ATTR_IS_ERROR_FROM_CHILDREN 		= "isErrorFromChildren";
	public static final String ATTR_IS_WARNING_FROM_CHILDREN 	= "isWarningFromChildren";

	/**
	 * Constructor.
	 * 
	 * @param owningModel model where element is stored. 
	 * @param id element ID
	 */
	public ResultModelElement(Model owningModel, int id)
	{
		super(owningModel, id);
	}

	/**
	 * Constructor.
	 * 
	 * @param type element type
	 * @param owningModel model where element is stored. 
	 */
	public ResultModelElement(ModelElementType type, Model owningModel)
	{
		super(type, owningModel);
	}

	/**
	 * Constructor. 
	 * 
	 * @param model model where element is stored. 
	 */
	public ResultModelElement (Model model) {

		super (ELEMENT_TYPE, model);
	}

	/**
	 * Gets step outcome result.
	 * 
	 * @return step reported outcome. 
	 */
	public Outcome getOutcome() {
		// A stored value that is not an Outcome name throws IllegalArgumentException from valueOf.
		return Outcome.valueOf(getStringAttr(ATTR_OUTCOME, Outcome.Unknown.toString()));
	}

	/**
	 * Write step outcome result.
	 * 
	 * @param outcome step outcome result. 
	 */
	public void setOutcome(Outcome outcome) {
		setAttribute(ATTR_OUTCOME, new Literal(outcome.toString()));
	}

	/**
	 * Gets screenshot similarity report String.
	 * 
	 * @return step similarity String (or EMPTY ("") String if no similarity present.
	 */
	public String getSimilarity() {
		return getStringAttr(ATTR_SIMILARITY, "");
	}

	/**
	 * Write screenshot similarity report String.
	 * 
	 * @param similarity similarity String to write (null is supported).
	 */
	public void setSimilarity(String similarity) {
		// Passing null clears the attribute rather than storing an empty literal; the getter then
		// returns "".
		setAttribute(ATTR_SIMILARITY, similarity == null ? null : new Literal(similarity));
	}

	/**
	 * Gets step error message String.
	 * 
	 * @return step error message String or EMPTY ("") String if no error message present.
	 */
	public String getErrorMessage() {
		return getStringAttr(ATTR_ERROR_MESSAGE, "");
	}

	/**
	 * Write step error message String.
	 * 
	 * @param message error message String to write (null is supported).
	 */
	public void setErrorMessage(String message) {
		setAttribute(ATTR_ERROR_MESSAGE, message == null ? null : new Literal(message));
	}

	/**
	 * Gets user comment String.
	 * 
	 * @return user comment String (or EMPTY ("") String if no comment present.
	 */
	public String getComment() {
		return getStringAttr(ATTR_COMMENT, "");
	}

	/**
	 * Write user comment String.
	 * 
	 * @param comment comment to add to result step (null is supported).
	 */
	public void setComment(String comment) {
		setAttribute(ATTR_COMMENT, comment == null ? null : new Literal(comment));
	}

	/**
	 * Write step total execution time.
	 * 
	 * @param durationMS total execution time in milliseconds.
	 */
	public void setTotalTime(long durationMS) {
		setAttribute(ATTR_TOTAL_TIME, new Literal(Long.valueOf(durationMS)));
	}

	/**
	 * Gets step total execution time.
	 * 
	 * @return total execution time in milliseconds.
	 */
	public long getTotalTime() {
		// Missing times read as 0, so callers cannot tell an unset value from a real zero.
		return getLongAttr(ATTR_TOTAL_TIME, 0L);
	}

	/**
	 * Write step start time.
	 * 
	 * @param startTimeMS time when step execution started.
	 */
	public void setStartTime(long startTimeMS) {
		setAttribute(ATTR_START_TIME, new Literal(Long.valueOf(startTimeMS)));
	}

	/**
	 * Gets step start time.
	 * 
	 * @return time when step execution started.
	 */
	public long getStartTime() {
		return getLongAttr(ATTR_START_TIME, 0L);
	}
	/**
	 * Write step response time.
	 * 
	 * @param responseTime step response time.
	 */
	public void setResponseTime(long responseTime) {
		// Stored as LiteralLong, unlike the other times, which use Literal around a Long.
		setAttribute(ATTR_RESPONSE_TIME, new LiteralLong(responseTime));
	}

	/**
	 * Gets error component string.
	 * 
	 * @return step error component string or EMPTY ("") string if no error component present.
	 */
	public String getErrorComponent() {
		return getStringAttr(ATTR_ERROR_COMPONENT, "");
	}

	/**
	 * Write step error component string.
	 * 
	 * @param component step error component String to set (null is supported).
	 */
	public void setErrorComponent(String component) {
		setAttribute(ATTR_ERROR_COMPONENT, component == null ? null : new Literal(component));
	}


	/**
	 * Gets error code string.
	 * 
	 * @return step error code string or EMPTY ("") string if no error code present.
	 */
	public String getErrorCode() {
		return getStringAttr(ATTR_ERROR_CODE, "");
	}

	/**
	 * Write step error code string.
	 * 
	 * @param code step error code String to set (null is supported).
	 */
	public void setErrorCode(String code) {
		setAttribute(ATTR_ERROR_CODE, code == null ? null : new Literal(code));
	}

	/**
	 * Gets error details string.
	 * 
	 * @return step error details string or EMPTY ("") string if no error details present.
	 */
	public String getErrorDetails() {
		return getStringAttr(ATTR_ERROR_DETAILS, "");
	}

	/**
	 * Write step error details string.
	 * 
	 * @param details step error details String to set (null is supported).
	 */
	public void setErrorDetails(String details) {
		setAttribute(ATTR_ERROR_DETAILS, details == null ? null : new Literal(details));
	}

	/**
	 * Gets step execution time-stamp.
	 * 
	 * @return time in milliseconds when step was executed, or 0 if not set.
	 */
	public long getTimestamp(){
		return getLongAttr(ATTR_TIMESTAMP, 0L);
	}

	/**
	 * Write step execution time-stamp.
	 * 
	 * @param timestampMS time in milliseconds when step was executed.
	 */
	public void setTimestamp(long timestampMS){
		setAttribute(ATTR_TIMESTAMP, new Literal(Long.valueOf(timestampMS)));
	}

	/**
	 * Gets step name.
	 * 
	 * @return step name string.
	 */
	public String getName() {
		// Unlike the other string getters, no "" default is given here, so the result for a
		// missing name depends on Literal.stringValueOf.
		return Literal.stringValueOf(getAttribute(ATTR_NAME));
	}

	/**
	 * Write step name.
	 * 
	 * @param name step name to add to result step.
	 */
	public void setName(String name) {
		setAttribute(ATTR_NAME, name == null ? null : new Literal(name));
	}

	/**
	 * Gets name of a script section containing current step.
	 * 
	 * @return name of a script section containing current step.
	 */
	public String getScriptSection() {
		return Literal.stringValueOf(getAttribute(ATTR_SCRIPT_SECTION));
	}

	/**
	 * Sets name of a script section containing current step.
	 * 
	 * @param name name of a script section containing current step.
	 */
	public void setScriptSection(String name) {
		setAttribute(ATTR_SCRIPT_SECTION, name == null ? null : new Literal(name));
	}

	/**
	 * Gets number of iteration current step belongs to.
	 * 
	 * @return iteration number, or 0 if not set.
	 */
	public int getIterationNum() {
		return getIntAttr(ATTR_ITERATION_NUM, 0);
	}

	/**
	 * Sets number of iteration current step belongs to.
	 * 
	 * @param iterationNum iteration number.
	 */
	public void setIterationNum(int iterationNum) {
		setAttribute(ATTR_ITERATION_NUM, new LiteralInt(iterationNum));
	}

	@Override
	public void setType(ModelElementType type) {
		// Overridden only to widen access to the base setter.
		super.setType(type);
	}

	public void setGUID(String id) {
		setAttribute(ATTR_UNIQUE_ID, id == null ? null : new Literal(id));
	}

	public String getGUID() {
		return Literal.stringValueOf(getAttribute(ATTR_UNIQUE_ID));
	}

	public void setParentGUID(String parentID) {
		setAttribute(ATTR_UNIQUE_PARENTID, parentID == null ? null : new Literal(parentID));
	}

	public String getParentGUID() {
		return Literal.stringValueOf(getAttribute(ATTR_UNIQUE_PARENTID));
	}

	/**
	 * Write step warnings string.
	 * 
	 * @param warningsString step warnings string to set (null is supported).
	 */
	public void setWarning(String warningsString) {
		setAttribute(ATTR_WARNING_STRING, warningsString == null ? null : new Literal(warningsString));
	}

	/**
	 * Gets step warnings string.
	 * 
	 * @return step warnings string or EMPTY ("") string if no warning present.
	 */
	public String getWarning() {
		return getStringAttr(ATTR_WARNING_STRING, "");
	}

	/**
	 * @param isErrorFromChildren true for aggregating step if one of his descendant has error.
	 */
	public void setIsErrorFromChildren(boolean isErrorFromChildren) {
		setAttribute(ATTR_IS_ERROR_FROM_CHILDREN, new LiteralBoolean(isErrorFromChildren));
	}

	/**
	 * @return true for aggregating step if one of his descendant has error
	 */
	public boolean isErrorFromChildren() {
		return getBooleanAttr(ATTR_IS_ERROR_FROM_CHILDREN, false);
	}

	/**
	 * @param isWarningFromChildren true for aggregating step if one of his descendant has warning.
	 */
	public void setIsWarningFromChildren(boolean isWarningFromChildren) {
		setAttribute(ATTR_IS_WARNING_FROM_CHILDREN, new LiteralBoolean(isWarningFromChildren));
	}

	/**
	 * @return true for aggregating step if one of his descendant has warning
	 */
	public boolean isWarningFromChildren() {
		return getBooleanAttr(ATTR_IS_WARNING_FROM_CHILDREN, false);
	}


	public void setRecordedDuration(long duration){
		setAttribute(ATTR_RECORDED_DURATION, new LiteralLong(duration));
	}

	public long getRecordedDuration(){
		return getLongAttr(ATTR_RECORDED_DURATION, 0L);
	}

	public int getRecordedId() {
		// Missing IDs fall back to a literal 0.
		return LiteralInt.valueOf(getAttribute(ATTR_REC_ID, new LiteralInt(0))).getIntValue();
	}

	public void setRecordedId(int id) {
		setAttribute(ATTR_REC_ID, new LiteralInt(id));
	}

	/**
	 * Gets ignored error message String.
	 * 
	 * @return ignored error message String or EMPTY ("") string if no ignored error present.
	 */
	public String getIgnoredErrorMessage() {
		return getStringAttr(ATTR_IGNORED_ERROR_MESSAGE, "");
	}

	/**
	 * Write ignored error message.
	 * 
	 * @param message ignored error message String to write (null is supported).
	 */
	public void setIgnoredErrorMessage(String message) {
		setAttribute(ATTR_IGNORED_ERROR_MESSAGE, message == null ? null : new Literal(message));
	}

	/**
	 * Gets ignored error details String.
	 * 
	 * @return ignored error details String or EMPTY ("") string if not details present.
	 */
	public String getIgnoredErrorDetails() {
		return getStringAttr(ATTR_IGNORED_ERROR_DETAILS, "");
	}

	/**
	 * Write ignored error details.
	 * 
	 * @param details ignored error details String to write (null is supported).
	 */
	public void setIgnoredErrorDetails(String details) {
		setAttribute(ATTR_IGNORED_ERROR_DETAILS, details == null ? null : new Literal(details));
	}


	/**
	 * String representation of only model element.
	 * @return description string
	 */
	@Override
	public String toString() {
		// Non-root elements use the base format; only a root is summarized without its children.
		if (getParentId() != null)
			return super.toString();

		StringBuffer sb = new StringBuffer();

		sb.append(getId()).append(',').append(getType()).append("\r\n");
		Iterator<String> namesIter = getAttributeNames().iterator();
		while(namesIter.hasNext()) {
			String name = namesIter.next();
			// Assumes every listed attribute name has a non-null expression.
			String value = getAttribute(name).toString();
			sb.append(name).append('=').append(value).append("\r\n");
		}
		sb.append("root node - children not shown");

		return sb.toString();
	}
}
