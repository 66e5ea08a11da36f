/*
 * Actions for a list-of-values dialog: clickCancel(), find("text") and select("text"). The last
 * two are built from value slot 0 with double quotes escaped. The select action also keeps the row
 * index that its listener sets before filling the value.
 */
package oracle.oats.scripting.modules.formsFT.helper.action;

import oracle.oats.scripting.modules.formsFT.common.api.internal.utilities.StringEh;

public class ListOfValuesAction extends AbstractAction {

	public static class ListOfValuesCancelAction extends ListOfValuesAction {
		public String toString() {
			return "clickCancel()";
		}
	}

	public static class ListOfValuesFindAction extends ListOfValuesAction {
		public String toString() {
			return "find(\"" + new StringEh(getValue(0).toString()).replace("\"", "\\\"") + "\")";
		}
	}

	public static class ListOfValuesSelectAction extends ListOfValuesAction {
		public String toString() {
			return "select(\"" + new StringEh(getValue(0).toString()).replace("\"", "\\\"") + "\")";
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
