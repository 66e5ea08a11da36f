/*
 * Creates one CachedXPathAPI on first request and hands out that same instance until
 * clearCachedXPathAPI drops it, after which the next request makes a new one.
 */
package oracle.oats.scripting.modules.http.api.internal;

import org.apache.xpath.CachedXPathAPI;

public class CachedXPathAPIProvider {
    
    CachedXPathAPI m_cachedXPathAPI = null;


    public CachedXPathAPI getCachedXPathAPI() {
        CachedXPathAPI cachedXPathAPI = m_cachedXPathAPI;
        if (cachedXPathAPI == null) {
            cachedXPathAPI = new CachedXPathAPI();
            m_cachedXPathAPI = cachedXPathAPI;
        }
        return cachedXPathAPI;
    }


    public void clearCachedXPathAPI() {
        m_cachedXPathAPI = null;
    }
}
