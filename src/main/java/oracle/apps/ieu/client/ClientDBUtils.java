package oracle.apps.ieu.client;

import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.ieu.servlet.dbAccess.DALConnection;
import oracle.apps.ieu.servlet.dbAccess.DALDriverManager;
import oracle.apps.ieu.servlet.dbAccess.DALStatementImpl;
import oracle.apps.ieu.ui.controller.UWQClientController;

/**
 * Database helpers of the client; every call goes through the DAL servlet with a statement named
 * in ClientDBStrings.
 */
public class ClientDBUtils
{
  /** The lookup type of the media type names, by media type UUID. */
  public static final String UUID_LOOKUP_TYPE = "IEU_UWQ_MEDIA_TYPE_UUID";

  private static String s_anyLabel;

  /** Points the DAL layer at the applications server (base URL). */
  public static void initDBLayer(String baseURL) throws java.sql.SQLException
  {
    DALDriverManager.register(baseURL);
  }

  /** The database's current time, parsed with the format; the client's time if the database cannot say. */
  public static Date getDatabaseTime(SimpleDateFormat format)
  {
    try
    {
      DALConnection c = (DALConnection)DALDriverManager.getConnection();
      java.sql.PreparedStatement stmt = c.prepareStatement(ClientDBStrings.IEU_CLI_GET_DATABASE_TIME);
      ((DALStatementImpl)stmt).setStatementInfo("oracle.apps.ieu.client.ClientDBStrings", "IEU_CLI_GET_DATABASE_TIME", false);
      ResultSet rs = stmt.executeQuery();
      try
      {
        if (rs.next())
        {
          java.sql.Timestamp t = rs.getTimestamp(1);
          if (t != null)
            return format.parse(format.format(t));
        }
      }
      finally
      {
        stmt.close();
      }
    }
    catch (Exception e)
    {
      Logger.writeError("ClientDBUtils.getDatabaseTime", e.toString());
    }
    return new Date();
  }

  /** The class names of the plug-ins that are not controllers, for a resource, in their order. */
  public static String[] getNonControllerPlugins(long resourceID)
  {
    Vector names = new Vector();
    try
    {
      DALConnection c = (DALConnection)DALDriverManager.getConnection();
      java.sql.PreparedStatement stmt = c.prepareStatement(ClientDBStrings.IEU_CLI_GET_NON_CTRL_PLUGINS);
      ((DALStatementImpl)stmt).setStatementInfo("oracle.apps.ieu.client.ClientDBStrings", "IEU_CLI_GET_NON_CTRL_PLUGINS", false);
      stmt.setLong(1, resourceID);
      ResultSet rs = stmt.executeQuery();
      while (rs.next())
        names.addElement(rs.getString(1));
      stmt.close();
    }
    catch (Exception e)
    {
      Logger.writeError("ClientDBUtils.getNonControllerPlugins", e.toString());
      return null;
    }
    String[] result = new String[names.size()];
    names.copyInto(result);
    return result;
  }

  /** The translated names of the media types, by UUID. */
  public static Hashtable getUUIDTLValues()
  {
    return UWQClientController.getInstance().getTLValues(UUID_LOOKUP_TYPE);
  }

  /** The translated word for "any" classification. */
  public static synchronized String getAnyLabel()
  {
    if (s_anyLabel == null)
    {
      Hashtable t = UWQClientController.getInstance().getTLValues(new String[] { "IEU_ANY_LBL" });
      s_anyLabel = (t == null || t.get("IEU_ANY_LBL") == null) ? "Any" : (String)t.get("IEU_ANY_LBL");
    }
    return s_anyLabel;
  }
}
