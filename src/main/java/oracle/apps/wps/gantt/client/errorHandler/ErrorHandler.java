/*
 * Declares an otherwise empty class that passes its header string to
 * VersionInfo.recordClassVersion during static initialization and keeps the boolean result.
 */
package oracle.apps.wps.gantt.client.errorHandler;

import oracle.apps.fnd.common.VersionInfo;

public class ErrorHandler
{

   public static final String RCS_ID =
         "$Header: ErrorHandler.java 120.0 2005/05/24 18:09:16 appldev noship $";
   public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
         "oracle.apps.wps.gantt.client.errorHandler");
}
