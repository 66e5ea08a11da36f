/*
 * Action for a tabbed region that renders select("label") from value slot 0 with double quotes
 * escaped. It keeps the numeric page index alongside the label.
 */
package oracle.oats.scripting.modules.formsFT.helper.action;

import oracle.oats.scripting.modules.formsFT.common.api.internal.utilities.StringEh;

public class TabbedRegionAction extends AbstractAction {

	public static class TabbedRegionSelectAction extends TabbedRegionAction {

		public String toString() {
			return "select(\""
					+ new StringEh(getValue(0).toString()).replace("\"",
							"\\\"") + "\")";
		}

		private int pageIndex;

		public void setPageIndex(int index) {
			pageIndex = index;
		}

		public int getPageIndex() {
			return pageIndex;
		}

	}
}
