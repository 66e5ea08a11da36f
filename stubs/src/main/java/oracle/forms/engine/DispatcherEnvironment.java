// Stands in for oracle.forms.engine.DispatcherEnvironment, a class of the forms client runtime (outside code: the forms server hands it
// to the client at run time; it is not rebuilt here). Only the members the project calls.
package oracle.forms.engine;

import oracle.forms.ui.StatusBarInterface;

public interface DispatcherEnvironment
{
  Main getApplet();

  StatusBarInterface getCurrentStatusBar();

  void showAlert(String message, String details);

  String exceptionToString(Throwable t);

  /** Appends the user id the server's sign-on answered to the arguments of the next connection. */
  void addUserIDToServerArgs(String userID);
}
