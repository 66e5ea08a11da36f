// Stand-in for oracle.ewt.tabPanel.TabPanelPage, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.tabPanel;

import java.awt.Component;

/** One page of a TabPanel: a label and its content. */
public class TabPanelPage
{
  private final TabPanel _panel;
  private final String _label;
  private final Component _content;

  TabPanelPage(TabPanel panel, String label, Component content)
  {
    _panel = panel;
    _label = label;
    _content = content;
  }

  public String getLabel()
  {
    return _label;
  }

  public Component getContent()
  {
    return _content;
  }

  public boolean isSelected()
  {
    return _panel.getSelectedPage() == this;
  }

  public void setSelected(boolean selected)
  {
    if (selected)
      _panel.selectPage(this);
  }
}
