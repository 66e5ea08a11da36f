/*
 * Actions on a whole form window, rendered as dispose() for the exit subtype and close() for the
 * close subtype; neither carries values.
 */
package oracle.oats.scripting.modules.formsFT.helper.action;

public class OracleFormAction extends AbstractAction {
	public static class OracleFormExitAction extends OracleFormAction {
		public String toString() {
			return "dispose()";
		}
	}

	public static class OracleFormCloseAction extends OracleFormAction {
		public String toString() {
			return "close()";
		}
	}
}
