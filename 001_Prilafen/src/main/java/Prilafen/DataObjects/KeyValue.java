package Prilafen.DataObjects;

/**
 * A name and its value (a header, a form field).
 */
public class KeyValue extends system.Object implements Cloneable
{
    private String m_name;
    private String m_value;

    public KeyValue()
    {
    }

    public KeyValue(String name, String value)
    {
        m_name = name;
        m_value = value;
    }

    public KeyValue(clr.compiler.ITypeable dummy)
    {
        super(dummy);
    }

    public Object Clone()
    {
        return new KeyValue(m_name, m_value);
    }

    public String get_Name() { return m_name; }
    public void set_Name(String value) { m_name = value; }

    public String get_Value() { return m_value; }
    public void set_Value(String value) { m_value = value; }
}
