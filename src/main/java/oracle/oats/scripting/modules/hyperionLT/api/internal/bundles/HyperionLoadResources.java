/*
 * Looks up message patterns by key and locale in one resource bundle, returning the key itself
 * when absent and filling placeholders through MessageFormat.
 */
package oracle.oats.scripting.modules.hyperionLT.api.internal.bundles;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Resource text retrieval for Hyperion load test.
 * 
 */
public class HyperionLoadResources {

	private static final String RESOURCE_BUNDLE = "oracle.oats.scripting.modules.hyperionLT.api.internal.bundles.HyperionLoadMessage";

	public static String getLocalizedMessage(String strKey, Locale locale, Object... arguments) {
		ResourceBundle rb = ResourceBundle.getBundle(RESOURCE_BUNDLE, locale);
		// Checking containsKey first avoids the exception getString throws for a missing key.
		String strPattern = rb.containsKey(strKey) ? rb.getString(strKey) : null;
		if (strPattern == null) {
			return strKey;
		} else if (arguments == null) {
			return strPattern;
		} else {
			// For example, pattern "Loaded {0} rows" with argument 5 gives "Loaded 5 rows".
			return MessageFormat.format(strPattern, arguments);
		}
	}

	public static String getLocalizedMessage(String strKey, Object... arguments) {
		return getLocalizedMessage(strKey, Locale.getDefault(), arguments);
	}
}
