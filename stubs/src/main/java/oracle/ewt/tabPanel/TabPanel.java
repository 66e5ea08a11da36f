// Stand-in for oracle.ewt.tabPanel.TabPanel, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.tabPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.util.Vector;

import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;

import oracle.ewt.lwAWT.LWContainer;

/** Pages of content behind labelled tabs. */
public class TabPanel extends LWContainer
{
  public static final int TOP = 0;
  public static final int BOTTOM = 1;

  private final JTabbedPane _tabs = new JTabbedPane();
  private final Vector _pages = new Vector();

  public TabPanel()
  {
    super(new BorderLayout());
    super.add(_tabs, BorderLayout.CENTER, -1);
  }

  public TabPanelPage addPage(String label, Component content)
  {
    TabPanelPage page = new TabPanelPage(this, label, content);
    _pages.addElement(page);
    _tabs.addTab(label, content);
    return page;
  }

  public int getPageCount()
  {
    return _pages.size();
  }

  public TabPanelPage getPage(int index)
  {
    return (TabPanelPage)_pages.elementAt(index);
  }

  public TabPanelPage getSelectedPage()
  {
    int i = _tabs.getSelectedIndex();
    return (i < 0) ? null : getPage(i);
  }

  void selectPage(TabPanelPage page)
  {
    int i = _pages.indexOf(page);
    if (i >= 0)
      _tabs.setSelectedIndex(i);
  }

  public void setOrientation(int orientation)
  {
    _tabs.setTabPlacement(orientation == BOTTOM ? SwingConstants.BOTTOM : SwingConstants.TOP);
  }

  public void setContentBackground(Color color)
  {
    for (int i = 0; i < _pages.size(); i++)
      getPage(i).getContent().setBackground(color);
    _tabs.setBackground(color);
  }
}
