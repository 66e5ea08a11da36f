package oracle.oats.scripting.models.expressions;

/**
 * An Expression representing a Password or anything obfuscated. The value held by this object
 * is encrypted.
 * <p>
 * The string representation of the obfuscated variable remains same, hence the persistance
 * behavior also remains same. The string can be retrieved from this object using the
 * {@link ObfuscateExpression#getValue()} call
 * 
 */
@SuppressWarnings("serial")
public class ObfuscateExpression extends Expression 
{
	
	/**
	 * Held and saved exactly as received; this class neither encrypts nor decrypts.
	 */
	private final String m_obfuscatedValue;
	
	@SuppressWarnings("unused")
	private ObfuscateExpression () {
		m_obfuscatedValue = "";
	}
	
	public ObfuscateExpression (String encryptedValue) {
		m_obfuscatedValue = encryptedValue;
	}
	
	public String getValue() {
		return m_obfuscatedValue; 
	}
	
	@Override
    public Object getAdapter(Class clazz)
    {
        if (clazz == ObfuscateExpression.class)
            return this;
        return super.getAdapter(clazz);
    }

    /**
	 * Cast an object to Expression.
	 * @param expr The object which needs to be cast.
	 * @return the Expression object.
	 */
    public static ObfuscateExpression valueOf(Expression expr)
    {
        if (expr == null)
            return null;
        return (ObfuscateExpression)expr.getAdapter(ObfuscateExpression.class);
    }

	@Override
	public String toString() {
		// Returns the stored string itself, so logging this object prints the stored value.
		return m_obfuscatedValue;
	}
	
	@Override
	public Expression load(String sFrom) throws MalformedExpressionException
	{
		return new ObfuscateExpression(sFrom);
	}

	@Override
	public String save()
	{
		return m_obfuscatedValue;
	}
}
