package oracle.oats.scripting.modules.formsFT.helper.action;

/**
 *
 * This class defines behaviors of focus actions that are monitored to
 * record the data
 *
 * @see oracle.forms.handler.GenericControl
 *
 * @see oracle.oats.scripting.modules.formsFT.helper.action.AbstractAction
 *
 */
public class FocusAction extends AbstractAction{

	public FocusAction(){
		// Nothing to initialize
	}


	/**
	 * Focus takes no arguments in the generated script.
	 */
	@Override
	public String toString(){
		return "setFocus()";
	}
}
