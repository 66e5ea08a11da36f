// Stand-in for oracle.ewt.event.KeyStroke, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.event;

/** A key code with its modifiers; equal when both match. */
public class KeyStroke
{
  private final int _keyCode;
  private final int _modifiers;

  public KeyStroke(int keyCode, int modifiers)
  {
    _keyCode = keyCode;
    _modifiers = modifiers;
  }

  public int getKeyCode()
  {
    return _keyCode;
  }

  public int getModifiers()
  {
    return _modifiers;
  }

  public boolean equals(Object o)
  {
    return o instanceof KeyStroke && ((KeyStroke)o)._keyCode == _keyCode && ((KeyStroke)o)._modifiers == _modifiers;
  }

  public int hashCode()
  {
    return _keyCode * 31 + _modifiers;
  }
}
