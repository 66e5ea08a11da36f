// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// The context styles are looked up in.
package oracle.cabo.style;

import java.util.Locale;

public class StyleContext
{
    private final Locale m_locale;

    public StyleContext(Locale locale)
    {
        m_locale = locale;
    }

    public Locale getLocale()
    {
        return m_locale;
    }

    private oracle.cabo.share.agent.Agent m_agent;

    /** The browser the styles are for; an unknown one when none was given. */
    public oracle.cabo.share.agent.Agent getAgent()
    {
        if (m_agent == null)
            m_agent = new oracle.cabo.share.agent.Agent(null);
        return m_agent;
    }

    public void setAgent(oracle.cabo.share.agent.Agent agent)
    {
        m_agent = agent;
    }
}
