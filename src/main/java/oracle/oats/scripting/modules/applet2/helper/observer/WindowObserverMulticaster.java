/*
 * Chains window create and destroy listeners into an immutable tree of AWT multicaster nodes. add
 * and remove return the new head for the caller to store, and each event reaches every leaf, left
 * branch first.
 */
package oracle.oats.scripting.modules.applet2.helper.observer;

import java.awt.AWTEventMulticaster;
import java.awt.Window;
import java.util.EventListener;

public class WindowObserverMulticaster extends AWTEventMulticaster implements WindowObserverListener
{
	protected WindowObserverMulticaster(EventListener a, EventListener b)
	{
		super(a, b);
	}

	public void windowCreated(Window w)
	{
		((WindowObserverListener) a).windowCreated(w);
		((WindowObserverListener) b).windowCreated(w);
	}

	public void windowDestroyed(Window w)
	{
		((WindowObserverListener) a).windowDestroyed(w);
		((WindowObserverListener) b).windowDestroyed(w);
	}

	public static WindowObserverListener add(WindowObserverListener a, WindowObserverListener b)
	{
		return (WindowObserverListener) addInternal(a, b);
	}

	public static WindowObserverListener remove(WindowObserverListener l, WindowObserverListener oldl)
	{
		return (WindowObserverListener) removeInternal(l, oldl);
	}

	protected static EventListener addInternal(EventListener a, EventListener b)
	{
		if (a == null)
			return b;
		if (b == null)
			return a;
		return new WindowObserverMulticaster(a, b);
	}

	/**
	 * Returns null when the whole chain was the removed listener, and the sibling when a direct
	 * child matches. It returns the unchanged node when oldl is absent. For example, removing y
	 * from node(node(x,y),z) rebuilds the tree as node(x,z).
	 */
	protected static EventListener removeInternal(EventListener l, EventListener oldl)
	{
		if (l == oldl || l == null)
			return null;
		else if (l instanceof WindowObserverMulticaster)
		{
			WindowObserverMulticaster m = (WindowObserverMulticaster) l;
			if (oldl == m.a)
				return m.b;
			if (oldl == m.b)
				return m.a;
			EventListener a2 = removeInternal(m.a, oldl);
			EventListener b2 = removeInternal(m.b, oldl);
			if (a2 == m.a && b2 == m.b)
				return m;
			return addInternal(a2, b2);
		}
		else
			return l;
	}
}
