// Stand-in for oracle.ewt.dnd.DragGestureEvent, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.dnd;

import java.awt.Cursor;
import java.awt.Image;
import java.awt.Point;
import java.awt.datatransfer.Transferable;
import java.util.EventObject;

/** The user began to drag; startDrag begins the drag with what to carry. */
public class DragGestureEvent extends EventObject
{
  private final java.awt.dnd.DragGestureEvent _event;

  public DragGestureEvent(java.awt.dnd.DragGestureEvent event)
  {
    super(event.getComponent());
    _event = event;
  }

  public Point getDragOrigin()
  {
    return _event.getDragOrigin();
  }

  public int getDragAction()
  {
    return _event.getDragAction();
  }

  public void startDrag(Cursor cursor, Image image, Point offset, Transferable t, final DragSourceListener l)
  {
    java.awt.dnd.DragSourceListener adapter = new java.awt.dnd.DragSourceListener()
    {
      public void dragEnter(java.awt.dnd.DragSourceDragEvent e) { if (l != null) l.dragEnter(new DragSourceDragEvent(e)); }
      public void dragOver(java.awt.dnd.DragSourceDragEvent e) { if (l != null) l.dragOver(new DragSourceDragEvent(e)); }
      public void dropActionChanged(java.awt.dnd.DragSourceDragEvent e) { if (l != null) l.dropActionChanged(new DragSourceDragEvent(e)); }
      public void dragExit(java.awt.dnd.DragSourceEvent e) { if (l != null) l.dragExit(new DragSourceEvent(e)); }
      public void dragDropEnd(java.awt.dnd.DragSourceDropEvent e) { if (l != null) l.dragDropEnd(new DragSourceDropEvent(e)); }
    };
    if (image != null && java.awt.dnd.DragSource.isDragImageSupported())
      _event.startDrag(cursor, image, offset, t, adapter);
    else
      _event.startDrag(cursor, t, adapter);
  }

  public java.awt.Component getComponent()
  {
    return _event.getComponent();
  }
}
