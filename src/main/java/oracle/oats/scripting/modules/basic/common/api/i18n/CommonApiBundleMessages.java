package oracle.oats.scripting.modules.basic.common.api.i18n;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Wrapper class for I18n support.
 */
public class CommonApiBundleMessages {
	
	public static final String EXCEED_LOCK_CAPACITY = "EXCEED_LOCK_CAPACITY";

	public static final String FAILED_TO_CONNECT = "FAILED_TO_CONNECT";
	
	public static final String FAILED_TO_SEND_MESSAGE = "FAILED_TO_SEND_MESSAGE";
	
	public static final String FAILED_TO_OPEN_LOCK_FILE = "FAILED_TO_OPEN_LOCK_FILE";
	
	public static final String FAILED_TO_WRITE_USER_INFO = "FAILED_TO_WRITE_USER_INFO";
	
	public static final String NON_PORT_AVAILABLE = "NON_PORT_AVAILABLE";
	
	public static final String WRONG_PORT_RANGE = "WRONG_PORT_RANGE";
	
	public static final String CANNOT_WRITE_LOCK_FILE = "CANNOT_WRITE_LOCK_FILE";

	public static final String FAILED_TO_RELEASE_PORT = "FAILED_TO_RELEASE_PORT";

	/**
	 * Base name of the properties bundle; the message keys above must exist in it, or callers get
	 * the bare key back.
	 */
	private static final String RESOURCE_BUNDLE = "oracle.oats.scripting.modules.basic.common.api.i18n.CommonApiBundleMessages";
	
	public static final String BINDADDRESS_IS_NULL = "BINDADDRESS_IS_NULL";

	/**
	 * Provides localized message matching the specified key.
	 *
	 * @param strKey Key to search for
	 * @param locale Locale for message
	 * @param arguments Variable length arguments for message
	 * @return Localized message or passed in key if not found
	 */
	public static String getLocalizedMessage(String strKey, Locale locale, Object... arguments) {
		// Throws MissingResourceException if no bundle exists for this base name at all; only a
		// missing key is caught below.
		ResourceBundle rb = ResourceBundle.getBundle(RESOURCE_BUNDLE, locale);
		String strPattern;
		try {
			strPattern = rb.getString(strKey);
		} catch (MissingResourceException e) {
			strPattern = null;
		}
		
		// A missing key returns the key itself, so callers always receive some non-null text.
		if (strPattern == null) {
			return strKey;
		} else if (arguments == null) {
			// Without arguments the pattern is returned raw, so quote escapes in it are not
			// processed.
			return strPattern;
		}

		// A pattern with {0} and argument 7777 yields 7,777 under a grouping locale.
		return MessageFormat.format(strPattern, arguments);
	}	
	
	/**
	 * Provides localized message matching the specified key for default locale.
	 *
	 * @param strKey Key to search for
	 * @param arguments Variable length arguments for message
	 * @return Localized message or passed in key if not found
	 */
	public static String getLocalizedMessage(String strKey, Object... arguments) {
		return getLocalizedMessage(strKey, Locale.getDefault(), arguments);
	}
	
}
