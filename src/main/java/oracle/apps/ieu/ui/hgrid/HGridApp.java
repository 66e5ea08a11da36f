package oracle.apps.ieu.ui.hgrid;

/** The hierarchical grid client: it may use the DAL layer while its session is open. */
public class HGridApp
{
  private static String s_sessionID;

  public static synchronized void openSession(String sessionID)
  {
    s_sessionID = sessionID;
  }

  public static synchronized void closeSession()
  {
    s_sessionID = null;
  }

  public static synchronized boolean validateClient()
  {
    return s_sessionID != null;
  }
}
