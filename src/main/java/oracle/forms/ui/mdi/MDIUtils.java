package oracle.forms.ui.mdi;

import java.awt.Component;
import java.awt.Container;
import java.awt.Insets;
import java.awt.Rectangle;
import java.util.Enumeration;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwWindow.Desktop;
import oracle.ewt.lwAWT.lwWindow.DesktopContainer;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.lwAWT.lwWindow.WindowType;

/**
 * Convenience class for MDI windows management.
 */
public class MDIUtils
{
	private MDIUtils()
	{
	}

	/**
	 * Starting at the top-left of the desktop, and using insets deltaX and deltaY, cascade
	 * the visible, resizable windows in the desktop.  May cause some windows to overlap
	 * if there are a large number of windows.
	 *
	 * @param desktop Desktop containing the windows to cascade.
	 * @param deltaX Value added to x location between each view.
	 * @param deltaY Value added to y location between each view.
	 */
	public static void cascadeWindows(Desktop desktop, int deltaX, int deltaY)
	{
		Rectangle desktopRect = getDesktopBounds(desktop);
		Component desk = desktop.getDesktopComponent();
		// The cast assumes the desktop component is a DesktopContainer and throws
		// ClassCastException otherwise.
		LWComponent lwdesk = (DesktopContainer) desktop.getDesktopComponent();
		int startX = desktopRect.x;
		int startY = desktopRect.y;

		// Every cascaded window gets 70% of the desktop width and 60% of its height, e.g. 1000x500
		// gives 700x300.
		int width = desktopRect.width * 70 / 100;
		int height = desktopRect.height * 60 / 100;

		synchronized (desk.getTreeLock())
		{
			// cascade the views
			int curX = startX;
			int curY = startY;

			// go backwards through the desktop pane's list of frames,
			// so that the first window in the list is on top
			int frameCount = desktop.getWindowCount();
			int rightBound = desktopRect.x + desktopRect.width;
			int bottomBound = desktopRect.y + desktopRect.height;
			lwdesk.freezeRepaints();
			for (int i = frameCount - 1; i >= 0; i--)
			{
				LWWindow w = desktop.getWindow(i);

				// skip non-frame, invisible and non-resizable windows
				if (_canTile(w))
				{
					// restart at top-left if it's gone past the right or bottom
					if (curX > rightBound || curY > bottomBound)
					{
						curX = startX;
						curY = startY;
					}

					// Restored first so the new bounds apply to the normal state rather than a
					// minimized or maximized one.
					_restoreWindow(w);

					((Component) w).setBounds(curX, curY, width, height);
					curX += deltaX;
					curY += deltaY;
				}
			}
			lwdesk.unfreezeRepaints();
		}

		desk.validate();
	}

	/**
	 * Tile the desktop windows with equal priority for the horizontal and vertical axis.
	 *
	 * @param desktop A reference to the desktop window manager.
	 */
	public static void tileWindowsHorizontally(Desktop desktop)
	{
		// Now, calculate the number of rows and columns in the grid
		// required to lay out the tiles
		int count = _getTileCount(desktop);

		// Example: 7 windows give gridSize 2, gridY 3 rows and notches 1; rows 0 and 1 hold 2
		// windows and the last row holds 3.
		int gridSize = (int) Math.sqrt(count);

		LWComponent lwdesk = (DesktopContainer) desktop.getDesktopComponent();

		// With no tileable frames there is nothing to lay out, and the division by gridSize below
		// would fail.
		if (count == 0)
			return;

		if (gridSize == 0)
			return;

		int gridY = count / gridSize;
		// notches is how many rows receive one extra window; those are the last rows, where curX
		// reaches gridY - notches.
		int notches = count - gridSize * gridY;

		Component desk = desktop.getDesktopComponent();

		int curX = 0;
		int curIdx = 0;
		int maxIdx = gridSize;
		Rectangle desktopRect = getDesktopBounds(desktop);

		int frameCount = desktop.getWindowCount();
		lwdesk.freezeRepaints();
		for (int i = 0; i < frameCount; i++)
		{
			LWWindow w = desktop.getWindow(i);

			// _getTileCount counts the same windows that this loop places, so the grid holds
			// exactly the planned windows.
			if (_canTile(w))
			{
				if (curIdx == maxIdx)
				{
					// reached end of grid, go to beginning of next row
					curIdx = 0;
					curX++;
					maxIdx = gridSize;
					if (curX >= gridY - notches) maxIdx++;
				}

				// Integer division leaves the remainder pixels unused on the right and bottom
				// edges.
				int x = desktopRect.x + (desktopRect.width / maxIdx) * curIdx;
				int width = desktopRect.width / maxIdx;
				int y = desktopRect.y + (desktopRect.height / gridY) * curX;
				int height = desktopRect.height / gridY;

				//
				//  Minimized or maximized windows are first restored
				//  to normal before their bounds are set.
				//
				_restoreWindow(w);

				((Component) w).setBounds(x, y, width, height);
				curIdx++;
			}
		}

		lwdesk.unfreezeRepaints();
		desk.validate();
	}

	/**
	 * Tile the desktop windows with equal priority for the horizontal and vertical axis.
	 *
	 * @param desktop A reference to the desktop window manager.
	 */
	public static void tileWindowsVertically(Desktop desktop)
	{
		// Now, calculate the number of rows and columns in the grid
		// required to lay out the tiles
		int count = _getTileCount(desktop);

		int gridSize = (int) Math.sqrt(count);

		LWComponent lwdesk = (DesktopContainer) desktop.getDesktopComponent();

		if (count == 0)
			return;

		if (gridSize == 0)
			return;

		// Same grid as horizontal tiling with axes swapped: gridX columns, the last notches
		// columns holding one extra window.
		int gridX = count / gridSize;
		int notches = count - gridSize * gridX;

		Component desk = desktop.getDesktopComponent();

		int curX = 0;
		int curIdx = 0;
		int maxIdx = gridSize;
		Rectangle desktopRect = getDesktopBounds(desktop);

		int frameCount = desktop.getWindowCount();
		lwdesk.freezeRepaints();
		for (int i = 0; i < frameCount; i++)
		{
			LWWindow w = desktop.getWindow(i);

			if (_canTile(w))
			{
				if (curIdx == maxIdx)
				{
					// reached end of grid, go to beginning of next column
					curIdx = 0;
					curX++;
					maxIdx = gridSize;
					if (curX >= gridX - notches) maxIdx++;
				}

				int x = desktopRect.x + (desktopRect.width / gridX) * curX;
				int width = desktopRect.width / gridX;
				int y = desktopRect.y + (desktopRect.height / maxIdx) * curIdx;
				int height = desktopRect.height / maxIdx;

				//
				//  Minimized or maximized windows are first restored
				//  to normal before their bounds are set.
				//
				_restoreWindow(w);

				((Component) w).setBounds(x, y, width, height);
				curIdx++;
			}
		}

		lwdesk.unfreezeRepaints();
		desk.validate();
	}

	/** Utility method to returns bounds of desktop area. */
	public static Rectangle getDesktopBounds(Desktop desktop)
	{
		Component desk = desktop.getDesktopComponent();
		Rectangle desktopRect = desk.getBounds();
		// Bounds are turned into the inner area in the desktop's own coordinates, so x and y
		// become the left and top insets.
		if (desk instanceof Container)
		{
			Insets dins = ((Container) desk).getInsets();
			desktopRect.x = dins.left;
			desktopRect.y = dins.top;
			desktopRect.width -= dins.left + dins.right;
			desktopRect.height -= dins.top + dins.bottom;
		}
		else
		{
			desktopRect.x = desktopRect.y = 0;
		}

		return desktopRect;
	}

	private static boolean _canTile(LWWindow w)
	{
		return w.getType() == WindowType.FRAME &&
				((Component) w).isVisible() &&
				w.isResizable();
	}

	private static int _getTileCount(Desktop desktop)
	{
		int tCount = 0;
		Enumeration allFrames = desktop.getWindows();
		while (allFrames.hasMoreElements())
		{
			LWWindow  w = (LWWindow) allFrames.nextElement();
			// Counts the same windows that _canTile accepts.
			if (_canTile(w))
			{
				tCount++;
			}
		}
		return tCount;
	}

	private static void _restoreWindow(LWWindow w)
	{
		// A window that is both minimized and maximized is only un-minimized.
		if (w.isMinimized())
		{
			w.setMinimized(false);
		}
		else if (w.isMaximized())
		{
			w.setMaximized(false);
		}
	}
}
