package oracle.apps.fnd.hierarchy.client;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.util.Enumeration;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.lwAWT.lwWindow.Desktop;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.lwAWT.lwWindow.WindowType;

/**
 *  Miscellaneous utilities for manipulating Top level desktop windows.
 */
public class MDIUtils
{
  public final static String RCS_ID="$Header: MDIUtils.java 120.0 2005/05/07 09:43:11 appldev ship $";
  public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.hierarchy.client");
  
  private MDIUtils()
  {
  }
  
  /**
   * Cascades all top-level frame (LWWindow) windows in the desktop.
   * @param desktop The desktop holding the windows to layout.
   * @param xOffset The positive change in x each subsequent window will be
   * placed at (starting at the upper left corner)
   * @param yOffset The positive change in y each subsequent window will be
   * placed at (starting at the upper left corner)
   */
  public static void cascadeWindows(Desktop desktop,
                                    int xOffset, int yOffset) 
  {
    Rectangle desktopBounds = _getDesktopBounds(desktop);
    Component desktopComponent = desktop.getDesktopComponent();
    int x = desktopBounds.x;
    int y = desktopBounds.y;
    // Holds the AWT tree lock while iterating and moving windows; validate runs only after the
    // lock is released.
    synchronized (desktopComponent.getTreeLock()) 
    {
      // Walks from the highest index down, so the window at index 0 is placed last in the cascade.
      for (int i=desktop.getWindowCount()-1; i >=0; i--) 
      {
        LWWindow window = desktop.getWindow(i);
        if (window.getType() == WindowType.FRAME  && window.isVisible()) 
        {
          // Do we need to start a new cascade?
          if ( (x > (desktopBounds.x + desktopBounds.width)) ||
              (y>(desktopBounds.y + desktopBounds.height) )) 
          {
            // Restarts at the origin once x or y has passed the far edge. With yOffset 20 and
            // height 100, windows go at y 0, 20 … 100, then the seventh wraps to 0.
            x= desktopBounds.x;
            y= desktopBounds.y;
          }
          _restoreWindow(window);
          // Each window keeps its preferred size. Windows near the edge can extend past the
          // desktop.
          Dimension dim = window.getPreferredSize();
          window.setBounds(x, y, dim.width, dim.height);
          x+=xOffset;
          y+=yOffset;
        }
      }
    }
    desktopComponent.validate();
  }

  /**
   * Tile all visible top level frame (LWWindow) windows on the desktop 
   * horizontally.  This changes the min/max state of tiled windows back to normal
   */
  public static void tileWindowsHorizontally(Desktop desktop) 
  {
    int windowCount = _getTileCount(desktop);
    // nothing to tile
    if (windowCount == 0)
      return;
    // Example with 5 windows: numColumns 2, numRows 2, remainder 1. Row 0 holds 2 windows and row
    // 1 holds 3. Since numRows >= numColumns > remainder, the last `remainder` rows each get one
    // extra column.
    int numColumns=(int)Math.sqrt(windowCount);
    // windowCount >= 1 here, so numColumns >= 1 and the division is safe.
    int numRows=windowCount/numColumns;
    int remainder = windowCount - (numColumns*numRows);
    Component desktopComponent = desktop.getDesktopComponent();
    Rectangle desktopBounds=_getDesktopBounds(desktop);
    int currentColumn=0;
    int currentRow=0;
    int currentNumColumns=numColumns;
    int actualWindowCount = desktop.getWindowCount();
    
    // Loops over every window, but only windows passing _canTile advance the grid position.
    // _canTile must agree with _getTileCount.
    for (int i=0; i<actualWindowCount; i++) 
    {
      LWWindow window = desktop.getWindow(i);
      if (_canTile(window)) 
      {
        if (currentColumn == currentNumColumns) 
        {
          currentColumn=0;
          currentRow++;
          currentNumColumns= numColumns;
          if (currentRow >= (numRows-remainder))
            currentNumColumns++;
        }
        // Integer division leaves up to currentNumColumns-1 pixels unused at the right edge. For
        // example, 1000/3 gives 333 each and 1 spare pixel.
        int x = desktopBounds.x + ((desktopBounds.width/currentNumColumns) *currentColumn);
        int width = desktopBounds.width/currentNumColumns;
        int y = desktopBounds.y + ((desktopBounds.height/numRows) * currentRow);
        int height = desktopBounds.height/numRows;
        // Restored before setBounds, so the bounds set next apply to a window in its normal state.
        _restoreWindow(window); 
        window.setBounds(x, y, width, height);
        currentColumn++;
      }
    }
    desktopComponent.validate();
  }

  /**
   * Tile all visible top level frame (LWWindow) windows on the desktop 
   * vertically.  This changes the min/max state of tiled windows back to normal
   */
  public static void tileWindowsVertically(Desktop desktop) 
  {
    int windowCount = _getTileCount(desktop);
    // nothing to tile
    if (windowCount == 0)
      return;
    // Same grid as tileWindowsHorizontally with the axes swapped: numRows is the number of columns
    // across the width, and each column is split top to bottom among currentNumColumns windows.
    int numColumns=(int)Math.sqrt(windowCount);
    int numRows=windowCount/numColumns;
    int remainder = windowCount - (numColumns*numRows);
    Component desktopComponent = desktop.getDesktopComponent();
    Rectangle desktopBounds=_getDesktopBounds(desktop);
    int currentColumn=0;
    int currentRow=0;
    int currentNumColumns=numColumns;
    int actualWindowCount = desktop.getWindowCount();
    
    for (int i=0; i<actualWindowCount; i++) 
    {
      LWWindow window = desktop.getWindow(i);
      if (_canTile(window)) 
      {
        if (currentColumn == currentNumColumns) 
        {
          currentColumn=0;
          currentRow++;
          currentNumColumns= numColumns;
          if (currentRow >= (numRows-remainder))
            currentNumColumns++;
        }
        int x = desktopBounds.x + ((desktopBounds.width/numRows) * currentRow);
        int width = desktopBounds.width/ numRows;
        int y = desktopBounds.y +
            ((desktopBounds.height/currentNumColumns) *currentColumn);
        int height = desktopBounds.height/currentNumColumns;
        _restoreWindow(window); 
        window.setBounds(x, y, width, height);
        currentColumn++;
      }
    }
    desktopComponent.validate();
    
  }

  /**
   * Returns true if this window should be included in the tiling arrangement.
   */
  private static boolean _canTile(LWWindow win)
  {
    return ((win.getType() == WindowType.FRAME) && win.isVisible() );
  }

  /**
   * Finds the usable bounds of the desktop area.  If the desktop is not
   * a container, then 0, 0 is used for the desktops x and y origin.
   */
  private static Rectangle _getDesktopBounds(Desktop desktop)
  {
    Component desktopComponent = desktop.getDesktopComponent();
    // getBounds gives the position in the parent. x and y are overwritten so the result is in the
    // desktop component's own coordinates, shifted by its insets.
    Rectangle desktopBounds = desktopComponent.getBounds();
    if (desktopComponent instanceof Container) 
    {
      Insets in = ((Container)desktopComponent).getInsets();
      desktopBounds.x = in.left;
      desktopBounds.y = in.top;
      desktopBounds.width -= (in.left+in.right);
      desktopBounds.height -= (in.top+in.bottom);
    }
    else 
    {
      desktopBounds.y = 0;
      desktopBounds.x = 0;
    }
    return desktopBounds;
  }

  /**
   * Returns the number of visible top level frames (LWWindow). 
   * This is used to account for tiling.  Each such frame will 
   * get a section of the desktop in the final tiling configuration.
   */
  private static int _getTileCount(Desktop desktop) 
  {
    int numWindows = 0;
    for (Enumeration e=desktop.getWindows(); e.hasMoreElements() ; ) 
    {
      LWWindow window = (LWWindow)e.nextElement();
      // Must match _canTile, or the grid computed from this count will not fit the windows
      // actually placed.
      if ((window.getType() == WindowType.FRAME) && window.isVisible() )
        numWindows++;
    }
    return numWindows;
  }

  /**
   * Restore the window to its normal size and state.
   */
  private static void _restoreWindow(LWWindow window) 
  {
    // Clears only one state. A window that reports minimized does not have setMaximized(false)
    // called on it.
    if (window.isMinimized()) 
    {
      window.setMinimized(false);
    }
    else if (window.isMaximized()) 
    {
      window.setMaximized(false);
    }
  }
}
