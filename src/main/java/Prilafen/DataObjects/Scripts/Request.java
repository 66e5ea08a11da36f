package Prilafen.DataObjects.Scripts;

/**
 * A request the browser sent, with the response it got and the requests it depends on.
 */
public class Request extends Action implements clr.compiler.ITypeableImplementable
{
    private Property m_uri;
    private int m_contentType;
    private Response m_response;
    private RequestCollection m_dependencies;

    public Request()
    {
        m_uri = new Property();
        m_dependencies = new RequestCollection();
    }

    public Request(Request source)
    {
        super(source);
        m_uri = (Property) source.get_Uri().Clone();
        m_contentType = source.get_ContentType();
        m_response = source.get_Response();
        m_dependencies = new RequestCollection();
    }

    public Request(clr.compiler.ITypeable dummy)
    {
        super(dummy);
    }

    public Object Clone()
    {
        return new Request(this);
    }

    public Property get_Uri() { return m_uri; }
    public void set_Uri(Property value) { m_uri = value; }

    /** The kind of content requested (RequestType). */
    public int get_ContentType() { return m_contentType; }
    public void set_ContentType(int value) { m_contentType = value; }

    public Response get_Response() { return m_response; }
    public void set_Response(Response value) { m_response = value; }

    /** Requests whose frames this one depends on. */
    public RequestCollection get_Dependencies() { return m_dependencies; }

    public system.Type _GetType() throws ClassNotFoundException
    {
        return getClass() == Request.class ? RequestAttrib._INSTANCE : null;
    }

    /**
     * Type information for Request: its serialized members and the derived types it includes.
     */
    public static class RequestAttrib extends clr.compiler.TypeInfo
    {
        public static final RequestAttrib _INSTANCE = new RequestAttrib();

        public void createTypeData()
        {
            addTypeData("Prilafen.DataObjects.Scripts.Request", "Framework", 1048577, "Request");
        }

        public void createPropertyData()
        {
            addPropertyData("Uri", "Prilafen.DataObjects.Scripts.Property", 0, "get_Uri", "set_Uri", null, null);
            addPropertyData("ContentType", "Prilafen.DataObjects.RequestType", 0, "get_ContentType", "set_ContentType", null, "propAttr_2");
            addPropertyData("Response", "Prilafen.DataObjects.Scripts.Response", 0, "get_Response", "set_Response", null, "propAttr_3");
            addPropertyData("Dependencies", "Prilafen.DataObjects.Scripts.RequestCollection", 0, "get_Dependencies", null, null, "propAttr_4");
        }

        /** The derived types the serializer must know. */
        public Object[] Request(system.Type attribType, boolean getcustom) throws ClassNotFoundException
        {
            return Script.ScriptAttrib.Select(attribType, new Object[] {
                new system.Xml.Serialization.XmlIncludeAttribute(system.Type.GetTypeFromHandle(Class.forName("Prilafen.DataObjects.Scripts.Web.WebRequest")))
            });
        }

        public Object[] propAttr_2(system.Type attribType, boolean getcustom)
        {
            return Script.ScriptAttrib.Select(attribType, new Object[] {new system.Xml.Serialization.XmlAttributeAttribute("contentType")});
        }

        public Object[] propAttr_3(system.Type attribType, boolean getcustom)
        {
            return Script.ScriptAttrib.Select(attribType, new Object[] {new system.Xml.Serialization.XmlIgnoreAttribute()});
        }

        public Object[] propAttr_4(system.Type attribType, boolean getcustom)
        {
            return Script.ScriptAttrib.Select(attribType, new Object[] {new system.Xml.Serialization.XmlIgnoreAttribute()});
        }

    }
}
