package oracle.apps.ieu.servlet;

import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.Hashtable;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.util.Trace;

/**
 * <pre>
 * Description: Generic Handler which multiplexes the user requests
 * </pre>
 */

public class DefaultRequestHandler implements RequestHandler
{
   public static final String RCS_ID = "$Header: DefaultRequestHandler.java 115.8.11510.3 2005/04/15 17:22:38 devlead ship $";
   public static final boolean RCS_ID_RECORDED =  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.servlet");

   protected DefaultRequestHandler(){}

   //--------------------------------------------------------------------------
   // Implementation of RequestHandler
   //--------------------------------------------------------------------------

   // To be implemented

   public void handleGetRequest(HttpServletRequest request, 
            HttpServletResponse response) throws ServletException, IOException
   {
   }

   public void handlePostRequest(HttpServletRequest request,
            HttpServletResponse response) throws ServletException, IOException
   {
      String opName =  request.getContentType();

      Trace t = ServletUtilWrapper.getTrace();
      if (t!=null && t.doTrace(15))
         t.write(15, "handleRequest Content-Type: " + opName);

      try 
      {
         ObjectInputStream in = createRequestInputStream (
            request.getInputStream());

         Object inObj = null;
         inObj = in.readObject();

         in.close();

         RequestProcessor p = null;         
         
         p = (RequestProcessor)getProcessor(inObj);

         if (p == null)
         {
            // No processor could be found; try to register the
            // DALRequestProcessor for the DAL statement data.
            register("oracle.apps.ieu.servlet.dbAccess.DALStatementData", 
                     "oracle.apps.ieu.servlet.dbAccess.DALRequestProcessor");
            p = (RequestProcessor)getProcessor(inObj);
         }


         // Let us process this object now ...
         
         if (t != null && t.doTrace(15))
            t.write(15, "Processor <" + p.getClass().getName() + ">");


         p.processObject(inObj, response);

      }
      catch (Throwable e)
      {
         if (t != null)
            t.printStackTrace(e);

         setObjectInResponse (e, response);
      }
   }

   //--------------------------------------------------------------------------
   // Implementation of RequestHandler ends
   //--------------------------------------------------------------------------

   //--------------------------------------------------------------------------
   // Public Methods
   //--------------------------------------------------------------------------

   public synchronized Integer register(String key, String pClassName) 
         throws Throwable
   {
      Trace t = ServletUtilWrapper.getTrace();

      Integer registrationStatus = ServletParams.REGISTER_SUCCESS_CD;

      try 
      {
         RequestProcessor p = null;
         
         // Assumption : No two classes can have the same canonical name

         if (m_processorMap.get(key) == null)
         {  
            // Time to create an instance of the processor

            p = (RequestProcessor)(Class.forName(pClassName).newInstance());

            if (t != null && t.doTrace(15))
               t.write(15, 
                  "Registered <" + key + "> <" + p.getClass().getName() + ">");

            m_processorMap.put(key, p);
         }
         else
         {
            String e = "Processor for " + key + 
                       " already registered. Cannot register duplicate";

            if (t != null)
               t.write(3, e);

            registrationStatus = ServletParams.REGISTER_FAILURE_CD;
         }
      }
      catch (Throwable t2)
      {
         throw t2;
      }
      
      return registrationStatus;
   }

   //--------------------------------------------------------------------------
   // Package level specific methods ...
   //--------------------------------------------------------------------------

   protected Object getProcessor(Object inObj)
   {
      Object p = null;
      String key = inObj.getClass().getName();
      
      p = m_processorMap.get(key);

      if (p == null)
      {
         // Fall back to the DALRequestProcessor and remember it for this key.
         // Failures to load it are ignored.

         try 
         {
            p = Class.forName(
               "oracle.apps.ieu.servlet.dbAccess.DALRequestProcessor").newInstance();
            m_processorMap.put(key, p);
         }
         catch (Exception ex){}
         catch (Error err){}
      }

      return p;
   }

   /**
    * Object stream that only resolves the classes of a DAL request: the dbAccess
    * statement data and the java.lang, java.math, java.sql and java.util.Date
    * values its parameters carry
    */
   private static ObjectInputStream createRequestInputStream(InputStream in) throws IOException
   {
      return new ObjectInputStream(in)
      {
         protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException
         {
            // an array is judged by its element class
            String name = desc.getName().replaceFirst("^\\[+L(.*);$", "$1");
            String pkg = name.substring(0, Math.max(0, name.lastIndexOf('.')));
            // Any other class named in the stream is rejected before it is loaded.
            if (!name.matches("\\[+[ZBCSIJFD]") && !pkg.equals("oracle.apps.ieu.servlet.dbAccess")
                && !pkg.equals("java.lang") && !pkg.equals("java.math")
                && !pkg.equals("java.sql") && !name.equals("java.util.Date"))
               throw new InvalidClassException(desc.getName(), "Unexpected class in request");
            return super.resolveClass(desc);
         }
      };
   }

   /**
    * Assumes that the Object was deserialized okay
    */
   public static void setObjectInResponse (Object toReturn, HttpServletResponse response)
   {  
      try
      {
         ServletOutputStream out = response.getOutputStream();

         // Push the object back to the client

         ObjectOutputStream oOut = new ObjectOutputStream(out); 
      
         oOut.writeObject(toReturn);

         oOut.flush();
         oOut.close();
      }
      catch (Exception e)
      {
         // Log the failure
         Trace t = ServletUtilWrapper.getTrace();
         if (t != null)
            t.printStackTrace(e);
      }
   }

   //--------------------------------------------------------------------------
   // Members
   //--------------------------------------------------------------------------

   /**
    * Maintains a list of all processors that are regsitered within this
    * servlet
    */

   Hashtable                           m_processorMap = new Hashtable();

}


// End of DefaultRequestHandler.java file
