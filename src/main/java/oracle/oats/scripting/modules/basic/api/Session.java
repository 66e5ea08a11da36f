package oracle.oats.scripting.modules.basic.api;

/**
 * A named session; the name can change after creation.
 */
public class Session
{
    /**
     * Name of the session.
     */
    private String m_sName;

    /**
     * Constructor used on creating the session.
     */
    protected Session(String name)
    {
        this.m_sName = name;
    }

    /**
     * Gets the name of the session.
     * 
     * @return String.
     */
    public String getName()
    {
        return m_sName;
    }

    /**
     * Accepts null without checking.
     */
    public void setName(String name)
    {
        this.m_sName = name;
    }

}
