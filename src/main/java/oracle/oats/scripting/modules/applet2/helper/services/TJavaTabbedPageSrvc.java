package oracle.oats.scripting.modules.applet2.helper.services;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.regex.Pattern;

import javax.swing.JTabbedPane;

import oracle.oats.scripting.modules.applet2.common.api.event.ResultEvent;
import oracle.oats.scripting.modules.applet2.common.api.types.JavaTestObject;
import oracle.oats.scripting.modules.applet2.helper.dispatcher.Dispatcher;
import oracle.oats.scripting.modules.applet2.helper.property.providers.ContentProvider;
import oracle.oats.scripting.modules.applet2.helper.utilities.Util;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.Rect;

/**
 * Service class for accessor methods of JTabbedPane.
 */

public class TJavaTabbedPageSrvc {

	/**
	 * Selects a tab based on integer index OR tab text.
	 * @param target the native TabbedPane component
	 * @param index the tab index
	 * @param tabText the tab label to be selected
	 * @return success event, or error event with descriptive error text
	 */
	public static ResultEvent selectByIndexOrText(Object target, int index, String tabText){
		ResultEvent result = new ResultEvent();
		if (!(target instanceof JTabbedPane)){
			Dispatcher.setResultError(result, "selectByIndexOrText: wrong target");
			return result;
		}
		JTabbedPane pane = (JTabbedPane)target;

		// An index of -1 means "select by text"; any other value is used as an index and the text
		// is ignored.
		if (index != -1){
			// Other negative values fall through to here and are rejected rather than treated as
			// text lookups.
			if (index < 0 || index >= pane.getTabCount()){
				Dispatcher.setResultError(result, "selectByIndexOrText: index out of bounds");
				return result;
			}
			pane.setSelectedIndex(index);
			result.setSuccess(true);
			return result;
		}

		// Text is only consulted when the index is -1, so a null or empty text with index -1
		// leaves nothing to select by.
		if (tabText == null || tabText.length() == 0){
			Dispatcher.setResultError(result, "selectByIndexOrText: neither idex nor text defined");
			return result;
		}

		// match regular expression...
		Pattern regEx = Util.wildcardPatternToRegExPattern(tabText);
		if (regEx == null){
			Dispatcher.setResultError(result, "select by text: error creating regEx for: " + tabText);
			return result;
		}
		String tabTitle = "";
		// The first tab whose title matches wins; later tabs with the same title are never
		// selected.
		for (int i = 0; i < pane.getTabCount(); i++){
			tabTitle = pane.getTitleAt(i);
			if (Util.matchRegExPattern(tabTitle, regEx) == true){
				pane.setSelectedIndex(i);
				result.setSuccess(true);
				return result;
			}
		}

		Dispatcher.setResultError(result, "selectByIndexOrText: tab \"" + tabText + "\" not found");
		return result;
	}

	/**
	 * Gets the content of a TabbedPane.
	 * @param target the native TabbedPane component
	 * @return result event
	 */
	public static ResultEvent getContent(Object target){

		ResultEvent result = new ResultEvent();
		if (!(target instanceof JTabbedPane)){
			Dispatcher.setResultError(result, "getContent: wrong target");
			return result;
		}

		ContentProvider provider = new ContentProvider();

		JavaTestObject info = new JavaTestObject();

		// The provider writes the tab content into the test object under its own property name,
		// which is then read back as a string array.
		provider.setProperty(info, (Component)target);
		result.setData(info.getStringArrayAttribute(provider.getPropertyName()));

    	result.setSuccess(true);
		return result;
	}

	/**
	 * Returns position and extend of a tab index in the TabbedPane as a Rectangle
	 * @param target the native TabbedPane component
	 * @param index the tab index to return the rectangle from
	 * @return result event
	 */
	public static ResultEvent getTabRect(Object target, int index){
		ResultEvent result = new ResultEvent();
		if (!(target instanceof JTabbedPane)) {
			Dispatcher.setResultError(result, "getTabRect: wrong target");
			return result;
		}
		JTabbedPane pane = (JTabbedPane)target;

		int count = pane.getTabCount();
		if (index < 0 || index >= count) {
			Dispatcher.setResultError(result, "getTabRect: tab index out of bounds");
			return result;
		}

		// The tab bounds are relative to the pane, and may be null when the tab is not laid out
		// yet.
		Rectangle rect = pane.getBoundsAt(index);
		if (rect == null){
			Dispatcher.setResultError(result, "getTabRect: bounds of tab[" + index + "] undetermined");
			return result;
		}

		// determine global coordinates
		Point pos = pane.getLocationOnScreen();

		Rect ret = new Rect();
		// Converts to screen coordinates, e.g. pane at (100, 50) and tab at (10, 5) sized 80x20
		// gives left 110, top 55, right 190, bottom 75.
		ret.left = pos.x + rect.x;
		ret.top = pos.y + rect.y;
		ret.right = ret.left + rect.width;
		ret.bottom = ret.top + rect.height;

		result.setData(ret);
		result.setSuccess(true);
		return result;
	}
}
