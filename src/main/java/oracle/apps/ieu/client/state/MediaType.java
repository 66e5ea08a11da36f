package oracle.apps.ieu.client.state;

import oracle.apps.ieu.util.UUID;

/**
 * A media server the agent works with: its provider id, its type id, the title and image shown
 * for it, where it runs, and whether the client is connected and logged in to it.
 */
public class MediaType
{
  private final UUID m_serverID;
  private final UUID m_serverType;
  private final String m_title;
  private final String m_imageFileName;
  private final String m_serverName;
  private final String m_serverPort;
  private final String m_hostName;
  private boolean m_svrConnected;
  private boolean m_loggedIn;

  public MediaType(UUID serverID, UUID serverType, String title, String imageFileName,
                   String serverName, String serverPort, String hostName)
  {
    m_serverID = serverID;
    m_serverType = serverType;
    m_title = title;
    m_imageFileName = imageFileName;
    m_serverName = serverName;
    m_serverPort = serverPort;
    m_hostName = hostName;
  }

  public UUID getServerID() { return m_serverID; }
  public UUID getServerType() { return m_serverType; }
  public String getTitle() { return m_title; }
  public String getImageFileName() { return m_imageFileName; }
  public String getServerName() { return m_serverName; }
  public String getServerPort() { return m_serverPort; }
  public String getHostName() { return m_hostName; }
  public synchronized boolean getSvrConnected() { return m_svrConnected; }
  public synchronized void setSvrConnected(boolean connected) { m_svrConnected = connected; }
  public synchronized boolean getLoggedIn() { return m_loggedIn; }
  public synchronized void setLoggedIn(boolean loggedIn) { m_loggedIn = loggedIn; }

  public String toString()
  {
    return m_title;
  }
}
