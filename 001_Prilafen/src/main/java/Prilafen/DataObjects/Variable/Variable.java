package Prilafen.DataObjects.Variable;

/**
 * A named variable of a script; subclasses say where its value comes from.
 */
public abstract class Variable extends system.Object implements IVariable, Cloneable
{
    private String m_name;

    public Variable()
    {
        m_name = "";
    }

    public Variable(clr.compiler.ITypeable dummy)
    {
        super(dummy);
    }

    protected void DeepCopy(Variable source)
    {
        m_name = source.get_Name();
    }

    public abstract Object Clone();

    /** The value; null until playback supplies one. */
    public Object GetValue()
    {
        return null;
    }

    public String get_Name() { return m_name; }
    public void set_Name(String value) { m_name = value; }

    @Override
    public String toString()
    {
        return m_name;
    }
}
