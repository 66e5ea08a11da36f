package oracle.oats.scripting.modules.applet2.helper.compInvoker;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.oats.scripting.modules.applet2.common.api.types.JavaTestObject;
import oracle.oats.scripting.modules.applet2.helper.CachedGuiObject;
import oracle.oats.scripting.modules.applet2.helper.CompCache;
import oracle.oats.scripting.modules.applet2.helper.Context;
import oracle.oats.scripting.modules.applet2.helper.dispatcher.DispatcherUtil;
import oracle.oats.scripting.modules.applet2.helper.dispatcher.JavaTObjectFactory;
import oracle.oats.scripting.modules.applet2.helper.utilities.CompPosComparator;
import oracle.oats.scripting.modules.applet2.helper.utilities.EnumUtil;

import sun.awt.EmbeddedFrame;

/**
 * Decides whether an AWT component is a root of the component tree and fills in the attributes
 * that identify such roots among their siblings.
 */
public class RootCompInvoker implements ICompInvoker {
	private static RootCompInvoker g_inst = null;

	public RootCompInvoker() {
	}

	/**
	 * Tells whether the given component is a root component: an applet, a
	 * window without a showing owner, a window owned by an applet's embedded
	 * frame, or a showing, non-ignored component without a parent.
	 * 
	 * @param c
	 */
	public boolean isTopComp(Component c) {
		if (c instanceof Applet) {
			return true;
		}
		if (c instanceof Window) {
			/*
			 * If the window's owner is not visible (or there is no owner), this
			 * is a root component.
			 */
			Window owner = ((Window) c).getOwner();
			if (owner == null || !owner.isShowing()) {
				return true;
			}

			/*
			 * If the owner is an embedded frame that belongs to an applet, the
			 * window is also treated as a root component.
			 */
			if (owner != null && owner instanceof EmbeddedFrame) {
				Applet parApplet = DispatcherUtil
						.getApplet((EmbeddedFrame) owner);
				if (parApplet != null) {
					return true;
				}
			}
		}

		Container cont = c.getParent();
		if (cont == null) {
			// a parentless component is a root only if it is showing and not
			// ignored
			if (!c.isShowing() || Context.getCurrent().isIgnored(c)) {
				return false;
			}
			return true;
		}
		return false;
	}

	public JavaTestObject ifRootGetTestObject(Component c, String childPath, JavaTestObject.PropertyType setMode) {
		Component top = ifRootGetAsParent(c);

		if (top == null) {
			return null;
		}

		return makeJavaCompInfo(top, childPath, setMode);
	}

	/**
	 * Returns the root component for the given component, or null if the
	 * component is not a root or is to be ignored.
	 * 
	 * @param c
	 * @return
	 */
	public Component ifRootGetAsParent(Component c) {
		Component top = null;

		if (c instanceof Applet) {
			top = c;
		}

		if (c instanceof Window) {
			/*
			 * If the window's owner is not visible (or there is no owner), this
			 * is a root component.
			 */
			Window owner = ((Window) c).getOwner();
			// An owned window whose owner is showing is not itself a root; only when that owner is
			// an applet's embedded frame does the applet become the root.
			if (owner != null && owner.isShowing()) { // not root

				/*
				 * If the owner is an embedded frame that belongs to an applet,
				 * that applet is used as the root.
				 */
				if (owner != null && owner instanceof EmbeddedFrame) {
					Applet parApplet = DispatcherUtil
							.getApplet((EmbeddedFrame) owner);
					if (parApplet != null) { // treat the applet as parent
						top = parApplet;
					}
				}
			} else { // owner is not showing, so the window is toplevel
				top = c;
			}
		}

		// This check runs after the window and applet checks and can override them: a parentless
		// component that is not showing, or is ignored, yields null even if top was already set.
		Container cont = c.getParent();
		if (cont == null) {
			// a parentless component is a root only if it is showing and not
			// ignored
			if (!c.isShowing() || Context.getCurrent().isIgnored(c)) {
				return null;
			}

			top = c;
		}

		if (top == null) {
			return null;
		}
		return top;
	}

	/** Create a java comp info object for given applet or browser window */
	protected JavaTestObject makeJavaCompInfo(Component top, String childPath, JavaTestObject.PropertyType setMode) {
		// The component is registered in the cache so the test object can refer to it by the
		// returned key.
		int key = CompCache.addComponent(top);
		CachedGuiObject guiObj = new CachedGuiObject();
		guiObj.key = key;
		guiObj.obj = top;

		JavaTestObject compInfo = JavaTObjectFactory.create(guiObj, childPath,
				setMode);

		// a root component is always toplevel
		compInfo.setBooleanAttribute("toplevel", true);

		return compInfo;
	}

	/** Returns the shared instance, creating it on first use. */
	public static RootCompInvoker getInstance() {
		// Lazy creation is unsynchronized, so two threads calling at once may each build an
		// instance.
		if (g_inst == null)
			g_inst = new RootCompInvoker();
		return g_inst;
	}

	public void ifRootSetAttributes(JavaTestObject compInfo, Object c) {

		/*
		 * Set the toplevel, position and path attributes depending on whether
		 * the object is a window, an applet or a parentless component.
		 */
		if (c instanceof Window) {
			setWindowAttributes((Window) c, compInfo);
		} else if (c instanceof Applet) { // this is an applet

			setAppletAttributes((Applet) c, compInfo);

		} else if (c instanceof Component) {
			Container cont = ((Component) c).getParent();
			if (cont == null) { // toplevel, and not a window or applet
				compInfo.setBooleanAttribute("toplevel", true);
				compInfo.hideAttribute("toplevel", true);
			}
		}

	}

	private void setAppletAttributes(Applet applet, JavaTestObject compInfo) {

		/*
		 * For an applet, the "toplevel" attribute is hidden and always true.
		 */
		compInfo.setBooleanAttribute("toplevel", true);
		compInfo.hideAttribute("toplevel", true);

		// collect the applet frames
		List<EmbeddedFrame> siblingFrames = new ArrayList<EmbeddedFrame>();
		List<EmbeddedFrame> applFrames = Context.getObserver().getAppletFrames();

		// Frames smaller than 2x2 pixels are left out together with hidden ones, so they never
		// take up a position index.
		for (EmbeddedFrame applFrame : applFrames) {
			// ignore non-showing frames
			if (applFrame.isShowing() && (applFrame.getWidth() >= 2)
					&& (applFrame.getHeight() >= 2)) {
				// add showing frames
				siblingFrames.add(applFrame);
			}
		}

		/*
		 * sort siblings by position to get a consistent ordering.
		 */
		Collections.sort(siblingFrames, new CompPosComparator());

		int index = -1;
		int curIndex = 0;
		String url = "";

		// curIndex counts the frames before the first one showing this applet; if no frame
		// matches, index stays -1 and url stays empty.
		for (EmbeddedFrame frame : siblingFrames) {
			if (DispatcherUtil.getApplet(frame) != applet) {
				curIndex++;
				continue;
			}

			// determine url for frame
			url = DispatcherUtil.getAppletUrl(frame);

			if (url != null) {
				compInfo.setAttribute("url", url);
			}

			// set position as well
			index = curIndex;
			break;
		}

		compInfo.setIntegerAttribute("posIndex", index);

		// Generate Path here.
		StringBuffer thisPath = new StringBuffer();
		thisPath.append(compInfo.getStringAttribute("applet:tClass"));
		thisPath.append('[');
		boolean bFirst = true;

		// The path has the form class[url=...orposIndex=n]; with neither url nor index it is
		// class[], and a null url skips the url part.
		if ((url != null) && (url.length() != 0)) {
			thisPath.append("url=" + url);
			bFirst = false;
		}

		if (index != -1) {
			if (!bFirst)
				thisPath.append("or");

			thisPath.append("posIndex=" + index);
		}

		thisPath.append(']');
		compInfo.setAttribute("path", thisPath.toString());
	}

	private void setWindowAttributes(Window w, JavaTestObject compInfo) {

		/*
		 * A window without a showing owner is toplevel; the "toplevel"
		 * attribute is then hidden and always true.
		 */
		Window owner = w.getOwner();
		if (owner == null || !owner.isShowing()) {
			compInfo.setBooleanAttribute("toplevel", true);
			compInfo.hideAttribute("toplevel", true);
		}

		String title = "";

		if (w instanceof Frame) {
			title = ((Frame) w).getTitle();
		} else if (w instanceof Dialog) {
			title = ((Dialog) w).getTitle();
		}

		Window[] siblings = null;

		// Siblings are the owner's other owned windows when the owner is showing, otherwise all
		// toplevel windows, so posIndex is relative to that set.
		if (owner != null && owner.isShowing()) { // windows of the same owner
			siblings = owner.getOwnedWindows();
		} else { // all toplevel windows
			siblings = Context.getObserver().getToplevelWindows(true);
		}

		List<Window> siblingList = new ArrayList<Window>();
		for (Window win : siblings) {
			// Hidden windows and windows under 2x2 pixels are skipped, so they never shift the
			// index of the others.
			if (!win.isShowing() || win.getWidth() < 2 || win.getHeight() < 2) {
				continue; // ignore the invisible or dead windows
			}

			siblingList.add(win); // add showing window
		}

		Collections.sort(siblingList, new CompPosComparator());

		int index = -1;
		int curIndex = 0;
		for (Window child : siblingList) {
			// Identity comparison; a window that is itself hidden or tiny is not in the list and
			// gets posIndex -1.
			if (child == w) {
				index = curIndex;
				break;
			}

			curIndex++;
		}

		compInfo.setIntegerAttribute("posIndex", index);

		// A path is set only for toplevel windows; owned windows keep whatever path they already
		// had.
		if (owner == null || !owner.isShowing()) { // toplevel
			String topLevelPath = EnumUtil.generateTopLevelPath(compInfo, title);
			compInfo.setAttribute("path", topLevelPath);
		}
	}

}
