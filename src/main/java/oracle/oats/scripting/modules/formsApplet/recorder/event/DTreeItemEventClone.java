/*
 * Copies the source and item out of a tree item event by reflection into a plain EventObject, and
 * EwtTreeActionGenerator reads the item through the public _treeItem field. newClone accepts only
 * classes whose name ends in DTreeItemEvent. Any failure, including a rejected class or a missing
 * getter, is logged and yields null.
 */
package oracle.oats.scripting.modules.formsApplet.recorder.event;

import java.lang.reflect.Method;
import java.util.EventObject;

import oracle.oats.scripting.modules.applet2.common.api.utilities.Logger;

public class DTreeItemEventClone extends EventObject {
	private static final long serialVersionUID = 1L;
	/**
	 * Set once in the constructor; it is null when getItem returned null.
	 */
	public final Object _treeItem;
	public static Logger logger = Logger.getLogger(DTreeItemEventClone.class.getSimpleName());

	private DTreeItemEventClone(Object src, Object treeItem) {
		super(src);
		_treeItem = treeItem;
	}

	public static DTreeItemEventClone newClone(Object dTreeItemEvent) {
		try {
			Class<?> clz = dTreeItemEvent.getClass();
			if (!clz.getName().endsWith("DTreeItemEvent"))
				throw new Exception(
						new StringBuilder(" cannot create TreeItemEvent clone for object ogf class ").append(clz.getName())
								.toString());

			Method mtd = clz.getMethod("getSource");
			Object src = mtd.invoke(dTreeItemEvent);
			mtd = clz.getMethod("getItem");
			Object item = mtd.invoke(dTreeItemEvent);
			return new DTreeItemEventClone(src, item);
		} catch (Exception e) {
			logger.error("error creating clone", e);
		}
		return null;
	}

}
