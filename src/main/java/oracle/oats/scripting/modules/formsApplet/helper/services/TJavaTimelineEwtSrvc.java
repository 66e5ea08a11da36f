/*
 * Opens a Timeline component's popup menu and activates the item whose caption matches, driving
 * the component entirely through reflection. Reflective calls go through callMethod and
 * callStaticMethod, which resolve each Method once and keep it in one shared static map keyed by
 * class name and method name. selectPopupMenu checks the target, reads the component's private
 * mouseListener field, picks out TimelineUnitHandler listeners, reads the first handler's
 * popupMenu field, shows it at the target's centre and activates the matching item. Every outcome,
 * including exceptions, is handed back in a ResultEvent rather than thrown.
 */
package oracle.oats.scripting.modules.formsApplet.helper.services;

import java.awt.AWTEventMulticaster;
import java.lang.reflect.Method;
import java.util.EventListener;
import java.util.HashMap;
import java.util.Map;

import oracle.oats.scripting.modules.applet2.common.api.event.ResultEvent;
import oracle.oats.scripting.modules.applet2.helper.dispatcher.Dispatcher;
import oracle.oats.scripting.modules.formsApplet.helper.util.LWPopupMenuUtil;
import oracle.oats.scripting.modules.formsApplet.helper.util.ReflResult;
import oracle.oats.scripting.modules.formsApplet.helper.util.ReflUtil;

public class TJavaTimelineEwtSrvc {
	
	/**
	 * Class name, then method name, to resolved Method. It is filled lazily and shared by both
	 * call helpers.
	 */
	private static Map<String, Map<String, Method>> mtdsMap = new HashMap<String, Map<String, Method>>();
	
	/**
	 * Returns null when either the class or the method name has not been cached yet.
	 */
	private static Method getMethod(String clName, String mtdName) {
		Map<String, Method> methodsMap = mtdsMap.get(clName);
		if (methodsMap == null) {
			return null;
		} else {
			return methodsMap.get(mtdName);
		}
	}
	
	/**
	 * The cache key ignores argsType, so after the first lookup the same Method is reused for that
	 * class and name. A NoSuchMethodException from getMethod and any exception from invoke reach
	 * the caller.
	 */
	public static Object callMethod(Object obj, String mtdName, Class[] argsType, Object[] args) throws Exception {
		Class clz = obj.getClass();
		String clName = clz.getName();
		Method mtd = getMethod(clName, mtdName);
		if (mtd == null) {
			mtd = clz.getMethod(mtdName, argsType);
			if (mtd == null) {
				throw new Exception("method " + mtdName + " not found");
			} else {
				Map<String, Method> methodsMap = mtdsMap.get(clName);
				if (methodsMap == null) {
					methodsMap = new HashMap<String, Method>();
					mtdsMap.put(clName, methodsMap);
				}
				methodsMap.put(mtdName, mtd);
			}
		}
		return mtd.invoke(obj, args);
	}
	
	/**
	 * Uses the same cache as callMethod, so a static and an instance method with one name on one
	 * class share an entry. The null receiver is what makes the call static.
	 */
	public static Object callStaticMethod(Class clz, String mtdName, Class[] argsType, Object[] args) throws Exception {
		String clName = clz.getName();
		Method mtd = getMethod(clName, mtdName);
		if (mtd == null) {
			mtd = clz.getMethod(mtdName, argsType);
			if (mtd == null) {
				throw new Exception("method " + mtdName + " not found");
			} else {
				Map<String, Method> methodsMap = mtdsMap.get(clName);
				if (methodsMap == null) {
					methodsMap = new HashMap<String, Method>();
					mtdsMap.put(clName, methodsMap);
				}
				methodsMap.put(mtdName, mtd);
			}
		}
		return mtd.invoke(null, args);
	}
	
	public static ResultEvent selectPopupMenu(Object target, String caption) {
		ResultEvent resEvent = new ResultEvent();
		if (!checkTarget(target)) {
			Dispatcher.setResultError(resEvent, "selectPopupMenu: wrong target");
			return resEvent;
		}
		try {
			// mouseListener is not public, so it is read as a declared field of
			// java.awt.Component.
			ReflResult reflRes = ReflUtil.getDeclaredFieldValue(java.awt.Component.class.getName(), "mouseListener", target);
			if (reflRes.error != null) {
				throw reflRes.error;
			}
			Object mouseListener = reflRes.retValue;
			// getListeners filters the listener chain down to TimelineUnitHandler instances; that
			// class is loaded by name through ReflUtil.
			Object [] unitsHandlerList = (Object [])callStaticMethod(AWTEventMulticaster.class, "getListeners", new Class[]{EventListener.class, Class.class}, new Object[]{mouseListener, ReflUtil.getClass("oracle.apps.wps.gantt.client.events.TimelineUnitHandler")});
			if (unitsHandlerList == null || unitsHandlerList.length == 0) {
				Dispatcher.setResultError(resEvent, "selectPopupMenu: failed to get the listeners");
				return resEvent;
			}
			// Only the first TimelineUnitHandler is used; if it is disabled nothing is shown, and
			// an error is reported.
			boolean enabled = ((Boolean)callMethod(unitsHandlerList[0], "isEnabled", new Class[]{}, new Object[]{})).booleanValue();
			if (enabled) {
				reflRes = ReflUtil.getDeclaredFieldValue("oracle.apps.wps.gantt.client.events.TimelineUnitHandler", "popupMenu", unitsHandlerList[0]);
				if (reflRes.error != null) {
					throw reflRes.error;
				}
				Object lwPopupMenu = reflRes.retValue;
				// Popup anchor is the target's centre in its own coordinates, e.g. width 40 gives 20.
				int x = ((Integer)callMethod(target, "getWidth", new Class[]{}, new Object[]{})).intValue() / 2;
				int y = ((Integer)callMethod(target, "getHeight", new Class[]{}, new Object[]{})).intValue() / 2;
				callMethod(lwPopupMenu, "popup", new Class[]{java.awt.Component.class, Integer.TYPE, Integer.TYPE}, new Object[]{target, new Integer(x), new Integer(y)});
				// Waits 500 ms between showing the popup and searching it for the caption.
				Thread.sleep(500);
				Object lwMenuItem = LWPopupMenuUtil.getPopupMenuItem(lwPopupMenu, caption);
				// A missing or disabled item is reported as an error.
				if (lwMenuItem != null && ((Boolean)callMethod(lwMenuItem, "isEnabled", new Class[]{}, new Object[]{})).booleanValue()) {
					callMethod(lwMenuItem, "activate", new Class[]{}, new Object[]{});
				} else {
					Dispatcher.setResultError(resEvent, "selectPopupMenu: menu item not found or disabled");
					return resEvent;
				}
			} else {
				Dispatcher.setResultError(resEvent, "selectPopupMenu: popup menu disabled");
				return resEvent;
			}
			// Reached only after activate returned without an exception.
			resEvent.setSuccess(true);
			return resEvent;
		} catch (Exception ex) {
			ex.printStackTrace();
			Dispatcher.setResultException(resEvent, ex);
			return resEvent;
		}
	}
	
	/**
	 * True only for a non-null instance of the Timeline class, tested by class name.
	 */
	private static boolean checkTarget(Object tgt) {
		if (tgt == null) {
			return false;
		}
		if (ReflUtil.isInstance(tgt, "oracle.apps.fnd.gantt.timeline.Timeline")) {
			return true;
		}
		return false;
	}
}
