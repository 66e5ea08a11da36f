package Prilafen.DataObjects.Scripts;

/**
 * An application event that runs script code of the script's project (by the name of its item).
 */
public class InterpreterEvent extends AppEvent
{
    private String m_itemName;

    public InterpreterEvent()
    {
    }

    public InterpreterEvent(InterpreterEvent source)
    {
        DeepCopy(source);
        m_itemName = source.get_ItemName();
    }

    public InterpreterEvent(clr.compiler.ITypeable dummy)
    {
        super(dummy);
    }

    public Object Clone()
    {
        return new InterpreterEvent(this);
    }

    /** The project item whose code runs. */
    public String get_ItemName() { return m_itemName; }
    public void set_ItemName(String value) { m_itemName = value; }
}
