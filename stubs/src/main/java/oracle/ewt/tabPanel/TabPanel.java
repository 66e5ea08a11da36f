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

  private final Vector _tabListeners = new Vector();
  private int _lastSelected = -1;

  /** Adds a page made beforehand, after the others. */
  public void addPage(TabPanelPage page)
  {
    addPage(page, null);
  }

  /** Adds a page before another (at the end when that is null or not here). */
  public void addPage(TabPanelPage page, TabPanelPage before)
  {
    int at = (before == null) ? -1 : _pages.indexOf(before);
    if (at < 0)
      at = _pages.size();
    page.setPanel(this);
    _pages.insertElementAt(page, at);
    _tabs.insertTab(page.getLabel(), icon(page), page.getContent(), null, at);
    _tabs.setEnabledAt(at, page.isEnabled());
    listenToSelection();
  }

  public void removePage(TabPanelPage page)
  {
    int i = _pages.indexOf(page);
    if (i < 0)
      return;
    _pages.removeElementAt(i);
    _tabs.removeTabAt(i);
    page.setPanel(null);
  }

  void iconChanged(TabPanelPage page)
  {
    int i = _pages.indexOf(page);
    if (i >= 0)
      _tabs.setIconAt(i, icon(page));
  }

  private static javax.swing.Icon icon(TabPanelPage page)
  {
    return (page.getIcon() == null) ? null : new javax.swing.ImageIcon(page.getIcon());
  }

  /** The row of tabs. */
  public java.awt.Component getTabBar()
  {
    return _tabs;
  }

  public void addTabPanelListener(TabPanelListener l)
  {
    _tabListeners.addElement(l);
    listenToSelection();
  }

  public void removeTabPanelListener(TabPanelListener l)
  {
    _tabListeners.removeElement(l);
  }

  private javax.swing.event.ChangeListener _selectionListener;

  private void listenToSelection()
  {
    if (_selectionListener != null)
      return;
    _selectionListener = new javax.swing.event.ChangeListener()
    {
      public void stateChanged(javax.swing.event.ChangeEvent e)
      {
        int i = _tabs.getSelectedIndex();
        if (i == _lastSelected)
          return;
        _lastSelected = i;
        TabPanelEvent te = new TabPanelEvent(TabPanel.this, (i < 0 || i >= _pages.size()) ? null : getPage(i));
        for (int k = 0; k < _tabListeners.size(); k++)
          ((TabPanelListener)_tabListeners.elementAt(k)).tabPanelSelectionChanging(te);
        for (int k = 0; k < _tabListeners.size(); k++)
          ((TabPanelListener)_tabListeners.elementAt(k)).tabPanelSelectionChanged(te);
      }
    };
    _tabs.addChangeListener(_selectionListener);
  }

  void contentChanged(TabPanelPage page)
  {
    int i = _pages.indexOf(page);
    if (i >= 0)
      _tabs.setComponentAt(i, page.getContent());
  }

  void labelChanged(TabPanelPage page)
  {
    int i = _pages.indexOf(page);
    if (i >= 0)
      _tabs.setTitleAt(i, page.getLabel());
  }

  void enabledChanged(TabPanelPage page)
  {
    int i = _pages.indexOf(page);
    if (i >= 0)
      _tabs.setEnabledAt(i, page.isEnabled());
  }
}
