package oracle.apps.wip.shopfloor.client;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import oracle.apps.wip.shopfloor.common.ClientItemTemplate;
import oracle.apps.wip.shopfloor.common.InstanceNodeTemplate;
import oracle.apps.wip.shopfloor.common.NodeTemplate;
import oracle.apps.wip.shopfloor.common.ShopfloorKeyInfo;
import oracle.apps.wip.shopfloor.common.ShopfloorNodeData;
import oracle.apps.wip.shopfloor.common.TabTemplate;
import oracle.apps.wip.util.ButtonBar;
import oracle.apps.wip.util.Debug;
import oracle.apps.wip.util.PinListener;
import oracle.apps.wip.util.PinManager;
import oracle.apps.wip.util.RefreshManager;
import oracle.apps.wip.util.RefreshableCache;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.lwAWT.lwWindow.WindowType;
import oracle.ewt.tabPanel.TabPanel;
import oracle.ewt.tabPanel.TabPanelEvent;
import oracle.ewt.tabPanel.TabPanelListener;
import oracle.ewt.tabPanel.TabPanelPage;

/**
 * Displays details for one node-type in the shop floor tree control.
 * This class provides data caching for all specializations of NodeDetails
 * and also displays a tab panel if appropriate.
 * 
 **/
public class DetailsPanel
             implements NodeDetails,
                        TabPanelListener,
                        PinListener,
                        PropertyChangeListener,
                        MouseListener,
                        RefreshableCache,
                        ShopfloorComModule
{
  public static final String RCS_ID =
    "$Header: DetailsPanel.java 120.1 2005/06/02 12:29:07 appldev  $";

 /**
  * Initializes the details panel with a control board for services and
  * one tree node data structure.  The control board reference is required
  * because we need to be able to register as a listener and also to make
  * server requests.  The tree node data structure is used to get key 
  * information for the node and to cache retrieved data.
  *
  * @param controlBoard - The main application control board.
  * @param cachedNodeData - Tree node data structure for the selected node.
  */
  public void init(ControlBoard controlBoard,
                   ShopfloorNodeData cachedNodeData)
  {
    this.controlBoard   = controlBoard;
    // keyInfo is read from the node data now, because cachedNodeData may later be set to null by
    // clear() and then fetched again using keyInfo.
    this.keyInfo        =
       (ShopfloorKeyInfo) cachedNodeData.getKeyInfo();
    this.cachedNodeData = cachedNodeData;

    // Registers for refresh and clear callbacks; clear() calls nodeDeselected() and drops the
    // cached node data of instance nodes.
    controlBoard.getRefreshManager().addRefreshableCache(this);
  }

  /**
   * Called when this panel should be displayed.
   * The parameter is the component to fill with the details panel.
   *
   */
  public void nodeSelected(Container m_treePanel)
  {
    // tell user that this could take a while
    ((ShopfloorTreeViewer)controlBoard).setCursorBusy();
    ((ShopfloorTreeViewer)getControlBoard()).logEntry("nodeSelected()");

    // A fresh TabPanel is built on every selection, while the tab objects, pinned windows and
    // content arrays survive across selections.
    tabPanel         = new TabPanel();
    tabPanel.setOrientation(1);

    // add pages
    NodeTemplate tmpl = getNodeTemplate();
    ClientItemTemplate it;
    int widgetCount = tmpl.getWidgetCount();
    for (int i = 0; i < widgetCount; i++)
    {
       it = tmpl.getWidget(i);
       if (it instanceof TabTemplate)
       {
          TabPanelPage page =
             new TabPanelPage(new LWComponent(),
                              it.userFunctionName);
          tabPanel.addPage(page);
          page.setSelected(false);
       }
    }

    // initialize cache of tabs, if required
    int pageCount = tabPanel.getPageCount();
    // The arrays are sized once from the first page count; the template's tab count must not grow
    // afterwards or later indexes would overflow.
    if ( tabs == null )
    {
       tabs  = new DetailsPanelTab[pageCount];
       pinnedTabFrames = new LWWindow[pageCount];
       tabPageContent  = new Component[pageCount];
    }

    // place the tab panel within the container

    // make tab panel fill whole page
    m_treePanel.setLayout(new GridBagLayout());
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.fill = GridBagConstraints.BOTH;
    gbc.weightx = 100.;
    gbc.weighty = 100.;
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.insets.left = 5;
    gbc.insets.right = 5;
    gbc.insets.top = 5;
    gbc.insets.bottom = 5;
    m_treePanel.add(tabPanel, gbc);

    buttonBar = createButtonBar();

    // Runs before the listeners are added, so building the first tab does not trigger a
    // tabPanelSelectionChanged callback.
    selectTab(getSelectedTabIndex());

    // listen for tab changes
    tabPanel.addTabPanelListener(this);

    // listen for pin actions
    controlBoard.getPinManager().addPinListener(this);

    ((ShopfloorTreeViewer)getControlBoard()).logExit("nodeSelected()");
  } // end nodeSelected()


  // find the label for this tab, given the widget index.
  private String getTabLabel(int index)
  {
     NodeTemplate tmpl = getNodeTemplate();
     ClientItemTemplate it;
     int pageCount = 0;
     int widgetCount = tmpl.getWidgetCount();
     for (int i = 0; i < widgetCount; i++)
     {
        it = tmpl.getWidget(i);
        if (it instanceof TabTemplate)
        {
           if (pageCount == index)
              return it.userFunctionName;
           else
              pageCount += 1;
        }
     }

     Debug.die("Invalid tab index: " + index);
     return null;
  }

  /**
   * Moves a pinned tab's content back into the panel. If the panel has been closed, the tab is
   * released instead.
   */
  private synchronized void recallPinnedTab(int tabIndex)
  {
     LWWindow f = pinnedTabFrames[tabIndex];
     pinnedTabFrames[tabIndex] = null;
     // Removed before hiding and disposing so that the window's own "closed" event does not call
     // this method a second time.
     f.removePropertyChangeListener(this); //so propertyChange() is not called
     f.setVisible(false);

     if (tabPanel == null) {
        // panel already closed; release the tab
        tabs[tabIndex].tabLeft();
        tabs[tabIndex].tabDeselected();
        tabPageContent[tabIndex] = null ;
     }
     else {
        TabPanelPage page = tabPanel.getPage(tabIndex);
 
        // The content is put back only when this is the selected tab; for other tabs it stays
        // cached until that tab is selected.
        if (getSelectedTabIndex() == tabIndex)
        {
           controlBoard.getPinManager().setPinLabel(controlBoard.getText("WIP", "PIN_ACTION"));
           populateTabPage(page, tabPageContent[tabIndex]);
        }
     }

     f.dispose();
  }

  // This method is called when a window closes.  Pinned windows are listening
  // for this property using the call: window.addPropertyChangeListener(this).
  public void propertyChange(PropertyChangeEvent e)
  {
     if (e.getPropertyName().equals("closed"))
     {
        LWWindow f = (LWWindow)e.getSource();

        // Matching is by identity with the stored window, so windows already recalled, whose slot
        // is now null, are ignored.
        for(int i = pinnedTabFrames.length-1; i >= 0; i--)
           if (pinnedTabFrames[i] == f)
           {
              recallPinnedTab(i);
              return;
           }
     }
  }

  private Component createPlaceholderComponent()
  {
     LWComponent lbl = new LWComponent();
     lbl.setLayout(new BorderLayout());
     lbl.addMouseListener(this);
     return lbl;
  }

  // Pin Action
  public void noticePinEvent(PinManager mgr)
  {
     // Acts as a toggle: it pins the selected tab into its own window, or recalls it if it is
     // already pinned.
     if (pinnedTabFrames[getSelectedTabIndex()] == null)
     {
        TabPanelPage tabPage = tabPanel.getPage(getSelectedTabIndex());

        // The placeholder listens for mouse presses, so clicking it recalls the pinned tab (see
        // mousePressed).
        tabPage.setContent(createPlaceholderComponent());

        // Launch a separate top-level window
        LWWindow newWindow = new LWWindow(WindowType.FRAME,
                                          controlBoard.getPCBWindow(),
                                          false);
        newWindow.setTitle(tabPage.getLabel() + " - " + getNodeData().getLabel());

        // Set up the window so that we know when it is closed
        newWindow.addPropertyChangeListener(this);

        controlBoard.getPCBDesktop().addWindow(newWindow, false);
        // The window takes the size of the content before the content is moved into it;
        // tabPageContent must already be filled for this tab.
        newWindow.setSize(tabPageContent[getSelectedTabIndex()].getSize());
        newWindow.setContent(tabPageContent[getSelectedTabIndex()]);
        newWindow.validate();
        newWindow.setVisible(true);

        pinnedTabFrames[getSelectedTabIndex()] = newWindow;
        mgr.setPinLabel(controlBoard.getText("WIP", "UNPIN_ACTION"));
     }
     else
     {
        recallPinnedTab(getSelectedTabIndex());
     }
  }

  // clean up before selecting a new tab.
  public void tabPanelSelectionChanging(TabPanelEvent e)
  {
     deselectCurrentTab();
  }

  private synchronized void deselectCurrentTab()
  {
     // A value of -1 means no tab is current, either before the first selection or straight after
     // a deselection.
     if ( currentTab != -1 )
     {
        tabs[currentTab].tabLeft();
        if (tabRedraw())
        {
           // clear other tabs, except for those with pinned contents
           // The count-down array traversal order allows us to safely delete
           // elements while traversing the array.  For example, refresh() works this way.
           for (int i = tabs.length - 1; i >= 0; i--)
           {
              if (tabPageContent[i] != null &&
                  tabs[i] != null &&
                  pinnedTabFrames[i] == null &&
                  i != currentTab &&
                  tabs[i].clearOnOtherTabChangeContent())
              {
                 tabs[i].clear(getControlBoard().getRefreshManager());
                 tabs[i].tabDeselected();
                 tabPageContent[i] = null;
              }
           }
        }
     }
     currentTab = -1;
  }

  //Override this function in your DetailsPanel class, for required functionality
  public boolean tabRedraw()
  {
   return false;
  }

  // fill in tab after a new tab has been selected.
  public void tabPanelSelectionChanged(TabPanelEvent e)
  {
     selectTab(e.getPage().getIndex());
  }

  // Select a tab, creating its content if it is not cached.
  synchronized void selectTab(int tabIndex)
  {
     // ask for fresh content following commit, etc.
     if (tabs[tabIndex] != null &&
          tabs[tabIndex].alwaysGetFreshTab())
     {
        tabs[tabIndex].clear(getControlBoard().getRefreshManager());
        tabs[tabIndex].tabDeselected();
        tabPageContent[tabIndex] = null;
     }

     // record the current tab index.
     getNodeTemplate().setSelectedTabIndex(tabIndex);
     currentTab = tabIndex;

     // clear the message line
     controlBoard.clearMessageLine();

     DetailsPanelTab tab;
     tab = tabs[tabIndex];

     // load the tab if has not been cached already, passing it
     // the parent details panel for getting widget information.
     if (tab == null)
     {
        NodeTemplate tmpl = getNodeTemplate();
        ClientItemTemplate it;
        int pageCount = 0;
        int widgetCount = tmpl.getWidgetCount();
        String className = null;
        for (int i=0; i < widgetCount; i++)
        {
           it = tmpl.getWidget(i);
           if (it instanceof TabTemplate)
           {
              if (pageCount == tabIndex)
              {
                 className = it.className;
                 break;
              }
              pageCount += 1;
           }
        }

        // If loading fails, the stack trace is printed and tab stays null; the TabCreator below
        // then receives a null tab.
        try
        {
           tab = (DetailsPanelTab)Class.forName(className).newInstance();
           tab.init(this);
        }
        catch (Exception e)
        {
           e.printStackTrace();
        }

        tabs[tabIndex] = tab;
     }

     if (tabPageContent[tabIndex] == null)
     {
        // Create the tab content
        tabPanel.getPage(tabIndex).setSelected(true);
        ((ShopfloorTreeViewer)controlBoard).setToolBarStatus(false);
        // Content is built by TabCreator, which is assumed to call setTab and then
        // finishTabSelect; until then the toolbar stays disabled.
        new TabCreator(tab, this, (ShopfloorTreeViewer)controlBoard,
                       tabIndex, false);
     }
     else
     {
        // Use the cached version we already have
        finishTabSelect(tabIndex);
        controlBoard.getPinManager().setPinEnabled(true);
     }
  } // end selectTab()


  public synchronized void finishRefresh(int tabIndex)
  {
     if ( pinnedTabFrames[tabIndex] != null )
     {
        pinnedTabFrames[tabIndex].setContent(tabPageContent[tabIndex]);
        pinnedTabFrames[tabIndex].setTitle(getTabLabel(tabIndex) + " - " + getNodeData().getLabel());
     }
  }

  public synchronized void setTab(Component component, int tabIndex)
  {
     tabPageContent[tabIndex] = component;
  }


  public synchronized void finishTabSelect(int tabIndex)
  {
     if ( tabPanel == null )
        return;

     // set up the tab and repaint
     tabPanel.freezeRepaints();
     TabPanelPage tabPage = tabPanel.getPage(tabIndex);
     try
     {
        if ( pinnedTabFrames[tabIndex] == null )
           populateTabPage(tabPage, tabPageContent[tabIndex]);
        else
           recallPinnedTab(tabIndex);

        if ( !tabPage.isSelected() ) {
           tabPage.setSelected(true);
        }
     }
     catch(Error e)
     {
        // Trouble --- abandon current tab click
        throw e;
     }
     finally
     {
        tabPanel.unfreezeRepaints();
     }

     controlBoard.getPinManager().setPinLabel(controlBoard.getText("WIP", "PIN_ACTION"));
  }

  /**
   * buttonBar and tabContents are single shared components, so each one is detached from its old
   * parent before being added to the new holder.
   */
  private synchronized void populateTabPage(TabPanelPage tabPage, Component tabContents)
  {
     // create a component to panel to hold the content
     LWComponent content = new LWComponent();
     content.setLayout(new BorderLayout());

     if ( buttonBar.getParent() != null )
        buttonBar.getParent().remove(buttonBar);

     // add the button bar
     content.add(buttonBar, BorderLayout.NORTH);

     // add the contents
     if ( tabContents.getParent() != null )
        tabContents.getParent().remove(tabContents);
     content.add(tabContents, BorderLayout.CENTER);

     tabPage.setContent(content);
  }

  // called when some other node in the tree is selected
  public void nodeDeselected()
  {
     PinManager mgr = controlBoard.getPinManager();        
     mgr.setPinEnabled(false);
     mgr.removePinListener(this);

     // cleanup existing tabs
     if (tabs == null)  return;

     // The count-down array traversal order allows us to safely delete
     // elements while traversing the array.  For example, refresh() works this way.
     for (int i = tabs.length - 1; i >= 0; i--)
     {
        // Pinned tabs keep their content and window across node changes; only tabs that are not
        // pinned are released.
        if (pinnedTabFrames[i] == null &&
            tabs[i] != null)
        {
           tabs[i].tabLeft();
           tabs[i].tabDeselected();
           tabPageContent[i] = null;
        }
     }

     // A null tabPanel tells later callbacks (recallPinnedTab, finishTabSelect, mousePressed) that
     // this panel is no longer shown.
     tabPanel = null;
  }

  public void mouseClicked(MouseEvent e)
  {
  }

  // a left-button press on the placeholder of a pinned tab recalls the tab
  public void mousePressed(MouseEvent e)
  {
     if (tabPanel != null)
        if (e.getModifiers() == MouseEvent.BUTTON1_MASK)
        {
           recallPinnedTab(getSelectedTabIndex());
        }
  }

  public void mouseReleased(MouseEvent e)
  {
  }

  public void mouseEntered(MouseEvent e)
  {
  }

  public void mouseExited(MouseEvent e)
  {
  }



  // -------------------------------------------------------------------------------------------
  // The following fields and methods expose facilities required by specializations
  // -------------------------------------------------------------------------------------------

  public final ControlBoard getControlBoard()
  {
     return controlBoard;
  }

  public final boolean functionIsAccessible(String function)
  {
     return getControlBoard().getUserContext().getAccessChecker().functionIsAccessible(function);
  }

  public final String getMessageText(String category, String messageName)
  {
     return getControlBoard().getUserContext().getMessageDictionary().getMessageText(category, messageName);
  }


  // -------------------------------------------------------------------------------------------
  // The following methods encapsulate the data for the current node
  // -------------------------------------------------------------------------------------------

  public ShopfloorNodeData getNodeData()
  {
     if (cachedNodeData == null)  cacheAttributeData();
     return cachedNodeData;
  }
  public ShopfloorKeyInfo getKeyInfo()
  {
     return keyInfo;
  }

  public NodeTemplate getNodeTemplate()
  {
     return keyInfo.getNodeTemplate();
  }  

  public int getSelectedTabIndex()
  {
     return getNodeTemplate().getSelectedTabIndex();
  }


  // -------------------------------------------------------------------------------------------
  // The following methods encapsulate the current node, with support for refresh
  // -------------------------------------------------------------------------------------------

  public Object[] getAttributeColumnValues()
  {
     cacheAttributeData();
     return cachedColumnValues;
  }

  public void clear(RefreshManager refreshManager)
  {
     // clean-up just like switching tabs
     nodeDeselected();
     cachedColumnValues = null;
     if (keyInfo.getNodeTemplate() instanceof InstanceNodeTemplate)
        cachedNodeData = null;
  }

  // In the case of refresh, pinned tabs may be more relevant than the current tab.
  public void refresh(RefreshManager refreshManager)
  {
     // Only pinned tabs are rebuilt here; the last argument marks a refresh, and finishRefresh
     // then puts the new content into the window.
     for (int i = pinnedTabFrames.length - 1; i >= 0; i--) {
        if (pinnedTabFrames[i] != null) {
           // tell user that this could take a while
           ((ShopfloorTreeViewer)controlBoard).setCursorBusy();
           new TabCreator(tabs[i], this, (ShopfloorTreeViewer)controlBoard,
                          i, true);
        }
     }
  }

  public Object getAttributeColumnValue(String attributeName)
  {
     cacheAttributeData();
     int offset = keyInfo.getNodeTemplate()
                         .getAttributeColumnOffset(attributeName);
     // The offset comes from the template; for an unknown attribute name it may be out of range
     // for the array.
     return cachedColumnValues[offset];
  }

  private void cacheAttributeData()
  {
     // Discard the cached columns if we are told that we need fresh content.
     // (e.g., after committing the form, etc.)
     if (currentTab != -1 &&
         tabs[currentTab] != null &&
             tabs[currentTab].alwaysGetFreshTab())
     {
        cachedColumnValues = null;
     }
                    
     if (cachedColumnValues != null)  return;

     // Fetch attributes from server
     Object[] values =
        (Object[])controlBoard.requestService("oracle.apps.wip.shopfloor.server.AttributeService",
                                              keyInfo.toString());
     if (values == null)
     {
        Debug.die();
     }

     // Parse node data, if applicable
     if (keyInfo.getNodeTemplate() instanceof InstanceNodeTemplate)
     {
        // For instance nodes, values[0] holds the serialized node, which replaces cachedNodeData.
        // Its key must equal keyInfo.
        cachedNodeData = (ShopfloorNodeData)
          controlBoard.getTreeTemplate().parseNode((String)values[0]);

        Debug.ourAssert(keyInfo.equals(cachedNodeData.getKeyInfo()));
     }
     else
     {
        Debug.ourAssert(values[0] == null);
     }

     // Extract attribute column values
     cachedColumnValues = (Object[])values[1];
  }

  protected ButtonBar createButtonBar()
  {
     // this facility provided here for subclasses.
     return new ButtonBar();
  }
  
  public ButtonBar getButtonBar()
  {
     return buttonBar;
  }

  public void unfreezeRepaints()
  {
     tabPanel.unfreezeRepaints();
  }
 
  // -------------------------------
  // --------- Data Fields ---------
  // -------------------------------

  private TabPanel tabPanel = null;
  private DetailsPanelTab tabs[] = null;

  private int currentTab = -1;
  private ControlBoard controlBoard;
  private ShopfloorKeyInfo keyInfo;
  private LWWindow pinnedTabFrames[] = null;
  private Component tabPageContent[] = null;
  private ButtonBar buttonBar;

  // fields for node data, treated as one block
  private Object[] cachedColumnValues = null;
  private ShopfloorNodeData cachedNodeData;
} // end class.
