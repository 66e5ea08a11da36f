/*
 * Holds an already encrypted string unchanged: toString, getValue and save all return it, and load
 * wraps its input as is, so no encryption or decryption happens here.
 */
package oracle.oats.scripting.models.expressions;

public class EncryptedExpression extends Expression {

    private final String m_encryptedValue;

    /**
     * Blank instance created reflectively by Expression.load before load supplies the stored text.
     */
    private EncryptedExpression() {
        this.m_encryptedValue = "";
    }

    public EncryptedExpression(String encryptedValue) {
        this.m_encryptedValue = encryptedValue;
    }

    public String getValue() {
        return m_encryptedValue;
    }

    @SuppressWarnings("rawtypes")
    @Override
    public Object getAdapter(Class clazz) {
        if (clazz == EncryptedExpression.class) {
            return this;
        }
        return super.getAdapter(clazz);
    }

    public static EncryptedExpression valueOf(Expression expr) {
        if (expr == null) {
            return null;
        }
        // Returns null for any expression whose adapter does not yield itself for
        // EncryptedExpression.class, since the base getAdapter returns null.
        return (EncryptedExpression) expr.getAdapter(EncryptedExpression.class);
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    public String toString() {
        return m_encryptedValue;
    }

    /*
     * (non-Javadoc)
     * 
     * @see oracle.oats.scripting.models.expressions.Expression#load(java.lang.String)
     */
    @Override
    public Expression load(String sFrom) throws MalformedExpressionException {
        return new EncryptedExpression(sFrom);
    }

    /*
     * (non-Javadoc)
     * 
     * @see oracle.oats.scripting.models.expressions.Expression#save()
     */
    @Override
    public String save() {
        return m_encryptedValue;
    }
}
