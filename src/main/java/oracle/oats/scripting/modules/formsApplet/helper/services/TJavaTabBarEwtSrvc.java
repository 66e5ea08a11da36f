/*
 * Selects a tab of an EWT TabBar by its label. After checking the target type, it scans the items
 * in index order, skips disabled ones, and selects the first enabled item whose label equals the
 * given text exactly, case included. If none matches, the result carries an error naming the
 * label.
 */
package oracle.oats.scripting.modules.formsApplet.helper.services;

import oracle.oats.scripting.modules.applet2.common.api.event.ResultEvent;
import oracle.oats.scripting.modules.applet2.helper.dispatcher.Dispatcher;
import oracle.oats.scripting.modules.formsApplet.helper.util.ReflUtil;
import oracle.oats.scripting.modules.formsApplet.helper.util.TabBarItemUtil;
import oracle.oats.scripting.modules.formsApplet.helper.util.TabBarUtil;

public class TJavaTabBarEwtSrvc {

	public static ResultEvent select(Object target, String label) {
		ResultEvent result = new ResultEvent();
		if (!checkTarget(target)) {
			Dispatcher.setResultError(result, "select: wrong target");
			return result;
		}

		// The item count is reread on every pass, and a disabled tab with a matching label is
		// passed over rather than stopping the search.
		for (int i = 0; i < TabBarUtil.getItemCount(target); i++) {
			Object item = TabBarUtil.getItem(target, i);

			if (!TabBarItemUtil.isEnabled(item)) {
				continue;
			}
			if (TabBarItemUtil.getLabel(item).equals(label)) {
				TabBarItemUtil.setSelected(item, true);
				result.setSuccess(true);
				return result;
			}
		}
		Dispatcher.setResultError(result, "select: failed to retrieve tab item with label of \"" + label + "\"");
		return result;
	}

	private static boolean checkTarget(Object target) {
		if (target == null) {
			return false;
		}
		if (ReflUtil.isInstance(target, "oracle.ewt.tabBar.TabBar")) {
			return true;
		}
		return false;
	}

}
