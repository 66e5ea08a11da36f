package Prilafen.DataObjects.Variable;

/**
 * A variable whose value is an expression of other variables.
 */
public class ExpressionVariable extends Variable
{
    private String m_expression;

    public ExpressionVariable()
    {
        m_expression = "";
    }

    public ExpressionVariable(ExpressionVariable source)
    {
        DeepCopy(source);
        m_expression = source.get_Expression();
    }

    public ExpressionVariable(clr.compiler.ITypeable dummy)
    {
        super(dummy);
    }

    public Object Clone()
    {
        return new ExpressionVariable(this);
    }

    public String get_Expression() { return m_expression; }
    public void set_Expression(String value) { m_expression = value; }

    /** The expression; parameterization evaluates it during playback. */
    public Object GetValue()
    {
        return m_expression;
    }
}
