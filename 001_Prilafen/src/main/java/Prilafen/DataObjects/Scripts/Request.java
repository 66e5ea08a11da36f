package Prilafen.DataObjects.Scripts;

/**
 * A request the browser sent, with the response it got and the requests it depends on.
 */
public class Request extends Action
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
}
