/*
 * Keeps GUI-ready listeners in an immutable binary tree of AWT multicaster nodes. add and remove
 * return the new head, which the caller must store, and guiReady reaches every leaf, left branch
 * first.
 */
package oracle.oats.scripting.modules.applet2.helper.observer;

import java.awt.AWTEventMulticaster;
import java.util.EventListener;

public class GUIReadyMulticaster extends AWTEventMulticaster implements GUIReadyListener
{
	protected GUIReadyMulticaster(EventListener a, EventListener b)
	{
		super(a, b);
	}

	/**
	 * Neither branch is null here, because addInternal returns the other argument rather than
	 * build a node when one side is null.
	 */
	public void guiReady()
	{
		((GUIReadyListener) a).guiReady();
		((GUIReadyListener) b).guiReady();
	}

	public static GUIReadyListener add(GUIReadyListener a, GUIReadyListener b)
	{
		return (GUIReadyListener) addInternal(a, b);
	}

	public static GUIReadyListener remove(GUIReadyListener l, GUIReadyListener oldl)
	{
		return (GUIReadyListener) removeInternal(l, oldl);
	}

	protected static EventListener addInternal(EventListener a, EventListener b)
	{
		if (a == null)
			return b;
		if (b == null)
			return a;
		return new GUIReadyMulticaster(a, b);
	}

	/**
	 * Matching is by identity, so a listener added twice still leaves one copy after a single
	 * removal: the copy found first goes.
	 */
	protected static EventListener removeInternal(EventListener l, EventListener oldl)
	{
		if (l == oldl || l == null)
			return null;
		else if (l instanceof GUIReadyMulticaster)
		{
			GUIReadyMulticaster m = (GUIReadyMulticaster) l;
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
