// Stand-in for oracle.ewt.dnd.DragGestureRecognizer, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.dnd;

/** Watches a component for drag gestures (over the AWT recognizer it holds). */
public class DragGestureRecognizer
{
  private final java.awt.dnd.DragGestureRecognizer _awt;

  DragGestureRecognizer(java.awt.dnd.DragGestureRecognizer awt)
  {
    _awt = awt;
  }

  public java.awt.Component getComponent()
  {
    return (_awt == null) ? null : _awt.getComponent();
  }

  /** Stops watching. */
  public void setComponent(java.awt.Component c)
  {
    if (_awt != null)
      _awt.setComponent(c);
  }
}
