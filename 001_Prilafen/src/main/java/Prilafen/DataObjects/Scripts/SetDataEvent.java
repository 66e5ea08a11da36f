package Prilafen.DataObjects.Scripts;

/**
 * An event that sets data into a control (typing into a field, choosing an option).
 */
public class SetDataEvent extends Event
{
    private Property m_data;

    public SetDataEvent()
    {
        m_data = new Property();
        set_Name(new Property("change"));
    }

    public SetDataEvent(SetDataEvent source)
    {
        DeepCopy(source);
    }

    public SetDataEvent(clr.compiler.ITypeable dummy)
    {
        super(dummy);
    }

    protected void DeepCopy(SetDataEvent source)
    {
        super.DeepCopy(source);
        m_data = source.get_Data() == null ? null : (Property) source.get_Data().Clone();
    }

    public Object Clone()
    {
        return new SetDataEvent(this);
    }

    /** The data set. */
    public Property get_Data() { return m_data; }
    public void set_Data(Property value) { m_data = value; }
}
