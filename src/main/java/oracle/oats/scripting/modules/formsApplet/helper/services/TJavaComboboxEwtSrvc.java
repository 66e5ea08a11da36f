/*
 * Queries and selects items in EWT lightweight choice components through ChoiceUtil, wrapping each
 * answer in a ResultEvent. The query methods first check that reflection support is initialized
 * and that the target is an LWChoice, and report a wrong-target error otherwise. Missing text or
 * content comes back as an empty string or an empty array rather than null.
 */
package oracle.oats.scripting.modules.formsApplet.helper.services;

import oracle.oats.scripting.modules.applet2.common.api.event.ResultEvent;
import oracle.oats.scripting.modules.applet2.helper.dispatcher.Dispatcher;
import oracle.oats.scripting.modules.formsApplet.helper.util.ChoiceUtil;
import oracle.oats.scripting.modules.formsApplet.helper.util.ReflUtil;

public class TJavaComboboxEwtSrvc {
	private static boolean checkTarget(Object target) {
		if (!ReflUtil.isInitialized()) {
			return false;
		}

		if (ReflUtil.isInstance(target, "oracle.ewt.lwAWT.LWChoice")) {
			return true;
		}
		return false;

	}

	public static ResultEvent getIndexByItem(Object target, String itemText) {
		ResultEvent result = new ResultEvent();
		if (!checkTarget(target)) {
			Dispatcher.setResultError(result, "getIndexByItem: wrong target");
			return result;
		}

		int itemCount = ChoiceUtil.getCount(target);
		

		// Matching ignores case and the first match wins: with items Red and Blue, searching for
		// blue returns index 1. Null item texts are skipped.
		for (int i = 0; i < itemCount; i++) {
			String text = ChoiceUtil.getItemText(target, i);
			if (text != null && text.equalsIgnoreCase(itemText)) {
				result.setData(i);
				result.setSuccess(true);
				return result;
			}
		}

		result.setSuccess(false);
		Dispatcher.setResultError(result, "getIndexByItem:" + itemText + "  item is not found");

		return result;
	}

	public static ResultEvent getSelectedIndex(Object target) {
		ResultEvent result = new ResultEvent();
		if (!checkTarget(target)) {
			Dispatcher.setResultError(result, "getSelectedIndex: wrong target");
			return result;
		}

		// The index is passed on unchanged from ChoiceUtil with no range check, and success is
		// reported once the target passes the check.
		int index = ChoiceUtil.getSelectedIndex(target);
		result.setData(index);
		result.setSuccess(true);

		return result;
	}

	public static ResultEvent getSelected(Object target) {
		ResultEvent result = new ResultEvent();
		if (!checkTarget(target)) {
			Dispatcher.setResultError(result, "getSelected: wrong target");
			return result;
		}

		String text = ChoiceUtil.getSelectedItem(target);

		text = (text == null) ? "" : text;
		result.setData(text);
		result.setSuccess(true);

		return result;
	}

	public static ResultEvent getContent(Object target) {
		ResultEvent result = new ResultEvent();
		if (!checkTarget(target)) {
			Dispatcher.setResultError(result, "getContent: wrong target");
			return result;
		}

		String[] content = ChoiceUtil.getContent(target);
		content = (content == null) ? new String[0] : content; // make sure not to return null
		result.setData(content);
		result.setSuccess(true);

		return result;
	}

	public static ResultEvent selectItemByIndexAPI(Object target, int index) {
		ResultEvent result = new ResultEvent();
		int itemCount = ChoiceUtil.getCount(target);
		// Valid indices run from 0 to the count minus one. With three items, index 3 or -1 is
		// reported as out of bounds and nothing is selected. Unlike the other methods, this one
		// does not check the target type.
		if (index >= 0 && index < itemCount) {
			ChoiceUtil.select(target, index);
			result.setSuccess(true);
		} else {
			Dispatcher.setResultError(result, "select index out of bounds");
		}
		return result;

	}

}
