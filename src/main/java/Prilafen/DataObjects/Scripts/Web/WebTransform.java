package Prilafen.DataObjects.Scripts.Web;

import Prilafen.DataObjects.Transform.PostDataSourceLocatorSet;
import Prilafen.DataObjects.Transform.SourceLocatorList;
import Prilafen.DataObjects.Transform.SourceLocatorListDictionary;

/**
 * The locators that rebuild the dynamic parts of one web request at playback: its URL, its
 * headers and its posted data.
 */
public class WebTransform extends system.Object implements Cloneable
{
    private WebRequest m_request;
    private SourceLocatorList m_url;
    private SourceLocatorListDictionary m_headers;
    private PostDataSourceLocatorSet m_postData;

    public WebTransform()
    {
    }

    public WebTransform(WebRequest request)
    {
        m_request = request;
    }

    public WebTransform(clr.compiler.ITypeable dummy)
    {
        super(dummy);
    }

    public WebRequest get_Request$LPrilafen_DataObjects_Scripts_Web_WebRequest$$$WebTransform$$() { return m_request; }
    public void set_Request(WebRequest value) { m_request = value; }

    public SourceLocatorList get_Url() { return m_url; }
    public void set_Url(SourceLocatorList value)
    {
        m_url = value;
        if (value != null)
        {
            value.set_Transform(this);
        }
    }

    public SourceLocatorListDictionary get_Headers() { return m_headers; }
    public void set_Headers(SourceLocatorListDictionary value)
    {
        m_headers = value;
        if (value != null)
        {
            value.set_Transform(this);
        }
    }

    public PostDataSourceLocatorSet get_PostData() { return m_postData; }
    public void set_PostData(PostDataSourceLocatorSet value)
    {
        m_postData = value;
        if (value != null)
        {
            value.set_Transform(this);
        }
    }
}
