/*
 * Holds fixed strings for the accessibility ("Acc") application type: generic object kinds,
 * control kinds from button to menu, and the role and state attribute names.
 */
package oracle.oats.scripting.modules.webdom.common.api.internal.constant;

public class AccConstant {
	
	public static final String APPTYPE_ACC = "Acc";
	public static final String OBJECT = "object";
	public static final String DIALOG = "dialog";
	public static final String ELEMENT = "element";
	public static final String BUTTON = "button";
	public static final String TEXTBOX = "textBox";
	public static final String CHECKBOX = "checkBox";
	public static final String RADIOBUTTON = "radioButton";
	public static final String COMBOBOX = "comboBox";
	public static final String LISTBOX = "listBox";
	public static final String MENU = "menu";
	public static final String ROLE = "role";
	public static final String STATE = "state";

}
