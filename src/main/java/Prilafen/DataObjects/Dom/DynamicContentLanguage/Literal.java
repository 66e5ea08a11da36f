package Prilafen.DataObjects.Dom.DynamicContentLanguage;

import clr.System.ObjectStaticWrapper;

/**
 * A constant of dynamic content code: a string, number or boolean. Its dynamic status (MutantType)
 * tells whether the value was seen to change between runs.
 */
public class Literal extends RightSide
{
    private Object m_value;
    private int m_dynamicStatus;

    public Literal()
    {
    }

    public Literal(Object value)
    {
        m_value = value;
    }

    public Literal(clr.compiler.ITypeable dummy)
    {
        super(dummy);
    }

    public Object get_Value() { return m_value; }
    public void set_Value(Object value) { m_value = value; }

    public int get_DynamicStatus() { return m_dynamicStatus; }
    public void set_DynamicStatus(int value) { m_dynamicStatus = value; }

    public Object GetValue(IVirtualMachine vm)
    {
        return m_value;
    }

    public RightSide Copy()
    {
        Literal copy = new Literal(m_value);
        copy.set_DynamicStatus(m_dynamicStatus);
        return copy;
    }

    /** Strings are written quoted, other values as they are. */
    public String toString()
    {
        if (m_value instanceof String)
        {
            return "\"" + ((String) m_value).replace("\"", "\\\"") + "\"";
        }
        return ObjectStaticWrapper.toString(m_value);
    }
}
