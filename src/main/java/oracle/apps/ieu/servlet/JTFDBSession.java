package oracle.apps.ieu.servlet;

import java.sql.Connection;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.ieu.util.Trace;

/**
 * <pre>
 * Description: Gets a connection to the JDBC from an outside handler
 * </pre>
 */

public class JTFDBSession
{

   public static final String RCS_ID = "$Header: JTFDBSession.java 115.11.11510.1 2004/11/09 16:35:03 builduser ship $";
   public static final boolean RCS_ID_RECORDED =  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.servlet");

   /**
    * Prevent instantiation.
    */
   private JTFDBSession() {}
   
   /**
    * Starts a session context
    */
   public static void startSession()
   {


      Trace t = ServletUtilWrapper.getTrace();
      
      try
      {
         // Hard coded - Since we are in use_jtf mode

         startSession("IEU");
      }
      catch (Exception e)
      {
         if (t!=null)
            t.printStackTrace(e);
      }

   }

   protected static Connection getConnection() throws Exception
   {
      if (s_appCtx == null)
         throw new Exception("JTFDBSession: apps context not started (check JTFDBCFILE)");
      return s_appCtx.getExtraJDBCConnection(s_appCtx, s_appCtx.getSessionId());
   }

   public static void releaseConnection(Connection connection) throws Exception
   {
      s_appCtx.releaseExtraJDBCConnection(connection);
   }

   
   /**
    * Ends a session context
    */
   public static void endSession()
   {
      Trace t = ServletUtilWrapper.getTrace();

      if (t!=null && t.doTrace(15))
         t.write(15, "JTFDBSession<endSession> ending session");

      try
      {
         s_appCtx.freeWebAppsContext(); 
      }
      catch (Throwable t2)
      {
         if (t!=null)
            t.printStackTrace(t2);
      }

   }

   private static void startSession(String apps)
   {
      Trace t = ServletUtilWrapper.getTrace();

      if (t!=null && t.doTrace(15))
         t.write(15, "JTFDBSession<startSession> starting appsCtx");
      
      // The config file comes from the JTFDBCFILE system property

      String configFile = System.getProperty("JTFDBCFILE");

      s_appCtx = new WebAppsContext(configFile);

      if (t!=null && t.doTrace(15))
         t.write(15, "JTFDBSession<startSession> started appsCtx");

   }

   private static WebAppsContext   s_appCtx = null;
}


// End of JTFDBSession.java file
