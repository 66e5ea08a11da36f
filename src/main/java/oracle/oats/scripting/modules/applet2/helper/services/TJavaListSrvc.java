package oracle.oats.scripting.modules.applet2.helper.services;

import java.awt.Component;
import java.awt.List;
import java.awt.Rectangle;
import java.awt.event.ItemEvent;

import javax.swing.JList;
import javax.swing.JViewport;

import oracle.oats.scripting.modules.applet2.common.api.event.ResultEvent;
import oracle.oats.scripting.modules.applet2.common.api.types.JavaTestObject;
import oracle.oats.scripting.modules.applet2.helper.dispatcher.Dispatcher;
import oracle.oats.scripting.modules.applet2.helper.property.providers.ContentProvider;
import oracle.oats.scripting.modules.applet2.helper.property.providers.SelectedIndexProvider;
import oracle.oats.scripting.modules.applet2.helper.property.providers.SelectedItemProvider;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.events.MouseRequestEvent;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.Point;

/**
 * Client-side Java list service implementation
 */
public class TJavaListSrvc{

	/**
	 * Returns the index of the first item whose text equals itemText exactly; for JList the model
	 * element's toString is compared, so a null element throws.
	 */
	public static ResultEvent getIndexByItem(Object target, String itemText){
		ResultEvent result = new ResultEvent();
		if (checkTarget(target)) {
			if (target instanceof JList){
				JList list = (JList)target;
				int itemCount = list.getModel().getSize();
				for (int i = 0; i<itemCount; i++){
					Object item = list.getModel().getElementAt(i);
					if (item.toString().equals(itemText)){
						result.setData(i);
						result.setSuccess(true);
						return result;
					}
				}
			} else if (target instanceof List){
				List list = (List)target;
				int itemCount = list.getItemCount();
				for (int i = 0; i<itemCount; i++){
					String item = list.getItem(i);
					if (item.equals(itemText)){
						result.setData(i);
						result.setSuccess(true);
						return result;
					}
				}
			}
			// Reached when the target is valid but no item matches, including on an empty list.
			result.setSuccess(false);
			Dispatcher.setResultError(result, "selectItemByIndex:"+itemText+ " is not selected");
			return result;			
		} else {
			Dispatcher.setResultError(result, "selectItem: wrong target");
			return result;
		}
	
	}
	
	/**
	 * Returns the text of the list item at index
	 * 
	 * @param target
	 *            List or JList object
	 * @param index
	 *            Index of the item to return
	 * @return ResultEvent containing the text of the item at index
	 */
	public static ResultEvent getItemText(Object target, int index) {
		ResultEvent result = new ResultEvent();
		if (checkTarget(target)) {
			int itemCount = 0;
			if (target instanceof JList) {
				itemCount = ((JList) target).getModel().getSize();
			} else {
				itemCount = ((List) target).getItemCount();
			}
			if (index >= 0 && index < itemCount) {
				String value = null;
				if (target instanceof JList) {
					value = ((JList) target).getModel().getElementAt(index).toString();
				} else {
					value = ((List) target).getItem(index);
				}
				result.setData(value);
				result.setSuccess(true);
				return result;

			} else {
				Dispatcher.setResultError(result, "item index out of bounds");
				return result;
			}
		} else {
			Dispatcher.setResultError(result, "selectItemByIndex: wrong target");
			return result;
		}
	}
	
	/**
	 * Same search as getIndexByItem, but over the content provider's string array, and it returns
	 * the index of the first match.
	 */
	public static ResultEvent getItem(Object target, String itemText) {
		ResultEvent result = getContent(target);
		if (result.isSuccess()){
			// Assumes the content provider stored a String array; a null entry in it would throw
			// on equals.
			String[] items = (String[]) result.getData();
			for (int i = 0; i < items.length; i++) {
				if (items[i].equals(itemText)){
					result.setSuccess(true);
					result.setData(i);
					return result;
				}
			}
		}
		Dispatcher.setResultError(result, "item not found:" + itemText);
		return result;
	}

	/**
	 * Selects programmatically; funcKey is not used, and a JList selection replaces any existing
	 * one.
	 */
	public static ResultEvent multiSelectByIndexAPI(Object target, int index, String  funcKey) {
		ResultEvent result = new ResultEvent();
		if (checkTarget(target)) {		
			int itemCount = 0;
			if (target instanceof JList){
				itemCount = ((JList)target).getModel().getSize();				
			} else {
				itemCount = ((List)target).getItemCount();				
			}
			if (index >=0 && index < itemCount){
				if (target instanceof JList){
					((JList)target).setSelectedIndex(index);				
				} else {
					((List)target).select(index);				
				}
				result.setSuccess(true);
				return result;
			} else {
				Dispatcher.setResultError(result, "select index out of bounds");
				return result;
			}
		}else {
			Dispatcher.setResultError(result, "selectItemByIndex: wrong target");
			return result;
		}
	}

	/**
	 * Selects by clicking with the real mouse, so the list must be showing on screen and funcKey
	 * sets the modifiers.
	 */
	public static ResultEvent multiSelectByIndexRobot(Object target, int index, String  funcKey) {
		ResultEvent result = new ResultEvent();
		if (checkTarget(target)) {		
			int itemCount = 0;
			if (target instanceof JList){
				itemCount = ((JList)target).getModel().getSize();
			} else {
				itemCount = ((List)target).getItemCount();				
			}
			if (index >= 0 && index < itemCount){
				if (target instanceof JList) {
					return multiSelectByIndexRobotSwing(target, index, funcKey, result);
				} else {
					return multiSelectByIndexRobotAWT(target, index, funcKey, result);
				}
			}else {
				Dispatcher.setResultError(result, "select index out of bounds");
				return result;
			}
		} else {
			Dispatcher.setResultError(result, "selectItemByIndex: wrong target");
			return result;
		}
		
	}
	
	private static ResultEvent multiSelectByIndexRobotSwing(Object target, int index, String funcKey, ResultEvent result) {
		JList list = (JList) target;
		Rectangle cellBounds = list.getCellBounds(index, index);
		int itemWidth = list.getWidth();
		// Centre of row index, taken from the row's cell bounds so the renderer's own height
		// and padding are counted.
		int offset = cellBounds.y + cellBounds.height / 2;

		// A 2x2 rectangle centred on that point, so scrolling brings the row's centre into view
		// and the centre stays at (width/2, offset).
		Rectangle rect = new Rectangle(itemWidth / 2 - 1, offset - 1, 2, 2);
		double offsetX = rect.getCenterX();
		double offsetY = rect.getCenterY();
		list.scrollRectToVisible(rect);
		// computeVisibleRect overwrites rect with the visible area, so the centre is read
		// beforehand; afterwards rect.x/y hold the current scroll origin.
		list.computeVisibleRect(rect);
		// rect.x is scrolled-x-position, rect.y is scrolled-y-position
		double nowX = rect.getX();
		double nowY = rect.getY();
		int x, y;
			
		// Inside a scroll pane the viewport's screen position is the visible origin, so scroll
		// offset is subtracted from it; otherwise the list's own origin is used.
		if (list.getParent() instanceof JViewport) {
			x = (int) ((list.getParent()).getLocationOnScreen().x - nowX + offsetX);
			y = (int) ((list.getParent()).getLocationOnScreen().y - nowY + offsetY);
		} else {
			x = (int) (list.getLocationOnScreen().x - nowX + offsetX);
			y = (int) (list.getLocationOnScreen().y - nowY + offsetY);
		}
		
		Point itemPoint = new Point(x, y);
		// Unlike the API variant, this clicks with funcKey held, so the modifier key decides
		// whether the selection is added to, extended or replaced.
		MouseRequestEvent itemMouseRequestEvent = new MouseRequestEvent(TJavaObjectSrvc.getCallbackTimeout(), false, itemPoint, funcKey, 1);
		try {
			TJavaObjectSrvc.syncExecMouseEvent(itemMouseRequestEvent, result);
		} catch (Exception e) {
			result.setSuccess(false);			
			Dispatcher.setResultError(result, "failed to click on item");
		}
		return result;

	}

	/**
	 * Scrolls the AWT List to the top first, so row positions can be counted from the component's
	 * top edge.
	 */
	private static ResultEvent multiSelectByIndexRobotAWT(Object target, int index, String funcKey, ResultEvent result) {	
		//first, mouse wheel up
		MouseRequestEvent mouseWheelRequestEvent = new MouseRequestEvent(TJavaObjectSrvc.getCallbackTimeout(), getListCenterPoint((Component)target), -100);
		try{
			ResultEvent subResult = new ResultEvent();
			// A failed wheel step ends the call with the sub-result's data and failure flag.
			TJavaObjectSrvc.syncExecMouseEvent(mouseWheelRequestEvent, subResult);
			if(!subResult.isSuccess()){
				result.setData(subResult.getData());
				result.setSuccess(subResult.isSuccess());
				return result;
			}				
		} catch (Exception e1) {
			result.setSuccess(false);			
			Dispatcher.setResultError(result, "failed to mouse wheel up");
			return result;
		}
		
		Component component = (Component)target;
		int itemHeight = component.getFontMetrics(component.getFont()).getHeight();
		// Screen y of the row centre once the list is scrolled to the top: list top 200, 15-pixel
		// rows, index 4 gives 200 + 67.5 = 267.
		int offset = (int)((((Component)target).getLocationOnScreen().y + itemHeight * (index+0.5)));	
		// How far that centre sits below the list's bottom edge; zero or more means the row is not
		// visible.
		int overflowHeight = (offset-((Component)target).getLocationOnScreen().y-((Component)target).getHeight());
		if (overflowHeight >=0){
			// Rounded up so the row ends inside the list: an overflow of 20 with 15-pixel rows
			// scrolls 2 rows.
			int scrollDownCount = (int)Math.ceil((double)overflowHeight/itemHeight);						
			//perform mouse scroll down
			Point downButtonPosition = new Point(((Component)target).getLocationOnScreen().x+((Component)target).getBounds().width-5,
					((Component)target).getLocationOnScreen().y+((Component)target).getBounds().height-5);
			MouseRequestEvent scrollMouseRequestEvent = new MouseRequestEvent(TJavaObjectSrvc.getCallbackTimeout(), false, downButtonPosition, null, scrollDownCount);
			try {
				TJavaObjectSrvc.syncExecMouseEvent(scrollMouseRequestEvent, result);
			} catch (Exception e1) {
				result.setSuccess(false);		
				Dispatcher.setResultError(result, "failed to scroll down");
				return result;
			}
			
			// Each down-arrow click is assumed to scroll exactly one row height.
			int new_offset = offset - scrollDownCount*itemHeight;
			clickOnItem(component, result, new_offset, funcKey);
		}
		else{
			clickOnItem(component, result, offset, funcKey);
		}
		return result;
	}
	
	/**
	 * Clicks at the horizontal centre of the component, at screen y offset, holding funcKey.
	 */
	private static void clickOnItem(Component component, ResultEvent result, int offset, String funcKey) {
		int x = component.getLocationOnScreen().x+component.getWidth()/2;
		Point itemPoint = new Point(x, offset);
		
		//scroll is over, click on the item.
		MouseRequestEvent itemMouseRequestEvent = new MouseRequestEvent(TJavaObjectSrvc.getCallbackTimeout(), false, itemPoint, funcKey, 1);
		try {
			TJavaObjectSrvc.syncExecMouseEvent(itemMouseRequestEvent, result);
		} catch (Exception e) {
			result.setSuccess(false);		
			Dispatcher.setResultError(result, "failed to click on item");
		}		
	}
	
	/**
	 * Get the center point of <code> Component target </code>
	 *  in screen coordinate
	 * @param target Component reference to the control we want to get its center point
	 * @return {@link Point} the point in screen coodinate
	 */
	public static Point getListCenterPoint(Component target) {
		int x, y;		
		x = target.getLocationOnScreen().x + target.getWidth() / 2;
		y = target.getLocationOnScreen().y + target.getHeight() / 2;			
		return new Point(x, y);
	}

	/**
	 * Returns the zero-based index of the currently selected item
	 * 
	 * @param target
	 *            List or JList object
	 * @return ResultEvent containing the index of the currently selected item
	 */
	public static ResultEvent getSelectedIndex(Object target) {
		ResultEvent result = new ResultEvent();
		if (checkTarget(target)) {
			SelectedIndexProvider provider = new SelectedIndexProvider();
			JavaTestObject info = new JavaTestObject();
			provider.setProperty(info, (Component) target);
			// The provider fills info, and the value is read back under the provider's property
			// name.
			result.setData(info.getIntegerAttribute(provider.getPropertyName()));
			result.setSuccess(true);
			return result;
		} else {
			Dispatcher.setResultError(result, "selectItemByIndex: wrong target");
			return result;
		}
	}
	
	/**
	 * Returns the text of the selected items as a string array
	 * 
	 * @param target
	 *            List or JList object
	 * @return resultEvent Contaning the texts of the selected items as a string
	 *         array
	 */
	public static ResultEvent getMultiSelected(Object target) {
		ResultEvent result = new ResultEvent();
		if (checkTarget(target)) {
			if (target instanceof JList) {
				// Indices come back in ascending order, so the texts are listed in list order, not
				// in the order they were selected.
				int[] selIndecs = ((JList) target).getSelectedIndices();
				int selItemCount = selIndecs.length;
				String[] selItems = new String[selItemCount];
				for (int i = 0; i < selItemCount; i++) {
					selItems[i] = ((JList) target).getModel().getElementAt(selIndecs[i]).toString();
				}
				result.setData(selItems);
			} else {
				int[] selIndecs = ((List) target).getSelectedIndexes();
				int selItemCount = selIndecs.length;
				String[] selItems = new String[selItemCount];
				for (int i = 0; i < selItemCount; i++) {
					selItems[i] = ((List) target).getItem(selIndecs[i]);
				}
				result.setData(selItems);
			}
			result.setSuccess(true);
			return result;
		} else {
			Dispatcher.setResultError(result, "selectItemByIndex: wrong target");
			return result;
		}
	}
	
	/**
	 * Returns the text of the selected items as String
	 * 
	 * @param target
	 *            List or JList object
	 * @return ResultEvent Containing the texts of the selected items as a String
	 */
	public static ResultEvent getSelected(Object target) {
		ResultEvent result = new ResultEvent();
		if (checkTarget(target)) {
			SelectedItemProvider provider = new SelectedItemProvider();			
			JavaTestObject info = new JavaTestObject();
			provider.setProperty(info, (Component) target);
			result.setData(info.getStringAttribute(provider.getPropertyName()));
			result.setSuccess(true);
			return result;
		} else {
			Dispatcher.setResultError(result, "selectItemByIndex: wrong target");
			return result;
		}
	}

	/**
	 * Returns the text of the List/JList as a string array
	 * 
	 * @param target
	 *            List or JList object
	 * @return ResultEvent containing the text of the List/JList as a string
	 *         array
	 */
	public static ResultEvent getContent(Object target) {
		ResultEvent result = new ResultEvent();
		if (checkTarget(target)) {
			ContentProvider provider = new ContentProvider();
			JavaTestObject info = new JavaTestObject();
			provider.setProperty(info, (Component) target);
			result.setData(info.getStringArrayAttribute(provider.getPropertyName()));
			result.setSuccess(true);
			return result;
		}
		Dispatcher.setResultError(result, "getContent: wrong target");
		return result;
	}

	/**
	 * Checks if target object is a correct List or JList object
	 * 
	 * @param target
	 *            Object to check
	 * @return boolean true if target is a proper List or JList object, false
	 *         otherwise
	 */
	private static boolean checkTarget(Object target) {
		if (target == null)
			return false;
		if (target instanceof List || target instanceof JList)
			return true;
		else {
			return false;
		}
	}

	/**
	 * Selects or deselects multiple list items
	 * 
	 * @param target
	 *            List or JList object
	 * @param index
	 *            Index of the list item to be selected
	 * @return ResultEvent
	 */
	public static ResultEvent selectByIndex(Object target, int index) {
		ResultEvent result = new ResultEvent();
		int itemCount = 0;
		if (target instanceof JList) {
			itemCount = ((JList) target).getModel().getSize();
		} else {
			itemCount = ((List) target).getItemCount();
		}
		if (index >= 0 && index < itemCount) {
			if (target instanceof JList) {
				final JList jList = (JList) target;
				// Focus moves first, so the list shows the change the way a user's selection would
				// look.
				jList.requestFocus();// focus on the element you need to select
				if (jList.isSelectedIndex(index)) {
					jList.removeSelectionInterval(index, index);

					// After a deselect the lead may sit on another row, or be -1 when nothing is
					// left to scroll to.
					int lead = jList.getLeadSelectionIndex();
					if (lead != -1) {
						jList.ensureIndexIsVisible(lead);
					}
				} else {
					jList.addSelectionInterval(index, index);
					// lead == index
					jList.ensureIndexIsVisible(index);
				}
				result.setSuccess(true);
				return result;
			} else {
				if (target instanceof List) {
					final List jAWT = (List) target;
					Object selObj = jAWT.getItem(index);
					if (!jAWT.isIndexSelected(index)) {
						jAWT.select(index);
						// select and deselect raise no ItemEvent on their own, so one is sent to
						// let listeners see the change.
						jAWT.dispatchEvent(new ItemEvent(jAWT, ItemEvent.ITEM_FIRST, selObj, ItemEvent.SELECTED));
						jAWT.makeVisible(index);
					} else {
						jAWT.deselect(index);
						jAWT.dispatchEvent(new ItemEvent(jAWT, ItemEvent.ITEM_FIRST, selObj, ItemEvent.DESELECTED));
						jAWT.makeVisible(index);
					}
					result.setSuccess(true);
					return result;
				} else {
					Dispatcher.setResultError(result, "selectByIndex: wrong target");
					return result;
				}
			}
		} else {
			Dispatcher.setResultError(result, "select index out of bounds");
			return result;
		}

	}
}
