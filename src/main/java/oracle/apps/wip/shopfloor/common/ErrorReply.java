/*
 * Wraps one error message string in a serializable object; the message is set once by the
 * constructor and returned unchanged by getMessage.
 */
package oracle.apps.wip.shopfloor.common;

/*****************************************************************************
 * Encapsulates an error reply.
 *
 * </p><b>Client Or Server: </b> Server</br>
 *
 * @see FinderCapabilities
 * @see FinderReply
 ****************************************************************************/
public class ErrorReply implements java.io.Serializable
{
   public static final String RCS_ID =
      "$Header: ErrorReply.java 120.0 2005/05/25 08:16:47 appldev noship $";

   private String errorMsg;

   public ErrorReply(String errorMsg)
   {
      this.errorMsg = errorMsg;
   }

   public String getMessage()
   {
      return this.errorMsg;
   }

   public String toString()
   {
      // The message is put inside brackets, and a null message prints as "null" through string
      // concatenation.
      return "ErrorReply[ " + errorMsg + "]";
   }
}
