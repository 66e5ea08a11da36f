// Stand-in for oracle.bali.jle.tool.SelectionListener, an interface of the layout-editor framework oracle.bali.jle (outside code, no Maven artifact).
package oracle.bali.jle.tool;

public interface SelectionListener extends java.util.EventListener
{
  void itemSelecting(SelectionEvent e);
  void itemSelected(SelectionEvent e);
  void itemDeselecting(SelectionEvent e);
  void itemDeselected(SelectionEvent e);
  void itemDeleting(SelectionEvent e);
  void itemDeleted(SelectionEvent e);
}
