// Stands in for oracle.forms.ui.DropDownListener, a class of the forms client runtime (outside code: the forms server hands it
// to the client at run time; it is not rebuilt here). Only the members the project calls.
package oracle.forms.ui;

import java.awt.event.ActionEvent;
import java.util.EventListener;

public interface DropDownListener extends EventListener
{
  /** The list of a combo box was dropped down. */
  void dropDown(ActionEvent e);
}
