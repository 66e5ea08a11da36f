package oracle.oats.scripting.models.expressions;

/**
 * Represent a Literal Long value.
 * <p>
 * Comparison operation could be done based on long value.
 *
 */
@SuppressWarnings("serial")
public class LiteralLong extends Expression
{
    private final long m_longValue;
    private final String m_value;

    @SuppressWarnings("unused")
    private LiteralLong()
    {
        m_longValue = 0;
        m_value = null;
    }

    /**
     * Create a Literal Long value based on a
     * <code>long</code> value. This is faster than the
     * {@link #LiteralLong(String)} constructor, so it should
     * be used when the actual long value is known.
     *
     * @param value the long value for the Literal
     */
    public LiteralLong(long value)
    {
        m_longValue = value;
        m_value = null;
    }

    /**
     * Create a Literal Long value based on a
     * {@link Long} value. This is faster than the
     * {@link #LiteralLong(String)} constructor, so it should
     * be used when the actual Long value is known.
     *
     * @param value the Long value for the Literal
     */
    public LiteralLong(Long value)
    {
        this(value.longValue());
    }

    /**
     * Create a Literal Long value based on a
     * string value.
     *
     * @param value the String value for the Literal
     * @throws NullPointerException If value is null.
     */
    public LiteralLong(String value)
    {
        if (value == null)
            throw new NullPointerException("value");

        // Out-of-range or non-numeric text is kept verbatim with the long value left at 0; only
        // the null text field marks a valid long.
        boolean isString = false;
        long parsedValue = 0;
        try {
            parsedValue = Long.parseLong(value);
        } catch (NumberFormatException e) {
            isString = true;
        }
        m_longValue = parsedValue;
        m_value = isString ? value : null;
    }

    /**
     * Get the <code>long</code> value of the Literal.
     * @return the <code>long</code> value
     */
    public long getLongValue()
    {
        return m_longValue;
    }

    /**
     * Get the String value of the Literal.
     * @return the String value
     */
    public String getStringValue()
    {
        return isLong() ? Long.toString(m_longValue) : m_value;
    }

    @Override
    public Object getAdapter(Class clazz)
    {
        if (clazz == LiteralLong.class)
            return this;
        return super.getAdapter(clazz);
    }

    /**
	 * Cast an object to Literal Long.
	 * @param expr The object which needs to be cast.
	 * @return the LiteralLong object.
	 */
    public static LiteralLong valueOf(Expression expr)
    {
        if (expr == null)
            return null;
        return (LiteralLong)expr.getAdapter(LiteralLong.class);
    }

    /**
	 * Cast an object to Long.
	 * @param expr The object which needs to be cast.
	 * @return the Long object.
	 */
    public static Long longValueOf(Expression expr)
    {
        LiteralLong literal = valueOf(expr);
        if (literal == null)
            return null;
        // Returns 0, not null, when the literal holds unparsed text.
        return literal.getLongValue();
    }

	/**
	 * Getter method to determine whether the Literal has a valid long value.
	 * @return <code>true</code> if the Literal is a valid long value, <code>false</code> otherwise
	 */
	public boolean isLong() {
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
        return new LiteralLong(sFrom);
	}

	@Override
	public String save()
	{
        return getStringValue();
	}
}
