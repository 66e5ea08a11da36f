// Stand-in for oracle.bali.jle.tool.BoundsToolListener, an interface of the layout-editor framework oracle.bali.jle (outside code, no Maven artifact).
package oracle.bali.jle.tool;

public interface BoundsToolListener extends java.util.EventListener
{
  void itemMoving(BoundsToolEvent e);
  void itemMovePositioning(BoundsToolEvent e);
  void itemMoved(BoundsToolEvent e);
  void itemResizing(BoundsToolEvent e);
  void itemResizePositioning(BoundsToolEvent e);
  void itemResized(BoundsToolEvent e);
  void selectionActivated(ActivationEvent e);
  void secondaryMouseClicked(ActivationEvent e);
}
