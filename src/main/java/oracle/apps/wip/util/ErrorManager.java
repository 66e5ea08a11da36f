package oracle.apps.wip.util;

import java.sql.SQLException;

import oracle.apps.fnd.common.AppsContext;

/**
  * General error handling - formats exceptions and logs them.
  */
public class ErrorManager
{
  /**
   * This method describes a SQLException and its chained exceptions,
   * logs the description using TestManager.print() with priority 4
   * and returns it.
   */

   public static String processSQLException(SQLException sqe, String className, String methodName, AppsContext context)
   {
     SQLException _exception = sqe;
     int exceptionNumber = 0;
     StringBuffer outbuf = new StringBuffer();
     String output = "";

     // Walks the getNextException chain, numbering entries from 0 so each chained error keeps its
     // position.
     while(_exception!=null)
     {
        outbuf.append("<SQLException "+exceptionNumber+">"+" Message: "+ _exception.getMessage()+" SQLState: "+_exception.getSQLState()+" ErrorCode: "+_exception.getErrorCode()+"\n");
        _exception = _exception.getNextException();
        exceptionNumber++;
     }
     outbuf.append("\n-------------------------------------------");

     output = outbuf.toString();

     // Logs at priority 4 before returning, so callers get the same text that was logged.
     TestManager.print(output,4,className,null,methodName,context);

     return output;
   }


    // -------------------------------------------------------------------
    // RCS Id
    // -------------------------------------------------------------------
    public static final String RCS_ID =
    "$Header: ErrorManager.java 120.0 2005/05/25 07:56:05 appldev noship $";        

}
