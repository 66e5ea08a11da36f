/*
 * Action for a radio group; its single subtype renders as select() with no arguments.
 */
package oracle.oats.scripting.modules.formsFT.helper.action;

public class RadioGroupAction extends AbstractAction {

	public static class RadioGroupSelectAction extends RadioGroupAction {
		public String toString() {
			return "select()";
		}
	}
}
