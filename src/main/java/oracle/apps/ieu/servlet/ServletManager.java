package oracle.apps.ieu.servlet;

import java.io.Serializable;
import java.net.URL;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.client.UWQClientWrapper;
import oracle.apps.ieu.servlet.util.HttpMessage;
import oracle.apps.ieu.ui.hgrid.HGridApp;

/**
 * <pre>
 * Description: Client proxy that is used to deal with the Servlet.
 * </pre>
 */

public class ServletManager
{
    public static final String RCS_ID = 
        "$Header: ServletManager.java 115.9.11510.3 2005/04/15 17:22:26 devlead ship $";
   public static final boolean RCS_ID_RECORDED =  
       VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.servlet");

   // -----------------------------------------------------------------------
   // Static  Methods
   // -----------------------------------------------------------------------
   
   protected final static String SERVLET_URL = 
       "/oa_servlets/oracle.apps.ieu.servlet.RequestHandlerServlet";
   protected final static String JSP_URL = 
       "/OA_HTML/ieurequesthandler.jsp";

   public static void initialize (String applContextURL, boolean useJsp)
       throws RequestHandlerException
   {
      if (applContextURL == null)
         throw new IllegalArgumentException(
             "ServletManager<register> invalid url");

      // Requires a valid HGrid or UWQ client session

      if (!HGridApp.validateClient() && !UWQClientWrapper.validateClient())
      {
        throw new IllegalStateException(
            "Invalid state. Please establish a valid session before "+
            "using the DAL layer");
      }

      // The URL is not validated here.
      // If this is a duplicate URL, let it be ... the user knows he's doing

      try 
      {
         Integer        statusCode  = null;

         USE_JSP = useJsp;
         String servletWrapperURL = (USE_JSP) ? JSP_URL : SERVLET_URL; 
         String urlStr = applContextURL + servletWrapperURL;

         // Let us buffer this URL for future use

         s_url = new URL(urlStr);

         // Let us put in the default URL.

         s_urlMap.put(applContextURL, s_url);

      }
      catch (Exception e)
      {
         throw new RequestHandlerException("RequestHandlerException Exception", e);
      }
   }

   public static void initialize(String applContextURL)
      throws RequestHandlerException
   {
       initialize(applContextURL, USE_JSP);
   }

   /**
    * Checks the parameters of a processor registration; nothing is
    * registered here.
    * @param key       Marker that you may use to identify the outgoing object
    *                  at the other end. Should be something like 
    *                  removeEmployeePkg
    *                  getCurrentConnectionsPkg
    * @param processor Canonical Class name to the processor that deals with
    *                  the servlet related object sent out
    * @exception IllegalArgumentException if key or processor is null
    */

   public static void registerProcessor(String key, String processor) 
         throws oracle.apps.ieu.servlet.RequestHandlerException
   {
      if ((key == null) || (processor == null))
         throw new IllegalArgumentException("ServletManager<registerProcessor> " + 
                        "invalid parameter");
      
   }


   /**
    * Post a DataCursorObject or a DataObject to the servlet
    */

   public static Object postMessage(String applContextURL, Serializable inObj) 
      throws oracle.apps.ieu.servlet.RequestHandlerException
   {
      URL applURL = (URL)s_urlMap.get(applContextURL);
      Object toReturn = null;

      if (applURL != null)
      {
         HttpMessage msg = new HttpMessage(applURL);

         try 
         {

            toReturn = UtilityFunctions.handleResponse(msg.sendPostMessage(inObj));

         }
         catch (Throwable e)
         {
            throw new RequestHandlerException("RequestHandlerException Exception", e);
         }
      }

      return toReturn;
   }
   
   // This thing never returns anything
   public static void voidPostMessage(String applContextURL, Serializable inObj) 
      throws oracle.apps.ieu.servlet.RequestHandlerException
   {
      URL applURL = (URL)s_urlMap.get(applContextURL);

      if (applURL != null)
      {
         HttpMessage msg = new HttpMessage(applURL);

         try 
         {

            msg.sendPostMessage(inObj);

         }
         catch (Throwable e)
         {
            throw new RequestHandlerException("RequestHandlerException Exception", e);
         }
      }
   }
   
    public static boolean useJSP()
    {
        return USE_JSP;
    }
   
   // -----------------------------------------------------------------------
   // Data Members 
   // -----------------------------------------------------------------------

   /**
    * The URL to which the servlet querying objects will be sent
    */
   protected static URL                s_url = null;
   protected static Hashtable          s_urlMap = new Hashtable();

   protected static boolean            USE_JSP = true;

}


// End of ServletManager.java file
