/*
 * Uses the same immutable two-branch listener tree as the other multicasters, here for mouse-trace
 * callbacks, but each node removes through its own instance method. Both callbacks go to branch a
 * first, then b.
 */
package oracle.oats.scripting.modules.applet2.helper.observer;

import java.awt.AWTEventMulticaster;
import java.awt.Component;
import java.util.EventListener;

public class MouseTraceMulticaster extends AWTEventMulticaster implements MouseTraceListener
{
	protected MouseTraceMulticaster(EventListener a, EventListener b)
	{
		super(a, b);
	}

	/**
	 * Removes the first match. A direct child is dropped whole; otherwise both subtrees are
	 * searched, and a new node is built only if one changed. For example, removing y from
	 * node(node(x,y),z) yields node(x,z).
	 */
	protected EventListener remove(EventListener oldl)
	{
		if (oldl == a)
			return b;
		if (oldl == b)
			return a;
		EventListener a2 = removeInternal(a, oldl);
		EventListener b2 = removeInternal(b, oldl);
		if (a2 == a && b2 == b)
			return this;
		return addInternal(a2, b2);
	}

	public void beginDrag(Component comp)
	{
		((MouseTraceListener) a).beginDrag(comp);
		((MouseTraceListener) b).beginDrag(comp);
	}

	public void tracedChanged(Component comp)
	{
		((MouseTraceListener) a).tracedChanged(comp);
		((MouseTraceListener) b).tracedChanged(comp);
	}

	public static MouseTraceListener add(MouseTraceListener a, MouseTraceListener b)
	{
		return (MouseTraceListener) addInternal(a, b);
	}

	public static MouseTraceListener remove(MouseTraceListener l, MouseTraceListener oldl)
	{
		return (MouseTraceListener) removeInternal(l, oldl);
	}

	protected static EventListener addInternal(EventListener a, EventListener b)
	{
		if (a == null)
			return b;
		if (b == null)
			return a;
		return new MouseTraceMulticaster(a, b);
	}

	protected static EventListener removeInternal(EventListener l, EventListener oldl)
	{
		if (l == oldl || l == null)
			return null;
		else if (l instanceof MouseTraceMulticaster)
			return ((MouseTraceMulticaster) l).remove(oldl);
		else
			return l;
	}
}
