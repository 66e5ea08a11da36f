package Prilafen.DataObjects.Scripts;

/**
 * The user typed an address (or opened a bookmark): playback navigates straight to the URL.
 */
public class DirectNavigationEvent extends AppEvent implements clr.compiler.ITypeableImplementable
{
    private Property m_url;

    public DirectNavigationEvent()
    {
        m_url = new Property();
        set_Name(new Property("navigate"));
    }

    public DirectNavigationEvent(DirectNavigationEvent source)
    {
        DeepCopy(source);
        m_url = source.get_Url() == null ? null : (Property) source.get_Url().Clone();
    }

    public DirectNavigationEvent(clr.compiler.ITypeable dummy)
    {
        super(dummy);
    }

    public Object Clone()
    {
        return new DirectNavigationEvent(this);
    }

    public Property get_Url() { return m_url; }
    public void set_Url(Property value) { m_url = value; }

    public system.Type _GetType() throws ClassNotFoundException
    {
        return getClass() == DirectNavigationEvent.class ? DirectNavigationEventAttrib._INSTANCE : null;
    }

    /**
     * Type information for DirectNavigationEvent: its serialized members and the derived types it includes.
     */
    public static class DirectNavigationEventAttrib extends clr.compiler.TypeInfo
    {
        public static final DirectNavigationEventAttrib _INSTANCE = new DirectNavigationEventAttrib();

        public void createTypeData()
        {
            addTypeData("Prilafen.DataObjects.Scripts.DirectNavigationEvent", "Framework", 1048577, null);
        }

        public void createPropertyData()
        {
            addPropertyData("Url", "Prilafen.DataObjects.Scripts.Property", 0, "get_Url", "set_Url", null, null);
        }

    }
}
