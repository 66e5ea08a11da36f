/*
 * Holds constants shared by the formsFT helper code: a backslash prefix, the single "|" delimiter
 * used for items, menus and trees, dotted log4j logger category names, a logical-name separator,
 * and mouse mask values paired with CTRL and SHIFT key type names.
 */
package oracle.oats.scripting.modules.formsFT.helper;

public class Constants {
	/**
	 * The private constructor keeps the class from being instantiated, so its members are only
	 * read statically.
	 */
	private Constants() {
	}

	/**
	 * The Java literal escapes the backslash, so this is a one-character string holding a single
	 * backslash.
	 */
	public static final String DELIMITER_TRANSFORM_PREFIX = "\\";

	/**************************************************************
	 * 
	 * Modular Parameters
	 *
	 ***************************************************************/

	public static final String ITEM_DELIMITER = "|";

	// Menu delimiter
	public static final String _MENU_DELIMITER = "|";

	// Tree delimiter
	public static final String TREE_DELIMITER = "|";

	// Logger names
	public static final String LOG_RECORD = "Recording";
	/**
	 * Each name extends its parent with a dot, e.g. "Recording.Action", so log4j levels set on a
	 * parent category also apply to its children.
	 */
	public static final String LOG_RECORD_ACTION = LOG_RECORD + ".Action";
	public static final String LOG_RECORD_REPOSITORY = LOG_RECORD + ".Repository";
	/**
	 * This resolves to "Recording.Repository.SaveItem", one level below the repository logger.
	 */
	public static final String LOG_RECORD_REPOSITORY_SAVE_ITEM = LOG_RECORD_REPOSITORY + ".SaveItem";
	public static final String LOG_RECORD_SCRIPT = LOG_RECORD + ".Script";

	// Message code logging
	public static final String LOG_FORM_MESSAGE = "Message";
	public static final String LOG_FORM_MESSAGE_GET = LOG_FORM_MESSAGE + ".Get";
	public static final String LOG_FORM_MESSAGE_PUT = LOG_FORM_MESSAGE + ".Put";
	public static final String LOG_FORM_MESSAGE_Terminal = LOG_FORM_MESSAGE + ".Terminal";

	// Debugging info
	public static final String DEBUG_CONTEXT = "Debug.Context";
	public static final String DEBUG_ENGINE = "Debug.Engine";

	public static final String LOGICAL_NAME_SEPARATOR = "_";

	// OATS mouse info

	public static final int MASK_MOUSE_CTRL = 18;
	public static final int MASK_MOUSE_SHIFT = 17;
	public static final String KEYTYPE_CTRL = "CTRL";
	public static final String KEYTYPE_SHIFT = "SHIFT";
}
