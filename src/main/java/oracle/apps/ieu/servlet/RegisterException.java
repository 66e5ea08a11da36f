/*
 * A checked exception for processor registration failures, built with no detail or with a message
 * passed straight to Exception; it adds no state of its own.
 */
package oracle.apps.ieu.servlet;

import oracle.apps.fnd.common.VersionInfo;

/**
 * <pre>
 * Description: Registration exception
 * </pre>
 */

public class RegisterException extends Exception
{
   public static final String RCS_ID = "$Header: RegisterException.java 115.6.11510.2 2004/11/24 19:25:59 devuser ship $";
   public static final boolean RCS_ID_RECORDED =  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.servlet");

   public RegisterException()
   {
      super();
   }

   public RegisterException(String msg)
   {
      super(msg);
   }

}


// End of RegisterException.java file
