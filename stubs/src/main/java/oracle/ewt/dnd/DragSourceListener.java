// Stand-in for oracle.ewt.dnd.DragSourceListener, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.dnd;

import java.util.EventListener;

/** Told how a drag started here goes. */
public interface DragSourceListener extends EventListener
{
  public void dragEnter(DragSourceDragEvent e);

  public void dragOver(DragSourceDragEvent e);

  public void dropActionChanged(DragSourceDragEvent e);

  public void dragExit(DragSourceEvent e);

  public void dragDropEnd(DragSourceDropEvent e);
}
