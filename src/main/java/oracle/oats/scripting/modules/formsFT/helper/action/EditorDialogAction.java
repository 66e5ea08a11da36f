package oracle.oats.scripting.modules.formsFT.helper.action;

import oracle.oats.scripting.modules.formsFT.common.api.internal.utilities.StringEh;

/**
 * This is the base class for actions on a editor dialog.
 *
 * @see oracle.forms.handler.EditorDialog
 *
 * @see oracle.oats.scripting.modules.formsFT.helper.action.AbstractAction
 *
 */
public class EditorDialogAction extends AbstractAction{
	
	
	/**
	 * Defines the OKAction.
	 * 
	 * @see oracle.forms.handler.EditorDialog
	 * 
	 */
	public static class OKAction extends EditorDialogAction {
		
		
		/**
		 * Renders the editor dialog OK button as a no-argument call.
		 */
		@Override
		public String toString(){
			return "clickOk()";
		}
		
	}
	
	
	/**
	 * Defines the CancelAction.
	 * 
	 * @see oracle.forms.handler.EditorDialog
	 * 
	 */
	public static class CancelAction extends EditorDialogAction {
		
		
		/**
		 * Renders the editor dialog Cancel button as a no-argument call.
		 */
		@Override
		public String toString(){
			return "clickCancel()";
		}
		
	}
	
	
	/**
	 * Defines the InputAction.
	 * 
	 * @see oracle.forms.handler.EditorDialog
	 * 
	 */
	public static class InputAction extends EditorDialogAction {
		
		
		/**
		 * Quotes in the text are escaped so the setText literal is not broken. Index 0 must be
		 * non-null.
		 */
		@Override
		public String toString(){
			return "setText(\"" + new StringEh(getValue(0).toString()).replace("\"", "\\\"") + "\")";
		}
		
	}
	
}
