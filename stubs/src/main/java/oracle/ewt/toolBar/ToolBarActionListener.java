// Stand-in for oracle.ewt.toolBar.ToolBarActionListener, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.toolBar;

import java.util.EventListener;

/** Told when a tool bar item is pressed. */
public interface ToolBarActionListener extends EventListener
{
  public void toolBarItemActionPerformed(ToolBarEvent e);
}
