package Prilafen.DataObjects.Scripts;

/**
 * A value of a script item that may be bound to a variable expression: with an expression set,
 * playback substitutes the expression's value for the recorded one.
 */
public class Property extends system.Object implements Cloneable
{
    private String m_value;
    private String m_expression;

    public Property()
    {
        m_value = "";
    }

    public Property(String value)
    {
        m_value = value;
    }

    public Property(Property source)
    {
        m_value = source.get_Value();
        m_expression = source.get_Expression();
    }

    public Property(clr.compiler.ITypeable dummy)
    {
        super(dummy);
    }

    public Object Clone()
    {
        return new Property(this);
    }

    /** The recorded value. */
    public String get_Value() { return m_value; }
    public void set_Value(String value) { m_value = value; }

    /** The variable expression bound to the value, or null. */
    public String get_Expression() { return m_expression; }
    public void set_Expression(String value) { m_expression = value; }

    /** Whether an expression is bound. */
    public boolean get_IsBound()
    {
        return m_expression != null && m_expression.length() > 0;
    }

    @Override
    public String toString()
    {
        return get_IsBound() ? m_expression : m_value;
    }
}
