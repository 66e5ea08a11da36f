/*
 * Records a soft-key invocation as invokeSoftKey("NAME"). NAME comes from a static map built once,
 * by reflection, over the FormAction class. Each instance holds one FormAction, set through
 * setFormAction and looked up in that map when rendered.
 */
package oracle.oats.scripting.modules.formsFT.helper.action;

import java.lang.reflect.Field;
import java.util.HashMap;

import oracle.forms.properties.FormAction;

public class KeyInvokeAction extends AbstractAction {

	private final static HashMap formActionNames = new HashMap();
	static {
		try {
			Field[] fields = FormAction.class.getDeclaredFields();
			for (int i = 0; i < fields.length; i++) {
				if (fields[i].getType() == FormAction.class) {
					// Reading with a null target works only for static fields. Every
					// FormAction-typed field is keyed by its value.
					FormAction fa = (FormAction) fields[i].get(null);
					// the constant name without its three-character prefix
					formActionNames.put(fa, fields[i].getName().substring(3));
				}
			}
		} catch (Exception e) {
            // Any failure ends the scan early, leaving only the names read so far, and
            // getFormActionName returns null for the rest.
            e.printStackTrace();
		}
	}

	public static String getFormActionName(FormAction action) {
		return (String) formActionNames.get(action);
	}

	private FormAction formAction;

	public String toString() {
		return "invokeSoftKey(\"" + getFormActionName(formAction) + "\")";
	}

	public void setFormAction(FormAction formAction) {
		this.formAction = formAction;
	}

	public FormAction getFormAction() {
		return this.formAction;
	}
}
