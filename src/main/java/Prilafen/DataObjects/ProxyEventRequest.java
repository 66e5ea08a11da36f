package Prilafen.DataObjects;

import Prilafen.DataObjects.Scripts.Web.Body;

/**
 * The request of a proxy-recorded event as the proxy saw it: the request line, URL, headers and
 * body.
 */
public class ProxyEventRequest extends system.Object implements Cloneable, clr.compiler.ITypeableImplementable
{
    private String m_url;
    private String m_requestLine;
    private KeyValueCollection m_headers = new KeyValueCollection();
    private Body m_body;

    public ProxyEventRequest()
    {
    }

    public ProxyEventRequest(clr.compiler.ITypeable dummy)
    {
        super(dummy);
    }

    public String get_Url() { return m_url; }
    public void set_Url(String value) { m_url = value; }

    /** "GET /path HTTP/1.1" */
    public String get_RequestLine() { return m_requestLine; }
    public void set_RequestLine(String value) { m_requestLine = value; }

    public KeyValueCollection get_Headers() { return m_headers; }
    public void set_Headers(KeyValueCollection value) { m_headers = value; }

    public Body get_Body() { return m_body; }
    public void set_Body(Body value) { m_body = value; }

    public system.Type _GetType() throws ClassNotFoundException
    {
        return getClass() == ProxyEventRequest.class ? ProxyEventRequestAttrib._INSTANCE : null;
    }

    /**
     * Type information for ProxyEventRequest: its serialized members.
     */
    public static class ProxyEventRequestAttrib extends clr.compiler.TypeInfo
    {
        public static final ProxyEventRequestAttrib _INSTANCE = new ProxyEventRequestAttrib();

        public void createTypeData()
        {
            addTypeData("Prilafen.DataObjects.ProxyEventRequest", "Framework", 1048577, null);
        }

        public void createPropertyData()
        {
            addPropertyData("Url", "System.String", 0, "get_Url", "set_Url", null, null);
            addPropertyData("RequestLine", "System.String", 0, "get_RequestLine", "set_RequestLine", null, null);
            addPropertyData("Headers", "Prilafen.DataObjects.KeyValueCollection", 0, "get_Headers", "set_Headers", null, null);
            addPropertyData("Body", "Prilafen.DataObjects.Scripts.Web.Body", 0, "get_Body", "set_Body", null, null);
        }
    }
}
