package oracle.oats.client.controller;

import java.io.Serializable;

/**
 * This class contains name of server stats configuration to be used for cluster monitor
 */
public class ServerStatsInfo implements Serializable
{
	/**
	 * Serialized form version; changing it breaks reading previously serialized instances.
	 */
	static final long serialVersionUID = 1L;
    private String m_configName = null;

    /**
     * default constructor
     */
    public ServerStatsInfo()
    {
    }

    /**
     * Deep copy constructor
     * @param toCopy ServerStatsInfo object to make copy of
     */
    public ServerStatsInfo (final ServerStatsInfo toCopy)
    {
        // The only field is an immutable String, so copying the reference is enough for a full
        // copy.
        m_configName = toCopy.m_configName;
    }

    /**
     * getter method for ServerStatsInfo config.
     * 
     * @return m_configName
     */
    public String getConfigName()
    {
        return m_configName;
    }

    /**
     * setter method for ServerStatsInfo config.
     * 
     * @param name
     *            to save
     */
    public void setConfigName(String name)
    {
        this.m_configName = name;
    }
}
