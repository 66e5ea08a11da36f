/*
 * Models a leaf text-matching step whose settings live as named attributes: a name, a pattern, an
 * error message, a last value, the isRegex and isFailedIfSolved flags, a source selector and a
 * stop-on-failure flag. Getters return Expressions, and the flag and source getters fall back to a
 * default literal when the attribute is absent. Setters accept an Expression or a plain value that
 * is wrapped as a literal, or as an EnumExpression for the source. copyTo transfers settings to
 * another instance through the Expression setters.
 */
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

@StepDescriptionTypeName(descriptionName = "http.tmt")
public class LegacyTextMatchingElement extends StepElement
{
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(LegacyTextMatchingElement.class.getName());

	public static final String ATTR_NAME = "name";
	public static final String ATTR_PATTERN = "pattern";
	public static final String ATTR_ERROR_MSG = "errorMsg";
	public static final String ATTR_IS_FAILED_IF_SOLVED = "isFailedIfSolved";
	public static final String ATTR_IS_REGEX = "isRegex";
	public static final String ATTR_STOP_ON_FAILURE = "stopOnFailure";
	
	public static final String ATTR_LAST_VALUE = "lastValue";

	/**
	 * The source attribute holds one of these codes; SOURCE_HTML (0) equals the default that
	 * getSource returns when the attribute is absent.
	 */
	public static final String ATTR_SOURCE = "source";
	public static final int SOURCE_HTML = 0;
	public static final int SOURCE_RESPONSE_HEADER = 1;

	public LegacyTextMatchingElement(Model model)
	{
		super(ELEMENT_TYPE, model);
	}

	public LegacyTextMatchingElement(ModelElementType type, Model model)
	{
		super(type, model);
	}

	public LegacyTextMatchingElement(Model model, int id)
	{
		super(model, id);
	}

	/**
	 * Copies seven settings through the Expression setters; because isFailedIfSolved, isRegex and
	 * getSource supply defaults, dest gets explicit false, false and 0 literals for any of these
	 * that were never set on this element.
	 */
	public void copyTo(LegacyTextMatchingElement dest)
	{
		dest.setErrorMsg(this.getErrorMsg());
		dest.setIsFailedIfSolved(this.isFailedIfSolved());
		dest.setLastValue(this.getLastValue());
		dest.setName(this.getName());
		dest.setPattern(this.getPattern());
		dest.setSource(this.getSource());
		dest.setIsRegex(this.isRegex());
	}
	public Expression getName()
	{
		return this.getAttribute(ATTR_NAME);
	}

	public void setName(Expression value)
	{
		this.setAttribute(ATTR_NAME, value);
	}

	public void setName(String value)
	{
		this.setAttribute(ATTR_NAME, (value == null ? null : new Literal(value)));
	}

	public Expression getPattern()
	{
		return this.getAttribute(ATTR_PATTERN);
	}

	public void setPattern(Expression value)
	{
		this.setAttribute(ATTR_PATTERN, value);
	}

	public void setPattern(String value)
	{
		// Null stores a null attribute; any other string, including an empty one, is stored as a
		// Literal.
		this.setAttribute(ATTR_PATTERN, (value == null ? null : new Literal(value)));
	}

	public Expression getErrorMsg()
	{
		return this.getAttribute(ATTR_ERROR_MSG);
	}

	public void setErrorMsg(Expression value)
	{
		this.setAttribute(ATTR_ERROR_MSG, value);
	}

	public void setErrorMsg(String value)
	{
		this.setAttribute(ATTR_ERROR_MSG, (value == null ? null : new Literal(value)));
	}
	
	public Expression getLastValue()
	{
		return this.getAttribute(ATTR_LAST_VALUE);
	}

	public void setLastValue(Expression value)
	{
		this.setAttribute(ATTR_LAST_VALUE, value);
	}

	public void setLastValue(String value)
	{
		this.setAttribute(ATTR_LAST_VALUE, (value == null ? null : new Literal(value)));
	}
	
	public Expression getSource()
	{
		// Defaults to LiteralInt(0), the SOURCE_HTML code, when the attribute is absent.
		return this.getAttribute(ATTR_SOURCE, new LiteralInt(0));
	}

	public void setSource(Expression value)
	{
		this.setAttribute(ATTR_SOURCE, value);
	}

	public void setSource(int value)
	{
		// Wraps the code as an EnumExpression, so setSource(1) stores EnumExpression(1) for
		// SOURCE_RESPONSE_HEADER.
		this.setAttribute(ATTR_SOURCE, new EnumExpression(value));
	}

	public Expression isFailedIfSolved()
	{
		// Falls back to LiteralBoolean(false) when absent; isRegex and isStopOnFailure use the
		// same default.
		return this.getAttribute(ATTR_IS_FAILED_IF_SOLVED, new LiteralBoolean(false));
	}

	public void setIsFailedIfSolved(boolean value)
	{
		this.setAttribute(ATTR_IS_FAILED_IF_SOLVED, new LiteralBoolean(value));
	}

	public void setIsFailedIfSolved(Expression value)
	{
		this.setAttribute(ATTR_IS_FAILED_IF_SOLVED, value);
	}
	
	public Expression isRegex()
	{
		return this.getAttribute(ATTR_IS_REGEX, new LiteralBoolean(false));
	}

	public void setIsRegex(boolean value)
	{
		this.setAttribute(ATTR_IS_REGEX, new LiteralBoolean(value));
	}

	public void setIsRegex(Expression value)
	{
		this.setAttribute(ATTR_IS_REGEX, value);
	}

	public Expression isStopOnFailure()
	{
		return this.getAttribute(ATTR_STOP_ON_FAILURE, new LiteralBoolean(false));
	}

	public void setStopOnFailure(boolean value)
	{
		this.setAttribute(ATTR_STOP_ON_FAILURE, new LiteralBoolean(value));
	}

	public void setStopOnFailure(Expression value)
	{
		this.setAttribute(ATTR_STOP_ON_FAILURE, value);
	}

	/**
	 * Marks this step as a leaf in the element tree.
	 */
	public boolean isLeafElement()
	{
		return true;
	}
}
