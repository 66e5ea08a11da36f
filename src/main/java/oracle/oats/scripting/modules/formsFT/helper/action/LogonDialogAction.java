/*
 * Actions for a logon dialog, rendering clickCancel(), clickOk() or clickConnect("a","b","c"). The
 * connect form reads value slots 0, 1 and 2, each through toString with double quotes escaped, so
 * all three slots must be set before it is rendered.
 */
package oracle.oats.scripting.modules.formsFT.helper.action;

import oracle.oats.scripting.modules.formsFT.common.api.internal.utilities.StringEh;

public class LogonDialogAction extends AbstractAction {
	public static class LogonDialogCancelAction extends LogonDialogAction {
		public String toString() {
			return "clickCancel()";
		}
	}

	public static class LogonDialogOKAction extends LogonDialogAction {
		public String toString() {
			return "clickOk()";
		}
	}

	public static class LogonDialogConnectAction extends LogonDialogAction {
		public String toString() {
			return "clickConnect(\""
					+ new StringEh(getValue(0).toString()).replace("\"", "\\\"")
					+ "\",\""
					+ new StringEh(getValue(1).toString()).replace("\"", "\\\"")
					+ "\",\""
					+ new StringEh(getValue(2).toString()).replace("\"", "\\\"")
					+ "\")";
		}
	}
}
