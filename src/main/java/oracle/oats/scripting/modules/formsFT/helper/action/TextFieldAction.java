/*
 * Actions recorded on a text field. setText("text") and selectPopupMenu("text") render value slot
 * 0 with double quotes escaped, so a value of a"b becomes setText("a\"b"). openDialog(), click()
 * and doubleClick() take no arguments.
 */
package oracle.oats.scripting.modules.formsFT.helper.action;

import oracle.oats.scripting.modules.formsFT.common.api.internal.utilities.StringEh;

public class TextFieldAction extends AbstractAction {

	public static class TextFieldInputAction extends TextFieldAction {
		public String toString() {
			return "setText(\""
					+ new StringEh(getValue(0).toString()).replace("\"",
							"\\\"") + "\")";
		}
	}

	public static class TextFieldOpenDialogAction extends TextFieldAction {
		public String toString() {
			return "openDialog()";
		}
	}

	public static class TextFieldSelectPopupMenuAction extends TextFieldAction {
		public String toString() {
			return "selectPopupMenu(\""
					+ new StringEh(getValue(0).toString()).replace("\"",
							"\\\"") + "\")";
		}
	}

	public static class TextFieldDoubleClickAction extends TextFieldAction {

		@Override
		public String toString() {
			return "doubleClick()";
		}
	}

	public static class TextFieldClickAction extends TextFieldAction {

		@Override
		public String toString() {
			return "click()";
		}
	}

}
