// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// The accessibility modes of rendering.
package oracle.cabo.share.config;

public class AccessibilityMode
{
    public static final AccessibilityMode DEFAULT_MODE = new AccessibilityMode("default");
    public static final AccessibilityMode INACCESSIBLE_MODE = new AccessibilityMode("inaccessible");
    public static final AccessibilityMode SCREEN_READER_MODE = new AccessibilityMode("screenReader");

    private final String m_name;

    private AccessibilityMode(String name)
    {
        m_name = name;
    }

    /** Whether the configuration asks for pages without accessibility features. */
    public static boolean isInaccessibleMode(Configuration config)
    {
        return config != null && config.getProperty(Configuration.ACCESSIBILITY_MODE) == INACCESSIBLE_MODE;
    }

    public static boolean isScreenReaderMode(Configuration config)
    {
        return config != null && config.getProperty(Configuration.ACCESSIBILITY_MODE) == SCREEN_READER_MODE;
    }

    public String toString()
    {
        return m_name;
    }
}
