/*
 * Contract for an object that serves HTTP GET and POST requests and registers processors by key;
 * DefaultRequestHandler implements it, and JSPBean sends requests through its POST method.
 */
package oracle.apps.ieu.servlet;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.common.VersionInfo;

/**
 * <pre>
 * Description: Interface which describes the functionality of a generic 
 * RequestHandler
 * </pre>
 */

public interface RequestHandler
{
   static final String RCS_ID = "$Header: RequestHandler.java 115.6.11510.2 2004/11/24 19:26:00 devuser ship $";
   static final boolean RCS_ID_RECORDED =  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.servlet");

   public void handleGetRequest(HttpServletRequest request, 
            HttpServletResponse response) throws ServletException, IOException;

   public void handlePostRequest(HttpServletRequest request, 
            HttpServletResponse response) throws ServletException, IOException;

   /**
    * In DefaultRequestHandler, a duplicate key returns REGISTER_FAILURE_CD instead of throwing,
    * while a processor class that fails to load propagates as a Throwable.
    */
   public Integer register(String key, String processorClassName) 
      throws Throwable;

}


// End of RequestHandler.java file
