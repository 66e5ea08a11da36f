// Stand-in for oracle.ewt.dnd.DropTarget, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.dnd;

import java.awt.Component;

/** Makes a component take drops and tells the listener; setComponent(null) detaches it. */
public class DropTarget
{
  private final java.awt.dnd.DropTarget _target;

  public DropTarget(Component c, final DropTargetListener l)
  {
    // no drops without a screen
    _target = java.awt.GraphicsEnvironment.isHeadless() ? null : new java.awt.dnd.DropTarget(c, new java.awt.dnd.DropTargetListener()
    {
      public void dragEnter(java.awt.dnd.DropTargetDragEvent e) { l.dragEnter(new DropTargetDragEvent(e)); }
      public void dragOver(java.awt.dnd.DropTargetDragEvent e) { l.dragOver(new DropTargetDragEvent(e)); }
      public void dropActionChanged(java.awt.dnd.DropTargetDragEvent e) { l.dropActionChanged(new DropTargetDragEvent(e)); }
      public void dragExit(java.awt.dnd.DropTargetEvent e) { l.dragExit(new DropTargetEvent(e)); }
      public void drop(java.awt.dnd.DropTargetDropEvent e) { l.drop(new DropTargetDropEvent(e)); }
    });
  }

  public void setComponent(Component c)
  {
    if (_target != null)
      _target.setComponent(c);
  }

  public Component getComponent()
  {
    return (_target == null) ? null : _target.getComponent();
  }
}
