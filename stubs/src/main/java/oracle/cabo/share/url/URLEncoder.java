// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// Encodes URLs and parameter names for the current page.
package oracle.cabo.share.url;

public class URLEncoder
{
    private final String m_defaultURL;

    public URLEncoder(String defaultURL)
    {
        m_defaultURL = defaultURL;
    }

    /** The URL a page posts back to. */
    public String getDefaultURL()
    {
        return m_defaultURL;
    }

    /** The name a parameter has in requests; here the name itself. */
    public String encodeParameter(String key)
    {
        return key;
    }

    public String encodeURL(String url)
    {
        return url;
    }
}
