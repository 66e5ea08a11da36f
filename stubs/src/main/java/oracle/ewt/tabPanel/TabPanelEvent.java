// Stand-in for oracle.ewt.tabPanel.TabPanelEvent, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.tabPanel;

import java.util.EventObject;

/** A page of a tab panel is being or has been selected. */
public class TabPanelEvent extends EventObject
{
  private final TabPanelPage _page;

  public TabPanelEvent(TabPanel source, TabPanelPage page)
  {
    super(source);
    _page = page;
  }

  public TabPanelPage getPage()
  {
    return _page;
  }
}
