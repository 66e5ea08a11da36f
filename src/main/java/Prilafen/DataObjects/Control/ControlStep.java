package Prilafen.DataObjects.Control;

/**
 * A step of a control job (a synchronization point of the virtual users, ...).
 */
public abstract class ControlStep extends system.Object implements Cloneable
{
    private String m_name;
    private boolean m_enabled = true;

    public ControlStep()
    {
        m_name = "";
    }

    public ControlStep(clr.compiler.ITypeable dummy)
    {
        super(dummy);
    }

    /** Takes the step data of source. */
    protected void Copy(ControlStep source)
    {
        m_name = source.get_Name();
        m_enabled = source.get_Enabled();
    }

    public abstract ControlStep Clone();

    public String get_Name() { return m_name; }
    public void set_Name(String value) { m_name = value; }

    public boolean get_Enabled() { return m_enabled; }
    public void set_Enabled(boolean value) { m_enabled = value; }
}
