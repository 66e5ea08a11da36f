package Prilafen.DataObjects.Scripts;

/**
 * An action the user caused in the browser (click, change, navigation...), named by its event
 * type.
 */
public class Event extends Action
{
    private Property m_name;

    public Event()
    {
        m_name = new Property();
    }

    public Event(Event source)
    {
        DeepCopy(source);
    }

    public Event(clr.compiler.ITypeable dummy)
    {
        super(dummy);
    }

    protected void DeepCopy(Event source)
    {
        super.DeepCopy(source);
        m_name = source.get_Name() == null ? null : (Property) source.get_Name().Clone();
    }

    /** The event type ("click", "change", ...). */
    public Property get_Name() { return m_name; }
    public void set_Name(Property value) { m_name = value; }

    /** Whether two recorded events stand for the same user step: same kind and same name. */
    public static boolean Match(Event e1, Event e2)
    {
        if (e1 == null || e2 == null)
        {
            return false;
        }
        if (e1.getClass() != e2.getClass())
        {
            return false;
        }
        String n1 = e1.get_Name() == null ? null : e1.get_Name().get_Value();
        String n2 = e2.get_Name() == null ? null : e2.get_Name().get_Value();
        return n1 == null ? n2 == null : n1.equalsIgnoreCase(n2);
    }
}
