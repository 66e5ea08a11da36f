// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// Names a capability of a browser.
package oracle.cabo.share.agent;

public class AgentCapabilityKey
{
    private final String m_name;

    public AgentCapabilityKey(String name)
    {
        m_name = name;
    }

    public String toString()
    {
        return m_name;
    }
}
