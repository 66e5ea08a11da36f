package oracle.oats.scripting.modules.formsFT.helper.action;

import oracle.oats.scripting.modules.formsFT.common.api.internal.utilities.StringEh;

/**
 * This is the base class for the calendar actions.<br>
 */
public class CalendarAction extends AbstractAction {

	
	/**
	 * defines the EnterAction.<br>
	 * This action is available for the following components:<br>
	 * - Calendar (oracle.forms.handler.CalendarCanvas)<br>
	 * 
	 * The entered value is the String at index 0 of the values list.
	 *
	 * @see oracle.forms.handler.CalendarCanvas
	 */
	public static class CalendarEnterAction extends CalendarAction{
		
		/**
		 * Embedded double quotes are backslash-escaped so the value stays a single string literal
		 * in the generated call. Index 0 must be non-null.
		 */
		@Override
		public String toString(){
			return "enter(\"" + new StringEh(getValue(0).toString()).replace("\"", "\\\"") + "\")";
		}

	}

	
	/**
	 * defines the ClickOKAction.<br>
	 * This action is available for the following components:<br>
	 * - Calendar (oracle.forms.handler.CalendarCanvas)<br>
	 *
	 * @see oracle.forms.handler.CalendarCanvas
	 */
	public static class CalendarOKAction extends CalendarAction{
		
		/**
		 * Shares the clickOk() text with other dialog OK actions; the test component decides which
		 * control is meant.
		 */
		@Override
		public String toString(){
			return "clickOk()";
		}

	}

	/**
	 * defines the ClickCancelAction.<br>
	 * This action is available for the following components:<br>
	 * - Calendar (oracle.forms.handler.CalendarCanvas)<br>
	 *
	 * @see oracle.forms.handler.CalendarCanvas
	 */
	public static class CalendarCancelAction extends CalendarAction{
		
		/**
		 * Also recorded when the calendar window itself is closed.
		 */
		@Override
		public String toString(){
			return "clickCancel()";
		}

	}
	
}
