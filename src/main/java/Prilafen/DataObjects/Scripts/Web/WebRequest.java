package Prilafen.DataObjects.Scripts.Web;

import Prilafen.DataObjects.Scripts.Script;
import Prilafen.DataObjects.Scripts.Request;

import system.Collections.Hashtable;

/**
 * An HTTP request: method, target frame, headers and cookie, with its web response.
 */
public class WebRequest extends Request implements clr.compiler.ITypeableImplementable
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

    public system.Type _GetType() throws ClassNotFoundException
    {
        return getClass() == WebRequest.class ? WebRequestAttrib._INSTANCE : null;
    }

    /**
     * Type information for WebRequest: its serialized members and the derived types it includes.
     */
    public static class WebRequestAttrib extends clr.compiler.TypeInfo
    {
        public static final WebRequestAttrib _INSTANCE = new WebRequestAttrib();

        public void createTypeData()
        {
            addTypeData("Prilafen.DataObjects.Scripts.Web.WebRequest", "Framework", 1048577, null);
        }

        public void createPropertyData()
        {
            addPropertyData("Method", "System.Int32", 0, "get_Method", "set_Method", null, "propAttr_1");
            addPropertyData("TargetFrame", "System.String", 0, "get_TargetFrame", "set_TargetFrame", null, "propAttr_2");
            addPropertyData("Cookie", "System.String", 0, "get_Cookie", "set_Cookie", null, "propAttr_3");
            addPropertyData("Headers", "System.Collections.Hashtable", 0, "get_Headers", null, null, "propAttr_4");
            addPropertyData("Transform", "Prilafen.DataObjects.Scripts.Web.WebTransform", 0, "get_Transform", "set_Transform", null, "propAttr_5");
        }

        public Object[] propAttr_1(system.Type attribType, boolean getcustom)
        {
            return Script.ScriptAttrib.Select(attribType, new Object[] {new system.Xml.Serialization.XmlAttributeAttribute("method")});
        }

        public Object[] propAttr_2(system.Type attribType, boolean getcustom)
        {
            return Script.ScriptAttrib.Select(attribType, new Object[] {new system.Xml.Serialization.XmlAttributeAttribute("targetFrame")});
        }

        public Object[] propAttr_3(system.Type attribType, boolean getcustom)
        {
            return Script.ScriptAttrib.Select(attribType, new Object[] {new system.Xml.Serialization.XmlAttributeAttribute("cookie")});
        }

        public Object[] propAttr_4(system.Type attribType, boolean getcustom)
        {
            return Script.ScriptAttrib.Select(attribType, new Object[] {new system.Xml.Serialization.XmlIgnoreAttribute()});
        }

        public Object[] propAttr_5(system.Type attribType, boolean getcustom)
        {
            return Script.ScriptAttrib.Select(attribType, new Object[] {new system.Xml.Serialization.XmlIgnoreAttribute()});
        }

    }
}
