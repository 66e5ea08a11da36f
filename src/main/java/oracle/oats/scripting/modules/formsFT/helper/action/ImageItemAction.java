/*
 * Action for an image item; its only subtype renders as the script call click().
 */
package oracle.oats.scripting.modules.formsFT.helper.action;

public class ImageItemAction extends AbstractAction {
	public static class ClickAction extends ImageItemAction {
		public String toString() {
			return "click()";
		}
	}
}
