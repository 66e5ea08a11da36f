package Prilafen.DataObjects.Scripts.Web;

/**
 * One element an event bubbled through, with the handler code it had there.
 */
public class BubbleItem extends system.Object
{
    private String m_tagName;
    private String m_handler;

    public BubbleItem()
    {
    }

    public BubbleItem(String tagName, String handler)
    {
        m_tagName = tagName;
        m_handler = handler;
    }

    public BubbleItem(clr.compiler.ITypeable dummy)
    {
        super(dummy);
    }

    public BubbleItem Copy()
    {
        return new BubbleItem(m_tagName, m_handler);
    }

    public String get_TagName() { return m_tagName; }
    public void set_TagName(String value) { m_tagName = value; }

    public String get_Handler() { return m_handler; }
    public void set_Handler(String value) { m_handler = value; }
}
