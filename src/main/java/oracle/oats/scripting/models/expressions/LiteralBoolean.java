/*
 * Boolean expression that also keeps text which is not a boolean word. isBoolean is true when no
 * text was kept, and then getStringValue, toString and save print the boolean; otherwise they
 * print the stored text. load rebuilds the value through the String constructor.
 */
package oracle.oats.scripting.models.expressions;

public class LiteralBoolean extends Expression {
    private final boolean m_booleanValue;
    private final String m_value;

    @SuppressWarnings("unused")
    private LiteralBoolean() {
        this.m_booleanValue = false;
        this.m_value = null;
    }

    public LiteralBoolean(boolean value) {
        this.m_booleanValue = value;
        this.m_value = null;
    }

    public LiteralBoolean(Boolean value) {
        // Unboxes the argument, so a null Boolean throws NullPointerException.
        this(value.booleanValue());
    }

    public LiteralBoolean(String value) {
        if (value == null)
            throw new NullPointerException("value");
        // The comparison ignores case. "TRUE" gives true with no text, so it saves back as "true";
        // "yes" keeps the text "yes" and a boolean value of false.
        boolean isString = !value.equalsIgnoreCase(Boolean.toString(true)) && !value.equalsIgnoreCase(Boolean.toString(false));

        this.m_booleanValue = Boolean.parseBoolean(value);

        this.m_value = isString ? value : null;
    }

    public boolean getBooleanValue() {
        return m_booleanValue;
    }

    public String getStringValue() {
        return isBoolean() ? Boolean.toString(m_booleanValue) : m_value;
    }

    @SuppressWarnings("rawtypes")
    @Override
    public Object getAdapter(Class clazz) {

        if (clazz == LiteralBoolean.class) {
            return this;
        }
        return super.getAdapter(clazz);
    }

    public static LiteralBoolean valueOf(Expression expr) {
        if (expr == null) {
            return null;
        }
        return (LiteralBoolean) expr.getAdapter(LiteralBoolean.class);
    }

    public static Boolean booleanValueOf(Expression expr) {
        LiteralBoolean literal = valueOf(expr);
        if (literal == null) {
            return null;
        }
        // Auto-boxed; the result is null when the expression is null or does not adapt to
        // LiteralBoolean.
        return literal.getBooleanValue();
    }

    public boolean isBoolean() {
        if (m_value == null) {
            return true;
        }

        return false;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    public String toString() {
        return getStringValue();
    }

    /*
     * (non-Javadoc)
     * 
     * @see oracle.oats.scripting.models.expressions.Expression#load(java.lang.String)
     */
    @SuppressWarnings("rawtypes")
    @Override
    public Expression load(String sFrom) {
        return new LiteralBoolean(sFrom);
    }

    /*
     * (non-Javadoc)
     * 
     * @see oracle.oats.scripting.models.expressions.Expression#save()
     */
    @Override
    public String save() {
        // Saving the string form keeps non-boolean text intact across a save and a load.
        return getStringValue();
    }

}
