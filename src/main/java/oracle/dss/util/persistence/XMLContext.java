package oracle.dss.util.persistence;

/**
 * Context handed to XMLizable objects while they are written or read.
 */
public class XMLContext
{
    private ObjectScope m_scope;

    public XMLContext()
    {
        this(new ObjectScope());
    }

    public XMLContext(ObjectScope scope)
    {
        m_scope = scope;
    }

    public ObjectScope getScope()
    {
        return m_scope;
    }

    public void setScope(ObjectScope scope)
    {
        m_scope = scope;
    }
}
