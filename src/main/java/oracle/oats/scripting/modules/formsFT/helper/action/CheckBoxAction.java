package oracle.oats.scripting.modules.formsFT.helper.action;

/**
 * This is the base class for the checkbox actions.<br>
 *
 * Here you find the relevant actions that get recorded for a checkbox.
 *
 * @see oracle.forms.handler.CheckboxItem
 *
 * @see oracle.oats.scripting.modules.formsFT.helper.action.AbstractAction
 *
 */
public class CheckBoxAction extends AbstractAction{

	/**
	 * Defines the CheckAction.
	 * This action is available for the following components:<br>
	 * - Checkbox<br>
	 *
	 * The selection state is stored at index 0 of the values list.
	 *
	 * @see oracle.forms.handler.CheckboxItem
	 */
	public static class CheckBoxCheckAction extends CheckBoxAction{

		/**
		 * Index 0 must be non-null. The state is quoted as a string whatever its runtime type.
		 */
		@Override
		public String toString(){
			return "check(\"" + getValue(0).toString() + "\")";
		}

	}

}
