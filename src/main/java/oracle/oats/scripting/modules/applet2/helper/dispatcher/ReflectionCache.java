/*
 * Caches reflected Method objects in two levels, looked up by class name and then by method name.
 * A class's inner table is created the first time one of its methods is added. A later add under
 * the same names replaces the earlier Method. A lookup returns null when either the class or the
 * method is unknown.
 */
package oracle.oats.scripting.modules.applet2.helper.dispatcher;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Hashtable;

public class ReflectionCache {

	private Hashtable<String, MethodCache> map = new Hashtable<String, MethodCache>();
		
	/**
	 * Empties every inner table before dropping them. Any MethodCache still held elsewhere is then
	 * empty too.
	 */
	public void clear() {
		final Collection<MethodCache> values = map.values();
		for (MethodCache mtdCache : values) {
			mtdCache.clear();
		}
		map.clear();
	}

	/**
	 * Hashtable rejects null keys and values, so a null name or Method throws
	 * NullPointerException.
	 */
	public void addMethod(final String clsName, final String mtdName, final Method mtd) {
		MethodCache mtdCache = map.get(clsName);
		if (mtdCache == null) {
			mtdCache = new MethodCache();
			map.put(clsName, mtdCache);
		}
		mtdCache.addMethod(mtdName, mtd);
	}

	public Method getMethod(final String clsName, final String mtdName) {
		final MethodCache mtdCache = map.get(clsName);
		if (mtdCache == null) {
			return null;
		}
		return mtdCache.getMethod(mtdName);
	}

	class MethodCache {

		Hashtable<String, Method> mtdMap = new Hashtable<String, Method>();

		void clear() {
			mtdMap.clear();
		}

		void addMethod(final String mtdName, final Method mtd) {
			final Method oldMtd = mtdMap.get(mtdName);
			if (oldMtd != null) {
				mtdMap.remove(mtdName);
			}
			mtdMap.put(mtdName, mtd);
		}

		Method getMethod(final String mtdName) {
			return mtdMap.get(mtdName);
		}
	}
}
