/*
 * Actions for an alert dialog, one per outcome: clickYes(), clickNo(), clickCancel() and none().
 * None of them carries values; they differ only by subtype and rendered text.
 */
package oracle.oats.scripting.modules.formsFT.helper.action;

public class NotificationAction extends AbstractAction {

	public static class NotificationCancelAction extends NotificationAction {
		public String toString() {
			return "clickCancel()";
		}
	}

	public static class NotificationNoAction extends NotificationAction {
		public String toString() {
			return "clickNo()";
		}
	}

	public static class NotificationNoneAction extends NotificationAction {
		public String toString() {
			return "none()";
		}
	}

	public static class NotificationYesAction extends NotificationAction {
		public String toString() {
			return "clickYes()";
		}
	}
}
