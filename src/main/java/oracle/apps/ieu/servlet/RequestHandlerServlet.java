/*
 * Holds only version constants recorded at class load; ServletManager builds its non-JSP URL from
 * this class name.
 */
package oracle.apps.ieu.servlet;

import oracle.apps.fnd.common.VersionInfo;

public class RequestHandlerServlet 
{
   public static final String RCS_ID = "$Header: RequestHandlerServlet.java 115.11.11510.1 2004/11/09 16:35:04 builduser ship $";
   public static final boolean RCS_ID_RECORDED =  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.servlet");

}


// End of RequestHandlerServlet.java file
