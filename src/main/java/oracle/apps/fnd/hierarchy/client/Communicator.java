package oracle.apps.fnd.hierarchy.client;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.thread.TaskScheduler;

/** Interface Communicator. Common methods for all communication with users.
 * <p>
 *
 */
public interface Communicator
{
  /**
   * Display Message - There is one method for dealing with frequently used
   * messages, and one for dealing with all other messages.
   * Frequently used messages are contained in the messages for the client
   * tool (i.e. "FND") so they can be reused across all client applications.
   * Infrequently used application-specific messages are contained in
   * your application's own message list.
   * In the less common case, an application should
   * concatenate its own message name with the messagelist (j) properties name:
   *    errorMessage(j.getValue("myAppl"), "errormsgname");
   * @param msgAppl Message Application which will use an entry from j.properties,
   * if "FND", or, if not "FND", an included application's .properties,
   * found when the resource manager was instantiated
   * @param msgName Name of message
   */
  public abstract void messageLine( String msgAppl, String msgName );

  /**
   * Display a pop-up messagebox.
   * This displays an FND message from the messagelist.
   * @param msgAppl Message Application "FND"
   * @param msgName Name of message
   */
  public abstract void messagePopup(String msgAppl, String msgName);

  /**
   * Display an error popup message.
   * This displays an error message from the messagelist.
   * @param msgAppl Message Application
   * @param msgName Name of error message
   */
  public abstract void errorMessage(String msgAppl, String msgName);

  /**
   * Display Oracle Errors as Popups
   *
   * @param errMsgName - error message associated with the error code.
   * @param errCode - error code
   *
   */
  public abstract void oracleError(String errMsgName, int errCode);

  /**
   * After a transaction has occurred (query, insert, update, etc.) the
   * commit status message line should be cleared.
   */
  public abstract void clearMessageLine();

  /** Display an FND "Ask a Question"
   * @param title The title of the Question
   * @param message Message of popup question to the user.
   * @return see if the user pressed Yes, No, or Cancel.
   */
  public abstract int questionPopup(String title, String message);

  /** Display an FND "Ask a Question"
   * @param title The title of the Question
   * @param message Message of popup question to the user.
   * @param defaultButton The default button selection.
   * @return see if the user pressed Yes, No, or Cancel.
   */
  public abstract int questionPopup(String title, String message, int defaultButton);

  /** Display message to the client's message line.
   * @param message String to display.
   */
  public abstract void messageLine(String message);

  /**
   * Get to the task scheduler used to start tasks.
   * @return The Task Scheduler scheduling tasks.
   */
  public abstract  TaskScheduler getTaskScheduler();

  /** Disable events. */
  public abstract void disableEvents();

  /** Enable events. */
  public abstract void enableEvents();

  /**
   * Check if session is active and prompt to continue
   * else exit application.
   * @return True if session is active, false otherwise.
   */
  public abstract boolean checkSession();

  /** Set busy cursor. */
  public abstract void setCursorBusy();

  /** Set normal cursor. */
  public abstract void resetCursor();

  /** Call Beep. */
  public abstract void beep();

  public static final String RCS_ID =
    "$Header: Communicator.java 120.0 2005/05/07 09:42:56 appldev ship $";

  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion( RCS_ID, "oracle.apps.fnd.hierarchy.client" );
}
