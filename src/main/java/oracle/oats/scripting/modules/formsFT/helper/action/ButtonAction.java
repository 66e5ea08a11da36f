package oracle.oats.scripting.modules.formsFT.helper.action;

/**
 * This is the base class for the button actions.<br>
 * 
 * Here you find the relevant actions that get recorded for a button.
 */
public class ButtonAction extends AbstractAction {

	
	/**
	 * defines the ButtonClickAction.<br>
	 * This action is available for the following components:<br>
	 * - Button (oracle.forms.handler.ButtonItem)<br>
	 *
	 * @see oracle.forms.handler.ButtonItem
	 */
	public static class ButtonClickAction extends ButtonAction{
		
		/**
		 * A click takes no arguments in the generated script.
		 */
		@Override
		public String toString(){
			return "click()";
		}

	}



}
