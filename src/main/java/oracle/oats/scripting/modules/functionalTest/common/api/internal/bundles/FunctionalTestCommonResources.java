/*
 * Turns message keys into localized text by looking them up in a resource bundle. When arguments
 * are passed, it fills the pattern's placeholders with MessageFormat. The public constants are the
 * keys callers pass in. The shorter overload uses the JVM default locale and delegates to the full
 * method.
 */
package oracle.oats.scripting.modules.functionalTest.common.api.internal.bundles;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

public class FunctionalTestCommonResources {
	/**
	 * Each constant's value equals its own name, so the bundle files must use these exact names as
	 * keys.
	 */
	public static final String REQUEST_OR_RESULT_NULL = "REQUEST_OR_RESULT_NULL";
	public static final String NO_ROBOT_FOUND = "NO_ROBOT_FOUND";
	public static final String WAIT_TIMEOUT = "WAIT_TIMEOUT";
	public static final String VERIFICATION_EXCEPTION = "VERIFICATION_EXCEPTION";
	public static final String ATTRIBUTE_NOT_FOUND_EXCEPTION = "ATTRIBUTE_NOT_FOUND_EXCEPTION";
	public static final String MATCH_EXCEPTION = "MATCH_EXCEPTION";
	public static final String MATCH_EXCEPTION_PASS_IF_NOT_PRESENT = "MATCH_EXCEPTION_PASS_IF_NOT_PRESENT";
	public static final String TABLE_TEST_EXCEPTION = "TABLE_TEST_EXCEPTION";
	public static final String BEGIN_TABLE_TEST_ERROR = "BEGIN_TABLE_TEST_ERROR";
	public static final String TABLE_TEST_STORECELL_ERROR = "TABLE_TEST_STORECELL_ERROR";
	public static final String TABLE_TEST_GETCELL_ERROR = "TABLE_TEST_GETCELL_ERROR";
	public static final String TABLE_CELL_NOT_EXIST_ERROR = "TABLE_CELL_NOT_EXIST_ERROR";
	public static final String TABLE_CELL_ELEMENT_NOT_EXIST_ERROR = "TABLE_CELL_ELEMENT_NOT_EXIST_ERROR";
	public static final String BEGIN_XML_TEST_ERROR = "BEGIN_XML_TEST_ERROR";
	public static final String XML_TEST_EXCEPTION = "XML_TEST_EXCEPTION";
	public static final String XML_NODE_NOT_EXIST_ERROR = "XML_NODE_NOT_EXIST_ERROR";

	/**
	 * Fully qualified base name given to ResourceBundle.getBundle; localized files are looked up
	 * as this name plus locale suffixes.
	 */
	private static final String RESOURCE_BUNDLE = "oracle.oats.scripting.modules.functionalTest.common.api.internal.bundles.FunctionalTestCommonResources";

	public static String getLocalizedMessage(String strKey, Locale locale,
			Object... arguments) {
		// Loads the bundle on every call; ResourceBundle caches it. A missing bundle throws
		// MissingResourceException; a missing key gives null, so the key itself is returned.
		ResourceBundle rb = ResourceBundle.getBundle(RESOURCE_BUNDLE, locale);
		String strPattern = rb.containsKey(strKey) ? rb.getString(strKey) : null;
		if (strPattern == null)
			return strKey;
		// A varargs call with no arguments passes an empty array, not null, so MessageFormat still
		// runs and single quotes in the pattern act as quoting. Only an explicit null array
		// returns the raw pattern.
		if (arguments == null)
			return strPattern;

		// Example: pattern "{0} not found" with argument "x" gives "x not found".
		return MessageFormat.format(strPattern, arguments);
	}

	public static String getLocalizedMessage(String strKey, Object... arguments) {
		// The default locale is read on each call.
		return getLocalizedMessage(strKey, Locale.getDefault(), arguments);
	}

}
