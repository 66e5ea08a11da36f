/*
 * Reads and changes the selection of Swing JComboBox and AWT Choice components, and reports each
 * outcome in a ResultEvent. Read methods let a property provider fill a fresh JavaTestObject and
 * return the attribute it set. Selection either goes through the component API, or simulates user
 * clicks: open the list, optionally click the scroll area, then click the item at a computed
 * offset. Problems are reported through Dispatcher.setResultError rather than thrown.
 */
package oracle.oats.scripting.modules.applet2.helper.services;

import java.awt.Choice;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.event.ItemEvent;

import javax.swing.JComboBox;

import oracle.oats.scripting.modules.applet2.common.api.event.ResultEvent;
import oracle.oats.scripting.modules.applet2.common.api.types.JavaTestObject;
import oracle.oats.scripting.modules.applet2.helper.dispatcher.Dispatcher;
import oracle.oats.scripting.modules.applet2.helper.property.providers.ContentProvider;
import oracle.oats.scripting.modules.applet2.helper.property.providers.SelectedIndexProvider;
import oracle.oats.scripting.modules.applet2.helper.property.providers.SelectedItemProvider;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.events.MouseRequestEvent;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.Point;

public class TJavaComboboxSrvc 
{
	/**
	 * Only a non-null JComboBox or Choice passes.
	 */
	private static boolean checkTarget(Object target) 
	{
		if (target == null) 
			return false;
		if (!(target instanceof JComboBox || target instanceof Choice)) 
			return false;
		return true;
	}
	
	
	/**
	 * Scans the items in order and returns the index of the first whose text equals itemText
	 * exactly; JComboBox items are compared through toString.
	 */
	public static ResultEvent getIndexByItem(Object target, String itemText) 
	{
		ResultEvent result = new ResultEvent();
		if (!checkTarget(target)) 
		{
			Dispatcher.setResultError(result, "selectItem: wrong target");
			return result;
		}
		if(target instanceof JComboBox)
		{
			JComboBox combobox = (JComboBox) target;
			int itemCount = combobox.getItemCount();
			for (int i=0; i<itemCount; i++) 
			{
				Object item = combobox.getItemAt(i);
				if (item.toString().equals(itemText)) 
				{
					result.setData(i);
					result.setSuccess(true);
					return result;
				}
			}
		}
		else if (target instanceof Choice) 
		{
			Choice choice = (Choice) target;
			int itemCount = choice.getItemCount();
			for (int i=0; i<itemCount; i++) 
			{
				String item = choice.getItem(i);
				if (item.equals(itemText)) 
				{
					result.setData(i);
					result.setSuccess(true);
					return result;
				}
			}
		}
		// Reached only when no item matched; the result then carries an error instead of an index.
		result.setSuccess(false);
		Dispatcher.setResultError(result, "selectItemByIndex:" + itemText + " is not selected");
		return result;
	}

	public static ResultEvent getSelectedIndex(Object target)
	{
		ResultEvent result = new ResultEvent();
		if (!checkTarget(target)) 
		{
			Dispatcher.setResultError(result, "selectItemByIndex: wrong target");
			return result;
		}
		
		// The provider writes its value under the name given by getPropertyName, which is then
		// read back as an integer.
		SelectedIndexProvider provider = new SelectedIndexProvider();
		JavaTestObject info = new JavaTestObject();
		provider.setProperty(info, (Component)target);
		result.setData(info.getIntegerAttribute(provider.getPropertyName()));
		result.setSuccess(true);		
		return result;
	}
	
	public static ResultEvent getSelected(Object target)
	{
		ResultEvent result = new ResultEvent();
		if (!checkTarget(target)) 
		{
			Dispatcher.setResultError(result, "selectItemByIndex: wrong target");
			return result;
		}
		
		SelectedItemProvider provider = new SelectedItemProvider();
		JavaTestObject info = new JavaTestObject();
		provider.setProperty(info, (Component)target);
		result.setData(info.getStringAttribute(provider.getPropertyName()));
		result.setSuccess(true);		
		return result;
	}

	public static ResultEvent getContent(Object target)
	{
		ResultEvent result = new ResultEvent();
		if (!checkTarget(target))
		{
			Dispatcher.setResultError(result, "getContent: wrong target");
			return result;
		}

		ContentProvider provider = new ContentProvider();
		JavaTestObject info = new JavaTestObject();
		provider.setProperty(info, (Component)target);
		result.setData(info.getStringArrayAttribute(provider.getPropertyName()));
		result.setSuccess(true);
		return result;
	}
	
	public static ResultEvent selectItemByIndexRobot(Object target, int index) 
	{
		ResultEvent result = new ResultEvent();
		if (!checkTarget(target)) 
		{
			Dispatcher.setResultError(result, "selectItemByIndex: wrong target");
			return result;
		}
		int itemCount = 0;
		if(target instanceof JComboBox)
			itemCount = ((JComboBox)target).getItemCount();
		else
			itemCount = ((Choice)target).getItemCount();
		// The index is checked before any click: with 3 items, only 0 to 2 are accepted.
		if(index<0 || index>=itemCount)
		{
			Dispatcher.setResultError(result, "select index out of bounds");
			return result;
		}
		
		// clickOnCombobox records its outcome in result, and a failed open stops the selection.
		clickOnCombobox(target, result);
		if(!result.isSuccess())
			return result;
		
		return clickOnItem(target, index, itemCount, result);
	}
	

	/**
	 * Estimates item positions from the font height and assumes the list sits directly below the
	 * combo and shows at most 8 rows.
	 */
	private static ResultEvent clickOnItem(Object target, int index, int itemCount, ResultEvent result)
	{
		//click on found item
		Component component = (Component) target; 
		FontMetrics fm = component.getFontMetrics(component.getFont());
		int itemHeight = fm.getHeight();
		// Offset points at the middle of the item. With height 16 and index 10 it is 168 and the
		// list is 128 tall. That gives clickCount = ceil(40/16) = 3 scroll clicks near the list's
		// bottom-right corner, after which the offset drops to 120, inside the visible list.
		int offset = (int) (itemHeight*(index+0.5));
		int dropdownListHeight = itemHeight * Math.min(itemCount, 8);
		if(offset > dropdownListHeight)//if we need to scroll to see our item
		{
			int clickCount = (int) Math.ceil((offset-dropdownListHeight)/(double)itemHeight);
			//click once, it scrolls to show one more item
			Point downButtonPoint = new Point(component.getLocationOnScreen().x+component.getWidth()-5
												, component.getLocationOnScreen().y+dropdownListHeight-5);
			MouseRequestEvent itemClickRequest = new MouseRequestEvent(
							TJavaObjectSrvc.getCallbackTimeout(), false, downButtonPoint, null, clickCount);	
			try
			{
				ResultEvent subResult = new ResultEvent();
				TJavaObjectSrvc.syncExecMouseEvent(itemClickRequest, subResult);
				if(!subResult.isSuccess())
				{
					// A failed scroll click passes its data and failure flag on to the caller's
					// result.
					result.setData(subResult.getData());
					result.setSuccess(subResult.isSuccess());
					return result;
				}
			}
			catch (Exception e)
			{
				result.setSuccess(false);
				Dispatcher.setResultError(result, "failed to click on item");
				return result;
			}
			offset -= (itemHeight*clickCount);
		}
		int x = component.getLocationOnScreen().x + component.getWidth()/2;
		// The item's y position is measured from the combo's bottom edge plus the offset; the
		// final click uses a fixed 1000 timeout instead of the callback timeout.
		int y = component.getLocationOnScreen().y + component.getSize().height + offset;		
		Point itemPoint = new Point(x, y);
		MouseRequestEvent itemMouseRequestEvent = new MouseRequestEvent(
								1000, false, itemPoint, null, 1);	
		try
		{
			TJavaObjectSrvc.syncExecMouseEvent(itemMouseRequestEvent, result);
		}
		catch (Exception e)
		{
			result.setSuccess(false);
			Dispatcher.setResultError(result, "failed to click on item");
		}
		return result;
	}


	private static ResultEvent clickOnCombobox(Object target, ResultEvent result)
	{
		//simply click on combobox (to pop up the item list)
		int x = ((Component) target).getLocationOnScreen().x+((Component) target).getWidth()-2;
		int y = ((Component) target).getLocationOnScreen().y+((Component) target).getHeight()/2;		
		Point comboPoint = new Point(x, y);
                MouseRequestEvent mouseReqEvent = new MouseRequestEvent(TJavaObjectSrvc.getCallbackTimeout(),
                        false, comboPoint, null, 1);
		try
		{
			TJavaObjectSrvc.syncExecMouseEvent(mouseReqEvent, result);
		}
		catch (Exception e)
		{
			result.setSuccess(false);
			Dispatcher.setResultError(result, "failed to click on combobox");
		}
		return result;
	}
	
	public static ResultEvent selectItemByIndexAPI(Object target, int index) 
	{
		ResultEvent result = new ResultEvent();
		// This path does not call checkTarget, so anything that is not a JComboBox is counted as a
		// Choice.
		int itemCount = 0;
		if(target instanceof JComboBox)
			itemCount = ((JComboBox)target).getItemCount();
		else
			itemCount = ((Choice)target).getItemCount();
		if(index<0 || index>=itemCount)
		{
			Dispatcher.setResultError(result, "select index out of bounds");
			return result;
		}
		
		if(target instanceof JComboBox) {
			JComboBox jCombo = (JComboBox) target;
			jCombo.setSelectedIndex(index);
			// Success is confirmed by reading the selected index back, so a model that refuses the
			// change yields an error.
			boolean bSuccess = (jCombo.getSelectedIndex() == index);
			if(bSuccess)
				result.setSuccess(bSuccess);
			else
				Dispatcher.setResultError(result, "cannot selectItemByIndex: " + index);
			return result;
		}else if(target instanceof Choice) {
			Choice ch = (Choice) target;
			// Choice.select does not fire item events by itself, so an ITEM_STATE_CHANGED event is
			// dispatched to let listeners react as they would to a user selection.
			ch.select(index);
			Object selObj = ch.getItem(index);
			ch.dispatchEvent(new ItemEvent(ch, ItemEvent.ITEM_STATE_CHANGED, selObj, ItemEvent.SELECTED));
			result.setSuccess(true);
			return result;
		}
		
		Dispatcher.setResultError(result, "selectItemByIndex: wrong target");
		return result;
	}

	

}
