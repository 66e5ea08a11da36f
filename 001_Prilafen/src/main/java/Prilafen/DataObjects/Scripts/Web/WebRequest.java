package Prilafen.DataObjects.Scripts.Web;

import Prilafen.DataObjects.Scripts.Request;

import system.Collections.Hashtable;

/**
 * An HTTP request: method, target frame, headers and cookie, with its web response.
 */
public class WebRequest extends Request
{
    /** GET = 0, POST = 1. */
    private int m_method;
    private String m_targetFrame = "";
    private String m_cookie;
    private Hashtable m_headers = new Hashtable();
    private WebTransform m_transform;

    public WebRequest()
    {
    }

    public WebRequest(WebRequest source)
    {
        super(source);
        m_method = source.get_Method();
        m_targetFrame = source.get_TargetFrame();
        m_cookie = source.get_Cookie();
        m_headers = (Hashtable) source.get_Headers().Clone();
    }

    public WebRequest(clr.compiler.ITypeable dummy)
    {
        super(dummy);
    }

    public Object Clone()
    {
        return new WebRequest(this);
    }

    public int get_Method() { return m_method; }
    public void set_Method(int value) { m_method = value; }

    /** The name of the frame the response goes to ("" for the window itself). */
    public String get_TargetFrame() { return m_targetFrame; }
    public void set_TargetFrame(String value) { m_targetFrame = value; }

    public String get_Cookie() { return m_cookie; }
    public void set_Cookie(String value) { m_cookie = value; }

    public Hashtable get_Headers() { return m_headers; }

    /** Adds (or replaces) a request header. */
    public void CreateHeader(String name, String value)
    {
        m_headers.set_Item(name, value);
    }

    public WebResponse get_Response$LPrilafen_DataObjects_Scripts_Web_WebResponse$$$WebRequest$$()
    {
        return (WebResponse) get_Response();
    }

    public void set_Response(WebResponse value)
    {
        super.set_Response(value);
    }

    /** The locators that make the request's dynamic values at playback. */
    public WebTransform get_Transform() { return m_transform; }
    public void set_Transform(WebTransform value) { m_transform = value; }
}
