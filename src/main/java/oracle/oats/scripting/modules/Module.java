package oracle.oats.scripting.modules;

import oracle.oats.utilities.osgi.Version;

/**
 * A module identity plus its display label.
 */
public class Module
{
    private ModuleId m_id;

    private String m_label;

    /**
     * @return the id
     */
    public ModuleId getId()
    {
        return m_id;
    }

    /**
     * @param id the id to set
     */
    public void setId(ModuleId id)
    {
        m_id = id;
    }

    /**
     * @return the label
     */
    public String getLabel()
    {
        return m_label;
    }

    /**
     * @param label the label to set
     */
    public void setLabel(String label)
    {
        m_label = label;
    }

    /**
     * Returns the empty version when no id has been set.
     */
    public Version getVersion()
    {
        if (m_id == null)
            return Version.emptyVersion;
        return m_id.getVersion();
    }

    @Override
    public String toString()
    {
        return (m_id == null ? null : m_id.getId()) + "_" + getVersion().toString();
    }
}
