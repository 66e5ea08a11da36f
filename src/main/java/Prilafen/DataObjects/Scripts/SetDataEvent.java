package Prilafen.DataObjects.Scripts;

/**
 * An event that sets data into a control (typing into a field, choosing an option).
 */
public class SetDataEvent extends AppEvent implements clr.compiler.ITypeableImplementable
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

    public system.Type _GetType() throws ClassNotFoundException
    {
        return getClass() == SetDataEvent.class ? SetDataEventAttrib._INSTANCE : null;
    }

    /**
     * Type information for SetDataEvent: its serialized members and the derived types it includes.
     */
    public static class SetDataEventAttrib extends clr.compiler.TypeInfo
    {
        public static final SetDataEventAttrib _INSTANCE = new SetDataEventAttrib();

        public void createTypeData()
        {
            addTypeData("Prilafen.DataObjects.Scripts.SetDataEvent", "Framework", 1048577, "SetDataEvent");
        }

        public void createPropertyData()
        {
            addPropertyData("Data", "Prilafen.DataObjects.Scripts.Property", 0, "get_Data", "set_Data", null, null);
        }

        /** The derived types the serializer must know. */
        public Object[] SetDataEvent(system.Type attribType, boolean getcustom) throws ClassNotFoundException
        {
            return Script.ScriptAttrib.Select(attribType, new Object[] {
                new system.Xml.Serialization.XmlIncludeAttribute(system.Type.GetTypeFromHandle(Class.forName("Prilafen.DataObjects.Scripts.DomSetDataEvent"))),
                new system.Xml.Serialization.XmlIncludeAttribute(system.Type.GetTypeFromHandle(Class.forName("Prilafen.DataObjects.Scripts.WindowsSetDataEvent")))
            });
        }

    }
}
