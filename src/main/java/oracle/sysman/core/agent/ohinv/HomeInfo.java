/*
 * Holds a home's location and type as given to the constructor; the remaining getters return fixed
 * values (null, false, -1 or 0) whatever the home.
 */
package oracle.sysman.core.agent.ohinv;

public class HomeInfo
{
  private String m_location;
  private String m_homeType;
  private String m_homeName;

  public HomeInfo(String location, String homeType)
  {
    m_location = location;
    m_homeType = homeType;
  }

  public String getLocation()
  {
    return m_location;
  }

  public String getHomeType()
  {
    return m_homeType;
  }

  public String getHomeName()
  {
    // Nothing in this class assigns m_homeName, so this returns null; HomeInfoMetric stores that
    // as an empty string.
    return m_homeName;
  }

  public String getHomePointer()
  {
    return null;
  }

  public boolean isClonable()
  {
    return false;
  }

  public int getAruID()
  {
    return -1;
  }

  public boolean isCRS()
  {
    return false;
  }

  public String getRWStatus()
  {
    return null;
  }

  public long getHomeSize()
  {
    return 0;
  }
}
