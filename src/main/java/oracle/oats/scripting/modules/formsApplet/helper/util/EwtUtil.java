/*
 * Helpers that find and classify components in a Forms applet's AWT tree, mostly by matching class
 * names through ReflUtil. Hit-testing starts at a proxy component's parent and descends through
 * showing children, moving the point into each child's coordinates. The main-component search
 * walks each top-level window depth-first. Other helpers test class membership, read window titles
 * by reflection, and split tree paths on "|".
 */
package oracle.oats.scripting.modules.formsApplet.helper.util;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Window;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import oracle.oats.scripting.modules.applet2.helper.Context;
import oracle.oats.scripting.modules.applet2.helper.utilities.Util;

public class EwtUtil {
	public static final String FORM_WND_CLNAME = "oracle.ewt.lwAWT.lwWindow.LWWindow";
	public static final String PATH_DELIMITER="|";
	public static boolean isGlassMouseGrabber(Object comp) {

		String sClassName = "";

		// comp must be non-null; the suffix test matches any nested Proxy class of a class whose
		// name ends in GrabProvider.
		sClassName = comp.getClass().getName();

		if (sClassName.endsWith("GrabProvider$Proxy")) {
			return true;
		}

		return false;
	}

	public static Component resolve2EWTComponent(Object comp, Point p) {
		if ((comp != null) && (comp instanceof Component)) {
			// The point is copied because getEwtTargetComponent rewrites the point it receives.
			Point _pt = new Point(p);

			return getEwtTargetComponent(((Component)comp).getParent(), _pt, (Component)comp);
		}
		return null;
	}

	/**
	 * The point is in component's coordinates and is changed in place to the returned component's
	 * coordinates; for example, a child at (10,20) hit at (15,25) leaves the point at (5,5).
	 */
	public static Component getEwtTargetComponent(Component component, Point point, Component proxyComp) {
		int x = point.x;
		int y = point.y;

		if ((component instanceof Container)) {
			Container container = (Container)component;
			synchronized (container.getTreeLock()) {
				int count = container.getComponentCount();
				for (int index = 0; index < count; index++) {
					Component child = container.getComponent(index);
					Point childLocation = child.getLocation();
					int childX = x - childLocation.x;
					int childY = y - childLocation.y;
					// The proxy is skipped only at the top level, because each recursive call
					// passes null.
					if (child != proxyComp) {
						if ((child.isShowing()) && (child.contains(childX, childY))) {
							point.x = childX;
							point.y = childY;
							return getEwtTargetComponent(child, point, null);
						}
					}
				}

				// If no showing child contains the point, the container itself is the target.
				return component;
			}
		}
		return component;
	}

	public static Component findFormMain() {
		Component main = null;
		Window[] topWins = Context.getObserver().getToplevelWindows();
		for (int nWin = 0; nWin < topWins.length; nWin++) {
			Container cont = (Container)topWins[nWin];
			main = getMainForComponent(cont);
			if (main != null) {
				return main;
			}
		}
		return main;
	}

	public static Component getMainForComponent(Container cont) {
		Component main = null;
		int nChildren = cont.getComponentCount();
		for (int nChild = 0; nChild < nChildren; nChild++) {
			Component c = cont.getComponent(nChild);
			Class cl = c.getClass();
			// Because endsWith is used, any class name ending in the full name also matches.
			if (cl.getName().endsWith("oracle.forms.engine.Main")) {
				return c;
			}
			if ((c instanceof Container)) {
				Container cnt = (Container)c;
				main = getMainForComponent(cnt);
				if (main != null) {
					return main;
				}
			}
		}
		// The search is depth-first, so the first match in child order wins, and null means none
		// was found.
		return main;
	}

	/**
	 * Check if the component should be ignored according to the defClnames list. Only a subset of AWT components (defClnames) are not ignored.
	 */
	public static boolean isIgnored(Object c) {
		for (String clName : ReflUtil.defClnames) {
			if (ReflUtil.isInstance(c, clName)) {
				return false;
			}
		}

		// MultiLineLabel is kept even when it is not in defClnames.
		if (ReflUtil.isInstance(c, "oracle.ewt.multiLineLabel.MultiLineLabel"))
			return false;

		return true;
	}

	public static boolean isMenu(Object c) {
		if (ReflUtil.isInstance(c, "oracle.ewt.lwAWT.lwMenu.LWMenuItem"))
			return true;
		if (ReflUtil.isInstance(c, "oracle.ewt.lwAWT.lwMenu.BaseMIContainer"))
			return true;

		return false;
	}

	public static String getTitle(Component win) {
		if (ReflUtil.isInstance(win, FORM_WND_CLNAME)) {
			boolean bFound = false;
			Method mtd = null;
			try {
				mtd = ReflUtil.getPublicMethod_NoOverload(FORM_WND_CLNAME, "getTitle");
				if (mtd != null)
					bFound = true;
			}
			catch (Exception e) {}

			// If the method lookup fails, the result is null; Util.getTitle is not tried.
			if (!bFound) {
				return null;
			}
			try {
				return (String)mtd.invoke(win, new Object[0]);
			}
			catch (Exception e) {
				return null;
			}
		}

		return Util.getTitle(win);
	}

	public static boolean isFormWindow(Component win) {
		return ReflUtil.isInstance(win, FORM_WND_CLNAME);
	}


	public static List<String> parseTreeObjectPath( String path ) {
		List<String> paths = new ArrayList<String>();
		// StringTokenizer drops empty tokens, so "a||b" gives [a, b] and an empty path gives an
		// empty list.
		StringTokenizer tokenstr = new StringTokenizer(path, PATH_DELIMITER );
		while( tokenstr.hasMoreTokens() ) {
			String s = tokenstr.nextToken();
			paths.add(s);
		}
		return paths;
	}

	public static boolean isEnumTreeLeaf( Component c ) {

		if( ReflUtil.isInstance(c, "oracle.ewt.lwAWT.LWScrollbar") )
			return true;


		return false;
	}
}
