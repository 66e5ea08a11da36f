// Stand-in for the forms client runtime (outside code, came from the forms server at run time); only the members the project calls.
// Property ids carry plain distinct numbers: the wire numbers are not given by the code.
package oracle.forms.engine;

import java.awt.event.KeyEvent;
import java.util.Hashtable;

import oracle.forms.properties.FormAction;

/** The form's key bindings: which form action a key press means. Empty until downloaded. */
public class KeyBinder
{
  private static Hashtable _bindings;

  public static boolean isKeyBindingsAvailable()
  {
    return _bindings != null;
  }

  /** No forms server runs here to send bindings, so this installs an empty table. */
  public static void downloadKeyBindings()
  {
    _bindings = new Hashtable();
  }

  public static FormAction getFormAction(KeyEvent e)
  {
    if (_bindings == null)
      return null;
    return (FormAction)_bindings.get(e.getKeyCode() + ":" + e.getModifiers());
  }
}
