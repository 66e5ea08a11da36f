package oracle.oats.services.CustomBrowserManager;

import java.util.Hashtable;
import java.util.Map;

/**
 * Persists information about custom browsers.
 */
public class BrowserData {

    /**
     * Creates an empty data set.
     */
    public BrowserData()
    {
        m_browsers = new Hashtable<String, String>();
    }

    /**
     * Creates a data set with a map containing settings.
     * 
     * @param browsers Map containing settings.
     */
    public BrowserData(Map<String, String> browsers)
    {
        // The given map is stored and returned by getBrowsers as it is, so later changes to it
        // show through this object.
        m_browsers = browsers;
    }

    /**
     * Returns this entity's container.
     *
     * @return This entity's container map.
     */
    public Map<String, String> getBrowsers()
    {
        return m_browsers;
    }
    
    private Map<String, String> m_browsers;

}
