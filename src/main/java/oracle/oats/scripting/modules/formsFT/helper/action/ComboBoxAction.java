package oracle.oats.scripting.modules.formsFT.helper.action;

import oracle.oats.scripting.modules.formsFT.common.api.internal.utilities.StringEh;

/**
 * This is the base class for the combo boxes actions.<br>
 * 
 * Here you find the relevant actions that get recorded for a combo box. 
 */
public class ComboBoxAction extends ListAction {
	
	/**
	 * defines the TextFieldInputAction.<br>
	 * This action is available for the following components:<br>
	 * - oracle.ewt.comboBox.ComboBox<br>
	 *
	 * The input is stored in the values list at index 0
	 */
	public static class TextFieldInputAction extends TextFieldAction{
		
		/**
		 * Quotes in the typed text are escaped so the generated setText call stays one string
		 * literal. Index 0 must be non-null.
		 */
		@Override
		public String toString(){
			// getValue(0) contains the input
			return "setText(\"" + new StringEh(getValue(0).toString()).replace("\"", "\\\"") + "\")";
		}

	}

}
