package oracle.oats.lbrowser.dom;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * HTMLDom class represents a simplified DOM of an HTML page. It only holds the base URL, the meta refresh
 * target and the embedded resources found in the page.<BR>
 */
public final class HTMLDom
{
    private static final Logger s_logger                        = Logger.getLogger(HTMLDom.class.getName());

    /**
     * URL of the page.
     */
    private URL                 m_URLWent;

    /**
     * Base URL used to resolve relative URLs.
     */
    private URL                 m_baseURL;

    private String              m_metaRefresh;

    /**
     * List of newly added embedded resources found in the HTML.
     */
    private List<URL>           m_resources;

    /**
     * The base URL starts as the page URL, so relative links resolve against the page itself until
     * something changes the base.
     */
    public HTMLDom(URL url)
    {
        m_URLWent = url;
        m_baseURL = m_URLWent;
        m_resources = new ArrayList<URL>();
    }

    public URL getBaseUrl()
    {
        return m_baseURL;
    }

    public URL getURL()
    {
        return m_URLWent;
    }

    /**
     * Parses the content of a meta refresh tag. The part after the first '=' (without surrounding quotes)
     * is resolved against the base URL.
     * 
     * @param content Content attribute of the meta refresh tag
     * @return The current meta refresh URL
     */
    public synchronized String addMetaRefresh(String content)
    {
        if (content != null)
        {
            // Scans for the first '=' only; for "5; url=a=b" everything after "url=" is kept,
            // including the later '='.
            char cArray[] = content.toCharArray();
            int i = 0;
            for (i = 0; i < cArray.length; i++)
            {
                if (cArray[i] == '=')
                    break;
            }
            String urlString = null;
            // Requires at least one character after the '='. A trailing '=' or no '=' at all
            // leaves urlString null, which clears the stored refresh target.
            if (i < cArray.length - 1)
            {
                urlString = content.substring(i + 1);
                // Quotes are stripped only when the same quote character opens and closes the
                // value; "'a" or "'a\"" is kept as is.
                if (urlString.length() > 1 && ((urlString.charAt(0) == '\'' && urlString.charAt(urlString.length() - 1) == '\'') || (urlString.charAt(0) == '"' && urlString.charAt(urlString.length() - 1) == '"')))
                {
                    urlString = urlString.substring(1, urlString.length() - 1);
                }
            }
            if (urlString != null)
            {
                try
                {
                    URL url = new URL(m_baseURL, urlString);
                    m_metaRefresh = url.toString();
                }
                catch (MalformedURLException e)
                {
                    // On a malformed URL the previous refresh target is kept and returned
                    // unchanged.
                    s_logger.warn("addMetaRefresh(): " + e.getMessage());
                }
            }
            else
            {
                m_metaRefresh = null;
            }
        }
        // A null content leaves the stored target untouched.
        return m_metaRefresh;
    }

    public synchronized String getMetaRefresh()
    {
        return m_metaRefresh;
    }

    public synchronized void setTitle(String title)
    {
        // The title is not kept.
    }

    public synchronized void addNewResource(String src)
    {
        try
        {
            // Resources are stored already resolved against the base URL; a malformed one is
            // logged and skipped.
            URL url = new URL(m_baseURL, src);
            m_resources.add(url);
        }
        catch (MalformedURLException e)
        {
            s_logger.warn("addNewResource(" + src + "): " + e.getMessage());
        }
    }

    public List<URL> getResources()
    {
        // Returns the live list, not a copy, and without the lock the add methods take.
        return m_resources;
    }
}
