/*
 * Action for list items. Its one subtype renders selectItem("text") from value slot 0 with double
 * quotes escaped, and also keeps the chosen item's index.
 */
package oracle.oats.scripting.modules.formsFT.helper.action;

import oracle.oats.scripting.modules.formsFT.common.api.internal.utilities.StringEh;

public class ListAction extends AbstractAction {

	public static class ListSelectItemAction extends ListAction {
		public String toString() {
			return "selectItem(\""
					+ new StringEh(getValue(0).toString()).replace("\"",
							"\\\"") + "\")";
		}

		private int index;

		public void setIndex(int index) {
			this.index = index;
		}

		public int getIndex() {
			return this.index;
		}

	}
}
