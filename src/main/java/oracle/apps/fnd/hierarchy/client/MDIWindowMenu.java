package oracle.apps.fnd.hierarchy.client;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenu;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenuEvent;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenuListener;
import oracle.ewt.lwAWT.lwWindow.Desktop;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.lwAWT.lwWindow.WindowType;

/**
 * A simple independent component that gets added to a menu that 
 * provides the 'Window' menu's list of MDI windows.
 * When the Window menu is popped up, the titles of the visible frame
 * windows are inserted after this component; they are removed again
 * when the menu is popped down.
 */
public class MDIWindowMenu extends LWComponent 
  implements LWPopupMenuListener
{
  public final static String RCS_ID="$Header: MDIWindowMenu.java 120.1 2005/06/09 22:02:36 jsmith ship $";
  public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.hierarchy.client");
  
  /**
   * Create a new MDIWindowMenu for the given desktop
   */
  public MDIWindowMenu(Desktop desktop, LWPopupMenu menu)
  {
      _desktop = desktop;
      // This component must also be a child of the menu by the time the menu pops up, because
      // items are placed relative to its index in its parent.
      menu.addPopupMenuListener(this);
  }


  /**
   * Invoked just before the popup menu's visibility changes 
   * (before it is made visible).
   */
  public void menuPoppingUp(LWPopupMenuEvent e )
  {
      LWPopupMenu m = (LWPopupMenu)e.getSource();
      _addWindowItems(m);
  }

  /**
   * Invoked just after the popup menu's visibility changes 
   * (after it is made visible).
   */
  public void menuPoppedUp(LWPopupMenuEvent e )
  {
  }

  /**
   * Invoked just after the popup menu's visibility changes 
   * (after it is made not visible).
   */
  public void menuPoppedDown(LWPopupMenuEvent e )
  {
      LWPopupMenu m = (LWPopupMenu)e.getSource();
      _removeWindowItems(m);
  }

  /**
   * Actually add the window 'items' (menu items with the titles of
   * each window) to the window menu.
   */
  private void _addWindowItems(LWPopupMenu windowMenu)
  {
       // Items are inserted directly after this component in enumeration order. _windowCount
       // records how many there are, so popping down can remove exactly those.
       _windowCount = 0;
       int start = _getComponentIndex()+1;
       for (Enumeration e = _desktop.getWindows(); e.hasMoreElements(); )
       {
        LWWindow window = (LWWindow) e.nextElement();
        if (window.getType() == WindowType.FRAME)
        {
          // we should not add windows that are not top level (children )
          String title = window.getTitle();
          // Untitled and hidden frames get no item.
          if (title !=  null && window.isVisible()) 
          {
            LWMenuItem menuItem = new LWMenuItem(title);
            menuItem.addActionListener(new Activater(window));
            windowMenu.add(menuItem,start+_windowCount);
            _windowCount++;            
          }
        }
      }
  }

  /**
   * Remove the window menu items that were added by _addWindowItems
   */
  private void _removeWindowItems(LWPopupMenu windowMenu) 
  {
      int start = _getComponentIndex()+1;
      for (int i =0; i< _windowCount; i++)
      {
        // Each removal shifts the next added item into index start. This assumes nothing else was
        // inserted after this component while the menu was up.
        windowMenu.remove(start);
      }
      _windowCount = 0;
  }

  /**
   * Returns the index of this item on its container.
   */
  private int _getComponentIndex()
  {
    Container parent = getParent();
    synchronized(parent.getTreeLock()) 
    {
      int i=0;
      // Precondition: this component is a child of parent. Otherwise the loop runs past the last
      // child and getComponent throws.
      while (parent.getComponent(i)!=this)
         i++;
      return i;
    }
  }

/**
* Class to activate a window.
*/
private class Activater  implements ActionListener
{ 
    private LWWindow _window;
    public Activater(LWWindow window)
    {
      _window = window;
    }

    
  /**
   * Invoked when an action occurs. 
   */
  public void  actionPerformed(ActionEvent e)
  {
      // Un-minimizes the window before activating it. A maximized window keeps its state.
      if (_window.isMinimized())
      {
        _window.setMinimized(false);
      }
      _window.setActive(true);
  }
}

  private Desktop _desktop;
  private int _windowCount;
}
