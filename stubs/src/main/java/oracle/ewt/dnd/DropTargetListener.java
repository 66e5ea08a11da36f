// Stand-in for oracle.ewt.dnd.DropTargetListener, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.dnd;

import java.util.EventListener;

/** Told about drags over, and drops on, a drop target. */
public interface DropTargetListener extends EventListener
{
  public void dragEnter(DropTargetDragEvent e);

  public void dragOver(DropTargetDragEvent e);

  public void dropActionChanged(DropTargetDragEvent e);

  public void dragExit(DropTargetEvent e);

  public void drop(DropTargetDropEvent e);
}
