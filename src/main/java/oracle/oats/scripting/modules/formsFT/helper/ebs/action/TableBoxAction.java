/*
 * Recorded table-box steps, each rendering itself through toString as a script call: check(row,
 * col), setText(row, col, text), clickOk() or clickCancel(). Values are placed inside double
 * quotes, and a backslash is put before any double quote inside a value.
 */
package oracle.oats.scripting.modules.formsFT.helper.ebs.action;

import oracle.oats.scripting.modules.formsFT.common.api.internal.utilities.StringEh;
import oracle.oats.scripting.modules.formsFT.helper.action.AbstractAction;

public class TableBoxAction extends AbstractAction {
	public static class TableBoxCheckAction extends TableBoxAction {
		public String toString() {
			// Only the first two values, row and column, appear in the call.
			return "check(\""
					+ new StringEh(this.getValue(0).toString()).replace("\"",
							"\\\"") + "\",\""
					+ new StringEh(this.getValue(1).toString()).replace("\"",
							"\\\"") + "\")";
		}
	}

	public static class TableBoxInputAction extends TableBoxAction {
		public String toString() {
			return "setText(\""
					+ new StringEh(this.getValue(0).toString()).replace("\"",
							"\\\"")
					+ "\",\""
					+ new StringEh(this.getValue(1).toString()).replace("\"",
							"\\\"")
					+ "\",\""
					+ new StringEh(this.getValue(2).toString()).replace("\"",
							"\\\"") + "\")";
		}
	}

	public static class TableBoxClickAction extends TableBoxAction {
		public String toString() {
			return "clickOk()";
		}
	}
	
	public static class TableBoxCancelAction extends TableBoxAction {
		public String toString() {
			return "clickCancel()";
		}
	}
}
