// Stand-in for the forms client runtime (outside code, came from the forms server at run time); only the members the project calls.
// Property ids carry plain distinct numbers: the wire numbers are not given by the code.
package oracle.forms.engine;

import java.awt.event.KeyEvent;
import java.util.Hashtable;

import oracle.forms.properties.FormAction;
import java.awt.Container;
import java.util.Enumeration;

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

  private static final Container _source = new Container();

  /** Binds a key (code and modifiers) to an action; the engine does this for each binding the server sends. */
  public static synchronized void addKeyBinding(int keyCode, int modifiers, FormAction action)
  {
    if (_bindings == null)
      _bindings = new Hashtable();
    _bindings.put(keyCode + ":" + modifiers, action);
  }

  /** A key press bound to the action, or null when no key is. */
  public static synchronized KeyEvent getKeySequence(FormAction action)
  {
    if (_bindings == null)
      return null;
    for (Enumeration e = _bindings.keys(); e.hasMoreElements();)
    {
      String key = (String)e.nextElement();
      if (_bindings.get(key) == action)
      {
        int colon = key.indexOf(':');
        return new KeyEvent(_source, KeyEvent.KEY_PRESSED, 0L, Integer.parseInt(key.substring(colon + 1)),
                            Integer.parseInt(key.substring(0, colon)), KeyEvent.CHAR_UNDEFINED);
      }
    }
    return null;
  }
}
