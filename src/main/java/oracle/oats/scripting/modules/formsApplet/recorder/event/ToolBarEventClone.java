/*
 * Copies a toolbar event's source and item by reflection and, when each clone is built, computes
 * the item's index through TJavaToolbarEwtSrvc. EwtToolbarActionGenerator records that index when
 * an item has no label. The one-argument newClone accepts only the exact class
 * oracle.ewt.toolBar.ToolBarEvent and returns null after logging a failure. The two-argument
 * newClone builds a clone directly from a toolbar and an item, with no checks.
 */
package oracle.oats.scripting.modules.formsApplet.recorder.event;

import java.lang.reflect.Method;
import java.util.EventObject;

import oracle.oats.scripting.modules.applet2.common.api.utilities.Logger;
import oracle.oats.scripting.modules.formsApplet.helper.services.TJavaToolbarEwtSrvc;

public class ToolBarEventClone extends EventObject {
	private static final long serialVersionUID = 1L;

	Object _item;
	int _itemIndex;
	public static Logger logger = Logger.getLogger(ToolBarEventClone.class.getSimpleName());

	private ToolBarEventClone(Object src, Object item) {
		super(src);
		_item = item;
		// The index is computed once here, so later changes to the toolbar do not change it.
		_itemIndex = TJavaToolbarEwtSrvc.getItemIndex(src, item);
	}

	public static ToolBarEventClone newClone(Object toolBarEvent) {
		try {
			Class<?> clz = toolBarEvent.getClass();
			if (!clz.getName().equals("oracle.ewt.toolBar.ToolBarEvent"))
				throw new Exception(new StringBuilder(" cannot create ToolBarEvent clone for object of class ").append(clz.getName())
						.toString());

			Method mtd = clz.getMethod("getSource");
			Object src = mtd.invoke(toolBarEvent);
			mtd = clz.getMethod("getItem");
			Object item = mtd.invoke(toolBarEvent);
			return new ToolBarEventClone(src, item);
		} catch (Exception e) {
			logger.error("error creating clone", e);
		}
		return null;

	}

	public Object getItem() {
		return _item;
	}

	public int getItemIndex() {
		return _itemIndex;
	}

	public static ToolBarEventClone newClone(Object toolbar, Object item) {
		return new ToolBarEventClone(toolbar, item);
	}

}
