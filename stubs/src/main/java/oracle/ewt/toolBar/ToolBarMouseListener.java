// Stand-in for oracle.ewt.toolBar.ToolBarMouseListener, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.toolBar;

import java.util.EventListener;

public interface ToolBarMouseListener extends EventListener
{
  void toolBarItemMouseEntered(ToolBarEvent e);

  void toolBarItemMouseExited(ToolBarEvent e);
}
