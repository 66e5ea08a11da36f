// Stand-in for oracle.ewt.tabPanel.TabPanelListener, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.tabPanel;

import java.util.EventListener;

/** Told when the selected page of a tab panel changes. */
public interface TabPanelListener extends EventListener
{
  public void tabPanelSelectionChanging(TabPanelEvent event);
  public void tabPanelSelectionChanged(TabPanelEvent event);
}
