/*
 * Clicks items on an EWT toolbar, chosen by label or help text or by index, and offers helpers
 * that query the toolbar and its items. Each helper resolves its target method once through
 * ReflUtil.getMethod, stores it under a fixed key in the shared calledMtds cache, then invokes it
 * with ReflUtil.callMethod. Helpers print errors and return null or -1 rather than throwing. The
 * click methods turn the chosen item's location and size, plus the toolbar's screen position, into
 * the item's screen centre. They then run one synchronous mouse request through TJavaObjectSrvc
 * and report the outcome in a ResultEvent.
 */
package oracle.oats.scripting.modules.formsApplet.helper.services;

import java.awt.Dimension;
import java.awt.Point;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import oracle.oats.scripting.modules.applet2.common.api.event.ResultEvent;
import oracle.oats.scripting.modules.applet2.helper.dispatcher.Dispatcher;
import oracle.oats.scripting.modules.applet2.helper.services.TJavaObjectSrvc;
import oracle.oats.scripting.modules.formsApplet.helper.util.ReflResult;
import oracle.oats.scripting.modules.formsApplet.helper.util.ReflUtil;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.events.MouseRequestEvent;

public class TJavaToolbarEwtSrvc {
	/**
	 * Keys are names chosen by each helper, not always the reflected method name. For example,
	 * "getItemByIndex" maps to ToolBar.getItem(int). Keys must therefore stay distinct across
	 * helpers. Reads and writes synchronize on the map itself.
	 */
	static Map<String, Method> calledMtds = new HashMap<String, Method>();

	static Method getCalledMethod(String mtdname) {
		Method mtd = null;
		synchronized (calledMtds) {
			mtd = calledMtds.get(mtdname);
		}
		return mtd;
	}

	static void keepCalledMethod(String mtdName, Method mtd) {
		synchronized (calledMtds) {
			calledMtds.put(mtdName, mtd);
		}
	}

	/**
	 * Unlike the other helpers, this one does no instance check; clickItemByLabel runs checkTarget
	 * before calling it.
	 */
	static Object[] getItems(Object tgt) {
		String mtdName = "";
		// The assignment inside the call also sets mtdName for the error messages below.
		Method mtd = getCalledMethod(mtdName = "getItems");
		if (mtd == null) {
			try {
				mtd = ReflUtil.getMethod("oracle.ewt.toolBar.ToolBar", "getItems", null);
			} catch (Exception ex1) {
				System.out.println("Error finding toolbar#" + mtdName + " Method: " + ex1.getMessage());
				ex1.printStackTrace();
				return null;
			}
			// A null lookup is not cached, so the next call tries again.
			if (mtd != null) {
				keepCalledMethod(mtdName, mtd);
			}
		}
		if (mtd == null) {
			return null;
		}
		ReflResult res = ReflUtil.callMethod(mtd, tgt, null);
		if (res.error != null) {
			System.out.println("error calling toolbar#" + mtdName + " method: " + res.error.getMessage());
			res.error.printStackTrace();
			return null;
		} else {
			return (Object[]) res.retValue;
		}
	}

	static Object getItemByIndex(Object tgt, int itemIdx) {
		String mtdName = "";
		if (!ReflUtil.isInstance(tgt, "oracle.ewt.toolBar.ToolBar")) {
			return null;
		}
		Method mtd = getCalledMethod(mtdName = "getItemByIndex");
		if (mtd == null) {
			try {
				mtd = ReflUtil.getMethod("oracle.ewt.toolBar.ToolBar", "getItem", new Class[] { int.class });
			} catch (Exception ex1) {
				// substring drops the last 7 characters of "getItemByIndex" (14 - 7 = 7), so the
				// message names "getItem".
				System.out.println("Error finding toolbar#" + mtdName.substring(0, mtdName.length() - 7) + " Method: " + ex1.getMessage());
				ex1.printStackTrace();
				return null;
			}
			if (mtd != null) {
				keepCalledMethod(mtdName, mtd);
			}
		}
		if (mtd == null) {
			return null;
		}
		// The index is passed through unchecked; any failure of the reflective call comes back as
		// null.
		ReflResult res = ReflUtil.callMethod(mtd, tgt, new Object[] { new Integer(itemIdx) });
		if (res.error != null) {
			System.out.println("error calling toolbar#" + mtdName.substring(0, mtdName.length() - 7) + " method: " + res.error.getMessage());
			res.error.printStackTrace();
			return null;
		} else {
			return res.retValue;
		}
	}

	public static String getItemHelpText(Object item) {
		String mtdName = "";
		if (!ReflUtil.isInstance(item, "oracle.ewt.toolBar.ToolBarItem")) {
			return null;
		}
		// The result is cast to String, so the reflected method must return a String or null.
		Method mtd = getCalledMethod(mtdName = "getHelpText");
		if (mtd == null) {
			try {
				mtd = ReflUtil.getMethod("oracle.ewt.toolBar.ToolBarItem", "getHelpText", null);
			} catch (Exception ex1) {
				System.out.println("Error finding toolbarItem#" + mtdName + " Method: " + ex1.getMessage());
				ex1.printStackTrace();
				return null;
			}
			if (mtd != null) {
				keepCalledMethod(mtdName, mtd);
			}
		}
		if (mtd == null) {
			return null;
		}
		ReflResult res = ReflUtil.callMethod(mtd, item, null);
		if (res.error != null) {
			System.out.println("error calling toolbarItem#" + mtdName + " method: " + res.error.getMessage());
			res.error.printStackTrace();
			return null;
		} else {
			return (String) res.retValue;
		}
	}

	static Point getItemLocation(Object item) {
		String mtdName = "";
		if (!ReflUtil.isInstance(item, "oracle.ewt.toolBar.ToolBarItem")) {
			return null;
		}
		// The key differs from the reflected getLocation. The click methods treat the returned
		// point as relative to the toolbar.
		Method mtd = getCalledMethod(mtdName = "getItemLocation");
		if (mtd == null) {
			try {
				mtd = ReflUtil.getMethod("oracle.ewt.toolBar.ToolBarItem", "getLocation", null);
			} catch (Exception ex1) {
				System.out.println("Error finding toolbarItem#getLocation Method: " + ex1.getMessage());
				ex1.printStackTrace();
				return null;
			}
			if (mtd != null) {
				keepCalledMethod(mtdName, mtd);
			}
		}
		if (mtd == null) {
			return null;
		}
		ReflResult res = ReflUtil.callMethod(mtd, item, null);
		if (res.error != null) {
			System.out.println("error calling toolbarItem#getLocation method: " + res.error.getMessage());
			res.error.printStackTrace();
			return null;
		} else {
			return (Point) res.retValue;
		}
	}

	static Dimension getItemSize(Object item) {
		String mtdName = "";
		if (!ReflUtil.isInstance(item, "oracle.ewt.toolBar.ToolBarItem")) {
			return null;
		}
		// Stored under "getItemSize" while the reflected method is ToolBarItem.getSize.
		Method mtd = getCalledMethod(mtdName = "getItemSize");
		if (mtd == null) {
			try {
				mtd = ReflUtil.getMethod("oracle.ewt.toolBar.ToolBarItem", "getSize", null);
			} catch (Exception ex1) {
				System.out.println("Error finding toolbarItem#getSize Method: " + ex1.getMessage());
				ex1.printStackTrace();
				return null;
			}
			if (mtd != null) {
				keepCalledMethod(mtdName, mtd);
			}
		}
		if (mtd == null) {
			return null;
		}
		ReflResult res = ReflUtil.callMethod(mtd, item, null);
		if (res.error != null) {
			System.out.println("error calling toolbarItem#getSize method: " + res.error.getMessage());
			res.error.printStackTrace();
			return null;
		} else {
			return (Dimension) res.retValue;
		}
	}

	public static String getItemLabel(Object item) {
		String mtdName = "";
		// Only ToolBarButton items have a label here. Other items return null, which lets
		// clickItemByLabel fall back to help text.
		if (!ReflUtil.isInstance(item, "oracle.ewt.toolBar.ToolBarButton")) {
			return null;
		}
		Method mtd = getCalledMethod(mtdName = "getItemLabel");

		if (mtd == null) {
			try {
				mtd = ReflUtil.getMethod("oracle.ewt.toolBar.ToolBarButton", "getLabel", null);
			} catch (Exception ex1) {
				System.out.println("Error finding toolbarButton#getLabel Method: " + ex1.getMessage());
				ex1.printStackTrace();
				return null;
			}
			if (mtd != null) {
				keepCalledMethod(mtdName, mtd);
			}
		}
		if (mtd == null) {
			return null;
		}
		ReflResult res = ReflUtil.callMethod(mtd, item, null);
		if (res.error != null) {
			System.out.println("error calling toolbarButton#getlabel method: " + res.error.getMessage());
			res.error.printStackTrace();
			return null;
		} else {
			return (String) res.retValue;
		}
	}

	/**
	 * Matching ignores case. The first item whose label, or failing that its help text, equals the
	 * argument is clicked.
	 */
	public static ResultEvent clickItemByLabel(Object tgt, String label) {
		ResultEvent resEvent = new ResultEvent();
		if (!checkTarget(tgt)) {
			Dispatcher.setResultError(resEvent, "clickItemByLabel(String label): wrong target");
			return resEvent;
		}
		Object[] items = getItems(tgt);
		if (items == null || items.length == 0) {
			Dispatcher.setResultError(resEvent, "clickItemByLabel(String label): cannot find items");
			return resEvent;
		}
		Object clickItem = null;
		String itemLabel = "";
		String itemHelp = "";
		for (Object item : items) {
			itemLabel = getItemLabel(item);
			if (itemLabel != null && itemLabel.equalsIgnoreCase(label)) {
				clickItem = item;
				break;
			}
			itemHelp = getItemHelpText(item);
			if (itemHelp != null && itemHelp.equalsIgnoreCase(label)) {
				clickItem = item;
				break;
			}
		}
		if (clickItem == null) {
			Dispatcher.setResultError(resEvent, "toolbar: cannot find item position");
			return resEvent;
		}
		Point pt = getItemLocation(clickItem);
		if (pt == null) {
			Dispatcher.setResultError(resEvent, "toolbar: cannot find item location");
			return resEvent;
		}
		Dimension dm = getItemSize(clickItem);
		if (dm == null) {
			Dispatcher.setResultError(resEvent, "toolbar: cannot find item size");
			return resEvent;
		}
		// Centre in screen coordinates. For example, an item at (10,4) of size 24x20 on a toolbar
		// at screen (100,50) gives x = 10+100+12 = 122 and y = 4+50+10 = 64.
		oracle.oats.scripting.modules.functionalTest.common.api.internal.types.Point pos = new oracle.oats.scripting.modules.functionalTest.common.api.internal.types.Point(pt.x + ((java.awt.Component) tgt).getLocationOnScreen().x + dm.width / 2, pt.y + ((java.awt.Component) tgt).getLocationOnScreen().y + dm.height / 2);
		MouseRequestEvent mouseReqEvent = new MouseRequestEvent(TJavaObjectSrvc.getCallbackTimeout(), false, pos, "", 1);
		try {
			// Success is set only if syncExecMouseEvent returns normally. An exception is replaced
			// by a fixed error message.
			TJavaObjectSrvc.syncExecMouseEvent(mouseReqEvent, resEvent);
			resEvent.setSuccess(true);
		} catch (Exception ex) {
			resEvent.setSuccess(false);
			Dispatcher.setResultError(resEvent, "failed to click on toolbar button");
		}
		return resEvent;
	}

	public static ResultEvent clickItemByIndex(Object tgt, int index) {
		ResultEvent resEvent = new ResultEvent();
		if (!checkTarget(tgt)) {
			Dispatcher.setResultError(resEvent, "clickItemByIndex(int index): wrong target");
			return resEvent;
		}
		// A null item covers both an index with no item and any reflective failure; the error
		// message includes the index.
		Object item = getItemByIndex(tgt, index);
		if (item == null) {
			Dispatcher.setResultError(resEvent, "clickItemByIndex(int index): cannot getItem by index " + index);
			return resEvent;
		}
		Point pt = getItemLocation(item);
		if (pt == null) {
			Dispatcher.setResultError(resEvent, "toolbar: cannot find item location");
			return resEvent;
		}
		Dimension dm = getItemSize(item);
		if (dm == null) {
			Dispatcher.setResultError(resEvent, "toolbar: cannot find item size");
			return resEvent;
		}
		// Same centre calculation as in clickItemByLabel.
		oracle.oats.scripting.modules.functionalTest.common.api.internal.types.Point pos = new oracle.oats.scripting.modules.functionalTest.common.api.internal.types.Point(pt.x + ((java.awt.Component) tgt).getLocationOnScreen().x + dm.width / 2, pt.y + ((java.awt.Component) tgt).getLocationOnScreen().y + dm.height / 2);
		MouseRequestEvent mouseReqEvent = new MouseRequestEvent(TJavaObjectSrvc.getCallbackTimeout(), false, pos, "", 1);
		try {
			TJavaObjectSrvc.syncExecMouseEvent(mouseReqEvent, resEvent);
			resEvent.setSuccess(true);
		} catch (Exception ex) {
			resEvent.setSuccess(false);
			Dispatcher.setResultError(resEvent, "failed to click on toolbar button");
		}
		return resEvent;
	}

	/**
	 * Also false until ReflUtil is initialized. Only the click methods use this check; the public
	 * query helpers do their own instance test.
	 */
	static boolean checkTarget(Object tgt) {
		if (tgt == null) {
			return false;
		}
		if (!ReflUtil.isInitialized()) {
			return false;
		}
		if (ReflUtil.isInstance(tgt, "oracle.ewt.toolBar.ToolBar")) {
			return true;
		}
		return false;
	}

	/**
	 * Return the item object by its gui point x, y
	 */
	public static Object getItemAt(Object tgt, int x, int y) {
		// Coordinates are boxed and passed to ToolBar.getItemAt(int,int). Null comes back for a
		// non-toolbar target or any lookup or call failure.
		String mtdName = "";
		if (!ReflUtil.isInstance(tgt, "oracle.ewt.toolBar.ToolBar")) {
			return null;
		}
		Method mtd = getCalledMethod(mtdName = "getItemAt");
		if (mtd == null) {
			try {
				mtd = ReflUtil.getMethod("oracle.ewt.toolBar.ToolBar", "getItemAt", new Class[] { int.class, int.class });
			} catch (Exception ex1) {
				System.out.println("Error finding toolbar#getItemAt Method: " + ex1.getMessage());
				ex1.printStackTrace();
				return null;
			}
			if (mtd != null) {
				keepCalledMethod(mtdName, mtd);
			}
		}
		if (mtd == null) {
			return null;
		}
		ReflResult res = ReflUtil.callMethod(mtd, tgt, new Object[] { new Integer(x), new Integer(y) });
		if (res.error != null) {
			System.out.println("error calling toolbar#getItem method: " + res.error.getMessage());
			res.error.printStackTrace();
			return null;
		} else {
			return res.retValue;
		}
	}

	/**
	 * Return the index of the given item in the toolbar, or -1
	 */
	public static int getItemIndex(Object tgt, Object item) {
		// Every failure path returns -1: wrong target, a null or non-item argument, or an error
		// resolving or calling the method. So -1 does not by itself mean the item is absent.
		String mtdName = "";
		if (!ReflUtil.isInstance(tgt, "oracle.ewt.toolBar.ToolBar")) {
			return -1;
		}
		if (item == null || !ReflUtil.isInstance(item, "oracle.ewt.toolBar.ToolBarItem")) {
			return -1;
		}
		Method mtd = getCalledMethod(mtdName = "getItemIndex");
		if (mtd == null) {
			try {
				// The parameter type is loaded by name through ReflUtil so the signature matches
				// ToolBar.getItemIndex(ToolBarItem).
				mtd = ReflUtil.getMethod("oracle.ewt.toolBar.ToolBar", "getItemIndex", new Class[] { ReflUtil.getClass("oracle.ewt.toolBar.ToolBarItem") });
			} catch (Exception ex1) {
				System.out.println("Error finding toolbar#getItem Index Method: " + ex1.getMessage());
				ex1.printStackTrace();
				return -1;
			}
			if (mtd != null) {
				keepCalledMethod(mtdName, mtd);
			}
		}
		if (mtd == null) {
			return -1;
		}
		ReflResult res = ReflUtil.callMethod(mtd, tgt, new Object[] { item });
		if (res.error != null) {
			System.out.println("error calling toolbar#getItem Index method: " + res.error.getMessage());
			res.error.printStackTrace();
			return -1;
		} else {
			// The reflected method returns a boxed Integer, which is unboxed here.
			return ((Integer) res.retValue).intValue();
		}
	}
}
