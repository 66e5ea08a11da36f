// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// The browser a page is rendered for, as told by its User-Agent header.
package oracle.cabo.share.agent;

public class Agent
{
    public static final int APPLICATION_UNKNOWN = 0;
    public static final int APPLICATION_NETSCAPE = 1;
    public static final int APPLICATION_IEXPLORER = 2;
    public static final int APPLICATION_MOZILLA = 3;
    public static final int OS_UNKNOWN = 0;
    public static final int OS_WINDOWS = 1;
    public static final int OS_MACOS = 2;
    public static final int OS_LINUX = 3;

    public static final AgentCapabilityKey CAP_DOM = new AgentCapabilityKey("dom");
    public static final AgentCapabilityKey CAP_PARTIAL_RENDERING = new AgentCapabilityKey("partialRendering");
    public static final AgentCapabilityKey CAP_EDITING = new AgentCapabilityKey("editing");
    public static final AgentCapabilityKey CAP_NAVIGATION = new AgentCapabilityKey("navigation");
    public static final Object DOM_CAP_LEVEL_1 = "level1";
    public static final Object DOM_CAP_LEVEL_2 = "level2";

    private final int m_application;
    private final int m_os;

    public Agent(String userAgent)
    {
        String ua = userAgent == null ? "" : userAgent;
        if (ua.indexOf("MSIE") >= 0 || ua.indexOf("Trident") >= 0)
            m_application = APPLICATION_IEXPLORER;
        else if (ua.indexOf("Gecko") >= 0 || ua.indexOf("Mozilla/5") >= 0)
            m_application = APPLICATION_MOZILLA;
        else if (ua.indexOf("Mozilla") >= 0)
            m_application = APPLICATION_NETSCAPE;
        else
            m_application = APPLICATION_UNKNOWN;
        if (ua.indexOf("Windows") >= 0)
            m_os = OS_WINDOWS;
        else if (ua.indexOf("Mac") >= 0)
            m_os = OS_MACOS;
        else if (ua.indexOf("Linux") >= 0)
            m_os = OS_LINUX;
        else
            m_os = OS_UNKNOWN;
    }

    public int getAgentApplication()
    {
        return m_application;
    }

    public int getAgentOS()
    {
        return m_os;
    }

    /** Current browsers: DOM level 2, partial rendering, editing and navigation. */
    public Object getCapability(AgentCapabilityKey key)
    {
        if (key == CAP_DOM)
            return m_application == APPLICATION_UNKNOWN ? DOM_CAP_LEVEL_1 : DOM_CAP_LEVEL_2;
        return m_application == APPLICATION_UNKNOWN ? Boolean.FALSE : Boolean.TRUE;
    }
}
