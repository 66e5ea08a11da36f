/*
 * Translates between key presses and Forms actions, using the KeyBinder for the key mapping and a
 * reflective scan of FormAction for action names. A keycode and modifier become a FormAction
 * through a synthetic key event, and that action becomes a name through a lazily built map. In the
 * other direction, a name becomes a FormAction through the reverse map, and KeyBinder then gives
 * the key event bound to it. Every name lookup first calls buildFormActionsVec, so both maps are
 * filled before they are read.
 */
package oracle.oats.scripting.modules.formsFT.helper.util;

import java.awt.Button;
import java.awt.Component;
import java.awt.event.KeyEvent;
import java.lang.reflect.Field;
import java.util.Hashtable;
import java.util.Map;

import oracle.forms.engine.KeyBinder;
import oracle.forms.properties.FormAction;

/**
 * Maps Forms key actions to their names and key events.
 */
public class SoftkeyUtility {

	/**
	 * Builds a KEY_PRESSED event with farshButton as its source, a zero timestamp and an undefined
	 * key char, so that KeyBinder can resolve the action without any real component on screen.
	 */
	public static FormAction getSoftkeyAction(int keycode, int modifier) {
		return KeyBinder.getFormAction(new KeyEvent(farshButton,
				KeyEvent.KEY_PRESSED, 0L, modifier, keycode, '\0'));
	}

	public static String getSoftkeyActionString(int keycode, int modifier) {
		FormAction formAction = getSoftkeyAction(keycode, modifier);
		return getSoftkeyActionString(formAction);
	}

	/**
	 * The maps are Hashtables, so passing a null formAction throws NullPointerException instead of
	 * returning null; an action absent from FormAction's fields returns null.
	 */
	public static String getSoftkeyActionString(FormAction formAction) {
		buildFormActionsVec();
		return (String) formActionsMap.get(formAction);

	}

	public static KeyEvent getSoftkeyEvent(String name) {
		return getSoftkeyEvent(null, name);
	}

	/**
	 * Names are upper-cased before lookup, so "next_field" and "NEXT_FIELD" both match; a null
	 * name throws NullPointerException, and an unknown name yields a null FormAction and therefore
	 * a null result.
	 */
	public static KeyEvent getSoftkeyEvent(Component component, String name) {
		buildFormActionsVec();
		FormAction formAction = (FormAction) formActionNamesMap.get(name
				.toUpperCase());

		return getSoftkeyEvent(component, formAction);
	}

	public static KeyEvent getSoftkeyEvent(Component component,
			FormAction formAction) {
		if (formAction == null) {
			return null;
		}

		// When a component is given, the event is rebuilt with that component as its source,
		// keeping only the modifiers and keycode of the bound sequence; with no component,
		// KeyBinder's own event is returned as it is.
		KeyEvent keyEvent = KeyBinder.getKeySequence(formAction);
		if (component != null) {
			keyEvent = new KeyEvent(component, KeyEvent.KEY_PRESSED, 0L,
					keyEvent.getModifiers(), keyEvent.getKeyCode());
		}
		return keyEvent;
	}

	/**
	 * Synchronized and idempotent: the first caller fills both maps and every later caller returns
	 * at once, because formActionsMap is non-null from then on.
	 */
	private static synchronized void buildFormActionsVec() {
		if (formActionsMap != null) {
			return;
		}

		formActionsMap = new Hashtable(50);
		formActionNamesMap = new Hashtable(50);

		Field fields[] = FormAction.class.getDeclaredFields();

		for (int i = 0; i < fields.length; i++) {
			Field field = fields[i];

			// Only constants whose type is FormAction itself are mapped; other fields are skipped.
			// field.get(null) reads each one as a static value.
			if (field.getType() != FormAction.class) {
				continue;
			}

			try {
				Object action = field.get(null);

				String fieldName = field.getName();
				String actionName = formActionName(fieldName);

				// If two fields hold the same action object, the later field's name overwrites the
				// earlier one in formActionsMap, while both names stay in formActionNamesMap.
				formActionsMap.put(action, actionName);
				formActionNamesMap.put(actionName, action);
			} catch (IllegalAccessException ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Drops the first three characters and upper-cases the rest, so a field named "abcNext_field"
	 * becomes "NEXT_FIELD"; a name shorter than three characters throws
	 * StringIndexOutOfBoundsException.
	 */
	private static String formActionName(String fieldName) {
		return fieldName.substring(3).toUpperCase();
	}

	private SoftkeyUtility() {

	}

	private static Map formActionsMap = null;
	private static Map formActionNamesMap = null;

	/**
	 * Serves only as the event source for getSoftkeyAction.
	 */
	private static Button farshButton = new Button();

	/**
	 * These constants use the same upper-case form that formActionName produces, so they can be
	 * passed straight to getSoftkeyEvent.
	 */
	public static final String KEY_NEXT_FIELD = "NEXT_FIELD";
	public static final String KEY_PREVIOUS_FIELD = "PREVIOUS_FIELD";
	public static final String KEY_RETURN = "RETURN";
	public static final String KEY_LIST_TAB_PAGES = "LIST_TAB_PAGES";
	public static final String KEY_CLEAR_FIELD = "CLEAR_FIELD";
	public static final String KEY_UP = "UP";
	public static final String KEY_DOWN = "DOWN";
	public static final String KEY_SCROLL_UP = "SCROLL_UP";
	public static final String KEY_SCROLL_DOWN = "SCROLL_DOWN";
	public static final String KEY_EDIT = "EDIT";
	public static final String KEY_LIST_OF_VALUES = "LIST_OF_VALUES";
	public static final String KEY_HELP = "HELP";
	public static final String KEY_EXIT = "EXIT";
	public static final String KEY_SHOW_KEYS = "SHOW_KEYS";
	public static final String KEY_COMMIT = "COMMIT";
	public static final String KEY_NEXT_PRIMARY_KEY = "NEXT_PRIMARY_KEY";
	public static final String KEY_CLEAR_RECORD = "CLEAR_RECORD";
	public static final String KEY_DELETE_RECORD = "DELETE_RECORD";
	public static final String KEY_DUPLICATE_RECORD = "DUPLICATE_RECORD";
	public static final String KEY_INSERT_RECORD = "INSERT_RECORD";
	public static final String KEY_NEXT_SET_OF_RECORDS = "NEXT_SET_OF_RECORDS";
	public static final String KEY_NEXT_RECORD = "NEXT_RECORD";
	public static final String KEY_PREVIOUS_RECORD = "PREVIOUS_RECORD";
	public static final String KEY_CLEAR_BLOCK = "CLEAR_BLOCK";
	public static final String KEY_BLOCK_MENU = "BLOCK_MENU";
	public static final String KEY_NEXT_BLOCK = "NEXT_BLOCK";
	public static final String KEY_PREVIOUS_BLOCK = "PREVIOUS_BLOCK";
	public static final String KEY_DUPLICATE_FIELD = "DUPLICATE_FIELD";
	public static final String KEY_CLEAR_FORM = "CLEAR_FORM";
	public static final String KEY_ENTER_QUERY = "ENTER_QUERY";
	public static final String KEY_EXECUTE_QUERY = "EXECUTE_QUERY";
	public static final String KEY_DISPLAY_ERROR = "DISPLAY_ERROR";
	public static final String KEY_PRINT = "PRINT";
	public static final String KEY_COUNT_QUERY = "COUNT_QUERY";
	public static final String KEY_UPDATE_RECORD = "UPDATE_RECORD";
	public static final String KEY_FUNCTION_0 = "FUNCTION_0";
	public static final String KEY_FUNCTION_1 = "FUNCTION_1";
	public static final String KEY_FUNCTION_2 = "FUNCTION_2";
	public static final String KEY_FUNCTION_3 = "FUNCTION_3";
	public static final String KEY_FUNCTION_4 = "FUNCTION_4";
	public static final String KEY_FUNCTION_5 = "FUNCTION_5";
	public static final String KEY_FUNCTION_6 = "FUNCTION_6";
	public static final String KEY_FUNCTION_7 = "FUNCTION_7";
	public static final String KEY_FUNCTION_8 = "FUNCTION_8";
	public static final String KEY_FUNCTION_9 = "FUNCTION_9";
}
