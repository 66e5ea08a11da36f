/*
 * Keeps process-wide settings as mutable statics with defaults, and overwrites them from a
 * servlet's init parameters. processServletConfig walks each parameter name once and acts only on
 * the trace level, the connection count and the JTF flag. Other names are ignored, and so are
 * values that fail to parse, which leave the previous setting in place. JSPBean reads USE_JTF on
 * every request, so changes here affect later requests.
 */
package oracle.apps.ieu.servlet;

import java.util.Enumeration;

import javax.servlet.ServletConfig;

import oracle.apps.fnd.common.VersionInfo;

/**
 * <pre>
 * Description: Servlet configurator
 * </pre>
 */

public class ServletUtilConfig implements ServletParams
{
   public static final String RCS_ID = "$Header: ServletUtilConfig.java 115.7.11510.2 2004/11/24 19:26:03 devuser ship $";
   public static final boolean RCS_ID_RECORDED =  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.servlet");

   // ----------------------------------------------------------------------------
   // Class Level Static Constants
   // ----------------------------------------------------------------------------

   /**
    * These are really the defaults constants
    */

   public static boolean               USE_JTF             = true;
   public static int                   TRACE_LEVEL         = 71;
   public static int                   NUM_DB_CONNECTIONS  = 2;

   // ----------------------------------------------------------------------------
   // Static Methods
   // ----------------------------------------------------------------------------

   static void processServletConfig(ServletConfig config)
   {
      // A null config leaves every current value untouched.
      if (config == null)
         return;

      Enumeration params = config.getInitParameterNames();
      String paramName = null;

      while (params.hasMoreElements())
      {
         paramName = (String)params.nextElement();
         String paramValue = config.getInitParameter(paramName);


         // Check through all the parameters ...

         if (paramName.equals(TRACE_LEVEL_PRM))
         {
            // Both "error" and "warn" give 67 and "debug" gives 65535; any other value keeps the
            // current level.
            if (paramValue.equals("error"))
               TRACE_LEVEL = 67;
            else if (paramValue.equals("warn"))
               TRACE_LEVEL = 67;
            else if (paramValue.equals("debug"))
               TRACE_LEVEL = 65535;
            else
            {
               // Do Nothing
            }
         }
         else if (paramName.equals(NUM_DB_CONNECTIONS_PRM)) 
         {
            try 
            {
               // A non-numeric value such as "two" throws NumberFormatException, which is
               // swallowed, so the count stays as it was (2 by default).
               NUM_DB_CONNECTIONS = new Integer(paramValue).intValue();
            }
            catch (Exception nfn)
            {
            }
         }
         else if (paramName.equals(USE_JTF_PRM))
         {
            try
            {
               // Boolean parsing never throws; only "true" in any case yields true, so "yes" turns
               // JTF mode off.
               USE_JTF = (new Boolean(paramValue)).booleanValue();
            }
            catch (Exception nfn)
            {
            }
         }
      }
         
   }

}


// End of ServletUtilConfig.java file
