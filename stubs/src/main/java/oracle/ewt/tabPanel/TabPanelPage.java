// Stand-in for oracle.ewt.tabPanel.TabPanelPage, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.tabPanel;

import java.awt.Component;

/** One page of a TabPanel: a label and its content. */
public class TabPanelPage
{
  private TabPanel _panel;
  private java.awt.Image _icon;
  private String _label;
  private Component _content;

  /** A page not yet in a panel (TabPanel.addPage puts it in one). */
  public TabPanelPage(Component content, String label)
  {
    this(null, label, content);
  }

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

  void setPanel(TabPanel panel)
  {
    _panel = panel;
  }

  TabPanel getPanel()
  {
    return _panel;
  }

  /** The image shown on the page's tab. */
  public void setIcon(java.awt.Image icon)
  {
    _icon = icon;
    if (_panel != null)
      _panel.iconChanged(this);
  }

  public java.awt.Image getIcon()
  {
    return _icon;
  }

  /** The place of the page among its panel's pages, or -1. */
  public int getIndex()
  {
    if (_panel == null)
      return -1;
    for (int i = 0; i < _panel.getPageCount(); i++)
      if (_panel.getPage(i) == this)
        return i;
    return -1;
  }

  public void setContent(Component content)
  {
    _content = content;
    if (_panel != null)
      _panel.contentChanged(this);
  }

  private boolean _enabled = true;

  public void setLabel(String label)
  {
    _label = label;
    if (_panel != null)
      _panel.labelChanged(this);
  }

  /** A disabled page's tab cannot be selected. */
  public void setEnabled(boolean enabled)
  {
    _enabled = enabled;
    if (_panel != null)
      _panel.enabledChanged(this);
  }

  public boolean isEnabled()
  {
    return _enabled;
  }
}
