package Prilafen.DataObjects.Scripts;

/**
 * A validation test recorded on a page (text matching, property, table, HTML, view state...). m_type
 * holds the kind of test.
 */
public class Test extends system.Object implements Cloneable
{
    protected int m_type;
    protected boolean m_enabled = true;
    protected String m_name;

    public Test()
    {
    }

    public Test(Test source)
    {
        DeepCopy(source);
    }

    public Test(clr.compiler.ITypeable dummy)
    {
        super(dummy);
    }

    public void DeepCopy(Test source)
    {
        m_type = source.m_type;
        m_enabled = source.m_enabled;
        m_name = source.m_name;
    }

    public Object Clone()
    {
        return __Clone__();
    }

    public int get_Type() { return m_type; }

    public boolean get_Enabled() { return m_enabled; }
    public void set_Enabled(boolean value) { m_enabled = value; }

    public String get_Name() { return m_name; }
    public void set_Name(String value) { m_name = value; }
}
