/*
 * Plain text expression and the common target of Literal.class adaptation. Other expressions, such
 * as an ExpressionList of literals, can present themselves as a Literal, so stringValueOf and
 * valueOf read them as text. The value is stored as given and serves as toString, as save output
 * and as load input. The String constructor rejects null, while the Boolean, Integer and Long
 * constructors turn null into a null value.
 */
package oracle.oats.scripting.models.expressions;

public class Literal extends Expression {
    private final String m_value;

    @SuppressWarnings("unused")
    private Literal() {
        this.m_value = "";
    }

    public Literal(String value) {
        if (value == null)
            throw new NullPointerException("value");
        this.m_value = value;
    }

    /**
     * Convenience
     * 
     * @param value
     */
    public Literal(char value) {
        this.m_value = String.valueOf(value);
    }

    /**
     * Convenience
     * 
     * @param value
     */
    public Literal(Boolean value) {
        this.m_value = value == null ? null : value.toString();
    }

    /**
     * Convenience
     * 
     * @param value
     */
    public Literal(Integer value) {
        this.m_value = value == null ? null : value.toString();
    }

    /**
     * Convenience
     * 
     * @param value
     */
    public Literal(Long value) {
        this.m_value = value == null ? null : value.toString();
    }

    public String getValue() {
        return m_value;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object o) {

        if (o == null) {
            return false;
        }

        if (o == this) {
            return true;
        }

        // Any Literal, including a subclass, is compared by getValue, and two null values are
        // equal.
        if (o instanceof Literal) {
            if (((Literal) o).getValue() == null) {
                if (m_value == null) {
                    return true;
                }
                return false;
            }
            return ((Literal) o).getValue().equals(m_value);
        }

        if (m_value == null) {
            return false;
        }
        // A non-Literal object, such as a String, is equal when it equals the stored value.
        return m_value.equals(o);
    }

    public static boolean equalExpressions(Expression x1, Expression x2) {
        if (x1 != null ^ x2 != null) {
            return false;
        }
        // Each side is adapted to its own runtime class; for a Literal that is the object itself.
        Expression l1 = x1 == null ? null : (Expression) x1.getAdapter(x1 == null ? null : x1.getClass());
        Expression l2 = x2 == null ? null : (Expression) x2.getAdapter(x2 == null ? null : x2.getClass());

        if (l1 == null && l2 == null) {
            // Reached when both sides are null or when neither adapts; plain equals then decides.
            return x1 == null || x1.equals(x2);
        }

        return l1.equals(l2);
    }

    @SuppressWarnings("rawtypes")
    @Override
    public Object getAdapter(Class clazz) {
        if (clazz == Literal.class) {
            return this;
        }
        return super.getAdapter(clazz);
    }

    public static String stringValueOf(Expression expr) {
        // Example: an ExpressionList of literals "a" and "b" adapts to a new Literal "ab", so this
        // returns "ab". It returns null when the expression is null or does not adapt.
        Literal literal = valueOf(expr);
        if (literal == null) {
            return null;
        }
        return literal.toString();
    }

    public static Literal valueOf(Expression expr) {
        if (expr == null) {
            return null;
        }
        return (Literal) expr.getAdapter(Literal.class);
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    public String toString() {
        return m_value;
    }

    /*
     * (non-Javadoc)
     * 
     * @see oracle.oats.scripting.models.expressions.Expression#load(java.lang.String)
     */
    @SuppressWarnings("rawtypes")
    @Override
    public Expression load(String sFrom) throws MalformedExpressionException {
        return new Literal(sFrom);
    }

    /*
     * (non-Javadoc)
     * 
     * @see oracle.oats.scripting.models.expressions.Expression#save()
     */
    @Override
    public String save() {
        return m_value;
    }
}
