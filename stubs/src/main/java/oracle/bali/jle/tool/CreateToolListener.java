// Stand-in for oracle.bali.jle.tool.CreateToolListener, an interface of the layout-editor framework oracle.bali.jle (outside code, no Maven artifact).
package oracle.bali.jle.tool;

public interface CreateToolListener extends java.util.EventListener
{
  void itemCreating(CreateToolEvent e);
  void itemCreated(CreateToolEvent e);
}
