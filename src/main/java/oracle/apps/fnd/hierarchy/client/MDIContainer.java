package oracle.apps.fnd.hierarchy.client;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.EwtComponent;
import oracle.ewt.laf.oracle.OracleInsetBorderPainter;
import oracle.ewt.layout.DirectionalBorderLayout;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwWindow.Desktop;
import oracle.ewt.lwAWT.lwWindow.LWWindow;

/**
 * A visual container that a single MDI 'frame' window would be contained by.
 * This container manages and swaps in different visual objects as the user
 * changes the active internal window.
 * The internal window is responsible for being a client property
 * of the LWWindow with one of the well known property keys.  In addition,  
 * the use of certain common components is supported by this container 
 * class:<br>
 * <br>
 * <li>MenuBar<br>
 * <li>ToolBar<br>
 * <li>StatusBar<br>
 * <br>
 * The specified components are swapped in and out of the container as the
 * user makes different internal windows active.  If a specific component
 * is not provided by a particular internal window, the default component
 * if it exists will be shown.    
 */
public class MDIContainer extends LWComponent
{
  public final static String RCS_ID="$Header: MDIContainer.java 120.0 2005/05/07 09:43:10 appldev ship $";
  public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.hierarchy.client");

  /**
   * Create a new MDIContainer for the given desktop
   */
  public MDIContainer(Desktop desktop)
  {
    
    // This is the 'main' panel of the MDI window.  It houses the 
    // desktop at its center.
    EwtComponent workPane = new EwtComponent();
    workPane.setBorderPainter(new OracleInsetBorderPainter(/*sunken=*/true));
    workPane.setLayout(new DirectionalBorderLayout());
    workPane.add("Center", desktop.getDesktopComponent());

    // When present, the North Pane houses the tools and menu bars.
    _northPane = new LWComponent();
    _northPane.setLayout(new DirectionalBorderLayout());

    // The MDIContainer is a directional border layout with the _northPane
    // (possibly containing tool/menu/title bars) on the NORTH,
    // and the workPane in the CENTER.
    this.setLayout(new DirectionalBorderLayout());
    // _northPane is always added, even when empty. Inside it the menu bar goes North and the tool
    // bar South, so the menu bar always sits above the tool bar.
    this.add("North", _northPane);
    this.add("Center", workPane);

    // Register to get notified of events that we need to respond to.
    new ActivationTracker(desktop).addPropertyChangeListener(new Swapper());
  }

  
  /**
   * Returns the default menu bar that is used for the entire MDIContainer  
   * window.  This menu bar is used if the current active internal window 
   * does not provide a menu bar.
   */
  public Component getDefaultMenuBar()
  {
    return _defaultMenuBar;
  }

  /**
   * Returns the default status bar that is used for the entire MDIContainer  
   * window.  This status bar is used if the current active internal window 
   * does not provide a status bar.
   */
  public Component getDefaultStatusBar()
  {
    return _defaultStatusBar;
  }

  /**
   * Returns the default tool bar that is used for the entire MDIContainer  
   * window.  This tool bar is used if the current active internal window 
   * does not provide a tool bar.
   */
  public Component getDefaultToolBar()
  {
    return _defaultToolBar;
  }

  /**
   * Set the default menu bar for the MDIContainer.  The displayed menu bar
   * is updated right away only if there is no active internal window.
   */
  public void setDefaultMenuBar(Component menuBar)
  {
    // Identity comparison, so passing the current instance again does nothing. While a window is
    // active, the new default appears only at a later activation whose leader chain supplies no
    // menu bar.
    if (menuBar != _defaultMenuBar)
    {
      Component oldValue = _defaultMenuBar;
      _defaultMenuBar = menuBar;

      // take action if there is no active window
      if (_getActiveWindow() == null)
        __updateMenuBar(null);
    }
  }

  /**
   * Set the default status bar for the MDIContainer.  The displayed status
   * bar is updated right away only if there is no active internal window.
   */
  public void setDefaultStatusBar(Component statusBar)
  {
    // Same rule as setDefaultMenuBar: a change shows immediately only when no window is active.
    if (statusBar != _defaultStatusBar)
    {
      Component oldValue = _defaultStatusBar;
      _defaultStatusBar = statusBar;

      // take action if there is no active window
      if (_getActiveWindow() == null)
        __updateStatusBar(null);
    }
  }

  /**
   * Set the default tool bar for the MDIContainer.  The displayed tool bar
   * is updated right away only if there is no active internal window.
   */
  public void setDefaultToolBar(Component toolBar)
  {
    // Same rule as setDefaultMenuBar: a change shows immediately only when no window is active.
    if (toolBar != _defaultToolBar)
    {
      Component oldValue = _defaultToolBar;
      _defaultToolBar = toolBar;

      // take action if there is no active window
      if (_getActiveWindow() == null)
        __updateToolBar(null);
    }
  }

  /**
   * Records the given LWWindow as the active window.
   */
  void __setActiveWindow(LWWindow activeWindow)
  {
    // Called only by Swapper, after the bars have been swapped for the new window.
    _activeWindow = activeWindow;
  }


  /**
   * Updates the menubar being displayed in response to the given window
   * (Typically called by the Swapper).
   * @param activeWindow A top level LWWindow that is the active window.
   * The active window's leader provides the menubary to display.
   */
  void __updateMenuBar(LWWindow activeWindow)
  {
    // Get the client property which represents the menu bar
    // If it is not found, default to the standard defaultMenuBar
    Component menuBar = (Component)_getWindowProperty(activeWindow, MDIConstants.CLIENTPROP_MDI_MENUBAR);
    // A null window also ends up here, because _getWindowProperty returns null for it. Passing
    // null therefore always selects the default.
    if (menuBar == null)
      menuBar = this.getDefaultMenuBar();

    // If the new menu bar is a new menu bar, remove the old one
    // from the north panel and add the new one.
    if (menuBar != _addedMenuBar)
    {
      // Only the component this container added is removed. Tracking it in _addedMenuBar means a
      // bar shared by several windows is not removed and re-added when switching between them.
      if (_addedMenuBar != null)
        _northPane.remove(_addedMenuBar);
      if (menuBar != null)
        _northPane.add("North", menuBar);
      // May be null when neither the leader chain nor the default supplies a bar; the North slot
      // is then left empty.
      _addedMenuBar = menuBar;
    }
  }

  /**
   * Updates the statusbar being displayed in response to the given window
   * (Typically called by the Swapper).
   * @param activeWindow A top level LWWindow that is the active window.
   * The active window's leader provides the statusbar to display.
   */
  void __updateStatusBar(LWWindow activeWindow)
  {
    // Get the client property which represents the status bar
    // If it is not found, default to the standard defaultStatusBar
    Component statusBar = 
      (Component)_getWindowProperty(activeWindow, MDIConstants.CLIENTPROP_MDI_STATUSBAR);
    if (statusBar == null)
      statusBar = this.getDefaultStatusBar();

    // If the new status bar is a new status bar, remove the old one
    // from the south and add the new one.
    if (statusBar != _addedStatusBar)
    {
      // Unlike the menu and tool bars, the status bar lives directly in this container's South
      // slot, not in _northPane.
      if (_addedStatusBar != null)
        this.remove(_addedStatusBar);
      if (statusBar != null)
        this.add("South", statusBar);
      _addedStatusBar = statusBar;
    }
  }


  /**
   * Updates the toolbar being displayed in response to the given window
   * (Typically called by the Swapper).
   * @param activeWindow A top level LWWindow that is the active window.
   * The active window's leader provides the toolbar to display.
   */
  void __updateToolBar(LWWindow activeWindow)
  {
    // Get the client property which represents the tool bar
    // If it is not found, default to the standard defaultToolBar
    Component toolBar = 
      (Component)_getWindowProperty(activeWindow, MDIConstants.CLIENTPROP_MDI_TOOLBAR);
    if (toolBar == null)
      toolBar = this.getDefaultToolBar();

    // If the new tool bar is a new tool bar, remove the old one
    // from the north panel and add the new one.
    if (toolBar != _addedToolBar)
    {
      if (_addedToolBar != null)
        _northPane.remove(_addedToolBar);
      // South of _northPane, which places it below the menu bar and above the desktop.
      if (toolBar != null)
        _northPane.add("South", toolBar);
      _addedToolBar = toolBar;
    }
  }


  /**
   * Return the possibly null window that is considered by MDIContainer to
   * be the active window.
   */
  private LWWindow _getActiveWindow()
  {
    return _activeWindow;
  }

  /**
   * Searches up the window tree for a value of the given property.
   */
  private Object _getWindowProperty(LWWindow window, String propertyName)
  {
    Object value;
    // Checks the window itself before its leaders. A null window, or a chain with no value,
    // returns null.
    while (window != null)
    {
      value = window.getClientProperty(propertyName);
      if (value != null)
        return value;

      window = window.getLeader();
    }
    return null;
  }

  /**
   * This class listens to changes in the active window and 
   * updates the common components that are displayed.
   */
  private class Swapper implements PropertyChangeListener
  {
    public void propertyChange(PropertyChangeEvent e)
    {
      if ((e.getPropertyName()).equals("activeWindow"))
      {
        LWWindow currWindow = (LWWindow)e.getNewValue();

        // When no window becomes active, the displayed bars stay as they were. The active window
        // is still cleared below, so later setDefault calls take effect at once.
        if (currWindow != null)
        {
          __updateMenuBar(currWindow);
          __updateToolBar(currWindow);
          __updateStatusBar(currWindow);

          // One validate after all three swaps, so the layout is redone once per activation.
          MDIContainer.this.validate();
        }
        // update the active window
        __setActiveWindow(currWindow);
      }
    }
  }
  

  private LWWindow _activeWindow;
  private Component _defaultMenuBar;
  private Component _defaultStatusBar;
  private Component _defaultToolBar;
  private LWComponent _northPane;
  /**
   * The components currently in the layout for each role; null when that slot is empty.
   */
  private Component _addedMenuBar;
  private Component _addedToolBar;
  private Component _addedStatusBar;

}
