// Stand-in for the outside UI toolkit's oracle.bali.ewt.painter.PaintContext: what a painter paints for: the component, its UI defaults and paint data.
// Written from its callers, on Swing.
package oracle.bali.ewt.painter;

import java.awt.Component;
import java.awt.Font;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.UIDefaults;
import javax.swing.UIManager;

public class PaintContext
{
    private final Component m_component;
    private final Map m_data = new HashMap();

    public PaintContext(Component component)
    {
        m_component = component;
    }

    public Component getComponent()
    {
        return m_component;
    }

    /** The look and feel defaults, with the toolkit's intensity colours added from Swing's controls. */
    public UIDefaults getPaintUIDefaults()
    {
        UIDefaults d = UIManager.getLookAndFeelDefaults();
        if (d.getColor("normalIntensity") == null)
            d.put("normalIntensity", d.getColor("controlShadow"));
        return d;
    }

    public Font getPaintFont()
    {
        return m_component == null ? null : m_component.getFont();
    }

    /** Paint data by key: a client property of the component, else a value put here. */
    public Object getPaintData(Object key)
    {
        if (m_data.containsKey(key))
            return m_data.get(key);
        if (m_component instanceof oracle.bali.ewt.LWComponent)
            return ((oracle.bali.ewt.LWComponent)m_component).getPaintData(key);
        if (m_component instanceof JComponent)
            return ((JComponent)m_component).getClientProperty(key);
        return null;
    }

    /** Puts paint data for the painters of this context. */
    public void setPaintData(Object key, Object value)
    {
        m_data.put(key, value);
    }

    /** How content is aligned vertically within the cell (0 top, 0.5 centre, 1 bottom). */
    public float getInteriorAlignmentY()
    {
        return 0.5f;
    }

    public java.util.Locale getPaintLocale()
    {
        try
        {
            return m_component == null ? java.util.Locale.getDefault() : m_component.getLocale();
        }
        catch (java.awt.IllegalComponentStateException e)
        {
            return java.util.Locale.getDefault();
        }
    }
}
