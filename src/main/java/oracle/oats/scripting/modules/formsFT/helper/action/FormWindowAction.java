package oracle.oats.scripting.modules.formsFT.helper.action;

/**
 * The actions recorded on a form window. Each toString is the script call on the window element.
 */
public class FormWindowAction extends AbstractAction {

	static String quote(Object value) {
		return "\"" + String.valueOf(value).replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	/** The window was activated; the flag is the one the forms message carried. */
	public static class FormWindowActivateAction extends FormWindowAction {
		private boolean activated;

		public void setActivated(boolean activated) {
			this.activated = activated;
		}

		public boolean isActivated() {
			return activated;
		}

		public String toString() {
			return "activate(" + activated + ")";
		}
	}

	/** A toolbar button was clicked; value 0 is the button's help text. */
	public static class FormWindowClickToolBarButton extends FormWindowAction {
		public String toString() {
			return "clickToolBarButton(" + quote(getValue(0)) + ")";
		}
	}

	/** The window was closed by forms itself. */
	public static class FormWindowCloseAction extends FormWindowAction {
		public String toString() {
			return "close()";
		}
	}

	/** A menu item was chosen; value 0 is its "|"-joined menu path, the index its menu id. */
	public static class FormWindowSelectMenuAction extends FormWindowAction {
		private int index;

		public void setIndex(int index) {
			this.index = index;
		}

		public int getIndex() {
			return index;
		}

		public String toString() {
			return "selectMenu(" + quote(getValue(0)) + ")";
		}
	}
}
