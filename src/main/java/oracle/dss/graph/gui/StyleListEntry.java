package oracle.dss.graph.gui;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * A graph style in a style chooser: the path of its XML (null for the default style and for a
 * custom one), its key, which names it in the chooser, and whether it is one of the standard
 * styles. The name is the key's translation in the graph's resources when there is one.
 */
public class StyleListEntry
{
    private final String m_path;
    private final String m_key;
    private final boolean m_standard;
    private Locale m_locale = Locale.getDefault();

    public StyleListEntry(String path, String key, boolean standard)
    {
        m_path = path;
        m_key = key;
        m_standard = standard;
    }

    public String getStylePath()
    {
        return m_path;
    }

    public String getStyleKey()
    {
        return m_key;
    }

    public boolean isStandard()
    {
        return m_standard;
    }

    public void setLocale(Locale locale)
    {
        m_locale = (locale != null) ? locale : Locale.getDefault();
    }

    /** The style's name in the current locale: its key's resource, else the key. */
    public String getStyleName()
    {
        try
        {
            return ResourceBundle.getBundle("oracle.dss.graph.resource.GraphBundle", m_locale).getString(m_key);
        }
        catch (MissingResourceException e)
        {
            return m_key;
        }
    }
}
