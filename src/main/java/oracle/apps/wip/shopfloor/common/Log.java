package oracle.apps.wip.shopfloor.common;

/*****************************************************************************
 * Interface that defines common logging behavior. Implemented by
 * client/server logging components. Log messages with {@link #log}.
 ****************************************************************************/
public interface Log
{
   public static final String RCS_ID =
      "$Header: Log.java 120.0 2005/05/25 07:37:24 appldev noship $";

   /**
    * Logger convenience routine.
    *
    * @param methodSignature signature of the method we're about to enter
    */
   public void logEntry(String methodSignature);

   /**
    * Logger convenience routine.
    *
    * @param methodSignature signature of the method we're just about to leave
    */
   public void logExit(String methodSignature);

   /**
    * Logger convenience routine.
    *
    * @param duration in milliseconds
    * @param message to qualify this for some RPC or other
    */
   public void logDuration(long   duration,
                           String message);

   /**
    * Messages are written through this method; the entry, exit and duration helpers are
    * convenience wrappers around logging.
    */
   public void log(String message);

   public void setEnabled(boolean newLogState);
   public boolean isEnabled();

   /**
    * The log ID identifies this logger's output.
    */
   public void   setLogID(String newID);
   public String getLogID();
}
