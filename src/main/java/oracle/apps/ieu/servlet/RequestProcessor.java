package oracle.apps.ieu.servlet;

import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.common.VersionInfo;

/**
 * <pre>
 * Description: Interface which every Processor who intends to process servlet
 *              objects must implement
 * </pre>
 */

public interface RequestProcessor 
{
   static final String RCS_ID = "$Header: RequestProcessor.java 115.6.11510.2 2004/11/24 19:26:01 devuser ship $";
   static final boolean RCS_ID_RECORDED =  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.servlet");

   void processObject (Object o, HttpServletResponse response) 
      throws Throwable;

}    


// End of RequestProcessor.java file
