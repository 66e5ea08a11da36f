// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// Where the application's files are: directories by key, as server paths and as URIs.
package oracle.cabo.share.config;

import java.util.HashMap;
import java.util.Map;

public class Configuration
{
    public static final String BASE_DIRECTORY = "baseDir";
    public static final String IMAGES_DIRECTORY = "imagesDir";
    public static final String IMAGES_CACHE_DIRECTORY = "imagesCacheDir";
    public static final String JSLIBS_DIRECTORY = "jslibsDir";
    public static final String STYLES_DIRECTORY = "stylesDir";
    public static final String ACCESSIBILITY_MODE = "accessibilityMode";

    private static final Map s_relative = new HashMap();
    static
    {
        s_relative.put(BASE_DIRECTORY, "cabo/");
        s_relative.put(IMAGES_DIRECTORY, "cabo/images/");
        s_relative.put(IMAGES_CACHE_DIRECTORY, "cabo/images/cache/");
        s_relative.put(JSLIBS_DIRECTORY, "cabo/jsLibs/");
        s_relative.put(STYLES_DIRECTORY, "cabo/styles/");
    }

    private final String m_basePath;
    private final Map m_properties = new HashMap();

    /** A configuration whose server paths lie under basePath (the web application's root). */
    public Configuration(String basePath)
    {
        m_basePath = basePath == null ? "" : basePath;
    }

    /** The URI of the directory, under the context URI. */
    public String getURI(String key, String contextURI)
    {
        String rel = (String)s_relative.get(key);
        if (rel == null)
            return null;
        String base = contextURI == null ? "" : contextURI;
        return (base.endsWith("/") ? base : base + "/") + rel;
    }

    /** The server path of the directory, under the context path. */
    public String getPath(String key, String contextPath)
    {
        String rel = (String)s_relative.get(key);
        if (rel == null)
            return null;
        String base = contextPath != null ? contextPath : m_basePath;
        return (base.endsWith("/") || base.length() == 0 ? base : base + "/") + rel;
    }

    public Object getProperty(Object key)
    {
        return m_properties.get(key);
    }

    public void putProperty(Object key, Object value)
    {
        m_properties.put(key, value);
    }
}
