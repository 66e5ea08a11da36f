package oracle.oats.scripting.modules.formsApplet.helper.formsHook;

import java.awt.Component;

/**
 * The link between the forms applet helper and the forms helper (formsFT.helper) that runs in the
 * forms class loader. When the forms Main applet is added, its class loader is kept and the forms
 * helper's cracker is started there; the engine is then read from the forms helper's own hook.
 */
public class OracleFormHook {
	static final String FORMS_HOOK_CLASS = "oracle.oats.scripting.modules.formsFT.helper.OracleFormHook";
	static final String FORMS_CRACKER_CLASS = "oracle.oats.scripting.modules.formsFT.helper.OracleFormCracker";

	/** The class loader of the forms Main applet; null until it has been added. */
	public static volatile ClassLoader formsClassLoader;

	private static volatile Component main;

	/** Called once when the helper is loaded, before any forms applet exists. */
	public static synchronized void init() {
		formsClassLoader = null;
		main = null;
	}

	/**
	 * Keeps the class loader of the forms Main and starts the forms helper's cracker on it, once
	 * per Main. A forms client without the forms helper on its class path is left alone.
	 */
	public static synchronized void onMainAdded(Component c) {
		if (c == null || c == main)
			return;
		main = c;
		formsClassLoader = c.getClass().getClassLoader();
		try {
			Class engine = Class.forName("oracle.oats.scripting.modules.formsFT.helper.Engine", true, formsClassLoader);
			engine.getField("main").set(null, c);
			Class.forName(FORMS_CRACKER_CLASS, true, formsClassLoader).getMethod("crack").invoke(null);
		} catch (Throwable e) {
			System.out.println("FormsAppletHelper. forms helper not started: " + e);
		}
	}

	/** The forms helper's engine, or null while no forms Main has been hooked. */
	public static Object getEngine() {
		if (formsClassLoader == null)
			return null;
		try {
			return Class.forName(FORMS_HOOK_CLASS, true, formsClassLoader).getMethod("getEngine").invoke(null);
		} catch (Throwable e) {
			return null;
		}
	}
}
