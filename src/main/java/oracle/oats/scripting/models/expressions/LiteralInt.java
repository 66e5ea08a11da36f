package oracle.oats.scripting.models.expressions;

/**
 * Represent a Literal Int value.
 * <p>
 * Comparison operation could be done based on int values.
 *
 */
@SuppressWarnings("serial")
public class LiteralInt extends Expression
{
    private final int m_intValue;
    private final String m_value;

    @SuppressWarnings("unused")
    private LiteralInt()
    {
        m_intValue = 0;
        m_value = null;
    }

    /**
     * Create a Literal Int value based on a
     * <code>int</code> value. This is faster than the
     * {@link #LiteralInt(String)} constructor, so it should
     * be used when the actual int value is known.
     *
     * @param value the int value for the Literal
     */
    public LiteralInt(int value)
    {
        m_intValue = value;
        m_value = null;
    }

    /**
     * Create a Literal Int value based on a
     * {@link Integer} value. This is faster than the
     * {@link #LiteralInt(String)} constructor, so it should
     * be used when the actual Integer value is known.
     *
     * @param value the Integer value for the Literal
     */
    public LiteralInt(Integer value)
    {
        this(value.intValue());
    }

    /**
     * Create a Literal  Int value based on a
     * {@link String} value.
     *
     * @param value the String value for the Literal
     * @throws NullPointerException If value is null.
     */
    public LiteralInt(String value)
    {
        if (value == null)
            throw new NullPointerException("value");

        // Text that does not parse, including numbers beyond int range, is kept verbatim with the
        // int value left at 0.
        boolean isString = false;
        int parsedValue = 0;
        try {
            parsedValue = Integer.parseInt(value);
        } catch (NumberFormatException e) {
            isString = true;
        }
        m_intValue = parsedValue;
        m_value = isString ? value : null;
    }


    /**
     * Get the <code>int</code> value of the Literal.
     * @return the <code>int</code> value
     */
    public int getIntValue()
    {
        return m_intValue;
    }

    /**
     * Get the String value of the Literal.
     * @return the String value
     */
    public String getStringValue()
    {
        // Parsed input is re-rendered, so "+7" or "007" saves as "7".
        return isInt() ? Integer.toString(m_intValue) : m_value;
    }

    @Override
    public Object getAdapter(Class clazz)
    {
        if (clazz == LiteralInt.class)
            return this;
        else if (clazz == LiteralLong.class) {
            // Widening keeps unparsed text as text, so the converted literal reports the same
            // validity.
            if (isInt())
                return new LiteralLong(getIntValue());
            else
                return new LiteralLong(getStringValue());
        } else if (clazz == LiteralDouble.class) {
            // A parsed int converts exactly, e.g. 5 becomes 5.0.
            if (isInt())
                return new LiteralDouble(getIntValue());
            else
                return new LiteralDouble(getStringValue());
        }
        return super.getAdapter(clazz);
    }

    /**
	 * Cast an object to Literal Int.
	 * @param expr The object which needs to be cast.
	 * @return the LiteralInt object.
	 */
    public static LiteralInt valueOf(Expression expr)
    {
        if (expr == null)
            return null;
        return (LiteralInt)expr.getAdapter(LiteralInt.class);
    }

    /**
	 * Cast an object to Integer.
	 * @param expr The object which needs to be cast.
	 * @return the Integer object.
	 */
    public static Integer intValueOf(Expression expr)
    {
        LiteralInt literal = valueOf(expr);
        if (literal == null)
            return null;
        // Unlike the other literal types, unparsed text yields null here instead of 0.
        if (!literal.isInt())
            return null;
        return literal.getIntValue();
    }

	/**
	 * Getter method to determine whether the Literal has a valid integer.
	 * @return <code>true</code> if the Literal is a valid integer, <code>false</code> otherwise
	 */
	public boolean isInt() {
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
        return new LiteralInt(sFrom);
	}

	@Override
	public String save()
	{
        return getStringValue();
	}
}
