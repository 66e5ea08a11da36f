package oracle.oats.scripting.models.expressions;

/**
 * Represents a variable placeholder. Variables in a test script are indicated
 * by the use of the VAR_ENCLOSURE_TAGS surrounding the variable name. For example:
 * <p>
 * <code>Login: VAR_ENCLOSURE_TAGS userNameVar VAR_ENCLOSURE_TAGS</code>
 * <p>
 * Where userNameVar would be a {@link Variable} with a variable name of
 * "userNameVar". The use of variables in a script imply that the value of the
 * variable will be used at runtime when running the test.
 *
 */
@SuppressWarnings("serial")
public class Variable extends Expression
{
    /**
     * Stored as given; a null name is accepted.
     */
    private final String m_varName;

    @SuppressWarnings("unused")
    private Variable()
    {
        m_varName = "";
    }

    /**
     * Creates a <code>Variable</code> using the specified variable name.
     *
     * @param varName Name of the variable
     */
    public Variable(String varName)
    {
    	m_varName = varName;
    }

	@Override
	public Expression load(String sFrom) throws MalformedExpressionException
	{
		// The whole input becomes the name, with no check of its form.
		return new Variable(sFrom);
	}

	@Override
	public String save()
	{
		return m_varName;
	}

	/**
	 * Returns the variable name associated with this variable.
	 * @return the variable name
	 */
	public String getVarName()
	{
		return m_varName;
	}
}
