/*
 * Serves JSP requests by passing each one to a single DefaultRequestHandler shared by all
 * instances, which the first constructor creates under a lock. When USE_JTF is set, each request
 * is wrapped in a JTFDBSession start and end. A request that carries the test parameter gets a
 * small HTML page echoing the escaped value instead, and never reaches the handler. A JSPBean must
 * be constructed before handleRequest runs, since s_handler stays null until then.
 */
package oracle.apps.ieu.servlet;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.common.VersionInfo;

/**
 * <pre>
 * Description: Java bean for the DALJSPWrapper JSP
 * All methods in this class are used by the DALJSPWrapper JSP
 * The user should never use this class
 * </pre>
 */

public class JSPBean
{
   public static final String RCS_ID = "$Header: JSPBean.java 115.7.11510.2 2004/11/24 19:25:58 devuser ship $";
   public static final boolean RCS_ID_RECORDED =  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.servlet");

   /**
    * Primes ServletUtilWrapper with the opposite of USE_JTF and fetches its trace before the
    * shared handler is built.
    */
   public JSPBean ()
   { 
      ServletUtilWrapper.getInstance(!ServletUtilConfig.USE_JTF);
      
      ServletUtilWrapper.getTrace();

      // The lock ensures that concurrent first constructions create exactly one handler, and later
      // instances reuse it.
      synchronized (s_handlerSync)
      {
         if (s_handler == null)
            s_handler = new DefaultRequestHandler();
      }
   }

   public void handleRequest(HttpServletRequest request, HttpServletResponse response) 
      throws ServletException,IOException
   {

      // The session opened here is ended on both return paths below.
      if (ServletUtilConfig.USE_JTF)
         JTFDBSession.startSession();
      
      String test = request.getParameter(ServletUtilConfig.TEST_PRM);

      // This is a test, that has about a 100% chance of succeeding
      if (test != null)
      {
         doTest(test, response);
         if (ServletUtilConfig.USE_JTF)
            JTFDBSession.endSession();
         return;
      }

      // Delegation ...
 
      s_handler.handlePostRequest (request, response);

      if (ServletUtilConfig.USE_JTF)
         JTFDBSession.endSession();

   }

   private void doTest(String name, HttpServletResponse response)
      throws ServletException,IOException
   {
      PrintWriter out = response.getWriter();

      // Escaping keeps the parameter from being read as markup; for example, a<b is written as
      // a&lt;b.
      String safeName = escapeHtml(name);

      out.println("<HTML>");
      out.println("<HEAD>");
         out.println("<TITLE>Hello, " + safeName + "</TITLE>");
      out.println("</HEAD>");
      out.println("<BODY>You knew this trick eh ? " +  safeName + "</BODY>");
      out.println("</HTML>");
   }

   /**
    * Escapes the characters that are special in HTML
    */
   private static String escapeHtml(String s)
   {
      // The capacity is only the input length, so escaped output grows the buffer as needed.
      StringBuffer buf = new StringBuffer(s.length());
      for (int i = 0; i < s.length(); i++)
      {
         char c = s.charAt(i);
         switch (c)
         {
            case '&':  buf.append("&amp;");  break;
            case '<':  buf.append("&lt;");   break;
            case '>':  buf.append("&gt;");   break;
            case '"':  buf.append("&quot;"); break;
            case '\'': buf.append("&#39;");  break;
            default:   buf.append(c);
         }
      }
      return buf.toString();
   }

   /**
    * Shared across all instances; null until the first constructor runs.
    */
   static DefaultRequestHandler s_handler = null;

   static Object      s_handlerSync = new Object();
}


// End of JSPBean.java file
