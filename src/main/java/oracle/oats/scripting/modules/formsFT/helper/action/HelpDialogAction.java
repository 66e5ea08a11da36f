package oracle.oats.scripting.modules.formsFT.helper.action;

/**
 * This is the base class for the help dialogue actions.<br>
 * 
 * Here you find the relevant actions that get recorded for a help dialogue.
 *
 */
public class HelpDialogAction extends AbstractAction {

	/**
	 * defines the OKAction.
	 */
	public static class OKAction extends HelpDialogAction{
		
		/**
		 * Renders the help dialog OK button as a no-argument call.
		 */
		@Override
		public String toString(){
			return "clickOk()";
		}

	}
}
