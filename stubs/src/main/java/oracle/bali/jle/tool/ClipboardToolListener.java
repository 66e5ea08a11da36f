// Stand-in for oracle.bali.jle.tool.ClipboardToolListener, an interface of the layout-editor framework oracle.bali.jle (outside code, no Maven artifact).
package oracle.bali.jle.tool;

public interface ClipboardToolListener extends java.util.EventListener
{
  void itemsCutting(ClipboardToolEvent e);
  void itemsCut(ClipboardToolEvent e);
  void itemsCopying(ClipboardToolEvent e);
  void itemsCopied(ClipboardToolEvent e);
  void itemsPasting(ClipboardToolEvent e);
  void itemsPasted(ClipboardToolEvent e);
}
