package oracle.forms.ui.mdi;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;

import oracle.apps.fnd.hierarchy.client.ActivationTracker;
import oracle.ewt.EwtComponent;
import oracle.ewt.imageCanvas.ImageCanvas;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwWindow.Desktop;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.lwAWT.lwWindow.WindowType;
import oracle.ewt.scrolling.scrollBox.ScrollBox;


/**
 * This manages the menu, status and tool bars within an MDI (Multiple-Document
 * Interface) top-level frame, arranging them around the scrolling desktop.
 *
 * <p>Decorations (menu bars, status bars, tool bars) used for the active view
 * of the MDI are kept apart from the decorations used when there is no active
 * view. </p>
 */
public class MDIContainer extends LWComponent implements ComponentListener, PropertyChangeListener
{
	//  ---------------------------------------------  Public Constructors
	/**
	 * Constructs MDIContainer tracking a specified desktop, and using a
	 * specified background image.
	 */
	public MDIContainer(Desktop desktop, Image image)
	{
		// The border component wraps the scroll box so the desktop content can be reached through
		// _getContent().
		_borderComp      = new EwtComponent();
		_borderComp.setLayout(new BorderLayout());

		// The scroll box views the desktop component itself, so desktop size changes drive
		// scrolling.
		_box      = new ScrollBox(desktop.getDesktopComponent(), 0, 0);
		_box.setBorderPainter(null);

		_northPane = new LWComponent();
		_northPane.setLayout(new BorderLayout());

		_imagePane = new LWComponent();
		_imagePane.setLayout(new BorderLayout());

		_westPane = new LWComponent();
		_westPane.setLayout(new BorderLayout());

		setLayout(new BorderLayout());
		// Component tree changes are made while holding the default Toolkit's monitor, matching
		// every later add and remove in this class.
		synchronized (Toolkit.getDefaultToolkit())
		{
			if (image != null)
				_imagePane.add(BorderLayout.EAST, new ImageCanvas(image));
			_borderComp.add(BorderLayout.CENTER, _box);


			// The image pane sits at the top of the north pane, so the menu bar added to its
			// centre appears beside the image, above the tool bars.
			_northPane.add(BorderLayout.NORTH, _imagePane);

			add(BorderLayout.NORTH, _northPane);
			add(BorderLayout.CENTER, _borderComp);
			add(BorderLayout.WEST,  _westPane);
		}

		(new ActivationTracker(desktop)).addPropertyChangeListener(this);
		// Listening to the desktop component lets componentResized shift right-to-left windows
		// when the container width changes.
		desktop.getDesktopComponent().addComponentListener(this);

		// Assigned last; listeners registered above can fire before this, and propertyChange and
		// componentResized dereference _desktop.
		_desktop = desktop;
	}
	// ---------------------------------------------------  Public Methods

	/** Return default menu bar. */
	public Component getDefaultMenuBar()
	{ return _defaultMenuBar; }

	/** Return default status bar. */
	public Component getDefaultStatusBar()
	{ return _defaultStatusBar; }

	/** Return default horizontal (top) tool bar. */
	public Component getDefaultHorizontalToolBar()
	{ return _defaultHorizontalToolBar; }

	/** Return default horizontal (top) client tool bar. */
	public Component getDefaultHorizontalClientToolBar()
	{ return _defaultHorizontalClientToolBar; }

	/** Return default vertical tool bar. */
	public Component getDefaultVerticalToolBar()
	{ return _defaultVerticalToolBar; }

	/** Return the scroll box holding the desktop. */
	public ScrollBox getMDIScrollBox()
	{       return _box ; }

	/** Return default vertical client tool bar. */
	public Component getDefaultVerticalClientToolBar()
	{ return _defaultVerticalClientToolBar; }

	/** Sets default menu bar for when there is no active view. */
	public void setDefaultMenuBar(Component menuBar)
	{
		if (menuBar != _defaultMenuBar)
		{
			// The previous value is kept but not reported to anyone.
			Component old = _defaultMenuBar;
			_defaultMenuBar = menuBar;
			// A new default is only shown when no view is active; otherwise it is picked up the
			// next time the active window becomes null.
			if (_getActiveWindow() == null)
				__updateMenuBar(null);
		}
	}

	/** Sets default status bar for when there is no active view. */
	public void setDefaultStatusBar(Component statusBar)
	{
		if (statusBar != _defaultStatusBar)
		{
			Component old = _defaultStatusBar;
			_defaultStatusBar = statusBar;
			if (_getActiveWindow() == null)
				__updateStatusBar(null);
		}
	}

	/** Sets default top tool bar for when there is no active view. */
	public void setDefaultHorizontalToolBar(Component toolBar)
	{
		if (toolBar != _defaultHorizontalToolBar)
		{
			Component old = _defaultHorizontalToolBar;
			_defaultHorizontalToolBar = toolBar;
			if (_getActiveWindow() == null)
				__updateHorizontalToolBar(null);
		}
	}

	/** Sets default horizontal client tool bar for when there is no active view. */
	public void setDefaultHorizontalClientToolBar(Component toolBar)
	{
		if (toolBar != _defaultHorizontalClientToolBar)
		{
			Component old = _defaultHorizontalClientToolBar;
			_defaultHorizontalClientToolBar = toolBar;
			if (_getActiveWindow() == null)
				__updateHorizontalClientToolBar(null);
		}
	}

	/** Sets default vertical tool bar for when there is no active view. */
	public void setDefaultVerticalToolBar(Component toolBar)
	{
		if (toolBar != _defaultVerticalToolBar)
		{
			Component old = _defaultVerticalToolBar;
			_defaultVerticalToolBar = toolBar;
			if (_getActiveWindow() == null)
				__updateVerticalToolBar(null);
		}
	}

	/** Sets default vertical client tool bar for when there is no active view. */
	public void setDefaultVerticalClientToolBar(Component toolBar)
	{
		if (toolBar != _defaultVerticalClientToolBar)
		{
			Component old = _defaultVerticalClientToolBar;
			_defaultVerticalClientToolBar = toolBar;
			if (_getActiveWindow() == null)
				__updateVerticalClientToolBar(null);
		}
	}

	void __setActiveWindow(LWWindow window)
	{ _activeWindow = window; }

	/** Updates menu bar for the active view, or for the default if null. */
	void __updateMenuBar(LWWindow window)
	{
		// A window's own property wins, then its leaders', then the default; null from all of them
		// leaves the slot empty.
		Component c = (Component) _getWindowProperty(window, "mdiMenuBar");
		if (c == null) c = getDefaultMenuBar();

		// Identity check avoids removing and re-adding the same component, which would cause
		// needless relayout.
		if (c != _addedMenuBar)
		{
			if (_addedMenuBar != null)
			{
				synchronized (Toolkit.getDefaultToolkit())
				{
					_imagePane.remove(_addedMenuBar);
				}
			}

			if (c != null)
			{
				synchronized (Toolkit.getDefaultToolkit())
				{
					_imagePane.add(BorderLayout.CENTER, c);
				}
			}
			_addedMenuBar = c;
		}
	}

	/** Updates status bar for the active view, or for the default if null. */
	void __updateStatusBar(LWWindow window)
	{
		Component c = (Component) _getWindowProperty(window, "mdiStatusBar");
		if (c == null) c = getDefaultStatusBar();

		if (c != _addedStatusBar)
		{
			if (_addedStatusBar != null)
			{
				synchronized (Toolkit.getDefaultToolkit())
				{
					// The status bar lives directly in this container's south region, unlike the
					// other bars which live in sub-panes.
					remove(_addedStatusBar);
				}
			}

			if (c != null)
			{
				synchronized (Toolkit.getDefaultToolkit())
				{
					add(BorderLayout.SOUTH, c);
				}
			}
			_addedStatusBar = c;
		}
	}

	/** Updates horizontal (top) tool bar for the active view, or defaults if null. */
	void __updateHorizontalToolBar(LWWindow window)
	{
		Component c = (Component) _getWindowProperty(window, "mdiHorizontalToolBar");
		if (c == null) c = getDefaultHorizontalToolBar();

		if (c != _addedHorizontalToolBar)
		{
			if (_addedHorizontalToolBar != null)
			{
				synchronized (Toolkit.getDefaultToolkit())
				{
					_northPane.remove(_addedHorizontalToolBar);
				}
				// The listener is removed so a bar no longer shown stops triggering validate() on
				// this container.
				_addedHorizontalToolBar.removeComponentListener(this);
			}

			if (c != null)
			{
				synchronized (Toolkit.getDefaultToolkit())
				{
					// The horizontal tool bar takes the north pane's centre, between the image
					// pane above and the client tool bar below.
					_northPane.add(BorderLayout.CENTER, c);
				}

				// Listening to the tool bar makes a shown, hidden or resized bar relayout the
				// container.
				c.addComponentListener(this);
			}
			_addedHorizontalToolBar = c;
		}
	}

	/** Updates horizontal (top) client tool bar for the active view, or defaults if null. */
	void __updateHorizontalClientToolBar(LWWindow window)
	{
		Component c = (Component) _getWindowProperty(window, "mdiHorizontalClientToolBar");
		if (c == null) c = getDefaultHorizontalClientToolBar();

		if (c != _addedHorizontalClientToolBar)
		{
			if (_addedHorizontalClientToolBar != null)
			{
				synchronized (Toolkit.getDefaultToolkit())
				{
					_northPane.remove(_addedHorizontalClientToolBar);
				}
				_addedHorizontalClientToolBar.removeComponentListener(this);
			}

			if (c != null)
			{
				synchronized (Toolkit.getDefaultToolkit())
				{
					_northPane.add(BorderLayout.SOUTH, c);
				}
				c.addComponentListener(this);
			}
			_addedHorizontalClientToolBar = c;
		}
	}

	/** Updates vertical tool bar for the active view, or defaults if null. */
	void __updateVerticalToolBar(LWWindow window)
	{
		Component c = (Component) _getWindowProperty(window, "mdiVerticalToolBar");
		if (c == null) c = getDefaultVerticalToolBar();

		if (c != _addedVerticalToolBar)
		{
			if (_addedVerticalToolBar != null)
			{
				synchronized (Toolkit.getDefaultToolkit())
				{
					_westPane.remove(_addedVerticalToolBar);
				}
				_addedVerticalToolBar.removeComponentListener(this);
			}

			if (c != null)
			{
				synchronized (Toolkit.getDefaultToolkit())
				{
					// Vertical tool bar goes to the west edge of the west pane and the client tool
					// bar to its east edge, so the client bar sits next to the desktop.
					_westPane.add(BorderLayout.WEST, c);
				}
				c.addComponentListener(this);
			}
			_addedVerticalToolBar = c;
		}
	}

	/** Updates vertical client tool bar for the active view, or defaults if null. */
	void __updateVerticalClientToolBar(LWWindow window)
	{
		Component c = (Component) _getWindowProperty(window, "mdiVerticalClientToolBar");
		if (c == null) c = getDefaultVerticalClientToolBar();

		if (c != _addedVerticalClientToolBar)
		{
			if (_addedVerticalClientToolBar != null)
			{
				synchronized (Toolkit.getDefaultToolkit())
				{
					_westPane.remove(_addedVerticalClientToolBar);
				}
				_addedVerticalClientToolBar.removeComponentListener(this);
			}

			if (c != null)
			{
				synchronized (Toolkit.getDefaultToolkit())
				{
					_westPane.add(BorderLayout.EAST, c);
				}

				c.addComponentListener(this);
			}
			_addedVerticalClientToolBar = c;
		}
	}

	/**
	 * Returns the window recorded by the last handled activation, not necessarily the desktop's
	 * current one.
	 */
	private LWWindow _getActiveWindow()
	{ return _activeWindow; }

	/** Returns value of a client property by traversing up a leader/follower chain. */
	private Object _getWindowProperty(LWWindow window, String key)
	{
		// Walks leaders until a non-null value is found; a null window yields null, which callers
		// treat as "use the default".
		while (window != null)
		{
			Object o = ((LWComponent) window).getClientProperty(key);
			if (o != null)
				return o;
			window = window.getLeader();
		}
		return null;
	}
	/**
	 * Return the component which holds the scroll box of the desktop.
	 */
	public LWComponent _getContent()
	{
		return _borderComp;
	}

	/**
	 * Update the tool bars and menu for specified window, if it is the
	 * active window.  This is useful when the window has changed any of
	 * the client properties:
	 *
	 * <pre>
	 *   mdiMenuBar
	 *   mdiHorizontalToolBar
	 *   mdiHorizontalClientToolBar
	 *   mdiVerticalToolBar
	 *   mdiVerticalClientToolBar
	 *   mdiStatusBar
	 * </pre>
	 */
	public void updateWindowProperties(LWWindow window)
	{
		// Changes on a window that is not the recorded active one are ignored until it becomes
		// active.
		if (_getActiveWindow() == window)
		{
			__updateMenuBar(window);
			__updateHorizontalToolBar(window);
			__updateHorizontalClientToolBar(window);
			__updateVerticalToolBar(window);
			__updateVerticalClientToolBar(window);
			__updateStatusBar(window);

			// While painting is suspended, layout is deferred to resumePainting().
			if (_freezeCount == 0)
				validate();
		}
	}

	/**
	 * Temporarily prevents the desktop and the bar panes from being
	 * re-painted.  The mechanism is based on a count so calls can be nested.
	 */
	public void suspendPainting()
	{
		// Only the first of nested calls freezes; with a desktop that is not an LWComponent the
		// count still rises but nothing is frozen.
		if (_freezeCount++ == 0)
		{
			if (_desktop instanceof LWComponent)
			{
				((LWComponent) _desktop).freezeRepaints();
				_northPane.freezeRepaints();
				_westPane.freezeRepaints();
			}
		}
	}

	/**
	 * Resumes painting after previous call to suspendPainting().
	 */
	public void resumePainting()
	{
		// Extra calls at count zero do not go negative; they repeat the unfreeze and validate
		// instead.
		if (_freezeCount == 0 || --_freezeCount == 0)
		{
			if (_desktop instanceof LWComponent)
			{
				((LWComponent) _desktop).unfreezeRepaints();
				_northPane.unfreezeRepaints();
				_westPane.unfreezeRepaints();
				validate();
			}
		}
	}

	/**
	 * Whether painting is frozen.
	 * @see #suspendPainting
	 * @see #resumePainting
	 */
	public boolean isPaintingSuspended()
	{
		return (_freezeCount != 0);
	}

	/** Tracks active window and updates appropriate menu and tool bar decorations. */
	public void propertyChange(PropertyChangeEvent evt)
	{
		// Events for other property names are ignored.
		if (evt.getPropertyName().equals("activeWindow"))
		{
			LWWindow activeWindow = (LWWindow) evt.getNewValue();

			Enumeration win = _desktop.getWindows();


			// With no active window but some visible frame still on the desktop, the current
			// decorations and recorded active window are kept; defaults are shown only when no
			// frame is visible.
			if( activeWindow == null)
			{
				boolean  isSomeFrameVisible = false ;
				while( win.hasMoreElements())
				{
					LWWindow w = (LWWindow) win.nextElement();
					if(w.getType() == WindowType.FRAME && 
						  ((Component) w).isVisible())
					{
						isSomeFrameVisible = true ;
						break ;
					}
				}

				if(isSomeFrameVisible)
				{
					// some frame is still visible: keep the current decorations
					return ;
				}
			}


			// Bars are swapped before the active window is recorded, so setters called from inside
			// these updates still see the old active window.
			__updateMenuBar(activeWindow);
			__updateHorizontalToolBar(activeWindow);
			__updateVerticalToolBar(activeWindow);
			__updateHorizontalClientToolBar(activeWindow);
			__updateVerticalClientToolBar(activeWindow);
			__updateStatusBar(activeWindow);
			if (_freezeCount == 0)
				validate();

			__setActiveWindow(activeWindow);
		}
	}

	// From ComponentListener
	public void componentHidden(ComponentEvent event)
	{
		if (_freezeCount == 0)
			validate();
	}

	// From ComponentListener
	public void componentShown(ComponentEvent event)
	{
		if (_freezeCount == 0)
			validate();
	}

	// From ComponentListener
	public void componentMoved(ComponentEvent event)
	{
		if (_freezeCount == 0)
			validate();
	}

	// From ComponentListener
	public void componentResized(ComponentEvent event)
	{

		// Called both for the desktop component and for every tracked tool bar, and either kind of
		// event runs this shift.
		Enumeration win = _desktop.getWindows();
		boolean resRapDirsEncountered = false ;
		Dimension curSize =  getSize() ;
		// On the first call _size is seeded with the current size, so the offset is zero and
		// nothing moves.
		if(_size == null)
		    _size  = getSize() ;

		// For example, widening from 800 to 950 gives an offset of 150, moving each window with
		// reading direction 2 right by 150 to keep its distance from the right edge.
		int horizontalResizeOffset = curSize.width - _size.width ; 
		// Stored every time so the next event measures only its own change.
		_size  = curSize ;

		// windows with reading direction 2 are shifted by the width change
		while (win.hasMoreElements())
		{  
			LWWindow w = (LWWindow) win.nextElement() ;
			if(((LWComponent) w).getActualReadingDirection() == 2)
			{
				Point p  = ((Component) w).getLocation() ;
				((Component) w).setLocation(p.x + horizontalResizeOffset, p.y) ;
				resRapDirsEncountered = true ;
			} 
		}

		// The scroll box is invalidated only if a window actually moved by a non-zero amount.
		if(resRapDirsEncountered)
			if(horizontalResizeOffset != 0)
			{
				_box.invalidate() ;
			}

		if (_freezeCount == 0)
			validate();
	}

	// --------------------------------------------------  Private Variables
	private LWWindow _activeWindow;

	private EwtComponent		    _borderComp;
	private LWComponent       _northPane;
	private LWComponent       _imagePane;
	private LWComponent       _westPane;

	private Component _defaultMenuBar;
	private Component _defaultStatusBar;
	private Component _defaultHorizontalToolBar;
	private Component _defaultVerticalToolBar;
	private Component _defaultHorizontalClientToolBar;
	private Component _defaultVerticalClientToolBar;

	private Component _addedMenuBar;
	private Component _addedHorizontalToolBar;
	private Component _addedVerticalToolBar;
	private Component _addedHorizontalClientToolBar;
	private Component _addedVerticalClientToolBar;
	private Component _addedStatusBar;

	private Desktop   _desktop;
	private ScrollBox _box;
	private int       _freezeCount;
	/**
	 * Not read anywhere in this class.
	 */
	private Dimension _canvasSize = new Dimension(0, 0);
	private Dimension _size ;
}
