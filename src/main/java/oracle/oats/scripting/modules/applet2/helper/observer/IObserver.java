package oracle.oats.scripting.modules.applet2.helper.observer;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Window;
import java.util.List;

import sun.awt.EmbeddedFrame;

/*
 * The API of this interface is intended for accessors for Window, Component, Container and so on. 
 * For observing these elements, use the observer listener interfaces.
 */
public interface IObserver
{
	/**
	 * Accessors only; observing changes goes through the listener interfaces.
	 */
	Window[] getToplevelWindows();
	List<EmbeddedFrame> getAppletFrames();
	Window[] getOwnedWindows();
	Window[] getAllWindows();
	/**
	 * The flag decides whether ownerless windows outside the applet frames are included.
	 */
	Window[] getToplevelWindows(boolean bIncludeIntegerOwnerlessWindows);
	List<Frame> getTopFrames();

	Window getToplevelWindowWithFocus();
	Component getComponentAt(Point p);
	Component getComponentAt(Container cont, Point p);
	/**
	 * Callers such as ObserverUtil.isTraceableComponent dereference this result without a null
	 * check.
	 */
	Component getTracedComponent();
	Component getFocusComponent();
	Container[] getRootContainers();
}
