/*
 * Stores an enumerated value either as an integer or, when the given text is not an integer, as
 * that text. isEnum tells the two apart by whether the text field is null. In the first case
 * getStringValue, toString and save print the integer, and in the second the raw text. load
 * rebuilds the value through the String constructor.
 */
package oracle.oats.scripting.models.expressions;

public class EnumExpression extends Expression {
    private final int m_intValue;
    private final String m_value;

    private EnumExpression() {
        // Blank instance for Expression.load, which replaces it through load.
        this(-1);
    }

    public EnumExpression(int value) {
        this.m_intValue = value;
        this.m_value = null;
    }

    public EnumExpression(String value) {
        if (value == null)
            throw new NullPointerException("value");
        boolean isString = false;
        int parsedValue = 0;
        // Example: "42" gives int 42 with no text, so isEnum is true; "abc" fails to parse, which
        // leaves int 0 and text "abc".
        try {
            parsedValue = Integer.parseInt(value);
        } catch (NumberFormatException e) {
            isString = true;
        }

        this.m_intValue = parsedValue;

        this.m_value = isString ? value : null;
    }

    public int getValue() {
        return m_intValue;
    }

    public String getStringValue() {
        return isEnum() ? Integer.toString(m_intValue) : m_value;
    }

    @SuppressWarnings("rawtypes")
    @Override
    public Object getAdapter(Class clazz) {
        if (clazz == LiteralInt.class) {
            return this;
        }
        if (clazz == EnumExpression.class) {
            return this;
        }
        return super.getAdapter(clazz);
    }

    public static EnumExpression valueOf(Expression expr) {
        if (expr == null) {
            return null;
        }
        return (EnumExpression) expr.getAdapter(EnumExpression.class);
    }

    public static Integer intValueOf(Expression expr) {
        EnumExpression literal = valueOf(expr);
        if (literal == null) {
            return null;
        }
        // Auto-boxed; the result is null when the expression is null or does not adapt to
        // EnumExpression.
        return literal.toInt();
    }

    public int toInt() {
        return m_intValue;
    }

    public boolean isEnum() {
        if (m_value == null) {
            return true;
        }

        return false;
    }

    public String toString() {
        return getStringValue();
    }

    @SuppressWarnings("rawtypes")
    @Override
    public Expression load(String sFrom) throws MalformedExpressionException {
        try {
            return new EnumExpression(sFrom);
        } catch (NumberFormatException e) {
            throw new MalformedExpressionException("Bad nubmer format");
        }
    }

    @Override
    public String save() {
        return toString();
    }

}
