package oracle.oats.jagent.exevuser.bundles;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * This class supports accesses to localized strings for ExeVUser
 * 
 */
public class ExeVUserResources {

	/** resource bundle name for this plugin */
	public static final String RESOURCE_BUNDLE = "oracle.oats.jagent.exevuser.bundles.ExeVUserMessages"; //$NON-NLS-1$

	/**
	 * Gets the localized message.
	 * 
	 * @param key the key
	 * 
	 * @return the localized message
	 */
	public static String getLocalizedMessage(String key) {
		// Uses the JVM default locale and no format arguments.
		return getLocalizedMessage(key, Locale.getDefault(), null);
	}

	/**
	 * Gets the localized message.
	 * 
	 * @param key the key
	 * @param params the params
	 * 
	 * @return the localized message
	 */
	public static String getLocalizedMessage(String key, Object[] params) {
		return getLocalizedMessage(key, Locale.getDefault(), params);
	}

	/**
	 * Gets the localized message.
	 * 
	 * @param key the key
	 * @param locale the locale
	 * @param params the params
	 * 
	 * @return the localized message
	 */
	public static String getLocalizedMessage(String key, Locale locale,
			Object[] params) {
		ResourceBundle bundle = ResourceBundle.getBundle(RESOURCE_BUNDLE,
				locale);
		// An unknown key gives null, so the key itself is returned.
		String value = bundle.containsKey(key) ? bundle.getString(key) : null;
		if (value == null) {
			return key;
		}
		// With null params the pattern is still run through MessageFormat, so a single quote in
		// the bundle text must be doubled to appear literally.
		return MessageFormat.format(value, params);
	}
}
