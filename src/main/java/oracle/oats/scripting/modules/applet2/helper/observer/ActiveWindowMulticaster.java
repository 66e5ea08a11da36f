/*
 * Chains ActiveWindowListener instances into a binary tree of multicaster nodes, so one reference
 * passes each windowActivated call to all of them. add and remove return the new head, which the
 * caller must store in place of the old one.
 */
package oracle.oats.scripting.modules.applet2.helper.observer;

import java.awt.AWTEventMulticaster;
import java.awt.Window;
import java.util.EventListener;

public class ActiveWindowMulticaster extends AWTEventMulticaster 
implements ActiveWindowListener {
	
	protected ActiveWindowMulticaster(EventListener a, EventListener b) {
		super(a, b);
	}
	
	/**
	 * Calls a before b, so listeners hear events in the order they were added.
	 */
	public void windowActivated(Window newWnd) {
		((ActiveWindowListener)a).windowActivated(newWnd);
		((ActiveWindowListener)b).windowActivated(newWnd);
	}
	
	public static ActiveWindowListener add(ActiveWindowListener a, ActiveWindowListener b)
	{
		return (ActiveWindowListener)addInternal(a, b);
	}
	
	public static ActiveWindowListener remove(ActiveWindowListener l, ActiveWindowListener oldl)
	{
		return (ActiveWindowListener)removeInternal(l, oldl);
	}
	
	
	protected static EventListener addInternal(EventListener a, EventListener b)
	{
		// Adding to an empty chain returns the listener itself rather than a node.
		if (a == null)  return b;
		if (b == null)  return a;
		return new ActiveWindowMulticaster(a, b);
	}
	
	protected static EventListener removeInternal(EventListener l, EventListener oldl) {
		if (l == oldl || l == null) {
			return null;
		} else if (l instanceof ActiveWindowMulticaster) {
			return ((ActiveWindowMulticaster)l).remove(oldl);
		} else {
			return l;		// it's not here
		}
	}
	
	/**
	 * Removing y from ((x,y),z) gives a2=x and b2=z, so a new node (x,z) is built; an unchanged
	 * subtree returns this.
	 */
	protected EventListener remove(EventListener oldl) {
		if (oldl == a)  return b;
		if (oldl == b)  return a;
		EventListener a2 = removeInternal(a, oldl);
		EventListener b2 = removeInternal(b, oldl);
		if (a2 == a && b2 == b) {
			return this;
		}
		return addInternal(a2, b2);
	}
}
