package Prilafen.DataObjects.Scripts;

/**
 * An action the user caused in the browser (click, change, navigation...), named by its event
 * type.
 */
public class Event extends Action implements clr.compiler.ITypeableImplementable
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

    public system.Type _GetType() throws ClassNotFoundException
    {
        return getClass() == Event.class ? EventAttrib._INSTANCE : null;
    }

    /**
     * Type information for Event: its serialized members and the derived types it includes.
     */
    public static class EventAttrib extends clr.compiler.TypeInfo
    {
        public static final EventAttrib _INSTANCE = new EventAttrib();

        public void createTypeData()
        {
            addTypeData("Prilafen.DataObjects.Scripts.Event", "Framework", 1048577, "Event");
        }

        public void createPropertyData()
        {
            addPropertyData("Name", "Prilafen.DataObjects.Scripts.Property", 0, "get_Name", "set_Name", null, null);
        }

        /** The derived types the serializer must know. */
        public Object[] Event(system.Type attribType, boolean getcustom) throws ClassNotFoundException
        {
            return Script.ScriptAttrib.Select(attribType, new Object[] {
                new system.Xml.Serialization.XmlIncludeAttribute(system.Type.GetTypeFromHandle(Class.forName("Prilafen.DataObjects.Scripts.AppEvent"))),
                new system.Xml.Serialization.XmlIncludeAttribute(system.Type.GetTypeFromHandle(Class.forName("Prilafen.DataObjects.Scripts.Web.DomEvent"))),
                new system.Xml.Serialization.XmlIncludeAttribute(system.Type.GetTypeFromHandle(Class.forName("Prilafen.DataObjects.Scripts.Web.ProxyEvent"))),
                new system.Xml.Serialization.XmlIncludeAttribute(system.Type.GetTypeFromHandle(Class.forName("Prilafen.DataObjects.Scripts.Web.WindowsEvent")))
            });
        }

    }
}
