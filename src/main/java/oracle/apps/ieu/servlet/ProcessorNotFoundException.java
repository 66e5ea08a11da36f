package oracle.apps.ieu.servlet;

import oracle.apps.fnd.common.VersionInfo;

/**
 * <pre>
 * Description: Exception that is thrown to indicate that a processor couldnt
 *              be found for the quest made by the request handler
 * </pre>
 */

public class ProcessorNotFoundException extends Exception
{
   public static final String RCS_ID = "$Header: ProcessorNotFoundException.java 115.6.11510.2 2004/11/24 19:25:58 devuser ship $";
   public static final boolean RCS_ID_RECORDED =  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.servlet");

   public ProcessorNotFoundException()
   {
      super();
   }

   public ProcessorNotFoundException(String msg)
   {
      super(msg);
   }

}


// End of ProcessorNotFoundException.java file
