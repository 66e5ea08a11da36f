package oracle.oats.core;

import java.io.Serializable;

import oracle.oats.utilities.HostNameResolver;

/**
 * The Class HostPort.
 */
public class HostPort implements Serializable 
{
    private static final long serialVersionUID = 1L;
    private String m_host;
    private int m_port;
    
    /**
     * Instantiates a new host port.
     * 
     * @param host the host, optionally followed by ":port"
     * @param defaultPort the port used when the host carries none
     * @param allowLocalHost whether "localhost" is kept as is
     */
    public HostPort(String host, int defaultPort, boolean allowLocalHost) 
    {
        m_host = host; 
        m_port = defaultPort;
        
        // Only a colon after the first character is taken as a port separator. For example,
        // "web:8080" gives host "web" and port 8080. A non-numeric port throws
        // NumberFormatException, and text after a second colon is ignored.
        if (host.indexOf(":") > 0) 
        {
            String[] split = host.split(":");
            m_host = split[0];
            String port = split[1];
            m_port = Integer.parseInt(port);
        }
        
        // When localhost is allowed, the host is kept exactly as given.
        if (allowLocalHost)
        {
                return;
        }

        
        // "localhost" is matched case-sensitively and "OLT Server" ignoring case. Both are
        // replaced by the local host name, while the port is kept.
        if (m_host.equals("localhost") || m_host.equalsIgnoreCase("OLT Server"))
        {
                m_host = HostNameResolver.getLocalHostName();
        }
    }
    
    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() 
    {
        return new StringBuilder(m_host).append(":").append(m_port).toString();
    }
    
    /**
     * Gets the host.
     * 
     * @return the host
     */
    public String getHost() 
    {
        return m_host;
    }
    
    /**
     * Gets the port.
     * 
     * @return the port
     */
    public int getPort() 
    {
        return m_port;
    }
}
