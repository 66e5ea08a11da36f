package oracle.oats.scripting.models.expressions;

/**
 * Represent a Literal Double value.
 * <p>
 * Comparison operation could be done based on double values.
 *
 */
@SuppressWarnings("serial")
public class LiteralDouble extends Expression
{
    private final double m_doubleValue;
    private final String m_value;

    private LiteralDouble()
    {
        m_doubleValue = 0;
        m_value = null;
    }

    /**
     * Create a Literal Double value based on a
     * <code>double</code> value. This is faster than the
     * {@link #LiteralDouble(String)} constructor, so it should
     * be used when the actual double value is known.
     *
     * @param value the double value for the Literal
     */
    public LiteralDouble(double value)
    {
        m_doubleValue = value;
        m_value = null;
    }

    /**
     * Create a Literal Double value based on a
     * {@link Double} value. This is faster than the
     * {@link #LiteralDouble(String)} constructor, so it should
     * be used when the actual Double value is known.
     *
     * @param value the Double value for the Literal
     */
    public LiteralDouble(Double value)
    {
        // A null Double throws NullPointerException on unboxing.
        this(value.doubleValue());
    }

    /**
     * Create a Literal  Double value based on a
     * {@link String} value.
     *
     * @param value the String value for the Literal
     * @throws NullPointerException If value is null.
     */
    public LiteralDouble(String value)
    {
        if (value == null)
            throw new NullPointerException("value");

        // Text that does not parse is kept as given and the numeric value stays 0; the null text
        // field alone marks a valid double.
        boolean isString = false;
        double parsedValue = 0;
        try {
            parsedValue = Double.parseDouble(value);
        } catch (NumberFormatException e) {
            isString = true;
        }
        m_doubleValue = parsedValue;
        m_value = isString ? value : null;
    }


    /**
     * Get the <code>double</code> value of the Literal.
     * @return the <code>double</code> value
     */
    public double getDoubleValue()
    {
        return m_doubleValue;
    }

    /**
     * Get the String value of the Literal.
     * @return the String value
     */
    public String getStringValue()
    {
        // Parsed input is re-rendered, so "1" saves as "1.0" and "1e3" as "1000.0".
        return isDouble() ? Double.toString(m_doubleValue) : m_value;
    }

    @Override
    public Object getAdapter(Class clazz)
    {
        if (clazz == LiteralDouble.class)
            return this;
        return super.getAdapter(clazz);
    }

    /**
	 * Cast an object to Literal Double.
	 * @param expr The object which needs to be cast.
	 * @return the LiteralDouble object.
	 */
    public static LiteralDouble valueOf(Expression expr)
    {
        if (expr == null)
            return null;
        return (LiteralDouble)expr.getAdapter(LiteralDouble.class);
    }

    /**
	 * Cast an object to Double.
	 * @param expr The object which needs to be cast.
	 * @return the Double object.
	 */
    public static Double doubleValueOf(Expression expr)
    {
        LiteralDouble literal = valueOf(expr);
        if (literal == null)
            return null;
        // Returns 0.0, not null, when the literal holds unparsed text.
        return literal.getDoubleValue();
    }

	/**
	 * Getter method to determine whether the Literal has a valid double value.
	 * @return <code>true</code> if the Literal is a valid double value, <code>false</code> otherwise
	 */
	public boolean isDouble() {
		if (m_value == null) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public String toString() {
		return getStringValue();
	}

	@Override
	public Expression load(String sFrom)
	{
        return new LiteralDouble(sFrom);
	}

	@Override
	public String save()
	{
        return getStringValue();
	}
}
