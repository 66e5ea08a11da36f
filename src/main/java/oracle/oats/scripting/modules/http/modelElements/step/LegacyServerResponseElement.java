/*
 * Models a leaf script step that keeps a server-response check as named attributes on the element:
 * a name, minimum and maximum bounds, an error message, a last value and a stop-on-failure flag.
 * Each property has an Expression getter and setters that take either an Expression or a plain
 * Java value, which is wrapped in the matching literal type before it is stored. copyTo moves all
 * six properties onto another instance through those setters.
 */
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
public class LegacyServerResponseElement extends StepElement
{
	/**
	 * Type key that the single-model constructor passes to the superclass; the other two
	 * constructors leave the type to the caller or to the superclass.
	 */
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(LegacyServerResponseElement.class
	        .getName());

	/**
	 * Attribute keys for the six properties; each getter reads and each setter writes under the
	 * same key.
	 */
	public static final String ATTR_NAME = "name";
	public static final String ATTR_MINIMUM = "minimum";
	public static final String ATTR_MAXIMUM = "maximum";
	public static final String ATTR_ERROR_MSG = "errorMsg";
	public static final String ATTR_LAST_VALUE = "lastValue";
	public static final String ATTR_STOP_ON_FAILURE = "stopOnFailure";

	public static final int SOURCE_HTML = 0;
	public static final int SOURCE_RESPONSE_HEADER = 1;

	public LegacyServerResponseElement(Model model)
	{
		super(ELEMENT_TYPE, model);
	}

	public LegacyServerResponseElement(ModelElementType type, Model model)
	{
		super(type, model);
	}

	public LegacyServerResponseElement(Model model, int id)
	{
		super(model, id);
	}

	/**
	 * Copies name, minimum, maximum, error message, last value and stop-on-failure.
	 */
	public void copyTo(LegacyServerResponseElement dest)
	{
		// Passes each getter's Expression straight to the Expression overload of the setter, so an
		// absent attribute is copied as null, while stop-on-failure arrives as an explicit false
		// literal when it was never set.
		dest.setMinimum(this.getMinimum());
		dest.setMaximum(this.getMaximum());
		dest.setErrorMsg(this.getErrorMsg());
		dest.setLastValue(this.getLastValue());
		dest.setName(this.getName());
		dest.setStopOnFailure(this.isStopOnFailure());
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
		// A null string stores a null attribute rather than an empty literal.
		this.setAttribute(ATTR_NAME, (value == null ? null : new Literal(value)));
	}

	public Expression getMinimum()
	{
		return this.getAttribute(ATTR_MINIMUM);
	}

	public void setMinimum(Expression value)
	{
		this.setAttribute(ATTR_MINIMUM, value);
	}

	public void setMinimum(Double value)
	{
		// Wraps the number as a LiteralDouble, so 2.5 is stored as LiteralDouble(2.5); null stores
		// null.
		this.setAttribute(ATTR_MINIMUM, (value == null ? null : new LiteralDouble(value)));
	}

	public Expression getMaximum()
	{
		return this.getAttribute(ATTR_MAXIMUM);
	}

	public void setMaximum(Expression value)
	{
		this.setAttribute(ATTR_MAXIMUM, value);
	}

	public void setMaximum(Double value)
	{
		this.setAttribute(ATTR_MAXIMUM, (value == null ? null : new LiteralDouble(value)));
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
	
	public Expression isStopOnFailure()
	{
		// Falls back to LiteralBoolean(false) when the attribute is absent.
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
