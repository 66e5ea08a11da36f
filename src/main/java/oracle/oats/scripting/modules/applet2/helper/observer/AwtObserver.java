/*
 * Tracks the AWT windows, the focus owner and the component under the mouse by listening to
 * toolkit events and handling them on a background thread. eventDispatched drops events from
 * console windows and appends the rest to a linked queue guarded by observerQueueLock.
 * ObserverDispatchThread takes events off that queue one at a time and calls the static update
 * methods, which change the shared static state and notify the multicaster listener chains. The
 * window lists, focus fields and listener chains are static, so every instance shares them, and
 * the query methods return snapshots of them. start adds the instance as the toolkit listener that
 * feeds eventDispatched.
 */
package oracle.oats.scripting.modules.applet2.helper.observer;

import java.applet.Applet;
import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.PointerInfo;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

import sun.applet.AppletPanel;
import sun.awt.EmbeddedFrame;

public class AwtObserver implements AWTEventListener, IObserver
{
	/**
	 * Windows recorded with no showing parent; each list is guarded by its own monitor and holds
	 * no duplicates, because every add checks contains first.
	 */
	static Vector<Window> topLevelWindows = new Vector<Window>();
	/**
	 * Windows whose parent was showing when they were recorded, such as dialogs; addTopLevelWindow
	 * also climbs from them to record their top-level ancestor.
	 */
	static Vector<Window> ownedWindows = new Vector<Window>();

	/**
	 * Set on WINDOW_ACTIVATED and cleared on WINDOW_DEACTIVATED only when the deactivated window
	 * is this one; getComponentAt uses it as its second lookup.
	 */
	public static Window topLevelWindowWithFocus = null;

	/**
	 * Screen coordinates of the last mouse move or drag; stays null until the first such event,
	 * and until then getComponentAt(Point) returns null.
	 */
	static java.awt.Point currentMousePosition = null;
	/**
	 * Component under the mouse after the label and adapter refinement in
	 * updateCurrentMousePosition.
	 */
	static Component currentTracedComponent = null;
	public static Component componentWithFocus = null;

	static GUIReadyListener guiReadyListener = null;

	/**
	 * Each listener field holds a multicaster chain built by the matching add method and is null
	 * when empty; recWindowListener instead holds a single listener.
	 */
	static WindowObserverListener windowObserverListener = null;
	static ActiveWindowListener activeWindowListener = null;
	static MouseTraceListener mouseTraceListener = null;
	static CompFocusListener compFocusListener = null;
	static RecWindowListener recWindowListener = null;
	static CustomMouseTraceListener mouseTraceAdapter = null;

	/**
	 * Set once by fireGUIReady and never reset here.
	 */
	static boolean guiReady = false;

	// store by Events in here
	public static ObserverQueueItem observerEventQueue = null;

	/**
	 * Either the thread this instance created or the one passed in; start registers with the
	 * toolkit only when this is null or was created here.
	 */
	private Thread dispThread = null;

	/**
	 * Guards observerEventQueue; the dispatch thread waits on it and addToQueue notifies it.
	 */
	public static Object observerQueueLock = new Object();

	static SwingListenerMgr listenerMgrRef = null;

	public AwtObserver()
	{
		dispThread = new ObserverDispatchThread("AppletHelperObserverThread",
				this);
		// The thread drains the shared static queue, and as a daemon it does not keep the VM
		// alive.
		dispThread.setDaemon(true);
		dispThread.start();
		// Field initializers run before the constructor body, so the true set here is kept even
		// though ownsDispatchThread is declared below.
		ownsDispatchThread = true;

	}

	/** True when this observer made its own dispatch thread, so nobody else feeds it events. */
	private boolean ownsDispatchThread = false;

	/**
	 * Stores the given thread without starting it and leaves ownsDispatchThread false, so start
	 * registers with the toolkit only if thread is null.
	 */
	public AwtObserver(Thread thread)
	{
		dispThread = thread;
	}

	/**
	 * Copies the list under its lock so callers can iterate without holding it; an empty list
	 * gives an empty array.
	 */
	public Window[] getToplevelWindows()
	{
		synchronized (topLevelWindows)
		{
			int count = topLevelWindows.size();
			if (count > 0)
			{
				Window[] w = new Window[count];
				for (int i = 0; i < count; i++)
				{
					w[i] = topLevelWindows.elementAt(i);
				}
				return w;
			}
			else
			{
				return new Window[0];
			}
		}
	}

	@Override
	public java.util.List<EmbeddedFrame> getAppletFrames()
	{
		List<EmbeddedFrame> ret = new LinkedList<EmbeddedFrame>();
		synchronized (topLevelWindows)
		{
			Iterator<Window> iterator = topLevelWindows.iterator();
			while (iterator.hasNext())
			{
				Window w = iterator.next();
				// Keeps embedded frames whose first child is an AppletPanel or an Applet; frames
				// with no children are skipped.
				if (w instanceof EmbeddedFrame)
				{
					Component children[] = ((Container) w).getComponents();
					if (children != null && children.length > 0)
					{
						if (children[0] instanceof AppletPanel)
						{
							ret.add((EmbeddedFrame) w);
						}
						else if (children[0] instanceof Applet)
						{
							ret.add((EmbeddedFrame) w);
						}
					}
				}
			}
		}

		return ret;
	}

	@Override
	public Window[] getOwnedWindows()
	{
		synchronized (ownedWindows)
		{
			int count = ownedWindows.size();
			if (count > 0)
			{
				Window[] wins = new Window[count];
				for (int i = 0; i < count; i++)
				{
					wins[i] = ownedWindows.elementAt(i);
				}
				return wins;
			}
			else
			{
				return new Window[0];
			}
		}
	}

	/**
	 * Each list is locked separately, so the two copies are not taken as one atomic snapshot;
	 * top-level windows come before owned ones.
	 */
	public Window[] getAllWindows()
	{
		List<Window> lWins = new LinkedList<Window>();
		synchronized (topLevelWindows)
		{
			lWins.addAll(topLevelWindows);
		}
		synchronized (ownedWindows)
		{
			lWins.addAll(ownedWindows);
		}
		Window[] ret = new Window[lWins.size()];
		return lWins.toArray(ret);
	}

	@Override
	public Window[] getToplevelWindows(boolean noApplets)
	{
		// false returns every top-level window; true drops only embedded frames whose first child
		// is an AppletPanel, so a frame holding a bare Applet stays.
		if (!noApplets)
		{
			return getToplevelWindows();
		}
		List<Window> lWins = new LinkedList<Window>();
		synchronized (topLevelWindows)
		{
			Iterator<Window> iterator = topLevelWindows.iterator();
			while (iterator.hasNext())
			{
				Window w = iterator.next();
				if (w instanceof EmbeddedFrame)
				{
					Component children[] = ((Container) w).getComponents();
					if (children != null && children.length > 0)
					{
						if (children[0] instanceof AppletPanel)
						{
							continue;
						}
					}
				}
				lWins.add(w);
			}
		}

		Window[] wins = new Window[lWins.size()];
		wins = lWins.toArray(wins);
		return wins;
	}

	@Override
	public List<Frame> getTopFrames()
	{
		List<Frame> ret = new LinkedList<Frame>();
		synchronized (topLevelWindows)
		{
			Iterator<Window> iterator = topLevelWindows.iterator();
			while (iterator.hasNext())
			{
				Window w = iterator.next();
				if (w instanceof Frame)
				{
					// Console windows are skipped by class-name suffix; windows that are not
					// Frames, such as dialogs, are never included.
					if (!w.getClass().getName()
							.endsWith("com.sun.deploy.util.ConsoleWindow"))
					{
						ret.add((Frame) w);
					}
				}
			}
		}

		return ret;
	}

	@Override
	public Window getToplevelWindowWithFocus()
	{
		return topLevelWindowWithFocus;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * oracle.oats.scripting.modules.applet2.helper.observer.IObserver#getComponentAt
	 * (java.awt.Point)
	 */
	@Override
	public Component getComponentAt(Point p)
	{
		// Lookup order: the traced component when p equals the last mouse position, then the
		// focused top-level window, then every window from getAllWindows; the first hit wins.
		Window w = getToplevelWindowWithFocus();
		Window[] wins = getAllWindows();
		Component c = null;

		if (currentMousePosition == null)
		{
			return null;
		}

		/**
		 * Get Component from current TraceComponent. If still exists, iterate
		 * the children for Components to getRealized form the Point
		 */
		if (currentMousePosition.equals(p)
				&& (currentTracedComponent instanceof Container))
		{
			c = getComponentAt((Container) currentTracedComponent, p);
		}

		if (c == null && w != null)
		{
			// Now check the current focused Window for Components to getRealized
			c = getComponentAt(w, p);
		}

		if (c == null)
		{
			// Ok last resort wins loop over all wins for Components to find
			for (int i = 0; i < wins.length; i++)
			{
				c = getComponentAt(wins[i], p);
				if (c != null)
				{
					return c;
				}
			}
		}

		return c;
	}

	/**
	 * Method to get a Component from the Container object on a specific Point
	 */
	public synchronized Component getComponentAt(Container c, Point p)
	{
		// A container that is not showing has no screen location (getLocationOnScreen would
		// throw), so it yields null.
		if (!c.isShowing())
		{
			return null;
		}

		Point contLoc = c.getLocationOnScreen();

		// p stays in screen coordinates and is shifted into c's space at each level, e.g. c at
		// screen (100,50) and p=(130,70) give local (30,20).
		Point contPoint = new Point(p.x - contLoc.x, p.y - contLoc.y);

		Component cmp = getShowingComponentAt(c, contPoint.x, contPoint.y);

		// Recursion stops at a leaf, or when getShowingComponentAt returned c itself because none
		// of its children contains the point.
		if (cmp != null && (cmp instanceof Container) && cmp != c)
		{
			// recursive check
			return getComponentAt((Container) cmp, p);
		}
		else
		{
			return cmp;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * oracle.oats.scripting.modules.applet2.helper.observer.IObserver#getTracedComponent
	 * ()
	 */
	@Override
	public Component getTracedComponent()
	{
		return currentTracedComponent;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * oracle.oats.scripting.modules.applet2.helper.observer.IObserver#getFocusComponent
	 * ()
	 */
	@Override
	public Component getFocusComponent()
	{
		return componentWithFocus;
	}

	public boolean isGuiReady()
	{
		return guiReady;
	}

	/**
	 * The chain is kept in a static field, so listeners added through any instance are shared.
	 */
	public void addGUIReadyListener(GUIReadyListener l)
	{
		guiReadyListener = GUIReadyMulticaster.add(guiReadyListener, l);
	}

	public void removeGUIReadyListener(GUIReadyListener l)
	{
		guiReadyListener = GUIReadyMulticaster.remove(guiReadyListener, l);
	}

	public static void addWindowObserverListener(WindowObserverListener l)
	{
		windowObserverListener = WindowObserverMulticaster.add(
				windowObserverListener, l);
	}

	public static void removeWindowObserverListener(WindowObserverListener l)
	{
		windowObserverListener = WindowObserverMulticaster.remove(
				windowObserverListener, l);
	}

	public static void addActiveWindowListener(ActiveWindowListener l)
	{
		activeWindowListener = ActiveWindowMulticaster.add(
				activeWindowListener, l);
	}

	public static void removeActiveWindowListener(ActiveWindowListener l)
	{
		activeWindowListener = ActiveWindowMulticaster.remove(
				activeWindowListener, l);
	}

	public static void addCompFocusListener(CompFocusListener l)
	{
		compFocusListener = CompFocusMulticaster.add(compFocusListener, l);
	}

	public static void removeCompFocusListener(CompFocusListener l)
	{
		compFocusListener = CompFocusMulticaster.remove(compFocusListener, l);
	}

	public static void addMouseTraceListener(MouseTraceListener l)
	{
		mouseTraceListener = MouseTraceMulticaster.add(mouseTraceListener, l);
	}

	public static void removeMouseTraceListener(MouseTraceListener l)
	{
		mouseTraceListener = MouseTraceMulticaster.remove(mouseTraceListener,
				l);
	}

	public static void addCustomMouseTraceListener(CustomMouseTraceListener l)
	{
		mouseTraceAdapter = CustomMouseTraceMulticaster.add(mouseTraceAdapter,
				l);
	}

	public static void removeCustomMouseTraceListener(
			CustomMouseTraceListener l)
	{
		mouseTraceAdapter = CustomMouseTraceMulticaster.remove(
				mouseTraceAdapter, l);
	}

	/**
	 * Holds one listener: adding replaces the previous one, and removing clears it whatever
	 * argument is passed.
	 */
	public static void addRecWindowListener(RecWindowListener l)
	{
		recWindowListener = l;
	}

	public static void removeRecWindowListener(RecWindowListener l)
	{
		recWindowListener = null;
	}

	/**
	 * Registers with the toolkit, using window, mouse-motion and focus masks, unless a client that
	 * passed its own dispatch thread feeds the events.
	 */
	public void start()
	{
		if (dispThread == null || ownsDispatchThread)
		{
			// Only window, mouse-motion and focus events arrive; mouse clicks and key events are
			// not observed.
			long mask = java.awt.AWTEvent.WINDOW_EVENT_MASK
					| java.awt.AWTEvent.MOUSE_MOTION_EVENT_MASK
					| java.awt.AWTEvent.FOCUS_EVENT_MASK;
			Toolkit.getDefaultToolkit().addAWTEventListener(this, mask);
		}
	}

	public static void addToQueue(ComponentEvent event)
	{

		synchronized (observerQueueLock)
		{
			ObserverQueueItem item = new ObserverQueueItem(event);

			if (observerEventQueue == null)
			{
				observerEventQueue = item;
			}
			else
			{
				// Appends at the tail by walking the whole list, so each add costs time
				// proportional to the queue length; notifyAll then wakes the dispatch thread
				// blocked in wait.
				ObserverQueueItem curItem = observerEventQueue;
				while (curItem.next != null)
				{
					curItem = curItem.next;
				}
				curItem.next = item;
			}

			observerQueueLock.notifyAll();
		}
	}

	public static void fireGUIReady()
	{
		// Listeners added after the first call are not called later; they can check isGuiReady
		// instead.
		if (!guiReady)
		{
			guiReady = true;
			if (guiReadyListener != null)
			{
				guiReadyListener.guiReady();
			}
		}
	}

	public void updateCurrentMousePosition(MouseEvent event, boolean bDragging)
	{

		// The old values are kept so the trace listener fires only on a real change and the
		// position can be restored on failure.
		Component oldTracedComp = currentTracedComponent;
		currentTracedComponent = (Component) event.getSource();
		Point oldMousePos = currentMousePosition;

		try
		{
			Point eventPoint = event.getPoint();
			// Screen position is the source's screen origin plus the event offset, e.g. origin
			// (200,100) and event point (15,8) give (215,108); getLocationOnScreen returns a new
			// Point, so translating it does not move the component.
			currentMousePosition = currentTracedComponent.getLocationOnScreen();
			currentMousePosition.translate(eventPoint.x, eventPoint.y);

			// Inside AWT panels, windows and the listed Swing panes, the deepest component at the
			// point is found, but it is adopted only if it is a label; otherwise the container
			// stays traced.
			if (ObserverUtil.isTrueContainer(currentTracedComponent))
			{
				Component internalComp = getComponentAt(
						(Container) currentTracedComponent, currentMousePosition);
				if (internalComp != null
						&& ObserverUtil.shouldBeTracedInside(internalComp))
				{
					currentTracedComponent = internalComp;
				}
			}

			if (mouseTraceAdapter != null)
			{
				// The one-element array is an out parameter: the adapter chain may put a
				// replacement in it, which is used only if it is a Component.
				Object[] realTracedObject = new Object[1];
				mouseTraceAdapter.trackCompChanged(event,
						currentTracedComponent, realTracedObject);
				if (realTracedObject[0] != null
						&& (realTracedObject[0] instanceof Component))
				{
					// We get a Component from adapter code, so change
					// currentTracedComponent to this.
					currentTracedComponent = (Component) realTracedObject[0];
				}
			}

			if (oldTracedComp != currentTracedComponent
					&& mouseTraceListener != null)
			{
				mouseTraceListener.tracedChanged(currentTracedComponent);
			}
		}
		catch (Exception ex)
		{
			// A failure such as a source that stopped showing restores only the position;
			// currentTracedComponent keeps the event source set above.
			currentMousePosition = oldMousePos;
		}
	}

	public static void updateActiveWindow(Window wnd)
	{
		Window oldWnd = topLevelWindowWithFocus;
		topLevelWindowWithFocus = wnd;

		// A repeated activation of the same window does not notify.
		if (oldWnd != wnd && activeWindowListener != null)
		{
			activeWindowListener.windowActivated(wnd);
		}
	}

	public static void addTopLevelWindow(Component c)
	{

		if (c == null)
		{
			return;
		}
		else if (!(c instanceof Window))
		{
			// walk up to the enclosing window
			addTopLevelWindow(c.getParent());
			return;
		}
		else
		{
			// A Window with a showing parent is recorded as owned and the walk continues to the
			// parent; a Window with no parent or a hidden one falls through to the top-level list.
			// E.g. a dialog over a visible frame lands in ownedWindows and the frame in
			// topLevelWindows.
			Container parent = c.getParent();
			boolean bOwnedAdded = false;
			if (parent != null && c instanceof Window && parent.isShowing())
			{
				synchronized (ownedWindows)
				{
					if (!ownedWindows.contains(c))
					{
						ownedWindows.add((Window) c);
						bOwnedAdded = true;
					}
				}

				if (bOwnedAdded && windowObserverListener != null)
				{
					windowObserverListener.windowCreated((Window) c);
				}
			}

			if (parent != null && parent.isShowing())
			{
				addTopLevelWindow(parent);
				return;
			}
		}

		Window wnd = (Window) c;
		boolean bAdded = false;
		synchronized (topLevelWindows)
		{
			if (!topLevelWindows.contains(wnd))
			{
				topLevelWindows.add(wnd);
				bAdded = true;
			}
		}

		if (bAdded && windowObserverListener != null)
		{
			windowObserverListener.windowCreated(wnd);
		}
		// the first top-level window makes the GUI ready
		if (bAdded)
		{
			fireGUIReady();
		}
	}

	public static void removeTopLevelWindow(Window w)
	{

		// Searches the top-level list first and the owned list only if the window is not there; a
		// window in neither list is ignored and no listener is told.
		boolean bRemoved = false;
		synchronized (topLevelWindows)
		{
			if (topLevelWindows.contains(w))
			{
				topLevelWindows.remove(w);
				bRemoved = true;
			}
		}

		if (!bRemoved)
		{
			synchronized (ownedWindows)
			{
				if (ownedWindows.contains(w))
				{
					ownedWindows.remove(w);
					bRemoved = true;
				}
			}
		}

		// only if the Top-level window was actually removed
		if (bRemoved && windowObserverListener != null)
		{
			windowObserverListener.windowDestroyed(w);
		}
	}

	public static void updateCompWithFocus(Component c)
	{

		Component oldCmp = componentWithFocus;
		componentWithFocus = c;

		// Only a change of focus owner reaches compFocusListener; setting the same component again
		// does not notify.
		if (oldCmp != c && compFocusListener != null)
		{
			compFocusListener.compFocusChanged(c);
		}
	}

	public static void onTopWindowEvent(WindowEvent event)
	{
		switch (event.getID())
		{
			case WindowEvent.WINDOW_CLOSED:
			{
				if (recWindowListener != null)
				{
					recWindowListener.windowClosed((Window) event.getSource());
				}
				break;
			}

			case WindowEvent.WINDOW_CLOSING:
			{
				Window w = (Window) event.getSource();
				// A close request is forwarded only for the focused window and only when the
				// pointer lies inside its bounds, both in screen coordinates; anything else is
				// printed and dropped.
				if (w == topLevelWindowWithFocus)
				{
					// check if the point is in the Window.
					Rectangle rect = w.getBounds();
					PointerInfo ptInfo = MouseInfo.getPointerInfo();
					Point pt = ptInfo.getLocation();

					if (!rect.contains(pt))
					{
						System.out
								.println("Window Closing: Point outside Window!!!");
						break;
					}
					if (recWindowListener != null)
					{
						recWindowListener.windowClosing(w);
					}
				}
				break;
			}

			default:
			{
				break;
			}
		}
	}

	/**
	 * Hit-tests x,y in c's coordinates: null when outside c, else the first showing child in
	 * getComponents order whose bounds contain the point shifted by that child's location, else c
	 * itself. Being static synchronized, it locks the class, not the instance.
	 */
	private static synchronized Component getShowingComponentAt(Container c,
			int x, int y)
	{
		if (!c.contains(x, y))
		{
			return null;
		}

		Component[] components = c.getComponents();

		for (Component cmp : components)
		{
			if (cmp != null && cmp.isShowing())
			{
				Point cmpLoc = cmp.getLocation();
				if (cmp.contains(x - cmpLoc.x, y - cmpLoc.y))
				{
					// ok real hit test make shure he is showing
					return cmp;
				}
			}
		}

		return c;
	}

	@Override
	public void eventDispatched(AWTEvent event)
	{

		// Do not queue events that belong to the Java console window

		if (isDescendant("com.sun.deploy.util.ConsoleWindow",
				(Component) event.getSource())
				|| isDescendant(
						"com.sun.deploy.uitoolkit.impl.awt.ui.SwingConsoleWindow",
						(Component) event.getSource()))
		{
			return;
		}

		switch (event.getID())
		{
			case WindowEvent.WINDOW_ACTIVATED:
			case MouseEvent.MOUSE_MOVED:
			case MouseEvent.MOUSE_DRAGGED:
			case FocusEvent.FOCUS_GAINED:
			{
				addToQueue((ComponentEvent) event);
			}
			// falls through: these events are queued a second time
			case WindowEvent.WINDOW_OPENED:
			case WindowEvent.WINDOW_CLOSING:
			case WindowEvent.WINDOW_CLOSED:
			case WindowEvent.WINDOW_ICONIFIED:
			case WindowEvent.WINDOW_DEICONIFIED:
			case WindowEvent.WINDOW_DEACTIVATED:
			case FocusEvent.FOCUS_LOST:
			{
				addToQueue((ComponentEvent) event);
				break;
			}

			default:
			{
				// nothing here yet
			}
		}
	}

	/**
	 * True when node or any ancestor has a class name containing parent, except that an ancestor
	 * whose class name also contains the BreakWindow name never counts.
	 */
	private boolean isDescendant(String parent, Component node)
	{

		for (Component par = node; par != null; par = par.getParent())
		{
			String className = par.getClass().getName();
			if (par.getClass().getName().contains(parent)
					&& !className
							.contains("oracle.apps.ieu.ui.controller.BreakWindow"))
			{
				return true;
			}
		}

		return false;
	}

	/**
	 * Consumer of the shared queue: it blocks on observerQueueLock while the queue is empty,
	 * unlinks the head under the lock, and handles the event after releasing it, so listener
	 * callbacks never run while the queue lock is held.
	 */
	class ObserverDispatchThread extends Thread
	{

		AwtObserver observer;

		public ObserverDispatchThread(String name, AwtObserver obs)
		{
			super(name);
			observer = obs;
		}

		@Override
		public void run()
		{
			ComponentEvent cev = null;
			while (true)
			{
				synchronized (observerQueueLock)
				{
					while (observerEventQueue == null)
					{
						try
						{
							// An interrupt is swallowed and the wait resumes, so interrupting does
							// not end the loop.
							observerQueueLock.wait();
						}
						catch (InterruptedException ex)
						{
							// nothing yet
						}
					} // While empty
					cev = (ComponentEvent) observerEventQueue.event;
					observerEventQueue = observerEventQueue.next;
				}

				switch (cev.getID())
				{
					case MouseEvent.MOUSE_MOVED:
					{
						observer.updateCurrentMousePosition((MouseEvent) cev, false);
						break;
					}

					case MouseEvent.MOUSE_DRAGGED:
					{
						observer.updateCurrentMousePosition((MouseEvent) cev, true);
						break;
					}

					case WindowEvent.WINDOW_OPENED:
					{
						if (cev.getComponent() instanceof Window)
						{
							addTopLevelWindow(cev.getComponent());
						}
						else
							addTopLevelWindow(cev.getComponent());
						break;
					}

					case WindowEvent.WINDOW_CLOSED:
					{
						// After removal this falls through to onTopWindowEvent, which tells
						// recWindowListener the window closed.
						removeTopLevelWindow((Window) cev.getComponent());
					}
					case WindowEvent.WINDOW_CLOSING:
					case WindowEvent.WINDOW_ICONIFIED:
					case WindowEvent.WINDOW_DEICONIFIED:
					{
						onTopWindowEvent((WindowEvent) cev);
						break;
					}

					case WindowEvent.WINDOW_ACTIVATED: {
						// The focus field changes before the window is recorded, so
						// activeWindowListener can be told of a window not yet in the lists.
						updateActiveWindow(((WindowEvent) cev).getWindow());
						addTopLevelWindow(cev.getComponent());
						break;
					}
					case WindowEvent.WINDOW_DEACTIVATED: {
						// Cleared only if the deactivated window is still the focused one, so a
						// deactivation handled after another window's activation keeps the newer
						// value.
						if (topLevelWindowWithFocus ==  ((WindowEvent) cev).getWindow()) {
							topLevelWindowWithFocus = null;
						}
						break;
					}

					case FocusEvent.FOCUS_GAINED:
					case FocusEvent.FOCUS_LOST:
					{
						// Temporary focus changes are ignored; only permanent ones update the
						// state.
						if (!((FocusEvent) cev).isTemporary())
						{
							if (cev.getID() == FocusEvent.FOCUS_GAINED)
							{
								Component focusObject = cev.getComponent();
								// A FileDialog is recorded as a window when it gains focus and
								// removed when it loses it, so file dialogs appear in the lists
								// only while focused.
								if (focusObject != null
										&& focusObject instanceof FileDialog)
								{
									addTopLevelWindow(focusObject);
								}
								updateCompWithFocus(focusObject);

							}
							else
							{
								Component lostFocusObject = cev.getComponent();
								if (lostFocusObject != null
										&& lostFocusObject instanceof FileDialog)
								{
									removeTopLevelWindow((Window) lostFocusObject);
								}
								// Cleared directly rather than through updateCompWithFocus, so
								// compFocusListener is not told of the loss.
								componentWithFocus = null;
							}
						}
						break;
					}
				}
			}
		}
	}

	/**
	 * simple queue by simly concatenating AWTobject's
	 */
	static public class ObserverQueueItem
	{

		public java.awt.AWTEvent event;
		/**
		 * Link to the next queued item; null at the tail.
		 */
		public ObserverQueueItem next;

		public ObserverQueueItem(java.awt.AWTEvent e)
		{
			event = e;
			next = null;
		}
	}

	@Override
	public Container[] getRootContainers()
	{
		// Same snapshot as getToplevelWindows, widened to Container; owned windows are not
		// included.
		Window[] wins = this.getToplevelWindows();

		Container[] conts = new Container[wins.length];
		for (int i = 0; i < wins.length; i++)
		{
			conts[i] = wins[i];
		}

		return conts;
	}
}
