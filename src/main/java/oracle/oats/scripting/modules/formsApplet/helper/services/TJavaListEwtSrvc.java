/*
 * Answers list queries and selections on an EWT lightweight list for test scripts, returning every
 * outcome in a ResultEvent. Each public method first runs checkTarget. Reads, bounds checks and
 * selection then go through ListUtil, and item indices are 0-based. The API variant of
 * multi-select sets the selection directly and enables a button reached through private fields.
 * The Robot variant clicks the item's centre with a mouse request instead.
 */
package oracle.oats.scripting.modules.formsApplet.helper.services;

import java.awt.Rectangle;
import java.lang.reflect.Field;

import oracle.oats.scripting.modules.applet2.common.api.event.ResultEvent;
import oracle.oats.scripting.modules.applet2.helper.dispatcher.Dispatcher;
import oracle.oats.scripting.modules.applet2.helper.services.TJavaObjectSrvc;
import oracle.oats.scripting.modules.formsApplet.helper.util.ListUtil;
import oracle.oats.scripting.modules.formsApplet.helper.util.ReflUtil;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.events.MouseRequestEvent;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.Point;

public class TJavaListEwtSrvc {

	/**
	 * Compares ignoring case and returns the first matching index, skipping items whose text is
	 * null. For items "Red" and "GREEN", searching "green" yields 1. When nothing matches, the
	 * result is failed with an error message.
	 */
	public static ResultEvent getIndexByItem(Object target, String itemText) {
		ResultEvent result = new ResultEvent();
		if(checkTarget(target) != true){
			Dispatcher.setResultError(result, "getIndexByItem: wrong target");
			return result;
		}
		
		int count = ListUtil.getCount(target);
		for(int i=0; i<count; i++){
			String item = ListUtil.getItemText(target, i);
			if(item != null){
				if(item.equalsIgnoreCase(itemText)){
					result.setData(i);
					result.setSuccess(true);
					return result;
				}
			}
		}
		result.setSuccess(false);
		Dispatcher.setResultError(result, "selectIndexByItem:" + itemText + " is not selected");
		return result;
	}
	
	public static ResultEvent getItemText(Object target, int index) {
		ResultEvent result = new ResultEvent();
		if(checkTarget(target) != true){
			Dispatcher.setResultError(result, "getItemText: wrong target");
			return result;
		}
		int itemCount = ListUtil.getCount(target);
		// The bounds check allows indices 0 to count minus 1; for a list of three items, index 3
		// is rejected.
		if (index >= 0 && index < itemCount) {
			String value = ListUtil.getItemText(target, index);
			if (value == null) {
				Dispatcher.setResultError(result, "cannot get item Text for index " + index);
				return result;
			} else {
				result.setData(value);
				result.setSuccess(true);
				return result;
			}
		}else{
			Dispatcher.setResultError(result, "item index out of bounds");
			return result;	
		}
	}
	
	
	// Same as getIndexByItem.
	public static ResultEvent getItem(Object target, String itemText) {
		return TJavaListEwtSrvc.getIndexByItem(target, itemText);
	}

	public static ResultEvent multiSelectByIndexAPI(Object target, int index, String funcKey) {
		ResultEvent result = new ResultEvent();
		if(checkTarget(target) != true){
			Dispatcher.setResultError(result, "selectItemByIndex: wrong target");
			return result;
		}
		int itemCount = ListUtil.getCount(target);
		if (index >= 0 && index < itemCount) {
			// Selects through ListUtil without a mouse event. It then walks the private fields
			// _iListenerManager, then _listener, then m_okBtn, and enables that button.
			ListUtil.select(target, index);
			try {
				Field f = ReflUtil.getDeclaredField(target.getClass(), "_iListenerManager");
				Object iListenerManager = f.get(target);
				f = ReflUtil.getDeclaredField(iListenerManager.getClass(), "_listener");
				Object win = f.get(iListenerManager);
				f = ReflUtil.getDeclaredField(win, "m_okBtn");
				Object okBtn = f.get(win);
				ReflUtil.executeMethod(okBtn, "setEnabled", new Class[] { boolean.class }, new Object[] { true });
			} catch (Throwable e) {
				e.printStackTrace();
			}
			result.setSuccess(true);
			return result;
		} else {
			Dispatcher.setResultError(result, "select index out of bounds");
			return result;
		}
	}

	public static ResultEvent multiSelectByIndexRobot(Object target, int index, String funcKey) {
		ResultEvent result = new ResultEvent();
		if(checkTarget(target) != true){
			Dispatcher.setResultError(result, "selectItemByIndex: wrong target");
			return result;
		}
		int itemCount = ListUtil.getCount(target);
		if (index >= 0 && index < itemCount) {
			// Scrolls the item into view first so that its rectangle lies in the visible area
			// before the click point is taken from it.
			ListUtil.makeVisible(target, index);
			Rectangle r = ListUtil.getItemRectangle(target, index);
			if (r == null) {
				Dispatcher.setResultError(result, "cannot find item coordinates");
				return result;
			} else {
				// Clicks the item's centre: a rectangle at x 0, y 40 with width 100 and height 20
				// gives (50, 50). funcKey is passed along with this single-click request.
				Point pt = new Point(r.x + r.width / 2, r.y + r.height / 2);
				MouseRequestEvent itemMouseRequestEvent = new MouseRequestEvent(TJavaObjectSrvc.getCallbackTimeout(), false, pt, funcKey, 1);
				try {
					TJavaObjectSrvc.syncExecMouseEvent(itemMouseRequestEvent, result);
				} catch (Exception e) {
					result.setSuccess(false);
					Dispatcher.setResultError(result, "failed to click on item");
					return result;
				}
				// Reached only when the click did not throw.
				result.setSuccess(true);
				return result;
			}
		} else {
			Dispatcher.setResultError(result, "select index out of bounds");
			return result;
		}
	}

	public static ResultEvent getSelectedIndex(Object target) {
		ResultEvent result = new ResultEvent();
		if(checkTarget(target) != true){
			Dispatcher.setResultError(result, "selectItemByIndex: wrong target");
			return result;
		}
		// Stores whatever index ListUtil returns and always reports success for a valid target.
		int index = ListUtil.getSelectedIndex(target);
		result.setData(index);
		result.setSuccess(true);
		return result;
	}

	public static ResultEvent getMultiSelected(Object target) {
		ResultEvent result = new ResultEvent();
		if(checkTarget(target) != true){
			Dispatcher.setResultError(result, "getMultiSelected: wrong target");
			return result;
		}
		int[] indexes = ListUtil.getSelectedIndexes(target);
		// A null from ListUtil becomes an empty array, so callers always receive an array.
		if (indexes == null) {
			indexes = new int[0];
		}
		result.setSuccess(true);
		result.setData(indexes);
		return result;
	}

	public static ResultEvent getSelected(Object target) {
		ResultEvent result = new ResultEvent();
		if(checkTarget(target) != true){
			Dispatcher.setResultError(result, "getSelected: wrong target");
			return result;
		}
		// The text is stored as returned, even when null, and success is still reported.
		String text = ListUtil.getSelectedItem(target);
		result.setData(text);
		result.setSuccess(true);
		return result;
	}

	
	public static ResultEvent getContent(Object target) {
		ResultEvent result = new ResultEvent();
		if(checkTarget(target) != true){
			Dispatcher.setResultError(result, "getContent: wrong target");
			return result;
		}
		// The array from ListUtil is stored as is, null included, with success set.
		String[] content = ListUtil.getContent(target);
		result.setData(content);	
		result.setSuccess(true);
		return result;
	}

	/**
	 * Unlike the grid check, it does not test for null itself; how a null target is handled
	 * depends on ReflUtil.isInstance.
	 */
	private static boolean checkTarget(Object target){
		if(!ReflUtil.isInitialized()){return false;}
		if(ReflUtil.isInstance(target, "oracle.ewt.lwAWT.LWList")){
			return true;
		}
		return false;
	}
	
}
