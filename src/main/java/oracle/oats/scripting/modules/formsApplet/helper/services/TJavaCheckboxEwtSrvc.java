/*
 * Reads and flips the state of EWT lightweight checkboxes through reflection, caching looked-up
 * methods by class name and method name. click reads the current state with getChecked and then
 * calls setState with its negation, so each successful call toggles the box once. Failures become
 * error messages on the returned ResultEvent or a printed line.
 */
package oracle.oats.scripting.modules.formsApplet.helper.services;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import oracle.oats.scripting.modules.applet2.common.api.event.ResultEvent;
import oracle.oats.scripting.modules.applet2.helper.dispatcher.Dispatcher;
import oracle.oats.scripting.modules.formsApplet.helper.util.ReflUtil;

public class TJavaCheckboxEwtSrvc {

	/**
	 * Keyed by runtime class name and then by method name only, so two overloads with the same
	 * name share one cache slot and the first one looked up is reused.
	 */
	private static Map<String, Map<String, Method>> mtdsMap = new HashMap<String, Map<String, Method>>();
	
	public static Object callMethod(Object target, String mtdName, Object[] args) throws Exception {
		Class<?> clz = target.getClass();
		String clName = clz.getName();
		Method mtd = getMethod(clName, mtdName);
		if (mtd == null) {			
			// Wrapper argument classes are mapped to primitives, so setState with a Boolean
			// argument resolves setState(boolean). A null or empty args array looks up a
			// no-argument method.
			Class[] argTypes = new Class[]{};
			if (args != null && args.length != 0) {
				int l = args.length;
				argTypes = new Class[l];
				for (int i = 0; i < l; i++) {
					argTypes[i] = args[i].getClass();
					if (argTypes[i].getName().equals("java.lang.Integer")) {
						argTypes[i] = Integer.TYPE;
					} else if (argTypes[i].getName().equals("java.lang.Boolean")) {
						argTypes[i] = Boolean.TYPE;
					}
					
				}

			}
			mtd = clz.getMethod(mtdName, argTypes);
			if (mtd == null) {
				throw new Exception("method " + mtdName + " not found");
			} else {
				Map<String, Method> methods = mtdsMap.get(clName);
				if (methods == null) {
					methods = new HashMap<String, Method>();
					mtdsMap.put(clName, methods);
				}
				methods.put(mtdName, mtd);
			}
		} 
		return mtd.invoke(target, args);
	}

	private static Method getMethod(String clName, String mtdName) {
		Map<String, Method> methods = mtdsMap.get(clName);
		if (methods == null) {
			return null;
		}
		return methods.get(mtdName);
	}

	private static boolean checkTarget(Object target) {
		if (target == null) {
			return false;
		}
		if (!ReflUtil.isInitialized()) {
			return false;
		}

		if (ReflUtil.isInstance(target, "oracle.ewt.lwAWT.LWCheckbox")) {
			return true;
		}
		return false;
	}

	/**
	 * Returns false for an unchecked box and also for a rejected target or a reflection failure,
	 * so callers cannot tell these cases apart.
	 */
	public static boolean getChecked(Object target) {
		if (!checkTarget(target)) {
			return false;
		}
		try {
			return (Boolean) callMethod(target, "getState", new Object[] {});
		} catch (Exception e) {
			System.out.println("LWCheckbox: error calling getState - " + e.getMessage());
		}
		return false;
	}

	public static ResultEvent click(Object target) {
		ResultEvent result = new ResultEvent();
		if (!checkTarget(target)) {
			Dispatcher.setResultError(result, "click: wrong target");
			return result;
		}
		boolean checked = getChecked(target);
		try {
			callMethod(target, "setState", new Object[] { new Boolean(!checked) });
			result.setSuccess(true);
		} catch (Exception e) {
			Dispatcher.setResultError(result, "LWCheckbox : error changing state - " + e.getMessage());
		}

		return result;
	}

}
