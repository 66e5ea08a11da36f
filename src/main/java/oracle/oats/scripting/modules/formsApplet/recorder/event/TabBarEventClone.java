/*
 * Copies the source and item of a tab bar event by reflection into a plain EventObject. newClone
 * accepts classes whose name ends in TabBarEvent and reads getSource and getItem. On any failure
 * it logs the error and returns null, so callers must check for null.
 */
package oracle.oats.scripting.modules.formsApplet.recorder.event;

import java.lang.reflect.Method;
import java.util.EventObject;

import oracle.oats.scripting.modules.applet2.common.api.utilities.Logger;

public class TabBarEventClone extends EventObject {

	private static final long serialVersionUID = 1L;

	Object _item;
	public static Logger logger = Logger.getLogger(TabBarEventClone.class.getSimpleName());

	private TabBarEventClone(Object src, Object tab) {
		super(src);
		_item = tab;
	}

	public static TabBarEventClone newClone(Object tabBarEvent) {
		try {
			Class<?> clz = tabBarEvent.getClass();
			if (!clz.getName().endsWith("TabBarEvent"))
				throw new Exception(new StringBuilder(" cannot create TabBarEvent clone for object of class ").append(clz.getName())
						.toString());

			Method mtd = clz.getMethod("getSource");
			Object src = mtd.invoke(tabBarEvent);
			mtd = clz.getMethod("getItem");
			Object item = mtd.invoke(tabBarEvent);
			return new TabBarEventClone(src, item);
		} catch (Exception e) {
			logger.error("error creating clone", e);
		}
		return null;
	}

	public Object getItem() {
		return _item;
	}
}
