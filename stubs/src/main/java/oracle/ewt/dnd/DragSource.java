// Stand-in for oracle.ewt.dnd.DragSource, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.dnd;

import java.awt.Component;

/** Starts drags from components (on top of the AWT drag and drop). */
public class DragSource
{
  private static final DragSource _DEFAULT = new DragSource();

  public static DragSource getDefaultDragSource()
  {
    return _DEFAULT;
  }

  /** Watches the component for drag gestures of the given actions and tells the listener. */
  public DragGestureRecognizer createDefaultDragGestureRecognizer(Component c, int actions,
                                                                 final DragGestureListener l)
  {
    if (java.awt.GraphicsEnvironment.isHeadless())
      return new DragGestureRecognizer(null);
    return new DragGestureRecognizer(java.awt.dnd.DragSource.getDefaultDragSource().createDefaultDragGestureRecognizer(c, actions,
      new java.awt.dnd.DragGestureListener()
      {
        public void dragGestureRecognized(java.awt.dnd.DragGestureEvent e)
        {
          l.dragGestureRecognized(new DragGestureEvent(e));
        }
      }));
  }

  /** The cursor shown while copying. */
  public static final java.awt.Cursor DefaultCopyDrop = java.awt.dnd.DragSource.DefaultCopyDrop;
}
