package Prilafen.DataObjects.Scripts;

/**
 * The user typed an address (or opened a bookmark): playback navigates straight to the URL.
 */
public class DirectNavigationEvent extends Event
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
}
