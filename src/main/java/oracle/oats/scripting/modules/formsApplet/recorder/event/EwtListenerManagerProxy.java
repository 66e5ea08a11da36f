/*
 * Adds, removes and lists listeners on listener-manager objects by reflection, keeping what it
 * looks up in static maps that all callers share. The first call that finds listMgrClass null sets
 * it to that manager's class. Each of the three methods caches the Method it looks up by name, so
 * later calls reuse that Method for every manager. safeAddListener checks the manager's type and
 * skips a listener that equals one already present. getListenerMgr reads a named field off a
 * component and caches the Field for each pair of field name and component class.
 */
package oracle.oats.scripting.modules.formsApplet.recorder.event;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.EventListener;
import java.util.HashMap;
import java.util.Map;

import oracle.oats.scripting.modules.formsApplet.helper.util.ReflUtil;

public class EwtListenerManagerProxy {
	/**
	 * Keyed by method name only, so one cached Method serves every manager instance.
	 */
	static Map<String, Method> mtdCache = new HashMap<String, Method>();
	static Class listMgrClass = null;
	static Map<String, Field> mgrFldMap = new HashMap<String, Field>();

	static Method getMethod(String mtdName) {
		return mtdCache.get(mtdName);
	}

	static void keepMethod(String mtdName, Method mtd) {
		mtdCache.put(mtdName, mtd);
	}

	static boolean checkInstance(Object obj) {
		if (ReflUtil.isInstance(obj, "oracle.ewt.event.ListenerManager"))
			return true;
		return false;
	}

	/**
	 * Performs no type check and no duplicate check. A failed lookup or invoke is printed, and the
	 * listener is not added.
	 */
	static void addListener(Object mgr, Object l) {
		Method mtd = getMethod("addListener");
		try {
			if (mtd == null) {
				if (listMgrClass == null)
					listMgrClass = mgr.getClass();
				// getDeclaredMethod finds only methods declared on listMgrClass itself, not
				// inherited ones. It throws rather than returning null when the method is absent,
				// so a missing method ends in the catch.
				mtd = listMgrClass.getDeclaredMethod("addListener", new Class[] { EventListener.class });
				if (mtd != null)
					keepMethod("addListener", mtd);
			}
			if (mtd == null)
				return;
			mtd.invoke(mgr, new Object[] { l });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns without doing anything for objects that are not listener managers.
	 */
	public static void removeListener(Object mgr, Object l) {
		if (!checkInstance(mgr))
			return;
		Method mtd = getMethod("removeListener");
		try {
			if (mtd == null) {
				if (listMgrClass == null)
					listMgrClass = mgr.getClass();
				mtd = listMgrClass.getDeclaredMethod("removeListener", new Class[] { EventListener.class });
				if (mtd != null)
					keepMethod("removeListener", mtd);
			}
			if (mtd == null)
				return;
			mtd.invoke(mgr, new Object[] { l });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns true once the listener has been passed to addListener, which can still fail without
	 * reporting it. False means the object is the wrong type or the listener is already
	 * registered.
	 */
	public static boolean safeAddListener(Object mgr, Object l) {
		if (!checkInstance(mgr))
			return false;
		if (contains(mgr, l))
			return false;
		addListener(mgr, l);
		return true;
	}

	/**
	 * A null enumeration, as returned when getListeners fails, counts as not contained.
	 */
	static boolean contains(Object mgr, Object l) {
		Enumeration listeners = getListeners(mgr);
		if (listeners == null)
			return false;
		do {
			if (!listeners.hasMoreElements())
				break;
			Object list = listeners.nextElement();
			if (l.equals(list))
				return true;
		} while (true);
		return false;
	}

	/**
	 * Returns null after printing any lookup or invoke failure.
	 */
	static Enumeration getListeners(Object mgr) {
		Method mtd = getMethod("getListeners");
		try {
			if (mtd == null) {
				if (listMgrClass == null)
					listMgrClass = mgr.getClass();
				mtd = listMgrClass.getDeclaredMethod("getListeners");
				if (mtd != null)
					keepMethod("getListeners", mtd);
			}
			if (mtd == null)
				return null;
			return (Enumeration) mtd.invoke(mgr, new Object[0]);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Returns null if the component's own class does not declare the field, since inherited fields
	 * are not found, or if reading the field fails. A null comp also ends in null through the
	 * catch.
	 */
	public static Object getListenerMgr(Object comp, String fldName) {
		try {
			String key = (new StringBuilder(String.valueOf(fldName))).append('@').append(comp.getClass().getName())
					.toString();
			Field fld = mgrFldMap.get(key);
			if (fld == null) {
				Class clz = comp.getClass();
				fld = clz.getDeclaredField(fldName);
				fld.setAccessible(true);
				mgrFldMap.put(key, fld);
			}
			return fld.get(comp);
		} catch (Exception e) {
			return null;
		}
	}

}
