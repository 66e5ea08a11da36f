// Stands in for oracle.forms.ui.StatusBarInterface, a class of the forms client runtime (outside code: the forms server hands it
// to the client at run time; it is not rebuilt here). Only the members the project calls.
package oracle.forms.ui;

public interface StatusBarInterface
{
  /** Shows a value in a field of the status bar: 10 help text, 11 message, 12 progress (the project's numbers). */
  void setStatusBarProperty(int property, String value);
}
